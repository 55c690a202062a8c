package com.melsatra.client.sensors.representation;

/**
 * A rotation as a unit quaternion (w, x, y, z); the identity until set.
 */
public class Quaternion {
    private float w = 1f;
    private float x;
    private float y;
    private float z;

    public void set(float w, float x, float y, float z) {
        this.w = w;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public float w() {
        return w;
    }
}
