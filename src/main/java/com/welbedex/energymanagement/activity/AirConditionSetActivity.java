/*
 * Shows a settings screen for one device whose SDK handle, name and serial number arrive in the
 * launching intent. onCreate fills the static labels. onStart registers this screen for SDK events
 * on that handle, sets up the kit and shows the current power state; onStop unregisters. Clicks
 * open the rename, remote reset, re-pairing, firmware update and timing screens, toggle power
 * through the kit, or ask to confirm a server-side delete. The rename result and delete outcome
 * come back through onActivityResult and a DeleteDeviceMsg subscriber.
 */
package com.welbedex.energymanagement.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.support.v7.app.ActionBar;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ganide.wukit.clibinterface.ClibAirPlugInfo;
import com.ganide.wukit.kits.WukitEventHandler;
import com.ganide.wukit.support_devs.hi_sets.HiSetsKit;
import com.welbedex.energymanagement.PMApplication;
import com.welbedex.energymanagement.R;
import com.welbedex.energymanagement.constant.DeviceConstant;
import com.welbedex.energymanagement.msgs.DeleteDeviceMsg;
import com.welbedex.energymanagement.utils.InternetUtils;
import com.welbedex.energymanagement.utils.T;
import com.mylhyl.circledialog.CircleDialog;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the SDK event handler so the kit can push device-state and control-result events into
 * callback while registered.
 */
