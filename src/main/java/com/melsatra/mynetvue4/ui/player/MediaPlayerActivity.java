/*
 * Plays a device's live or replayed video and, when launched for a doorbell ring, runs the
 * incoming-call screen with ringtone, vibration, answer, hang-up and leave-a-message flows. A
 * caller uses start or replay, which create a media component under a long key, and the activity
 * reads that key from its extras to inject its device node, player parameters and device
 * controller. onCreate builds the views and resolves any missing parameters from extras. doPlay
 * then binds a MediaPlayerViewModel and presenter to the player view and starts playback. The
 * presenter reports back through listener fields declared here, which rebuild the bars, update the
 * light icon, track call answer or failure and drive hang-up; flags such as isCallAnswered,
 * isHangUp and isCallConnectionLost are shared between these callbacks and the one-shot timers.
 */
package com.melsatra.mynetvue4.ui.player;

import static com.melsatra.mynetvue4.view.player.BottomBar.ItemType.CALL_ANSWER;
import static com.melsatra.mynetvue4.view.player.BottomBar.ItemType.CALL_HANGUP;
import static com.melsatra.mynetvue4.view.player.BottomBar.ItemType.CALL_VOICE;
import static com.melsatra.mynetvue4.view.player.BottomBar.ItemType.HISTORY;
import static com.melsatra.mynetvue4.view.player.BottomBar.ItemType.LIGHT;
import static com.melsatra.mynetvue4.view.player.BottomBar.ItemType.LOCK;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.common.base.Throwables;
import com.melsatra.client.api.DeviceManager;
import com.melsatra.client.api.HistoryManager;
import com.melsatra.client.common.ability.DeviceType;
import com.melsatra.client.player.OnMediaRecorderCallback;
import com.melsatra.clientj.camera.control.NVCameraControllerInterf.NVConnectionMediaType;
import com.melsatra.clientj.webapi.NVKeyManager;
import com.melsatra.common.ParamDoorBellV3;
import com.melsatra.mynetvue4.MediaPlayerViewBinding;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.base.BaseActivity;
import com.melsatra.mynetvue4.base.MediaComponentManager;
import com.melsatra.mynetvue4.base.NVApplication;
import com.melsatra.mynetvue4.common.property.NVPropertyKey;
import com.melsatra.mynetvue4.common.property.NVPropertyManager;
import com.melsatra.mynetvue4.component.MediaComponent;
import com.melsatra.mynetvue4.module.MediaModule;
import com.melsatra.mynetvue4.router.ExtrasParser;
import com.melsatra.mynetvue4.router.InstanceStateSaver;
import com.melsatra.mynetvue4.router.IntentBuilder;
import com.melsatra.mynetvue4.ui.devsettings.main.DeviceSettingsMainActivity;
import com.melsatra.mynetvue4.ui.history.HistoryActivity;
import com.melsatra.mynetvue4.ui.menu.motion.MotionDaySelectActivity;
import com.melsatra.mynetvue4.ui.share.SharedUsersActivity;
import com.melsatra.mynetvue4.utils.ActivityUtils;
import com.melsatra.mynetvue4.utils.DialogUtils;
import com.melsatra.mynetvue4.utils.NVUtils;
import com.melsatra.mynetvue4.utils.NotificationUtils;
import com.melsatra.mynetvue4.utils.PreferencesUtils;
import com.melsatra.mynetvue4.utils.RingCallNotice;
import com.melsatra.mynetvue4.utils.RxJavaUtils;
import com.melsatra.mynetvue4.view.NVTitleBar;
import com.melsatra.mynetvue4.view.dialog.NVDialogFragment;
import com.melsatra.mynetvue4.view.dialog.NVDialogFragment.PositiveButtonClickListener;
import com.melsatra.mynetvue4.view.player.BottomBar;
import com.melsatra.mynetvue4.view.player.BottomItem;
import com.melsatra.mynetvue4.view.player.DeviceControllerRxJava;
import com.melsatra.mynetvue4.view.player.DoorBellMediaStateListener;
import com.melsatra.mynetvue4.view.player.MediaPlayerView;
import com.melsatra.mynetvue4.view.player.MediaPlayerViewModel;
import com.melsatra.mynetvue4.view.player.MediaPlayerViewPresenter;
import com.melsatra.mynetvue4.view.player.OnDeviceNodeUpdateListener;
import com.melsatra.mynetvue4.view.player.OnPlayStatesUpdateListener;
import com.renviza.android.client.net.packet.tran.HANGUP_WITH_MSG_FAILURE_REASON;
import com.renviza.android.client.net.pojo.plugin.params.NVCameraPluginParamLight;
import com.renviza.android.common.localweb.pojo.device.NVLocalDeviceNode;
import com.renviza.android.common.webapi.pojo.sharing.NVDeviceSharing;

import java.util.List;
import java.util.concurrent.Callable;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Holds no state outside its fields; everything it plays comes from the media component found
 * under instanceKey, and onDestroy clears that component again.
 */
public class MediaPlayerActivity extends BaseActivity {
    private static final Logger LOG = LoggerFactory.getLogger(MediaPlayerActivity.class.getSimpleName());

    /**
     * Zero means live playback: intentToReplay treats only values above zero as a replay request.
     */
    protected static final long INVALID_REPLAY_TIME = 0L;
    /**
     * If a ring call is still unanswered 35000 ms after doPlay starts the timer, the activity
     * finishes and flags a missed-call notification.
     */
    private static final long MISS_CALL_TIMEOUT = 35 * 1000;
    /**
     * Time the device has to report the result of a hang-up with message before the call is hung
     * up plainly.
     */
    private static final long LEAVE_A_MESSAGE_TIMEOUT = 5 * 1000;

