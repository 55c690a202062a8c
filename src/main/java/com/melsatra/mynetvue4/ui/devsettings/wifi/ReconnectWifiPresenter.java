/*
 * Decides whether a device has rejoined the expected Wi-Fi by running two RxJava subscriptions
 * side by side: a live-info poll every 3 seconds and a 300-second countdown. The poll compares the
 * SSID the device reports with model.mSsid; a match sets SUCCESS and cancels both subscriptions.
 * If the countdown completes first, it sets FAILED and cancels only the poll. Results reach the
 * view only through model.mStatus and model.mTips, and the activity calls stopAllRunningTask when
 * it is destroyed.
 */
package com.melsatra.mynetvue4.ui.devsettings.wifi;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.melsatra.client.api.DeviceManager;
import com.melsatra.clientj.webapi.exception.NVAPIException;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.base.BasePresenter;
import com.melsatra.mynetvue4.databinding.ReconnectWifiActivityBinding;
import com.melsatra.mynetvue4.ui.adddev.pojo.DeviceType;
import com.melsatra.mynetvue4.ui.devsettings.wifi.pojo.ReconnectWifiStatus;
import com.melsatra.mynetvue4.utils.RxJavaUtils;
import com.renviza.android.common.localweb.pojo.response.NVLocalWebGetDeviceLiveInfoResponse;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import pl.droidsonroids.gif.GifDrawable;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class ReconnectWifiPresenter extends BasePresenter<ReconnectWifiActivity, ReconnectWifiModel, ReconnectWifiActivityBinding> {
    private static final Logger LOG = LoggerFactory.getLogger(ReconnectWifiPresenter.class.getSimpleName());
    /**
     * Countdown length in seconds: 5 * 60 = 300.
     */
    private final int COUNT_DOWN_SECOND = 5 * 60;
    private final int INTERVAL = 3;
    private DeviceManager mDeviceManager;

    private Subscription countDownTask;
    private Subscription getLiveInfoTask;

    public ReconnectWifiPresenter(ReconnectWifiActivity context, ReconnectWifiModel model, ReconnectWifiActivityBinding binding, DeviceManager deviceManager) {
        super(context, model, binding);
        this.mDeviceManager = deviceManager;
        int deviceDrawable = DeviceType.getDeviceDrawable(model.mType);
        binding.deviceTypeImage.setImageResource(deviceDrawable);
    }

    /**
     * Finishing the activity ends the reconnect screen; its onDestroy then stops both tasks.
     */
    public void onBackClick(View view) {
        getContext().finish();
    }

    protected void startListenToWifiStatus() {
        startCountDownTask();
        startGetLiveInfoTask();
    }

    protected void startGetLiveInfoTask() {
        // Ticks at 0, 3, 6 s and so on; each tick runs the blocking request on the io scheduler
        // and delivers the reply on the main thread.
        getLiveInfoTask =
                Observable.interval(0, INTERVAL, TimeUnit.SECONDS)
                        .map(new Func1<Long, NVLocalWebGetDeviceLiveInfoResponse>() {
                            @Override
                            public NVLocalWebGetDeviceLiveInfoResponse call(Long tick) {
                                // An NVAPIException becomes a null reply, which the subscriber
                                // ignores, so polling goes on; any other exception reaches the
                                // error handler and ends the stream, since an Rx error terminates
                                // the subscription.
                                try {
                                    return mDeviceManager.getDeviceLiveInfo(model.devNode.webEndpoint, model.devNode.deviceID);
                                } catch (NVAPIException e) {
                                    e.printStackTrace();
                                }
                                return null;
                            }
                        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NVLocalWebGetDeviceLiveInfoResponse>() {
                    @Override
                    public void call(NVLocalWebGetDeviceLiveInfoResponse response) {
                        // Replies without a node SSID are skipped, and a different SSID only logs,
                        // so polling continues until a match or the countdown ends.
                        if (response != null && response.deviceNode.wifiSSID != null) {
                            if (response.deviceNode.wifiSSID.equals(model.mSsid)) {
                                LOG.info("config wifi success");
                                model.mTips.set(getContext().getString(R.string.devsettings_wifi_config_success));
                                model.mStatus.set(ReconnectWifiStatus.SUCCESS);
                                // Cancelling the countdown here keeps its completion from
                                // overwriting SUCCESS with FAILED.
                                stopAllRunningTask();
                            } else {
                                LOG.info("live info ssid:{} ,model ssid:{}", response.deviceNode.wifiSSID, model.mSsid);
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LOG.error("get live info fail: {}", throwable.getMessage());
                    }
                });
    }

    private void startCountDownTask() {
        countDownTask =
                Observable.interval(0, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // Shows the full 300 before the first tick arrives.
                        model.mTips.set(Integer.toString(COUNT_DOWN_SECOND));
                    }
                })
                .take(COUNT_DOWN_SECOND + 1)
                .observeOn(Schedulers.computation())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        model.mTips.set(Long.toString(COUNT_DOWN_SECOND - 1 - aLong));
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                    }
                }, new Action0() {
                    @Override
                    public void call() {
                        LOG.info("count down task complete");
                        // Reached only on timeout, because a success unsubscribes this task before
                        // it can complete.
                        model.mStatus.set(ReconnectWifiStatus.FAILED);
                        model.mTips.set(getContext().getString(R.string.devsettings_wifi_config_fail));
                        stopGetLiveInfoTask();
                    }
                });
    }

    /**
     * Called on success and from the activity's onDestroy; cancels the polling first, then the
     * countdown.
     */
    protected void stopAllRunningTask() {
        stopGetLiveInfoTask();
        stopCountDownTask();
    }

    private void stopCountDownTask() {
        RxJavaUtils.unsubscribe(countDownTask);
    }

    private void stopGetLiveInfoTask() {
        RxJavaUtils.unsubscribe(getLiveInfoTask);
    }

    /**
     * Picks the status image: static drawables for FAILED and SUCCESS, and for any other status,
     * such as CONNECTING, an animated GIF set to loop 1000 times. If the GIF resource cannot be
     * read, the IOException is printed and null is returned.
     */
    public Drawable getStatusDrawable(Context context, ReconnectWifiStatus status) {
        if (status == ReconnectWifiStatus.FAILED) {
            return ContextCompat.getDrawable(context, R.drawable.add_dev_connect_fail);
        } else if (status == ReconnectWifiStatus.SUCCESS) {
            return ContextCompat.getDrawable(context, R.drawable.add_dev_connect_success);
        } else {
            GifDrawable drawable = null;
            try {
                drawable = new GifDrawable(context.getResources(), R.drawable.add_dev_connecting);
                drawable.setLoopCount(1000);
            } catch (IOException e) {
                e.printStackTrace();
            }

            return drawable;
        }
    }
}
