/*
 * Builds a horizontal bar of five image buttons (talk, audio, fullscreen, snapshot, record)
 * inflated from media_player_controller. setMediaControllerCallback routes each click to the
 * matching MediaControllerCallback method after logging a click event. switchMode sets the
 * buttons' visibility for a display mode: the support callback decides audio and talk first, then
 * the mode can hide more. The set*State methods only swap button images, and setRecordingState
 * also starts the recording animation.
 */
package com.melsatra.mynetvue4.view.player;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.google.common.base.Throwables;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.utils.FirebaseLogUtils;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MediaControllerView extends LinearLayout {

    private static final Logger LOG = LoggerFactory.getLogger(MediaControllerView.class.getSimpleName());
    /**
     * Starts as LIVE, so a first call of switchMode(LIVE) returns false and leaves every button as
     * the layout inflated it.
     */
    private DisplayMode displayMode = DisplayMode.LIVE;

    /**
     * 为了能处理不同设备的layout中的参数不同，增加callback来标明控制
     */
    public interface displayViewSuppportCallback {
        boolean isSupportSpeak();
        boolean isSupportMic();
    }

    private displayViewSuppportCallback suppportCallback;

    public void setDisplaySupportCallback(displayViewSuppportCallback suppportCallback
    ) {
        this.suppportCallback = suppportCallback;
    }

    /**
     * Each mode carries a CHILD_COUNT, but REPLAY and RING_AUDIO_VIDEO share the value 4, so the
     * count alone does not tell modes apart.
     */
    enum DisplayMode {
        AUDIO_ONLY(2), RING_VIDEO_ONLY(3), RING_AUDIO_VIDEO(4), REPLAY(4), LIVE(5), DEFAULT(6);

        public final int CHILD_COUNT;
        private DisplayMode(int num){
            this.CHILD_COUNT = num;
        }
    }

    public MediaControllerView(Context context) {
        this(context, null);
    }

    public MediaControllerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MediaControllerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Every constructor path reaches init, so the button fields are set before any setter can
        // run.
        init(context, attrs, defStyleAttr, 0);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public MediaControllerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs, defStyleAttr, defStyleRes);
    }

    private ImageButton btnTalk;
    private ImageButton btnAudio;
    private ImageButton btnFullScreen;
    private ImageButton btnSnapshot;
    private ImageButton btnRecord;
    private boolean recrodingTickToggle = false;

    /**
     * Inflates the layout with this view as its parent and caches the five buttons. The setters
     * and listener wiring use these fields directly, so the layout must contain all five ids.
     */
    void init(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        setOrientation(HORIZONTAL);
        inflate(context, R.layout.media_player_controller, this);

        btnTalk = (ImageButton)this.findViewById(R.id.btn_talk);
        btnAudio = (ImageButton)this.findViewById(R.id.btn_audio);
        btnFullScreen = (ImageButton)this.findViewById(R.id.btn_fullscreen);
        btnSnapshot = (ImageButton)this.findViewById(R.id.btn_snapshot);
        btnRecord = (ImageButton)this.findViewById(R.id.btn_record);
    }

    public void setMediaControllerCallback(final MediaControllerCallback presenter){
        // A null presenter returns early and leaves any listeners set earlier in place rather than
        // clearing them.
        if(presenter == null){
            return;
        }
        btnTalk.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each listener logs the click before forwarding it, so the event is recorded even
                // if the presenter call then throws.
                FirebaseLogUtils.logEventClick(getContext(), "player", "talk_click", "talk_click", "player");
                presenter.requestTalkToggle(v);
            }
        });
        btnAudio.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                FirebaseLogUtils.logEventClick(getContext(), "player", "volume_click", "volume_click", "player");
                presenter.requestAudioToggle(v);
            }
        });
        btnFullScreen.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                FirebaseLogUtils.logEventClick(getContext(), "player", "fullscreen_click", "fullscreen_click", "player");
                presenter.requestFullScreenToggle(v);
            }
        });
        btnSnapshot.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                FirebaseLogUtils.logEventClick(getContext(), "player", "screenshot_click", "screenshot_click", "player");
                presenter.requestSnapshot(v);
            }
        });
        btnRecord.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                FirebaseLogUtils.logEventClick(getContext(), "player", "record_click", "record_click", "player");
                presenter.requestMediaRecordingToggle(v);
            }
        });
    }

    /**
     * Returns false without touching the buttons when the mode is null or unchanged. Otherwise it
     * stores the mode, recomputes all five visibilities and returns true. For example, REPLAY with
     * a callback reporting speak true and mic false shows fullscreen, audio, snapshot and record,
     * and hides talk.
     */
    public boolean switchMode(DisplayMode displayMode){
        if (displayMode == null || displayMode == this.displayMode) {
            return false;
        }
        this.displayMode = displayMode;
        boolean showFullscreen = true;
        boolean showAudio = true;
        boolean showTalk = true;
        boolean showSnapshot = true;
        boolean showRecord = true;
        // Without a support callback, audio and talk start out visible.
        if (suppportCallback != null) {
            showAudio = suppportCallback.isSupportSpeak();
            showTalk = suppportCallback.isSupportMic();
        }
        // Cases only turn buttons off on top of the support values and never turn one back on.
        // LIVE and DEFAULT have no case, so they show all five buttons except any the callback
        // hid.
        switch (this.displayMode) {
            case AUDIO_ONLY :
                showFullscreen = showSnapshot = showRecord = false;
                break;
            case RING_AUDIO_VIDEO :
                showFullscreen = false;
                showAudio = false;
                break;
            case REPLAY:
                showTalk = false;
                break;
            case RING_VIDEO_ONLY :
                showFullscreen = false;
                showTalk = showAudio = false;
                break;
        }

        // Looks the buttons up again by id instead of using the cached fields. Any exception stops
        // the remaining updates, yet the new mode stays stored and the method still returns true.
        try {
            findViewById(R.id.btn_fullscreen).setVisibility(showFullscreen ? VISIBLE : GONE);
            findViewById(R.id.btn_audio).setVisibility(showAudio ? VISIBLE : GONE);
            findViewById(R.id.btn_talk).setVisibility(showTalk ? VISIBLE : GONE);
            findViewById(R.id.btn_snapshot).setVisibility(showSnapshot ? VISIBLE : GONE);
            findViewById(R.id.btn_record).setVisibility(showRecord ? VISIBLE : GONE);
        } catch (Exception e) {

        }
        return true;
    }

    public void setVoiceState(boolean state){
        // Only the image changes; the button's listener and visibility stay as they were.
        btnTalk.setImageResource(state ? R.drawable.voice_on_selector : R.drawable.voice_off_selector);
    }

    public void setSoundState(boolean state){
        btnAudio.setImageResource(state ? R.drawable.sound_on_selector : R.drawable.sound_off_selector);
    }

    public void setFullScreen(boolean isFullscreen) {
        btnFullScreen.setImageResource(isFullscreen ? R.drawable.reduce_white_selector : R.drawable.amplify_white_selector);
    }

    /**
     * 设定 录制 状态
     * @param isRecording true, 正在录制视频 ,  false , 停止录制
     */
    public void setRecordingState(boolean isRecording) {
        // The ticking drawable must be an AnimationDrawable for the animation to start. If the
        // cast fails, the error is logged and the image stays static.
        btnRecord.setImageResource(isRecording ? R.drawable.videorecord_ticking : R.drawable.videorecord_off_selector);
        if (isRecording) {
            try {
                ((AnimationDrawable) btnRecord.getDrawable()).start();
            } catch (Exception e) {
                LOG.error(Throwables.getStackTraceAsString(e));
            }
        }
    }
}
