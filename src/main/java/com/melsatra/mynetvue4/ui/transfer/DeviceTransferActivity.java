/*
 * Shows a countdown while one device-ID update request runs in the background, then closes itself
 * with a result. The request result only sets a success flag. The activity's result is chosen when
 * the countdown stops, so it always waits out the full count whether the request succeeds or
 * fails. Destroying the activity cancels the countdown.
 */
package com.melsatra.mynetvue4.ui.transfer;

import android.app.Activity;
import android.os.Bundle;

import com.melsatra.clientj.webapi.NVRestFactory;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.base.BaseActivity;
import com.melsatra.mynetvue4.utils.ActivityUtils;
import com.melsatra.mynetvue4.utils.ExceptionUtils;
import com.melsatra.mynetvue4.view.NumChanageTextView;

import java.util.concurrent.Callable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class DeviceTransferActivity extends BaseActivity{
    private static final Logger LOG = LoggerFactory.getLogger(DeviceTransferActivity.class.getSimpleName());

    private NumChanageTextView numTextView;
    private long deviceId;
    /**
     * A result code that differs from the platform's RESULT_OK (-1) and RESULT_CANCELED (0), so
     * callers can tell a failed transfer from a cancel.
     */
    public static final int RESULT_ERROR = 3;
    public static final int REQUEST_OK = 2;
    /**
     * Written on the main thread by the request callbacks and read on countdown stop. It stays
     * false if the request has not finished when the count ends.
     */
    private boolean isSuccessed = false;

    @Override
    protected void setupComponent() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityUtils.setContentViewWithoutBinding(this, R.layout.activity_transfor);
        numTextView = (NumChanageTextView) findViewById(R.id.num_chanage_tv);
        // Counts from 60 down to 0, and the listener below fires when the count stops.
        numTextView.startTextNumChange(60, 0, NumChanageTextView.MODE_DES);
        numTextView.setOnNumChanageListener(new NumChanageTextView.onNumChanageListener() {
            @Override
            public void onChangeStart() {
            }

            @Override
            public void onChangeing(int num) {
            }

            @Override
            public void onChangeStop() {
                // The result is chosen from the flag only here, so a request that succeeds after
                // the count ends is still reported as an error.
                if (isSuccessed) {
                    LOG.info("user transfor scuess");
                    setResult(Activity.RESULT_OK);
                } else {
                    setResult(RESULT_ERROR);
                }
                finish();
            }
        });

        // Falls back to 0 when the intent carries no key_device_id, and the request is still sent
        // with that value.
        deviceId = getIntent().getLongExtra("key_device_id", 0);
        requestDeviceTranserfer(deviceId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so that onChangeStop does not call setResult or finish on a
        // destroyed activity.
        numTextView.cancel();
    }

    private void requestDeviceTranserfer(final long deviceid){
        Observable.fromCallable(new Callable<String>(){
            @Override
            public String call() throws Exception {
                NVRestFactory.getRestClient().updateDeviceID(deviceid);
                LOG.info("transfor user success!");
                return "";
            }
        }).subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        // Only marks success. Closing the activity waits for the countdown to
                        // reach its end.
                        isSuccessed = true;
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        isSuccessed = false;
                        ExceptionUtils.handleException(
                                DeviceTransferActivity.this, throwable);
                    }
                });
    }
}
