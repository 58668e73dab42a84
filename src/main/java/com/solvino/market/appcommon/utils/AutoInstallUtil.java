/*
 * Hands an APK on disk to whichever activity handles package archives, through a content URI from
 * the app's FileProvider; a missing file or a missing installer is only logged, and nothing is
 * thrown to the caller.
 */
package com.solvino.market.appcommon.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

public class AutoInstallUtil {

    /**
     * Opens the system installer for apkFile. The file is shared through the app's FileProvider
     * (authority: package name + ".fileprovider").
     */
    public static void installApk(Context context, File apkFile) {
        if (context == null || apkFile == null || !apkFile.exists()) {
            LogUtil.e("installApk: apk file missing");
            return;
        }
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", apkFile);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // NEW_TASK lets a non-activity context start the installer, and the read grant lets the
        // installer open the content URI, which it has no other permission to read.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            LogUtil.e("installApk: no installer " + e);
        }
    }
}
