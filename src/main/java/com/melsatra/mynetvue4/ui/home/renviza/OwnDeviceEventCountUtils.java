package com.melsatra.mynetvue4.ui.home.renviza;

import android.content.Context;
import android.content.SharedPreferences;

import com.melsatra.clientj.webapi.NVRestFactory;
import com.renviza.android.common.webapi.pojo.user.NVUserCredential;

public class OwnDeviceEventCountUtils {
    private final static String NEW_RING_PRE_KEY = "ring:";
    private final static String NEW_MOTION_PRE_KEY = "motion:";
    private final static String PREFERENCES_NAME = "pushCount";
    private final static byte[] LOCK_OBJ = new byte[0];

    public static SharedPreferences getSharePreferences(Context context) {
        final NVUserCredential userCredential = NVRestFactory.getKeyManager().getUserCredential();
        if (context == null || userCredential == null) {
            return null;
        }

        return context.getSharedPreferences(PREFERENCES_NAME + userCredential.userID, Context.MODE_PRIVATE);
    }

    private static String getRingKey(long deviceID) {
        return NEW_RING_PRE_KEY + deviceID;
    }

    private static String getMotionKey(long deviceID) {
        return NEW_MOTION_PRE_KEY + deviceID;
    }

    public static boolean isRingKey(String key) {
        return key.startsWith(NEW_RING_PRE_KEY) ? true : false;
    }

    public static boolean isMotionKey(String key) {
        return key.startsWith(NEW_MOTION_PRE_KEY) ? true : false;
    }

    public static int getNewRingCount(SharedPreferences sharedPreferences, long deviceID) {
        synchronized (LOCK_OBJ) {
            return deviceID > 0 ? sharedPreferences.getInt(getRingKey(deviceID), 0) : 0;
        }
    }

    public static int getNewMotionCount(SharedPreferences sharedPreferences, long deviceID) {
        synchronized (LOCK_OBJ) {
            return deviceID > 0 ? sharedPreferences.getInt(getMotionKey(deviceID), 0) : 0;
        }
    }

    public static void addNewMotionCount(Context context, long deviceID) {
        if (deviceID == 0) {
            return;
        }
        addNewMotionCount(getSharePreferences(context), deviceID);
    }

    public static void addNewMotionCount(SharedPreferences sharedPreferences, long deviceID) {
        if (deviceID == 0 || sharedPreferences == null) {
            return;
        }

        synchronized (LOCK_OBJ) {
            int motionCount = getNewMotionCount(sharedPreferences, deviceID);
            sharedPreferences.edit().putInt(getMotionKey(deviceID), motionCount + 1)
                    .apply();
        }
    }


    public static void addNewRingCount(Context context, long deviceID) {
        addNewRingCount(getSharePreferences(context), deviceID);
    }

    public static void addNewRingCount(SharedPreferences sharedPreferences, long deviceID) {
        if (deviceID == 0 || sharedPreferences == null) {
            return;
        }

        synchronized (LOCK_OBJ) {
            int ringCount = getNewRingCount(sharedPreferences, deviceID);
            sharedPreferences.edit()
                    .putInt(getRingKey(deviceID), ringCount + 1)
                    .apply();
        }
    }

    public static void clearCount(SharedPreferences sharedPreferences, long deviceID) {
        synchronized (LOCK_OBJ) {
            sharedPreferences.edit()
                    .putInt(getMotionKey(deviceID), 0)
                    .putInt(getRingKey(deviceID), 0)
                    .apply();
        }
    }
}
