/*
 * Shows a waiting screen while the user's account is moved to a new server, then reports the
 * outcome to the calling activity. onCreate sends the server request on an IO thread and starts a
 * countdown in NumChanageTextView. The request's callbacks run on the main thread and only record
 * whether it succeeded, in isSuccessed. The screen closes only when the countdown stops, and the
 * result code is read from that flag at that moment, so a request still running when the countdown
 * ends is reported as RESULT_ERROR. onDestroy stops both the countdown and the request.
 */
package com.melsatra.mynetvue4.ui.transfer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;

import com.melsatra.clientj.webapi.NVRestFactory;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.base.BaseActivity;
import com.melsatra.mynetvue4.ui.adddev.pojo.RegisterDeviceStatus;
import com.melsatra.mynetvue4.utils.ActivityUtils;
import com.melsatra.mynetvue4.utils.ExceptionUtils;
import com.melsatra.mynetvue4.view.NumChanageTextView;

import java.io.IOException;
import java.util.concurrent.Callable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class UserTransferActivity extends BaseActivity {

    private static final Logger     LOGGER = LoggerFactory.getLogger(UserTransferActivity.class.getSimpleName());

    private NumChanageTextView numTextView;

    private GifImageView            gif;

    private Subscription            transferSubscription;

    /**
     * Set by the request callbacks and read by the countdown's stop handler, both on the main
     * thread; it stays false until the request has succeeded.
     */
    private boolean isSuccessed     = false;

    /**
     * Request code passed to startActivityForResult; the caller's onActivityResult receives it
     * together with Activity.RESULT_OK or RESULT_ERROR.
     */
    private static final int        REQUEST_OK = 0x2;
    private static final int        RESULT_ERROR = 0x3;

    @Override
    protected void setupComponent() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityUtils.setContentViewWithoutBinding(this, R.layout.activity_transfor);
        // The request starts before the views are looked up; its callbacks touch only the flag and
        // ExceptionUtils, never these views.
        requestUserTranserfer();

        gif = (GifImageView) findViewById(R.id.connect_status_image);
        gif.setImageDrawable(getStatusDrawable(this, RegisterDeviceStatus.REGISTERING));

        numTextView = (NumChanageTextView) findViewById(R.id.num_chanage_tv);
        // The countdown is started with 60 and 0 in MODE_DES; of its listener callbacks, only the
        // stop callback does anything.
        numTextView.startTextNumChange(60, 0, NumChanageTextView.MODE_DES);
        numTextView.setOnNumChanageListener(new NumChanageTextView.onNumChanageListener() {
            @Override
            public void onChangeStart() {

            }

            @Override
            public void onChangeing(int currentNum) {

            }

            @Override
            public void onChangeStop() {
                // A request that failed and one that has not finished both leave the flag false,
                // so either sends RESULT_ERROR.
                if(isSuccessed) {
                    UserTransferActivity.this.setResult(Activity.RESULT_OK);
                } else {
                    UserTransferActivity.this.setResult(RESULT_ERROR);
                }
                UserTransferActivity.this.finish();
            }
        });
    }

    /**
     * Maps a status to its image: FAILED and SUCCESS get still drawables, and any other status,
     * such as the REGISTERING used here, gets the connecting GIF set to loop 1000 times. If the
     * GIF cannot be read, the stack trace is printed and null is returned.
     */
    public Drawable getStatusDrawable(Context context, RegisterDeviceStatus status) {
        Drawable drawable = null;
        if (status == RegisterDeviceStatus.FAILED) {
            drawable = ContextCompat.getDrawable(context, R.drawable.add_dev_connect_fail);
        } else if (status == RegisterDeviceStatus.SUCCESS) {
            drawable = ContextCompat.getDrawable(context, R.drawable.add_dev_connect_success);
        } else {
            try {
                drawable = new GifDrawable(context.getResources(), R.drawable.add_dev_connecting);
                ((GifDrawable)(drawable)).setLoopCount(1000);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return drawable;
    }

    /**
     * Entry point for callers; the result arrives in the given activity's onActivityResult under
     * REQUEST_OK.
     */
    public static void startUserTransferActivityForResult(Activity activity){
        Intent intent = new Intent(activity, UserTransferActivity.class);
        activity.startActivityForResult(intent, REQUEST_OK);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown started in onCreate; unsubscribing then drops the request callbacks
        // so they no longer run for this destroyed activity.
        numTextView.cancel();
        if (transferSubscription != null) {
            transferSubscription.unsubscribe();
        }
    }

    private void requestUserTranserfer(){
        transferSubscription = Observable.fromCallable(new Callable<String>() {
            @Override
            public String call() throws Exception {
                // Any exception thrown here reaches the error action below. The returned string is
                // never read; reaching the success action is what marks success.
                NVRestFactory.getRestClient().transferNewServer();
                LOGGER.info("transfor user success!");
                return "";
            }
        }).subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String response) {
                        isSuccessed = true;
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        isSuccessed = false;
                        // ExceptionUtils reports the failure; the screen itself stays open until
                        // the countdown stops.
                        ExceptionUtils.handleException(UserTransferActivity.this, throwable);
                    }
                });
    }
}
