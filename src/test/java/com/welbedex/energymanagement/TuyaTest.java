/*
 * Covers the socket and thermostat device lists, their control screens, the thermostat settings
 * screen and device renaming. Every device is created twice by device: once in the Tuya SDK's
 * device instance with its data points, and once as a server row for the logged-in user, so a test
 * must call login before device. Assertions then read both sides: getDp and getDev on the SDK
 * instance, and the returned JsonObject row, which the screens update in place. The click, pick
 * and confirm helpers run the main looper after each action, and screens reached by intent are
 * built from the intent the previous screen recorded.
 */
package com.welbedex.energymanagement;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.tuya.smart.sdk.TuyaDevice;
import com.tuya.smart.sdk.TuyaUser;
import com.welbedex.energymanagement.activity.EditDevNameActivity;
import com.welbedex.energymanagement.activity.MainActivity;
import com.welbedex.energymanagement.activity.TuyaDeviceListActivity;
import com.welbedex.energymanagement.activity.TuyaDeviceSettingActivity;
import com.welbedex.energymanagement.activity.TuyaSocketActivity;
import com.welbedex.energymanagement.activity.TuyaTherMostatActivity;
import com.welbedex.energymanagement.msgs.LoginMsg;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.LinkedHashMap;
import java.util.Map;

import stubserver.TuyaApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Socket and thermostat lists, socket control, thermostat control, settings and rename. */
public class TuyaTest extends AppTest {

    /** A device of the logged-in user, on the server and in the Tuya cloud. */
    private static JsonObject device(String devType, String devId, String name, Object... dps) {
        // dps alternates data-point id and value, e.g. ("1", true, "2", 200) gives {1=true, 2=200}
        // in that order; an odd count throws ArrayIndexOutOfBoundsException and a non-String id
        // throws ClassCastException.
        Map<String, Object> values = new LinkedHashMap<>();
        for (int i = 0; i < dps.length; i += 2) values.put((String) dps[i], dps[i + 1]);
        TuyaUser.getDeviceInstance().addDevice(devId, name, values);
        // The server row is tied to LoginMsg.uniqueId, which is why login must come first.
        return TuyaApi.addDevice(server, LoginMsg.uniqueId, devType, devId, name);
    }

