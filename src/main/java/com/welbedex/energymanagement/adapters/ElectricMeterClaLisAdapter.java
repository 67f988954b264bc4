/*
 * Lists electricity meters with their name, today's usage, total usage and online state, and opens
 * a meter detail screen on tap. getView builds each row once, caches its views in a Holder in the
 * view's tag and rebinds it from the list by position. The device type given to the constructor,
 * not each row, decides whether a tap does anything. setList swaps the data and asks the list view
 * to redraw.
 */
package com.welbedex.energymanagement.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welbedex.energymanagement.R;
import com.welbedex.energymanagement.activity.ElectricMeterDetailActivity;
import com.welbedex.energymanagement.msgs.ElectricMeterDetailInfoMsg;

import java.util.List;

public class ElectricMeterClaLisAdapter extends BaseAdapter {

    private Context mContext;
    private List<ElectricMeterDetailInfoMsg.ElectricDevice> list;
    /**
     * Type string for the whole list; a row tap starts the detail screen only when it is
     * "ammeter".
     */
    private String devtype;

    public ElectricMeterClaLisAdapter(Context context, List<ElectricMeterDetailInfoMsg.ElectricDevice> list, String devtype) {
        this.mContext = context;
        this.list = list;
        this.devtype = devtype;
    }

    /**
     * Stores the given list as is and makes the list view call getCount and getView again.
     */
    public void setList(List<ElectricMeterDetailInfoMsg.ElectricDevice> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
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
        // Only a freshly inflated row does the view lookups; a reused row takes its Holder back
        // from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.list_item_elemeter_classify, parent, false);
            holder = new Holder();

            holder.linearLayout = convertView.findViewById(R.id.status_ic_container);
            holder.status = convertView.findViewById(R.id.status);
            holder.power = convertView.findViewById(R.id.power);
            holder.title = convertView.findViewById(R.id.title);
            holder.eleToday = convertView.findViewById(R.id.ele_today);
            holder.text1 = convertView.findViewById(R.id.text1);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        final ElectricMeterDetailInfoMsg.ElectricDevice dev = list.get(position);

        //名称
        holder.title.setText(dev.name);
        //今日用电量
        String temp = dev.day_ele + "kWh";
        holder.eleToday.setText(temp);
        //在线离线
        if (dev.online == 1) {
            holder.status.setText("在线");
            holder.status.setTextColor(0xff0fed97);
            holder.linearLayout.setBackgroundResource(R.drawable.circle_green_bg);
        } else {
            holder.status.setText("离线");
            holder.status.setTextColor(0xffbfd0d5);
            holder.linearLayout.setBackgroundResource(R.drawable.circle_gray_bg);
        }
        // The total usage is followed by the text_39 string resource, while today's usage above is
        // suffixed with "kWh" directly.
        String pw = dev.all_ele + mContext.getString(R.string.text_39);
        holder.power.setText(pw);
        holder.text1.setText(R.string.all_energy_used);

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switches on the list's type rather than the row's, so any other type makes every
                // tap do nothing. The detail screen gets the row's name, online flag, active
                // power, aType, serial number, area name, classify and path as separate extras.
                switch (devtype) {
                    case "ammeter": {
                        Intent intent = new Intent(mContext, ElectricMeterDetailActivity.class);
                        intent.putExtra("devType", devtype);
                        intent.putExtra("devName", dev.name);
                        intent.putExtra("devOnline", dev.online);
                        intent.putExtra("devAcpower", dev.active_power);
                        intent.putExtra("devAtype", dev.aType);
                        intent.putExtra("devSn", dev.sn);
                        intent.putExtra("devArea", dev.areaName);
                        intent.putExtra("devClassify", dev.classify);
                        intent.putExtra("devPath", dev.path);
                        mContext.startActivity(intent);
                    }
                    break;
                }

            }
        });
        return convertView;
    }

    private class Holder {
        private TextView title;
        private TextView status;
        private TextView power;
        private TextView eleToday;
        private TextView text1;
        private LinearLayout linearLayout;
    }
}
