/*
 * Holds two process-wide atomic flags, one for JPush and one for GCM, which reset sets back to
 * false together.
 */
package com.melsatra.mynetvue4.service.push;

import java.util.concurrent.atomic.AtomicBoolean;

public class PnsStatus {
    public static AtomicBoolean jpushPnsUploaded = new AtomicBoolean(false);
    public static AtomicBoolean gcmPnsUploaded = new AtomicBoolean(false);

    public static void reset() {
        jpushPnsUploaded.set(false);
        gcmPnsUploaded.set(false);
    }
}
