/*
 * Handles the rename screen's actions. On leaving, it copies the typed name into the shared model.
 * If the name changed, it validates it and sends the update on an IO thread while a progress
 * dialog shows. The activity finishes only on success or when nothing changed, so a rejected or
 * failed rename keeps the user on the screen.
 */
package com.melsatra.mynetvue4.ui.devsettings.info;

import android.view.View;

import com.melsatra.client.api.DeviceManager;
import com.melsatra.client.utils.NVTextUtils;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.utils.DialogUtils;
import com.melsatra.mynetvue4.utils.ExceptionUtils;
import com.melsatra.mynetvue4.utils.NVUtils;
import com.melsatra.mynetvue4.view.dialog.NVDialogFragment;

import java.util.concurrent.Callable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class DeviceNameChanagePresenter {
    private static Logger LOG = LoggerFactory.getLogger(DeviceNameChanagePresenter.class);

    /**
     * Used both to read the edit field through its public binding and to host dialogs.
     */
    DeviceNameChangeActivity changeActivity;
    private DeviceManager            mDeviceSettingManager;
    private DeviceNameChanageModel   mModel;
    private NVDialogFragment         mProgress;

    public DeviceNameChanagePresenter(DeviceNameChangeActivity changeActivity,
                                      DeviceManager deviceSettingManager,
                                      DeviceNameChanageModel model) {
        this.changeActivity = changeActivity;
        mDeviceSettingManager = deviceSettingManager;
        mModel = model;
    }

    public void onBackBtnClick(View view){
        // Copying the field into mNewName first makes the change check and the request see the
        // latest text. The view argument is never read, so callers may pass null.
        mModel.mNewName.set(changeActivity.mBinding.completeNameEt.getText().toString());
        if(mModel.isDevceNameChange()) {
            sendRenameRequest();
        } else {
            changeActivity.finish();
        }
    }

    private boolean canSend(String handleStr) {
        // Null input is treated as an empty name, which then fails the blank check. For example,
        // null and "   " both trim to empty and show the error dialog.
        String temp = "";
        if ( handleStr != null ) {
            temp = handleStr;
        }

        boolean ok = !NVTextUtils.hasEmoji(temp) && !temp.trim().isEmpty() && NVUtils.validateDeviceName(temp);
        if( !ok ) {
            NVDialogFragment dialog = NVDialogFragment.newInstance(changeActivity,R.string.err_invalid_device_name);
            dialog.setPositiveBtn(R.string.dialog_got_it);
            DialogUtils.showDialogFragment(changeActivity, dialog, "text error");
            return false;
        }

        return true;
    }

    public void sendRenameRequest() {
        if ( !canSend(mModel.mNewName.get()) ) {
            return;
        }

        // Subscribing happens on the calling thread, so doOnSubscribe, placed after subscribeOn,
        // shows the progress dialog there before the update runs on an IO thread. mProgress is the
        // one field shared by the show step and both dismiss paths.
        Observable.fromCallable(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                mDeviceSettingManager.update(mModel.mNode.get().webEndpoint,
                                            mModel.mNode.get().deviceID,
                                            mModel.mNewName.get());
                return null;
            }
        })
        .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                       mProgress = NVDialogFragment.newProgressDialog(changeActivity);
                        DialogUtils.showDialogFragment(changeActivity, mProgress);
                    }
                })
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Action1<Object>() {
            @Override
            public void call(Object o) {
                DialogUtils.dismissDialog(changeActivity, mProgress);
                // The node is changed only after the server call succeeds, and notifyChange makes
                // views bound to mNode refresh with the new name.
                mModel.mNode.get().deviceName = mModel.mNewName.get();
                mModel.mNode.notifyChange();
                changeActivity.finish();
            }

        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                DialogUtils.dismissDialog(changeActivity, mProgress);
                LOG.info("modify device name failed, {}", throwable.getMessage());
                // The activity is left open here, so the user can edit the name and retry.
                ExceptionUtils.handleException(changeActivity, throwable, true);
            }
        });
    }
}
