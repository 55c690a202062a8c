/*
 * Fetches schedule pages from the device and turns them into list items for the activity. Each
 * call to getScheduleList runs the request off the main thread, keeps the next-page key in the
 * model, drops entries with status 2, and delivers the items on the main thread to refreshList,
 * then to the refresh listener. Errors go to the shared exception handler and the listener's
 * onFailed. Item clicks and the add button open the detail page keyed by the activity's
 * instanceKey.
 */
package com.melsatra.mynetvue4.ui.devsettings.netvuex.schedule;

import android.content.Context;

import com.melsatra.client.api.DeviceManager;
import com.melsatra.client.utils.DeviceTimeUtils;
import com.melsatra.mynetvue4.callback.OnPtrRefreshCompleteListener;
import com.melsatra.mynetvue4.ui.devsettings.netvuex.pojo.ScheduleStatus;
import com.melsatra.mynetvue4.utils.ExceptionUtils;
import com.renviza.android.common.localweb.pojo.device.NVLocalOpenDoorSchedule;
import com.renviza.android.common.localweb.pojo.response.NVLocalWebGetOpenDoorScheduleResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.Callable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class ScheduleListPresenter {
    public static final Logger LOG = LoggerFactory.getLogger(ScheduleListPresenter.class.getSimpleName());
    /**
     * Page size sent with every request.
     */
    private static final int REQUEST_NUMBER = 10;
    private DeviceManager       mDeviceManager;
    private ScheduleListActivity mActivity;
    private ScheduleListModel   mModel;

    protected ScheduleListPresenter(ScheduleListActivity view, ScheduleListModel model, DeviceManager dm) {
        mActivity = view;
        mDeviceManager = dm;
        mModel = model;
    }

    @SuppressWarnings("unused")
    public void onItemClick(Context context, ScheduleListItem item) {
        // Passes the clicked item so the detail page opens in edit mode for it.
        ScheduleDetailActivity.start(mActivity, mActivity.instanceKey, item);
    }

    public void openAddSchedulePage() {
        // A null item makes the detail page start a new schedule; ScheduleUtils treats a null
        // schedule as one being added.
        ScheduleDetailActivity.start(mActivity, mActivity.instanceKey, null);
    }

    protected boolean hasMoreScheduleToLoad() {
        // Only true while the last response returned a start key; a null model also gives false.
        return mModel != null && mModel.mStartKey != null;
    }

    protected void getScheduleList(final boolean loadMore, final OnPtrRefreshCompleteListener listener) {
        Observable
                .fromCallable(new Callable<NVLocalWebGetOpenDoorScheduleResponse>() {
                    @Override
                    public NVLocalWebGetOpenDoorScheduleResponse call() throws Exception {
                        // A fresh load sends no start key, so the first page is always requested
                        // and the old cursor is ignored.
                        String startKey = null;
                        if (loadMore) {
                            startKey = mModel.mStartKey;
                        }
                        return mDeviceManager.getScheduleList(mModel.mNode.webEndpoint, mModel.mNode.serialNumber, startKey, REQUEST_NUMBER);
                    }
                })
                .subscribeOn(Schedulers.io())
                .map(new Func1<NVLocalWebGetOpenDoorScheduleResponse, List<ScheduleListItem>>() {
                    @Override
                    public List<ScheduleListItem> call(NVLocalWebGetOpenDoorScheduleResponse response) {
                        List<ScheduleListItem> scheduleList = new ArrayList<>();
                        TimeZone timeZone = DeviceTimeUtils.getDeviceTimeZone(mModel.mNode.timeZone);
                        // A null response, or one with no schedules, yields an empty list and
                        // leaves the stored start key unchanged.
                        if (response == null || response.schedules == null) {
                            return scheduleList;
                        }
                        // Stored before filtering, so paging moves on even if every entry on the
                        // page is dropped; for example, 10 schedules with 3 of status 2 give 7
                        // items and the next key.
                        mModel.mStartKey = response.startKey;
                        for (NVLocalOpenDoorSchedule schedule : response.schedules) {
                            // status 2 entries are left out of the list
                            if (schedule.status != ScheduleStatus.LOCKED) {
                                ScheduleListItem item = new ScheduleListItem(mActivity, schedule, timeZone);
                                scheduleList.add(item);
                            }
                        }
                        return scheduleList;
                    }
                })
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<ScheduleListItem>>() {
                    @Override
                    public void call(List<ScheduleListItem> scheduleList) {
                        LOG.info("schedule list size :{}", scheduleList.size());
                        // loadMore is passed as add, so a first page replaces the list and a later
                        // page is appended.
                        mActivity.refreshList(scheduleList, loadMore);
                        if (listener != null) {
                            listener.onComplete();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LOG.info("get schedule list failed, {}", throwable.getMessage());
                        // Errors are handed to the activity's shared exception handling before the
                        // listener stops the spinner.
                        ExceptionUtils.handleException(mActivity, throwable);
                        if (listener != null) {
                            listener.onFailed();
                        }
                    }
                });
    }
}
