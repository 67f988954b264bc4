/*
 * Shows each device of an area as a list row with its name, temperature, online and run state and
 * a type icon, and opens that device's control screen when the row is tapped. getView inflates a
 * row once and keeps its views in a Holder stored as the view's tag, so recycled rows skip the
 * lookups. Row data comes straight from the list by position, and setList swaps the list and asks
 * the list view to rebind. The row's device type string decides both the icon and which screen the
 * click starts.
 */
package com.welbedex.energymanagement.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welbedex.energymanagement.R;
import com.welbedex.energymanagement.activity.AirConditionActivity;
import com.welbedex.energymanagement.activity.TuyaPanelActivity;
import com.welbedex.energymanagement.activity.TuyaSocketActivity;
import com.welbedex.energymanagement.activity.TuyaTherMostatActivity;
import com.welbedex.energymanagement.msgs.AreaDevsDetailInfoMsg;

import java.util.List;

public class DeviceClaLisAdapter2 extends BaseAdapter {

    private Context mContext;
    /**
     * May be null, in which case getCount reports 0 and getView is never asked for a row.
     */
    private List<AreaDevsDetailInfoMsg.DevsDetailInfo> list;

    public DeviceClaLisAdapter2(Context context, List<AreaDevsDetailInfoMsg.DevsDetailInfo> list) {
        this.mContext = context;
        this.list = list;
    }

    /**
     * Keeps the caller's list itself rather than a copy, so later changes to that list appear only
     * after another notifyDataSetChanged call.
     */
    public void setList(List<AreaDevsDetailInfoMsg.DevsDetailInfo> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        // Rows read their data from the list by position in getView, so getItem and getItemId are
        // not used to bind rows.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Holder holder;
        // A null convertView means no row is available for reuse, so the layout is inflated and
        // its views are cached in a Holder; a reused row gets its Holder back from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.list_item_device_classify, parent, false);
            holder = new Holder();
            holder.linearLayout = convertView.findViewById(R.id.status_ic_container);
            holder.status1 = convertView.findViewById(R.id.status_01);
            holder.status2 = convertView.findViewById(R.id.status_02);
            holder.title = convertView.findViewById(R.id.title);
            holder.tem = convertView.findViewById(R.id.temperature);
            holder.onOff = convertView.findViewById(R.id.switch_ic);
            holder.deviceIcon = convertView.findViewById(R.id.iv_device_icon);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        // Declared final so the click listener below opens this row's device even after the row
        // view is reused.
        final AreaDevsDetailInfoMsg.DevsDetailInfo info = list.get(position);

        //名称
        holder.title.setText(info.name);
        //温度
        String temp = info.temp + "°";
        holder.tem.setText(temp);
        //在线离线
        if (info.online == 0) {
            holder.status2.setText("离线");
            holder.status1.setText("离线");
            holder.status1.setTextColor(0xffbfd0d5);
            holder.linearLayout.setBackgroundResource(R.drawable.circle_gray_bg);
            holder.onOff.setImageResource(R.mipmap.list_off);
        } else {
            holder.status2.setText("在线");
            if (info.onoff == 0) {
                holder.status1.setText("待机");
                //蓝色
                holder.status1.setTextColor(0xff00b0ea);
                holder.linearLayout.setBackgroundResource(R.drawable.circle_blue_bg);
                holder.onOff.setImageResource(R.mipmap.list_off);
            } else {
                holder.status1.setText("运行中");
                //绿色
                holder.status1.setTextColor(0xff0fed97);
                holder.linearLayout.setBackgroundResource(R.drawable.circle_green_bg);
                holder.onOff.setImageResource(R.mipmap.list_on);
            }
            // The icon is set only here, for online rows, and only for the four type strings
            // below; any other type or an offline row keeps the icon the row view already had.
            final String devType = info.devType;
            switch (devType) {
                case "wukong":
                    holder.deviceIcon.setImageResource(R.mipmap.detail_aircondition);
                    break;
                case "switch":
                    holder.deviceIcon.setImageResource(R.mipmap.panel_detail);

                    break;
                case "socket":
                    holder.deviceIcon.setImageResource(R.mipmap.socket_detail);
                    break;
                case "thermostat":
                    holder.deviceIcon.setImageResource(R.mipmap.thermostat_detail);
                    break;
            }
        }


        // A new listener is set on every bind, replacing the one a reused row carried for its
        // earlier device.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String devType = info.devType;
                // A type string not listed here starts no screen; the switch, socket and
                // thermostat screens also receive the type string itself.
                switch (devType) {
                    // The air conditioner screen reads the key devId. The other screens read
                    // deviceId.
                    case "wukong": {
                        String deviceId = info.devId;
                        String deviceName = info.name;
                        Intent intentPanel = new Intent(mContext, AirConditionActivity.class);
                        intentPanel.putExtra("devId", deviceId);
                        intentPanel.putExtra("deviceName", deviceName);
                        mContext.startActivity(intentPanel);
                    }
                    break;
                    case "switch": {
                        Intent intent = new Intent(mContext, TuyaPanelActivity.class);
                        intent.putExtra("devType", devType);
                        intent.putExtra("deviceId", info.devId);
                        mContext.startActivity(intent);
                    }
                    break;
                    case "socket": {
                        Intent intent = new Intent(mContext, TuyaSocketActivity.class);
                        intent.putExtra("devType", devType);
                        intent.putExtra("deviceId", info.devId);
                        mContext.startActivity(intent);
                    }
                    break;
                    case "thermostat": {
                        Intent intent = new Intent(mContext, TuyaTherMostatActivity.class);
                        intent.putExtra("devType", devType);
                        intent.putExtra("deviceId", info.devId);
                        mContext.startActivity(intent);
                    }
                    break;
                }
            }
        });
        return convertView;
    }

    /**
     * View cache kept in each row's tag so getView looks up the child views only when a row is
     * first inflated.
     */
    private class Holder {
        private TextView title;
        private TextView status1;
        private TextView status2;
        private TextView tem;
        private ImageView deviceIcon;
        private ImageView onOff;
        private LinearLayout linearLayout;
    }
}
