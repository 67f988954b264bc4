/*
 * Lists electric meters with totals and all, online and offline tabs, in one of two modes chosen
 * by the "devType" extra. A missing, empty or "null" value means an area's meters, fetched by the
 * "path" extra; any other value means meters of that type. initData picks the mode, builds the
 * adapter and sends the request. showList then fills the counters, rebuilds the tabs and stores
 * the three lists from ElectricMeterDetailInfoMsg, and selecting a tab swaps the adapter's list.
 * Edit and delete events from other screens resend the same request for the current mode, which
 * refreshes the screen.
 */
package com.welbedex.energymanagement.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.app.ActionBar;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.welbedex.energymanagement.R;
import com.welbedex.energymanagement.adapters.ElectricMeterClaLisAdapter;
import com.welbedex.energymanagement.adapters.ElectricMeterClaLisAdapter2;
import com.welbedex.energymanagement.msgs.AreaDevsDetailInfoMsg;
import com.welbedex.energymanagement.msgs.DeleteDeviceMsg;
import com.welbedex.energymanagement.msgs.ElectricMeterDetailInfoMsg;
import com.welbedex.energymanagement.msgs.ElectricMeterEditSucessMsg;
import com.welbedex.energymanagement.msgs.LoginMsg;
import com.welbedex.energymanagement.utils.InternetUtils;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ElectricmeterClassifyActivity extends BasicActivity {

    private TabLayout tabs;
    private TextView mTitle;
    private TextView devTotal;
    private TextView consTotal;
    private ImageView deviceIcon;
    private ListView mDevList;

    private ElectricMeterClaLisAdapter adapter;
    private ElectricMeterClaLisAdapter2 adapter2;

    /**
     * These three stay null until the first showList, and each later reply replaces them.
     */
    private List<ElectricMeterDetailInfoMsg.ElectricDevice> online_list;
    private List<ElectricMeterDetailInfoMsg.ElectricDevice> offline_list;
    private List<ElectricMeterDetailInfoMsg.ElectricDevice> all_list;

    private List<ElectricMeterDetailInfoMsg.ElectricDevice> online_list2;
    private List<ElectricMeterDetailInfoMsg.ElectricDevice> offline_list2;
    private List<ElectricMeterDetailInfoMsg.ElectricDevice> all_list2;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_electric_meter_classify);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
        mTitle = findViewById(R.id.title);
        devTotal = findViewById(R.id.dev_total);
        consTotal = findViewById(R.id.consume_total);
        tabs = findViewById(R.id.tabs);
        deviceIcon = findViewById(R.id.device_icon);

        findViewById(R.id.device_classify_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // initData does not touch mDevList; the adapter is only attached to the ListView in
        // showList, so rows appear with the first reply.
        initData();
        mDevList = findViewById(R.id.ele_classify_list);



        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab titles carry a count, e.g. "在线3", so the word is matched with contains
                // rather than equals.
                String title = tab.getText().toString();
                if(title.contains("全部")){
                    adapter.setList(all_list);
                }else if(title.contains("在线")){
                    adapter.setList(online_list);
                }else if(title.contains("离线")){
                    adapter.setList(offline_list);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private void initData() {
        Intent intent = getIntent();
        final String mDevClass = intent.getStringExtra("devType");

        // all_list is still null here. showList supplies the real list through setList. Both modes
        // list meters, so an area's rows open the meter screen as "ammeter" rows do.
        adapter = new ElectricMeterClaLisAdapter(this, all_list,
                mDevClass == null || mDevClass.equals("") || mDevClass.equals("null") ? "ammeter" : mDevClass);
        adapter2 = new ElectricMeterClaLisAdapter2(this, all_list2);
        // The same three-way test in updataList and deleteDevice must stay in step with this one,
        // or refreshes would ask for the other mode.
        if(mDevClass == null || mDevClass.equals("") || mDevClass.equals("null")){
            mTitle.setText(intent.getStringExtra("name"));
            deviceIcon.setImageResource(R.mipmap.eletric_list_num);
            InternetUtils.areaEleMeterDetailInfo(LoginMsg.uniqueId, intent.getStringExtra("path"));
        }else{
            setActivityTitle(mDevClass);
            deviceIcon.setImageResource(R.mipmap.eletric_list_num);
            InternetUtils.electricMeterDetailInfo(LoginMsg.uniqueId);
        }
    }

    /**
     * A null type leaves the title unchanged, and an unlisted type clears it.
     */
    private void setActivityTitle(String mDevClass){
        if (mDevClass != null) {
            switch (mDevClass) {
                case "ammeter":
                    mTitle.setText("电表");
                    break;
                case "wukong":
                    mTitle.setText("空调");
                    break;
                case "socket":
                    mTitle.setText("插座");
                    break;
                case "chargePile":
                    mTitle.setText("充电桩");
                    break;
                case "thermostat":
                    mTitle.setText("温控器");
                    break;
                case "shineBoost":
                    mTitle.setText("shineBoost");
                    break;
                default:
                    mTitle.setText("");
                    break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showList(ElectricMeterDetailInfoMsg electricMeterDetailInfoMsg) {
        // A reply with 12 devices and 3.5 total energy shows "12台" and "3.5kWh".
        String dev_total = electricMeterDetailInfoMsg.all.devsNum + "台";
        devTotal.setText(dev_total);
        String consume_total = electricMeterDetailInfoMsg.all.totalEle + "kWh";
        consTotal.setText(consume_total);

        // Adding the first tab to an emptied TabLayout selects it, so its listener runs with the
        // lists from the previous reply (null on the first). That is why the lists are stored
        // afterwards and setList(all_list) is called last.
        tabs.removeAllTabs();
        TabLayout.Tab tabOne = tabs.newTab();
        TabLayout.Tab tabTwo = tabs.newTab();
        TabLayout.Tab tabThree = tabs.newTab();

        String tab1 = "全部"+electricMeterDetailInfoMsg.all.devsNum;
        tabOne.setText(tab1);
        String tab2 = "在线"+electricMeterDetailInfoMsg.online.devsNum;
        tabTwo.setText(tab2);
        String tab3 = "离线"+electricMeterDetailInfoMsg.offline.devsNum;
        tabThree.setText(tab3);

        tabs.addTab(tabOne);
        tabs.addTab(tabTwo);
        tabs.addTab(tabThree);

        // The adapter is attached on every reply, which also makes the ListView reload it.
        mDevList.setAdapter(adapter);

        all_list = electricMeterDetailInfoMsg.all.devs;
        online_list = electricMeterDetailInfoMsg.online.devs;
        offline_list = electricMeterDetailInfoMsg.offline.devs;
        adapter.setList(all_list);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showList1(AreaDevsDetailInfoMsg areaDevsDetailInfoMsg) {

        // Only code "1" gives feedback, the server's errMsg; nothing else in this message is read
        // here.
        if(areaDevsDetailInfoMsg.code.equals("1")){
            Toast.makeText(this,areaDevsDetailInfoMsg.errMsg,Toast.LENGTH_SHORT).show();
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updataList(ElectricMeterEditSucessMsg electricMeterEditSucessMsg) {
        Intent intent = getIntent();
        String mDevClass = intent.getStringExtra("devType");
        if(mDevClass == null || mDevClass.equals("") || mDevClass.equals("null")){
            InternetUtils.areaEleMeterDetailInfo(LoginMsg.uniqueId, intent.getStringExtra("path"));
        }else{
            InternetUtils.electricMeterDetailInfo(LoginMsg.uniqueId);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void deleteDevice(DeleteDeviceMsg deleteDeviceMsg) {
        Intent intent = getIntent();
        String mDevClass = intent.getStringExtra("devType");
        if(mDevClass == null || mDevClass.equals("") || mDevClass.equals("null")){
            InternetUtils.areaEleMeterDetailInfo(LoginMsg.uniqueId, intent.getStringExtra("path"));
        }else{
            InternetUtils.electricMeterDetailInfo(LoginMsg.uniqueId);
        }
    }
}
