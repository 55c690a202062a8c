/*
 * Receives the device controller's callbacks and turns them into player, view-model,
 * media-controller and dialog updates for one media player screen. Connection events, channel
 * selection, decoded frames, plugin (device setting) reports and errors each arrive through a
 * DeviceControllerCallback method. Shared flags tie them together: isResumed, set by resume() and
 * cleared by pause(), decides whether a connection or channel event is acted on or answered with
 * stop(). The channel and audio flags decide when audio direction may be sent. Most controller
 * actions wait until setDeviceController has supplied a controller, and view work is posted to the
 * Android main thread through one-shot RxJava Observables.
 */
package com.melsatra.mynetvue4.view.player;

import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.google.common.base.Throwables;
import com.melsatra.client.api.DeviceControllerCallback;
import com.melsatra.client.common.ability.DeviceType;
import com.melsatra.client.utils.DeviceTimeUtils;
import com.melsatra.clientj.camera.control.NVCameraControllerInterf;
import com.melsatra.clientj.camera.control.NVCameraTaskType;
import com.melsatra.clientj.camera.control.pojo.media.NVCameraChannelInfo;
import com.melsatra.clientj.camera.control.pojo.media.NVCameraMediaFrame;
import com.melsatra.clientj.camera.control.pojo.media.params.NVCameraChannelParamVideo;
import com.melsatra.clientj.camera.exception.NVCameraControllerError;
import com.melsatra.mynetvue4.MediaPlayerViewBinding;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.base.BaseActivity;
import com.melsatra.mynetvue4.base.NVApplication;
import com.melsatra.mynetvue4.utils.DialogUtils;
import com.melsatra.mynetvue4.utils.PreferencesUtils;
import com.melsatra.mynetvue4.view.dialog.NVDialogFragment;
import com.renviza.android.client.net.packet.NetviewAbstractPacket;
import com.renviza.android.client.net.packet.tran.CT2T_LOGIN_ACKPKT;
import com.renviza.android.client.net.packet.tran.HANGUP_WITH_MSG_FAILURE_REASON;
import com.renviza.android.client.net.packet.tran.T2CT_STOP_TRANSESSION_REQPKT;
import com.renviza.android.client.net.pojo.plugin.NVCameraPluginInfo;
import com.renviza.android.client.net.pojo.plugin.NVCameraPluginParam;
import com.renviza.android.client.net.pojo.plugin.NVCameraPluginType;
import com.renviza.android.client.net.pojo.plugin.params.NVCameraPluginParamAudio;
import com.renviza.android.client.net.pojo.plugin.params.NVCameraPluginParamFlip;
import com.renviza.android.client.net.pojo.plugin.params.NVCameraPluginParamLight;
import com.renviza.android.client.net.pojo.plugin.params.NVCameraPluginParamLullaby;
import com.renviza.android.client.net.pojo.plugin.params.NVCameraPluginParamPTZ;
import com.renviza.android.client.net.pojo.plugin.params.NVCameraPluginParamSDCard;
import com.renviza.android.client.net.pojo.plugin.params.NVCameraPluginParamSyncTime;
import com.renviza.android.client.net.pojo.plugin.params.NVCameraPluginParamTH;
import com.renviza.android.client.net.pojo.plugin.params.NVCameraPluginParamTimeZone;
import com.renviza.android.client.net.pojo.plugin.params.NVCameraPluginParamVolume;
import com.renviza.android.client.net.pojo.plugin.params.NVCameraPluginParamWiFi;
import com.renviza.android.client.net.pojo.plugin.params.NVCameraPluginParamWiFiList;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Built with its view-side collaborators; the controller and the three listeners are attached
 * later through setters, and every use of them is null-checked.
 */
class SimpleDeviceControllerCallback implements DeviceControllerCallback {
    private static final Logger LOG = LoggerFactory.getLogger(SimpleDeviceControllerCallback.class.getSimpleName());

