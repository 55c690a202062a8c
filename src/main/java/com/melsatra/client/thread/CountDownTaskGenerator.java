/*
 * Interface a caller implements to supply one task per argument index, plus hooks that run before
 * and after the whole batch.
 */
package com.melsatra.client.thread;

public interface CountDownTaskGenerator<T> {
    CountDownTask<T> generateTask(int idx);
    void beforeAllTasksBegin();
    void afterAllTasksDone();
}
