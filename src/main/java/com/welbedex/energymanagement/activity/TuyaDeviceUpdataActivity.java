/*
 * Firmware update screen for one device, identified by the "devId" extra. On start it creates a
 * TuyaDevice, registers this activity as device and upgrade listener, and asks for upgrade info.
 * The reply fills in the current version and shows the update button when the status is 1. Tapping
 * the button starts the upgrade and opens a progress dialog that onProgress drives. Success
 * finishes the screen, failure only closes the dialog, and Cancel stops the upgrade and leaves.
 * upgradeStatus, devConnectdialog and mCircleView are shared between the check, the click handler
 * and the upgrade callbacks.
 */
package com.welbedex.energymanagement.activity;

import android.app.AlertDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welbedex.energymanagement.R;
import com.welbedex.energymanagement.utils.CommentUtils;
import com.welbedex.energymanagement.utils.T;
import com.welbedex.energymanagement.view.circleprogress.CircleProgressView;
import com.tuya.smart.android.device.api.IHardwareUpdateInfo;
import com.tuya.smart.android.device.bean.HardwareUpgradeBean;
import com.tuya.smart.android.device.bean.UpgradeInfoBean;
import com.tuya.smart.sdk.TuyaDevice;
import com.tuya.smart.sdk.api.IDevListener;
import com.tuya.smart.sdk.api.IFirmwareUpgradeListener;
import com.tuya.smart.sdk.enums.FirmwareUpgradeEnum;

