/*
 * Login-auth response: common status fields plus a nested voucher-code payload.
 */
package com.solvino.market.appcommon.model;

public class GetLoginAuthData extends HttpResponseCommonData {

    public GetLoginAuthCodeInfo data;
}
