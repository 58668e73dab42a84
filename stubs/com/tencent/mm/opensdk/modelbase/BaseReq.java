// Stands in for the WeChat Open SDK's BaseReq (the request handed to IWXAPI.sendReq).
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseReq {
}
