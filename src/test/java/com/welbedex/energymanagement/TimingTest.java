/*
 * Exercises the device timing list, the timing editor, the repeat picker and the panel timing
 * screen against the inherited test server's timings and devices tables. Tests either drive the
 * editor (SwitchDetailActivity) to create rows or seed rows directly with addTiming, then pause
 * and resume the list screens and read their rows. Robolectric records started activities instead
 * of launching them, so every hop is completed by hand: editor builds the screen from the recorded
 * intent, and activity results are fed back with receiveResult. Most clicks are followed by idle
 * so that dialogs, toasts and adapter updates posted to the main looper have run before the next
 * check.
 */
package com.welbedex.energymanagement;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.TimePicker;

import com.google.gson.JsonObject;
import com.welbedex.energymanagement.activity.DeviceTimingActivity;
import com.welbedex.energymanagement.activity.PanelTimingActivity;
import com.welbedex.energymanagement.activity.RePeatActivity;
import com.welbedex.energymanagement.activity.SwitchDetailActivity;
import com.welbedex.energymanagement.activity.TuyaPanelActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import stubserver.PanelApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Device timings, panel timings. */
public class TimingTest extends AppTest {

    /**
     * Runs everything queued on the paused main looper; a click that posts work leaves it pending
     * until this is called.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Robolectric's shadow records which resource the drawable was loaded from, so switch icons
     * are compared by R.mipmap id.
     */
    private static int image(View view) {
        return shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId();
    }

    /** The row at the position, once the list shows that many rows (not the empty view). */
    private static View row(RecyclerView list, int position, int count) {
        // Both conditions are needed: an empty list also shows exactly one child, the empty view,
        // which has no ivSwitch, so a count of 1 alone would match the empty state.
        waitFor(() -> list.getChildCount() == count && list.getChildAt(position).findViewById(R.id.ivSwitch) != null);
        return list.getChildAt(position);
    }

    /** Picks an entry of the on/off or temperature picker. */
    private static void pickOption(int which) {
        // Clicks the item at that index of the newest dialog; the index is a list position, e.g. 0
        // selects on and 1 selects off in the thermostat test.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(which);
        idle();
    }

