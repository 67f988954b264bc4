/*
 * Binds panel switches to device rows, showing the name, the panel icon, the online state and one
 * combined on or off icon. The temperature, room temperature and first status views are hidden for
 * these rows. A device counts as on when it is online and at least one of its channels reports on.
 */
package com.welbedex.energymanagement.adapters;

import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welbedex.energymanagement.R;
import com.welbedex.energymanagement.bean.PanelSwitchBean;
import com.welbedex.energymanagement.utils.CommentUtils;

import java.util.List;

public class DevicesClaLisAdapter extends BaseQuickAdapter<PanelSwitchBean, BaseViewHolder> {

    public DevicesClaLisAdapter(int layoutResId, @Nullable List<PanelSwitchBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PanelSwitchBean item) {
        //名称
        String name = item.getName();
        helper.setText(R.id.title, name);
        helper.setImageResource(R.id.iv_device_icon, R.mipmap.panel_detail);
        helper.setVisible(R.id.temperature,false);
        helper.setVisible(R.id.tvRoomTemp,false);

        View tvTemperature = helper.getView(R.id.temperature);
        View tvRoomTemp = helper.getView(R.id.tvRoomTemp);
        View tvStatus01 = helper.getView(R.id.status_01);

        // Passes GONE for the temperature, room temperature and first status views, after the two
        // setVisible calls above.
        CommentUtils.hideAllView(View.GONE,tvTemperature,tvRoomTemp,tvStatus01);

        //状态列表
        List<PanelSwitchBean.SwichBean> beanList = item.getBeanList();


        int onLine = item.getOnline();
        int onOff = 0;
        // An offline device skips the channel count, so onOff stays 0 and the switch icon below is
        // set to off.
        if (onLine == 0) {
            helper.setText(R.id.status_02, "离线");
            helper.setBackgroundRes(R.id.status_ic_container,R.drawable.circle_gray_bg);
        } else {
            helper.setBackgroundRes(R.id.status_ic_container,R.drawable.circle_green_bg);
            helper.setText(R.id.status_02, "在线");
            // With no channel list, the switch icon is set to off before the method returns.
            if (beanList == null) {
                helper.setImageResource(R.id.switch_ic, R.mipmap.list_off);
                return;
            }

            //在线状态下，若某一路开关打开，则该设备显示为运行状态
            for (int j = 0; j < beanList.size(); j++) {
                final int ons = beanList.get(j).getOnOff();
                if (ons == 1) {
                    onOff++;
                }
            }
        }

        // Any one channel being on is enough: channels with states 0, 1 and 0 give onOff 1 and the
        // list_on icon, while all zeros give list_off.
        if (onOff>0) {
            helper.setImageResource(R.id.switch_ic, R.mipmap.list_on);
        } else {
            helper.setImageResource(R.id.switch_ic, R.mipmap.list_off);
        }

    }
}
