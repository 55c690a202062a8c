/*
 * Runs a full sync by creating a new NvSyncConfiguration and calling its synchronize on the given
 * data set.
 */
package com.melsatra.mynetvue4.service.sync.task;

import com.melsatra.mynetvue4.service.sync.NvDataSet;

public class NvDataSyncExecutor {

    public static void synchronizeAll(NvDataSet dataSet) {
        new NvSyncConfiguration().synchronize(dataSet);
    }
}
