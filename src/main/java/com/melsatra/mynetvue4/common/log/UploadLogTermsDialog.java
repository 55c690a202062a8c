/*
 * Shows a two-button dialog with the log-upload terms text and stores the user's choice through
 * LogUploadUtils.saveUploadLogPermission, true for agree and false for disagree.
 */
package com.melsatra.mynetvue4.common.log;

import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.base.BaseActivity;
import com.melsatra.mynetvue4.utils.DialogUtils;
import com.melsatra.mynetvue4.view.dialog.NVDialogFragment;

public class UploadLogTermsDialog {
    private BaseActivity mContext;
    private NVDialogFragment mDialog;
    public UploadLogTermsDialog(BaseActivity context) {
        mContext = context;
    }

    /**
     * Builds a new dialog fragment on every call, replacing mDialog, and shows it under the tag
     * term info.
     */
    public void show() {
        mDialog = NVDialogFragment.newInstance(mContext, mContext.getString(R.string.upload_log_terms_content))
                .setPositiveBtn(R.string.agree, new NVDialogFragment.PositiveButtonClickListener() {
                    @Override
                    public void onClick() {
                        LogUploadUtils.saveUploadLogPermission(mContext, true);
                    }
                })
                .setNegativeBtn(R.string.disagree, new NVDialogFragment.NegativeButtonClickListener() {
                    @Override
                    public void onClick() {
                        LogUploadUtils.saveUploadLogPermission(mContext, false);
                    }
                });

        DialogUtils.showDialogFragment(mContext, mDialog, "term info");
    }
}
