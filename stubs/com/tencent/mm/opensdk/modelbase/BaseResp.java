// Stands in for the WeChat Open SDK's BaseResp: errCode 0 paid, -1 failed, -2 cancelled by the user.
package com.tencent.mm.opensdk.modelbase;

public class BaseResp {
    public int errCode;
    public String errStr;
}
