package com.melsatra.mynetvue4.ui.home.vuebell;

import android.view.View;

import com.azoft.carousellayoutmanager.CarouselLayoutManager;

/**
 * Zoom effect of the home event carousel: the centred card is full size, cards further out get
 * smaller and fainter, and are pulled towards the middle so the gaps stay even.
 */
public class VuebellHomeEventZoomPostLayoutListener implements CarouselLayoutManager.PostLayoutListener {
    private static final float SCALE_STEP = 0.2f;
    private static final float MIN_SCALE = 0.6f;
    private static final float MIN_ALPHA = 0.5f;

    @Override
    public void transformChild(View child, float itemPositionToCenterDiff, int orientation) {
        float distance = Math.abs(itemPositionToCenterDiff);
        float scale = Math.max(MIN_SCALE, 1f - SCALE_STEP * distance);
        child.setScaleX(scale);
        child.setScaleY(scale);
        child.setAlpha(Math.max(MIN_ALPHA, 1f - (1f - MIN_ALPHA) * Math.min(1f, distance)));
        // A shrunken card leaves (1 - scale) of its width empty; half on each side.
        child.setTranslationX(-Math.signum(itemPositionToCenterDiff) * child.getMeasuredWidth() * (1f - scale) / 2f);
    }
}
