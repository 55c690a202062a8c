/*
 * Fetches the client configuration from AccountManager on the io scheduler. On the main thread it
 * stores the result in NvDataBase under the current user name, then notifies an optional callback.
 * Failures are logged with their stack trace and passed to onFail. Both callback methods run on
 * the main thread, and either may be skipped by passing a null callback.
 */
package com.melsatra.mynetvue4.utils;

import android.content.Context;

import com.google.common.base.Throwables;
import com.melsatra.client.api.AccountManager;
import com.melsatra.mynetvue4.base.NVApplication;
import com.melsatra.mynetvue4.service.sync.NvDataBase;
import com.renviza.android.common.localweb.pojo.response.NVLocalWebGetClientConfigurationResponseV2;

import java.util.concurrent.Callable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

@Deprecated
public class ConfigUtils {
    public static final Logger LOG = LoggerFactory.getLogger(ConfigUtils.class.getSimpleName());

    private ConfigUtils(){}

    @Deprecated
    public interface UpdateClientConfigCallback{
        @Deprecated
        void onSuccess(NVLocalWebGetClientConfigurationResponseV2 response);
        @Deprecated
        void onFail(Throwable throwable);
    }

    /**
     * The database update runs before onSuccess, so the callback can read the stored
     * configuration. The method returns immediately and gives the caller no way to cancel the
     * request.
     */
    public static void updateClientConfig(final Context context, final AccountManager accountManager, final UpdateClientConfigCallback callback){
        Observable.fromCallable(new Callable<NVLocalWebGetClientConfigurationResponseV2>() {
            @Override
            public NVLocalWebGetClientConfigurationResponseV2 call() throws Exception {
                return accountManager.getConfigurationV2(null);
            }
        })
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Action1<NVLocalWebGetClientConfigurationResponseV2>() {
            @Override
            public void call(NVLocalWebGetClientConfigurationResponseV2 configs) {
                // The user name is read from the application's data set when the result arrives,
                // not when the request was started.
                NvDataBase.configurations().update(NVApplication.get(context).getDataSet().getUserName(), configs);
                if(callback != null){
                    callback.onSuccess(configs);
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                LOG.info("get client config failed, {}", Throwables.getStackTraceAsString(throwable));
                if(callback != null) callback.onFail(throwable);
            }
        });
    }

}
