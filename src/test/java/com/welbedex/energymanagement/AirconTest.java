/*
 * Robolectric tests of the air conditioner screens. Each test seeds a user and a device row on the
 * test server, plus a unit in the app's kit. It then drives real activities and checks results
 * both in the views and in the kit unit or server table. Each screen is built from the Intent the
 * previous screen started. waitFor polls the main looper, because server calls and kit updates
 * complete asynchronously.
 */
package com.welbedex.energymanagement;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ganide.wukit.kits.Wukit;
import com.google.gson.JsonObject;
import com.welbedex.energymanagement.activity.AirConditionActivity;
import com.welbedex.energymanagement.activity.AddWukongDeviceECActivity;
import com.welbedex.energymanagement.activity.AirConditionSetActivity;
import com.welbedex.energymanagement.activity.DeviceTimingActivity;
import com.welbedex.energymanagement.activity.MainActivity;
import com.welbedex.energymanagement.activity.ResetRemoteActivity;
import com.welbedex.energymanagement.activity.WkDevEditNameActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Air conditioner control, its settings, rename, remote matching. */
public class AirconTest extends AppTest {

    /** The serial of the unit in a test; each test has its own, as the server outlives a test. */
    private String sn;

    /** A logged-in user who owns one air conditioner, which is switched on in reach of the kit. */
    private Wukit.Unit ownUnit(String userName, long serial, boolean remoteMatched) {
        // Kept in a field so the asserts can look up the server row and compare serials.
        sn = String.valueOf(serial);
        // Logs in first; the returned uniqueId ties the device row to this user.
        String uniqueId = login(userName);
        JsonObject row = new JsonObject();
        row.addProperty("devType", "wukong");
        row.addProperty("devId", sn);
        row.addProperty("uniqueId", uniqueId);
        row.addProperty("name", "客厅空调");
        // The row starts switched off, which is why openControl waits for the off label.
        row.addProperty("onoff", 0);
        server.table("devices").add(row);
        // The kit unit uses the same serial as the row's devId.
        Wukit.Unit unit = PMApplication.getKit().putUnit(serial);
        // The remote matching test starts with this false and checks that it turns true.
        unit.airInfo.is_match_code = remoteMatched;
        // openControl waits for room_temp 25 in the status text, and the control screen first
        // shows the set point 26.
        unit.airInfo.room_temp = 25;
        unit.airInfo.is_support_child_lock = true;
        unit.airInfo.air_work_stat.temp = 26;
        return unit;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Idling runs the work the click posted, such as starting activities or showing popups,
        // before the test looks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The control screen, once the unit has logged in. */
    private AirConditionActivity openControl(Intent intent) {
        AirConditionActivity control = Robolectric.buildActivity(AirConditionActivity.class, intent).setup().get();
        // The screen counts as ready only once both the off state and the kit's room temperature
        // are shown.
        waitFor(() -> "已关闭".equals(text(control, R.id.tv_onoff)) && "室温:25°".equals(text(control, R.id.tv_status)));
        return control;
    }

    /** The settings screen, opened from the control screen. */
    private AirConditionSetActivity openSettings() {
        AirConditionActivity control = openControl(new Intent(RuntimeEnvironment.getApplication(), AirConditionActivity.class));
        click(control, R.id.ll_setting);
        // Building from the started Intent gives the settings screen whatever extras the control
        // screen passes.
        Intent intent = shadowOf(control).getNextStartedActivity();
        return Robolectric.buildActivity(AirConditionSetActivity.class, intent).setup().get();
    }

    @Test
    public void controlsTheSelectedUnit() {
        Wukit.Unit unit = ownUnit("ac18", 18001L, true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.btnAircon).performClick();
        AirConditionActivity control = openControl(shadowOf(main).getNextStartedActivity());
        // The first tv_name under the unit list holds the row's name, and etAmount holds the kit's
        // set point.
        assertEquals("客厅空调", ((TextView) control.findViewById(R.id.rv_air_condition).findViewById(R.id.tv_name)).getText().toString());
        assertEquals("26", text(control, R.id.etAmount));

        click(control, R.id.ll_onoff);
        waitFor(() -> "已开启".equals(text(control, R.id.tv_onoff)));
        assertTrue(unit.airInfo.air_work_stat.onoff);
        // The on state must reach both the kit unit and the server row. The row is updated later,
        // hence the second wait.
        waitFor(() -> server.find("devices", "devId", sn).get(0).get("onoff").getAsInt() == 1);

        click(control, R.id.rl_cold);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView rows = popup.getContentView().findViewById(R.id.recyclerview);
        // The popup's list is not laid out by itself here, so it is measured and laid out by hand
        // before its rows exist.
        rows.measure(0, 0);
        rows.layout(0, 0, 400, 1000);
        // Row index 4 must set kit mode 4 and the heating label, and picking it must close the
        // popup.
        rows.getChildAt(4).performClick();
        waitFor(() -> "制热".equals(text(control, R.id.tvCold)));
        assertEquals(4, unit.airInfo.air_work_stat.mode);
        assertFalse(popup.isShowing());

        // One step up and two down: 26 to 27 to 25, with the last value reaching the kit's temp.
        click(control, R.id.btnIncrease);
        waitFor(() -> "27".equals(text(control, R.id.etAmount)));
        click(control, R.id.btnDecrease);
        click(control, R.id.btnDecrease);
        waitFor(() -> "25".equals(text(control, R.id.etAmount)));
        assertEquals(25, unit.airInfo.air_work_stat.temp);

        RecyclerView units = control.findViewById(R.id.rv_air_condition);
        // The last row of the unit list opens the pairing screen instead of a unit.
        units.getChildAt(units.getChildCount() - 1).performClick();
        Intent add = shadowOf(control).getNextStartedActivity();
        assertEquals(AddWukongDeviceECActivity.class.getName(), add.getComponent().getClassName());
    }

    @Test
    public void settingsSwitchPowerAndDelete() {
        Wukit.Unit unit = ownUnit("ac19", 19001L, true);
        AirConditionSetActivity settings = openSettings();
        assertEquals("客厅空调", text(settings, R.id.tvNameValue));
        assertEquals(sn, text(settings, R.id.tvSnValue));
        assertEquals("已关闭", text(settings, R.id.tvStatusValue));

        // The power icon on the settings screen switches the same kit unit.
        click(settings, R.id.ivStatus);
        waitFor(() -> "已开启".equals(text(settings, R.id.tvStatusValue)));
        assertTrue(unit.airInfo.air_work_stat.onoff);

        click(settings, R.id.clTiming);
        Intent timing = shadowOf(settings).getNextStartedActivity();
        assertEquals(DeviceTimingActivity.class.getName(), timing.getComponent().getClassName());
        // The timing screen gets the device type and serial as extras.
        assertEquals("wukong", timing.getStringExtra("deviceType"));
        assertEquals(sn, timing.getStringExtra("devId"));
        click(settings, R.id.clCheckUpdata);
        // The update screen gets the kit unit's handle. The default 0 is returned if the extra is
        // missing, so a missing extra fails the check.
        assertEquals(unit.handle, shadowOf(settings).getNextStartedActivity().getIntExtra("handle", 0));
        click(settings, R.id.clRenewConnet);
        Intent renew = shadowOf(settings).getNextStartedActivity();
        assertEquals(AddWukongDeviceECActivity.class.getName(), renew.getComponent().getClassName());

        // Delete asks for confirmation first. The positive button must remove the server row and
        // finish the screen.
        click(settings, R.id.tvDelete);
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        waitFor(settings::isFinishing);
        assertTrue(server.find("devices", "devId", sn).isEmpty());
    }

    @Test
    public void renameReachesKitAndServer() {
        Wukit.Unit unit = ownUnit("ac21", 21001L, true);
        AirConditionSetActivity settings = openSettings();
        click(settings, R.id.clName);
        Intent intent = shadowOf(settings).getNextStartedActivity();
        WkDevEditNameActivity edit = Robolectric.buildActivity(WkDevEditNameActivity.class, intent).setup().get();
        EditText name = edit.findViewById(R.id.etNameValue);
        assertEquals("客厅空调", name.getText().toString());

        // A name of only spaces is refused with a toast, and the edit screen stays open.
        name.setText("  ");
        click(edit, R.id.tvRight);
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());

        name.setText("卧室空调");
        click(edit, R.id.tvRight);
        waitFor(edit::isFinishing);
        // A saved name must reach both the kit unit and the server row before the edit screen
        // finishes.
        assertEquals("卧室空调", unit.name);
        assertEquals("卧室空调", server.find("devices", "devId", sn).get(0).get("name").getAsString());
        Intent result = shadowOf(edit).getResultIntent();
        // The edit screen's result is passed back to settings by hand. The new name must then show
        // there and travel in the extras of the update and timing screens.
        shadowOf(settings).receiveResult(intent, shadowOf(edit).getResultCode(), result);
        assertEquals("卧室空调", text(settings, R.id.tvNameValue));
        click(settings, R.id.clCheckUpdata);
        assertEquals("卧室空调", shadowOf(settings).getNextStartedActivity().getStringExtra("name"));
        click(settings, R.id.clTiming);
        assertEquals("卧室空调", shadowOf(settings).getNextStartedActivity().getStringExtra("devName"));
    }

    @Test
    public void remoteMatchingShowsProgressThenCloses() {
        Wukit.Unit unit = ownUnit("ac22", 22001L, false);
        AirConditionSetActivity settings = openSettings();
        click(settings, R.id.clControl);
        Intent intent = shadowOf(settings).getNextStartedActivity();
        ResetRemoteActivity reset = Robolectric.buildActivity(ResetRemoteActivity.class, intent).setup().get();

        // Looper time is advanced in steps. After 2 s the progress dialog shows 50% and the kit
        // flag is still false.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        assertEquals("50%", ((TextView) progress.findViewById(R.id.tv_progress)).getText().toString());
        assertFalse(unit.airInfo.is_match_code);

        // After 5 s in total, a success toast has shown, the screen is finishing, the dialog is
        // closed and the kit flag is set.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("遥控器匹配成功", ShadowToast.getTextOfLatestToast());
        assertTrue(reset.isFinishing());
        assertFalse(progress.isShowing());
        assertTrue(unit.airInfo.is_match_code);
    }
}
