/*
 * Checks the phone's call state and SIM readiness through TelephonyManager. A null context is
 * treated as busy for the call check but as disabled for the SIM check.
 */
package com.melsatra.mynetvue4.utils;

import android.content.Context;
import android.telephony.TelephonyManager;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TelephonyUtils {
    private static final Logger LOG = LoggerFactory.getLogger(TelephonyUtils.class.getSimpleName());

    private TelephonyUtils(){}

    /**
     * Any state other than idle, whether ringing or off-hook, counts as busy.
     */
    public static boolean isTelephoneBusy(Context context) {
        if(context == null) {
            LOG.error("context null!");
            return true;
        }
        TelephonyManager telephony = (TelephonyManager) context.getSystemService( Context.TELEPHONY_SERVICE);
        return telephony.getCallState() != TelephonyManager.CALL_STATE_IDLE;
    }

    public static boolean isTelephoneEnabled(Context context) {
        if (context == null) {
            LOG.error("context null!");
            return false;
        }

        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Only SIM_STATE_READY counts; a missing telephony service also gives false.
        return (telephony != null) && (telephony.getSimState() == TelephonyManager.SIM_STATE_READY);
    }

}
