package com.melsatra.mynetvue4.callback;

/**
 * Told when a pull-to-refresh load ends, so the caller can close the refresh header.
 */
public interface OnPtrRefreshCompleteListener {

    void onComplete();

    void onFailed();
}
