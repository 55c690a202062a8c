/*
 * Keeps small push-related state in shared preferences and checks process state. The push bind
 * flag lives in the default preferences as the string "ok" or "not", while the push user
 * credentials go to the private "nvconf" file returned by getConfigSP. isProessRunning asks the
 * ActivityManager for running app processes and matches them by exact name.
 */
package com.melsatra.mynetvue4.service.push;

import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.melsatra.clientj.webapi.NVRestFactory;

import java.util.List;

public class PushUtils {
    private static final String CONFIG_FILE = "nvconf";

    private static final String KEY_PNS_USER = "pns_user";
    private static final String KEY_PNS_PWD = "pns_pwd";

    /**
     * A missing key falls back to "not", so a device that never called setJpushBind reads as
     * unbound; the comparison ignores case.
     */
    public static boolean jpushIsBind(Context ctx) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(ctx);
        String set = sp.getString("jpush_bind_flag", "not");
        return "ok".equalsIgnoreCase(set);
    }

    public static void setJpushBind(Context ctx, boolean bind) {
        String set = bind ? "ok" : "not";
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(ctx);
        sp.edit()
                .putString("jpush_bind_flag", set)
                .commit();
    }

    /**
     * True when any running process name equals proessName exactly, case included.
     */
    public static boolean isProessRunning(Context context, String proessName) {
        boolean isRunning = false;
        ActivityManager am = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> lists = am.getRunningAppProcesses();
        for(ActivityManager.RunningAppProcessInfo info : lists){
            if(info.processName.equals(proessName)){
                isRunning = true;
            }
        }
        return isRunning;
    }

    /**
     * Copies the user name and hashed password of the current credential into "nvconf". With no
     * key manager or no credential it writes nothing and leaves earlier values in place; commit
     * writes synchronously.
     */
    public static void savePNSUser(Context ctx) {
        if (null == NVRestFactory.getKeyManager() || null == NVRestFactory.getKeyManager().getUserCredential()) {
            return;
        }
        SharedPreferences sp = getConfigSP(ctx);
        sp.edit()
            .putString(KEY_PNS_USER, NVRestFactory.getKeyManager().getUserCredential().getUserName())
            .putString(KEY_PNS_PWD, NVRestFactory.getKeyManager().getUserCredential().getHashPassword())
            .commit();
    }

    public static SharedPreferences getConfigSP(Context ctx) {
        return ctx.getSharedPreferences(CONFIG_FILE, Context.MODE_PRIVATE);
    }
}
