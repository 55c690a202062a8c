/*
 * No-op implementations of the batch hooks, so subclasses only implement generateTask.
 */
package com.melsatra.client.thread;

public abstract class SimpleCountDownTaskGenerator<T> implements CountDownTaskGenerator<T> {
    public void beforeAllTasksBegin() {}
    public void afterAllTasksDone() {}
}
