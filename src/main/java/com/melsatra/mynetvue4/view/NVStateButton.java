package com.melsatra.mynetvue4.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.util.AttributeSet;
import android.widget.Button;

import java.lang.ref.WeakReference;

/**
 * Button whose background shows one colour while enabled and a grey one while disabled. The
 * enabled state can be driven from outside through an {@link EnableStateController}.
 */
public class NVStateButton extends Button {
    private static final int DISABLED_BACKGROUND_COLOR = 0xFFBDBDBD;

    private int mNormalBackgroundColor;
    private boolean mHasNormalBackgroundColor;
    private EnableStateController mController;

    public NVStateButton(Context context) {
        super(context);
    }

    public NVStateButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NVStateButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The colour used while the button is enabled.
     */
    public void setNormalBackgroundColor(int color) {
        mNormalBackgroundColor = color;
        mHasNormalBackgroundColor = true;
        applyBackgroundColor();
    }

    /**
     * Lets the controller enable and disable this button; the controller's current state is applied
     * at once. Null detaches the button from its controller.
     */
    public void setEnableStateController(EnableStateController controller) {
        if (mController != null) {
            mController.mButton = null;
        }
        mController = controller;
        if (controller != null) {
            controller.mButton = new WeakReference<>(this);
            setEnabled(controller.mEnabled);
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        applyBackgroundColor();
    }

    private void applyBackgroundColor() {
        // Before a colour is given the background from the layout stays untouched.
        if (!mHasNormalBackgroundColor) {
            return;
        }
        int color = isEnabled() ? mNormalBackgroundColor : DISABLED_BACKGROUND_COLOR;
        Drawable background = getBackground();
        if (background == null) {
            setBackgroundColor(color);
        } else if (background instanceof GradientDrawable) {
            ((GradientDrawable) background.mutate()).setColor(color);
        } else if (background instanceof ColorDrawable) {
            ((ColorDrawable) background.mutate()).setColor(color);
        } else if (background instanceof ShapeDrawable) {
            ((ShapeDrawable) background.mutate()).getPaint().setColor(color);
            background.invalidateSelf();
        } else {
            setBackgroundTintList(ColorStateList.valueOf(color));
        }
    }

    /**
     * Holds an enabled state for a button that may not exist yet; the state is applied when the
     * button is attached with {@link #setEnableStateController}.
     */
    public static class EnableStateController {
        private boolean mEnabled = true;
        private WeakReference<NVStateButton> mButton;

        public EnableStateController() {
        }

        public void setViewEnabled(boolean enabled) {
            mEnabled = enabled;
            NVStateButton button = mButton == null ? null : mButton.get();
            if (button != null) {
                button.setEnabled(enabled);
            }
        }
    }
}
