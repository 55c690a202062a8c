/*
 * Builds a transparent dialog fragment with no minimum width. It holds its own Dialog and inflated
 * dialog_transparent view instead of using the parent's AlertDialog builder and view. The static
 * factory creates both. setContentView and hideBtnLayout act on this class's view, and
 * onCreateDialog installs that view, clears the window background and returns the same Dialog.
 * hasContent is overridden, so the parent's onCreate check looks at these fields.
 */
package com.melsatra.mynetvue4.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.melsatra.mynetvue4.R;

public class NVAdvertiseDialog extends NVDialogFragment {
    private boolean cancelOnClickOutside = true;

    private Dialog dialog;
    private View contentView;
    private Context mContext;

    private void initTransparentDialog(Activity context, int style) {
        mContext = context;
        // The Dialog is created here rather than in onCreateDialog, so the factory's style is
        // fixed now and each onCreateDialog call returns this same instance.
        dialog = new Dialog(context, style);
        contentView = context.getLayoutInflater().inflate(R.layout.dialog_transparent, null);
    }

    public static NVAdvertiseDialog newNoMinWidthTransparentInstance(Activity context) {
        NVAdvertiseDialog dialog = new NVAdvertiseDialog();
        dialog.initTransparentDialog(context, R.style.NVDialogNoMinWidthTransparent);
        return dialog;
    }

    @Override
    public NVDialogFragment setContentView(View view) {
        replaceView(contentView.findViewById(R.id.content_view), view);
        return this;
    }

    private void replaceView(View oldView, View newView) {
        ViewGroup parent = (ViewGroup) oldView.getParent();
        if (parent == null) {
            return;
        }
        // The index is read before removal so the new view takes the old one's slot: a placeholder
        // at index 1 is replaced by a view added at 1. Removing newView first only detaches it
        // from this same parent.
        int index = parent.indexOfChild(oldView);
        parent.removeView(oldView);
        parent.removeView(newView);
        parent.addView(newView, index);
    }

    @Override
    public NVDialogFragment hideBtnLayout() {
        LinearLayout linearLayout = (LinearLayout) contentView.findViewById(R.id.btn_layout);
        if (linearLayout != null) {
            linearLayout.setVisibility(View.GONE);
        }
        return this;
    }

    /** Only the static factory sets dialog and contentView. */
    @Override
    protected boolean hasContent() {
        return dialog != null && contentView != null;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A fragment without dialog or contentView does not show a dialog (see onCreate), so
        // this null is not used.
        if (dialog == null || contentView == null) {
            return null;
        } else {
            dialog.setContentView(contentView);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            // No method in this class changes cancelOnClickOutside, so an outside touch always
            // cancels this dialog.
            dialog.setCanceledOnTouchOutside(cancelOnClickOutside);
            return dialog;
        }
    }
}
