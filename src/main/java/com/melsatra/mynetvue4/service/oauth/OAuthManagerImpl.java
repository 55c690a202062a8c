/*
 * Drives WeChat and Facebook sign-in: the constructor sets up both SDKs, weChatLogin sends an auth
 * request with a random state, and facebookLogin starts a read-permission login. Results come back
 * through setWeChatHandler, the callback from setFacebookCallbcak and onActivityResult.
 * getAccessToken then sends the received code to the REST client for the matching platform and
 * remembers that platform. The WeChat api handle, the Facebook callbackManager, the current
 * platform and the last WeChat state are per-instance fields shared by these methods. When
 * NVAppConfig.ROBOLECTRIC_TEST_MODEL is set, neither SDK is initialised and api and
 * callbackManager stay null.
 */
package com.melsatra.mynetvue4.service.oauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.melsatra.client.application.NVAppConfig;
import com.melsatra.clientj.webapi.NVRestFactory;
import com.melsatra.clientj.webapi.exception.NVAPIException;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.base.BaseActivity;
import com.melsatra.mynetvue4.ui.home.vuebell.VuebellHomeEventAdapter;
import com.melsatra.mynetvue4.utils.DialogUtils;
import com.melsatra.mynetvue4.view.dialog.NVDialogFragment;
import com.renviza.android.client.enums.OAUTH_PLATFORM;
import com.renviza.android.client.util.common.MD5;
import com.renviza.android.client.utils.StringUtils;
import com.renviza.android.common.localweb.pojo.request.NVLocalWebCreateOAuthTokenFacebookRequest;
import com.renviza.android.common.localweb.pojo.request.NVLocalWebCreateOAuthTokenWechatRequest;
import com.renviza.android.common.localweb.pojo.response.NVLocalWebCreateOAuthTokenResponse;
import com.renviza.android.common.webapi.pojo.NVPushPlatform;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.mm.opensdk.utils.ILog;

import java.security.SecureRandom;
import java.util.Arrays;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * OAuthManager
 * - WeChat Login
 * - FaceBook Login
 */
public class OAuthManagerImpl implements OAuthManager {
    private static final Logger LOGGER = LoggerFactory.getLogger(OAuthManagerImpl.class);

    /**
     * WeChat SDK handle created in initWeChat; every WeChat call in this class goes through it.
     */
    private IWXAPI                api;

    /**
     * Collects Facebook login results; it is set in initFaceBook and fed by onActivityResult.
     */
    private CallbackManager       callbackManager;
    /**
     * Defaults to WECHAT and is overwritten by each getAccessToken call.
     */
    private OAUTH_PLATFORM        currOAuthPlatform;
    private Context               context;
    /**
     * Random state of the last WeChat request; it is null until weChatLogin sends one.
     */
    private String                currentState;

    public OAuthManagerImpl(Context context) {
        currOAuthPlatform = OAUTH_PLATFORM.WECHAT;
        this.context = context;
        // initWeChat repeats this check, so the test-mode guard holds whether it is reached from
        // here or called directly.
        if (!NVAppConfig.ROBOLECTRIC_TEST_MODEL) {
            initWeChat(context);
        }
        // Called without a guard here because initFaceBook applies the test-mode check itself.
        initFaceBook(context);
    }

    @Override
    public void initWeChat(Context context) {
        if (!NVAppConfig.ROBOLECTRIC_TEST_MODEL) {
            api = WXAPIFactory.createWXAPI(context, NVAppConfig.WECHAT_APP_ID, true);
            // Routes the SDK's own log lines into this class's slf4j logger through
            // NvWxLogWrapper.
            api.setLogImpl(new NvWxLogWrapper());
            api.registerApp(NVAppConfig.WECHAT_APP_ID);
        }
    }

    @Override
    public void initFaceBook(Context context) {
        if (!NVAppConfig.ROBOLECTRIC_TEST_MODEL) {
            FacebookSdk.setApplicationId(NVAppConfig.FACEBOOK_APP_ID);
            FacebookSdk.setAutoLogAppEventsEnabled(true);
            // Hands the SDK the application context rather than the given context, which may be an
            // activity.
            FacebookSdk.sdkInitialize(context.getApplicationContext());
            callbackManager = CallbackManager.Factory.create();
        }
    }

    @Override
    public void changeWechatAppid(Context context, String appid) {
        // Registers the new id on the existing handle; the next weChatLogin registers
        // NVAppConfig.WECHAT_APP_ID again before it sends.
        api.registerApp(appid);
    }

