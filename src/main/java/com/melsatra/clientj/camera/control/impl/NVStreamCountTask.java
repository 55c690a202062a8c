/*
 * Periodically reports stream throughput by marking up to three NVStreamCounter instances on a
 * java.util.Timer and passing their combined text to a callback. start creates the enabled
 * counters and the timer, other code feeds the public counter fields through plus, and stop
 * cancels the timer.
 */
package com.melsatra.clientj.camera.control.impl;

import com.google.common.base.Throwables;
import com.melsatra.clientj.camera.control.NVCameraControlCallbackInterf;
import com.melsatra.clientj.camera.control.NVStreamCounterInterf;
import com.melsatra.clientj.camera.control.NVStreamCounterInterf.NVStreamCounterResultFormat;

import java.util.Timer;
import java.util.TimerTask;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class NVStreamCountTask {
    private static final Logger                 LOG  = LoggerFactory.getLogger(NVStreamCountTask.class.getSimpleName());
    /**
     * Public so stream code can feed byte counts into them; each stays null until a start call
     * with its flag set creates it.
     */
    public NVStreamCounterInterf                    totalCounter;
    public NVStreamCounterInterf                    videoCounter;
    public NVStreamCounterInterf                    audioCounter;
    private Timer                               timer;
    private NVCameraControlCallbackInterf callback;

    public NVStreamCountTask(NVCameraControlCallbackInterf callback) {
        this.callback = callback;
    }

    public void start(int periodsInSeconds, final NVStreamCounterResultFormat format, boolean counterTotal, boolean counterVideo, boolean counterAudio) {
        // Cancelling any previous timer first keeps a second start from running two report loops.
        if(null != timer) {
            timer.cancel();
            timer = null;
        }

        if(counterTotal) totalCounter = new NVStreamCounter("T");
        if(counterVideo) videoCounter = new NVStreamCounter("V");
        if(counterAudio) audioCounter = new NVStreamCounter("A");

        // A non-positive period creates the counters but schedules no reports; otherwise the
        // period is both the first delay and the repeat interval, e.g. 5 gives reports at 5000 ms,
        // 10000 ms and so on.
        if(periodsInSeconds > 0) {
            timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // Catching every exception keeps it from ending the Timer thread, which would
                    // stop all later reports.
                    try {
                        // With no callback, nothing is marked or reported.
                        if(null != callback) {
                            // Results are appended in the order video, audio, then total.
                            final StringBuilder builder = new StringBuilder();
                            if (null != videoCounter) {
                                videoCounter.mark();
                                builder.append(videoCounter.getResult(format));
                            }
                            if (null != audioCounter) {
                                audioCounter.mark();
                                builder.append(audioCounter.getResult(format));
                            }
                            if (null != totalCounter) {
                                totalCounter.mark();
                                builder.append(totalCounter.getResult(format));
                            }
                            callback.onCounterAvaliable(builder.toString());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        LOG.warn(Throwables.getStackTraceAsString(e));
                    }
                }
            }, periodsInSeconds*1000, periodsInSeconds*1000);
        }
    }

    public void stop() {
        if(null != timer) {
            timer.cancel();
            timer = null;
        }
    }
}
