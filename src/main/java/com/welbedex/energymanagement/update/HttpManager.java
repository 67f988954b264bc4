/*
 * Sets the network contract the update flow relies on. GET and POST send string parameters and
 * report the response text or an error through Callback. download targets a directory path plus a
 * file name, and reports start, progress, the finished File or an error through FileCallback.
 * Extending Serializable lets an implementation be passed wherever a serializable value is
 * required.
 */
package com.welbedex.energymanagement.update;

import android.support.annotation.NonNull;

import java.io.File;
import java.io.Serializable;
import java.util.Map;

public interface HttpManager extends Serializable {


    void asyncGet(@NonNull String url, @NonNull Map<String, String> params, @NonNull Callback callBack);

    void asyncPost(@NonNull String url, @NonNull Map<String, String> params, @NonNull Callback callBack);

    void download(@NonNull String url, @NonNull String path, @NonNull String fileName, @NonNull FileCallback callback);

    interface Callback {
        void onResponse(String result);

        void onError(String error);
    }

    interface FileCallback {
        void onBefore();

        void onProgress(float progress, long total);

        void onResponse(File file);

        void onError(String errorMessage);
    }

}
