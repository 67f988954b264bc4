/*
 * Shows a horizontal row of socket or thermostat devices plus an add tile, marking the selected
 * devices with a brighter background. The device type given to the constructor decides which bean
 * class every device item is cast to and which icon it gets. An item whose type is -1 is drawn as
 * the add tile instead of a device.
 */
package com.welbedex.energymanagement.adapters;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welbedex.energymanagement.R;
import com.welbedex.energymanagement.bean.TuyaDeviceBaseBean;
import com.welbedex.energymanagement.msgs.TuyaDeviceDetailMsg;

import java.util.List;

public class HeadDevListAdapter extends BaseQuickAdapter<TuyaDeviceBaseBean,BaseViewHolder> {

    private Context context;
    private String deviceType;

    public HeadDevListAdapter(@Nullable List<TuyaDeviceBaseBean> data,String deviceType,Context context) {
        super(R.layout.item_device_head_list, data);
        this.deviceType = deviceType;
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, TuyaDeviceBaseBean item) {

        LinearLayout llitemContainer = helper.getView(R.id.rl_item_container);

        TextView tvName = helper.getView(R.id.tv_name);
        String devName = "";
        // Item type -1 marks the add tile, which takes the add_time string, the add icon and the
        // dim background.
        if (item.getItemType() == -1) {
            //添加按钮
            devName = context.getString(R.string.add_time);
            helper.setImageResource(R.id.iv_icon, R.mipmap.aircondition_add);
            llitemContainer.setBackgroundResource(R.drawable.shape_white_translate10_corner_bg);
        }else {
            boolean itemSelected = false;
            // Every item other than the add tile is cast to SocketBean when the type is "socket"
            // and to Themostat for any other type. Either way an empty name is replaced by the
            // device id.
            if (deviceType.equals("socket")) {
                devName = ((TuyaDeviceDetailMsg.SocketBean)item).getName();
                if (TextUtils.isEmpty(devName)){
                    devName = ((TuyaDeviceDetailMsg.SocketBean)item).getDevId();
                }
                itemSelected = item.isChecked();
                helper.setImageResource(R.id.iv_icon, R.mipmap.socket_white);
            }else {
                devName = ((TuyaDeviceDetailMsg.Themostat)item).getName();
                if (TextUtils.isEmpty(devName)){
                    devName = ((TuyaDeviceDetailMsg.Themostat)item).getDevId();
                }
                helper.setImageResource(R.id.iv_icon, R.mipmap.thermostat_white);
                itemSelected = item.isChecked();
            }

            // Checked items get the translate40 background and the rest the translate10 one, the
            // same one the add tile uses.
            if (itemSelected) {
                llitemContainer.setBackgroundResource(R.drawable.shape_white_translate40_corner_bg);
            }else {
                llitemContainer.setBackgroundResource(R.drawable.shape_white_translate10_corner_bg);
            }
        }

        tvName.setText(devName);
    }
}
