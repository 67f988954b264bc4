/*
 * Fills each row's tvText with the area's name; the row shows no other field.
 */
package com.welbedex.energymanagement.adapters;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welbedex.energymanagement.R;
import com.welbedex.energymanagement.msgs.AreaInfoMsg;

import java.util.List;

public class AreaListAdapter extends BaseQuickAdapter<AreaInfoMsg.AreaInfo, BaseViewHolder> {
    public AreaListAdapter(int layoutResId, @Nullable List<AreaInfoMsg.AreaInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AreaInfoMsg.AreaInfo item) {
        String name = item.name;
        helper.setText(R.id.tvText,name);
    }
}
