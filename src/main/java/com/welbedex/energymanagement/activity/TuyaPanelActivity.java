/*
 * Shows a multi-switch panel device as a horizontal row of switch items and keeps that row in step
 * with the device and the server. On each resume it asks InternetUtils for panel info with id 2.
 * The reply arrives on the main thread as a PanelSwitchMsg, which fills the adapter and sets the
 * all-open and all-close icons. Item taps and the all-open and all-close buttons send commands
 * through SmartHomeUtil to the TuyaDevice. The device's onDpUpdate reports then write the new
 * states into the rows and report each switch to the server. panelSwitchMsg stays null until the
 * first reply, and the buttons that need it wait until it is set.
 */
package com.welbedex.energymanagement.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welbedex.energymanagement.R;
import com.welbedex.energymanagement.adapters.PanelSwitchAdapter;
import com.welbedex.energymanagement.msgs.DeleteDeviceMsg;
import com.welbedex.energymanagement.msgs.EditNameSuccessMsg;
import com.welbedex.energymanagement.msgs.PanelSwitchMsg;
import com.welbedex.energymanagement.utils.CommentUtils;
import com.welbedex.energymanagement.utils.InternetUtils;
import com.welbedex.energymanagement.utils.SmartHomeUtil;
import com.welbedex.energymanagement.utils.T;
import com.welbedex.energymanagement.view.DividerItemDecoration;
import com.tuya.smart.sdk.TuyaDevice;
import com.tuya.smart.sdk.api.IDevListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 涂鸦 智能面板
 */
