/*
 * Static helpers that register the app's sync account with the Android account system and request
 * syncs. createSyncAccount removes any existing copy of the account and adds it again. It then
 * marks the account syncable on the product authority, with automatic and hourly periodic sync,
 * and requests an immediate sync. A failure in any step is logged and reported as false rather
 * than thrown.
 */
package com.melsatra.mynetvue4.service.sync;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.ContentResolver;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;

import com.google.common.base.Throwables;
import com.melsatra.mynetvue4.R;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class NvDataSyncUtils {

    private final static Logger LOGGER          = LoggerFactory.getLogger(NvDataSyncUtils.class.getSimpleName());

    /**
     * ContentResolver.addPeriodicSync takes its interval in seconds, so 1 * 60 * 60 = 3600 means
     * one hour.
     */
    private static final long SYNC_FREQUENCY = 1 * 60 * 60;  // 1 hour (in seconds)

    public static boolean createSyncAccount(Context context) {
        try {
            final Account account = NvDataAccountService.getAccount();
            if (context == null || account == null) {
                LOGGER.warn("invalid: ctx:{}, acc:{}", context, account);
                return false;
            }

            // Removing first lets addAccountExplicitly succeed on a re-run, because it returns
            // false when the account already exists.
            removeAccount(context, account);

            final AccountManager accountManager = (AccountManager) context.getSystemService(Context.ACCOUNT_SERVICE);

            LOGGER.info("account: {}", account.name);
            // Sync settings are applied only when the add succeeded; otherwise the method returns
            // false without requesting a sync.
            if (accountManager.addAccountExplicitly(account, null, null)) {
                ContentResolver.setIsSyncable(account, context.getString(R.string.prodouct_authority), 1);
                ContentResolver.setSyncAutomatically(account, context.getString(R.string.prodouct_authority), true);
                ContentResolver.addPeriodicSync(account, context.getString(R.string.prodouct_authority), new Bundle(), SYNC_FREQUENCY);
                return triggerRefresh();
            }
            return false;
        } catch (Exception e) {
            LOGGER.error("{}", Throwables.getStackTraceAsString(e));
            return false;
        }
    }

    public static void removeAccount(Context context) {
        removeAccount(context, NvDataAccountService.getAccount());
    }

    private static void removeAccount(Context context, Account account) {
        if (context == null || account == null) {
            return;
        }
        try {
            AccountManager accountManager = (AccountManager) context.getSystemService(Context.ACCOUNT_SERVICE);
            // removeAccountExplicitly exists only from API 22, so older releases use the
            // asynchronous removeAccount with no callback. Exceptions are swallowed, so a removal
            // error does not stop account creation.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                accountManager.removeAccountExplicitly(account);
            } else {
                accountManager.removeAccount(account, null, null);
            }
        } catch (Exception e) {
        }
    }

    public static boolean triggerRefresh() {
        final Account account = NvDataAccountService.getAccount();
        if (NvDataAccountService.isInvalidAccount(account)) {
            LOGGER.error("null account");
            return false;
        } else {
            Bundle bundle = new Bundle();
            // Manual plus expedited extras ask the framework to start this sync now instead of
            // waiting for its schedule or backoff.
            bundle.putBoolean(ContentResolver.SYNC_EXTRAS_MANUAL, true);
            bundle.putBoolean(ContentResolver.SYNC_EXTRAS_EXPEDITED, true);
            ContentResolver.requestSync(account, "com.renviza.content.authority", bundle);
            return true;
        }
    }
}
