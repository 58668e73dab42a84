// Stand-in for RxFFmpeg's RxFFmpegInvoke. No video codec is available here, so a run copies the command's input file (after the first -i) to its output path (the last argument) unchanged, reporting progress as it copies.
package io.microshow.rxffmpeg;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RxFFmpegInvoke {
    private static final RxFFmpegInvoke INSTANCE = new RxFFmpegInvoke();

    public static RxFFmpegInvoke getInstance() {
        return INSTANCE;
    }

    /**
     * Runs on an io thread; progress, the end and errors reach the subscriber on the main thread.
     */
    public Flowable<RxFFmpegSubscriber.Progress> runCommandRxJava(String[] command) {
        return Flowable.<RxFFmpegSubscriber.Progress>create(emitter -> {
            long start = System.currentTimeMillis();
            String input = null;
            for (int i = 0; command != null && i < command.length - 1; i++) {
                if ("-i".equals(command[i])) {
                    input = command[i + 1];
                    break;
                }
            }
            if (input == null || command.length < 4) {
                emitter.onError(new IllegalArgumentException("no input or output in the command"));
                return;
            }
            File in = new File(input);
            File out = new File(command[command.length - 1]);
            if (!in.isFile()) {
                emitter.onError(new FileNotFoundException(input + ": No such file or directory"));
                return;
            }
            if (out.getParentFile() != null) {
                out.getParentFile().mkdirs();
            }
            long total = in.length();
            long done = 0;
            int reported = -1;
            byte[] buffer = new byte[64 * 1024];
            try (InputStream is = new FileInputStream(in); OutputStream os = new FileOutputStream(out)) {
                int n;
                while ((n = is.read(buffer)) > 0) {
                    if (emitter.isCancelled()) {
                        return;
                    }
                    os.write(buffer, 0, n);
                    done += n;
                    // Progress here is the share of bytes copied, for example 131072 of 262144
                    // bytes gives 50, and an empty input gives 100 at once; RxFFmpeg reports
                    // ffmpeg's own progress through the media.
                    int percent = total == 0 ? 100 : (int) (done * 100 / total);
                    if (percent != reported) {
                        reported = percent;
                        emitter.onNext(new RxFFmpegSubscriber.Progress(percent, System.currentTimeMillis() - start));
                    }
                }
            }
            if (reported != 100) {
                emitter.onNext(new RxFFmpegSubscriber.Progress(100, System.currentTimeMillis() - start));
            }
            emitter.onComplete();
        }, BackpressureStrategy.BUFFER)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
