/*
 * Screen that plays a single doorbell event. It binds the inherited model to the layout, wires the
 * video view and media controller, chooses the bottom-bar actions by ownership, and creates a
 * PlayBaseEventPresenter that does the delete, save and download work. Switching fullscreen
 * resizes the video area and hides the bars, and back leaves fullscreen before leaving the screen.
 * The static starters build their intents through makeIntent and add the full_video flags.
 */
package com.melsatra.mynetvue4.ui.history.event;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.melsatra.common.NVDeviceEventTypeV2;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.base.NVApplication;
import com.melsatra.mynetvue4.databinding.PlayDoorbellEventActivityBinding;
import com.melsatra.mynetvue4.ui.history.pojo.SmartGuardDescription;
import com.melsatra.mynetvue4.utils.ActivityUtils;
import com.melsatra.mynetvue4.view.player.BottomBar;
import com.melsatra.mynetvue4.view.player.BottomItem;
import com.melsatra.mynetvue4.view.universalvideoview.UniversalVideoView;
import com.renviza.android.common.localweb.pojo.device.NVLocalDeviceNode;
import com.renviza.android.common.localweb.pojo.device.NVLocalDoorbellEvent;
import com.renviza.android.common.webapi.pojo.device.NVServiceInfo;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PlayDoorbellEventActivity extends PlayBaseEventActivity {
    private static final Logger LOG = LoggerFactory.getLogger(PlayDoorbellEventActivity.class.getSimpleName());

    /**
     * Set in initView; null until then, which onBackPressed checks for.
     */
    protected PlayDoorbellEventActivityBinding binding;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView reads the inherited model, node and user fields, so they must be ready by the
        // time super.onCreate returns.
        initView();
    }

    private void initView(){
        binding = ActivityUtils.setContentViewWithBinding(
                this, R.layout.play_doorbell_event_activity);
        binding.setModel(model);
        binding.mediaController.setCenterPlayButton(binding.centerPlayBtn);
        binding.playView.setMediaController(binding.mediaController);
        binding.playView.setVideoViewCallback(callback);

        // Only the device owner gets DELETE; other users can only save and share.
        if (user.userID == node.ownerID) {
            binding.bottomBar.updateItems(BottomBar.ItemType.DELETE, BottomBar.ItemType.SAVE, BottomBar.ItemType.SHARE);
        } else{
            binding.bottomBar.updateItems(BottomBar.ItemType.SAVE, BottomBar.ItemType.SHARE);
        }

        binding.bottomBar.setOnItemClickListener(new BottomBar.OnItemClickListener() {
            @Override
            public void onItemClick(BottomBar bottomBar, BottomItem bottomItem, BottomBar.ItemType itemType) {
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

        // display doorbell event picture
        if (binding.getModel().mDoorBellEvent != null) {
            // Loads the event's still picture into the default image, if a doorbell event is
            // present.
            downloadDefaultImage(binding.getModel().mDoorBellEvent.pic, binding.defaultImage);
        }
        // The presenter needs the bound media controller and play view, so it can only be built
        // after the layout is inflated; it is then handed to the binding.
        presenter = new PlayBaseEventPresenter(historyManager, this, node, model, binding.mediaController,
                binding.playView);
        binding.setPresenter(presenter);
        binding.setModel(model);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Shows the media on every resume, including the first one after onCreate and each return
        // from another screen.
        displayMedia(binding.mediaController, binding.playView, model);
    }

    @Override
    public void onBackPressed() {
        // The null check covers a back press before initView has run; in fullscreen, back only
        // leaves fullscreen.
        if (binding != null && binding.mediaController.isFullScreen()) {
            binding.playView.setFullscreen(false);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * In fullscreen the video area fills the screen with weight 1 and the bottom and title bars
     * are hidden; otherwise it takes the fixed height from cloud_video_view_high with weight 0 and
     * both bars come back. The audio button is visible in both modes.
     */
    UniversalVideoView.VideoViewCallback callback = new UniversalVideoView.VideoViewCallback() {
        @Override
        public void onScaleChange(boolean isFullscreen) {
            if (isFullscreen) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) binding.videoLayout.getLayoutParams();
                layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
                layoutParams.height = LinearLayout.LayoutParams.MATCH_PARENT;
                layoutParams.weight = 1.0f;
                binding.videoLayout.setLayoutParams(layoutParams);
                binding.bottomLl.setVisibility(View.GONE);
                binding.titleBar.setVisibility(View.GONE);
                binding.mediaController.setAudioBtnVisibility(View.VISIBLE);
            } else {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) binding.videoLayout.getLayoutParams();
                layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
                layoutParams.height = getResources().getDimensionPixelSize(R.dimen.cloud_video_view_high);;
                layoutParams.weight = 0;
                binding.videoLayout.setLayoutParams(layoutParams);
                binding.bottomLl.setVisibility(View.VISIBLE);
                binding.titleBar.setVisibility(View.VISIBLE);
                binding.mediaController.setAudioBtnVisibility(View.VISIBLE);
            }
        }

        // The playback and buffering events are only logged.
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

    /**
     * Opens this activity again in full-video mode with the playable MP4 path, the event's
     * smart-guard description and the current access right.
     */
    public void onRightClick(View view) {
        startFullVideoActivity(this,model.getCanPlayMp4FilePath(this), mDateTime, alarmId+"",model.timestamp, node, model.mEventType,
                model.smartGuardDescription, serviceInfo, model.mHasAccessRight.get());
    }

    /**
     * Passes no doorbell-event extra and uses startActivity, so the caller gets no result back,
     * unlike startActivityForResult below.
     */
    public static void startFullVideoActivity(Activity activity, String url, String dateTime, String alaramId, long timestamp, NVLocalDeviceNode node,
                                              NVDeviceEventTypeV2 eventType, SmartGuardDescription smartGuardDescription, NVServiceInfo serviceInfo
                                            , boolean hasCloudAuth) {
        Intent intent = makeIntent(new Intent(activity, PlayDoorbellEventActivity.class), activity, url, dateTime, alaramId
                , timestamp, node, eventType, smartGuardDescription, serviceInfo, hasCloudAuth);
        intent.putExtra("full_video", true);
        intent.putExtra("full_video_view", true);
        activity.startActivity(intent);
    }

    @Override
    protected void setupComponent() {
        NVApplication.get(this).getUserComponent().inject(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Uses the same "doorbellevent" key that startActivityForResult writes, so a recreated
        // activity finds the event JSON in the same place.
        outState.putString("doorbellevent", this.eventJSON);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void cloudTrialOpen(boolean hasAuth) {
        // Only updates the model's access flag, which the binding observes.
        model.mHasAccessRight.set(hasAuth);
    }

    /**
     * Serializes the doorbell event as JSON into the intent and starts with request code 5; the
     * presenter's deleteEvent finishes with RESULT_OK, which the caller receives for that code.
     * The smart-guard description is passed as null.
     */
    public static void startActivityForResult(
            Activity activity,String url, String dateTime, String alarmId, long timestamp,
            NVLocalDeviceNode node, NVDeviceEventTypeV2 eventType, NVLocalDoorbellEvent doorbellEvent, NVServiceInfo servInfo, boolean mHasCloudAuth) {
        Intent intent = new Intent(activity,PlayDoorbellEventActivity.class);
        intent.putExtra("doorbellevent", JSON.toJSONString(doorbellEvent));
        Intent intents = makeIntent(intent, activity, url, dateTime, alarmId,
                timestamp, node, eventType, null, servInfo, mHasCloudAuth);
        intents.putExtra("full_video", true);
        intents.putExtra("full_video_view", true);
        activity.startActivityForResult(intents,REQUEST_DELETE_OK);
    }
}
