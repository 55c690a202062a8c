/*
 * Wraps one progress dialog fragment for the player screen and holds its activity only weakly, so
 * show, dismiss and background removal do nothing once the activity has been collected. Each show
 * creates a new fragment that replaces the stored one, and dismiss acts on whichever fragment was
 * stored last.
 */
package com.melsatra.mynetvue4.view.player;

import com.melsatra.mynetvue4.base.BaseActivity;
import com.melsatra.mynetvue4.utils.DialogUtils;
import com.melsatra.mynetvue4.view.dialog.NVDialogFragment;

import java.lang.ref.WeakReference;

class SimpleProgressDialog {

    // dialog
    private NVDialogFragment progressDialog;
    /**
     * Weak so this helper does not keep the activity alive; every method reads it first and
     * returns if it is gone.
     */
    private final WeakReference<BaseActivity> mWeakContext;

    SimpleProgressDialog(BaseActivity context) {
        this.mWeakContext = new WeakReference<>(context);
    }

    void show() {
        progressDialog(true);
    }

    void dismiss() {
        progressDialog(false);
    }

    void dismissDialogBackground() {
        final BaseActivity context = mWeakContext.get();
        if(context == null) {
            return;
        }
        if(progressDialog != null) {
            DialogUtils.dismissDialogBackground(context, progressDialog);
        }
    }

    private void progressDialog(boolean isShow) {
        final BaseActivity context = mWeakContext.get();
        if(context == null) {
            return;
        }

        if(isShow) {
            progressDialog = NVDialogFragment.newProgressDialog(context);
            DialogUtils.showDialogFragment(context, progressDialog, "wait dialog");
        } else {
            DialogUtils.dismissDialog(context, progressDialog);
        }
    }
}
