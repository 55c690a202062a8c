/*
 * Groups the inject-JS and promotion resource tasks under a serial chain type, with inject-JS
 * listed first. Its own synchronize step does no work and returns true.
 */
package com.melsatra.mynetvue4.service.sync.task;

import android.support.annotation.NonNull;

import com.melsatra.mynetvue4.service.sync.NvDataSet;

class NvSyncPromotionsChain extends BaseNvDataSyncTaskChain {

    NvSyncPromotionsChain() {
        super(NvSyncTaskType.SYNC_TASK_PROMOTIONS_CHAIN, CHAIN_TYPE_SERIAL, false);

        addSubTasks(
                new NvSyncInjectJs(),
                new NvSyncPromotions());
    }

    @Override
    public boolean doSynchronize(@NonNull NvDataSet set) {
        // do nothing
        return true;
    }
}
