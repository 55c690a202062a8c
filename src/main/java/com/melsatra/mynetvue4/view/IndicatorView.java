/*
 * The dot count and current page come from the pager's adapter and current item in setViewPager,
 * or from notifyDataSetChanged. onMeasure sizes the view to fit the dots plus padding, and onDraw
 * centres the row in the space it gets. A page selection moves the solid dot and redraws, and all
 * three page events are then passed to the listener from setOnPageChangeListener. The view does
 * not watch the adapter, so a later change in the page count must be passed to
 * notifyDataSetChanged.
 */
package com.melsatra.mynetvue4.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * Row of page dots under a ViewPager; the dot of the current page is drawn solid, the others
 * faded. It follows the pager's page changes and passes them on to its own listener.
 */
public class IndicatorView extends View implements ViewPager.OnPageChangeListener {
    private static final int DOT_COLOR = 0xFFFFFFFF;
    private static final int DOT_RADIUS_DP = 3;
    private static final int DOT_GAP_DP = 8;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Radius and gap are converted from dp to pixels once, at construction; at density 2 they are
     * 6 px and 16 px.
     */
    private final float mRadius;
    private final float mGap;
    private ViewPager mViewPager;
    private ViewPager.OnPageChangeListener mListener;
    private int mCount;
    /**
     * mCount never goes below 0, but mCurrent is not range-checked: a value outside 0 to mCount-1
     * leaves every dot faded.
     */
    private int mCurrent;

    public IndicatorView(Context context) {
        this(context, null);
    }

    public IndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        mRadius = DOT_RADIUS_DP * density;
        mGap = DOT_GAP_DP * density;
        mPaint.setColor(DOT_COLOR);
    }

    public void setViewPager(ViewPager viewPager) {
        // Detaching from the previous pager first stops it from still driving this view after the
        // swap.
        if (mViewPager != null) {
            mViewPager.removeOnPageChangeListener(this);
        }
        mViewPager = viewPager;
        if (viewPager != null) {
            viewPager.addOnPageChangeListener(this);
            // A pager without an adapter gives zero dots.
            int count = viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
            notifyDataSetChanged(count, viewPager.getCurrentItem());
        }
    }

    /**
     * Receives the pager's page events after this view has updated its dots.
     */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        mListener = listener;
    }

    /**
     * Sets the number of dots and the current one, for example after the pager's data changed.
     */
    public void notifyDataSetChanged(int count, int current) {
        mCount = Math.max(0, count);
        mCurrent = current;
        // requestLayout is needed because the measured width depends on the count; invalidate
        // repaints the dots.
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // For 3 dots with radius 6 and gap 16 the width is 3·12 + 2·16 = 68 px plus horizontal
        // padding; Math.max keeps zero dots from yielding a negative gap term.
        int wanted = (int) Math.ceil(mCount * 2 * mRadius + Math.max(0, mCount - 1) * mGap)
                + getPaddingLeft() + getPaddingRight();
        int height = (int) Math.ceil(2 * mRadius) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(wanted, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // With zero or one page nothing is drawn, but the view still keeps its measured size.
        if (mCount <= 1) {
            return;
        }
        float total = mCount * 2 * mRadius + (mCount - 1) * mGap;
        // x starts at the first dot's centre: with a 100 px content width and a 68 px row it is
        // left padding + 16 + 6.
        float x = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - total) / 2f + mRadius;
        float y = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int i = 0; i < mCount; i++) {
            // The current dot is opaque and the others use alpha 100 of 255.
            mPaint.setAlpha(i == mCurrent ? 255 : 100);
            canvas.drawCircle(x, y, mRadius, mPaint);
            x += 2 * mRadius + mGap;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mListener != null) {
            mListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // The current dot is updated before the listener hears of the selection.
        mCurrent = position;
        invalidate();
        if (mListener != null) {
            mListener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (mListener != null) {
            mListener.onPageScrollStateChanged(state);
        }
    }
}
