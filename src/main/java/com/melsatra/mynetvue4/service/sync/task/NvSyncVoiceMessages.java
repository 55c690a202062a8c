/*
 * Refreshes the user's voice messages from the device manager into preferences, using the default
 * locale. A stored non-empty list is kept without a request while the saved check time is under an
 * hour old. Any exception is logged, the stored list is left as it was, and the task reports
 * false.
 */
package com.melsatra.mynetvue4.service.sync.task;

import android.content.Context;
import android.support.annotation.NonNull;

import com.google.common.base.Throwables;
import com.melsatra.client.api.DeviceManager;
import com.melsatra.client.api.ManagerService;
import com.melsatra.mynetvue4.service.sync.NvDataSet;
import com.melsatra.mynetvue4.utils.PreferencesUtils;

import java.util.List;
import java.util.Locale;

class NvSyncVoiceMessages extends BaseNvDataSyncTask {

    NvSyncVoiceMessages() {
        super(NvSyncTaskType.SYNC_TASK_VOICE_MESSAGES);
    }

    @Override
    public boolean doSynchronize(@NonNull NvDataSet set) {
        try {
            Context context = set.getContext();
            List<String> vm = PreferencesUtils.getVoiceMessages(context);
            long lastCheck = PreferencesUtils.getVoiceMessagesTime(context);
            // An empty stored list counts as missing, so it is re-fetched even within the hour.
            boolean alreadyExist = vm != null && !vm.isEmpty();
            boolean inCheckInterval = System.currentTimeMillis() - lastCheck < 3600000L;
            if (alreadyExist && inCheckInterval)
                return true;

            DeviceManager manager = (DeviceManager) ManagerService.getManager(ManagerService.MANAGER_TYPE_DEVICE, context);
            PreferencesUtils.setVoiceMessages(context,
                    manager.getUserVoiceMessages(null, null, Locale.getDefault()).voiceMessages);
            return true;
        } catch (Exception e) {
            LOGGER.error(Throwables.getStackTraceAsString(e));
            return false;
        }
    }
}
