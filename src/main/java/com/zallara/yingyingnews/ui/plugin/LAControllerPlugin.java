/*
 * Registers a plugin under the name "controller"; its "openPage" handler reads the "url" string
 * from the command's response data, and onCommand has an empty body.
 */
package com.zallara.yingyingnews.ui.plugin;

import com.solvino.market.appcontainer.annotation.PluginClassAnnotation;
import com.solvino.market.appcontainer.business.LABasePlugin;
import com.solvino.market.appcontainer.business.jsondata.LACommandInfo;
import com.solvino.market.appcontainer.util.JsonHelper;

@PluginClassAnnotation("controller")
public class LAControllerPlugin extends LABasePlugin {
	@PluginAnnotation(handName = "openPage")
	public void  openPage(LACommandInfo info) {
		String url = JsonHelper.getStringFromJsonElem(info.responseData,"url");
	}

	@Override
	protected void onCommand(LACommandInfo info) {

	}
}
