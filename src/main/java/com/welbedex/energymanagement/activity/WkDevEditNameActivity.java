/*
 * Lets the user rename one device. The screen opens with the current name from the launching
 * intent, and the confirm action sends the trimmed text to the device kit by handle. The kit
 * reports the outcome through callback. On success the new name goes to the server along with
 * deviceType and devSn. The server's reply arrives as an EditDevNameMsg and decides whether the
 * screen returns the name to its caller and closes.
 */
package com.welbedex.energymanagement.activity;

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

import com.ganide.wukit.kits.WukitEventHandler;
import com.ganide.wukit.support_devs.hi_sets.HiSetsKit;
import com.welbedex.energymanagement.PMApplication;
import com.welbedex.energymanagement.R;
import com.welbedex.energymanagement.msgs.EditDevNameMsg;
import com.welbedex.energymanagement.utils.InternetUtils;
import com.welbedex.energymanagement.utils.T;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 修改设备名字
 */

public class WkDevEditNameActivity extends BasicActivity implements WukitEventHandler {

    @BindView(R.id.tvNameTitle)
    TextView tvNameTitle;
    @BindView(R.id.etNameValue)
    EditText etNameValue;
    @BindView(R.id.ivDelete)
    ImageView ivDelete;
    @BindView(R.id.viewName)
    View viewName;
    @BindView(R.id.ivLeft)
     ImageView ivLeft;
    @BindView(R.id.tvTitle)
     TextView tvTitle;
    @BindView(R.id.tvRight)
     TextView tvRight;


    private String name;
    private int handle;
    private String devSn;
    private String deviceType;

    public static final int REQUEST_EDIT_DEVICE_NAME = 100;
    private HiSetsKit acKit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_wk_device_name);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
        // bind must follow setContentView, and initViews must follow bind, because initViews
        // writes to the bound fields.
        ButterKnife.bind(this);
        initIntent();
        initViews();

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registers this screen for kit events 100 to 199 and 0 to 99. The rename results 7 and 8
        // handled in callback fall in the second range.
        PMApplication.getKit().registerEvent(100, 199, 0, this);
        PMApplication.getKit().registerEvent(0, 99, 0, this);

        acKit = (HiSetsKit) PMApplication.getKit();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Once unregistered here, a kit result arriving after the screen has stopped never reaches
        // callback.
        PMApplication.getKit().unRegisterEvent(this);
    }

    private void initIntent() {
        name = getIntent().getStringExtra("name");
        deviceType = getIntent().getStringExtra("deviceType");
        // Defaults to -1 when the launching intent carries no handle extra.
        handle = getIntent().getIntExtra("handle",-1);
        devSn = getIntent().getStringExtra("devSn");
    }

    private void initViews() {
        tvTitle.setText("设置");
        tvRight.setText("完成");

        etNameValue.setText(name);
        // Puts the cursor after the existing text. The caller must pass a non-null name extra,
        // because its length is read here.
        etNameValue.setSelection(name.length());

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @OnClick({R.id.ivLeft, R.id.tvRight, R.id.ivDelete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivDelete:
                etNameValue.setText("");
                break;
            case R.id.ivLeft:
                finish();
                break;
            case R.id.tvRight:
                editName();
                break;
        }
    }

    private boolean isEmpty() {
        String reName = etNameValue.getText().toString().trim();
        return TextUtils.isEmpty(reName);
    }

    private void editName() {

        // The check trims first, so "  Lamp " is sent as "Lamp", and input of only spaces shows
        // the empty-content toast without calling rename.
        if (isEmpty()) {
            T.make("内容不能为空");

        } else {
            String reName = etNameValue.getText().toString().trim();

            if (reName.length() > 0) {
                PMApplication.getKit().rename(handle,reName);
            }
        }

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showEditSuccess(EditDevNameMsg msg) {

        // Only code "0" returns RESULT_OK with the trimmed name under the key reName and closes
        // the screen. msg.data is shown as a toast on success and failure alike.
        if ("0".equals(msg.code)) {
            Intent intent = new Intent();
            String reName = etNameValue.getText().toString().trim();
            intent.putExtra("reName",reName);
            setResult(RESULT_OK,intent);
            finish();

        }
        T.make(msg.data);

    }

    @Override
    public void callback(int skdEvent, int obj_handle, int err_no) {

        // Kit events other than 7 and 8 are ignored.
        switch (skdEvent) {
            // rename on the device succeeded: sync the new name to the server
            case 7:
                String reName = etNameValue.getText().toString().trim();
                InternetUtils.editDevceName(deviceType, devSn, reName);
                break;
            case 8:
                T.make("修改失败");
                break;
        }

    }
}
