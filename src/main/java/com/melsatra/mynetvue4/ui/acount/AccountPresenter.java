/*
 * Handles the account screen's actions through the data binding: showing the username, renaming,
 * changing the password, opening payment and order lists, and logging out. The rename and logout
 * requests run on the io scheduler and return to the main thread to dismiss a progress dialog and
 * update the UI. A successful rename writes the nickname into the key manager's cached credential.
 * A successful logout removes the synced account, wipes stored user info and clears the user
 * component before starting login. progressBar and passDialog are fields reused across calls, so
 * each new request replaces the earlier reference.
 */
package com.melsatra.mynetvue4.ui.acount;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.melsatra.client.api.AccountManager;
import com.melsatra.client.utils.NVTextUtils;
import com.melsatra.clientj.webapi.NVKeyManager;
import com.melsatra.clientj.webapi.exception.NVAPIException;
import com.melsatra.mynetvue4.AcountBinding;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.base.BaseActivity;
import com.melsatra.mynetvue4.base.NVApplication;
import com.melsatra.mynetvue4.common.property.NVPropertyKey;
import com.melsatra.mynetvue4.common.property.NVPropertyManager;
import com.melsatra.mynetvue4.service.sync.NvDataSyncUtils;
import com.melsatra.mynetvue4.ui.login.LoginActivity;
import com.melsatra.mynetvue4.ui.pay.OrderListActivity;
import com.melsatra.mynetvue4.ui.pay.PayListActivity;
import com.melsatra.mynetvue4.utils.AccountUtils;
import com.melsatra.mynetvue4.utils.DialogUtils;
import com.melsatra.mynetvue4.utils.ExceptionUtils;
import com.melsatra.mynetvue4.utils.FirebaseLogUtils;
import com.melsatra.mynetvue4.utils.NVUtils;
import com.melsatra.mynetvue4.utils.PreferencesUtils;
import com.melsatra.mynetvue4.view.NVStateButton;
import com.melsatra.mynetvue4.view.dialog.NVDialogFragment;
import com.renviza.android.common.localweb.pojo.device.NVLocalDeviceNode;
import com.renviza.android.common.webapi.pojo.user.NVUserCredential;

