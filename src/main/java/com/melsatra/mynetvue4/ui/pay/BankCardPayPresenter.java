/*
 * Runs the payment screen's network work on RxJava io threads and reports results to
 * BankCardPayActivity on the main thread. getCardList loads the saved cards for a refresh, and pay
 * charges the selected card for the order held in the shared model. addCard opens PayInputDialog,
 * and deleteCard removes a card on the server before removing it from the list. Every path that
 * shows the progress dialog dismisses it in both callbacks, and errors go to ExceptionUtils.
 */
package com.melsatra.mynetvue4.ui.pay;

import android.view.View;

import com.melsatra.client.api.PaymentManager;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.utils.DialogUtils;
import com.melsatra.mynetvue4.utils.ExceptionUtils;
import com.melsatra.mynetvue4.view.dialog.NVDialogFragment;
import com.renviza.android.common.webapi.pojo.device.BankCardInfo;

import java.util.List;
import java.util.concurrent.Callable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class BankCardPayPresenter {
    public static final Logger LOG = LoggerFactory.getLogger(BankCardPayPresenter.class.getSimpleName());

    private BankCardPayActivity mActivity;
    private BankCardPayModel mModel;
    private PaymentManager mPayManager;

    public BankCardPayPresenter(BankCardPayActivity activity, BankCardPayModel model, PaymentManager manager) {
        mActivity = activity;
        mModel = model;
        mPayManager = manager;
    }

    /**
     * The card is read on the main thread before subscribing, so a later change of selection does
     * not affect a payment already started.
     */
    public void pay(View v) {
        final BankCardInfo cardInfo = mActivity.getSelectedCard();
        Observable.fromCallable(new Callable<List<BankCardInfo>>() {
            @Override
            public List<BankCardInfo> call() throws Exception {
                // A new order id is made for each pay attempt and stored in the model before the
                // request is sent.
                mModel.mOrderId = PayUtils.createOrderId(mActivity);
                LOG.info("price :{} Cents, auto charge:{}", mModel.mTotalPrice, mModel.mIsAutoCharge);
                mPayManager.stripePayV2(mModel.mNode.webEndpoint, cardInfo.cardNumber,
                        mModel.mNode.deviceID, mModel.mServiceType, mModel.mTotalPrice,
                        mModel.mCount, mModel.mOrderId, null, mModel.mIsAutoCharge);
                // The success callback ignores its value. In RxJava 1 a null item from
                // fromCallable is delivered as a normal onNext.
                return null;
            }
        }).subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        mActivity.showProgress();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<BankCardInfo>>() {
                    @Override
                    public void call(List<BankCardInfo> bankCardIds) {
                        mActivity.dismissProgress();
                        mActivity.createSuccessTips();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mActivity.dismissProgress();
                        ExceptionUtils.handleException(mActivity, throwable);
                    }
                });
    }

    /**
     * Called from the pull-to-refresh handler. completeRefresh runs on both paths so the header
     * never stays spinning.
     */
    protected void getCardList() {
        Observable.fromCallable(new Callable<List<BankCardInfo>>() {
            @Override
            public List<BankCardInfo> call() throws Exception {
                return mPayManager.getCardList();
            }
        }).subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(new Action1<List<BankCardInfo>>() {
            @Override
            public void call(List<BankCardInfo> cardInfos) {
                // An empty account opens the add-card dialog at once. The empty list is still
                // passed on, so only the footer is shown behind the dialog.
                if (cardInfos.isEmpty()) {
                    addCard();
                }
                mActivity.setCardList(cardInfos);
                mActivity.completeRefresh();
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                mActivity.completeRefresh();
                ExceptionUtils.handleException(mActivity, throwable);
            }
        });
    }

    public void addCard() {
        // On success the card is appended locally from the entered number, without reloading the
        // list from the server, and the selection resets to the first card.
        new PayInputDialog(mPayManager, mActivity, new PayInputDialog.onAddCardListener() {
            @Override
            public void addCardSuccess(String cardNumber) {
                if (mActivity != null) {
                    BankCardInfo cardInfo = new BankCardInfo();
                    cardInfo.cardNumber = cardNumber;
                    mActivity.addCard(cardInfo);
                    DialogUtils.showDialogFragment(mActivity,
                        NVDialogFragment.newInstance(mActivity, R.string.add_card_successfully)
                                .setPositiveBtn(R.string.dialog_got_it));
                }
            }
        }).show();
    }

    /**
     * Deletes on the server first. The local row is removed only after that call returns without
     * error, so a failure leaves the list unchanged.
     */
    public void deleteCard(final BankCardInfo cardInfo) {
        Observable.fromCallable(new Callable<BankCardInfo>() {
            @Override
            public BankCardInfo call() throws Exception {
                mPayManager.deleteCard(null, cardInfo.cardNumber);
                return cardInfo;
            }
        }).subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        mActivity.showProgress();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BankCardInfo>() {
                    @Override
                    public void call(BankCardInfo bankCardId) {
                        mActivity.dismissProgress();
                        mActivity.deleteCard(cardInfo);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mActivity.dismissProgress();
                        LOG.info("login failed, {}", throwable.getMessage());
                        ExceptionUtils.handleException(mActivity, throwable);
                    }
                });
    }
}