    /**
     * The injected fields are filled by MediaComponent.inject in setupComponent; checkPlayParams
     * falls back to the intent or saved state when injection left deviceNode or mediaPlayerParam
     * null.
     */
    @Inject
    ParamDoorBellV3 doorBellV3;
    @Inject
    NVLocalDeviceNode deviceNode;
    @Inject
    MediaPlayerParam mediaPlayerParam;
    /**
     * Key of the media component created in start; it is used to inject, to look the component up
     * in onPause, to clear it in onDestroy and to pass it on to device settings.
     */
    @Inject
    Long instanceKey;
    /**
     * True when the launch carried a doorbell parameter with a non-null list; it switches the
     * screen between ordinary viewing and the incoming-call flow.
     */
    @Inject
    Boolean isACall;
    @Inject
    NVKeyManager keyManager;
    @Inject
    DeviceControllerRxJava devCtrlerRx;
    @Inject
    HistoryManager historyManager;
    @Inject
    DeviceManager deviceManager;

    private MediaPlayerView mediaPlayer;
    private RelativeLayout mediaPlayerContainer;
    private NVTitleBar titleBar;
    private View bottomBarContainer;
    private BottomBar bottomBar;
    private ImageView batteryImage;
    private View batteryViewContainer;
    private TextView powerPercent, vistorInfoTV, vistorNameTV;
    /**
     * The message-choice panel shown on hang-up; it is dismissed before a new one is created, on
     * back and on destroy.
     */
    private HangUpFeedback hangUpFeedback;
    private Subscription subscriptionGetSharedList;

    /**
     * Ringtone player; startRingCalling releases any earlier one before creating a new one.
     */
    private MediaPlayer androidMediaPlayer;
    private Vibrator vibrator;

    /**
     * Set only by doorBellMediaStateListener when an audio or audio-video answer is confirmed; it
     * selects the answered-call bottom bar, stops the ringtone from restarting on resume, makes
     * the miss-call timer do nothing and makes hang-up skip the message panel.
     */
    private boolean isCallAnswered = false;
    private boolean isCallConnectionLost = false; // set when the call connection is lost
    /**
     * Set when this side hangs up or the miss-call timer fires, so a connection failure reported
     * afterwards does not show the connection-lost dialog.
     */
    private boolean isHangUp;
    private Subscription missCallTimer;
    /**
     * True while a hang-up-with-message is awaiting its result; the result clears it, which turns
     * the pending timer into a no-op.
     */
    private boolean leaveAMessageTimeout = false;
    private Subscription leaveAMessageTimer;
    /**
     * How the call was accepted before this screen opened, read from extras; answerCallOnKeyguard
     * applies it at most once.
     */
    private BottomBar.ItemType answerType = null;
    private boolean hasAutoAnswered = false;
    /**
     * -1 means there is no notification to cancel.
     */
    private int notifyId = -1;
    private long replayTime = INVALID_REPLAY_TIME;

    private NVDialogFragment progressDialog;

    @Override
    protected void preSetupComponent(@Nullable Bundle savedInstanceState) {
        try {
            ExtrasParser p = new ExtrasParser(savedInstanceState, getIntent());
            this.instanceKey = p.deviceControllerKey();
            this.isACall = p.isACall();
            this.notifyId = p.notifyId();
            this.answerType = p.answerType();
            this.replayTime = p.getReplayTime();
        } catch (Exception e) {
            e.printStackTrace();
            LOG.error("preSetupComponent failed: {}", Throwables.getStackTraceAsString(e));
        }
    }

    @Override
    protected void setupComponent() {
        // A missing component leaves every injected field null, and checkPlayParams then tries to
        // fill them from extras.
        MediaComponent component = NVApplication.get(this).getMediaComponent(instanceKey);
        if (null == component) {
            LOG.error("inject failed: instanceKey={}", instanceKey);
        } else {
            LOG.info("setupComponent: instanceKey={}", instanceKey);
            component.inject(this);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Ring calls are held in portrait, so onConfigurationChanged only re-lays out views for
        // them and does not tell the presenter.
        if(this.isACall) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // These flags let an incoming call turn the screen on and appear over the lock screen, and
        // keep the screen on while playing.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
        );
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        ActivityUtils.setContentViewWithoutBinding(this, R.layout.activity_media_player);
        initUI();

        // Parameters must be resolved before doPlay, which builds the view model from deviceNode
        // and mediaPlayerParam.
        checkPlayParams(savedInstanceState);
        doPlay();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Stores what a recreated activity needs so ExtrasParser can read it from the bundle
        // instead of the intent.
        super.onSaveInstanceState(new InstanceStateSaver(outState)
                .deviceNode(deviceNode)
                .doorBellParam(doorBellV3)
                .playParam(mediaPlayerParam)
                .deviceControllerKey(instanceKey)
                .isACall(isACall)
                .notifyId(notifyId)
                .saved());
    }

