/*
 * Synchronizes the per-user promotion resource through the URL-resource base task, then publishes
 * it by refreshing the activities content and marking the task to notify after sync.
 */
package com.melsatra.mynetvue4.service.sync.task;

import android.support.annotation.NonNull;

import com.melsatra.mynetvue4.db.entity.config.NvUrlResource;
import com.melsatra.mynetvue4.service.sync.NvDataBase;
import com.melsatra.mynetvue4.service.sync.NvDataSet;
import com.melsatra.mynetvue4.utils.BsnsActivitiesUtils;

public class NvSyncPromotions extends NvSyncUrlResource {

    NvSyncPromotions() {
        super(NvSyncTaskType.SYNC_TASK_PROMOTIONS);
    }

    @Override
    protected NvUrlResource getResource(@NonNull NvDataSet set) {
        return NvDataBase.configurations().getPromotion(set.getUserName());
    }

    @Override
    protected boolean publishResource(NvDataSet set, NvUrlResource promotion) {
        // Notification is requested only here, and publishResource runs only after the resource
        // has been downloaded, extracted and verified.
        setNotifyAfterSync(true);

        BsnsActivitiesUtils.updateActivitiesContent(set.getContext());
        return true;
    }
}
