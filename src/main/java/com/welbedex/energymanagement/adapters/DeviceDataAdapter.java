/*
 * Binds each DeviceDataBean to a row of the item_smart_home_data layout, showing an icon, a name,
 * a value and a unit. The bean supplies the colour used for both the value and unit texts.
 */
package com.welbedex.energymanagement.adapters;

import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welbedex.energymanagement.R;
import com.welbedex.energymanagement.bean.DeviceDataBean;

import java.util.List;

public class DeviceDataAdapter extends BaseQuickAdapter<DeviceDataBean, BaseViewHolder> {


    public DeviceDataAdapter(@Nullable List<DeviceDataBean> data) {
        super(R.layout.item_smart_home_data, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, DeviceDataBean item) {

        ImageView icon = helper.getView(R.id.iv_icon);
        TextView tv_data = helper.getView(R.id.tv_data);
        TextView tv_itemName = helper.getView(R.id.tv_itemName);
        TextView tv_unit = helper.getView(R.id.tv_unit);

        tv_unit.setTextColor(item.getTextColor());
        tv_data.setTextColor(item.getTextColor());

        icon.setImageResource(item.getIconId());
        tv_unit.setText(item.getUnit());
        tv_itemName.setText(item.getItemName());
        // String.valueOf turns the value into text first; if the value is an int, passing it
        // straight to setText would make Android read it as a string resource id.
        tv_data.setText(String.valueOf(item.getData()));
    }


}
