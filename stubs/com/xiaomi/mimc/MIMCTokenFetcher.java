// Stand-in for the Xiaomi MIMC SDK's token fetcher interface (called by MIMCUser.login on a worker thread).
package com.xiaomi.mimc;

public interface MIMCTokenFetcher {
    /**
     * Returns the token service JSON: {"code":200,"data":{"appAccount":...,...}}.
     */
    String fetchToken() throws Exception;
}
