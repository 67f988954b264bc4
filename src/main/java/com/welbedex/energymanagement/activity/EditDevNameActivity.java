/*
 * Renames either a device or one switch of a panel, chosen by the isPanel extra. For a device,
 * confirming calls the Tuya SDK's renameDevice, and a later device info update from the registered
 * listener sends the confirmed name to the server. An EditDevNameMsg reply with code "0" then
 * posts an EditNameSuccessMsg and closes the screen. For a panel switch, the name goes to the
 * server with the switch id, and an EditSwitchMsg reply with code "0" closes the screen. The
 * device listener is registered in onCreate and released in onDestroy.
 */
package com.welbedex.energymanagement.activity;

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
import com.welbedex.energymanagement.msgs.EditDevNameMsg;
import com.welbedex.energymanagement.msgs.EditNameSuccessMsg;
import com.welbedex.energymanagement.msgs.EditSwitchMsg;
import com.welbedex.energymanagement.utils.InternetUtils;
import com.welbedex.energymanagement.utils.T;
import com.tuya.smart.sdk.TuyaDevice;
import com.tuya.smart.sdk.api.IDevListener;
import com.tuya.smart.sdk.api.IResultCallback;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EditDevNameActivity extends BasicActivity implements IDevListener {

    @BindView(R.id.etNameValue)
    EditText etNameValue;
    @BindView(R.id.ivDelete)
    ImageView ivDelete;
    @BindView(R.id.tvNameTitle)
    TextView tvNameTitle;
    @BindView(R.id.viewName)
    View viewName;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;

    private String name;
    private String deviceType;
    private String devId;
    /**
     * Created and listened to in both modes, though only the device path calls it.
     */
    private TuyaDevice mTuyaDevice;
    /** The name confirmed with the title bar's right button and sent to the device; null until then. */
    private String confirmedName;
    /**
     * Chooses the panel or device path when the right button is pressed, and is false when the
     * extra is absent.
     */
    private boolean isPanel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_device_name);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.hide();
        }
        ButterKnife.bind(this);
        initIntent();
        initViews();
        // Runs after initIntent because it needs devId.
        initDevice();
    }

    private void initIntent() {
        name = getIntent().getStringExtra("name");
        isPanel = getIntent().getBooleanExtra("isPanel", false);
        deviceType = getIntent().getStringExtra("deviceType");
        devId = getIntent().getStringExtra("devId");
    }

    private void initViews() {
        tvTitle.setText("\u8bbe\u7f6e");
        tvRight.setText("\u5b8c\u6210");
        etNameValue.setText(name);
        // The name extra must be non-null, since its length is read to place the cursor at the end
        // of the text.
        etNameValue.setSelection(name.length());
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy before initDevice has run.
        if (mTuyaDevice != null) {
            mTuyaDevice.unRegisterDevListener();
            mTuyaDevice.onDestroy();
        }
    }

    /**
     * Starts device mode with startActivity, so no result comes back to the caller.
     */
    public static void startEditDevNameActivity(int requestCode, Activity activity, String name, String deviceType, String devId) {
        Intent intent = new Intent(activity, EditDevNameActivity.class);
        intent.putExtra("name", name);
        intent.putExtra("isPanel", false);
        intent.putExtra("deviceType", deviceType);
        intent.putExtra("devId", devId);
        activity.startActivity(intent);
    }

    /**
     * Starts panel mode, and editPanelSwitchName reads the switchId, defaulting to -1 when it is
     * absent.
     */
    public static void startEditNameActivity(Activity activity, String name, String deviceType, String devId, int switchId) {
        Intent intent = new Intent(activity, EditDevNameActivity.class);
        intent.putExtra("name", name);
        intent.putExtra("isPanel", true);
        intent.putExtra("deviceType", deviceType);
        intent.putExtra("devId", devId);
        intent.putExtra("switchId", switchId);
        activity.startActivity(intent);
    }

    private void initDevice() {
        mTuyaDevice = new TuyaDevice(devId);
        mTuyaDevice.registerDevListener(this);
    }

    @OnClick({R.id.tvRight, R.id.ivDelete, R.id.ivLeft})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.tvRight:
                if (isPanel) {
                    editPanelSwitchName();
                } else {
                    editName();
                }
                break;
            case R.id.ivDelete:
                etNameValue.setText("");
                break;
        }
    }

    private void editPanelSwitchName() {
        if (isEmpty()) {
            T.make("\u5185\u5bb9\u4e0d\u80fd\u4e3a\u7a7a");
            return;
        }
        // Sends the text as typed, without the trim that editName applies.
        String reName = etNameValue.getText().toString();
        int switchId = getIntent().getIntExtra("switchId", -1);
        InternetUtils.editSwitchName(devId, switchId, reName, String.valueOf(getLanguage()));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showEditSwitch(EditSwitchMsg msg) {
        // Closes only on code "0", and the server's message is shown either way.
        if ("0".equals(msg.code)) {
            finish();
        }
        T.make(msg.data);
    }

    private boolean isEmpty() {
        // Trimming makes whitespace-only input count as empty; for example "  " becomes "", which
        // gives true.
        String reName = etNameValue.getText().toString().trim();
        if (TextUtils.isEmpty(reName)) {
            return true;
        }
        return false;
    }

    private void editName() {
        if (isEmpty()) {
            T.make("\u5185\u5bb9\u4e0d\u80fd\u4e3a\u7a7a");
            return;
        }
        // Set before the rename call so that the device info update that follows finds it.
        confirmedName = etNameValue.getText().toString().trim();
        mTuyaDevice.renameDevice(confirmedName, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                // Only failure is reported here, and success continues through onDevInfoUpdate.
                T.make("\u4fee\u6539\u5931\u8d25");
            }

            @Override
            public void onSuccess() {

            }
        });
    }

    /**
     * This and the next three listener callbacks are required by IDevListener and do nothing.
     */
    @Override
    public void onDpUpdate(String devId, String dpStr) {

    }

    @Override
    public void onRemoved(String devId) {

    }

    @Override
    public void onStatusChanged(String devId, boolean online) {

    }

    @Override
    public void onNetworkStatusChanged(String devId, boolean online) {

    }

    /**
     * A device info update after a confirmed rename sends the confirmed name to the server; one
     * before it, while the name is still being edited, sends nothing.
     */
    @Override
    public void onDevInfoUpdate(String updatedDevId) {
        if (confirmedName != null) {
            // Uses the activity's devId and deviceType, and because confirmedName stays set, each
            // later info update sends the request again. The reply arrives at showEditSuccess.
            InternetUtils.editDevceName(deviceType, devId, confirmedName);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showEditSuccess(EditDevNameMsg msg) {
        if ("0".equals(msg.code)) {
            // Reads the field again, so a name edited after confirming is what gets posted.
            String reName = etNameValue.getText().toString().trim();
            EditNameSuccessMsg msg1 = new EditNameSuccessMsg();
            msg1.setName(reName);
            // Posted before finishing so that subscribers receive the new name.
            EventBus.getDefault().post(msg1);
            finish();
            T.make(R.string.modify_success);
        } else {
            T.make(R.string.modify_fail);
        }
    }

}
