/*
 * Fetches a device's function setting in the background, stores it in the model and passes it to a
 * subclass hook, then later builds a changed setting, sends it to the device and reports the
 * outcome. Both requests run on the io scheduler, show a progress dialog when subscribed and
 * deliver results on the main thread; starting a request cancels the previous one of the same
 * kind. Saving is refused until a fetch has succeeded, which mHasGotSetting records, and
 * back-press handling uses that flag to choose between saving and closing. release cancels both
 * requests.
 */
package com.melsatra.mynetvue4.ui.devsettings;

import android.app.Activity;
import android.content.res.Configuration;
import android.databinding.ViewDataBinding;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.melsatra.client.api.DeviceManager;
import com.melsatra.clientj.webapi.exception.NVAPIException;
import com.melsatra.mynetvue4.base.BaseActivity;
import com.melsatra.mynetvue4.base.BasePresenter;
import com.melsatra.mynetvue4.utils.DialogUtils;
import com.melsatra.mynetvue4.utils.ExceptionUtils;
import com.melsatra.mynetvue4.utils.RxJavaUtils;
import com.melsatra.mynetvue4.view.dialog.NVDialogFragment;
import com.renviza.android.common.localweb.pojo.device.NVLocalDeviceFunctionSetting;

import java.util.concurrent.Callable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public abstract class BaseFunctionSettingPresenter<A extends BaseFunctionSettingActivity,
                                                     M extends BaseFunctionSettingModel,
                                                     B extends ViewDataBinding> extends BasePresenter<A, M, B> {
    protected Logger                    LOGGER = LoggerFactory.getLogger(getClass().getSimpleName());
    /**
     * Kept so that a repeated request or release can cancel the one in flight.
     */
    private Subscription                mGetSettingSubscription;
    private Subscription                mSetSettingSubscription;
    private DeviceManager               mDeviceManager;
    /**
     * A single dialog serves both requests, and each new request replaces it, so a dismiss always
     * targets the latest one.
     */
    private NVDialogFragment            mProgressDialog;
    /**
     * Set after the first successful fetch and never cleared in this class.
     */
    private boolean                     mHasGotSetting = false;

    public BaseFunctionSettingPresenter(A activity, M model, B binding, DeviceManager devMngr) {
        super(activity, model, binding);
        mDeviceManager = devMngr;
    }

    /**
     * 获取功能设置前执行的前置操作，子类可按需覆盖。
     * @param devMngr
     * @throws NVAPIException
     */
    protected void requestBeforeGetFunctionSettings(DeviceManager devMngr) throws NVAPIException {

    }

    public boolean getFunctionSettings() {
        // Returns false without a device manager; otherwise true as soon as the request is
        // started, not when it completes.
        if (mDeviceManager == null) return false;

        // Dismisses any dialog left by an earlier request before the reference is replaced.
        DialogUtils.dismissDialog((BaseActivity) getContext(), mProgressDialog);

        // Cancelling the earlier fetch means only the newest result reaches the model.
        RxJavaUtils.unsubscribe(mGetSettingSubscription);
        mGetSettingSubscription = Observable.fromCallable(new Callable<NVLocalDeviceFunctionSetting>() {
            @Override
            public NVLocalDeviceFunctionSetting call() throws Exception {
                // Runs on the io thread before the fetch; an exception here skips the fetch and
                // goes to the error callback.
                requestBeforeGetFunctionSettings(mDeviceManager);

                return mDeviceManager.getFunctionSetting(model.devNode.deviceID, model.devNode.webEndpoint);
            }
        }).subscribeOn(Schedulers.io())
          .doOnSubscribe(new Action0() {
              @Override
              public void call() {
                  // doOnSubscribe sits after subscribeOn, so this runs on the thread that calls
                  // subscribe, which is the calling UI thread.
                  mProgressDialog = NVDialogFragment.newProgressDialog((Activity) getContext());
                  DialogUtils.showDialogFragment((BaseActivity) getContext(), mProgressDialog ,"getFunction");
              }
          })
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(new Action1<NVLocalDeviceFunctionSetting>() {
              @Override
              public void call(NVLocalDeviceFunctionSetting setting) {
                  DialogUtils.dismissDialog((BaseActivity) getContext(), mProgressDialog);
                  model.setSetting(setting);
                  // The flag is set before the hook, so the hook already sees hasGotSetting as
                  // true.
                  mHasGotSetting = true;
                  onSettingGotFromServer(setting);
              }
          }, new Action1<Throwable>() {
              @Override
              public void call(Throwable throwable) {
                  DialogUtils.dismissDialog((BaseActivity) getContext(), mProgressDialog);
                  // On failure the model keeps its previous setting and the flag is left
                  // unchanged.
                  ExceptionUtils.handleException((BaseActivity) getContext(), throwable);
              }
          });

        return true;
    }

    protected abstract void onSettingGotFromServer(NVLocalDeviceFunctionSetting setting);
    protected abstract void onSettingUpdate(boolean suc, NVLocalDeviceFunctionSetting setting);

    protected abstract NVLocalDeviceFunctionSetting getNewSetting(final NVLocalDeviceFunctionSetting oldSetting);

    protected abstract boolean isSettingChangedOnBackPressed();

    public void setFunctionSettings() {
        setFunctionSettings(true);
    }

    /**
     * closeActvitiy only decides whether a successful save finishes the activity; a failure never
     * does.
     */
    public void setFunctionSettings(final boolean closeActvitiy) {
        if (! mHasGotSetting) {
            Toast.makeText(getContext(), "not get setting yet !!!", Toast.LENGTH_SHORT).show();
            return;
        }
        if (model == null || model.getSetting() == null) return;

        DialogUtils.dismissDialog((BaseActivity) getContext(), mProgressDialog);

        RxJavaUtils.unsubscribe(mSetSettingSubscription);
        mSetSettingSubscription = Observable.fromCallable(new Callable<NVLocalDeviceFunctionSetting>() {
            @Override
            public NVLocalDeviceFunctionSetting call() throws Exception {

                // getNewSetting runs on the io thread and gets the stored setting; its result is
                // what is sent and passed to onSettingUpdate, while the model's stored setting is
                // not replaced here.
                NVLocalDeviceFunctionSetting newSetting = getNewSetting(model.getSetting());
                LOGGER.info("newSetting: {}", JSON.toJSONString(newSetting));
                mDeviceManager.setFunctionSetting(newSetting,  model.devNode.deviceID, model.devNode.webEndpoint);

                return newSetting;
            }
        }).subscribeOn(Schedulers.io())
          .doOnSubscribe(new Action0() {
              @Override
              public void call() {
                  mProgressDialog = NVDialogFragment.newProgressDialog((Activity) getContext());
                  DialogUtils.showDialogFragment((BaseActivity) getContext(), mProgressDialog, "setFunctionSetting");
              }
          })
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(new Action1<NVLocalDeviceFunctionSetting>() {
              @Override
              public void call(NVLocalDeviceFunctionSetting setting) {
                  // Order on success: notify the subclass, dismiss the dialog, then optionally
                  // finish.
                  onSettingUpdate(true, setting);
                  DialogUtils.dismissDialog((BaseActivity) getContext(), mProgressDialog);

                  if (closeActvitiy)
                      ((BaseFunctionSettingActivity)getContext()).finish();
              }
          }, new Action1<Throwable>() {
              @Override
              public void call(Throwable throwable) {
                  // On failure the hook receives the unchanged stored setting and the activity
                  // stays open.
                  onSettingUpdate(false, model.getSetting());
                  DialogUtils.dismissDialog((BaseActivity) getContext(), mProgressDialog);
                  ExceptionUtils.handleException((BaseActivity) getContext(), throwable, true);
              }
          });
    }

    protected boolean hasGotSetting() {
        return mHasGotSetting;
    }

    protected void onConfigurationChanged(Configuration configuration) {

    }

    public boolean onBackPressed(boolean isOnBackPressed) {
        // The short circuit means isSettingChangedOnBackPressed is never asked before the first
        // fetch; when it reports a change, a save with closeActvitiy true starts and false tells
        // the caller not to close.
        if (hasGotSetting() && isSettingChangedOnBackPressed()){
            setFunctionSettings();
            return false;
        }
        else {
            // With isOnBackPressed true the presenter finishes the activity itself and still
            // returns true, so a caller passing true should not also close it.
            if (isOnBackPressed && getContext() != null){
                ((BaseFunctionSettingActivity)getContext()).finish();
            }
            return true;
        }
    }

    public void release() {
        RxJavaUtils.unsubscribe(mGetSettingSubscription);
        RxJavaUtils.unsubscribe(mSetSettingSubscription);
    }

}
