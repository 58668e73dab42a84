// Stand-in for RxFFmpeg's RxFFmpegCommandSupport: builds the ffmpeg command array for a resized, watermarked video.
package io.microshow.rxffmpeg;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class RxFFmpegCommandSupport {
    /**
     * ffmpeg -y -i input [-i watermark -filter_complex overlay] [-s pixels] ... output. The
     * watermark is overlaid at the bottom right when its file exists; the size is applied when
     * width and height are known.
     */
    public static String[] getBoxblur(String watermarkPath, String inputPath, String outputPath, String pixels,
                                      int width, int height) {
        List<String> command = new ArrayList<>();
        command.add("ffmpeg");
        command.add("-y");
        command.add("-i");
        command.add(inputPath);
        if (watermarkPath != null && new File(watermarkPath).isFile()) {
            command.add("-i");
            command.add(watermarkPath);
            command.add("-filter_complex");
            command.add("overlay=main_w-overlay_w-10:main_h-overlay_h-20");
        }
        if (width > 0 && height > 0) {
            command.add("-s");
            command.add(pixels != null && !pixels.isEmpty() ? pixels : width + "x" + height);
        }
        String[] encoding = {"-b", "1920k", "-r", "30", "-c:v", "h264", "-c:a", "aac", "-strict", "-2",
                "-movflags", "faststart", "-preset", "superfast"};
        for (String part : encoding) {
            command.add(part);
        }
        command.add(outputPath);
        return command.toArray(new String[0]);
    }
}
