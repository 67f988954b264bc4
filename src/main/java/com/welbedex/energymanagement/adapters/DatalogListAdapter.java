/*
 * Shows one datalog per row as label-and-value lines for alias, online status, serial number,
 * device type and last update time. The labels come from string resources.
 */
package com.welbedex.energymanagement.adapters;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welbedex.energymanagement.R;
import com.welbedex.energymanagement.bean.DatalogListBean;

import java.util.List;

public class DatalogListAdapter extends BaseQuickAdapter<DatalogListBean, BaseViewHolder> {
    private String onStr = "";
    private String offStr = "";
    private String statusStr;
    private String snStr;
    private String typeStr;
    private String timeStr;

    public DatalogListAdapter(int layoutResId, @Nullable List<DatalogListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DatalogListBean item) {
        // Labels are loaded on the first bind and kept in fields. An empty statusStr marks them as
        // not yet loaded, so later binds skip the resource lookups.
        if(TextUtils.isEmpty(statusStr)){
            statusStr = mContext.getString(R.string.m状态)+":";
            snStr = mContext.getString(R.string.serial_num)+":";
            typeStr = mContext.getString(R.string.m设备类型)+":";
            timeStr = mContext.getString(R.string.m数据更新时间)+":";
            onStr = mContext.getString(R.string.online);
            offStr = mContext.getString(R.string.m不在线);
        }

        helper.setText(R.id.tvAlias, item.getAlias());
        // A status of 0 shows the online text; any other value shows the offline text.
        helper.setText(R.id.tvStatusStr, statusStr + (item.getStatus() == 0 ? onStr : offStr));
        helper.setText(R.id.tvSnStr, snStr + item.getDatalog_sn());
        helper.setText(R.id.tvDeviceTypeStr, typeStr + item.getTypeName());
        helper.setText(R.id.tvTimeStr, timeStr + item.getUdate());
    }
}