    private void setTitleBarVisibility(){
        if (titleBar != null) {
            // The title bar is hidden in landscape and shown otherwise.
            titleBar.setVisibility(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Read before anything changes so the presenter can compare the requested orientation with
        // the new configuration.
        int orientation = getRequestedOrientation();
        // A null configuration is treated as portrait here and in the calls below.
        boolean isLandscape = ( newConfig != null ? newConfig.orientation : Configuration.ORIENTATION_PORTRAIT ) == Configuration.ORIENTATION_LANDSCAPE;
        if (titleBar != null) {
            titleBar.setVisibility(isLandscape ? View.GONE : View.VISIBLE);
        }
        if (bottomBarContainer != null) {
            // During a call the bottom bar stays visible even in landscape, keeping the answer and
            // hang-up items on screen.
            bottomBarContainer.setVisibility((isLandscape&&!isACall) ? View.GONE : View.VISIBLE);
        }
        if (mediaPlayer != null) {
            MediaPlayerViewPresenter presenter = mediaPlayer.getPresenter();
            mediaPlayer.reloadLayout(newConfig != null ? newConfig.orientation : Configuration.ORIENTATION_PORTRAIT);
            // Only non-call playback lets the presenter react to the orientation change.
            if (presenter != null && !isACall) {
                LOG.info("update orientation");
                presenter.updateOrientation(this, newConfig != null ? newConfig.orientation : Configuration.ORIENTATION_PORTRAIT, orientation);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mediaPlayer != null) {
            mediaPlayer.resume();
        }

        // An unanswered call restarts its ringtone each time the screen returns; startRingCalling
        // releases any earlier player first. Ordinary viewing refreshes the shared-user count
        // instead.
        if (isACall) {
            if (!isCallAnswered) {
                startRingCalling();
            }
        } else {
            requestShareList();
        }

        refreshTitleDeviceName();
    }

    @Override
    protected void onPause() {
        super.onPause();

        MediaComponent component = null;
        MediaModule module = null;
        // The component and module are looked up only to log whether they still exist; nothing
        // here changes them.
        if (-1 != instanceKey) {
            component = NVApplication.get(this).getMediaComponent(instanceKey);
            module = NVApplication.get(this).getMediaModule(instanceKey);
        }
        boolean componentIsNull = component == null;
        boolean moduleIsNull = module == null;
        boolean deviceNodeIsNull = !moduleIsNull && module.getDeviceNode() == null;
        LOG.info("instanceKey={}, (true : null) module={}, node={}, component={}", instanceKey, moduleIsNull, deviceNodeIsNull, componentIsNull);

        if (mediaPlayer != null) {
            mediaPlayer.pause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses any hang-up panel, clears the ring-playing mark, releases the player and the
        // ring, then drops the component for instanceKey and cancels the share request and both
        // timers so none of their callbacks reach this finished activity.
        HangUpFeedback.dismiss(hangUpFeedback);
        PreferencesUtils.setRingCallNotPlaying(this);
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        if (isACall) {
            LOG.warn("stop ring call on destroy!");
            stopRingCalling();
        }
        NVApplication.get(this).clearMediaComponent(instanceKey);
        RxJavaUtils.unsubscribe(subscriptionGetSharedList);
        RxJavaUtils.unsubscribe(missCallTimer);
        RxJavaUtils.unsubscribe(leaveAMessageTimer);
    }

    @SuppressWarnings("PointlessBooleanExpression")
    @Override
    public void onBackPressed() {
        MediaPlayerViewModel viewModel = null;
        MediaPlayerViewPresenter viewPresenter = null;
        if (null != this.mediaPlayer) {
            viewPresenter = this.mediaPlayer.getPresenter();
            viewModel = this.mediaPlayer.getModel();
        }
        // An open hang-up panel consumes the back press.
        if (HangUpFeedback.dismiss(hangUpFeedback)) {
            return;
        }
        // Back first leaves full screen; only when not in full screen does it close the screen,
        // and during a call it never does.
        if (viewModel != null && viewPresenter != null
                && (true == viewModel.isFullScreen.get())) {
            this.mediaPlayer.getPresenter().setFullScreen(false, true);
        } else {
            // a ring call cannot be left with the back key
            if (!isACall) {
                super.onBackPressed();
            }
        }
    }

    private void initUI() {
        // Looks up every view once; later methods null-check most of them because the layout may
        // not contain all of them.
        this.titleBar = (NVTitleBar) findViewById(R.id.title_bar);
        this.mediaPlayer = (MediaPlayerView) findViewById(R.id.media_player);
        this.mediaPlayerContainer = (RelativeLayout) findViewById(R.id.media_player_container);
        this.bottomBarContainer = findViewById(R.id.bottom_bar_container);
        this.bottomBar = (BottomBar) findViewById(R.id.bottom_bar);
        this.batteryImage = (ImageView) findViewById(R.id.batteryImage);
        this.vistorInfoTV = (TextView) findViewById(R.id.ring_call_from_info);
        this.batteryViewContainer = findViewById(R.id.battery_view_container);
        this.powerPercent = (TextView) findViewById(R.id.powerPercent);
        this.vistorNameTV = (TextView) findViewById(R.id.ring_call_from_tv);
        setTitleBarVisibility();
    }

    private void refreshTitleDeviceName() {
        // Uses the device name held in mediaPlayerParam, so that parameter must be non-null when
        // this runs.
        this.titleBar.setTitleText(mediaPlayerParam.deviceName);
    }

    /**
     * Falls back to extras when injection did not supply the device node, then creates a fresh
     * MediaPlayerParam if none exists, and finally clears any pending ring-call notice for the
     * device.
     */
    private void checkPlayParams(@Nullable Bundle savedInstanceState) {
        /* retrieve cached play parameters */
        if (null == this.deviceNode) {
            try {
                ExtrasParser p = new ExtrasParser(savedInstanceState, getIntent());
                this.deviceNode = p.deviceNode();

                this.doorBellV3 = p.doorBellParam();
                this.mediaPlayerParam = p.playParam();
                this.replayTime = p.getReplayTime();
            } catch (Exception e) {
                e.printStackTrace();
                LOG.error("onCreate get params failed: {}", Throwables.getStackTraceAsString(e));
            }
            LOG.warn("get play params from intent!!!");
        }

        /* new play parameters */
        if (null == this.mediaPlayerParam) {
            try {
                // Built from whatever deviceNode and doorBellV3 are present; a null context or
                // node surfaces as a NullPointerException, which is logged and leaves
                // mediaPlayerParam null.
                this.mediaPlayerParam = new MediaPlayerParam(this, keyManager, this.deviceNode, this.doorBellV3, instanceKey);
                this.mediaPlayerParam.oneReplay = intentToReplay();
                LOG.warn("new play params!!!");
            } catch (NullPointerException e) {
                LOG.error("failed to create MediaPlayerParam，context or deviceNode is null");
            }
        }

        /* clear ring call notification */
        long deviceId = (null != this.deviceNode ? this.deviceNode.deviceID : -1);
        // deviceId is -1 when no node is known, and then the stored ring-call notice is left
        // alone. Otherwise the stored notice's id replaces the one from the extras, so
        // clearRingCallNotification cancels the notification that was actually posted.
        if (-1 != deviceId) {
            RingCallNotice lastRingCall = PreferencesUtils.getLastRingCall(this, deviceId);
            if (null != lastRingCall) {
                this.notifyId = lastRingCall.notifyID;
            }
            PreferencesUtils.clearRingCallRecently(this, deviceId);
        }

        // Marks the device as the one currently ringing on screen for a call, or -1 for plain
        // viewing; onDestroy resets this mark.
        PreferencesUtils.setRingCallPlaying(this, isACall ? deviceId : -1);
        clearRingCallNotification();
    }

    private boolean intentToReplay() {
        // For example, replayTime 0 (INVALID_REPLAY_TIME) gives live view, while any positive time
        // requests a replay.
        return this.replayTime > 0;
    }

    /**
     * Creates the view model and presenter, binds both to the player view, gives the presenter the
     * device controller and starts playback at replayTime. It then builds the bars and, for calls,
     * starts the miss-call timer.
     */
    private void doPlay() {
        boolean oneReplay = intentToReplay();
        if (null != mediaPlayer) {
            MediaPlayerViewBinding binding = mediaPlayer.getBinding();
            MediaPlayerViewModel viewModel = new MediaPlayerViewModel(deviceNode, mediaPlayerParam);
            MediaPlayerViewPresenter viewPresenter = new MediaPlayerViewPresenter(this, viewModel, binding, mediaPlayer, deviceManager, historyManager);
            binding.setModel(viewModel);
            binding.setPresenter(viewPresenter);

            LOG.info("MediaPlayer replay time: {}", replayTime);
            try {
                viewPresenter.setDeviceController(devCtrlerRx);
                if (oneReplay) {
                    // For a replay the seek bar is set to the requested time before playback
                    // starts.
                    mediaPlayer.setTimeSeekBar(replayTime);
                }
                viewPresenter.doPlay(devCtrlerRx, doorBellV3, replayTime);
            } catch (Exception e) {
                LOG.error("err: {}", Throwables.getStackTraceAsString(e));
                e.printStackTrace();
            }
        }

        // Builds the title and bottom bars, the battery view and the visitor info from the current
        // node, then hides light and lock for a replay.
        updatePlayParams(deviceNode);
        updateReplayOrLiveBottomBarView(oneReplay);

        // start miss call timer
        if (isACall) {
            LOG.info("start call timeout timer");
            // The timer fires once. A lost connection or an answered call makes it do nothing;
            // otherwise the unanswered call is treated as missed.
            missCallTimer = NVUtils.runTimerOnce(MISS_CALL_TIMEOUT, null, new Action1<Object>() {
                @Override
                public void call(Object o) {
                    // media player timeout
                    if (isCallConnectionLost) {
                        LOG.warn("call hangup or connection lost, ignore");
                        return;
                    }
                    if (!isCallAnswered) {
                        LOG.warn("finish call activity when timeout");

                        // isHangUp is set first so a connection failure reported while finishing
                        // does not show the connection-lost dialog.
                        isHangUp = true;
                        PreferencesUtils.setNeedShowMissCallNotification(MediaPlayerActivity.this, true, deviceNode);
                        finish();
                    } else {
                        LOG.warn("call has been answered, ignore");
                    }
                }
            });
        }
    }

    /**
     * Called once from doPlay and again whenever the presenter reports a new device node; each
     * call re-registers the presenter listeners and rebuilds the bars for that node.
     */
    private void updatePlayParams(final NVLocalDeviceNode deviceNode) {
        updateDeviceNode(deviceNode);
        initDoorBellPlaying();
        initBatteryBellPlaying();
        updateBars();
        VistorInfoUtils.setVistorInfoMessage(this.doorBellV3, this, vistorNameTV, vistorInfoTV);
    }

    private void updateReplayOrLiveBottomBarView(boolean oneReplay) {
        // Light and lock are shown for live view and hidden for a replay; the presenter calls this
        // again when it switches between the two.
        bottomBar.lightViewVisibility(!oneReplay);
        bottomBar.lockViewVisibility(!oneReplay);
    }

    private void updateLightStatus(final boolean isOpen){
        // Posted to the UI thread so the bottom bar is touched only there, whichever thread
        // reports the state. It also records the state on deviceNode so updateBars shows the same
        // icon later.
        MediaPlayerActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                bottomBar.updateLightItemImage(isOpen ? R.drawable.light_open : R.drawable.light_close);
                deviceNode.light = isOpen;
            }
        });
    }

    private void initDoorBellPlaying() {
        // Does nothing until doPlay has attached a presenter.
        MediaPlayerViewPresenter viewPresenter = mediaPlayer.getPresenter();
        if (viewPresenter != null) {
            viewPresenter.setOnDeviceNodeUpdateListener(new OnDeviceNodeUpdateListener() {
                @Override
                public void onDeviceNodeUpdate(final NVLocalDeviceNode node) {
                    MediaPlayerActivity.this.updatePlayParams(node);
                }
            });

            viewPresenter.setOnPlayStatesUpdateListener(new OnPlayStatesUpdateListener() {
                @Override
                public void onLightStatesUpdate(final NVCameraPluginParamLight lightParam) {
                    if (null == lightParam) {
                        return;
                    }
                    updateLightStatus(lightParam.lightOn);
                }

                @Override
                public void onPlayerTaskTypeChanged(boolean replay) {
                    updateReplayOrLiveBottomBarView(replay);
                }
            });

            // Recording-time and call-state callbacks are registered only for ring calls.
            if (isACall) {
                viewPresenter.setOnMediaRecorderCallback(this.onMediaRecorderCallback);
                viewPresenter.setDoorBellStateListener(this.doorBellMediaStateListener);
            }
        }
    }

    private void initBatteryBellPlaying() {
        // When mediaPlayerParam reports that it cannot play, the video is replaced by a battery
        // view: portrait is forced, the battery level and visitor name are shown, and the player
        // view is hidden.
        if (mediaPlayerParam != null && !mediaPlayerParam.canPlay()) {  //电池门铃连接提示
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            int power = mediaPlayerParam.powerPercent;
            // Bands are 1-4 empty, 5-44 less, 45-59 half and 60-89 more; anything else, including
            // 0, negative values and 90 or above, shows full. For example, 50 shows half and 0
            // shows full.
            if (power < 5 && power > 0) {
                batteryImage.setImageResource(R.drawable.battery_empty);
            } else if (power < 45 && power >= 5) {
                batteryImage.setImageResource(R.drawable.battery_less);
            } else if(power < 60 && power >= 45) {
                batteryImage.setImageResource(R.drawable.battery_half);
            } else if(power < 90 && power >= 60) {
                batteryImage.setImageResource(R.drawable.battery_more);
            } else {
                batteryImage.setImageResource(R.drawable.battery_full);
            }
            powerPercent.setText(power + "%");
            if(doorBellV3 != null){
                if(TextUtils.isEmpty(doorBellV3.getVistorName())){
                    vistorNameTV.setText("");
                }else {
                    vistorNameTV.setText(doorBellV3.getVistorName());
                }
            }
            if (batteryViewContainer != null) {
                // Stretches the battery view to the full height of its parent.
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) batteryViewContainer.getLayoutParams();
                params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                batteryViewContainer.setLayoutParams(params);
                batteryViewContainer.setVisibility(View.VISIBLE);
            }
            if (mediaPlayerContainer != null) {
                DisplayMetrics dm = this.getResources().getDisplayMetrics();
                int width = dm.widthPixels;
                int height = dm.heightPixels;
                // minLen is the shorter screen side. For example, 1080x1920 gives maxLen 1920 and
                // minLen 1080+1920-1920=1080, so the container becomes a 1080 square.
                int maxLen = Math.max(width, height);
                int minLen = width + height - maxLen;

                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mediaPlayerContainer.getLayoutParams();
                params.width = minLen;
                params.height = minLen;
                mediaPlayerContainer.setLayoutParams(params);
            }
            if (mediaPlayer != null) {
                mediaPlayer.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Picks the title bar mode and the bottom bar items from the call state, ownership, lock
     * support and replay flag; without mediaPlayerParam the defaults are owner with no lock.
     */
    private void updateBars() {
        boolean isOwner = true;
        boolean canLock = false;
        boolean oneReplay = false;
        if (mediaPlayerParam != null) {
            isOwner = mediaPlayerParam.isDeviceOwner;
            canLock = mediaPlayerParam.canLock;
            oneReplay = mediaPlayerParam.oneReplay;
        }
        if (titleBar != null) {
            if (isACall) {
                titleBar.initRingCallTitleView();
            } else {
                titleBar.setIsOwner(isOwner);
                titleBar.setLfetBtnImageSrc(R.drawable.back_selector);
                titleBar.setOnLeftBtnClick(onTitleBarLeftClick);
                titleBar.setOnRightBtnClick(onTitleBarRightClick);
            }
        }
        if (bottomBar != null) {
            final BottomBar.ItemType[] items;
            // Before a call is answered the bar shows hang-up, answer and voice. Once answered,
            // answer is dropped and lock is added in front when the device can lock.
            if (isACall) {
                if (isCallAnswered) {
                    if (canLock) {
                        items = new BottomBar.ItemType[] {
                            LOCK,
                            CALL_HANGUP,
                            CALL_VOICE
                        };
                    } else {
                        items = new BottomBar.ItemType[] {
                            CALL_HANGUP,
                            CALL_VOICE,
                        };
                    }
                } else {
                    items = new BottomBar.ItemType[] {
                            CALL_HANGUP,
                            CALL_ANSWER,
                            CALL_VOICE,
                    };
                }
            } else {
                // Outside a call a replay shows no items. Live view shows history plus lock if the
                // device can lock, else history plus light if DeviceType.canLight accepts the
                // node's ability and firmware, else history alone. The owner and non-owner
                // branches choose the same items; ownership only changes the title bar.
                if (isOwner) {
                    if (canLock) {
                        items = oneReplay ? new BottomBar.ItemType[0] : new BottomBar.ItemType[]{
                                HISTORY,
                                LOCK,
                        };
                    } else {
                        if (DeviceType.canLight(deviceNode.ability, deviceNode.currentFirmware)) {
                            items = oneReplay ? new BottomBar.ItemType[0] : new BottomBar.ItemType[]{
                                    HISTORY,
                                    LIGHT,
                            };
                        } else {
                            items = oneReplay ? new BottomBar.ItemType[0] : new BottomBar.ItemType[] {
                                    HISTORY
                            };
                        }
                    }
                } else {
                    if (canLock) {
                        items = oneReplay ? new BottomBar.ItemType[0] : new BottomBar.ItemType[]{
                                HISTORY,
                                LOCK,
                        };
                    } else {
                        if (DeviceType.canLight(deviceNode.ability, deviceNode.currentFirmware)) {
                            items = oneReplay ? new BottomBar.ItemType[0] : new BottomBar.ItemType[] {
                                    HISTORY,
                                    LIGHT,
                            };
                        } else {
                            items = oneReplay ? new BottomBar.ItemType[0] : new BottomBar.ItemType[] {
                                HISTORY,
                        };
                        }
                    }
                }
            }

            bottomBar.updateItems(items);
            // The light icon comes from deviceNode.light so it matches the last known state.
            bottomBar.updateLightItemImage(deviceNode.light ? R.drawable.light_open : R.drawable.light_close);
            bottomBar.setOnItemClickListener(onBottomBarItemClickListener);
        }
    }

    private void requestShareList() {
        // Skipped when dependencies are missing or the parameters report no shared users, so no
        // request is made.
        if (deviceManager == null || deviceNode == null) {
            return;
        }

        if ((mediaPlayerParam == null) || (mediaPlayerParam.hasNoSharedUsers())) {
            return;
        }

        // getSharingList runs on the io scheduler and the count is applied on the main thread; the
        // subscription is kept so onDestroy can cancel it.
        subscriptionGetSharedList = Observable.fromCallable(new Callable<List<NVDeviceSharing>>() {
            @Override
            public List<NVDeviceSharing> call() throws Exception {
                return deviceManager.getSharingList(deviceNode.deviceID);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<List<NVDeviceSharing>>() {
            @Override
            public void call(final List<NVDeviceSharing> sharingList) {
                if (bottomBar == null) return;
                bottomBar.setSharedUsersCount(sharingList.size());
            }
        }, new Action1<Throwable>() {
            // A failed request is ignored and leaves the count as it was.
            @Override
            public void call(final Throwable throwable) {
            }
        });
    }

    /**
     * Plays a looping ringtone on the system stream and starts a repeating vibration. Any earlier
     * player is released first so repeated onResume calls do not stack ringtones; an exception
     * anywhere is only logged.
     */
    private void startRingCalling() {
        try {
            if (null != androidMediaPlayer) {
                androidMediaPlayer.release();
            }

            androidMediaPlayer = new MediaPlayer();
            androidMediaPlayer.setAudioStreamType(AudioManager.STREAM_SYSTEM);
            androidMediaPlayer.setLooping(true);

            // Prefers the system default ringtone and falls back to the bundled doorbell sound;
            // with neither, it returns before the vibrator is started.
            Uri uri = NVUtils.getSystemDefultRingtoneUri(this);
            if (null == uri) {
                uri = NVUtils.getResourceUri(this.getPackageName(), R.raw.doorbell_calling);
            }
            if (null == uri) {
                return;
            }

            androidMediaPlayer.setDataSource(this, uri);
            // prepareAsync returns at once, and playback starts in onPrepared once the source is
            // ready.
            androidMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    if (null != androidMediaPlayer) {
                        LOG.debug("start media player...");
                        androidMediaPlayer.start();
                    }
                }
            });
            androidMediaPlayer.prepareAsync();

            vibrator = (Vibrator)getSystemService(Context.VIBRATOR_SERVICE);
            // Android reads the pattern as alternating off and on times in milliseconds: wait
            // 1000, vibrate 50, pause 50, vibrate 100, pause 50. Repeat index 0 loops the whole
            // pattern until cancel.
            vibrator.vibrate(new long[] {1 * 1000, 50, 50, 100, 50}, 0);
        } catch (Exception e) {
            LOG.error("{}", Throwables.getStackTraceAsString(e));
            e.printStackTrace();
        }
    }

    /**
     * Called on answer, cancel, hang-up and destroy; the null checks let it run when nothing has
     * been started.
     */
    private void stopRingCalling() {
        if (null != androidMediaPlayer) {
            androidMediaPlayer.release();
        }
        if (null != vibrator) {
            vibrator.cancel();
        }
    }

    /**
     * The flag means show: true creates the dialog if needed and shows it, while false dismisses
     * it and drops the reference so the next show creates a new one.
     */
    protected void progressDialog(boolean cancelable) {
        if ((null == progressDialog) && cancelable) {
            progressDialog = NVDialogFragment.newProgressDialog(this);
        }
        if (cancelable) {
            DialogUtils.showDialogFragment(this, progressDialog, "media-player-act");
        } else {
            DialogUtils.dismissDialog(this, progressDialog);
            progressDialog = null;
        }
    }

    /**
     * Refreshes the title from mediaPlayerParam and adopts the given node; a null node is logged
     * and the old one is kept.
     */
    protected void updateDeviceNode(NVLocalDeviceNode node) {
        if (null == mediaPlayerParam) {
            LOG.error("params null !");
        } else {
            refreshTitleDeviceName();
        }

        // update new node
        if (null == node) {
            LOG.error("deviceNode null !");
        } else {
            deviceNode = node;
        }
    }


    private void clearRingCallNotification() {
        // Only a call with a known notification id cancels anything.
        if (!isACall || -1 == notifyId) {
            return;
        }
        LOG.debug("clear ring-call notification: {}", notifyId);
        NotificationUtils.cancelNotification(this, notifyId);
    }

    /**
     * Offers preset voice messages before hanging up, but only for an unanswered, still connected
     * ring call that has at least one stored message; every other case hangs up at once after
     * logging the state.
     */
    private void checkIfHangUpWithMessage() {
        final List<String> voiceMessages = PreferencesUtils.getVoiceMessages(getBaseContext());
        // NOTE: no message or devCtrler broken, or not call
        if (null == voiceMessages
                || voiceMessages.isEmpty()
                || isCallAnswered
                || null == devCtrlerRx
                || !devCtrlerRx.isRingCall()
                || !devCtrlerRx.isConnected()) {
            if (null == devCtrlerRx) {
                LOG.warn("voiceMessages={}, answered:{}, devCtrl:null", voiceMessages, isCallAnswered);
            } else {
                LOG.warn("voiceMessages={}, answered:{}, devCtrl:ringCall:{};connected:{}", voiceMessages, isCallAnswered, devCtrlerRx.isRingCall(), devCtrlerRx.isConnected());
            }
            hangUpImmediately();
            return;
        }

        // Any earlier panel is dismissed first so at most one is shown. The new one is anchored at
        // the bottom bar and either sends the chosen message or hangs up plainly.
        HangUpFeedback.dismiss(hangUpFeedback);
        hangUpFeedback = HangUpFeedback.create(this).view(voiceMessages, new HangUpFeedbackPresenter.View() {
            @Override
            public void leaveAMessage(String message, int index) {
                hangUpWithMessage(message, index);
            }
            @Override
            public void finishTheCall() {
                LOG.info("finish the call");
                hangUpImmediately();
            }
        }).at(bottomBar);
    }

    /**
     * Shows a progress dialog, arms a 5000 ms timer and asks the controller to hang up with the
     * message. The result arrives in onHangUpWithMessageCompleted, which clears
     * leaveAMessageTimeout; if it has not arrived when the timer fires, the call is hung up
     * plainly.
     */
    private void hangUpWithMessage(String message, final int msgIndex) {
        LOG.info("hangUpWithMsg: {}, {}", msgIndex, message);

        // then wait here util got results
        progressDialog(true);
        // Set before the timer starts so the timer can tell whether the result is still
        // outstanding.
        leaveAMessageTimeout = true;
        leaveAMessageTimer = NVUtils.runTimerOnce(LEAVE_A_MESSAGE_TIMEOUT, null, new Action1<Object>() {
            @Override
            public void call(Object o) {
                if (leaveAMessageTimeout) {
                    LOG.warn("leave a message timeout !!!");
                    hangUpImmediately();
                }
            }
        });

        if (null != devCtrlerRx) {
            devCtrlerRx.hangUpWithMessage(message);
        }
    }

    /**
     * Needs a presenter to cancel the call; without one it only logs. isHangUp is set before
     * cancelCall so the resulting connection failure is not reported as a lost connection.
     */
    private void hangUpImmediately() {
        MediaPlayerViewPresenter viewPresenter = mediaPlayer.getPresenter();
        if (null == viewPresenter) {
            LOG.warn("viewPresenter null!");
            return;
        }

        isHangUp = true;
        stopRingCalling();
        viewPresenter.cancelCall();
    }

    private final OnClickListener onTitleBarLeftClick = new OnClickListener() {
        @Override
        public void onClick(View v) {
            onBackPressed();
        }
    };

    private final OnClickListener onTitleBarRightClick = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // Opens device settings for the same node and component key.
            new IntentBuilder(MediaPlayerActivity.this, DeviceSettingsMainActivity.class)
                    .deviceNode(deviceNode)
                    .deviceControllerKey(instanceKey)
                    .newTask().clearTop()
                    .start(MediaPlayerActivity.this);
        }
    };

