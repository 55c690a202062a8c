/*
 * Drives the promotions web screen as both its WebViewClient and the native side of a script
 * bridge. Page loads toggle the progress indicator and clear the model's showActivities flag when
 * the page leaves the promotions site. doInjection fetches scripts off the main thread, hands them
 * to the view and sets mJsInjected, which onPageFinished reads to decide whether progress may
 * close. Bridge calls expose the signed-in user's credential fields, request signature headers,
 * and a small key-value store kept in memory or in default shared preferences. A "submit" router
 * call on the comment route parses the scores, posts a good or bad review through PaymentManager,
 * then returns to the activities page and opens the coupon list. release cancels both background
 * tasks.
 */
package com.melsatra.mynetvue4.ui.promotion;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.fastjson.JSON;
import com.melsatra.client.api.PaymentManager;
import com.melsatra.client.application.NVAppConfig;
import com.melsatra.clientj.webapi.NVKeyManager;
import com.melsatra.clientj.webapi.NVRestClient;
import com.melsatra.clientj.webapi.NVRestFactory;
import com.melsatra.mynetvue4.ui.promotion.pojo.NVRouterConfig;
import com.melsatra.mynetvue4.utils.BsnsActivitiesUtils;
import com.melsatra.mynetvue4.utils.DialogUtils;
import com.melsatra.mynetvue4.utils.ExceptionUtils;
import com.melsatra.mynetvue4.utils.RxJavaUtils;
import com.melsatra.mynetvue4.view.dialog.NVDialogFragment;
import com.renviza.android.common.webapi.pojo.user.NVUserCredential;
import com.renviza.jsbridge.NvNativeHandler;
import com.renviza.jsbridge.pojo.NvJsGeoLocation;
import com.renviza.jsbridge.pojo.NvJsRouterConfig;
import com.renviza.jsbridge.pojo.NvJsUserInfo;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Extending WebViewClient lets the activity install this object on its WebView directly, while the
 * NvNativeHandler methods answer the bridge.
 */
public class PromotionPresenter extends WebViewClient implements NvNativeHandler {
    private static final Logger LOGGER                  = LoggerFactory.getLogger(PromotionPresenter.class.getSimpleName());
    /**
     * The only route path openRouterSubmit acts on; any other submit URL is ignored.
     */
    private static final String ROUTE_URL_ACTIVITY_COMMENT = "/menu/activities/comment";

    private PromotionModel mModel;
    private PromotionActivity mActivity;
    private PromotionView mPromotionView;
    private PaymentManager mPaymentManager;

    /**
     * False from the start of each injection until the script list has been handed to the view;
     * onPageFinished reads it to decide whether progress may close.
     */
    private boolean mJsInjected         = false;
    /**
     * Backs storage type 0 of saveData and readData; entries live only as long as this presenter,
     * and the concurrent map tolerates access from more than one thread.
     */
    private Map<String, String> mMemoryCache = new ConcurrentHashMap<>();

    /**
     * Kept so that a new doInjection call, or release, can cancel the run still in flight.
     */
    private Subscription taskInjectJs;
    private Subscription taskCreateCoupon;

    /**
     * The activity serves both as Context and as the PromotionView, so it must implement that
     * interface.
     */
    protected PromotionPresenter(PromotionActivity activity, PromotionModel model, PaymentManager paymentManager) {
        mActivity = activity;
        mPromotionView = activity;
        mModel = model;
        mPaymentManager = paymentManager;
    }