public class AirConditionSetActivity extends BasicActivity implements WukitEventHandler{
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvNameValue)
    TextView tvNameValue;
    @BindView(R.id.ivMore11)
    ImageView ivMore11;
    @BindView(R.id.clName)
    ConstraintLayout clName;
    @BindView(R.id.CheckUpdata)
    TextView CheckUpdata;
    @BindView(R.id.tvCheckUpdata)
    TextView tvCheckUpdata;
    @BindView(R.id.ivMore2)
    ImageView ivMore2;
    @BindView(R.id.clCheckUpdata)
    ConstraintLayout clCheckUpdata;
    @BindView(R.id.tvTiming)
    ImageView tvTiming;
    @BindView(R.id.tvTimingText)
    TextView tvTimingText;
    @BindView(R.id.tvTimingValue)
    TextView tvTimingValue;
    @BindView(R.id.ivMore3)
    ImageView ivMore3;
    @BindView(R.id.clTiming)
    ConstraintLayout clTiming;
    @BindView(R.id.tvControl)
    ImageView tvControl;
    @BindView(R.id.tvControlText)
    TextView tvControlText;
    @BindView(R.id.tvControlValue)
    TextView tvControlValue;
    @BindView(R.id.ivMore4)
    ImageView ivMore4;
    @BindView(R.id.clControl)
    ConstraintLayout clControl;
    @BindView(R.id.tvSn)
    TextView tvSn;
    @BindView(R.id.tvSnValue)
    TextView tvSnValue;
    @BindView(R.id.ivMore6)
    ImageView ivMore6;
    @BindView(R.id.clSn)
    ConstraintLayout clSn;
    @BindView(R.id.tvStatus)
    TextView tvStatus;
    @BindView(R.id.tvStatusValue)
    TextView tvStatusValue;
    @BindView(R.id.ivStatus)
    ImageView ivStatus;
    @BindView(R.id.clStatus)
    ConstraintLayout clStatus;
    @BindView(R.id.guideLeft15)
    Guideline guideLeft15;
    @BindView(R.id.guideRight15)
    Guideline guideRight15;
    @BindView(R.id.tvCurve)
    TextView tvCurve;
    @BindView(R.id.tvCurveValue)
    TextView tvCurveValue;
    @BindView(R.id.ivMore7)
    ImageView ivMore7;
    @BindView(R.id.clcurve)
    ConstraintLayout clcurve;
    @BindView(R.id.tvTemp)
    TextView tvTemp;
    @BindView(R.id.tvTempValue)
    TextView tvTempValue;
    @BindView(R.id.ivMore8)
    ImageView ivMore8;
    @BindView(R.id.clTemp)
    ConstraintLayout clTemp;
    @BindView(R.id.tvRegion)
    TextView tvRegion;
    @BindView(R.id.tvRegionValue)
    TextView tvRegionValue;
    @BindView(R.id.ivMore9)
    ImageView ivMore9;
    @BindView(R.id.cl_region)
    ConstraintLayout clRegion;
    @BindView(R.id.tvDelete)
    TextView tvDelete;
    @BindView(R.id.v1)
    View v1;
    @BindView(R.id.v2)
    View v2;
    @BindView(R.id.v3)
    View v3;
    @BindView(R.id.v4)
    View v4;
    @BindView(R.id.v5)
    View v5;
    @BindView(R.id.v6)
    View v6;
    @BindView(R.id.v7)
    View v7;
    @BindView(R.id.v8)
    View v8;
    @BindView(R.id.v9)
    View v9;
    @BindView(R.id.rlMore2)
    RelativeLayout rlMore2;
    @BindView(R.id.rlMore3)
    RelativeLayout rlMore3;
    @BindView(R.id.rlMore4)
    RelativeLayout rlMore4;
    @BindView(R.id.rlMore6)
    RelativeLayout rlMore6;
    @BindView(R.id.rlMore7)
    RelativeLayout rlMore7;
    @BindView(R.id.rlMore8)
    RelativeLayout rlMore8;
    @BindView(R.id.rlMore9)
    RelativeLayout rlMore9;
    @BindView(R.id.rlMore11)
    RelativeLayout rlMore11;

    /**
     * Defaults to -1 when the intent has no "handle" extra; every kit call and event registration
     * here uses this value.
     */
    private int handle;
    private String devName;
    private String devSn;
    /**
     * Null until the first onStart runs registerControl, so kit calls made before then would fail
     * on a null reference.
     */
    private HiSetsKit acKit;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_air_condition_set);
        ButterKnife.bind(this);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.hide();
        }

        // initIntent must run before initViews, which puts the intent's name and serial number
        // into the labels.
        initheadView();
        initIntent();
        initViews();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // registerControl assigns acKit, so it has to come before refreshDesc, which reads from
        // it.
        registerControl();
        refreshDesc();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops events while the screen is not visible; the next onStart registers again and
        // refreshes the power state.
        PMApplication.getKit().unRegisterEvent(this);
    }
    private void registerControl() {
        // Three event ranges for this handle: 0 to 99, 300 to 399 and 400 to 499. These cover the
        // events callback reacts to, for example 4 in the first range and 401 and 402 in the last.
        PMApplication.getKit().registerEvent(0, 99, handle, this);
        PMApplication.getKit().registerEvent(400, 499, handle, this);
        PMApplication.getKit().registerEvent(300, 399, handle, this);
        initWukongControl();
    }

    /**
     * 初始化悟空插座
     */
    private void initWukongControl() {
        // The cast assumes the application's kit is a HiSetsKit; any other kit type throws
        // ClassCastException at this line.
        acKit = (HiSetsKit) PMApplication.getKit();
    }
    private void initViews( ) {
        tvNameValue.setText(devName);
        tvSnValue.setText(devSn);
    }

    private void initIntent() {
        // Missing name or serial extras stay null, and the labels and child screens then get null.
        handle = getIntent().getIntExtra("handle", -1);
        devName = getIntent().getStringExtra("devName");
        devSn = getIntent().getStringExtra("devSn");

    }

    private void initheadView( ) {
        tvTitle.setText("功能设置");
    }



    /**
     * One handler for all listed ids; any other click that reaches it falls through the switch and
     * does nothing.
     */
    @OnClick({R.id.clName,  R.id.ivLeft, R.id.clControl, R.id.tvDelete,R.id.clRenewConnet,R.id.ivStatus, R.id.clTiming, R.id.clCheckUpdata})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.clName:
                // The rename screen gets the current name and serial, and the edited name comes
                // back through onActivityResult.
                Intent intent = new Intent(this, WkDevEditNameActivity.class);
                intent.putExtra("handle",handle);
                intent.putExtra("name",devName);
                intent.putExtra("devSn",devSn);
                intent.putExtra("deviceType", "wukong");
                // This request code is what onActivityResult checks before taking the new name.
                startActivityForResult(intent, WkDevEditNameActivity.REQUEST_EDIT_DEVICE_NAME);
                break;
            case R.id.clRenewConnet:
                // Opens the pairing flow for the air-condition device type in renew mode, as set
                // in wukongDeviceConnet.
                wukongDeviceConnet(DeviceConstant.AIR_CONDITION);
                break;
            case R.id.ivLeft:
                finish();
                break;
            case R.id.clControl:
                //重置
                Intent intent1 = new Intent(this, ResetRemoteActivity.class);
                // The reset screen gets only the SDK handle, not the name or serial.
                intent1.putExtra("handle",handle);
                startActivity(intent1);
                break;
            case R.id.ivStatus:
                // Toggles the device's power and does not change the label here; the label is
                // refreshed when callback receives event 4.
                onClickPower();
                break;
            case R.id.clCheckUpdata:
                Intent intent3 = new Intent(this, WukongDeviceUpdataActivity.class);
                intent3.putExtra("handle",handle);
                intent3.putExtra("name",devName);
                intent3.putExtra("devSn",devSn);
                startActivity(intent3);
                break;
            case R.id.clTiming:
                Intent intent2 = new Intent(this, DeviceTimingActivity.class);
                intent2.putExtra("devName",devName);
                // The timing screen gets the serial number under the key "devId".
                intent2.putExtra("devId",devSn);
                intent2.putExtra("deviceType", "wukong");
                startActivity(intent2);
                break;
            case R.id.tvDelete:
                //删除设备
                deleteAirconditionServer();
                break;
        }

    }
    /**
     * 跳转到一连
     *
     * @param deviceType device type
     */
    private void wukongDeviceConnet(int deviceType) {
        // isRenew true tells the pairing screen that this is a re-connection of an existing
        // device.
        Intent intent = new Intent(this, AddWukongDeviceECActivity.class);
        intent.putExtra("type", deviceType);
        intent.putExtra("isRenew",true);
        startActivity(intent);
    }

    private void deleteAirconditionSdk() {
        new CircleDialog.Builder()
                .setWidth(0.75f)
                .setTitle("警告")
                .setText("确认删除")
                .setGravity(Gravity.CENTER)
                .setPositive("确定", v -> PMApplication.getKit().delDev(handle))
                .setNegative("取消", null)
                .show(getSupportFragmentManager());
    }
    /**
     * Opens a confirmation dialog 75% of the screen wide; only the positive button starts the
     * server delete by serial number, and the negative button just closes it.
     */
    private void deleteAirconditionServer() {
        new CircleDialog.Builder()
                .setWidth(0.75f)
                .setTitle("警告")
                .setText("确认删除")
                .setGravity(Gravity.CENTER)
                .setPositive("确定", v -> InternetUtils.deleteDevice("wukong",devSn))
                .setNegative("取消", null)
                .show(getSupportFragmentManager());
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showAirList(DeleteDeviceMsg msg) {
        // Only code "0" closes the screen; the message text is shown whatever the code, so a
        // failure keeps the screen open and shows why.
        if ("0".equals(msg.code)){
            finish();
        }
        T.make(msg.data);
    }
    public void onClickPower() {
        // When the kit has no info for the handle, nothing is sent. Otherwise it sends the
        // opposite of the current state: a device reported on gets acSetPower(handle, false).
        ClibAirPlugInfo info = acKit.acGetInfo(handle);
        if (info != null) {
            acKit.acSetPower(handle,!info.air_work_stat.onoff);
        }
    }

    @Override
    public void callback(int evt, int obj_handle, int result) {
        // Other event numbers within the registered ranges are ignored.
        switch (evt) {
            // device state changed
            case 4:
                refreshDesc();
                break;
            // control succeeded
            case 401:
                T.make("控制成功");
                break;
            // control failed
            case 402:
                T.make("控制失败");
                break;
        }
    }
    private void refreshDesc() {
        // A null info result leaves the previous label and icon as they were.
        ClibAirPlugInfo info = acKit.acGetInfo(handle);
        if (info != null) {
            powerDesc(info.air_work_stat.onoff);
        }
    }
    private void powerDesc(boolean onoff) {
        // true shows the "on" text and switch_on icon; false shows the "off" text and switch_off
        // icon.
        if (onoff) {
            tvStatusValue.setText("已开启");
            ivStatus.setImageResource(R.mipmap.switch_on);
        } else {
            tvStatusValue.setText("已关闭");
            ivStatus.setImageResource(R.mipmap.switch_off);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The new name shows on the label and goes to the screens opened from here.
        if (resultCode == RESULT_OK){
            if (requestCode==WkDevEditNameActivity.REQUEST_EDIT_DEVICE_NAME){
                if (data!=null){
                    String reName = data.getStringExtra("reName");
                    // devName is updated as well as the label, so later rename, update and timing
                    // screens get the new name.
                    devName = reName;
                    tvNameValue.setText(reName);
                }
            }

        }
    }
}
