/*
 * Presents the support menu and sends each entry to a help screen, most of which need a signed
 * Zendesk identity first. FAQ, feedback, ticket list, return/replacement and live chat all go
 * through startZendeskAty. It reuses the cached user token or fetches a new one on an IO thread,
 * stores it in shared preferences under the user's ID, installs it as a JwtIdentity, and then runs
 * the caller's callback on the main thread. Call and chat first pass through needShowTipsDialog,
 * which lets them through directly only during work time. The injected user credential must be
 * present before initZd runs, since the token cache is keyed by its user ID.
 */
package com.melsatra.mynetvue4.ui.support;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.google.common.base.Throwables;
import com.melsatra.clientj.webapi.NVRestFactory;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.base.BaseActivity;
import com.melsatra.mynetvue4.base.NVApplication;
import com.melsatra.mynetvue4.common.property.NVPropertyKey;
import com.melsatra.mynetvue4.common.property.NVPropertyManager;
import com.melsatra.mynetvue4.ui.support.pojo.ZendeskUserToken;
import com.melsatra.mynetvue4.utils.ActivityUtils;
import com.melsatra.mynetvue4.utils.DateUtils;
import com.melsatra.mynetvue4.utils.DialogUtils;
import com.melsatra.mynetvue4.utils.ExceptionUtils;
import com.melsatra.mynetvue4.utils.FirebaseLogUtils;
import com.melsatra.mynetvue4.utils.PreferencesUtils;
import com.melsatra.mynetvue4.utils.ZendeskUtils;
import com.melsatra.mynetvue4.view.dialog.NVDialogFragment;
import com.renviza.android.common.centralweb.pojo.response.NVRestAPICreateZendeskUserTokenResponse;
import com.renviza.android.common.webapi.pojo.user.NVUserCredential;
import com.zendesk.sdk.model.access.JwtIdentity;
import com.zendesk.sdk.network.impl.ZendeskConfig;
import com.zendesk.sdk.requests.RequestActivity;
import com.zendesk.sdk.support.SupportActivity;
import com.zopim.android.sdk.api.ZopimChat;
import com.zopim.android.sdk.model.VisitorInfo;
import com.zopim.android.sdk.prechat.PreChatForm;
import com.zopim.android.sdk.prechat.ZopimChatActivity;

