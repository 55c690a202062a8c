/*
 * Drives the menu screen. On construction it shows the avatar from a local file named after the
 * user ID, then downloads the stored avatar into that same path on an io thread and shows it again
 * on success. A new picture chosen in SelectPicPopupWindow comes back through onActivityResult, is
 * uploaded, and the returned URL is written to the user record. Both background jobs are kept as
 * Subscriptions so cancelTask can stop them, while the click methods open other screens.
 */
package com.melsatra.mynetvue4.ui.menu;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;

import com.google.common.base.Throwables;
import com.melsatra.client.amazon.AmazonClientManager;
import com.melsatra.client.api.AccountManager;
import com.melsatra.client.application.NVAppConfig;
import com.melsatra.clientj.webapi.NVKeyManager;
import com.melsatra.mynetvue4.MenuBinding;
import com.melsatra.mynetvue4.base.BaseActivity;
import com.melsatra.mynetvue4.common.property.NVPropertyKey;
import com.melsatra.mynetvue4.common.property.NVPropertyManager;
import com.melsatra.mynetvue4.ui.about.AboutActivity;
import com.melsatra.mynetvue4.ui.acount.AccountActivity;
import com.melsatra.mynetvue4.ui.history.util.HistoryUtils;
import com.melsatra.mynetvue4.ui.login.LoginPresenter;
import com.melsatra.mynetvue4.ui.menu.motion.RenvizaMotionActivity;
import com.melsatra.mynetvue4.ui.promotion.PromotionActivity;
import com.melsatra.mynetvue4.ui.support.NVSupportActivity;
import com.melsatra.mynetvue4.ui.support.NVSupportNoZendseskActivity;
import com.melsatra.mynetvue4.utils.DialogUtils;
import com.melsatra.mynetvue4.utils.NVUtils;
import com.melsatra.mynetvue4.utils.RxJavaUtils;
import com.melsatra.mynetvue4.view.dialog.NVDialogFragment;
import com.melsatra.mynetvue4.view.picselect.CameraUtils;
import com.melsatra.mynetvue4.view.picselect.SelectPicPopupWindow;

