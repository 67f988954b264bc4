/*
 * Shows the scheduled on/off tasks of one panel switch: a header for the one-key task, stored
 * under road "0", and a list row for each switch road. Each resume asks for the panel's switch
 * list; when that reply succeeds, refresh asks for the timing tasks, and showPanelTiming merges
 * them by road with the stored switch list. Rows without a task become placeholders, and the first
 * task on road "0" fills the header. Flipping a timed task's switch sends an update and records
 * its target in upPosition, upStatus and headOrItem until the UpdataTimingMsg reply comes back.
 * Tapping the header or a row, or flipping an untimed one, opens SwitchDetailActivity with the
 * task's fields.
 */
package com.welbedex.energymanagement.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welbedex.energymanagement.R;
import com.welbedex.energymanagement.adapters.PanelTimingAdapter;
import com.welbedex.energymanagement.msgs.PanelSwitchMsg;
import com.welbedex.energymanagement.msgs.PanelTimingMsg;
import com.welbedex.energymanagement.msgs.UpdataTimingMsg;
import com.welbedex.energymanagement.utils.CommentUtils;
import com.welbedex.energymanagement.utils.InternetUtils;
import com.welbedex.energymanagement.utils.SmartHomeUtil;
import com.welbedex.energymanagement.utils.SmartTaskEnum;
import com.welbedex.energymanagement.utils.T;
import com.welbedex.energymanagement.view.AutoFitTextViewTwo;
import com.welbedex.energymanagement.view.DefaultItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PanelTimingActivity extends BasicActivity implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.headerView)
    LinearLayout headerView;
    @BindView(R.id.rvSwitch)
    RecyclerView rvSwitch;
    @BindView(R.id.clPanelHead)
    ConstraintLayout clPanelHead;

    private String mDevName;//设备名称
    private String mDevId;
    private String mDevType;
    private PanelTimingAdapter mPtaAdapter;
    /**
     * Last switch-list reply. showPanelTiming reads its switch list, so a timing reply is merged
     * with whichever list arrived most recently.
     */
    private PanelSwitchMsg panelSwitchBean;
    /**
     * Starts as the placeholder built in initRsource and is replaced by the road "0" task when one
     * is found.
     */
    private PanelTimingMsg.DataBean mAllTimingBean;//头部一键定时数据
    @BindView(R.id.tvName)
    AutoFitTextViewTwo tvName;
    @BindView(R.id.tvTiming)
    AutoFitTextViewTwo tvTiming;
    @BindView(R.id.llTextGroup)
    LinearLayout llTextGroup;
    @BindView(R.id.ivHeadSwitch)
    ImageView ivHeadSwitch;
    @BindView(R.id.rlHeadSwitch)
    RelativeLayout rlHeadSwitch;
    @BindView(R.id.tvOneTiming)
    TextView tvOneTiming;
    /**
     * Day names from resources, matched by index to the characters of a task's loopValue; the
     * adapter gets the same array.
     */
    private String[] weeks;
    /**
     * upPosition, upStatus and headOrItem describe the toggle this screen sent, so the update
     * response can be applied to the same target; headOrItem 0 means none is waiting, and a reply
     * to the editor's save is left to the reload on resume.
     */
    private int upPosition;
    private int upStatus;
    private int headOrItem;//1标识头部开启，2代表列表开启

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_timing_setting);
        ActionBar actionBar = getSupportActionBar();
        if (null != actionBar) {
            actionBar.hide();
        }
        ButterKnife.bind(this);
        initIntent();
        initViews();
        // initRsource has to run after initIntent, because the placeholder takes mDevName, and
        // before initRecyclerView, because the adapter is given weeks.
        initRsource();
        initRecyclerView();
        setClicklisteners();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume makes changes saved in the editor appear after returning.
        getPanelSwitch();
    }

    //初始化资源文件中的星期资源文件
    private void initRsource() {
        // With isTiming false, tapping the header or its switch opens the editor with isTimeSet
        // false and road "0".
        mAllTimingBean = new PanelTimingMsg.DataBean();
        mAllTimingBean.isTiming = false;
        mAllTimingBean.name = mDevName;
        mAllTimingBean.road = "0";
        weeks = getResources().getStringArray(R.array.weeks);
    }

    private void getPanelSwitch() {
        // showPanel acts only on replies whose id is 1, the value passed here.
        InternetUtils.panelInfo(mDevId, 1);
    }


    //判断是否成功拿到数据，获取成功刷新列表
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showPanel(PanelSwitchMsg msg) {
        // The reply is stored before its code is checked, so even a failed or differently numbered
        // reply replaces the switch list used by the next merge.
        panelSwitchBean = msg.getmPanlSwitchMsg();//拿到对象
        if (panelSwitchBean.getmPanelSwitchMsgId() == 1) {//判断是否是开关个数查询
            if (msg.getCode().equals("0")) {
                refresh();
            } else {
                T.make(msg.errMsg);
            }
        }
    }

    private void initIntent() {
        mDevName = getIntent().getStringExtra("devName");
        mDevId = getIntent().getStringExtra("devId");
        mDevType = getIntent().getStringExtra("devType");
    }

    private void setClicklisteners() {
        mPtaAdapter.setOnItemClickListener(this);
        mPtaAdapter.setOnItemChildClickListener(this);
    }

    private void refresh() {
        //查询开关定时
        int language = getLanguage();
        // The language from getLanguage is sent as a decimal string, both here and in editTiming.
        InternetUtils.panelTiming(SmartHomeUtil.getUserId(this), mDevId, SmartTaskEnum.SEARCHTIMGTASK.getValue(), mDevType, String.valueOf(language));
    }


    //获取并处理开关定时数据
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showPanelTiming(PanelTimingMsg msg) {

        if ("0".equals(msg.code)) {
            //定义总集合
            List<PanelTimingMsg.DataBean> newList = new ArrayList<>();//新数据
            // One placeholder per switch, in switch-list order, with road set to the switch id as
            // text, so rows follow the switch list and not the task list.
            List<PanelSwitchMsg.SwichBean> beanList = panelSwitchBean.getBeanList();
            //遍历所有开关
            for (int i = 0; i < beanList.size(); i++) {
                PanelTimingMsg.DataBean dataBean = new PanelTimingMsg.DataBean();
                String road = String.valueOf(beanList.get(i).getId());
                dataBean.road = road;
                dataBean.isTiming = false;
                newList.add(dataBean);
            }
            //拿到所有开关的定时数据
            List<PanelTimingMsg.DataBean> data = msg.data;


            //遍历数据，找到对应的定时数据给开关
            for (int i = 0; i < newList.size(); i++) {
                String road = newList.get(i).road;
                for (int j = 0; j < data.size(); j++) {
                    PanelTimingMsg.DataBean dataBean = data.get(j);
                    String timeRoad = dataBean.road;
                    if (timeRoad.equals(road)) {
                        dataBean.isTiming = true;
                        newList.set(i, dataBean);
                        break;
                    }
                }
                String name = beanList.get(i).getCustomName();
                newList.get(i).name = name;
            }


            //判断是否存在一键定时,若存在给开关头赋值
            // Until one is found, the header is the placeholder of a screen just opened, so a
            // one-key timing deleted in the editor is no longer shown or switched.
            initRsource();
            // Resets the header texts to "未设置定时" and its switch image to off before searching.
            initViews();
            // The first road "0" task becomes the header; it is marked timed and renamed to the
            // device name.
            for (int i = 0; i < data.size(); i++) {
                PanelTimingMsg.DataBean dataBean = data.get(i);
                String timeRoad = dataBean.road;
                if ("0".equals(timeRoad)) {
                    mAllTimingBean = dataBean;
                    mAllTimingBean.isTiming = true;
                    mAllTimingBean.name = mDevName;
                    setAllTimingViews(dataBean);
                    break;
                }
            }

            //将数据刷新到列表
            mPtaAdapter.replaceData(newList);

        } else {
            // On failure the list keeps its earlier rows, but the header has not been touched in
            // this branch.
            T.make(msg.errMsg);
        }
    }


    //设置开关出的开关的数据
    private void setAllTimingViews(PanelTimingMsg.DataBean timingBean) {
        // The bean's name is also set, so a later jump to the editor carries the device name.
        timingBean.name = mDevName;
        tvName.setText(mDevName);

        String timeValue = timingBean.timeValue;
        String key = timingBean.cKey;
        int loopType = timingBean.loopType;
        String loopValue = timingBean.loopValue;
        // Status 1 shows the switch as off. Any other value shows it as on.
        if (timingBean.status == 1) {
            ivHeadSwitch.setImageResource(R.mipmap.switch_off);
        } else {
            ivHeadSwitch.setImageResource(R.mipmap.switch_on);
        }
        String onOff;
        // A key of "open" is shown as 开启; any other key is shown as 关闭.
        if (key.equals("open")) {
            onOff = "开启";
        } else {
            onOff = "关闭";
        }
        StringBuilder loopStyle = new StringBuilder();
        // loopType -1 is a single run and 0 is every day. Otherwise loopValue "1111111" is also
        // every day, and each other '1' at index i adds weeks[i]: "1010000" gives weeks[0] and
        // weeks[2], joined by commas.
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
                    if (String.valueOf(chars[i]).equals("1")) {
                        loopStyle.append(weeks[i]).append(",");
                    }
                }
            }
        }
        String cycleDay = loopStyle.toString();
        // Removes the comma left after the last day name.
        if (cycleDay.endsWith(",")) {
            cycleDay = cycleDay.substring(0, cycleDay.length() - 1);
        }
        // Joins time, action and days with hyphens, e.g. timeValue "-开启-每天" when the task opens
        // daily.
        String timingStyle = String.format("%1$s-%2$s-%3$s", timeValue, onOff, cycleDay);
        tvTiming.setText(timingStyle);
    }

    private void initRecyclerView() {
        rvSwitch.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts empty; rows only appear once showPanelTiming succeeds.
        mPtaAdapter = new PanelTimingAdapter(R.layout.item_panel_switch_timing_info, new ArrayList<>(), weeks);
        int div = CommentUtils.getDip(this, 10);
        DefaultItemDecoration defaultItemDecoration = new DefaultItemDecoration(ContextCompat.getColor(this, R.color.color_empty), div, div);
        rvSwitch.setAdapter(mPtaAdapter);
        rvSwitch.addItemDecoration(defaultItemDecoration);
    }

    private void initViews() {
        // Also called after each timing reply, so the header shows the unset state unless a road
        // "0" task is found.
        tvTitle.setText("定时设置");
        tvName.setText(mDevName);
        tvTiming.setText("未设置定时");
        ivHeadSwitch.setImageResource(R.mipmap.switch_off);
    }


    @OnClick({R.id.ivLeft, R.id.clPanelHead, R.id.rlHeadSwitch})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.clPanelHead:
                jumpToSwitchTimgSet(mDevType, mDevId, mAllTimingBean);
                break;
            case R.id.rlHeadSwitch:
                // An untimed header opens the editor instead of sending an update.
                if (mAllTimingBean.isTiming){
                    int status = mAllTimingBean.status;
                    // Status 0 sends 1; any other status sends 0.
                    if (status == 0) {
                        upStatus = 1;
                    } else {
                        upStatus = 0;
                    }
                    editTiming(upStatus,mAllTimingBean);
                    headOrItem = 1;
                } else {
                    jumpToSwitchTimgSet(mDevType, mDevId, mAllTimingBean);
                }
                break;
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        PanelTimingMsg.DataBean dataBean = mPtaAdapter.getData().get(position);
        if (view.getId() == R.id.ivSwitch) {
            //根据状态执行不同判断
            upPosition = position;
            if (dataBean.isTiming) {
                int status = dataBean.status;
                headOrItem = 2;
                if (status == 0) {
                    upStatus = 1;
                } else {
                    upStatus = 0;
                }
                editTiming(upStatus,dataBean);
            } else {
                jumpToSwitchTimgSet(mDevType, mDevId, dataBean);
            }
        }

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        PanelTimingMsg.DataBean dataBean = mPtaAdapter.getData().get(position);
        //点击定时任务进入修改状态
        if (dataBean != null) {
            jumpToSwitchTimgSet(mDevType, mDevId, dataBean);
        }
    }

    //以新的开启状态更新定时任务，status 0开 1关
    private void editTiming(int status, PanelTimingMsg.DataBean bean) {
        // All task fields are resent as received; only the status argument differs from the stored
        // task.
        InternetUtils.editDevTiming(String.valueOf(bean.cid), status, bean.loopType, bean.loopValue, bean.cKey, bean.cValue, bean.timeValue, SmartTaskEnum.UPDATESMARTASK.getValue(), String.valueOf(getLanguage()));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updataTiming(UpdataTimingMsg msg) {
        //更新状态
        if ("0".equals(msg.code)) {
            // The screen changes only after success, and only for a toggle it sent. The server
            // message is shown in both cases.
            if (headOrItem == 1) {
                // The header is updated locally and redrawn without reloading from the server.
                mAllTimingBean.status = upStatus;
                setAllTimingViews(mAllTimingBean);
            } else if (headOrItem == 2) {
                // The row at the recorded position in the current data gets the new status and the
                // list is redrawn.
                mPtaAdapter.getData().get(upPosition).status = upStatus;
                mPtaAdapter.notifyDataSetChanged();
            }
        }
        // Cleared after every reply, so a later reply with no toggle pending changes nothing on
        // screen.
        headOrItem = 0;
        T.make(msg.datamsg);
    }

    //跳转到开关定时界面
    private void jumpToSwitchTimgSet(String devType, String devId, PanelTimingMsg.DataBean dataBean) {
        Intent intent = new Intent(this, SwitchDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("devId", devId);
        bundle.putString("devType", devType);
        bundle.putString("name", dataBean.name);
        // The editor always receives isTimeSet and road. The task's own fields, including cid, are
        // added only when the row or header is timed.
        bundle.putBoolean("isTimeSet", dataBean.isTiming);
        bundle.putString("road", dataBean.road);
        if (dataBean.isTiming) {
            bundle.putInt("cid", dataBean.cid);
            bundle.putString("timeValue", dataBean.timeValue);
            bundle.putString("key", dataBean.cKey);
            bundle.putInt("loopType", dataBean.loopType);
            bundle.putString("loopValue", dataBean.loopValue);
            bundle.putString("cValue", dataBean.cValue);
        }
        intent.putExtras(bundle);
        startActivity(intent);
    }

}
