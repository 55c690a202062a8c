/*
 * Shows a two-option price picker for a device's paid service and sends the chosen purchase on to
 * the next payment screen. It also receives follow-up intents that request a WXPAY or ALIPAY
 * payment, report a wx pay result code, or close the screen. onCreate reads the extras into a
 * ThirdPartyPayModel that it shares with ThirdPartyPayPresenter, rejects missing or zero prices,
 * then binds the layout and interprets the intent. Follow-up intents only set flags, and onStart
 * later calls the presenter's pay or finishes. showProgress, dismissProgress and showSuccessTips
 * postpone their dialog work to onResume while the activity is not valid.
 */
package com.melsatra.mynetvue4.ui.pay;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.view.View;
import android.widget.RadioGroup;

import com.google.common.base.Throwables;
import com.melsatra.client.api.DeviceManager;
import com.melsatra.client.api.PaymentManager;
import com.melsatra.clientj.webapi.exception.NVAPIException;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.base.BaseActivity;
import com.melsatra.mynetvue4.base.NVApplication;
import com.melsatra.mynetvue4.databinding.ActivityThirdPartyPayBinding;
import com.melsatra.mynetvue4.router.ExtrasParser;
import com.melsatra.mynetvue4.router.InstanceStateSaver;
import com.melsatra.mynetvue4.router.IntentBuilder;
import com.melsatra.mynetvue4.service.oauth.OAuthManager;
import com.melsatra.mynetvue4.utils.ActivityUtils;
import com.melsatra.mynetvue4.utils.DialogUtils;
import com.melsatra.mynetvue4.utils.ExceptionUtils;
import com.melsatra.mynetvue4.view.dialog.NVDialogFragment;
import com.renviza.android.client.enums.PAYMENT_METHOD;
import com.renviza.android.client.enums.PAY_SERVICE;
import com.renviza.android.client.enums.SERVICE_TYPE;
import com.renviza.android.client.util.common.ReturnResult;
import com.renviza.android.common.localweb.pojo.device.NVLocalDeviceNode;
import com.renviza.android.common.localweb.pojo.device.motion.MotionCallServiceStatus;
import com.renviza.android.common.localweb.pojo.response.NVLocalWebGetMotionCallServiceResponse;
import com.renviza.android.common.pojo.ServicePrice;

