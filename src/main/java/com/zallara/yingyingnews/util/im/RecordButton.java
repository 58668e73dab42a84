/*
 * Records AMR voice from the microphone to a cache file while the button is held. A press starts
 * the MediaRecorder. Lifting the finger anywhere but above the top edge stops it and reports the
 * file and its whole seconds to the listener. Lifting above the top edge, or a cancelled gesture,
 * stops it and deletes the file. recorder stays null when recording fails to start, so a later
 * release only resets the label.
 */
package com.zallara.yingyingnews.util.im;

import android.content.Context;
import android.media.MediaRecorder;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;

import java.io.File;
import java.io.IOException;

/**
 * Hold to record a voice message, release to send it. Sliding the finger up out of the button
 * cancels. A recording shorter than one second is dropped; a finished one is reported with its
 * file and its length in seconds.
 */
public class RecordButton extends AppCompatButton {
    private static final int MIN_SECONDS = 1;

    private OnFinishedRecordListener finishedListener;
    private MediaRecorder recorder;
    private String mFile;
    private long startTime;

    public RecordButton(Context context) {
        super(context);
    }

    public RecordButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecordButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnFinishedRecordListener(OnFinishedRecordListener listener) {
        finishedListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true on press keeps the following move and up events coming to this button.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                setText("松开 结束");
                startRecording();
                return true;
            case MotionEvent.ACTION_UP:
                setText("按住 说话");
                // getY is relative to the button, so a negative value means the finger was lifted
                // above its top edge.
                if (event.getY() < 0) {
                    cancelRecord();
                } else {
                    finishRecord();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                setText("按住 说话");
                cancelRecord();
                return true;
        }
        return super.onTouchEvent(event);
    }

    private void startRecording() {
        // The external cache can be unavailable, so the internal cache is the fallback. The
        // timestamp gives each recording its own file name.
        File dir = getContext().getExternalCacheDir() != null ? getContext().getExternalCacheDir() : getContext().getCacheDir();
        mFile = new File(dir, "voice_" + System.currentTimeMillis() + ".amr").getAbsolutePath();
        recorder = new MediaRecorder();
        try {
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setOutputFile(mFile);
            recorder.prepare();
            recorder.start();
            startTime = System.currentTimeMillis();
        } catch (IOException | RuntimeException e) {
            recorder.release();
            recorder = null;
            Toast.makeText(getContext(), "录音失败", Toast.LENGTH_SHORT).show();
        }
    }

    private void stopRecording() {
        if (recorder == null) {
            return;
        }
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            // stop throws when nothing was recorded yet.
        }
        recorder.release();
        recorder = null;
    }

    private void finishRecord() {
        if (recorder == null) {
            return;
        }
        stopRecording();
        // Whole seconds by integer division: 1999 ms gives 1 and is kept, while 999 ms gives 0 and
        // the file is deleted.
        int seconds = (int) ((System.currentTimeMillis() - startTime) / 1000);
        if (seconds < MIN_SECONDS) {
            Toast.makeText(getContext(), "时间太短", Toast.LENGTH_SHORT).show();
            new File(mFile).delete();
            return;
        }
        if (finishedListener != null) {
            finishedListener.onFinishedRecord(mFile, seconds);
        }
    }

    /**
     * Deletes whatever file the last start assigned, even when the recorder never started.
     */
    private void cancelRecord() {
        stopRecording();
        if (mFile != null) {
            new File(mFile).delete();
        }
    }

    public interface OnFinishedRecordListener {
        void onFinishedRecord(String audioPath, int time);
    }
}
