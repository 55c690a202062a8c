/*
 * Fetches the member record off the main thread and applies it back on the main thread. It shows a
 * tip to change the password when the account uses a common password. A non-null nickname or icon
 * in the response overwrites the matching cached credential field in the key manager, and a null
 * field leaves the cached value as it was.
 */
package com.melsatra.mynetvue4.ui.acount;

import com.melsatra.client.api.AccountManager;
import com.melsatra.clientj.webapi.NVKeyManager;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.base.BaseActivity;
import com.melsatra.mynetvue4.ui.history.util.HistoryUtils;
import com.melsatra.mynetvue4.utils.DialogUtils;
import com.melsatra.mynetvue4.view.dialog.NVDialogFragment;
import com.renviza.android.common.localweb.pojo.response.NVLocalWebGetMemberResponse;

import java.util.concurrent.Callable;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class MemberInfoRequest {

    public static void getMemberInfoAndShowTips(final BaseActivity activity, final AccountManager accountManager, final NVKeyManager keyManager) {

        // The call runs on the io scheduler, and results arrive on the main thread, where the
        // dialog is shown and the credential is updated.
        Observable.fromCallable(new Callable<NVLocalWebGetMemberResponse>() {
            @Override
            public NVLocalWebGetMemberResponse call() throws Exception {
                return accountManager.getMemberInfo(null);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NVLocalWebGetMemberResponse>() {
                    @Override
                    public void call(NVLocalWebGetMemberResponse nvLocalWebGetMemberResponse) {
                        if (nvLocalWebGetMemberResponse.memberInfo.isCommonPass) {
                            NVDialogFragment dialogFragment = NVDialogFragment.newInstance(activity, R.string.change_password_tips)
                                    .setPositiveBtn(R.string.dialog_got_it);
                            DialogUtils.showDialogFragment(activity, dialogFragment, "pass tips");
                        }
                        if(nvLocalWebGetMemberResponse.memberInfo.nickname != null )
                            keyManager.getUserCredential().nickname = nvLocalWebGetMemberResponse.memberInfo.nickname;
                        if(nvLocalWebGetMemberResponse.memberInfo.icon != null )
                            keyManager.getUserCredential().iconBucket = HistoryUtils.getBucketOfPic(nvLocalWebGetMemberResponse.memberInfo.icon);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // failures are ignored
                    }
                });
    }

}
