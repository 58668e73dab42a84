/*
 * Keeps the Application in a static singleton and answers two checks: whether a file url points
 * inside the app's files directory, and whether a url matches the configured whitelist pattern.
 * init must run before getInstance, which otherwise returns null.
 */
package com.solvino.market.appcontainer.security;

import android.app.Application;
import android.net.Uri;

import com.solvino.market.appcommon.utils.LogUtil;
import com.solvino.market.appcommon.utils.StringUtil;
import com.solvino.market.appcontainer.business.LAConfig;

import java.io.File;
import java.io.IOException;
import java.util.regex.Pattern;

public final class LASecurityImp {
    private Application mApp;
    private static LASecurityImp instance;

    private LASecurityImp(Application app) {
        mApp = app;
    }
    public static void init(Application app){
        instance=new LASecurityImp(app);
    }

    public static LASecurityImp getInstance() {
        return instance;
    }

    public final boolean checkFileAuth(String url) {
        if (!url.startsWith("file://" + mApp.getFilesDir().getAbsolutePath())) {
            return false;
        }
        try {
            String root = mApp.getFilesDir().getCanonicalPath();
            String path = new File(Uri.parse(url).getPath()).getCanonicalPath();
            return path.equals(root) || path.startsWith(root + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    public final boolean isUrlWhiteListed(String url) {
        if (StringUtil.isEmpty(url) || StringUtil.isEmpty(LAConfig.PATTERN_WHITE_URL)) {
            return false;
        }
        // lookingAt anchors only at the start, so the pattern need match only a prefix of the url.
        boolean matched = Pattern.compile(LAConfig.PATTERN_WHITE_URL).matcher(url).lookingAt();
        if (!matched) {
            LogUtil.e(" invalidate url , not in white list...");
        }
        return matched;
    }
}
