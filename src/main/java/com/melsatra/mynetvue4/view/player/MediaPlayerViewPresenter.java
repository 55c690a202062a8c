/*
 * Drives the media player screen: it connects the camera device controller to the video view,
 * media controls, time seek bar and on-screen state, and runs live play, replay, doorbell calls,
 * snapshots, recording, audio and screen orientation. The constructor builds the helpers (camera
 * player, media controller, node updater, device-controller callback), which share the binding,
 * model and one progress dialog, and hooks the UI listeners to them. setDeviceController attaches
 * the controller to those helpers, and most device calls do nothing while no controller is set.
 * resume decides whether to start playing, pause hands state to the helpers, and release tears
 * everything down and unbinds the presenter.
 */
package com.melsatra.mynetvue4.view.player;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

import com.google.common.base.Throwables;
import com.melsatra.client.api.DeviceController;
import com.melsatra.client.api.DeviceManager;
import com.melsatra.client.api.HistoryManager;
import com.melsatra.client.common.ability.DeviceType;
import com.melsatra.client.player.OnMediaRecorderCallback;
import com.melsatra.client.player.glutils.RendererType;
import com.melsatra.clientj.camera.control.NVCameraControllerInterf.NVConnectionMediaType;
import com.melsatra.clientj.camera.control.NVCameraTaskType;
import com.melsatra.clientj.camera.exception.NVCameraControllerError;
import com.melsatra.clientj.camera.exception.NVCameraControllerException;
import com.melsatra.common.ParamDoorBellV3;
import com.melsatra.mynetvue4.MediaPlayerViewBinding;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.base.BaseActivity;
import com.melsatra.mynetvue4.base.BasePresenter;
import com.melsatra.mynetvue4.utils.DialogUtils;
import com.melsatra.mynetvue4.utils.RxJavaUtils;
import com.melsatra.mynetvue4.view.PlayTimeSeekBar;
import com.melsatra.mynetvue4.view.SensorScreenOrientationController;
import com.melsatra.mynetvue4.view.ViewUtils;
import com.melsatra.mynetvue4.view.dialog.NVDialogFragment;
import com.renviza.android.client.net.pojo.plugin.params.NVCameraPluginParamLight;
import com.renviza.android.client.net.pojo.plugin.params.NVCameraPluginParamLock;
import com.renviza.android.client.net.pojo.plugin.params.NVCameraPluginParamPTZ;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Subscription;

public class MediaPlayerViewPresenter extends BasePresenter<BaseActivity, MediaPlayerViewModel, MediaPlayerViewBinding> {

