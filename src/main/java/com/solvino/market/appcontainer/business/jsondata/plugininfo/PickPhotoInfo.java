/*
 * Groups a photo path, the photo options and the JavaScript callback id for one pick request.
 */
package com.solvino.market.appcontainer.business.jsondata.plugininfo;

public class PickPhotoInfo
{
    public String takePhotoPath;
    public PhotoParamsInfo photoParamsInfo;
    public String callbackId;
}
