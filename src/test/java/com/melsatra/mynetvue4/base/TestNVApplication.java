package com.melsatra.mynetvue4.base;

import android.content.ContentProvider;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.graphics.Bitmap;
import android.preference.PreferenceManager;

import com.melsatra.client.api.ManagerService;
import com.melsatra.mynetvue4.StandIns;

import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.util.Map;

/**
 * The app's own Application, started as Robolectric starts it, with one step in front: the stand-in
 * servers run on loopback and the app's test-server settings point at them before NVApplication reads them.
 */
public class TestNVApplication extends NVApplication {
    @Override
    public void onCreate() {
        forgetManagersOfEarlierTests();
        // Robolectric's native graphics must set up its java.nio JNI constants on the main thread: set up first by
        // a picture decode on a background thread, they are not found there and the JVM aborts
        Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888).copyPixelsToBuffer(ByteBuffer.allocate(4));
        startContentProviders();
        String url = StandIns.get().webUrl();
        PreferenceManager.getDefaultSharedPreferences(this).edit()
                .putBoolean("nvbd_enable_test_server", true)
                .putString("test_server_central_url", url)
                .putString("test_server_local_url", url)
                .commit();
        super.onCreate();
    }

    /** Android creates the manifest's content providers before Application.onCreate; Robolectric does not. */
    @SuppressWarnings("unchecked")
    private void startContentProviders() {
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_PROVIDERS);
            for (ProviderInfo provider : info.providers) {
                Robolectric.buildContentProvider((Class<ContentProvider>) Class.forName(provider.name)).create(provider.authority);
            }
        } catch (ReflectiveOperationException | PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Each test starts a new Application in the same JVM, as no device would: static state of an earlier
     * test's Application is dropped, as a new process starts without it: ManagerService's managers hold
     * that Application's key manager.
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
