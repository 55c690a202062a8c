/*
 * Callback receiving the data set, the changed sync type, and whether the change should propagate.
 */
package com.melsatra.mynetvue4.service.sync;

import com.melsatra.mynetvue4.service.sync.task.NvSyncTaskType;

public interface NvDataSetObserver extends NvSyncTaskType {
    void onDataSetChanged(NvDataSet dataSet, int dataSetType, boolean shouldPropagate);
}
