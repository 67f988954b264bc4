/*
 * Drives the start screen, sign-up and the single-field edit screen under Robolectric against the
 * inherited test server. Each test builds MainActivity through start, clicks a button, then waits
 * on a visible effect: a toast, a layout turning visible, or a screen finishing. Sign-up goes
 * through signUp, which catches the intent the register button fires and builds the collector page
 * from it, so that page receives whatever the start form carried. Results are checked against the
 * server's tables and the static LoginMsg.uniqueId.
 */
package com.welbedex.energymanagement;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.welbedex.energymanagement.activity.MainActivity;
import com.welbedex.energymanagement.activity.OneEditetextEditActivity;
import com.welbedex.energymanagement.activity.RegistBindDatalogActivity;
import com.welbedex.energymanagement.msgs.LoginMsg;
import com.welbedex.energymanagement.utils.MyUtils;
import com.yzq.zxinglibrary.android.CaptureActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import stubserver.AccountApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Start and log in, sign up with a collector, the single-field edit screen. */
public class StartTest extends AppTest {

    /**
     * Leaves the activity resumed with only the two fields filled; no request is sent until a
     * button is clicked.
     */
    private MainActivity start(String user, String password) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((EditText) main.findViewById(R.id.etUser)).setText(user);
        ((EditText) main.findViewById(R.id.etPassword)).setText(password);
        return main;
    }

    @Test
    public void logsInAndShowsTheEntries() {
        AccountApi.addUser(server, "alice", "secret");
        MainActivity main = start("alice", "wrong");
        main.findViewById(R.id.btnLogin).performClick();
        waitForToast("用户名或密码错误");
        // A rejected login must not store a user id.
        assertNull(LoginMsg.uniqueId);

        ((EditText) main.findViewById(R.id.etPassword)).setText("secret");
        main.findViewById(R.id.btnLogin).performClick();
        waitFor(() -> main.findViewById(R.id.llEntries).getVisibility() == View.VISIBLE);
        // The id the app keeps after login must be the one the server assigned to that user row.
        assertEquals(server.find("users", "userName", "alice").get(0).get("uniqueId").getAsString(), LoginMsg.uniqueId);
        assertEquals(View.GONE, main.findViewById(R.id.llLogin).getVisibility());
    }

    /** Sign-up from the start screen's form, then the collector page; returns that page. */
    private RegistBindDatalogActivity signUp(MainActivity main) {
        main.findViewById(R.id.btnRegister).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        // Robolectric records the started activity instead of launching it, so the test checks the
        // intent's target and builds the page from that same intent.
        assertEquals(RegistBindDatalogActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(RegistBindDatalogActivity.class, intent).setup().get();
    }

    @Test
    public void signsUpWithACollectorThenLogsIn() {
        MainActivity main = start("bob", "pw1");
        RegistBindDatalogActivity regist = signUp(main);
        ((EditText) regist.findViewById(R.id.etSn)).setText("SN0001");
        ((EditText) regist.findViewById(R.id.etCode)).setText("000000");
        regist.findViewById(R.id.register).performClick();
        waitForToast("采集器校验码错误");
        // A wrong collector code must not create the account as a side effect.
        assertTrue(server.find("users", "userName", "bob").isEmpty());

        ((EditText) regist.findViewById(R.id.etCode)).setText(MyUtils.getDatalogCode("SN0001"));
        // Drains pending main-looper work from the rejected attempt before the button is clicked a
        // second time.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        regist.findViewById(R.id.register).performClick();
        waitFor(regist::isFinishing);
        // The datalogs table names its owner key uniqueid while users uses uniqueId; the collector
        // must be bound to the new user's id.
        String owner = server.find("datalogs", "datalog_sn", "SN0001").get(0).get("uniqueid").getAsString();
        assertEquals(server.find("users", "userName", "bob").get(0).get("uniqueId").getAsString(), owner);
        waitFor(() -> main.findViewById(R.id.llEntries).getVisibility() == View.VISIBLE);
        assertEquals(owner, LoginMsg.uniqueId);
    }

    @Test
    public void aScannedSerialRegistersAtOnce() {
        MainActivity main = start("carol", "pw2");
        RegistBindDatalogActivity regist = signUp(main);
        // The permissions are granted before the click because the test expects the scan button to
        // start the capture screen.
        shadowOf(regist.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE);
        regist.findViewById(R.id.btnScan).performClick();
        Intent scan = shadowOf(regist).getNextStartedActivity();
        assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());
        // The scanner's result carries the serial in the codedContent extra; no register click
        // follows, so the scan alone must complete sign-up and login.
        shadowOf(regist).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("codedContent", "SCAN77"));
        waitFor(regist::isFinishing);
        String owner = server.find("datalogs", "datalog_sn", "SCAN77").get(0).get("uniqueid").getAsString();
        waitFor(() -> owner.equals(LoginMsg.uniqueId));
    }

    @Test
    public void singleFieldEditScreenHidesTheActionBar() {
        OneEditetextEditActivity edit = Robolectric.buildActivity(OneEditetextEditActivity.class).setup().get();
        assertNotNull(edit.getSupportActionBar());
        assertFalse(edit.getSupportActionBar().isShowing());
    }
}
