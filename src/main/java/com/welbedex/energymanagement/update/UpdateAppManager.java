/*
 * Runs an app-update check, then the download of what it found. A Builder supplies the
 * collaborators. checkNewApp fires an async GET on the HttpManager, lets the UpdateCallback parse
 * the reply into mUpdateApp, and reports hasNewApp or noNewApp. download reads that same
 * mUpdateApp, so it must follow a check that found a version.
 */
package com.welbedex.energymanagement.update;

import android.app.Activity;

import com.welbedex.energymanagement.update.listener.ExceptionHandler;
import com.welbedex.energymanagement.update.service.DownloadService;

import java.util.HashMap;

/**
 * Checks the update address for a newer version and downloads it: checkNewApp GETs the update
 * JSON with the HttpManager and hands it to the callback; download fetches the APK found.
 */
public class UpdateAppManager {

    private final Activity mActivity;
    private final String mUpdateUrl;
    private final ExceptionHandler mExceptionHandler;
    private final HttpManager mHttpManager;
    /**
     * Set only by checkNewApp's reply handler and read by download; null before any reply.
     */
    private UpdateAppBean mUpdateApp;

    private UpdateAppManager(Builder builder) {
        mActivity = builder.activity;
        mUpdateUrl = builder.updateUrl;
        mExceptionHandler = builder.exceptionHandler;
        mHttpManager = builder.httpManager;
    }

    public void checkNewApp(final UpdateCallback callback) {
        callback.onBefore();
        mHttpManager.asyncGet(mUpdateUrl, new HashMap<>(), new HttpManager.Callback() {
            @Override
            public void onResponse(String result) {
                // onAfter comes first on both paths, so the caller can end a waiting state before
                // the result arrives.
                callback.onAfter();
                try {
                    mUpdateApp = callback.parseJson(result);
                } catch (Exception e) {
                    // A parse exception goes to the handler when one is set and is otherwise
                    // dropped.
                    if (mExceptionHandler != null) mExceptionHandler.onException(e);
                }
                // Only a bean whose isUpdate() is true counts as new.
                if (mUpdateApp != null && mUpdateApp.isUpdate()) {
                    callback.hasNewApp(mUpdateApp, UpdateAppManager.this);
                } else {
                    callback.noNewApp("没有新版本");
                }
            }

            @Override
            public void onError(String error) {
                callback.onAfter();
                // A request failure reports its error text through noNewApp.
                callback.noNewApp(error);
            }
        });
    }

    /** Downloads the new version's APK; when done the callback decides on installing it. */
    public void download(DownloadService.DownloadCallback callback) {
        DownloadService.download(mActivity, mUpdateApp, mHttpManager, callback);
    }

    public static class Builder {
        private Activity activity;
        private String updateUrl;
        private ExceptionHandler exceptionHandler;
        private HttpManager httpManager;

        public Builder setActivity(Activity activity) {
            this.activity = activity;
            return this;
        }

        public Builder setUpdateUrl(String updateUrl) {
            this.updateUrl = updateUrl;
            return this;
        }

        public Builder handleException(ExceptionHandler handler) {
            this.exceptionHandler = handler;
            return this;
        }

        public Builder setHttpManager(HttpManager httpManager) {
            this.httpManager = httpManager;
            return this;
        }

        /**
         * Nothing is checked here: checkNewApp needs updateUrl and httpManager, download needs
         * activity, and the handler may be null.
         */
        public UpdateAppManager build() {
            return new UpdateAppManager(this);
        }
    }
}