import java.net.HttpURLConnection;
import java.util.List;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ThirdPartyPayActivity extends BaseActivity {

    public static final Logger LOG = LoggerFactory.getLogger(ThirdPartyPayActivity.class.getSimpleName());

    /**
     * These three fields must be set before initData runs, because initData hands them to the
     * presenter.
     */
    @Inject
    PaymentManager paymentManager;
    @Inject
    OAuthManager   oAuthManager;
    @Inject
    DeviceManager  deviceManager;
    private ThirdPartyPayModel mModel;
    private ActivityThirdPartyPayBinding mBinding;
    private ThirdPartyPayPresenter mPresenter;
    private NVLocalDeviceNode mDeviceNode;
    private NVDialogFragment mProgressDialog;
    /**
     * Set when dismissProgress runs while DialogUtils reports the activity as invalid; onResume
     * then dismisses the stored dialog and clears the flag.
     */
    private boolean mDismissProgressOnResume = false;
    /**
     * Set by setPayFlag once the model holds the order details; onStart clears it and calls the
     * presenter's pay with mCount, so each pay intent leads to at most one pay call.
     */
    private boolean mNeedCallPay = false;
    /**
     * Set when showSuccessTips cannot show the dialog yet; onResume clears it and shows the
     * dialog.
     */
    private boolean mShowSuccessTips = false;
    /**
     * Set when an intent carries only the close extra; it is never cleared, because onStart then
     * finishes the activity.
     */
    private boolean mNeedCloseAty = false;

    @Override
    protected void setupComponent() {
        NVApplication.get(this).getUserComponent().inject(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData(savedInstanceState);
        // If the price check fails, the layout is never bound and the intent is not handled, so
        // mBinding stays null; the error dialog's button finishes the activity.
        if (checkPriceData()) {
            initBinding();
            handleIntent();
        }
    }

    private boolean checkPriceData() {
        // A missing option, for example when setPrice found no year-type entry, or a price of
        // exactly 0, counts as bad data. The exception is built locally and never thrown; it only
        // drives ExceptionUtils' error dialog, whose positive button finishes the activity.
        if (mModel.mLeftServicePrice == null || mModel.mRightServicePrice == null || mModel.mLeftServicePrice.price == 0 || mModel.mRightServicePrice.price == 0) {
            NVAPIException e = new NVAPIException(HttpURLConnection.HTTP_BAD_REQUEST, ReturnResult.ERR_SERVER_INTERNAL_ERROR, "");
            ExceptionUtils.handleException(this, e, false, new NVDialogFragment.PositiveButtonClickListener() {
                @Override
                public void onClick() {
                    finish();
                }
            }, false);
            return false;
        }
        return true;
    }

    private void initData(Bundle savedInstanceState) {
        // The model and presenter are created before parsing, so both exist even if reading the
        // extras fails; the presenter works on this same model instance.
        mModel = new ThirdPartyPayModel();
        mPresenter = new ThirdPartyPayPresenter(this, mModel, paymentManager, deviceManager, oAuthManager.getWxApi());
        try {
            // Reads saved state together with the intent, so a recreated activity gets back the
            // values written in onSaveInstanceState.
            ExtrasParser intentParser = new ExtrasParser(savedInstanceState, getIntent());
            mDeviceNode = intentParser.deviceNode();
            mModel.mOrderId = intentParser.orderId();
            mModel.mNode = mDeviceNode;
            // Also picks the left-hand service type (month or pack A) as the default until a radio
            // button changes it.
            mModel.initPayService(intentParser.payService());
            mModel.setPrice(intentParser.servicePrices());
            mModel.mMotionCallServiceStatus = intentParser.motionCallServiceStatus();

            if(intentParser.enableMotionCallTrail()){
                showEnableMotionCallTrailDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showEnableMotionCallTrailDialog() {
        DialogUtils.showDialogFragment(this,
                NVDialogFragment.newInstance(this, getString(R.string.motion_call_enable_trial_dialog_tips))
                .setPositiveBtn(R.string.dialog_confirm, new NVDialogFragment.PositiveButtonClickListener() {
                    @Override
                    public void onClick() {
                        // Only confirming the dialog starts the trial, through the presenter.
                        mPresenter.enableMotionCallTrail();
                    }
                }));
    }

    protected void showProgress() {
        // Each call replaces the stored reference, so dismissProgress only ever closes the most
        // recent progress dialog.
        mProgressDialog = NVDialogFragment.newProgressDialog(this, false);
        DialogUtils.showDialogFragment(this, mProgressDialog);
    }

    protected void dismissProgress() {
        // While the activity is not valid, dismissal is postponed; the flag makes onResume dismiss
        // the same stored dialog.
        if (DialogUtils.isActivityValid(this)) {
            LOG.info("dismiss progress");
            DialogUtils.dismissDialog(this, mProgressDialog);
        } else {
            mDismissProgressOnResume = true;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent, so that handleIntent, setPayFlag and checkServerPayStatus,
        // which all read getIntent, see the new extras.
        setIntent(intent);
        handleIntent();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // A close request wins over a pending pay; the return skips the pay call.
        if (mNeedCloseAty) {
            finish();
            return;
        }
        if (mNeedCallPay) {
            // Cleared before calling, so a later onStart does not pay a second time.
            mNeedCallPay = false;
            mPresenter.pay(mModel.mCount);
        }
    }

    /**
     * Checks the extras in a fixed order: a wx pay result code wins over pay details, which win
     * over the close flag. Example: an intent from startWxPay carries a service type and WXPAY but
     * no result code, so setPayFlag runs and the payment happens in onStart.
     */
    private void handleIntent() {
        try {
            ExtrasParser intentParser = new ExtrasParser(getIntent());
            SERVICE_TYPE service_type = intentParser.serviceType();
            PAYMENT_METHOD payment_method = intentParser.paymentMethod();
            boolean needClose = intentParser.closeAty();
            // A pay request needs both a service type and a payment method; either one missing
            // falls through to the close check.
            boolean needPay = service_type != null && payment_method != null;
            if (intentParser.hasWxPayErrorCode()) {
                checkServerPayStatus();
            } else if (needPay) {
                setPayFlag();
            } else if (needClose) {
                mNeedCloseAty = true;
            }
        } catch (Exception e) {
            // Parse errors are only logged, and the intent is then ignored.
            LOG.error(Throwables.getStackTraceAsString(e));
        }
    }

    private void setPayFlag() {
        try {
            // Passes null saved state, so only the current intent's extras are read.
            ExtrasParser intentParser = new ExtrasParser(null, getIntent());
            mDeviceNode = intentParser.deviceNode();
            mModel.mPayMethod = intentParser.paymentMethod();
            mModel.mServiceType = intentParser.serviceType();
            mModel.mActualAmount = intentParser.orderAmount();
            mModel.mCount = intentParser.orderCount();
            mNeedCallPay = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Replays the dialog actions that dismissProgress and showSuccessTips postponed while the
        // activity was not valid.
        if (mDismissProgressOnResume) {
            DialogUtils.dismissDialog(this, mProgressDialog);
            mDismissProgressOnResume = false;
        }
        if (mShowSuccessTips) {
            mShowSuccessTips = false;
            createSuccessTips();
        }
    }

    private void checkServerPayStatus() {
        try {
            ExtrasParser intentParser = new ExtrasParser(getIntent());
            int resultCode = intentParser.wxPayCode();
            LOG.info("wx pay return code :{}", resultCode);
            // With code 0, the presenter asks the server for the order status, and progress is
            // shown only if none is visible, so repeated result intents don't stack dialogs. Any
            // other code just closes the progress dialog.
            if (resultCode == 0) {
                if (mProgressDialog == null || !mProgressDialog.isVisible()) {
                    showProgress();
                }
                mPresenter.checkServerPayStatus();
            } else {
                dismissProgress();
            }
        } catch (Exception e) {
            LOG.error(Throwables.getStackTraceAsString(e));
        }
    }

    /**
     * Called from the layout; confirmPay is enabled exactly while useItemCb is checked.
     */
    public void onUserItemClick(View view) {
        if (mBinding.useItemCb.isChecked()) {
            mBinding.confirmPay.setEnabled(true);
        } else {
            mBinding.confirmPay.setEnabled(false);
        }
    }

    private void initBinding() {
        mBinding = ActivityUtils.setContentViewWithBinding(this, R.layout.activity_third_party_pay);
        mBinding.setPresenter(mPresenter);
        // The left button selects the month plan or motion call pack A, and the right button the
        // year plan or pack B, for the current pay service. For example, CLOUD_RECORD with
        // right_rb checked sets CLOUD_RECORD_YEAR. Any other pay service leaves mServiceType
        // unchanged.
        mBinding.payRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.left_rb:
                        if (mModel.mPayService == PAY_SERVICE.CLOUD_RECORD) {
                            mModel.mServiceType = SERVICE_TYPE.CLOUD_RECORD_MONTH;
                        } else if (mModel.mPayService == PAY_SERVICE.FULL_RECORD) {
                            mModel.mServiceType = SERVICE_TYPE.FULL_ROCORD_MONTH;
                        } else if (mModel.mPayService == PAY_SERVICE.MOTION_CALL) {
                            mModel.mServiceType = SERVICE_TYPE.MOTION_CALL_MONTH_PACK_A;
                        }
                        break;
                    case R.id.right_rb:
                        if (mModel.mPayService == PAY_SERVICE.CLOUD_RECORD) {
                            mModel.mServiceType = SERVICE_TYPE.CLOUD_RECORD_YEAR;
                        } else if (mModel.mPayService == PAY_SERVICE.FULL_RECORD) {
                            mModel.mServiceType = SERVICE_TYPE.FULL_RECORD_YEAR;
                        }else if (mModel.mPayService == PAY_SERVICE.MOTION_CALL) {
                            mModel.mServiceType = SERVICE_TYPE.MOTION_CALL_MONTH_PACK_B;
                        }
                        break;
                }
                // Recolours both buttons on every change: white text when checked, black when not.
                mBinding.leftRb.setTextColor(mBinding.leftRb.isChecked() ? ContextCompat.getColor(group.getContext(), R.color.c_white) : ContextCompat.getColor(group.getContext(), R.color.black));
                mBinding.rightRb.setTextColor(mBinding.rightRb.isChecked() ? ContextCompat.getColor(group.getContext(), R.color.c_white) : ContextCompat.getColor(group.getContext(), R.color.black));
            }
        });


        //set default value
        mBinding.setAutoChargeVisibility(mModel.mPayService == PAY_SERVICE.MOTION_CALL ? View.VISIBLE : View.GONE);

        // Each label combines the formatted price with a per-service description. Labels are set
        // only when a pay service is known, and the button text is otherwise left unchanged; the
        // null check also keeps the description switches from receiving null.
        String left_price_str = PayUtils.getFormativePrice(mModel.mLeftServicePrice ,this );
        String right_price_str = PayUtils.getFormativePrice(mModel.mRightServicePrice ,this );
        if(mModel.mPayService != null){
            SpannableString leftPrice = PayUtils.getSpannablePrice(left_price_str, getLeftServiceDescription(mModel.mPayService));
            SpannableString rightPrice = PayUtils.getSpannablePrice(right_price_str, getRightServiceDescription(mModel.mPayService));
            mBinding.leftRb.setText(leftPrice);
            mBinding.rightRb.setText(rightPrice);
        };

        // False when no motion call status was passed, as with the two shorter start overloads.
        mBinding.setIsInMotionCallTrial(mModel.mMotionCallServiceStatus != null && MotionCallServiceStatus.isInTrial(mModel.mMotionCallServiceStatus.serviceStatus));
    }

    /**
     * Motion call options describe their pack from the price's totalCount; every other service
     * gets the fixed 30-day label, and the right-hand counterpart below uses the one-year label.
     */
    private String getLeftServiceDescription(PAY_SERVICE payService) {
        switch (payService){
            case MOTION_CALL:
                return MotionCallUtils.getFormatedPackageInfo(this, mModel.mLeftServicePrice.totalCount);
            case CLOUD_RECORD:
            case FULL_RECORD:
            default:
                return getString(R.string.pay_30_day);
        }
    }

    private String getRightServiceDescription(PAY_SERVICE payService) {
        switch (payService){
            case MOTION_CALL:
                return MotionCallUtils.getFormatedPackageInfo(this, mModel.mRightServicePrice.totalCount);
            case CLOUD_RECORD:
            case FULL_RECORD:
            default:
                return getString(R.string.pay_one_year);
        }
    }

    /**
     * Same deferral pattern as dismissProgress: shows the dialog now if the activity is valid,
     * otherwise leaves it to onResume.
     */
    protected void showSuccessTips() {
        if (DialogUtils.isActivityValid(this)) {
            createSuccessTips();
        } else {
            mShowSuccessTips = true;
        }
    }

    protected void createSuccessTips() {
        // The dialog is shown under the tag "success", and pressing its button closes the
        // activity.
        NVDialogFragment dialogFragment = NVDialogFragment.newInstance(this, getString(R.string.order_placed), R.drawable.finished)
                .setPositiveBtn(R.string.dialog_got_it, new NVDialogFragment.PositiveButtonClickListener() {
                    @Override
                    public void onClick() {
                        finish();
                    }
                });
        DialogUtils.showDialogFragment(this, dialogFragment, "success");
    }

    public void onBackClick(View view) {
        finish();
    }

    /**
     * Nothing is ordered until useItemCb is checked. Motion call then goes to BankCardPayActivity
     * with the selected option's raw price and the auto-charge choice, and other services go to
     * SelectPayTypeActivity with the whole ServicePrice; both always order a count of 1. With the
     * box unchecked, only non-motion-call services show the agreement notice.
     */
    public void onPayClick() {

        if (mBinding.useItemCb.isChecked()) {
            if(mModel.mPayService == PAY_SERVICE.MOTION_CALL){
                BankCardPayActivity.start(this, mModel.mNode, mModel.mServiceType, mPresenter.getServicePrice().price, 1, mBinding.autoChargeCb.isChecked());
            }else{
                SelectPayTypeActivity.start(this, mModel.mNode, mModel.mServiceType, mPresenter.getServicePrice(), 1);
            }
        }else{
            if (mModel.mPayService != PAY_SERVICE.MOTION_CALL) {
                DialogUtils.showDialogFragment(this,
                        NVDialogFragment.newInstance(this, getString(R.string.agrement_cloud_p))
                                .setPositiveBtn(R.string.dialog_got_it), "info1");
            }
        }
    }

    public void onViewTermClick(View view) {
        // The terms page opens only for non-motion-call services.
        if(mModel.mPayService != PAY_SERVICE.MOTION_CALL){
            mPresenter.openTermActivity();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // initData reads these back through ExtrasParser on recreation. The selected service type
        // is not among them, so after recreation initPayService sets the left-hand default again.
        InstanceStateSaver stateSaver = new InstanceStateSaver(outState)
                .deviceNode(mDeviceNode)
                .orderId(mModel.mOrderId)
                .payService(mModel.mPayService)
                .payMethod(mModel.mPayMethod)
                .servicePrices(mModel.getPriceList());
        super.onSaveInstanceState(stateSaver.saved());
    }

    //------------static---------------------
    public static void start(Context context, NVLocalDeviceNode node, PAY_SERVICE payService, List<ServicePrice> servicePrices) {
        // The shorter overloads default to no trial prompt and no motion call status.
        start(context, node, payService, servicePrices, false);

    }

    public static void start(Context context, NVLocalDeviceNode node, PAY_SERVICE payService, List<ServicePrice> servicePrices, boolean showEnableMotionCallTrial) {
        start(context, node, payService, servicePrices, showEnableMotionCallTrial, null);
    }

    public static void start(Context context, NVLocalDeviceNode node, PAY_SERVICE payService, List<ServicePrice> servicePrices, boolean showEnableMotionCallTrial, NVLocalWebGetMotionCallServiceResponse motionCallServiceStatus) {
        IntentBuilder intentBuilder = new IntentBuilder(context, ThirdPartyPayActivity.class)
                .deviceNode(node)
                .payService(payService)
                .showEnableMotionCallTrial(showEnableMotionCallTrial)
                .motionCallServiceStatus(motionCallServiceStatus)
                .servicePrices(servicePrices);
        intentBuilder.start(context);
    }

    /**
     * Delivers a wx pay result code. With singleTop, an instance already on top receives it
     * through onNewIntent, and handleIntent then runs checkServerPayStatus.
     */
    public static void start(Context context, int resultCode) {
        IntentBuilder intentBuilder = new IntentBuilder(context, ThirdPartyPayActivity.class)
                .wxPayCode(resultCode)
                .singleTop()
                .newTask();
        intentBuilder.start(context);
    }

    @Deprecated
    public static void startWxPay(Context context, NVLocalDeviceNode node, SERVICE_TYPE service_type) {
        IntentBuilder intentBuilder = new IntentBuilder(context, ThirdPartyPayActivity.class)
                .deviceNode(node)
                .serviceType(service_type)
                .payMethod(PAYMENT_METHOD.WXPAY)
                .singleTop()
                .newTask();
        intentBuilder.start(context);
    }

    /**
     * Sends the service type, WXPAY, amount and count; handleIntent treats this as a pay request,
     * and onStart calls the presenter's pay with the count.
     */
    public static void startWxPay(Context context, NVLocalDeviceNode node, SERVICE_TYPE service_type, int orderAmount, int orderCount) {
        IntentBuilder intentBuilder = new IntentBuilder(context, ThirdPartyPayActivity.class)
                .deviceNode(node)
                .serviceType(service_type)
                .payMethod(PAYMENT_METHOD.WXPAY)
                .orderAmount(orderAmount)
                .orderCount(orderCount)
                .singleTop()
                .newTask();
        intentBuilder.start(context);
    }

    @Deprecated
    public static void startAliPay(Context context, NVLocalDeviceNode node, SERVICE_TYPE service_type) {
        IntentBuilder intentBuilder = new IntentBuilder(context, ThirdPartyPayActivity.class)
                .deviceNode(node)
                .serviceType(service_type)
                .payMethod(PAYMENT_METHOD.ALIPAY)
                .singleTop()
                .newTask();
        intentBuilder.start(context);
    }

    /**
     * Same as the WXPAY variant, but with ALIPAY as the payment method.
     */
    public static void startAliPay(Context context, NVLocalDeviceNode node, SERVICE_TYPE service_type, int orderAmount, int orderCount) {
        IntentBuilder intentBuilder = new IntentBuilder(context, ThirdPartyPayActivity.class)
                .deviceNode(node)
                .serviceType(service_type)
                .payMethod(PAYMENT_METHOD.ALIPAY)
                .orderAmount(orderAmount)
                .orderCount(orderCount)
                .singleTop()
                .newTask();
        intentBuilder.start(context);
    }

    /**
     * An intent carrying only the close flag makes the receiving instance finish at its next
     * onStart.
     */
    public static void sendCloseAction(Context context) {
        IntentBuilder intentBuilder = new IntentBuilder(context, ThirdPartyPayActivity.class)
                .closeAty()
                .singleTop()
                .newTask();
        intentBuilder.start(context);
    }
}
