/*
 * Handles the payment-method buttons on the pay-type screen. For each method it either starts
 * payment at once in the price's own currency, or first asks the server to convert the price and
 * shows the rate and converted total in a confirm dialog. Payment then starts only if the user
 * confirms. WeChat and Alipay convert USD prices to CNY, while the bank card path converts CNY
 * prices to USD. Node, price, count and service type all come from the shared model, and every
 * payment start finishes the activity.
 */
package com.melsatra.mynetvue4.ui.pay;

import android.view.View;

import com.melsatra.client.api.PaymentManager;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.service.oauth.OAuthManager;
import com.melsatra.mynetvue4.utils.DialogUtils;
import com.melsatra.mynetvue4.utils.ExceptionUtils;
import com.melsatra.mynetvue4.view.dialog.NVDialogFragment;
import com.renviza.android.client.enums.CURRENCY;
import com.renviza.android.common.localweb.pojo.response.NVLocalWebGetPriceToPayResponse;

import java.util.concurrent.Callable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class SelectPayTypePresenter {

    public static final Logger LOG = LoggerFactory.getLogger(SelectPayTypePresenter.class.getSimpleName());

    /**
     * The activity is used for progress, dialogs, string lookup and finish. The model is read
     * again inside each callback, so it supplies the values at the moment the callback runs.
     */
    private SelectPayTypeActivity mActivity;
    private SelectPayTypeModel mModel;
    private PaymentManager      mPaymentManager;
    private OAuthManager        mOAuthManager;

    public SelectPayTypePresenter(SelectPayTypeActivity activity
                                 ,SelectPayTypeModel model
                                 ,PaymentManager paymentManager
                                 ,OAuthManager   oAuthManager) {
        mActivity       = activity;
        mModel          = model;
        mPaymentManager = paymentManager;
        mOAuthManager   = oAuthManager;
    }

    /**
     * Converts the model's price times count from one currency code to another through the node's
     * web endpoint. Progress is dismissed on both outcomes. The callback sees only successful
     * responses, and errors go to ExceptionUtils.
     */
    protected void getPriceToPay(final SelectPayTypeActivity.GetPriceToPayCallBack callBack, final int fromCurrency, final int toCurrency) {
        Observable.fromCallable(new Callable<NVLocalWebGetPriceToPayResponse>() {
            @Override
            public NVLocalWebGetPriceToPayResponse call() throws Exception {
                return mPaymentManager.getPriceToPay(
                        mModel.mNode.webEndpoint,
                        mModel.mServicePrice.price,
                        mModel.mCount,
                        fromCurrency,
                        toCurrency);
            }
        }).subscribeOn(Schedulers.io())
          .doOnSubscribe(new Action0() {
             // The later subscribeOn(mainThread) makes this hook, and so showProgress, run on the
             // main thread. The earlier subscribeOn(io) still moves the blocking getPriceToPay
             // call onto an io thread.
             @Override
             public void call() {
                 mActivity.showProgress();
             }
         }).subscribeOn(AndroidSchedulers.mainThread())
           .observeOn(AndroidSchedulers.mainThread())
           .subscribe(new Action1<NVLocalWebGetPriceToPayResponse>() {
                @Override
                public void call(NVLocalWebGetPriceToPayResponse response) {
                    // observeOn(mainThread) delivers the result here on the main thread, so the
                    // dialog and callback may touch the UI.
                    mActivity.dismissProgress();
                    callBack.onSuccess(response);
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    mActivity.dismissProgress();
                    ExceptionUtils.handleException(mActivity, throwable);
                }
            });
    }

    public void onWxPayClick(View view) {
        // Checked before any price request, so without WeChat no conversion is requested and the
        // user only gets the unsupported dialog.
        if (!mOAuthManager.isWeChatAvailable()) {
            DialogUtils.showDialogFragment(mActivity, NVDialogFragment.newInstance(mActivity, R.string.dialog_no_support)
                    .setPositiveBtn(R.string.dialog_got_it));
            return;
        }

        // A USD price is converted to CNY. The server's totalAmount, not the stored price, goes to
        // the payment screen, so a USD price reaches WeChat Pay as a CNY amount.
        if (mModel.mServicePrice.currency == CURRENCY.USD.getValue()) {
            getPriceToPay(new SelectPayTypeActivity.GetPriceToPayCallBack() {
                @Override
                public void onSuccess(final NVLocalWebGetPriceToPayResponse response) {
                    showConfirmPayDialog(response, new ConfirmPayCallback() {
                        @Override
                        public void onConfirm() {
                            ThirdPartyPayActivity.startWxPay(mActivity,
                                                             mModel.mNode,
                                                             mModel.mServiceType,
                                                             response.totalAmount,
                                                             mModel.mCount);
                            // Finishing after starting payment means going back from the payment
                            // screen does not return here.
                            mActivity.finish();
                        }

                        // Cancel only closes the dialog and leaves this screen open for another
                        // choice.
                        @Override
                        public void onCancel() {}
                    });
                }
            }, CURRENCY.USD.getValue(), CURRENCY.CNY.getValue());
        } else if (mModel.mServicePrice.currency == CURRENCY.CNY.getValue()) {
            // A CNY price needs no conversion: the stored price times the count is the total, as
            // totalAmount is in the branch above. A currency that is neither USD nor CNY matches
            // no branch, so the click does nothing.
            ThirdPartyPayActivity.startWxPay(mActivity,
                                             mModel.mNode,
                                             mModel.mServiceType,
                                             mModel.mServicePrice.price * mModel.mCount,
                                             mModel.mCount);
            mActivity.finish();
        }
    }

    /**
     * Same flow as WeChat, but with no availability check before the request.
     */
    public void onAlipayClick(View view) {
        if (mModel.mServicePrice.currency == CURRENCY.USD.getValue()) {
            getPriceToPay(new SelectPayTypeActivity.GetPriceToPayCallBack() {
                @Override
                public void onSuccess(final NVLocalWebGetPriceToPayResponse response) {
                    showConfirmPayDialog(response, new ConfirmPayCallback() {
                        @Override
                        public void onConfirm() {
                            ThirdPartyPayActivity.startAliPay(mActivity,
                                                              mModel.mNode,
                                                              mModel.mServiceType,
                                                              response.totalAmount,
                                                              mModel.mCount);
                            mActivity.finish();
                        }

                        @Override
                        public void onCancel() {}
                    });
                }
            }, CURRENCY.USD.getValue(), CURRENCY.CNY.getValue());
        } else if (mModel.mServicePrice.currency == CURRENCY.CNY.getValue()) {
            ThirdPartyPayActivity.startAliPay(mActivity,
                                              mModel.mNode,
                                              mModel.mServiceType,
                                              mModel.mServicePrice.price * mModel.mCount,
                                              mModel.mCount);
            mActivity.finish();
        }
    }

    /**
     * Runs in the opposite direction to the other two methods: a CNY price is converted to USD,
     * and a USD price is used as stored.
     */
    public void onBankCardPayClick(View view) {
        if (mModel.mServicePrice.currency == CURRENCY.CNY.getValue()) {
            getPriceToPay(new SelectPayTypeActivity.GetPriceToPayCallBack() {
                @Override
                public void onSuccess(final NVLocalWebGetPriceToPayResponse response) {
                    showConfirmPayDialog(response, new ConfirmPayCallback() {
                        @Override
                        public void onConfirm() {
                            BankCardPayActivity.start(mActivity,
                                                      mModel.mNode,
                                                      mModel.mServiceType,
                                                      response.totalAmount,
                                                      mModel.mCount);
                            mActivity.finish();
                        }

                        @Override
                        public void onCancel() {}
                    });
                }
            }, CURRENCY.CNY.getValue(), CURRENCY.USD.getValue());
        } else if (mModel.mServicePrice.currency == CURRENCY.USD.getValue()) {
            // A USD price starts the bank card payment directly, with no confirm dialog, for the
            // price times the count.
            BankCardPayActivity.start(mActivity,
                                      mModel.mNode,
                                      mModel.mServiceType,
                                      mModel.mServicePrice.price * mModel.mCount,
                                      mModel.mCount);
            mActivity.finish();
        }
    }

    /**
     * The tip text is chosen by the price's original currency. USD uses the CNY tip and CNY uses
     * the USD tip, which matches the target currency every WeChat and Alipay call requests. For
     * bank card the roles are swapped.
     */
    private void showConfirmPayDialog(NVLocalWebGetPriceToPayResponse response, final ConfirmPayCallback confirmCallback) {
        String notifyText = null;
        if (mModel.mServicePrice.currency == CURRENCY.USD.getValue()) {
            notifyText = String.format(mActivity.getString(R.string.exchange_tips_cny),
                    Double.toString(response.exchangeRate),
                    PayUtils.translatePriceToShow(response.totalAmount));
        } else if (mModel.mServicePrice.currency == CURRENCY.CNY.getValue()) {
            notifyText = String.format(mActivity.getString(R.string.exchange_tips_usd),
                    Double.toString(response.exchangeRate),
                    PayUtils.translatePriceToShow(response.totalAmount));
        }
        // notifyText stays null only when the currency is neither USD nor CNY. In that case no
        // dialog appears, the callback is never called, and the click ends with a log entry.
        if (notifyText != null) {
                NVDialogFragment dialogFragment = NVDialogFragment.newInstance(mActivity, notifyText)
                            .setPositiveBtn(R.string.dialog_confirm, new NVDialogFragment.PositiveButtonClickListener() {
                                @Override
                                public void onClick() {
                                    confirmCallback.onConfirm();
                                }
                            })
                            .setNegativeBtn(R.string.dialog_cancel, new NVDialogFragment.NegativeButtonClickListener() {
                                @Override
                                public void onClick() {
                                    confirmCallback.onCancel();
                                }
                            });

            DialogUtils.showDialogFragment(mActivity, dialogFragment);
        } else {
            LOG.error("no suitable currency");
        }
    }

    /**
     * Lets each click handler decide what confirming does. Every current caller leaves onCancel
     * empty.
     */
    interface ConfirmPayCallback {
        void onConfirm();
        void onCancel();
    }
}
