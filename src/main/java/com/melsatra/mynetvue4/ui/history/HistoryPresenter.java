/*
 * Loads and presents one device's event history across three lists (all events, rings, motions).
 * Each fetch runs a HistoryManager request on a background thread, turns the response into
 * HistoryItem objects, sorts them and hands them to the matching view on the main thread. Paging
 * uses start keys kept in the model: a first load sends null, each response stores the key it
 * returned, a load-more sends that key back, and a null key means nothing is left. Taps on items
 * open detail or playback screens, and a long press lets the device owner delete one event after
 * confirming. setManager must run before any fetch or delete, because every request goes through
 * the history manager.
 */
package com.melsatra.mynetvue4.ui.history;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.melsatra.client.amazon.AmazonClientManager;
import com.melsatra.client.api.DeviceManager;
import com.melsatra.client.api.HistoryManager;
import com.melsatra.client.common.ability.DeviceType;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.base.BaseActivity;
import com.melsatra.mynetvue4.callback.OnPtrRefreshCompleteListener;
import com.melsatra.mynetvue4.common.property.NVPropertyKey;
import com.melsatra.mynetvue4.common.property.NVPropertyManager;
import com.melsatra.mynetvue4.ui.devsettings.cloudservicesettings.CloudServiceStartDialog;
import com.melsatra.mynetvue4.ui.history.event.EventListActivity;
import com.melsatra.mynetvue4.ui.history.event.PlayDoorbellEventActivity;
import com.melsatra.mynetvue4.ui.history.event.PlaySmartGuardEventActivity;
import com.melsatra.mynetvue4.ui.history.event.detail.EventDetailActivityOEMImpl;
import com.melsatra.mynetvue4.ui.history.pojo.HistoryItemType;
import com.melsatra.mynetvue4.ui.history.pojo.HistoryListType;
import com.melsatra.mynetvue4.ui.history.util.HistoryUtils;
import com.melsatra.mynetvue4.ui.pay.SelectServiceTypeActivity;
import com.melsatra.mynetvue4.utils.DialogUtils;
import com.melsatra.mynetvue4.utils.ExceptionUtils;
import com.melsatra.mynetvue4.view.dialog.NVDialogFragment;
import com.renviza.android.common.localweb.pojo.device.NVLocalDeviceAlarm;
import com.renviza.android.common.localweb.pojo.device.NVLocalDeviceAllEvent;
import com.renviza.android.common.localweb.pojo.device.NVLocalDeviceNode;
import com.renviza.android.common.localweb.pojo.device.NVLocalDevicePreview;
import com.renviza.android.common.localweb.pojo.device.NVLocalDoorbellEvent;
import com.renviza.android.common.localweb.pojo.response.NVLocalWebGetAlarmsResponse;
import com.renviza.android.common.localweb.pojo.response.NVLocalWebGetDeviceAllEventResponse;
import com.renviza.android.common.localweb.pojo.response.NVLocalWebGetDoorbellEventsResponse;
import com.renviza.android.common.webapi.pojo.device.NVServiceInfo;
import com.renviza.android.common.webapi.pojo.user.NVUserCredential;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class HistoryPresenter  implements
        HistoryPresenterInterface {
    private static final Logger LOG = LoggerFactory.getLogger(HistoryPresenter.class.getSimpleName());
    /**
     * Page size for each server request; Camera II firmware is asked for 1 event instead.
     */
    private static final int REQUEST_EVENT_NUM = 10;

    private DeviceManager devManager;

    private HistoryViewInterface mAllEventView;

    private HistoryViewInterface mMotionEventView;

    private HistoryViewInterface mRingEventView;

    private HistoryManager mHistorymanager;

    private AmazonClientManager mAmazonClientManager;

    /**
     * Index of the selected tab. deleteSingleEvent reads it as 0 = all events, 1 = motion list,
     * anything else = ring list.
     */
    private int mCurrentSelectedPage;

    private CloudServiceStartDialog startDialog;

    /**
     * Holds the device node, the time window and the three paging start keys that every request
     * reads and every response mapper writes back.
     */
    private HistoryModelInterface mModel;
    /**
     * Progress dialog shared between the start and end of a delete, so both the success and the
     * error branch can dismiss the same instance.
     */
    private NVDialogFragment mProgress;

    /**
     * Only used to compare the user ID with the device owner ID before offering deletion.
     */
    NVUserCredential userCredential;

    /**
     * Refreshes the all-events list as well as the ring list, since ring events appear in both.
     */
    @Override
    public void refreshRingEvent() {
        mAllEventView.refresh();
        mRingEventView.refresh();
    }

    /**
     * The all-events view is used later as the source of the activity context for item creation,
     * error handling and dialogs, so it is expected to be non-null. The motion and ring views are
     * null-checked in several places.
     */
    public HistoryPresenter(HistoryViewInterface allEventView,
                            HistoryViewInterface motionEventView,
                            HistoryViewInterface ringEventView,
                            HistoryModelInterface model,
                            NVUserCredential credential) {
        mAllEventView = allEventView;
        mMotionEventView = motionEventView;
        mRingEventView = ringEventView;
        mModel = model;
        // One trial dialog instance is kept and reused by startCloudTrialDialog.
        startDialog = new CloudServiceStartDialog();
        userCredential = credential;
    }

    @Override
    public void start() {

    }

    /**
     * Must be called before any fetch or delete, because every Callable below dereferences
     * mHistorymanager on its worker thread.
     */
    @Override
    public void setManager(HistoryManager historyManager, AmazonClientManager clientManager) {
        this.mHistorymanager = historyManager;
        this.mAmazonClientManager = clientManager;
    }

    @Override
    public void setCurrentPage(int position) {
        this.mCurrentSelectedPage = position;
    }

    @Override
    public int getCurrentPage() {
        return this.mCurrentSelectedPage;
    }

    /**
     * Needed by the cloud trial dialog, which gets this manager passed to it.
     */
    @Override
    public void setDeviceManager(DeviceManager manager) {
        devManager = manager;
    }

    private NVLocalDevicePreview mMotionPreview;

    /**
     * get observable for motion event
     */
    public Observable<List<HistoryItem>> getAlarmEventObservable(final boolean loadMore) {
        // Builds a cold Observable, so nothing is requested until someone subscribes. Each
        // subscription reads the model again, which means the start key in use is the one stored
        // by the previous response.
        return Observable.fromCallable(new Callable<NVLocalWebGetAlarmsResponse>() {
            @Override
            public NVLocalWebGetAlarmsResponse call() throws Exception {
                // Camera II firmware gets no paging. A load-more returns null, the mapper below
                // turns that into an empty list, and the stored motion start key is left
                // unchanged.
                if (DeviceType.isCameraII(mModel.getDeviceNode().currentFirmware) && loadMore) {
                    LOG.info("is camera II, do not load more");
                    return null;
                }
                // A fresh load sends a null key so the server starts from the newest page. A
                // load-more continues from the key saved by the last response.
                String startKey = loadMore ? mModel.getMotionStartKey() : null;
                LOG.info("serialNumber:{}, startTime:{}, startTime:{}, endTime:{}", mModel.getDeviceNode().serialNumber, startKey, mModel.getStartTime(), mModel.getEndTime());
                // Worked example: Camera II firmware gives limit 1, any other firmware gives
                // REQUEST_EVENT_NUM, which is 10.
                int limit = DeviceType.isCameraII(mModel.getDeviceNode().currentFirmware) ? 1 : REQUEST_EVENT_NUM;
                return mHistorymanager.getAlarmList(mModel.getDeviceNode().webEndpoint, mModel.getDeviceNode().serialNumber,
                        mModel.getStartTime(), mModel.getEndTime(),
                        limit, startKey);
            }
        })
                .subscribeOn(Schedulers.io())
                .map(new Func1<NVLocalWebGetAlarmsResponse, List<HistoryItem>>() {
                    @Override
                    public List<HistoryItem> call(NVLocalWebGetAlarmsResponse nvLocalWebGetAlarmsResponse) {
                        List<HistoryItem> list = new ArrayList<HistoryItem>();
                        // A null response, either from the Camera II load-more case or from the
                        // server, yields an empty list and does not touch the paging key.
                        if (nvLocalWebGetAlarmsResponse != null) {
                            // The key is saved before the items are built. A null key here makes
                            // isAllEventLoaded report the motion list as complete.
                            mModel.setMotionStartKey(nvLocalWebGetAlarmsResponse.startKey);
                            for (NVLocalDeviceAlarm nvLocalDeviceAlarm : nvLocalWebGetAlarmsResponse.alarms) {
                                // Each alarm becomes one HistoryItem. There is no null filter
                                // here, unlike the all-event and doorbell mappers.
                                list.add(HistoryUtils.createHistoryItem(nvLocalDeviceAlarm, mModel.getDeviceNode(), mAllEventView.getActivityContext()));
                            }
                        }
                        return list;
                    }
                }).subscribeOn(Schedulers.computation());
    }

    @Override
    public void getMotionEventsFromServer(final boolean loadMore, final OnPtrRefreshCompleteListener listener) {
        // With no motion view there is nothing to show, so no request is made.
        if (mMotionEventView == null) {
            return;
        }
        getAlarmEventObservable(loadMore)
                .map(new Func1<List<HistoryItem>, List<HistoryItem>>() {
                    @Override
                    public List<HistoryItem> call(List<HistoryItem> historyItems) {
                        LOG.info("sort motion event list");
                        // Sorting happens off the main thread, before observeOn switches to it.
                        return HistoryUtils.sortList(historyItems);
                    }
                })
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<HistoryItem>>() {
                    @Override
                    public void call(List<HistoryItem>
                                             historyItems) {
                        LOG.info("motion event size :{}", historyItems.size());
                        // The loadMore flag is passed to the view so it can tell a next page apart
                        // from a fresh first page.
                        mMotionEventView.refreshList(historyItems, loadMore);
                        if (listener != null) {
                            listener.onComplete();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        // Errors are logged, handed to the shared exception handler using the
                        // all-events view's context, and then reported to the pull-to-refresh
                        // listener so its spinner can stop.
                        LOG.info("load motion event failed, {}",
                                e.getMessage());
                        ExceptionUtils.handleException(
                                mAllEventView.getActivityContext(), e);
                        if (listener != null) {
                            listener.onFailed();
                        }
                    }
                });
    }

    @Override
    public void getRingEventsFromServer(final boolean loadMore, final OnPtrRefreshCompleteListener listener) {
        // Same flow as the motion fetch, but the data comes from the doorbell-event endpoint and
        // goes to the ring view.
        if (mRingEventView == null) {
            return;
        }
        getDoorbellEventObservable(loadMore)
                .map(new Func1<List<HistoryItem>, List<HistoryItem>>() {
                    @Override
                    public List<HistoryItem> call(List<HistoryItem> historyItems) {
                        LOG.info("sort doorbell event list");
                        return HistoryUtils.sortList(historyItems);
                    }
                })
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<HistoryItem>>() {
                    @Override
                    public void call(List<HistoryItem>
                                             historyItems) {
                        LOG.info("doorbell event size :{}", historyItems.size());
                        mRingEventView.refreshList(historyItems, loadMore);
                        if (listener != null) {
                            listener.onComplete();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        LOG.info("load doorbell event failed, {}",
                                e.getMessage());
                        ExceptionUtils.handleException(
                                mAllEventView.getActivityContext(), e);
                        if (listener != null) {
                            listener.onFailed();
                        }
                    }
                });
    }

    @Override
    public void getAllEventsFromServer(final boolean loadMore, final OnPtrRefreshCompleteListener listener, final int group) {
        if (mAllEventView == null) {
            return;
        }
        // The group decides which start key is read and written and which view gets the result.
        // The model's time window limits the query.
        getAllEventObservable(group, loadMore, mModel.getStartTime(), mModel.getEndTime())
                .map(new Func1<List<HistoryItem>, List<HistoryItem>>() {
                    @Override
                    public List<HistoryItem> call(List<HistoryItem> historyItems) {
                        LOG.info("sort event list");
                        return HistoryUtils.sortList(historyItems);
                    }
                })
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<HistoryItem>>() {
                    @Override
                    public void call(List<HistoryItem>
                                             historyItems) {
                        LOG.info("all event size :{}", historyItems.size());
                        // group: 0 = all events, 1 = rings, otherwise motions
                        if (group == 0) {
                            // The target view is checked again here because this callback runs
                            // later, after the request finishes.
                            if (mAllEventView != null) {
                                mAllEventView.refreshList(historyItems, loadMore);
                            }
                        } else if (group == 1) {
                            if (mRingEventView != null) {
                                mRingEventView.refreshList(historyItems, loadMore);
                            }
                        } else {
                            if (mMotionEventView != null) {
                                mMotionEventView.refreshList(historyItems, loadMore);
                            }
                        }
                        if (listener != null) {
                            listener.onComplete();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        LOG.info("get event failed, {}",
                                e.getMessage());
                        ExceptionUtils.handleException(
                                mAllEventView.getActivityContext(), e);
                        if (listener != null) {
                            listener.onFailed();
                        }
                    }
                });
    }

    @Override
    public boolean isAllEventLoaded(HistoryListType historyListType, int group) {
        // With no model there is no key to page from, so the list counts as fully loaded and
        // further load-mores stop.
        if (mModel == null) {
            LOG.info("history model is null");
            return true;
        }
        if (historyListType == HistoryListType.ALL) {
            // A null start key means the last response said there are no further pages. It is also
            // null before the first response arrives.
            return mModel.getAllEventStartKey() == null;
        } else if (historyListType == HistoryListType.MOTIONS) {
            return mModel.getMotionStartKey() == null;
        } else if (historyListType == HistoryListType.RINGS) {
            return mModel.getRingStartKey() == null;
        }
        // Any other list type is treated as fully loaded.
        return true;
    }

    @Override
    public void loadMoreData(HistoryListType listType, OnPtrRefreshCompleteListener listener) {
        // Every list type pages through the all-events endpoint. ALL maps to group 0, MOTIONS to
        // group 2 and RINGS to group 1, and each result is then sent to the matching view.
        if (listType == HistoryListType.ALL) {
            getAllEventsFromServer(true, listener, 0);
        } else if (listType == HistoryListType.MOTIONS) {
            getAllEventsFromServer(true, listener, 2);
        } else if (listType == HistoryListType.RINGS) {
            getAllEventsFromServer(true, listener, 1);
        }
    }

    private void startCloudTrialDialog(final NVServiceInfo serviceInfo) {
        // The trial offer only applies to devices whose ability allows ring recording. Any other
        // device returns without showing anything.
        if (!DeviceType.canRingRecord(mModel.getDeviceNode().ability)) {
            return;
        }

        // CloudServiceStartDialog.needShow decides from the service info and the device node
        // whether the offer is due.
        if (CloudServiceStartDialog.needShow(serviceInfo, mModel.getDeviceNode())) {
            startDialog.show(mModel.getDeviceNode().webEndpoint,
                    mAllEventView.getActivityContext(), devManager, mModel.getDeviceNode().deviceID, new NVDialogFragment.PositiveButtonClickListener() {
                        // Accepting the trial refreshes the all-events and ring lists so items can
                        // be rebuilt with the new access state.
                        @Override
                        public void onClick() {
                            mAllEventView.refresh();
                            mRingEventView.refresh();
                        }
                    });
        }
    }

    /**
     * Service info from the most recent all-event or doorbell response. It is passed to the
     * playback screens on a ring tap and is null until a response with events has been mapped.
     */
    private NVServiceInfo serviceInfo;

    /**
     * Maps a group to its paging key: 0 gives the all-events key, 1 the ring key, 2 the motion
     * key. Any other value gives null, which makes a load-more start from the first page.
     */
    public String getStartKey(HistoryModelInterface model, int group) {
        switch (group) {
            case 0:
                return model.getAllEventStartKey();
            case 1:
                return model.getRingStartKey();
            case 2:
                return model.getMotionStartKey();
        }
        return null;
    }

    /**
     * get event list, can be called for load more data
     */
    private Observable<List<HistoryItem>> getAllEventObservable(final int group, final boolean loadMore, final long startTime, final long endTime) {
        return Observable.fromCallable(new Callable<NVLocalWebGetDeviceAllEventResponse>() {
            @Override
            public NVLocalWebGetDeviceAllEventResponse call() throws Exception {
                // Same Camera II rule as the alarm fetch: no load-more, and the null result
                // becomes an empty list with the keys left unchanged.
                if (DeviceType.isCameraII(mModel.getDeviceNode().currentFirmware) && loadMore) {
                    LOG.info("is camera II, do not load more");
                    return null;
                }

                String startKey = loadMore ? getStartKey(mModel, group) : null;
                int limit = DeviceType.isCameraII(mModel.getDeviceNode().currentFirmware) ? 1 : REQUEST_EVENT_NUM;
                // The group goes to the server as a filter, so one endpoint can serve all three
                // lists.
                return mHistorymanager.getAllEvents(mModel.getDeviceNode().webEndpoint, mModel.getDeviceNode().serialNumber, limit, startKey, group, startTime, endTime);
            }
        })
                .subscribeOn(Schedulers.io())
                .map(new Func1<NVLocalWebGetDeviceAllEventResponse, List<HistoryItem>>() {
                    @Override
                    public List<HistoryItem> call(NVLocalWebGetDeviceAllEventResponse response) {
                        List<HistoryItem> list = new ArrayList<HistoryItem>();
                        if (response != null) {
                            // The returned key is stored under the group's own slot, so paging one
                            // list never moves another list's position. A group outside 0 to 2
                            // stores nothing.
                            switch (group) {
                                case 0:
                                    // The key is saved even when the events array is null, so
                                    // isAllEventLoaded can still see the end of the list.
                                    mModel.setAllEventStartKey(response.startKey);
                                    break;
                                case 1:
                                    mModel.setRingStartKey(response.startKey);
                                    break;
                                case 2:
                                    mModel.setMotionStartKey(response.startKey);
                                    break;
                            }
                            List<NVLocalDeviceAllEvent> deviceAllEvents = response.events;
                            if (deviceAllEvents != null) {
                                // Service info is only taken from responses that include an events
                                // array, and it is then read without a null check.
                                serviceInfo = response.serviceInfo;
                                // Access is granted by an active trial or an active paid service,
                                // each with a positive expiry. Example: trialOn true with
                                // trialExpire 0, and serviceOn true with serviceExpire 5, gives
                                // false || true, which is true.
                                boolean hasAccessRight = serviceInfo.trialOn && serviceInfo.trialExpire > 0 || serviceInfo.serviceOn && serviceInfo.serviceExpire > 0;
                                for (NVLocalDeviceAllEvent nvLocalDeviceAlarm : deviceAllEvents) {
                                    HistoryItem item = HistoryUtils.createHistoryItem(nvLocalDeviceAlarm, mAllEventView.getActivityContext(), mModel.getDeviceNode(), hasAccessRight);
                                    // createHistoryItem can return null for an event it does not
                                    // turn into an item, and those events are skipped.
                                    if (item != null) {
                                        list.add(item);
                                    }

                                }
                            }
                        }
                        return list;
                    }
                }).subscribeOn(Schedulers.computation());
    }

    /**
     * Uses the device ID rather than the serial number, always asks for REQUEST_EVENT_NUM events,
     * and has no Camera II special case.
     */
    private Observable<List<HistoryItem>> getDoorbellEventObservable(final boolean loadMore) {
        return Observable.fromCallable(new Callable<NVLocalWebGetDoorbellEventsResponse>() {
            @Override
            public NVLocalWebGetDoorbellEventsResponse call() throws Exception {
                String startKey = loadMore ? mModel.getRingStartKey() : null;
                return mHistorymanager.getDoorBellEvents(mModel.getDeviceNode().webEndpoint, mModel.getDeviceNode().deviceID, REQUEST_EVENT_NUM, startKey);
            }
        })
                .subscribeOn(Schedulers.io())
                .map(new Func1<NVLocalWebGetDoorbellEventsResponse, List<HistoryItem>>() {
                    @Override
                    public List<HistoryItem> call(NVLocalWebGetDoorbellEventsResponse response) {
                        List<HistoryItem> list = new ArrayList<HistoryItem>();
                        // The ring key and the service info are only updated when the page holds
                        // at least one event. An empty page leaves the previous key in place.
                        if (response != null && response.events.size() > 0) {
                            mModel.setRingStartKey(response.startKey);
                            serviceInfo = response.serviceInfo;
                            // Same access rule as the all-event mapper: an active trial with a
                            // positive expiry, or an active service with a positive expiry.
                            boolean hasAccessRight = serviceInfo.trialOn && serviceInfo.trialExpire > 0 || serviceInfo.serviceOn && serviceInfo.serviceExpire > 0;
                            for (NVLocalDoorbellEvent nvLocalDoorbellEvent : response.events) {
                                HistoryItem item = HistoryUtils.createHistoryItem(nvLocalDoorbellEvent, hasAccessRight, mModel.getDeviceNode(), mAllEventView.getActivityContext());
                                if (item != null) {
                                    list.add(item);
                                }
                            }
                        }
                        return list;
                    }
                });
    }

    /**
     * These three getters pass straight through to the model's cached lists. This presenter never
     * writes to them itself.
     */
    @Override
    public List<HistoryItem> getAllEvents() {
        return mModel.getAllEvents();
    }

    @Override
    public List<HistoryItem> getMotionEvents() {
        return mModel.getMotionEvents();
    }

    @Override
    public List<HistoryItem> getRingEvents() {
        return mModel.getRingEvents();
    }

    @Override
    public void onListItemClick(Context context, HistoryItem historyItem) {
        if (historyItem.getType() == HistoryItemType.MOTIONS) {
            // A global property picks the screen. When it is true, the single-event detail screen
            // opens for this alarm. Otherwise the event list screen opens, with the device node
            // serialized to JSON.
            if ((Boolean) NVPropertyManager.get(NVPropertyKey.MOTION_EVT_CLICK_TO_VIEW_PICTURE)) {
                NVLocalDeviceNode node = mModel.getDeviceNode();
                EventDetailActivityOEMImpl.start(context, historyItem.getAlarmId(), historyItem.getTimestamp(), node.deviceID, node.webEndpoint);
            }else {
                EventListActivity.start(context, JSON.toJSONString(mModel.getDeviceNode()), historyItem.getAlarmId());
            }
        } else if (historyItem.getType() == HistoryItemType.RINGS) {
            // A ring whose media is not ready shows a build tip and opens nothing. The cast
            // requires the context to be a HistoryActivity, or a ClassCastException is thrown.
            if (!historyItem.isReady) {
                HistoryUtils.showBuildTips((HistoryActivity) context);
                return;
            }
            // Event types not listed here, for rings, open no screen.
            switch (historyItem.mEventType) {
                case SMART_GUARD_CALL:
                case SMART_GUARD_LEAVE_MESSAGE:
                    // Call and leave-message events pass false as the last argument, while deliver
                    // and open-door events below pass true. The date and time are joined with a
                    // single space into the title.
                    PlaySmartGuardEventActivity.startActivityForResult((HistoryActivity) context, historyItem.getMediaPath(), historyItem.mDate + " " + historyItem.mTime, historyItem.getAlarmId(), historyItem.getTimestamp(), mModel.getDeviceNode(),
                            historyItem.mEventType, historyItem.getSmartGuardDescription(), serviceInfo, historyItem.hasAccessRight(), false);
                    break;
                case SMART_GUARD_DELIVER:
                case SMART_GUARD_OPEN_DOOR:
                    PlaySmartGuardEventActivity.startActivityForResult((HistoryActivity) context, historyItem.getMediaPath(), historyItem.mDate + " " + historyItem.mTime, historyItem.getAlarmId(), historyItem.getTimestamp(), mModel.getDeviceNode(),
                            historyItem.mEventType, historyItem.getSmartGuardDescription(), serviceInfo, historyItem.hasAccessRight(), true);
                    break;
                case DOOR_BELL_V2:
                case START_DOOR_BELL_V3:
                    // Doorbell V2 and V3 events open the doorbell player with the parsed doorbell
                    // event instead of a smart-guard description.
                    PlayDoorbellEventActivity.startActivityForResult((HistoryActivity) context, historyItem.getMediaPath(), historyItem.mDate + " " + historyItem.mTime, historyItem.getAlarmId(), historyItem.getTimestamp(), mModel.getDeviceNode(),
                            historyItem.mEventType, historyItem.getDoorBellEvent(), serviceInfo, historyItem.hasAccessRight());
                    break;
            }
        }
    }


    @Override
    public boolean onItemLongClick(Context context, final HistoryItem historyItem) {
        // Only the device owner gets the delete dialog. The long press is reported as consumed
        // either way, so no normal click follows it.
        if(userCredential.userID == mModel.getDeviceNode().ownerID)
            showDeleteEventDialog(mAllEventView.getActivityContext(), historyItem);
        return true;
    }

    private void showDeleteEventDialog(final BaseActivity activity, final HistoryItem historyItem) {
        // The item is only deleted when the user confirms. Cancel just closes the dialog.
        DialogUtils.showDialogFragment(activity,
                NVDialogFragment.newInstance(activity, activity.getResources().getString(R.string.delete_event_tips))
                        .setNegativeBtn(R.string.dialog_cancel, null).setPositiveBtn(R.string.dialog_confirm,
                        new NVDialogFragment.PositiveButtonClickListener() {
                            @Override
                            public void onClick() {
                                deleteSingleEvent(historyItem);
                            }
                        }));
    }

    private void deleteSingleEvent(final HistoryItem historyItem) {
        // The Callable returns true only if deleteEvent does not throw. Any exception goes to the
        // error branch.
        Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                // The event is identified by alarm ID, timestamp and event type on the device's
                // endpoint.
                mHistorymanager.deleteEvent(mModel.getDeviceNode().webEndpoint, mModel.getDeviceNode().serialNumber, historyItem.getAlarmId(),
                        historyItem.getTimestamp(), historyItem.mEventType);
                return true;
            }
        })
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        mProgress = NVDialogFragment.newProgressDialog(mAllEventView
                                .getActivityContext());
                        DialogUtils.showDialogFragment(mAllEventView
                                .getActivityContext(), mProgress);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean result) {
                        LOG.info("delete event success");
                        // Only the tab currently on screen is refreshed, using the mapping on
                        // mCurrentSelectedPage. Example: page 1 reloads the motion list.
                        if (getCurrentPage() == 0) {
                            mAllEventView.refresh();
                        } else if (getCurrentPage() == 1) {
                            mMotionEventView.refresh();
                        } else {
                            mRingEventView.refresh();
                        }
                        // The progress dialog is dismissed on both success and failure, so it
                        // never stays on screen after the request ends.
                        DialogUtils.dismissDialog(mAllEventView.getActivityContext(), mProgress);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        LOG.info("delete event fail");
                        DialogUtils.dismissDialog(mAllEventView.getActivityContext(), mProgress);
                        ExceptionUtils.handleException(mAllEventView.getActivityContext(), e);
                    }
                });
    }

    /**
     * Static and independent of the presenter's state, so it can be called from any BaseActivity.
     * Devices without ring-recording ability return without showing anything.
     */
    public static void showBuyCloudServiceDialog(final BaseActivity activity,
                                                  final NVLocalDeviceNode node) {
        if (!DeviceType.canRingRecord(node.ability)) {
            return;
        }
        DialogUtils.showDialogFragment(activity,
                NVDialogFragment.newInstance(activity,
                        activity.getResources().getString(R.string.buy_cloud_service_tips),
                        R.drawable.cloud_service)
                        .setNegativeBtn(R.string.dialog_cancel,
                                null)
                        .setPositiveBtn(R.string.dialog_confirm,
                                new NVDialogFragment.PositiveButtonClickListener() {
                                    @Override
                                    public void onClick() {
                                        // Confirming opens the service selection screen for this
                                        // device node. Cancel just closes the dialog.
                                        SelectServiceTypeActivity.start(activity, node);
                                    }
                                }));
    }

}
