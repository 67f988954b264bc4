/*
 * Completes registration by attaching an optional data collector, identified by its serial number
 * and check code, to the registration bean passed in through the intent, then submitting it.
 * Callers open the screen with jumpActivity, and onCreate reads the bean back. The register button
 * and a successful scan both fill in the bean's collector fields before InternetUtils.regist sends
 * it. The outcome arrives later as a RegistMsg event: code "0" posts a RegisterLoginMsg with the
 * bean's phone and password and closes the screen, and any other code shows the error text.
 */
package com.welbedex.energymanagement.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welbedex.energymanagement.R;
import com.welbedex.energymanagement.bean.RegistBean;
import com.welbedex.energymanagement.msgs.RegistMsg;
import com.welbedex.energymanagement.msgs.RegisterLoginMsg;
import com.welbedex.energymanagement.utils.CommentUtils;
import com.welbedex.energymanagement.utils.InternetUtils;
import com.welbedex.energymanagement.utils.MyUtils;
import com.welbedex.energymanagement.utils.T;
import com.yzq.zxinglibrary.android.CaptureActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RegistBindDatalogActivity extends BasicActivity {

    /**
     * Intent extra key used by both jumpActivity and onCreate, so the bean only arrives if both
     * use this same key.
     */
    private static final String REGIST_BEAN = "regist_bean";
    @BindView(R.id.ivLeft)
    ImageView mIvLeft;
    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    @BindView(R.id.etSn)
    EditText mEtSn;
    @BindView(R.id.etCode)
    EditText mEtCode;
    /**
     * Registration data from earlier steps; this screen only sets the collector id and code before
     * submitting it.
     */
    private RegistBean mRegistBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_regist_bind_datalog);
        ButterKnife.bind(this);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null)
            actionBar.hide();

        mRegistBean = (RegistBean) getIntent().getSerializableExtra(REGIST_BEAN);

        mTvTitle.setText(R.string.add_collector);
        mIvLeft.setImageResource(R.mipmap.back);
    }

    public static void jumpActivity(Activity act, RegistBean bean) {
        Intent intent = new Intent(act, RegistBindDatalogActivity.class);
        intent.putExtra(REGIST_BEAN, bean);
        act.startActivity(intent);
    }

    @OnClick({R.id.register, R.id.ivLeft,R.id.btnScan})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.register:
                String sn = mEtSn.getText().toString().trim();
                String code = mEtCode.getText().toString().trim();

                // An empty serial number is accepted: the collector fields are cleared to empty
                // strings and registration goes ahead without a collector.
                if (TextUtils.isEmpty(sn)) {
                    mRegistBean.setCollectorId("");
                    mRegistBean.setCollectorCode("");
                } else {

                    // Once a serial number is given, the check code is required and must equal the
                    // value MyUtils.getDatalogCode derives from that serial. If either check
                    // fails, a message is shown and nothing is sent.
                    if (TextUtils.isEmpty(code)) {
                        T.make(R.string.input_collector_check_code);
                        return;
                    }

                    String datalogCode = MyUtils.getDatalogCode(sn);
                    if (!code.equals(datalogCode)) {
                        T.make(R.string.m采集器校验码错误);
                        return;
                    }

                    mRegistBean.setCollectorId(sn);
                    mRegistBean.setCollectorCode(code);
                }

                // The result is not returned here; it comes back through onRegistMsg.
                InternetUtils.regist(mRegistBean);
                break;
            case R.id.ivLeft:
                finish();
                break;
            case R.id.btnScan:
                // The scanner only opens if checkPermission returns true; 201 is the request code
                // passed with the three permissions.
                if (CommentUtils.checkPermission(RegistBindDatalogActivity.this,
                        new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 201)) {
                    // Request code 200 lets onActivityResult recognise the scanner's reply.
                    startActivityForResult(new Intent(RegistBindDatalogActivity.this, CaptureActivity.class), 200);
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 扫描二维码或者条形码回传
        if (requestCode == 200 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                // The scanner returns the decoded text under the "codedContent" extra.
                String content = data.getStringExtra("codedContent");
                if (!TextUtils.isEmpty(content)) {
                    mEtSn.setText(content);

                    // A scanned serial skips the manual check, because the check code is derived
                    // from the scanned content itself. Registration is sent at once, without the
                    // register button being pressed.
                    mRegistBean.setCollectorId(content);
                    mRegistBean.setCollectorCode(MyUtils.getDatalogCode(content));
                    InternetUtils.regist(mRegistBean);
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRegistMsg(RegistMsg msg) {
        // "0" means success. Any other code shows msg.errMsg and leaves the screen open so the
        // user can try again.
        if (msg.code.equals("0")) {
            // 注册成功
            T.make(R.string.reg_success);
            // Passes the new account's phone and password to any RegisterLoginMsg subscriber
            // before this screen finishes.
            RegisterLoginMsg registerLoginMsg = new RegisterLoginMsg(mRegistBean.getPhone(), mRegistBean.getPassword());
            EventBus.getDefault().post(registerLoginMsg);
            finish();
        } else {
            T.make(msg.errMsg);
        }
    }

}
