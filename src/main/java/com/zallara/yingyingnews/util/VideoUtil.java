package com.zallara.yingyingnews.util;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import com.zallara.yingyingnews.ui.bean.VideoBean;

/**
 * Cover frame, size and length of a local video file.
 */
public class VideoUtil {

    /**
     * The first frame, or null when the file cannot be read.
     */
    public static Bitmap getLocalVideoBitmap(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            return retriever.getFrameAtTime();
        } catch (RuntimeException e) {
            return null;
        } finally {
            release(retriever);
        }
    }

    /**
     * Width and height as the video is shown (swapped for a video rotated by 90 or 270 degrees)
     * and the length in seconds; all 0 when the file cannot be read.
     */
    public static VideoBean getLocalVideoDuration(String path) {
        VideoBean videoBean = new VideoBean();
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            int width = parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            int height = parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
            int rotation = parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION));
            if (rotation == 90 || rotation == 270) {
                videoBean.setWidth(height);
                videoBean.setHeight(width);
            } else {
                videoBean.setWidth(width);
                videoBean.setHeight(height);
            }
            videoBean.setDuration(parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)) / 1000);
        } catch (RuntimeException e) {
            // An unreadable file leaves the sizes at 0.
        } finally {
            release(retriever);
        }
        return videoBean;
    }

    private static int parse(String value) {
        try {
            return value == null ? 0 : Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static void release(MediaMetadataRetriever retriever) {
        try {
            retriever.release();
        } catch (Exception e) {
            // Nothing to free.
        }
    }
}
