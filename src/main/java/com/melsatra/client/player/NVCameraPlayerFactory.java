/*
 * Returns a new NVCameraPlayerImpl for the given context on every call, typed as
 * NVCameraPlayerInterf.
 */
package com.melsatra.client.player;

import android.content.Context;

public class NVCameraPlayerFactory {
    public static NVCameraPlayerInterf getPlayer(Context context) {
        return new NVCameraPlayerImpl(context);
    }
}
