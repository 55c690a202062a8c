/*
 * Synchronizes the per-user inject-JS resource from the configurations table through the download,
 * extract and verify steps of the URL-resource base task. Publishing does nothing further and
 * returns true.
 */
package com.melsatra.mynetvue4.service.sync.task;

import android.support.annotation.NonNull;

import com.melsatra.mynetvue4.db.entity.config.NvUrlResource;
import com.melsatra.mynetvue4.service.sync.NvDataBase;
import com.melsatra.mynetvue4.service.sync.NvDataSet;

class NvSyncInjectJs extends NvSyncUrlResource {

    NvSyncInjectJs() {
        super(NvSyncTaskType.SYNC_TASK_INJECT_JS);
    }

    @Override
    protected NvUrlResource getResource(@NonNull NvDataSet set) {
        return NvDataBase.configurations().getInjectJs(set.getUserName());
    }

    @Override
    protected boolean publishResource(NvDataSet set, NvUrlResource resource) {
        return true;
    }
}
