/*
 * Photo plugin result: a result code and a list of image strings that starts empty.
 */
package com.solvino.market.appcontainer.business.jsondata.plugininfo;

import java.util.ArrayList;

public class PhotoResultInfo extends ResultCodeInfo {

    public PhotoResultInfo(int resultCode) {
        super(resultCode);
    }

    public ArrayList<String> images = new ArrayList<>();

}
