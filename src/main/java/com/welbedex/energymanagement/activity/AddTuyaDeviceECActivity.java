/*
 * Guides the user through putting a device on the network over Wi‑Fi, then links the configured
 * device to the user's account. The current SSID is kept up to date by a broadcast receiver, and
 * reading it on Android 8.1 and later depends on fine location permission. Tapping OK opens a
 * password dialog, and once its checks pass, goNextStep opens a progress dialog and creates
 * ECBindPresenter. The IECBindView callbacks then update that dialog's views and close it. On
 * success, a renewal just finishes the activity; otherwise the device id is sent through
 * InternetUtils, and the activity closes when an AddDevMsg with code "0" arrives in addDivice.
 */
package com.welbedex.energymanagement.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.ActionBar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welbedex.energymanagement.R;
import com.welbedex.energymanagement.constant.DeviceConstant;
import com.welbedex.energymanagement.interfaces.IECBindView;
import com.welbedex.energymanagement.manager.ECBindPresenter;
import com.welbedex.energymanagement.msgs.AddDevMsg;
import com.welbedex.energymanagement.utils.CommentUtils;
import com.welbedex.energymanagement.utils.InternetUtils;
import com.welbedex.energymanagement.utils.SmartHomeUtil;
import com.welbedex.energymanagement.utils.T;
import com.welbedex.energymanagement.view.circleprogress.CircleProgressView;
import com.tuya.smart.android.common.utils.NetworkUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddTuyaDeviceECActivity extends BasicActivity implements IECBindView {

    /**
     * Filled by checkWifiNetworkStatus and onRequestPermissionsResult; stays null while no network
     * is seen or location permission is missing, and addDevice then shows a prompt instead of a
     * name.
     */
    private String currentSSID;
    private String mWifiPassword;
    /**
     * One of "thermostat", "socket" or "switch", taken from the "type" extra, or "-1" for any
     * other value, including a missing extra.
     */
    private String addType;
    private CircleProgressView mCircleView;
    private TextView mDeviceInitTip;
    private TextView mDeviceFindTip;
    private TextView mDeviceBindSussessTip;

    private AnimationDrawable mAnimation;

    @BindView(R.id.ivSocketConnect)
    ImageView ivSocketConnect;
    @BindView(R.id.tvTips)
    TextView tvTips;
    @BindView(R.id.btnOk)
    Button btnOk;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    private AlertDialog devConnectdialog;
    /**
     * Null until goNextStep runs, and set back to null when the user cancels the connect dialog.
     */
    private ECBindPresenter mECBindPresenter;
    private int mRoomId;
    /**
     * When true, a successful configuration only closes the activity and skips addDevToUser.
     */
    private boolean isRenew;

    /**
     * Registered in initWifi and unregistered in onDestroy, so each network state change refreshes
     * currentSSID for as long as the activity lives.
     */
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(intent.getAction())) {
                checkWifiNetworkStatus();
            }
        }
    };

    /**
     * If permission is not yet granted on 8.1 and later, currentSSID keeps its old value; the
     * grant result handled below reads it later under request code 888.
     */
    public void checkWifiNetworkStatus() {
        if (NetworkUtil.isNetworkAvailable(AddTuyaDeviceECActivity.this)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                if (CommentUtils.checkPermission(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 888)) {
                    currentSSID = CommentUtils.getWIFISSID(AddTuyaDeviceECActivity.this);
                }
            } else {
                currentSSID = CommentUtils.getWIFISSID(AddTuyaDeviceECActivity.this);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The request code is not checked, so any result whose first permission is granted
        // re-reads the SSID.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            currentSSID = CommentUtils.getWIFISSID(AddTuyaDeviceECActivity.this);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_device_ec);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
        // Must run before initViews and initAnimation, because both use the bound fields, which
        // are null until bound.
        ButterKnife.bind(this);
        initIntent();
        initViews();
        initWifi();
        initAnimation();
    }

    /**
     * 初始化帧动画
     */
    private void initAnimation() {
        // The cast assumes the layout gives this ImageView an AnimationDrawable background; the
        // null check only covers a view with no background.
        mAnimation = (AnimationDrawable) ivSocketConnect.getBackground();
        if (mAnimation != null) {
            mAnimation.start();
        }
    }

    private void initViews() {
        tvTitle.setText("设备配网");
        ivLeft.setImageResource(R.mipmap.back);
        btnOk.setText("确定");
    }

    @OnClick({R.id.btnOk, R.id.ivLeft})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnOk:
                addDevice();
                break;
            case R.id.ivLeft:
                finish();
                break;
            default:
                break;
        }
    }

    private void addDevice() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        AlertDialog dialog = builder.create();
        View dialogView = LayoutInflater.from(this).inflate(R.layout.tuya_connect_wifi_dialog, null);
        TextView tvWifiPrompt = dialogView.findViewById(R.id.tv_wifi_prompt);
        TextView tvColon = dialogView.findViewById(R.id.tv_colon);
        TextView tvWifiName = dialogView.findViewById(R.id.tv_wifi_name);
        Button cancel = dialogView.findViewById(R.id.btnCancel);
        Button next = dialogView.findViewById(R.id.btnNext);
        EditText wifiPassword = dialogView.findViewById(R.id.et_wifi_password);
        // With no SSID, the colon and name are hidden, but Next still runs its own Wi‑Fi check
        // before going on.
        if (TextUtils.isEmpty(currentSSID)) {
            CommentUtils.hideAllView(View.GONE, tvColon, tvWifiName);
            tvWifiPrompt.setText("请先将手机连接到路由器");
        } else {
            tvWifiName.setText(currentSSID);
        }
        cancel.setOnClickListener(v -> dialog.dismiss());

        // The checks run in order: empty password, no Wi‑Fi, then a 5 GHz band. Only when all
        // three pass is the password kept in mWifiPassword and goNextStep called.
        next.setOnClickListener(v -> {
            mWifiPassword = wifiPassword.getText().toString();
            if (TextUtils.isEmpty(mWifiPassword)) {
                T.make("请输入路由器密码");
            } else if (!CommentUtils.isWifiAvailable(this)) {
                T.make("请先将手机连接到路由器");
            } else if (CommentUtils.is5GHz(currentSSID, this)) {
                T.make("请确保当前手机网络连接在2.4G WiFi频段上，暂不支持5G WiFi频段");
            } else {
                dialog.dismiss();
                goNextStep();
            }
        });
        dialog.setView(dialogView);
        // Not cancelable, so only the Cancel and Next buttons close it.
        dialog.setCancelable(false);
        dialog.show();
    }


    public void goNextStep() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Kept in a field because the success and failure callbacks dismiss it later.
        devConnectdialog = builder.create();
        int color = CommentUtils.getColor(this, R.color.colorBlue);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.tuya_dialog_to_connect_device, null);
        Button btnCancel = dialogView.findViewById(R.id.btnCancel);
        mDeviceFindTip = dialogView.findViewById(R.id.tv_dev_find);
        mDeviceBindSussessTip = dialogView.findViewById(R.id.tv_bind_success);
        mDeviceInitTip = dialogView.findViewById(R.id.tv_device_init);
        mCircleView = dialogView.findViewById(R.id.circleView);
        mCircleView.setValueInterpolator(new LinearInterpolator());
        mCircleView.setBarColor(color);
        mCircleView.setSpinBarColor(color);
        mCircleView.setTextColor(color);
        mCircleView.setUnitColor(color);
        // Alpha 51 of 255 gives the rim about 20 percent opacity of the same blue used for the bar
        // and text.
        mCircleView.setRimColor(Color.argb(51, Color.red(color), Color.green(color), Color.blue(color)));

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting the field to null stops onDestroy from calling onDestroy on the same
                // presenter a second time.
                mECBindPresenter.onDestroy();
                mECBindPresenter = null;
                devConnectdialog.dismiss();
            }
        });
        devConnectdialog.setView(dialogView);
        devConnectdialog.setCancelable(false);
        devConnectdialog.show();
        // Created last, after mCircleView and the three tip views are assigned, since the progress
        // and tip callbacks write to those fields.
        mECBindPresenter = new ECBindPresenter(this, AddTuyaDeviceECActivity.this, mWifiPassword, currentSSID);
    }


    /**
     * 处理手机wifi状态变化
     */
    private void initWifi() {
        registerReceiver(mBroadcastReceiver, new IntentFilter(WifiManager.NETWORK_STATE_CHANGED_ACTION));
    }

    /**
     * unregisterReceiver throws if the receiver is not registered; that exception is caught and
     * only printed, so destruction goes on.
     */
    private void unRegisterWifiReceiver() {
        try {
            if (mBroadcastReceiver != null) {
                unregisterReceiver(mBroadcastReceiver);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取上一个页面传过来的值
     */
    private void initIntent() {
        // Missing extras fall back to -1 and false.
        int deviceType = getIntent().getIntExtra("type", -1);
        isRenew = getIntent().getBooleanExtra("isRenew", false);
        if (deviceType == DeviceConstant.THERMOSTAT) {
            addType = "thermostat";
        } else if (deviceType == DeviceConstant.PADDLE) {
            addType = "socket";
        } else if (deviceType == DeviceConstant.PANEL_SWITCH) {
            addType = "switch";
        } else {
            addType = "-1";
        }
        mRoomId = getIntent().getIntExtra("roomid", -1);
    }


    private void addDevToUser(String devId) {
        // Uses the stored addType and the current user id; the activity closes only once addDivice
        // gets code "0".
        InternetUtils.addDivice(SmartHomeUtil.getUserId(this), addType, devId);
    }

    // 接收方法，在主线程中执行
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addDivice(AddDevMsg msg) {
        // Any other code keeps the activity open and shows msg.data.
        if (msg.code.equals("0")) {
            T.make("添加成功");
            finish();
        } else {
            T.make(msg.data);
        }
    }

    @Override
    public void showSuccessPage(String devId) {
        // The dialog is closed first, so it is gone in both the renewal and the new-device path.
        devConnectdialog.dismiss();
        T.make("配网成功");
        if (isRenew) {
            finish();
        } else {
            addDevToUser(devId);
        }
    }

    @Override
    public void showFailurePage() {
        // Only the dialog closes; the activity stays, so the user can tap OK and try again.
        devConnectdialog.dismiss();
    }

    @Override
    public void showConnectPage() {
    }

    @Override
    public void setConnectProgress(float progress, int animationDuration) {
        // Moves the ring to the new value over animationDuration, using the linear interpolator
        // set in goNextStep.
        mCircleView.setValueAnimated(progress, animationDuration);
    }

    @Override
    public void showNetWorkFailurePage() {
        // Treated like showFailurePage: the dialog closes and the user may retry.
        devConnectdialog.dismiss();
    }

    @Override
    public void showBindDeviceSuccessTip() {
        // Marks the step done by putting the check drawable to the left of its tip text; the other
        // tip callbacks work the same way on their own views.
        CommentUtils.setTextViewDrawableLeft(this, mDeviceBindSussessTip, R.drawable.ty_add_device_ok_tip);
    }

    @Override
    public void showBindDeviceSuccessFinalTip() {
    }

    @Override
    public void showDeviceFindTip(String gwId) {
        CommentUtils.setTextViewDrawableLeft(this, mDeviceFindTip, R.drawable.ty_add_device_ok_tip);
    }

    @Override
    public void showConfigSuccessTip() {
        CommentUtils.setTextViewDrawableLeft(this, mDeviceInitTip, R.drawable.ty_add_device_ok_tip);
    }

    /**
     * This and the page callbacks below are left empty; this screen has no views for them.
     */
    @Override
    public void setAddDeviceName(String name) {

    }

    @Override
    public void showMainPage() {

    }

    @Override
    public void hideMainPage() {

    }

    @Override
    public void showSubPage() {

    }

    @Override
    public void hideSubPage() {

    }


    @Override
    protected void onDestroy() {
        // The presenter exists only after goNextStep, and cancelling clears it, hence the null
        // check.
        if (mECBindPresenter != null) {
            mECBindPresenter.onDestroy();
        }
        // The receiver is released before super.onDestroy, so no further broadcast can reach this
        // activity.
        unRegisterWifiReceiver();
        super.onDestroy();
    }
}
