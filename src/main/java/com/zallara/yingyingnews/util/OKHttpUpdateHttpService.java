/*
 * Carries out XUpdate's network calls: the version check hands the response body text to XUpdate's
 * callback, and the download streams to a file while it reports progress. One OkHttpClient serves
 * all calls, and running downloads are tracked by URL so XUpdate can cancel them.
 */
package com.zallara.yingyingnews.util;

import androidx.annotation.NonNull;

import com.xuexiang.xupdate.proxy.IUpdateHttpService;
import com.zalbemex.network.api.ServiceManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * XUpdate's HTTP through OkHttp: the version check (GET with query parameters or POST form) and
 * the APK download. Every URL goes through ServiceManager.toServer.
 */
public class OKHttpUpdateHttpService implements IUpdateHttpService {
    /**
     * Shared by every request; it sets 20 s limits for connecting and for each read, so a stalled
     * server ends in onError.
     */
    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(20, TimeUnit.SECONDS)
            .readTimeout(20, TimeUnit.SECONDS)
            .build();
    /**
     * Maps each download's URL, as XUpdate gave it and not as rewritten, to its call. It is
     * concurrent because OkHttp callbacks run on OkHttp's own threads while cancelDownload may be
     * called from another thread.
     */
    private final Map<String, Call> downloads = new ConcurrentHashMap<>();

    @Override
    public void asyncGet(@NonNull String url, @NonNull Map<String, Object> params, @NonNull Callback callback) {
        HttpUrl httpUrl = HttpUrl.parse(ServiceManager.toServer(url));
        // HttpUrl.parse returns null for a string it cannot read, and that case is reported to the
        // callback instead of being thrown.
        if (httpUrl == null) {
            callback.onError(new IllegalArgumentException("bad url: " + url));
            return;
        }
        HttpUrl.Builder builder = httpUrl.newBuilder();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            // Every value is sent through String.valueOf, so a null value is sent as the text
            // "null".
            builder.addQueryParameter(entry.getKey(), String.valueOf(entry.getValue()));
        }
        enqueue(new Request.Builder().url(builder.build()).get().build(), callback);
    }

    @Override
    public void asyncPost(@NonNull String url, @NonNull Map<String, Object> params, @NonNull Callback callback) {
        FormBody.Builder body = new FormBody.Builder();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            body.add(entry.getKey(), String.valueOf(entry.getValue()));
        }
        enqueue(new Request.Builder().url(ServiceManager.toServer(url)).post(body.build()).build(), callback);
    }

    /**
     * Shared by both check methods; its callbacks run on an OkHttp background thread, not the main
     * thread.
     */
    private void enqueue(Request request, Callback callback) {
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                callback.onError(e);
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                // try-with-resources closes the body on every path; a non-2xx status or a missing
                // body becomes an IOException that carries the status code.
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful() || body == null) {
                        callback.onError(new IOException("HTTP " + response.code()));
                    } else {
                        callback.onSuccess(body.string());
                    }
                } catch (IOException e) {
                    callback.onError(e);
                }
            }
        });
    }

    @Override
    public void download(@NonNull String url, @NonNull String path, @NonNull String fileName, @NonNull DownloadCallback callback) {
        Request request = new Request.Builder().url(ServiceManager.toServer(url)).get().build();
        Call call = client.newCall(request);
        // The call is registered before it is enqueued, so cancelDownload works as soon as this
        // method returns.
        downloads.put(url, call);
        callback.onStart();
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                downloads.remove(url);
                callback.onError(e);
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                File dir = new File(path);
                File file = new File(dir, fileName);
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful() || body == null) {
                        throw new IOException("HTTP " + response.code());
                    }
                    if (!dir.exists() && !dir.mkdirs()) {
                        throw new IOException("cannot create " + dir);
                    }
                    // contentLength is -1 when the server sends no length, and then no progress is
                    // reported.
                    long total = body.contentLength();
                    long read = 0;
                    byte[] buf = new byte[8192];
                    try (InputStream in = body.byteStream(); FileOutputStream out = new FileOutputStream(file)) {
                        int n;
                        while ((n = in.read(buf)) != -1) {
                            out.write(buf, 0, n);
                            read += n;
                            if (total > 0) {
                                // Progress is a fraction: 2,048 of 8,192 bytes gives 0.25.
                                callback.onProgress(read / (float) total, total);
                            }
                        }
                    }
                    // The entry is removed on each ending path, whether the download succeeds or
                    // fails.
                    downloads.remove(url);
                    callback.onSuccess(file);
                } catch (IOException e) {
                    downloads.remove(url);
                    callback.onError(e);
                }
            }
        });
    }

    @Override
    public void cancelDownload(@NonNull String url) {
        // The entry is removed first, so the failure that follows the cancel finds no entry.
        // OkHttp ends a cancelled call with an IOException, so XUpdate gets onError.
        Call call = downloads.remove(url);
        if (call != null) {
            call.cancel();
        }
    }
}
