package com.melsatra.client.thread;

/**
 * One unit of work run by ThreadPoolUtils.execCountDownTasks.
 */
public interface CountDownTask<T> {
    /**
     * @param data  the task's argument
     * @param index the task's position in its batch
     */
    void doCountDownWork(T data, int index);
}
