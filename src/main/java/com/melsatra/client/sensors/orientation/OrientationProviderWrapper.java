package com.melsatra.client.sensors.orientation;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

/**
 * Picks the orientation provider this device can feed.
 */
public class OrientationProviderWrapper {
    private final Context context;

    public OrientationProviderWrapper(Context context) {
        this.context = context;
    }

    /**
     * @return a provider, or null when the device has no rotation vector sensor
     */
    public OrientationProvider getOrientationProvider() {
        SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        if (sensorManager == null) {
            return null;
        }
        Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR);
        return sensor == null ? null : new OrientationProvider(sensorManager, sensor);
    }
}
