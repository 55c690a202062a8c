/*
 * Handles WeChat pay results. The activity registers itself with the OAuth manager as the handler
 * for its launching intent and for any later intent, and it ignores requests. A response of the
 * pay-by-WeChat type is logged and passed, as its error code, to ThirdPartyPayActivity.start.
 * Every response closes the activity, whatever its type.
 */
package com.melsatra.mynetvue4.wxapi;

import android.content.Intent;
import android.os.Bundle;

import com.melsatra.mynetvue4.base.BaseActivity;
import com.melsatra.mynetvue4.base.NVApplication;
import com.melsatra.mynetvue4.service.oauth.OAuthManager;
import com.melsatra.mynetvue4.ui.pay.ThirdPartyPayActivity;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class WXPayEntryActivityImpl extends BaseActivity implements IWXAPIEventHandler {
    public static final Logger LOG = LoggerFactory.getLogger(WXPayEntryActivityImpl.class.getSimpleName());

    @Inject
    OAuthManager oAuthManager;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        oAuthManager.setWeChatHandler(getIntent(), this);
    }

    @Override
    protected void setupComponent() {
        NVApplication.get(this).getAppComponent().inject(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // Passes the new intent straight to the manager. The setIntent call above makes later
        // getIntent calls see the same intent.
        oAuthManager.setWeChatHandler(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {}

    @Override
    public void onResp(BaseResp resp) {
        // Responses of any other type start nothing and are not logged; they only reach finish
        // below.
        if(resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            LOG.info("onPayFinish, errCode = {}", resp.errCode);
            ThirdPartyPayActivity.start(this, resp.errCode);
        }
        finish();
    }
}