    private SimpleCameraPlayer mCameraPlayer;
    private SimpleMediaController mMediaController;
    private MediaPlayerViewBinding mViewBinding;
    private MediaPlayerViewModel mViewModel;
    private SimpleDeviceNodeUpdater mNodeUpdater;
    private SimpleProgressDialog mProgressDialog;
    private DoorBellMediaStateListener doorBellStateListener;
    private OnPlayStatesUpdateListener playStatusListener;
    private PresenterView presenterView;
    private DeviceControllerRxJava mDeviceController;
    /**
     * True only between resume() and pause(); connection and channel callbacks that arrive while
     * it is false are dropped, or for a non-call stream answered with stop().
     */
    private boolean isResumed = false;
    /**
     * Starts true and is cleared by getAndResetPlaySate, so only the first call of that method
     * returns true.
     */
    private boolean firstResume = true;
    /**
     * Becomes true on the first plugin report with a non-null param and is never cleared here, so
     * later connections skip the plugin reads and the controller is shown at most once.
     */
    private boolean hasReadPlugins = false;

    /**
     * Set by any channel selection and cleared by pause(); pause() only sends stop() when a
     * channel was actually selected.
     */
    private boolean hasSelectedChannel = false;
    /**
     * Precondition for setAudioDirection; cleared on pause and on either connection close, and set
     * again when an audio channel is selected.
     */
    private boolean hasSelectedAudioChannel = false;
    /**
     * True means two-way audio direction still has to be sent for the current connection; reset to
     * true on establish, close and pause.
     */
    private boolean hasNotSetTwoWayAudioDirection = true;

    SimpleDeviceControllerCallback(MediaPlayerViewBinding binding, MediaPlayerViewModel viewModel,
                                          SimpleCameraPlayer cameraPlayer, SimpleMediaController mediaController,
                                          SimpleDeviceNodeUpdater nodeUpdater, SimpleProgressDialog progressDialog) {
        this.mViewBinding = binding;
        this.mViewModel = viewModel;
        this.mCameraPlayer = cameraPlayer;
        this.mNodeUpdater = nodeUpdater;
        this.mProgressDialog = progressDialog;
        this.mMediaController = mediaController;
    }

    /**
     * Until this is called, callbacks skip every controller action, including plugin reads,
     * speaker and volume settings and stop().
     */
    void setDeviceController(DeviceControllerRxJava controller) {
        this.mDeviceController = controller;
    }

    void setDoorBellStateListener(DoorBellMediaStateListener listener) {
        doorBellStateListener = listener;
    }

    void setOnPlayStatesUpdateListener(OnPlayStatesUpdateListener listener) {
        playStatusListener = listener;
    }

    void setPresenterView(PresenterView view) {
        presenterView = view;
    }

    /**
     * Only sets the flag; playback is not restarted here.
     */
    void resume() {
        isResumed = true;
        LOG.debug("resume: firstResume={}, isOnline={}", firstResume, mViewModel.isOnline());
    }

    /**
     * Stops the stream only for a connected, non-call session that has a selected channel, so a
     * ring call keeps its media while paused. The flags are reset in every case so the next
     * connection redoes audio setup.
     */
    void pause(DeviceControllerRxJava ctrl) {
        isResumed = false;
        if (ctrl != null && ctrl.isConnected() && mViewModel != null && mViewModel.params != null && !mViewModel.params.isACall) {
            if (hasSelectedChannel) {
                ctrl.stop();
            }
        }
        hasSelectedChannel = false;
        hasSelectedAudioChannel = false;
        hasNotSetTwoWayAudioDirection = true;
    }

