/*
 * Writes whatever the page sends to the "logger" plugin to the debug log as its string form;
 * nothing is returned to the page.
 */
package com.solvino.market.appcontainer.business.plugin;

import com.solvino.market.appcommon.utils.LogUtil;
import com.solvino.market.appcontainer.annotation.PluginClassAnnotation;
import com.solvino.market.appcontainer.business.LABasePlugin;
import com.solvino.market.appcontainer.business.jsondata.LACommandInfo;

@PluginClassAnnotation("logger")
public class LALoggerPlugin extends LABasePlugin {

    @PluginAnnotation(handName = "logger")
    public void logger(LACommandInfo command)
    {
        // responseData must be non-null here, or toString throws.
        LogUtil.d(command.responseData.toString());
    }

    protected void onCommand(LACommandInfo command) {

    }
}
