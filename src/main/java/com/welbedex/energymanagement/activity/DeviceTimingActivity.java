/*
 * Shows and edits one device's timers. Each resume reloads the list from the server, and the reply
 * arrives as a CommenDevTimingMsg on the main thread through the EventBus subscriber. The title
 * bar's right button opens SwitchDetailActivity for a new timer, and tapping a row opens it with
 * that row's timer fields. Flipping a row's switch sends an edit with the opposite status and
 * queues the row and status, and each UpdataTimingMsg reply takes the oldest queued pair, applying
 * it only when the code is "0".
 */
package com.welbedex.energymanagement.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welbedex.energymanagement.R;
import com.welbedex.energymanagement.adapters.TuyaDevTimingAdapter;
import com.welbedex.energymanagement.msgs.CommenDevTimingMsg;
import com.welbedex.energymanagement.msgs.UpdataTimingMsg;
import com.welbedex.energymanagement.utils.CommentUtils;
import com.welbedex.energymanagement.utils.InternetUtils;
import com.welbedex.energymanagement.utils.SmartHomeUtil;
import com.welbedex.energymanagement.utils.SmartTaskEnum;
import com.welbedex.energymanagement.utils.T;
import com.welbedex.energymanagement.view.DefaultItemDecoration;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as both the row click and the row child click listener, and initListeners hooks both to the
 * adapter.
 */
