/*
 * Declares the sign-in contract for WeChat and Facebook: setting up each SDK and changing its app
 * id, starting a login on either platform, and routing results back in through setWeChatHandler,
 * the Facebook callback and onActivityResult. getAccessToken then exchanges the resulting code for
 * a token response. The contract also exposes the WeChat api handle, the state of the last WeChat
 * request, the platform last used and whether WeChat can be used.
 */
package com.melsatra.mynetvue4.service.oauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.facebook.FacebookCallback;
import com.facebook.login.LoginResult;
import com.melsatra.clientj.webapi.exception.NVAPIException;
import com.melsatra.mynetvue4.base.BaseActivity;
import com.renviza.android.client.enums.OAUTH_PLATFORM;
import com.renviza.android.common.localweb.pojo.response.NVLocalWebCreateOAuthTokenResponse;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

public interface OAuthManager {
    void                 initWeChat(Context context);
    void                 initFaceBook(Context context);
    void                 changeWechatAppid(Context context, String appid);
    void                 changeFacebookAppid(Context context, String appid);
    void                 weChatLogin(BaseActivity activity);
    void                 facebookLogin(Activity activity);
    IWXAPI               getWxApi();
    void                 setWeChatHandler(Intent intent, IWXAPIEventHandler handler);
    void                 setFacebookCallbcak(FacebookCallback<LoginResult> callback);
    NVLocalWebCreateOAuthTokenResponse getAccessToken(OAUTH_PLATFORM platform, String code) throws NVAPIException;
    OAUTH_PLATFORM       getCurrOAuthPlatform();
    String               getWeChatState();
    void                 onActivityResult(int requestCode, int resultCode, Intent data);
    boolean              isWeChatAvailable();
}
