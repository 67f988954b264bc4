/*
 * Exercises the device pairing and firmware screens against the Tuya device store reached through
 * TuyaUser, the kit from PMApplication.getKit() and the server. Each test fakes a connected 2.4
 * GHz Wi-Fi with onWifi and primes the device store or kit with the device it should find or the
 * firmware it reports. It then clicks through the add or update screen and advances the main
 * looper's clock with idle, so the timed progress steps run. Success is checked through the toasts
 * and progress dialog, through the screen finishing, and through the device record the server
 * stores under the logged-in user's uniqueId.
 */
package com.welbedex.energymanagement;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ganide.wukit.kits.Wukit;
import com.google.gson.JsonObject;
import com.tuya.smart.sdk.TuyaUser;
import com.welbedex.energymanagement.activity.AddTuyaDeviceECActivity;
import com.welbedex.energymanagement.activity.AddWukongDeviceECActivity;
import com.welbedex.energymanagement.activity.AirConditionActivity;
import com.welbedex.energymanagement.activity.MainActivity;
import com.welbedex.energymanagement.activity.PanelClassifyActivity;
import com.welbedex.energymanagement.activity.TuyaDeviceListActivity;
import com.welbedex.energymanagement.activity.TuyaDeviceUpdataActivity;
import com.welbedex.energymanagement.activity.TuyaPanelActivity;
import com.welbedex.energymanagement.activity.WukongDeviceUpdataActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import java.time.Duration;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Tuya Wi-Fi pairing, Tuya firmware, air conditioner smart config, its firmware. */
public class PairingTest extends AppTest {

