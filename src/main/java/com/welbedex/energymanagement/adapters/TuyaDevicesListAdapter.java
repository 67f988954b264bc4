/*
 * Fills device list rows for one device kind that is fixed at construction. With type "socket",
 * each item is cast to TuyaDeviceMsg.SocketBean; otherwise it is cast to TuyaDeviceMsg.Themostat.
 * convert shows the name and the kind icon and hides the temperature and first status views. It
 * then sets the online label, the status dot and the switch icon.
 */
package com.welbedex.energymanagement.adapters;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welbedex.energymanagement.R;
import com.welbedex.energymanagement.bean.TuyaDeviceBaseBean;
import com.welbedex.energymanagement.msgs.TuyaDeviceMsg;
import com.welbedex.energymanagement.utils.CommentUtils;

import java.util.List;

/**
 * 设备列表adapter
 */
public class TuyaDevicesListAdapter extends BaseQuickAdapter<TuyaDeviceBaseBean, BaseViewHolder> {
	/**
	 * Chooses the cast in convert, so every item must be of the matching bean type or convert
	 * throws ClassCastException.
	 */
	private String deviceType;
	public TuyaDevicesListAdapter(int layoutResId, @Nullable List<TuyaDeviceBaseBean> data,String type) {
		super(layoutResId, data);
		this.deviceType = type;
	}
	
	@Override
	protected void convert(BaseViewHolder helper, TuyaDeviceBaseBean item) {
		String name;
		int online;
		int onOff;
		if (deviceType.equals("socket")){
			 name = ((TuyaDeviceMsg.SocketBean) item).getName();
			 // A null or empty name falls back to the device id for the title.
			 if (TextUtils.isEmpty(name)) {
				 name = ((TuyaDeviceMsg.SocketBean) item).getDevId();
			 }
			 online = ((TuyaDeviceMsg.SocketBean) item).getOnline();
			 onOff = ((TuyaDeviceMsg.SocketBean) item).getOnoff();
			 helper.setImageResource(R.id.iv_device_icon,R.mipmap.socket_detail);
		}else {
			name = ((TuyaDeviceMsg.Themostat) item).getName();
			if (TextUtils.isEmpty(name)) {
				name = ((TuyaDeviceMsg.Themostat) item).getDevId();
			}
			 online = ((TuyaDeviceMsg.Themostat) item).getOnline();
			 onOff = ((TuyaDeviceMsg.Themostat) item).getOnoff();
			 helper.setImageResource(R.id.iv_device_icon,R.mipmap.thermostat_detail);
		}
		helper.setText(R.id.title, name);
		helper.setVisible(R.id.temperature,false);
		helper.setVisible(R.id.tvRoomTemp,false);
		View temperature = helper.getView(R.id.temperature);
		View tvRoomTemp = helper.getView(R.id.tvRoomTemp);
		View status = helper.getView(R.id.status_01);
		// Sets temperature, tvRoomTemp and status_01 to GONE, overriding the INVISIBLE state the
		// two setVisible calls just applied.
		CommentUtils.hideAllView(View.GONE,temperature,tvRoomTemp,status);
		// -1 means the state is unknown. Online -1 leaves the status text, dot and switch icon
		// unset, while onOff -1 leaves only the switch icon unset. Online 0 means offline, and any
		// other value means online.
		if (online != -1) {
			if (online == 0) {//离线
				helper.setText(R.id.status_02, "离线");
				helper.setBackgroundRes(R.id.status_ic_container, R.drawable.circle_gray_bg);
			} else {//在线
				helper.setBackgroundRes(R.id.status_ic_container, R.drawable.circle_green_bg);
				helper.setText(R.id.status_02, "在线");
			}
			if (onOff != -1) {
				// onOff 1 shows the on icon; any other value except -1 shows the off icon.
				if (onOff == 1) {//开启
					helper.setImageResource(R.id.switch_ic, R.mipmap.list_on);
				} else {
					helper.setImageResource(R.id.switch_ic, R.mipmap.list_off);
				}
			}
		}
	}
}
