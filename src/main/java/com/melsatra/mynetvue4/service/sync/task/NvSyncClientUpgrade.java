/*
 * Client upgrade check that sends the lowercased country code of the current locale to the REST
 * client. The returned update data is stored on the user's client-version record through the
 * default Realm. Because the constructor enables notification, the data set is then told the
 * result. Any exception is logged and reported as false.
 */
package com.melsatra.mynetvue4.service.sync.task;

import android.support.annotation.NonNull;

import com.google.common.base.Throwables;
import com.melsatra.clientj.webapi.NVRestFactory;
import com.melsatra.mynetvue4.service.sync.NvDataBase;
import com.melsatra.mynetvue4.service.sync.NvDataSet;
import com.renviza.android.common.webapi.api.pojo.response.NVRestAPIGetClientUpdateResponse;

import io.realm.Realm;

class NvSyncClientUpgrade extends BaseNvDataSyncTask {

    NvSyncClientUpgrade() {
        super(NvSyncTaskType.SYNC_TASK_CLIENT_UPGRADE);
        setNotifyAfterSync(true);
    }

    @Override
    public boolean doSynchronize(@NonNull NvDataSet dataSet) {
        try {
            // The country comes from the configuration locale; for example, a locale with country
            // US gives "us".
            String countryCode = dataSet.getContext().getResources().getConfiguration().locale.getCountry().toLowerCase();
            NVRestAPIGetClientUpdateResponse resp = NVRestFactory.getRestClient().getClientUpdate(countryCode);
            NvDataBase.clientVersion().getVersion(dataSet.getUserName()).updateTo(Realm.getDefaultInstance(), resp);
            return true;
        } catch (Exception e) {
            LOGGER.error(Throwables.getStackTraceAsString(e));
            return false;
        }
    }
}
