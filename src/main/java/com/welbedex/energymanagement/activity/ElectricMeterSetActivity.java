/*
 * Edits one electric meter. It shows the serial, name and area passed in the starting intent, and
 * lets the user rename the meter, pick another area from a list fetched from the server, save, or
 * delete. Requests go out through InternetUtils, and their replies come back as EventBus messages
 * that the @Subscribe methods handle on the main thread. The path field starts as the intent's
 * "devPath" and is replaced when an area is picked. The save sends that path, and a successful
 * save posts the name, area text and path as ElectricMeterEditSucessMsg so other screens can
 * refresh.
 */
package com.welbedex.energymanagement.activity;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welbedex.energymanagement.R;
import com.welbedex.energymanagement.adapters.AreaListAdapter;
import com.welbedex.energymanagement.msgs.AreaInfoMsg;
import com.welbedex.energymanagement.msgs.DeleteDeviceMsg;
import com.welbedex.energymanagement.msgs.ElectricMeterEditMsg;
import com.welbedex.energymanagement.msgs.ElectricMeterEditSucessMsg;
import com.welbedex.energymanagement.msgs.LoginMsg;
import com.welbedex.energymanagement.utils.InternetUtils;
import com.welbedex.energymanagement.utils.T;
import com.welbedex.energymanagement.view.CommonPopupWindow;
import com.mylhyl.circledialog.CircleDialog;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ElectricMeterSetActivity extends BasicActivity {


    @BindView(R.id.add_price_back)
    ImageView addPriceBack;
    @BindView(R.id.save)
    TextView save;
    @BindView(R.id.tv_name)
    EditText tvName;
    @BindView(R.id.tv_sn)
    TextView tvSn;
    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.area)
    LinearLayout area;
    @BindView(R.id.v)
    View v;
    @BindView(R.id.iv_drop)
    ImageView ivDrop;
    @BindView(R.id.btnDelete)
    Button btnDelete;
    /**
     * Built lazily by showArea and reset to null by onAreaInfo, so the next open rebuilds it.
     */
    private CommonPopupWindow areawindow;
    /**
     * Null until the first reply with code "0"; a popup built before then gets a null list.
     */
    private List<AreaInfoMsg.AreaInfo> areaInfoList;
    /**
     * Area path sent with each save; it is set from the intent and overwritten by an area pick.
     */
    private String path;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_electric_meter_set);
        ButterKnife.bind(this);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
        initViews();
        path = getIntent().getStringExtra("devPath");
        // The reply is handled in onAreaInfo and fills areaInfoList, which the area popup lists.
        InternetUtils.areaInfo(LoginMsg.uniqueId);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAreaInfo(AreaInfoMsg areaInfoMsg){
        // Only code "0" is success and replaces the list; any other code only shows the server's
        // errMsg.
        if(areaInfoMsg.code.equals("0")){
            areaInfoList = areaInfoMsg.list;
            // A popup built before the list came is built anew with it on the next open.
            areawindow = null;
        }else{
            Toast.makeText(this,areaInfoMsg.errMsg,Toast.LENGTH_SHORT).show();
        }
    }

    private void initViews() {
        String sn = getIntent().getStringExtra("devSn");
        tvSn.setText(sn);
        String name = getIntent().getStringExtra("devName");
        tvName.setText(name);
        // Puts the cursor after the prefilled name; a name of length 5 gives selection index 5.
        tvName.setSelection(name.length());
        String area = getIntent().getStringExtra("devArea");
        tvArea.setText(area);
    }

    /**
     * The area popup opens only from iv_drop and is anchored on the divider view v, not on the
     * tapped icon.
     */
    @OnClick({R.id.add_price_back, R.id.save, R.id.btnDelete, R.id.iv_drop})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.save:
                requestEditMeter();
                break;
            case R.id.iv_drop:
                showArea(v);
                break;
            case R.id.add_price_back:
                finish();
                break;
            case R.id.btnDelete:
                deleteDevice();
                break;
        }
    }

    /**
     * Only the positive button sends the delete, with type "ammeter" and the serial currently
     * shown; the screen closes later, when the reply arrives.
     */
    private void deleteDevice() {
        new CircleDialog.Builder()
                .setWidth(0.75f)
                .setTitle("警告")
                .setText("确认删除")
                .setGravity(Gravity.CENTER)
                .setPositive("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        InternetUtils.deleteDevice("ammeter",tvSn.getText().toString());
                    }
                })
                .setNegative("取消", null)
                .show(getSupportFragmentManager());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void deleteDevice(DeleteDeviceMsg deleteDeviceMsg){
        if("0".equals(deleteDeviceMsg.code)){
            finish();
        }
    }

    private void requestEditMeter() {
        // Trimming rejects a name of only spaces: "   " becomes "" and no request is sent.
        String name = tvName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            T.make("名字不能为空");
            return;
        }
        InternetUtils.editAmmeter(tvSn.getText().toString(), path, name);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void editResult(ElectricMeterEditMsg electricMeterEditMsg) {
        if (electricMeterEditMsg.code.equals("0")) {
            T.make(R.string.modify_success);
            String devName = tvName.getText().toString();
            String devArea = tvArea.getText().toString();

            // path here may differ from the intent's "devPath" if an area was picked;
            // ElectricmeterClassifyActivity resends its list request on this message.
            EventBus.getDefault().post(new ElectricMeterEditSucessMsg(path, devArea, devName));
        } else {
            T.make(R.string.modify_fail);
        }
    }

    private void showArea(View view) {
        if (areawindow == null) {

            // The popup and its adapter are built on an open from the areaInfoList held at that
            // moment. Later opens reuse them, unless onAreaInfo has since brought the list.
            areawindow = new CommonPopupWindow(this, R.layout.popuwindow_comment_list_layout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT) {

                @Override
                protected void initView() {

                    View view = getContentView();

                    RecyclerView areaListView = view.findViewById(R.id.recyclerview);
                    areaListView.setLayoutManager(new LinearLayoutManager(ElectricMeterSetActivity.this, LinearLayoutManager.VERTICAL, false));
                    final AreaListAdapter adapter = new AreaListAdapter(R.layout.item_area_list, areaInfoList);
                    areaListView.setAdapter(adapter);
                    // A pick only changes the shown area and the path field; nothing reaches the
                    // server until Save is pressed.
                    adapter.setOnItemClickListener((BaseQuickAdapter adapter1, View view1, int position) -> {
                            String areaName = adapter.getData().get(position).name;
                        path = adapter.getData().get(position).path;
                            tvArea.setText(areaName);
                            areawindow.getPopupWindow().dismiss();
                    });
                }

                @Override
                protected void initEvent() {

                }
            };
        }
        areawindow.showAsDropDown(view, 0, 0);
    }
}
