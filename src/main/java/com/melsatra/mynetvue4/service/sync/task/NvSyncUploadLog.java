/*
 * Uploads logs for the devices in the shared data set through the Amazon client manager. The node
 * list is read from the data set, where the device-list task that registers this subtask stores
 * it.
 */
package com.melsatra.mynetvue4.service.sync.task;

import android.content.Context;
import android.support.annotation.NonNull;

import com.google.common.base.Throwables;
import com.melsatra.client.amazon.AmazonClientManager;
import com.melsatra.client.api.ManagerService;
import com.melsatra.mynetvue4.common.log.LogUploadUtils;
import com.melsatra.mynetvue4.service.sync.NvDataSet;
import com.renviza.android.common.localweb.pojo.device.NVLocalDeviceNode;

import java.util.List;

class NvSyncUploadLog extends BaseNvDataSyncTask {
    NvSyncUploadLog() {
        super(NvSyncTaskType.SYNC_TASK_UPLOAD_LOG);
    }

    @Override
    public boolean doSynchronize(@NonNull NvDataSet set) {
        try {
            Context context = set.getContext();
            List<NVLocalDeviceNode> nodes = set.getNodeList();
            AmazonClientManager manager = (AmazonClientManager) ManagerService.getManager(ManagerService.MANAGER_TYPE_AMAZONCLIENT, context);
            LogUploadUtils.uploadLog(context, manager, nodes);
            return true;
        } catch (Exception e) {
            LOGGER.error(Throwables.getStackTraceAsString(e));
            // Unlike its sibling tasks, a failed upload is logged but still reported as true.
            return true;
        }
    }

    /**
     * Always false, whatever setNotifyAfterSync may have set, so this task never asks for a
     * notification.
     */
    @Override
    public boolean notifyAfterSync() {
        return false;
    }
}