    @Override
    public void onConnectionEstablished(final CallbackParams params) {
        if (params != null) {
            LOG.info("task={}, media={}, conn={}, isRingCall={}, isResumed={}"
                    , params.taskType, params.mediaType, params.connectionType, params.isRingCall, isResumed);
            // Each new connection must send the two-way direction again, so setAudioDirection
            // below does not skip it.
            hasNotSetTwoWayAudioDirection = true;
            boolean isReplay = NVCameraTaskType.REPLAY == params.taskType;
            if (mViewBinding != null && mViewBinding.getPresenter() != null) {
                mViewBinding.getPresenter().updatePlayerTaskType(isReplay);
            } else {
                LOG.warn("invalid: binding:{}", mViewBinding);
            }
            if (mDeviceController != null) {
                if (mViewModel.isACall()) {
                    // Returning here also skips setDefaultSetting for a ring call that connects
                    // while paused.
                    if (!isResumed) {
                        LOG.warn("ring call connected after onPause!");
                        return;
                    }
                    SimpleRingCallHandler.checkAnswerTheCall(mViewBinding, mViewModel, mDeviceController, mMediaController, mProgressDialog, doorBellStateListener, params, true);
                } else if (isResumed && !isReplay) {
                    // This returns early unless an audio channel was already selected;
                    // onAudioChannelSelected sets that flag.
                    setAudioDirection();
                    // hasReadPlugins only turns true once onPluginInfoAvaliable gets a report with
                    // a param, so these two reads repeat on every resumed live connection until
                    // one arrives.
                    if (!hasReadPlugins) {
                        mDeviceController.readPlugins(null, null);
                        mDeviceController.readPlugins(null, getPluginLightTypesToRead());
                    }
                    LOG.warn("connected after paused, play/resumePlay later!");
                }
                // setDefaultSetting itself returns at once for replay.
                setDefaultSetting(isReplay, mViewModel);
            }
        } else {
            LOG.error("recv null params!, isResumed={}", isResumed);
        }
    }

    @Override
    public void onReconnect() {
        LOG.debug("onReconnect");
        if (mViewModel.isOnline()) {
            mViewModel.setVideoLoading();
        }
    }

    @Override
    public void onConnectionClosed(NVCameraTaskType playingTasktype) {
        LOG.info("onConnectionClosed");
        hasSelectedAudioChannel = false;
        hasNotSetTwoWayAudioDirection = true;
        if (mViewModel.params.isACall) {
            if (doorBellStateListener != null && mDeviceController != null) {
                doorBellStateListener.onCallConnectionFailed(mDeviceController.getMediaType());
            }
        } else {
            if (mDeviceController != null && mDeviceController.isPlayingType(playingTasktype)) {
                mViewModel.setPlayerPrepared();
            }
        }
    }

    @Override
    public void onConnectionClosed() {
        LOG.info("onConnectionClosed");
        hasSelectedAudioChannel = false;
        hasNotSetTwoWayAudioDirection = true;
        if (mViewModel.params.isACall) {
            if (doorBellStateListener != null && mDeviceController != null) {
                doorBellStateListener.onCallConnectionFailed(mDeviceController.getMediaType());
            }
        } else {
            mViewModel.setPlayerPrepared();
        }
    }

    @Override
    public void onRingCallComplete(String completeResult) {
        LOG.info("onRingCallComplete: {}", completeResult);
    }

    @Override
    public void onHangUpWithMessageCompleted(HANGUP_WITH_MSG_FAILURE_REASON reason) {
        LOG.info("{}", reason);
        if (doorBellStateListener != null && mDeviceController != null) {
            doorBellStateListener.onHangUpWithMessageCompleted(reason);
        }
    }

