/*
 * Creates short-lived fixed-size thread pools and runs a batch of generated tasks, one per list
 * element, waiting until every task has finished. execCountDownTasks builds a pool, asks the
 * generator for a task per index, wraps each in a CountDownTaskHandler sharing one done latch (and
 * optionally a start latch), then waits on the done latch. It calls beforeAllTasksBegin before
 * submitting and afterAllTasksDone after all tasks finish, and shuts the pool down and releases
 * the optional lock on every exit path.
 */
package com.melsatra.client.thread;

import com.google.common.base.Throwables;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ThreadPoolUtils {
    /**
     * Grace period shutdown() gives queued and running tasks before it interrupts them.
     */
    private static final int WAIT_TIME = 250; // ms

    private final static Logger LOGGER = LoggerFactory.getLogger(ThreadPoolUtils.class.getSimpleName());

    /**
     * One more thread than cores, e.g. 4 cores gives 5 threads; every call builds a new pool that
     * the caller must shut down.
     */
    public static synchronized ExecutorService create() {
        final int size = Runtime.getRuntime().availableProcessors() + 1;
        return buildExecutor(size);
    }

    public static void shutdown(ExecutorService executor) {
        if (executor == null) {
            return;
        }
        executor.shutdown();
        try {
            // Tasks still running after 250 ms are interrupted by shutdownNow.
            if (!executor.awaitTermination(WAIT_TIME, TimeUnit.MILLISECONDS)) {
                executor.shutdownNow();
            }
        } catch (InterruptedException e) {
            executor.shutdownNow();
            // Restores the interrupt flag cleared by the caught exception so the caller still sees
            // the interrupt.
            Thread.currentThread().interrupt();
        }
    }

    // Static methods
    private static ExecutorService buildExecutor(int numberThreads) {
        // Core and maximum size are equal and the queue is unbounded, so extra tasks queue instead
        // of adding threads.
        final ThreadPoolExecutor executor = new ThreadPoolExecutor(numberThreads,
                                                                    numberThreads,
                                                                    10,
                                                                    TimeUnit.SECONDS,
                                                                    new LinkedBlockingQueue<Runnable>());
        // Rejected submissions are dropped without an exception, so submit() in the batch loop
        // never throws RejectedExecutionException.
        executor.setRejectedExecutionHandler(new ThreadPoolExecutor.DiscardPolicy());
        // Lets even core threads exit after 10 idle seconds.
        executor.allowCoreThreadTimeOut(true);
        return executor;
    }

    /**
     * Tasks start as soon as they are submitted, without the shared start gate.
     */
    public static <T> boolean execCountDownTasks(List<T> args, ReentrantLock lock, CountDownTaskGenerator<T> taskGenerator) {
        return execCountDownTasks(args, lock, taskGenerator, false);
    }

    /**
     * Returns true once every index has been counted down, even if individual tasks failed, and
     * false for invalid input or an exception.
     */
    public static <T> boolean execCountDownTasks(List<T> args, ReentrantLock lock, CountDownTaskGenerator<T> taskGenerator, boolean isAwaitUntilAllTaskRun) {
        ExecutorService executor = null;
        boolean isAlreadyLock = false;
        try {
            if (null != lock) {
                // tryLock does not block: if another thread holds the lock the batch still runs,
                // and unlock is then skipped in finally.
                isAlreadyLock = lock.tryLock();
            }
            if (null != args) {
                if (!args.isEmpty() && taskGenerator != null) {
                    int size = args.size();
                    final CountDownLatch startSignal;
                    // With the gate, every handler waits until the whole batch is submitted, so no
                    // task starts before the loop ends.
                    if (isAwaitUntilAllTaskRun) {
                        startSignal = new CountDownLatch(1);
                    } else {
                        startSignal = null;
                    }
                    // One count per argument; each index is counted down exactly once, either by
                    // its handler or by the loop when no task is created.
                    final CountDownLatch doneSignal = new CountDownLatch(size);
                    final List<Future<?>> futures = new ArrayList<Future<?>>();
                    executor = ThreadPoolUtils.create();
                    if (taskGenerator != null) {
                        taskGenerator.beforeAllTasksBegin();
                    }
                    for (int i = 0; i < size; i++) {
                        if (taskGenerator == null) {
                            doneSignal.countDown();
                            continue;
                        }
                        CountDownTask<T> task = null;
                        try {
                            task = taskGenerator.generateTask(i);
                        } catch (Exception e) {
                            LOGGER.error(Throwables.getStackTraceAsString(e));
                        }
                        if (task != null) {
                            final T arg = args.get(i);
                            futures.add(executor.submit(new CountDownTaskHandler<T>(task, arg, i, startSignal, doneSignal)));
                        } else {
                            doneSignal.countDown();
                        }
                    }
                    if (isAwaitUntilAllTaskRun && startSignal != null) {
                        startSignal.countDown(); // let all threads proceed
                    }
                    // Blocks without a timeout until all handlers have finished.
                    doneSignal.await();
                    for (Future<?> future : futures) {
                        try {
                            future.get();
                        } catch (ExecutionException e) {
                            LOGGER.error(Throwables.getStackTraceAsString(e.getCause()));
                        }
                    }
                    if (taskGenerator != null) {
                        taskGenerator.afterAllTasksDone();
                    }
                    return true;
                }
            }
            // Reached for a null or empty list or a null generator.
            LOGGER.info("argument is invalid!");
            return false;
        } catch (Exception e) {
            // Covers exceptions from the hooks, from generateTask's caller path, or an interrupt
            // during await; the method then returns false.
            LOGGER.error(Throwables.getStackTraceAsString(e));
        } finally {
            // The pool is shut down on every path, including early return, and the lock is
            // released only if tryLock succeeded.
            ThreadPoolUtils.shutdown(executor);
            if (isAlreadyLock && lock != null) {
                lock.unlock();
            }
        }
        return false;
    }
}
