/*
 * Calls an abstract load-more hook when a RecyclerView scrolls close to the end of its items. It
 * then blocks further calls until the layout manager reports more items than the total recorded at
 * the last load. Subclasses decide whether more data exists and fetch it; reset and
 * setPreviousItemCount move the recorded baseline.
 */
package com.melsatra.mynetvue4.ui.history.listener;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class EndlessRecyclerOnScrollListener extends RecyclerView.OnScrollListener {
    private static final Logger LOG = LoggerFactory.getLogger(EndlessRecyclerOnScrollListener.class.getSimpleName());

    private int mPreviousTotal 	= 0; 				// The total number of items in the dataset after the last load
    private boolean mLoading 	= true; 			// True if we are still waiting for the last set of data to load.
    private int mVisibleThreshold 	= 5; 			// The minimum amount of items to have below your current scroll position before loading more.
    private int mFirstVisibleItem;
    private int mVisibleItemCount;
    private int mTotalItemCount;

    private RecyclerView.LayoutManager layoutManager;

    public EndlessRecyclerOnScrollListener(RecyclerView.LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    /**
     * Only the baseline changes here; if a load is pending, it ends at the next scroll that sees
     * more items than this value.
     */
    public void setPreviousItemCount(int previousTotal){
        mPreviousTotal = previousTotal;
    }

    @Override
    public synchronized void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        mVisibleItemCount = recyclerView.getChildCount();
        mTotalItemCount = layoutManager.getItemCount();

        if (layoutManager instanceof LinearLayoutManager) {
            mFirstVisibleItem = ((LinearLayoutManager)layoutManager).findFirstVisibleItemPosition();
        } else if (layoutManager instanceof GridLayoutManager) {
            mFirstVisibleItem = ((GridLayoutManager)layoutManager).findFirstVisibleItemPosition();
        }

        // If a load adds no items, mLoading stays true and no further load fires until reset is
        // called.
        if (mLoading) {
            if (mTotalItemCount > mPreviousTotal) {
                LOG.info("load more event finish");
                mLoading = false;
                mPreviousTotal = mTotalItemCount;
            }
        }
        // Example: 40 items, 8 children and first visible 28 give 40 - 8 = 32, which is below 28 +
        // 5 = 33, so a load fires. At first visible 27, 32 < 32 is false.
        if (!mLoading && (mTotalItemCount - mVisibleItemCount)
                < (mFirstVisibleItem + mVisibleThreshold) && hasMoreDataToLoad()) {
            LOG.info("begin load more ");
            onLoadMore();
            // Setting this flag stops repeated scroll events from firing again before the count
            // grows.
            mLoading = true;
        }
    }

    /**
     * This clears the pending flag and the baseline, so a list that shrank or was emptied can
     * trigger loading again.
     */
    public void reset() {
        mLoading = false;
        mPreviousTotal = 0;
    }

    public abstract void onLoadMore();
    public abstract boolean hasMoreDataToLoad();

}
