/*
 * Lists electricity meters with their name, today's usage and a three-way status, and opens the
 * energy detail screen for a meter's path on tap. getView inflates a row once, caches its views in
 * a Holder kept in the view's tag and fills the row from the list by position. setList replaces
 * the list and triggers a rebind. The online value alone decides both the status labels and the
 * switch icon.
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
import com.welbedex.energymanagement.activity.EnergyDetailActivity;
import com.welbedex.energymanagement.msgs.ElectricMeterDetailInfoMsg;
import com.welbedex.energymanagement.msgs.LoginMsg;

import java.util.List;

public class ElectricMeterClaLisAdapter2 extends BaseAdapter {

    private Context mContext;
    private List<ElectricMeterDetailInfoMsg.ElectricDevice> list;

    public ElectricMeterClaLisAdapter2(Context context, List<ElectricMeterDetailInfoMsg.ElectricDevice> list) {
        this.mContext = context;
        this.list = list;
    }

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
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.list_item_elemeter_classify, parent, false);
            holder = new Holder();

            holder.linearLayout = convertView.findViewById(R.id.status_ic_container);
            holder.status1 = convertView.findViewById(R.id.status_01);
            holder.status2 = convertView.findViewById(R.id.status_02);
            holder.title = convertView.findViewById(R.id.title);
            holder.tem = convertView.findViewById(R.id.temperature);
            holder.onOff = convertView.findViewById(R.id.switch_ic);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        // Final so the click listener below keeps this row's path after the view is reused.
        final ElectricMeterDetailInfoMsg.ElectricDevice info = list.get(position);

        //名称
        holder.title.setText(info.name);
        //今日用电量
        String temp = info.day_ele + "kWh";
        holder.tem.setText(temp);
        //在线离线: 0 is offline
        if (info.online == 0) {
            holder.status2.setText("离线");
            holder.status1.setText("故障");
            holder.status1.setTextColor(0xffbfd0d5);
            holder.linearLayout.setBackgroundResource(R.drawable.circle_red_bg);
        } else {
            holder.status2.setText("在线");
            if (info.online == 1) {
                holder.status1.setText("待机");
                //蓝色
                holder.status1.setTextColor(0xff00b0ea);
                holder.linearLayout.setBackgroundResource(R.drawable.circle_blue_bg);
            } else {
                holder.status1.setText("运行中");
                //绿色
                holder.status1.setTextColor(0xff0fed97);
                holder.linearLayout.setBackgroundResource(R.drawable.circle_green_bg);
            }
        }
        // Only online value 1 gives the off icon; 0 and every other value give the on icon.
        if (info.online == 1) {
            holder.onOff.setImageResource(R.mipmap.list_off);
        } else {
            holder.onOff.setImageResource(R.mipmap.list_on);
        }

        // Every row opens the same screen, passing the meter's path together with the unique id
        // held in LoginMsg.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, EnergyDetailActivity.class);
                intent.putExtra("path", info.path);
                intent.putExtra("uniqueId", LoginMsg.uniqueId);
                mContext.startActivity(intent);
            }
        });
        return convertView;
    }

    private class Holder {
        private TextView title;
        private TextView status1;
        private TextView status2;
        private TextView tem;
        private ImageView onOff;
        private LinearLayout linearLayout;
    }
}