public class DeviceTimingActivity extends BasicActivity implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.headerView)
    LinearLayout headerView;
    @BindView(R.id.rvTiming)
    RecyclerView rvTiming;

    private String devId;//涂鸦设备devId
    private String devType;//设备类型
    private String mDevName;//设备名称
    /**
     * Created with an empty list in initRecyclerView, and its rows are replaced whole by each list
     * reply.
     */
    private TuyaDevTimingAdapter mAdapter;
    /**
     * upStatus is the status a toggle sends. upBeans and upStatuses hold the pending toggles, the
     * row and the status sent, oldest first; each reply in updataTiming takes the oldest, so a
     * reload or a second toggle before it changes no other row, and a reply with none pending (the
     * editor's save) is left to the reload on resume.
     */
    private int upStatus;
    /**
     * Always changed together, added to in onItemChildClick and polled in updataTiming, so the
     * n-th row in one queue pairs with the n-th status in the other.
     */
    private final LinkedList<CommenDevTimingMsg.DataBean> upBeans = new LinkedList<>();
    private final LinkedList<Integer> upStatuses = new LinkedList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tuya_device_timing_setting);
        // Must come before initViews and initRecyclerView, which use the bound views.
        ButterKnife.bind(this);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.hide();
        }
        initIntent();
        initViews();
        // Must run before initListeners, which dereferences the adapter this creates.
        initRecyclerView();
        initListeners();
    }

    private void initListeners() {
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnItemChildClickListener(this);
    }

    private void initIntent() {
        // A missing extra leaves the field null, and the null is then passed on to the list query
        // and to the editor.
        mDevName = getIntent().getStringExtra("devName");
        devId = getIntent().getStringExtra("devId");
        devType = getIntent().getStringExtra("deviceType");
    }

    private void initViews() {
        tvTitle.setText("\u5b9a\u65f6\u8bbe\u7f6e");
        tvRight.setText("\u65b0\u589e");
    }

    private void initRecyclerView() {
        String[] strWeek = getResources().getStringArray(R.array.weeks);
        rvTiming.setLayoutManager(new LinearLayoutManager(this));
        // The weekday names from resources go to the adapter along with an empty starting list.
        mAdapter = new TuyaDevTimingAdapter(R.layout.item_device_timing, new ArrayList(), strWeek);
        int paddingHeight = CommentUtils.getDip(this, 10);
        DefaultItemDecoration itemDecoration = new DefaultItemDecoration(ContextCompat.getColor(this, R.color.color_empty), paddingHeight, paddingHeight);
        rvTiming.setAdapter(mAdapter);
        rvTiming.addItemDecoration(itemDecoration);
        // BaseQuickAdapter inflates this layout into the list's parent and shows it while the data
        // list is empty, as it is before the first reply.
        mAdapter.setEmptyView(R.layout.empty_view, (ViewGroup) rvTiming.getParent());

    }

    //每次进来都需要刷新
    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume lets a timer saved in SwitchDetailActivity appear on return.
        refresh();
    }

    private void refresh() {
        // Fires the search request and returns at once, and the rows come back later through
        // showAirconditionTiming.
        InternetUtils.commentDevTiming(SmartHomeUtil.getUserId(this), devId, SmartTaskEnum.SEARCHTIMGTASK.getValue(), devType, String.valueOf(getLanguage()));
    }

    //定时列表数据返回
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showAirconditionTiming(CommenDevTimingMsg msg) {
        // A non-"0" code leaves the shown rows unchanged, while a "0" code needs a non-null data
        // list because the loop reads its size.
        if ("0".equals(msg.code)) {
            List<CommenDevTimingMsg.DataBean> data = msg.data;
            for (int i = 0; i < data.size(); i++) {
                CommenDevTimingMsg.DataBean dataBean = data.get(i);
                // Marks every row as an existing timer, which jumpToSwitchTimgSet uses to decide
                // whether to pass the timer fields.
                dataBean.isTiming = true;
            }
            // Swaps in the new row objects, but rows still queued in upBeans keep pointing at the
            // old objects.
            mAdapter.replaceData(data);
        }
    }

    @OnClick({R.id.ivLeft, R.id.tvRight})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.tvRight:
                // With isTiming false the editor receives only devId, devType, isTimeSet false and
                // the device name.
                CommenDevTimingMsg.DataBean dataBean = new CommenDevTimingMsg.DataBean();
                dataBean.isTiming = false;
                dataBean.name = mDevName;
                jumpToSwitchTimgSet(devType, devId, dataBean);
                break;
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The row is looked up by its position at click time.
        CommenDevTimingMsg.DataBean dataBean = mAdapter.getData().get(position);
        switch (view.getId()) {
            case R.id.ivSwitch://切换定时开关状态
                // The row is saved so the reply handler knows which row to update. The local row
                // changes only after the server accepts.
                upBeans.add(dataBean);
                int status = dataBean.status;
                // A status of 0 becomes 1, and any other value becomes 0; for example 1 gives 0
                // and 2 also gives 0.
                if (status == 0) {
                    upStatus = 1;
                } else {
                    upStatus = 0;
                }
                upStatuses.add(upStatus);
                // Every other field of the row is sent unchanged, so only the status differs from
                // the stored timer.
                editTiming(upStatus, dataBean);

                break;
            default:
                break;
        }
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        CommenDevTimingMsg.DataBean dataBean = mAdapter.getData().get(position);
        if (dataBean != null) {
            // Writes the device name into the shown row object itself before it is passed on.
            dataBean.name = mDevName;
            dataBean.isTiming = true;
            jumpToSwitchTimgSet(devType, devId, dataBean);
        }
    }

    //开关定时设置
    private void editTiming(int status, CommenDevTimingMsg.DataBean bean) {
        // The reply comes back as an UpdataTimingMsg, handled by updataTiming.
        InternetUtils.editDevTiming(String.valueOf(bean.cid), status, bean.loopType, bean.loopValue, bean.cKey, bean.cValue, bean.timeValue, SmartTaskEnum.UPDATESMARTASK.getValue(), String.valueOf(getLanguage()));
    }

    //更新定时状态
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updataTiming(UpdataTimingMsg msg) {
        // On an empty queue both polls return null, and the null check below keeps the null status
        // from being unboxed.
        CommenDevTimingMsg.DataBean dataBean = upBeans.poll();
        Integer status = upStatuses.poll();
        if ("0".equals(msg.code) && dataBean != null) {
            dataBean.status = status;
            // Redraws every row, since the changed row's position is not kept.
            mAdapter.notifyDataSetChanged();
        }
        // Shows the server's message for every reply, failures included.
        T.make(msg.datamsg);
    }

    private void jumpToSwitchTimgSet(String devType, String devId, CommenDevTimingMsg.DataBean dataBean) {
        Intent intent = new Intent(DeviceTimingActivity.this, SwitchDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("devId", devId);
        bundle.putString("devType", devType);
        // Tells the editor whether the timer fields below are present.
        bundle.putBoolean("isTimeSet", dataBean.isTiming);
        bundle.putString("name", dataBean.name);
        if (dataBean.isTiming) {
            bundle.putInt("cid", dataBean.cid);
            bundle.putString("timeValue", dataBean.timeValue);
            bundle.putString("key", dataBean.cKey);
            bundle.putInt("loopType", dataBean.loopType);
            bundle.putString("loopValue", dataBean.loopValue);
            bundle.putString("cValue", dataBean.cValue);
        }
        intent.putExtras(bundle);
        jumpTo(intent, false);
    }

}
