/*
 * Runs the home screen for doorbell devices. A pull-to-refresh loads the device list on an IO
 * thread, filters it by the local-device preference, and shows it in a ViewPager with a page
 * indicator. Changing page or reloading the list selects a node through the shared model and
 * fetches that device's events into the gallery: up to 15 events, or 1 for Camera II, converted
 * and sorted on computation threads and applied on the UI thread. The last event response's
 * service info is kept and reused by the cloud trial dialog and the event players. Only the newest
 * events request is kept; each new one cancels the previous.
 */
package com.melsatra.mynetvue4.ui.home.vuebell;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.melsatra.client.amazon.AmazonClientManager;
import com.melsatra.client.api.DeviceManager;
import com.melsatra.client.api.HistoryManager;
import com.melsatra.client.common.ability.DeviceType;
import com.melsatra.clientj.camera.control.NVCameraFinderCallbackInterf;
import com.melsatra.clientj.webapi.NVRestFactory;
import com.melsatra.mynetvue4.HomeBinding;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.base.NVApplication;
import com.melsatra.mynetvue4.common.property.NVPropertyKey;
import com.melsatra.mynetvue4.common.property.NVPropertyManager;
import com.melsatra.mynetvue4.ui.devsettings.cloudservicesettings.CloudServiceStartDialog;
import com.melsatra.mynetvue4.ui.history.HistoryItem;
import com.melsatra.mynetvue4.ui.history.event.EventListActivity;
import com.melsatra.mynetvue4.ui.history.event.PlayDoorbellEventActivity;
import com.melsatra.mynetvue4.ui.history.event.PlaySmartGuardEventActivity;
import com.melsatra.mynetvue4.ui.history.event.detail.EventDetailActivityOEMImpl;
import com.melsatra.mynetvue4.ui.history.pojo.HistoryItemType;
import com.melsatra.mynetvue4.ui.history.util.HistoryUtils;
import com.melsatra.mynetvue4.ui.home.NVDeviceNodeComparator;
import com.melsatra.mynetvue4.utils.ExceptionUtils;
import com.melsatra.mynetvue4.utils.NVUtils;
import com.melsatra.mynetvue4.utils.PreferencesUtils;
import com.melsatra.mynetvue4.utils.RxJavaUtils;
import com.melsatra.mynetvue4.view.dialog.NVDialogFragment;
import com.renviza.android.common.localweb.pojo.device.NVLocalDeviceAllEvent;
import com.renviza.android.common.localweb.pojo.device.NVLocalDeviceNode;
import com.renviza.android.common.localweb.pojo.response.NVLocalWebGetDeviceAllEventResponse;
import com.renviza.android.common.webapi.api.pojo.request.NVRestAPIGetDevicesRequest;
import com.renviza.android.common.webapi.pojo.device.NVServiceInfo;
import com.renviza.android.common.webapi.pojo.user.NVUserCredential;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class HomePresenter implements ViewPager.OnPageChangeListener,
        PtrHandler,
        NVCameraFinderCallbackInterf {
    /**
     * Page size for event requests. Camera II devices request 1 instead.
     */
    private static final int REQUEST_EVENT_NUMBER = 15;
    private static final Logger LOG = LoggerFactory.getLogger(HomePresenter.class.getSimpleName());
    /**
     * Used as the selected ID when the pager position has no node.
     */
    protected static final long DEFAULT_SELECTED_DEV_ID = -1;

    /**
     * Starts at 0 and changes only in onPageSelected. Every list reload looks up the current node
     * and pager position by this ID.
     */
    private long selectedDeviceId = 0;
    private List<NVLocalDeviceNode> nodeList = new ArrayList<>();
    /**
     * Set after the first device-list load finishes, whether it succeeds or fails.
     */
    protected boolean isFirstRefreshDone = false;
    private final HomeModel model;
    private final HomeBinding binding;
    private HomeActivityVueBellImpl activity;
    private onNodeListListener listener;

    private HomeDeviceAdapter deviceAdapter;
    private HomeHeader header;
    private DeviceManager nodeManager;
    private HistoryManager mHistoryManager;
    private AmazonClientManager mAmazonClientManager;
    private Subscription mGetEventTask;
    private Subscription mTaskGetDeviceNodes;
    private NVUserCredential mUserCredential;
    /**
     * Service info from the latest event response that carried an events list. It is read by
     * checkCloudTrial and passed to the playback screens.
     */
    private NVServiceInfo info;
    private CloudServiceStartDialog startDialog;


    public HomePresenter(HomeActivityVueBellImpl activity, HomeModel model, HomeBinding binding,
                         DeviceManager nodeManager, HistoryManager historyManager,
                         AmazonClientManager amazonClientManager, NVUserCredential userCredential) {
        this.activity = NVUtils.checkNotNull(activity);
        this.model = NVUtils.checkNotNull(model);
        this.binding = NVUtils.checkNotNull(binding);
        this.nodeManager = nodeManager;
        this.mHistoryManager = historyManager;
        this.mAmazonClientManager = amazonClientManager;
        this.startDialog = new CloudServiceStartDialog();
        this.mUserCredential = userCredential;
        // The header is created with the binding and attached before the pager is set up.
        initPullToRefreshLayout();
        initDevicePager(activity);
    }

    public void setNodeListListener(onNodeListListener listener) {
        this.listener = listener;
    }

    private void initDevicePager(Activity activity) {
        deviceAdapter = new HomeDeviceAdapter(activity);
        binding.devicePager.setAdapter(deviceAdapter);
        // This presenter becomes the indicator's page listener, so page changes reach
        // onPageSelected.
        binding.idIndicator.setOnPageChangeListener(this);
        binding.idIndicator.setViewPager(binding.devicePager);
    }

    private void initPullToRefreshLayout() {
        // Keeps horizontal swipes on the device pager from being taken as a pull.
        binding.homePtrLayout.disableWhenHorizontalMove(true);
        header = new HomeHeader(activity, binding);
        binding.homePtrLayout.setHeaderView(header);
        // The header is registered both as the header view and as a UI handler, so it receives the
        // reset, prepare and begin callbacks.
        binding.homePtrLayout.addPtrUIHandler(header);
        // Makes checkCanDoRefresh and onRefreshBegin below decide and start each pull.
        binding.homePtrLayout.setPtrHandler(this);
    }

    /**
     * Updates the name and owner label, then reloads the first page of events with event type 0.
     */
    private void refreshNode(NVLocalDeviceNode node) {
        setCurrNodeName(node);
        setShareType(node);
        onGetEvents(node, false/*loadmore*/, 0/*eventType*/);
    }

    private void refreshViewPagerList(List<NVLocalDeviceNode> list) {
        binding.devicePager.setVisibility(View.VISIBLE);
        binding.devicePager.setBackground(null);
        binding.titleBar.findViewById(R.id.title_bar_right_image).setVisibility(View.VISIBLE);
        binding.emptyTv.setVisibility(View.GONE);
        HomeDeviceAdapter adapter = (HomeDeviceAdapter) binding.devicePager.getAdapter();
        adapter.notifyDataSetChanged(list);
        // Both the current node and the pager position come from selectedDeviceId, so the device
        // last chosen stays selected after a reload.
        NVLocalDeviceNode node = adapter.getNodeByDeviceId(selectedDeviceId);
        // The node is set on the model before refreshNode, which also clears its saved page key.
        model.setCurrNode(node);
        int idx = adapter.getNodePositionById(selectedDeviceId);
        LOG.info("refreshViewPagerList: cnt: {}, idx: {}", list.size(), idx);
        binding.devicePager.setCurrentItem(idx);
        refreshNode(node);
        // The indicator is told the count and position after the pager has moved to that position.
        binding.idIndicator.notifyDataSetChanged(adapter.getCount(), idx);
        binding.idIndicator.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the pager and indicator, clears the name and type labels, and empties the gallery's
     * item list.
     */
    private void emptyNodeListView() {
        binding.devicePager.setVisibility(View.GONE);
        binding.idIndicator.setVisibility(View.GONE);
        binding.icon.setVisibility(View.VISIBLE);
        binding.iconPb.setVisibility(View.GONE);
        binding.eventPb.setVisibility(View.GONE);
        binding.titleBar.findViewById(R.id.title_bar_right_image).setVisibility(View.INVISIBLE);
        binding.emptyTv.setVisibility(View.VISIBLE);
        binding.deviceNameTv.setText("");
        binding.deviceTypeTv.setText("");
        ((VuebellHomeEventAdapter) binding.gallery.getAdapter()).getItemList().clear();
        ((VuebellHomeEventAdapter) binding.gallery.getAdapter()).notifyDataSetChanged();
    }

    public boolean isEmpty() {
        if (nodeList == null) {
            return true;
        } else {
            return nodeList.isEmpty();
        }
    }

    public NVServiceInfo getServiceInfo() {
        return info;
    }

    private void refreshNodeListView() {
        if (nodeList.size() > 0) {
            refreshViewPagerList(nodeList);
        } else {
            // With no devices, the model's current node is cleared, so refreshEvents returns at
            // once.
            model.setCurrNode(null);
            emptyNodeListView();
        }

        // The listener hears about every re-render, including an empty list.
        if (listener != null) {
            listener.onRequestNodeListCallback(nodeList);
        }
    }

    /**
     * Works on a copy and removes only the first node with a matching deviceID. For example, IDs
     * [3,5,5] with node 5 give [3,5]. The view and the application cache are updated afterwards.
     */
    public void deleteNode(NVLocalDeviceNode node) {
        if (null == node) return;
        ArrayList<NVLocalDeviceNode> newNodeList = new ArrayList<>(nodeList);
        for (NVLocalDeviceNode nvt : nodeList) {
            if (nvt.deviceID == node.deviceID) {
                newNodeList.remove(nvt);
                break;
            }
        }
        nodeList = newNodeList;
        LOG.info("device list size:{}", newNodeList.size());
        refreshNodeListView();
        // The application cache always receives only the cloud nodes, whatever is shown.
        NVApplication.get(activity).updateCacheNodeList(NVUtils.getCloudNodeList(nodeList));
    }

    public void onGetDeviceNode() {
        // Returns while an earlier load is still subscribed, so overlapping pulls start only one
        // request.
        if (mTaskGetDeviceNodes != null && !mTaskGetDeviceNodes.isUnsubscribed()) return;
        RxJavaUtils.unsubscribe(this.mTaskGetDeviceNodes);
        mTaskGetDeviceNodes = Observable.fromCallable(new Callable<List<NVLocalDeviceNode>>() {
            @Override
            public List<NVLocalDeviceNode> call() throws Exception {
                return nodeManager.getListSync(NVRestAPIGetDevicesRequest.NVGetDevicesCallType.all);
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<NVLocalDeviceNode>>() {
                    @Override
                    public void call(List<NVLocalDeviceNode> newSct) {
                        // The list is sorted before filtering, so both the shown list and the
                        // cached list keep the comparator's order.
                        Collections.sort(newSct, new NVDeviceNodeComparator());
                        // The preference decides whether local nodes are shown. The cache update
                        // below ignores it.
                        if (PreferencesUtils.isLocalDevicesVisible(activity)) {
                            nodeList = newSct;
                        } else {
                            nodeList = NVUtils.getCloudNodeList(newSct);
                        }
                        refreshNodeListView();
                        NVApplication.get(activity).updateCacheNodeList(NVUtils.getCloudNodeList(newSct));
                        binding.deviceNameTv.setVisibility(View.VISIBLE);
                        binding.nodePb.setVisibility(View.GONE);
                        // Ends the pull so the header can return to rest. The error path does the
                        // same, so the spinner never stays up.
                        binding.homePtrLayout.refreshComplete();
                        isFirstRefreshDone = true;
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // On failure, nodeList and the pager are left as they were.
                        ExceptionUtils.handleException(activity, throwable);
                        binding.homePtrLayout.refreshComplete();
                        isFirstRefreshDone = true;
                    }
                });
    }

    public void refreshEvents() {
        onGetEvents(model.getCurrNode(), false, 0);
    }

    /**
     * True only when a non-null key was saved for the device. After any load, that key is the
     * response's startKey.
     */
    protected boolean hasMoreEventToLoad(long deviceId) {
        return model != null && model.getStartKey(deviceId) != null;
    }

    /**
     * Get up to REQUEST_EVENT_NUMBER events of the given device to show in {@code binding.gallery}
     */
    public void onGetEvents(final NVLocalDeviceNode node,
                            final boolean loadMore,
                            final int eventType) {
        // no node selected yet
        if (node == null || node.deviceID == 0) return;
        // A first-page load resets the device's key, empties the gallery, shows the event spinner
        // and resets the scroll listener before the request starts.
        if (loadMore || activity == null) {
            // do nothing
        } else {
            if (!loadMore) {
                model.setStartKey(node.deviceID, null);
            }
            ((VuebellHomeEventAdapter)binding.gallery.getAdapter()).getItemList().clear();
            binding.gallery.getAdapter().notifyDataSetChanged();
            binding.eventPb.setVisibility(View.VISIBLE);
            activity.resetScrollListener();
        }

        // Cancels any earlier request, so only the most recent call's results reach the gallery.
        RxJavaUtils.unsubscribe(mGetEventTask);
        mGetEventTask = Observable.fromCallable(new Callable<NVLocalWebGetDeviceAllEventResponse>() {
            @Override
            public NVLocalWebGetDeviceAllEventResponse call() throws Exception {
                // camera II do not needs to load more
                if (DeviceType.isCameraII(node.currentFirmware) && loadMore) {
                    LOG.warn("is camera II, do not load more");
                    // A null response becomes an empty list in the next map step.
                    return null;
                }
                // The first page sends a null key; later pages send the key saved from the
                // previous response.
                String startKey = loadMore ? model.getStartKey(node.deviceID) : null;
                // Count requested: 1 for Camera II, otherwise 15.
                int endKey = DeviceType.isCameraII(node.currentFirmware) ? 1 : REQUEST_EVENT_NUMBER;
                // Asks for events from time 0 to now, filtered by eventType.
                return mHistoryManager.getAllEvents(node.webEndpoint,
                                        node.serialNumber,
                                            endKey,
                                            startKey,
                                                    eventType,
                                            0,
                                            System.currentTimeMillis());
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .map(new Func1<NVLocalWebGetDeviceAllEventResponse, List<HistoryItem>>() {
                    @Override
                    public List<HistoryItem> call(NVLocalWebGetDeviceAllEventResponse response) {
                        List<HistoryItem> tsList = new ArrayList<>();
                        if (response == null) {
                            return tsList;
                        }
                        List<NVLocalDeviceAllEvent> list = response.events;
                        // Saving the response key here makes hasMoreEventToLoad report whether
                        // another page exists.
                        model.setStartKey(node.deviceID, response.startKey);
                        if (list != null) {
                            // info is replaced only when the response has an events list.
                            info = response.serviceInfo;
                            // The service is available if the trial is on with a positive expiry,
                            // or the service is on with a positive expiry. For example, trialOn
                            // true with trialExpire 0, plus serviceOn true with serviceExpire 100,
                            // gives true.
                            boolean isServiceAvailable = (info.trialOn && info.trialExpire > 0) || (info.serviceOn && info.serviceExpire > 0);
                            for (NVLocalDeviceAllEvent ts : list) {
                                // Events for which createHistoryItem returns null are dropped.
                                HistoryItem ev = HistoryUtils.createHistoryItem(ts, activity, node, isServiceAvailable);
                                if (ev != null) {
                                    tsList.add(ev);
                                }
                            }
                        }
                        return tsList;
                    }
                })
                .observeOn(Schedulers.computation())
                .map(new Func1<List<HistoryItem>, List<HistoryItem>>() {
                    @Override
                    public List<HistoryItem> call(List<HistoryItem> unSort) {
                        LOG.info("sort motion event list");
                        // The list is sorted off the UI thread, before it is handed to the
                        // adapter.
                        return HistoryUtils.sortList(unSort);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<HistoryItem>>() {
                    @Override
                    public void call(List<HistoryItem> historyItems) {
                        // Results are applied only while the stored task is still subscribed.
                        if (!mGetEventTask.isUnsubscribed()) {
                            if (!loadMore) {
                                // A first page resets the list's layout manager and starts the
                                // scroll counter at the item count, for example
                                // initScrollListenerCount(15) for a full page.
                                activity.resetLayoutManager();
                                activity.initScrollListenerCount(historyItems.size());
                            }

                            // The list goes to the adapter together with the loadMore flag.
                            binding.eventPb.setVisibility(View.GONE);
                            ((VuebellHomeEventAdapter) binding.gallery.getAdapter()).setItemList(historyItems, loadMore);
                            ((VuebellHomeEventAdapter)binding.gallery.getAdapter()).notifyDataSetChanged();
                        } else {
                            LOG.info("get event task is already canceled");
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Errors are reported only while the stored task is still subscribed. The
                        // spinner is hidden only in that case.
                        if (!mGetEventTask.isUnsubscribed()) {
                            binding.eventPb.setVisibility(View.GONE);
                            ExceptionUtils.handleException(activity, throwable);
                        }
                    }
                });
    }


    /**
     * Uses the info from the last event load. Returns true if the cloud dialog was shown.
     */
    public boolean checkCloudTrial() {
        return startCloudDialog(info);
    }

    private boolean startCloudDialog(NVServiceInfo info) {
        // needShow decides from the service info and the current node. When the user confirms,
        // events reload from the first page.
        if (CloudServiceStartDialog.needShow(info, model.getCurrNode())) {
            startDialog.show(model.getCurrNode().webEndpoint, activity, nodeManager, model.getCurrNode().deviceID, new NVDialogFragment.PositiveButtonClickListener() {
                @Override
                public void onClick() {
                    onGetEvents(model.getCurrNode(), false, 0);
                }
            });
            return true;
        }
        return false;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // A new pull is allowed only when no refresh is in progress.
        return !binding.homePtrLayout.isRefreshing();
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
        // Each pull reloads the device list, which then re-selects the node and reloads its
        // events.
        onGetDeviceNode();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        NVLocalDeviceNode selectedNode = ((HomeDeviceAdapter) binding.devicePager.getAdapter()).getNode(position);
        // A position without a node selects ID -1.
        selectedDeviceId = selectedNode == null ? DEFAULT_SELECTED_DEV_ID : selectedNode.deviceID;
        if (null != selectedNode) {
            LOG.info("onPageSelected: pos={}, name={}, did={}, sn={}, owner={}, selected={}",
                    position, selectedNode.deviceName, selectedNode.deviceID, selectedNode.serialNumber, selectedNode.ownerID, selectedDeviceId);
        }
        // Removes the gallery's current views before the new device's events load.
        cleanCache();
        model.setCurrNode(selectedNode);
        // Cancels the previous device's pending event request before refreshNode starts a new one.
        RxJavaUtils.unsubscribe(mGetEventTask);
        refreshNode(selectedNode);
    }

    private void cleanCache() {
        binding.gallery.getLayoutManager().removeAllViews();
    }

    @Override
    public void onPageScrollStateChanged(int i) {}

    /**
     * Starts the pull from code. The layout then calls onRefreshBegin, which reloads the device
     * list.
     */
    public void startRefresh() {
        if (binding != null && binding.homePtrLayout != null) {
            binding.homePtrLayout.autoRefresh(true);
        }
    }

    @Override
    public void onSearchStart() {}

    @Override
    public void onDeviceFound(NVLocalDeviceNode node) {}

    @Override
    public void onSearchEnd() {
        // Re-renders the current nodeList on the UI thread. Search results do not change nodeList,
        // since onDeviceFound does nothing.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                refreshNodeListView();
            }
        });
    }

    @Override
    public void onConfigSucc(String sn, String resultsJson) {}

    public interface onNodeListListener {
        void onRequestNodeListCallback(List<NVLocalDeviceNode> list);
    }

    /**
     * A null node gives an empty name, and a node with no deviceName falls back to its
     * serialNumber.
     */
    public void setCurrNodeName(NVLocalDeviceNode node) {
        String name = node == null ? "" : node.deviceName;
        if (name == null) {
            name = node.serialNumber;
        }
        header.setDeviceName(name);
        binding.deviceNameTv.setText(name);
    }

    public void setShareType(NVLocalDeviceNode node) {
        // Compares the node's ownerID with the user ID from the key manager's credential, not with
        // mUserCredential. A null node is labelled as shared.
        long expectedOwnerID = NVRestFactory.getKeyManager().getUserCredential().userID;
        boolean isOwner = node != null && node.ownerID == expectedOwnerID;
        binding.deviceTypeTv.setText(isOwner ? activity.getString(R.string.own) : activity.getString(R.string.share));
    }

    /**
     * Scrolls the gallery to the clicked item, then opens a screen chosen by the event type.
     */
    public void onListItemClick(Context context, HistoryItem event, int position) {
        binding.gallery.smoothScrollToPosition(position);
        if (event.getType() == HistoryItemType.MOTIONS) {
            // The property decides where a motion event opens: a detail screen for that one alarm,
            // or the event list given the current node as JSON.
            if ((Boolean)NVPropertyManager.get(NVPropertyKey.MOTION_EVT_CLICK_TO_VIEW_PICTURE)) {
                NVLocalDeviceNode node = model.getCurrNode();
                EventDetailActivityOEMImpl.start(context, event.getAlarmId(), event.getTimestamp(), node.deviceID, node.webEndpoint);
            }
            else {
                EventListActivity.start(context, JSON.toJSONString(model.getCurrNode()), event.getAlarmId());
            }
        } else if(event.getType() == HistoryItemType.RINGS) {
            // A ring event that is not ready shows a tip instead of opening a player.
            if (!event.isReady) {
                HistoryUtils.showBuildTips(activity);
            } else {
                switch (event.mEventType) {
                    case DOOR_BELL_V2:
                    case START_DOOR_BELL_V3:
                        // Doorbell ring types open the doorbell player, labelled with the event
                        // date and time joined by a space.
                        PlayDoorbellEventActivity.startActivityForResult(activity,
                                event.getMediaPath(),
                                event.mDate + " " + event.mTime,
                                event.getAlarmId(),
                                event.getTimestamp(),
                                model.getCurrNode(),
                                event.mEventType,
                                event.getDoorBellEvent(),
                                info,
                                event.hasAccessRight());
                        break;
                    case SMART_GUARD_CALL:
                    case SMART_GUARD_LEAVE_MESSAGE:
                        // Calls and left messages pass false as the last argument, while
                        // deliveries and door openings pass true.
                        PlaySmartGuardEventActivity.startActivityForResult(activity,
                                event.getMediaPath(),
                                event.mDate + " " + event.mTime,
                                event.getAlarmId(),
                                event.getTimestamp(),
                                model.getCurrNode(),
                                event.mEventType,
                                event.getSmartGuardDescription(),
                                info,
                                event.hasAccessRight(),
                                false);
                        break;
                    case SMART_GUARD_DELIVER:
                    case SMART_GUARD_OPEN_DOOR:
                        PlaySmartGuardEventActivity.startActivityForResult(activity,
                                event.getMediaPath(),
                                event.mDate + " " + event.mTime,
                                event.getAlarmId(),
                                event.getTimestamp(),
                                model.getCurrNode(),
                                event.mEventType,
                                event.getSmartGuardDescription(),
                                info,
                                event.hasAccessRight(),
                                true);
                        break;
                    // Other ring types do nothing on click.
                    default:
                        break;
                }
            }
        }
    }
}
