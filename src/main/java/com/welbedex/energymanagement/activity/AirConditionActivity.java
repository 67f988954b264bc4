/*
 * Drives a screen for one air conditioner reached through the wukit HiSetsKit. It shows a
 * horizontal list of the user's devices, loaded through a server request and answered by an
 * EventBus message. Picking a device resets the panel, then either finds the device's kit handle
 * among the logged-in handles or asks the kit to add it. Kit events then fill the panel from the
 * device's state. Power, mode, temperature, wind, direction, child lock and sleep taps send
 * commands to that handle, guarded by the remote-code match flag the last state read supplied.
 */
package com.welbedex.energymanagement.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ganide.wukit.clibinterface.ClibAirPlugInfo;
import com.ganide.wukit.clibinterface.ClibAirconSmartSleepParam;
import com.ganide.wukit.clibinterface.ClibSmartInfo;
import com.ganide.wukit.kits.WukitEventHandler;
import com.ganide.wukit.support_devs.hi_sets.HiSetsKit;
import com.ganide.wukit.user.KitLanDev;
import com.welbedex.energymanagement.PMApplication;
import com.welbedex.energymanagement.R;
import com.welbedex.energymanagement.adapters.AirConditionListAdapter;
import com.welbedex.energymanagement.adapters.AirconditionSetAdapter;
import com.welbedex.energymanagement.bean.AirconditionCwbean;
import com.welbedex.energymanagement.constant.DeviceConstant;
import com.welbedex.energymanagement.msgs.DevsDetailInfoMsg;
import com.welbedex.energymanagement.msgs.LoginMsg;
import com.welbedex.energymanagement.utils.CommentUtils;
import com.welbedex.energymanagement.utils.InternetUtils;
import com.welbedex.energymanagement.utils.SmartHomeUtil;
import com.welbedex.energymanagement.utils.T;
import com.welbedex.energymanagement.view.AmountView;
import com.welbedex.energymanagement.view.CommonPopupWindow;
import com.welbedex.energymanagement.view.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as its own kit event handler, device-list click listener and temperature stepper listener,
 * so the kit callbacks, list taps and +/- taps all land on the shared fields below.
 */
