/*
 * Runs the update checker's GET, POST and file download over a single shared OkHttpClient.
 * Requests are queued on OkHttp's worker threads, and every result, error and progress report is
 * posted back to the main thread through runOnMain. A non-2xx status counts as an error and
 * reports "HTTP " plus the code.
 */
package com.welbedex.energymanagement.update;

import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * The update's HttpManager over OkHttp. Every callback runs on the main thread.
 */
public class UpdateAppHttpUtil implements HttpManager {

    /**
     * Created on first use and then reused by every call, so all requests share one connection
     * pool.
     */
    private static OkHttpClient client;

    /**
     * Synchronized so that two threads calling at once cannot each make a client.
     */
    private static synchronized OkHttpClient client() {
        if (client == null) client = new OkHttpClient();
        return client;
    }

    private static void runOnMain(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    @Override
    public void asyncGet(@NonNull String url, @NonNull Map<String, String> params, @NonNull Callback callBack) {
        // HttpUrl.get throws IllegalArgumentException for a malformed url, on the caller's thread
        // and before anything is queued.
        HttpUrl.Builder builder = HttpUrl.get(url).newBuilder();
        // addQueryParameter encodes each name and value, so params should hold raw text.
        for (Map.Entry<String, String> param : params.entrySet()) {
            builder.addQueryParameter(param.getKey(), param.getValue());
        }
        text(new Request.Builder().url(builder.build()).build(), callBack);
    }

    @Override
    public void asyncPost(@NonNull String url, @NonNull Map<String, String> params, @NonNull Callback callBack) {
        // The parameters are sent as an application/x-www-form-urlencoded body.
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            form.add(param.getKey(), param.getValue());
        }
        text(new Request.Builder().url(url).post(form.build()).build(), callBack);
    }

    private void text(Request request, Callback callBack) {
        client().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // String.valueOf turns a null message into the text "null", so onError never gets
                // null.
                runOnMain(() -> callBack.onError(String.valueOf(e.getMessage())));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read here on the worker thread, because string() does I/O and
                // consumes the body; only the finished text goes to the main thread.
                String body = response.body() == null ? "" : response.body().string();
                if (response.isSuccessful()) {
                    runOnMain(() -> callBack.onResponse(body));
                } else {
                    runOnMain(() -> callBack.onError("HTTP " + response.code()));
                }
            }
        });
    }

    /** Saves the file at url as path/fileName, reporting progress as it goes. */
    @Override
    public void download(@NonNull String url, @NonNull String path, @NonNull String fileName, @NonNull FileCallback callback) {
        // Called on the caller's thread before the request is queued, so it runs ahead of any
        // other callback.
        callback.onBefore();
        client().newCall(new Request.Builder().url(url).build()).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnMain(() -> callback.onError(String.valueOf(e.getMessage())));
            }

            @Override
            public void onResponse(Call call, Response response) {
                ResponseBody body = response.body();
                if (!response.isSuccessful() || body == null) {
                    runOnMain(() -> callback.onError("HTTP " + response.code()));
                    return;
                }
                File dir = new File(path);
                // The result is not checked; if the folder cannot be made, opening the file throws
                // and that is reported through onError.
                dir.mkdirs();
                File file = new File(dir, fileName);
                // This is -1 when the server sends no length; progress then stays 0 until the
                // download ends.
                long total = body.contentLength();
                // Try-with-resources closes both streams, on success and on error, before any
                // final callback is posted.
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    long done = 0;
                    int percent = -1;
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, n);
                        done += n;
                        float progress = total > 0 ? (float) done / total : 0;
                        // Progress is posted only when the whole percent changes, so there are at
                        // most about 101 posts. For example, with 1,000,000 bytes, reading 8192
                        // bytes gives 0.008192, percent 0, and one post; a later read reaching
                        // 10,000 bytes gives percent 1 and the next post.
                        if ((int) (progress * 100) != percent) {
                            percent = (int) (progress * 100);
                            runOnMain(() -> callback.onProgress(progress, total));
                        }
                    }
                } catch (IOException e) {
                    runOnMain(() -> callback.onError(String.valueOf(e.getMessage())));
                    return;
                }
                // Reached only after the stream hit its end and was closed, so the file is
                // complete when onResponse gets it.
                runOnMain(() -> callback.onResponse(file));
            }
        });
    }
}
