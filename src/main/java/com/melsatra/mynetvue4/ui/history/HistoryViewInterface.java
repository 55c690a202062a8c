/*
 * Declares what a history list view exposes to its presenter: its items and list type, a check
 * whether pull-to-refresh may start, and callbacks to show items or an error.
 */
package com.melsatra.mynetvue4.ui.history;

import com.melsatra.client.amazon.AmazonClientManager;
import com.melsatra.client.api.HistoryManager;
import com.melsatra.mynetvue4.base.BaseActivity;
import com.melsatra.mynetvue4.ui.history.pojo.HistoryListType;

import java.util.List;

public interface HistoryViewInterface {
    void setManager(HistoryManager historyManager, AmazonClientManager amazonClientManager);
    List<HistoryItem> getItemList();
    boolean checkThisCanDoRefresh();

    void refreshList(List<HistoryItem> items, boolean hasMore);

    void refresh();

    void showErrorView(Exception e);

    HistoryListType getListType();

    BaseActivity getActivityContext();

    /**
     * The presenter is handed in by setter, so view and presenter can each hold the other.
     */
    void setPresenter(HistoryPresenterInterface presenter);
}
