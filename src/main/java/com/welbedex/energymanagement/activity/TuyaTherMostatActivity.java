/*
 * Shows and controls the thermostats listed for LoginMsg.uniqueId, using the Tuya SDK for live
 * device traffic and InternetUtils for the server side. Each resume requests the list. The reply
 * arrives as a TuyaDeviceDetailMsg on the event bus and fills a horizontal selector that ends in
 * an add-device entry; the device matching mDevId is then selected. Selecting a device makes it
 * mDeviceBean, builds a TuyaDevice for its id and redraws the status area and four data tiles.
 * Pickers send data points through SmartHomeUtil.sendCommand. Reports arriving in onDpUpdate
 * update mDeviceBean, echo some points to the server and redraw the screen.
 */
package com.welbedex.energymanagement.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.welbedex.energymanagement.R;
import com.welbedex.energymanagement.adapters.DeviceDataAdapter;
import com.welbedex.energymanagement.adapters.HeadDevListAdapter;
import com.welbedex.energymanagement.bean.DeviceDataBean;
import com.welbedex.energymanagement.bean.TuyaDeviceBaseBean;
import com.welbedex.energymanagement.constant.DeviceConstant;
import com.welbedex.energymanagement.msgs.DeleteDeviceMsg;
import com.welbedex.energymanagement.msgs.LoginMsg;
import com.welbedex.energymanagement.msgs.TuyaDeviceDetailMsg;
import com.welbedex.energymanagement.utils.CommentUtils;
import com.welbedex.energymanagement.utils.InternetUtils;
import com.welbedex.energymanagement.utils.SmartHomeUtil;
import com.welbedex.energymanagement.utils.T;
import com.welbedex.energymanagement.view.DefaultItemDecoration;
import com.welbedex.energymanagement.view.DividerItemDecoration;
import com.mylhyl.circledialog.CircleDialog;
import com.tuya.smart.android.base.event.NetWorkStatusEvent;
import com.tuya.smart.android.base.event.NetWorkStatusEventModel;
import com.tuya.smart.sdk.TuyaDevice;
import com.tuya.smart.sdk.TuyaSdk;
import com.tuya.smart.sdk.TuyaUser;
import com.tuya.smart.sdk.api.IDevListener;
import com.tuya.smart.sdk.api.ITuyaListChangedListener;
import com.tuya.smart.sdk.bean.TuyaListBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class TuyaTherMostatActivity extends BasicActivity implements NetWorkStatusEvent, ITuyaListChangedListener, IDevListener, SmartHomeUtil.OperationListener {

    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.rl_header)
    RelativeLayout rlHeader;
    @BindView(R.id.smart_home_empty_page)
    LinearLayout smartHomeEmptyPage;
    @BindView(R.id.rv_Thermostat)
    RecyclerView rvThermostat;
    @BindView(R.id.iv_status)
    ImageView ivStatus;
    @BindView(R.id.rv_data)
    RecyclerView rvData;
    @BindView(R.id.srl_pull)
    SwipeRefreshLayout srlPull;
    /**
     * Bean of the device now shown; status, tiles and the settings screen all read it. It starts
     * as an empty bean, so reads made before the first list arrives do not hit null. refreshUI
     * replaces it with the adapter's item, and onDpUpdate then writes into that same object.
     */
    private TuyaDeviceDetailMsg.Themostat mDeviceBean = new TuyaDeviceDetailMsg.Themostat();
    @BindView(R.id.ll_current_temp)
    LinearLayout llCurrentTemp;
    @BindView(R.id.linearlayout)
    LinearLayout linearlayout;
    @BindView(R.id.ll_isLock)
    LinearLayout llIsLock;
    @BindView(R.id.linearlayout1)
    LinearLayout linearlayout1;
    @BindView(R.id.ll_model)
    LinearLayout llModel;
    @BindView(R.id.linearlayout4)
    LinearLayout linearlayout4;
    @BindView(R.id.close_mask_view)
    View closeMaskView;
    @BindView(R.id.ivSetting)
    ImageView ivSetting;
    @BindView(R.id.tvSetting)
    TextView tvSetting;
    @BindView(R.id.ll_setting)
    LinearLayout llSetting;
    @BindView(R.id.iv_empty)
    ImageView ivEmpty;
    @BindView(R.id.tv_setCurrentTemp)
    TextView tvSetCurrentTemp;
    @BindView(R.id.ll_select_model)
    LinearLayout llSelectModel;
    @BindView(R.id.to_add_device)
    Button toAddDevice;

    @BindView(R.id.rl_Charging)
    RelativeLayout rlCharging;
    @BindView(R.id.tvIsLock)
    TextView tvIsLock;
    @BindView(R.id.tvModle)
    TextView tvModle;
    @BindView(R.id.ivDelete)
    ImageView ivDelete;

    /**
     * Id of the device now shown. It starts from the "deviceId" extra and may be null. refreshUI
     * overwrites it, and the Tuya device, pickers, delete and server echoes all use it.
     */
    private String mDevId;
    /**
     * Cached on/off state. refreshDataList sets it from the bean's onoff and onDpUpdate sets it
     * from data point "1". The on/off button sends its inverse, and refreshStatus draws from it.
     */
    private boolean openOrClose = false;
    /**
     * Guards the Tuya event bus registration so it happens once and is undone only if it was made.
     */
    private boolean mEventBusRegister;
    private DeviceDataAdapter mDataAdapter;
    private HeadDevListAdapter mAdapter;
    private int[] mIconId;
    private String[] mItemName;
    private String[] mUnit;
    /**
     * SDK handle for mDevId, created per selected device; stays null until a device is selected,
     * and most controls do nothing while it is null.
     */
    private TuyaDevice mTuyaDevice;
    private int[] mTextColor;
    @BindView(R.id.iv_onoff)
    ImageView ivOnoff;
    @BindView(R.id.tv_onoff)
    TextView tvOnoff;
    @BindView(R.id.ll_onoff)
    LinearLayout llOnoff;
    @BindView(R.id.ll_delete)
    LinearLayout llDelete;
    /**
     * Adapter position of the selected device, which deleteDevice removes once the server
     * confirms.
     */
    private int selectPos;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind must run before any init method, because they all touch bound views.
        // initResource must run before initRvTherMostatData, which reads the label and unit
        // arrays. initRvTherMostat must run before initListener, which needs mAdapter.
        setContentView(R.layout.activity_thermostat_main);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }

        ButterKnife.bind(this);
        initHeaderView();
        initViews();
        initIntent();
        initResource();
        initRvTherMostat();
        initRvTherMostatData();
        initListener();
        // Paired with the unregister call in onDestroy.
        TuyaUser.getDeviceInstance().registerTuyaListChangedListener(this);
        initEventBus();
    }

    private void initViews() {
        // Until a list with devices arrives, the header and content stay hidden and the empty page
        // shows; pull-to-refresh stays disabled throughout.
        ivSetting.setImageResource(R.mipmap.tuya_set_enable);
        ivDelete.setImageResource(R.mipmap.tuya_delete_enable);
        CommentUtils.hideAllView(View.GONE, rlHeader, srlPull);
        CommentUtils.showAllView(smartHomeEmptyPage);
        srlPull.setEnabled(false);
    }

    private void initIntent() {
        Intent intent = getIntent();
        // Null when the extra is absent; showList then falls back to the first device.
        mDevId = intent.getStringExtra("deviceId");
    }

    private void initResource() {
        // Index 0 is the yes entry; childlock relies on this order, sending true only for it.
        yesNo = new String[]{getString(R.string.yes), getString(R.string.no)};
        // mIconId, mItemName, mUnit and mTextColor are parallel arrays: index i describes the same
        // tile in all four. Tiles 0 and 1 are temperatures in ℃, tile 2 is power in w and tile 3
        // is energy in kWh. The arrays must keep equal length, since the tile loops index all four
        // by mItemName.length.
        mIconId = new int[]{R.mipmap.smart_home_room_temp, R.mipmap.smart_home_floor_temp,
                R.mipmap.tuya_power_current, R.mipmap.tuya_power_month};

        mItemName = new String[]{getResources().getString(R.string.m房间温度), getResources().getString(R.string.m地板温度),
                getResources().getString(R.string.m当前功率), getResources().getString(R.string.m累计用电)};
        mUnit = new String[]{"℃", "℃", "w", "kWh"};
        // Order matches the options1 switch in setModle: 0 starts holiday, 1 smart, 2 hold.
        mModels = new String[]{getString(R.string.m假日模式), getString(R.string.m智能模式), getString(R.string.m持续模式)};
        mTextColor = new int[]{R.color.tuya_temper_text, R.color.tuya_temper_text,
                R.color.tuya_power_text, R.color.tuya_power_month_text};

        // Day choices "1" to "99" for holiday mode; setModeTemp parses the chosen entry back to an
        // int.
        holiday = new String[99];
        for (int i = 0; i < 99; i++) {
            holiday[i] = String.valueOf(i + 1);
        }

        // Target temperature choices from 5.0 to 40.0 in 0.5 steps: 71 entries, since 5 + 70 × 0.5
        // = 40. Adding 0.5 is exact in binary floating point, so the labels do not drift, e.g.
        // "22.5" rather than "22.499999".
        double temp = 5;
        temps = new String[71];
        for (int i = 0; i < 71; i++) {
            temps[i] = String.valueOf(temp);
            temp += 0.5;
        }
    }

    private String[] yesNo;
    private String[] mModels;
    private String[] holiday;
    private String[] temps;

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, so the list is refreshed on return from the add-device or
        // settings screens.
        freshData();
    }

    //得到设备列表
    private void freshData() {
        // The reply arrives later as a TuyaDeviceDetailMsg in showList.
        InternetUtils.getTuyaDeviceInfoDetail(LoginMsg.uniqueId, "thermostat");
    }

    /**
     * Called on the main thread for each TuyaDeviceDetailMsg posted on the bus this activity
     * registers with in initEventBus.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showList(TuyaDeviceDetailMsg msg) {
        // Any code but "0" only shows errMsg and leaves the current screen as it is.
        if (msg.code.equals("0")) {
            List<TuyaDeviceDetailMsg.Themostat> themostatsList = msg.themostatsList;
            // The size is checked before the add entry is appended, so a list with no devices goes
            // to the empty page rather than showing only the add entry.
            if (themostatsList.size() > 0) {
                // Appends to the message's own list, which then goes to the adapter; the add entry
                // is therefore always last.
                addDeviceItem(themostatsList);
                mAdapter.replaceData(themostatsList);
                CommentUtils.hideAllView(View.GONE, smartHomeEmptyPage);
                CommentUtils.showAllView(rlHeader, srlPull);
                // This falls back to the first device when mDevId is null or no longer in the
                // list. That happens, for example, when the activity was opened without a
                // "deviceId" extra. The add entry at the end has no device id.
                int pos = 0;
                for (int i = 0; i < themostatsList.size(); i++) {
                    String devId = themostatsList.get(i).getDevId();
                    if (devId != null && devId.equals(mDevId)) {
                        pos = i;
                        break;
                    }
                }
                refreshUI(pos);
            } else {
                //空数据页面
                CommentUtils.hideAllView(View.GONE, rlHeader, srlPull);
                CommentUtils.showAllView(smartHomeEmptyPage);
            }
        } else {
            Toast.makeText(this, msg.errMsg, Toast.LENGTH_SHORT).show();
        }
    }

    //列表末尾的添加设备项，类型为 -1
    private void addDeviceItem(List<TuyaDeviceDetailMsg.Themostat> list) {
        TuyaDeviceDetailMsg.Themostat themostatBean = new TuyaDeviceDetailMsg.Themostat();
        themostatBean.setItemType(-1);
        list.add(themostatBean);
    }

    private void initHeaderView() {
        tvTitle.setText(R.string.themostat);
    }

    private void initRvTherMostat() {
        // Horizontal device selector with a 15 dp divider between items.
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        mAdapter = new HeadDevListAdapter(new ArrayList<>(), "thermostat", this);
        rvThermostat.setLayoutManager(mLinearLayoutManager);
        rvThermostat.setAdapter(mAdapter);
        int dv = CommentUtils.getDip(this, 15);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, LinearLayoutManager.HORIZONTAL, false, R.color.color_empty, dv);
        rvThermostat.addItemDecoration(dividerItemDecoration);
    }

    private void initRvTherMostatData() {
        // Two-column grid of the four data tiles with equal 5 dp spacing.
        GridLayoutManager mGridLayoutManager = new GridLayoutManager(this, 2);
        mDataAdapter = new DeviceDataAdapter(new ArrayList<>());
        //等边间隔
        int dv = CommentUtils.getDip(this, 5);
        DefaultItemDecoration defaultItemDecoration = new DefaultItemDecoration(ContextCompat.getColor(this, R.color.color_empty), dv, dv);
        rvData.addItemDecoration(defaultItemDecoration);
        rvData.setLayoutManager(mGridLayoutManager);
        rvData.setAdapter(mDataAdapter);
        initDataRvData();//初始化数据
    }

    /**
     * Fills the tiles with " - " placeholders so labels, icons and units show before any device is
     * selected.
     */
    private void initDataRvData() {
        List<DeviceDataBean> newList = new ArrayList<>();
        for (int i = 0; i < mItemName.length; i++) {
            DeviceDataBean bean = new DeviceDataBean();
            switch (i) {
                case 0:
                    bean.setData(" - ");
                    break;
                case 1:
                    bean.setData(" - ");
                    break;
                case 2:
                    bean.setData(" - ");
                    break;
                case 3:
                    bean.setData(" - ");
                    break;
                default:
                    break;
            }
            bean.setIconId(mIconId[i]);
            bean.setItemName(mItemName[i]);
            bean.setUnit(mUnit[i]);
            bean.setTextColor(getResources().getColor(mTextColor[i]));
            bean.setDevType(2);
            newList.add(bean);
        }
        mDataAdapter.replaceData(newList);
    }

    private void initListener() {
        //添加和切换设备
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            TuyaDeviceBaseBean item = mAdapter.getItem(position);
            if (item != null) {
                if (item.getItemType() == -1) {
                    WifiManager mWifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                    if (!mWifiManager.isWifiEnabled()) {
                        T.make(getResources().getString(R.string.m连接wifi));
                    } else {
                        gotoAddDevice();
                    }
                } else {
                    refreshUI(position);
                }
            }
        });
    }

    private void gotoAddDevice() {
        Intent intent = new Intent(TuyaTherMostatActivity.this, AddTuyaDeviceECActivity.class);
        intent.putExtra("type", DeviceConstant.THERMOSTAT);
        // FLAG_ACTIVITY_SINGLE_TOP reuses the add-device activity if it is already on top instead
        // of stacking a second copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }

    /**
     * pos must be a valid index into the adapter data. Every checked mark is cleared first. Only a
     * real device (type not -1) becomes the selection: its bean becomes mDeviceBean, selectPos and
     * mDevId follow, and refreshDataList rebuilds the Tuya device and the view. Passing the add
     * entry's position changes nothing else and does not redraw the list.
     */
    private void refreshUI(int pos) {
        List<TuyaDeviceBaseBean> data = mAdapter.getData();
        for (int i = 0; i < data.size(); i++) {
            data.get(i).setChecked(false);
        }
        TuyaDeviceBaseBean tuyaDeviceBaseBean = data.get(pos);
        if (tuyaDeviceBaseBean.getItemType() != -1) {
            mDeviceBean = (TuyaDeviceDetailMsg.Themostat) tuyaDeviceBaseBean;
            selectPos = pos;
            tuyaDeviceBaseBean.setChecked(true);
            mAdapter.notifyDataSetChanged();
            mDevId = ((TuyaDeviceDetailMsg.Themostat) tuyaDeviceBaseBean).getDevId();
            refreshDataList();
        }
    }

    /**
     * Draws the status area from openOrClose and mDeviceBean. When off, the mask view is shown
     * over the controls. The set temperature is shown as stored, already divided by 10.
     */
    private void refreshStatus() {
        if (openOrClose) {
            closeMaskView.setVisibility(View.GONE);
            setStatusUi(R.mipmap.tuya_device_thermostat_on_line, R.mipmap.aircondition_switch_click, R.string.m已开启, R.color.color_bg_10);
        } else {
            closeMaskView.setVisibility(View.VISIBLE);
            setStatusUi(R.mipmap.tuya_device_thermostat_off_line, R.mipmap.aircondition_switch, R.string.m已关闭, R.color.note_bg_white);
        }
        tvSetting.setText(String.valueOf(mDeviceBean.getSetTemp()));
        if (mDeviceBean.isLock()) {
            tvIsLock.setText(getString(R.string.yes));
        } else {
            tvIsLock.setText(getString(R.string.no));
        }
        String mode = mDeviceBean.getMode();

        // Maps the device's mode codes to localized labels; any other code is shown as it is.
        switch (mode) {
            case "holiday":
                mode = getString(R.string.m假日模式);
                break;
            case "smart":
                mode = getString(R.string.m智能模式);
                break;
            case "hold":
                mode = getString(R.string.m持续模式);
                break;
        }

        tvModle.setText(mode);
    }

    private void setStatusUi(int resStatus, int resOnOff, int sOnoff, int onOffColor) {
        ivStatus.setImageResource(resStatus);
        ivOnoff.setImageResource(resOnOff);
        tvOnoff.setText(sOnoff);
        tvOnoff.setTextColor(ContextCompat.getColor(this, onOffColor));
    }


    /**
     * Runs on each selection. getDevice first rebinds the Tuya device to the new mDevId, then the
     * four tiles are rebuilt from the bean. Only room temperature passes through
     * SmartHomeUtil.showDouble; the other values are set as raw doubles.
     */
    private void refreshDataList() {
        getDevice();
        List<DeviceDataBean> newList = new ArrayList<>();
        for (int i = 0; i < mItemName.length; i++) {
            DeviceDataBean bean = new DeviceDataBean();
            switch (i) {
                case 0:
                    double roomTemp = mDeviceBean.getRoomTemp();
                    bean.setData(SmartHomeUtil.showDouble(roomTemp));
                    break;
                case 1:
                    double floorTemp = mDeviceBean.getFloorTemp();
                    bean.setData(floorTemp);
                    break;
                case 2:
                    double power = mDeviceBean.getPower();
                    bean.setData(power);
                    break;
                case 3:
                    double totalEle = mDeviceBean.getTotalEle();
                    bean.setData(totalEle);
                    break;
                default:
                    break;
            }
            bean.setIconId(mIconId[i]);
            bean.setItemName(mItemName[i]);
            bean.setUnit(mUnit[i]);
            bean.setTextColor(getResources().getColor(mTextColor[i]));
            bean.setDevType(2);
            newList.add(bean);
        }
        mDataAdapter.replaceData(newList);

        // An onoff of 0 means off; any other value means on.
        int status = mDeviceBean.getOnoff();

        if (status == 0) {
            openOrClose = false;
        } else {
            openOrClose = true;
        }
        refreshStatus();
    }

    private void getDevice() {
        initDevice();
        initDeviceBean();
    }

    /**
     * A new TuyaDevice is built for the current mDevId each time a device is shown, and the one
     * built before is released; onDestroy releases the one held at that time.
     */
    private void initDevice() {
        if (mTuyaDevice != null) {
            mTuyaDevice.onDestroy();
        }
        // Registering this activity means the new device's data-point reports arrive in
        // onDpUpdate.
        mTuyaDevice = new TuyaDevice(mDevId);
        mTuyaDevice.registerDevListener(this);
    }

    private void initDeviceBean() {
        TuyaUser.getDeviceInstance().getDev(mDevId);
    }

    /**
     * Clicks on close_mask_view match no case and do nothing.
     */
    @OnClick({R.id.ivLeft, R.id.ll_current_temp, R.id.ll_isLock, R.id.ll_model, R.id.ll_onoff, R.id.ll_delete, R.id.ll_setting, R.id.to_add_device, R.id.close_mask_view})
    public void therMostatSwitch(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.ll_onoff: {
                if (mTuyaDevice != null) {
                    // Data point "1" is on/off; it sends the opposite of the cached state. The UI
                    // changes only when the device reports back through onDpUpdate.
                    SmartHomeUtil.sendCommand("1", !openOrClose, mDevId, mTuyaDevice, this);
                }
                break;
            }
            case R.id.ll_current_temp: {
                setCurrentTemp();
                break;
            }
            case R.id.ll_isLock: {
                childlock();
                break;
            }
            case R.id.ll_model: {
                setModle();
                break;
            }
            case R.id.ll_setting: {
                // mDeviceBean is never null here, so this check only blocks the settings screen
                // while no device id is known.
                if (mDeviceBean != null && !TextUtils.isEmpty(mDevId)) {
                    toSetting();
                }
                break;
            }
            case R.id.ll_delete:
                delete();
                break;
            case R.id.to_add_device: {
                gotoAddDevice();
                break;
            }
        }
    }

    private void toSetting() {
        // Passes the device name, the "thermostat" type string and the id to the settings screen.
        TuyaDeviceSettingActivity.startSettingActivity(this, mDeviceBean.getName(), "thermostat", mDevId);
    }

    //是否锁定
    private void childlock() {
        if (!TextUtils.isEmpty(mDevId)) {
            if (mTuyaDevice != null) {
                List<String> list = Arrays.asList(yesNo);
                OptionsPickerView<String> pvOptions = new OptionsPickerBuilder(this,
                        new OnOptionsSelectListener() {

                            @Override
                            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                                SmartHomeUtil.sendCommand("11", options1 == 0, mDevId, mTuyaDevice, TuyaTherMostatActivity.this);
                            }
                        })
                        .setTitleText("是否加锁")
                        .setTitleBgColor(0xFF032D3A)
                        .setTitleColor(0xFFFFFFFF)
                        .setSubmitColor(0xFFFFFFFF)
                        .setCancelColor(0xFF058EF0)
                        .setBgColor(0xFF032D3A)
                        .setTitleSize(22)
                        .setTextColorCenter(0xFFFFFFFF)// 滚动选项中选中项的字体颜色
                        .build();
                pvOptions.setPicker(list);
                pvOptions.show();
            }
        }
    }

    /**
     * Asks for confirmation, then asks the server to delete mDevId. The result comes back as a
     * DeleteDeviceMsg in deleteDevice, and the Tuya handle is not released here.
     */
    private void delete() {
        if (!TextUtils.isEmpty(mDevId)) {
            if (mTuyaDevice != null) {
                new CircleDialog.Builder()
                        .setWidth(0.75f)
                        .setTitle("警告")
                        .setText("确认删除")
                        .setGravity(Gravity.CENTER)
                        .setPositive("确定", v -> InternetUtils.deleteDevice("thermostat", mDevId))
                        .setNegative("取消", null)
                        .show(getSupportFragmentManager());
            }
        }
    }

    /**
     * Called on the main thread with the server's delete result; only code "0" counts as success.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void deleteDevice(DeleteDeviceMsg msg) {
        if ("0".equals(msg.code)) {
            //删除成功
            mAdapter.remove(selectPos);
            // The add entry always stays, so a size above 1 means a device is left. Example: two
            // devices plus the add entry make 3 items; after removal 2 remain, and the first is
            // selected. With one device, 1 remains and the empty page is shown.
            if (mAdapter.getData().size() > 1) {
                CommentUtils.hideAllView(View.GONE, smartHomeEmptyPage);
                CommentUtils.showAllView(rlHeader, srlPull);
                refreshUI(0);
            } else {
                CommentUtils.hideAllView(View.GONE, rlHeader, srlPull);
                CommentUtils.showAllView(smartHomeEmptyPage);
            }
            T.make(R.string.m成功);
        } else {
            T.make(R.string.m失败);
        }
    }

    /**
     * Mode picker. Smart mode is sent at once as {"3": "smart"}. Holiday mode first asks for a day
     * count, and hold mode first asks for a time; each sends its mode together with that value.
     */
    public void setModle() {
        if (!TextUtils.isEmpty(mDevId)) {
            if (mTuyaDevice != null) {
                List<String> list = Arrays.asList(mModels);
                OptionsPickerView<String> pvOptions = new OptionsPickerBuilder(this, (options1, options2, options3, v1) -> {
                    switch (options1) {
                        case 0: {
                            setModeTemp("holiday", holiday);
                            break;
                        }
                        case 1: {

                            LinkedHashMap<String, Object> smartMap = new LinkedHashMap<>();
                            smartMap.put("3", "smart");
                            SmartHomeUtil.sendCommand(smartMap, mDevId, mTuyaDevice, TuyaTherMostatActivity.this);
                            break;
                        }
                        case 2: {
                            setModeTime("hold");
                            break;
                        }
                    }
                })
                        .setTitleText("设置模式")
                        .setTitleBgColor(0xFF032D3A)
                        .setTitleColor(0xFFFFFFFF)
                        .setSubmitColor(0xFFFFFFFF)
                        .setCancelColor(0xFF058EF0)
                        .setBgColor(0xFF032D3A)
                        .setTitleSize(22)
                        .setTextColorCenter(0xFFFFFFFF)// 滚动选项中选中项的字体颜色
                        .build();
                pvOptions.setPicker(list);
                pvOptions.show();
            }
        }
    }

    /**
     * Day-count picker for a mode. The chosen entry is parsed back to an int and sent with the
     * mode in one command: mode on "3", days on "12". Example: the first entry is "1", so {"3":
     * "holiday", "12": 1} is sent. The LinkedHashMap keeps "3" ahead of "12" in the map.
     */
    private void setModeTemp(String mode, String[] data) {
        List<String> list = Arrays.asList(data);
        OptionsPickerView<String> pvOptions = new OptionsPickerBuilder(this, (options1, options2, options3, v1) -> {
            String tx = list.get(options1);
            LinkedHashMap<String, Object> dataMap = new LinkedHashMap<>();
            int day = Integer.parseInt(tx);
            dataMap.put("3", mode);
            dataMap.put("12", day);
            SmartHomeUtil.sendCommand(dataMap, mDevId, mTuyaDevice, TuyaTherMostatActivity.this);
        })
                .setTitleText("设置天数")
                .setTitleBgColor(0xFF032D3A)
                .setTitleColor(0xFFFFFFFF)
                .setSubmitColor(0xFFFFFFFF)
                .setCancelColor(0xFF058EF0)
                .setBgColor(0xFF032D3A)
                .setTitleSize(22)
                .setLabels("天", "", "")
                .setTextColorCenter(0xFFFFFFFF)// 滚动选项中选中项的字体颜色
                .build();
        pvOptions.setPicker(list);
        pvOptions.show();
    }

    /**
     * Hour-and-minute picker limited to today, because start and end are both the current time.
     * The choice is sent as minutes since midnight on data point "13", together with the mode on
     * "3".
     */
    private void setModeTime(String mode) {
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        TimePickerView pvCustomTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                @SuppressLint("SimpleDateFormat") SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", getResources().getConfiguration().locale);
                // Formatting to HH:mm and splitting yields the 24-hour hour and the minute.
                // Example: 07:30 gives 7 × 60 + 30 = 450.
                String[] split = sdf.format(date).split(":");
                int value = Integer.parseInt(split[0]) * 60 + Integer.parseInt(split[1]);
                LinkedHashMap<String, Object> holdMap = new LinkedHashMap<>();
                holdMap.put("3", mode);
                holdMap.put("13", value);
                SmartHomeUtil.sendCommand(holdMap, mDevId, mTuyaDevice, TuyaTherMostatActivity.this);
            }
        })
                .setType(new boolean[]{false, false, false, true, true, false})// 只显示时、分
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setContentTextSize(18)//滚轮文字大小
                .setTitleSize(20)//标题文字大小
                .setTitleText("选择时间")//标题文字
                .setOutSideCancelable(false)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(true)//是否循环滚动
                .setTitleColor(Color.WHITE)//标题文字颜色
                .setSubmitColor(Color.WHITE)//确定按钮文字颜色
                .setCancelColor(0xFF058EF0)//取消按钮文字颜色
                .setTitleBgColor(0xFF032D3A)//标题背景颜色 Night mode
                .setBgColor(0xFF032D3A)//滚轮背景颜色 Night mode
                .setTextColorCenter(0xFFFFFFFF)
                .setDate(selectedDate)// 如果不设置的话，默认是系统时间
                .setRangDate(startDate, endDate)//起始终止年月日设定
                .setLabel("", "", "", "时", "分", "")
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .isDialog(false)//是否显示为对话框样式
                .build();
        pvCustomTime.show();

    }

    /**
     * Target temperature picker. The device takes tenths of a degree: choosing "22.5" gives 22.5 ×
     * 10 = 225, sent as an int on data point "2". onDpUpdate divides by 10 again when the device
     * reports.
     */
    public void setCurrentTemp() {
        if (mDeviceBean != null) {
            if (!TextUtils.isEmpty(mDevId)) {
                if (mTuyaDevice != null) {
                    List<String> list = Arrays.asList(temps);
                    OptionsPickerView<String> pvOptions = new OptionsPickerBuilder(this, (options1, options2, options3, v1) -> {
                        String tx = list.get(options1);
                        double value = Double.valueOf(tx) * 10;
                        SmartHomeUtil.sendCommand("2", Double.valueOf(value).intValue(), mDevId, mTuyaDevice, TuyaTherMostatActivity.this);
                    })
                            .setTitleText("设置温度")
                            .setTitleBgColor(0xFF032D3A)
                            .setTitleColor(0xFFFFFFFF)
                            .setSubmitColor(0xFFFFFFFF)
                            .setCancelColor(0xFF058EF0)
                            .setBgColor(0xFF032D3A)
                            .setTitleSize(22)
                            .setTextColorCenter(0xFFFFFFFF)// 滚动选项中选中项的字体颜色
                            .build();
                    pvOptions.setPicker(list);
                    pvOptions.show();
                }
            }
        }
    }

    //接收反馈
    @Override
    public void onDpUpdate(String devId, String dpStr) {
        // Reports for any device other than the shown one are ignored. The dpStr JSON maps data
        // point numbers to values and is read key by key. On a JSONException the remaining keys
        // are skipped, but the redraw below still runs.
        if (devId.equals(mDevId)) {
            try {
                JSONObject object = new JSONObject(dpStr);
                Iterator<String> iterator = object.keys();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    switch (key) {
                        case "1":
                            boolean switch_on = object.getBoolean(key);
                            openOrClose = switch_on;
                            if (!switch_on) {
                                mDeviceBean.setOnoff(0);
                            } else {
                                mDeviceBean.setOnoff(1);
                            }
                            // Points 1, 2, 3 and 11 are echoed to the server after updating the
                            // bean; points 5 and 17, room and floor temperature, are only kept
                            // locally.
                            returnServer(1, mDeviceBean.getOnoff());
                            break;
                        case "2":
                            double set_temp = object.getDouble(key);
                            // Temperatures arrive in tenths: a reported 225 is stored as 22.5.
                            mDeviceBean.setSetTemp(set_temp / 10);
                            returnServer(2, mDeviceBean.getSetTemp());
                            break;
                        case "3":
                            String mode = object.getString(key);
                            mDeviceBean.setMode(mode);
                            returnServer(3, mDeviceBean.getMode());
                            break;
                        case "5":
                            double roomtemp = object.getDouble(key);
                            mDeviceBean.setRoomTemp(roomtemp / 10);
                            break;
                        case "11":
                            boolean lock = object.getBoolean(key);
                            mDeviceBean.setLock(lock);
                            returnServer(11, mDeviceBean.isLock());
                            break;
                        case "17":
                            double floorTemp = object.getDouble(key);
                            mDeviceBean.setFloorTemp(floorTemp / 10);
                            break;
                        default:
                            break;
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // The redraw runs on every callback, using whatever mDeviceBean holds. Here the tiles get
        // raw doubles without showDouble and device type 1, whereas refreshDataList uses type 2.
        refreshStatus();
        List<DeviceDataBean> newList = new ArrayList<>();
        for (int i = 0; i < mItemName.length; i++) {
            DeviceDataBean bean = new DeviceDataBean();
            switch (i) {
                case 0:
                    bean.setData(mDeviceBean.getRoomTemp());
                    break;
                case 1:
                    bean.setData(mDeviceBean.getFloorTemp());
                    break;
                case 2:
                    bean.setData(mDeviceBean.getPower());
                    break;
                case 3:
                    bean.setData(mDeviceBean.getTotalEle());
                    break;
                default:
                    break;
            }
            bean.setIconId(mIconId[i]);
            bean.setItemName(mItemName[i]);
            bean.setUnit(mUnit[i]);
            bean.setTextColor(getResources().getColor(mTextColor[i]));
            bean.setDevType(1);
            newList.add(bean);
        }
        mDataAdapter.replaceData(newList);
    }

    /**
     * Reports one data point and its new value for mDevId to the server under the "thermostat"
     * type.
     */
    private void returnServer(int dp, Object value) {
        InternetUtils.setting(mDevId, "thermostat", dp, value);
    }

    /**
     * This and the other empty callbacks below only satisfy the listener interfaces. Removal,
     * online state, info updates, command results, network events and list changes cause no UI
     * change on this screen.
     */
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
    public void sendCommandSucces() {

    }

    @Override
    public void sendCommandError(String errorCode, String errorMsg) {


    }

    @Override
    public void onEvent(NetWorkStatusEventModel netWorkStatusEventModel) {

    }

    @Override
    public void onDeviceChanged(TuyaListBean deviceBeans) {

    }

    /**
     * Registers on the event bus returned by TuyaSdk.getEventBus(), which delivers the
     * TuyaDeviceDetailMsg and DeleteDeviceMsg events to this activity; the flag prevents a second
     * registration.
     */
    protected void initEventBus() {
        if (!mEventBusRegister) {
            mEventBusRegister = true;
            //注册tuya 的 eventbus
            TuyaSdk.getEventBus().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the Tuya device handle held at this time; earlier handles were already released
        // in initDevice.
        if (mTuyaDevice != null) {
            mTuyaDevice.onDestroy();
        }
        if (mEventBusRegister) {
            TuyaSdk.getEventBus().unregister(this);
            mEventBusRegister = false;
        }
        // Undoes the list listener registered in onCreate.
        TuyaUser.getDeviceInstance().unRegisterTuyaListChangedListener(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        return super.onKeyDown(keyCode, event);
    }
}
