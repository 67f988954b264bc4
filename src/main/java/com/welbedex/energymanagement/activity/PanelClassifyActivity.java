/*
 * Shows one category of devices, chosen either by a device type or by an area path taken from the
 * launching intent, and reloads it when devices change. initData reads the extras, builds the
 * adapter with an empty view whose button opens the add-device flow, and sends a request by type
 * or by area. The list is filled when a PanelDeviceMsg arrives in showList. Tapping a row opens
 * the panel detail screen with that device's id and name. Delete, add and rename events all go
 * through showEditSuccess, which repeats the request in the same mode, so devType and path decide
 * the mode for the whole life of the screen.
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
import com.welbedex.energymanagement.adapters.DevicesClaLisAdapter;
import com.welbedex.energymanagement.bean.PanelSwitchBean;
import com.welbedex.energymanagement.msgs.AddDevMsg;
import com.welbedex.energymanagement.msgs.DeleteDeviceMsg;
import com.welbedex.energymanagement.msgs.EditNameSuccessMsg;
import com.welbedex.energymanagement.msgs.LoginMsg;
import com.welbedex.energymanagement.msgs.PanelDeviceMsg;
import com.welbedex.energymanagement.utils.CommentUtils;
import com.welbedex.energymanagement.utils.InternetUtils;
import com.welbedex.energymanagement.view.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PanelClassifyActivity extends BasicActivity implements BaseQuickAdapter.OnItemClickListener {


    private TextView mTitle;
    private DevicesClaLisAdapter adapter;

    /**
     * Device type key from the intent. Null, empty or the literal text "null" all mean area mode,
     * where path picks the devices instead.
     */
    private String devType;
    private String path;
    private RecyclerView mDevList;
    /**
     * Backing list handed to the adapter at construction; later results are swapped in through
     * replaceData rather than by replacing this field.
     */
    private List<PanelSwitchBean> all_list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_panel_classify);
        ActionBar actionBar = getSupportActionBar();
        if (null != actionBar) {
            actionBar.hide();
        }
        mTitle = findViewById(R.id.title);
        findViewById(R.id.device_classify_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initData();
        mDevList = findViewById(R.id.device_classify_list);
        mDevList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // Divider spacing is CommentUtils.getDip applied to 10; the same value is used for the
        // timing list in PanelTimingActivity.
        int dv = CommentUtils.getDip(this, 10);
        final DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, RecyclerView.VERTICAL, false, R.color.color_empty, dv);
        mDevList.addItemDecoration(dividerItemDecoration);

    }

    private void initData() {
        View view = LayoutInflater.from(this).inflate(R.layout.smart_home_no_device_layout, mDevList, false);
        // The empty view's button only acts when a device type is known, so in area mode tapping
        // it does nothing.
        view.findViewById(R.id.to_add_device).setOnClickListener(v -> {
            if (!TextUtils.isEmpty(devType)) {
                tuyaDeviceConnet(devType);
            }
        });

        Intent intent = getIntent();
        devType = intent.getStringExtra("devType");
        adapter = new DevicesClaLisAdapter(R.layout.list_item_paneldetail_classify, all_list);
        adapter.setOnItemClickListener(this);
        adapter.setEmptyView(view);
        // In area mode this call either does nothing (null type) or blanks the title ("" or "null"
        // hit the default case), and the next branch then sets the title from the "name" extra.
        setActivityTitle(devType);
        if (devType == null || devType.equals("") || devType.equals("null")) {
            mTitle.setText(intent.getStringExtra("name"));
            path = intent.getStringExtra("path");
            // The area path is kept in a field so showEditSuccess can repeat exactly this request
            // later.
            InternetUtils.areaDevsDetailInfo(LoginMsg.uniqueId, path);
        } else {
            setActivityTitle(devType);
            InternetUtils.devsPanelInfo(LoginMsg.uniqueId, devType);
        }
    }

    //根据获取的值设置显示标题
    private void setActivityTitle(String devType) {
        if (null != devType) {
            // Known type keys map to fixed titles; any other key clears the title rather than
            // leaving the previous one.
            switch (devType) {
                case "airCondition":
                    mTitle.setText("空调");
                    break;
                case "thermostat":
                    mTitle.setText("温控器");
                    break;
                case "switch":
                    mTitle.setText("面板开关");
                    break;
                case "socket":
                    mTitle.setText("插座");
                    break;
                case "chargePile":
                    mTitle.setText("充电桩");
                    break;
                case "shineBoost":
                    mTitle.setText("shineBoost");
                    break;
                default:
                    mTitle.setText("");
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showList(PanelDeviceMsg msg) {
        // Code "0" means success. The adapter is attached only here, so before the first
        // successful reply the list has no adapter and its empty view is not shown.
        if (msg.getCode().equals("0")) {
            mDevList.setAdapter(adapter);
            List<PanelSwitchBean> data = msg.getmPanelDeviceMsg().getData();
            adapter.replaceData(data);
        } else {
            Toast.makeText(this, msg.getErrMsg(), Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Only clicks from this screen's adapter are handled; position indexes the adapter's
        // current data, which is the last list received.
        if (adapter == this.adapter) {
            String deviceId = this.adapter.getData().get(position).getDevId();
            String deviceName = this.adapter.getData().get(position).getName();
            //跳转到面板详情页
            Intent intentPanel = new Intent(this, TuyaPanelActivity.class);
            intentPanel.putExtra("deviceId", deviceId);
            intentPanel.putExtra("deviceName", deviceName);
            startActivity(intentPanel);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void deleteDevice(DeleteDeviceMsg msg) {
        // After a successful delete, the list is reloaded as after a rename: by area path in area
        // mode, else by device type.
        if ("0".equals(msg.code)) {
            showEditSuccess(null);
        }
    }

    /**
     * 当修改成功后进行EVENTBUS通信，接收到消息重设Title，刷新列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showEditSuccess(EditNameSuccessMsg msg) {
        // Same mode test as initData, so a reload always uses the type or the path read at
        // creation.
        if (devType == null || devType.equals("") || devType.equals("null")) {
            InternetUtils.areaDevsDetailInfo(LoginMsg.uniqueId, path);
        } else {
            setActivityTitle(devType);
            InternetUtils.devsPanelInfo(LoginMsg.uniqueId, devType);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addDivice(AddDevMsg msg) {
        // After a successful add, the list is reloaded as after a rename: by area path in area
        // mode, else by device type.
        if ("0".equals(msg.code)) {
            showEditSuccess(null);
        }
    }

    private void tuyaDeviceConnet(String deviceType) {
        // Any type other than "switch" is passed on as -1, and "switch" as 6, under the "type" key
        // of the add-device screen's bundle.
        int type = -1;
        if ("switch".equals(deviceType)) {
            type = 6;
        }
        Intent intent = new Intent(this, AddTuyaDeviceECActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        intent.putExtras(bundle);
        startActivity(intent);
    }
}
