/*
 * Shows each battery string's name and its voltage with two decimals. The format uses the device's
 * default locale, so 3.456 shows as "3.46" and the decimal separator follows that locale.
 */
package com.welbedex.energymanagement.adapters;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welbedex.energymanagement.R;
import com.welbedex.energymanagement.msgs.StorageDetailMsg;

import java.util.List;
import java.util.Locale;

public class BatterryStringAdapter extends BaseQuickAdapter<StorageDetailMsg.BatteryS, BaseViewHolder> {
    public BatterryStringAdapter(int layoutResId, @Nullable List<StorageDetailMsg.BatteryS> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StorageDetailMsg.BatteryS item) {
        helper.setText(R.id.tvName,item.string_name);
        helper.setText(R.id.tvValue,String.format(Locale.getDefault(),"%.2f",Double.valueOf(item.voltage)));
    }
}
