// Stands in for the WeChat Open SDK's IWXAPI; the answer to a request goes straight to the handler passed with it (no WeChat app here).
package com.tencent.mm.opensdk.openapi;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public interface IWXAPI {
    boolean registerApp(String appId);

    boolean sendReq(BaseReq req, IWXAPIEventHandler handler);
}