    private static <V extends View> V find(View view, Class<V> type) {
        // Depth-first and pre-order: the view itself is tested before its children, the first
        // match in child order wins, and null comes back when the subtree holds none.
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                V found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The editor the click on the list screen opened. */
    private static SwitchDetailActivity editor(Activity from) {
        // Consumes the next intent Robolectric recorded; each editor-opening click needs exactly
        // one call, or a later call would read an older intent.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(SwitchDetailActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(SwitchDetailActivity.class, intent).setup().get();
    }

    private static List<JsonObject> timings(String devId) {
        return server.find("timings", "devId", devId);
    }

    @Test
    public void thermostatTimingAddedListedEditedSwitchedDeleted() {
        login("tim");
        ActivityController<DeviceTimingActivity> controller = Robolectric.buildActivity(DeviceTimingActivity.class,
                new Intent().putExtra("devId", "th1").putExtra("devName", "客厅").putExtra("deviceType", "thermostat")).setup();
        DeviceTimingActivity timing = controller.get();
        RecyclerView list = timing.findViewById(R.id.rvTiming);
        assertEquals("定时设置", text(timing.getWindow().getDecorView(), R.id.tvTitle));

        // add: refused while a field is empty, then time, repeat Mon+Wed, on at 22.5
        click(timing, R.id.tvRight);
        SwitchDetailActivity add = editor(timing);
        click(add, R.id.tvRight);
        waitForToast("未选择开始时间");
        click(add, R.id.clTime);
        AlertDialog timeDialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The TimePicker sits somewhere inside the dialog's own window, so it is found by type
        // rather than by id.
        TimePicker picker = find(timeDialog.getWindow().getDecorView(), TimePicker.class);
        picker.setHour(7);
        picker.setMinute(30);
        timeDialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // Hours and minutes are zero-padded: 7 and 30 show as 07:30.
        assertEquals("07:30", text(add.getWindow().getDecorView(), R.id.tvTimeValue));
        click(add, R.id.clRepeat);
        // The repeat picker is opened for a result; its answer only reaches the editor through
        // receiveResult below.
        Intent repeatIntent = shadowOf(add).getNextStartedActivityForResult().intent;
        RePeatActivity repeat = Robolectric.buildActivity(RePeatActivity.class, repeatIntent).setup().get();
        repeat.findViewById(R.id.sigMon).findViewById(R.id.rlItemGroup).performClick();
        repeat.findViewById(R.id.sigWed).findViewById(R.id.rlItemGroup).performClick();
        click(repeat, R.id.tvRight);
        assertTrue(repeat.isFinishing());
        // Hands the picker's own result code and intent back to the editor, as the framework would
        // on return.
        shadowOf(add).receiveResult(repeatIntent, shadowOf(repeat).getResultCode(), shadowOf(repeat).getResultIntent());
        assertEquals("周一,周三", text(add.getWindow().getDecorView(), R.id.tvRepeatValue));
        click(add, R.id.clOnOff);
        pickOption(0);
        // Choosing entry 0 (on) reveals the temperature row; choosing off hides it again, as the
        // edit step checks.
        assertEquals(View.VISIBLE, add.findViewById(R.id.clTemp).getVisibility());
        click(add, R.id.clTemp);
        pickOption(35);
        click(add, R.id.tvRight);
        waitFor(add::isFinishing);
        waitForToast("添加成功");
        JsonObject stored = timings("th1").get(0);
        assertEquals("set", stored.get("cKey").getAsString());
        assertEquals("22.5", stored.get("cValue").getAsString());
        // Seven flags with Monday first: picking Mon and Wed sets positions one and three, giving
        // 1010000.
        assertEquals("1010000", stored.get("loopValue").getAsString());

        // listed when the screen comes back
        controller.pause().resume();
        View row = row(list, 0, 1);
        assertEquals("开启07:30", text(row, R.id.tvOnOff));
        // Repeat days and temperature share one text, separated by five spaces, with a degree sign
        // after the value.
        assertEquals("周一,周三     22.5°", text(row, R.id.tvTiming));
        assertEquals(R.mipmap.switch_on, image(row.findViewById(R.id.ivSwitch)));

        // edited: on becomes off
        row.performClick();
        idle();
        SwitchDetailActivity edit = editor(timing);
        assertEquals("开启", text(edit.getWindow().getDecorView(), R.id.tvOnOffValue));
        assertEquals("22.5°", text(edit.getWindow().getDecorView(), R.id.tvTempValue));
        click(edit, R.id.clOnOff);
        pickOption(1);
        assertEquals(View.GONE, edit.findViewById(R.id.clTemp).getVisibility());
        click(edit, R.id.tvRight);
        waitFor(edit::isFinishing);
        // Switching the action to off stores cKey shut, where on with a temperature stored set.
        assertEquals("shut", timings("th1").get(0).get("cKey").getAsString());
        controller.pause().resume();
        waitFor(() -> text(list.getChildAt(0), R.id.tvOnOff).equals("关闭07:30"));

        // switched off and on again
        row(list, 0, 1).findViewById(R.id.ivSwitch).performClick();
        // In the stored row status 1 means the timing is off and 0 means on; the icon follows the
        // server change.
        waitFor(() -> timings("th1").get(0).get("status").getAsInt() == 1);
        waitFor(() -> image(list.getChildAt(0).findViewById(R.id.ivSwitch)) == R.mipmap.switch_off);
        // Drains the looper so the first toggle has settled before toggling back.
        idle();
        list.getChildAt(0).findViewById(R.id.ivSwitch).performClick();
        waitFor(() -> image(list.getChildAt(0).findViewById(R.id.ivSwitch)) == R.mipmap.switch_on);
        assertEquals(0, timings("th1").get(0).get("status").getAsInt());

        // deleted after confirming
        idle();
        list.getChildAt(0).performClick();
        idle();
        SwitchDetailActivity delete = editor(timing);
        // Delete asks for confirmation; the positive button of the dialog that follows carries it
        // out.
        click(delete, R.id.tvDelete);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(delete::isFinishing);
        waitForToast("删除成功");
        assertTrue(timings("th1").isEmpty());
        controller.pause().resume();
        // With no timings left the list shows one child whose first TextView carries the
        // empty-list text.
        waitFor(() -> list.getChildCount() == 1 && "暂无定时".equals(find(list.getChildAt(0), TextView.class).getText().toString()));
    }

    private static void addTiming(String devId, String road, String time, int loopType, String loopValue, String key, int status) {
        JsonObject row = new JsonObject();
        // A cid above the current row count keeps seeded ids apart, e.g. with two rows stored the
        // next one gets 102.
        row.addProperty("cid", server.table("timings").size() + 100);
        row.addProperty("devId", devId);
        row.addProperty("devType", "switch");
        row.addProperty("road", road);
        row.addProperty("timeValue", time);
        row.addProperty("loopType", loopType);
        row.addProperty("loopValue", loopValue);
        row.addProperty("cKey", key);
        row.addProperty("status", status);
        server.table("timings").add(row);
    }

    @Test
    public void aSocketsOnTimingIsListedAsOn() {
        login("soc");
        // An empty road and cKey open seed a socket timing set for all seven days (1111111) and
        // enabled (status 0).
        addTiming("s1", "", "06:00", 0, "1111111", "open", 0);
        DeviceTimingActivity timing = Robolectric.buildActivity(DeviceTimingActivity.class,
                new Intent().putExtra("devId", "s1").putExtra("devName", "插座").putExtra("deviceType", "socket")).setup().get();
        assertEquals("开启06:00", text(row(timing.findViewById(R.id.rvTiming), 0, 1), R.id.tvOnOff));
    }

    @Test
    public void panelSwitchTimingAndOneKeyTimingListedAndSwitched() {
        login("pan");
        JsonObject panel = new JsonObject();
        panel.addProperty("devId", "p1");
        panel.addProperty("devType", "switch");
        panel.addProperty("name", "门厅");
        panel.addProperty("code1", "switch_1");
        // Each switch of the panel is a numbered trio of code, onoff and name fields; two switches
        // here.
        panel.addProperty("onoff1", 1);
        panel.addProperty("name1", "灯");
        panel.addProperty("code2", "switch_2");
        panel.addProperty("onoff2", 0);
        panel.addProperty("name2", "风扇");
        server.table("devices").add(panel);
        // Road 0 is the panel's one-key timing shown in the header, and road 2 belongs to the
        // second switch; that second timing has loopType -1 with no days and status 1, so it is
        // listed as single and off.
        addTiming("p1", "0", "08:00", 0, "1111111", "open", 0);
        addTiming("p1", "2", "22:00", -1, "0000000", "shut", 1);

        ActivityController<PanelTimingActivity> controller = Robolectric.buildActivity(PanelTimingActivity.class,
                new Intent().putExtra("devId", "p1").putExtra("devName", "门厅").putExtra("devType", "switch")).setup();
        PanelTimingActivity timing = controller.get();
        View screen = timing.getWindow().getDecorView();
        RecyclerView list = timing.findViewById(R.id.rvSwitch);
        // Waits for both switch rows; the first switch has no timing of its own, so it shows the
        // unset text.
        View fan = row(list, 1, 2);
        assertEquals("门厅", text(screen, R.id.tvName));
        // The header text is time, action and repeat joined by hyphens.
        assertEquals("08:00-开启-每天", text(screen, R.id.tvTiming));
        assertEquals(R.mipmap.switch_on, image(timing.findViewById(R.id.ivHeadSwitch)));
        assertEquals("灯", text(list.getChildAt(0), R.id.tvName));
        assertEquals("未设置定时", text(list.getChildAt(0), R.id.tvTiming));
        assertEquals("风扇", text(fan, R.id.tvName));
        assertEquals("22:00-关闭-单次", text(fan, R.id.tvTiming));
        assertEquals(R.mipmap.switch_off, image(fan.findViewById(R.id.ivSwitch)));

        // the one-key timing switched off
        click(timing, R.id.rlHeadSwitch);
        waitFor(() -> image(timing.findViewById(R.id.ivHeadSwitch)) == R.mipmap.switch_off);
        // The header switch set the road 0 row's status to 1, i.e. off.
        assertEquals(1, server.find("timings", "road", "0").get(0).get("status").getAsInt());

        // the second switch's timing switched on
        fan.findViewById(R.id.ivSwitch).performClick();
        waitFor(() -> image(list.getChildAt(1).findViewById(R.id.ivSwitch)) == R.mipmap.switch_on);
        assertEquals(0, server.find("timings", "road", "2").get(0).get("status").getAsInt());

        // the one-key timing deleted in the editor: the header has none, and its switch opens the editor
        click(timing, R.id.clPanelHead);
        SwitchDetailActivity delete = editor(timing);
        click(delete, R.id.tvDelete);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(delete::isFinishing);
        controller.pause().resume();
        waitFor(() -> "未设置定时".equals(text(screen, R.id.tvTiming)));
        click(timing, R.id.rlHeadSwitch);
        // With no one-key timing left, the header switch opens the editor with isTimeSet false;
        // the default of true makes the assertion fail if the extra is absent.
        assertEquals(false, editor(timing).getIntent().getBooleanExtra("isTimeSet", true));
    }

    @Test
    public void aSwitchTimingEditedInTheEditorLeavesTheHeaderOff() {
        // Seeds a three-switch panel for the logged-in user; road 3 is the third switch, at row
        // position 2.
        PanelApi.addPanel(server, login("pan2"), "p2", "书房", "灯", "风扇", "台灯");
        addTiming("p2", "3", "07:05", 0, "1111111", "open", 0);
        TuyaPanelActivity panel = Robolectric.buildActivity(TuyaPanelActivity.class,
                new Intent().putExtra("deviceId", "p2").putExtra("deviceName", "书房")).setup().get();
        // The panel screen is ready once its list has drawn a named row; its timing entry then
        // starts the panel timing screen.
        waitFor(() -> panel.findViewById(R.id.rvPanel).findViewById(R.id.tvName) != null);
        click(panel, R.id.llTiming);
        ActivityController<PanelTimingActivity> controller = Robolectric.buildActivity(PanelTimingActivity.class,
                shadowOf(panel).getNextStartedActivity()).setup();
        PanelTimingActivity timing = controller.get();
        View screen = timing.getWindow().getDecorView();
        RecyclerView list = timing.findViewById(R.id.rvSwitch);
        row(list, 2, 3).performClick();
        idle();
        SwitchDetailActivity edit = editor(timing);
        click(edit, R.id.clOnOff);
        pickOption(1);
        click(edit, R.id.tvRight);
        waitFor(edit::isFinishing);
        waitForToast("修改成功");
        assertEquals("shut", timings("p2").get(0).get("cKey").getAsString());
        controller.pause().resume();
        // Editing a switch timing changes only that switch's row; the header still shows no
        // one-key timing and its switch stays off.
        waitFor(() -> text(list.getChildAt(2), R.id.tvTiming).equals("07:05-关闭-每天"));
        assertEquals("未设置定时", text(screen, R.id.tvTiming));
        assertEquals(R.mipmap.switch_off, image(timing.findViewById(R.id.ivHeadSwitch)));
    }
}
