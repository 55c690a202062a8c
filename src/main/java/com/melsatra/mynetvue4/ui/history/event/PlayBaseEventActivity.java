/*
 * Abstract base screen that plays back one recorded doorbell or smart-guard event clip. It reads
 * its inputs from the launching intent or from saved state and parses the JSON-encoded device
 * node, event, description and service info. From these it fills a PlayBaseEventModel whose
 * observable fields drive the layout. Subclasses must set presenter, because share, save,
 * download, delete and onDestroy all delegate to it; they must also implement cloudTrialOpen,
 * which is called once the user accepts a cloud trial. Every MP4 operation (playback, share,
 * save-state, delete, existence check) resolves the file through model.getCanPlayMp4FilePath, so
 * they all act on the same file.
 */
package com.melsatra.mynetvue4.ui.history.event;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.melsatra.client.amazon.AmazonClientManager;
import com.melsatra.client.api.DeviceManager;
import com.melsatra.client.api.HistoryManager;
import com.melsatra.client.common.ability.DeviceType;
import com.melsatra.client.utils.FileUtils;
import com.melsatra.common.NVDeviceEventTypeV2;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.base.BaseActivity;
import com.melsatra.mynetvue4.ui.devsettings.cloudservicesettings.CloudServiceStartDialog;
import com.melsatra.mynetvue4.ui.history.HistoryPresenter;
import com.melsatra.mynetvue4.ui.history.pojo.EventStatus;
import com.melsatra.mynetvue4.ui.history.pojo.HistoryImageType;
import com.melsatra.mynetvue4.ui.history.pojo.SmartGuardDescription;
import com.melsatra.mynetvue4.ui.history.util.HistoryUtils;
import com.melsatra.mynetvue4.view.dialog.NVDialogFragment;
import com.melsatra.mynetvue4.view.universalvideoview.UniversalMediaController;
import com.melsatra.mynetvue4.view.universalvideoview.UniversalVideoView;
import com.renviza.android.common.localweb.pojo.device.NVLocalDeviceNode;
import com.renviza.android.common.localweb.pojo.device.NVLocalDoorbellEvent;
import com.renviza.android.common.webapi.pojo.device.NVServiceInfo;
import com.renviza.android.common.webapi.pojo.user.NVUserCredential;

import java.io.File;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * <pre>
 *     来电、包裹、留言等具体分类 → 录制的视频播放，还可以保存和分享
 *
 * </pre>
 */
public abstract class PlayBaseEventActivity extends BaseActivity {

    private final static Logger mLog = LoggerFactory.getLogger(PlayBaseEventActivity.class.getSimpleName());

    public static final int REQUEST_DELETE_OK = 5;
    /**
     * Set as this activity's result when the user accepts the cloud trial in
     * startCloudTrialDialog, so the caller can react.
     */
    public static final int RESULT_CLOUD_VIDEO_OPEN_OK = 6;

    /**
     * Not assigned in this class. It must be set before onShareClick, onSaveClick,
     * downloadAndPlay, onDeleteEvent or onDestroy run, since they call it without a null check.
     */
    protected PlayBaseEventPresenter presenter;
    public PlayBaseEventModel model;
    @Inject
    NVUserCredential user;
    public String mDateTime;
    @Inject
    protected HistoryManager historyManager;
    protected long                  alarmId;
    /**
     * The raw JSON strings are kept next to their parsed objects so onSaveInstanceState can write
     * them back unchanged.
     */
    private String nodeJSON = "";
    protected String eventJSON = "";
    protected String smartGuardJSON = "";
    private String serviceInfoJSON = "";
    protected NVLocalDeviceNode             node;
    protected NVServiceInfo                 serviceInfo;
    private CloudServiceStartDialog startDialog;
    @Inject
    DeviceManager devManager;
    @Inject
    AmazonClientManager amazonClientManager;
    /**
     * Default name used in the message tips; getVidoeTips overwrites it with the smart-guard
     * visitor name when a description is present.
     */
    private String vistorName = "Vistor";
    NVDialogFragment progress;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        model = new PlayBaseEventModel();