    private final BottomBar.OnItemClickListener onBottomBarItemClickListener = new BottomBar.OnItemClickListener() {
        @SuppressWarnings("LogConditional")
        @Override
        public void onItemClick(BottomBar bar, BottomItem item, BottomBar.ItemType type) {
            // Every action goes through the presenter, so clicks before doPlay has attached one
            // are ignored.
            MediaPlayerViewPresenter presenter = mediaPlayer.getPresenter();
            if (null == presenter) {
                LOG.info("onBottomBarItemClk: type={}, viewPresenter null!", type);
                return;
            }
            LOG.info("onBottomBarItemClk: type={}", type);
            switch (type) {
                case LIGHT: {
                    // requestLightToggle returns the new state, which selects the icon of the
                    // clicked item.
                    boolean lightOn = presenter.requestLightToggle();
                    item.setImageResource(lightOn ? R.drawable.light_open : R.drawable.light_close);
                    break;
                } case LOCK:
                    if (canLockSend(MediaPlayerActivity.this)) {
                        presenter.showUnlockDialog();
                    }
                    break;
                case SHARED_USERS:
                    new IntentBuilder(MediaPlayerActivity.this, SharedUsersActivity.class)
                            .deviceNode(deviceNode).start(MediaPlayerActivity.this);
                    break;
                case HISTORY: {
                    // A configuration property decides between the day-selection screen and the
                    // plain history list.
                    boolean showHistoryList = NVPropertyManager.get(NVPropertyKey.APP_CFG_HISTORY_EVT_DAY_SHOW);
                    if (showHistoryList) {
                        MotionDaySelectActivity.start(MediaPlayerActivity.this, deviceNode, 0);
                    } else {
                        HistoryActivity.start(MediaPlayerActivity.this, deviceNode);
                    }
                    break;
                }
                // Answering stops the ring, switches the bar to hang-up, with lock in front when
                // the device can lock, and answers with
                // audio only for voice or audio and video for answer. bar and item are not used in
                // these cases, which lets answerCallOnKeyguard pass null for both.
                case CALL_VOICE:
                case CALL_ANSWER:
                    stopRingCalling();
                    if (bottomBar != null) {
                        if (mediaPlayerParam != null && mediaPlayerParam.canLock) {
                            bottomBar.updateItems(LOCK, CALL_HANGUP);
                        } else {
                            bottomBar.updateItems(CALL_HANGUP);
                        }
                    }
                    presenter.answerCall(type == CALL_VOICE ? NVConnectionMediaType.AUDIO_ONLY : NVConnectionMediaType.AUDIO_VIDEO);
                    break;
                case CALL_HANGUP:
                    // Hang-up may first offer preset messages instead of ending the call at once.
                    checkIfHangUpWithMessage();
                    break;

                default:
            }
        }
    };

