/*
 * Shows the firmware version of the device whose handle arrives in the intent, and lets the user
 * start an upgrade while a progress dialog is shown. onCreate binds the views and reads the
 * intent. onStart registers for kit events on that handle, then asks for a version check and shows
 * the version info the kit already holds. In callback, event 10 reads the version info again and
 * refreshes the screen, and event 11 moves the dialog's progress ring. onStop unregisters, so
 * events reach this screen only between onStart and onStop.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ganide.utils.LogHelp.LogHelp;
import com.ganide.wukit.clibinterface.ClibModuleVersion;
import com.ganide.wukit.kits.WukitEventHandler;
import com.ganide.wukit.support_devs.hi_sets.HiSetsKit;
import com.welbedex.energymanagement.PMApplication;
import com.welbedex.energymanagement.R;
import com.welbedex.energymanagement.utils.CommentUtils;
import com.welbedex.energymanagement.view.circleprogress.CircleProgressView;

public class WukongDeviceUpdataActivity extends BasicActivity implements WukitEventHandler {

    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.ivIcon)
    ImageView ivIcon;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvCurrent)
    TextView tvCurrent;
    @BindView(R.id.tvInfo)
    TextView tvInfo;
    @BindView(R.id.clUpdataInfo)
    ConstraintLayout clUpdataInfo;
    @BindView(R.id.tvNewVersion)
    TextView tvNewVersion;
    @BindView(R.id.btnUpdata)
    Button btnUpdata;
    @BindView(R.id.glBegin)
    Guideline glBegin;
    @BindView(R.id.glEnd)
    Guideline glEnd;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    private AlertDialog devConnectdialog;
    private CircleProgressView mCircleView;
    private HiSetsKit acKit;
    private int handle;
    private String devSn;
    private String devName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wukong_device_updata);
        ActionBar actionBar = getSupportActionBar();
        if (null != actionBar) {
            actionBar.hide();
        }
        ButterKnife.bind(this);
        initViews();
        initIntent();
    }

    private void initIntent() {
        // With no "handle" extra this stays -1, and -1 is then used as is for event registration,
        // the version check and the upgrade.
        handle = getIntent().getIntExtra("handle",-1);
        String name = getIntent().getStringExtra("name");
        tvName.setText(name);
    }

    private void initViews() {
        tvTitle.setText("检查固件版本更新");
    }

    @Override
    protected void onStart() {
        super.onStart();
        registerControl();

    }

    private void registerControl() {
        // Registers for three event ranges on this handle; callback acts only on events 10 and 11,
        // both in the 0–99 range.
        PMApplication.getKit().registerEvent(0, 99, handle, this);
        PMApplication.getKit().registerEvent(400, 499, handle, this);
        PMApplication.getKit().registerEvent(300, 399, handle, this);
        // Runs after all registrations so the event 10 produced by the version check has a
        // registered handler; because this runs from onStart, a check happens each time the screen
        // becomes visible.
        initWukongControl();
    }

    private void initWukongControl() {
        // The cast throws ClassCastException if the application kit is not a HiSetsKit.
        acKit = (HiSetsKit) PMApplication.getKit();
        onClickUpCheck();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Pairs with registerControl in onStart; progress events sent while the screen is stopped
        // are not received, so the ring does not move during that time.
        PMApplication.getKit().unRegisterEvent(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when no upgrade was started; dismissing here stops the dialog outliving its
        // activity window.
        if (devConnectdialog != null) {
            devConnectdialog.dismiss();
        }
    }

    @OnClick({R.id.btnUpdata, R.id.ivLeft})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnUpdata:
                upgradeNow();
                break;
            case R.id.ivLeft:
                finish();
                break;
        }
    }


    private void upgradeNow() {
        // Starts the upgrade with the argument "tmp"; the progress dialog opens right after this
        // call, whatever the upgrade call returns.
        PMApplication.getKit().update(handle,"tmp");
        goNextStep();
    }

    /**
     * Each call builds a new dialog and replaces devConnectdialog and mCircleView. It is not
     * cancelable, so back and outside touches do not close it; only the Cancel button does, and
     * that also finishes the activity.
     */
    public void goNextStep() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        devConnectdialog = builder.create();

        //获取颜色
        int color = CommentUtils.getColor(this, R.color.colorBlue);
        //获取布局
        View view = LayoutInflater.from(this).inflate(R.layout.tuya_dialog_to_connect_device, null);
        Button btnCancel = view.findViewById(R.id.btnCancel);
        mCircleView = view.findViewById(R.id.circleView);

        //设置属性
        mCircleView.setValueInterpolator(new LinearInterpolator());
        mCircleView.setBarColor(color);
        mCircleView.setSpinBarColor(color);
        mCircleView.setTextColor(color);
        mCircleView.setUnitColor(color);
        // The rim uses the bar colour at alpha 51 of 255, about 20% opacity.
        mCircleView.setRimColor(Color.argb(51, Color.red(color), Color.green(color), Color.blue(color)));

        btnCancel.setOnClickListener(view1 -> upGradeCancel());


        devConnectdialog.setView(view);
        devConnectdialog.setCancelable(false);
        devConnectdialog.show();
    }

    private void upGradeCancel() {
        devConnectdialog.dismiss();
        finish();
    }


    @Override
    public void callback(int skdEvent, int obj_handle, int err_no) {
        LogHelp.logDebug("xxxddd control event " + skdEvent);
        switch (skdEvent) {
            case 10://版本检查
                // Reads the info for the handle carried by the event, not the stored handle field.
                ClibModuleVersion versionInfo = PMApplication.getKit().getVersionInfo(obj_handle);
                checkUpgradeInfo(versionInfo);
                break;
            case 11://升级状态
                // A screen made anew during an upgrade has no progress dialog.
                if (mCircleView != null) {
                    // err_no is passed directly as the ring's value; with the linear interpolator
                    // set in goNextStep, the ring animates from its last value to this one.
                    mCircleView.setValueAnimated(err_no);
                }
                break;

        }

    }

    /**
     * Null info leaves the views unchanged. Any non-null info shows soft_version. With a newer
     * upgrade_version it shows that version and the upgrade button; without one it shows the fixed
     * latest-version text and hides the button.
     */
    private void checkUpgradeInfo(ClibModuleVersion versionInfo) {

        if (versionInfo != null) {
            String currentVereion = "当前版本:" + versionInfo.soft_version;
            tvCurrent.setText(currentVereion);
            if (versionInfo.upgrade_version != null) {
                tvNewVersion.setText("最新版本：" + versionInfo.upgrade_version);
                tvNewVersion.setTextColor(ContextCompat.getColor(this, R.color.color_black_tittle2));
                CommentUtils.showAllView(btnUpdata);
                return;
            }
            String latestVersion = "已经是最新版本";
            tvNewVersion.setText(latestVersion);
            tvNewVersion.setTextColor(ContextCompat.getColor(this, R.color.colorWhite));
            CommentUtils.hideAllView(View.GONE, btnUpdata);
        }
    }

    /**
     * The info read right after versionCheck is whatever the kit holds at that moment; when event
     * 10 arrives, callback reads the info again and refreshes the views.
     */
    public void onClickUpCheck() {
        PMApplication.getKit().versionCheck(handle, 1);
        ClibModuleVersion versionInfo = PMApplication.getKit().getVersionInfo(handle);
        checkUpgradeInfo(versionInfo);
    }

}
