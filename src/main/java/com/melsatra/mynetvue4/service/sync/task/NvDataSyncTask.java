/*
 * Contract for one sync unit: run against a data set and report success as a boolean.
 */
package com.melsatra.mynetvue4.service.sync.task;

import com.melsatra.mynetvue4.service.sync.NvDataSet;

interface NvDataSyncTask {
    boolean synchronize(NvDataSet dataSet);
}
