/*
 * Loads the full device list through the device manager, sorts it with the device-node comparator,
 * and publishes it both to the shared data set and to the per-user devices table. Later work reads
 * the list from the data set, including the log-upload and push-binding subtasks registered here
 * alongside the S3-credential subtask. On any error the set falls back to the application's cached
 * node list and the task reports false.
 */
package com.melsatra.mynetvue4.service.sync.task;

import android.content.Context;
import android.support.annotation.NonNull;

import com.google.common.base.Throwables;
import com.melsatra.client.api.DeviceManager;
import com.melsatra.client.api.ManagerService;
import com.melsatra.mynetvue4.base.NVApplication;
import com.melsatra.mynetvue4.service.sync.NvDataBase;
import com.melsatra.mynetvue4.service.sync.NvDataSet;
import com.melsatra.mynetvue4.ui.home.NVDeviceNodeComparator;
import com.renviza.android.common.localweb.pojo.device.NVLocalDeviceNode;
import com.renviza.android.common.webapi.api.pojo.request.NVRestAPIGetDevicesRequest;

import java.util.Collections;
import java.util.List;

class NvSyncDeviceNodeList extends BaseNvDataSyncTaskChain {

    NvSyncDeviceNodeList() {
        super(NvSyncTaskType.SYNC_TASK_DEVICES, CHAIN_TYPE_PARALLEL, true);

        setNotifyAfterSync(true);

        addSubTasks(
                new NvSyncAmazonS3Credentials(),
                new NvSyncPushBinding(),
                new NvSyncUploadLog());
    }

    @Override
    public boolean doSynchronize(@NonNull NvDataSet set) {
        Context context = set.getContext();
        try {
            DeviceManager manager = (DeviceManager) ManagerService.getManager(ManagerService.MANAGER_TYPE_DEVICE, context);
            List<NVLocalDeviceNode> nodeList = manager.getListSync(NVRestAPIGetDevicesRequest.NVGetDevicesCallType.all, false);
            // Null and empty results both leave the set with an empty list, but only a non-null
            // empty list is passed on to updateAll. A null result leaves the table untouched.
            if (null == nodeList || nodeList.isEmpty()) {
                if (null != nodeList) {
                    NvDataBase.devices().updateAll(set.getUserName(), nodeList);
                }
                set.setNodeList(Collections.emptyList());
                return true;
            }

            // Sorting happens before the list is stored, so the set and the table see the same
            // order.
            Collections.sort(nodeList, new NVDeviceNodeComparator());
            set.setNodeList(nodeList);
            NvDataBase.devices().updateAll(set.getUserName(), nodeList);
            return true;
        } catch (Exception e) {
            LOGGER.error(Throwables.getStackTraceAsString(e));
            set.setNodeList(NVApplication.get(context).getCacheNodeList());
            return false;
        }
    }
}
