/*
 * Push-binding subtask of the device-list chain. Its synchronize step reads the shared node list
 * and returns false.
 */
package com.melsatra.mynetvue4.service.sync.task;

import android.support.annotation.NonNull;

import com.melsatra.mynetvue4.service.sync.NvDataSet;

class NvSyncPushBinding extends BaseNvDataSyncTask {
    NvSyncPushBinding() {
        super(NvSyncTaskType.SYNC_TASK_PUSH_BINDING);
    }

    @Override
    public boolean doSynchronize(@NonNull NvDataSet set) {
        set.getNodeList();
        return false;
    }
}
