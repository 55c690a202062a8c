/*
 * Sync adapter whose onPerformSync runs a full synchronisation of the shared NvDataSet, but only
 * for the account that matches the one currently logged in. Requests for another account wait
 * three seconds and return. A request arriving while the volatile mRunning flag is set is dropped.
 */
package com.melsatra.mynetvue4.service.sync;

import android.accounts.Account;
import android.content.AbstractThreadedSyncAdapter;
import android.content.ContentProviderClient;
import android.content.Context;
import android.content.SyncResult;
import android.os.Bundle;

import com.melsatra.mynetvue4.service.sync.task.NvDataSyncExecutor;

import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class NvDataSyncAdapter extends AbstractThreadedSyncAdapter {
    private static final Logger LOGGER = LoggerFactory.getLogger(NvDataSyncAdapter.class.getSimpleName());
    private static final long FAKE_SYNC_PERIOD = TimeUnit.SECONDS.toMillis(3);

    private final NvDataSet mDataSet;
    private volatile boolean mRunning;

    public NvDataSyncAdapter(Context c, NvDataSet dataSet) {
        // The second argument turns on auto-initialize for the sync framework.
        super(c, true);
        mDataSet = dataSet;
        mRunning = false;
    }

    @Override
    public void onPerformSync(final Account account, final Bundle extras, final String authority, final ContentProviderClient provider, final SyncResult syncResult) {
        if (NvDataAccountService.isInvalidAccount(account)) {
            LOGGER.warn("invalid: acc:{}", account);
            return;
        }
        LOGGER.warn("account:{}, authority:{}", account.name, authority);

        Account account1 = NvDataAccountService.getAccount();
        if (NvDataAccountService.isInvalidAccount(account1)) {
            LOGGER.warn("sync without login");
            return;
        }

        // Example: a request for "home(42)" while logged in as "home(7)" sleeps FAKE_SYNC_PERIOD,
        // 3000 ms, then returns without syncing.
        if (!account.name.equals(account1.name)) {
            LOGGER.warn("ignore: target={}, but login with({})", account.name, account1.name);
            try {
                Thread.sleep(FAKE_SYNC_PERIOD);
            } catch (InterruptedException e) {
                // ignore
            }
            return ;
        }

        if (mRunning) {
            LOGGER.warn("a sync task is running");
            return ;
        } else {
            mRunning = true;
            LOGGER.warn("sync all task start.....");
            // Runs on this call's thread until synchronizeAll returns; mRunning is cleared only
            // after it returns.
            NvDataSyncExecutor.synchronizeAll(mDataSet);
            mRunning = false;
        }
    }
}
