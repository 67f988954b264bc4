/*
 * Bridges HttpManager's file download to the caller's DownloadCallback and then to the system
 * installer. download derives a file name and a folder, then forwards start, progress and errors.
 * The finished file is installed only when the callback allows it and does not install it itself.
 */
package com.welbedex.energymanagement.update.service;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import com.welbedex.energymanagement.update.HttpManager;
import com.welbedex.energymanagement.update.UpdateAppBean;

import java.io.File;

/**
 * Downloads a new version's APK into the external cache (a folder per version) and then, when
 * the callback lets it, opens the installer on the file through UpdateFileProvider.
 */
public class DownloadService {

    public interface DownloadCallback {
        void onStart();

        void setMax(long totalBytes);

        /** progress from 0 to 1 of total bytes. */
        void onProgress(float progress, long total);

        /** true to go on to installing the file. */
        boolean onFinish(File file);

        void onError(String msg);

        /** true when the caller installs the file itself. */
        boolean onInstallAppAndAppOnForeground(File file);
    }

    public static void download(final Activity activity, UpdateAppBean updateApp, HttpManager httpManager, final DownloadCallback callback) {
        String url = updateApp.getApkFileUrl();
        // The name is what follows the last slash: .../app-release.apk gives app-release.apk,
        // while .../get?id=3 gives get?id=3, which falls back to temp.apk.
        String name = url.substring(url.lastIndexOf('/') + 1);
        String fileName = name.endsWith(".apk") ? name : "temp.apk";
        // Each version gets its own folder under the external cache, so files of different
        // versions do not overwrite each other.
        String path = new File(activity.getExternalCacheDir(), updateApp.getNewVersion()).getAbsolutePath();
        httpManager.download(url, path, fileName, new HttpManager.FileCallback() {
            // Makes setMax run once, with the total reported by the first progress call.
            private boolean started;

            @Override
            public void onBefore() {
                callback.onStart();
            }

            @Override
            public void onProgress(float progress, long total) {
                if (!started) {
                    started = true;
                    callback.setMax(total);
                }
                callback.onProgress(progress, total);
            }

            @Override
            public void onResponse(File file) {
                // The short-circuit skips onInstallAppAndAppOnForeground when onFinish returns
                // false.
                if (callback.onFinish(file) && !callback.onInstallAppAndAppOnForeground(file)) {
                    install(activity, file);
                }
            }

            @Override
            public void onError(String errorMessage) {
                callback.onError(errorMessage);
            }
        });
    }

    private static void install(Activity activity, File file) {
        Uri uri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileProvider", file)
                : Uri.fromFile(file);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // The read permission lets the installer open the content URI; NEW_TASK starts it in its
        // own task.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }
}
