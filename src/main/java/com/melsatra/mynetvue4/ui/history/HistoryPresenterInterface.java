/*
 * Declares what a history presenter offers its view: taking the history, device and Amazon
 * managers, fetching ring, motion or all events with a listener told when a refresh completes, and
 * paging through each list. It also declares handlers for item clicks and long clicks, getters for
 * the three event lists, and the current page.
 */
package com.melsatra.mynetvue4.ui.history;

import android.content.Context;

import com.melsatra.client.amazon.AmazonClientManager;
import com.melsatra.client.api.DeviceManager;
import com.melsatra.client.api.HistoryManager;
import com.melsatra.mynetvue4.callback.OnPtrRefreshCompleteListener;
import com.melsatra.mynetvue4.ui.history.pojo.HistoryListType;

import java.util.List;

public interface HistoryPresenterInterface {

    void setManager(HistoryManager historyManager, AmazonClientManager amazonClientManager);
    void setDeviceManager(DeviceManager deviceManager);
    void getRingEventsFromServer(boolean loadMore, OnPtrRefreshCompleteListener listener);
    void getMotionEventsFromServer(boolean loadMore, OnPtrRefreshCompleteListener listener);
    /**
     * Only the all-events fetch takes an explicit page number; the ring and motion fetches take
     * just the loadMore flag.
     */
    void getAllEventsFromServer(boolean loadMore, OnPtrRefreshCompleteListener listener, int page);

    void onListItemClick(Context context, HistoryItem item);

    boolean onItemLongClick(Context context, HistoryItem item);

    List<HistoryItem> getAllEvents();
    List<HistoryItem> getMotionEvents();
    List<HistoryItem> getRingEvents();

    void refreshRingEvent();

    void start();

    int getCurrentPage();

    void setCurrentPage(int page);

    /**
     * Takes both list type and page, so completeness is asked per list rather than once for the
     * presenter.
     */
    boolean isAllEventLoaded(HistoryListType listType, int page);

    void loadMoreData(HistoryListType listType, OnPtrRefreshCompleteListener onPtrRefreshCompleteListener);
}