        // Saved state takes precedence over intent extras. Its keys match those written in
        // onSaveInstanceState, where mp4Path holds the already resolved playable path.
        if (savedInstanceState != null) {
            mDateTime = savedInstanceState.getString("eventDateTime");
            nodeJSON = savedInstanceState.getString("deviceNode");
            alarmId = savedInstanceState.getLong("alarmId", 0);
            eventJSON = savedInstanceState.getString("doorbellevent");
            smartGuardJSON = savedInstanceState.getString("smart_guard_descrption");
            serviceInfoJSON = savedInstanceState.getString("serviceInfo");
            model.mEventType = (NVDeviceEventTypeV2) savedInstanceState.getSerializable("eventType");
            model.mHasAccessRight.set(savedInstanceState.getBoolean("accessRight"));
            model.mp4Path = savedInstanceState.getString("mp4Path");
            model.timestamp = savedInstanceState.getLong("timestamp", 0);
            model.mIsFullVideo.set(savedInstanceState.getBoolean("full_video"));
            model.mIsFullVideoView.set(savedInstanceState.getBoolean("full_video_view"));
        } else {
            // On first launch the extras come from makeIntent, plus any keys the caller added
            // itself, such as doorbellevent or full_video. Missing booleans default to false and
            // missing longs default to 0.
            model.mp4Path = getIntent().getStringExtra("mp4Path");
            mDateTime = getIntent().getStringExtra("eventDateTime");
            nodeJSON = getIntent().getStringExtra("deviceNode");
            alarmId = getIntent().getLongExtra("alarmId", 0);
            model.timestamp = getIntent().getLongExtra("timestamp", 0);
            eventJSON = getIntent().getStringExtra("doorbellevent");
            smartGuardJSON = getIntent().getStringExtra("smart_guard_descrption");
            serviceInfoJSON = getIntent().getStringExtra("serviceInfo");
            model.mEventType = (NVDeviceEventTypeV2) getIntent().getSerializableExtra("eventType");
            model.mHasAccessRight.set(getIntent().getBooleanExtra("accessRight", false));
            model.mIsFullVideo.set(getIntent().getBooleanExtra("full_video", false));
            model.mIsFullVideoView.set(getIntent().getBooleanExtra("full_video_view", false));
        }

        // Each description is parsed only when its JSON is present, so at most one of
        // smartGuardDescription and mDoorBellEvent may be set; getImageIcon checks the doorbell
        // event first.
        if(smartGuardJSON != null) {
            model.smartGuardDescription = JSON.parseObject(smartGuardJSON, SmartGuardDescription.class);
            mLog.info("SmartGuard event play " + smartGuardJSON);
        }

