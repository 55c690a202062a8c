package com.melsatra.mynetvue4.utils;

import rx.Subscription;

public class RxJavaUtils {

    private RxJavaUtils() {
    }

    /**
     * Unsubscribes when the subscription exists and is still active; null is ignored.
     */
    public static void unsubscribe(Subscription subscription) {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }
}
