/*
 * Checks whether a newer app build is published and, if so, offers it in a dialog.
 * checkUpdateRequest asks the server, on an IO thread, for the client version matching the
 * device's country. Back on the main thread it compares that version code with the installed one
 * and calls showDialog only when the server's code is higher. The dialog sends the user to a web
 * page or to the Play Store, and it has a later button only for updates below HIGH level. Errors
 * end the check quietly: NVAPIException is dropped and anything else is logged.
 */
package com.melsatra.mynetvue4.ui.update;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.google.common.base.Throwables;
import com.melsatra.clientj.webapi.NVRestFactory;
import com.melsatra.clientj.webapi.exception.NVAPIException;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.base.BaseActivity;
import com.melsatra.mynetvue4.utils.DialogUtils;
import com.melsatra.mynetvue4.utils.NVUtils;
import com.melsatra.mynetvue4.view.dialog.NVDialogFragment;
import com.renviza.android.common.webapi.api.pojo.response.NVRestAPIGetClientUpdateResponse;
import com.renviza.android.common.webapi.pojo.client.NVClientVersion;

import java.util.concurrent.Callable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class ClientUpdateHelper {

    private static final Logger LOGGER = LoggerFactory.getLogger(ClientUpdateHelper.class.getSimpleName());

    private static void showDialog(final BaseActivity activity, final NVRestAPIGetClientUpdateResponse response, final String url) {
        // If any of these is missing, the method returns without showing anything.
        if (activity == null || response == null || response.clientVersion == null) {
            return;
        }

        String content = response.clientVersion.note;
        // The title joins the version label, name and code, so a name of 1.3 with code 13 gives
        // the label followed by 1.3(13).
        String title = activity.getString(R.string.n_version_str) + response.clientVersion.vname + "(" + response.clientVersion.vcode + ")";
        final String app_url = response.clientVersion.url;
        final NVDialogFragment passDialog = NVDialogFragment.newUpdateAppDialogInstance(activity, title, content);

        passDialog.setNeutralButton(R.string.more_update_browser, new View.OnClickListener() {
            @Override public void onClick(View v) {
                // The server's link is used when it is present; if it is null or empty, the url
                // passed in by the caller is opened instead.
                Uri uri = (response != null && response.clientVersion != null && !TextUtils.isEmpty(app_url))
                          ? Uri.parse(app_url) : Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                activity.startActivity(intent);
                passDialog.dismiss();
            }
        }, true).setPositiveBtn(R.string.more_update_googleplay, new NVDialogFragment.PositiveButtonClickListener() {
            @Override
            public void onClick() {
                passDialog.dismiss();
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName()));
                    activity.startActivity(intent);
                } catch (Exception e) {
                    Toast.makeText(activity, R.string.more_gplay_available, Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
            }
        });

        // Levels are compared by ordinal, so only HIGH updates lack the later button.
        if (response.clientVersion.level.ordinal() != NVClientVersion.UPDATE_LEVEL.HIGH.ordinal()) {
            passDialog.setNegativeBtn(R.string.n_update_later, new NVDialogFragment.NegativeButtonClickListener() {
                @Override
                public void onClick() {
                    passDialog.dismiss();
                }
            });
        }

        DialogUtils.showDialogFragment(activity, passDialog);
        // The size is set on the dialog's window after it is shown: a reported screen width of
        // 1080 gives a window 980 wide and 1080 tall.
        WindowManager.LayoutParams layoutParams = passDialog.getDialog().getWindow().getAttributes();
        layoutParams.width = NVUtils.getScreenWidth(activity) - 100;
        layoutParams.height = NVUtils.getScreenWidth(activity);
        passDialog.getDialog().getWindow().setAttributes(layoutParams);
    }

    public void checkUpdateRequest(final BaseActivity activity, final String url) {
        Observable.fromCallable(new Callable<NVRestAPIGetClientUpdateResponse>() {
            @Override
            public NVRestAPIGetClientUpdateResponse call() throws Exception {
                // The country code is lowercased before it is sent, so a locale of en_US sends us.
                String country = activity.getResources().getConfiguration().locale.getCountry().toLowerCase();
                return NVRestFactory.getRestClient().getClientUpdate(country);
            }
        }).subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(new Action1<NVRestAPIGetClientUpdateResponse>() {
              @Override public void call(NVRestAPIGetClientUpdateResponse response) {
                  // Only a strictly higher code brings up the dialog; an equal code, as on an
                  // up-to-date install, shows nothing.
                  if (response.clientVersion.vcode > NVUtils.getAppVersionCode(activity)) {
                      showDialog(activity, response, url);
                  }
              }
          }, new Action1<Throwable>() {
              @Override public void call(Throwable throwable) {
                  if (!(throwable instanceof NVAPIException)) {
                      LOGGER.error(Throwables.getStackTraceAsString(throwable));
                  }
              }
          });
    }
}