public class AirConditionActivity extends BasicActivity implements WukitEventHandler, BaseQuickAdapter.OnItemClickListener, AmountView.OnAmountChangeListener {


    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.rl_header)
    RelativeLayout mRlHeader;
    @BindView(R.id.rv_air_condition)
    RecyclerView mRvAirCondition;
    @BindView(R.id.srl_pull)
    SwipeRefreshLayout mSrlPull;
    @BindView(R.id.tvCold)
    TextView tvCold;
    @BindView(R.id.rl_cold)
    RelativeLayout rlCold;
    @BindView(R.id.iv_mode)
    ImageView ivMode;
    @BindView(R.id.ll_onoff)
    LinearLayout llOnoff;
    @BindView(R.id.amount_view)
    AmountView amountView;
    @BindView(R.id.v)
    View v;
    @BindView(R.id.rl_Charging)
    RelativeLayout rlCharging;
    @BindView(R.id.iv_circle_background)
    ImageView ivCircleBackground;
    @BindView(R.id.iv_anim)
    ImageView ivAnim;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.rl_chargingSet)
    RelativeLayout rlChargingSet;
    @BindView(R.id.linearlayout1)
    RelativeLayout linearlayout1;
    @BindView(R.id.ll_record)
    LinearLayout llRecord;
    @BindView(R.id.iv_wind)
    ImageView ivWind;
    @BindView(R.id.tv_wind)
    TextView tvWind;
    @BindView(R.id.rl_wind)
    RelativeLayout rlWind;
    @BindView(R.id.linearlayout2)
    LinearLayout linearlayout2;
    @BindView(R.id.iv_shangxia)
    ImageView ivShangxia;
    @BindView(R.id.tv_shangxia)
    TextView tvShangxia;
    @BindView(R.id.rl_dir_shangxia)
    RelativeLayout rlDirShangxia;
    @BindView(R.id.linearlayout3)
    LinearLayout linearlayout3;
    @BindView(R.id.iv_lock)
    ImageView ivLock;
    @BindView(R.id.tv_lock)
    TextView tvLock;
    @BindView(R.id.rl_lock)
    RelativeLayout rlLock;
    @BindView(R.id.iv_sleep)
    ImageView ivSleep;
    @BindView(R.id.tv_sleep)
    TextView tvSleep;
    @BindView(R.id.rl_sleep)
    RelativeLayout rlSleep;
    @BindView(R.id.linearlayout4)
    LinearLayout linearlayout4;
    @BindView(R.id.ll_setting)
    LinearLayout llSetting;
    @BindView(R.id.close_mask_view)
    View maskView;
    @BindView(R.id.linearlayout)
    LinearLayout linearlayout;
    @BindView(R.id.tv_onoff)
    TextView tvOnoff;
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.iv_onoff)
    ImageView ivOnoff;
    @BindView(R.id.iv_air_icon)
    ImageView ivAirIcon;
    /**
     * Starts as the "devId" intent extra and is replaced by the id of whichever device refreshUI
     * selects; the kit matches it as the decimal string of a device serial number.
     */
    private String devSn;
    private String devName;
    /**
     * coldArray/coldRes and windArray/windRes are parallel: index i of the string array and the
     * icon array describe the same popup row, so both need the same length and order.
     */
    private String[] coldArray;
    private String[] windArray;
    private int[] coldRes;
    private int[] windRes;
    private CommonPopupWindow coldwindow;
    private CommonPopupWindow windwindow;
    /**
     * Assigned only inside registerControl, so refreshDesc and every command method rely on a
     * registerControl call having happened first.
     */
    private HiSetsKit acKit;
    ArrayList<KitLanDev> lanDevs = new ArrayList<>();
    /**
     * Snapshot of the kit's handles, re-read by refreshUser before each search for the handle
     * whose serial equals devSn.
     */
    ArrayList<Integer> handles;
    private AirConditionListAdapter mAdapter;
    /**
     * -1 after initViews until a handle with a matching serial is found; toSetFun treats -1 as
     * "not logged in".
     */
    private int handle;
    private boolean sleepOnoff;
    private boolean windDirOnOff;
    private boolean isSupportChildLock;
    private byte lockType;
    /**
     * Copied from is_match_code on each state read; every control tap except back, record,
     * settings and the popups' openers checks it before sending.
     */
    private boolean isMatch;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_air_condition);
        ButterKnife.bind(this);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null)
            actionBar.hide();
        // Order matters: the popups and desc methods read the arrays from initResource, and
        // initListeners needs the adapter built by initAirList.
        initTittle();//初始化标题
        initResource();//初始化资源
        initIntent();//初始化数据
        initAirList();
        initPullView();
        initListeners();
    }

    private void initResource() {
        coldArray = getResources().getStringArray(R.array.aircondition_set_cold_array);
        coldRes = new int[]{R.mipmap.mode_cold, R.mipmap.mode_auto, R.mipmap.mode_wind, R.mipmap.mode_dry, R.mipmap.mode_hot};
        windArray = getResources().getStringArray(R.array.aircondition_set_array);
        windRes = new int[]{R.mipmap.wind_l, R.mipmap.wind_m, R.mipmap.wind_s, R.mipmap.wind_auto};
    }

    /**
     * 初始化数据
     */
    private void initIntent() {
        //获取设备标识
        devSn = getIntent().getStringExtra("devId");
    }

    private void initWukongControl() {
        acKit = (HiSetsKit) PMApplication.getKit();
    }

    /**
     * Starts the adapter with only the trailing "add" item so the list has a tap target before the
     * server answers; showAirList replaces the data later.
     */
    private void initAirList() {
        //首先显示一个添加的布局
        List<DevsDetailInfoMsg.Dev> airList = new ArrayList<>();

        // 添加添加设备的布局
        addDeviceItem(airList);

        mRvAirCondition.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mAdapter = new AirConditionListAdapter(R.layout.item_air_detail_list, airList);
        mRvAirCondition.setAdapter(mAdapter);
        // 15 dp converted to pixels, used as the gap width between horizontal items.
        int dv = CommentUtils.getDip(this, 15);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, LinearLayoutManager.HORIZONTAL, false, R.color.color_empty, dv);
        mRvAirCondition.addItemDecoration(dividerItemDecoration);
    }

    /**
     * Appends a placeholder flagged isAddItem; onItemClick routes taps on it to device pairing
     * instead of selection. It mutates the passed list in place.
     */
    private void addDeviceItem(List<DevsDetailInfoMsg.Dev> list) {
        DevsDetailInfoMsg.Dev devDetailBean = new DevsDetailInfoMsg.Dev();
        devDetailBean.isSelected = false;
        devDetailBean.isAddItem = true;
        devDetailBean.name = "添加";
        list.add(devDetailBean);
    }

    private void initTittle() {
        mTvTitle.setText("空调");
    }

    /**
     * close_mask_view is bound here but has no case, so a tap on it falls through the switch with
     * no action.
     */
    @OnClick({R.id.ivLeft, R.id.ll_onoff, R.id.ll_record, R.id.ll_setting, R.id.rl_cold, R.id.rl_dir_shangxia, R.id.rl_lock, R.id.rl_sleep, R.id.rl_wind, R.id.close_mask_view})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.ll_onoff:
                // Commands are blocked with a toast until refreshDesc has seen a matched remote
                // code.
                if (!isMatch) {
                    T.make("未匹配遥控器");
                    return;
                }
                onClickPower();
                break;
            case R.id.ll_record:
                T.make("功能暂未开放");
                break;
            case R.id.ll_setting:
                toSetFun();
                break;
            case R.id.rl_cold:
                setCold(rlCold);
                break;
            case R.id.rl_dir_shangxia:
                if (!isMatch) {
                    T.make("未匹配遥控器");
                    return;
                }
                // Toggles: when the current direction maps to "on" in windDirectDesc, direction 0
                // is sent, otherwise 1.
                if (windDirOnOff) {
                    onClickWindDirClose();
                } else {
                    onClickWindDirOpen();
                }

                break;
            case R.id.rl_lock:
                if (!isMatch) {
                    T.make("未匹配遥控器");
                    return;
                }
                // lockType 0 sends lock value 1; lockType 1 or 2 sends 0, so any lock state is
                // turned fully off by one tap.
                if (isSupportChildLock) {
                    if (lockType == 0) {
                        onClickChidLock();
                    } else {
                        onClickChidLockClose();
                    }
                } else {
                    T.make("不支持童锁");
                }

                break;
            case R.id.rl_sleep:
                if (!isMatch) {
                    T.make("未匹配遥控器");
                    return;
                }
                onClickSleepEnable();

                break;
            case R.id.rl_wind:
                setWind(rlWind);
                break;
        }
    }

    /**
     * Passes the selected serial, handle and name on to the settings screen; blocked while handle
     * is -1.
     */
    private void toSetFun() {
        if (handle == -1) {
            T.make("设备未登录，请尝试下拉刷新");
        } else {
            Intent intent = new Intent(this, AirConditionSetActivity.class);
            intent.putExtra("devSn", devSn);
            intent.putExtra("handle", handle);
            intent.putExtra("devName", devName);
            startActivity(intent);
        }
    }

    private void initListeners() {
        mAdapter.setOnItemClickListener(this);
        amountView.setOnAmountChangeListener(this);
    }

    private void initPullView() {
        //SwipeRefreshLayout
        mSrlPull.setColorSchemeColors(ContextCompat.getColor(this, R.color.colorPrimaryDark));

        // A pull repeats the resume refresh; the spinner is stopped in showAirList when the answer
        // with id 2 arrives.
        mSrlPull.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                freshData();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        freshData();
        // Handle 0 subscriptions for event ranges 0–99 and 100–199, so login callbacks arrive
        // before any device handle is known; registerControl adds per-handle ranges later.
        PMApplication.getKit().registerEvent(0, 99, 0, this);
        PMApplication.getKit().registerEvent(100, 199, 0, this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Removes every registration for this handler, including the per-handle ones from
        // registerControl, so callbacks stop while the screen is not visible.
        PMApplication.getKit().unRegisterEvent(this);
    }

    private void freshData() {
        // The trailing 2 is the request id that showAirList checks in mDevsDetailInfoMsgId to pick
        // out this answer.
        InternetUtils.devsDetailInfo(LoginMsg.uniqueId, "wukong", 2);
        refreshUser();
    }

    /**
     * Replaces lanDevs with the kit's current LAN device list.
     */
    private void refreshScan() {
        //刷新保存的映射
        lanDevs = PMApplication.getKit().getLanDevInfo();
    }

    private void refreshUser() {//刷新wukong
        //刷新转发的映射
        handles = PMApplication.getKit().getAllDevHandles();

    }

    /**
     * Runs on the main thread because it touches views directly. Example: devs [A, B] with devSn
     * equal to B's id becomes [A, B, add], pos is 1, the list scrolls to B and refreshUI(1) runs.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showAirList(DevsDetailInfoMsg msg) {
        if (msg.mDevsDetailInfoMsgId == 2) {
            mSrlPull.setRefreshing(false);
            // Code "1" is treated as an error: the server's errMsg is toasted and the list is left
            // as it was.
            if (msg.code.equals("1")) {
                Toast.makeText(this, msg.errMsg, Toast.LENGTH_SHORT).show();
                return;
            }
            List<DevsDetailInfoMsg.Dev> devs = msg.all.devs;
            // A null list still gets the add item, so the adapter never ends up empty.
            if (devs == null) {
                devs = new ArrayList<>();
            }
            addDeviceItem(devs);
            mAdapter.replaceData(devs);
            //设置空调列表选中项
            int pos = 0;
            // If no device id equals devSn, pos stays 0, which is always a real device here
            // because the add item is appended last.
            for (int i = 0; i < devs.size(); i++) {
                String devId = devs.get(i).devId;
                if (devId != null && devId.equals(devSn)) {
                    pos = i;
                    scrollToShow(pos);
                    break;
                }
            }

            // Size 1 means only the add item is present, so there is no device to select or show.
            if (devs.size() > 1) {
                refreshUI(pos);
            }
        }
    }

    /**
     * scrollToPositionWithOffset with offset 0 aligns the item with the list's start edge; the
     * plain scroll alone would only make it visible somewhere.
     */
    private void scrollToShow(int position) {
        if (position != -1) {
            mRvAirCondition.scrollToPosition(position);
            ((LinearLayoutManager) (mRvAirCondition.getLayoutManager())).scrollToPositionWithOffset(position, 0);
        }
    }

    /**
     * initViews must run first: it sets handle to -1 and isLogin to false, so if no logged-in
     * handle matches, the device is treated as not logged in and handed to addDev.
     */
    private void refreshUI(int pos) {
        initViews(pos);
        DevsDetailInfoMsg.Dev dev = mAdapter.getData().get(pos);
        mAdapter.setNowSelectPosition(pos);//刷新适配器选中
        devSn = dev.devId;
        devName = dev.name;
        //查询使用该sn的handle
        refreshUser();
        // The kit reports serials as longs, so each is turned into its decimal string before
        // comparing with devSn.
        if (!handles.isEmpty()) {
            for (int i = 0; i < handles.size(); i++) {
                long sn = PMApplication.getKit().getSn(handles.get(i));
                if (String.valueOf(sn).equals(devSn)) {//匹配到对应的设备
                    dev.isLogin = true;
                    handle = handles.get(i);
                    break;
                }
            }
        }
        //刷新描述
        getOneAirConditionInfo(dev);
    }

    /**
     * Fills every widget with neutral values (room 0°, temperature 0, power off, mode and wind
     * code 0, direction off, lock and sleep off) so stale data from the previously selected device
     * is not shown while the new one logs in.
     */
    private void initViews(int pos) {
        //临时处理没有在已登录的empty
        handle = -1;
        DevsDetailInfoMsg.Dev device = mAdapter.getData().get(pos);
        device.isLogin = false;
        ClibAirPlugInfo airPlugInfo = new ClibAirPlugInfo();
        ClibSmartInfo smartInfo = new ClibSmartInfo();
        //温度
        String roomTemp = String.format("室温:%1s°", String.valueOf(0));
        tvStatus.setText(roomTemp);
        amountView.setAmountText(0);
        //开关
        powerDesc(false);
        //模式
        modeDesc((byte) 0);
        //风速
        windPowerDesc((byte) 0);
        //风向
        windDirectDesc((byte) 0);
        //儿童
        airPlugInfo.child_lock_value = 0;
        childLockDesc(airPlugInfo);
        //睡眠
        smartInfo.smart_sleep_enable = false;
        smartSleep(smartInfo);
    }

    /**
     * A logged-in device is read at once; otherwise addDev is asked to connect it, and the login
     * event later reaches callback, which reads the state.
     */
    private void getOneAirConditionInfo(DevsDetailInfoMsg.Dev dev) {
        if (dev.isLogin) {
            //已登录
            registerControl();
            refreshDesc();
        } else {
            PMApplication.getKit().addDev(String.valueOf(devSn), "123456");

        }
    }

    /**
     * The popup is built once and reused; its list rows come from coldArray and coldRes. Row
     * positions are mapped to device mode codes to mirror modeDesc: row 0 sends 1, row 1 sends 0,
     * row 2 sends 3, row 3 sends 2, row 4 sends 4.
     */
    private void setCold(View dropView) {
        if (coldwindow == null) {
            coldwindow = new CommonPopupWindow(this, R.layout.popuwindow_comment_list_layout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT) {
                @Override
                protected void initView() {
                    //初始化adapter数据集
                    List<AirconditionCwbean> settings = new ArrayList<>();
                    for (int i = 0; i < coldArray.length; i++) {
                        AirconditionCwbean settingBean = new AirconditionCwbean();
                        settingBean.setName(coldArray[i]);
                        settingBean.setSelectBean(false);
                        settingBean.setParamId(i);
                        settingBean.setRes(coldRes[i]);
                        settings.add(settingBean);
                    }
                    //初始化列表
                    RecyclerView rlList = getContentView().findViewById(R.id.recyclerview);
                    rlList.setLayoutManager(new LinearLayoutManager(AirConditionActivity.this, LinearLayoutManager.VERTICAL, false));
                    AirconditionSetAdapter simpleAdapter = new AirconditionSetAdapter(R.layout.item_aircondition_setting, settings);
                    rlList.setAdapter(simpleAdapter);
                    //事件监听
                    simpleAdapter.setOnItemClickListener((adapter, view1, position) -> {
                        if (isMatch) {
                            switch (position) {
                                case 0:
                                    madeCoodMode();
                                    break;
                                case 1:
                                    madeAutoMode();
                                    break;
                                case 2:
                                    madeWindMode();
                                    break;
                                case 3:
                                    madeArefactionMode();
                                    break;
                                case 4:
                                    madeHotMode();
                                    break;
                            }
                            // The popup closes only after a command is attempted; when not matched
                            // it stays open with a toast.
                            coldwindow.getPopupWindow().dismiss();
                        } else {
                            T.make("未匹配遥控器");
                        }

                    });
                }

                @Override
                protected void initEvent() {

                }
            };
        }
        // Opened with its top-left corner at the tapped view's on-screen position.
        int[] location = new int[2];  //获得控件在屏幕中的位置坐标，坐标轴以屏幕左上角为原点
        dropView.getLocationOnScreen(location);
        coldwindow.showAtLocation(dropView, Gravity.NO_GRAVITY, location[0], location[1]);
    }

    /**
     * Same reuse pattern as setCold. Row positions map to wind gears to mirror windPowerDesc: row
     * 0 sends 1, row 1 sends 2, row 2 sends 3, row 3 sends 0.
     */
    private void setWind(View dropView) {
        if (windwindow == null) {
            windwindow = new CommonPopupWindow(this, R.layout.popuwindow_comment_list_layout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT) {
                @Override
                protected void initView() {
                    //初始化adapter数据集
                    List<AirconditionCwbean> settings = new ArrayList<>();
                    for (int i = 0; i < windArray.length; i++) {
                        AirconditionCwbean settingBean = new AirconditionCwbean();
                        settingBean.setName(windArray[i]);
                        settingBean.setSelectBean(false);
                        settingBean.setParamId(i);
                        settingBean.setRes(windRes[i]);
                        settings.add(settingBean);
                    }
                    //初始化列表
                    RecyclerView rlList = getContentView().findViewById(R.id.recyclerview);
                    rlList.setLayoutManager(new LinearLayoutManager(AirConditionActivity.this, LinearLayoutManager.VERTICAL, false));
                    AirconditionSetAdapter simpleAdapter = new AirconditionSetAdapter(R.layout.item_aircondition_setting, settings);
                    rlList.setAdapter(simpleAdapter);
                    //事件监听
                    simpleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            if (isMatch) {
                                switch (position) {
                                    case 0:
                                        windPowerH();
                                        break;
                                    case 1:
                                        windPowerM();
                                        break;
                                    case 2:
                                        windPowerL();
                                        break;
                                    case 3:
                                        windPowerA();
                                        break;
                                }
                                windwindow.getPopupWindow().dismiss();
                            } else {
                                T.make("未匹配遥控器");
                            }
                        }
                    });
                }

                @Override
                protected void initEvent() {

                }
            };
        }
        int[] location = new int[2];  //获得控件在屏幕中的位置坐标，坐标轴以屏幕左上角为原点
        dropView.getLocationOnScreen(location);
        windwindow.showAtLocation(dropView, Gravity.NO_GRAVITY, location[0], location[1]);
    }

    /**
     * The stepper's display is not changed here; the new temperature is shown when the next data
     * update triggers refreshDesc.
     */
    @Override
    public void onAmountAdd() {
        if (isMatch) {
            onClickTempUp();
        } else {
            T.make("未匹配遥控器");
        }
    }

    @Override
    public void onAmountLess() {
        if (isMatch) {
            onClickTempDown();
        } else {
            T.make("未匹配遥控器");
        }
    }

    @Override
    public void callback(int skdEvent, int obj_handle, int err_no) {
        switch (skdEvent) {
            case 1://登录
                Log.d("AirConditionTag", "登录" + obj_handle);
                long sn = PMApplication.getKit().getSn(obj_handle);
                // A login for a serial other than devSn leaves handle unchanged and only toasts,
                // but the snapshot and panel are refreshed in both cases.
                if (String.valueOf(sn).equals(devSn)) {
                    handle = obj_handle;
                } else {
                    T.make("设备初始化失败");
                }
                refreshUser();
                updata();
                break;
            case 4://数据更新
                Log.d("AirConditionTag", "数据更新" + obj_handle);
                refreshUser();
                updata();
                break;
            case 401://控制成功
                T.make("控制成功");
                break;
            case 402://控制失败
                T.make("控制失败");
                break;

        }
    }

    /**
     * Re-finds the handle for devSn in the snapshot that refreshUser just read; if none matches,
     * handle keeps its previous value before registering and reading.
     */
    private void updata() {
        if (!handles.isEmpty()) {
            for (int i = 0; i < handles.size(); i++) {
                long sn = PMApplication.getKit().getSn(handles.get(i));
                if (String.valueOf(sn).equals(devSn)) {//匹配到对应的设备
                    handle = handles.get(i);
                    break;
                }
            }
        }
        registerControl();
        refreshDesc();
    }

    /**
     * Sets acKit and subscribes to event ranges 0–99, 300–399 and 400–499 for the current handle,
     * which carry the login, update and command-result events seen in callback.
     */
    private void registerControl() {
        initWukongControl();
        PMApplication.getKit().registerEvent(0, 99, handle, this);
        PMApplication.getKit().registerEvent(400, 499, handle, this);
        PMApplication.getKit().registerEvent(300, 399, handle, this);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Only taps from the device list are handled; the add placeholder opens pairing, any other
        // item is selected.
        if (adapter == mAdapter) {//空调列表
            DevsDetailInfoMsg.Dev device = mAdapter.getData().get(position);
            if (device.isAddItem) {
                //添加设备
                wukongDeviceConnet(DeviceConstant.AIR_CONDITION);
            } else {
                //点击刷新UI
                refreshUI(position);
            }

        }
    }

    /**
     * Opens the pairing screen with the device type under the "type" extra.
     */
    private void wukongDeviceConnet(int deviceType) {
        Intent intent = new Intent(this, AddWukongDeviceECActivity.class);
        intent.putExtra("type", deviceType);
        startActivity(intent);
    }

    /**
     * A null state read leaves the panel and isMatch untouched. When state is present, the power
     * state is also reported to the server as 1 or 0.
     */
    private void refreshDesc() {
        ClibAirPlugInfo airPlugInfo = acKit.acGetInfo(handle);
        ClibSmartInfo smartInfo = acKit.smartGetInfo(handle);
        if (airPlugInfo != null) {
            isMatch = airPlugInfo.is_match_code;
            //温度
            String roomTemp = String.format("室温:%1s°", String.valueOf(airPlugInfo.room_temp));
            tvStatus.setText(roomTemp);
            // Shows the target temperature in the stepper, while the room temperature goes to the
            // status text.
            amountView.setAmountText(airPlugInfo.air_work_stat.temp);
            //开关
            powerDesc(airPlugInfo.air_work_stat.onoff);
            //模式
            modeDesc(airPlugInfo.air_work_stat.mode);
            //风速
            windPowerDesc(airPlugInfo.air_work_stat.wind);
            //风向
            windDirectDesc(airPlugInfo.air_work_stat.wind_direct);
            //儿童
            childLockDesc(airPlugInfo);
            //睡眠 (the smart info may not be there yet)
            if (smartInfo != null) {
                smartSleep(smartInfo);
            }
            InternetUtils.noticeWKDeviceEdit(devSn, airPlugInfo.air_work_stat.onoff ? 1 : 0, SmartHomeUtil.getUserId(this));
        }
    }

    /**
     * Along with text and icon, the mask view is shown while the unit is off and hidden while it
     * is on.
     */
    private void powerDesc(boolean onoff) {
        if (onoff) {
            tvOnoff.setText(R.string.m已开启);
            ivOnoff.setImageResource(R.mipmap.aircondition_switch_click);
            maskView.setVisibility(View.GONE);
        } else {
            tvOnoff.setText(R.string.m已关闭);
            ivOnoff.setImageResource(R.mipmap.aircondition_switch);
            maskView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Maps device mode codes to popup rows: 0→row 1, 1→row 0, 2→row 3, 3→row 2, 4→row 4; any other
     * code shows row 0. For example, a device in mode 3 shows coldArray[2] with icon coldRes[2].
     */
    private void modeDesc(byte mode) {
        String modeStr;
        int res;
        switch (mode) {
            case 0:
                modeStr = coldArray[1];
                res = coldRes[1];
                break;
            case 1:
                modeStr = coldArray[0];
                res = coldRes[0];
                break;
            case 2:
                modeStr = coldArray[3];
                res = coldRes[3];
                break;
            case 4:
                modeStr = coldArray[4];
                res = coldRes[4];
                break;
            case 3:
                modeStr = coldArray[2];
                res = coldRes[2];
                break;
            default:
                modeStr = coldArray[0];
                res = coldRes[0];
                break;
        }
        tvCold.setText(modeStr);
        ivMode.setImageResource(res);
    }

    /**
     * Maps gear codes to rows: 0→row 3, 1→row 0, 2→row 1, 3→row 2, and any other code to row 3,
     * the inverse of the wind popup's mapping.
     */
    private void windPowerDesc(byte windPower) {
        String desc;
        int res;
        switch (windPower) {
            case 0:
                desc = windArray[3];
                res = windRes[3];
                break;
            case 1:
                desc = windArray[0];
                res = windRes[0];
                break;
            case 2:
                desc = windArray[1];
                res = windRes[1];
                break;
            case 3:
                desc = windArray[2];
                res = windRes[2];
                break;
            default:
                desc = windArray[3];
                res = windRes[3];
                break;
        }
        ivWind.setImageResource(res);
        tvWind.setText(desc);
    }

    /**
     * Codes 1 and 3 count as "on", and 0, 2 or any other code as "off". The result is also stored
     * in windDirOnOff, which decides the next tap's command.
     */
    private void windDirectDesc(byte windDirect) {
        switch (windDirect) {
            case 0:
                windDirOnOff = false;
                break;
            case 1:
                windDirOnOff = true;
                break;
            case 2:
                windDirOnOff = false;
                break;
            case 3:
                windDirOnOff = true;
                break;
            default:
                windDirOnOff = false;
                break;
        }
        if (windDirOnOff) {
            ivShangxia.setImageResource(R.mipmap.function_wind_up_down_on);
            tvShangxia.setTextColor(ContextCompat.getColor(this, R.color.colorText_02));
        } else {
            ivShangxia.setImageResource(R.mipmap.function_wind_up_down);
            tvShangxia.setTextColor(ContextCompat.getColor(this, R.color.colorWhite));
        }
    }

    /**
     * Stores support and lock state for the lock tap handler: value 0 is lockType 0, 1 is 1, any
     * other value is 2. Types 1 and 2 look the same on screen.
     */
    private void childLockDesc(ClibAirPlugInfo airPlugInfo) {
        if (airPlugInfo.is_support_child_lock) {
            isSupportChildLock = true;
            if (airPlugInfo.child_lock_value == 0) {
                //关闭
                lockType = 0;
                ivLock.setImageResource(R.mipmap.function_lock);
                tvLock.setTextColor(ContextCompat.getColor(this, R.color.colorWhite));
            } else if (airPlugInfo.child_lock_value == 1) {
                //半锁
                lockType = 1;
                ivLock.setImageResource(R.mipmap.function_lock_on);
                tvLock.setTextColor(ContextCompat.getColor(this, R.color.colorText_02));
            } else {
                //全锁
                lockType = 2;
                ivLock.setImageResource(R.mipmap.function_lock_on);
                tvLock.setTextColor(ContextCompat.getColor(this, R.color.colorText_02));
            }
        } else {
            isSupportChildLock = false;
            ivLock.setImageResource(R.mipmap.function_lock);
            tvLock.setTextColor(ContextCompat.getColor(this, R.color.colorWhite));
        }

    }

    /**
     * Only changes the icon and text colour; no state is stored, since the sleep toggle re-reads
     * the device.
     */
    private void smartSleep(ClibSmartInfo smartInfo) {
        if (smartInfo.smart_sleep_enable) {
            ivSleep.setImageResource(R.mipmap.function_sleep_on);
            tvSleep.setTextColor(ContextCompat.getColor(this, R.color.colorText_02));
        } else {
            ivSleep.setImageResource(R.mipmap.function_sleep);
            tvSleep.setTextColor(ContextCompat.getColor(this, R.color.colorWhite));
        }
    }

    /**
     * Steps by one degree within 16–30: at 29 it sends 30, at 30 nothing is sent. The byte cast is
     * safe in this range.
     */
    public void onClickTempUp() {
        ClibAirPlugInfo airPlugInfo = acKit.acGetInfo(handle);
        if (airPlugInfo != null && airPlugInfo.air_work_stat.temp < 30) {
            acKit.acSetTemp(handle, (byte) (airPlugInfo.air_work_stat.temp + 1));
        }
    }

    public void onClickTempDown() {
        ClibAirPlugInfo airPlugInfo = acKit.acGetInfo(handle);
        if (airPlugInfo != null && airPlugInfo.air_work_stat.temp > 16) {
            acKit.acSetTemp(handle, (byte) (airPlugInfo.air_work_stat.temp - 1));
        }
    }

    /**
     * Each mode, wind and switch command below first reads the state and sends nothing when the
     * kit returns null for this handle.
     */
    public void madeCoodMode() {
        ClibAirPlugInfo airPlugInfo = acKit.acGetInfo(handle);
        if (airPlugInfo != null) {
            acKit.acSetMode(handle, (byte) 1);
        }
    }

    public void madeAutoMode() {
        ClibAirPlugInfo airPlugInfo = acKit.acGetInfo(handle);
        if (airPlugInfo != null) {
            acKit.acSetMode(handle, (byte) 0);
        }
    }

    public void madeWindMode() {
        ClibAirPlugInfo airPlugInfo = acKit.acGetInfo(handle);
        if (airPlugInfo != null) {
            acKit.acSetMode(handle, (byte) 3);
        }
    }

    public void madeArefactionMode() {
        ClibAirPlugInfo airPlugInfo = acKit.acGetInfo(handle);
        if (airPlugInfo != null) {
            acKit.acSetMode(handle, (byte) 2);
        }
    }

    public void madeHotMode() {
        ClibAirPlugInfo airPlugInfo = acKit.acGetInfo(handle);
        if (airPlugInfo != null) {
            acKit.acSetMode(handle, (byte) 4);
        }
    }

    public void windPowerH() {
        ClibAirPlugInfo airPlugInfo = acKit.acGetInfo(handle);
        if (airPlugInfo != null) {
            acKit.acSetWindGear(handle, (byte) 1);
        }
    }

    public void windPowerM() {
        ClibAirPlugInfo airPlugInfo = acKit.acGetInfo(handle);
        if (airPlugInfo != null) {
            acKit.acSetWindGear(handle, (byte) 2);
        }
    }

    public void windPowerL() {
        ClibAirPlugInfo airPlugInfo = acKit.acGetInfo(handle);
        if (airPlugInfo != null) {
            acKit.acSetWindGear(handle, (byte) 3);
        }
    }

    public void windPowerA() {
        ClibAirPlugInfo airPlugInfo = acKit.acGetInfo(handle);
        if (airPlugInfo != null) {
            acKit.acSetWindGear(handle, (byte) 0);
        }
    }

    /**
     * Sends the opposite of the last power state the kit reported, not of what the panel shows.
     */
    public void onClickPower() {
        ClibAirPlugInfo airPlugInfo = acKit.acGetInfo(handle);
        if (airPlugInfo != null) {
            acKit.acSetPower(handle, !airPlugInfo.air_work_stat.onoff);
        }
    }

    public void onClickWindDirClose() {
        ClibAirPlugInfo airPlugInfo = acKit.acGetInfo(handle);
        if (airPlugInfo != null) {
            acKit.acSetWindDirection(handle, (byte) 0);
        }
    }

    public void onClickWindDirOpen() {
        ClibAirPlugInfo airPlugInfo = acKit.acGetInfo(handle);
        if (airPlugInfo != null) {
            acKit.acSetWindDirection(handle, (byte) 1);
        }
    }

    public void onClickChidLock() {
        ClibAirPlugInfo airPlugInfo = acKit.acGetInfo(handle);
        if (airPlugInfo != null) {
            acKit.acSetChildLock(handle, (byte) 1);
        }
    }

    public void onClickChidLockClose() {
        ClibAirPlugInfo airPlugInfo = acKit.acGetInfo(handle);
        if (airPlugInfo != null) {
            acKit.acSetChildLock(handle, (byte) 0);
        }
    }

    /**
     * Enables sleep, then writes back the device's own sleep parameters with on set to true; the
     * object from the state read is changed in place before it is sent.
     */
    public void onClickSleep() {
        ClibSmartInfo smartInfo = acKit.smartGetInfo(handle);
        if (smartInfo != null) {
            acKit.smartSetSleepEnable(handle, true);
            ClibAirconSmartSleepParam sleepParam = smartInfo.smart_sleep_info;
            sleepParam.on = true;
            acKit.smartSetSleepParam(handle, sleepParam);
        }
    }

    /**
     * Toggles sleep from the kit's current flag, leaving the sleep parameters as they are.
     */
    public void onClickSleepEnable() {
        ClibSmartInfo smartInfo = acKit.smartGetInfo(handle);
        if (smartInfo != null) {
            acKit.smartSetSleepEnable(handle, !smartInfo.smart_sleep_enable);
        }
    }


}
