/*
 * Loads coupons for MyCouponActivity and handles taps on coupon rows. getCoupons runs
 * PaymentManager.getCoupons on the Rx io scheduler and delivers to the main thread. On success it
 * passes the list to the activity, and in every case it stops the activity's refresh header.
 * goToSelectDevice opens device selection only for valid coupons.
 */
package com.melsatra.mynetvue4.ui.promotion;

import com.melsatra.client.api.PaymentManager;
import com.melsatra.mynetvue4.ui.promotion.pojo.CouponConstant;
import com.melsatra.mynetvue4.utils.ExceptionUtils;
import com.renviza.android.common.pojo.Coupon;

import java.util.List;
import java.util.concurrent.Callable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class MyCouponPresenter {
    public static final Logger LOG = LoggerFactory.getLogger(MyCouponPresenter.class.getSimpleName());

    private PaymentManager mPaymentManager;

    private MyCouponActivity mActivity;
    private MyCouponModel mModel;

    public MyCouponPresenter(MyCouponActivity activity, MyCouponModel model, PaymentManager paymentManager) {
        mPaymentManager = paymentManager;
        mActivity = activity;
        mModel = model;
    }
    protected void getCoupons(final int type) {
        Observable.fromCallable(new Callable<List<Coupon>>() {
            @Override
            public List<Coupon> call() throws Exception {
                // Runs on an io thread, so a blocking network call does not stall the UI; a thrown
                // exception goes to the error callback below.
                return mPaymentManager.getCoupons(type);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<List<Coupon>>() {
            @Override
            public void call(List<Coupon> coupons) {
                // A null result leaves the currently shown list unchanged; an empty list still
                // reaches setCouponsList and shows the placeholder.
                if (coupons != null) {
                    mActivity.setCouponsList(coupons);
                }
                // Called on both the success and error paths, so the pull-to-refresh header always
                // stops spinning.
                mActivity.completeRefresh();
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                ExceptionUtils.handleException(mActivity, throwable);
                mActivity.completeRefresh();
            }
        });
    }

    public void goToSelectDevice(Coupon coupon) {
        // 2: coupon is valid
        if (coupon.couponStatus == CouponConstant.COUPON_VALID) {
            SelectCouponDeviceActivity.start(mActivity, coupon.couponCode);
        } else {
            // Used or unknown coupons are only logged; nothing is shown to the user.
            LOG.info("coupon not valid, do nothing.couponCode:{}", coupon.couponCode);
        }
    }
}
