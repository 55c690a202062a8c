/*
 * Base Application class whose favorites hooks report that device nodes are not sorted by a
 * favorite list and that the list is null.
 */
package com.melsatra.mynetvue4.base;

import android.app.Application;

import java.util.List;

public class NVApplicationBase extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
    }

    public static boolean canDeviceNodeSortByFavoriteList() {
        return false;
    }

    public static List<String> getFavoriteDeviceList() {
        return null;
    }

}