    @Override
    public void onChannelSelected(final CallbackParams params) {
        hasSelectedChannel = true;
        LOG.warn("{}", JSON.toJSONString(params));
        // The early return skips all UI and channel handling; a ring call's channel stays open
        // while paused.
        if (!isResumed) {
            if (mDeviceController != null && mViewModel != null && mViewModel.params != null && !mViewModel.params.isACall) {
                LOG.info("paused, send close channel.");
                mDeviceController.stop();
            }
            return;
        }
        // A null params counts as not replay.
        final boolean taskReplay = params != null && NVCameraTaskType.REPLAY == params.taskType;
        if (mViewBinding != null && mViewBinding.getPresenter() != null) {
            mViewBinding.getPresenter().updatePlayerTaskType(taskReplay);
        } else {
            LOG.warn("invalid: binding:{}", mViewBinding);
        }
        // Spinner state and display-mode switch touch views, so they run on the main thread;
        // getCurrentPlayMode may return null, and then the mode is left unchanged.
        Observable.fromCallable(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                LOG.debug("isReplay: {}, task: {}, ctrl.task: {}", taskReplay, params.taskType, mDeviceController == null ? "devCtrler null" : mDeviceController.getTaskType());
                mViewModel.updateStreamModeSpinnerState();
                MediaControllerView.DisplayMode mode = getCurrentPlayMode(params);
                if (mode != null) {
                    mViewBinding.mediaController.switchMode(mode);
                }
                return null;
            }
        }).subscribeOn(AndroidSchedulers.mainThread()).subscribe();

        NVCameraChannelInfo channelInfo;
        if (params != null && params.channelInfo != null) {
            // Null entries are skipped and media types other than VIDEO and AUDIO are ignored; one
            // callback can carry both kinds.
            for (NVCameraChannelInfo s : params.channelInfo) {
                channelInfo = s;
                if (channelInfo == null) {
                    continue;
                }
                if (channelInfo.mediaType == NVCameraChannelInfo.NVMediaChannelMediaType.VIDEO) {
                    onVideoChannelSelected(channelInfo);
                } else if (channelInfo.mediaType == NVCameraChannelInfo.NVMediaChannelMediaType.AUDIO) {
                    onAudioChannelSelected(params, channelInfo);
                }
            }
        }
    }

    /**
     * Replay wins over everything; ring calls map by connection media type and anything else is
     * LIVE. Examples: a ring call with AUDIO_VIDEO gives RING_AUDIO_VIDEO; a non-ring live task
     * gives LIVE; a ring call with another media type gives DEFAULT; null params gives null.
     */
    private MediaControllerView.DisplayMode getCurrentPlayMode(CallbackParams params) {
        if (params == null) {
            return null;
        }

        if (NVCameraTaskType.REPLAY == params.taskType) {
            return MediaControllerView.DisplayMode.REPLAY;
        }

        if (params.isRingCall) {
            if (params.mediaType == NVCameraControllerInterf.NVConnectionMediaType.AUDIO_ONLY) {
                return MediaControllerView.DisplayMode.AUDIO_ONLY;
            } else if (params.mediaType == NVCameraControllerInterf.NVConnectionMediaType.VIDEO_ONLY) {
                return MediaControllerView.DisplayMode.RING_VIDEO_ONLY;
            } else if (params.mediaType == NVCameraControllerInterf.NVConnectionMediaType.AUDIO_VIDEO) {
                return MediaControllerView.DisplayMode.RING_AUDIO_VIDEO;
            } else {
                return MediaControllerView.DisplayMode.DEFAULT;
            }
        } else {
            return MediaControllerView.DisplayMode.LIVE;
        }
    }

    @Override
    public void onMediaAvaliable(NVCameraMediaFrame mediaFrame) {
        if (mCameraPlayer != null) {
            mCameraPlayer.feed(mediaFrame);
        }
    }

    @Override
    public void onPluginInfoAvaliable(NVCameraPluginInfo info) {
        if (info == null) {
            LOG.error("arg null!");
            return;
        }

        final NVCameraPluginParam param = info.param;
        if (param == null) {
            LOG.warn("params null!");
            return;
        }

        // Shows the media controller once, on the first report, and not for video-only or
        // audio-only screens; hasReadPlugins is set right after so later reports skip this.
        if (mMediaController != null && !hasReadPlugins && !mViewModel.isVideoOnly && !mViewModel.isAudioOnly.get()) {
            mMediaController.show();
        }
        hasReadPlugins = true;

        LOG.debug("{}, {}", param.getClass().getSimpleName(), JSON.toJSONString(info));

        if (param instanceof NVCameraPluginParamAudio) {
            // Only an "audio off" report acts: the speaker is turned on when audio may open,
            // two-way is allowed and the session is not a replay. Both permissions default to true
            // when the view model has no params.
            if (!((NVCameraPluginParamAudio) param).audioOn) {
                boolean canAudioOpen = true;
                boolean canTwoWay = true;
                if (mViewModel != null && mViewModel.params != null) {
                    canAudioOpen = mViewModel.params.canAudioOpen;
                    canTwoWay = mViewModel.params.canTwoWay;
                }
                if (mDeviceController != null && canAudioOpen && canTwoWay && !mViewModel.params.isReplay) {
                    mDeviceController.setSpeakerState(true);
                } else {
                    LOG.warn("audio closed, open failed! canAudioOpen: {}, canTwoWay: {}, isReplay:{}", canAudioOpen, canTwoWay, mViewModel.params.isReplay);
                }
            }
        } else if (param instanceof NVCameraPluginParamFlip) {
            if (mViewModel.params != null) {
                mViewModel.params.flipOn = ((NVCameraPluginParamFlip) param).flipOn;
            }
        } else if (param instanceof NVCameraPluginParamLight) {
            mViewModel.updateCamLightState(((NVCameraPluginParamLight) param).lightOn);
            if (playStatusListener != null) {
                playStatusListener.onLightStatesUpdate(((NVCameraPluginParamLight) param));
            }
        } else if (param instanceof NVCameraPluginParamLullaby) {
            mViewModel.updateCamLullabyName(((NVCameraPluginParamLullaby) param).name);
        } else if (param instanceof NVCameraPluginParamPTZ) {
            mViewModel.updateCamPtzVal((NVCameraPluginParamPTZ) param);
        } else if (param instanceof NVCameraPluginParamSDCard) {
            mViewModel.updateCamSDCardState(((NVCameraPluginParamSDCard) param).sdCardOn);
        } else if (param instanceof NVCameraPluginParamSyncTime) {
            mViewModel.updateCamSyncTime(((NVCameraPluginParamSyncTime) param));
        } else if (param instanceof NVCameraPluginParamTH) {
            mViewModel.updateCamTH(((NVCameraPluginParamTH) param));
        } else if (param instanceof NVCameraPluginParamTimeZone) {
            // The raw zone value is stored as-is in the view model, while the seekbar gets it
            // converted through DeviceTimeUtils.getDeviceTimeZone.
            int zone = ((NVCameraPluginParamTimeZone) param).zone;
            mViewModel.updateCamTimeZone(zone);
            mViewBinding.playSeekbar.setTimeZone(DeviceTimeUtils.getDeviceTimeZone(zone));
        } else if (param instanceof NVCameraPluginParamVolume) {
            mViewModel.updateCamVolume(((NVCameraPluginParamVolume) param).volume);
        } else if (param instanceof NVCameraPluginParamWiFi) {
            mViewModel.updateCamWifi(((NVCameraPluginParamWiFi) param));
        } else if (param instanceof NVCameraPluginParamWiFiList) {
            mViewModel.updateCamWifiList(((NVCameraPluginParamWiFiList) param));
        } else {
            LOG.debug("do nothing with: {}", param.getClass().getSimpleName());
        }
    }

    @Override
    public void onCounterAvaliable(String counterName) {
        LOG.info("{}", counterName);
    }

    @Override
    public void onErrorHappened(NVCameraControllerError error) {
        LOG.error("{}", error);
        handleCameraRespError(error);
    }

    @Override
    @Deprecated
    public void onErrorFromClientHappend(int errorCode) {
        // The legacy integer code is mapped to an error first; handleCameraRespError ignores a
        // null result.
        NVCameraControllerError err = NVCameraControllerError.parseFromCA2CTErrorCode(errorCode);
        LOG.warn("errCode={}, {}", errorCode, err);
        handleCameraRespError(err);
    }

    @Override
    public void onClientError(NetviewAbstractPacket packet) {
        if (packet instanceof CT2T_LOGIN_ACKPKT) {
            final CT2T_LOGIN_ACKPKT ackPkt = (CT2T_LOGIN_ACKPKT) packet;
            LOG.error("login tran error={}", ackPkt.failureReason);
            switch (ackPkt.failureReason) {
                case SESSION_CLOSED:
                    handleCameraRespError(NVCameraControllerError.TRAN_SESSION_CLOSED);
                    break;
                case ALREADY_LOGIN:
                    handleCameraRespError(NVCameraControllerError.TRAN_ALREADY_LOGIN);
                    break;
                case BAD_REQUEST:
                    handleCameraRespError(NVCameraControllerError.TRAN_BAD_REQUEST);
                    break;
            }
        } else if (packet instanceof T2CT_STOP_TRANSESSION_REQPKT) {
            LOG.error("T2CT_STOP_TRANSESSION_REQPKT, TRAN_RING_CALL_TIMEOUT");
            handleCameraRespError(NVCameraControllerError.TRAN_RING_CALL_TIMEOUT);
        } else {
            LOG.error("pkt=" + new String(packet.encode().bodyBuf));
        }
    }

    /**
     * Called on each resumed live connection; returns early until an audio channel exists.
     * Failures from the controller are logged and not rethrown, so the caller's connection
     * handling continues.
     */
    void setAudioDirection() {
        if (!hasSelectedAudioChannel) {
            LOG.warn("audio channel has not selected yet!");
            return;
        }
        if (mDeviceController != null && mViewModel != null) {
            try {
                LOG.info("setAudioDirection: two-way(client <-> device) exec={}, speakerOn={}, micOn={}"
                        , hasNotSetTwoWayAudioDirection, mViewModel.speakerOn.get(), mViewModel.microphoneOn.get());
                // Two-way audio direction is only sent once per connection
                if (hasNotSetTwoWayAudioDirection) {
                    mDeviceController.setAudioDirection(true, true);
                    hasNotSetTwoWayAudioDirection = false;
                }
            } catch (Exception e) {
                LOG.error("{}", Throwables.getStackTraceAsString(e));
            }
        } else {
            LOG.warn("invalid: controller:{}, mViewModel:{}", mDeviceController, mViewModel);
        }
    }

    /**
     * The player's speaker flag is canTwoWay, or false when there is no controller or no params.
     * The device speaker is switched on only when audio may open and the task is live, judged by
     * either the callback's task or the channel's own task. Example: callback task REPLAY with a
     * LIVE channel still counts as live.
     */
    private void onAudioChannelSelected(final CallbackParams params, @NonNull NVCameraChannelInfo channelInfo) {
        hasSelectedAudioChannel = true;
        boolean speakerOn = false;
        if (mDeviceController != null && mViewModel.params != null) {
            speakerOn = mViewModel.params.canTwoWay;
            if (mViewModel.params.canAudioOpen) {
                boolean isLive = params != null && params.taskType == NVCameraTaskType.LIVE;
                isLive = isLive || (channelInfo.taskType == NVCameraChannelInfo.NVMediaChannelTaskType.LIVE);
                if (isLive) {
                    mDeviceController.setSpeakerState(true);
                }
            }
        }
        mCameraPlayer.setAudioInfo(channelInfo, speakerOn);
        // For a call the answer check runs on the main thread, passing false where
        // onConnectionEstablished passes true.
        if (mViewModel.isACall()) {
            Observable.fromCallable(new Callable<Void>() {
                @Override
                public Void call() throws Exception {
                    SimpleRingCallHandler.checkAnswerTheCall(mViewBinding, mViewModel, mDeviceController, mMediaController, mProgressDialog, doorBellStateListener, params, false);
                    return null;
                }
            }).subscribeOn(AndroidSchedulers.mainThread()).subscribe();
        }
    }

    /**
     * Configures the player for a new video channel and then updates size, state and seekbar on
     * the main thread. It requires binding, view model and channel info; the context may still be
     * null when the presenter is missing.
     */
    private void onVideoChannelSelected(final NVCameraChannelInfo channelInfo) {
        if (mViewBinding == null || mViewModel == null || channelInfo == null) {
            LOG.warn("invalid: binding:{}, mViewModel:{}, info:{}", mViewBinding, mViewModel, channelInfo);
            return;
        }
        BaseActivity context = null;
        if (mViewBinding != null && mViewBinding.getPresenter() != null) {
            context = mViewBinding.getPresenter().getContext();
        } else {
            LOG.warn("invalid: binding:{}", mViewBinding);
        }

        final BaseActivity ctx = context;
        String SN = mViewModel.getSerialNumber();
        // The param is cast without a type check, so a video channel is expected to carry
        // NVCameraChannelParamVideo; a null param skips the size and seekbar updates.
        final NVCameraChannelParamVideo videoParam = (NVCameraChannelParamVideo) channelInfo.param;
        boolean isFlipOn = false;
        if (mViewModel.params == null) {
            LOG.warn("invalid: mViewModel.params null");
        } else {
            isFlipOn = mViewModel.params.flipOn;
            LOG.info("flip:{}", mViewModel.params.flipOn);
        }
        // Player state is reset before the new video info is applied, so nothing from the previous
        // channel carries over.
        mCameraPlayer.resetState();
        mCameraPlayer.setVideoInfo(ctx, channelInfo, SN, isFlipOn);
        Observable.fromCallable(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                if (presenterView != null && videoParam != null) {
                    presenterView.onVideoSizeChanged(videoParam.width, videoParam.height);
                    if (mViewModel.params != null && mViewModel.params.support3D) {
                        // Video params are stored per serial number only for 3D-capable devices.
                        PreferencesUtils.saveVideoParams(ctx, mViewModel.getSerialNumber(), videoParam);
                    }
                }

                mViewModel.setPlayerVideoPlaying(mViewBinding.videoview.getRendererType());
                if (videoParam != null) {
                    // Multiplying by 1000L does the math in long, so a playTime of 90 gives 90000
                    // ms and large values cannot wrap at the int limit.
                    mViewBinding.playSeekbar.reset(videoParam.playTime * 1000L);
                    mViewBinding.playSeekbar.resetDayOffset();
                    mViewBinding.videoview.resetStartTime(videoParam.playTime, mViewModel.params.isReplay);
                }
                return null;
            }
        }).subscribeOn(AndroidSchedulers.mainThread()).subscribe();
    }

    /**
     * A new list holding only LIGHT on each call, used for the targeted plugin read.
     */
    private List<NVCameraPluginType> getPluginLightTypesToRead() {
        List<NVCameraPluginType> types = new ArrayList<NVCameraPluginType>();
        types.add(NVCameraPluginType.LIGHT);
        return types;
    }

    /**
     * Maps each controller error to a recovery step. It needs a binding with a presenter and
     * otherwise only logs. A null error is ignored, and several camera and login errors fall
     * through with no action.
     */
    private void handleCameraRespError(NVCameraControllerError err) {
        if (err == null) {
            return;
        }
        if (mViewBinding != null && mViewBinding.getPresenter() != null) {
            LOG.info("NVCameraControllerError: " + err.name());
            MediaPlayerViewPresenter presenter = mViewBinding.getPresenter();
            BaseActivity ctx = null;
            if (presenter != null) {
                ctx = presenter.getContext();
            }
            switch (err) {
                case DEVICE_OFFLINE:
                    // Offline and out-of-date errors both refresh the device node through the node
                    // updater.
                    mNodeUpdater.update(ctx);
                    break;
                case LOCAL_CONNECTION_ERROR:
                    if (mDeviceController != null) {
                        LOG.info("media={}, task={}", mDeviceController.getMediaType(), mDeviceController.getTaskType());
                    }
                    if (presenter != null) {
                        presenter.checkAndUpdatePlayerState();
                    }
                    break;
                case INFO_OUT_OF_DATE:
                    mNodeUpdater.update(ctx);
                    break;
                case GET_TICKET_FAILED:
                    // A failed ticket simply restarts play through the presenter.
                    if (presenter != null) {
                        presenter.play();
                    }
                    break;
                case CAMERA_UNKNOWN:
                case TRAN_LOGIN_FAILED:
                case CAMERA_CODEC_ERROR:
                case CAMERA_SESSIONS_LIMIT_EXCESS:
                    break;
                case TRAN_RING_CALL_TIMEOUT:
                    // Both ring-call result dialogs finish the activity when dismissed.
                    showRingCallResultDialog(ctx, R.string.ringcall_timeout, "connection_lost");
                    break;
                case TRAN_SESSION_CLOSED:
                    showRingCallResultDialog(ctx, R.string.ringcall_session_close, "seesion_close");
                    break;
                case TRAN_BAD_REQUEST:
                    // Bad request only logs here; no reconnect is started in this method.
                    LOG.debug("清除门铃 key, 走直播的方式重连和播放");
                    break;
                case TRAN_ALREADY_LOGIN:
                    if (ctx != null) {
                        Toast.makeText(ctx, R.string.ringcall_already_login, Toast.LENGTH_SHORT).show();
                    }
                    // Already-logged-in marks the call as accepted, so the view treats it as
                    // answered.
                    mViewModel.isTheCallAccepted.set(true);
                    break;
                case CAMERA_TOKEN_INVALID:
                    // Only for non-call sessions: the cached local key is cleared on the node and
                    // in the media module, then the updater counts the attempt and refreshes.
                    if (mViewModel != null && !mViewModel.isACall()) {
                        if (mViewModel.deviceNode != null) {
                            mViewModel.deviceNode.localKey = null;
                            if (ctx != null) {
                                NVApplication.get(ctx).getMediaModule(mViewModel.getInstanceKey()).clearLocalKey();
                            }
                        }
                        mNodeUpdater.count();
                        mNodeUpdater.update(ctx, true, true);
                    }
                    break;
                case CAMERA_REPLAY_FILE_NOT_FOUND:
                    // A missing replay file switches to live and moves the seekbar to the current
                    // wall-clock time; nothing happens without a controller.
                    if (mDeviceController != null) {
                        if (presenter != null) {
                            presenter.doPlayLive();
                        }
                        mViewBinding.playSeekbar.reset(System.currentTimeMillis());
                    }
                    break;
                default:
                    if (presenter != null) {
                        presenter.checkAndUpdatePlayerState();
                    }
                    break;
            }
        } else {
            LOG.warn("handleCamRespErr({}) with null binding", err);
        }
    }

    /**
     * Only shows the given progress dialog; a null dialog does nothing.
     */
    public void answerCall(SimpleProgressDialog progressDialog) {
        if (progressDialog != null) {
            progressDialog.show();
        }
    }

    /**
     * Returns true on the first call only, and false afterwards.
     */
    boolean getAndResetPlaySate() {
        boolean ret = firstResume;
        firstResume = false;
        return ret;
    }

    /**
     * With no context it logs the tag and shows nothing. The single "got it" button notifies the
     * door-bell listener that the call was canceled.
     */
    private void showRingCallResultDialog(BaseActivity ctx, @StringRes int msgRes, String tag) {
        if (ctx == null) {
            LOG.warn("invalid: ctx null, tag:{}", tag);
            return;
        }
        NVDialogFragment dialog = NVDialogFragment.newInstance(ctx, msgRes)
                .setPositiveBtnDissmiss(R.string.dialog_got_it, new NVDialogFragment.PositiveButtonClickListener() {
                    @Override
                    public void onClick() {
                        if (doorBellStateListener != null) {
                            doorBellStateListener.onCallCanceled();
                        }
                    }
                }, false).finishOnDismiss(true);
        if (tag != null) {
            DialogUtils.showDialogFragment(ctx, dialog, tag);
        } else {
            DialogUtils.showDialogFragment(ctx, dialog);
        }
    }

    /**
     * Skipped for replay or without a controller, and applied only when the firmware is not
     * CameraII. Volume is forced to 100 when audio can open but volume cannot be set, and flip is
     * turned off when the device cannot flip.
     */
    private void setDefaultSetting(boolean isReplay, MediaPlayerViewModel vModel) {
        if (mDeviceController == null || isReplay) {
            return;
        }
        if (!DeviceType.isCameraII(vModel.deviceNode.currentFirmware)) {
            if (vModel.params.canAudioOpen && !vModel.params.canVolumeSet) {
                mDeviceController.setSpeakerVolume(100);
            }

            if (!DeviceType.canFilp(vModel.deviceNode.ability)) {
                mDeviceController.setFlipState(false);
            }
        }
    }
}
