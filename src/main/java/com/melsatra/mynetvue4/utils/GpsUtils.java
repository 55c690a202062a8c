/*
 * Reads whether the GPS location provider is enabled and opens the system location-settings
 * screen; a null context yields false and a null activity does nothing.
 */
package com.melsatra.mynetvue4.utils;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;

import com.melsatra.mynetvue4.base.BaseActivity;

public class GpsUtils {
    private GpsUtils() {}

    public static boolean getGpsState(Context context) {
        if (context == null) return false;

        LocationManager service     = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean isGPSEnabled        = service.isProviderEnabled(LocationManager.GPS_PROVIDER);

        return isGPSEnabled;
    }

    public static void startGps(BaseActivity activity) {
        if (activity == null) return;

        // This only opens settings, so callers must call getGpsState again afterwards to learn the
        // new state.
        Intent locationIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        activity.startActivity(locationIntent);
    }
}
