package com.melsatra.mynetvue4.ui.home.vuebell;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.azoft.carousellayoutmanager.CarouselLayoutManager;

/**
 * Asks for the next page of events when the carousel comes within a few items of its last one and
 * {@link #hasMoreDataToLoad()} says there is more. A new request is made only after the previous
 * one has added items.
 */
public abstract class VuebellEndlessScrollListener extends RecyclerView.OnScrollListener {
    /**
     * How many items before the end the next page is requested.
     */
    private static final int VISIBLE_THRESHOLD = 3;

    private CarouselLayoutManager mLayoutManager;
    private int mPreviousItemCount;
    private boolean mLoading;

    public VuebellEndlessScrollListener(CarouselLayoutManager layoutManager) {
        mLayoutManager = layoutManager;
    }

    public void setLayoutManager(CarouselLayoutManager layoutManager) {
        mLayoutManager = layoutManager;
    }

    /**
     * Forgets the paging state, for a list that starts over.
     */
    public void reset() {
        mPreviousItemCount = 0;
        mLoading = false;
    }

    /**
     * Tells the listener how many items are already loaded.
     */
    public void setPreviousItemCount(int count) {
        mPreviousItemCount = count;
        mLoading = false;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (mLayoutManager == null) {
            return;
        }
        int itemCount = mLayoutManager.getItemCount();
        if (mLoading && itemCount > mPreviousItemCount) {
            mLoading = false;
            mPreviousItemCount = itemCount;
        }
        if (!mLoading && itemCount > 0 && lastVisiblePosition() + VISIBLE_THRESHOLD >= itemCount - 1
                && hasMoreDataToLoad()) {
            mLoading = true;
            onLoadMore();
        }
    }

    private int lastVisiblePosition() {
        int last = RecyclerView.NO_POSITION;
        for (int i = 0; i < mLayoutManager.getChildCount(); i++) {
            View child = mLayoutManager.getChildAt(i);
            if (child != null) {
                last = Math.max(last, mLayoutManager.getPosition(child));
            }
        }
        return last;
    }

    public abstract boolean hasMoreDataToLoad();

    public abstract void onLoadMore();
}
