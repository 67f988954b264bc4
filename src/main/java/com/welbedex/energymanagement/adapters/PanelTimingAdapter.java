/*
 * Fills one list row per timing entry with the entry's name, a timing line and a switch icon. It
 * builds the timing line from the time, the on or off action and a repeat text made by getCycleDay
 * from loopType and the seven-flag loopValue. The icon is registered as a child click target, so
 * taps on it go to the adapter's child click listener.
 */
package com.welbedex.energymanagement.adapters;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welbedex.energymanagement.R;
import com.welbedex.energymanagement.msgs.PanelTimingMsg;

import java.util.List;

/**
 * One row per panel switch: its name, its timing as "time-开启/关闭-repeat" (or "未设置定时"),
 * and the switch icon, whose taps reach the child click listener.
 */
public class PanelTimingAdapter extends BaseQuickAdapter<PanelTimingMsg.DataBean, BaseViewHolder> {
    /**
     * Day labels indexed by flag position in loopValue: position i maps to weeks[i].
     */
    private String[] weeks;

    public PanelTimingAdapter(int layoutResId, @Nullable List<PanelTimingMsg.DataBean> data, String[] weeks) {
        super(layoutResId, data);
        this.weeks = weeks;
    }

    @Override
    protected void convert(BaseViewHolder helper, PanelTimingMsg.DataBean item) {
        helper.setText(R.id.tvName, item.name);
        if (item.isTiming) {
            // As in TuyaDevTimingAdapter: status 1 is a timing switched off.
            helper.setImageResource(R.id.ivSwitch, item.status == 1 ? R.mipmap.switch_off : R.mipmap.switch_on);
            // Any cKey other than exactly "open", including null, is shown as 关闭.
            String onOff = "open".equals(item.cKey) ? "开启" : "关闭";
            // For example timeValue "08:00", cKey "open" and loopType -1 give "08:00-开启-单次".
            helper.setText(R.id.tvTiming, String.format("%1$s-%2$s-%3$s", item.timeValue, onOff, getCycleDay(item)));
        } else {
            helper.setImageResource(R.id.ivSwitch, R.mipmap.switch_off);
            helper.setText(R.id.tvTiming, "未设置定时");
        }
        // Runs for every row, set or not, so the icon can be tapped even when no timing exists.
        helper.addOnClickListener(R.id.ivSwitch);
    }

    //类型0每天，-1单次，其余按星期标记位
    private String getCycleDay(PanelTimingMsg.DataBean item) {
        if (item.loopType == -1) {
            return "单次";
        }
        // Seven '1' flags also count as every day, whatever loopType says.
        if (item.loopType == 0 || "1111111".equals(item.loopValue)) {
            return "每天";
        }
        StringBuilder loopStyle = new StringBuilder();
        // loopValue must be non-null here and no longer than weeks. For example "1010000" gives
        // weeks[0] + "," + weeks[2]; all zeros gives the empty string.
        char[] chars = item.loopValue.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            if (chars[i] == '1') {
                loopStyle.append(loopStyle.length() > 0 ? "," : "").append(weeks[i]);
            }
        }
        return loopStyle.toString();
    }
}
