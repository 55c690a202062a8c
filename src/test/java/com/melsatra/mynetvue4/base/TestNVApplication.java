package com.melsatra.mynetvue4.base;

import android.preference.PreferenceManager;

import com.melsatra.client.api.ManagerService;
import com.melsatra.mynetvue4.StandIns;

import java.lang.reflect.Field;
import java.util.Map;

/**
 * The app's own Application, started as Robolectric starts it, with one step in front: the stand-in
 * servers run on loopback and the app's test-server settings point at them before NVApplication reads them.
 */
public class TestNVApplication extends NVApplication {
    @Override
    public void onCreate() {
        forgetManagersOfEarlierTests();
        String url = StandIns.get().webUrl();
        PreferenceManager.getDefaultSharedPreferences(this).edit()
                .putBoolean("nvbd_enable_test_server", true)
                .putString("test_server_central_url", url)
                .putString("test_server_local_url", url)
                .commit();
        super.onCreate();
    }

    /**
     * Each test starts a new Application in the same JVM, as no device would; ManagerService's static
     * managers would otherwise keep the key manager of an earlier test's Application.
     */
    private static void forgetManagersOfEarlierTests() {
        try {
            Field managers = ManagerService.class.getDeclaredField("MANAGERS");
            managers.setAccessible(true);
            ((Map<?, ?>) managers.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
