/*
 * Settings screen for one device. It reads the name, deviceType and devId extras, shows the name
 * as the title, and routes taps to going back, renaming the device or opening its timing screen.
 * startSettingActivity writes the same three extra keys that initIntent reads, so the two must
 * stay in step. After a rename, an EditNameSuccessMsg event replaces the stored name, so the title
 * and later timing launches use the new one.
 */
package com.welbedex.energymanagement.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.app.ActionBar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welbedex.energymanagement.R;
import com.welbedex.energymanagement.msgs.EditNameSuccessMsg;
import com.welbedex.energymanagement.view.AutoFitTextViewTwo;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TuyaDeviceSettingActivity extends BasicActivity {
    private String name;
    private String deviceType;
    private String devId;
    /**
     * These view fields are null until ButterKnife.bind runs in onCreate and must not be used
     * before it.
     */
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.tvDevName)
    TextView tvDevName;
    @BindView(R.id.tvNameValue)
    AutoFitTextViewTwo tvNameValue;
    @BindView(R.id.ivMore1)
    ImageView ivMore1;
    @BindView(R.id.clName)
    ConstraintLayout clName;
    @BindView(R.id.tvTiming)
    TextView tvTiming;
    @BindView(R.id.ivMore2)
    ImageView ivMore2;
    @BindView(R.id.clTiming)
    ConstraintLayout clTiming;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tuya_device_setting);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null){
            actionBar.hide();
        }
        // Binding must come before setViews, since tvTitle is filled in by the bind.
        ButterKnife.bind(this);
        initIntent();
        setViews();

    }

    private void setViews() {
        tvTitle.setText(name);
    }

    private void initIntent() {
        name = getIntent().getStringExtra("name");
        deviceType = getIntent().getStringExtra("deviceType");
        devId = getIntent().getStringExtra("devId");

    }

    /**
     * 开启设置页
     */
    public static void startSettingActivity(Activity activity,String name,String deviceType,String devId){
        // Each argument is stored under the key initIntent reads back. A null argument is read
        // back as null.
        Intent intent = new Intent(activity,TuyaDeviceSettingActivity.class);
        intent.putExtra("name",name);
        intent.putExtra("deviceType",deviceType);
        intent.putExtra("devId",devId);
        activity.startActivity(intent);

    }

    @OnClick({R.id.ivLeft, R.id.clName, R.id.clTiming})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.clName:
                // name here is the current value, which showEditSuccess may already have replaced
                // after an earlier rename.
                EditDevNameActivity.startEditDevNameActivity(1,this,name,deviceType,devId);
                break;
            case R.id.clTiming:
                // The timing screen receives the name under "devName", not "name".
                Intent timingIntent = new Intent(this,DeviceTimingActivity.class);
                timingIntent.putExtra("devId",devId);
                timingIntent.putExtra("devName",name);
                timingIntent.putExtra("deviceType",deviceType);
                startActivity(timingIntent);
                break;
            default:
                break;
        }
    }
    /**
     * Only the stored name and the title change here; tvNameValue is left as it was.
     */
    @Subscribe(threadMode =ThreadMode.MAIN)
    public void showEditSuccess(EditNameSuccessMsg msg){
        name = msg.getName();
        tvTitle.setText(name);
    }


}
