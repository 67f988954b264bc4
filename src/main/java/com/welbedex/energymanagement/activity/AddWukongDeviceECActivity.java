/*
 * Runs the Wi-Fi provisioning screen for an air-conditioner device. It shows the phone's current
 * SSID, takes the Wi-Fi password and passes both to the kit's smart-config. A broadcast receiver
 * and the "get Wi-Fi" link refresh the SSID. The OK button validates the input, then starts
 * provisioning together with a once-a-second Timer whose ticks reach a main-thread Handler that
 * advances a circular progress view in a modal dialog. The kit reports the outcome through
 * callback; on success the device serial is either dropped by finishing (renewal) or sent to the
 * server for binding, and the server's answer arrives as an AddDevMsg that closes the screen on
 * code "0".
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
import android.graphics.Paint;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.app.ActionBar;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ganide.wukit.kits.WukitEventHandler;
import com.ganide.wukit.user.KitLanDev;
import com.welbedex.energymanagement.PMApplication;
import com.welbedex.energymanagement.R;
import com.welbedex.energymanagement.constant.DeviceConstant;
import com.welbedex.energymanagement.msgs.AddDevMsg;
import com.welbedex.energymanagement.utils.CommentUtils;
import com.welbedex.energymanagement.utils.InternetUtils;
import com.welbedex.energymanagement.utils.SmartHomeUtil;
import com.welbedex.energymanagement.utils.T;
import com.welbedex.energymanagement.view.AutoFitTextViewTwo;
import com.welbedex.energymanagement.view.circleprogress.CircleProgressView;
import com.tuya.smart.android.common.utils.NetworkUtil;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implementing WukitEventHandler lets the kit deliver provisioning results to callback once
 * onStart has registered this activity.
 */
