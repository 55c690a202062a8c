package com.melsatra.mynetvue4.utils;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

public class FirebaseLogUtils {
    private FirebaseLogUtils() {}

    /**
     * Logs an analytics event carrying item details.
     * @param context used to obtain the analytics instance; nothing is logged if null
     * @param event  the event ID
     * @param itemId a product-specific identifier of this item
     * @param itemName a readable name of this item
     * @param contentType a classification scheme imposed by your application, such as "camera"
     */
    public static void logEventClick(Context context, String event, String itemId, String itemName, String contentType) {
        if (context != null) {
            // A new bundle is built on each call. Null item fields are stored as null values
            // rather than left out, and the event name is passed on as given.
            FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
            Bundle bundle = new Bundle();
            bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, itemName);
            bundle.putString(FirebaseAnalytics.Param.ITEM_ID, itemId);
            bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, contentType);
            mFirebaseAnalytics.logEvent(event, bundle);
        }
    }
}
