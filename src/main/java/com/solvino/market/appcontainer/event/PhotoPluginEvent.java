/*
 * Wraps one PickPhotoInfo in a single object, kept in a public field that can be reassigned.
 */
package com.solvino.market.appcontainer.event;

import com.solvino.market.appcontainer.business.jsondata.plugininfo.PickPhotoInfo;

public class PhotoPluginEvent {

    public PhotoPluginEvent(PickPhotoInfo info) {
        this.info = info;
    }

    public PickPhotoInfo info;
}