    /** The name shown by a list's first row, or null while the list shows its empty page. */
    private static String firstTitle(RecyclerView list) {
        TextView title = row(list, 0).findViewById(R.id.title);
        // The empty page has no title view, so null here means the list still shows its empty
        // page.
        return title == null ? null : title.getText().toString();
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Clicks a view, then runs the main looper (ButterKnife ignores a second click until then). */
    private static void click(android.app.Activity activity, int id) {
        activity.findViewById(id).performClick();
        waitFor(() -> true);
    }

    /** Picks an entry of the picker dialog on top. */
    private static void pick(int index) {
        // Waits until a picker is actually showing, because the click that opens it may post the
        // dialog to the looper.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(dialog).clickOnItem(index);
        waitFor(() -> true);
    }

    private static void confirm() {
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        // Presses the positive button of the dialog on top, which the delete flow uses as its
        // confirmation.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** The start screen's entry opens the list of that type. */
    private TuyaDeviceListActivity openList(MainActivity main, int button) {
        main.findViewById(button).performClick();
        // The start screen's button only records the intent; the list is built from it so that it
        // receives whatever extras the button set.
        Intent intent = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(TuyaDeviceListActivity.class, intent).setup().get();
    }

    @Test
    public void listsEachTypeAndARowOpensItsControlScreen() {
        login("j7");
        device("socket", "j7-sock", "Kitchen socket", "1", true);
        device("thermostat", "j7-therm", "Hall thermostat", "1", false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        TuyaDeviceListActivity sockets = openList(main, R.id.btnSocket);
        RecyclerView socketList = sockets.findViewById(R.id.device_classify_list);
        waitFor(() -> "Kitchen socket".equals(firstTitle(socketList)));
        // Exactly one row: the thermostat created above must not appear in the socket list.
        assertEquals(1, socketList.getAdapter().getItemCount());
        assertEquals("插座", text(sockets, R.id.title));
        row(socketList, 0).performClick();
        Intent socket = shadowOf(sockets).getNextStartedActivity();
        assertEquals(TuyaSocketActivity.class.getName(), socket.getComponent().getClassName());
        // The row passes its device id to the control screen in the deviceId extra.
        assertEquals("j7-sock", socket.getStringExtra("deviceId"));

        TuyaDeviceListActivity thermostats = openList(main, R.id.btnThermostat);
        RecyclerView thermostatList = thermostats.findViewById(R.id.device_classify_list);
        waitFor(() -> "Hall thermostat".equals(firstTitle(thermostatList)));
        assertEquals(1, thermostatList.getAdapter().getItemCount());
        assertEquals("温控器", text(thermostats, R.id.title));
        row(thermostatList, 0).performClick();
        Intent thermostat = shadowOf(thermostats).getNextStartedActivity();
        assertEquals(TuyaTherMostatActivity.class.getName(), thermostat.getComponent().getClassName());
        assertEquals("j7-therm", thermostat.getStringExtra("deviceId"));
    }

    @Test
    public void switchesASocketOffAndOn() {
        login("j8");
        JsonObject row = device("socket", "j8-sock", "Desk socket", "1", false);
        // Voltage is added to the server row after creation; the data list shows it at position 2
        // as 221.5.
        row.addProperty("voltage", 221.5);
        TuyaSocketActivity screen = Robolectric.buildActivity(TuyaSocketActivity.class,
                new Intent().putExtra("deviceId", "j8-sock")).setup().get();
        // Data point 1 false is shown as the closed status.
        waitFor(() -> "已关闭".equals(text(screen, R.id.tv_paddle_status)));
        View voltage = row(screen.findViewById(R.id.rv_data), 2);
        assertEquals("当前电压", ((TextView) voltage.findViewById(R.id.tv_itemName)).getText().toString());
        assertEquals("221.5", ((TextView) voltage.findViewById(R.id.tv_data)).getText().toString());

        // The on/off click flips data point 1 in the SDK and then the server row's onoff; both
        // changes are checked.
        click(screen, R.id.ll_onoff);
        waitFor(() -> "已开启".equals(text(screen, R.id.tv_paddle_status)));
        assertEquals(true, TuyaUser.getDeviceInstance().getDp("j8-sock", "1"));
        waitFor(() -> row.get("onoff").getAsInt() == 1);
        // Once on, close_mask_view is gone, and the voltage row still reads 221.5 after the
        // refresh.
        assertEquals(View.GONE, screen.findViewById(R.id.close_mask_view).getVisibility());
        assertEquals("221.5", ((TextView) row(screen.findViewById(R.id.rv_data), 2).findViewById(R.id.tv_data)).getText().toString());

        click(screen, R.id.ll_onoff);
        waitFor(() -> "已关闭".equals(text(screen, R.id.tv_paddle_status)));
        assertEquals(false, TuyaUser.getDeviceInstance().getDp("j8-sock", "1"));
        waitFor(() -> row.get("onoff").getAsInt() == 0);
    }

    @Test
    public void setsTemperatureAndModeThenDeletes() {
        login("j9");
        // Data point 2 holds the set temperature times ten (200 is 20.0) and data point 3 the
        // mode; there are two devices so that deletion leaves one behind.
        device("thermostat", "j9-a", "Bedroom", "1", true, "2", 200, "3", "smart");
        JsonObject row = device("thermostat", "j9-b", "Bath", "1", true, "2", 200, "3", "smart");
        row.addProperty("onoff", 1);
        TuyaTherMostatActivity screen = Robolectric.buildActivity(TuyaTherMostatActivity.class,
                new Intent().putExtra("deviceId", "j9-b")).setup().get();
        waitFor(() -> "智能模式".equals(text(screen, R.id.tvModle)));
        assertEquals("已开启", text(screen, R.id.tv_onoff));

        click(screen, R.id.ll_current_temp);
        pick(33);                                       // 5.0 + 33 * 0.5 = 21.5
        waitFor(() -> "21.5".equals(text(screen, R.id.tvSetting)));
        // 21.5 is written to the device as 215, while the server row gets the decimal form.
        assertEquals(215, TuyaUser.getDeviceInstance().getDp("j9-b", "2"));
        waitFor(() -> row.get("setTemp").getAsDouble() == 21.5);

        click(screen, R.id.ll_model);
        pick(0);                                        // holiday, then the day count
        pick(2);                                        // 3 days
        waitFor(() -> "假日模式".equals(text(screen, R.id.tvModle)));
        // Holiday mode goes to data point 3 and the day count, 3, to data point 12.
        assertEquals("holiday", TuyaUser.getDeviceInstance().getDp("j9-b", "3"));
        assertEquals(3, TuyaUser.getDeviceInstance().getDp("j9-b", "12"));
        waitFor(() -> "holiday".equals(row.get("mode").getAsString()));

        RecyclerView header = screen.findViewById(R.id.rv_Thermostat);
        assertEquals(3, header.getAdapter().getItemCount());   // two devices and the add tile
        click(screen, R.id.ll_delete);
        confirm();
        // Confirming the delete removes the server row and drops that device's tile, leaving
        // Bedroom in the first position.
        waitFor(() -> header.getAdapter().getItemCount() == 2);
        assertTrue(server.find("devices", "devId", "j9-b").isEmpty());
        assertEquals("Bedroom", ((TextView) row(header, 0).findViewById(R.id.tv_name)).getText().toString());
    }

    @Test
    public void aControlScreenOpenedWithoutADeviceShowsTheFirst() {
        login("j8first");
        device("socket", "j8f-sock", "Hall socket", "1", true).addProperty("onoff", 1);
        // An empty intent carries no deviceId, so each control screen falls back to the user's
        // first device of its type.
        TuyaSocketActivity socket = Robolectric.buildActivity(TuyaSocketActivity.class, new Intent()).setup().get();
        waitFor(() -> "已开启".equals(text(socket, R.id.tv_paddle_status)));
        // The mode is set both on data point 3 and on the server row.
        device("thermostat", "j9f-therm", "Hall thermostat", "1", true, "3", "smart").addProperty("mode", "smart");
        TuyaTherMostatActivity thermostat = Robolectric.buildActivity(TuyaTherMostatActivity.class, new Intent()).setup().get();
        waitFor(() -> "智能模式".equals(text(thermostat, R.id.tvModle)));
    }

    @Test
    public void aClosedThermostatScreenNoLongerHearsItsDevice() {
        login("j9closed");
        device("thermostat", "j9c-t", "Den", "1", true).addProperty("onoff", 1);
        ActivityController<TuyaTherMostatActivity> controller = Robolectric.buildActivity(TuyaTherMostatActivity.class,
                new Intent().putExtra("deviceId", "j9c-t")).setup();
        TuyaTherMostatActivity screen = controller.get();
        waitFor(() -> "已开启".equals(text(screen, R.id.tv_onoff)));
        row(screen.findViewById(R.id.rv_Thermostat), 0).performClick();
        // Runs the screen through pause, stop and destroy before the device changes.
        controller.pause().stop().destroy();
        // Publishing data point 1 false reaches the SDK state, as the wait shows, while the
        // destroyed screen keeps its last text.
        new TuyaDevice("j9c-t").publishDps("{\"1\":false}", null);
        waitFor(() -> false == (Boolean) TuyaUser.getDeviceInstance().getDp("j9c-t", "1"));
        assertEquals("已开启", text(screen, R.id.tv_onoff));
    }

    /** The settings screen of a thermostat, opened from its control screen. */
    private TuyaDeviceSettingActivity openSettings(String devId) {
        TuyaTherMostatActivity screen = Robolectric.buildActivity(TuyaTherMostatActivity.class,
                new Intent().putExtra("deviceId", devId)).setup().get();
        // srl_pull turns visible once the screen has loaded its device; the settings click is only
        // made after that.
        waitFor(() -> screen.findViewById(R.id.srl_pull).getVisibility() == View.VISIBLE);
        click(screen, R.id.ll_setting);
        return Robolectric.buildActivity(TuyaDeviceSettingActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
    }

    private EditDevNameActivity openRename(TuyaDeviceSettingActivity settings) {
        click(settings, R.id.clName);
        return Robolectric.buildActivity(EditDevNameActivity.class, shadowOf(settings).getNextStartedActivity()).setup().get();
    }

    @Test
    public void renamesThroughTheDeviceAndTheServer() {
        login("j10");
        JsonObject row = device("thermostat", "j10-t", "Old name", "1", true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TuyaDeviceListActivity list = openList(main, R.id.btnThermostat);
        RecyclerView rows = list.findViewById(R.id.device_classify_list);
        waitFor(() -> "Old name".equals(firstTitle(rows)));

        TuyaDeviceSettingActivity settings = openSettings("j10-t");
        assertEquals("Old name", text(settings, R.id.tvTitle));
        EditDevNameActivity rename = openRename(settings);
        assertEquals("Old name", text(rename, R.id.etNameValue));
        ((EditText) rename.findViewById(R.id.etNameValue)).setText(" Living room ");
        // The typed name has surrounding spaces; both the SDK name and the server row receive the
        // trimmed name.
        click(rename, R.id.tvRight);

        waitFor(rename::isFinishing);
        assertEquals("Living room", TuyaUser.getDeviceInstance().getDev("j10-t").getName());
        assertEquals("Living room", row.get("name").getAsString());
        // The settings title and the list opened earlier both pick up the new name without being
        // rebuilt.
        waitForToast("修改成功");
        assertEquals("Living room", text(settings, R.id.tvTitle));
        waitFor(() -> "Living room".equals(firstTitle(rows)));
    }

    @Test
    public void refusesAnEmptyName() {
        login("j10e");
        JsonObject row = device("thermostat", "j10e-t", "Study", "1", true);
        EditDevNameActivity rename = openRename(openSettings("j10e-t"));
        ((EditText) rename.findViewById(R.id.etNameValue)).setText("   ");
        click(rename, R.id.tvRight);
        // A name of only spaces counts as empty: the refusal toast appears, neither name changes
        // and the rename screen stays open.
        waitForToast("内容不能为空");
        assertEquals("Study", TuyaUser.getDeviceInstance().getDev("j10e-t").getName());
        assertEquals("Study", row.get("name").getAsString());
        assertFalse(rename.isFinishing());
    }
}
