/*
 * Fills each row with the item's name in tvCold and sets the image in ivIcon to the resource id
 * returned by getRes.
 */
package com.welbedex.energymanagement.adapters;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welbedex.energymanagement.R;
import com.welbedex.energymanagement.bean.AirconditionCwbean;

import java.util.List;

public class AirconditionSetAdapter extends BaseQuickAdapter<AirconditionCwbean, BaseViewHolder> {
    public AirconditionSetAdapter(int layoutResId, @Nullable List<AirconditionCwbean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AirconditionCwbean item) {
        helper.setText(R.id.tvCold,item.getName());
        helper.setImageResource(R.id.ivIcon,item.getRes());
    }
}
