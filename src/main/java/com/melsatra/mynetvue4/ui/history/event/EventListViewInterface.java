package com.melsatra.mynetvue4.ui.history.event;

import com.melsatra.mynetvue4.base.BaseActivity;

/**
 * The event list screen as its presenter sees it.
 */
public interface EventListViewInterface {

    BaseActivity getActivityContext();

    /**
     * Called when a load of events has ended, with or without success.
     */
    void onComplete();
}
