/*
 * Shows the snapshot of one alarm event for a device and lets the user view it full screen, save
 * it, share it or replay the recording. Launch extras, or the saved state, supply startTime,
 * alarmID, deviceId and endpoint. preSetupComponent takes the device node from the application
 * cache; onCreate fetches it from the server on a miss. Once a node is known,
 * getAlarmEventObservable builds the bottom bar and loads the event, either by alarm ID or by
 * picking the listed alarm closest to startTime. Both paths fill picturePath and alertTime, which
 * the image display, click handlers and bottom bar actions read later.
 */
package com.melsatra.mynetvue4.ui.history.event.detail;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSON;
import com.github.chrisbanes.photoview.PhotoView;
import com.google.common.base.Throwables;
import com.melsatra.client.amazon.AmazonClientManager;
import com.melsatra.client.api.DeviceManager;
import com.melsatra.client.api.HistoryManager;
import com.melsatra.client.utils.CompareUtils;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.base.BaseActivity;
import com.melsatra.mynetvue4.base.NVApplication;
import com.melsatra.mynetvue4.router.ExtrasParser;
import com.melsatra.mynetvue4.router.InstanceStateSaver;
import com.melsatra.mynetvue4.router.IntentBuilder;
import com.melsatra.mynetvue4.ui.history.HistoryImageShowActivity;
import com.melsatra.mynetvue4.ui.history.util.HistoryUtils;
import com.melsatra.mynetvue4.ui.player.MediaPlayerActivity;
import com.melsatra.mynetvue4.utils.DialogUtils;
import com.melsatra.mynetvue4.utils.ExceptionUtils;
import com.melsatra.mynetvue4.utils.RxJavaUtils;
import com.melsatra.mynetvue4.view.dialog.NVDialogFragment;
import com.melsatra.mynetvue4.view.player.BottomBar;
import com.melsatra.mynetvue4.view.player.BottomItem;
import com.renviza.android.common.localweb.pojo.device.NVLocalDeviceAlarm;
import com.renviza.android.common.localweb.pojo.device.NVLocalDeviceAlarmEvent;
import com.renviza.android.common.localweb.pojo.device.NVLocalDeviceNode;
import com.renviza.android.common.localweb.pojo.response.NVLocalWebGetAlarmsResponse;
import com.renviza.android.common.localweb.pojo.response.NVLocalWebGetDeviceAlarmEventsResponse;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.Callable;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class EventDetailActivityOEMImpl extends BaseActivity {
    private final static Logger     LOG = LoggerFactory.getLogger(EventDetailActivityOEMImpl.class.getSimpleName());

    @Inject DeviceManager deviceManager;
    @Inject HistoryManager historyManager;
    @Inject AmazonClientManager amazonClientManager;

    private long        startTime;
    /**
     * Stays -1 until an event has been loaded; the REPLAY action checks this value before it uses
     * alertTime in place of startTime.
     */
    private long        alertTime = -1;
    /**
     * Set from the detail response on the io thread and passed as the paging key to getAlarmList;
     * it is null until a detail response arrives.
     */
    private String      startKey;
    /**
     * Null or empty selects the list search by time; otherwise the event is fetched directly by
     * this ID.
     */
    private String      alarmID;

    private long        deviceId;
    private String      endpoint;

    private NVLocalDeviceNode   deviceNode;
    private PhotoView           imageView;
    /**
     * Remote picture path of the loaded event. Display, save and share all return early while it
     * is empty.
     */
    private String              picturePath;
    /**
     * Both subscriptions are kept so onDestroy can unsubscribe them.
     */
    private Subscription        subscriptGetDeviceNode;
    private Subscription        subscriptGetAlarmInfo;

    /**
     * Used as both the width and the height of the image in the save confirmation dialog.
     */
    private int dialogImageSize = 80;

    @Override
    protected void preSetupComponent(@Nullable Bundle savedInstanceState) {
        super.preSetupComponent(savedInstanceState);
        try {
            // The parser is given both the saved bundle and the intent, so a recreated activity
            // reads back the four values written in onSaveInstanceState.
            ExtrasParser extrasParser = new ExtrasParser(savedInstanceState, getIntent());
            startTime = extrasParser.startTime();
            alarmID = extrasParser.alarmID();
            deviceId = extrasParser.deviceId();
            endpoint = extrasParser.endpoint();
            deviceNode = NVApplication.get(this).getNodeById(deviceId);
            LOG.info("startTime: {}, id: {}, endpoint: {}, node: {}",
                     startTime,
                     deviceId,
                     endpoint,
                     null == deviceNode ? null : JSON.toJSONString(deviceNode));
        } catch (Exception exception) {
            LOG.error(Throwables.getStackTraceAsString(exception));
        }
    }

    @Override
    protected void setupComponent() {

        // Without a user component no injection happens, and the three managers stay null.
        if(NVApplication.get(this).getUserComponent() == null) return;
        else {
            NVApplication.get(this).getUserComponent().inject(this);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.history_event_detail_oem_impl);

        imageView = (PhotoView) findViewById(R.id.image);
        // The view is sized to the shorter screen side at a 4:3 ratio, so rotation does not change
        // it. For example, 1080x1920 gives 1080 wide and 1080*3/4 = 810 tall.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int screenWidth = Math.min(metrics.widthPixels, metrics.heightPixels);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
        lp.width     = screenWidth;
        lp.height    = screenWidth * 3 / 4;

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps are ignored until a node is known. The viewer gets the local file path
                // built from the picture path, serial number and owner name.
                if (null != deviceNode) {
                    String picFilePath = HistoryUtils.getAlarmEventFilePath(
                            HistoryUtils.getKeyOfPic(picturePath, deviceNode.serialNumber, deviceNode.ownerName));
                    HistoryImageShowActivity.start(EventDetailActivityOEMImpl.this, picFilePath);
                }
            }
        });

        // Loading starts here for a cached node; on a cache miss (after injection, which the fetch
        // needs) getDeviceNodeFromServer starts it after a successful fetch.
        if (null != deviceNode) {
            getAlarmEventObservable();
        } else {
            getDeviceNodeFromServer();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        InstanceStateSaver stateSaver = new InstanceStateSaver(outState);
        // Saves the same four keys that ExtrasParser reads, so the event survives recreation.
        stateSaver.startTime(startTime).alarmID(alarmID).deviceId(deviceId).endpoint(endpoint);
        super.onSaveInstanceState(stateSaver.saved());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume. Before an event is loaded, picturePath is empty and nothing is
        // drawn.
        downloadAndShowImage();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops pending callbacks from touching a destroyed activity.
        RxJavaUtils.unsubscribe(subscriptGetDeviceNode);
        RxJavaUtils.unsubscribe(subscriptGetAlarmInfo);
    }

    public void onBackClick(View view) {
        onBackPressed();
    }

    /**
     * The progress dialog is shown on subscribe, the lookup runs on an io thread, and the result
     * is handled on the main thread. A null node closes the activity, an error goes to
     * ExceptionUtils, and success stores the node and starts loading the event.
     */
    private void getDeviceNodeFromServer() {
        final NVDialogFragment progress = NVDialogFragment.newProgressDialog(this);
        subscriptGetDeviceNode = Observable.fromCallable(new Callable<NVLocalDeviceNode>() {
                @Override
                public NVLocalDeviceNode call() throws Exception {
                    // Without a device ID there is nothing to look up (a null endpoint means the
                    // local URL), so the callable yields null and the subscriber below dismisses
                    // the dialog and finishes the activity.
                    if (deviceId == -1) {
                        return null;
                    } else {
                        return deviceManager.getDeviceLiveInfo(endpoint, deviceId).deviceNode;
                    }
                }
            })
            .subscribeOn(Schedulers.io())
            .doOnSubscribe(new Action0() {
                @Override
                public void call() {
                    DialogUtils.showDialogFragment(EventDetailActivityOEMImpl.this, progress);
                }
            })
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Action1<NVLocalDeviceNode>() {
                @Override
                public void call(NVLocalDeviceNode node) {
                    DialogUtils.dismissDialog(EventDetailActivityOEMImpl.this, progress);
                    if (null == node) {
                        finish();
                    } else {
                        deviceNode = node;
                        // deviceId is replaced by the node's own ID, so the later cache lookup in
                        // the bottom bar listener uses the server value.
                        deviceId = deviceNode.deviceID;
                        getAlarmEventObservable();
                    }
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable e) {
                    DialogUtils.dismissDialog(EventDetailActivityOEMImpl.this, progress);
                    ExceptionUtils.handleException(EventDetailActivityOEMImpl.this, e, true);
                }
            });
    }

    /**
     * The bottom bar is updated first so its buttons match the node's sdcard flag, then one of two
     * loaders is chosen by whether alarmID is present.
     */
    public void getAlarmEventObservable() {
        updateBottomBar();
        if (TextUtils.isEmpty(alarmID)) {
            getFromMotionEventList();
        } else {
            getMotionEventDetail();
        }
    }

    private void getMotionEventDetail() {
        // Asks the history service for the event matching alarmID. A null response becomes an
        // empty list, which changes nothing. The first returned event supplies picturePath and
        // alertTime, and the image is then drawn on the main thread. Failures are logged and
        // passed to ExceptionUtils.
        subscriptGetAlarmInfo = Observable.fromCallable(new Callable<List<NVLocalDeviceAlarmEvent>>() {
            @Override
            public List<NVLocalDeviceAlarmEvent> call() throws Exception {
                NVLocalWebGetDeviceAlarmEventsResponse res = historyManager.getAlarmEventDetailV2(
                        endpoint,
                        deviceNode.serialNumber,
                        alarmID,
                        null,
                        1);
                if (null != res) {
                    startKey = res.startKey;
                    return res.events;
                } else {
                    return new ArrayList<>();
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<NVLocalDeviceAlarmEvent>>() {
                    @Override
                    public void call(List<NVLocalDeviceAlarmEvent> embedEvents) {
                        if (embedEvents != null && embedEvents.size() != 0) {
                            NVLocalDeviceAlarmEvent nvLocalDeviceAlarmEvent = embedEvents.get(0);
                            picturePath = nvLocalDeviceAlarmEvent.pic;
                            alertTime = nvLocalDeviceAlarmEvent.alertTime;
                            downloadAndShowImage();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        LOG.info("load motion event failed, {}", e.getMessage());
                        ExceptionUtils.handleException(EventDetailActivityOEMImpl.this, e);
                    }
                });
    }

    private void getFromMotionEventList() {
        // Requests alarms between startTime and the current time from the node's webEndpoint, then
        // picks the one whose alertTime is nearest startTime. The map step itself stores
        // picturePath and alertTime and triggers the display, so the subscriber has nothing left
        // to do. A failed request is logged and passed to ExceptionUtils.
        subscriptGetAlarmInfo = Observable.fromCallable(new Callable<NVLocalWebGetAlarmsResponse>() {
            @Override
            public NVLocalWebGetAlarmsResponse call() throws Exception {
                long currentTime = System.currentTimeMillis();
                LOG.info("serialNumber:{}, startTime:{}, startTime:{}, endTime:{}",
                        deviceNode.serialNumber,
                        startKey,
                        0,
                        currentTime);
                return historyManager.getAlarmList(deviceNode.webEndpoint,
                        deviceNode.serialNumber,
                        startTime,
                        currentTime,
                        16,
                        startKey);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<NVLocalWebGetAlarmsResponse, NVLocalDeviceAlarm>() {
                    @Override
                    public NVLocalDeviceAlarm call(NVLocalWebGetAlarmsResponse response) {
                        if (null != response) {
                            List<NVLocalDeviceAlarm> alarms = response.alarms;
                            // Sorts the response list in place, nearest first. For startTime 1000
                            // and alert times 900, 1200 and 1050, the distances are 100, 200 and
                            // 50, so 1050 comes first.
                            Collections.sort(alarms, new AlertTimeComparator(startTime));
                            LOG.info("alarms: {}", JSON.toJSONString(alarms));
                            // An empty list yields null and leaves every field unchanged.
                            if (alarms.size() >= 1) {
                                NVLocalDeviceAlarm alarm = alarms.get(0);
                                picturePath = alarm.pic;
                                alertTime = alarm.alertTime;
                                downloadAndShowImage();
                                return alarm;
                            }
                        }
                        return null;
                    }
                }).subscribeOn(Schedulers.computation())
                .subscribe(new Action1<NVLocalDeviceAlarm>() {
                    @Override
                    public void call(NVLocalDeviceAlarm alarm) {

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LOG.info("load alarm list failed, {}", throwable.getMessage());
                        ExceptionUtils.handleException(EventDetailActivityOEMImpl.this, throwable);
                    }
                });
    }

    /**
     * Orders alarms by the absolute distance of alertTime from a fixed target time. Equal
     * distances keep their original order, because Collections.sort is stable.
     */
    private static class AlertTimeComparator implements Comparator<NVLocalDeviceAlarm> {
        final long toBeMatched;
        AlertTimeComparator(long toBeMatched) {
            this.toBeMatched = toBeMatched;
        }

        @Override
        public int compare(NVLocalDeviceAlarm lhs, NVLocalDeviceAlarm rhs) {
            return CompareUtils.compareLong(Math.abs(lhs.alertTime - toBeMatched),
                                            Math.abs(rhs.alertTime - toBeMatched));
        }
    }

    private void downloadAndShowImage() {
        // Finds the view again if it has not been assigned yet. Nothing is drawn until both the
        // node and picturePath are known.
        if (null == imageView) {
            imageView = (PhotoView) findViewById(R.id.image);
        }
        if (null != deviceNode && !TextUtils.isEmpty(picturePath)) {
            HistoryUtils.downloadImageAndShow(amazonClientManager, deviceNode, picturePath, imageView);
        }
    }

    private void updateBottomBar() {
        final BottomBar bottomBar = (BottomBar) findViewById(R.id.bottom_bar);
        // REPLAY is offered only when the node reports an SD card.
        if (null != deviceNode && deviceNode.sdcard) {
            bottomBar.updateItems(BottomBar.ItemType.SAVE, BottomBar.ItemType.SHARE, BottomBar.ItemType.REPLAY);
        } else {
            bottomBar.updateItems(BottomBar.ItemType.SAVE, BottomBar.ItemType.SHARE);
        }
        bottomBar.setOnItemClickListener(new BottomBar.OnItemClickListener() {
            @Override
            public void onItemClick(BottomBar view, BottomItem item, BottomBar.ItemType itemType) {
                // Falls back to the application cache if the node is still unknown when a button
                // is pressed.
                if (null == deviceNode) {
                    deviceNode = NVApplication.get(getBaseContext()).getNodeById(deviceId);
                }
                switch (itemType) {
                    case SAVE:
                        saveToAlbum();
                        break;
                    case SHARE:
                        shareImage();
                        break;
                    case REPLAY:
                        // startTime wins unless it is 0 and an event has been loaded. With
                        // startTime 0 and alertTime 1500, replay starts at 1500; with startTime
                        // 1200, it starts at 1200 whatever alertTime is.
                        long replayTime = (startTime == 0 && alertTime != -1) ? alertTime : startTime;
                        MediaPlayerActivity.replay(EventDetailActivityOEMImpl.this, deviceNode, replayTime);
                        break;
                    default:break;
                }
            }
        });
    }

    private void shareImage() {
        // Returns quietly without a node, picture path or key. Otherwise it shares the same local
        // file the viewer opens, as a JPEG file URI, through a chooser.
        if (null == deviceNode || TextUtils.isEmpty(picturePath)) {
            return;
        }

        String key = HistoryUtils.getKeyOfPic(picturePath, deviceNode.serialNumber, deviceNode.ownerName);
        if (TextUtils.isEmpty(key)) return;
        String picPath = HistoryUtils.getAlarmEventFilePath(key);

        final Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(picPath)));
        shareIntent.setType("image/jpeg");
        startActivity(Intent.createChooser(shareIntent, getResources().getText(R.string.capture_main_share_chooser_str)));
    }

    void saveToAlbum() {
        // Inserts a MediaStore image row whose DATA points at the locally cached picture, with the
        // current time and a JPEG MIME type, on an io thread. The confirmation dialog appears only
        // on completion; a failure is logged and passed to ExceptionUtils.
        if (TextUtils.isEmpty(picturePath)) return;

        Observable.fromCallable(new Callable<Uri>() {
            @Override
            public Uri call() throws Exception {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis());
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                // Here picturePath still means the field; the local declared on the next line
                // shadows it only from then on.
                String uriPath = HistoryUtils.getKeyOfPic(picturePath, deviceNode.serialNumber, deviceNode.ownerName);
                String picturePath = HistoryUtils.getAlarmEventFilePath(uriPath);
                values.put(MediaStore.Images.Media.DATA, picturePath);
                return getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Uri>() {
                    @Override
                    public void call(Uri uri) {

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LOG.info("save to album failed, {}", throwable.getMessage());
                        ExceptionUtils.handleException(EventDetailActivityOEMImpl.this, throwable);
                    }
                }, new Action0() {
                    @Override
                    public void call() {
                        LOG.info("save to album complete");
                        NVDialogFragment dialogFragment = NVDialogFragment.newInstance(EventDetailActivityOEMImpl.this,
                                getResources().getString(R.string.download_btn_tips),
                                R.drawable.popup_savetoalbum,
                                dialogImageSize,
                                dialogImageSize);
                        DialogUtils.showDialogFragment(EventDetailActivityOEMImpl.this, dialogFragment);
                    }
                });
    }

    public static void start(Context context, long startTime, long deviceId, String endpoint) {
        // Without an alarm ID, the activity finds the event by searching the alarm list near
        // startTime.
        start(context, null, startTime, deviceId, endpoint);
    }

    public static void start(Context context, String alarmID, long startTime, long deviceId, String endpoint) {
        // Puts the four extras that ExtrasParser reads into the intent. A failure to build or
        // start the intent is logged, not thrown.
        try {
            new IntentBuilder(context, EventDetailActivityOEMImpl.class)
                    .deviceId(deviceId)
                    .alarmID(alarmID)
                    .endpoint(endpoint)
                    .startTime(startTime)
                    .start(context);
        } catch (Exception exception) {
            LOG.error(Throwables.getStackTraceAsString(exception));
        }
    }
}
