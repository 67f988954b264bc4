/*
 * Edits one timed on/off task for a device. onCreate reads the device and, when editing, the
 * existing task from the intent extras, then fills the rows. Each row click opens a picker or the
 * repeat screen, which write into the fields key, cValue, loopType and loopValue. Saving sends
 * those fields through InternetUtils as an add or an edit, and deleting sends a delete request;
 * the time, though, is read back from its text view at save time. Results arrive as bus messages
 * on the main thread: each closes the screen when its code is "0" and toasts its message in every
 * case.
 */
package com.welbedex.energymanagement.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.app.ActionBar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.welbedex.energymanagement.R;
import com.welbedex.energymanagement.msgs.UpdataTimingMsg;
import com.welbedex.energymanagement.msgs.addTimingMsg;
import com.welbedex.energymanagement.msgs.deleteTimingMsg;
import com.welbedex.energymanagement.utils.CommentUtils;
import com.welbedex.energymanagement.utils.InternetUtils;
import com.welbedex.energymanagement.utils.SmartHomeUtil;
import com.welbedex.energymanagement.utils.SmartTaskEnum;
import com.welbedex.energymanagement.utils.T;
import com.welbedex.energymanagement.view.AutoFitTextViewTwo;
import com.mylhyl.circledialog.CircleDialog;

