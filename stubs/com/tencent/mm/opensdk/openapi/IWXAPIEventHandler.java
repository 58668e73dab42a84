// Stands in for the WeChat Open SDK's IWXAPIEventHandler (receives WeChat's answers).
package com.tencent.mm.opensdk.openapi;

import com.tencent.mm.opensdk.modelbase.BaseResp;

public interface IWXAPIEventHandler {
    void onResp(BaseResp resp);
}
