/*
 * Drives the meter screens end to end against the server in the stubserver package. Each test
 * seeds one user's areas, meters and readings through meters(), opens the list from the start
 * screen, and taps through to the detail and settings screens. It then checks what those screens
 * show and what the server holds afterwards. Each next screen is built from the intent the
 * previous one fired, so the extras passed between screens are tested too. The helpers read views
 * without a real layout: they ask adapters for fresh row views, read chart data sets and walk view
 * trees, and waitFor spans the asynchronous loads between steps.
 */
package com.welbedex.energymanagement;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.welbedex.energymanagement.activity.ElectricMeterDetailActivity;
import com.welbedex.energymanagement.activity.ElectricMeterSetActivity;
import com.welbedex.energymanagement.activity.ElectricmeterClassifyActivity;
import com.welbedex.energymanagement.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import stubserver.MeterApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Meter list, meter detail and day chart, meter settings. */
public class MeterTest extends AppTest {

    /**
     * One shared formatter for the yyyy-MM-dd dates that readings are stamped with and that the
     * detail screen's date field is compared against.
     */
    private static final SimpleDateFormat DAY = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * Today shifted by offset days in the default time zone, so day(-1) is yesterday; seeding and
     * assertions both use it, so the tests hold on any run date.
     */
    private static String day(int offset) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, offset);
        return DAY.format(calendar.getTime());
    }

    /**
     * A user with areas 一楼 (p1) and 二楼 (p2); in 一楼 the online meter m1 (readings yesterday and
     * today, a power factor today) and the offline meter m3, in 二楼 the online meter m2 (serials unique to the user).
     */
    private String m1, m2, m3;

    /**
     * Logs in as user and seeds the server, with reading values given as name/value pairs after
     * the timestamp. Energy values are cumulative: m1 reads 100 at yesterday 23:00, then 100.5 and
     * 101.25 today. Only m1's last reading carries P and PF, which the power and power factor
     * checks rely on.
     */
    private void meters(String user) throws Exception {
        String uid = login(user);
        m1 = user + "-M1";
        m2 = user + "-M2";
        m3 = user + "-M3";
        MeterApi.addArea(server, uid, "一楼", "p1");
        MeterApi.addArea(server, uid, "二楼", "p2");
        MeterApi.addMeter(server, uid, m1, "总表", "p1", true);
        MeterApi.addMeter(server, uid, m2, "空调表", "p2", true);
        MeterApi.addMeter(server, uid, m3, "照明表", "p1", false);
        MeterApi.addReading(server, m1, day(-1) + " 23:00:00", "energy", 100, "UA", 221, "UB", 222, "UC", 223);
        MeterApi.addReading(server, m1, day(0) + " 00:15:00", "energy", 100.5, "UA", 230, "UB", 231, "UC", 232);
        MeterApi.addReading(server, m1, day(0) + " 00:30:00", "energy", 101.25, "UA", 229, "UB", 230, "UC", 228, "P", 2.5, "PF", 0.95);
        MeterApi.addReading(server, m2, day(0) + " 00:30:00", "energy", 20);
        MeterApi.addReading(server, m3, day(-1) + " 12:00:00", "energy", 7.5);
    }

    /**
     * Text of the view with this id under root; a ClassCastException follows if that view is not a
     * TextView.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Tab captions in order; the list tabs put their counts in the caption, so this yields strings
     * such as 全部3.
     */
    private static List<String> tabs(TabLayout tabs) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) texts.add(String.valueOf(tabs.getTabAt(i).getText()));
        return texts;
    }

    /** The titles of the list's rows. */
    private static List<String> rows(ListView list) {
        // Rows are built straight from the adapter with no convert view, so this works without the
        // ListView ever being laid out and follows whatever filter the adapter currently applies.
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            titles.add(text(list.getAdapter().getView(i, null, list), R.id.title));
        }
        return titles;
    }

    /** The meter list as the start screen's meter entry opens it. */
    private ElectricmeterClassifyActivity openList() {
        // The start screen only serves to fire the intent; the list is built from that intent,
        // which must carry the ammeter device type.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.btnMeter).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals("ammeter", intent.getStringExtra("devType"));
        ElectricmeterClassifyActivity list = Robolectric.buildActivity(ElectricmeterClassifyActivity.class, intent).setup().get();
        TabLayout tabs = list.findViewById(R.id.tabs);
        // The three tabs appear once the meter counts come back from the server, which marks the
        // end of the list's first load.
        waitFor(() -> tabs.getTabCount() == 3);
        return list;
    }

    /** Taps the list's row of the meter and opens the detail screen it starts. */
    private ElectricMeterDetailActivity openDetail(ElectricmeterClassifyActivity list, String name) {
        ListView listView = list.findViewById(R.id.ele_classify_list);
        // indexOf turns the meter name into a row position; the clicked row is a fresh adapter
        // view whose click handler fires the detail intent.
        listView.getAdapter().getView(rows(listView).indexOf(name), null, listView).performClick();
        Intent intent = shadowOf(list).getNextStartedActivity();
        ElectricMeterDetailActivity detail = Robolectric.buildActivity(ElectricMeterDetailActivity.class, intent).setup().get();
        // The chart gets data once the first day's readings arrive, so callers can read it right
        // away.
        waitFor(() -> chart(detail).getData() != null);
        return detail;
    }

    private static LineChart chart(ElectricMeterDetailActivity detail) {
        return detail.findViewById(R.id.line_chart);
    }

    /** The y values of each line of the chart, by label; none while the chart is cleared. */
    private static List<String> series(ElectricMeterDetailActivity detail) {
        List<String> lines = new ArrayList<>();
        LineData data = chart(detail).getData();
        if (data == null) return lines;
        for (ILineDataSet set : data.getDataSets()) {
            StringBuilder line = new StringBuilder(set.getLabel() + ":");
            // Each line becomes its label followed by its y values as floats, for example 总用电量:
            // 0.5 1.25 for m1's energy today.
            for (int i = 0; i < set.getEntryCount(); i++) line.append(" ").append(set.getEntryForIndex(i).getY());
            lines.add(line.toString());
        }
        return lines;
    }

    /**
     * The expected 128.75kWh total is the sum of each meter's latest cumulative energy: 101.25 +
     * 20 + 7.5. The tab counts 3, 2 and 1 follow from m1 and m2 being online and m3 offline.
     * Selecting a tab refilters the same ListView in place.
     */
    @Test
    public void listsMetersByTypeAndByArea() throws Exception {
        meters("meterlist");
        ElectricmeterClassifyActivity list = openList();
        assertEquals("电表", text(list.getWindow().getDecorView(), R.id.title));
        assertEquals("3台", text(list.getWindow().getDecorView(), R.id.dev_total));
        assertEquals("128.75kWh", text(list.getWindow().getDecorView(), R.id.consume_total));
        TabLayout tabs = list.findViewById(R.id.tabs);
        assertEquals("[全部3, 在线2, 离线1]", tabs(tabs).toString());
        ListView rows = list.findViewById(R.id.ele_classify_list);
        assertEquals("[总表, 空调表, 照明表]", rows(rows).toString());
        View row = rows.getAdapter().getView(0, null, rows);
        // Today's use for m1 is its latest reading minus yesterday's last one, 101.25 - 100 =
        // 1.25, while the power field shows the cumulative 101.25.
        assertEquals("1.25kWh", text(row, R.id.ele_today));
        assertEquals("101.25kWh", text(row, R.id.power));
        tabs.getTabAt(2).select();
        assertEquals("[照明表]", rows(rows).toString());
        assertEquals("离线", text(rows.getAdapter().getView(0, null, rows), R.id.status));
        tabs.getTabAt(1).select();
        assertEquals("[总表, 空调表]", rows(rows).toString());

        // The area variant of the list is opened directly with the name and path extras. The area
        // name replaces the title, and only p1's meters, m1 and m3, are counted.
        Intent area = new Intent(PMApplication.context, ElectricmeterClassifyActivity.class)
                .putExtra("name", "一楼").putExtra("path", "p1");
        ElectricmeterClassifyActivity areaList = Robolectric.buildActivity(ElectricmeterClassifyActivity.class, area).setup().get();
        TabLayout areaTabs = areaList.findViewById(R.id.tabs);
        waitFor(() -> areaTabs.getTabCount() == 3);
        assertEquals("一楼", text(areaList.getWindow().getDecorView(), R.id.title));
        assertEquals("2台", text(areaList.getWindow().getDecorView(), R.id.dev_total));
        assertEquals("[全部2, 在线1, 离线1]", tabs(areaTabs).toString());
        ListView areaRows = areaList.findViewById(R.id.ele_classify_list);
        assertEquals("[总表, 照明表]", rows(areaRows).toString());
        // The first row of the area list is m1, so the detail intent must carry m1's serial as
        // devSn.
        areaRows.getAdapter().getView(0, null, areaRows).performClick();
        Intent detail = shadowOf(areaList).getNextStartedActivity();
        assertEquals(ElectricMeterDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(m1, detail.getStringExtra("devSn"));
    }

    /**
     * The energy line counts from yesterday's last value, giving 100.5 - 100 = 0.5 and 101.25 -
     * 100 = 1.25. The expected 2500W is the P of 2.5 in m1's last reading, expressed in watts.
     */
    @Test
    public void detailChartsTabAndPopupMetricsAndStepsDays() throws Exception {
        meters("meterchart");
        ElectricMeterDetailActivity detail = openDetail(openList(), "总表");
        View root = detail.getWindow().getDecorView();
        assertEquals("总表", text(root, R.id.dev_name));
        assertEquals("在线", text(root, R.id.tv_online_status));
        assertEquals("2500W", text(root, R.id.tv_acpower));
        assertEquals("一楼", text(root, R.id.area_name));
        assertEquals("[总用电量: 0.5 1.25]", series(detail).toString());

        TabLayout tabs = detail.findViewById(R.id.tabs);
        assertEquals("电压", tabs.getTabAt(1).getText());
        tabs.getTabAt(1).select();
        // The voltage tab draws one line per phase, so three data sets mean the new query has
        // replaced the single energy line.
        waitFor(() -> chart(detail).getData().getDataSetCount() == 3);
        assertEquals("[UA: 230.0 229.0, UB: 231.0 230.0, UC: 232.0 228.0]", series(detail).toString());
        assertEquals("V", text(root, R.id.unit));

        // The next-day arrow is disabled while today is shown, so the date can only move back
        // first.
        assertFalse(detail.findViewById(R.id.time_next).isEnabled());
        detail.findViewById(R.id.time_last).performClick();
        assertEquals(day(-1), text(root, R.id.time_picker_01));
        // Yesterday holds only the 23:00 reading, so each phase line has a single point.
        waitFor(() -> series(detail).toString().equals("[UA: 221.0, UB: 222.0, UC: 223.0]"));
        assertTrue(detail.findViewById(R.id.time_next).isEnabled());
        // Pending main-thread work from stepping back is run before the step forward is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        detail.findViewById(R.id.time_next).performClick();
        assertEquals(day(0), text(root, R.id.time_picker_01));
        waitFor(() -> series(detail).toString().equals("[UA: 230.0 229.0, UB: 231.0 230.0, UC: 232.0 228.0]"));
        assertFalse(detail.findViewById(R.id.time_next).isEnabled());

        // a metric with no readings that day: the chart is cleared and the loading dialog closed
        tabs.getTabAt(2).select();
        // The dialog is captured right after the tab switch, so it can be checked as closed once
        // the empty result has cleared the chart.
        Dialog loading = ShadowDialog.getLatestDialog();
        waitFor(() -> chart(detail).getData() == null);
        assertFalse(loading.isShowing());

        // The more-parameters button opens a popup; picking power factor there must close it and
        // select a tab with that caption.
        detail.findViewById(R.id.rl_more_params).performClick();
        PopupWindow more = shadowOf(detail.getApplication()).getLatestPopupWindow();
        assertTrue(more.isShowing());
        more.getContentView().findViewById(R.id.power_factor).performClick();
        assertFalse(more.isShowing());
        assertEquals("功率因数", tabs.getTabAt(tabs.getSelectedTabPosition()).getText());
        // Only the 00:30 reading has a PF value, so the line has the single point 0.95; the line
        // label stays 总用电量, and PF appears in the chart name field.
        waitFor(() -> series(detail).toString().equals("[总用电量: 0.95]"));
        assertEquals("PF", text(root, R.id.chart_name1));
    }

    /**
     * Picking tomorrow in the date dialog must be refused with a toast and must leave the shown
     * date at today.
     */
    @Test
    public void aFutureDateIsRefused() throws Exception {
        meters("meterfuture");
        ElectricMeterDetailActivity detail = openDetail(openList(), "总表");
        detail.findViewById(R.id.time_picker_01).performClick();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        // The DatePicker is found by class in the dialog's view tree and set to tomorrow; Calendar
        // months and DatePicker months are both zero-based, so no conversion is needed.
        find(picker.getWindow().getDecorView(), DatePicker.class)
                .updateDate(tomorrow.get(Calendar.YEAR), tomorrow.get(Calendar.MONTH), tomorrow.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForToast("不能查看未来的时间");
        assertEquals(day(0), text(detail.getWindow().getDecorView(), R.id.time_picker_01));
    }

    /**
     * Depth-first search: returns root itself if it matches, otherwise the first match among the
     * children in order, or null when the tree holds none.
     */
    @SuppressWarnings("unchecked")
    private static <V extends View> V find(View root, Class<V> type) {
        if (type.isInstance(root)) return (V) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                V found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The settings screen that the detail screen's settings icon opens. */
    private ElectricMeterSetActivity openSettings(ElectricMeterDetailActivity detail) {
        detail.findViewById(R.id.electric_meter_set).performClick();
        Intent intent = shadowOf(detail).getNextStartedActivity();
        ElectricMeterSetActivity set = Robolectric.buildActivity(ElectricMeterSetActivity.class, intent).setup().get();
        // The private areaInfoList field is read by reflection; it turns non-null once the areas
        // have been loaded.
        waitFor(() -> ReflectionHelpers.getField(set, "areaInfoList") != null);
        return set;
    }

    /**
     * Renaming m1 and moving it to 二楼 must show on the still-open detail screen and in the list,
     * and the server must then hold the area path p2.
     */
    @Test
    public void renameAndMoveReachTheDetailAndTheList() throws Exception {
        meters("meterrename");
        ElectricmeterClassifyActivity list = openList();
        ElectricMeterDetailActivity detail = openDetail(list, "总表");
        detail.findViewById(R.id.electric_meter_set).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The settings activity is only created here, not started, so the area drop-down can be
        // opened before the rest of the lifecycle runs and before the areas arrive.
        ActivityController<ElectricMeterSetActivity> controller = Robolectric.buildActivity(ElectricMeterSetActivity.class,
                shadowOf(detail).getNextStartedActivity()).create();
        ElectricMeterSetActivity set = controller.get();
        // the area list opened before the server's areas came (a slow network): it shows them once they are here
        set.findViewById(R.id.iv_drop).performClick();
        controller.start().postCreate(null).resume().visible();
        // The early popup is dismissed so that the later getLatestPopupWindow call returns the one
        // opened after the areas have loaded.
        shadowOf(set.getApplication()).getLatestPopupWindow().dismiss();
        waitFor(() -> ReflectionHelpers.getField(set, "areaInfoList") != null);
        EditText name = set.findViewById(R.id.tv_name);
        assertEquals("总表", name.getText().toString());
        // A name made only of a space must be refused the same way as an empty one.
        name.setText(" ");
        set.findViewById(R.id.save).performClick();
        waitForToast("名字不能为空");

        name.setText("主进线表");
        shadowOf(Looper.getMainLooper()).idle();
        set.findViewById(R.id.iv_drop).performClick();
        PopupWindow popup = shadowOf(set.getApplication()).getLatestPopupWindow();
        RecyclerView areas = popup.getContentView().findViewById(R.id.recyclerview);
        // RecyclerView creates its child views only during layout, so the list is measured at 400
        // wide and up to 800 high, then laid out, before child 1 is read.
        areas.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        areas.layout(0, 0, 400, 800);
        assertEquals("二楼", text(areas.getChildAt(1), R.id.tvText));
        areas.getChildAt(1).performClick();
        assertEquals("二楼", text(set.getWindow().getDecorView(), R.id.tv_area));
        shadowOf(Looper.getMainLooper()).idle();
        set.findViewById(R.id.save).performClick();
        waitForToast("修改成功");

        // The detail screen behind settings must show the new name and area without being
        // reopened, and the list must refresh to the new name.
        assertEquals("主进线表", text(detail.getWindow().getDecorView(), R.id.dev_name));
        assertEquals("二楼", text(detail.getWindow().getDecorView(), R.id.area_name));
        ListView rows = list.findViewById(R.id.ele_classify_list);
        waitFor(() -> rows(rows).contains("主进线表"));
        assertEquals("p2", server.find("meters", "sn", m1).get(0).get("path").getAsString());
    }

    /**
     * Deleting m1 after the confirm dialog must finish both the settings and detail screens. The
     * list must then count 2 meters in all, with m2 online and m3 offline.
     */
    @Test
    public void deleteAfterConfirmClosesTheScreens() throws Exception {
        meters("meterdelete");
        ElectricmeterClassifyActivity list = openList();
        ElectricMeterDetailActivity detail = openDetail(list, "总表");
        ElectricMeterSetActivity set = openSettings(detail);
        set.findViewById(R.id.btnDelete).performClick();
        // The looper is drained first, so the latest dialog is the one the delete click leads to.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        ((AlertDialog) confirm).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(set::isFinishing);
        assertTrue(detail.isFinishing());
        TabLayout tabs = list.findViewById(R.id.tabs);
        waitFor(() -> tabs(tabs).toString().equals("[全部2, 在线1, 离线1]"));
        assertTrue(server.find("meters", "sn", m1).isEmpty());
    }
}
