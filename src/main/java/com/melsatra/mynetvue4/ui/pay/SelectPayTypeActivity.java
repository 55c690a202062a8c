/*
 * Screen for choosing how to pay for a service order. Injected PaymentManager and OAuthManager are
 * passed into a presenter, along with a model filled from intent extras or saved state; both are
 * bound to the layout. After binding, a property flag decides whether third-party payment is
 * offered. If it is not, the presenter goes straight to bank-card payment. The device node,
 * service type, count and price are written back on save, so the model can be rebuilt after the
 * activity is recreated.
 */
package com.melsatra.mynetvue4.ui.pay;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.melsatra.client.api.PaymentManager;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.base.BaseActivity;
import com.melsatra.mynetvue4.base.NVApplication;
import com.melsatra.mynetvue4.common.property.NVPropertyKey;
import com.melsatra.mynetvue4.common.property.NVPropertyManager;
import com.melsatra.mynetvue4.databinding.ActivitySelectPayTypeBinding;
import com.melsatra.mynetvue4.router.ExtrasParser;
import com.melsatra.mynetvue4.router.InstanceStateSaver;
import com.melsatra.mynetvue4.router.IntentBuilder;
import com.melsatra.mynetvue4.service.oauth.OAuthManager;
import com.melsatra.mynetvue4.utils.ActivityUtils;
import com.melsatra.mynetvue4.utils.DialogUtils;
import com.melsatra.mynetvue4.view.dialog.NVDialogFragment;
import com.renviza.android.client.enums.SERVICE_TYPE;
import com.renviza.android.common.localweb.pojo.device.NVLocalDeviceNode;
import com.renviza.android.common.localweb.pojo.response.NVLocalWebGetPriceToPayResponse;
import com.renviza.android.common.pojo.ServicePrice;

import javax.inject.Inject;

public class SelectPayTypeActivity extends BaseActivity {

    private SelectPayTypeModel mModel;
    private SelectPayTypePresenter mPresenter;

    private ActivitySelectPayTypeBinding mBinding;
    private NVDialogFragment mProgress;

    @Inject
    PaymentManager paymentManager;
    @Inject
    OAuthManager oAuthManager;

    @Override
    protected void setupComponent() {
        // The presenter built in initData receives paymentManager and oAuthManager, so this
        // injection must already have run when initData executes.
        NVApplication.get(this).getUserComponent().inject(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initData has to come before binding, so that setPresenter and setModel receive non-null
        // objects.
        initData(savedInstanceState);
        mBinding = ActivityUtils.setContentViewWithBinding(this, R.layout.activity_select_pay_type);
        mBinding.setPresenter(mPresenter);
        mBinding.setModel(mModel);
        // This runs after binding, so setting isSupportPayment3rd updates the layout that is
        // already bound.
        checkPayment3rdSupported();
    }

    private void checkPayment3rdSupported() {
        boolean payment3rdOpen = Boolean.class.cast(NVPropertyManager.get(NVPropertyKey.PAYMENT_3RD_SUPPORT));
        mModel.isSupportPayment3rd.set(payment3rdOpen);
        if(!payment3rdOpen) {
            // When third-party payment is off, the choice is skipped and bank-card payment starts
            // at once, with a null view because no click took place.
            mPresenter.onBankCardPayClick(null);
        }
    }

    private void initData(@Nullable Bundle savedInstanceState) {
        mModel = new SelectPayTypeModel();
        mPresenter = new SelectPayTypePresenter(this, mModel, paymentManager, oAuthManager);
        try {
            // The values are read from savedInstanceState when present, otherwise from the intent.
            // Fields are assigned in sequence, so an exception leaves the remaining ones at null
            // or 0.
            ExtrasParser extrasPerser = new ExtrasParser(savedInstanceState, getIntent());
            mModel.mNode = extrasPerser.deviceNode();
            mModel.mServiceType = extrasPerser.serviceType();
            mModel.mCount = extrasPerser.orderCount();
            mModel.mServicePrice = extrasPerser.servicePrice();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void showProgress() {
        // A new progress dialog is created only when none exists or the last one isn't visible,
        // which stops a second one being stacked on top.
        if (mProgress == null || !mProgress.isVisible()) {
            mProgress = NVDialogFragment.newProgressDialog(this);
            DialogUtils.showDialogFragment(this, mProgress);
        }
    }

    protected void dismissProgress() {
        DialogUtils.dismissDialog(this, mProgress);
    }

    public void onBackClick(View view) {
        finish();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // This saves the same four model values that initData reads, so a recreated activity gets
        // its order back.
        super.onSaveInstanceState(
            new InstanceStateSaver(outState).
                deviceNode(mModel.mNode).
                orderCount(mModel.mCount).
                serviceType(mModel.mServiceType).
                servicePrice(mModel.mServicePrice).
                saved()
        );
    }

    /**
     * The callback has only a success path for a price lookup and declares no failure method.
     */
    public interface GetPriceToPayCallBack {
        void onSuccess(NVLocalWebGetPriceToPayResponse priceResponse);
    }

    /**
     * The index argument is stored as the order count extra, which initData later reads into
     * mCount.
     */
    public static void start(Context context, NVLocalDeviceNode node, SERVICE_TYPE serviceType, ServicePrice servicePrice, int index) {
        new IntentBuilder(context, SelectPayTypeActivity.class)
                .deviceNode(node).serviceType(serviceType)
                .orderCount(index).servicePrice(servicePrice)
                .start(context);
    }
}
