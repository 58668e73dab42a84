// Stand-in for PictureSelector 2.x's PictureSelector (com.luck.picture.lib): starts picking, and turns the picker's result into LocalMedia files.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The options of the last forResult are kept here, because the result Intent only carries the
 * picked URIs. obtainMultipleResult copies each picked item into the app's cache (getPath), cuts
 * images to the aspect ratio when cropping is on (getCutPath) and re-encodes them when compression
 * is on (getCompressPath, isCompressed). An image under the minimum compress size is not
 * re-encoded: with a cut copy it stays uncompressed (the cut copy is the one to use); without one
 * its compressed path is the copied file itself.
 */
public final class PictureSelector {

    static PictureSelectionModel pending;
    private static Context appContext;

    private final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        appContext = activity.getApplicationContext();
        return new PictureSelector(activity);
    }

    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(activity, mimeType, false);
    }

    public PictureSelectionModel openCamera(int mimeType) {
        return new PictureSelectionModel(activity, mimeType, true);
    }

    /**
     * Unlike the library, whose obtainMultipleResult reads the chosen list back from the result
     * Intent's extras, this stub reads no such list: it rebuilds the result from the picked URIs
     * (or the camera's thumbnail Bitmap) using the options of the last forResult. It returns an
     * empty list unless create and forResult came first, and it keeps at most maxSelectNum items,
     * or one when that is zero or less.
     */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = new ArrayList<>();
        PictureSelectionModel model = pending;
        if (model == null || appContext == null) {
            return result;
        }
        File dir = new File(appContext.getCacheDir(), "picture_selector");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return result;
        }
        List<File> files = new ArrayList<>();
        long stamp = System.currentTimeMillis();
        for (Uri uri : pickedUris(data, model)) {
            File file = copy(uri, dir, stamp + "_" + files.size(), model.isVideo());
            if (file != null) {
                files.add(file);
            }
        }
        if (files.isEmpty() && data != null && data.getExtras() != null
                && data.getExtras().get("data") instanceof Bitmap) {
            File file = new File(dir, stamp + "_0.jpg");
            if (writeJpeg((Bitmap) data.getExtras().get("data"), file, 100)) {
                files.add(file);
            }
        }
        for (File file : files) {
            if (result.size() >= Math.max(1, model.maxSelectNum)) {
                break;
            }
            if (model.isVideo()) {
                if (model.videoMaxSecond <= 0 || videoSeconds(file) <= model.videoMaxSecond) {
                    result.add(new LocalMedia(file.getPath(), null, null, false));
                }
            } else {
                result.add(processImage(file, model));
            }
        }
        return result;
    }

    private static List<Uri> pickedUris(Intent data, PictureSelectionModel model) {
        List<Uri> uris = new ArrayList<>();
        if (data != null && data.getClipData() != null) {
            ClipData clip = data.getClipData();
            for (int i = 0; i < clip.getItemCount(); i++) {
                if (clip.getItemAt(i).getUri() != null) {
                    uris.add(clip.getItemAt(i).getUri());
                }
            }
        }
        if (uris.isEmpty() && data != null && data.getData() != null) {
            uris.add(data.getData());
        }
        if (uris.isEmpty() && model.cameraOutput != null) {
            uris.add(model.cameraOutput);
        }
        return uris;
    }

    private static File copy(Uri uri, File dir, String name, boolean video) {
        ContentResolver resolver = appContext.getContentResolver();
        String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(resolver.getType(uri));
        if (extension == null) {
            extension = video ? "mp4" : "jpg";
        }
        File file = new File(dir, name + "." + extension);
        try (InputStream in = resolver.openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return file;
        } catch (IOException | SecurityException e) {
            file.delete();
            return null;
        }
    }

    private static long videoSeconds(File file) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(file.getPath());
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return duration == null ? 0 : Long.parseLong(duration) / 1000;
        } catch (RuntimeException e) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
                // Nothing left to free.
            }
        }
    }

    private static LocalMedia processImage(File file, PictureSelectionModel model) {
        String cutPath = null;
        File source = file;
        if (model.enableCrop) {
            File cut = new File(file.getParent(), "cut_" + stripExtension(file.getName()) + ".jpg");
            if (cropToRatio(file, cut, model.aspectRatioX, model.aspectRatioY, model.cropCompressQuality)) {
                cutPath = cut.getPath();
                source = cut;
            }
        }
        if (!model.compress) {
            return new LocalMedia(file.getPath(), cutPath, null, false);
        }
        if (source.length() < model.minimumCompressSizeKb * 1024L) {
            return cutPath != null
                    ? new LocalMedia(file.getPath(), cutPath, null, false)
                    : new LocalMedia(file.getPath(), null, file.getPath(), true);
        }
        File compressed = new File(file.getParent(), "compress_" + stripExtension(file.getName()) + ".jpg");
        Bitmap bitmap = decodeScaled(source, 2560);
        if (bitmap != null && writeJpeg(bitmap, compressed, 80)) {
            return new LocalMedia(file.getPath(), cutPath, compressed.getPath(), true);
        }
        return new LocalMedia(file.getPath(), cutPath, null, false);
    }

    private static String stripExtension(String name) {
        int dot = name.lastIndexOf('.');
        return dot > 0 ? name.substring(0, dot) : name;
    }

    /** Cuts the largest centred part with the ratio x:y (the whole image when no ratio). */
    private static boolean cropToRatio(File in, File out, int x, int y, int quality) {
        Bitmap bitmap = decodeScaled(in, 4096);
        if (bitmap == null) {
            return false;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int cutWidth = width;
        int cutHeight = height;
        if (x > 0 && y > 0) {
            if ((long) width * y > (long) height * x) {
                cutWidth = (int) ((long) height * x / y);
            } else {
                cutHeight = (int) ((long) width * y / x);
            }
        }
        Bitmap cut = Bitmap.createBitmap(bitmap, (width - cutWidth) / 2, (height - cutHeight) / 2,
                Math.max(1, cutWidth), Math.max(1, cutHeight));
        return writeJpeg(cut, out, quality);
    }

    private static Bitmap decodeScaled(File file, int maxSide) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), bounds);
        int sample = 1;
        while (bounds.outWidth / sample > maxSide || bounds.outHeight / sample > maxSide) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(file.getPath(), options);
    }

    private static boolean writeJpeg(Bitmap bitmap, File file, int quality) {
        try (OutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, Math.max(0, Math.min(100, quality)), out);
        } catch (IOException e) {
            return false;
        }
    }
}