public class AddWukongDeviceECActivity extends BasicActivity implements WukitEventHandler {

    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.tv_wifi_prompt)
    TextView tvWifiPrompt;
    @BindView(R.id.tv_colon)
    TextView tvColon;
    @BindView(R.id.tv_wifi_name)
    AutoFitTextViewTwo tvWifiName;
    @BindView(R.id.get_wifi)
    TextView getWifi;
    @BindView(R.id.linearlayout2)
    LinearLayout linearlayout2;
    @BindView(R.id.et_wifi_password)
    EditText etWifiPassword;
    @BindView(R.id.btnOk)
    Button btnOk;

    /**
     * Ticks counted since the current provisioning try began; reset in goNextStep and compared
     * with second to stop the timer.
     */
    private int timerCount = 0;
    private String currentSSID;
    /**
     * Set to "wukong" only when the type extra equals DeviceConstant.AIR_CONDITION, otherwise left
     * null; sent as the device type when binding to the user.
     */
    private String addType;
    /**
     * From the isRenew extra (default false); when true, a successful provisioning just finishes
     * the screen and skips the server bind.
     */
    private boolean isRenew;
    private String mWifiPassword;
    private AlertDialog devConnectdialog;
    private CircleProgressView mCircleView;
    private TextView mDeviceFindTip;
    private TextView mDeviceBindSussessTip;
    private TextView mDeviceInitTip;
    /**
     * Also the last argument to startSmartConfig and the divisor for progress: tick 60 gives 60 /
     * 240 * 100 = 25, tick 240 gives 100 and cancels the timer.
     */
    private int second = 240; // 配网时间 240s
    /**
     * Re-reads the SSID whenever the Wi-Fi network state changes; registered in initWifi and
     * unregistered in onDestroy.
     */
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context c, Intent intent) {

            if (WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(intent.getAction())) {
                checkWifiNetworkStatus();
            }
        }
    };
    /**
     * Created during field initialization on the main thread, so it uses the main looper and may
     * touch views even though the Timer fires on its own background thread.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            timerCount++;
            //圆环当前的进度。
            float pecent = (((float) timerCount / second) * 100);
            Log.d("lindawei", pecent + "");
            mCircleView.setValueAnimated(pecent, 1000);
            if (timerCount == second) {
                timer.cancel();
            }

            return false;
        }
    });
    private java.util.Timer timer;
    /**
     * Shared tick body; each try's own TimerTask in goNextStep delegates to it, so this instance
     * is never scheduled itself.
     */
    private TimerTask task = new TimerTask() {
        @Override
        public void run() {
            handler.sendEmptyMessage(0);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_wukong_device_ec);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.hide();
        }
        ButterKnife.bind(this);
        initIntent();
        initViews();
        initWifi();

    }

    private void initIntent() {
        int deviceType = getIntent().getIntExtra("type", -1);
        isRenew = getIntent().getBooleanExtra("isRenew", false);
        if (deviceType == DeviceConstant.AIR_CONDITION) {
            addType = "wukong";
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registration here pairs with unRegisterEvent in onStop, tying kit callbacks to the
        // period the screen is visible.
        PMApplication.getKit().registerEvent(1000000, 1000099, 0, this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        PMApplication.getKit().unRegisterEvent(this);
    }

    /**
     * Without an available network currentSSID keeps its previous value (null at first) and that
     * value is shown. From Android 8.1 the SSID is read only when CommentUtils.checkPermission for
     * fine location returns true; onRequestPermissionsResult calls this again once the grant
     * arrives.
     */
    public void checkWifiNetworkStatus() {
        if (NetworkUtil.isNetworkAvailable(this)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                if (CommentUtils.checkPermission(AddWukongDeviceECActivity.this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 888)) {
                    currentSSID = CommentUtils.getWIFISSID(this);
                }
            } else {
                currentSSID = CommentUtils.getWIFISSID(this);
            }
        }
        tvWifiName.setText(currentSSID);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked, matching the single permission requested in
        // checkWifiNetworkStatus.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            checkWifiNetworkStatus();
        }
    }

    private void initViews() {
        tvTitle.setText("空调配网");
        getWifi.setText("获取wifi");
        getWifi.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        getWifi.getPaint().setAntiAlias(true);//抗锯齿
        ivLeft.setImageResource(R.mipmap.back);

        btnOk.setText("确定");
    }

    @OnClick({R.id.ivLeft, R.id.btnOk, R.id.get_wifi})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnOk:
                addDevice();
                break;
            case R.id.get_wifi:
                checkWifiNetworkStatus();
                break;
            case R.id.ivLeft:
                onBackPressed();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        PMApplication.getKit().stopSmartConfig();
        finish();
    }

    /**
     * Checks run in order (SSID known, password non-empty, Wi-Fi available, not 5 GHz), and the
     * first failure shows a message and returns. Only when all pass does goNextStep start
     * provisioning. Because an empty password is rejected, an open network can't be used here.
     */
    private void addDevice() {
        if (TextUtils.isEmpty(currentSSID)) {
            T.make("请先将手机连接到路由器");
            return;
        }

        mWifiPassword = etWifiPassword.getText().toString();

        if (TextUtils.isEmpty(mWifiPassword)) {
            T.make("wifi密码不能为空");
            return;
        }

        if (!CommentUtils.isWifiAvailable(AddWukongDeviceECActivity.this)) {
            T.make("网络不可用");
            return;
        }

        ///如果是5G的WIFI，提示不给配网
        if (CommentUtils.is5GHz(currentSSID, this)) {
            T.make("暂时不支持5Gwifi");
            return;
        }
        goNextStep();

    }

    /**
     * Starts the kit with the stored SSID and password, then builds the progress dialog. Its
     * Cancel button stops the kit and the timer and dismisses the dialog but leaves the screen
     * open, so OK can start a new try.
     */
    public void goNextStep() {
        PMApplication.getKit().startSmartConfig(currentSSID, mWifiPassword, 0, second);
        // The first tick fires immediately, then once per second, driving the progress handler.
        // Each try counts from 0 on a new Timer with a new TimerTask, as a finished try cancels
        // its timer and a scheduled task can't be scheduled again.
        timerCount = 0;
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                task.run();
            }
        }, 0, 1000);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        devConnectdialog = builder.create();
        int color = CommentUtils.getColor(this, R.color.colorBlue);
        View fastDeviceDialog = LayoutInflater.from(this).inflate(R.layout.tuya_dialog_to_connect_device, null);
        Button btnCancel = fastDeviceDialog.findViewById(R.id.btnCancel);
        mDeviceFindTip = fastDeviceDialog.findViewById(R.id.tv_dev_find);
        mDeviceBindSussessTip = fastDeviceDialog.findViewById(R.id.tv_bind_success);
        mDeviceInitTip = fastDeviceDialog.findViewById(R.id.tv_device_init);
        mCircleView = fastDeviceDialog.findViewById(R.id.circleView);
        mCircleView.setValueInterpolator(new LinearInterpolator());
        mCircleView.setBarColor(color);
        mCircleView.setSpinBarColor(color);
        mCircleView.setTextColor(color);
        mCircleView.setUnitColor(color);
        // The rim uses the same colour at alpha 0x33 of 0xFF, about 20% opacity, so the filled bar
        // stands out against it.
        mCircleView.setRimColor(Color.argb(0x33, Color.red(color), Color.green(color), Color.blue(color)));
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PMApplication.getKit().stopSmartConfig();
                timer.cancel();
                devConnectdialog.dismiss();
            }
        });
        devConnectdialog.setView(fastDeviceDialog);
        // Back and outside touches don't close it, so only Cancel or a result in callback
        // dismisses the dialog.
        devConnectdialog.setCancelable(false);
        devConnectdialog.show();
    }

    private void initWifi() {
        //注册wifi监测的
        registerReceiver(mBroadcastReceiver, new IntentFilter(WifiManager.NETWORK_STATE_CHANGED_ACTION));
    }

    private void unRegisterWifiReceiver() {
        // unregisterReceiver throws IllegalArgumentException for a receiver that isn't registered;
        // the catch logs it and lets onDestroy go on.
        try {
            if (mBroadcastReceiver != null) {
                unregisterReceiver(mBroadcastReceiver);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        // Provisioning and its progress timer are stopped before super.onDestroy so they do not
        // outlive the screen.
        PMApplication.getKit().stopSmartConfig();
        if (timer != null) {
            timer.cancel();
        }
        unRegisterWifiReceiver();
        super.onDestroy();
    }

    @Override
    public void callback(int skdEvent, int obj_handle, int err_no) {
        switch (skdEvent) {
            // 配网成功
            case 1000001:
                ArrayList<KitLanDev> lanDevs = PMApplication.getKit().getLanDevInfo();
                if (lanDevs != null) {
                    boolean flag = false;
                    for (KitLanDev lanDev : lanDevs) {
                        if (lanDev.handle == obj_handle) {
                            addDevToUser(String.valueOf(lanDev.dev_sn));
                            Toast.makeText(this, "配置成功", Toast.LENGTH_SHORT).show();
                            flag = true;
                            break;
                        }
                    }
                    if (!flag) {
                        Toast.makeText(this, "配置成功，但是没找到设备", Toast.LENGTH_SHORT).show();
                    }
                }
                devConnectdialog.dismiss();
                timer.cancel();
                break;
            // 配网失败
            case 1000002:
                Toast.makeText(this, "失败", Toast.LENGTH_SHORT).show();
                devConnectdialog.dismiss();
                timer.cancel();
                break;
        }
    }

    /**
     * For a new device the screen stays open and waits for the server's answer in addDivice; for a
     * renewal it closes at once.
     */
    private void addDevToUser(String dev_sn) {
        if (isRenew) {
            finish();
        } else {
            InternetUtils.addDivice(SmartHomeUtil.getUserId(this), addType, dev_sn);
        }
    }

    /**
     * Runs on the main thread. It ignores messages for other device types, finishes on code "0"
     * and otherwise shows msg.data as the error text.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addDivice(AddDevMsg msg) {
        if (msg.deviceType.equals("wukong")) {
            if (msg.code.equals("0")) {
                T.make("添加成功");
                finish();
            } else {
                T.make(msg.data);
            }
        }
    }
}
