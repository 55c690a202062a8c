/*
 * Counts bytes of a stream and turns them into rates: plus adds to a running total, and each mark
 * records the bytes added and milliseconds elapsed since the previous mark, which getResult
 * formats as KB/s.
 */
package com.melsatra.clientj.camera.control.impl;

import com.melsatra.clientj.camera.control.NVStreamCounterInterf;

import java.util.Calendar;

public class NVStreamCounter implements NVStreamCounterInterf {
    private long lastTime   = 0;
    /**
     * -1 means no data yet; plus sets it when the running total is still zero.
     */
    private long startTime   = -1;
    private long totalCount = 0;
    private long lastCount = 0;

    private long period    = 0;
    private long count     = 0;
    private String name;

    public NVStreamCounter(String name) {
        this.name = name;
    }

    @Override
    public void plus(long count) {
        // The start time is taken while the running total is zero or below, so calls with 0 keep
        // moving it until real data arrives.
        if(totalCount <= 0) {
            startTime = System.currentTimeMillis();
        }
        totalCount += count;
    }

    @Override
    public void mark() {
        // On the first mark, lastTime is 0, so the period is measured from startTime instead.
        period = System.currentTimeMillis() - (lastTime == 0 ? startTime : lastTime);
        lastTime = System.currentTimeMillis();
        // Count is the data added since the previous mark; lastCount keeps the total as of this
        // mark.
        count = totalCount - lastCount;
        lastCount = totalCount;
    }

    public boolean isStarted() {
        return (startTime >= 0);
    }

    public long getPreviousPeriod() {
        return period;
    }

    public long getPreviousCount() {
        return count;
    }

    public long getTotalPeriod() {
        return lastTime - startTime;
    }

    public long getTotalCount() {
        // Returns the total as of the last mark, not the live total.
        return lastCount;
    }

    @Override
    public String getResult(NVStreamCounterResultFormat format) {
        switch (format) {
            // Bytes per millisecond divided by 1.024 gives KB/s, e.g. 10240 bytes over 1000 ms
            // prints 10.00; with a period of 0 the double division gives Infinity or NaN instead
            // of throwing.
            case PERIOD_RATE: return String.format("\t%s: %.2f KB/s ", name, (count/1.024/period));
            case TOTAL_RATE: return String.format("\t%s: %.2f KB/s ", name, (lastCount/1.024/(lastTime - startTime)));
            default:
                return String.format("%s Counter at: %s\n -Last , Period(ms): %d, Count: %d, Rate(KB/s): %.2f\n -Total, Period(ms): %d, Count: %d, Rate(KB/s): %.2f\n"
                    , name ,Calendar.getInstance().getTime().toGMTString()
                    , period , count , (count/1.024/period)
                    , lastTime - startTime , lastCount, (lastCount/1.024/(lastTime - startTime)));
        }
    }
}