    void doInjection() {
        // Cancels any earlier injection so that two script lists cannot reach the view out of
        // order.
        RxJavaUtils.unsubscribe(taskInjectJs);
        taskInjectJs = Observable
                .fromCallable(new Callable<List<String>>() {
                    @Override
                    public List<String> call() throws Exception {
                        // Reset on the io thread as loading begins, so a page that finishes
                        // meanwhile keeps its progress indicator visible.
                        mJsInjected = false;
                        return BsnsActivitiesUtils.getInjectionJsList();
                    }
                })
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        if (mPromotionView != null) {
                            mPromotionView.showProgress();
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<String>>() {
                    @Override
                    public void call(List<String> jsList) {
                        if (mPromotionView != null) {
                            // A null list leaves mJsInjected false but still closes the progress
                            // dialog.
                            if (jsList != null) {
                                mPromotionView.injectActivitiesPage(jsList);
                                mJsInjected = true;
                            }
                            mPromotionView.dismissProgress();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (mPromotionView != null) {
                            mPromotionView.dismissProgress();
                        }
                        // Progress is closed first; the failure then goes to the shared handler
                        // with the activity as context.
                        ExceptionUtils.handleException(mActivity, throwable);
                    }
                });
    }


    /**
     * Call this when the screen goes away; unsubscribing stops both callbacks from touching the
     * view or activity afterwards.
     */
    void release() {
        RxJavaUtils.unsubscribe(taskInjectJs);
        RxJavaUtils.unsubscribe(taskCreateCoupon);
    }

    // WebViewClient interface *************************************************************
    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        if (mPromotionView != null) {
            mPromotionView.showProgress();
        }
        // Any URL other than the configured promotions site marks the activities page as not
        // showing; createCoupon's success path sets the flag back to true.
        if (mModel != null && !NVAppConfig.getPromotionsSite().equals(url)) {
            mModel.showActivities = false;
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);

        // On the promotions site, progress stays up until injection has finished, and
        // doInjection's subscriber closes it instead. For example, if the page finishes while the
        // scripts still load, this returns early and the later subscriber dismisses the dialog.
        if (NVAppConfig.getPromotionsSite().equals(url) && !mJsInjected) {
            return;
        }

        if (mPromotionView != null) {
            mPromotionView.dismissProgress();
        }
    }

    // native method interface *************************************************************
    @Override
    public NvJsUserInfo getUserInfo() {
        // Returned even with no key manager or no credential, with its fields left at their
        // defaults, so callers always get an object.
        NvJsUserInfo userInfo = new NvJsUserInfo();

        // fill credential to userInfo
        NVKeyManager keyManager = NVRestFactory.getKeyManager();
        if (keyManager == null) {
            return userInfo;
        }

        NVUserCredential userCredential = keyManager.getUserCredential();
        if (userCredential == null) {
            return userInfo;
        }

        userInfo.userID       = userCredential.userID;
        userInfo.userName     = userCredential.getUserName();
        userInfo.email        = userCredential.email;
        userInfo.nickName     = userCredential.nickname;
        userInfo.region       = userCredential.region;
        // localEndpoint is filled from the credential's iconBucket field.
        userInfo.localEndpoint = userCredential.iconBucket;

        return userInfo;
    }

    @Override
    public void getGeoLocation(NvJsGeoLocationCallback cb) {
        // Answers synchronously with a fixed latitude and longitude pair rather than a device
        // reading; a null callback is ignored.
        if (cb != null) {
            NvJsGeoLocation geoLocation = new NvJsGeoLocation();
            geoLocation.latitude     = 22.537789;
            geoLocation.longitude    = 113.954083;
            cb.onNativeGetGeoLocation(geoLocation);
        }
    }

    @Override
    public Map<String, Object> getSignatureHeaders() {
        NVRestClient restClient = NVRestFactory.getRestClient();
        // With no rest client this returns the shared immutable empty map rather than null.
        if (restClient == null) {
            return Collections.EMPTY_MAP;
        }
        return restClient.getHeaders();
    }

    @Override
    public void saveData(String key, String value, int type) {
        LOGGER.info("key:{}, value:{}, type:{}", key, value, type);
        // Empty or null keys are dropped silently for both storage types.
        if (TextUtils.isEmpty(key)) {
            return;
        }

        // Type 0 keeps the value in the memory map and type 1 writes it to default shared
        // preferences; any other type is ignored.
        switch(type) {
            case 0: // memory
                mMemoryCache.put(key, value);
                break;

            case 1: // default shared preferences
                if (mActivity == null) {
                    return;
                }
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(mActivity);
                SharedPreferences.Editor editor = prefs.edit();
                // The prefix keeps bridge entries apart from other preference keys, so key "a"
                // becomes "JsPrefStorage_a". commit writes synchronously, so a readData call right
                // after sees the value.
                editor.putString("JsPrefStorage_" + key, value);
                editor.commit();
                break;

            default:
        }
    }

    @Override
    public String readData(String key, int type) {
        LOGGER.info("key:{}, type:{}", key, type);
        if (TextUtils.isEmpty(key)) {
            // Every miss answers the text "{}", never null: empty key, unknown type, no activity,
            // or an absent value.
            return "{}";
        }

        switch(type) {
            case 0: // memory
                String val =  mMemoryCache.get(key);
                // An empty stored string also reads back as "{}" here, whereas the preferences
                // branch returns it unchanged.
                if(TextUtils.isEmpty(val)) {
                    return "{}";
                }
                return val;

            case 1: // default shared preferences
                if (mActivity == null) {
                    return "{}";
                }
                return PreferenceManager.getDefaultSharedPreferences(mActivity).getString("JsPrefStorage_" + key, "{}");

            default:
                return "{}";
        }
    }