    /**
     * Receives call-state events from the presenter; initDoorBellPlaying registers it only for
     * ring calls.
     */
    private final DoorBellMediaStateListener doorBellMediaStateListener = new DoorBellMediaStateListener() {
        @Override
        public void onCallAnswered(NVConnectionMediaType type) {
            // A VIDEO_ONLY event triggers the answer chosen before the screen opened, while audio
            // answers mark the call as answered and silence the ring.
            switch (type){
                case VIDEO_ONLY:
                    // auto-answer when the call was accepted from the keyguard
                    answerCallOnKeyguard();
                    break;
                case AUDIO_VIDEO:
                case AUDIO_ONLY:
                    stopRingCalling();
                    isCallAnswered = true;
                    break;
            }
        }

        @Override
        public void onCallCanceled() {
            // The far side ended the call, so the ring stops and the screen closes.
            LOG.warn("finish");
            stopRingCalling();
            finish();
        }

        @Override
        public void onCallConnectionFailed(NVConnectionMediaType type) {
            LOG.debug("mediaType={}", type);
            // A null type is ignored.
            if (null == type) {
                return;
            }
            switch (type) {
                case VIDEO_ONLY:
                    answerCallOnKeyguard();
                    break;

                case AUDIO_VIDEO:
                case AUDIO_ONLY:
                    // show connection lost
                    if (!isHangUp) {
                        isCallConnectionLost = true;
                        NVDialogFragment dialog = NVDialogFragment.newInstance(MediaPlayerActivity.this, getString(R.string.ringcall_connection_lost));
                        dialog.setPositiveBtn(R.string.dialog_got_it, new PositiveButtonClickListener() {
                            @Override
                            public void onClick() {
                                LOG.warn("finish");
                                finish();
                            }
                        });
                        DialogUtils.showDialogFragment(MediaPlayerActivity.this, dialog, "connection_lost");
                    }
                    break;
                default:
            }
        }

        @Override
        public void onHangUpWithMessageCompleted(final HANGUP_WITH_MSG_FAILURE_REASON reason) {
            // The result has arrived, so the progress dialog closes and clearing the flag defuses
            // the pending timer.
            progressDialog(false);
            leaveAMessageTimeout = false;

            // Every outcome, including null, success and failure, ends in hangUpImmediately;
            // ALREADY_ANSWERED also shows a toast.
            if (reason == null) {
                LOG.warn("unknown reason !!!");
                hangUpImmediately();
                return;
            }
            switch (reason) {
                case ALREADY_ANSWERED:
                    Toast.makeText(MediaPlayerActivity.this, R.string.ringcall_hangup_already_answered, Toast.LENGTH_SHORT).show();
                    break;
                case SUCCESS:
                    LOG.info("leave a message done.");
                    break;
                default:
                    LOG.info("leave a message failed: {}", reason);
                    break;
            }
            // NOTE: must hang-up here, got results
            hangUpImmediately();
        }
    };

