/*
 * Hover-overlay panel with four buttons: open the home screen, wipe local user state and return to
 * login, view today's log file, or browse the log folder. The constructor inflates the layout and
 * routes every button to the one onClick handler, which picks the action by view id. The overlay
 * controller is held only weakly and is used only to collapse the overlay after the home screen
 * starts. Every activity here is started from this view's context.
 */
package com.melsatra.mynetvue4.hover.applaunch;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.preference.PreferenceManager;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.melsatra.client.application.NVAppConfig;
import com.melsatra.clientj.webapi.NVKeyManager;
import com.melsatra.clientj.webapi.NVRestFactory;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.base.NVApplication;
import com.melsatra.mynetvue4.common.log.LogUploadUtils;
import com.melsatra.mynetvue4.router.IntentBuilder;
import com.melsatra.mynetvue4.service.sync.NvDataSyncUtils;
import com.melsatra.mynetvue4.ui.home.HomeActivity;
import com.melsatra.mynetvue4.ui.login.LoginActivity;

import io.eldavik.hover.Content;
import io.eldavik.hover.HoverViewController;

import java.io.File;
import java.lang.ref.WeakReference;

public class AppLauncherContent extends LinearLayout implements Content, View.OnClickListener {
    private static final String MIME_TEXT = "application/txt";
    /**
     * A weak reference, so this view does not keep the controller alive. It can be cleared, which
     * is why onClick checks for null.
     */
    private WeakReference<HoverViewController> mHoverCtrlRef;

    public AppLauncherContent(Context context, HoverViewController hoverCtrl) {
        super(context);
        mHoverCtrlRef = new WeakReference<>(hoverCtrl);
        LayoutInflater.from(getContext()).inflate(R.layout.hover_view_applauncher, this, true);
        setOnClickListener(R.id.btn_start_app);
        setOnClickListener(R.id.btn_factory_reset);
        setOnClickListener(R.id.btn_log_scan);
        setOnClickListener(R.id.btn_file_scan);
    }

    /**
     * Finds a child of the inflated layout by id and sends its clicks to onClick. An id missing
     * from the layout is skipped instead of throwing.
     */
    private final void setOnClickListener(@IdRes int id) {
        View button = findViewById(id);
        if (button != null) {
            button.setOnClickListener(this);
        }
    }

    @Override
    public boolean isFullscreen() {
        return false;
    }

    /**
     * Builds a document picker for MIME_TEXT. From KitKat it uses ACTION_OPEN_DOCUMENT and earlier
     * ACTION_GET_CONTENT. Multiple selection is asked for only from JELLY_BEAN_MR2, where that
     * extra exists. Read and write URI grants are set as flags.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    @NonNull
    private Intent getGalleryIntent() {
        Intent intent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        } else {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
        }
        intent.setType(MIME_TEXT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION |
                        Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        return intent;
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onHidden() {
    }

    @Override
    public void onShown() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_start_app:
                // newTask and clearTop start HomeActivity in a new task, or reuse an existing
                // instance and clear the activities above it.
                new IntentBuilder(getContext(), HomeActivity.class)
                             .newTask()
                             .clearTop()
                             .start(getContext());
                // Collapses the overlay only if the controller has not been collected.
                final HoverViewController hoverCtrl = mHoverCtrlRef.get();
                if (hoverCtrl != null) {
                    hoverCtrl.collapse();
                }
                break;
            case R.id.btn_factory_reset:
                // Clears all default shared preferences with an async apply. It then removes the
                // sync account and wipes stored user info if a key manager exists, since it may be
                // null. Last, it drops the user component and opens login with the task cleared.
                PreferenceManager.getDefaultSharedPreferences(getContext())
                             .edit()
                             .clear()
                             .apply();
                NVKeyManager keyMagr = NVRestFactory.getKeyManager();
                NvDataSyncUtils.removeAccount(getContext());
                if (keyMagr != null) {
                    keyMagr.wipeUserInfo();
                }
                NVApplication.get(getContext()).clearUserComponent();
                LoginActivity.clearTaskAndStart(getContext());
                break;
            case R.id.btn_log_scan:
                String dateString = LogUploadUtils.getCurrentDateString();
                // Today's log path is LOG_ROOT + "/nv" + date string + ".log". For example, a date
                // string D gives LOG_ROOT/nvD.log.
                String logFileName = NVAppConfig.LOG_ROOT + "/nv" + dateString + ".log";
                openLog(logFileName);
                break;
            case R.id.btn_file_scan:
                File root = new File(NVAppConfig.LOG_ROOT);

                // Opens a get-content chooser at the log root directory so that any file there can
                // be picked.
                Intent fileIntent = new Intent(Intent.ACTION_GET_CONTENT);
                fileIntent.addCategory(Intent.CATEGORY_DEFAULT);
                fileIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Uri rootUri = Uri.fromFile(root);
                // setDataAndType is needed because setData and setType called separately each
                // clear the other.
                fileIntent.setDataAndType(rootUri, "*/*");
                fileIntent.addCategory(Intent.CATEGORY_OPENABLE);
                getContext().startActivity(fileIntent);
                break;
            default:
                break;
        }
    }

    /**
     * Views the given path as plain text in any handler for ACTION_VIEW. The file's existence is
     * not checked, so a missing log is passed to the viewer unchanged.
     */
    private void openLog (String fileName) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        File logFile = new File(fileName);
        Uri uri = Uri.fromFile(logFile);
        intent.setDataAndType(uri, "text/plain");
        getContext().startActivity(intent);
    }
}
