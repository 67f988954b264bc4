/*
 * Shows the user's collectors as a paged list, lets a long press rename or delete one, and adds
 * new collectors from a typed serial and check code or from a scanned QR code. Every request goes
 * out through InternetUtils, and each result comes back as a message handled on the main thread by
 * one of the @Subscribe methods. The fields mPosition and mAlias remember which row and which text
 * a pending rename or delete refers to, so the handlers can update that row once the server
 * answers. The fields currentPage and totalPage drive the paging between the load-more callback,
 * refresh and refreshErrPage.
 */
package com.welbedex.energymanagement.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welbedex.energymanagement.R;
import com.welbedex.energymanagement.adapters.DatalogListAdapter;
import com.welbedex.energymanagement.bean.DatalogListBean;
import com.welbedex.energymanagement.msgs.AddCollectorMsg;
import com.welbedex.energymanagement.msgs.DatalogListMsg;
import com.welbedex.energymanagement.msgs.DeleteDatalogMsg;
import com.welbedex.energymanagement.msgs.EditDatalogAliasMsg;
import com.welbedex.energymanagement.msgs.LoginMsg;
import com.welbedex.energymanagement.utils.CommentUtils;
import com.welbedex.energymanagement.utils.InternetUtils;
import com.welbedex.energymanagement.utils.MyUtils;
import com.welbedex.energymanagement.utils.T;
import com.mylhyl.circledialog.CircleDialog;
import com.yzq.zxinglibrary.android.CaptureActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class DatalogListActivity extends BasicActivity implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemLongClickListener, View.OnClickListener {


    @BindView(R.id.ivLeft)
    ImageView mIvLeft;
    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    @BindView(R.id.tvRight)
    TextView mTvRight;
    @BindView(R.id.recycleView)
    RecyclerView mRecycleView;
    /**
     * Backing list handed to the adapter; rows from each page are appended through addData, so
     * page 2 follows page 1 in the same list.
     */
    private List<DatalogListBean> mList;
    private DatalogListAdapter mAdapter;

    /**
     * Labels loaded from R.array.datalog_edit; index 0 opens the rename input and index 1 opens
     * the delete confirmation in onItemLongClick.
     */
    private String[] mItems;
    /**
     * Row of the most recent long press; the rename and delete handlers read it when the response
     * arrives, so another long press before then changes which row they update.
     */
    private int mPosition;
    /**
     * Alias sent by the last rename request, written into the row only after the server reports
     * success.
     */
    private String mAlias = "";
    /**
     * One-based page sent with the next list request; totalPage is overwritten by each successful
     * response.
     */
    private int currentPage = 1;
    private int totalPage = 1;
    /**
     * Phone form and tablet form both keep the last one created, and the close paths dismiss
     * whichever is non-null.
     */
    private PopupWindow addDevicePop;
    /** The add form on tablets, where it is a dialog instead of the popup. */
    private AlertDialog addDeviceDialog;
    /**
     * Inputs inside the most recently inflated add form; they stay null until pop has run at least
     * once.
     */
    private EditText authCode;
    private EditText deviceSn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_datalog_list);
        //隐藏了ToolBar
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }

        ButterKnife.bind(this);
        mIvLeft.setImageResource(R.mipmap.back);
        mTvTitle.setText(R.string.collector);
        mTvRight.setText(R.string.m添加);
        mList = new ArrayList<>();

        mAdapter = new DatalogListAdapter(R.layout.item_datalog_list, mList);
        mRecycleView.setLayoutManager(new LinearLayoutManager(this));

        mRecycleView.setAdapter(mAdapter);
        mAdapter.setOnItemLongClickListener(this);
        mItems = getResources().getStringArray(R.array.datalog_edit);
        // The first page is requested before the load-more listener exists, so the initial load
        // never goes through the paging check.
        refresh();

        mAdapter.setOnLoadMoreListener(() -> {
            // For example, with totalPage 3 and currentPage 3 the footer shows the end state,
            // while on page 2 the page becomes 3 before the request is sent.
            if (currentPage >= totalPage) {
                mAdapter.loadMoreEnd();
            } else {
                currentPage++;
                refresh();
            }
        }, mRecycleView);

    }

    private void refresh() {
        try {
            // The progress dialog is dismissed in onEventList, which handles both success and
            // error responses.
            this.showProgressDialog();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("lan", getLanguage());
            jsonObject.put("page", currentPage);
            InternetUtils.datalogList(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventList(DatalogListMsg msg) {
        disMissProgressDialog();
        // A code of "0" means success; any other code routes to refreshErrPage.
        if ("0".equals(msg.code)) {
            totalPage = msg.page;
            if (msg.list != null) {
                // addData appends rather than replaces, which keeps earlier pages on screen as new
                // ones load.
                mAdapter.addData(msg.list);
                mAdapter.loadMoreComplete();
            }

        } else {
            refreshErrPage();
        }

    }

    /**
     * Undoes the increment made by the load-more callback so a retry asks for the same page. For
     * example, if page 3 fails, currentPage goes back to 2 and the next scroll requests 3 again;
     * page 1 is never decremented.
     */
    private void refreshErrPage() {
        mAdapter.loadMoreFail();
        if (currentPage > 1) {
            currentPage--;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (adapter == mAdapter) {
        }

    }

    @Override
    public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {

        if (adapter == mAdapter && adapter != null) {
            // Stored so the response handlers, which get no position of their own, know which row
            // to change or remove.
            this.mPosition = position;
            new CircleDialog.Builder()
                    .setTitle(getString(R.string.m请选择))
                    .setGravity(Gravity.CENTER)
                    .setWidth(0.7f)
                    .setItems(mItems, (parent, view1, which, id) -> {
                        switch (which) {
                            case 0:
                                // The rename input is prefilled with the row's current alias;
                                // confirming passes the typed text and the same row to editAlias.
                                new CircleDialog.Builder()
                                        .setTitle(mItems[which])
                                        .setInputText(mAdapter.getItem(position).getAlias())
                                        .setWidth(0.7f)
                                        .setNegative(getString(R.string.cancel), null)
                                        .setPositiveInput(getString(R.string.confirm_), (text, v) -> editAlias(text, mAdapter.getItem(position)))
                                        .show(getSupportFragmentManager());
                                break;
                            case 1:
                                new CircleDialog.Builder()
                                        .setTitle(getString(R.string.m温馨提示))
                                        .setText(mItems[which])
                                        .setWidth(0.7f)
                                        .setNegative(getString(R.string.cancel), null)
                                        .setPositive(getString(R.string.confirm_), v -> deleteDatalog(mAdapter.getItem(position)))
                                        .show(getSupportFragmentManager());
                                break;
                            default:
                                break;
                        }
                    })
                    .setNegative(getString(R.string.m取消), null)
                    .show(getSupportFragmentManager());
        }

        // Returning true marks the long press as consumed.
        return true;
    }

    private void editAlias(String text, DatalogListBean item) {
        try {
            // Saved before the request is sent because onEventEditAlis receives only a status code
            // and must take the new alias from here.
            this.mAlias = text;
            this.showProgressDialog();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("lan", getLanguage());
            // The serial identifies the collector to the server, and the alias is sent exactly as
            // typed.
            jsonObject.put("datalog_sn", item.getDatalog_sn());
            jsonObject.put("alias", text);
            InternetUtils.editDatalogAlias(jsonObject);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventEditAlis(EditDatalogAliasMsg msg) {
        disMissProgressDialog();
        if ("0".equals(msg.code)) {
            T.toast(R.string.m成功);
            try {
                // The row is patched in place instead of reloading the page; an exception here,
                // such as a row that is no longer there, is only logged.
                DatalogListBean item = mAdapter.getItem(mPosition);
                item.setAlias(mAlias);
                mAdapter.notifyDataSetChanged();

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            T.toast(R.string.m失败);
        }
    }

    private void deleteDatalog(DatalogListBean item) {
        try {
            this.showProgressDialog();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("lan", getLanguage());
            // Only the serial and language are sent; the row itself is removed later, in
            // onEventDel.
            jsonObject.put("datalog_sn", item.getDatalog_sn());
            InternetUtils.deleteDatalog(jsonObject);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventDel(DeleteDatalogMsg msg) {
        disMissProgressDialog();
        if ("0".equals(msg.code)) {
            T.toast(R.string.m成功);
            try {
                // Removes the row locally by mPosition without re-requesting the list or changing
                // totalPage.
                mAdapter.remove(mPosition);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            T.toast(R.string.m失败);
        }
    }

    @OnClick({R.id.ivLeft, R.id.tvRight})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();

                break;
            case R.id.tvRight:
                pop();
                break;
            default:
                break;
        }
    }

    /**
     * 添加设备
     */
    private void pop() {
        View view = LayoutInflater.from(DatalogListActivity.this).inflate(R.layout.add_collect_device, null);

        // Phones get a full-width popup anchored to the bottom of the screen, and tablets get a
        // dialog showing the same inflated layout.
        if (!MainActivity.isPad) {
            addDevicePop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            addDevicePop.setOutsideTouchable(true);
            addDevicePop.setTouchable(true);
            addDevicePop.setFocusable(true);
            // The popup is focusable so the serial and check code fields can take keyboard input,
            // and touching outside it dismisses it.
            addDevicePop.showAtLocation((View) mRecycleView.getParent(), Gravity.BOTTOM, 0, 0);

            //设置背景半透明
            final WindowManager.LayoutParams lp = getWindow().getAttributes();
            // Dims the activity window to half opacity while the popup is open; the dismiss
            // listener restores full opacity however the popup closes.
            lp.alpha = 0.5f;
            getWindow().setAttributes(lp);
            addDevicePop.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    lp.alpha = 1.0f;
                    getWindow().setAttributes(lp);
                }
            });
        } else {
            addDeviceDialog = new AlertDialog.Builder(DatalogListActivity.this).setView(view).show();

        }

        // All three buttons are handled by this activity's onClick, which tells them apart by view
        // id.
        view.findViewById(R.id.scan_qr_code).setOnClickListener(this);
        view.findViewById(R.id.pop_cancel).setOnClickListener(this);
        view.findViewById(R.id.pop_confirm).setOnClickListener(this);

        deviceSn = view.findViewById(R.id.device_sn);
        authCode = view.findViewById(R.id.auth_code);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventAddCollector(AddCollectorMsg msg) {
        // On success whichever form is open is closed; the collector list is not reloaded here.
        if (msg.code.equals("0")) {
            T.make(R.string.m成功);
            // on tablets the form is shown in a dialog, so there is no popup
            if (addDevicePop != null) {
                addDevicePop.dismiss();
            }
            if (addDeviceDialog != null) {
                addDeviceDialog.dismiss();
            }
        } else {
            T.make(R.string.m失败);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pop_cancel:
                if (addDevicePop != null) {
                    addDevicePop.dismiss();
                }
                if (addDeviceDialog != null) {
                    addDeviceDialog.dismiss();
                }
                break;
            case R.id.pop_confirm:
                // Both inputs are trimmed, so input made only of spaces counts as empty.
                String devicesn = deviceSn.getText().toString().trim();
                String authcode = authCode.getText().toString().trim();

                if (!TextUtils.isEmpty(devicesn) && !TextUtils.isEmpty(authcode)) {//判断是否有输入信息
                    // The check code must equal the value MyUtils.getDatalogCode derives from the
                    // serial; on a mismatch an error is shown and no request is sent.
                    if (!authcode.equals(MyUtils.getDatalogCode(devicesn))) {//校验采集器密码
                        T.make(R.string.m采集器校验码错误);
                        return;
                    }
                    // The request carries LoginMsg.uniqueId alongside the serial and check code,
                    // and its result arrives in onEventAddCollector.
                    InternetUtils.addCollector(LoginMsg.uniqueId, devicesn, authcode);
                } else {
                    T.make(R.string.m内容不能为空);
                }
                break;
            case R.id.scan_qr_code:
                //申请相机相关的权限
                String[] perms = new String[]{Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE};
                // Request code 201 is passed to checkPermission; the scanner opens only when it
                // returns true, and otherwise nothing more happens on this click.
                if (CommentUtils.checkPermission(this, perms, 201)) {  //拥有权限
                    Intent intent = new Intent(this, CaptureActivity.class);
                    // Request code 200 is what onActivityResult matches to recognise the scan
                    // result.
                    startActivityForResult(intent, 200);
                }

                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 200) {
            if (resultCode == RESULT_OK && data != null) {
                // The scanned text is used as the serial, and the check code is derived from it
                // locally, so a scan needs no manual check code and skips the comparison done for
                // typed input.
                String result = data.getStringExtra("codedContent");
                String datalogCode = MyUtils.getDatalogCode(result);
                InternetUtils.addCollector(LoginMsg.uniqueId, result, datalogCode);
            }
        }

    }

}
