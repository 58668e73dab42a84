/*
 * Options for picking or taking photos; the initializers give the defaults, such as quality 0.6,
 * at most 5 picked, camera false and front true.
 */
package com.solvino.market.appcontainer.business.jsondata.plugininfo;

public class PhotoParamsInfo {
    public boolean scaleWithMinPix = true;
    public double scaleValue = 0.0d;
    public double quality = 0.6d;
    public int maxCanPicked = 5;
    public boolean camera = false;
    public boolean front = true;
    public boolean allowsEditing = false;
}
