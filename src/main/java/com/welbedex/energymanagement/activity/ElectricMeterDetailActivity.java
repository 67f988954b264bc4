/*
 * Shows one electric meter's details and a line chart of one measured quantity for one day, and
 * lets the user switch the quantity and the day. Device fields come from the launching Intent and
 * fill the header views. Two pieces of shared state, info (which quantity, 0 to 10) and time (the
 * day as yyyy-MM-dd), are set by the tabs, the parameter popup and the date controls, and each
 * change calls getData. Replies arrive as bus events: showChart picks the list and labels for the
 * current info, and showChart1 builds one or three series. Edit and delete events from other
 * screens update or close this one.
 */
package com.welbedex.energymanagement.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.app.ActionBar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.welbedex.energymanagement.R;
import com.welbedex.energymanagement.msgs.DeleteDeviceMsg;
import com.welbedex.energymanagement.msgs.ElectricMeterEditSucessMsg;
import com.welbedex.energymanagement.msgs.MeterRunningDataMsg;
import com.welbedex.energymanagement.utils.ChartUtil;
import com.welbedex.energymanagement.utils.CommentUtils;
import com.welbedex.energymanagement.utils.InternetUtils;
import com.welbedex.energymanagement.utils.Mydialog;
import com.welbedex.energymanagement.utils.T;
import com.welbedex.energymanagement.view.CommonPopupWindow;
import com.welbedex.energymanagement.view.MyMarkerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ElectricMeterDetailActivity extends BasicActivity {


    @BindView(R.id.electric_detail_back)
    ImageView electricDetailBack;
    @BindView(R.id.electric_meter_set)
    TextView electricMeterSet;
    @BindView(R.id.dev_name)
    TextView tvDevName;
    @BindView(R.id.iv_online_status)
    ImageView ivOnlineStatus;
    @BindView(R.id.tv_online_status)
    TextView tvOnlineStatus;
    @BindView(R.id.running_status)
    TextView runningStatus;
    @BindView(R.id.tv_acpower)
    TextView tvAcpower;
    @BindView(R.id.tv_phase)
    TextView tvPhase;
    @BindView(R.id.sn)
    TextView tvsn;
    @BindView(R.id.area_name)
    TextView tvAreaName;
    @BindView(R.id.consume_cate)
    TextView tvConsumeCate;
    @BindView(R.id.list_params)
    LinearLayout listParams;
    @BindView(R.id.rl_more_params)
    RelativeLayout rlMoreParams;
    @BindView(R.id.chart_name1)
    TextView chartName1;
    @BindView(R.id.chart_name2)
    TextView chartName2;
    @BindView(R.id.chart_name3)
    TextView chartName3;
    @BindView(R.id.tabs)
    TabLayout tabs;
    @BindView(R.id.unit)
    TextView tvUnit;
    @BindView(R.id.time_last)
    ImageView timeMinus;
    @BindView(R.id.time_picker_01)
    TextView timePicker01;
    @BindView(R.id.time_next)
    ImageView timeAdd;
    @BindView(R.id.line_chart)
    LineChart chart_1;
    /**
     * Device values read once in initIntent; devName, devArea and devPath are also replaced by
     * updataDevice and are forwarded to the settings screen.
     */
    private String devName;
    private String devAtype;
    private String devClassify;
    private int devAcpower;
    private int devOnline;
    private String devArea;
    private String devSn;
    private String devPath;
    private String devtype;
    /**
     * Built on the first tap of the more-parameters row and reused after that, so its click
     * listeners are attached only once.
     */
    private CommonPopupWindow paramsWindow;
    /**
     * Index of the quantity shown, 0 to 10; it is sent as the query argument in getData and is
     * also read by showChart and showChart1 to choose the list, the labels and the series.
     */
    private int info = 0;
    /**
     * Day being shown, always in yyyy-MM-dd form, because plusDate and minusDate split its digits
     * by position and compare it to nowTime as a string.
     */
    private String time = "";
    /**
     * Today in yyyy-MM-dd, captured once in onCreate; the next-day control is disabled whenever
     * time equals it.
     */
    private String nowTime = "";
    /**
     * Tab and popup labels, indexed 0 to 10 in the same order as the info codes; showpop uses
     * indices 4 to 10 and setTabLayout uses indices 0 to 3 for its fixed tabs.
     */
    private String[] params;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_electric_meter_detail);
        ButterKnife.bind(this);
        //隐藏顶部actionabar 布局
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
        // initIntent must run before initViews, which writes the Intent values into the views, and
        // initeResours must run before the popup or setTabLayout read params.
        initIntent();
        initeResours();
        initViews();
        initListeners();
        // Start on today; nowTime and time use the same pattern so that the equality checks in the
        // date methods can match.
        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", getResources().getConfiguration().locale);
        nowTime = sdf.format(date);
        time = nowTime;
        timePicker01.setText(time);

        // First request goes out with info 0 and today's date, matching the labels set in
        // initViews.
        getData();
    }

    private void initeResours() {
        // Order matters: position k holds the label for info code k, and the popup and tab code
        // pick labels by these indices.
        params = new String[]{
                getString(R.string.all_energy_used), getString(R.string.voltage),
                getString(R.string.electricity), getString(R.string.line_votalge),
                getString(R.string.power_factor), getString(R.string.active_power),
                getString(R.string.reactive_power), getString(R.string.active_power_all),
                getString(R.string.reactive_power_all), getString(R.string.active_ele),
                getString(R.string.reactive_ele)};
    }

    private void getData() {
        // Sends the serial number with the current info and time, so both fields must already hold
        // the new values before this call; the reply is read by showChart using info as it stands
        // when the reply arrives.
        InternetUtils.getAmmeterRunData(devSn, info, time);

    }

    private void initListeners() {
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The tab's visible text is matched against fixed Chinese literals, so it only
                // maps to a code when the string resources resolve to exactly these texts; any
                // other text leaves info at its previous value and the request still goes out.
                String s = tab.getText().toString();
                Log.d("MeterDetail", "选中项：" + s);
                switch (s) {
                    case "总用电量":
                        info = 0;
                        break;
                    case "电压":
                        info = 1;
                        break;
                    case "线电压":
                        info = 2;
                        break;
                    case "电流":
                        info = 3;
                        break;
                    case "功率因数":
                        info = 4;
                        break;
                    case "有功功率":
                        info = 5;
                        break;
                    case "无功功率":
                        info = 6;
                        break;
                    case "总有功功率":
                        info = 7;
                        break;
                    case "总无功功率":
                        info = 8;
                        break;
                    case "有功电量":
                        info = 9;
                        break;
                    case "无功电量":
                        info = 10;
                        break;
                }
                // The loading dialog shown here is dismissed by the reply: in showChart1 once the
                // series has been set on the chart or cleared, or on an error.
                Mydialog.Show(ElectricMeterDetailActivity.this);
                // Runs on every selection, including the automatic selection made by setTabLayout
                // when it adds the chosen tab with selected set to true.
                getData();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private void initViews() {
        tvDevName.setText(devName);
        // Only the value 1 counts as online; the Intent default of 0 and any other value show as
        // offline.
        tvOnlineStatus.setText(devOnline == 1 ? getString(R.string.online) : getString(R.string.offline));
        ivOnlineStatus.setImageResource(devOnline == 1 ? R.mipmap.detail_online : R.mipmap.detail_offline);
        // Active power is shown as a whole number with a W suffix, for example 1500 becomes
        // "1500W".
        String active_power = devAcpower + "W";
        tvAcpower.setText(active_power);
        tvPhase.setText(devAtype);
        tvsn.setText(devSn);
        tvAreaName.setText(devArea);
        tvConsumeCate.setText(devClassify);
        // Matches the initial info of 0, so the legend labels are right before the first reply
        // arrives.
        setLableDescrip("总用电量", null, null, "kWh");
        // The first day shown is today, so moving forward starts disabled; selectTime, plusDate
        // and minusDate switch it on again.
        timeAdd.setEnabled(false);
    }

    private void initIntent() {
        // Missing string extras become null and missing int extras become 0, which initViews then
        // shows as offline and 0W.
        devtype = getIntent().getStringExtra("devtype");
        devName = getIntent().getStringExtra("devName");
        devOnline = getIntent().getIntExtra("devOnline", 0);
        devAcpower = getIntent().getIntExtra("devAcpower", 0);
        devAtype = getIntent().getStringExtra("devAtype");
        devSn = getIntent().getStringExtra("devSn");
        devArea = getIntent().getStringExtra("devArea");
        devClassify = getIntent().getStringExtra("devClassify");
        devPath = getIntent().getStringExtra("devPath");
    }

    @OnClick({R.id.rl_more_params, R.id.electric_detail_back, R.id.electric_meter_set, R.id.time_last, R.id.time_next, R.id.time_picker_01})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.electric_detail_back:
                ElectricMeterDetailActivity.this.finish();
                break;
            case R.id.electric_meter_set:
                // Passes the current name, area and path, which updataDevice may have replaced
                // since launch.
                Intent intent = new Intent(ElectricMeterDetailActivity.this, ElectricMeterSetActivity.class);
                intent.putExtra("devSn", devSn);
                intent.putExtra("devName", devName);
                intent.putExtra("devArea", devArea);
                intent.putExtra("devPath", devPath);
                ElectricMeterDetailActivity.this.startActivity(intent);
                break;
            case R.id.rl_more_params:
                showpop(listParams);
                break;
            case R.id.time_last:
                minusDate();
                break;
            case R.id.time_next:
                plusDate();
                break;
            case R.id.time_picker_01:
                selectTime();
                break;
        }
    }

    private void selectTime() {
        TimePickerView pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // Inside this callback nowTime is this local millisecond value, which hides the
                // field, so the day string is reached through
                // ElectricMeterDetailActivity.this.nowTime below.
                long nowTime = CommentUtils.getNowTime();
                // A picked moment later than the value from getNowTime is rejected and time stays
                // as it was; both sides must be in the same units for this check to hold.
                if (date.getTime() > nowTime) {
                    T.make("不能查看未来的时间");
                } else {
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", getResources().getConfiguration().locale);
                    // The picked date is reformatted with the same pattern as nowTime so the
                    // equality test below can succeed when today is chosen.
                    time = format.format(date);
                    timePicker01.setText(time);
                    getData();
                    if (time.equals(ElectricMeterDetailActivity.this.nowTime)) {
                        timeAdd.setImageResource(R.mipmap.next_noclick);
                        timeAdd.setEnabled(false);
                    } else {
                        timeAdd.setImageResource(R.mipmap.next);
                        timeAdd.setEnabled(true);
                    }
                }
            }
        })
                .setTitleText("请选择")
                .setSubmitColor(Color.WHITE)
                .setBackgroundId(0)
                .setBgColor(0xFF032D3B)
                .setTitleBgColor(0xFF032D3B)
                .setTitleColor(Color.WHITE)
                .setTextColorCenter(Color.WHITE)
                .setTextColorOut(0x66FFFFFF)
                .build();

        pvTime.show();
    }

    private void showpop(View view) {
        if (paramsWindow == null) {
            paramsWindow = new CommonPopupWindow(this, R.layout.elemeter_item_layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT) {
                @Override
                protected void initView() {
                    View view = getContentView();
                    TextView activePower = view.findViewById(R.id.active_power);
                    TextView reactivePower = view.findViewById(R.id.reactive_power);
                    TextView activPowerAll = view.findViewById(R.id.active_power_all);
                    TextView reactivePowerAll = view.findViewById(R.id.reactive_power_all);
                    TextView activeEle = view.findViewById(R.id.active_ele);
                    TextView reactiveEle = view.findViewById(R.id.reactive_ele);
                    TextView powerFactor = view.findViewById(R.id.power_factor);
                    // Each entry picks the label at its own index 4 to 10, which the tab listener
                    // then turns back into the matching info code.
                    powerFactor.setOnClickListener(v -> setTabLayout(params[4]));
                    activePower.setOnClickListener(view1 -> setTabLayout(params[5]));
                    reactivePower.setOnClickListener(view12 -> setTabLayout(params[6]));
                    activPowerAll.setOnClickListener(view13 -> setTabLayout(params[7]));
                    reactivePowerAll.setOnClickListener(view14 -> setTabLayout(params[8]));
                    activeEle.setOnClickListener(view15 -> setTabLayout(params[9]));
                    reactiveEle.setOnClickListener(view16 -> setTabLayout(params[10]));
                }

                @Override
                protected void initEvent() {

                }
            };
        }
        // Shown below the parameter list row each time, whether the window was just built or
        // reused.
        paramsWindow.showAsDropDown(view, 0, 0);
    }

    /**
     * The parameter here is the chosen label and hides the params field, so this.params is used
     * for the fixed labels.
     */
    private void setTabLayout(String params) {
        // Rebuilds the bar as four fixed tabs, params 0 to 3, plus one fifth tab for the chosen
        // extra quantity, replacing any extra tab from an earlier pick.
        tabs.removeAllTabs();
        TabLayout.Tab all_energy_used = tabs.newTab();
        TabLayout.Tab electricity = tabs.newTab();
        TabLayout.Tab voltage = tabs.newTab();
        TabLayout.Tab line_votalge = tabs.newTab();
        TabLayout.Tab power = tabs.newTab();
        all_energy_used.setText(this.params[0]);
        electricity.setText(this.params[1]);
        // The variable names do not match their labels here, so go by the params index: tab order
        // is params 0, 1, 2, 3 in the addTab calls below.
        line_votalge.setText(this.params[3]);
        voltage.setText(this.params[2]);
        power.setText(params);
        tabs.addTab(all_energy_used, false);
        tabs.addTab(electricity, false);
        tabs.addTab(voltage, false);
        tabs.addTab(line_votalge, false);
        // Only this tab is added as selected, which fires onTabSelected, sets info from its text
        // and requests the data.
        tabs.addTab(power, true);
        // Assumes the popup already exists, which holds because this is only called from listeners
        // inside it.
        paramsWindow.getPopupWindow().dismiss();
    }

    /**
     * Delivered on the main thread, so the view updates below need no hand-off; msg.code must be
     * non-null because equals is called on it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showChart(MeterRunningDataMsg msg) {
        if (msg.code.equals("0")) {
            Map<String, ArrayList<Entry>> datalist = null;
            // The same info code picks both the list from the message and the legend labels; a
            // code outside 0 to 10 leaves datalist null, and showChart1 then clears the chart.
            switch (info) {
                case 0:
                    datalist = msg.eleAllList;
                    // A null second or third label hides that legend entry in setLableDescrip, so
                    // single-series quantities show one label.
                    setLableDescrip("总用电量", null, null, "kWh");
                    break;
                case 1:
                    datalist = msg.voltageList;
                    setLableDescrip("UA", "UB", "UC", "V");
                    break;
                case 2:
                    datalist = msg.line_voltage_list;
                    setLableDescrip("Uab", "Ubc", "Uca", "V");
                    break;
                case 3:
                    datalist = msg.currenList;
                    setLableDescrip("IA", "IB", "IC", "A");
                    break;
                case 4:
                    datalist = msg.power_factor_list;
                    setLableDescrip("PF", null, null, "c");
                    break;
                case 5:
                    datalist = msg.active_power_list;
                    setLableDescrip("PA", "PB", "PC", "kw");
                    break;
                case 6:
                    datalist = msg.reactive_power_list;
                    setLableDescrip("QA", "QB", "QC", "Kvar");
                    break;
                case 7:
                    datalist = msg.all_active_power_list;
                    setLableDescrip("P", null, null, "kw");
                    break;
                case 8:
                    datalist = msg.all_reactive_power_list;
                    setLableDescrip("Q", null, null, "Kvar");
                    break;
                case 9:
                    datalist = msg.active_ele_list;
                    setLableDescrip("有功电量", null, null, "kWh");
                    break;
                case 10:
                    datalist = msg.ractive_ele_list;
                    setLableDescrip("无功电量", null, null, "Kvarh");
                    break;
            }
            showChart1(datalist);
        } else {
            // On an error code the loading dialog is closed here, since showChart1 is not reached.
            Mydialog.Dismiss();
            T.make(msg.erroMsg);
        }
    }

    public void showChart1(Map<String, ArrayList<Entry>> list) {
        // A null or empty map takes the else branch, which clears the chart and still closes the
        // loading dialog.
        if (list != null && list.size() > 0) {
            chart_1.setDrawGridBackground(false);
            chart_1.setDrawBorders(false);
            //启用拖拽图标
            chart_1.setDragEnabled(true);
            // 设置手势滑动事件
            chart_1.setTouchEnabled(true);
            // Only horizontal zoom is allowed, so the value axis keeps its range while the time
            // axis can be stretched.
            chart_1.setScaleYEnabled(false);//y轴不能缩放

            chart_1.animateX(1000);

            Description desc = chart_1.getDescription();
            desc.setEnabled(false);

            XAxis xAxis = chart_1.getXAxis();
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAxis.setTextColor(0xFF0070A3);
            xAxis.setDrawGridLines(false);
            xAxis.setTextSize(10);
            // A granularity of 1 stops the axis from placing labels closer than one x unit, which
            // is one second under the formatter below.
            xAxis.setGranularity(1f);
            xAxis.setAxisLineColor(getResources().getColor(R.color.colorText_01));//x轴坐标线
            xAxis.setAxisLineWidth(2);//线的宽度 dp
            xAxis.setValueFormatter(new IAxisValueFormatter() {
                @Override
                public String getFormattedValue(float value, AxisBase axis) {
                    // X values are read as seconds since the epoch and multiplied by 1000 for
                    // Date; for example 90 becomes 90000 ms, shown as "00:01" where the local zone
                    // is UTC.
                    Date date = new Date((long) value * 1000);
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm", getResources().getConfiguration().locale);
                    return simpleDateFormat.format(date);
                }
            });

            YAxis leftYAxis = chart_1.getAxisLeft();
            leftYAxis.setDrawGridLines(true);//绘制Y轴网格线
            leftYAxis.setTextColor(0xFF0070A3);
            leftYAxis.setTextSize(10);
            leftYAxis.setGridColor(0xFF1B363F);
            leftYAxis.setAxisLineColor(getResources().getColor(R.color.colorText_01));//y轴坐标线

            YAxis rightYAxis = chart_1.getAxisRight();
            rightYAxis.setEnabled(false);

            Legend legend = chart_1.getLegend();
            legend.setTextColor(Color.WHITE);
            legend.setTextSize(12f);
            legend.setEnabled(false);

            List<ILineDataSet> dataSets = new ArrayList<>();
            // Codes 0, 4, 7, 8, 9 and 10 have one series under the key "data"; codes 1, 2, 3, 5
            // and 6 have three series under per-phase keys, so the map's keys must match these
            // exact strings.
            switch (info) {
                case 0:
                case 4:
                case 7:
                case 8:
                case 9:
                case 10:
                    // The dataset name only shows in the legend, which is disabled above, so the
                    // same name is used for all single-series quantities.
                    LineDataSet all_ele_dataSet = new LineDataSet(list.get("data"), "总用电量");
                    ChartUtil.lineSet(this, all_ele_dataSet, 0xFF00FF72, LineDataSet.Mode.LINEAR, R.drawable.line_shape_green);
                    dataSets.add(all_ele_dataSet);
                    break;
                case 1:
                    LineDataSet ua_dataSet = new LineDataSet(list.get("UA"), "UA");
                    ChartUtil.lineSet(this, ua_dataSet, 0xFF00FF72, LineDataSet.Mode.LINEAR, R.drawable.line_shape_green);
                    dataSets.add(ua_dataSet);

                    LineDataSet ub_dataSet = new LineDataSet(list.get("UB"), "UB");
                    ChartUtil.lineSet(this, ub_dataSet, 0xFF00A8FF, LineDataSet.Mode.LINEAR, R.drawable.line_shape_blue);
                    dataSets.add(ub_dataSet);

                    LineDataSet uc_dataSet = new LineDataSet(list.get("UC"), "UC");
                    ChartUtil.lineSet(this, uc_dataSet, 0xFF8143FF, LineDataSet.Mode.LINEAR, R.drawable.line_shape_purple);
                    dataSets.add(uc_dataSet);
                    break;
                case 2:
                    // For line voltage the keys are upper case and are added in the order UCA,
                    // UAB, UBC, taking green, blue and purple in that order.
                    LineDataSet uca_dataSet = new LineDataSet(list.get("UCA"), "UCA");
                    ChartUtil.lineSet(this, uca_dataSet, 0xFF00FF72, LineDataSet.Mode.LINEAR, R.drawable.line_shape_green);
                    dataSets.add(uca_dataSet);

                    LineDataSet uab_dataSet = new LineDataSet(list.get("UAB"), "UAB");
                    ChartUtil.lineSet(this, uab_dataSet, 0xFF00A8FF, LineDataSet.Mode.LINEAR, R.drawable.line_shape_blue);
                    dataSets.add(uab_dataSet);

                    LineDataSet ubc_dataSet = new LineDataSet(list.get("UBC"), "UBC");
                    ChartUtil.lineSet(this, ubc_dataSet, 0xFF8143FF, LineDataSet.Mode.LINEAR, R.drawable.line_shape_purple);
                    dataSets.add(ubc_dataSet);
                    break;
                case 3:
                    LineDataSet ia_dataSet = new LineDataSet(list.get("IA"), "IA");
                    ChartUtil.lineSet(this, ia_dataSet, 0xFF00FF72, LineDataSet.Mode.LINEAR, R.drawable.line_shape_green);
                    dataSets.add(ia_dataSet);

                    LineDataSet ib_dataSet = new LineDataSet(list.get("IB"), "IB");
                    ChartUtil.lineSet(this, ib_dataSet, 0xFF00A8FF, LineDataSet.Mode.LINEAR, R.drawable.line_shape_blue);
                    dataSets.add(ib_dataSet);

                    LineDataSet ic_dataSet = new LineDataSet(list.get("IC"), "IC");
                    ChartUtil.lineSet(this, ic_dataSet, 0xFF8143FF, LineDataSet.Mode.LINEAR, R.drawable.line_shape_purple);
                    dataSets.add(ic_dataSet);
                    break;
                case 5:
                    LineDataSet pa_dataSet = new LineDataSet(list.get("PA"), "PA");
                    ChartUtil.lineSet(this, pa_dataSet, 0xFF00FF72, LineDataSet.Mode.LINEAR, R.drawable.line_shape_green);
                    dataSets.add(pa_dataSet);

                    LineDataSet pb_dataSet = new LineDataSet(list.get("PB"), "PB");
                    ChartUtil.lineSet(this, pb_dataSet, 0xFF00A8FF, LineDataSet.Mode.LINEAR, R.drawable.line_shape_blue);
                    dataSets.add(pb_dataSet);

                    LineDataSet pc_dataSet = new LineDataSet(list.get("PC"), "PC");
                    ChartUtil.lineSet(this, pc_dataSet, 0xFF8143FF, LineDataSet.Mode.LINEAR, R.drawable.line_shape_purple);
                    dataSets.add(pc_dataSet);
                    break;
                case 6:
                    LineDataSet qa_dataSet = new LineDataSet(list.get("QA"), "QA");
                    ChartUtil.lineSet(this, qa_dataSet, 0xFF00FF72, LineDataSet.Mode.LINEAR, R.drawable.line_shape_green);
                    dataSets.add(qa_dataSet);

                    LineDataSet qb_dataSet = new LineDataSet(list.get("QB"), "QB");
                    ChartUtil.lineSet(this, qb_dataSet, 0xFF00A8FF, LineDataSet.Mode.LINEAR, R.drawable.line_shape_blue);
                    dataSets.add(qb_dataSet);

                    LineDataSet qc_dataSet = new LineDataSet(list.get("QC"), "QC");
                    ChartUtil.lineSet(this, qc_dataSet, 0xFF8143FF, LineDataSet.Mode.LINEAR, R.drawable.line_shape_purple);
                    dataSets.add(qc_dataSet);
                    break;
            }

            // Replaces any series from the earlier quantity or day, so switching never mixes
            // lines.
            LineData data = new LineData(dataSets);
            chart_1.setData(data);
            Mydialog.Dismiss();

            // Clears any point highlighted on the earlier data, which may no longer exist in the
            // new series.
            chart_1.highlightValue(null);

            MyMarkerView mv = new MyMarkerView(this, R.layout.marker_view_text);
            // The marker is pushed up by twice its measured height so it sits above the touched
            // point.
            mv.setOffset(0, -mv.getHeight() * 2);
            mv.setChartView(chart_1); // For bounds control
            chart_1.setMarker(mv); // Set the marker to the chart

            // The data and the chart are both told of the change before invalidate so the axes are
            // recomputed for the new series before redraw.
            data.notifyDataChanged();
            chart_1.notifyDataSetChanged();
            chart_1.invalidate();
        } else {
            chart_1.clear();
            Mydialog.Dismiss();
        }
    }

    /**
     * Each empty or null name hides its legend view, and each non-empty one shows it with that
     * text; for example ("PF", null, null, "c") leaves only the first label visible.
     */
    private void setLableDescrip(String lineName1, String lineName2, String lineName3, String unit) {
        if (TextUtils.isEmpty(lineName1)) {
            chartName1.setVisibility(View.GONE);
        } else {
            chartName1.setVisibility(View.VISIBLE);
            chartName1.setText(lineName1);
        }
        if (TextUtils.isEmpty(lineName2)) {
            chartName2.setVisibility(View.GONE);
        } else {
            chartName2.setVisibility(View.VISIBLE);
            chartName2.setText(lineName2);
        }
        if (TextUtils.isEmpty(lineName3)) {
            chartName3.setVisibility(View.GONE);
        } else {
            chartName3.setVisibility(View.VISIBLE);
            chartName3.setText(lineName3);
        }
        tvUnit.setText(unit);
    }


    /**
     * Moves time forward one day, carrying into the next month or year at month end, then requests
     * that day; the control is only enabled when time is before today, so this cannot pass
     * nowTime.
     */
    private void plusDate() {
        // The digit-position split below needs the number as yyyyMMdd; for example 20240305 gives
        // d = 5, m = 3 and y = 2024.
        int date = Integer.parseInt(CommentUtils.getNumFromString(time));
        int d = date % 100;
        int m = date / 100 % 100;
        int y = date / 10000;
        int temp = CommentUtils.maxDays(y, m);
        // Below the last day from maxDays the day simply increments; on the last day the month
        // advances with day 1, and on the last day of month 12 the year advances to January 1.
        if (d < temp) {
            d++;
        } else if (m < 12) {
            m++;
            d = 1;
        } else {
            y++;
            m = 1;
            d = 1;
        }
        // Month and day are padded to two digits so the result has the same yyyy-MM-dd shape as
        // nowTime; for example y = 2024, m = 3, d = 6 gives "2024-03-06".
        StringBuilder builder = new StringBuilder();
        builder.append(String.valueOf(y));
        builder.append("-");
        if (m < 10)
            builder.append("0");
        builder.append(String.valueOf(m));
        builder.append("-");
        if (d < 10)
            builder.append("0");
        builder.append(String.valueOf(d));
        time = builder.toString();
        timePicker01.setText(time);
        getData();
        // Reaching today disables the control again, which keeps forward steps from going past
        // nowTime.
        if (time.equals(nowTime)) {
            timeAdd.setImageResource(R.mipmap.next_noclick);
            timeAdd.setEnabled(false);
        } else {
            timeAdd.setImageResource(R.mipmap.next);
            timeAdd.setEnabled(true);
        }
    }

    /**
     * Moves time back one day, borrowing from the previous month or year, then requests that day.
     */
    private void minusDate() {
        int date = Integer.parseInt(CommentUtils.getNumFromString(time));
        int d = date % 100;
        int m = date / 100 % 100;
        int y = date / 10000;
        // Day 1 takes the last day of the previous month from maxDays; for example 20240301
        // becomes m = 2 with d = maxDays(2024, 2), and January 1 becomes December of the previous
        // year.
        if (d > 1) {
            d--;
        } else if (m > 1) {
            m--;
            d = CommentUtils.maxDays(y, m);
        } else {
            y--;
            m = 12;
            d = CommentUtils.maxDays(y, m);
        }
        StringBuilder builder = new StringBuilder();
        builder.append(String.valueOf(y));
        builder.append("-");
        if (m < 10)
            builder.append("0");
        builder.append(String.valueOf(m));
        builder.append("-");
        if (d < 10)
            builder.append("0");
        builder.append(String.valueOf(d));
        time = builder.toString();
        timePicker01.setText(time);
        getData();
        // After a step back the day is before today, so moving forward is always enabled here.
        timeAdd.setImageResource(R.mipmap.next);
        timeAdd.setEnabled(true);
    }

    /**
     * Applies edits made on the settings screen: the header views are updated and the new path,
     * name and area are what the next settings launch sends.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updataDevice(ElectricMeterEditSucessMsg msg) {
        devPath = msg.areaPath;
        devName = msg.name;
        devArea = msg.areaName;
        tvDevName.setText(devName);
        tvAreaName.setText(devArea);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void deleteDevice(DeleteDeviceMsg msg) {
        // Comparing from the literal side keeps a null code from throwing; any code other than "0"
        // leaves the screen open.
        if ("0".equals(msg.code)) {
            this.finish();
        }
    }
}