        if(eventJSON != null) {
            model.mDoorBellEvent = JSON.parseObject(eventJSON, NVLocalDoorbellEvent.class);
            mLog.info("DoorBell event play " + eventJSON);
        }
        // The node is parsed unconditionally, and downloadDefaultImage, lockClik and
        // startCloudTrialDialog read its fields directly.
        node = JSON.parseObject(nodeJSON, NVLocalDeviceNode.class);
        serviceInfo = JSON.parseObject(serviceInfoJSON, NVServiceInfo.class);
        startDialog = new CloudServiceStartDialog();
        // Must run after mEventType and smartGuardDescription are set, because the tips and title
        // are derived from them.
        initModel();
    }

    @Override
    protected void setupComponent() {}

    public void onBackClick(View view) {
        finish();
    }

    private void initModel() {
        // Playback always starts as NEED_DOWNLOAD; displayMedia switches the status to DOWNLOADED
        // once the MP4 file is found.
        model.mEventStatus.set(EventStatus.NEED_DOWNLOAD);
        model.time.set(mDateTime);
        model.videoInfoTips.set(getVidoeTips(model.mEventType));
        model.typeTitles.set(getTypeTitle(model.mEventType));
    }

    /**
     * Does nothing for a null or blank URL. Otherwise it derives the bucket from the URL and the
     * key from the URL plus the node's serial number and owner name, then downloads with the owner
     * ID and shows the image center-cropped.
     */
    public void downloadDefaultImage(String defaultUrl, ImageView view) {
        if((defaultUrl != null && !defaultUrl.trim().isEmpty())){
            mLog.info("begin download motion event image");
            String bucketName = HistoryUtils.getBucketOfPic(defaultUrl);
            String key = HistoryUtils.getKeyOfPic(defaultUrl, node.serialNumber, node.ownerName);
            HistoryUtils.downloadImageAndShow(
                    amazonClientManager, bucketName, key, node.ownerID,
                    this, view, HistoryImageType.CENTER_CROP);
        }
    }

    /**
     * Returns without sharing when the presenter reports it is showing the "download first" tip.
     * Otherwise it sends the playable MP4 as a file URI of type video/mp4 through a chooser.
     */
    public void onShareClick() {
        if(presenter.needDownloadfileTipsShow()) {
            return;
        }
        Intent share = new Intent();
        share.setAction(Intent.ACTION_SEND);
        share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(model.getCanPlayMp4FilePath(this))));
        share.setType("video/mp4");
        startActivity(Intent.createChooser(share, getResources().getText(R.string.capture_main_share_chooser_str)));
    }

    public void onSaveClick() {
        presenter.save();
    }

    public void downloadAndPlay(View view) {
        presenter.downloadAndPlay();
    }

    /**
     * A null type or a full-video view always gives the full-video icon. Call types pick answered
     * or missed from the doorbell event first, then from the smart-guard description, and fall
     * back to the call icon. Example: DOOR_BELL_V2 with mDoorBellEvent.isAnswered false gives
     * history_missedcall.
     */
    @DrawableRes public int getImageIcon(NVDeviceEventTypeV2 eventType) {
        if(eventType == null) {
            return R.drawable.history_fullvideo;
        }
        if(model.mIsFullVideoView.get()) {
            return R.drawable.history_fullvideo;
        }
        switch (eventType) {
            case DOOR_BELL_V2:
            case START_DOOR_BELL_V3:
            case SMART_GUARD_CALL:
                if(model.mDoorBellEvent != null) {
                    return model.mDoorBellEvent.isAnswered ? R.drawable.history_call : R.drawable.history_missedcall;
                }else if(model.smartGuardDescription != null) {
                    return model.smartGuardDescription.answered ? R.drawable.history_call : R.drawable.history_missedcall;
                }
                return R.drawable.history_call;
            case SMART_GUARD_OPEN_DOOR:
                return R.drawable.history_visit;
            case SMART_GUARD_DELIVER:
                return R.drawable.history_delivery;
            case SMART_GUARD_LEAVE_MESSAGE:
                return R.drawable.history_message;
            default:
                return R.drawable.history_fullvideo;
        }
    }


    /**
     * Returns an empty title for a null type. Doorbell types are not listed, so they fall through
     * to the full-video title.
     */
    public String getTypeTitle(NVDeviceEventTypeV2 eventType) {
        if(eventType == null) {
            return "";
        }
        switch (eventType) {
            case SMART_GUARD_CALL:
                return getString(R.string.history_type_ring_call);
            case SMART_GUARD_OPEN_DOOR:
                return getString(R.string.history_type_scheduled);
            case SMART_GUARD_LEAVE_MESSAGE:
                return getString(R.string.history_type_message);
            case SMART_GUARD_DELIVER:
                return getString(R.string.history_type_package);
            default:
                return getString(R.string.full_video);
        }
    }

    /**
     * Fills and returns the intent it was given. The node is always serialized, but the
     * description and service info are added only when non-null, so the receiving screen sees null
     * for absent ones.
     */
    public static Intent makeIntent(Intent intent,
                                    Activity startActivity,
                                    String mp4Path,
                                    String eventTimestamp,
                                    String alarmID,
                                    long timestamp,
                                    NVLocalDeviceNode node,
                                    NVDeviceEventTypeV2 type,
                                    SmartGuardDescription desc,
                                    NVServiceInfo serviceInfo,
                                    boolean hasAccessRight) {
        intent.putExtra("mp4Path", mp4Path);
        intent.putExtra("eventDateTime", eventTimestamp);
        try {
            intent.putExtra("alarmId", Long.parseLong(alarmID));
        } catch (NumberFormatException e) {
            mLog.warn("alarm id is not numeric: " + alarmID);
        }
        intent.putExtra("timestamp", timestamp);
        intent.putExtra("deviceNode", JSON.toJSONString(node));
        if(desc != null) {
            intent.putExtra("smart_guard_descrption", JSON.toJSONString(desc));
        }
        intent.putExtra("eventType", type);
        if(serviceInfo != null) {
            intent.putExtra("serviceInfo", JSON.toJSONString(serviceInfo));
        }
        intent.putExtra("accessRight", hasAccessRight);
        return intent;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Stores the resolved playable path rather than the raw mp4Path, so a restored screen
        // keeps pointing at the same file, even a copy in the save directory.
        outState.putString("mp4Path", model.getCanPlayMp4FilePath(this));
        outState.putString("eventDateTime", mDateTime);
        outState.putLong("alarmId", alarmId);
        outState.putLong("timestamp", model.timestamp);
        outState.putString("deviceNode", nodeJSON);
        outState.putString("doorbellevent", eventJSON);
        outState.putString("smart_guard_descrption", smartGuardJSON);
        outState.putSerializable("eventType", model.mEventType);
        outState.putString("serviceInfo", serviceInfoJSON);
        outState.putBoolean("accessRight", model.mHasAccessRight.get());
        outState.putBoolean("full_video", model.mIsFullVideo.get());
        outState.putBoolean("full_video_view", model.mIsFullVideoView.get());
        super.onSaveInstanceState(outState);
    }

    /**
     * Side effect: a smart-guard visitor name replaces vistorName for the rest of the activity's
     * life. Call and message tips show the visitor name, while delivery and scheduled-visit tips
     * show mDateTime instead; every other type gets the full-video text.
     */
    public String getVidoeTips(NVDeviceEventTypeV2 eventType) {
        if(model.smartGuardDescription != null) {
            vistorName = model.smartGuardDescription.visitorName;
        }
        if(eventType == null) {
            return getString(R.string.full_video);
        }
        switch (eventType) {
            case SMART_GUARD_CALL:
                return getString(R.string.history_ring_call_from, vistorName);
            case SMART_GUARD_LEAVE_MESSAGE:
                return getString(R.string.has_left_a_message_for_you, vistorName);
            case SMART_GUARD_DELIVER:
                return getString(R.string.pakage_has_been_delived, mDateTime);
            case SMART_GUARD_OPEN_DOOR:
                return getString(R.string.this_scheduled_visit, mDateTime);
            default:
                return getString(R.string.full_video);
        }
    }

    /**
     * Gate chain: the user must be allowed to pay for cloud video on this node, and service info
     * must exist. The free-trial dialog is preferred when CloudServiceStartDialog.needShow says
     * so; otherwise the buy dialog opens.
     */
    public void lockClik(View view) {
        if(!HistoryUtils.canPayCloudVideo(this, user.userID, node)) {
            return;
        }
        if(serviceInfo == null) {
            return;
        }
        if(CloudServiceStartDialog.needShow(serviceInfo, node)) {
            startCloudTrialDialog(serviceInfo);
        } else {
            HistoryPresenter.showBuyCloudServiceDialog(this, node);
        }
    }

    /**
     * Only devices whose ability allows ring recording get the trial dialog, and needShow is
     * checked again here because this method is separate from the lockClik check.
     */
    private void startCloudTrialDialog(NVServiceInfo info) {
        if(!DeviceType.canRingRecord(node.ability)) {
            return;
        }

        if(CloudServiceStartDialog.needShow(info, node)) {
            startDialog.show(
                    node.webEndpoint,
                    this,
                    devManager,
                    node.deviceID,
                    new NVDialogFragment.PositiveButtonClickListener() {
                // Accepting the trial grants access in the model, lets the subclass refresh
                // through cloudTrialOpen(true), and records RESULT_CLOUD_VIDEO_OPEN_OK for the
                // caller.
                @Override
                public void onClick() {
                    model.mHasAccessRight.set(true);
                    cloudTrialOpen(true);
                    setResult(RESULT_CLOUD_VIDEO_OPEN_OK);
                }
            });
        }
    }

    public abstract void cloudTrialOpen(boolean success);

    public void onDeleteEvent() {
        presenter.deleteEvent();
    }

    /**
     * When the MP4 is missing, the status goes back to NEED_DOWNLOAD and fullscreen is disabled,
     * so the download button is the only action left. When it exists, the video is marked
     * DOWNLOADED, loaded from the playable path and started if not already playing.
     */
    public void displayMedia(UniversalMediaController mediaController, UniversalVideoView videoView, PlayBaseEventModel model) {
        if(model == null) {
            return;
        }
        if(!isMp4Exist()) {
            model.mEventStatus.set(EventStatus.NEED_DOWNLOAD);
            mediaController.setFullscreenEnabled(false);
            return;
        } else {
            mediaController.setFullscreenEnabled(true);
        }
        model.mEventStatus.set(EventStatus.DOWNLOADED);
        mediaController.setFullscreenEnabled(true);
        videoView.setVideoPath( model.getCanPlayMp4FilePath(this));
        if ( videoView != null && !videoView.isPlaying() ) {
            videoView.start();
            int duration = 0;
            int seek     = 0;

            if(model.mIsFullVideo.get()) {
                // a negative duration plays the whole video
                mediaController.setPlayDuration(-1);
                seek     = 0;
            } else if(model.smartGuardDescription != null) {
                duration = (int) Math.abs(model.smartGuardDescription.msgEndTime - model.smartGuardDescription.msgStartTime);
                seek = (int) (model.smartGuardDescription.msgStartTime - model.smartGuardDescription.alertTime);
                int videoDuration = videoView.getDuration();
                if(seek > videoDuration) {
                    seek = videoDuration/3;
                }
                mediaController.setPlayDuration(duration);
                mediaController.setSeekTo(seek);
            }
            mLog.info("playView seek to:{} , duradtion:{}", seek, duration);
            // Runs for every branch: a full video or an event without a description seeks to 0,
            // and in that last case the controller gets no play duration.
            videoView.seekTo(seek);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.destroy();
    }

    /**
     * Deletes whichever file the model currently resolves: the cache copy if it exists, else the
     * saved copy, else the cache path.
     */
    protected void deleteMp4File() {
        FileUtils.safeDelete(model.getCanPlayMp4FilePath(this));
    }

    protected boolean isMp4Exist() {
        return FileUtils.isFileExist(model.getCanPlayMp4FilePath(this));
    }
}