import java.util.Locale;
import java.util.concurrent.Callable;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class NVSupportActivity extends BaseActivity {
    private static final Logger LOG = LoggerFactory.getLogger(NVSupportActivity.class.getSimpleName());
    /**
     * Progress dialog shown while a token is fetched; each startZendeskAty call replaces it, and
     * both the success and error paths dismiss it.
     */
    private NVDialogFragment mProgress;

    @Inject
    NVUserCredential userCredential;
    private SharedPreferences mPreferences;
    /**
     * Cached token shared between calls. It is loaded once in onCreate, replaced on the IO thread
     * when it fails the validity check, then read back to set the identity, so repeated clicks
     * reuse a still-valid token without a network call.
     */
    private ZendeskUserToken  mUserToken;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityUtils.setContentViewWithoutBinding(this, R.layout.activity_nvsupport);
        initZd();
        // Runs after the content view is set because it looks up views by id.
        goneSomeView();
    }

    private void goneSomeView(){
        // The user-terms item is shown when APP_CFG_USER_ITEM_VISIBLE is true; the
        // return/replacement item uses the inverse of its flag, so a true
        // APP_CFG_MENU_SUPORT_FIX_GONE hides it.
        findViewById(R.id.supper_useritem).setVisibility(((Boolean)NVPropertyManager.get(NVPropertyKey.APP_CFG_USER_ITEM_VISIBLE)) ? View.VISIBLE : View.GONE);
        findViewById(R.id.return_fix).setVisibility(!((Boolean)NVPropertyManager.get(NVPropertyKey.APP_CFG_MENU_SUPORT_FIX_GONE)) ? View.VISIBLE : View.GONE);
    }

    private void initZd(){
        mPreferences =  PreferencesUtils.getPreferences(this);
        // Reads the token stored under this user's ID; the result may be absent or expired, which
        // startZendeskAty checks before every use.
        mUserToken = ZendeskUtils.getZdUserToken(mPreferences, userCredential.userID);
    }

    @Override
    protected void setupComponent() {
        // Injection happens only when a user component exists; without it userCredential is left
        // unset.
        if(NVApplication.get(this).getUserComponent() != null){
            NVApplication.get(this).getUserComponent().inject(this);
        }
    }

    public void faqClick(View view){
        FirebaseLogUtils.logEventClick(this, "support", "FAQ", "FAQ", "support");
        startZendeskAty(new GetJwtIdentityCallBack() {
            @Override
            public void onJwtIdentityGet() {
                SupportActivity.Builder builder = new SupportActivity.Builder();
                builder.show(NVSupportActivity.this);
            }
        });
    }

    public void userClick(View view){
        FirebaseLogUtils.logEventClick(this, "support", "user_term", "user_term", "support");
        // The terms page needs no Zendesk identity, so it opens directly.
        UserItemActivity.start(NVSupportActivity.this);
    }

    public void feedClick(View view){
        FirebaseLogUtils.logEventClick(this, "support", "feedback", "feedback", "support");
        startZendeskAty(new GetJwtIdentityCallBack() {
            @Override
            public void onJwtIdentityGet() {
                Intent contactZendeskIntent = new Intent(NVSupportActivity.this, NVContactZendeskActivity.class);
                startActivity(contactZendeskIntent);
            }
        });
    }

    public void listFeedClick(View view){
        FirebaseLogUtils.logEventClick(this, "support", "my_feedback", "my_feedback", "support");
        startZendeskAty(new GetJwtIdentityCallBack() {
            @Override
            public void onJwtIdentityGet() {
                Intent listTicketsIntent = new Intent(NVSupportActivity.this, RequestActivity.class);
                startActivity(listTicketsIntent);
            }
        });
    }

    public void callClick(View view){
        FirebaseLogUtils.logEventClick(this, "support", "call_us", "call_us", "support");
        // Outside work time a tips dialog is shown instead, and the call waits for one of its
        // buttons.
        if(needShowTipsDialog(true)){return;}
        startCall();
    }

    private void startCall(){
        Intent intent = new Intent(Intent.ACTION_DIAL);
        // The dial intent only fills in the number from the support_phone_no resource; the user
        // still places the call.
        intent.setData(Uri.parse(getString(R.string.support_phone_no)));
        try {
            startActivity(intent);
        } catch(Exception e) {
            LOG.error("{}", Throwables.getStackTraceAsString(e));
            try {
                startActivity(Intent.createChooser(intent, getString(R.string.support_call_us)));
            } catch(Exception e2) {
                LOG.error("{}", Throwables.getStackTraceAsString(e2));
            }
        }
    }

    private void startChat(){
        startZendeskAty(new GetJwtIdentityCallBack() {
            @Override
            public void onJwtIdentityGet() {
                // The visitor name combines nickname and user name, e.g. nickname "Sam" and user
                // name "sam01" give "Sam (sam01)".
                ZopimChat.setVisitorInfo(new VisitorInfo.Builder().name(userCredential.nickname + " (" + userCredential.getUserName() + ")").email(userCredential.email).build());
                new PreChatForm.Builder().phoneNumber(PreChatForm.Field.OPTIONAL).build();
                ZopimChat.SessionConfig config = new ZopimChat.SessionConfig();
                ZopimChatActivity.startActivity(NVSupportActivity.this, config);
                ZopimChat.trackEvent("Started chat with optional pre-chat form");
            }
        });
    }

    public void chatClick(View view){
        FirebaseLogUtils.logEventClick(this, "support", "live_chat", "live_chat", "support");
        // false selects the chat wording and the chat action for the tips dialog's positive
        // button.
        if(needShowTipsDialog(false)){return;}
        startChat();
    }

    public void onMoreClick(View view) {
        finish();
    }

    /**
     * Entry point for the support screen: picks this activity when the Zendesk support property is
     * true, else the menu without Zendesk.
     */
    public static void start(Activity activity){
        Intent intent;
        if((Boolean)NVPropertyManager.get(NVPropertyKey.APP_CFG_ZENDSK_SUPPORT)){
            intent = new Intent(activity, NVSupportActivity.class);
        }else{
            intent = new Intent(activity, NVSupportNoZendseskActivity.class);
        }
        activity.startActivity(intent);
    }

    /**
     * Step order matters. The callable runs on the IO thread, and doOnSubscribe shows the progress
     * dialog as soon as subscribe is called. observeOn moves both the result and any error back to
     * the main thread, so dialogs and the callback run on the UI thread.
     */
    private void startZendeskAty(final GetJwtIdentityCallBack callBack){
        Observable.fromCallable(new Callable<String>() {
            @Override
            public String call() throws Exception {
                // A new token is requested only when the cached one fails the validity check; it
                // is then saved under the user's ID so the next launch can reuse it.
                if(!ZendeskUtils.isZdUserTokenValid(mUserToken)){
                    NVRestAPICreateZendeskUserTokenResponse response = NVRestFactory.getRestClient().createZendeskUserToken();
                    mUserToken = new ZendeskUserToken(response.token, response.expires);
                    ZendeskUtils.saveZdUserToken(mPreferences.edit(), userCredential.userID, mUserToken);
                }else{
                    LOG.debug("load-token, exp:{}, curr:{}", mUserToken.expires, System.currentTimeMillis());
                }
                // If the network call throws, this line is not reached and the error handler
                // receives the exception instead.
                return mUserToken.token;
            }
        }).subscribeOn(Schedulers.io()).doOnSubscribe(new Action0() {
            @Override
            public void call() {
                mProgress = NVDialogFragment.newProgressDialog(NVSupportActivity.this);
                DialogUtils.showDialogFragment(NVSupportActivity.this, mProgress);
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<String>() {
            @Override
            public void call(String token) {
                DialogUtils.dismissDialog(NVSupportActivity.this, mProgress);
                // The identity and locale are set before the callback, so the Zendesk screen it
                // opens uses this user and the device language.
                ZendeskConfig.INSTANCE.setIdentity(new JwtIdentity(token));
                Locale locale = getResources().getConfiguration().locale;
                ZendeskConfig.INSTANCE.setDeviceLocale(locale);
                callBack.onJwtIdentityGet();
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable error) {
                // Errors dismiss the progress dialog and go to the shared exception handler; the
                // callback is never invoked, so no screen opens.
                DialogUtils.dismissDialog(NVSupportActivity.this, mProgress);
                ExceptionUtils.handleException(NVSupportActivity.this, error);
            }
        });
    }

    /**
     * Runs on the main thread once the Zendesk identity is set; each menu entry supplies the
     * screen to open.
     */
    interface GetJwtIdentityCallBack{
        void onJwtIdentityGet();
    }

    /**
     * Returns false during work time so the caller goes on; otherwise it shows the tips dialog and
     * returns true so the caller stops. isCall picks the positive button text and whether that
     * button calls or chats.
     */
    public boolean needShowTipsDialog(final boolean isCall){
        int actionResId = isCall ? R.string.support_tips_call_0 : R.string.support_tips_call_1;
        if (DateUtils.isWorkTime(this)) {return false;}
        DialogUtils.showDialogFragment(this, NVDialogFragment.newInstance(this, getString(R.string.support_tips))
                .setPositiveBtn(actionResId, new NVDialogFragment.PositiveButtonClickListener() {
                    @Override
                    public void onClick() {
                        if(isCall){
                            // The dialog buttons call startCall or startChat directly, skipping
                            // the work-time check that would reopen this dialog.
                            startCall();
                        }else{
                            startChat();
                        }
                    }
                })
                .setNegativeBtn(R.string.support_tips_feedback, new NVDialogFragment.NegativeButtonClickListener() {
                    @Override
                    public void onClick() {
                        // Passing null works because feedClick does not use its view argument.
                        feedClick(null);
                    }
                }).setCanceledOnTouchOutside(true)
        );
        return true;
    }

    public void fixClick(View view){
        FirebaseLogUtils.logEventClick(this, "support", "return_replacement", "return_replacement", "support");
        startZendeskAty(new GetJwtIdentityCallBack() {
            @Override
            public void onJwtIdentityGet() {
                // ReturnFixActivity sends its ticket through the Zendesk request provider, which
                // relies on the identity just set.
                ReturnFixActivity.startActivityForResult(NVSupportActivity.this);
            }
        });
    }

}
