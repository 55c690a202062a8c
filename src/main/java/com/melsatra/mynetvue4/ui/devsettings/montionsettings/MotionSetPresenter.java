/*
 * Drives the motion settings page. It fetches the device's current function setting in the
 * background and stores it in the model. From that stored setting it builds the variants passed to
 * the time, zone and sensitivity screens, or sent to switch motion detection on or off. Every
 * action first checks that a setting has been loaded and shows a missing-data dialog otherwise.
 * The progress dialog field is shared between the fetch's start and its success and error
 * handlers.
 */
package com.melsatra.mynetvue4.ui.devsettings.montionsettings;

import com.melsatra.client.api.DeviceManager;
import com.melsatra.mynetvue4.base.BaseActivity;
import com.melsatra.mynetvue4.utils.DialogUtils;
import com.melsatra.mynetvue4.utils.ExceptionUtils;
import com.melsatra.mynetvue4.view.dialog.NVDialogFragment;
import com.renviza.android.common.localweb.pojo.device.NVLocalDeviceFunctionSetting;
import com.renviza.android.common.webapi.pojo.device.function.NVDeviceFunctionSettingDefault;

import java.util.HashSet;
import java.util.concurrent.Callable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class MotionSetPresenter
{
    private BaseActivity mActivity;
    private DeviceManager mManager;
    private MotionSetModel mModel;
    private NVDialogFragment mProgressDialog;
    private static final Logger LOG = LoggerFactory.getLogger(MotionSetPresenter.class.getSimpleName());

    public MotionSetPresenter(BaseActivity activity, MotionSetModel model, DeviceManager manager) {
        this.mActivity = activity;
        this.mModel = model;
        this.mManager = manager;
    }

    private boolean isOriginSettingNull() {
        if(mModel == null || mModel.mOriginSetting == null){
            DialogUtils.showMissNecessaryDataDialog(mActivity);
            return true;
        }
        return false;
    }

    /**
     * Each goto method starts its screen from the loaded setting but takes motionOn from the
     * current toggle, so the next screen sees the state shown on this page.
     */
    public void gotoMotionTimeSetting() {
        if(isOriginSettingNull())
            return;
        NVLocalDeviceFunctionSetting setting = MotionSettingRequest.copySettingObj(mModel.mOriginSetting);
        setting.motionOn = mModel.isMotionOn.get();
        MotionTimeActivity.start(mActivity, mModel.mInstanceKey, setting);
    }

    public void gotoMotionZoneSetting() {
        if(isOriginSettingNull())
            return;
        NVLocalDeviceFunctionSetting setting = MotionSettingRequest.copySettingObj(mModel.mOriginSetting);
        setting.motionOn = mModel.isMotionOn.get();
        MotionZoneActivity.start(mActivity, mModel.mNode, mModel.mInstanceKey, setting);
    }

    public void gotoSensitivitySetting() {
        if(isOriginSettingNull())
            return;
        NVLocalDeviceFunctionSetting setting = MotionSettingRequest.copySettingObj(mModel.mOriginSetting);
        setting.motionOn = mModel.isMotionOn.get();
        MotionSensitivityActivity.start(mActivity, mModel.mNode, mModel.mInstanceKey, setting);
    }

    /**
     * Sends the opposite of the current toggle; this method does not flip isMotionOn itself.
     */
    public void setMotionStatus() {
        if(isOriginSettingNull())
            return;
        NVLocalDeviceFunctionSetting setting = MotionSettingRequest.copySettingObj(mModel.mOriginSetting);
        setting.motionOn = !mModel.isMotionOn.get();
        LOG.info("set motion :{}", setting.motionOn);
        MotionSettingRequest.sendMotionSetting(setting,
                mModel.mNode.deviceID, mModel.mNode.webEndpoint,
                mManager, NVDialogFragment.newProgressDialog(mActivity),
                mActivity, false);
    }

    /**
     * A fetched setting without motion zones gets a fresh HashSet of the default zones, so later
     * screens find a non-null set.
     */
    private void saveSetting(NVLocalDeviceFunctionSetting setting) {
        if (setting.motionZones == null){
            LOG.info("motion zone param is null, set default list");
            setting.motionZones = new HashSet<>(NVDeviceFunctionSettingDefault.MOTION_ZONES);
        }
        mModel.setOriginStatus(setting);
    }

    protected void getMotionSetting() {
        // The network call runs on the io scheduler, and results are delivered on the main thread,
        // where the dialog and the model are touched.
        Observable.fromCallable(new Callable<NVLocalDeviceFunctionSetting>() {
            @Override public NVLocalDeviceFunctionSetting call() throws Exception {
                return mManager.getFunctionSetting(mModel.mNode.deviceID, mModel.mNode.webEndpoint);
            }
        })
                  .subscribeOn(Schedulers.io())
                  .doOnSubscribe(new Action0() {
                      @Override public void call() {
                          mProgressDialog = NVDialogFragment.newProgressDialog(mActivity);
                          DialogUtils.showDialogFragment(mActivity, mProgressDialog);
                      }
                  })
                  .observeOn(AndroidSchedulers.mainThread())
                  .subscribe(new Action1<NVLocalDeviceFunctionSetting>() {
                      @Override public void call(NVLocalDeviceFunctionSetting setting) {
                          // Both outcomes dismiss the same dialog created at subscription. Errors
                          // are passed to ExceptionUtils and leave the model unchanged.
                          DialogUtils.dismissDialog(mActivity, mProgressDialog);
                          saveSetting(setting);
                      }
                  }, new Action1<Throwable>() {
                      @Override public void call(Throwable e) {
                          DialogUtils.dismissDialog(mActivity, mProgressDialog);
                          ExceptionUtils.handleException(mActivity, e);
                      }
                  });
    }

    /**
     * Leaving this page sends nothing; the toggle is sent when it is changed.
     */
    public void pressBack() {
        mActivity.finish();
    }

    /**
     * Sends the toggle only after a setting has loaded, so calls made before the first fetch do
     * nothing.
     */
    public void saveMotionSatus(boolean isMotionOn) {
        if(mModel.mOriginSetting != null)
            setMotionStatus();
    }
}
