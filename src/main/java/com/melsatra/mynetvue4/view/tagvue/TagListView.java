/*
 * Lays out child tag views in rows that wrap, and builds those children from a list of Tag
 * objects. setTags clears the children and adds one TagView per Tag, and wires each one to pass
 * its view and tag to the listener set by setOnTagClickListener, if there is one. onMeasure and
 * onLayout walk the children in the same order and use the same mSpacing between neighbours and
 * between rows, so the measured size matches where the tags are placed. Both skip GONE children.
 */
package com.melsatra.mynetvue4.view.tagvue;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Shows tags side by side, starting a new line when a tag does not fit, and reports taps on them.
 */
public class TagListView extends ViewGroup {
    /**
     * Gap between tags and between rows, in dp; the constructor converts it to pixels once.
     */
    private static final int SPACING_DP = 8;

    private final int mSpacing;
    private OnTagClickListener mOnTagClickListener;

    public interface OnTagClickListener {
        void onTagClick(TagView view, Tag tag);
    }

    public TagListView(Context context) {
        this(context, null);
    }

    public TagListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // dp to pixels, rounded to the nearest whole pixel: at density 2.75, 8 * 2.75 + 0.5 =
        // 22.5, which truncates to 22.
        mSpacing = (int) (SPACING_DP * getResources().getDisplayMetrics().density + 0.5f);
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        mOnTagClickListener = listener;
    }

    /**
     * Replaces the shown tags with one TagView per tag, in list order.
     */
    public void setTags(List<Tag> tags) {
        // Children are removed before the null check, so passing null clears the list.
        removeAllViews();
        if (tags == null) {
            return;
        }
        for (final Tag tag : tags) {
            final TagView view = new TagView(getContext());
            view.setText(tag.getTitle());
            view.setChecked(tag.isChecked());
            // The Tag is also stored as the view's tag object, so code that holds only the view
            // can get back to its Tag.
            view.setTag(tag);
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnTagClickListener != null) {
                        // The listener is read at click time, so a listener set after setTags
                        // still receives taps.
                        mOnTagClickListener.onTagClick(view, tag);
                    }
                }
            });
            addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // With no width limit every tag stays on one line; otherwise the room for tags is the
        // offered width minus the horizontal padding.
        int maxWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int lineWidth = 0;
        int lineHeight = 0;
        int usedWidth = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int cw = child.getMeasuredWidth();
            int ch = child.getMeasuredHeight();
            // Wraps only when the line already holds a tag, so a tag wider than maxWidth gets a
            // line to itself and no empty line comes before it. Example: maxWidth 300, spacing 22,
            // line at 200, next tag 90: 200 + 22 + 90 = 312 > 300, so a new row starts.
            if (lineWidth > 0 && lineWidth + mSpacing + cw > maxWidth) {
                height += lineHeight + mSpacing;
                lineWidth = 0;
                lineHeight = 0;
            }
            lineWidth += (lineWidth > 0 ? mSpacing : 0) + cw;
            lineHeight = Math.max(lineHeight, ch);
            usedWidth = Math.max(usedWidth, lineWidth);
        }
        // Adds the last row's height; each earlier row was added, with one spacing, at its wrap.
        height += lineHeight;
        // resolveSize caps the content size at an AT_MOST limit and replaces it with the given
        // size under EXACTLY.
        setMeasuredDimension(
                resolveSize(usedWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Right edge of the content area, in this view's own coordinates.
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int cw = child.getMeasuredWidth();
            int ch = child.getMeasuredHeight();
            // Same wrap rule as onMeasure: the first tag of a row is placed even when it is too
            // wide. x already includes the spacing after the previous tag.
            if (x > getPaddingLeft() && x + cw > maxRight) {
                x = getPaddingLeft();
                y += lineHeight + mSpacing;
                lineHeight = 0;
            }
            child.layout(x, y, x + cw, y + ch);
            x += cw + mSpacing;
            lineHeight = Math.max(lineHeight, ch);
        }
    }
}
