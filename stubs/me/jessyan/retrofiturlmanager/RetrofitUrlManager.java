// Stand-in for RetrofitUrlManager: a global domain that replaces scheme, host and port of requests carrying a Domain-Name header.
package me.jessyan.retrofiturlmanager;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Rewrites scheme, host and port from the global domain only on requests carrying a Domain-Name
 * header, whose value is ignored; the library maps that value to a domain registered by name and
 * applies the global domain to requests without it.
 */
public class RetrofitUrlManager {
    private static final String DOMAIN_NAME_HEADER = "Domain-Name";
    private static final RetrofitUrlManager INSTANCE = new RetrofitUrlManager();

    private volatile String globalDomain;

    private RetrofitUrlManager() {
    }

    public static RetrofitUrlManager getInstance() {
        return INSTANCE;
    }

    public String getGlobalDomain() {
        return globalDomain;
    }

    public void setGlobalDomain(String domain) {
        this.globalDomain = domain;
    }

    /**
     * Adds the interceptor that applies the global domain to requests with a Domain-Name header.
     */
    public OkHttpClient.Builder with(OkHttpClient.Builder builder) {
        return builder.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                return chain.proceed(processRequest(chain.request()));
            }
        });
    }

    private Request processRequest(Request request) {
        if (request.header(DOMAIN_NAME_HEADER) == null) {
            return request;
        }
        Request.Builder builder = request.newBuilder().removeHeader(DOMAIN_NAME_HEADER);
        String domain = globalDomain;
        HttpUrl domainUrl = domain == null ? null : HttpUrl.parse(domain);
        if (domainUrl != null) {
            builder.url(request.url().newBuilder()
                    .scheme(domainUrl.scheme())
                    .host(domainUrl.host())
                    .port(domainUrl.port())
                    .build());
        }
        return builder.build();
    }
}
