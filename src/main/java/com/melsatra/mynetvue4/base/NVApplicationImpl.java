/*
 * Intermediate Application layer that only passes onCreate through to its parent.
 */
package com.melsatra.mynetvue4.base;

public class NVApplicationImpl extends NVApplicationBase {

    @Override
    public void onCreate() {
        super.onCreate();
    }

}
