/*
 * Sync task that runs its own doSynchronize step and then a list of child tasks, either one after
 * another or on a thread pool. Children run only if the parent step succeeded or
 * executeSubTasksOnFailed is set. The child list is guarded by its own monitor while tasks are
 * added or checked for emptiness, and nulls and duplicates are dropped on add. Once children exist
 * and run, the chain returns their combined outcome, not the result of its own step.
 */
package com.melsatra.mynetvue4.service.sync.task;

import android.support.annotation.IntDef;

import com.google.common.base.Throwables;
import com.melsatra.client.thread.CountDownTask;
import com.melsatra.client.thread.CountDownTaskGenerator;
import com.melsatra.client.thread.ThreadPoolUtils;
import com.melsatra.mynetvue4.service.sync.NvDataSet;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReentrantLock;

abstract class BaseNvDataSyncTaskChain extends BaseNvDataSyncTask {

    protected static final int CHAIN_TYPE_UNKNOWN   = -1;
    protected static final int CHAIN_TYPE_SERIAL    = 0;
    protected static final int CHAIN_TYPE_PARALLEL  = 1;

    @IntDef({CHAIN_TYPE_UNKNOWN, CHAIN_TYPE_SERIAL, CHAIN_TYPE_PARALLEL})
    @Retention(RetentionPolicy.SOURCE)
    @interface ChainType{}

    private final @ChainType
    int chainType;
    private boolean executeSubTasksOnFailed;       // continue to execute subtasks if one of tasks failed
    private final List<NvDataSyncTask> taskList = new ArrayList<>();

    BaseNvDataSyncTaskChain(@NvSyncTaskType.SyncTaskType int taskType, @ChainType int chainType, boolean executeSubTasksOnFailed) {
        super(taskType);
        // Only SERIAL or PARALLEL is accepted; -1 or any other number throws, so a constructed
        // chain always matches one of the switch cases below.
        if (CHAIN_TYPE_UNKNOWN == chainType || (CHAIN_TYPE_SERIAL != chainType && CHAIN_TYPE_PARALLEL != chainType)) {
            throw new IllegalArgumentException("Cannot create NvDataSyncTaskChain without chainType!");
        } else {
            this.chainType = chainType;
        }
        setExecuteSubTasksOnFailed(executeSubTasksOnFailed);
    }

    void setExecuteSubTasksOnFailed(boolean executeSubTasksOnFailed) {
        this.executeSubTasksOnFailed = executeSubTasksOnFailed;
    }

    BaseNvDataSyncTaskChain addSubTasks(NvDataSyncTask... subTasks) {
        synchronized (taskList) {
            if (subTasks == null || subTasks.length == 0) {
                return this;
            }
            for (NvDataSyncTask task : subTasks) {
                // contains uses equals, so a task equal to one already listed is skipped;
                // insertion order is the serial run order.
                if (task != null && !taskList.contains(task)) {
                    taskList.add(task);
                }
            }
        }
        return this;
    }

    @Override
    public boolean synchronize(NvDataSet dataSet) {
        if (dataSet == null || dataSet.getContext() == null) {
            LOGGER.warn("invalid: dataSet={}, taskType:{}", dataSet, taskType);
            return false;
        }

        LOGGER.debug("{}: taskType:{}", getClass().getSimpleName(), taskType);
        boolean success = doSynchronize(dataSet);

        if (notifyAfterSync()) {
            dataSet.notifyChanged(taskType, success);
        }

        // If executeSubTasksOnFailed is false and the chain's own step failed, the children are
        // skipped and the result is false.
        if (executeSubTasksOnFailed || success) {
            synchronized (taskList) {
                // With no children, the chain's result is just its own step's result.
                if (taskList.isEmpty()) {
                    return success;
                }
            }

            switch (chainType) {
                case CHAIN_TYPE_SERIAL:
                    return executeSerialTasks(dataSet);
                case CHAIN_TYPE_PARALLEL:
                    return executeParallelTasks(dataSet);
                default:
                    return true;
            }
        } else {
            LOGGER.warn("skip sub tasks: continuable:{}, done:{}", executeSubTasksOnFailed, success);
            return false;
        }
    }

    /**
     * Counts successes and returns true only if every child succeeded. Example with three children
     * where the second fails: if continuing is off, the loop breaks with successCount 1 and
     * returns false. If continuing is on, all three run and 2 of 3 still gives false. An exception
     * from a child ends the loop, so the result is false.
     */
    private boolean executeSerialTasks(NvDataSet dataSet) {
        final int taskCount = taskList.size();
        int successCount = 0;
        try {
            for (int i = 0; i < taskCount; i++) {
                NvDataSyncTask task = taskList.get(i);
                if (task == null) {
                    continue;
                }
                boolean success = task.synchronize(dataSet);
                if (!success && !executeSubTasksOnFailed) {
                    break;
                }
                if (success) {
                    successCount ++;
                }
            }
        } catch (Exception e) {
            LOGGER.error(Throwables.getStackTraceAsString(e));
        }
        return successCount == taskCount;
    }

    /**
     * Child results are discarded here. The method returns whatever ab holds when
     * execCountDownTasks returns: true if afterAllTasksDone has run by then, otherwise false.
     */
    private boolean executeParallelTasks(final NvDataSet dataSet) {
        final AtomicBoolean ab = new AtomicBoolean(false);
        ThreadPoolUtils.execCountDownTasks(taskList, new ReentrantLock(), new CountDownTaskGenerator<NvDataSyncTask>() {
            @Override
            public CountDownTask<NvDataSyncTask> generateTask(int taskId) {
                return new CountDownTask<NvDataSyncTask>() {
                    @Override
                    public void doCountDownWork(final NvDataSyncTask task, int i) {
                        // Null entries are skipped, and the boolean each child returns is not
                        // collected.
                        if(task == null) {
                            return;
                        }
                        task.synchronize(dataSet);
                    }
                };
            }

            @Override
            public void beforeAllTasksBegin() {

            }

            @Override
            public void afterAllTasksDone() {
                ab.set(true);
            }
        });
        // ab is set once all subtasks are done, whatever their results.
        return ab.get();
    }
}
