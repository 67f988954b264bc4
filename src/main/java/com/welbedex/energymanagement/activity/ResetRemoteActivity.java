/*
 * Runs a remote-control code match for the device handle passed in the launching intent and
 * reports how it ends. onCreate reads the handle and gets the kit, then onStart registers this
 * activity for kit events 300–399 on that handle and starts matching, and onStop unregisters.
 * Events arrive through callback, which updates a progress dialog and shows a toast on success or
 * failure.
 */
package com.welbedex.energymanagement.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ganide.wukit.kits.WukitEventHandler;
import com.ganide.wukit.support_devs.hi_sets.HiSetsKit;
import com.welbedex.energymanagement.PMApplication;
import com.welbedex.energymanagement.R;
import com.welbedex.energymanagement.utils.AppUtils;
import com.welbedex.energymanagement.utils.T;

/**
 * 重置或匹配遥控器界面
 */
public class ResetRemoteActivity extends BasicActivity implements WukitEventHandler {


    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.clParent)
    RelativeLayout clParent;
    @BindView(R.id.tv_tips)
    TextView tvTips;

    /**
     * Device handle from the intent's "handle" extra, or -1 when absent; the same value is used
     * for event registration and for the match call.
     */
    private int handle;
    /**
     * Set only when the application-wide kit is a HiSetsKit; otherwise it stays null.
     */
    private HiSetsKit acKit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_remote_new);
        ButterKnife.bind(this);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
        // initIntent runs before onStart, so handle is already set when events are registered.
        initIntent();
        initTittle();
        initHiSetSkit();
    }

    private void initTittle() {
        tvTitle.setText("重置遥控器");
    }

    private void initHiSetSkit() {
        if (PMApplication.getKit() instanceof HiSetsKit) {
            acKit = (HiSetsKit) PMApplication.getKit();
        }
    }

    private void initIntent() {
        handle = getIntent().getIntExtra("handle", -1);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registering before the match starts means progress events from the very start are
        // delivered here.
        PMApplication.getKit().registerEvent(300, 399, handle, this);
        // This runs on every onStart, so coming back to the screen starts a new match.
        acKit.acStartCodeMatch(handle, 120);
    }

    @OnClick({R.id.ivLeft})
    public void onclickListener(View v) {
        switch (v.getId()) {
            case R.id.ivLeft:
                finish();
                break;
        }
    }

    private TextView tvProgress;
    /**
     * The dialog and tvProgress are created together in showProgress; a null dialog means no
     * progress dialog is showing.
     */
    private Dialog dialog;
    private void showProgress(int progress) {
        // The dialog is built on the first progress event of a match; later events only update
        // its text.
        if (dialog == null) {
            View view = View.inflate(this, R.layout.progress_dialog_layout, null);
            tvProgress = view.findViewById(R.id.tv_progress);
            dialog = new Dialog(this, R.style.myDialogStyle);
            dialog.setContentView(view);
            Window win = dialog.getWindow();
            WindowManager.LayoutParams params = win.getAttributes();
            int cxScreen = AppUtils.getScreenWidth(this);
            // The width is seven ninths of the screen width, with the division done first: a 1080
            // px screen gives 1080 / 9 * 7 = 840.
            params.width = cxScreen / 9 * 7;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        }
        // For progress events err_no carries the percentage, so 45 is shown as "45%".
        tvProgress.setText(progress + "%");
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Uses the same event range and handle as the registration in onStart.
        PMApplication.getKit().unRegisterEvent(300, 399, handle, this);
    }

    @Override
    public void callback(int skdEvent, int obj_handle, int err_no) {

        switch (skdEvent) {
            // 匹配进度
            case 302:
                showProgress(err_no);
                break;
            // 匹配成功
            case 303:
                // The null check covers a success event that arrives before any progress event.
                if (dialog != null) {
                    dialog.dismiss();
                }
                T.make("遥控器匹配成功");
                finish();
                break;
            // 匹配失败
            case 305:
                if (dialog != null) {
                    dialog.dismiss();
                    dialog = null;
                }
                // On failure the screen stays open, and a later match's progress builds a new
                // dialog; only success calls finish.
                T.make("遥控器匹配失败");
                break;
        }

    }
}
