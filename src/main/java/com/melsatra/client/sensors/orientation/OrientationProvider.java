package com.melsatra.client.sensors.orientation;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.melsatra.client.sensors.representation.Quaternion;

/**
 * The device orientation from the rotation vector sensor, which fuses accelerometer, gyroscope and
 * magnetometer. Read from any thread between start() and stop().
 */
public class OrientationProvider implements SensorEventListener {
    private final SensorManager sensorManager;
    private final Sensor rotationSensor;
    /** Latest rotation vector (x, y, z[, w, ...]); the identity before the first event. */
    private float[] rotationVector = {0f, 0f, 0f, 1f};
    private final float[] quaternion = new float[4];
    private final float[] rotationMatrix = new float[9];

    OrientationProvider(SensorManager sensorManager, Sensor rotationSensor) {
        this.sensorManager = sensorManager;
        this.rotationSensor = rotationSensor;
    }

    public void start() {
        sensorManager.registerListener(this, rotationSensor, SensorManager.SENSOR_DELAY_GAME);
    }

    public void stop() {
        sensorManager.unregisterListener(this);
    }

    @Override
    public synchronized void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_ROTATION_VECTOR) {
            rotationVector = event.values.clone();
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    /**
     * Copies the current orientation into out.
     */
    public synchronized void getQuaternion(Quaternion out) {
        SensorManager.getQuaternionFromVector(quaternion, rotationVector);
        out.set(quaternion[0], quaternion[1], quaternion[2], quaternion[3]);
    }

    /**
     * Writes azimuth, pitch and roll in radians to angles[0..2].
     */
    public synchronized void getEulerAngles(float[] angles) {
        SensorManager.getRotationMatrixFromVector(rotationMatrix, rotationVector);
        SensorManager.getOrientation(rotationMatrix, angles);
    }
}
