/*
 * Base for worker tasks that repeat whileRunning on a dedicated thread with retry counting.
 * start() stops any previous worker and starts a new thread. run() calls preRunning, loops and
 * then postRunning. A true result keeps looping without limit, a false result counts toward
 * maxRetry, and interrupt() ends the loop after the current pass. Owning the thread field lets a
 * superseded worker notice it was replaced and leave running untouched.
 */
package com.melsatra.client.cloudstorage;

import com.google.common.base.Throwables;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * abstract imp for NVS3Cilent.
 * 
 */
abstract class NVS3Task implements Runnable {
    
    /**
     * Named by the runtime subclass, so each task type logs under its own name.
     */
    protected final Logger LOG = LoggerFactory.getLogger(getClass().getSimpleName());
    protected static final int DEFAULT_MAX_RETRY = 5;
    protected String tag;
    
    private volatile Thread thread = null;
    /**
     * Volatile because caller threads set these flags and the worker thread reads them.
     */
    private volatile boolean running = false, toInterrupt = false;
    private int retry = 0;
    private final int maxRetry;

    NVS3Task(String tag) {
        this(tag, 1);
    }
    
    NVS3Task(String tag, int maxRetry){
        this.tag = tag;
        // A non-positive limit falls back to 5.
        this.maxRetry = maxRetry <= 0 ? DEFAULT_MAX_RETRY : maxRetry;
        this.running = false;
        this.retry = 0;
    }
    
    void resetRetry() {
        this.retry = 0;
    }
    
    boolean isRunning() {
        return this.running;
    }
    
    boolean isTimeout() {
        return retry >= maxRetry;
    }
    
    void start() {
        // Stopping first means at most one worker is current; stop() also sets toInterrupt, which
        // run() clears.
        stop();
        LOG.debug("{}:{}", getClass().getSimpleName(), tag);
        this.running = true;
        this.retry = 0;
        thread = new Thread(this, String.format("%s:%d", this.tag, System.currentTimeMillis()));
        thread.start();
    }
    
    /**
     * Thread.interrupt wakes a worker blocked in sleep; clearing the thread field lets an old
     * worker still pass isCurrentWorker, but running is false, so its loop ends.
     */
    void stop() {
        LOG.debug("{}:{}", getClass().getSimpleName(), tag);
        this.running = false;
        this.toInterrupt = true;
        this.retry = 0;
        if(this.thread != null) {
            try {
                this.thread.interrupt();
            } catch (Exception e) {
                LOG.error("{}, {}", tag, Throwables.getStackTraceAsString(e));
            }
        }
        this.thread = null;
    }
    
    void release() {
        LOG.debug("{}:{}", getClass().getSimpleName(), tag);
    }

    
    void preRunning() {
        LOG.debug("{}:{}", getClass().getSimpleName(), tag);
    }
    
    void postRunning() {
        LOG.debug("{}:{}", getClass().getSimpleName(), tag);
    }
    
    /*
     * !!! this function should be override !!!
     */
    protected abstract boolean whileRunning();

    void interrupt() {
        this.toInterrupt = true;
    }
    
    @Override
    public void run() {
        preRunning();
        // Cleared here because start() goes through stop(), which set it; without this the loop
        // would end after its first pass.
        this.toInterrupt = false;
        boolean ret = false;
        // Thread.interrupted clears the flag as it tests it.
        while(this.running && isCurrentWorker() && !Thread.interrupted()) {
            ret = whileRunning();
            
            if(this.toInterrupt) {
                LOG.debug("interrupted");
                break;
            }
            
            // True results increase retry but never break, so isTimeout can also become true after
            // many true passes.
            if(ret) {
                LOG.debug("unlimited-retry: {}", ++retry);
            } else if(retry >= this.maxRetry) {
                LOG.warn("retry too many times: retry:{}, max={}", retry, this.maxRetry);
                break;
            } else {
                this.retry++;
                LOG.warn("limited-retry: {}, max={}", this.retry, this.maxRetry);
            }
        }
        // Only the current worker clears running, so an old thread ending after a restart cannot
        // mark the new one stopped.
        if (isCurrentWorker()) {
            this.running = false;
        }
        postRunning();
    }

    private boolean isCurrentWorker() {
        Thread t = this.thread;
        return t == null || t == Thread.currentThread();
    }

}