public class TuyaDeviceUpdataActivity extends BasicActivity implements IDevListener, IFirmwareUpgradeListener {
    @BindView(R.id.headerView)
    LinearLayout headerView;
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.ivIcon)
    ImageView ivIcon;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvCurrent)
    TextView tvCurrent;
    @BindView(R.id.tvNewVersion)
    TextView tvNewVersion;
    @BindView(R.id.btnUpdata)
    Button btnUpdata;
    @BindView(R.id.clUpdataInfo)
    ConstraintLayout clUpdataInfo;
    @BindView(R.id.tvInfo)
    TextView tvInfo;
    @BindView(R.id.glBegin)
    Guideline glBegin;
    @BindView(R.id.glEnd)
    Guideline glEnd;

    private String mDevId;
    private TuyaDevice mTuyaDevice;
    /**
     * Status from the last upgrade check, where 0 means already up to date. It stays 0 until a
     * reply arrives, so taps on the button before then do nothing.
     */
    private int upgradeStatus;
    private AlertDialog devConnectdialog;
    /**
     * Created in goNextStep and read by onProgress to show upgrade progress.
     */
    private CircleProgressView mCircleView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tuya_device_updata);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null){
            actionBar.hide();
        }
        ButterKnife.bind(this);
        // Both calls need the bound views, so they follow ButterKnife.bind.
        initViews();
        initIntent();
    }

    private void initIntent() {
        mDevId = getIntent().getStringExtra("devId");
        String name = getIntent().getStringExtra("name");
        tvName.setText(name);
        // initDevice reads mDevId, so it must run after the extra is read.
        initDevice();
    }



    private void initViews() {
        tvTitle.setText("检查固件版本更新");
    }


    private void initDevice() {
        mTuyaDevice = new TuyaDevice(mDevId);
        mTuyaDevice.registerDevListener( this);
        if (mTuyaDevice != null){
            checkUpgradeInfo();
            // Upgrade results go to this activity's onSuccess, onFailure and onProgress.
            mTuyaDevice.setHardwareUpgradeListener(this);
        }
    }


    private void checkUpgradeInfo(){
        mTuyaDevice.getFirmwareUpgradeInfo(new IHardwareUpdateInfo() {
            @Override
            public void onError(String code, String message) {
                // A failed check is shown like an up-to-date device, with both the button and the
                // current-version text hidden.
                T.make("检测失败");
                tvNewVersion.setText("已经是最新版本");
                tvNewVersion.setTextColor(ContextCompat.getColor(TuyaDeviceUpdataActivity.this, R.color.colorWhite));
                CommentUtils.hideAllView(View.GONE,btnUpdata,tvCurrent);
            }

            @Override
            public void onSuccess(HardwareUpgradeBean hardwareUpgradeBean) {
                UpgradeInfoBean dev = hardwareUpgradeBean.getDev();
                if (dev != null) {
                    String currentVersion = "当前版本:" + dev.getCurrentVersion();
                    tvCurrent.setText(currentVersion);
                    upgradeStatus = dev.getUpgradeStatus();
                    // Status 0 hides the button; status 1 shows the new version and the button.
                    // Any other status leaves the views as they were.
                    switch (upgradeStatus) {
                        case 0:
                            tvNewVersion.setText("已经是最新版本");
                            tvNewVersion.setTextColor(ContextCompat.getColor(TuyaDeviceUpdataActivity.this, R.color.colorWhite));
                            CommentUtils.hideAllView(View.GONE,btnUpdata);
                            break;
                        case 1:
                            String version = "最新版本：" + dev.getVersion();
                            tvNewVersion.setText(version);
                            tvNewVersion.setTextColor(ContextCompat.getColor(TuyaDeviceUpdataActivity.this, R.color.color_black_tittle2));
                            CommentUtils.showAllView(btnUpdata);
                            break;

                    }
                }
            }
        });
    }

    /**
     * The device callbacks required by IDevListener do nothing on this screen.
     */
    @Override
    public void onDpUpdate(String devId, String dps) {

    }

    @Override
    public void onRemoved(String devId) {
    }

    @Override
    public void onStatusChanged(String devId, boolean online) {
    }

    @Override
    public void onNetworkStatusChanged(String devId, boolean online) {
    }

    @Override
    public void onDevInfoUpdate(String devId) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mTuyaDevice!=null){
            // Releases the device object created in initDevice.
            mTuyaDevice.onDestroy();
        }
    }

    @OnClick({R.id.ivLeft, R.id.btnUpdata})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.btnUpdata:
                // No upgrade is started while the status is 0.
                if (upgradeStatus != 0){
                    upgradeNow();
                }
                break;
        }
    }

    private void upgradeNow() {
        // The upgrade request goes out first, then the progress dialog is built and shown.
        mTuyaDevice.upgradeFirmware(FirmwareUpgradeEnum.TY_DEV);
        goNextStep();
    }


    public void goNextStep() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // The dialog gets a custom view and cannot be dismissed by back or an outside tap, so
        // Cancel is the only manual way to close it.
        devConnectdialog = builder.create();
        int color = CommentUtils.getColor(this, R.color.colorBlue);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.tuya_dialog_to_connect_device, null);
        Button btnCancel = dialogView.findViewById(R.id.btnCancel);
        mCircleView = dialogView.findViewById(R.id.circleView);
        mCircleView.setValueInterpolator(new LinearInterpolator());
        mCircleView.setBarColor(color);
        mCircleView.setSpinBarColor(color);
        mCircleView.setTextColor(color);
        mCircleView.setUnitColor(color);
        // The rim reuses the bar's blue at alpha 51 of 255, about 20% opacity, as a faint track.
        mCircleView.setRimColor(Color.argb(51, Color.red(color), Color.green(color), Color.blue(color)));
        btnCancel.setOnClickListener(v -> upGradeCancel());
        devConnectdialog.setView(dialogView);
        devConnectdialog.setCancelable(false);
        devConnectdialog.show();
    }


    /**
     * Stops the upgrade, closes the dialog and leaves the screen, in that order.
     */
    private void upGradeCancel(){
        mTuyaDevice.stopHardwareUpgrade();
        devConnectdialog.dismiss();
        finish();
    }


    /**
     * A finished upgrade toasts, closes the dialog and ends the screen.
     */
    @Override
    public void onSuccess(FirmwareUpgradeEnum firmwareUpgradeEnum) {
        T.toast("升级成功");
        devConnectdialog.dismiss();
        finish();
    }

    /**
     * A failure only closes the dialog; the screen stays open with no message, and the button can
     * be tapped again.
     */
    @Override
    public void onFailure(FirmwareUpgradeEnum firmwareUpgradeEnum, String code, String message) {
     devConnectdialog.dismiss();
    }

    /**
     * Each progress value animates the circle linearly, using the interpolator set in goNextStep.
     */
    @Override
    public void onProgress(FirmwareUpgradeEnum firmwareUpgradeEnum, int progress) {
        mCircleView.setValueAnimated(progress);

    }


}
