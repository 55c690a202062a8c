/*
 * Fetches the user's payment orders and pushes them to OrderListActivity. The blocking
 * PaymentManager call runs on the io scheduler, and results come back on the Android main thread,
 * where the activity's views can be touched. Each call to getOrderList starts a new independent
 * request with no cancellation or de-duplication. The activity's refresh guard is what keeps these
 * requests from overlapping.
 */
package com.melsatra.mynetvue4.ui.pay;

import com.melsatra.client.api.PaymentManager;
import com.melsatra.mynetvue4.utils.ExceptionUtils;
import com.renviza.android.common.pojo.PayOrder;

import java.util.List;
import java.util.concurrent.Callable;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class OrderListPresenter {
    private PaymentManager mPaymentManager;
    private OrderListModel mModel;
    private OrderListActivity mActivity;

    public OrderListPresenter(OrderListActivity activity, OrderListModel model, PaymentManager mPaymentManager) {
        this.mActivity = activity;
        this.mModel = model;
        this.mPaymentManager = mPaymentManager;
    }

    public void getOrderList() {
        Observable<List<PayOrder>> observable =
                Observable.fromCallable(new Callable<List<PayOrder>>() {
                    @Override
                    public List<PayOrder> call() throws Exception {
                        // Deferred by fromCallable, so the request starts only on subscription,
                        // which happens on an io thread.
                        return mPaymentManager.getOrderList(null, mModel.mUserId);
                    }
                });

        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<PayOrder>>() {
                    @Override
                    public void call(List<PayOrder> orders) {
                        // The list is updated before the refresh header closes, so the new rows
                        // are in place as the header collapses.
                        mActivity.setPaymentOrderList(orders);
                        mActivity.completeRefresh();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // On failure the current list is left unchanged; only the error handling
                        // and the end of the refresh happen.
                        ExceptionUtils.handleException(mActivity, throwable);
                        mActivity.completeRefresh();
                    }
                });
    }
}
