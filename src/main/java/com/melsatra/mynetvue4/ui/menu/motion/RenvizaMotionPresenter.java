/*
 * Loads motion events off the main thread and turns them into rows for the motion list adapter.
 * The work runs on an IO thread, where PagingUtils uses RenvizaMotionRequester to fetch events and
 * returns a map whose keys this code treats as "MMM dd" date strings. That map is flattened into
 * date header rows, each followed by its event rows, and the result goes to the adapter on the
 * main thread. Cached events and per-device start keys in the model persist between calls: a
 * refresh clears them, while loading more keeps them. setAdapter must come before results arrive,
 * because the success callback uses mAdapter.
 */
package com.melsatra.mynetvue4.ui.menu.motion;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.melsatra.client.api.HistoryManager;
import com.melsatra.mynetvue4.base.NVApplication;
import com.melsatra.mynetvue4.callback.OnPtrRefreshCompleteListener;
import com.melsatra.mynetvue4.common.property.NVPropertyKey;
import com.melsatra.mynetvue4.common.property.NVPropertyManager;
import com.melsatra.mynetvue4.ui.history.event.EventListActivity;
import com.melsatra.mynetvue4.ui.history.event.detail.EventDetailActivityOEMImpl;
import com.melsatra.mynetvue4.ui.menu.motion.item.RenvizaMotionDateItem;
import com.melsatra.mynetvue4.ui.menu.motion.item.RenvizaMotionEvent;
import com.melsatra.mynetvue4.ui.menu.motion.item.RenvizaMotionGeneralItem;
import com.melsatra.mynetvue4.ui.menu.motion.item.RenvizaMotionListItem;
import com.melsatra.mynetvue4.utils.DateUtils;
import com.melsatra.mynetvue4.utils.DeviceNodeUtils;
import com.melsatra.mynetvue4.utils.ExceptionUtils;
import com.melsatra.mynetvue4.utils.PagingUtils;
import com.melsatra.mynetvue4.utils.RxJavaUtils;
import com.renviza.android.common.localweb.pojo.device.NVLocalDeviceNode;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.Callable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class RenvizaMotionPresenter {

    private static final Logger LOG = LoggerFactory.getLogger(RenvizaMotionPresenter.class.getSimpleName());
    /**
     * Same pattern the requester uses to format each event's date; the year is not in it, so only
     * month and day take part in comparisons.
     */
    private static final SimpleDateFormat mDateFormat = new SimpleDateFormat("MMM dd");
    /**
     * Page size passed to the paging helper for each request.
     */
    private static final int REQUEST_NUM = 10;

    private RenvizaMotionAdapter mAdapter;
    private RenvizaMotionActivity mActivity;
    private RenvizaMotionModel mModel;
    private RenvizaMotionRequester mRequester;
    /**
     * Only the latest getMotion subscription is held here, because each call overwrites it;
     * cancelTask unsubscribes that one.
     */
    private Subscription mGetMotionTask;

    // Newest events first.
    private Comparator mMotionEventComparator = new Comparator<RenvizaMotionEvent>() {
        @Override
        public int compare(RenvizaMotionEvent lhs, RenvizaMotionEvent rhs) {
            // Descending by alert time, so 200 vs 100 gives -1 and the event at 200 comes first;
            // the paging helper receives this comparator.
            return lhs.mAlertTime > rhs.mAlertTime ? -1 : (lhs.mAlertTime < rhs.mAlertTime ? 1 : 0);
        }
    };

    // Later dates first.
    private Comparator mDateComparator = new Comparator<String>() {
        @Override
        public int compare(String lhs, String rhs) {
            if (lhs.equals(rhs)) {
                return 0;
            } else {
                try {
                    // "Dec 03" vs "Dec 05" gives 1, since Dec 03 is before Dec 05, so "Dec 05"
                    // sorts first.
                    return mDateFormat.parse(lhs).before(mDateFormat.parse(rhs)) ? 1 : -1;
                } catch (ParseException e) {
                    e.printStackTrace();
                    // A key that cannot be parsed compares as equal to the other key.
                    return 0;
                }
            }
        }
    };



    public RenvizaMotionPresenter(RenvizaMotionModel model, RenvizaMotionActivity activity, HistoryManager historyManager) {
        mModel = model;
        mActivity = activity;
        mRequester = new RenvizaMotionRequester(historyManager);
    }

    public void setAdapter(RenvizaMotionAdapter adapter) {
        mAdapter = adapter;
    }


    /**
     * When loading is true the next page is appended to the cached data; when false the data is
     * refreshed from the first page. The listener completes on both success and error, so a
     * pull-to-refresh indicator always stops.
     */
    public void getMotion(final boolean loading, final OnPtrRefreshCompleteListener listener, final long startTime, final long endTime) {
        mGetMotionTask = getMotionEventObs(loading, startTime, endTime).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<List<RenvizaMotionListItem>>() {
            @Override
            public void call(List<RenvizaMotionListItem> items) {
                mAdapter.notifyDataSetChanged(items);

                if (listener != null) {
                    listener.onComplete();
                }

            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                ExceptionUtils.handleException(mActivity, throwable);

                if (listener != null) {
                    listener.onComplete();
                }
            }
        });
    }

    /**
     * Flattens the date-keyed map into one list: a date header followed by that date's events,
     * dates ordered newest first by the latest alert time among each date's events.
     */
    private List<RenvizaMotionListItem> transferIntoListItem(final Map<String, List<RenvizaMotionEvent>> map) {
        List<RenvizaMotionListItem> list = new ArrayList<RenvizaMotionListItem>();

        // Orders dates by their newest alert time, descending, and falls back to the date
        // comparator only on a tie. For example, "Mar 04" with newest 500 and "Mar 05" with newest
        // 900 puts "Mar 05" first.
        Set<String> dateSet = new TreeSet<String>(new Comparator<String>() {
            @Override
            public int compare(String lhs, String rhs) {
                // A date whose event list is empty gets Long.MIN_VALUE and so sorts last.
                long l = newestAlertTime(map.get(lhs));
                long r = newestAlertTime(map.get(rhs));
                if (l != r) {
                    return l > r ? -1 : 1;
                }
                return mDateComparator.compare(lhs, rhs);
            }
        });
        dateSet.addAll(map.keySet());
        LOG.info("date set: {}", dateSet);
        for (String date : dateSet) {
            // The second whitespace-separated token is the day number, so "Mar 05" gives 5. A key
            // without one, or with a non-numeric day, throws, and getMotion's error handler then
            // reports it.
            String[] strings = date.split("\\s+");
            int d = Integer.parseInt(strings[1]);
            list.add(new RenvizaMotionDateItem(date + DateUtils.getDayOfMonthSuffix(d, mActivity)));

            // Events are added in the order the map's list holds them.
            for (RenvizaMotionEvent e : map.get(date)) {
                list.add(new RenvizaMotionGeneralItem(e));
            }
        }

        LOG.info("startkey map size : {}, map: {}", mModel.startKeys.size(), mModel.startKeys);
        return list;
    }

    private static long newestAlertTime(List<RenvizaMotionEvent> events) {
        // Starting at Long.MIN_VALUE lets any real alert time replace it.
        long newest = Long.MIN_VALUE;
        for (RenvizaMotionEvent e : events) {
            if (e.mAlertTime > newest) {
                newest = e.mAlertTime;
            }
        }
        return newest;
    }

    private Observable<List<RenvizaMotionListItem>> getMotionEventObs(final boolean loading, final long startTime, final long endTime) {
        // Runs on Schedulers.io; getMotion switches delivery to the main thread.
        return Observable.fromCallable(new Callable<List<RenvizaMotionListItem>>() {
            @Override
            public List<RenvizaMotionListItem> call() throws Exception {

                // A refresh drops cached events and every device's start key, so the requester
                // begins at the first page again.
                if (!loading) {
                    mModel.eventData.clear();
                    mModel.startKeys.clear();
                }
                Map<String, List<RenvizaMotionEvent>> map = PagingUtils.makeSyncPagingRequest(mModel.eventData, mModel.startKeys,
                                                                                             NVApplication.get(mActivity).getCacheNodeList(), REQUEST_NUM,
                                                                                             mRequester, mMotionEventComparator, loading, startTime, endTime);
                return transferIntoListItem(map);
            }
        }).subscribeOn(Schedulers.io());
    }

    public void cancelTask() {
        RxJavaUtils.unsubscribe(mGetMotionTask);
    }

    public void onItemClick(Context context, RenvizaMotionGeneralItem item) {
        // The device is looked up by serial in the cached node list; if it is not found, the click
        // does nothing.
        NVLocalDeviceNode node = DeviceNodeUtils.getDeviceNodeBySerialNumber(item.mMotionEvent.mSerialNumber, NVApplication.get(context).getCacheNodeList());
        if (node != null) {
            final String alarmId = item.mMotionEvent.mAlarmId;
            final long alertTime = item.mMotionEvent.mAlertTime;

            // This property decides between the detail screen for this one alarm and the device's
            // event list, which receives the node serialized as JSON.
            boolean clickToViewPicture = NVPropertyManager.get(NVPropertyKey.MOTION_EVT_CLICK_TO_VIEW_PICTURE);
            if (clickToViewPicture) {
                EventDetailActivityOEMImpl.start(context, alarmId, alertTime, node.deviceID, node.webEndpoint);
            } else {
                EventListActivity.start(context, JSON.toJSONString(node), alarmId);
            }
        }
    }
}
