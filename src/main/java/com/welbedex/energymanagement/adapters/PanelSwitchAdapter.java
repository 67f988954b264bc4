/*
 * Binds each switch channel of a panel to a row with its custom name, on or off text and matching
 * icons. It also registers the row's settings area so taps there reach the adapter's child click
 * listener.
 */
package com.welbedex.energymanagement.adapters;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welbedex.energymanagement.R;
import com.welbedex.energymanagement.msgs.PanelSwitchMsg;

import java.util.List;

public class PanelSwitchAdapter extends BaseQuickAdapter<PanelSwitchMsg.SwichBean, BaseViewHolder> {

    public PanelSwitchAdapter(int layoutResId, @Nullable List<PanelSwitchMsg.SwichBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PanelSwitchMsg.SwichBean item) {
        String currentSwitchName = item.getCustomName();
        int onOff = item.getOnOff();
        helper.setText(R.id.tvName,currentSwitchName);

        // Only onOff 1 counts as on; 0 or any other value shows the closed text and icons, and
        // both branches use the same text colours.
        if (onOff == 1){
            helper.setText(R.id.tvStatus,"已开启");
            helper.setImageResource(R.id.ivSwitchIcon,R.mipmap.tuya_panel_open);
            helper.setImageResource(R.id.ivSetting,R.mipmap.tuya_panel_edit_name_open);
            helper.setTextColor(R.id.tvName,mContext.getResources().getColor(R.color.colorWhite));
            helper.setTextColor(R.id.tvStatus,mContext.getResources().getColor(R.color.blue_text_color));
        }else {
            helper.setText(R.id.tvStatus,"已关闭");
            helper.setImageResource(R.id.ivSwitchIcon,R.mipmap.tuya_panel_close);
            helper.setImageResource(R.id.ivSetting,R.mipmap.tuya_panel_edit_name_close);
            helper.setTextColor(R.id.tvName,mContext.getResources().getColor(R.color.colorWhite));
            helper.setTextColor(R.id.tvStatus,mContext.getResources().getColor(R.color.blue_text_color));
        }

        // BaseQuickAdapter passes taps on clSetting to the adapter's item child click listener,
        // which is set outside this class.
        helper.addOnClickListener(R.id.clSetting);

    }

}