    @SuppressWarnings("LogConditional")
    private final OnMediaRecorderCallback onMediaRecorderCallback = new OnMediaRecorderCallback() {
        @Override
        public void onMediaRecorderStart(boolean started) {
            // Recording time appears in the title bar only during a call, starting at 00:00:00.
            if(isACall && started) {
                if (null != titleBar) {
                    titleBar.setRecordingText("00:00:00");
                }
            }
        }

        @Override
        public void onMediaRecorderTick(long micSeconds) {
            // Each tick is formatted by NVUtils.formatTimestamp and shown in the title bar for
            // calls.
            String durationText = NVUtils.formatTimestamp(micSeconds);
            if(isACall) {
                if (null != titleBar) {
                    titleBar.setRecordingText(durationText);
                }
            }
        }

        @Override
        public void onMediaRecorderEnd() {
            // The recording text is cleared when recording ends.
            if(isACall) {
                if (null != titleBar) {
                    titleBar.setRecordingText("");
                }
            }
        }

        @Override
        public void onMediaRecorderCompressed(Context context, String fileName) {
            // not used here
        }
    };

    /**
     * Unlock is allowed only with a device controller and parameters that can play and are online.
     * Otherwise a dialog explains why, worded for battery doorbells when isBatteryBell is set, and
     * false is returned.
     */
    public boolean canLockSend(BaseActivity context){
        if (devCtrlerRx != null
                && mediaPlayerParam != null && mediaPlayerParam.canPlay()
                && mediaPlayerParam.isOnline()) {
            return true;
        } else {
            NVDialogFragment dialog = mediaPlayerParam.isBatteryBell ?
                    NVDialogFragment.newInstance(context, R.string.devsettings_device_battery_canlock) :
                    NVDialogFragment.newInstance(context, R.string.devsettings_device_canlock);
            dialog.setPositiveBtn(R.string.dialog_got_it);
            DialogUtils.showDialogFragment(context, dialog, "Can lock");
            return false;
        }

    }

