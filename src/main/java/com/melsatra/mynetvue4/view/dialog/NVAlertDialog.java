/*
 * Shows a given view in an AppCompatDialog with a shadow bound to it, using the
 * dialog_nvalert_default layout unless a layout id or view is passed. It plays an entry animation
 * on each start and an exit animation before closing. onCreate installs the view and looks up the
 * window's content frame, which onStart, cancel and dismissWithAnimation animate, so these rely on
 * onCreate having run. Closing only starts the exit animation; its listener hides the frame and
 * then posts the real close, choosing the superclass cancel or dismiss by mCloseFromCancel. The
 * callback is told once after the view is set and again on every start.
 */
package com.melsatra.mynetvue4.view.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.Transformation;

import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.view.ViewUtils;

public class NVAlertDialog extends AppCompatDialog {
    private View mContentView;
    private AnimationSet mModalInAnim;
    private AnimationSet mModalOutAnim;
    private Animation mOverlayOutAnim;
    /**
     * Written just before the exit animation starts and read when it ends, so the last close
     * request decides between cancel and dismiss.
     */
    private boolean mCloseFromCancel;
    private NVAlertDialogCallback mCallback;
    private View mDialogView;

    public interface NVAlertDialogCallback {
        void onNVAlertDialogViewCreate(NVAlertDialog dialog, View contentView);
        void onNVAlertDialogStart(NVAlertDialog dialog, View contentView);
    }

    public NVAlertDialog(Context context, NVAlertDialogCallback callback) {
        this(context, R.layout.dialog_nvalert_default, callback);
    }

    public  NVAlertDialog(Context context, int res, NVAlertDialogCallback callback) {
        this(context, LayoutInflater.from(context).inflate(res, null), callback);
    }

    public NVAlertDialog(final Context context, View contentView, NVAlertDialogCallback callback) {
        super(context, R.style.alert_dialog);
        mCallback = callback;
        mContentView = contentView;

        setCancelable(true);
        setCanceledOnTouchOutside(true);

        // dialog in anim
        mModalInAnim = (AnimationSet) OptAnimationLoader.loadAnimation(getContext(), R.anim.nvalertdlg_model_in);

        // The cast requires the loaded animation to be an AnimationSet, so the resource must have
        // a set root.
        mModalOutAnim = (AnimationSet) OptAnimationLoader.loadAnimation(getContext(), R.anim.nvalertdlg_model_out);

        mModalOutAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Hiding the frame keeps it from being drawn again at its starting state between
                // the end of the animation and the close.
                mDialogView.setVisibility(View.GONE);
                // Posting lets the animation callback return before the window is torn down.
                mDialogView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mCloseFromCancel) {
                            // Going to the superclass skips the overridden cancel, which would
                            // restart the exit animation instead of closing.
                            NVAlertDialog.super.cancel();
                        } else {
                            NVAlertDialog.super.dismiss();
                        }
                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        mOverlayOutAnim = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                WindowManager.LayoutParams wlp = getWindow().getAttributes();
                // Fades the whole window from 1 to 0 over 120 ms; for example, at interpolatedTime
                // 0.25 the alpha is 0.75.
                wlp.alpha = 1 - interpolatedTime;
                getWindow().setAttributes(wlp);
            }
        };
        mOverlayOutAnim.setDuration(120);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(mContentView);

        // A translucent black shadow with a 20 dp radius, converted to pixels for this screen.
        ShadowProperty sp = new ShadowProperty()
                .setShadowColor(0x77000000)
                .setShadowRadius(ViewUtils.dip2px(getContext(), 20));

        ShadowViewHelper.bindShadowHelper(
                sp,
                mContentView,
                0xffffffff,
                0xff3291fa);
        if (mCallback != null) {
            mCallback.onNVAlertDialogViewCreate(this, mContentView);
        }

        // Looked up after setContentView so the content frame already holds the installed view.
        mDialogView = getWindow().getDecorView().findViewById(android.R.id.content);
    }

    @Override
    protected void onStart() {
        // The exit animation leaves the frame GONE, so a dialog shown again is made visible before
        // the entry animation starts.
        mDialogView.setVisibility(View.VISIBLE);
        mDialogView.startAnimation(mModalInAnim);
        if (mCallback != null) {
            mCallback.onNVAlertDialogStart(this, mContentView);
        }
    }

    @Override
    public void cancel() {
        // Back presses and outside touches reach the dialog through cancel, so they also play the
        // exit animation before closing.
        dismissWithAnimation(true);
    }

    public void dismissWithAnimation() {
        dismissWithAnimation(false);
    }

    private void dismissWithAnimation(boolean fromCancel) {
        mCloseFromCancel = fromCancel;
        mDialogView.startAnimation(mModalOutAnim);
    }

    protected int getColor(int id) {
        return getContext().getResources().getColor(id);
    }

    protected String getText(int id) {
        return getContext().getResources().getString(id);
    }

    public void setTag(Object t) {
        // Before onCreate there is no frame, so a tag set then is dropped and getTag returns null.
        if (mDialogView != null) {
            mDialogView.setTag(t);
        }
    }

    public Object getTag() {
        return mDialogView == null ? null : mDialogView.getTag();
    }
}