    private static final Logger LOG = LoggerFactory.getLogger(MediaPlayerViewPresenter.class.getSimpleName());
    private final SimpleDateFormat dateFormater = new SimpleDateFormat("MM/dd HH:mm");
    private final SimpleProgressDialog mProgressDialog;
    /**
     * Results of asynchronous controller calls arrive here. A finished PLAY, REPLAY or RESUME_PLAY
     * shows the loading state while the device is online. A failed bell reconnect is reported to
     * the doorbell listener. DISCONNECT and STOP failures are ignored, and any other failure goes
     * to checkAndUpdatePlayerState.
     */
    private final DeviceControllerApi.Callback deviceCtrlerApiCallback = new DeviceControllerApi.Callback() {
        @Override
        public void onApiCalled(DeviceControllerApi api) {
            LOG.info("devctrl: {} done.", api);
            switch (api) {
                case PLAY:
                case REPLAY:
                case RESUME_PLAY:
                    if (model.isOnline()) model.setVideoLoading();
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onApiThrows(DeviceControllerApi api, Throwable e) {
            LOG.info("devctrl: failed, api={}, exp={}", api, Throwables.getStackTraceAsString(e));
            switch (api) {
                case RECONNECT_BELL:
                    // Both are checked because the listener and the controller are set separately,
                    // and release clears the controller.
                    if (doorBellStateListener != null && deviceCtrler != null) {
                        doorBellStateListener.onCallConnectionFailed(deviceCtrler.getMediaType());
                    }
                    break;
                // Teardown failures fall through here so they do not switch the view to the
                // prepared or retry state.
                case DISCONNECT:
                case STOP:
                    break;
                default:
                    checkAndUpdatePlayerState();
                    break;
            }
        }
    };
    private final SimpleCameraPlayer mCameraPlayer;
    private final SimpleMediaController mMediaController;
    private final SimpleDeviceNodeUpdater mNodeUpdater;
    private final SimpleDeviceControllerCallback mDeviceControllerCb;
    /**
     * Each toggle reads the current model flag and asks for the opposite value.
     */
    private final MediaControllerCallback mediaControllerCallback = new MediaControllerCallback() {
        @Override public void requestTalkToggle(View view) {
            boolean toTalk = !model.microphoneOn.get();
            LOG.info("requestTalkToggle: to {}", toTalk);
            setTalkEnabled(toTalk);
        }
        @Override public void requestAudioToggle(View view) {
            boolean toSpeak = !model.speakerOn.get();
            LOG.info("requestAudioToggle: to {}", toSpeak);
            setAudioEnabled(toSpeak);
        }
        @Override public void requestFullScreenToggle(View view) {
            setFullScreen(!model.isFullScreen.get(),true);
        }

        @Override
        public void requestSnapshot(View view) {
            // Snapshots and recordings need live video, so without it the request is only logged.
            if (!model.videoOn.get()) {
                LOG.warn("snapshot failed when video not playing!");
                return;
            }
            String fileName = model.getMediaSaveDir() + "/" + model.genPngFileName();
            // The subscription is kept so that release can unsubscribe a snapshot that is still
            // pending.
            subscriptionSnapshot = SimpleSnapshot.snapshot(getContext(), mProgressDialog, binding, model, fileName);
        }

        @Override
        public void requestMediaRecordingToggle(View view) {
            if (!model.videoOn.get()) {
                LOG.warn("recording failed when video not playing!");
                return ;
            }

            // The recording flag picks stop or start, so a tap while recording stops the recorder
            // and passes it the current flag value.
            if (model.recording.get()) {
                mCameraPlayer.stopRecorder(getContext(), model.recording.get());
            } else {
                startRecording();
            }
        }
    };
    private DeviceControllerRxJava deviceCtrler;
    private DoorBellMediaStateListener doorBellStateListener;
    private OnPlayStatesUpdateListener playStatusListener;
    private Subscription subscriptionSnapshot;
    /**
     * Time of the last accepted record start, in epoch milliseconds, used by startRecording to
     * ignore taps less than 1000 ms apart.
     */
    private long lastRecordClick = 0;
    /**
     * Speaker state saved when the microphone takes over on a device without two-way audio, so
     * setTalkEnabled can turn the speaker back on afterwards.
     */
    private boolean lastAudioState = false;
    private boolean lastTalkState = false;
    private SensorScreenOrientationController sensorScreenOrientationController;

    public MediaPlayerViewPresenter(BaseActivity context, MediaPlayerViewModel model, MediaPlayerViewBinding binding,
                                    PresenterView presenterView, DeviceManager deviceManager, HistoryManager historyManager) {
        // The helpers are built in dependency order: the node updater takes the camera player and
        // media controller, and the controller callback takes all of them, so reordering these
        // lines would pass nulls.
        super(context, model, binding);
        mProgressDialog = new SimpleProgressDialog(context);
        mCameraPlayer = new SimpleCameraPlayer(context, binding.videoview);
        mMediaController = new SimpleMediaController(binding, model, mProgressDialog);
        mNodeUpdater = new SimpleDeviceNodeUpdater(binding, deviceManager, mCameraPlayer, mMediaController);
        mDeviceControllerCb = new SimpleDeviceControllerCallback(binding, model, mCameraPlayer, mMediaController, mNodeUpdater, mProgressDialog);
        binding.mediaController.setMediaControllerCallback(mediaControllerCallback);
        // Mic and speaker buttons read the play params first, then the device node's ability bits,
        // and show the button when neither is known.
        binding.mediaController.setDisplaySupportCallback(new MediaControllerView.displayViewSuppportCallback() {
            @Override
            public boolean isSupportMic() {
                if (model.params != null) {
                    return model.params.canTalk;
                }
                if (model.deviceNode != null) {
                    return DeviceType.canTalk(model.deviceNode.ability);
                }
                return true;
            }

            @Override
            public boolean isSupportSpeak() {
                if (model != null && model.params != null) {
                    return model.params.canAudioOpen;
                }
                if (model.deviceNode != null) {
                    return DeviceType.canAudio(model.deviceNode.ability);
                }
                return true;
            }
        });

        binding.playSeekbar.setTimeLlistener(new PlayTimeSeekBar.OnSetTimeListener() {
            // Seek bar time when the drag began, restored if a replay seek must be refused.
            long beforeTime = System.currentTimeMillis();

            @Override
            public void onTimeChanged(long timeMillis) {
                String timeText = dateFormater.format(new Date(timeMillis));
                model.timeSeekBarTipText.set(timeText);
            }

            @Override
            public void beforeTimeChanged(long beforeTime) {
                model.timeSeekBarTipVisibility.set(View.VISIBLE);
                this.beforeTime = beforeTime;
            }

            @Override
            public void afterTimeChanged(long timeMillis, boolean fromUser) {
                // Seeking while recording is refused: the bar goes back to its pre-drag time and a
                // tip dialog is shown instead of starting a replay.
                if (model.recording.get()) {
                    binding.playSeekbar.reset(beforeTime);
                    DialogUtils.showDialogFragment(getContext(), NVDialogFragment.newInstance(getContext(), getContext()
                            .getString(R.string.media_player_recording_stop_tips)).setPositiveBtn(R.string.dialog_got_it));
                } else {
                    handleStartToReplay(timeMillis, fromUser);
                }
            }
        });
        binding.playSeekbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SimpleFullRecordService.check(getContext(), historyManager, deviceManager, mNodeUpdater, mProgressDialog, model);
            }
        });
        sensorScreenOrientationController = new SensorScreenOrientationController();
        // Orientation changes from the sensor go through setFullScreen with isFromSensor as its
        // second argument.
        sensorScreenOrientationController.setOnScreenOrientationChanged(new SensorScreenOrientationController.OnScreenOrientationChangedListener() {
            @Override
            public void onScreenOrientationChanged(boolean isFullScreen, boolean isFromSensor) {
                setFullScreen(isFullScreen, isFromSensor);
            }
        });
        setPresenterView(presenterView);

    }

    /**
     * Only the controller callback and the node updater receive the presenter view.
     */
    private void setPresenterView(PresenterView presenterView) {
        mDeviceControllerCb.setPresenterView(presenterView);
        mNodeUpdater.setPresenterView(presenterView);
    }

    public void updateOrientation(Activity activity, int displayRotation, int sensorRotation) {
        if (sensorScreenOrientationController != null) {
            sensorScreenOrientationController.updateOrientation(activity, displayRotation, sensorRotation);
        }
    }

    public boolean isRecording() {
        return model.recording.get();
    }

    /**
     * When params exist but cannot play, the new controller is not stored and the old one,
     * possibly null, stays in use. Null params are only logged and setup continues. A null
     * controller is ignored. Both callbacks are registered on the controller before the helpers
     * receive it.
     */
    public void setDeviceController(DeviceControllerRxJava deviceController) {
        if (model != null && model.params!=null && !model.params.canPlay()) {
            LOG.warn("batterImage showing, skip setting devCtrl");
            return ;
        }
        if (model == null || model.params == null) {
            LOG.warn("model: {}, param: {}", model, model == null ? null : model.params);
        }

        if (deviceController == null) {
            LOG.warn("set device controller to null !");
            return;
        }
        deviceCtrler = deviceController;
        deviceCtrler.setCallback(mDeviceControllerCb);
        deviceCtrler.setApiCallback(deviceCtrlerApiCallback);
        mDeviceControllerCb.setDeviceController(deviceCtrler);
        mCameraPlayer.init(deviceCtrler, mMediaController , model.params);
        mNodeUpdater.setDeviceController(deviceCtrler);
    }

    public void setOnMediaRecorderCallback(OnMediaRecorderCallback callback) {
        mMediaController.setOnMediaRecorderCallback(callback);
    }

    public void setDoorBellStateListener(DoorBellMediaStateListener listener) {
        doorBellStateListener = listener;
        mDeviceControllerCb.setDoorBellStateListener(listener);
    }

    public void setOnDeviceNodeUpdateListener(OnDeviceNodeUpdateListener listener) {
        mNodeUpdater.setListener(listener);
    }

    /**
     * Callbacks are set again on every resume, as well as in setDeviceController. The helpers then
     * refresh play params, node state and the player before the buttons are set from the model.
     */
    public void resume() {
        if (deviceCtrler != null) {
            deviceCtrler.setApiCallback(deviceCtrlerApiCallback);
            deviceCtrler.setCallback(mDeviceControllerCb);
        }
        if (mMediaController != null) {
            mMediaController.checkAndShowRecordTtps();
        }
        mDeviceControllerCb.resume();
        mNodeUpdater.updatePlayParams(getContext(), model.deviceNode);
        mNodeUpdater.update(getContext(), false);
        mCameraPlayer.resume(model);

        binding.mediaController.setSoundState(model.speakerOn.get());
        binding.mediaController.setVoiceState(model.microphoneOn.get());
        // A ring call always shows the default doorbell image. Other views show the last saved
        // image path, with the same drawable as fallback.
        if (model.isACall()) {
            binding.videoview.loadThumbnail(null, R.drawable.vuebell_default);
        } else {
            String lastImagePath = model.getLastImagePath(getContext());
            binding.videoview.loadThumbnail(lastImagePath, R.drawable.vuebell_default);

        }
        // Loading is shown for a call even while the controller is not yet connected, and for an
        // online device with a controller. With no controller or an offline device,
        // checkAndUpdatePlayerState picks prepared or retry instead.
        boolean isShowLoading = true;
        if (model.isACall()) {
            if (deviceCtrler != null && deviceCtrler.isConnected()) {
                LOG.info("resume ring call ");
                startPlayVideo();
            }
        } else if (deviceCtrler != null && model.isOnline()) {
            if (deviceCtrler.isConnected()) {
                LOG.info("task:{}, media:{}, connected:{}, ring:{}, audioOnly:{}",
                        deviceCtrler.getTaskType(), deviceCtrler.getMediaType(),
                        deviceCtrler.isConnected(), deviceCtrler.isRingCall(), deviceCtrler.isAudioOnly());
            } else {
                LOG.info("dev not connected yet!");
            }

            // getAndResetPlaySate returns a flag and clears it, so a true result skips play() on
            // this resume only.
            if (!mDeviceControllerCb.getAndResetPlaySate()) {
                play();
            }
        } else {
            isShowLoading = false;
        }

        if (isShowLoading) {
            model.setVideoLoading();
        } else {
            checkAndUpdatePlayerState();
        }
    }

    void startPlayVideo() {
        // The cruise state comes from the button tag that updateCruiseBtnState keeps in sync.
        binding.videoview.setCruiseEnabled((Boolean) binding.btnCruise.getTag());
        binding.videoview.start();
        mMediaController.show();
        /// set video playing
        model.setPlayerVideoPlaying(binding.videoview.getRendererType());
    }

    /**
     * Online devices go to the prepared state and offline ones to the retry UI.
     */
    void checkAndUpdatePlayerState() {
        if (model.isOnline()) {
            model.setPlayerPrepared();
        } else {
            showRetryUI();
        }
    }

    public void pause(){
        // getAndResetAudioState both reads and clears the saved audio state while the camera
        // player pauses. The controller callback then pauses with the controller, which may be
        // null.
        mCameraPlayer.pause(getContext(), mMediaController.getAndResetAudioState(), model.recording.get());
        mDeviceControllerCb.pause(deviceCtrler);
    }

    /**
     * Video is stopped before the view and helpers are released, and the pending snapshot is
     * unsubscribed. The camera player is told whether the media controller had ever initialized.
     * The controller is cleared and the binding unbound last, so later guarded calls do nothing.
     */
    public void release() {
        binding.videoview.stop();
        binding.videoview.release();
        mNodeUpdater.release();

        RxJavaUtils.unsubscribe(subscriptionSnapshot);
        boolean playerPrepared = mMediaController.hasInitialized();
        mCameraPlayer.release(playerPrepared);
        mMediaController.release();
        deviceCtrler = null;
        binding.setModel(null);
        binding.setPresenter(null);
    }

    public void doPlay(DeviceControllerRxJava deviceController, ParamDoorBellV3 params, long time) throws NVCameraControllerException {
        if (deviceController == null || !model.params.isOnline()) {
            LOG.warn("skip for online={}", model.params != null && model.params.isOnline());
            return ;
        }

        // A ring call uses the controller passed in and needs tickets built from params: a null
        // PlayParm raises LOCAL_INVALID_PARAM. Live and replay use the stored controller instead.
        if (model.params.isACall) {
            PlayParm playParm = PlayParm.makePlayParm(params);
            if (playParm == null) {
                throw new NVCameraControllerException(NVCameraControllerError.LOCAL_INVALID_PARAM,
                        "Cannot connect device without tickets for ring call!");
            }

            deviceController.playBell(NVConnectionMediaType.VIDEO_ONLY,
                    playParm.audioTicket,
                    playParm.videoTicket,
                    playParm.address,
                    playParm.port);
        } else {
            // A time of zero means live play. Any other value is taken as a replay start, and
            // updatePlayerTaskType writes isReplay so it can see the change.
            boolean isReplay = time != 0;
            if (isReplay) {
                replay(time);
            } else {
                doPlayLive();
            }
        }
    }

    /**
     * The tag is used when it is set. Otherwise the video view's current cruise state is used.
     * Example: tag true gives next false, so cruise is disabled, the cruise_off background is
     * drawn and the tag becomes false.
     */
    public void requestCruiseToggle(View view) {
        boolean next;
        if (view.getTag() != null) {
            next = !(Boolean) view.getTag();
        } else {
            next = !binding.videoview.isCruiseEnabled();
        }
        binding.videoview.setCruiseEnabled(next);
        updateCruiseBtnState(view, next);
    }

    void requestMediaCtrlerToggle() {
        // Only a controller that exists and is disconnected blocks the toggle. With no controller
        // at all the toggle still runs.
        if (deviceCtrler != null && !deviceCtrler.isConnected()) {
            LOG.info("show/hide media controller is not allowed when not connected!");
            return;
        }

        if (model.isCalling() || model.isAudioOnly.get()) {
            LOG.info("show/hide media controller is not allowed when calling/audio_only !");
            return;
        }

        mMediaController.toggle();
    }

    public void requestVideo(View view) {
        mNodeUpdater.requestVideo(getContext());
    }

    void setMediaQuality(DeviceController.MediaQuality quality) {
        if (deviceCtrler != null) {
            deviceCtrler.setMediaQuality(quality);
        }
        // The controls are shown after a quality change even when no controller is set.
        mMediaController.show();
    }

    /**
     * playLive is only sent when params allow play, but the player is still reset to live and the
     * task type set to live in every case.
     */
    void doPlayLive() {
        if (deviceCtrler != null && model != null && model.params != null && model.params.canPlay()) {
            deviceCtrler.playLive();
        }
        mCameraPlayer.resetToPlayLive(model.microphoneOn.get());
        updatePlayerTaskType(false);
    }

    void replay(long time) {
        if (deviceCtrler != null) {
            // The replay window ends 31,536,000,000 ms (365 days) after the start. For example,
            // start 1,000 gives end 31,536,001,000.
            deviceCtrler.startReplay(NVConnectionMediaType.AUDIO_VIDEO, time, time + 31536000000L);
        }
        mCameraPlayer.resetToReplay();
        updatePlayerTaskType(true);
    }

    /**
     * The model flag is written and the listener notified only on a real change, so repeated live
     * requests do not notify twice. params must be non-null here.
     */
    void updatePlayerTaskType(boolean isReplay) {
        if (model.params.isReplay != isReplay) {
            model.params.isReplay = isReplay;
            if (playStatusListener != null) playStatusListener.onPlayerTaskTypeChanged(isReplay);
        }
    }

    /**
     * The callback is told first, with the progress dialog, then the bell is played with no
     * tickets, address or port, unlike the ring-call branch of doPlay.
     */
    public void answerCall(NVConnectionMediaType mediaType) {
        LOG.info("answerCall: mediaType={}", mediaType);
        mDeviceControllerCb.answerCall(mProgressDialog);
        if (deviceCtrler != null) {
            deviceCtrler.playBell(mediaType, null, null, null, 0);
        }
    }

    public void cancelCall() {
        if (doorBellStateListener != null) {
            doorBellStateListener.onCallCanceled();
        }
    }

    public void showUnlockDialog() {
        BaseActivity activity = getContext();
        // The icon is 48 units converted by ViewUtils.getDimension and used for both width and
        // height.
        int iconSize = (int) ViewUtils.getDimension(getContext(), 48);
        final NVDialogFragment fragment = NVDialogFragment.newInstance(activity,
                activity.getString(R.string.unlock_tips),
                R.drawable.callin_unlock,
                iconSize, iconSize);
        // Cancel only closes the dialog. Confirm sends a lock plugin request with true for the
        // current node and controller.
        fragment.setNegativeBtn(R.string.dialog_cancel, new NVDialogFragment.NegativeButtonClickListener() {
            @Override
            public void onClick() {
            }
        }).setPositiveBtn(R.string.dialog_confirm, R.color.nvGreen, new NVDialogFragment.PositiveButtonClickListener() {
            @Override
            public void onClick() {
                SimpleRequest.execute(model.deviceNode, deviceCtrler, new NVCameraPluginParamLock(true));
            }
        });
        DialogUtils.showDialogFragment(activity, fragment);
    }

    void updateRendererController(RendererType type) {
        model.updateRendererController(type);
    }

    /**
     * During a ring call, touch needs an answered call with both audio and video. Every case then
     * also needs the view not calling and a connected controller.
     */
    boolean isTouchEnabled() {
        if (model.params.isACall) {
            if (!model.isCallAnswered) return false;
            if (model.isAudioOnly.get() || model.isVideoOnly) return false;
        }
        return !model.isCalling() && deviceCtrler != null && mCameraPlayer!=null && deviceCtrler.isConnected();
    }

    public void setOnPlayStatesUpdateListener(OnPlayStatesUpdateListener listener) {
        playStatusListener = listener;
        mDeviceControllerCb.setOnPlayStatesUpdateListener(playStatusListener);
    }

    /**
     * Resuming keeps replay only when a seek bar is available and the controller's task is REPLAY.
     * It then restarts at the bar's current time. Anything else plays live.
     */
    void play() {
        if (deviceCtrler != null) {
            if (model.hasPlaySeekBar() &&
                    deviceCtrler.getTaskType() == NVCameraTaskType.REPLAY) {
                replay(binding.playSeekbar.getCurrTime());
            } else {
                doPlayLive();
            }
        } else {
            LOG.warn("device controller not inited");
        }
    }

    private void setAudioDirection() {
        mDeviceControllerCb.setAudioDirection();
    }

    /**
     * Taps within 1000 ms of the last accepted one are ignored. Example: last 10,000, now 10,400,
     * a gap of 400, returns false without updating lastRecordClick.
     */
    private boolean startRecording() {
        long timeStart = System.currentTimeMillis();
        if (timeStart - lastRecordClick < 1000) return false;
        lastRecordClick = timeStart;
        boolean isRecording = model.recording.get();
        if (!isRecording && mCameraPlayer != null) {
            String fileName = model.genMp4FileName();
            LOG.info("startRecording: {}, {}", model.getMediaSaveDir(), fileName);
            return mCameraPlayer.startRecorder(model.getMediaSaveDir(), fileName);
        }
        return false;
    }

    /**
     * On a device without two-way audio, turning the speaker on turns the microphone off and saves
     * its old state first. Turning the speaker off leaves the microphone as it is. The model flag
     * is set before setAudioDirection is called.
     */
    void setAudioEnabled(boolean enabled) {
        LOG.info("android-audio: enabled={}", enabled);
        if (model.params != null) {
            if (!model.params.canTwoWay) {
                if (enabled) {
                    lastTalkState = model.microphoneOn.get();
                    model.microphoneOn.set(false);
                    mCameraPlayer.setAndroidMicrophoneEnabled(false);
                }
            }
        }
        model.speakerOn.set(enabled);
        setAudioDirection();
        mCameraPlayer.setAndroidSpeakerEnabled(enabled);
    }

    /**
     * On a device without two-way audio, the microphone and speaker take turns. Example: speaker
     * on, then mic on saves true and mutes the speaker. Mic off restores the speaker and clears
     * the saved flag, so a second mic off leaves the speaker alone.
     */
    void setTalkEnabled(boolean enabled) {
        LOG.info("android-microphone: enabled={}", enabled);
        if (model.params != null) {
            if (!model.params.canTwoWay) {
                if (enabled) {
                    lastAudioState = model.speakerOn.get();
                    model.speakerOn.set(false);
                    mCameraPlayer.setAndroidSpeakerEnabled(false);
                } else if (lastAudioState) {
                    model.speakerOn.set(true);
                    mCameraPlayer.setAndroidSpeakerEnabled(true);
                    lastAudioState = false;
                }
            }
        }
        model.microphoneOn.set(enabled);
        setAudioDirection();
        mCameraPlayer.setAndroidMicrophoneEnabled(enabled);
    }

    /**
     * term is passed on to the orientation controller: true from the fullscreen button, and the
     * sensor flag when the sensor triggers it. The model and the control bar then follow the
     * requested state.
     */
    public void setFullScreen(boolean isFullScreen, boolean term) {
        LOG.debug("20170526-isFullScreen={}", isFullScreen);
        if (sensorScreenOrientationController != null) {
            sensorScreenOrientationController.setScreenOrientation(getContext(), term, isFullScreen, true);
        }
        model.isFullScreen.set(isFullScreen);
        binding.mediaController.setFullScreen(model.isFullScreen.get());
    }

    private void handleStartToReplay(long timeMillis, boolean fromUser) {
        // Hiding the tip and showing loading happen before branching, so both the live path and
        // the replay path start from the loading state.
        final MediaPlayerViewModel model = getModel();
        final long now = System.currentTimeMillis();
        model.timeSeekBarTipVisibility.set(View.GONE);
        model.setVideoLoading();
        // fromUser carries the seek bar's isTimeOver, true when the bar snapped back to now: that,
        // or a time at or after now, goes to live play. A drag to a past time starts a replay, and
        // without a seek bar that attempt shows a toast and snaps the bar back to now.
        if (fromUser || timeMillis >= now) {
            String timeText = dateFormater.format(new Date(now));
            LOG.info("try live play: {}, {}", now, timeText);
            doPlayLive();
        } else {
            if (!model.hasPlaySeekBar()) {
                Toast.makeText(getContext(), R.string.media_player_notice_camsd_unavail, Toast.LENGTH_SHORT).show();
                binding.playSeekbar.reset(now);
            } else {
                String timeText = dateFormater.format(new Date(timeMillis));
                LOG.info("try replay: ts={}, gmt={}", timeMillis, timeText);
                replay(timeMillis);
            }
        }
    }

    private void showRetryUI() {
        // Audio-only mode keeps its own screen, so no retry UI is shown. Otherwise the retry UI is
        // shown and the controls are hidden.
        if (model.isAudioOnly.get()) {
            return;
        }
        model.showRetryUI();
        mMediaController.hide();
    }

    public void requestCamPtzCtrl(boolean left, int lrDegree, boolean up, int udDegree) {
        LOG.info("requestCamPtzCtrl: left={}, lrDegree={}, up={}, udDegree={}", left, lrDegree, up, udDegree);
        // Both axes go into one PTZ request, each with its direction flag and degrees.
        NVCameraPluginParamPTZ param = new NVCameraPluginParamPTZ().horizontal(left, lrDegree).vertical(up, udDegree);
        SimpleRequest.execute(model.deviceNode, deviceCtrler, param, true);
    }

    /**
     * Returns the requested state, not a confirmed one, because model.lightState is not changed
     * here.
     */
    public boolean requestLightToggle() {
        boolean isEnabled = !model.lightState.get();
        NVCameraPluginParamLight param = new NVCameraPluginParamLight(isEnabled);
        SimpleRequest.execute(model.deviceNode, deviceCtrler, param);
        return isEnabled;
    }

    /**
     * The exposure point is passed through unchanged, and nothing happens without a controller.
     */
    void requestDynamicExposure(double x, double y) {
        if (deviceCtrler != null) {
            deviceCtrler.setDynamicExposure(x, y);
        }
    }

    /**
     * Long press needs the manual exposure ability, a device that is not a bell, and a connected
     * controller running a LIVE task.
     */
    boolean canLongPress() {
        if (!DeviceType.canManualExposure(model.deviceNode.ability)) {
            return false;
        }
        boolean liveTask = deviceCtrler != null && deviceCtrler.getTaskType() == NVCameraTaskType.LIVE;
        boolean isDoorBell = model.isABell();
        boolean isConnected = deviceCtrler != null && deviceCtrler.isConnected();
        return !isDoorBell && liveTask && isConnected;
    }

    /**
     * The tag mirrors the drawn state, so requestCruiseToggle and startPlayVideo read it back from
     * the view.
     */
    static void updateCruiseBtnState(View view, boolean isEnabled) {
        view.setBackgroundResource(isEnabled ? R.drawable.cruise_on : R.drawable.cruise_off);
        view.setTag(isEnabled);
    }
}