import java.io.File;
import java.util.concurrent.Callable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class MenuPresenter {
    private final static Logger LOG = LoggerFactory.getLogger(LoginPresenter.class.getSimpleName());

    /**
     * Fixed switch for the promotion button; while it is false, initView hides the button.
     */
    private static final boolean PROMOTION_PUBLISHED = false;

    private BaseActivity activity;
    private MenuBinding binding;
    private MenuModel model;
    private SelectPicPopupWindow menuWindow;
    private NVKeyManager keyManager;
    /**
     * Local avatar path, set once in init and used both as the download target and as the image
     * shown by setHead.
     */
    private String headPath;
    private AccountManager accountManager;
    private AmazonClientManager amazonClientManager;
    /**
     * Kept so cancelTask can unsubscribe the download and the upload when the activity is
     * destroyed.
     */
    private Subscription downloadHeadPortrait;
    private Subscription uploadHeadPortrait;


    public MenuPresenter(BaseActivity activity, MenuModel model, MenuBinding binding, NVKeyManager keyManager, AmazonClientManager amazonClientManager, AccountManager accountManager) {
        this.activity = NVUtils.checkNotNull(activity);
        this.model = NVUtils.checkNotNull(model);
        this.binding = NVUtils.checkNotNull(binding);
        this.keyManager = NVUtils.checkNotNull(keyManager);
        this.amazonClientManager = amazonClientManager;
        this.accountManager = accountManager;
        init();
        initView();
    }

    private void initView() {
        binding.promotionBtn.setVisibility(PROMOTION_PUBLISHED ? View.VISIBLE : View.GONE);
        // The property value is unboxed as a boolean to choose between VISIBLE and GONE.
        binding.supportMotion.setVisibility(((boolean)NVPropertyManager.get(NVPropertyKey.APP_CFG_MENU_MONTION_VISIBLE))
                                            ? View.VISIBLE
                                            : View.GONE);
    }

    public void init(){
        // Example: for userID 42 the path is NVAppConfig.HEAD followed by "42.png". The local file
        // is shown first, so a copy saved by an earlier download appears at once while setUrlHead
        // downloads into the same file again.
        headPath = NVAppConfig.HEAD + keyManager.getUserCredential().userID + ".png";
        setHead(headPath);
        setUrlHead();
        setDiscoveryCount();
    }

    public void updateNikeName(){
        // Only a null nickname falls back to the user name, so an empty nickname is shown as an
        // empty name; the credential is read again on each call, so a changed nickname appears at
        // the next onResume.
        String nikeName = keyManager.getUserCredential().nickname == null? keyManager.getUserCredential().getUserName(): "" + keyManager.getUserCredential().nickname;
        binding.nameTv.setText(nikeName);
    }

    public void setDefaultHead(){
        setHead(headPath);
    }

    public void setUrlHead() {
        // The Amazon client is set up with the user's icon bucket and ID inside the same
        // background call, before the download. On success the image is shown again from headPath,
        // and on error nothing changes, so the image from init stays.
        downloadHeadPortrait = Observable
                .fromCallable(new Callable<Boolean>() {
                    @Override
                    public Boolean call() throws Exception {
                        HistoryUtils.initAmazonClientAndSetToken(amazonClientManager,
                                keyManager.getUserCredential().iconBucket,
                                keyManager.getUserCredential().userID);
                        return accountManager.downloadUserHeadPortrait(keyManager.getUserCredential(), headPath);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean success) {
                        if(success){
                            setHead(headPath);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {

                    }
                });
    }

    public void showPhotoDialog(View view) {
        // A new popup is made on each tap and kept in menuWindow, because onActivityResult needs
        // that same instance to turn the result into an image path.
        menuWindow = new SelectPicPopupWindow(activity, keyManager.getUserCredential().userID);
        //显示窗口
        menuWindow.showAtLocation(binding.headMv, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0); //设置layout在PopupWindow中显示的位置
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data){
        // Results are ignored until the photo popup has been opened at least once, and a null or
        // blank path stops here without an upload.
        if(menuWindow != null) {
            String imagePath = menuWindow.onActivityResult(requestCode, resultCode, data);
            if(imagePath == null || imagePath.trim().isEmpty()){
                return;
            }
            uploadHead(imagePath);
        }
    }

    private void uploadHead(final String imagePath){
        if(imagePath == null || imagePath.trim().isEmpty()){
            return;
        }

        // The dialog is local to this call, so each upload shows and dismisses its own instance.
        final NVDialogFragment progress = NVDialogFragment.newProgressDialog(activity);
        uploadHeadPortrait = Observable
                .fromCallable(new Callable() {
                    @Override
                    public Object call() throws Exception {
                        // Upload comes first, then the user record update with only the returned
                        // URL, the other three arguments passed as null. A null URL skips the
                        // update, but the call still succeeds.
                        String headUrl = accountManager.uploadUserHeadPortrait(keyManager.getUserCredential(), new File(imagePath));
                        if(headUrl != null) {
                            accountManager.updateUserRequest(null, null, null, headUrl);
                        }
                        return null;
                    }
                })
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // This runs on the subscribing thread, not the io thread, because it sits
                        // below subscribeOn.
                        DialogUtils.showDialogFragment(activity, progress);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        DialogUtils.dismissDialog(activity, progress);
                        // The avatar is redrawn from the picked local file, not from the uploaded
                        // URL.
                        CameraUtils.setImageView(imagePath, binding.headMv, activity);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        DialogUtils.dismissDialog(activity, progress);
                        LOG.error(Throwables.getStackTraceAsString(throwable));
                    }
                });
    }

    private void setHead(final String path){
        CameraUtils.setImageView(path, binding.headMv, activity);
    }

    public void acountClick(View view) {
        AccountActivity.start(activity);
    }

    public void aboutClick(View view) {
        AboutActivity.start(activity);
    }

    public void supportClick(View view) {
        // A configuration property chooses the support screen; true opens NVSupportActivity, false
        // opens NVSupportNoZendseskActivity.
        if ((boolean) NVPropertyManager.get(NVPropertyKey.APP_CFG_ZENDSK_SUPPORT)) {
            NVSupportActivity.start(activity);
        } else {
            NVSupportNoZendseskActivity.start(activity);
        }
    }

    public void vuebellClick(View view) {
        // Only closes the menu, returning to whichever screen lies below it.
        activity.finish();
    }

    public void motionClick(View view) {
        RenvizaMotionActivity.start(activity);
    }

    public void promotionClick(View v) {
        PromotionActivity.start(activity);
    }


    /**
     * Called from MenuActivity.onDestroy; uploadHeadPortrait is still null when no upload ran, and
     * it is passed to RxJavaUtils.unsubscribe as is.
     */
    public void cancelTask(){
        RxJavaUtils.unsubscribe(downloadHeadPortrait);
        RxJavaUtils.unsubscribe(uploadHeadPortrait);
    }

    private void setDiscoveryCount(){
    }
}
