/*
 * Sends motion call feedback for a device endpoint off the main thread and manages the dialogs
 * around it. feedback wraps DeviceManager.motionCallFeedback in an Observable, runs it on the io
 * scheduler and delivers the outcome on the Android main thread. A progress dialog is shown when
 * the subscription starts and is kept in a field so both result callbacks can dismiss it. On
 * success the caller's feedback dialog is closed and a success notice is shown. On failure only
 * the progress dialog goes away, and the error goes to ExceptionUtils.
 */
package com.melsatra.mynetvue4.ui.devsettings.motioncall;

import com.melsatra.client.api.DeviceManager;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.base.BaseActivity;
import com.melsatra.mynetvue4.utils.DialogUtils;
import com.melsatra.mynetvue4.utils.ExceptionUtils;
import com.melsatra.mynetvue4.view.dialog.NVDialogFragment;
import com.renviza.android.common.localweb.pojo.device.motion.FeedbcakType;

import java.util.concurrent.Callable;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class MotionCallSettingPresenter {

    DeviceManager manager;
    NVDialogFragment progress;

    public MotionCallSettingPresenter(DeviceManager manager) {
        this.manager = manager;
    }

    public void feedback(final BaseActivity activity,
                         final NVDialogFragment fragment,
                         final String endpoint,
                         final FeedbcakType type,
                         final int score,
                         final String description) {
        Observable.fromCallable(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                manager.motionCallFeedback(endpoint, type, score, description);
                return null;
            }
        }).subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .doOnSubscribe(new Action0() {
              @Override
              public void call() {
                  // This runs on the thread that calls feedback, not the io thread, because it
                  // sits below subscribeOn, so the dialog is up before motionCallFeedback starts.
                  progress = NVDialogFragment.newProgressDialog(activity);
                  DialogUtils.showDialogFragment(activity, progress);
              }
          })
          .subscribe(new Action1<Void>() {
              @Override
              public void call(Void aVoid) {
                  DialogUtils.dismissDialog(activity, progress);
                  DialogUtils.dismissDialog(activity, fragment);
                  DialogUtils.showDialogFragment(activity,
                          NVDialogFragment.newInstance(activity, activity.getString(R.string.success_str))
                                          .setPositiveBtn(R.string.dialog_got_it));
              }
          }, new Action1<Throwable>() {
              @Override
              public void call(Throwable throwable) {
                  DialogUtils.dismissDialog(activity, progress);
                  ExceptionUtils.handleException(activity, throwable);
              }
          });
    }
}
