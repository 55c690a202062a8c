/*
 * Sets up the REST layer once, then hands out one cached manager instance per type constant. init
 * validates its arguments, requires both a UCID and a UDID, initialises NVRestFactory with the key
 * manager and both IDs, and can also load native libraries. The account and history managers take
 * NVRestFactory's rest client when they are created. getManager builds a manager on first request
 * and stores it in a static map, so later calls with the same type return the same object.
 */
package com.melsatra.client.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.melsatra.client.amazon.AmazonClientManager;
import com.melsatra.client.amazon.AmazonClientManagerImpl;
import com.melsatra.client.application.NVAppConfig;
import com.melsatra.client.media.NVNative;
import com.melsatra.client.utils.UdidUtils;
import com.melsatra.clientj.webapi.NVKeyManager;
import com.melsatra.clientj.webapi.NVRestFactory;

import java.util.HashMap;

public class ManagerService {

    public final static int MANAGER_TYPE_ACCOUNT = 1;
    public final static int MANAGER_TYPE_DEVICE = 2;
    public final static int MANAGER_TYPE_HISTORY = 3;
    public final static int MANAGER_TYPE_PAYMENT = 4;
    public final static int MANAGER_TYPE_VIDEOPLAY = 5;
    public final static int MANAGER_TYPE_AMAZONCLIENT = 6;

    private static final String AMAZON_SP_KEY = "amazon_sp_key";

    /**
     * Instances stay in this map for the life of the process, and none are ever removed.
     */
    private static final HashMap<Integer, Object> MANAGERS = new HashMap<>(5);

    ManagerService() {
    }

    public static void init(Context context, NVKeyManager keyManager, boolean loadNativeLibs)
            throws IllegalArgumentException, IllegalStateException {

        if (context == null || keyManager == null) {
            throw new IllegalArgumentException("Arguments(Context, NVKeyManager) cannot be NULL!");
        }

        // Sets a process-wide JSSE property before the REST factory is initialised; with false,
        // JSSE does not send the TLS Server Name Indication extension.
        System.setProperty("jsse.enableSNIExtension", "false");
        final String ucid = NVAppConfig.UCID;
        final String udid = UdidUtils.getUdid(context, NVAppConfig.UDID_FILE_PATH);
        // A missing UCID or UDID stops initialisation before NVRestFactory is touched.
        if (TextUtils.isEmpty(ucid) || TextUtils.isEmpty(udid)) {
            throw new IllegalStateException("UCID or UDID not found, check if you have set metaData named \"ucid\"  in you AndroidManifests.xml!");
        }

        NVRestFactory.init(keyManager, ucid, udid);
        if (loadNativeLibs) {
            NVNative.loadLibs();
        }
    }

    public static <T> T getManager(int type, Context context) {
        // A type with no case in newManager, such as MANAGER_TYPE_VIDEOPLAY, yields null. That
        // null is stored too, so each later call tries creation again. The cast is unchecked, so
        // the caller's T must match the type.
        Object manager = MANAGERS.get(type);
        if (manager == null) {
            manager = newManager(type, context);
            MANAGERS.put(type, manager);
        }
        return (T) manager;
    }

    private static <T> T newManager(int type, Context context) {
        Object manager = null;
        switch (type) {
            case MANAGER_TYPE_ACCOUNT: {
                // The account and history managers fetch the Amazon client through getManager.
                // Whichever is created first builds and caches that client, so both share one
                // instance made from private shared preferences.
                manager = new AccountManagerImpl(NVRestFactory.getRestClient(),
                        ManagerService.<AmazonClientManager>getManager(MANAGER_TYPE_AMAZONCLIENT, context));
                break;
            }
            case MANAGER_TYPE_DEVICE: {
                manager = new DeviceManagerImpl();
                break;
            }
            case MANAGER_TYPE_HISTORY: {
                manager = new HistoryManagerImpl(NVRestFactory.getRestClient(),
                        ManagerService.<AmazonClientManager>getManager(MANAGER_TYPE_AMAZONCLIENT, context));
                break;
            }
            case MANAGER_TYPE_PAYMENT: {
                manager = new PaymentManagerImpl();
                break;
            }
            case MANAGER_TYPE_AMAZONCLIENT: {
                SharedPreferences spUdid = context.getSharedPreferences(AMAZON_SP_KEY, Context.MODE_PRIVATE);
                manager = new AmazonClientManagerImpl(spUdid);
                break;
            }
        }
        return (T) manager;
    }
}
