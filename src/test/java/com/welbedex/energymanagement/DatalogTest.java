/*
 * Robolectric tests of the collector list screen, opened from the start screen, against the
 * server's datalogs table. They cover paging that loads more rows on scrolling and adding by typed
 * serial, which needs the code from MyUtils.getDatalogCode. They also cover adding by scanned
 * text, which binds a serial only once, the tablet layout that uses a dialog for the form, and a
 * long-press menu that renames or deletes. Each test logs in its own user name, so rows from other
 * tests stay apart.
 */
package com.welbedex.energymanagement;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.welbedex.energymanagement.activity.DatalogListActivity;
import com.welbedex.energymanagement.activity.MainActivity;
import com.welbedex.energymanagement.utils.MyUtils;
import com.yzq.zxinglibrary.android.CaptureActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import stubserver.AccountApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Collectors: paged list, add by serial or scan, rename the alias, delete. */
public class DatalogTest extends AppTest {

    /** The collector list, opened from the start screen. */
    private DatalogListActivity open() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.btnDatalog).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        // Building from the start screen's Intent gives the list the same extras it gets in the
        // app.
        return Robolectric.buildActivity(DatalogListActivity.class, intent).setup().get();
    }

    private static RecyclerView list(Activity activity) {
        return activity.findViewById(R.id.recycleView);
    }

    /** The add form, opened with the title bar's add button. */
    private static PopupWindow addForm(DatalogListActivity activity) {
        activity.findViewById(R.id.tvRight).performClick();
        // On phone layouts the add form is a popup window, and the latest one created is the form.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void listsMoreThanOnePage() {
        String me = login("dave");
        // Twelve rows for this user and one for another user, which must not show: the list ends
        // at 12.
        for (int i = 1; i <= 12; i++) AccountApi.bindDatalog(server, me, "DL" + i);
        AccountApi.bindDatalog(server, "someone-else", "OTHER1");
        DatalogListActivity activity = open();
        RecyclerView list = list(activity);
        // The first page holds 10 rows.
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        // Scrolling to the last loaded row loads the next page, adding the remaining 2.
        list.scrollToPosition(9);
        waitFor(() -> list.getAdapter().getItemCount() == 12);
        list.scrollToPosition(11);
        // Row 11 exists only after the scroll has laid it out.
        waitFor(() -> list.findViewHolderForAdapterPosition(11) != null);
        TextView sn = list.findViewHolderForAdapterPosition(11).itemView.findViewById(R.id.tvSnStr);
        // Rows seeded by bindDatalog show the serial with a prefix and the offline status text.
        assertEquals("序列号:DL12", sn.getText().toString());
        TextView status = list.findViewHolderForAdapterPosition(11).itemView.findViewById(R.id.tvStatusStr);
        assertEquals("状态:不在线", status.getText().toString());
    }

    @Test
    public void addsBySerialWithItsCode() {
        String me = login("erin");
        DatalogListActivity activity = open();
        PopupWindow form = addForm(activity);
        ((EditText) form.getContentView().findViewById(R.id.device_sn)).setText("SN42");
        ((EditText) form.getContentView().findViewById(R.id.auth_code)).setText("000000");
        // The typed code is refused with an error toast, and no row is stored.
        form.getContentView().findViewById(R.id.pop_confirm).performClick();
        waitForToast("采集器校验码错误");
        assertTrue(server.find("datalogs", "datalog_sn", "SN42").isEmpty());

        ((EditText) form.getContentView().findViewById(R.id.auth_code)).setText(MyUtils.getDatalogCode("SN42"));
        // With the code computed from the serial, the row is stored under this user's uniqueid and
        // the form closes.
        form.getContentView().findViewById(R.id.pop_confirm).performClick();
        waitForToast("成功");
        assertEquals(me, server.find("datalogs", "datalog_sn", "SN42").get(0).get("uniqueid").getAsString());
        assertFalse(form.isShowing());
    }

    @Test
    public void addsByScanAndRefusesABoundSerial() {
        String me = login("fred");
        DatalogListActivity activity = open();
        // Granted up front so the scan button can go straight to the scanner.
        shadowOf(activity.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE);
        PopupWindow form = addForm(activity);
        form.getContentView().findViewById(R.id.scan_qr_code).performClick();
        Intent scan = shadowOf(activity).getNextStartedActivity();
        assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());
        // The scanner's result is passed back by hand, with the scanned text in the codedContent
        // extra; no typed code is needed.
        shadowOf(activity).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("codedContent", "QR9"));
        waitForToast("成功");
        assertEquals(me, server.find("datalogs", "datalog_sn", "QR9").get(0).get("uniqueid").getAsString());

        // The same scanned serial a second time fails, and the table still holds one row.
        shadowOf(activity).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("codedContent", "QR9"));
        waitForToast("失败");
        assertEquals(1, server.find("datalogs", "datalog_sn", "QR9").size());
    }

    /**
     * The sw600dp qualifier runs this test with tablet resources, where the add form is a dialog.
     */
    @Test
    @Config(qualifiers = "sw600dp")
    public void onATabletTheFormIsADialogThatCancelAndAddClose() {
        String me = login("hana");
        DatalogListActivity activity = open();
        activity.findViewById(R.id.tvRight).performClick();
        Dialog form = ShadowDialog.getLatestDialog();
        // Cancel closes the dialog without adding anything.
        form.findViewById(R.id.pop_cancel).performClick();
        assertFalse(form.isShowing());

        // Runs the work posted by the dismissal before the form is opened again.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.tvRight).performClick();
        Dialog again = ShadowDialog.getLatestDialog();
        ((EditText) again.findViewById(R.id.device_sn)).setText("SN77");
        ((EditText) again.findViewById(R.id.auth_code)).setText(MyUtils.getDatalogCode("SN77"));
        again.findViewById(R.id.pop_confirm).performClick();
        waitForToast("成功");
        assertEquals(me, server.find("datalogs", "datalog_sn", "SN77").get(0).get("uniqueid").getAsString());
        assertFalse(again.isShowing());
    }

    /** Long-presses the first row and picks the menu item. */
    private static AlertDialog pick(RecyclerView list, int item) {
        // Position 0 must already be bound. The long-press opens an item menu, and the clicked
        // item opens a second dialog, which is returned.
        list.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Item 0 is rename and item 1 is delete, as the test below uses them.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void renamesAndDeletes() {
        String me = login("gina");
        AccountApi.bindDatalog(server, me, "RN1");
        DatalogListActivity activity = open();
        RecyclerView list = list(activity);
        waitFor(() -> list.findViewHolderForAdapterPosition(0) != null);

        AlertDialog input = pick(list, 0);
        EditText alias = input.findViewById(android.R.id.edit);
        // The rename field starts with the serial of a row that has no alias.
        assertEquals("RN1", alias.getText().toString());
        alias.setText("Roof");
        input.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitForToast("成功");
        assertEquals("Roof", server.find("datalogs", "datalog_sn", "RN1").get(0).get("alias").getAsString());
        // The row shows the new alias once the server has accepted it.
        waitFor(() -> "Roof".equals(((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvAlias)).getText().toString()));

        AlertDialog confirm = pick(list, 1);
        // Confirming the delete must empty the list and remove the server row.
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 0);
        assertTrue(server.find("datalogs", "datalog_sn", "RN1").isEmpty());
    }
}
