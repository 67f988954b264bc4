/*
 * Shows the user's smart sockets as a horizontal strip with an add-device tile at the end, above a
 * two-column grid of readings (monthly energy, current, voltage, power) and an on/off control.
 * Each onResume asks the server for socket details, and showList receives the reply as a
 * TuyaDeviceDetailMsg event and selects a socket through refreshUI. refreshUI calls
 * refreshDataList, which opens a TuyaDevice handle for the chosen id and fills the grid. From then
 * on, live reports arrive in onDpUpdate and update the shared mDeviceBean, and a switch change is
 * also sent back to the server. Deletion goes through a confirm dialog, and its result comes back
 * as a DeleteDeviceMsg event.
 */
package com.welbedex.energymanagement.activity;

import android.content.Intent;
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
import com.tuya.smart.android.device.bean.SchemaBean;
import com.tuya.smart.sdk.TuyaDevice;
import com.tuya.smart.sdk.TuyaSdk;
import com.tuya.smart.sdk.TuyaUser;
import com.tuya.smart.sdk.api.IDevListener;
import com.tuya.smart.sdk.api.ITuyaListChangedListener;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.TuyaListBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Of the callbacks from the implemented interfaces, only onDpUpdate has a body; the others are
 * empty.
 */
public class TuyaSocketActivity extends BasicActivity implements NetWorkStatusEvent,
        ITuyaListChangedListener, IDevListener, SmartHomeUtil.OperationListener {
    @BindView(R.id.linearlayout)
    LinearLayout linearlayout;

    @BindView(R.id.rl_Charging)
    RelativeLayout rlCharging;
    @BindView(R.id.linearlayout1)
    RelativeLayout linearlayout1;


    @BindView(R.id.linearlayout4)
    LinearLayout linearlayout4;

    @BindView(R.id.iv_anim)
    ImageView ivAnim;
    @BindView(R.id.iv_circle_background)
    ImageView ivCircleBackground;
    @BindView(R.id.iv_empty)
    ImageView ivEmpty;
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivSetting)
    ImageView ivSetting;
    @BindView(R.id.ivDelete)
    ImageView ivDelete;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.rl_header)
    RelativeLayout rlHeader;
    @BindView(R.id.rvPaddle)
    RecyclerView rvPaddle;

    @BindView(R.id.rv_data)
    RecyclerView rvData;
    @BindView(R.id.iv_socket_icon)
    ImageView ivSocketIcon;
    @BindView(R.id.tv_paddle_status)
    TextView tvPaddleStatus;
    @BindView(R.id.ll_setting)
    LinearLayout llSetting;
    @BindView(R.id.tv_onoff)
    TextView tvOnoff;
    @BindView(R.id.iv_onoff)
    ImageView ivOnoff;
    @BindView(R.id.ll_onoff)
    LinearLayout llOnoff;
    @BindView(R.id.ll_delete)
    LinearLayout llDelete;
    @BindView(R.id.close_mask_view)
    View closeMaskView;

    @BindView(R.id.to_add_device)
    Button toAddDevice;
    @BindView(R.id.smart_home_empty_page)
    LinearLayout smartHomeEmptyPage;
    @BindView(R.id.srl_pull)
    SwipeRefreshLayout srlPull;
    @BindView(R.id.rl_chargingSet)
    RelativeLayout rlChargingSet;


    /**
     * True while the selected socket is on. refreshDataList sets it from the onoff field and
     * onDpUpdate sets it from data point "1"; refreshStatus draws it, and the toggle sends its
     * negation.
     */
    private boolean openOrClose = false;
    /**
     * Guards TuyaSdk event bus registration so initEventBus and onDestroy register and unregister
     * at most once each.
     */
    private boolean mEventBusRegister;
    /**
     * Handle for the selected socket, replaced on every selection by initDevice. It stays null
     * until the first socket is selected, and toggling and deleting do nothing while it is null.
     */
    private TuyaDevice mTuyaDevice;
    private DeviceBean mDevBean;
    private String mDevId;
    /**
     * Starts as an empty bean, so it is never null. After refreshUI it is the same object held in
     * mAdapter's list, so onDpUpdate's setters also change that adapter item.
     */
    private TuyaDeviceDetailMsg.SocketBean mDeviceBean = new TuyaDeviceDetailMsg.SocketBean();

    private HeadDevListAdapter mAdapter;
    private DeviceDataAdapter mDataAdapter;
    /**
     * mIconId, mUnit, mItemName and mTextColor are parallel arrays indexed 0 to 3 (monthly energy,
     * current, voltage, power). The grid loops run to mItemName.length, so all four must keep the
     * same length and order.
     */
    private int[] mIconId;
    private String[] mUnit;
    private String[] mItemName;
    private int[] mTextColor;
    /**
     * Index in mAdapter of the selected socket; deleteDevice removes the item at this index.
     */
    private int selectPos;
    private String jumpDevId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_socket_main);
        ActionBar actionBar = getSupportActionBar();
        if(actionBar!=null){
            actionBar.hide();
        }
        // Views must be bound before any init method below touches them.
        ButterKnife.bind(this);


        initHeaderView();
        initViews();
        initIntent();
        // initResource must run before initRvPaddleData, because initDataRvData reads the four
        // arrays.
        initResource();
        initRvPaddle();
        initRvPaddleData();
        // initListener attaches to mAdapter, so initRvPaddle has to run first.
        initListener();
        //监听设备在线状态即时变更
        TuyaUser.getDeviceInstance().registerTuyaListChangedListener(this);
        initEventBus();
    }

    private void initViews() {
        ivSetting.setImageResource(R.mipmap.tuya_set_enable);
        ivDelete.setImageResource(R.mipmap.tuya_delete_enable);
        // The page starts in its empty state; showList swaps in the header and content only when
        // at least one socket is returned.
        CommentUtils.hideAllView(View.GONE, rlHeader, srlPull);
        CommentUtils.showAllView(smartHomeEmptyPage);
        // The swipe gesture is turned off; data is reloaded on each onResume instead.
        srlPull.setEnabled(false);
    }

    private void initIntent() {
        // May be null, in which case showList selects the first socket.
        mDevId = getIntent().getStringExtra("deviceId");
    }

    private void initResource() {
        mIconId = new int[]{
                R.mipmap.tuya_power_month,
                R.mipmap.tuya_electric,
                R.mipmap.tuya_voltage,
                R.mipmap.tuya_power_current,
        };

        mItemName = new String[]{getResources().getString(R.string.m本月用电),
                getResources().getString(R.string.m当前电流),
                getResources().getString(R.string.m当前电压),
                getResources().getString(R.string.m当前功率)};

        // Units follow mItemName's order: kWh for monthly energy, mA for current, v for voltage, w
        // for power.
        mUnit = new String[]{"kWh","mA","v","w"};

        mTextColor = new int[]{
                R.color.tuya_power_month_text,
                R.color.tuya_electric_text,
                R.color.tuya_voltage_text,
                R.color.tuya_power_text,
        };
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from the add or settings screens reloads the list.
        freshData();
    }

    protected void initEventBus() {
        if (!mEventBusRegister) {
            mEventBusRegister = true;
            TuyaSdk.getEventBus().register(this);
        }
    }

    private void freshData() {
        // Asks for every socket of LoginMsg.uniqueId; the answer is handled in showList.
        InternetUtils.getTuyaDeviceInfoDetail(LoginMsg.uniqueId, "socket");
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showList(TuyaDeviceDetailMsg msg){
        // Code "0" means success; any other code only shows errMsg in a toast and leaves the page
        // as it was.
        if (msg.code.equals("0")){
            List<TuyaDeviceDetailMsg.SocketBean> socketList = msg.socketList;
            // The size is checked before the add tile is appended, so an empty server list shows
            // the empty page without a strip.
            if(socketList.size()>0){
                // The tile is appended to the same list the adapter receives, so the adapter holds
                // the sockets plus one entry.
                addDeviceItem(socketList);//增加动态添加设备的item
                mAdapter.replaceData(socketList);
                CommentUtils.hideAllView(View.GONE, smartHomeEmptyPage);
                CommentUtils.showAllView(rlHeader, srlPull);
                // Falls back to the first socket when mDevId is null or no longer in the list; the
                // add-device placeholder at the end has no device id.
                int pos = 0;
                for(int i = 0; i<socketList.size(); i++){
                    String devId = socketList.get(i).getDevId();
                    if(devId != null && devId.equals(mDevId)){
                        pos = i;
                        break;
                    }
                }
                refreshUI(pos);
            }else{
                CommentUtils.hideAllView(View.GONE, rlHeader, srlPull);
                CommentUtils.showAllView(smartHomeEmptyPage);
            }
        }else{
            Toast.makeText(this, msg.errMsg, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Clears every checked flag, then makes the item at pos current unless it is the add tile
     * (type -1). pos must be inside the adapter's data.
     */
    private void refreshUI(int pos) {

        List<TuyaDeviceBaseBean> data = mAdapter.getData();
        for(int i =0; i<data.size(); i++){
            TuyaDeviceBaseBean socketBean = data.get(i);
            socketBean.setChecked(false);
        }
        TuyaDeviceBaseBean tuyaDeviceBaseBean = data.get(pos);
        if(tuyaDeviceBaseBean.getItemType() != -1){
            mDeviceBean = (TuyaDeviceDetailMsg.SocketBean)tuyaDeviceBaseBean;
            selectPos = pos;
            tuyaDeviceBaseBean.setChecked(true);
            mAdapter.notifyDataSetChanged();
            // mDevId follows the selection, so onDpUpdate's filter, commands, settings and
            // deletion all target this socket.
            mDevId = ((TuyaDeviceDetailMsg.SocketBean) tuyaDeviceBaseBean).getDevId();
            refreshDataList();
        }
    }

    /**
     * 拿到设备对象后刷新数据
     */
    private void refreshDataList() {
        // Rebinds the device handle and DeviceBean to the new mDevId before the grid is rebuilt.
        getDevice();
        List<DeviceDataBean> newList = new ArrayList<>();
        for (int i = 0; i < mItemName.length; i++) {
            DeviceDataBean bean = new DeviceDataBean();
            switch (i){
                case 0:
                    // Only monthly energy goes through SmartHomeUtil.showDouble; the other three
                    // cells get the raw double.
                    double ele = mDeviceBean.getMonthEle();
                    bean.setData(SmartHomeUtil.showDouble(ele));
                    break;
                case 1:
                    double current = mDeviceBean.getCurrent();
                    bean.setData(current);
                    break;
                case 2:
                    double voltage = mDeviceBean.getVoltage();
                    bean.setData(voltage);
                    break;
                case 3:
                    double power = mDeviceBean.getPower();
                    bean.setData(power);

                    break;
                default:
                    break;
            }
            bean.setIconId(mIconId[i]);
            bean.setItemName(mItemName[i]);
            bean.setUnit(mUnit[i]);
            bean.setTextColor(getResources().getColor(mTextColor[i]));
            // Every cell gets devType 2 here, in initDataRvData and in onDpUpdate.
            bean.setDevType(2);
            newList.add(bean);
        }
        mDataAdapter.replaceData(newList);


        // 0 means off; any other value, for example 1, means on.
        int status = mDeviceBean.getOnoff();
        if(status == 0){
            openOrClose = false;
        }else{
            openOrClose = true;
        }
        refreshStatus();
    }



    /**
     * 初始化头部标题栏
     */
    private void initHeaderView() {
        tvTitle.setText(R.string.socket);
    }

    /**
     * 初始化头部适配器
     */
    private void initRvPaddle() {

        // Horizontal, not reversed, so sockets read left to right with the add tile last.
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(TuyaSocketActivity.this, LinearLayoutManager.HORIZONTAL, false);
        // Starts empty; showList fills it.
        mAdapter = new HeadDevListAdapter(new ArrayList<>(), "socket", this);
        rvPaddle.setLayoutManager(mLinearLayoutManager);
        rvPaddle.setAdapter(mAdapter);
        // 15 dp of spacing between tiles, converted to pixels by CommentUtils.getDip.
        int dv = CommentUtils.getDip(this, 15);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, LinearLayoutManager.HORIZONTAL, false,
                R.color.color_empty, dv);
        rvPaddle.addItemDecoration(dividerItemDecoration);

    }

    /**
     * 在列表末尾追加“添加设备”项
     */
    private void addDeviceItem(List<TuyaDeviceDetailMsg.SocketBean> list) {
        TuyaDeviceDetailMsg.SocketBean socketBean = new TuyaDeviceDetailMsg.SocketBean();
        // -1 is the marker that refreshUI and the click listener test to tell this tile from a
        // real socket.
        socketBean.setItemType(-1);
        list.add(socketBean);
    }



    /**
     * 初始化数据区域
     */
    private void initRvPaddleData() {
        // Two columns, so the four cells form a 2x2 grid.
        GridLayoutManager mGridLayoutManager = new GridLayoutManager(this, 2);

        mDataAdapter = new DeviceDataAdapter(new ArrayList<DeviceDataBean>());
        int dv = CommentUtils.getDip(this, 5);
        DefaultItemDecoration defaultItemDecoration = new DefaultItemDecoration(
                ContextCompat.getColor(this, R.color.color_empty), dv, dv);
        rvData.addItemDecoration(defaultItemDecoration);
        rvData.setLayoutManager(mGridLayoutManager);
        rvData.setAdapter(mDataAdapter);
        // Fills the grid with dashes until real data arrives.
        initDataRvData();

    }

    private void initDataRvData() {

        // Each of the four cells shows " - " with its icon, name, unit and colour, so the labels
        // appear before any device is selected.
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

    /**
     * On hides closeMaskView and shows the open icon in color_bg_10; off shows the mask and the
     * closed icon in note_bg_white. close_mask_view is bound in paddleSwitch with no case of its
     * own, so a tap on it runs no action.
     */
    private void refreshStatus() {
        if (openOrClose) {
            closeMaskView.setVisibility(View.GONE);
            setStatusUi(R.mipmap.tuya_socket_open, R.string.m已开启, R.color.color_bg_10,
                    R.mipmap.aircondition_switch_click,R.string.m已开启,R.color.color_bg_10);
        } else {
            closeMaskView.setVisibility(View.VISIBLE);
            setStatusUi(R.mipmap.tuya_socket_close, R.string.m已关闭,R.color.note_bg_white,
                    R.mipmap.aircondition_switch,R.string.m已关闭,R.color.note_bg_white);
        }

    }

    /**
     * The first three arguments style the socket icon and status label, the last three the on/off
     * button. Colours are resource ids resolved through ContextCompat.
     */
    private void setStatusUi(int resStatus, int sResStatus,int colorStatus,int resOnOff,int sOnoff,int onOffColor){
        ivSocketIcon.setImageResource(resStatus);
        tvPaddleStatus.setText(sResStatus);
        tvPaddleStatus.setTextColor(ContextCompat.getColor(this,colorStatus));
        ivOnoff.setImageResource(resOnOff);
        tvOnoff.setText(sOnoff);
        tvOnoff.setTextColor(ContextCompat.getColor(this,onOffColor));
    }

    /**
     * 初始化设备
     */
    private void getDevice() {
        // Both calls read mDevId, so refreshUI must set it before this runs.
        initDevice();
        initDeviceBean();
    }

    private void initListener() {
        // A tap on the add tile first checks that Wi-Fi is on, since adding a device starts only
        // then. A tap on a socket selects it through refreshUI.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            TuyaDeviceBaseBean tuyaDeviceBaseBean = mAdapter.getItem(position);
            if(tuyaDeviceBaseBean != null){
                if(tuyaDeviceBaseBean.getItemType() == -1){
                    WifiManager mWifiManager = (WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE);
                    if(!mWifiManager.isWifiEnabled()){
                        T.make(getResources().getString(R.string.m连接wifi));
                    }else{
                        gotoAddDevice();
                    }
                }else{
                    refreshUI(position);
                }
            }
        });
    }

    /**
     * SINGLE_TOP reuses an AddTuyaDeviceECActivity that is already on top instead of stacking
     * another.
     */
    private void gotoAddDevice(){
        Intent intent = new Intent(this, AddTuyaDeviceECActivity.class);
        intent.putExtra("type", DeviceConstant.PADDLE);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }

    private Object getDps(String devId, String dps) {
        return TuyaUser.getDeviceInstance().getDp(devId, dps);
    }

    private void initDeviceBean() {
        // Looks up the SDK's cached DeviceBean by id. It may be null, and getSchemaList handles
        // that by returning an empty list.
        mDevBean = TuyaUser.getDeviceInstance().getDev(mDevId);
    }


    private void initDevice() {
        // The handle of the device shown before is released, so only the current one listens.
        if (mTuyaDevice != null) {
            mTuyaDevice.onDestroy();
        }
        // A new handle per selection registers this activity as its IDevListener, so onDpUpdate
        // receives this socket's reports.
        mTuyaDevice = new TuyaDevice(mDevId);
        mTuyaDevice.registerDevListener(this);
    }


    /**
     * Gathers the schemas of mDevBean and sorts them by numeric id, so ids "10", "2", "1" come out
     * as 1, 2, 10 rather than in string order. An id that is not a number makes Integer.valueOf
     * throw NumberFormatException.
     */
    private List<SchemaBean> getSchemaList() {
        List<SchemaBean> schemaBeen;
        if (mDevBean == null) {
            schemaBeen = new ArrayList<>();
        } else {
            Map<String, SchemaBean> schemaBeanMap = mDevBean.getSchemaMap();
            schemaBeen = new ArrayList<>();
            for (Map.Entry<String, SchemaBean> entry : schemaBeanMap.entrySet()) {
                schemaBeen.add(entry.getValue());
            }
            Collections.sort(schemaBeen, new Comparator<SchemaBean>() {
                @Override
                public int compare(SchemaBean st1, SchemaBean st2) {
                    return Integer.valueOf(st1.getId()) < Integer.valueOf(st2.getId()) ? -1 : 1;
                }
            });
        }
        return schemaBeen;
    }

    @OnClick({R.id.ivLeft, R.id.ll_delete, R.id.ll_onoff, R.id.tv_paddle_status, R.id.ll_setting, R.id.to_add_device,R.id.close_mask_view})
    public void paddleSwitch(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.tv_paddle_status:
            case R.id.ll_onoff:
                if (mTuyaDevice != null) {
                    // Sends data point "1" with the opposite of the current state. Nothing on
                    // screen changes here; the switch icon updates when the device reports "1"
                    // back through onDpUpdate.
                    SmartHomeUtil.sendCommand("1", !openOrClose, mDevId, mTuyaDevice, this);
                }
                break;
            case R.id.ll_setting:
                if(mDeviceBean != null){
                    // Settings open only when a socket id is known.
                    if(!TextUtils.isEmpty(mDevId)){
                        toSetting();
                    }
                }
                break;
            case R.id.ll_delete:
                delete();
                break;
            case R.id.to_add_device:
                gotoAddDevice();
                break;
        }
    }

    /**
     * 前往设置页面
     */
    private void toSetting() {
        // Passes the socket's name, the type "socket" and its id to the settings screen.
        TuyaDeviceSettingActivity.startSettingActivity(this, mDeviceBean.getName(), "socket", mDevId);
    }


    /**
     * 删除设备
     */
    private void delete() {
        // Needs both a device handle and an id. The confirm button calls
        // InternetUtils.deleteDevice, and the outcome arrives later in deleteDevice.
        if(mTuyaDevice != null){
            if(!TextUtils.isEmpty(mDevId)){//调用api删除设备
                new CircleDialog.Builder()
                        .setWidth(0.75f)
                        .setTitle("警告")
                        .setText("确认删除")
                        .setGravity(Gravity.CENTER)
                        .setPositive("确定", v -> {
                            InternetUtils.deleteDevice("socket", mDevId);
                        })
                        .setNegative("取消",null)
                        .show(getSupportFragmentManager());

            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void deleteDevice(DeleteDeviceMsg msg) {
        // On success, removes the item at selectPos. A remaining size above 1 means at least one
        // socket is left besides the add tile. For example, deleting B from [A, B, +] leaves [A,
        // +] of size 2, so A is selected; deleting A from [A, +] leaves [+], so the empty page
        // shows.
        if ("0".equals(msg.code)) {
            mAdapter.remove(selectPos);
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

    @Override
    public void onDevInfoUpdate(String s) {

    }

    @Override
    public void onDpUpdate(String devId, String dpStr) {
        // Values are parsed only for the selected socket, but status and grid below are redrawn
        // from mDeviceBean in every case. Keys: "1" switch, "4" current, "5" power, "6" voltage.
        if(devId.equals(mDevId)){
            try {
                JSONObject object = new JSONObject(dpStr);
                Iterator<String> iterator = object.keys();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    switch (key) {
                        case "1":
                            boolean switch_on = object.getBoolean(key);
                            openOrClose = (switch_on);
                            if(!openOrClose){
                                mDeviceBean.setOnoff(0);
                            }else{
                                mDeviceBean.setOnoff(1);
                            }
                            // A switch change reported by the device is also written to the server
                            // as data point 1 with 0 or 1.
                            returnServer(1, mDeviceBean.getOnoff());
                            break;
                        case "4":
                            double cur_current = object.getDouble(key);
                            mDeviceBean.setCurrent(cur_current);
                            break;
                        case "5":
                             double cur_power = object.getDouble(key);
                            mDeviceBean.setPower(cur_power);
                            break;
                        case "6":
                            // The device reports voltage in tenths of a volt: a raw 2205 is 220.5.
                            double cur_voltage = object.getDouble(key);
                            mDeviceBean.setVoltage(cur_voltage / 10);
                            break;
                        default:
                            break;
                    }
                }
            } catch (JSONException e) {
                // Keys handled before a malformed one keep their new values, because each setter
                // runs as soon as its key is read.
                e.printStackTrace();
            }
        }
        refreshStatus();

        // Rebuilds the grid the same way as refreshDataList. Monthly energy is never changed by
        // live reports and keeps the server's value.
        List<DeviceDataBean> newList = new ArrayList<>();
        for (int i = 0; i < mItemName.length; i++) {
            DeviceDataBean bean = new DeviceDataBean();
            switch (i){
                case 0:
                    bean.setData(SmartHomeUtil.showDouble(mDeviceBean.getMonthEle()));
                    break;
                case 1:
                    bean.setData(mDeviceBean.getCurrent());
                    break;
                case 2:
                    bean.setData(mDeviceBean.getVoltage());
                    break;
                case 3:
                    bean.setData(mDeviceBean.getPower());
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


    @Override
    public void onRemoved(String s) {

    }

    @Override
    public void onStatusChanged(String s, boolean b) {
    }

    @Override
    public void onNetworkStatusChanged(String s, boolean b) {

    }

    /**
     * Sends a data point value for the selected socket to the server under the type "socket".
     */
    private void returnServer(int dp, Object value){
        InternetUtils.setting(mDevId, "socket", dp, value);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the device handle, the event bus registration and the list listener registered
        // in onCreate.
        if (mTuyaDevice != null) {
            mTuyaDevice.onDestroy();
        }
        if (mEventBusRegister) {
            TuyaSdk.getEventBus().unregister(this);
            mEventBusRegister = false;
        }
        TuyaUser.getDeviceInstance().unRegisterTuyaListChangedListener(this);
    }

    @Override
    public void sendCommandSucces() {

    }

    @Override
    public void sendCommandError(String s, String s1) {

    }

    @Override
    public void onEvent(NetWorkStatusEventModel netWorkStatusEventModel) {

    }

    @Override
    public void onDeviceChanged(TuyaListBean tuyaListBean) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }
}
