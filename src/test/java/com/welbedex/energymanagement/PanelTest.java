/*
 * Covers the panel switch screens: list, control and settings. These run against the server in the
 * stubserver package and the device store reached through TuyaUser. panel() puts the same panel
 * into both and returns the server row. Tests edit that row to set state up front and read it to
 * check the onoffN and name columns the app writes back. Screens are chained by checking each
 * started intent's target with started() and building the next activity from it. The waitFor
 * helpers poll until tiles, rows or server columns match what a step should produce.
 */
package com.welbedex.energymanagement;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.tuya.smart.sdk.TuyaDevice;
import com.tuya.smart.sdk.TuyaUser;
import com.welbedex.energymanagement.activity.EditDevNameActivity;
import com.welbedex.energymanagement.activity.MainActivity;
import com.welbedex.energymanagement.activity.PanelClassifyActivity;
import com.welbedex.energymanagement.activity.TuyaPanelActivity;
import com.welbedex.energymanagement.activity.TuyaPanelSettingActivity;
import com.welbedex.energymanagement.msgs.LoginMsg;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.LinkedHashMap;
import java.util.Map;

import stubserver.PanelApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Panel list, panel control, panel settings. */
public class PanelTest extends AppTest {

    /** A panel of the logged-in user, all switches off, on the server and in the Tuya cloud (dp N per switch N). */
    private static JsonObject panel(String devId, String name, String... switches) {
        // Switches are numbered from 1, so a three-switch panel gets dps 1, 2 and 3, all false, in
        // insertion order.
        Map<String, Object> dps = new LinkedHashMap<>();
        for (int n = 1; n <= switches.length; n++) dps.put(String.valueOf(n), false);
        TuyaUser.getDeviceInstance().addDevice(devId, name, dps);
        return PanelApi.addPanel(server, LoginMsg.uniqueId, devId, name, switches);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /**
     * The resource id the image view's drawable was created from, read through its shadow, so
     * tests compare it against mipmap ids.
     */
    private static int image(View view, int id) {
        return shadowOf(((ImageView) view.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /**
     * After the click it calls waitFor with a condition that is already true, so waitFor's own
     * handling runs once before the caller reads the screen.
     */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        waitFor(() -> true);
    }

    /**
     * The next intent that from fired, checked to target the named activity in the app's activity
     * package.
     */
    private static Intent started(Activity from, String screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals("com.welbedex.energymanagement.activity." + screen, intent.getComponent().getClassName());
        return intent;
    }

    /** The panel list as the start screen's entry opens it. */
    private static PanelClassifyActivity openList() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.btnPanel);
        Intent intent = started(main, "PanelClassifyActivity");
        assertEquals("switch", intent.getStringExtra("devType"));
        return Robolectric.buildActivity(PanelClassifyActivity.class, intent).setup().get();
    }

    /**
     * Returns -1 while no adapter is set, so a wait for a given count cannot match before the list
     * is first filled.
     */
    private static int rows(RecyclerView list) {
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    /**
     * Hall has switch 2 on and Garage is marked offline in their server rows. The list must
     * therefore show Hall online with the on icon and Garage offline with the off icon, and a row
     * click must pass the device id and name.
     */
    @Test
    public void listsPanelsWithTheirStateAndARowOpensThePanel() {
        login("j12");
        JsonObject hall = panel("j12-a", "Hall", "Lamp", "Fan");
        hall.addProperty("onoff2", 1);
        panel("j12-b", "Garage", "Door").addProperty("online", 0);

        PanelClassifyActivity list = openList();
        RecyclerView rv = list.findViewById(R.id.device_classify_list);
        waitFor(() -> rows(rv) == 2);
        assertEquals("面板开关", text(list, R.id.title));
        View first = row(rv, 0);
        assertEquals("Hall", text(first, R.id.title));
        assertEquals("在线", text(first, R.id.status_02));
        assertEquals(R.mipmap.list_on, image(first, R.id.switch_ic));
        View second = row(rv, 1);
        assertEquals("Garage", text(second, R.id.title));
        assertEquals("离线", text(second, R.id.status_02));
        assertEquals(R.mipmap.list_off, image(second, R.id.switch_ic));

        first.performClick();
        Intent intent = started(list, "TuyaPanelActivity");
        assertEquals("j12-a", intent.getStringExtra("deviceId"));
        assertEquals("Hall", intent.getStringExtra("deviceName"));
    }

    /**
     * Polls until the tile count equals states.length and each tile's status text matches its
     * entry, in order.
     */
    private static void waitForTiles(RecyclerView tiles, String... states) {
        waitFor(() -> {
            if (rows(tiles) != states.length) return false;
            for (int i = 0; i < states.length; i++) {
                if (!states[i].equals(text(row(tiles, i), R.id.tvStatus))) return false;
            }
            return true;
        });
    }

    /**
     * Polls until onoff1 to onoffN in the server row equal the expected values, where index n - 1
     * holds switch n.
     */
    private static void waitForServer(JsonObject row, int... onoff) {
        waitFor(() -> {
            for (int n = 1; n <= onoff.length; n++) {
                if (row.get("onoff" + n).getAsInt() != onoff[n - 1]) return false;
            }
            return true;
        });
    }

    /**
     * Drives one panel through single and group switching, a switch rename and the timing entry.
     * After each step it checks the tiles, the device store's dps and the server's onoff columns.
     */
    @Test
    public void switchesOneThenAllOnAndOffAndRenamesASwitch() {
        login("j13");
        JsonObject row = panel("j13-p", "Study", "Lamp", "Fan", "Heater");
        ActivityController<TuyaPanelActivity> controller = Robolectric.buildActivity(TuyaPanelActivity.class,
                new Intent().putExtra("deviceId", "j13-p").putExtra("deviceName", "Study")).create();
        // the panel reports a switch before the screen has its switches from the server
        new TuyaDevice("j13-p").publishDps("{\"2\":false}", null);
        // The lifecycle continues only after that early report, and the tiles must still come out
        // as three, all off, once the server's switches load.
        controller.start().postCreate(null).resume().visible();
        TuyaPanelActivity screen = controller.get();
        RecyclerView tiles = screen.findViewById(R.id.rvPanel);
        waitForTiles(tiles, "已关闭", "已关闭", "已关闭");
        assertEquals("Study", text(screen, R.id.tvTitle));
        assertEquals("Fan", text(row(tiles, 1), R.id.tvName));

        // one switch
        row(tiles, 1).performClick();
        waitForTiles(tiles, "已关闭", "已开启", "已关闭");
        assertEquals(true, TuyaUser.getDeviceInstance().getDp("j13-p", "2"));
        waitForServer(row, 0, 1, 0);
        // While the switches are mixed, both group buttons keep their normal images; each switches
        // to its clicked image after it has been used.
        assertEquals(R.mipmap.panel_all_open_normal, image(screen.findViewById(R.id.llAllOpen), R.id.ivAllOpen));
        assertEquals(R.mipmap.panel_all_close_normal, image(screen.findViewById(R.id.llAllClose), R.id.ivAllClose));

        // all on, all off
        click(screen, R.id.llAllOpen);
        waitForTiles(tiles, "已开启", "已开启", "已开启");
        waitForServer(row, 1, 1, 1);
        assertEquals(true, TuyaUser.getDeviceInstance().getDp("j13-p", "1"));
        assertEquals(true, TuyaUser.getDeviceInstance().getDp("j13-p", "3"));
        assertEquals(R.mipmap.panel_all_open_clicked, image(screen.findViewById(R.id.llAllOpen), R.id.ivAllOpen));
        click(screen, R.id.llAllClose);
        waitForTiles(tiles, "已关闭", "已关闭", "已关闭");
        waitForServer(row, 0, 0, 0);
        assertEquals(false, TuyaUser.getDeviceInstance().getDp("j13-p", "2"));
        assertEquals(R.mipmap.panel_all_close_clicked, image(screen.findViewById(R.id.llAllClose), R.id.ivAllClose));

        // a switch renamed
        row(tiles, 0).findViewById(R.id.clSetting).performClick();
        EditDevNameActivity rename = Robolectric.buildActivity(EditDevNameActivity.class,
                started(screen, "EditDevNameActivity")).setup().get();
        assertEquals("Lamp", text(rename, R.id.etNameValue));
        ((EditText) rename.findViewById(R.id.etNameValue)).setText("Desk lamp");
        click(rename, R.id.tvRight);
        waitFor(rename::isFinishing);
        waitForToast("修改成功");
        assertEquals("Desk lamp", row.get("name1").getAsString());
        // Pausing and resuming makes the panel screen reload, which must bring the new switch name
        // to tile 0.
        controller.pause().resume();
        waitFor(() -> "Desk lamp".equals(text(row(tiles, 0), R.id.tvName)));

        // the timing button opens the panel's timings
        click(screen, R.id.llTiming);
        Intent timing = started(screen, "PanelTimingActivity");
        assertEquals("j13-p", timing.getStringExtra("devId"));
        assertEquals("Study", timing.getStringExtra("devName"));
        assertEquals("switch", timing.getStringExtra("devType"));
    }

    /**
     * Works from the panel's settings. It checks the name and devId, then that firmware and
     * re-pair open their screens with the expected extras. It renames through both the device
     * store and the server, with every open screen following, and deletes after confirming.
     */
    @Test
    public void showsTheNameRenamesAndDeleteClosesTheScreens() {
        login("j15");
        JsonObject row = panel("j15-p", "Porch", "Light");
        PanelClassifyActivity list = openList();
        RecyclerView rv = list.findViewById(R.id.device_classify_list);
        waitFor(() -> rows(rv) == 1);
        row(rv, 0).performClick();
        TuyaPanelActivity panel = Robolectric.buildActivity(TuyaPanelActivity.class,
                started(list, "TuyaPanelActivity")).setup().get();
        waitFor(() -> rows(panel.findViewById(R.id.rvPanel)) == 1);
        click(panel, R.id.tvRight);
        TuyaPanelSettingActivity settings = Robolectric.buildActivity(TuyaPanelSettingActivity.class,
                started(panel, "TuyaPanelSettingActivity")).setup().get();

        // the name shown
        waitFor(() -> "Porch".equals(text(settings, R.id.tvNameValue)));
        assertEquals("功能设置", text(settings, R.id.tvTitle));
        assertEquals("j15-p", text(settings, R.id.tvSnValue));

        // firmware and re-pair open their screens
        click(settings, R.id.clCheckUpdata);
        Intent firmware = started(settings, "TuyaDeviceUpdataActivity");
        assertEquals("j15-p", firmware.getStringExtra("devId"));
        assertEquals("Porch", firmware.getStringExtra("name"));
        click(settings, R.id.clRenewConnet);
        Intent repair = started(settings, "AddTuyaDeviceECActivity");
        // Re-pair reuses the add screen with type 6 and isRenew set.
        assertEquals(6, repair.getIntExtra("type", -1));
        assertTrue(repair.getBooleanExtra("isRenew", false));

        // rename through the device and the server; the screens behind follow
        click(settings, R.id.clName);
        EditDevNameActivity rename = Robolectric.buildActivity(EditDevNameActivity.class,
                started(settings, "EditDevNameActivity")).setup().get();
        ((EditText) rename.findViewById(R.id.etNameValue)).setText("Front porch");
        click(rename, R.id.tvRight);
        waitFor(rename::isFinishing);
        assertEquals("Front porch", TuyaUser.getDeviceInstance().getDev("j15-p").getName());
        assertEquals("Front porch", row.get("name").getAsString());
        assertEquals("Front porch", text(settings, R.id.tvNameValue));
        assertEquals("Front porch", text(panel, R.id.tvTitle));
        waitFor(() -> "Front porch".equals(text(row(rv, 0), R.id.title)));

        // delete after confirming: settings and panel close, the list is empty
        click(settings, R.id.tvDelete);
        // The confirm dialog may appear after the click returns, so the test waits until it is
        // showing.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> settings.isFinishing() && panel.isFinishing());
        assertTrue(server.find("devices", "devId", "j15-p").isEmpty());
        // With its only panel gone, the list falls back to its empty page: one row holding the add
        // button, which opens the add screen with type 6.
        waitFor(() -> rows(rv) == 1 && row(rv, 0).findViewById(R.id.to_add_device) != null);
        row(rv, 0).findViewById(R.id.to_add_device).performClick();
        Intent add = started(list, "AddTuyaDeviceECActivity");
        assertEquals(6, add.getIntExtra("type", -1));
    }
}
