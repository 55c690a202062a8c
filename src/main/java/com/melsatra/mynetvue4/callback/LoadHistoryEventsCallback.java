/*
 * Callback reporting whether loading history events succeeded or failed.
 */
package com.melsatra.mynetvue4.callback;

public interface LoadHistoryEventsCallback {
    void onLoadSuccess();

    void onLoadFail(Exception e);
}
