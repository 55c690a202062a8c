package com.melsatra.mynetvue4.view.loadImage;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView for pictures loaded in the background. While it is on screen it is known to
 * {@link LoadHelper}, which can cancel all such loads at once.
 */
public class LoadImage extends ImageView {

    public LoadImage(Context context) {
        super(context);
    }

    public LoadImage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LoadImage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        LoadHelper.getInstance().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        LoadHelper.getInstance().unregister(this);
        super.onDetachedFromWindow();
    }
}
