/*
 * Runnable that wraps one task and its argument for ThreadPoolUtils.execCountDownTasks, which
 * shares the two latches across every handler of a batch. The handler optionally waits on the
 * start latch, runs the task with its argument and index, then always counts down the done latch
 * so the caller's wait can finish.
 */
package com.melsatra.client.thread;

import com.google.common.base.Throwables;

import java.util.concurrent.CountDownLatch;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

class CountDownTaskHandler<T> implements Runnable {
    private final static Logger LOGGER = LoggerFactory.getLogger(CountDownTaskHandler.class.getSimpleName());

    private final CountDownTask<T>  task;
    private final T                 taskArg;
    private final CountDownLatch    startSignal;
    private final CountDownLatch    doneSignal;
    private final int               taskIdx;

    CountDownTaskHandler(CountDownTask<T> task, T taskArg, int taskIdx, CountDownLatch startSignal, CountDownLatch doneSignal) {
        this.task        = task;
        this.taskArg     = taskArg;
        this.startSignal = startSignal;
        this.doneSignal  = doneSignal;
        this.taskIdx     = taskIdx;
    }

    @Override
    public void run() {
        try {
            // A null start latch means the task runs as soon as a pool thread picks it up.
            if (startSignal != null) {
                startSignal.await();
            }
            if (task != null) {
                task.doCountDownWork(this.taskArg, this.taskIdx);
            }
        } catch (InterruptedException e1) {
            LOGGER.error(Throwables.getStackTraceAsString(e1));
        } finally {
            try {
                if (doneSignal != null) {
                    doneSignal.countDown();
                }
            } catch (Exception e2) {
                LOGGER.error(Throwables.getStackTraceAsString(e2));
            }
        }
    }
}
