/*
 * A DialogFragment whose dialog is an AlertDialog built from a Builder and an inflated layout.
 * Static factories create both and choose the theme and layout: image view, update web page,
 * update text, transparent or progress. Chained setters then fill the inflated view before the
 * dialog is shown: message, image, swapped content, positive, negative and neutral buttons, and a
 * title on the builder, size and gravity. onCreateDialog hands the view to the builder, onStart
 * sizes and places the window, and onDismiss runs the callback and can finish the hosting
 * activity. All of this state lives only in fields, so a fragment the framework rebuilds with the
 * no-arg constructor removes itself in onCreate.
 */
package com.melsatra.mynetvue4.view.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.common.base.Throwables;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.view.NVStateButton;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class NVDialogFragment extends DialogFragment {

    private static final Logger LOG = LoggerFactory.getLogger(NVDialogFragment.class.getSimpleName());

    public interface PositiveButtonClickListener {
        void onClick();
    }

    public interface NegativeButtonClickListener {
        void onClick();
    }

    public interface DismissCallback {
        void onDismiss();
    }

    /**
     * Starts true, and each button setter sets it to false. It is read only in onCreateDialog, so
     * the last write before the dialog is created wins.
     */
    private boolean cancelOnClickOutside = true;

    private AlertDialog.Builder builder;
    /**
     * Width, height and gravity use 0 to mean leave the window's own value; onStart applies only
     * non-zero ones.
     */
    private int width;
    private int height;
    private int gravity;
    private View contentView;
    /**
     * Set by the init methods but not by initProgressDialog, so on a progress dialog
     * finishOnDismiss has no effect.
     */
    private Context mContext;
    private DismissCallback dismissCallback;
    private boolean mShouldFinishActivityOnDismiss = false;

    /**
     * The init overloads differ only in the layout. Each inflates with a null parent, and the
     * Builder keeps the theme for the dialog created later.
     */
    private void init(Activity context, int style) {
        mContext = context;
        builder = new AlertDialog.Builder(context, style);
        contentView = context.getLayoutInflater().inflate(R.layout.image_diaglog_view, null);
    }

    private void init(Activity context, int style, int layoutId) {
        mContext = context;
        builder = new AlertDialog.Builder(context, style);
        contentView = context.getLayoutInflater().inflate(layoutId, null);
    }

    private void initTransparentDialog(Activity context, int style) {
        mContext = context;
        builder = new AlertDialog.Builder(context, style);
        contentView = context.getLayoutInflater().inflate(R.layout.dialog_transparent, null);
    }

    public static NVDialogFragment newUpdateDialogInstance(Activity context, String url) {
        LOG.debug("newUpdateDialogInstance");
        NVDialogFragment dialog = new NVDialogFragment();
        dialog.init(context, AlertDialog.THEME_HOLO_LIGHT, R.layout.update_dialog);
        WebView webView = (WebView)dialog.contentView.findViewById(R.id.webwiew);
        // The page starts loading as soon as the factory runs, before the dialog is shown.
        webView.loadUrl(url);
        return dialog;
    }



    public static NVDialogFragment newUpdateAppDialogInstance(Activity context, String title, String tips) {
        NVDialogFragment dialog = new NVDialogFragment();
        dialog.init(context, AlertDialog.THEME_HOLO_LIGHT, R.layout.update_layout);
        TextView tipTv = (TextView)dialog.contentView.findViewById(R.id.tips);
        TextView titleTv = (TextView)dialog.contentView.findViewById(R.id.title_tv);
        // Appending "" turns a null argument into the text "null" rather than passing null to
        // setText.
        tipTv.setText(tips + "");
        titleTv.setText(title + "");
        return dialog;
    }

    public static NVDialogFragment newInstance(Activity context) {
        // The plain factories use THEME_HOLO_LIGHT with the image dialog layout; the message
        // overloads below build on this one.
        return newInstanceWithStyle(context, AlertDialog.THEME_HOLO_LIGHT);
    }

    public static NVDialogFragment newInstanceNoMinWidth(Activity context) {
        return newInstanceWithStyle(context, R.style.NVDialogNoMinWidth);
    }

    public static NVDialogFragment newNoMinWidthTransparentInstance(Activity context) {
        NVDialogFragment dialog = new NVDialogFragment();
        dialog.initTransparentDialog(context, R.style.NVDialogNoMinWidthTransparent);
        return dialog;
    }

    public static NVDialogFragment newInstanceWithStyle(Activity context, int style) {
        LOG.debug("newInstanceWithStyle");
        NVDialogFragment dialog = new NVDialogFragment();
        dialog.init(context, style);
        return dialog;
    }

    public static NVDialogFragment newInstance(Activity context, int gravity, String message) {
        NVDialogFragment dialog = newInstance(context);
        dialog.setMessage(message, gravity);
        return dialog;
    }

    public static NVDialogFragment newInstance(Activity context, String message) {
        NVDialogFragment dialog = newInstance(context);
        dialog.setMessage(message, Gravity.CENTER);
        return dialog;
    }

    public static NVDialogFragment newInstance(Activity context, int messageResId) {
        NVDialogFragment dialog = newInstance(context);
        dialog.setMessage(context.getString(messageResId), Gravity.CENTER);
        return dialog;
    }

    public static NVDialogFragment newInstance(Activity context, String message, int imageResId) {
        NVDialogFragment dialog = newInstance(context);
        // The image is made visible before the message is set; both live in the same inflated
        // layout.
        dialog.setImageContent(imageResId);
        dialog.setMessage(message, Gravity.CENTER);
        return dialog;
    }

    public static NVDialogFragment newInstance(Activity context, String message, int imageResId, int iconWidth, int iconHeight) {
        NVDialogFragment dialog = newInstance(context);
        dialog.setImageContent(imageResId, iconWidth, iconHeight);
        dialog.setMessage(message, Gravity.CENTER);
        return dialog;
    }

    public static NVDialogFragment newProgressDialog(Activity context) {
        return newProgressDialog(context, true);
    }

    public static NVDialogFragment newProgressDialog(Activity context, boolean cancelOnTouchOutside) {
        LOG.debug("newProgressDialog");
        NVDialogFragment dialog = new NVDialogFragment();
        // Unlike the other factories, this takes the outside-touch choice up front, and a later
        // button setter would still turn it off.
        dialog.initProgressDialog(context, cancelOnTouchOutside);
        return dialog;
    }

    /**
     * Sizes are in pixels and go straight into the window's LayoutParams. MATCH_PARENT (-1) and
     * WRAP_CONTENT (-2) pass the non-zero test, but 0 cannot be forced.
     */
    public NVDialogFragment setWidth(int width) {
        this.width = width;
        return this;
    }

    public NVDialogFragment setHeight(int height) {
        this.height = height;
        return this;
    }

    /**
     * Gravity.NO_GRAVITY is 0, so it leaves the window's gravity unchanged rather than clearing
     * it.
     */
    public NVDialogFragment setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    private void initProgressDialog(Activity context, boolean cancelOnTouchOutside) {
        builder = new AlertDialog.Builder(context, R.style.NVDialogNoMinWidth);
        contentView = context.getLayoutInflater().inflate(R.layout.progress_dialog, null);
        cancelOnClickOutside = cancelOnTouchOutside;
    }

    private void setImageContent(int resId) {
        ((ImageView)contentView.findViewById(R.id.image_content)).setImageResource(resId);
        contentView.findViewById(R.id.image_content).setVisibility(View.VISIBLE);
    }

    private void setImageContent(int resId,int iconWidth,int iconHeight) {
        ImageView sealIv = (ImageView)contentView.findViewById(R.id.image_content);
        sealIv.setImageResource(resId);
        // The existing layout params are changed in place; since this runs before the dialog is
        // shown, the first layout pass picks them up.
        sealIv.getLayoutParams().width = iconWidth;
        sealIv.getLayoutParams().height = iconHeight;
        contentView.findViewById(R.id.image_content).setVisibility(View.VISIBLE);
    }

    public NVDialogFragment finishOnDismiss(boolean shouldFinish) {
        // Read in onDismiss, where the hosting activity is finished after the dismiss callback
        // runs.
        mShouldFinishActivityOnDismiss = shouldFinish;
        return this;
    }

    public NVDialogFragment hideBtnLayout() {
        LinearLayout linearLayout = (LinearLayout) contentView.findViewById(R.id.btn_layout);
        // Layouts without btn_layout are left untouched instead of failing.
        if (linearLayout != null) {
            linearLayout.setVisibility(View.GONE);
        }
        return this;
    }

    public NVDialogFragment setContentView(View view) {
        // The placeholder content_view is swapped in its parent for the caller's view. The root
        // returned by getContentView is what the builder receives.
        replaceView(contentView.findViewById(R.id.content_view), view);
        return this;
    }

    public View getContentView(){
        return contentView;
    }

    private void replaceView(View oldView, View newView) {
        ViewGroup parent = (ViewGroup) oldView.getParent();
        if (parent == null) {
            return;
        }
        int index = parent.indexOfChild(oldView);
        parent.removeView(oldView);
        parent.removeView(newView);
        parent.addView(newView, index);
    }

    public NVDialogFragment setMessage(String message, int gravity) {
        ((TextView)contentView.findViewById(R.id.content)).setText(message);
        ((TextView)contentView.findViewById(R.id.content)).setGravity(gravity);
        return this;
    }

    public NVDialogFragment setPositiveBtnDissmiss(int titleResId, final PositiveButtonClickListener positiveBtnListener, final boolean needDismiss) {
        return setPositiveBtn(titleResId, R.color.nvGreen, positiveBtnListener, needDismiss);
    }

    public NVDialogFragment setPositiveBtn(int titleResId, final PositiveButtonClickListener positiveBtnListener) {
        return setPositiveBtn(titleResId, R.color.nvGreen, positiveBtnListener, true);
    }

    public NVDialogFragment setPositiveBtn(int titleResId, final PositiveButtonClickListener positiveBtnListener, final NVStateButton.EnableStateController controller) {
        return setPositiveBtn(titleResId, R.color.nvGreen, positiveBtnListener, true, controller);
    }

    public NVDialogFragment setPositiveBtn(String titleResId) {
        return setPositiveBtn(titleResId, R.color.nvGreen, null, true, null);
    }

    public NVDialogFragment setPositiveBtn(String titleResId, final PositiveButtonClickListener positiveBtnListener) {
        return setPositiveBtn(titleResId, R.color.nvGreen, positiveBtnListener, true, null);
    }

    public NVDialogFragment setPositiveBtn(int titleResId, final boolean needDismiss) {
        return setPositiveBtn(titleResId, R.color.nvGreen,
                new PositiveButtonClickListener() {
            @Override
            public void onClick() {
                dismiss();
            }
        }, needDismiss);
    }

    public NVDialogFragment setPositiveBtn(int titleResId) {
        return setPositiveBtn(titleResId, R.color.nvGreen,
                new PositiveButtonClickListener() {
            @Override
            public void onClick() {
                dismiss();
            }
        }, true);
    }

    public NVDialogFragment setPositiveBtn(final int titleResId, final int colorId, final PositiveButtonClickListener positiveBtnListener) {
        return setPositiveBtn(titleResId, colorId, positiveBtnListener, null);
    }

    public NVDialogFragment setPositiveBtn(final int titleResId, final int colorId, final NVStateButton.EnableStateController controller) {
        return setPositiveBtn(titleResId, colorId, null, true, controller);
    }

    public NVDialogFragment setPositiveBtn(final int titleResId, final int colorId, final PositiveButtonClickListener positiveBtnListener, final NVStateButton.EnableStateController controller) {
        return setPositiveBtn(titleResId, colorId, positiveBtnListener, true, controller);
    }

    public NVDialogFragment setPositiveBtn(final int titleResId, final int colorId, final PositiveButtonClickListener positiveBtnListener, final boolean needDismiss) {
        return setPositiveBtn(titleResId, colorId, positiveBtnListener, needDismiss, null);
    }

    public NVDialogFragment setPositiveBtn(final int titleResId, final int colorId, final PositiveButtonClickListener positiveBtnListener, final boolean needDismiss, final NVStateButton.EnableStateController controller) {
        NVStateButton positiveBtn = (NVStateButton)contentView.findViewById(R.id.positive_btn);
        positiveBtn.setNormalBackgroundColor(ContextCompat.getColor(mContext, colorId));
        // Any dialog with a positive button stops cancelling on outside touch unless
        // setCanceledOnTouchOutside is called after this.
        cancelOnClickOutside = false;
        positiveBtn.setVisibility(View.VISIBLE);
        positiveBtn.setText(titleResId);
        positiveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(needDismiss)
                {
                    // executePendingTransactions completes the fragment's removal before the
                    // listener runs, so a listener that shows another dialog sees the manager
                    // without this one.
                    dismiss();
                    getFragmentManager().executePendingTransactions();
                }
                if (positiveBtnListener != null) {
                    positiveBtnListener.onClick();
                }
            }
        });
        // Most overloads pass null here; the controller is handed to NVStateButton as is.
        positiveBtn.setEnableStateController(controller);
        return this;
    }

    public NVDialogFragment setPositiveBtnClickListener(final PositiveButtonClickListener listener) {
        return setPositiveBtnClickListener(listener, true);
    }

    public NVDialogFragment setPositiveBtnClickListener(final PositiveButtonClickListener positiveBtnListener,final boolean needDismiss) {
        // Only the click handler changes; text, colour, visibility and the outside-touch flag stay
        // as they were, so the button must already be visible from the layout or setPositiveBtn.
        NVStateButton positiveBtn = (NVStateButton)contentView.findViewById(R.id.positive_btn);
        positiveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(needDismiss)
                {
                    dismiss();
                    getFragmentManager().executePendingTransactions();
                }
                if (positiveBtnListener != null) {
                    positiveBtnListener.onClick();
                }
            }
        });
        return this;
    }

    public NVDialogFragment setPositiveBtn(final String titleResId, final int colorId, final PositiveButtonClickListener positiveBtnListener, final boolean needDismiss, final NVStateButton.EnableStateController controller) {
        // Same steps as the int overload, but the button text is the given string rather than a
        // resource.
        NVStateButton positiveBtn = (NVStateButton)contentView.findViewById(R.id.positive_btn);
        positiveBtn.setNormalBackgroundColor(ContextCompat.getColor(mContext, colorId));
        cancelOnClickOutside = false;
        positiveBtn.setVisibility(View.VISIBLE);
        positiveBtn.setText(titleResId);
        positiveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(needDismiss)
                {
                    dismiss();
                    getFragmentManager().executePendingTransactions();
                }
                if (positiveBtnListener != null) {
                    positiveBtnListener.onClick();
                }
            }
        });
        positiveBtn.setEnableStateController(controller);
        return this;
    }

    public NVDialogFragment setCanceledOnTouchOutside(boolean cancel) {
        // Call after any button setter to override the false it writes; it must run before
        // onCreateDialog to take effect.
        cancelOnClickOutside = cancel;
        return this;
    }

    public NVDialogFragment setNegativeBtn(int titleResId, final NegativeButtonClickListener negativeBtnListener) {
        return setNegativeBtn(titleResId, R.color.nvNormalGray, negativeBtnListener);
    }

    private void setBackgroundColor(View v, int colorId) {
        // The colour resource is read in its string form and parsed with Color.parseColor.
        // Drawables other than ShapeDrawable, GradientDrawable and ColorDrawable keep their
        // colour.
        Drawable drawable = v.getBackground();
        if (drawable instanceof ShapeDrawable) {
            ((ShapeDrawable)drawable).getPaint().setColor(Color.parseColor(v.getResources().getString(colorId)));
        } else if (drawable instanceof GradientDrawable) {
            ((GradientDrawable)drawable).setColor(Color.parseColor(v.getResources().getString(colorId)));
        } else if (drawable instanceof ColorDrawable) {
            ((ColorDrawable) drawable).setColor(Color.parseColor(v.getResources().getString(colorId)));
        }
    }

    public NVDialogFragment setNegativeBtn(int titleResId, int colorId, final NegativeButtonClickListener negativeBtnListener) {
        NVStateButton negativeBtn = (NVStateButton)contentView.findViewById(R.id.negative_btn);
        negativeBtn.setNormalBackgroundColor(ContextCompat.getColor(mContext, colorId));
        cancelOnClickOutside = false;
        negativeBtn.setVisibility(View.VISIBLE);
        negativeBtn.setText(titleResId);
        negativeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The negative button always dismisses before its listener runs, unlike the
                // positive one, which can skip dismissing.
                dismiss();
                getFragmentManager().executePendingTransactions();
                if (negativeBtnListener != null) {
                    negativeBtnListener.onClick();
                }
            }
        });
        return this;
    }

    public NVDialogFragment setNeutralButton(int titleResId, final View.OnClickListener listener, final boolean dismiss) {
        // No background colour is set here, so the neutral button keeps the layout's.
        // executePendingTransactions runs even when dismiss is false, and the listener receives
        // the clicked view.
        NVStateButton positiveBtn = (NVStateButton)contentView.findViewById(R.id.neutral_btn);
        cancelOnClickOutside = false;
        positiveBtn.setVisibility(View.VISIBLE);
        positiveBtn.setText(titleResId);
        positiveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dismiss) {
                    dismiss();
                }
                getFragmentManager().executePendingTransactions();
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });
        return this;
    }

    public void setDismissCallback(final DismissCallback dismissCallback) {
        // Not chainable; the callback runs from onDismiss after the superclass has handled the
        // dismiss.
        this.dismissCallback = dismissCallback;
    }

    public NVDialogFragment setTitle(int titleResId) {
        // The title goes to the builder, so it only reaches dialogs created after this call.
        builder.setTitle(titleResId);
        return this;
    }

    public NVDialogFragment setDialogCancelable(boolean cancelable) {
        // DialogFragment.setCancelable also controls whether the back key can cancel the shown
        // dialog.
        setCancelable(cancelable);
        return this;
    }

    /** Whether a factory built this fragment's content; one rebuilt with the no-arg constructor has none. */
    protected boolean hasContent() {
        // NVAdvertiseDialog overrides this to check its own dialog and view, so onCreate tests the
        // fields that subclass actually uses.
        return builder != null && contentView != null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment the framework rebuilt with the no-arg constructor cannot show its content
        // again, so it removes itself.
        if (!hasContent()) {
            // Turning off showsDialog first stops the fragment from asking for a dialog during the
            // rest of its lifecycle, while dismiss removes it.
            setShowsDialog(false);
            dismiss();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        // A fragment without a builder or contentView does not show a dialog (see onCreate), so
        // this null is not used.
        if (builder == null || contentView == null) {
            return null;
        } else {
            builder.setView(contentView);
            // A new AlertDialog is created from the builder on every call, themed as the factory
            // chose.
            AlertDialog dialog = builder.create();
            // A transparent window background lets only the layout's own backgrounds show around
            // the content.
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            dialog.setCanceledOnTouchOutside(cancelOnClickOutside);
            return dialog;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Applied once the dialog is shown: installing its content resets a floating window to
        // wrap_content, so a size set in onCreateDialog would be lost.
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
            // For example, setWidth(600) with height 0 makes the window 600 px wide and leaves its
            // height as the dialog set it.
            if (width != 0) {
                lp.width = width;
            }
            if (height != 0) {
                lp.height = height;
            }
            if (gravity != 0) {
                lp.gravity = gravity;
            }
            dialog.getWindow().setAttributes(lp);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The superclass runs first, then the callback, and the activity is finished last.
        super.onDismiss(dialog);
        if (dismissCallback != null) {
            dismissCallback.onDismiss();
        }
        if (mShouldFinishActivityOnDismiss && mContext != null) {
            try {
                ((Activity)mContext).finish();
            } catch (Exception e) {
                LOG.error("finishOnDismiss:{}, tag:{}, err:{}", mShouldFinishActivityOnDismiss, getTag(), Throwables.getStackTraceAsString(e));
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
