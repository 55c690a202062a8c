package com.melsatra.mynetvue4.view.dialog;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;

/**
 * Gives a view a solid background with a blurred shadow around it. The view's padding grows by the
 * shadow radius on every side, so its content stays inside the solid part.
 */
public class ShadowViewHelper {

    private ShadowViewHelper() {
    }

    /**
     * @param color        background colour
     * @param pressedColor background colour while the view is pressed
     */
    public static void bindShadowHelper(ShadowProperty shadowProperty, View view, int color, int pressedColor) {
        int radius = shadowProperty.getShadowRadius();
        StateListDrawable background = new StateListDrawable();
        background.addState(new int[]{android.R.attr.state_pressed}, new ShadowDrawable(shadowProperty, pressedColor));
        background.addState(new int[]{}, new ShadowDrawable(shadowProperty, color));
        // Blurred shadows of shapes are drawn only in software.
        view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        view.setBackground(background);
        view.setPadding(view.getPaddingLeft() + radius, view.getPaddingTop() + radius,
                view.getPaddingRight() + radius, view.getPaddingBottom() + radius);
    }

    private static class ShadowDrawable extends Drawable {
        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final RectF mRect = new RectF();
        private final int mRadius;

        ShadowDrawable(ShadowProperty property, int color) {
            mRadius = property.getShadowRadius();
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(color);
            if (mRadius > 0) {
                mPaint.setShadowLayer(mRadius, 0, 0, property.getShadowColor());
            }
        }

        @Override
        protected void onBoundsChange(Rect bounds) {
            mRect.set(bounds.left + mRadius, bounds.top + mRadius, bounds.right - mRadius, bounds.bottom - mRadius);
        }

        @Override
        public void draw(Canvas canvas) {
            canvas.drawRect(mRect, mPaint);
        }

        @Override
        public void setAlpha(int alpha) {
            mPaint.setAlpha(alpha);
            invalidateSelf();
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            mPaint.setColorFilter(colorFilter);
            invalidateSelf();
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
