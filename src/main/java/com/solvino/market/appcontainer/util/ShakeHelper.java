/*
 * Turns accelerometer readings into shake events: each reading is compared with the one before,
 * and a large enough change of the acceleration vector calls the listener. The owner must forward
 * its onResume and onPause; without a sensor manager or accelerometer nothing registers and no
 * shake is ever reported.
 */
package com.solvino.market.appcontainer.util;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Reports a shake of the device: an acceleration change above the threshold between two
 * accelerometer readings, at most once a second. Listens only between onResume and onPause.
 */
public class ShakeHelper implements SensorEventListener {

    public interface OnDeviceShakeListener {
        void onShake();
    }

    /**
     * Change of acceleration, in m/s², that counts as a shake.
     */
    private static final float SHAKE_THRESHOLD = 15f;
    /**
     * Minimum wall-clock time between two reported shakes.
     */
    private static final long MIN_INTERVAL_MS = 1000;

    private final SensorManager mSensorManager;
    private final Sensor mAccelerometer;
    private OnDeviceShakeListener mListener;
    /**
     * False until the first reading after registering, so a reading from before a pause is never
     * compared with a new one.
     */
    private boolean mHasLast = false;
    private float mLastX, mLastY, mLastZ;
    private long mLastShakeTime = 0;

    public ShakeHelper(Activity activity) {
        mSensorManager = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
        // Null on devices without an accelerometer.
        mAccelerometer = mSensorManager == null ? null : mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
    }

    public void setOnShakeListener(OnDeviceShakeListener listener) {
        this.mListener = listener;
    }

    public void onResume() {
        if (mSensorManager != null && mAccelerometer != null) {
            mHasLast = false;
            // SENSOR_DELAY_GAME gives frequent readings, so deltas are between closely spaced
            // samples.
            mSensorManager.registerListener(this, mAccelerometer, SensorManager.SENSOR_DELAY_GAME);
        }
    }

    public void onPause() {
        if (mSensorManager != null) {
            mSensorManager.unregisterListener(this);
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float x = event.values[0];
        float y = event.values[1];
        float z = event.values[2];
        if (mHasLast) {
            float dx = x - mLastX;
            float dy = y - mLastY;
            float dz = z - mLastZ;
            // Length of the change vector: dx 12, dy 9, dz 0 gives exactly 15, which is not above
            // the threshold; dx 12, dy 10 gives about 15.6 and counts.
            double delta = Math.sqrt(dx * dx + dy * dy + dz * dz);
            long now = System.currentTimeMillis();
            if (delta > SHAKE_THRESHOLD && now - mLastShakeTime > MIN_INTERVAL_MS) {
                // The time is taken even with no listener set, so the one-second gap still
                // applies.
                mLastShakeTime = now;
                if (mListener != null) {
                    mListener.onShake();
                }
            }
        }
        // Stored after every reading, shake or not, so each delta covers only two consecutive
        // readings.
        mLastX = x;
        mLastY = y;
        mLastZ = z;
        mHasLast = true;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
