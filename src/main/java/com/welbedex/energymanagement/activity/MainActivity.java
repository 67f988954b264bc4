/*
 * Start screen that logs a user in or starts a sign-up, then opens the app's areas. Clicks on the
 * login and register buttons validate the two text fields. Login goes through InternetUtils.login,
 * and the result comes back as a LoginMsg on the main thread; sign-up hands the credentials to
 * RegistBindDatalogActivity. The screen declares @Subscribe methods, so BasicActivity registers it
 * with EventBus, and RegisterLoginMsg arrives here even while other screens are on top.
 */
package com.welbedex.energymanagement.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.welbedex.energymanagement.R;
import com.welbedex.energymanagement.bean.RegistBean;
import com.welbedex.energymanagement.msgs.LoginMsg;
import com.welbedex.energymanagement.msgs.RegisterLoginMsg;
import com.welbedex.energymanagement.update.MyUpdateUtils;
import com.welbedex.energymanagement.utils.InternetUtils;
import com.welbedex.energymanagement.utils.T;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The start screen: logs a user in or starts a sign-up, then offers the app's areas.
 */
public class MainActivity extends BasicActivity implements View.OnClickListener {

    /**
     * Static, so other screens can read it without a reference to this activity. It is reset each
     * time this screen is created.
     */
    public static boolean isPad;

    private EditText mEtUser;
    private EditText mEtPassword;
    private View mLlLogin;
    private View mLlEntries;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Treats a smallest width of 600 dp or more as a tablet. For example, a 360 dp phone gives
        // false and a 800 dp tablet gives true.
        isPad = getResources().getConfiguration().smallestScreenWidthDp >= 600;
        mEtUser = findViewById(R.id.etUser);
        mEtPassword = findViewById(R.id.etPassword);
        mLlLogin = findViewById(R.id.llLogin);
        mLlEntries = findViewById(R.id.llEntries);
        // Every listed button shares this activity as its listener, so each id needs a case in
        // onClick or its click does nothing.
        int[] ids = {R.id.btnLogin, R.id.btnRegister, R.id.btnMeter, R.id.btnDatalog, R.id.btnSocket,
                R.id.btnThermostat, R.id.btnPanel, R.id.btnAircon, R.id.btnUpdate};
        for (int id : ids) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        // Both fields are read and trimmed on every click, but only the login and register cases
        // use them.
        String user = mEtUser.getText().toString().trim();
        String password = mEtPassword.getText().toString().trim();
        switch (v.getId()) {
            case R.id.btnLogin:
            case R.id.btnRegister:
                // A field holding only spaces trims to empty and counts as empty, so the error
                // toast is shown and nothing is sent.
                if (TextUtils.isEmpty(user) || TextUtils.isEmpty(password)) {
                    T.make(R.string.m内容不能为空);
                } else if (v.getId() == R.id.btnLogin) {
                    InternetUtils.login(user, password);
                } else {
                    // Sign-up does not log in here; it passes the trimmed user and password on in
                    // a RegistBean.
                    RegistBindDatalogActivity.jumpActivity(this, new RegistBean(user, password));
                }
                break;
            case R.id.btnMeter:
                // The devType extra tells the shared list screens which device kind to show; the
                // socket and thermostat entries open the same activity with different values.
                open(ElectricmeterClassifyActivity.class, "ammeter");
                break;
            case R.id.btnDatalog:
                open(DatalogListActivity.class, null);
                break;
            case R.id.btnUpdate:
                MyUpdateUtils.update(this, false);
                break;
            case R.id.btnSocket:
                open(TuyaDeviceListActivity.class, "socket");
                break;
            case R.id.btnThermostat:
                open(TuyaDeviceListActivity.class, "thermostat");
                break;
            case R.id.btnPanel:
                open(PanelClassifyActivity.class, "switch");
                break;
            case R.id.btnAircon:
                open(AirConditionActivity.class, null);
                break;
        }
    }

    private void open(Class<?> screen, String devType) {
        Intent intent = new Intent(this, screen);
        // A null devType adds no extra at all, so the target screen sees the key as absent rather
        // than empty.
        if (devType != null) intent.putExtra("devType", devType);
        startActivity(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginMsg(LoginMsg msg) {
        // Only a code of exactly the string "0" counts as success. A null code also falls through
        // to the error toast, since the comparison is made on the literal.
        if ("0".equals(msg.code)) {
            mLlLogin.setVisibility(View.GONE);
            mLlEntries.setVisibility(View.VISIBLE);
        } else {
            T.make(msg.errMsg);
        }
    }

    /**
     * Fills in the credentials sent by the sign-up flow and logs in with them straight away,
     * without the empty-field check that onClick applies.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRegisterLoginMsg(RegisterLoginMsg msg) {
        mEtUser.setText(msg.userName);
        mEtPassword.setText(msg.userPassWord);
        InternetUtils.login(msg.userName, msg.userPassWord);
    }
}