    @Override
    public void changeFacebookAppid(Context context, String appid) {
        // Changes only the application id; sdkInitialize and callbackManager are not redone.
        FacebookSdk.setApplicationId(appid);
    }

    @Override
    public void weChatLogin(BaseActivity activity) {
        // Without the WeChat app no request is sent: a dialog with a single "got it" button is
        // shown and currentState keeps its previous value.
        if (!api.isWXAppInstalled()) {
            VuebellHomeEventAdapter.LOG.warn("wechat not install");
            DialogUtils.showDialogFragment(activity, NVDialogFragment.newInstance(activity, R.string.dialog_no_support).setPositiveBtn(R.string.dialog_got_it));
        } else {
            api.registerApp(NVAppConfig.WECHAT_APP_ID);
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";

            // unpredictable anti-CSRF state
            req.state = MD5.genMD5(Long.toString(new SecureRandom().nextLong()));
            api.sendReq(req);
            // The state is recorded only after sendReq, so getWeChatState returns the state of the
            // most recent request that was actually sent.
            currentState = req.state;
        }
    }

    @Override
    public String getWeChatState() {
        return currentState;
    }

    @Override
    public void facebookLogin(Activity activity) {
        // Asks only for public_profile; the outcome reaches the callback registered via
        // setFacebookCallbcak once onActivityResult forwards the activity result.
        LoginManager.getInstance().logInWithReadPermissions(activity, Arrays.asList("public_profile"));
    }

    @Override
    public IWXAPI getWxApi() {
        return api;
    }

    @Override
    public void setWeChatHandler(Intent intent, IWXAPIEventHandler handler) {
        api.handleIntent(intent, handler);
    }

    @Override
    public void setFacebookCallbcak(FacebookCallback<LoginResult> callback) {
        // Needs the callbackManager built by initFaceBook, which test mode skips.
        LoginManager.getInstance().registerCallback(callbackManager, callback);
    }

    @Override
    public NVLocalWebCreateOAuthTokenResponse getAccessToken(OAUTH_PLATFORM oAuthPlatform, String code) throws NVAPIException {
        // The platform is recorded before the request, so it changes even when the call throws or
        // the platform matches neither branch.
        currOAuthPlatform = oAuthPlatform;
        // Both requests carry the same language string and the ordinal of NVPushPlatform.GCM,
        // whichever platform is signing in.
        String language = StringUtils.formatNativeLanguage();
        if (oAuthPlatform == OAUTH_PLATFORM.WECHAT) {
            NVLocalWebCreateOAuthTokenWechatRequest request = new NVLocalWebCreateOAuthTokenWechatRequest(code
                , language, NVPushPlatform.GCM.ordinal());
            return NVRestFactory.getRestClient().createWeChatToken(request);
        } else if (oAuthPlatform == OAUTH_PLATFORM.FACEBOOK) {
            NVLocalWebCreateOAuthTokenFacebookRequest request = new NVLocalWebCreateOAuthTokenFacebookRequest(code
                    , language, NVPushPlatform.GCM.ordinal());
            return NVRestFactory.getRestClient().createFaceBookToken(request);
        }
        // Any platform other than WECHAT or FACEBOOK yields null without a network call.
        return null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // When test mode left callbackManager null, this call does nothing.
        if (callbackManager != null) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public OAUTH_PLATFORM getCurrOAuthPlatform() {
        return currOAuthPlatform;
    }

    @Override
    public boolean isWeChatAvailable() {
        return api.isWXAppInstalled();
    }

    /**
     * Builds a new instance on every call, so each caller gets its own state and its own SDK
     * setup.
     */
    public static OAuthManager getInstance(final Context context) {
        return new OAuthManagerImpl(context);
    }

    /**
     * Adapts the WeChat SDK's ILog to slf4j. Verbose and debug both map to debug, and each line
     * logs the two strings joined by a comma.
     */
    static class NvWxLogWrapper implements ILog {
        @Override
        public void v(String s, String s1) {
            LOGGER.debug("{}, {}", s, s1);
        }

        @Override
        public void d(String s, String s1) {
            LOGGER.debug("{}, {}", s, s1);
        }

        @Override
        public void i(String s, String s1) {
            LOGGER.info("{}, {}", s, s1);
        }

        @Override
        public void w(String s, String s1) {
            LOGGER.warn("{}, {}", s, s1);
        }

        @Override
        public void e(String s, String s1) {
            LOGGER.error("{}, {}", s, s1);
        }
    }
}
