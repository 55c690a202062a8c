/*
 * Picks the controller class for a task type: image and NVT3 file downloads get
 * CloudStorageControllerV2, continual playback gets CloudStorageReplay, and a null or any other
 * task type gets null.
 */
package com.melsatra.client.cloudstorage;

import android.content.Context;

import com.melsatra.client.cloudstorage.s3impl.NVS3Exception;
import com.melsatra.clientj.camera.control.impl.v6.CloudStorageController;
import com.renviza.android.common.localweb.pojo.device.NVLocalDeviceNode;

public class CloudStorageManager {
    public static CloudStorageController newController(Context context, CloudStorageController.TaskType taskType,
                                                 NVLocalDeviceNode node, String cacheDir) throws NVS3Exception {
        if (taskType == null) {
            return null;
        }
        switch (taskType) {
            case DOWNLOAD_IMAGE:
            case DOWNLOAD_NVT3_FILES:
                return new CloudStorageControllerV2(context, taskType, node, cacheDir);
            case CONTINUAL_PLAYBACK:
                return new CloudStorageReplay(context, taskType, node, cacheDir);
            default:
                return null;
        }
    }
}
