package com.zalbemex.network.utils;

import com.zalbemex.network.api.ServiceManager;

import java.io.IOException;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Blocking requests for code that runs on its own thread. They return the reply body as text and
 * throw IOException on a failed request. A null client means the client of ServiceManager.
 */
public class Net {

    public static String get(String url, OkHttpClient client) throws IOException {
        Request request = new Request.Builder()
                .url(ServiceManager.toServer(url))
                .get()
                .build();
        return execute(request, client);
    }

    /**
     * Posts the map as a form, each value as its text.
     */
    public static String post(String url, Map<String, Object> params, OkHttpClient client) throws IOException {
        FormBody.Builder body = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                body.add(entry.getKey(), entry.getValue() == null ? "" : String.valueOf(entry.getValue()));
            }
        }
        Request request = new Request.Builder()
                .url(ServiceManager.toServer(url))
                .post(body.build())
                .build();
        return execute(request, client);
    }

    /**
     * Posts a gateway action: actionName is put into the map before it is sent.
     */
    public static String posts(String url, Map params, String actionName, OkHttpClient client) throws IOException {
        params.put("actionName", actionName);
        return post(url, params, client);
    }

    private static String execute(Request request, OkHttpClient client) throws IOException {
        if (client == null) {
            client = ServiceManager.getClient();
        }
        try (Response response = client.newCall(request).execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code() + " " + request.url());
            }
            return response.body() == null ? "" : response.body().string();
        }
    }
}
