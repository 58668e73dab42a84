package com.zalbemex.network.api;

import com.platform.BaseApplication;
import com.solvino.market.appcommon.utils.PersistentCookieStoreForOkhttp3;
import com.zalbemex.base.utils.TokenManager;

import java.io.IOException;
import java.util.List;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;
import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit services of the gateway. Every request goes through one OkHttp client: the
 * Domain-Name header is handled by RetrofitUrlManager, then toServer moves the request to the
 * server named by the system property app.server, when it is set.
 */
public class ServiceManager {

    public static final String BASE_URL = "https://m.newsapp.example/pathfinder/api2/";

    /**
     * 指向本机替代服务器的设置，如 http://127.0.0.1:18080
     */
    public static final String SERVER_PROPERTY = "app.server";

    private static OkHttpClient client;

    private static Retrofit retrofit;

    /**
     * Replaces the scheme, host and port of an http(s) url with those of app.server and keeps
     * its path and query. Without the setting, or for any other url, the url is returned as it is.
     */
    public static String toServer(String url) {
        String server = System.getProperty(SERVER_PROPERTY);
        if (server == null || server.isEmpty() || url == null) {
            return url;
        }
        String lower = url.toLowerCase();
        if (!lower.startsWith("http://") && !lower.startsWith("https://")) {
            return url;
        }
        int start = url.indexOf("://") + 3;
        int end = start;
        while (end < url.length() && "/?#".indexOf(url.charAt(end)) < 0) {
            end++;
        }
        return origin(server) + url.substring(end);
    }

    /**
     * scheme://host:port of the setting, without any path it carries.
     */
    private static String origin(String server) {
        int start = server.indexOf("://");
        start = start < 0 ? 0 : start + 3;
        int end = start;
        while (end < server.length() && "/?#".indexOf(server.charAt(end)) < 0) {
            end++;
        }
        String origin = server.substring(0, end);
        return origin.contains("://") ? origin : "http://" + origin;
    }

    public static synchronized OkHttpClient getClient() {
        if (client == null) {
            OkHttpClient.Builder builder = RetrofitUrlManager.getInstance().with(new OkHttpClient.Builder());
            builder.addInterceptor(new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    Request request = chain.request();
                    Request.Builder newBuilder = request.newBuilder();
                    String url = request.url().toString();
                    String target = toServer(url);
                    if (!url.equals(target)) {
                        newBuilder.url(target);
                    }
                    // 用户身份凭证
                    String token = TokenManager.getInstance().getToken();
                    if (token != null && !token.isEmpty() && request.header("authToken") == null) {
                        newBuilder.header("authToken", token);
                    }
                    return chain.proceed(newBuilder.build());
                }
            });
            // The server's cookies, which AppUtil.synCookiesSotre hands to the web pages.
            builder.cookieJar(new CookieJar() {
                @Override
                public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
                    for (Cookie cookie : cookies) {
                        PersistentCookieStoreForOkhttp3.getInstace(BaseApplication.context).add(url, cookie);
                    }
                }

                @Override
                public List<Cookie> loadForRequest(HttpUrl url) {
                    return PersistentCookieStoreForOkhttp3.getInstace(BaseApplication.context).get(url);
                }
            });
            client = builder.build();
        }
        return client;
    }

    private static Retrofit retrofit(String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(getClient())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    public static <T> T create(Class<T> service) {
        synchronized (ServiceManager.class) {
            if (retrofit == null) {
                retrofit = retrofit(BASE_URL);
            }
        }
        return retrofit.create(service);
    }

    /**
     * A service on the host of the given url. The url may be a whole request address, so only its
     * scheme, host and port are kept as the base.
     */
    public static <T> T creates(Class<T> service, String url) {
        HttpUrl httpUrl = HttpUrl.get(url);
        return retrofit(httpUrl.resolve("/").toString()).create(service);
    }
}
