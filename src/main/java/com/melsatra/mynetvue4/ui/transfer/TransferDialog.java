/*
 * Shows a tips dialog whose start button opens the user transfer screen for a result and can
 * optionally finish the calling activity.
 */
package com.melsatra.mynetvue4.ui.transfer;

import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.base.BaseActivity;
import com.melsatra.mynetvue4.utils.DialogUtils;
import com.melsatra.mynetvue4.view.dialog.NVDialogFragment;

public class TransferDialog {

    public static void showUserTransforDialog(final BaseActivity activity, final boolean needFinish){
        DialogUtils.showDialogFragment(activity, NVDialogFragment.newInstance(activity, R.string.transfer_user_tips)
                .setPositiveBtn(R.string.transfer_update_start, new NVDialogFragment.PositiveButtonClickListener() {
                                @Override
                            public void onClick() {
                                UserTransferActivity.startUserTransferActivityForResult(activity);
                                    // Finishing happens after the transfer screen is started, so
                                    // the new screen is launched from a still-live activity.
                                    if (needFinish){
                                        activity.finish();
                                    }
                            }
                }));
    }
}
