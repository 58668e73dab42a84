// Stand-in for PictureSelector 2.x's PictureConfig (com.luck.picture.lib.config): request code and selection modes.
package com.luck.picture.lib.config;

public final class PictureConfig {

    /** The request code the app both starts the picker with and checks (also written as 188). */
    public static final int CHOOSE_REQUEST = 188;

    /** selectionMode values; the app also writes them as 1 and 2. */
    public static final int SINGLE = 1;
    public static final int MULTIPLE = 2;

    private PictureConfig() {
    }
}
