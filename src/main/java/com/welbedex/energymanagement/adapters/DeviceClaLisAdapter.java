/*
 * Plain list adapter for a device list that reuses row views through a Holder stored in the view
 * tag. Each row shows the name, the room temperature and a status taken from the online and onoff
 * fields. Tapping a row opens AirConditionActivity only when the adapter's device type is
 * "wukong". setList swaps the list and redraws.
 */
package com.welbedex.energymanagement.adapters;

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
import com.welbedex.energymanagement.msgs.DevsDetailInfoMsg;

import java.util.List;

public class DeviceClaLisAdapter extends BaseAdapter {

    private List<DevsDetailInfoMsg.Dev> list;
    private Context mContext;
    private String devtype;


    public DeviceClaLisAdapter(Context context, List<DevsDetailInfoMsg.Dev> lis, String devType) {
        mContext = context;
        list = lis;
        devtype = devType;
    }

    public void setList(List<DevsDetailInfoMsg.Dev> lis) {
        list = lis;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list shows as empty instead of failing.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        // getItem always returns null and getItemId always returns 0; getView reads rows straight
        // from the list.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final Holder holder;
        // A recycled view already has its Holder in the tag, so the findViewById lookups run only
        // when a row is inflated.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.list_item_device_classify, parent, false);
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
        // Final so the click listener below uses the device bound to this row.
        final DevsDetailInfoMsg.Dev data = list.get(position);
        holder.title.setText(data.name);
        String ctem = String.valueOf(data.roomTemp) + "°";
        holder.tem.setText(ctem);
        // online 0 shows offline in grey with the off icon. Otherwise onoff 0 shows standby in
        // blue with the off icon, and any other onoff value shows running in green with the on
        // icon.
        if (data.online == 0) {
            holder.status2.setText("离线");
            holder.status1.setText("离线");
            holder.status1.setTextColor(0xffbfd0d5);
            holder.linearLayout.setBackgroundResource(R.drawable.circle_gray_bg);
            holder.onOff.setImageResource(R.mipmap.list_off);

        } else {
            holder.status2.setText("在线");

            if (data.onoff == 0) {
                holder.status1.setText("待机");
                holder.status1.setTextColor(0xff00b0ea);
                holder.linearLayout.setBackgroundResource(R.drawable.circle_blue_bg);
                holder.onOff.setImageResource(R.mipmap.list_off);

            } else {
                holder.status1.setText("运行中");
                holder.status1.setTextColor(0xff0fed97);
                holder.linearLayout.setBackgroundResource(R.drawable.circle_green_bg);
                holder.onOff.setImageResource(R.mipmap.list_on);
            }
        }

        // A new listener is set on every bind and replaces the old one, so a recycled row opens
        // the device it currently shows.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A switch on a String needs devtype to be non-null; types other than "wukong" do
                // nothing when tapped.
                switch (devtype) {
                    case "wukong":
                        Intent intentWukong = new Intent(mContext, AirConditionActivity.class);
                        intentWukong.putExtra("devType", devtype);
                        intentWukong.putExtra("devId", data.devId);
                        mContext.startActivity(intentWukong);
                        break;
                    default:
                        break;
                }
            }
        });
        return convertView;
    }


    /**
     * Keeps the row's child views so a recycled row does not look them up again.
     */
    private class Holder {
        private LinearLayout linearLayout;
        private TextView status1;
        private TextView status2;
        private TextView title;
        private ImageView onOff;
        private TextView tem;
    }
}
