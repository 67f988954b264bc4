/*
 * Drives the start screen's update check against the stub server. Before each test the update_url
 * system property is pointed at the server's update table and that table is emptied, so each test
 * inserts exactly one notice and then taps btnUpdate on a freshly set-up MainActivity. A notice
 * with code 2 must open a dialog whose button downloads the served APK into the external cache and
 * starts a package installer intent. A notice with code 1 must produce only a toast.
 */
package com.welbedex.energymanagement;

import android.app.Dialog;
import android.content.Intent;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.welbedex.energymanagement.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

import stubserver.UpdateApi;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** App update check and download, from the start screen's update button. */
public class UpdateTest extends AppTest {

    @Before
    public void pointAtServer() {
        // Set before any test builds MainActivity; clearing the table stops a notice left by an
        // earlier test from answering this one.
        System.setProperty("update_url", server.url() + "update");
        server.table("update").clear();
    }

    /** An update notice whose small version has this code (the app is version 1). */
    private static void notice(int versionCode, String downloadUrl) {
        JsonObject log = new JsonObject();
        log.addProperty("default", "Faster lists");
        log.addProperty("zh_CN", "列表更快");
        log.addProperty("en_US", "Faster lists");
        JsonObject notice = new JsonObject();
        notice.addProperty("version_code_small", versionCode);
        notice.addProperty("version_name_small", "2.0");
        notice.addProperty("file_size_small", "200KB");
        // The big fields repeat the small ones, so the outcome does not depend on which of the two
        // sets the app compares.
        notice.addProperty("version_code_big", versionCode);
        notice.addProperty("version_name_big", "2.0");
        notice.addProperty("file_size_big", "200KB");
        notice.addProperty("download_url", downloadUrl);
        notice.add("version_log", log);
        server.table("update").add(notice);
    }

    private static MainActivity checkForUpdate() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.btnUpdate).performClick();
        return main;
    }

    @Test
    public void aNewerVersionDownloadsAndOpensTheInstaller() throws Exception {
        // 200 KiB whose bytes step by 7 per index and wrap at 256 (index 37 gives 259, stored as
        // 3), so a truncated or reordered download fails the byte-for-byte check; the size also
        // matches the notice's 200KB.
        byte[] apk = new byte[200 * 1024];
        for (int i = 0; i < apk.length; i++) apk[i] = (byte) (i * 7);
        // Whatever URL putApk returns becomes the notice's download_url.
        notice(2, UpdateApi.putApk(server, "energy-2.0.apk", apk));
        MainActivity main = checkForUpdate();
        // The check completes after the click, so poll until the latest dialog is the update
        // dialog, recognised by its button.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.update_dialog_bt) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("新版本号：2.0,文件大小：200KB", ((TextView) dialog.findViewById(R.id.update_dialog_version_text)).getText().toString());
        assertEquals("Faster lists", ((TextView) dialog.findViewById(R.id.update_dialog_desc)).getText().toString());

        dialog.findViewById(R.id.update_dialog_bt).performClick();
        // The installer intent appears only after the download; its URI maps the external cache's
        // 2.0 folder through the provider's update path, the same file compared below.
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent install = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("content://com.welbedex.energymanagement.fileProvider/update/2.0/energy-2.0.apk", install.getData().toString());
        assertArrayEquals(apk, Files.readAllBytes(new File(main.getExternalCacheDir(), "2.0/energy-2.0.apk").toPath()));
        // Checked after the intent, so these show the final download state and the dialog already
        // dismissed.
        assertEquals(100, ((ProgressBar) dialog.findViewById(R.id.update_dialog_progress)).getProgress());
        assertEquals("下载中100%", ((TextView) dialog.findViewById(R.id.update_dialog_bt)).getText().toString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void theSameVersionIsTheNewest() {
        // No file is put at none.apk; the test expects only the toast.
        notice(1, server.url() + "apk/none.apk");
        checkForUpdate();
        waitForToast("已经是最新版本");
    }
}