    @Override
    public void scanQRCode(NvJsQRCodeCallback cb) {
    }

    @Override
    public void showAlert(String btn, String msg, String title) {
        // Shows nothing unless an activity exists and all three strings are non-empty.
        if (mActivity != null && !TextUtils.isEmpty(title) && !TextUtils.isEmpty(msg) && !TextUtils.isEmpty(btn)) {
            NVDialogFragment dlg = NVDialogFragment.newInstance(mActivity, msg).setPositiveBtn(title);
            DialogUtils.showDialogFragment(mActivity, dlg, btn);
        }
    }

    @Override
    public void showLoading() {
        // Lets page script drive the same progress indicator used for page loads and script
        // injection.
        if (mPromotionView != null) {
            mPromotionView.showProgress();
        }
    }

    @Override
    public void hideLoading() {
        if (mPromotionView != null) {
            mPromotionView.dismissProgress();
        }
    }

    @Override
    public void openRouter(NvJsRouterConfig cfg) {
        if (cfg == null) {
            LOGGER.error("nvJsRouterConfig null");
            return;
        }

        LOGGER.info("cfg.mth:{}, cfg.url:{}, params: {}", cfg.method, cfg.routerURL, cfg.options);
        // Both method and routerURL are required; if either is missing, the call is dropped
        // without logging.
        if (TextUtils.isEmpty(cfg.method) || TextUtils.isEmpty(cfg.routerURL)) {
            return;
        }

        // Method names are matched exactly and case-sensitively.
        if ("submit".equals(cfg.method)) {         // 提交方式
            openRouterSubmit(cfg);
        } else if ("present".equals(cfg.method)) { // 打开一个页面方式
            openRouterPresenter(cfg);
        } else if ("push".equals(cfg.method)) {    // 推送
            openRouterPusher(cfg);
        } else {
            LOGGER.warn("unknown method...");
        }
    }

    // private methods ***********************************************************************
    private boolean isValid() {
        return mActivity != null && !mActivity.isFinishing();
    }

    private void openRouterSubmit(NvJsRouterConfig cfg) {
        if (cfg == null || TextUtils.isEmpty(cfg.routerURL)) {
            return;
        }

        // Only the comment route leads to a coupon request; options carries its JSON payload.
        if (ROUTE_URL_ACTIVITY_COMMENT.equals(cfg.routerURL)) {
            createCoupon(cfg.options);
        }

    }

    private void openRouterPresenter(NvJsRouterConfig cfg) {

    }

    private void openRouterPusher(NvJsRouterConfig cfg) {

    }

    private void createCoupon(String params) {
        if (TextUtils.isEmpty(params)) {
            return;
        }
        try {
            // A malformed payload ends in the catch below and is only logged. For example,
            // userScore 5 with goodScore 4 gives a good review, while equal scores of 4 and 4 give
            // a bad one.
            NVRouterConfig config = JSON.parseObject(params, NVRouterConfig.class);
            boolean goodScore = false;
            if (config.userScore > config.goodScore) {
                goodScore = true;
            }
            createCoupon(goodScore, config.activityId);
        } catch (Exception e) {
            LOGGER.error("{}", e.getMessage());
            e.printStackTrace();
        }
    }

    private void createCoupon(final boolean isGoodReview, final String activitiesId) {
        // A new submit replaces any request still pending, so only the latest result reaches the
        // UI.
        RxJavaUtils.unsubscribe(taskCreateCoupon);
        taskCreateCoupon = Observable
                .fromCallable(new Callable<Boolean>() {
                    @Override
                    public Boolean call() throws Exception {
                        JSONObject comment = new JSONObject();
                        comment.put("rank", isGoodReview ? "good" : "bad");

                        // Runs on the io thread; an exception here takes the error branch and
                        // skips the navigation below.
                        mPaymentManager.createCoupon(activitiesId, comment); // post comment

                        return true;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean ignore) {
                        // On success, restores the flag that onPageStarted cleared, shows the
                        // activities page again, then opens the coupon list.
                        if (mModel != null) {
                            mModel.showActivities = true;
                        }

                        if (mPromotionView != null) {
                            mPromotionView.showActivitiesWebPage();
                        }

                        MyCouponActivity.start(mActivity);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        ExceptionUtils.handleException(mActivity, throwable);
                    }
                });
    }

    /**
     * Implemented by PromotionActivity; every call from the presenter is guarded against a null
     * view.
     */
    interface PromotionView {
        void showProgress();
        void dismissProgress();
        void injectActivitiesPage(List<String> jsList);
        void showActivitiesWebPage();
    }
}
