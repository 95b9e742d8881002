package com.ValviBex.Govinda.Utility.ShakeDetector;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Accelerometer listener that reports shakes. A shake is an acceleration of more than 2.7 g;
 * readings within 500 ms of the last shake belong to it and are not counted again, and the count
 * starts over when more than 3 s pass between shakes. Times come from SensorEvent.timestamp (ns).
 */
public class ShakeDetector implements SensorEventListener {

    public interface OnShakeListener {
        void onShake(int count);
    }

    private static final float SHAKE_THRESHOLD_GRAVITY = 2.7f;
    private static final long SHAKE_SLOP_TIME_MS = 500;
    private static final long SHAKE_COUNT_RESET_TIME_MS = 3000;

    private OnShakeListener mListener;
    private long mShakeTimestamp;
    private int mShakeCount;

    public void setOnShakeListener(OnShakeListener listener) {
        mListener = listener;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // With no listener, readings are dropped and the count does not advance.
        if (mListener == null) {
            return;
        }
        // values are in m/s²; dividing by gravity gives g.
        float gX = event.values[0] / SensorManager.GRAVITY_EARTH;
        float gY = event.values[1] / SensorManager.GRAVITY_EARTH;
        float gZ = event.values[2] / SensorManager.GRAVITY_EARTH;
        // At rest the magnitude is about 1 g (gravity only).
        double gForce = Math.sqrt(gX * gX + gY * gY + gZ * gZ);
        if (gForce <= SHAKE_THRESHOLD_GRAVITY) {
            return;
        }

        // Nanoseconds to milliseconds.
        long now = event.timestamp / 1000000L;
        // The first shake has no previous time to compare with.
        if (mShakeCount > 0) {
            // E.g. shakes at 0 ms, 300 ms (ignored) and 800 ms give counts 1 and 2. A shake at
            // 4000 ms starts over at 1.
            if (now - mShakeTimestamp < SHAKE_SLOP_TIME_MS) {
                return;
            }
            if (now - mShakeTimestamp > SHAKE_COUNT_RESET_TIME_MS) {
                mShakeCount = 0;
            }
        }
        mShakeTimestamp = now;
        mShakeCount++;
        mListener.onShake(mShakeCount);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
