/*
 * Shows a list of devices, either of one type chosen by the "devType" extra or of one area chosen
 * by the "path" extra, and opens the matching control screen when a row is tapped. initData picks
 * the mode. With a usable devType it requests device info for that type; otherwise it requests the
 * area's devices. The reply arrives as a TuyaDeviceMsg event and replaces the adapter data, and
 * delete, rename and add events repeat the same request so the list reloads. devType is shared
 * state that decides the request, the title, which list from the reply is shown and which item
 * class a tap casts to.
 */
package com.welbedex.energymanagement.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welbedex.energymanagement.R;
import com.welbedex.energymanagement.adapters.TuyaDevicesListAdapter;
import com.welbedex.energymanagement.bean.TuyaDeviceBaseBean;
import com.welbedex.energymanagement.msgs.AddDevMsg;
import com.welbedex.energymanagement.msgs.DeleteDeviceMsg;
import com.welbedex.energymanagement.msgs.EditNameSuccessMsg;
import com.welbedex.energymanagement.msgs.LoginMsg;
import com.welbedex.energymanagement.msgs.TuyaDeviceMsg;
import com.welbedex.energymanagement.utils.CommentUtils;
import com.welbedex.energymanagement.utils.InternetUtils;
import com.welbedex.energymanagement.view.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TuyaDeviceListActivity extends BasicActivity implements BaseQuickAdapter.OnItemClickListener {

    private TextView mTitle;
    private TuyaDevicesListAdapter adapter;
    /**
     * Backing list handed to the adapter; showList swaps its contents through replaceData rather
     * than replacing the adapter.
     */
    private List<TuyaDeviceBaseBean> all_list = new ArrayList<>();
    /**
     * Set only in area mode. It stays null in type mode, where the refresh handlers never read it.
     */
    private String path;
    private String devType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tuya_classify);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null){
            actionBar.hide();
        }
        mTitle = findViewById(R.id.title);
        findViewById(R.id.device_classify_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
            // Must run after mTitle is found, because initData sets the title.
            initData();
    }

    private void initData() {
        Intent intent = getIntent();
        //根据标识刷新数据
        devType = intent.getStringExtra("devType");

        RecyclerView mDevList = findViewById(R.id.device_classify_list);
        mDevList.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        // 10 dp converted to pixels for the gap drawn between rows.
        int dv = CommentUtils.getDip(this,10);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, LinearLayoutManager.VERTICAL, false, R.color.color_empty, dv);
        mDevList.addItemDecoration(dividerItemDecoration);
        // Inflated with the list as parent but attachToRoot false, so it gets list-sized layout
        // params without being added; the adapter shows it only while the data is empty.
        View view = LayoutInflater.from(TuyaDeviceListActivity.this).inflate(R.layout.smart_home_no_device_layout, mDevList, false);
        view.findViewById(R.id.to_add_device).setOnClickListener(v -> {
            // In area mode devType is absent, so the add button on the empty view does nothing.
            if (!TextUtils.isEmpty(devType)){
                tuyaDeviceConnet(devType);
            }
        });
        adapter = new TuyaDevicesListAdapter(R.layout.list_item_paneldetail_classify,all_list,devType);
        adapter.setOnItemClickListener(this);
        adapter.setEmptyView(view);
        mDevList.setAdapter(adapter);

        // Runs before the branch. A null devType leaves the title untouched, and the area branch
        // below then sets it from the "name" extra.
        setActivityTitle(devType);
        // An empty devType or the literal text "null" is treated the same as a missing extra and
        // falls through to area mode.
        if (devType != null && !devType.equals("") && !devType.equals("null")) {//进入设备列表
            setActivityTitle(devType);
            InternetUtils.getTuyaDeviceInfo(LoginMsg.uniqueId, devType);
        } else {
            mTitle.setText(intent.getStringExtra("name"));
            path = intent.getStringExtra("path");
            //根据路径刷新数据
            InternetUtils.areaDevsDetailInfo(LoginMsg.uniqueId, path);
        }
    }


    /**
     * "socket" and "thermostat" get fixed title text. Any other non-null value clears the title,
     * and null leaves it unchanged.
     */
    private void setActivityTitle(String devType) {
        if (devType != null) {
            switch (devType) {
                case "socket":
                    mTitle.setText("插座");
                    break;
                case "thermostat":
                    mTitle.setText("温控器");
                    break;
                default:
                    mTitle.setText("");
            }
        }
    }

    /**
     * Code "0" is success. Only devType "socket" shows socketList; any other value, including null
     * in area mode, shows themostatsList. On failure errMsg is toasted and the current rows stay.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showList(TuyaDeviceMsg msg) {
        if (msg.code.equals("0")) {
            if ("socket".equals(devType)) {
                adapter.replaceData(msg.socketList);
            } else {
                adapter.replaceData(msg.themostatsList);
            }
        } else {
            Toast.makeText(this, msg.errMsg, Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Clicks from other adapters are ignored. The row is cast to SocketBean when devType is
     * "socket" and to Themostat otherwise, matching the list showList chose. Its id and name go
     * out as "deviceId" and "deviceName" extras.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (adapter == this.adapter) {
            if ("socket".equals(devType)) {
                TuyaDeviceMsg.SocketBean socketBean = (TuyaDeviceMsg.SocketBean) this.adapter.getData().get(position);
                String deviceId = socketBean.getDevId();
                String deviceName = socketBean.getName();
                Intent intentSocket = new Intent(TuyaDeviceListActivity.this, TuyaSocketActivity.class);
                intentSocket.putExtra("deviceId", deviceId);
                intentSocket.putExtra("deviceName", deviceName);
                startActivity(intentSocket);
            } else {
                TuyaDeviceMsg.Themostat themostatBean = (TuyaDeviceMsg.Themostat) this.adapter.getData().get(position);
                String deviceId = themostatBean.getDevId();
                String deviceName = themostatBean.getName();
                Intent intentThermostat = new Intent(TuyaDeviceListActivity.this, TuyaTherMostatActivity.class);
                intentThermostat.putExtra("deviceId", deviceId);
                intentThermostat.putExtra("deviceName", deviceName);
                startActivity(intentThermostat);
            }

        }
    }

    /**
     * Reloads from the same source initData chose: the type request when devType is usable,
     * otherwise the area request with the stored path.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void deleteDevice(DeleteDeviceMsg msg) {
        if (devType != null && !devType.equals("") && !devType.equals("null")) {
            setActivityTitle(devType);
            InternetUtils.getTuyaDeviceInfo(LoginMsg.uniqueId, devType);
        } else {
            InternetUtils.areaDevsDetailInfo(LoginMsg.uniqueId, path);
        }
    }

    /**
     * Same reload as deleteDevice, triggered after a rename succeeds elsewhere.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showEditSuccess(EditNameSuccessMsg msg) {
        if (devType != null && !devType.equals("") && !devType.equals("null")) {
            setActivityTitle(devType);
            InternetUtils.getTuyaDeviceInfo(LoginMsg.uniqueId, devType);
        } else {
            InternetUtils.areaDevsDetailInfo(LoginMsg.uniqueId, path);
        }
    }

    /**
     * Same reload again, triggered after a device is added.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addDivice(AddDevMsg addDevMsg) {
        if (devType != null && !devType.equals("") && !devType.equals("null")) {
            setActivityTitle(devType);
            InternetUtils.getTuyaDeviceInfo(LoginMsg.uniqueId, devType);
        } else {
            InternetUtils.areaDevsDetailInfo(LoginMsg.uniqueId, path);
        }
    }

    /**
     * Maps the type name to an int sent as "type" in a Bundle: "socket" gives 2, "thermostat"
     * gives 1, and anything else keeps -1.
     */
    private void tuyaDeviceConnet( String deviceType) {
        int type = -1;
        if ("socket".equals(deviceType)){
            type = 2;
        }else if ("thermostat".equals(deviceType)){
            type = 1;
        }
        Intent intent = new Intent(this, AddTuyaDeviceECActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        intent.putExtras(bundle);
        startActivity(intent);
    }

}
