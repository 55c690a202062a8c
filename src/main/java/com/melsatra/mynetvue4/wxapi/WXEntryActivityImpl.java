/*
 * Handles the result of a WeChat login. On creation, and again on each new intent, the activity
 * hands its current intent to the OAuth manager and names itself as the handler for onReq and
 * onResp. It shows a progress dialog while it waits. When onResp arrives, it dismisses the dialog,
 * finishes, and broadcasts the platform, the auth code and the error code.
 */
package com.melsatra.mynetvue4.wxapi;

import android.content.Intent;
import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.melsatra.mynetvue4.base.BaseActivity;
import com.melsatra.mynetvue4.base.NVApplication;
import com.melsatra.mynetvue4.router.IntentBuilder;
import com.melsatra.mynetvue4.service.oauth.OAuthManager;
import com.melsatra.mynetvue4.utils.DialogUtils;
import com.melsatra.mynetvue4.view.dialog.NVDialogFragment;
import com.renviza.android.client.enums.OAUTH_PLATFORM;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class WXEntryActivityImpl extends BaseActivity implements IWXAPIEventHandler {
    public static final Logger LOG = LoggerFactory.getLogger(WXEntryActivityImpl.class.getSimpleName());

    @Inject
    OAuthManager oAuthManager;

    /**
     * Shown in onCreate and dismissed in onResp; the dialog is what keeps the activity from
     * closing before the response comes.
     */
    private NVDialogFragment progress;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        oAuthManager.setWeChatHandler(getIntent(), this);

        // 微信登录需要等待收到 onResp 才 finish
        progress = NVDialogFragment.newProgressDialog(this);
        DialogUtils.showDialogFragment(this, progress, "wechat login");
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Calling setIntent first makes getIntent on the next line return the new intent, not the
        // one that started the activity.
        setIntent(intent);
        oAuthManager.setWeChatHandler(getIntent(), this);
    }

    @Override
    protected void setupComponent() {
        NVApplication.get(this).getAppComponent().inject(this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        LOG.debug("{}", JSON.toJSONString(baseReq));
        switch(baseReq.getType()) {

        }
    }

    @Override
    public void onResp(BaseResp baseResp) {
        if(null != progress) {
            DialogUtils.dismissDialog(this, progress);
        }
        // finish only asks for the activity to close, so the code after it still runs in this
        // call.
        finish();
        String code = null;
        // Only a successful response is cast to SendAuth.Resp. For any other errCode, code stays
        // null and the broadcast carries just the error code.
        if(baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
            SendAuth.Resp resp = (SendAuth.Resp) baseResp;
            code = resp.code;
        }
        IntentBuilder.broadcastOAuthResult(this, OAUTH_PLATFORM.WECHAT, code, baseResp.errCode);
    }
}