    /**
     * Applies the answer type passed in at launch by simulating a click on the matching bottom bar
     * item. hasAutoAnswered limits this to one click, and the method still returns true for a
     * voice or answer type after the click was already made.
     */
    private boolean answerCallOnKeyguard(){
        if (answerType != null && BottomBar.ItemType.UNKNOWN != answerType) {
            switch (answerType){
                case CALL_VOICE:
                case CALL_ANSWER:
                    if (!hasAutoAnswered) {
                        hasAutoAnswered = true;
                        onBottomBarItemClickListener.onItemClick(null, null, answerType);
                    }
                    return true;
                default:break;
            }
        }
        return false;
    }

    public static void replay(Context ctx, NVLocalDeviceNode deviceNode, long time) {
        // A replay is a start with no doorbell parameter, so it is never a call, and with time as
        // the replay position.
        MediaPlayerActivity.start(ctx, deviceNode, null, -1, time);
    }

    public static void start(Context ctx, NVLocalDeviceNode deviceNode) {
        // Live view with no doorbell parameter and no notification to clear.
        MediaPlayerActivity.start(ctx, deviceNode, null, -1, INVALID_REPLAY_TIME);
    }

    /**
     * Creates the media component for the node and doorbell parameter and passes its key in the
     * intent; the new activity injects its fields from that component. Any exception is logged and
     * nothing starts.
     */
    public static void start(Context ctx, NVLocalDeviceNode deviceNode, ParamDoorBellV3 doorBellParam, int notifyId, long time) {
        // Without a context or a node nothing starts.
        if (null == ctx || null == deviceNode) {
            LOG.error("start failed for null ctx or node!!!");
            return;
        }

        try {
            MediaComponentManager mediaManager = NVApplication.get(ctx).getMediaComponentManager();
            long componentKey = mediaManager.create(ctx, deviceNode, doorBellParam);
            MediaModule module = mediaManager.getModule(componentKey);
            MediaPlayerParam mediaPlayerParam = null != module ? module.getMediaPlayerParam() : null;
            // A positive time marks the parameters as a single replay before they go into the
            // intent, and updateBars then shows no items.
            if (null != mediaPlayerParam && time > 0) {
                mediaPlayerParam.oneReplay = true;
            }
            // The launch counts as a ring call only when doorBellParam and its list are both
            // non-null.
            new IntentBuilder(ctx, MediaPlayerActivity.class)
                    .deviceNode(deviceNode)
                    .doorBellParam(doorBellParam)
                    .playParam(mediaPlayerParam)
                    .deviceControllerKey(componentKey)
                    .notifyId(notifyId)
                    .isACall(null != doorBellParam && null != doorBellParam.list)
                    .newTask()
                    .replayTime(time)
                    .start(ctx);
        } catch (Exception e) {
            LOG.error("start failed: {}", Throwables.getStackTraceAsString(e));
            e.printStackTrace();
        }
    }
}
