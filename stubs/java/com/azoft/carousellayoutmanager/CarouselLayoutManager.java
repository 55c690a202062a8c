package com.azoft.carousellayoutmanager;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the azoft carousel layout manager: items of the first item's width lie in one
 * horizontal row, vertically centred, and the current item sits in the middle. Scrolling moves
 * the row by pixels between the first and the last item. After each layout the post-layout
 * listener may transform every child shown.
 */
public class CarouselLayoutManager extends RecyclerView.LayoutManager {
    public static final int HORIZONTAL = 0;

    /**
     * Called for each child after layout; itemPositionToCenterDiff is its distance from the middle
     * in items (0 for the centred one, negative to its left).
     */
    public interface PostLayoutListener {
        void transformChild(View child, float itemPositionToCenterDiff, int orientation);
    }

    private PostLayoutListener postLayoutListener;
    private int itemWidth;
    private int scrollOffset;

    /**
     * Only HORIZONTAL is laid out.
     */
    public CarouselLayoutManager(int orientation) {
        if (orientation != HORIZONTAL) {
            throw new IllegalArgumentException("Unsupported orientation: " + orientation);
        }
    }

    public void setPostLayoutListener(PostLayoutListener postLayoutListener) {
        this.postLayoutListener = postLayoutListener;
        requestLayout();
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean canScrollHorizontally() {
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        if (state.getItemCount() == 0) {
            scrollOffset = 0;
            return;
        }
        if (itemWidth == 0) {
            View first = recycler.getViewForPosition(0);
            addView(first);
            measureChildWithMargins(first, 0, 0);
            itemWidth = getDecoratedMeasuredWidth(first);
            detachAndScrapView(first, recycler);
        }
        scrollOffset = Math.min(scrollOffset, maxScrollOffset(state));
        fill(recycler, state);
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (getChildCount() == 0 || itemWidth == 0) {
            return 0;
        }
        int target = Math.max(0, Math.min(scrollOffset + dx, maxScrollOffset(state)));
        int consumed = target - scrollOffset;
        scrollOffset = target;
        detachAndScrapAttachedViews(recycler);
        fill(recycler, state);
        return consumed;
    }

    /**
     * Moves straight to the item, without animation.
     */
    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        scrollOffset = Math.max(0, position) * itemWidth;
        requestLayout();
    }

    private int maxScrollOffset(RecyclerView.State state) {
        return Math.max(0, (state.getItemCount() - 1) * itemWidth);
    }

    private void fill(RecyclerView.Recycler recycler, RecyclerView.State state) {
        int width = getWidth();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        int centreLeft = (width - itemWidth) / 2;
        for (int position = 0; position < state.getItemCount() && itemWidth > 0; position++) {
            int left = centreLeft + position * itemWidth - scrollOffset;
            if (left + itemWidth <= 0 || left >= width) {
                continue;
            }
            View child = recycler.getViewForPosition(position);
            addView(child);
            measureChildWithMargins(child, 0, 0);
            int childHeight = getDecoratedMeasuredHeight(child);
            int top = getPaddingTop() + (height - childHeight) / 2;
            layoutDecorated(child, left, top, left + getDecoratedMeasuredWidth(child), top + childHeight);
            if (postLayoutListener != null) {
                postLayoutListener.transformChild(child, (position * itemWidth - scrollOffset) / (float) itemWidth, HORIZONTAL);
            }
        }
        List<RecyclerView.ViewHolder> unused = new ArrayList<>(recycler.getScrapList());
        for (RecyclerView.ViewHolder holder : unused) {
            recycler.recycleView(holder.itemView);
        }
    }
}
