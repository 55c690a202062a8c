/*
 * Handles the actions of the motion call package screen and keeps its model in step with the
 * device. Click handlers open the plan change screen, the payment screen or the auto-charge
 * dialog, and plan changes are allowed only while auto-charge is on. getMotionCallSetting and
 * updateAutoCharge both run their request on the io scheduler, show a progress dialog on subscribe
 * and deliver results on the main thread. A fetch returns its result through the activity's
 * setData, while an auto-charge change edits the cached status in place. The public get…
 * formatting helpers return empty text when no response has been loaded.
 */
package com.melsatra.mynetvue4.ui.devsettings.motioncall;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.text.SpannableString;
import android.util.SparseArray;
import android.view.View;

import com.melsatra.client.api.DeviceManager;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.databinding.EnableAutoChargeDialogBinding;
import com.melsatra.mynetvue4.ui.pay.MotionCallUtils;
import com.melsatra.mynetvue4.ui.pay.PayUtils;
import com.melsatra.mynetvue4.ui.pay.ThirdPartyPayActivity;
import com.melsatra.mynetvue4.utils.DialogUtils;
import com.melsatra.mynetvue4.utils.ExceptionUtils;
import com.melsatra.mynetvue4.view.dialog.NVDialogFragment;
import com.renviza.android.client.enums.PAY_SERVICE;
import com.renviza.android.client.enums.SERVICE_TYPE;
import com.renviza.android.common.localweb.pojo.response.NVLocalWebGetMotionCallServiceResponse;
import com.renviza.android.common.pojo.ServicePrice;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class MyMotionCallPackagePresenter {

    private MyMotionCallPackageActivity mActivity;
    private MyMotionCallPackageModel mModel;
    private DeviceManager mDeviceManager;

    /**
     * Kept so that a successful disable can close the auto-charge dialog that launched it.
     */
    private NVDialogFragment mEnableAutoChargeDialog;
    /**
     * Only the most recent progress dialog is held, and dismissProgress closes whichever one this
     * refers to at that moment.
     */
    private NVDialogFragment mProgress;

    public MyMotionCallPackagePresenter(MyMotionCallPackageActivity motionCallPackageActivity, MyMotionCallPackageModel model, DeviceManager deviceManager) {
        mActivity = motionCallPackageActivity;
        mModel = model;
        mDeviceManager = deviceManager;
    }

    /**
     * Fetches the status for mModel.mDeviceNode and hands it to the activity's setData, which
     * stores it and refreshes the bindings.
     */
    protected void getMotionCallSetting() {
        MotionCallUtils.getMotionCallStatusObservable(mModel.mDeviceNode, mDeviceManager)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // This runs on the subscribing thread rather than the io thread, because
                        // it sits below subscribeOn, so the dialog is up before the request
                        // starts.
                        showProgress();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NVLocalWebGetMotionCallServiceResponse>() {
                    @Override
                    public void call(NVLocalWebGetMotionCallServiceResponse motionCallServiceStatus) {
                        mActivity.setData(motionCallServiceStatus);
                        dismissProgress();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        ExceptionUtils.handleException(mActivity, throwable, true);
                    }
                });
    }

    private void showEnableAutoChargeBeforeChangePlanTips () {
        NVDialogFragment dialog = NVDialogFragment.newInstance(mActivity, R.string.motion_call_enable_auto_charge_before_change_plan)
                .setPositiveBtn(R.string.dialog_got_it);
        DialogUtils.showDialogFragment(mActivity, dialog);
    }

    /**
     * Every value shown here is read from the current status, so this must run only after a status
     * has loaded. The price shown is the one the map holds for the status's serviceType.
     */
    private void showAutoChargeStatusDialog () {
        mEnableAutoChargeDialog = NVDialogFragment.newInstance(mActivity);
        EnableAutoChargeDialogBinding enableAutoChargeDialogBinding = DataBindingUtil.inflate(mActivity.getLayoutInflater(), R.layout.enable_auto_charge_dialog, null, false);
        enableAutoChargeDialogBinding.myPlanText.setText(MotionCallUtils.getFormatedPackageInfo(mActivity, mModel.mServiceStatus.get().totalCount));
        enableAutoChargeDialogBinding.priceText.setText(PayUtils.getFormativePrice(mModel.mServicePriceList.get(mModel.mServiceStatus.get().serviceType), mActivity));
        enableAutoChargeDialogBinding.nextRenewDateText.setText(MotionCallUtils.getExpiredDate(mModel.mServiceStatus.get().nextAutoChargeTime));

        enableAutoChargeDialogBinding.setPresenter(this);
        enableAutoChargeDialogBinding.setModel(mModel);

        mEnableAutoChargeDialog.setContentView(enableAutoChargeDialogBinding.getRoot());
        // With auto-charge already on, the dialog only informs. Otherwise its positive button
        // turns auto-charge on and a cancel button is added.
        if (mModel.mServiceStatus.get().autoCharge) {
            mEnableAutoChargeDialog.setPositiveBtn(R.string.dialog_got_it);
        } else {
            mEnableAutoChargeDialog.setPositiveBtn(R.string.motion_call_enable_auto_charge,
                    new NVDialogFragment.PositiveButtonClickListener() {
                        @Override
                        public void onClick() {
                            enableAutoCharge();
                        }
                    })
                    .setNegativeBtn(R.string.dialog_cancel, null);
        }

        DialogUtils.showDialogFragment(mActivity, mEnableAutoChargeDialog, "auto_charge_status");
    }

    private void enableAutoCharge () {
        updateAutoCharge(true);
    }

    private void disableAutoCharge () {
        updateAutoCharge(false);
    }

    /**
     * The prompt names the end date of the current service period, formatted by
     * MotionCallUtils.getExpiredDate, and only confirming sends the disable request.
     */
    public void showConfirmDisableAutoChargeDialog () {
        String textFormat = mActivity.getString(R.string.motion_call_auto_charge_confirm_cancel_tips);
        String showText = String.format(textFormat, MotionCallUtils.getExpiredDate(mModel.mServiceStatus.get().endTimeOfCurrentService));
        NVDialogFragment dialog = NVDialogFragment.newInstance(mActivity, showText)
                .setPositiveBtn(R.string.dialog_confirm, new NVDialogFragment.PositiveButtonClickListener() {
                    @Override
                    public void onClick() {
                        disableAutoCharge ();
                    }
                })
                .setNegativeBtn(R.string.dialog_cancel, null);

        DialogUtils.showDialogFragment(mActivity, dialog);
    }

    /**
     * Picks the auto-renew wording when autoCharge is set, then fills in totalCount and
     * remainCount in that order; for example, 100 total and 40 left are passed as (100, 40).
     */
    public String getPackageDescription (Context context, NVLocalWebGetMotionCallServiceResponse response) {
        if (response == null) {
            return "";
        }

        String textFormat = context.getString(
                response.autoCharge ? R.string.motion_call_my_package_description_with_auto_renew : R.string.motion_call_my_package_description);
        return String.format(textFormat, response.totalCount, response.remainCount);
    }

    public String getTrailExpiredDateDescription (Context context, NVLocalWebGetMotionCallServiceResponse response) {
        if (response == null) {
            return "";
        }

        String expiredDate = MotionCallUtils.getExpiredDate(response.endTimeOfCurrentService);
        return String.format(context.getString(R.string.motion_call_trial_expired_date), expiredDate);
    }

    /**
     * Looks up the price for the response's serviceType and formats it. It then pairs that price
     * with the package size from the same price entry in one spannable.
     */
    public SpannableString getCurrentPackageInfo (Context context, NVLocalWebGetMotionCallServiceResponse response, SparseArray<ServicePrice> priceMap) {
        if (response == null || priceMap == null) {
            return new SpannableString("");
        }

        ServicePrice servicePrice = priceMap.get(response.serviceType);
        String price = PayUtils.getFormativePrice(servicePrice, context);
        String packageInfo = MotionCallUtils.getFormatedPackageInfo(context, priceMap.get(response.serviceType).totalCount);
        return PayUtils.getSpannablePrice(price, packageInfo);
    }

    /**
     * Sends the new flag with the current serviceType and the device's endpoint and ID. On success
     * the cached status object is changed in place instead of being fetched again.
     */
    private void updateAutoCharge (final boolean autoCharge) {
        MotionCallUtils.getUpdateMotionCallServiceObservable(mDeviceManager, mModel.mDeviceNode.webEndpoint, mModel.mDeviceNode.deviceID, autoCharge, mModel.mServiceStatus.get().serviceType)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        showProgress();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean result) {
                        dismissProgress();
                        mModel.mServiceStatus.get().autoCharge = autoCharge;
                        // The field still holds the same object, so set would not notify;
                        // notifyChange makes the bindings pick up the new autoCharge value.
                        mModel.mServiceStatus.notifyChange();

                        // 开启自动充值不关闭弹窗
                        if (!autoCharge) {
                            DialogUtils.dismissDialog(mActivity, mEnableAutoChargeDialog);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // On failure the cached flag is left as it was, so the UI keeps showing
                        // the previous auto-charge state.
                        dismissProgress();
                        ExceptionUtils.handleException(mActivity, throwable);
                    }
                });
    }

    public void onChangePackageClick (View view) {
        // Plan changes need auto-charge on; otherwise only a tip dialog is shown. The change
        // screen receives the current service type, the pack list from getServicePriceList and the
        // full status.
        if (mModel.mServiceStatus.get().autoCharge) {
            ChangeMotionCallPlanActivity.start(mActivity, mModel.mDeviceNode, SERVICE_TYPE.valueOf(mModel.mServiceStatus.get().serviceType), mModel.getServicePriceList(), mModel.mServiceStatus.get());
        } else {
            showEnableAutoChargeBeforeChangePlanTips();
        }
    }

    public void onAutoChargeClick(View view) {
        showAutoChargeStatusDialog ();
    }

    public void onTrialPurchaseClick (View view) {
        // Opens payment with the same pack list that getServicePriceList builds, so only packs in
        // the price map for the status's serviceRegion are offered.
        ThirdPartyPayActivity.start(mActivity, mModel.mDeviceNode, PAY_SERVICE.MOTION_CALL, mModel.getServicePriceList());
    }

    private void showProgress () {
        mProgress = NVDialogFragment.newProgressDialog(mActivity);
        // Tagged "progress"; each call creates a new dialog and overwrites mProgress.
        DialogUtils.showDialogFragment(mActivity, mProgress, "progress");
    }

    private void dismissProgress () {
        DialogUtils.dismissDialog(mActivity, mProgress);
    }
}
