/*
 * Runs the paid-service purchase flow for a device node. `pay` creates a signed order on the
 * server on an IO thread, then hands it to the Alipay SDK or the WeChat API according to the
 * model's pay method. After an Alipay result, `checkServerPayStatus` asks the server once for the
 * trade state and either shows success, finishes, or opens the order list. A separate path enables
 * a motion-call trial, loads the motion call status and opens the settings page. The model carries
 * the shared state (node, service type, amount, pay method, order id), so `pay` must run before
 * the server check that reads the order id it stores.
 */
package com.melsatra.mynetvue4.ui.pay;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.alipay.sdk.app.PayTask;
import com.melsatra.client.api.DeviceManager;
import com.melsatra.client.api.PaymentManager;
import com.melsatra.client.application.NVAppConfig;
import com.melsatra.clientj.webapi.exception.NVAPIException;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.ui.devsettings.motioncall.MotionCallSettingActivity;
import com.melsatra.mynetvue4.utils.ExceptionUtils;
import com.melsatra.mynetvue4.utils.NVUtils;
import com.melsatra.mynetvue4.utils.RxJavaUtils;
import com.melsatra.mynetvue4.view.dialog.NVDialogFragment;
import com.renviza.android.client.enums.CURRENCY;
import com.renviza.android.client.enums.PAYMENT_METHOD;
import com.renviza.android.client.enums.PAY_RESULT;
import com.renviza.android.common.localweb.pojo.response.NVLocalWebCreateSignedOrderResponse;
import com.renviza.android.common.localweb.pojo.response.NVLocalWebGetMotionCallServiceResponse;
import com.renviza.android.common.pojo.ServicePrice;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class ThirdPartyPayPresenter {

    /**
     * Logger named with the simple class name, used for payment tracing throughout the flow.
     */
    public static final Logger LOG = LoggerFactory.getLogger(ThirdPartyPayPresenter.class.getSimpleName());

    private ThirdPartyPayActivity mActivity;
    private ThirdPartyPayModel mModel;
    private PaymentManager mPaymentManager;
    private DeviceManager mDeviceManager;
    /**
     * Delay in seconds before the server is asked for the trade state; `Observable.interval` emits
     * its first tick only after this delay.
     */
    private static final long CHECK_RESULT_INTERVAL = 2; // 2 sec
    /**
     * Number of interval ticks taken, so the server is queried exactly once per
     * `checkServerPayStatus` call.
     */
    private static final int CHECK_RESULT_TIMES = 1;
    /**
     * Message code that routes the Alipay result map from the worker thread to `mHandler`.
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * Kept so the result callbacks can cancel the poll on a final state and ignore ticks that
     * arrive after cancellation.
     */
    private Subscription mGetPayResultTask;
    /**
     * Filled when the server query throws `NVAPIException` inside `map`; the completion callback
     * reads it to choose between an error dialog and the order list.
     */
    private NVAPIException exception = null;
    private IWXAPI mApi;

    public ThirdPartyPayPresenter(ThirdPartyPayActivity mActivity,
                                  ThirdPartyPayModel mModel,
                                  PaymentManager mPaymentManager,
                                  DeviceManager mDeviceManager,
                                  IWXAPI mApi) {
        this.mActivity = mActivity;
        this.mModel = mModel;
        this.mPaymentManager = mPaymentManager;
        this.mDeviceManager = mDeviceManager;
        this.mApi = mApi;
    }

    /**
     * Enables the trial on an IO thread, then chains into
     * `getMotionCallSettingAndJumpToSettingPage`. Progress is left showing on success because that
     * method dismisses it; on failure it is dismissed here and the error is handled.
     */
    protected void enableMotionCallTrail() {
        Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                mDeviceManager.enableMotionCallTrial(mModel.mNode.webEndpoint, mModel.mNode.deviceID);
                return true;
            }
        })
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        mActivity.showProgress();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Boolean>() {
                               @Override
                               public void call(Boolean enableTrialSuccess) {
                                   getMotionCallSettingAndJumpToSettingPage();
                               }
                           },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                mActivity.dismissProgress();
                                ExceptionUtils.handleException(mActivity, throwable);
                            }
                        }
                );
    }

    /**
     * Loads the current motion call status through `MotionCallUtils` on IO, then opens the
     * settings screen with that response. It finishes this activity so the pay screen is not left
     * on the back stack. Errors dismiss progress and are handled with the extra flag set to true.
     */
    protected void getMotionCallSettingAndJumpToSettingPage() {
        MotionCallUtils.getMotionCallStatusObservable(mModel.mNode, mDeviceManager)
        .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NVLocalWebGetMotionCallServiceResponse>() {
                    @Override
                    public void call(NVLocalWebGetMotionCallServiceResponse response) {
                        mActivity.dismissProgress();
                        MotionCallSettingActivity.start(mActivity, mModel.mNode, response);
                        mActivity.finish();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mActivity.dismissProgress();
                        ExceptionUtils.handleException(mActivity, throwable, true);
                    }
                });

    }

    /**
     * Ignores the clicked view and lets the activity run its own pay-click handling.
     */
    public void onPayClick(View v) {
        mActivity.onPayClick();
    }

    /**
     * Maps the selected service type to one of the two displayed prices. Month prices and pack A
     * use the left price, year prices and pack B use the right price. Any other type yields null,
     * so callers must handle a missing price.
     */
    protected ServicePrice getServicePrice() {
        if (mModel.isMonthPrice(mModel.mServiceType.getValue())
                || MotionCallUtils.isMotionCallPackA(mModel.mServiceType.getValue())) {
            return mModel.mLeftServicePrice;
        } else if (mModel.isYearPrice(mModel.mServiceType.getValue())
                || MotionCallUtils.isMotionCallPackB(mModel.mServiceType.getValue())) {
            return mModel.mRightServicePrice;
        } else {
            return null;
        }
    }

    public String getTrailExpiredDateDescription(Context context) {
        // With no loaded status there is no end time to format, so an empty string is returned for
        // direct binding.
        if (mModel.mMotionCallServiceStatus == null) {
            return "";
        }

        return String.format(context.getString(R.string.motion_call_trial_expired_date),
                MotionCallUtils.getExpiredDate(mModel.mMotionCallServiceStatus.endTimeOfCurrentService));
    }

    /**
     * Formats the package description from the loaded status, with total count first and remaining
     * count second as the string resource expects. It returns an empty string when no status is
     * loaded.
     */
    public String getMotionCallServiceTrialInfo(Context context) {
        if (mModel.mMotionCallServiceStatus == null) {
            return "";
        }

        return String.format(context.getString(R.string.motion_call_my_package_description),
                mModel.mMotionCallServiceStatus.totalCount,
                mModel.mMotionCallServiceStatus.remainCount
        );
    }

    /**
     * Creates the signed order off the main thread and dispatches it to the SDK matching
     * `mModel.mPayMethod`. A zero amount makes the callable return null before any order id is
     * made. The subscriber then sees a null response, logs it and dismisses progress, so nothing
     * is charged.
     */
    protected void pay(final int count) {
        Observable.fromCallable(new Callable<NVLocalWebCreateSignedOrderResponse>() {
            @Override
            public NVLocalWebCreateSignedOrderResponse call() throws Exception {
                if (mModel.mActualAmount == 0) return null;
                // A fresh order id is generated for each attempt and stored on the model, because
                // the later server check queries the trade by this id.
                mModel.mOrderId = PayUtils.createOrderId(mActivity);
                if (mModel.mActualAmount != 0) {
                    LOG.info("pay method:{}, deviceId:{},service type:{}, amount:{}, count:{}, orderId:{}",
                            mModel.mPayMethod, mModel.mNode.deviceID ,mModel.mServiceType, mModel.mActualAmount, count, mModel.mOrderId);
                    // The currency is fixed to CNY and the locale comes from the activity; the
                    // count argument is passed through unchanged.
                    return mPaymentManager.createSignedOrder(mModel.mNode.webEndpoint, mModel.mNode.deviceID,
                            mModel.mServiceType, mModel.mActualAmount, count, mModel.mOrderId, mModel.mPayMethod,
                            CURRENCY.CNY, NVUtils.getLocale(mActivity));
                } else {
                    LOG.error("amount is 0");
                    return null;
                }
            }
        })
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        mActivity.showProgress();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NVLocalWebCreateSignedOrderResponse>() {
                    @Override
                    public void call(NVLocalWebCreateSignedOrderResponse response) {
                        // For Alipay, progress stays visible until the handler receives the SDK
                        // result.
                        if (response != null) {
                            if (mModel.mPayMethod == PAYMENT_METHOD.ALIPAY) {
                                callAlipay(response);
                            } else if (mModel.mPayMethod == PAYMENT_METHOD.WXPAY){
                                callWxPay(response);
                            }
                        } else {
                            LOG.error("create order response is null");
                            mActivity.dismissProgress();
                        }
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
     * `payV2` blocks until the Alipay flow returns, so it runs on a new plain thread. The result
     * map is posted to `mHandler`, which delivers it on the looper the handler was created with.
     */
    private void callAlipay(final NVLocalWebCreateSignedOrderResponse response) {
        if (response != null) {
            Runnable payRunnable = new Runnable() {
                @Override
                public void run() {
                    PayTask alipay = new PayTask(mActivity);
                    Map<String, String> result = alipay.payV2(response.sign, true);
                    LOG.info("msp:{}", result.toString());
                    Message msg = new Message();
                    msg.what = SDK_PAY_FLAG;
                    msg.obj = result;
                    mHandler.sendMessage(msg);
                }
            };
            new Thread(payRunnable).start();
        }
    }

    /**
     * Copies the server-signed fields into a `PayReq` and sends it through `mApi`; the app id
     * comes from config rather than the order response.
     */
    private void callWxPay(NVLocalWebCreateSignedOrderResponse response) {
        PayReq request = new PayReq();
        request.appId = NVAppConfig.WECHAT_APP_ID;
        request.partnerId = response.partnerID;
        request.prepayId= response.prepayId;
        // Fixed package value that the WeChat app-pay request format uses with a signed order.
        request.packageValue = "Sign=WXPay";
        request.nonceStr= response.nonceStr;
        request.timeStamp= response.timeStamp;
        request.sign = response.sign;
        mApi.sendReq(request);
    }

    /**
     * Anonymous handler tied to the looper of the thread that built the presenter; the lint
     * suppression covers the implicit reference it keeps to the presenter.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // The unchecked cast holds because only `callAlipay` posts `SDK_PAY_FLAG`, and
                    // it always sets `obj` to the `payV2` result map.
                    AlipayResult alipayResult = new AlipayResult((Map<String, String>) msg.obj);
                    String resultInfo = alipayResult.getResult();
                    String resultStatus = alipayResult.getResultStatus();
                    LOG.info("alipay resultStatus:{}, result info :{}", resultStatus, resultInfo);
                    // Only the four listed status codes lead to a server check; any other status
                    // ends the flow by dismissing progress.
                    if (TextUtils.equals(resultStatus, "9000")
                            || TextUtils.equals(resultStatus, "8000")
                            || TextUtils.equals(resultStatus, "6004")
                            || TextUtils.equals(resultStatus, "5000")) {
                        // 向后台查询支付结果
                        checkServerPayStatus();
                    } else {
                        // 支付失败
                        mActivity.dismissProgress();
                    }
                    break;
                }
            }
        }
    };

    protected void checkServerPayStatus() {
        // With a 2 second interval and `take(1)`, one query is sent about 2 s after the call,
        // followed by completion. `map` turns an `NVAPIException` into a null emission and records
        // it in `exception`. That null is ignored by `onNext`, and the completion callback then
        // shows the error with a button that opens the order list.
        mGetPayResultTask = Observable.interval(CHECK_RESULT_INTERVAL, TimeUnit.SECONDS) //仅仅做检查，无需连续不断地check
                .take(CHECK_RESULT_TIMES)
                .map(new Func1<Long, PAY_RESULT>() {
                    @Override
                    public PAY_RESULT call(Long tick) {
                        try {
                            return mPaymentManager.getPayResult(mModel.mNode.webEndpoint, mModel.mOrderId);
                        } catch (NVAPIException e) {
                            LOG.info("get pay result fail，current times:{}", tick);
                            exception = e;
                        }
                        return null;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<PAY_RESULT>() {
                    @Override
                    public void call(PAY_RESULT payResult) {
                        // Drops an emission that arrives after a final state has already cancelled
                        // the poll.
                        if (mGetPayResultTask.isUnsubscribed()) return;
                        if (payResult == PAY_RESULT.TRADE_SUCCESS) {
                            RxJavaUtils.unsubscribe(mGetPayResultTask);
                            mActivity.dismissProgress();
                            LOG.info("pay successfully");
                            mActivity.showSuccessTips();
                        } else if (payResult == PAY_RESULT.TRADE_CLOSED) {
                            RxJavaUtils.unsubscribe(mGetPayResultTask);
                            mActivity.dismissProgress();
                            mActivity.finish();
                        } else if (payResult == PAY_RESULT.WAIT_BUYER_PAY) {
                            LOG.info("server pay result not update yet");
                        }
                    }
                }, new Action1<Throwable>() {
                    // Reached for errors other than the caught `NVAPIException`; they dismiss
                    // progress and are handled without opening the order list.
                    @Override
                    public void call(final Throwable throwable) {
                        mActivity.dismissProgress();
                        ExceptionUtils.handleException(mActivity, throwable);
                    }
                }, new Action0() {
                    @Override
                    public void call() {
                        // Completion after the single tick dismisses progress; a recorded query
                        // failure shows a dialog whose positive button leads to the order list,
                        // otherwise the list opens directly.
                        mActivity.dismissProgress();
                        if (exception != null) {
                            ExceptionUtils.handleException(mActivity, exception, false,
                                    new NVDialogFragment.PositiveButtonClickListener() {
                                        @Override
                                        public void onClick() {
                                            goToOrderList();
                                        }
                                    }, false);
                        } else {
                            goToOrderList();
                        }
                    }
                });
    }

    /**
     * Opens the order list and finishes the pay screen, so back navigation does not return to a
     * completed payment.
     */
    private void goToOrderList() {
        OrderListActivity.start(mActivity);
        LOG.info("get result complete");
        mActivity.finish();
    }

    /**
     * Starts the payment terms screen from the pay activity.
     */
    protected void openTermActivity() {
        PayTermsActivity.start(mActivity);
    }

}
