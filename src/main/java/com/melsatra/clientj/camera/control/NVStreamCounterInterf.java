package com.melsatra.clientj.camera.control;

/**
 * Counts stream bytes; mark() closes a period.
 */
public interface NVStreamCounterInterf {

    enum NVStreamCounterResultFormat {
        /** Rate of the last period only. */
        PERIOD_RATE,
        /** Rate since the first counted byte. */
        TOTAL_RATE
    }

    void plus(long count);

    void mark();

    String getResult(NVStreamCounterResultFormat format);
}
