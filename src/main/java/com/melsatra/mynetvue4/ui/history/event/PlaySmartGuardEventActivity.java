/*
 * Plays back one recorded smart-guard event in a video view, with a bottom bar of save and share
 * actions plus delete for the device's owner. onCreate lets the base class run first, then
 * initView inflates the layout, links the media controller and video view, and builds the
 * presenter from the inherited history manager, node and model. The VideoViewCallback resizes the
 * layout between full-screen and inline, and onBackPressed leaves full screen before it closes the
 * screen. The two static launchers build the same intent through makeIntent and differ only in the
 * two full-video flags and in whether a result is requested.
 */
package com.melsatra.mynetvue4.ui.history.event;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;

import com.melsatra.common.NVDeviceEventTypeV2;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.SmartGuardEventctivityBinding;
import com.melsatra.mynetvue4.base.NVApplication;
import com.melsatra.mynetvue4.ui.history.pojo.SmartGuardDescription;
import com.melsatra.mynetvue4.utils.ActivityUtils;
import com.melsatra.mynetvue4.view.player.BottomBar;
import com.melsatra.mynetvue4.view.player.BottomItem;
import com.melsatra.mynetvue4.view.universalvideoview.UniversalVideoView;
import com.renviza.android.common.localweb.pojo.device.NVLocalDeviceNode;
import com.renviza.android.common.webapi.pojo.device.NVServiceInfo;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PlaySmartGuardEventActivity extends PlayBaseEventActivity {
    private static final Logger LOG = LoggerFactory.getLogger(PlaySmartGuardEventActivity.class.getSimpleName());
    protected SmartGuardEventctivityBinding binding;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate because initView dereferences the inherited model, node and
        // user fields.
        initView();
    }

    private void initView() {
        // The cast only succeeds if this layout produces a SmartGuardEventctivityBinding; any
        // other layout throws ClassCastException here.
        binding = ActivityUtils.setContentViewWithBinding(this,
                R.layout.play_smart_guard_event_activity);
        binding.setModel(model);
        binding.videoStyleIcon.setImageResource(getImageIcon(model.mEventType));
        binding.mediaController.setCenterPlayButton(binding.centerPlayBtn);
        binding.playView.setMediaController(binding.mediaController);
        binding.playView.setVideoViewCallback(callback);
        // Only the node's owner gets a DELETE item, and a viewer of a shared device sees just SAVE
        // and SHARE.
        if (user.userID == node.ownerID) {
            binding.bottomBar.updateItems(BottomBar.ItemType.DELETE, BottomBar.ItemType.SAVE,
                    BottomBar.ItemType.SHARE);
        } else {
            binding.bottomBar.updateItems(BottomBar.ItemType.SAVE, BottomBar.ItemType.SHARE);
        }
        binding.bottomBar.setOnItemClickListener(new BottomBar.OnItemClickListener() {
            @Override
            public void onItemClick(BottomBar bottomBar, BottomItem item, BottomBar.ItemType itemType) {
                // Item types without a case, such as REPLAY, fall through and are ignored.
                switch (itemType) {
                    case SAVE:
                        onSaveClick();
                        break;
                    case DELETE:
                        onDeleteEvent();
                        break;
                    case SHARE:
                    onShareClick();
                        break;
                }
            }
        });
        // The preview image is fetched only when the model carries a doorbell event, and its pic
        // is loaded into defaultImage.
        if (binding.getModel().mDoorBellEvent != null) {
            downloadDefaultImage(binding.getModel().mDoorBellEvent.pic, binding.defaultImage);
        }
        // The presenter is created after the controller and play view are linked, so it receives
        // both ready for use.
        presenter = new PlayBaseEventPresenter(historyManager, this, node, model, binding.mediaController,
                binding.playView);
        binding.setPresenter(presenter);
        binding.setModel(model);
    }

    /**
     * This field is assigned when the activity is constructed, before onCreate, so it already
     * exists when initView hands it to the play view; binding is read only when a callback fires.
     */
    UniversalVideoView.VideoViewCallback callback = new UniversalVideoView.VideoViewCallback() {
        @Override
        public void onScaleChange(boolean isFullscreen) {
            // In full screen the video container fills the parent with weight 1 and the bottom
            // area, title bar and event-info row are hidden. Inline, the height returns to
            // cloud_video_view_high with weight 0 and the bottom area, title bar and event-info row
            // come back.
            if (isFullscreen) {
                // The cast assumes videoLayout's parent is a LinearLayout, so that its params are
                // LinearLayout.LayoutParams.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) binding.videoLayout
                        .getLayoutParams();
                layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
                layoutParams.height = LinearLayout.LayoutParams.MATCH_PARENT;
                layoutParams.weight = 1.0f;
                binding.videoLayout.setLayoutParams(layoutParams);
                binding.bottomLl.setVisibility(View.GONE);
                binding.titleBar.setVisibility(View.GONE);
                binding.mediaController.setAudioBtnVisibility(View.VISIBLE);
                binding.videoStyleInfoLl.setVisibility(View.GONE);
            } else {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) binding.videoLayout
                        .getLayoutParams();
                layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
                layoutParams.height = getResources().getDimensionPixelSize(
                        R.dimen.cloud_video_view_high);
                layoutParams.weight = 0.0f;
                binding.videoLayout.setLayoutParams(layoutParams);
                binding.bottomLl.setVisibility(View.VISIBLE);
                binding.titleBar.setVisibility(View.VISIBLE);
                binding.mediaController.setAudioBtnVisibility(View.VISIBLE);
                binding.videoStyleInfoLl.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onPause(MediaPlayer mediaPlayer) {
            LOG.info("onPause UniversalVideoView callback");
        }

        @Override
        public void onStart(MediaPlayer mediaPlayer) {
            LOG.info("onStart UniversalVideoView callback");
        }

        @Override
        public void onBufferingStart(MediaPlayer mediaPlayer) {
            LOG.info("onBufferingStart UniversalVideoView callback");
        }

        @Override
        public void onBufferingEnd(MediaPlayer mediaPlayer) {
            LOG.info(" onBufferingEnd UniversalVideoView callback");
        }
    };

    @Override
    public void cloudTrialOpen(boolean cloudTrailOpen) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // displayMedia runs on every resume, not only after creation, and always gets the current
        // controller, view and model.
        displayMedia(binding.mediaController, binding.playView, binding.getModel());
    }

    @Override
    public void onBackPressed() {
        // While in full screen, back only returns to the inline layout, so it takes a second press
        // to close the activity.
        if (binding != null && binding.mediaController.isFullScreen()) {
            binding.playView.setFullscreen(false);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        // The description JSON is stored only when present, under smart_guard_descrption, before
        // the superclass saves its own state.
        if (smartGuardJSON != null) {
            savedInstanceState.putString("smart_guard_descrption", smartGuardJSON);
        }
        super.onSaveInstanceState(savedInstanceState);
    }

    public void onRightClick(View view) {
        // Opens a new full-video instance of this activity for the current event. alarmId becomes
        // a string by concatenation with an empty string.
        startFullVideoActivity(this, model.getCanPlayMp4FilePath(this),
                mDateTime, "" + alarmId, model.timestamp, node, model.mEventType,
                model.smartGuardDescription, serviceInfo, model.mHasAccessRight.get());
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    public static void startFullVideoActivity(Activity activity, String path, String datetime, String
            alarmId, long timestamp, NVLocalDeviceNode node, NVDeviceEventTypeV2
            eventType, SmartGuardDescription smartGuardDescription, NVServiceInfo service, boolean
            isShared) {
        Intent start = makeIntent(new Intent(activity, PlaySmartGuardEventActivity.class), activity, path,
                datetime, alarmId, timestamp, node, eventType, smartGuardDescription, service,
                isShared);
        // Here both flags are true, while startActivityForResult takes full_video from its caller
        // and sets full_video_view to false.
        start.putExtra("full_video", true);
        start.putExtra("full_video_view", true);
        activity.startActivity(start);
    }

    public static void startActivityForResult(Activity activity, String path, String datetime, String
            alarmId, long timestamp, NVLocalDeviceNode node, NVDeviceEventTypeV2
            eventType, SmartGuardDescription smartGuardDescription, NVServiceInfo service, boolean
            isShared, boolean isRequestShareEvent) {
        Intent start = makeIntent(new Intent(activity, PlaySmartGuardEventActivity.class), activity, path,
                datetime, alarmId, timestamp, node, eventType, smartGuardDescription, service,
                isShared);
        start.putExtra("full_video", isRequestShareEvent);
        start.putExtra("full_video_view", false);
        // Request code 5 tells the caller's onActivityResult which launch has returned.
        activity.startActivityForResult(start, REQUEST_DELETE_OK);
    }

    @Override
    protected void setupComponent() {
        // Fills the injected fields through the user component that the application supplies.
        NVApplication.get(this).getUserComponent().inject(this);
    }

}
