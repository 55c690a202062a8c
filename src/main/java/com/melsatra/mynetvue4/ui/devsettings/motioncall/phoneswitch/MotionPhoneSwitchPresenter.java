/*
 * Loads a device's PNS setting off the main thread, puts it into MotionPhoneSwitchModel, and then
 * acts on input from the switch screen. getMotionSetting has to deliver a setting before the
 * toggle or the time-setting navigation will do anything. Until then, isOriginSettingNull shows a
 * missing-data dialog and stops them. Toggling flips motionCall on the stored setting object
 * itself and sends it through PNSSettingRequest, while the time button passes the same object on
 * to MotionPhoneTimeActivity.
 */
package com.melsatra.mynetvue4.ui.devsettings.motioncall.phoneswitch;

import com.melsatra.client.api.DeviceManager;
import com.melsatra.mynetvue4.base.BaseActivity;
import com.melsatra.mynetvue4.utils.DialogUtils;
import com.melsatra.mynetvue4.utils.ExceptionUtils;
import com.melsatra.mynetvue4.view.dialog.NVDialogFragment;
import com.renviza.android.common.localweb.pojo.device.NVLocalDevicePNSSetting;

import java.util.concurrent.Callable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class MotionPhoneSwitchPresenter {
    private static final Logger LOG = LoggerFactory.getLogger(MotionPhoneSwitchPresenter.class.getSimpleName());
    private BaseActivity mActivity;
    private MotionPhoneSwitchModel mModel;
    private DeviceManager mManager;
    private NVDialogFragment mProgressDialog;

    public MotionPhoneSwitchPresenter(BaseActivity activity, MotionPhoneSwitchModel model, DeviceManager manager) {
        this.mActivity = activity;
        this.mModel = model;
        this.mManager = manager;
    }

    /**
     * Returns true and shows a dialog when no setting has loaded yet, so callers can return early.
     */
    private boolean isOriginSettingNull() {
        if (mModel != null && mModel.mOriginSetting != null) {
            return false;
        }
        DialogUtils.showMissNecessaryDataDialog(mActivity);
        return true;
    }

    public void gotoMotionCallTimeSetting() {
        if (isOriginSettingNull()) return;
        NVLocalDevicePNSSetting originSetting = mModel.mOriginSetting;
        // Writes the switch's current value into the shared setting before the setting is handed
        // to the next screen.
        originSetting.motionCall = mModel.isMotionCallOn.get();
        MotionPhoneTimeActivity.start(mActivity, originSetting, mModel.mNode);
    }

    public void setMotionStatus() {
        if (isOriginSettingNull()) return;
        NVLocalDevicePNSSetting originSetting = mModel.mOriginSetting;
        // Sends the opposite of what the switch shows: a switch reading false sends motionCall
        // true. The observable itself is not changed here.
        originSetting.motionCall = !mModel.isMotionCallOn.get();
        LOG.info("set motion call on :{}" , originSetting.motionCall);
        mProgressDialog = NVDialogFragment.newProgressDialog(mActivity);
        PNSSettingRequest.sendPNSSetting(false, mProgressDialog, mModel.mNode, mManager, originSetting, mActivity);
    }

    private void saveSetting(NVLocalDevicePNSSetting setting) {
        mModel.setOriginStatus(setting);
    }

    protected void getMotionSetting() {
        Observable.fromCallable(new Callable<NVLocalDevicePNSSetting>() {
            @Override
            public NVLocalDevicePNSSetting call() throws Exception {
                // Runs on the io scheduler. If mNode is null, the callable throws and the error
                // branch below handles the failure.
                return mManager.getPNSSetting(mModel.mNode.deviceID, mModel.mNode.webEndpoint);
            }
        }).subscribeOn(Schedulers.io())
        .doOnSubscribe(new Action0() {
            @Override
            public void call() {
                // Runs on the thread that calls subscribe, because it sits below subscribeOn, so
                // the dialog is shown before the fetch starts.
                mProgressDialog = NVDialogFragment.newProgressDialog(mActivity);
                DialogUtils.showDialogFragment(mActivity, mProgressDialog, "get progress");
            }
        })
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Action1<NVLocalDevicePNSSetting>() {
            @Override
            public void call(NVLocalDevicePNSSetting setting) {
                DialogUtils.dismissDialog(mActivity, mProgressDialog);
                saveSetting(setting);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // The same dialog field is dismissed on failure as on success, so the dialog
                // closes either way.
                DialogUtils.dismissDialog(mActivity, mProgressDialog);
                ExceptionUtils.handleException(mActivity, throwable, true);
            }
        });
    }

    public void pressBack() {
        mActivity.finish();
    }

    public void saveMotionSatus(boolean isMotionCallOn) {
        // Without a setting this returns silently, unlike setMotionStatus, which would show the
        // missing-data dialog.
        if (mModel.mOriginSetting == null) {
            return;
        }
        setMotionStatus();
    }
}
