package cn.jpush.android.api;

import android.content.Context;

import java.security.SecureRandom;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Stand-in for the JPush SDK's entry point. No push server is reachable here: init makes a
 * registration id of its own and keeps it for the process, and push counts as started from init
 * until the process ends.
 */
public class JPushInterface {
    private static final Logger LOG = LoggerFactory.getLogger(JPushInterface.class.getSimpleName());
    private static final SecureRandom RANDOM = new SecureRandom();

    private static String registrationId;
    private static boolean started;
    private static boolean debugMode;

    private JPushInterface() {
    }

    public static synchronized void setDebugMode(boolean enable) {
        debugMode = enable;
    }

    public static synchronized void init(Context context) {
        if (registrationId == null) {
            StringBuilder id = new StringBuilder();
            for (int i = 0; i < 9; i++) {
                id.append(String.format("%02x", RANDOM.nextInt(256)));
            }
            registrationId = id.toString();
        }
        started = true;
    }

    /**
     * Empty until init has run.
     */
    public static synchronized String getRegistrationID(Context context) {
        return registrationId == null ? "" : registrationId;
    }

    /**
     * Always false: there is no push server to be connected to.
     */
    public static boolean getConnectionState(Context context) {
        return false;
    }

    public static synchronized boolean isPushStopped(Context context) {
        return !started;
    }

    /**
     * Restarts push only once init has run.
     */
    public static synchronized void resumePush(Context context) {
        if (registrationId != null) {
            started = true;
        }
    }

    public static synchronized void onPause(Context context) {
        if (debugMode) {
            LOG.debug("pause {}", context);
        }
    }

    public static synchronized void onResume(Context context) {
        if (debugMode) {
            LOG.debug("resume {}", context);
        }
    }
}
