/*
 * Writes an app drawable out once as a PNG file on shared external storage, so other code can read
 * it by path.
 */
package com.zallara.yingyingnews.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import com.zallara.yingyingnews.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileUtils {
    /**
     * Puts the watermark logo where the video and review publishers look for it
     * (qutanlu/photos/res_ic_mark_logo.png on external storage), unless it is already there.
     */
    public static void copyFilesToSdCard(Context context) {
        File dir = new File(Environment.getExternalStorageDirectory(), "qutanlu/photos");
        File file = new File(dir, "res_ic_mark_logo.png");
        // An existing file is kept as it is, even if it differs from the drawable.
        if (file.exists()) {
            return;
        }
        if (!dir.exists() && !dir.mkdirs()) {
            return;
        }
        // Decoding can fail and return null, and then nothing is written.
        Bitmap logo = BitmapFactory.decodeResource(context.getResources(), R.mipmap.res_ic_mark_logo);
        if (logo == null) {
            return;
        }
        // Quality 100 has no effect on PNG, which is lossless, and the stream closes when the
        // block ends.
        try (FileOutputStream out = new FileOutputStream(file)) {
            logo.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
