/*
 * Fetches a device's cloud-service or full-record service info from HistoryManager on an IO thread
 * and reports to a callback on the main thread. Each method calls beforeRequest on the subscribing
 * thread, then onSuccess with the response's serviceInfo or onFailed with the error. Each returns
 * the Subscription, so the caller can unsubscribe and drop a late result.
 */
package com.melsatra.mynetvue4.ui.devsettings.cloudservicesettings;

import com.melsatra.client.api.HistoryManager;
import com.renviza.android.common.localweb.pojo.response.NVLocalWebGetCloudServiceInfoResponse;
import com.renviza.android.common.localweb.pojo.response.NVLocalWebGetFullRecordServiceInfoResponse;
import com.renviza.android.common.webapi.pojo.device.NVFullRecordServiceInfo;
import com.renviza.android.common.webapi.pojo.device.NVServiceInfo;

import java.util.concurrent.Callable;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class GetServiceInfoRequest {
    /**
     * A null callback is allowed: the request still runs and its outcome is discarded.
     */
    public static Subscription getCloudServiceInfo(final HistoryManager historyManager, final String endpoint,
                                                   final long deviceId, final GetCloudServiceInfoCallback callback) {
        return Observable.fromCallable(new Callable<NVLocalWebGetCloudServiceInfoResponse>() {
            @Override
            public NVLocalWebGetCloudServiceInfoResponse call() throws Exception {
                return historyManager.getCloudServiceInfo(endpoint, deviceId);
            }
        }).subscribeOn(Schedulers.io())
            .doOnSubscribe(new Action0() {
                @Override
                public void call() {
                    // Runs on the calling thread before the IO work, since doOnSubscribe follows
                    // subscribeOn, so a caller on the UI thread can show progress here.
                    if(callback != null) callback.beforeRequest();
                }
            })
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Action1<NVLocalWebGetCloudServiceInfoResponse>() {
                @Override
                public void call(NVLocalWebGetCloudServiceInfoResponse response) {
                    // A null response calls neither onSuccess nor onFailed, so beforeRequest gets
                    // no matching end callback in that case.
                    if(response != null && callback != null) callback.onSuccess(response.serviceInfo);
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    if(callback != null) callback.onFailed(throwable);
                }
            });
    }

    /**
     * Same flow as getCloudServiceInfo, but for full-record info and its own callback type.
     */
    public static Subscription getFullRecordServiceInfo(final HistoryManager historyManager, final String endpoint,
                                                        final long deviceId, final GetFullRecordServiceInfoCallback callback) {
        return Observable.fromCallable(new Callable<NVLocalWebGetFullRecordServiceInfoResponse>() {
            @Override
            public NVLocalWebGetFullRecordServiceInfoResponse call() throws Exception {
                return historyManager.getFullRecordServiceInfo(endpoint, deviceId);
            }
        }).subscribeOn(Schedulers.io())
            .doOnSubscribe(new Action0() {
                @Override
                public void call() {
                    if(callback != null) callback.beforeRequest();
                }
            })
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Action1<NVLocalWebGetFullRecordServiceInfoResponse>() {
                @Override
                public void call(NVLocalWebGetFullRecordServiceInfoResponse response) {
                    // As above, a null response ends the request with no callback at all.
                    if(response != null && callback != null) callback.onSuccess(response.serviceInfo);
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    if(callback != null) callback.onFailed(throwable);
                }
            });
    }

    /**
     * Callbacks for getCloudServiceInfo: beforeRequest comes first, then one of onFailed or
     * onSuccess on the main thread, unless the response is null and neither runs.
     */
    public interface GetCloudServiceInfoCallback {
        void beforeRequest();
        void onFailed(Throwable throwable);
        void onSuccess(NVServiceInfo serviceInfo);
    }

    /**
     * Same contract for getFullRecordServiceInfo, delivering NVFullRecordServiceInfo.
     */
    public interface GetFullRecordServiceInfoCallback {
        void beforeRequest();
        void onFailed(Throwable throwable);
        void onSuccess(NVFullRecordServiceInfo serviceInfo);
    }
}
