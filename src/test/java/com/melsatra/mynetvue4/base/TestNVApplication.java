package com.melsatra.mynetvue4.base;

import android.preference.PreferenceManager;

import com.melsatra.mynetvue4.StandIns;

/**
 * The app's own Application, started as Robolectric starts it, with one step in front: the stand-in
 * servers run on loopback and the app's test-server settings point at them before NVApplication reads them.
 */
public class TestNVApplication extends NVApplication {
    @Override
    public void onCreate() {
        String url = StandIns.get().webUrl();
        PreferenceManager.getDefaultSharedPreferences(this).edit()
                .putBoolean("nvbd_enable_test_server", true)
                .putString("test_server_central_url", url)
                .putString("test_server_local_url", url)
                .commit();
        super.onCreate();
    }
}
