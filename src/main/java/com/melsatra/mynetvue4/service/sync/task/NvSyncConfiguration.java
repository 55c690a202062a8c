/*
 * Fetches the client configuration through the account manager, saves it both to preferences and
 * to the per-user configurations table, and records the check time. It also acts as a parallel
 * chain whose subtasks cover the device list, voice messages, advertisements and the promotions
 * chain. A fresh fetch is skipped when the shared data set already holds a configuration and the
 * last check is recent. Any exception is logged and the task reports false.
 */
package com.melsatra.mynetvue4.service.sync.task;

import android.content.Context;
import android.support.annotation.NonNull;

import com.google.common.base.Throwables;
import com.melsatra.client.api.AccountManager;
import com.melsatra.client.api.ManagerService;
import com.melsatra.mynetvue4.service.sync.NvDataBase;
import com.melsatra.mynetvue4.service.sync.NvDataSet;
import com.melsatra.mynetvue4.utils.PreferencesUtils;
import com.renviza.android.common.localweb.pojo.response.NVLocalWebGetClientConfigurationResponseV2;

class NvSyncConfiguration extends BaseNvDataSyncTaskChain {

    NvSyncConfiguration() {
        super(NvSyncTaskType.SYNC_TASK_CONFIGURATIONS, CHAIN_TYPE_PARALLEL, true);

        setNotifyAfterSync(true);

        addSubTasks(
                new NvSyncDeviceNodeList(),
                new NvSyncVoiceMessages(),
                new NvSyncAdvertisements(),
                new NvSyncPromotionsChain());
    }

    @Override
    public boolean doSynchronize(@NonNull NvDataSet set) {
        try {
            Context context= set.getContext();
            long previousCheck = PreferencesUtils.getLastConfigurationsCheck(context);
            long now = System.currentTimeMillis();
            boolean alreadyHasConfigurations = null != set.getConfigurations();
            // re-fetch at most once per hour while a configuration is cached
            boolean inCheckInterval = now - previousCheck < 3600000L;
            // Both conditions must hold to skip, so with no cached configuration a fetch happens
            // even a minute after the last check. After 3600000 ms (60 × 60 × 1000), a cached
            // configuration is refreshed.
            if (inCheckInterval && alreadyHasConfigurations)
                return true;

            AccountManager manager = (AccountManager) ManagerService.getManager(ManagerService.MANAGER_TYPE_ACCOUNT, context);
            NVLocalWebGetClientConfigurationResponseV2 conf = manager.getConfigurationV2(null);
            PreferencesUtils.saveClientConfiguration(context, conf);
            NvDataBase.configurations().update(set.getUserName(), conf);
            // The check time is saved only after both stores succeed, so if the fetch or a store
            // throws, the old time remains and the next run retries.
            PreferencesUtils.setLastConfigurationsCheck(context, now);
            return true;
        } catch (Exception e) {
            LOGGER.error(Throwables.getStackTraceAsString(e));
            return false;
        }
    }
}
