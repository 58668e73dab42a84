// Stand-in for PictureSelector 2.x's LocalMedia (com.luck.picture.lib.entity): one picked file with its cropped and compressed copies.
package com.luck.picture.lib.entity;

public class LocalMedia {

    private final String path;
    private final String cutPath;
    private final String compressPath;
    private final boolean compressed;

    public LocalMedia(String path, String cutPath, String compressPath, boolean compressed) {
        this.path = path;
        this.cutPath = cutPath;
        this.compressPath = compressPath;
        this.compressed = compressed;
    }

    /** The picked file, copied into the app's cache. */
    public String getPath() {
        return path;
    }

    /** The cropped copy, when cropping was on; else null. */
    public String getCutPath() {
        return cutPath;
    }

    /** The compressed copy, when isCompressed(). */
    public String getCompressPath() {
        return compressPath;
    }

    public boolean isCompressed() {
        return compressed;
    }
}