import java.util.List;
import java.util.concurrent.Callable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class AccountPresenter{
    private final static Logger LOG = LoggerFactory.getLogger(AccountPresenter.class.getSimpleName());

    private NVKeyManager keyManager;
    private AccountManager accountManager;

    private NVDialogFragment progressBar;
    private NVDialogFragment passDialog;
    private BaseActivity activity;
    private AcountModel model;
    private AcountBinding binding;


    /**
     * activity, model, binding and key manager go through checkNotNull, but accountManager is
     * stored as given and may be null when injection did not run.
     */
    public AccountPresenter(BaseActivity activity, AcountModel model, AcountBinding dataBinding, NVKeyManager keyManager, AccountManager accountManager) {
        this.activity = NVUtils.checkNotNull(activity);
        this.model = NVUtils.checkNotNull(model);
        this.binding = NVUtils.checkNotNull(dataBinding);
        this.keyManager = NVUtils.checkNotNull(keyManager);
        this.accountManager = accountManager;
    }

    public void showUserNmae(View view) {
        FirebaseLogUtils.logEventClick(activity,"account","user_name","user_name","account");
        // Prefixing with "" turns a null username into the text "null" rather than passing null
        // on.
        NVDialogFragment dialogFragment = NVDialogFragment.newInstance(activity, "" + keyManager.getUserCredential().getUserName()).setPositiveBtn(R.string.dialog_got_it);
        DialogUtils.showDialogFragment(activity,dialogFragment,"username");
    }

    public void showChangeName(View view) {
        View viewRoot= LayoutInflater.from(activity).inflate(R.layout.view_change_name,null);
        final EditText n_et = (EditText) viewRoot.findViewById(R.id.name_et);
        NVUserCredential nvUserCredential = keyManager.getUserCredential();
        String name ;
        // The hint uses the nickname when set and falls back to the login name; a null or empty
        // result becomes an empty hint.
        if (nvUserCredential.nickname == null) {
            name = nvUserCredential.getUserName();
        } else {
            name = nvUserCredential.nickname;
        }
        if (TextUtils.isEmpty(name)) {
            name = "";
        }
        n_et.setHint(name);
        // The dialog is kept in passDialog so the confirm listener can hand it to chanageName,
        // which dismisses it once the request ends.
        passDialog = NVDialogFragment.newInstance(activity)
                .setContentView(viewRoot)
                .setPositiveBtn(R.string.form_confirm, R.color.nvGreen, new NVDialogFragment.PositiveButtonClickListener() {
                    @Override
                    public void onClick() {
                        FirebaseLogUtils.logEventClick(activity,"account","change_nickname","change_nickname","account");
                        // Validation uses the trimmed text, and the trimmed text is what gets
                        // sent.
                        String s = n_et.getText().toString().trim();
                        // On invalid input the method returns early, so no request is sent.
                        if (!validate(s)) {
                            return;
                        }
                        chanageName(s, passDialog);

                    }
                }, false, new NVStateButton.EnableStateController())
                .setNegativeBtn(R.string.dialog_cancel, null);
        DialogUtils.showDialogFragment(activity, passDialog);
    }

    /**
     * Rejects text that contains emoji, is empty, or fails NVUtils.validateNikeName, and shows an
     * error dialog for every rejection; e.g. input of only spaces is trimmed to "" and fails the
     * empty test.
     */
    private boolean validate(String s){
        if(s == null){
            s = "";
        }
        boolean validate = (!NVTextUtils.hasEmoji(s)) && !s.isEmpty() && NVUtils.validateNikeName(s);
        if(!validate) {
            NVDialogFragment dialogFragment = NVDialogFragment.newInstance(activity, R.string.err_invalid_nikename).setPositiveBtn(R.string.dialog_got_it);
            DialogUtils.showDialogFragment(activity, dialogFragment,"text error");
        }
        return validate;
    }
     private void chanageName(final String nikeName, final NVDialogFragment dialogFG) {
         progressBar = NVDialogFragment.newProgressDialog(activity);
         DialogUtils.showDialogFragment(activity, progressBar,"progressName");
         Observable.fromCallable(new Callable<String>() {
             @Override
             public String call() throws NVAPIException {
                 // Only the nickname argument is set and the other three are null; an
                 // NVAPIException thrown here goes to the error callback.
                 accountManager.updateUserRequest(null,null,nikeName,null);
                 return nikeName;
             }
         }).subscribeOn(Schedulers.io())
                 .doOnSubscribe(new Action0() {
                     @Override
                     public void call() {
                         DialogUtils.showDialogFragment(activity,progressBar);
                     }
                 })
                 .observeOn(AndroidSchedulers.mainThread())
                 .subscribe(new Action1<String>() {
                     @Override
                     public void call(String s) {
                         DialogUtils.dismissDialog(activity, progressBar);
                         DialogUtils.dismissDialog(activity, dialogFG);
                         // The cached credential changes only after the server call succeeds, so
                         // the next rename dialog shows the new name as its hint.
                         keyManager.getUserCredential().nickname = nikeName;


                         DialogUtils.showDialogFragment(activity,NVDialogFragment.newInstance(activity,activity.getString(R.string.succ_str)).setPositiveBtn(R.string.dialog_got_it),"success");
                     }
                 }, new Action1<Throwable>() {
                     @Override
                     public void call(Throwable throwable) {
                         // The rename dialog also closes on failure, so the user must reopen it to
                         // retry.
                         DialogUtils.dismissDialog(activity, progressBar);
                         DialogUtils.dismissDialog(activity, dialogFG);
                         LOG.info("change name failed, {}", throwable.getMessage());
                         ExceptionUtils.handleException(activity,throwable);
                     }
                 });
    }


    public boolean canChangePassword() {
        // Reads the isOauth flag on the cached credential and returns false for OAuth accounts.
        return !keyManager.getUserCredential().isOauth;
    }

    public void showChangePSW(View view) {
        // Whether the current password is temporary is read from preferences and passed to the
        // dialog builder along with both managers.
        boolean checkIsTempPwd = PreferencesUtils.checkIsTempPwd(activity);
        passDialog = AccountUtils.createUpdatePwdDialog(activity,keyManager,accountManager,checkIsTempPwd);
        DialogUtils.showDialogFragment(activity,passDialog);
    }

    public boolean needPayGone(){
        // Assumes a Boolean property; null would throw on unboxing.
        return NVPropertyManager.get(NVPropertyKey.APP_CFG_MENU_SUPORT_PAY_GONE);
    }

    public void startCadList(View view){
        FirebaseLogUtils.logEventClick(activity,"account","open_pay","open_pay","account");
        PayListActivity.start(activity);
    }

    /**
     * Logout needs confirmation; only the positive button starts the request.
     */
    public void onLogOut(final View view) {
        NVDialogFragment dialogFragment = NVDialogFragment.newInstance(activity, activity.getResources().getString(R.string.logout_info))
                .setPositiveBtn(R.string.form_confirm, R.color.nvRed, new NVDialogFragment.PositiveButtonClickListener() {
                    @Override
                    public void onClick() {
                        FirebaseLogUtils.logEventClick(activity,"account","logout","logout","account");
                        logoutRequest();
                    }
                })
                .setNegativeBtn(R.string.dialog_cancel, null);

        DialogUtils.showDialogFragment(activity, dialogFragment);
    }

    public void showOrderDetails(final View view) {
        OrderListActivity.start(activity);
    }

    private void logoutRequest() {
        progressBar = NVDialogFragment.newProgressDialog(activity);
        DialogUtils.showDialogFragment(activity, progressBar);
        Observable.fromCallable(new Callable<List<NVLocalDeviceNode>>() {
                    @Override
                    public List<NVLocalDeviceNode> call() throws Exception {
                        // Runs on the io thread; a thrown exception goes to the error callback,
                        // which leaves the local account data in place.
                        accountManager.logout(null);
                        return null;
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<NVLocalDeviceNode>>() {
                            @Override
                            public void call(List<NVLocalDeviceNode> nodes) {
                                DialogUtils.dismissDialog(activity, progressBar);
                                logoutActivity();
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                DialogUtils.dismissDialog(activity, progressBar);
                                ExceptionUtils.handleException(activity, throwable);
                            }
                        }
                );
    }

    /**
     * Local teardown runs only after the server logout succeeded. The account, stored user info
     * and user component are removed before LoginActivity clears the task and starts.
     */
    private void logoutActivity() {
        NvDataSyncUtils.removeAccount(activity);
        keyManager.wipeUserInfo();
        NVApplication.get(activity).clearUserComponent();
        LoginActivity.clearTaskAndStart(activity);
    }

}
