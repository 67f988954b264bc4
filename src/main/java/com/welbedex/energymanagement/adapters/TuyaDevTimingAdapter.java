/*
 * Renders timer entries as list rows. convert looks up the on/off label, the timing text and the
 * switch icon, and passes them with the item to setTimingViews. setTimingViews builds the repeat
 * description, picks the switch image from status and writes both texts. Taps on the switch icon
 * are registered as child clicks, so the adapter's item-child click listener receives them.
 */
package com.welbedex.energymanagement.adapters;

import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welbedex.energymanagement.R;
import com.welbedex.energymanagement.msgs.CommenDevTimingMsg;

import java.util.List;

public class TuyaDevTimingAdapter extends BaseQuickAdapter<CommenDevTimingMsg.DataBean, BaseViewHolder> {
	/**
	 * Day labels indexed by character position in loopValue; it must hold at least as many entries
	 * as loopValue has characters.
	 */
	private String[] weeks;
	
	public TuyaDevTimingAdapter(int layoutResId, @Nullable List<CommenDevTimingMsg.DataBean> data,String[] weeks) {
		super(layoutResId, data);
		this.weeks = weeks;
	}
	
	@Override
	protected void convert(BaseViewHolder helper, CommenDevTimingMsg.DataBean item) {
		TextView tvOnoff = helper.getView(R.id.tvOnOff);
		TextView tvTiming = helper.getView(R.id.tvTiming);
		ImageView ivSwitch = helper.getView(R.id.ivSwitch);
		setTimingViews(item, tvOnoff, tvTiming, ivSwitch);
		helper.addOnClickListener(R.id.ivSwitch);
	}
	
	private void setTimingViews(CommenDevTimingMsg.DataBean timingBean, TextView tvOnoff, TextView tvTiming,ImageView ivSwitch) {
		String timeValue = timingBean.timeValue;
		String key = timingBean.cKey;
		int loopType = timingBean.loopType;
		String loopValue = timingBean.loopValue;
		if (timingBean.status == 1) {
			ivSwitch.setImageResource(R.mipmap.switch_off);
		} else {
			ivSwitch.setImageResource(R.mipmap.switch_on);
		}
		StringBuilder loopStyle = new StringBuilder();
		//类型0每天，-1单次，其余按星期标记位
		if (loopType == -1) {
			loopStyle = new StringBuilder("单次");
		} else if (loopType == 0) {
			loopStyle = new StringBuilder("每天");
		} else if (loopValue.equals("1111111")) {
			loopStyle = new StringBuilder("每天");
		} else {
			// Each '1' at index i appends weeks[i] and a comma, so "0100010" gives
			// weeks[1],weeks[5],. The trailing comma is trimmed below.
			char[] chars = loopValue.toCharArray();
			for (int i = 0; i < chars.length; i++) {
				if (String.valueOf(chars[i]).equals("1")) {
					loopStyle.append(weeks[i]).append(",");
				}
			}
		}
		String cycleDay = loopStyle.toString();
		// Drops the single trailing separator. A mask of all '0' leaves cycleDay empty.
		if (cycleDay.endsWith(",")) {
			cycleDay = cycleDay.substring(0, cycleDay.length() - 1);
		}
		
		String cValue = timingBean.cValue;
		String onOff;
		// Only the key "set" shows cValue with a degree sign after the cycle. Any other key shows
		// the cycle alone; "open" counts as on, the rest as off.
		if (key.equals("set")) {
			onOff = "开启";
			String content = String.format("%1$s     %2$s°", cycleDay, cValue);
			tvTiming.setText(content);
		} else {
			onOff = key.equals("open") ? "开启" : "关闭";
			String content = String.format("%1$s", cycleDay);
			tvTiming.setText(content);
		}
		// The on/off word is followed directly by timeValue, with no space between them.
		String onOffTime = onOff + timeValue;
		tvOnoff.setText(onOffTime);
	}
	
	
}