import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SwitchDetailActivity extends BasicActivity {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.headerView)
    LinearLayout headerView;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvTimeValue)
    AutoFitTextViewTwo tvTimeValue;
    @BindView(R.id.ivMore1)
    ImageView ivMore1;
    @BindView(R.id.clTime)
    ConstraintLayout clTime;
    @BindView(R.id.tvRepeat)
    TextView tvRepeat;
    @BindView(R.id.tvRepeatValue)
    AutoFitTextViewTwo tvRepeatValue;
    @BindView(R.id.ivMore2)
    ImageView ivMore2;
    @BindView(R.id.clRepeat)
    ConstraintLayout clRepeat;
    @BindView(R.id.tvOnOff)
    TextView tvOnOff;
    @BindView(R.id.tvOnOffValue)
    AutoFitTextViewTwo tvOnOffValue;
    @BindView(R.id.ivMore3)
    ImageView ivMore3;
    @BindView(R.id.clOnOff)
    ConstraintLayout clOnOff;
    @BindView(R.id.tvTemp)
    TextView tvTemp;
    @BindView(R.id.tvTempValue)
    AutoFitTextViewTwo tvTempValue;
    @BindView(R.id.ivMore4)
    ImageView ivMore4;
    @BindView(R.id.clTemp)
    ConstraintLayout clTemp;
    @BindView(R.id.tvDelete)
    TextView tvDelete;

    /**
     * Passed to the repeat screen and replaced by its result; true from the start when an existing
     * task is being edited.
     */
    private boolean isSelected = false;

    private String deviceType;
    private String mDevId;
    private String name;
    private String[] onOffArray;
    private String[] weeks;
    private String[] themostTemps;
    private String[] airconditionTemps;
    /**
     * Read only for devices of type "switch"; for other types it stays null and is passed as null
     * to addDevTiming.
     */
    private String road;
    /**
     * Matched in onActivityResult to recognise the repeat screen's reply.
     */
    public static final int REQUEST_SET_REPEAT_CODE = 10000;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_switch_detail);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
        // Views must be bound before initViews writes text into them.
        ButterKnife.bind(this);
        // Must run before initViews, which reads deviceType, isTimeSet and the task fields set
        // here.
        initIntent();
        initResource();
        initViews();
    }

    /**
     * Builds the option lists for the on/off, weekday and temperature pickers.
     */
    private void initResource() {
        onOffArray = new String[]{
                "开启", "关闭"
        };
        weeks = getResources().getStringArray(R.array.weeks);
        // thermostat: 5.0 to 40.0 in steps of 0.5
        double temp = 5;
        // 71 entries, because 5.0 plus 70 steps of 0.5 ends at 40.0; String.valueOf yields strings
        // such as "5.0" and "5.5".
        themostTemps = new String[71];
        for (int i = 0; i < 71; i++) {
            themostTemps[i] = String.valueOf(temp);
            temp += 0.5;
        }

        // air conditioner: 16.0 to 30.0 in steps of 1
        airconditionTemps = new String[15];
        // 15 entries run from 16 to 30, and each prints with a trailing ".0", for example "16.0".
        temp = 16;
        for (int i = 0; i < 15; i++) {
            airconditionTemps[i] = String.valueOf(temp);
            temp += 1;
        }
    }

    /**
     * State of the task being edited or built: cid identifies it for delete and edit, key holds
     * the action ("set", "open" or "shut"), and cValue holds the bare temperature string.
     */
    private int cid;
    private String timeValue;
    private String key;
    private String cValue;
    private int loopType;
    private String loopValue;
    private boolean isTimeSet;

    /**
     * devType must be present, because it is compared with equals. The task fields are read only
     * when isTimeSet; for a new task cid and loopType stay 0 and the strings stay null until the
     * pickers fill them.
     */
    private void initIntent() {
        Bundle extras = getIntent().getExtras();
        mDevId = extras.getString("devId");
        deviceType = extras.getString("devType");
        name = extras.getString("name");
        isTimeSet = extras.getBoolean("isTimeSet");
        if (deviceType.equals("switch")) {
            road = extras.getString("road");
        }
        if (isTimeSet) {
            isSelected = true;
            cid = extras.getInt("cid");
            timeValue = extras.getString("timeValue");
            key = extras.getString("key");
            loopType = extras.getInt("loopType");
            loopValue = extras.getString("loopValue");
            cValue = extras.getString("cValue");
        }
    }

    /**
     * The temperature row starts hidden and is shown only when editing a "set" task on a
     * thermostat or wukong device. The delete button appears only when editing a device whose type
     * is not "switch".
     */
    private void initViews() {
        tvTitle.setText(name);
        tvRight.setText("保存");
        CommentUtils.hideAllView(View.GONE, clTemp);
        if (isTimeSet) {
            tvTimeValue.setText(timeValue);
            String onOff;
            // "set" and "open" both show the first on/off label; any other key shows the second.
            if (key.equals("set")) {
                onOff = onOffArray[0];
                if ("thermostat".equals(deviceType) || "wukong".equals(deviceType)) {
                    CommentUtils.showAllView(clTemp);
                    tvTempValue.setText(String.format("%1$s°", cValue));
                }
            } else if (key.equals("open")) {
                onOff = onOffArray[0];
            } else {
                onOff = onOffArray[1];
            }
            tvOnOffValue.setText(onOff);
            setRepeatUI();
        }
        if (!deviceType.equals("switch") && isTimeSet) {
            CommentUtils.showAllView(tvDelete);
        } else {
            CommentUtils.hideAllView(View.GONE, tvDelete);
        }
    }

    /**
     * Turns loopType and loopValue into the repeat row's text. -1 and 0 each map to a fixed label,
     * and 0 shares its label with an all-'1' loopValue. Otherwise each '1' at position i adds
     * weeks[i]: "0100010" gives weeks[1] and weeks[5], joined by a comma.
     */
    private void setRepeatUI() {
        StringBuilder loopStyle = new StringBuilder();
        if (loopType == -1) {
            loopStyle = new StringBuilder("单次");
        } else if (loopType == 0) {
            loopStyle = new StringBuilder("每天");
        } else {
            if (loopValue.equals("1111111")) {
                loopStyle = new StringBuilder("每天");
            } else {
                char[] chars = loopValue.toCharArray();
                for (int i = 0; i < chars.length; i++) {
                    String weekStr = String.valueOf(chars[i]);
                    if (weekStr.equals("1")) {
                        loopStyle.append(weeks[i]).append(",");
                    }
                }
            }
        }
        String cycleDay = loopStyle.toString();
        // Only the weekday branch leaves a trailing comma; the fixed labels pass through
        // unchanged.
        if (cycleDay.endsWith(",")) {
            cycleDay = cycleDay.substring(0, cycleDay.length() - 1);
        }
        tvRepeatValue.setText(cycleDay);
    }

    /**
     * Routes every clickable row and button, as wired by the view binding, to its action.
     */
    @OnClick({R.id.tvDelete, R.id.tvRight, R.id.ivLeft, R.id.clRepeat, R.id.clTemp, R.id.clOnOff, R.id.clTime})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvDelete:
                deleteTiming();
                break;
            case R.id.clTemp:
                selectTemp();
                break;
            case R.id.ivLeft:
                finish();
                break;
            case R.id.clOnOff:
                setOnOff();
                break;
            case R.id.clRepeat:
                toSetRepeat();
                break;
            case R.id.tvRight:
                // Saving edits the existing task when the screen was opened with one, and creates
                // a new task otherwise.
                if (isTimeSet) {
                    editTiming();
                } else {
                    addTiming();
                }
                break;
            case R.id.clTime:
                selectTime();
                break;
            default:
                break;
        }
    }

    /**
     * Offers the air conditioner list (16 to 30) for wukong devices and the thermostat list (5 to
     * 40) for every other type.
     */
    private void selectTemp() {
        final List<String> list;
        if (deviceType.equals("wukong")) {
            list = Arrays.asList(airconditionTemps);
        } else {
            list = Arrays.asList(themostTemps);
        }
        OptionsPickerView<String> pvOptions;
        pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // The row shows the value with ℃, but cValue keeps only the bare string, such as
                // "25.0", which is what the save requests send.
                String tx = list.get(options1) + "℃";
                tvTempValue.setText(tx);
                cValue = list.get(options1);
            }
        })
                .setTitleText("设置温度")
                .setTitleBgColor(0xFF032D3A)
                .setTitleColor(Color.WHITE)
                .setSubmitColor(Color.WHITE)
                .setCancelColor(0xFF058EF0)
                .setBgColor(0xFF032D3A)
                .setTitleSize(22)
                .setLabels("℃", "", "")
                .setTextColorCenter(Color.WHITE)
                .build();
        pvOptions.setPicker(list);
        pvOptions.show();
    }

    /**
     * Asks for confirmation first; only the positive button sends the delete request, which
     * identifies the task by cid.
     */
    private void deleteTiming() {
        new CircleDialog.Builder()
                .setWidth(0.75f)
                .setTitle("警告")
                .setText("确认删除")
                .setGravity(Gravity.CENTER)
                .setPositive("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        InternetUtils.deleteDevTiming(SmartHomeUtil.getUserId(SwitchDetailActivity.this), mDevId,
                                SmartTaskEnum.DELETESMARTTASK.getValue(), cid, String.valueOf(getLanguage()));
                    }
                })
                .setNegative("取消", null)
                .show(getSupportFragmentManager());
    }

    /**
     * Delete result: code "0" closes the screen; the server message is toasted either way.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void deleteTiming(deleteTimingMsg timingEvent) {
        if ("0".equals(timingEvent.code)) {
            finish();
        }
        T.make(timingEvent.datamsg);
    }

    /**
     * Lets the user pick on or off and records the matching action in key.
     */
    private void setOnOff() {
        final List<String> list = Arrays.asList(onOffArray);
        OptionsPickerView<String> pvOptions;
        pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                String tx = list.get(options1);
                switch (tx) {
                    case "开启":
                        key = "open";
                        tvOnOffValue.setText(onOffArray[0]);
                        // Thermostat and wukong devices use "set" instead of "open", so a
                        // temperature goes with the action, and their temperature row is shown.
                        if (deviceType.equals("thermostat") || deviceType.equals("wukong")) {
                            CommentUtils.showAllView(clTemp);
                            key = "set";
                        }
                        break;
                    case "关闭":
                        key = "shut";
                        tvOnOffValue.setText(onOffArray[1]);
                        // Choosing off hides the temperature row, although cValue keeps whatever
                        // was picked earlier.
                        if (deviceType.equals("thermostat") || deviceType.equals("wukong")) {
                            CommentUtils.hideAllView(View.GONE, clTemp);
                        }
                        break;
                }
            }
        })
                .setTitleText("设置开关")
                .setTitleBgColor(0xFF032D3A)
                .setTitleColor(Color.WHITE)
                .setSubmitColor(Color.WHITE)
                .setCancelColor(0xFF058EF0)
                .setBgColor(0xFF032D3A)
                .setTitleSize(22)
                .setTextColorCenter(Color.WHITE)
                .build();
        pvOptions.setPicker(list);
        pvOptions.show();
    }

    /**
     * Opens the repeat screen with the current choice; the reply comes back in onActivityResult
     * under REQUEST_SET_REPEAT_CODE.
     */
    private void toSetRepeat() {
        Intent intent = new Intent(this, RePeatActivity.class);
        intent.putExtra("isSelected", isSelected);
        intent.putExtra("loopType", loopType);
        intent.putExtra("loopValue", loopValue);
        startActivityForResult(intent, REQUEST_SET_REPEAT_CODE);
    }


    /**
     * The chosen time is written straight into tvTimeValue, which addTiming and editTiming read
     * back.
     */
    private void selectTime() {
        CommentUtils.showTimePickView(this, tvTimeValue);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_SET_REPEAT_CODE:
                    this.isSelected = data.getBooleanExtra("isSelected", false);
                    // When the reply's isSelected is false, the earlier loopType, loopValue and
                    // repeat text are kept. A missing loopType extra falls back to -1.
                    if (isSelected) {
                        this.loopType = data.getIntExtra("loopType", -1);
                        this.loopValue = data.getStringExtra("loopValue");
                        setRepeatUI();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Checks, in order, the time, repeat and on/off rows, stopping with a toast at the first empty
     * one. The repeat row stays empty for a new task until the repeat screen returns a selection.
     * A temperature is required only for a "set" action on a thermostat or wukong device.
     */
    private void addTiming() {
        timeValue = tvTimeValue.getText().toString().trim();
        if (TextUtils.isEmpty(timeValue)) {
            T.make("未选择开始时间");
            return;
        }
        String timeRepeatValue = tvRepeatValue.getText().toString().trim();
        if (TextUtils.isEmpty(timeRepeatValue)) {
            T.make("未选择定时次数");
            return;
        }
        String onOffValue = tvOnOffValue.getText().toString().trim();
        if (TextUtils.isEmpty(onOffValue)) {
            T.make("未设置设备状态");
            return;
        }
        String tempValue = tvTempValue.getText().toString().trim();
        if (("thermostat".equals(deviceType) || "wukong".equals(deviceType)) && "set".equals(key)) {
            if (TextUtils.isEmpty(tempValue)) {
                T.make("未设置温度");
                return;
            }
        }
        // The request carries the fields loopType, loopValue, key and cValue rather than the row
        // texts checked above; only timeValue comes from its row.
        InternetUtils.addDevTiming(SmartHomeUtil.getUserId(this), mDevId, deviceType, loopType, loopValue, key, cValue,
                timeValue, SmartTaskEnum.ADDTIMGTASK.getValue(), String.valueOf(getLanguage()), road);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addTiming(addTimingMsg addtimingEvent) {
        if ("0".equals(addtimingEvent.code)) {
            finish();
        }
        T.make(addtimingEvent.datamsg);
    }

    /**
     * Sends the update by cid, without the checks that addTiming makes, using the time text
     * exactly as displayed.
     */
    private void editTiming() {
        timeValue = tvTimeValue.getText().toString();
        InternetUtils.editDevTiming(String.valueOf(cid), 0, loopType, loopValue, key, cValue,
                timeValue, SmartTaskEnum.UPDATESMARTASK.getValue(), String.valueOf(getLanguage()));
    }

    /**
     * Update result: code "0" closes the screen; the message is toasted in every case.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updataTiming(UpdataTimingMsg timingEvent) {
        if ("0".equals(timingEvent.code)) {
            finish();
        }
        T.make(timingEvent.datamsg);
    }

}