public class TuyaPanelActivity extends BasicActivity implements BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener, IDevListener, SmartHomeUtil.OperationListener {

    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.rvPanel)
    RecyclerView rvPanel;
    @BindView(R.id.vDivider)
    View vDivider;
    @BindView(R.id.ivTiming)
    ImageView ivTiming;
    @BindView(R.id.tvTiming)
    TextView tvTiming;
    @BindView(R.id.llTiming)
    LinearLayout llTiming;
    @BindView(R.id.ivAllOpen)
    ImageView ivAllOpen;
    @BindView(R.id.tvAllOpen)
    TextView tvAllOpen;
    @BindView(R.id.llAllOpen)
    LinearLayout llAllOpen;
    @BindView(R.id.ivAllClose)
    ImageView ivAllClose;
    @BindView(R.id.tvAllClose)
    TextView tvAllClose;
    @BindView(R.id.llAllClose)
    LinearLayout llAllClose;
    @BindView(R.id.clBottom)
    ConstraintLayout clBottom;
    /**
     * Built in initDevice with this activity as its listener, so onDpUpdate and the other
     * IDevListener callbacks arrive here; onDestroy hands it back through its own onDestroy.
     */
    private TuyaDevice mTuyaDevice;
    private String mDevId;
    private PanelSwitchAdapter mPanelAdapter;
    /**
     * Holds the last panel info. It stays null until the first reply reaches showPanel, and the
     * button handlers, onDpUpdate, allOnoff and setAllOnOff read the road count, name and id from
     * it.
     */
    private PanelSwitchMsg panelSwitchMsg;
    private String mDevName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tuya_panel);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.hide();
        }
        ButterKnife.bind(this);
        // initIntent must run before initViews, which shows mDevName, and before onResume calls
        // refresh, which needs mDevId. initRecyclerView must run before setClickListeners, which
        // registers on the adapter it creates.
        initIntent();
        initViews();
        initRecyclerView();
        setClickListeners();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetches panel info on every resume, so changes made in the timing or settings screens
        // show on return; the result comes back through showPanel.
        refresh();
    }

    private void initDevice() {
        mTuyaDevice = new TuyaDevice(mDevId);
        mTuyaDevice.registerDevListener(this);


    }

    /**
     * 初始化数据
     */
    private void initIntent() {
        mDevId = getIntent().getStringExtra("deviceId");
        mDevName = getIntent().getStringExtra("deviceName");
        initDevice();
    }

    private void refresh() {
        // The 2 tags the request. showPanel acts only on replies whose id is 2.
        InternetUtils.panelInfo(mDevId, 2);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showPanel(PanelSwitchMsg msg) {
        // The field is replaced before the id and the code are checked, so a failed reply, or one
        // with another id, still replaces the stored panel info.
        panelSwitchMsg = msg.getmPanlSwitchMsg();

        if (panelSwitchMsg.getmPanelSwitchMsgId() == 2) {

            if (msg.getCode().equals("0")) {
                List<PanelSwitchMsg.SwichBean> beanList = panelSwitchMsg.getBeanList();
                // A null or empty list leaves the old rows and icons in place.
                if (beanList != null && beanList.size() > 0) {
                    mPanelAdapter.replaceData(beanList);
                    setAllOnOff();
                }
            } else {
                Toast.makeText(this, msg.errMsg, Toast.LENGTH_SHORT).show();
            }

        }
    }

    private void setClickListeners() {
        mPanelAdapter.setOnItemChildClickListener(this);
        mPanelAdapter.setOnItemClickListener(this);
    }


    private void initViews() {
        tvTitle.setText(mDevName);
        tvRight.setText("设置");

    }

    private void initRecyclerView() {
        rvPanel.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // Starts empty; showPanel fills it through replaceData.
        mPanelAdapter = new PanelSwitchAdapter(R.layout.item_panel_switch, new ArrayList<>());
        // Converts 10 dp to the pixel size of the gap between switch items.
        int dip = CommentUtils.getDip(this, 10);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, LinearLayoutManager.HORIZONTAL, false, R.color.color_empty, dip);

        rvPanel.addItemDecoration(dividerItemDecoration);
        rvPanel.setAdapter(mPanelAdapter);


    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        PanelSwitchMsg.SwichBean swichBean = mPanelAdapter.getData().get(position);
        switch (view.getId()) {
            case R.id.clSetting:
                // Passes the switch's custom name and id, the device id and the type "switch" to
                // the rename screen.
                EditDevNameActivity.startEditNameActivity(this, swichBean.getCustomName(), "switch", mDevId, swichBean.getId());
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The check keeps clicks from any other adapter out.
        if (adapter == mPanelAdapter) {
            PanelSwitchMsg.SwichBean swichBean = mPanelAdapter.getData().get(position);
            // Toggles the switch: a state of 1 sends false, and any other value sends true, so a
            // switch at 0 gets open = true. The row itself is not changed here; it changes when
            // the device reports back in onDpUpdate.
            boolean open = swichBean.getOnOff() != 1;

            SmartHomeUtil.sendCommand(String.valueOf(swichBean.getId()), open, mDevId, mTuyaDevice, this);
        }
    }

    @OnClick({R.id.ivLeft, R.id.tvRight, R.id.llAllOpen, R.id.llAllClose, R.id.llTiming})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.llAllClose:
                // Every branch except the back button needs panel info, so each one returns early
                // until the first reply has loaded.
                if (panelSwitchMsg == null) {
                    T.make("请重试或检查网络连接");
                    return;
                }
                allOnoff(false);
                break;
            case R.id.llAllOpen:
                if (panelSwitchMsg == null) {
                    T.make("请重试或检查网络连接");
                    return;
                }
                allOnoff(true);
                break;
            case R.id.llTiming:
                if (panelSwitchMsg == null) {
                    T.make("请重试或检查网络连接");
                    return;
                }

                Intent intent = new Intent(this, PanelTimingActivity.class);
                intent.putExtra("devId", mDevId);
                intent.putExtra("devName", mDevName);
                intent.putExtra("devType", "switch");
                startActivity(intent);
                break;
            case R.id.tvRight:
                if (panelSwitchMsg == null) {
                    T.make("请重试或检查网络连接");
                    return;
                }

                Intent intent1 = new Intent(TuyaPanelActivity.this, TuyaPanelSettingActivity.class);
                Bundle bundle = new Bundle();
                // The settings screen gets its name and id from the panel info, not from this
                // activity's intent extras.
                bundle.putString("devName", panelSwitchMsg.getName());
                bundle.putString("devId", panelSwitchMsg.getDevId());
                intent1.putExtras(bundle);
                startActivity(intent1);
                break;
            default:
                break;
        }
    }

    /**
     * Builds one map from switch id to the same state for the first getRoad() rows and sends it as
     * a single command. For example, a 3-way panel with ids 1, 2 and 3 and onoff true gives {"1":
     * true, "2": true, "3": true}. LinkedHashMap keeps the ids in row order.
     */
    private void allOnoff(boolean onoff) {
        LinkedHashMap<String, Object> switchStates = new LinkedHashMap<>();
        for (int i = 0; i < panelSwitchMsg.getRoad(); i++) {
            int number = mPanelAdapter.getData().get(i).getId();
            switchStates.put(String.valueOf(number), onoff);

        }
        SmartHomeUtil.sendCommand(switchStates, mDevId, mTuyaDevice, this);
    }

    /**
     * These status callbacks are left empty; only dp reports change this screen.
     */
    @Override
    public void onRemoved(String devId) {

    }

    @Override
    public void onStatusChanged(String devId, boolean online) {

    }

    @Override
    public void onNetworkStatusChanged(String devId, boolean status) {

    }

    @Override
    public void onDevInfoUpdate(String devId) {

    }

    /**
     * dpStr is a JSON object of dp id to boolean. Reports for other devices, and those that come
     * before the first panel info, are ignored.
     */
    @Override
    public void onDpUpdate(String devId, String dpStr) {
        if (devId.equals(mDevId) && panelSwitchMsg != null) {
            try {
                // A malformed dpStr throws JSONException, which is caught below and leaves the
                // rows and icons unchanged.
                JSONObject jo = new JSONObject(dpStr);
                Iterator<String> dpid = jo.keys();

                int onoffId = 1;
                boolean onOff = false;

                // A one-way panel reads only dp "1" and maps it to the first row; all other keys
                // are ignored.
                if (panelSwitchMsg.getRoad() == 1) {
                    while (dpid.hasNext()) {
                        String id = dpid.next();
                        if ("1".equals(id)) {
                            onoffId = 1;
                            onOff = jo.getBoolean(id);
                            PanelSwitchMsg.SwichBean bean = mPanelAdapter.getData().get(0);
                            if (onOff) {
                                bean.setOnOff(1);
                            } else {
                                bean.setOnOff(0);
                            }
                            returnServer(onoffId, onOff);

                        }
                    }
                } else {
                    while (dpid.hasNext()) {
                        String id = dpid.next();
                        // Each switch key is a number with a boolean value; a dp with another
                        // value, such as a countdown, is skipped.
                        if (!(jo.get(id) instanceof Boolean)) {
                            continue;
                        }
                        onOff = jo.getBoolean(id);
                        // The dp id is taken as a 1-based switch number, so dp "2" updates the row
                        // at index 1.
                        onoffId = Integer.parseInt(id);
                        PanelSwitchMsg.SwichBean bean = mPanelAdapter.getData().get(onoffId - 1);
                        if (onOff) {
                            bean.setOnOff(1);
                        } else {
                            bean.setOnOff(0);
                        }
                        // Each dp is reported, so all on and all off reach the server for every
                        // switch.
                        returnServer(onoffId, onOff);

                    }
                }

                // The rows are redrawn and the icons refreshed once, after every dp in the report
                // has been applied.
                mPanelAdapter.notifyDataSetChanged();
                setAllOnOff();

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Counts the rows whose state is 1 among the first getRoad() rows. If all of them are on, the
     * all-open icon is lit; if none is on, the all-close icon is lit; a mix, such as 1 of 3,
     * leaves both icons normal.
     */
    private void setAllOnOff() {
        int i = 0;
        for (int j = 0; j < panelSwitchMsg.getRoad(); j++) {
            PanelSwitchMsg.SwichBean bean = mPanelAdapter.getData().get(j);
            if (bean.getOnOff() == 1) {
                i++;
            }
        }
        if (i == panelSwitchMsg.getRoad()) {
            setOnoffButton(R.mipmap.panel_all_open_clicked, R.mipmap.panel_all_close_normal);
        } else if (i == 0) {
            setOnoffButton(R.mipmap.panel_all_open_normal, R.mipmap.panel_all_close_clicked);
        } else {
            setOnoffButton(R.mipmap.panel_all_open_normal, R.mipmap.panel_all_close_normal);
        }
    }

    private void setOnoffButton(int open, int close) {
        ivAllOpen.setImageResource(open);
        ivAllClose.setImageResource(close);
    }


    /**
     * Reports one switch's new state to the server, together with the device id and the
     * getLanguage value as a string.
     */
    private void returnServer(int index, boolean onOff) {
        InternetUtils.noticeDeviceEdit(mDevId, index, onOff, String.valueOf(getLanguage()));
    }


    /**
     * Success and failure are only logged. The rows change only when the device reports its new
     * state in onDpUpdate.
     */
    @Override
    public void sendCommandSucces() {
        Log.d("devlog", "指令下发成功");
    }

    @Override
    public void sendCommandError(String code, String msg) {
        Log.d("devlog", "指令下发失败：" + msg);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers an activity that is destroyed before initDevice has run.
        if (mTuyaDevice != null) {
            mTuyaDevice.onDestroy();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void deleteDevice(DeleteDeviceMsg msg) {
        // Only code "0" closes this screen; any other code is ignored.
        if ("0".equals(msg.code)) {
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showEditSuccess(EditNameSuccessMsg msg) {
        // mDevName is updated along with the title, so the timing screen opened later gets the new
        // name.
        mDevName = msg.getName();
        tvTitle.setText(mDevName);
    }

}
