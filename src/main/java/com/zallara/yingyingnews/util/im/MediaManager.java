package com.zallara.yingyingnews.util.im;

import android.media.MediaPlayer;

import java.io.IOException;

/**
 * The one player for chat voice messages.
 */
public class MediaManager {
    private static MediaPlayer mMediaPlayer;

    /**
     * Plays the voice message at path, a file or a URL, in place of whatever was playing.
     */
    public static void playSound(String path) {
        if (mMediaPlayer == null) {
            mMediaPlayer = new MediaPlayer();
        }
        try {
            mMediaPlayer.reset();
            mMediaPlayer.setDataSource(path);
            mMediaPlayer.setOnPreparedListener(MediaPlayer::start);
            mMediaPlayer.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Stops whatever voice message is playing.
     */
    public static void reset() {
        if (mMediaPlayer != null) {
            mMediaPlayer.reset();
        }
    }
}
