// Stand-in for AndroidVideoCache's HttpProxyCacheServer: no local caching proxy, the video streams from its own URL (moved by app.server).
package com.danikula.videocache;

import android.content.Context;

import com.zalbemex.network.api.ServiceManager;

public class HttpProxyCacheServer {
    private final long maxCacheSize;
    private final int maxCacheFilesCount;

    private HttpProxyCacheServer(Builder builder) {
        this.maxCacheSize = builder.maxCacheSize;
        this.maxCacheFilesCount = builder.maxCacheFilesCount;
    }

    /**
     * The URL the player opens for url: the same content, from the server app.server names when set.
     */
    public String getProxyUrl(String url) {
        return ServiceManager.toServer(url);
    }

    public static final class Builder {
        private long maxCacheSize;
        private int maxCacheFilesCount;

        public Builder(Context context) {
        }

        public Builder maxCacheSize(long maxCacheSize) {
            this.maxCacheSize = maxCacheSize;
            return this;
        }

        public Builder maxCacheFilesCount(int count) {
            this.maxCacheFilesCount = count;
            return this;
        }

        public HttpProxyCacheServer build() {
            return new HttpProxyCacheServer(this);
        }
    }
}
