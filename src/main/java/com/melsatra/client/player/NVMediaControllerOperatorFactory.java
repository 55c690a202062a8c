/*
 * Builds a media controller operator as an NVCameraPlayerCallbackOnUIThread created with a null
 * argument.
 */
package com.melsatra.client.player;

public class NVMediaControllerOperatorFactory {
    public static NVMediaControllerOperator create() {
        return new NVCameraPlayerCallbackOnUIThread(null);
    }
}
