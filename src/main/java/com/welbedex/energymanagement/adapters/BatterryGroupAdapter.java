/*
 * Shows each battery group's name and its voltage with two decimals. The format follows the
 * device's default locale, so 12.5 shows as "12.50", or as "12,50" in locales that use a comma.
 */
package com.welbedex.energymanagement.adapters;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welbedex.energymanagement.R;
import com.welbedex.energymanagement.msgs.StorageDetailMsg;

import java.util.List;
import java.util.Locale;

public class BatterryGroupAdapter extends BaseQuickAdapter<StorageDetailMsg.BatteryG, BaseViewHolder> {
    public BatterryGroupAdapter(int layoutResId, @Nullable List<StorageDetailMsg.BatteryG> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StorageDetailMsg.BatteryG item) {
        helper.setText(R.id.tvName,item.group_name);
        helper.setText(R.id.tvValue,String.format(Locale.getDefault(),"%.2f",Double.valueOf(item.voltage)));
    }
}
