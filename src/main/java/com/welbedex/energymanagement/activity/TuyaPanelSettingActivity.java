/*
 * Shows a settings screen for the one device whose id comes in the launching intent, and fills in
 * its name from event-bus replies. onCreate binds the views, reads the id, fills the header,
 * registers a TuyaDevice listener and then requests panel info. Replies, rename results and delete
 * results arrive at the @Subscribe handlers on the main thread. Row clicks open the rename, update
 * or reconnect screens, or ask to confirm a delete, and the screen closes only on a success code.
 */
package com.welbedex.energymanagement.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.app.ActionBar;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welbedex.energymanagement.R;
import com.welbedex.energymanagement.msgs.DeleteDeviceMsg;
import com.welbedex.energymanagement.msgs.EditNameSuccessMsg;
import com.welbedex.energymanagement.msgs.PanelSwitchMsg;
import com.welbedex.energymanagement.utils.InternetUtils;
import com.welbedex.energymanagement.view.AutoFitTextViewTwo;
import com.mylhyl.circledialog.CircleDialog;
import com.tuya.smart.sdk.TuyaDevice;
import com.tuya.smart.sdk.api.IDevListener;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 功能设置(涂鸦)
 */
public class TuyaPanelSettingActivity extends BasicActivity implements IDevListener {
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.headerView)
    LinearLayout headerView;
    @BindView(R.id.tvDevName)
    TextView tvDevName;
    @BindView(R.id.tvNameValue)
    AutoFitTextViewTwo tvNameValue;
    @BindView(R.id.ivMore1)
    ImageView ivMore1;
    @BindView(R.id.clName)
    ConstraintLayout clName;
    @BindView(R.id.tvSn)
    TextView tvSn;
    @BindView(R.id.tvSnValue)
    AutoFitTextViewTwo tvSnValue;
    @BindView(R.id.clSn)
    ConstraintLayout clSn;
    @BindView(R.id.tvCheckUpdata)
    TextView tvCheckUpdata;
    @BindView(R.id.ivMore2)
    ImageView ivMore2;
    @BindView(R.id.clCheckUpdata)
    ConstraintLayout clCheckUpdata;


    /**
     * Comes from the intent extra "devId" and is also shown as the serial value; it stays null if
     * the intent has no extras, and is "" if the extras lack that key.
     */
    private String mDevId;

    private TuyaDevice mTuyaDevice;

    /**
     * Stays null until a panel-info reply or a rename message sets it, and is passed to the rename
     * and update screens.
     */
    private String devName;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tuya_panel_setting);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
        // Has to run before initViews, which writes to the bound fields; initIntent has to come
        // before initViews and initDevice because both read mDevId.
        ButterKnife.bind(this);
        initIntent();
        initViews();
        initDevice();
        // Runs last, so the name row starts empty because devName is still null, and it is filled
        // only when the matching reply reaches showPanel.
        refresh();
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 获取面板信息
     */
    private void refresh() {
        // The 3 tags this request; showPanel acts only on replies that carry id 3, so replies to
        // requests made elsewhere are ignored.
        InternetUtils.panelInfo(mDevId, 3);

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showPanel(PanelSwitchMsg msg) {
        // The name and id are read from the nested message, while the result code and error text
        // are read from the outer one.
        PanelSwitchMsg mPanlSwitchMsg = msg.getmPanlSwitchMsg();
        if (mPanlSwitchMsg.getmPanelSwitchMsgId() == 3) {
            // "0" counts as success; any other code shows the error text as a toast and leaves the
            // name as it was.
            if (msg.getCode().equals("0")) {
                devName = mPanlSwitchMsg.getName();
                tvNameValue.setText(devName);
            } else {
                Toast.makeText(this, msg.getErrMsg(), Toast.LENGTH_SHORT).show();
            }
        }
    }


    /**
     * activity 之间传参
     */
    private void initIntent() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mDevId = bundle.getString("devId", "");
        }
    }

    /**
     * 初始化数据
     */
    private void initViews() {
        tvTitle.setText("功能设置");
        tvNameValue.setText(devName);
        tvSnValue.setText(mDevId);
    }


    @OnClick({R.id.ivLeft, R.id.clName, R.id.clCheckUpdata, R.id.tvDelete, R.id.clRenewConnet})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.clName:
                // The name shown here is updated only later, by an EditNameSuccessMsg (see
                // showEditSuccess).
                EditDevNameActivity.startEditDevNameActivity(2, this, devName, "switch", mDevId);
                break;
            case R.id.clCheckUpdata:
                Intent intent = new Intent(this, TuyaDeviceUpdataActivity.class);
                intent.putExtra("devId", mDevId);
                intent.putExtra("name", devName);
                startActivity(intent);
                break;
            case R.id.tvDelete:
                deleteDevice();
                break;
            case R.id.clRenewConnet:
                tuyaDeviceConnet(6);
                break;
        }
    }


    private void tuyaDeviceConnet(int type) {
        Intent intent = new Intent(this, AddTuyaDeviceECActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putBoolean("isRenew", true);
        intent.putExtras(bundle);
        startActivity(intent);
    }


    /**
     * All the device callbacks registered in initDevice are ignored; the screen reacts only to
     * event-bus messages.
     */
    @Override
    public void onDpUpdate(String devId, String dataPoint) {

    }

    @Override
    public void onRemoved(String devId) {

    }

    @Override
    public void onStatusChanged(String devId, boolean online) {

    }

    @Override
    public void onNetworkStatusChanged(String devId, boolean status) {

    }

    @Override
    public void onDevInfoUpdate(String devId) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mTuyaDevice != null) {
            mTuyaDevice.onDestroy();
        }
    }


    /**
     * 监听编辑设备名称
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showEditSuccess(EditNameSuccessMsg msg) {
        devName = msg.getName();
        tvNameValue.setText(devName);
    }


    /**
     * 获取到devId，初始化涂鸦设备
     */
    private void initDevice() {
        mTuyaDevice = new TuyaDevice(mDevId);
        mTuyaDevice.registerDevListener(this);//注册设备监听
    }

    /**
     * 删除设备
     */
    private void deleteDevice() {
        // The delete request is sent only from the positive button, and its result arrives later
        // as a DeleteDeviceMsg.
        new CircleDialog.Builder()
                .setWidth(0.75F)
                .setTitle("警告")
                .setText("确认删除")
                .setGravity(Gravity.CENTER)
                .setPositive("确定", v -> InternetUtils.deleteDevice("switch", mDevId))
                .setNegative("取消", null)
                .show(getSupportFragmentManager());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void deleteDevice(DeleteDeviceMsg msg) {
        // Putting the constant first copes with a null code; any result other than "0" leaves the
        // screen open with no message.
        if ("0".equals(msg.code)) {
            finish();
        }
    }
}
