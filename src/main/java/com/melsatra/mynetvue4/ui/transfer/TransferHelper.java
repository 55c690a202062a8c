/*
 * Holds static helpers for moving a user's data over to the new server. organizeMediaFiles copies
 * the local picture files into the thumbnail folder and scans DCIM so videos show in the media
 * provider, all on an IO thread. transferOldUserCheck decides whether a login against the server
 * is needed. Before logging in it converts an older, shorter stored password into an MD5 hash. It
 * then reports the outcome through TransferToNewServerListener as ready, already transferred, or
 * failed, with a wrong-password flag.
 */
package com.melsatra.mynetvue4.ui.transfer;

import android.content.Context;
import android.os.Environment;

import com.melsatra.client.application.NVAppConfig;
import com.melsatra.client.media.NVMediaUtils;
import com.melsatra.client.utils.FileUtils;
import com.melsatra.client.utils.MD5Utils;
import com.melsatra.clientj.webapi.NVKeyManager;
import com.melsatra.clientj.webapi.NVRestFactory;
import com.melsatra.clientj.webapi.exception.NVAPIException;
import com.melsatra.mynetvue4.base.BaseActivity;
import com.melsatra.mynetvue4.base.NVApplication;
import com.melsatra.mynetvue4.exception.ApiExceptionDescription;
import com.melsatra.mynetvue4.utils.NVUtils;
import com.melsatra.mynetvue4.utils.PreferencesUtils;
import com.renviza.android.common.localweb.pojo.request.NVLocalWebUserLoginRequest;
import com.renviza.android.common.localweb.pojo.response.NVLocalWebUserLoginResponse;
import com.renviza.android.common.webapi.pojo.NVPushPlatform;

import java.util.concurrent.Callable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class TransferHelper {

    private static final Logger LOG = LoggerFactory.getLogger(TransferHelper.class);

    public static void organizeMediaFiles(final Context context){
        Observable.fromCallable(new Callable<Object>() {
            @Override
            public Object call() {
                try {
                    // Drops the last character of THUMB_PATH to get the copy destination.
                    String dstPath = NVAppConfig.THUMB_PATH.substring(0, NVAppConfig.THUMB_PATH.length() - 1);
                    String srcPath = NVUtils.getVueBellPictureDir(context);
                    // copy all thumbs here
                    FileUtils.copyFileDir(srcPath, dstPath, false, true);

                    // add videos here to the media provider
                    srcPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath();
                    NVMediaUtils.scanMediaDir(NVApplication.get(context), srcPath);
                    // The done flag is set only when the copy and the scan both finish without an
                    // exception.
                    PreferencesUtils.setOrganizeMediaFiles(context, true);
                } catch (Exception e) {
                    // Failures are caught here and never reach the subscriber, which is why
                    // subscribe takes no error handler. The preference then stays unset.
                    e.printStackTrace();
                }
                return null;
            }
        }).subscribeOn(Schedulers.io()).subscribe();
    }

    public static void transferOldUserCheck(final BaseActivity activity, final NVKeyManager keyManager, final TransferToNewServerListener listener)
    {
        // Once the new-server flag is set, the check does nothing, not even a listener call.
        if(PreferencesUtils.isUpdatedToNewServer(activity))
            return;

        if(activity == null || keyManager == null || keyManager.getUserCredential() == null)
        {
            LOG.warn("failed: activity={}, keyManager={}, userCredential={}", activity, keyManager,
                    keyManager == null ? null : keyManager.getUserCredential());
            return;
        }

        if(keyManager.getUserCredential().getHashPassword() == null)
        {
            LOG.warn("failed: passhash null !!!");
            return;
        }

        // A trimmed hash shorter than 32 characters, the length of an MD5 hex digest, counts as
        // the older form. For example, a 20-character value gives true and gets rehashed, while a
        // 32-character value gives false and is used as stored.
        final boolean needOldMD5 = keyManager.getUserCredential().getHashPassword().trim().length() < 32;
        boolean isLogined = NVApplication.get(activity).hasLogined();

        LOG.info("using old pwd={}, login to new server={}", needOldMD5, isLogined);

        if(needOldMD5 || !isLogined)
        {
            if(needOldMD5)
            {
                String md5Pass = MD5Utils.getMD5(keyManager.getUserCredential().getHashPassword());
                // Changes the stored credential in place before the login request, so the login
                // below sends the MD5 form and later readers of the credential see it too.
                keyManager.getUserCredential().hashPassword(md5Pass);
            }

            Observable.fromCallable(new Callable<NVLocalWebUserLoginResponse>() {
                @Override
                public NVLocalWebUserLoginResponse call() throws Exception {
                    NVLocalWebUserLoginRequest nvLocalWebUserLoginRequest =
                            new NVLocalWebUserLoginRequest(
                                    keyManager.getUserCredential().getUserName(),
                                    keyManager.getUserCredential().getHashPassword(),
                                    NVUtils.getLocale(activity), NVPushPlatform.GCM.ordinal());
                    return NVRestFactory.getRestClient().userLogin(nvLocalWebUserLoginRequest, null);
                }
            }).subscribeOn(Schedulers.io()).doOnSubscribe(new Action0() {
                        @Override
                        public void call() {
                        }
                    }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<NVLocalWebUserLoginResponse>() {
                        @Override
                        public void call(NVLocalWebUserLoginResponse nvLocalWebUserLoginResponse) {

                            // Marked as logged in on any successful response, even when no
                            // listener was given.
                            NVApplication.get(activity).setLogined(true);

                            if(listener != null)
                            {
                                // inNewServer picks onTransferred; otherwise the account still
                                // needs to be moved, so onTransferReady is called.
                                if (nvLocalWebUserLoginResponse.inNewServer) {
                                    listener.onTransferred();
                                }
                                else
                                {
                                    listener.onTransferReady();
                                }
                            }
                        }

                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            if(listener != null)
                            {
                                boolean isPasswordWrong = false;

                                // Only an NVAPIException that parses to USERNAME_OR_PASSWD_WRONG
                                // sets the flag. Any other error, including network failures,
                                // reports false.
                                if(throwable != null && throwable instanceof NVAPIException)
                                {
                                    ApiExceptionDescription err = ApiExceptionDescription.parse((NVAPIException)throwable);
                                    switch (err)
                                    {
                                        case USERNAME_OR_PASSWD_WRONG:
                                        {
                                            isPasswordWrong = true;
                                            break;
                                        }
                                        default:
                                            break;
                                    }
                                }

                                listener.onTransferFailed(isPasswordWrong);
                            }
                        }
                    });
        }
        else if(listener != null)
        {
            // Reached when the hash is already 32 or more characters and the app is already logged
            // in. In that case no request is made and the listener is told it is ready at once.
            listener.onTransferReady();
        }

    }

    /**
     * Exactly one of the three callbacks is called per check that gets past the early returns, and
     * only when a listener is given. Callbacks from the login path run on the main thread.
     */
    public interface TransferToNewServerListener
    {
        void onTransferReady();
        void onTransferred();
        void onTransferFailed(boolean isPasswordWrong);
    }
}