    /** The phone is on this 2.4 GHz Wi-Fi, and the app may read its SSID. */
    private static void onWifi(String ssid) {
        // Sets the SSID, a 2437 MHz frequency in the 2.4 GHz band, a connected Wi-Fi active
        // network and the location permission; wifiDialog later checks that this SSID is shown.
        Application app = RuntimeEnvironment.getApplication();
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(ssid);
        shadowOf(info).setFrequency(2437);
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0,
                        true, NetworkInfo.State.CONNECTED));
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // Sent as a sticky broadcast, so a receiver registered later, when an add screen starts,
        // still gets the network state change.
        app.sendStickyBroadcast(new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Moves the main looper's clock forward by seconds, running every task posted with a delay
     * inside that span; the pairing and update progress in these tests only advances this way.
     */
    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** The Wi-Fi dialog that the add screen's OK button opens, with the password typed in. */
    private static AlertDialog wifiDialog(AddTuyaDeviceECActivity add, String password) {
        // The OK button opens the Wi-Fi dialog, which must show the SSID set by onWifi("Home").
        add.findViewById(R.id.btnOk).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Home", ((TextView) dialog.findViewById(R.id.tv_wifi_name)).getText().toString());
        ((EditText) dialog.findViewById(R.id.et_wifi_password)).setText(password);
        return dialog;
    }

    /**
     * Data points of a one-switch device, with switch 1 off.
     */
    private static Map<String, Object> off() {
        return Collections.singletonMap("1", false);
    }

    /** Opens the list from the start screen's entry and taps the add button of its empty page. */
    private static <L extends Activity> L tapAddOnEmptyList(int entry, Class<L> screen) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(entry).performClick();
        L list = Robolectric.buildActivity(screen, shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView rows = list.findViewById(R.id.device_classify_list);
        // On an empty page the first row holds the add button, so waiting for it also waits for
        // the empty device list to load.
        waitFor(() -> row(rows, 0).findViewById(R.id.to_add_device) != null);
        row(rows, 0).findViewById(R.id.to_add_device).performClick();
        return list;
    }

    /**
     * Pairs a socket from its empty list. An empty router password is refused first. The waiting
     * device is then found, stored on the server under this user, and shown in the list by its
     * devId.
     */
    @Test
    public void pairsASocketThatItsListThenShows() {
        String uniqueId = login("j16");
        onWifi("Home");
        TuyaDeviceListActivity list = tapAddOnEmptyList(R.id.btnSocket, TuyaDeviceListActivity.class);
        RecyclerView rows = list.findViewById(R.id.device_classify_list);
        AddTuyaDeviceECActivity add = Robolectric.buildActivity(AddTuyaDeviceECActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();

        AlertDialog wifi = wifiDialog(add, "");
        wifi.findViewById(R.id.btnNext).performClick();
        // The toast asks for the router password and the dialog stays open, so no pairing has
        // started.
        assertEquals("请输入路由器密码", ShadowToast.getTextOfLatestToast());
        assertTrue(wifi.isShowing());

        // Registers j16-sock as the device pairing will find; it must be registered before the
        // Next click for the pairing to succeed.
        TuyaUser.getDeviceInstance().waitForPairing("j16-sock", "Smart socket", off());
        ((EditText) wifi.findViewById(R.id.et_wifi_password)).setText("secret");
        wifi.findViewById(R.id.btnNext).performClick();
        AlertDialog progress = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(progress.isShowing());
        // Pairing progress runs on delayed tasks; after three seconds of clock it has ended with
        // the success toast and the progress dialog closed.
        idle(3);
        assertTrue(ShadowToast.showedToast("配网成功"));
        assertFalse(progress.isShowing());
        // The circle view reports its percentage as its content description. Each step line gets a
        // left drawable, index 0 of getCompoundDrawables, once that step is done.
        assertEquals("100%", progress.findViewById(R.id.circleView).getContentDescription());
        for (int tip : new int[]{R.id.tv_dev_find, R.id.tv_bind_success, R.id.tv_device_init}) {
            assertNotNull(((TextView) progress.findViewById(tip)).getCompoundDrawables()[0]);
        }
        // The device is added to the server after pairing; then the add screen closes and the list
        // refreshes with the new row.
        waitForToast("添加成功");
        assertTrue(add.isFinishing());
        assertEquals(uniqueId, server.find("devices", "devId", "j16-sock").get(0).get("uniqueId").getAsString());
        waitFor(() -> row(rows, 0).findViewById(R.id.title) != null);
        assertEquals("j16-sock", ((TextView) row(rows, 0).findViewById(R.id.title)).getText().toString());
    }

    /**
     * Two data points make a two-switch panel, which the panel screen must show as two tiles, each
     * driving its own dp and onoffN column.
     */
    @Test
    public void pairsAPanelThatOpensWithOneTilePerSwitch() {
        login("j16p");
        onWifi("Home");
        PanelClassifyActivity list = tapAddOnEmptyList(R.id.btnPanel, PanelClassifyActivity.class);
        RecyclerView rows = list.findViewById(R.id.device_classify_list);
        AddTuyaDeviceECActivity add = Robolectric.buildActivity(AddTuyaDeviceECActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        Map<String, Object> dps = new LinkedHashMap<>();
        dps.put("1", false);
        dps.put("2", false);
        TuyaUser.getDeviceInstance().waitForPairing("j16-p2", "Panel", dps);
        wifiDialog(add, "secret").findViewById(R.id.btnNext).performClick();
        idle(3);
        waitForToast("添加成功");

        waitFor(() -> row(rows, 0).findViewById(R.id.title) != null);
        row(rows, 0).performClick();
        TuyaPanelActivity panel = Robolectric.buildActivity(TuyaPanelActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        RecyclerView tiles = panel.findViewById(R.id.rvPanel);
        waitFor(() -> tiles.getAdapter().getItemCount() == 2);
        // Tile 1 is the second switch, so it must set dp 2 and onoff2; the all-open button then
        // also turns switch 1 on.
        row(tiles, 1).performClick();
        JsonObject stored = server.find("devices", "devId", "j16-p2").get(0);
        waitFor(() -> stored.get("onoff2").getAsInt() == 1);
        assertEquals(true, TuyaUser.getDeviceInstance().getDp("j16-p2", "2"));
        panel.findViewById(R.id.llAllOpen).performClick();
        waitFor(() -> stored.get("onoff1").getAsInt() == 1);
        assertEquals(true, TuyaUser.getDeviceInstance().getDp("j16-p2", "1"));
    }

    /**
     * Re-pairs an existing panel with type 6 and isRenew set. The screen must close while the
     * pairing toast is still the latest one, with no add step after it.
     */
    @Test
    public void rePairingJustCloses() {
        login("j16r");
        onWifi("Home");
        // The device already exists and is also what pairing will find.
        TuyaUser.getDeviceInstance().addDevice("j16-panel", "Hall panel", off());
        TuyaUser.getDeviceInstance().waitForPairing("j16-panel", "Hall panel", off());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddTuyaDeviceECActivity.class)
                .putExtra("type", 6).putExtra("isRenew", true);
        AddTuyaDeviceECActivity add = Robolectric.buildActivity(AddTuyaDeviceECActivity.class, intent).setup().get();
        wifiDialog(add, "secret").findViewById(R.id.btnNext).performClick();
        idle(3);
        assertEquals("配网成功", ShadowToast.getTextOfLatestToast());
        assertTrue(add.isFinishing());
    }

    /**
     * Opens the firmware screen for devId; a non-empty current-version text shows that the version
     * query has been answered.
     */
    private static TuyaDeviceUpdataActivity openFirmware(String devId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TuyaDeviceUpdataActivity.class)
                .putExtra("devId", devId).putExtra("name", "Hall panel");
        TuyaDeviceUpdataActivity screen = Robolectric.buildActivity(TuyaDeviceUpdataActivity.class, intent).setup().get();
        waitFor(() -> text(screen, R.id.tvCurrent).length() > 0);
        assertEquals("Hall panel", text(screen, R.id.tvName));
        return screen;
    }

    /**
     * The device reports 1.0.2 installed and 1.1.0 available. The update must reach 50% after two
     * seconds and succeed after four. Reopening the screen must then show 1.1.0 as current and
     * hide the update button.
     */
    @Test
    public void upgradesToTheNewerFirmware() {
        TuyaUser.getDeviceInstance().addDevice("j17-panel", "Hall panel", off());
        TuyaUser.getDeviceInstance().setFirmware("j17-panel", "1.0.2", "1.1.0");
        TuyaDeviceUpdataActivity screen = openFirmware("j17-panel");
        assertEquals("当前版本:1.0.2", text(screen, R.id.tvCurrent));
        assertEquals("最新版本：1.1.0", text(screen, R.id.tvNewVersion));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.btnUpdata).getVisibility());

        screen.findViewById(R.id.btnUpdata).performClick();
        AlertDialog progress = ShadowAlertDialog.getLatestAlertDialog();
        idle(2);
        assertEquals("50%", progress.findViewById(R.id.circleView).getContentDescription());
        assertFalse(screen.isFinishing());
        idle(2);
        assertEquals("升级成功", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());

        TuyaDeviceUpdataActivity again = openFirmware("j17-panel");
        assertEquals("当前版本:1.1.0", text(again, R.id.tvCurrent));
        assertEquals("已经是最新版本", text(again, R.id.tvNewVersion));
        assertEquals(View.GONE, again.findViewById(R.id.btnUpdata).getVisibility());
    }

    /**
     * Smart config for an air conditioner, type 5. An empty password is refused. A run with
     * nothing waiting fails within 240 seconds and leaves the screen open. A run with handle 20001
     * waiting succeeds, stores devId 20001 under this user, and then shows in the air conditioner
     * list.
     */
    @Test
    public void smartConfigAddsAnAirConditionerThatItsScreenThenLists() {
        String uniqueId = login("j20");
        onWifi("Home");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddWukongDeviceECActivity.class).putExtra("type", 5);
        AddWukongDeviceECActivity add = Robolectric.buildActivity(AddWukongDeviceECActivity.class, intent).setup().get();
        assertEquals("Home", text(add, R.id.tv_wifi_name));

        add.findViewById(R.id.btnOk).performClick();
        assertEquals("wifi密码不能为空", ShadowToast.getTextOfLatestToast());

        ((EditText) add.findViewById(R.id.et_wifi_password)).setText("secret");
        shadowOf(Looper.getMainLooper()).idle();
        add.findViewById(R.id.btnOk).performClick();
        // Nothing is waiting for smart config, so this run can only end in the failure toast,
        // reached within 240 seconds of clock.
        idle(240);
        assertEquals("失败", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());

        // Primes the kit to answer the next smart config with handle 20001, whose number becomes
        // the devId string on the server.
        PMApplication.getKit().waitForSmartConfig(20001L);
        add.findViewById(R.id.btnOk).performClick();
        AlertDialog progress = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(progress.isShowing());
        idle(2);
        assertTrue(ShadowToast.showedToast("配置成功"));
        assertFalse(progress.isShowing());
        waitForToast("添加成功");
        assertTrue(add.isFinishing());
        assertEquals(uniqueId, server.find("devices", "devId", "20001").get(0).get("uniqueId").getAsString());

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.btnAircon).performClick();
        AirConditionActivity control = Robolectric.buildActivity(AirConditionActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        waitFor(() -> control.findViewById(R.id.rv_air_condition).findViewById(R.id.tv_name) != null
                && "20001".equals(((TextView) control.findViewById(R.id.rv_air_condition).findViewById(R.id.tv_name)).getText().toString()));
    }

    /**
     * The unit reports 1.0.3 with 1.1.0 available and is passed to the screen through its handle.
     * The version texts appear only after a second of clock, so the screen reads them
     * asynchronously.
     */
    @Test
    public void airConditionerFirmwareShowsItsVersionAndUpdatesWithProgress() {
        Wukit.Unit unit = PMApplication.getKit().putUnit(23001L);
        PMApplication.getKit().addDev("23001", "123456");
        unit.softVersion = "1.0.3";
        unit.updateVersion = "1.1.0";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WukongDeviceUpdataActivity.class)
                .putExtra("handle", unit.handle).putExtra("name", "客厅空调").putExtra("devSn", "23001");
        ActivityController<WukongDeviceUpdataActivity> controller = Robolectric.buildActivity(WukongDeviceUpdataActivity.class, intent).setup();
        WukongDeviceUpdataActivity screen = controller.get();
        assertEquals("客厅空调", text(screen, R.id.tvName));
        idle(1);
        assertEquals("当前版本:1.0.3", text(screen, R.id.tvCurrent));
        assertEquals("最新版本：1.1.0", text(screen, R.id.tvNewVersion));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.btnUpdata).getVisibility());

        screen.findViewById(R.id.btnUpdata).performClick();
        AlertDialog progress = ShadowAlertDialog.getLatestAlertDialog();
        idle(2);
        assertEquals("50%", progress.findViewById(R.id.circleView).getContentDescription());

        // the screen is made anew (the phone turned) while the update runs
        controller.recreate();
        WukongDeviceUpdataActivity again = controller.get();
        // The update begun by the old instance keeps running; two more seconds finish it, and the
        // new instance must show 1.1.0 as current with the update button gone.
        idle(2);
        assertEquals("当前版本:1.1.0", text(again, R.id.tvCurrent));
        assertEquals("已经是最新版本", text(again, R.id.tvNewVersion));
        assertEquals(View.GONE, again.findViewById(R.id.btnUpdata).getVisibility());
    }
}
