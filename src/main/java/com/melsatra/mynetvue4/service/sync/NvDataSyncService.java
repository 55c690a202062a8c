/*
 * Android bound service that gives the sync framework the binder of the app's sync adapter. The
 * adapter is built lazily by the application object, first in onCreate and again in onBind if
 * still missing, and kept in mSyncAdapter. If building it throws, the error is logged and onBind
 * returns null.
 */
package com.melsatra.mynetvue4.service.sync;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.google.common.base.Throwables;
import com.melsatra.mynetvue4.base.NVApplication;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class NvDataSyncService extends Service {

    private final static Logger LOGGER = LoggerFactory.getLogger(NvDataSyncService.class.getSimpleName());
    private final static byte LOCK[] = new byte[0];

    private NvDataSyncAdapter mSyncAdapter = null;

    @Override
    public void onCreate() {
        super.onCreate();
        LOGGER.info("Service created");
        mSyncAdapter = getSyncAdapter();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LOGGER.info("Service destroyed");
    }

    @Override
    public IBinder onBind(Intent intent) {
        // onBind tries creation again if the attempt in onCreate left the field null.
        mSyncAdapter = getSyncAdapter();
        if(mSyncAdapter == null) {
            return null;
        } else {
            return mSyncAdapter.getSyncAdapterBinder();
        }
    }

    /**
     * Guarded by both the instance monitor and the static LOCK, the adapter is built only while
     * the field is still null. A failed build leaves it null, so a later call tries again.
     */
    private synchronized NvDataSyncAdapter getSyncAdapter() {
        try {
            synchronized (LOCK) {
                if(mSyncAdapter == null) {
                    mSyncAdapter = NVApplication.get(this).createSyncAdapter();
                }
            }
        } catch (Exception e) {
            LOGGER.error(Throwables.getStackTraceAsString(e));
        } finally {
            return mSyncAdapter;
        }
    }

}
