package com.zallara.yingyingnews.util.im;

import android.media.MediaPlayer;

/**
 * The one player for chat voice messages.
 */
public class MediaManager {
    private static MediaPlayer mMediaPlayer;

    /**
     * Stops whatever voice message is playing.
     */
    public static void reset() {
        if (mMediaPlayer != null) {
            mMediaPlayer.reset();
        }
    }
}
