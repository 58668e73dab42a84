/*
 * Turns the version-check JSON into an UpdateEntity for the update library, copying the version
 * code, name, notes and download url from its data object.
 */
package com.zallara.yingyingnews.util;

import com.google.gson.Gson;
import com.xuexiang.xupdate.entity.UpdateEntity;
import com.xuexiang.xupdate.proxy.IUpdateParser;
import com.zallara.yingyingnews.ui.bean.VersionBean;

/**
 * Reads the app.version.check reply for the check MainAct runs at start; needUpdate 0 means no
 * newer version.
 */
public class CustomUpdateParser implements IUpdateParser {
    @Override
    public UpdateEntity parseJson(String json) throws Exception {
        VersionBean versionBean = new Gson().fromJson(json, VersionBean.class);
        // Any non-zero needUpdate counts as an update, and force is always false. A reply without
        // a data object throws a NullPointerException out of parseJson.
        return new UpdateEntity()
                .setHasUpdate(versionBean.getData().getNeedUpdate() != 0)
                .setForce(false)
                .setVersionCode(versionBean.getData().getAppCode())
                .setVersionName(versionBean.getData().getAppVersion())
                .setUpdateContent(versionBean.getData().getUpdateDesc() + "")
                .setDownloadUrl(versionBean.getData().getUpdateUrl());
    }
}
