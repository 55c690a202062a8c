/*
 * Wraps the camera player obtained from NVCameraPlayerFactory and forwards lifecycle, audio,
 * recording and video-parameter calls to it. Most methods first check the player or their
 * arguments for null, log a warning and return instead of throwing. init has to run before the
 * player receives frames through feed. pause and release move closeAudio and close onto the io
 * scheduler, and pause keeps its subscription so a later resume can cancel an audio close that has
 * not run yet. Video parameters go to the frame callback, not the player, after device-reported
 * and stored values are merged and optionally mirrored.
 */
package com.melsatra.mynetvue4.view.player;

import android.content.Context;
import android.text.TextUtils;

import com.google.common.base.Throwables;
import com.melsatra.client.player.NVCameraPlayerCallback;
import com.melsatra.client.player.NVCameraPlayerException;
import com.melsatra.client.player.NVCameraPlayerFactory;
import com.melsatra.client.player.NVCameraPlayerInterf;
import com.melsatra.client.player.VideoFrameCallbackInterf;
import com.melsatra.client.player.glutils.LensPresets;
import com.melsatra.client.utils.FileUtils;
import com.melsatra.clientj.camera.control.pojo.media.NVCameraChannelInfo;
import com.melsatra.clientj.camera.control.pojo.media.NVCameraMediaFrame;
import com.melsatra.clientj.camera.control.pojo.media.params.NVCameraChannelParamAudio;
import com.melsatra.clientj.camera.control.pojo.media.params.NVCameraChannelParamVideo;
import com.melsatra.mynetvue4.base.NVApplication;
import com.melsatra.mynetvue4.ui.player.MediaPlayerParam;
import com.melsatra.mynetvue4.utils.PreferencesUtils;
import com.melsatra.mynetvue4.utils.RxJavaUtils;

import java.util.concurrent.Callable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Observable;
import rx.Subscription;
import rx.schedulers.Schedulers;

class SimpleCameraPlayer {
    private static final Logger LOG = LoggerFactory.getLogger(SimpleCameraPlayer.class.getSimpleName());

    /**
     * May be null, so the methods that use it check it first and log instead of failing.
     */
    private final NVCameraPlayerInterf   mRealPlayer;
    private final VideoFrameCallbackInterf videoFrameCallback;

    /**
     * Background audio close scheduled by pause; resume unsubscribes it so a close queued just
     * before a resume is dropped if it has not started.
     */
    private Subscription mTaskCloseAudio;

    SimpleCameraPlayer(Context context, VideoFrameCallbackInterf cb) {
        mRealPlayer = NVCameraPlayerFactory.getPlayer(NVApplication.get(context));
        this.videoFrameCallback = cb;
    }

    void init(DeviceControllerRxJava devCtrl,
              NVCameraPlayerCallback cameraPlayerCb,
              MediaPlayerParam playParam) {
        if (mRealPlayer == null || devCtrl == null || cameraPlayerCb == null || playParam == null) {
            LOG.warn("invalid: devCtrl:{}, player:{}, camPlayerCb:{}, playParam:{}", devCtrl, mRealPlayer, cameraPlayerCb, playParam);
            return;
        }
        try {
            // Any exception from the player's init is only logged, so callers get no signal that
            // init failed.
            mRealPlayer.init(videoFrameCallback, cameraPlayerCb, devCtrl.getImpl(), playParam.canAudioOpen, playParam.canTalk);
        } catch (Exception e) {
            LOG.error(Throwables.getStackTraceAsString(e));
        }
    }

    void resume(MediaPlayerViewModel model) {
        // Runs before the null checks, so a pending close is cancelled even when the model is
        // missing.
        RxJavaUtils.unsubscribe(mTaskCloseAudio);
        // resume audio
        if (mRealPlayer == null || model == null) {
            LOG.warn("invalid: player:{}, model:{}", mRealPlayer, model);
            return;
        }
        // Restores speaker and mic from the model's current flags before resuming, undoing pause,
        // which forces both off.
        mRealPlayer.setSpeaker(model.speakerOn.get());
        mRealPlayer.setMic(model.microphoneOn.get());
        mRealPlayer.resumeAudio();
    }

    void pause(Context context, final boolean isAudioPlaying, boolean isRecording) {
        if (mRealPlayer == null) {
            LOG.warn("invalid: player:{}", mRealPlayer);
            return;
        }
        // Mic and speaker go off at once on the calling thread, while closeAudio below runs on an
        // io thread.
        mRealPlayer.setMic(false);
        mRealPlayer.setSpeaker(false);
        mTaskCloseAudio = Observable.fromCallable(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                try {
                    // closeAudio is skipped when the caller says audio was not playing; its errors
                    // are caught and logged so the stream completes normally, since subscribe() is
                    // given no error handler.
                    if (isAudioPlaying) {
                        mRealPlayer.closeAudio();
                    }
                } catch (Exception e) {
                    LOG.error("close audio failed. {}", Throwables.getStackTraceAsString(e));
                }
                return null;
            }
        }).subscribeOn(Schedulers.io()).subscribe();
        // Runs on the calling thread right after the close is scheduled, so it can finish before
        // the audio close does.
        stopRecorder(context, isRecording);
    }

    void resetToPlayLive(boolean isOnline) {
        if (mRealPlayer == null) {
            LOG.warn("invalid: player null");
            return;
        }
        // Live play enables the mic only for an online device, while resetToReplay always disables
        // it.
        mRealPlayer.setMic(isOnline);
    }

    void resetToReplay() {
        if (mRealPlayer == null) {
            LOG.warn("invalid: player null");
            return;
        }
        mRealPlayer.setMic(false);
    }

    void resetState() {
        if (mRealPlayer == null) {
            LOG.warn("invalid: player null");
            return;
        }
        mRealPlayer.resetState();
    }

    void setAndroidSpeakerEnabled(boolean enabled) {
        if (mRealPlayer == null) {
            LOG.warn("invalid: player null");
            return;
        }
        mRealPlayer.setSpeaker(enabled);
    }

    void setAndroidMicrophoneEnabled(boolean enabled) {
        if (mRealPlayer == null) {
            LOG.warn("invalid: player null");
            return;
        }
        mRealPlayer.setMic(enabled);
    }

    boolean startRecorder(String dstPath, String recordFileName) {
        try {
            // Returns false without starting when the player is null, FileUtils.isEmptyFolder
            // reports true for dstPath, or the file name is null or empty; an exception from
            // startRecord also gives false, so true only means startRecord returned normally.
            if (mRealPlayer == null
                    || FileUtils.isEmptyFolder(dstPath)
                    || TextUtils.isEmpty(recordFileName)) {
                LOG.warn("invalid: player:{}, dir:{}, fileName:{}", mRealPlayer, dstPath, recordFileName);
                return false;
            }
            mRealPlayer.startRecord(dstPath, recordFileName);
            return true;
        } catch (Exception e) {
            LOG.error("{}", Throwables.getStackTraceAsString(e));
            return false;
        }
    }

    void stopRecorder(Context context, boolean isRecording) {
        try {
            // Not recording is handled like a missing player: logged and skipped, which lets pause
            // call this whether or not a recording is active.
            if (mRealPlayer == null || !isRecording) {
                LOG.warn("unsatisfied: player:{}, recording:{}", mRealPlayer, isRecording);
                return;
            }
            mRealPlayer.stopRecord(context);
        } catch (Exception e) {
            LOG.error("{}", Throwables.getStackTraceAsString(e));
        }
    }

    void setAudioInfo(NVCameraChannelInfo channelInfo, final boolean openAudio) {
        if (mRealPlayer == null || channelInfo == null) {
            LOG.warn("invalid: player:{}, info:{}", mRealPlayer, channelInfo);
            return;
        }

        // The cast assumes channelInfo carries audio parameters; only NVCameraPlayerException from
        // the player is caught below.
        NVCameraChannelParamAudio audioParam = (NVCameraChannelParamAudio) channelInfo.param;
        try {
            mRealPlayer.setAudioChannelInfo(audioParam, openAudio);
        } catch (NVCameraPlayerException e) {
            LOG.warn("{}", Throwables.getStackTraceAsString(e));
        }
    }

    /**
     * Passes stored parameters straight to the frame callback, with no merging with device values
     * and no mirroring.
     */
    void setVideoInfo(NVCameraChannelParamVideo param) {
        if (videoFrameCallback == null || param == null) {
            LOG.warn("invalid: cb:{}, param:{}", videoFrameCallback, param);
            return;
        }
        videoFrameCallback.setParamVideo(param);
    }

    void setVideoInfo(Context context, NVCameraChannelInfo channelInfo, String serialNumber, boolean isMirrorShow) {
        if (videoFrameCallback == null || context == null || channelInfo == null || TextUtils.isEmpty(serialNumber)) {
            LOG.warn("invalid: cb:{}, ctx:{}, info:{}, serialNo.:{}", videoFrameCallback, context, channelInfo, serialNumber);
            return;
        }
        NVCameraChannelParamVideo videoParam = (NVCameraChannelParamVideo) channelInfo.param;
        // The device-reported parameters are the base; the ones saved in preferences for this
        // serial number are used as the base only when the device gave none.
        NVCameraChannelParamVideo myVideoParam = PreferencesUtils.loadVideoParams(context, serialNumber);
        if (videoParam == null) {
            LOG.warn("storedVideoParam: {}", myVideoParam);
            videoParam = myVideoParam;
        }
        // When the device gave none but preferences did, videoParam and myVideoParam are the same
        // object, so fixVideoParam receives it twice.
        if (videoParam == null) {
            LOG.warn("invalid: videoParam null");
            return;
        } else if (myVideoParam == null) { //we have not stored it in preferences, so we set a default parameter
            LensPresets.fixVideoParamByDefault(videoParam);
        } else { //videoParams are saved primarily, then use devices' params
            LensPresets.fixVideoParam(myVideoParam, videoParam);
        }

        NVCameraChannelParamVideo param;
        try {
            // Works on a copy so the mirror flip below does not change the object taken from
            // channelInfo or preferences.
            param = videoParam.clone();
        } catch (CloneNotSupportedException e) {
            // If cloning fails, the merged values are dropped and plain defaults are sent instead.
            param = new NVCameraChannelParamVideo();
            LensPresets.fixVideoParamByDefault(param);
            LOG.error(Throwables.getStackTraceAsString(e));
        }
        //just revert ppx/ppy
        if (isMirrorShow) {
            // Treats ppx and ppy as fractions from 0 to 1 and reflects them about the centre: ppx
            // 0.3 becomes 0.7, and 0.5 stays 0.5.
            param.ppx = 1.0f - param.ppx;
            param.ppy = 1.0f - param.ppy;
        }
        videoFrameCallback.setParamVideo(param);
    }

    void release(final boolean hasAnyPlayerInitialized) {
        if (mRealPlayer == null) {
            LOG.warn("invalid: player null");
            return;
        }
        // The close runs on an io thread, and its subscription is not kept, so it cannot be
        // cancelled once scheduled.
        Observable<Void> task = Observable.fromCallable(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                try {
                    // The close is skipped when the caller reports that no player was ever
                    // initialized.
                    if (mRealPlayer == null || !hasAnyPlayerInitialized) {
                        LOG.warn("unsatisfied: player:{}, anyInit:{}", mRealPlayer, hasAnyPlayerInitialized);
                        return null;
                    }
                    LOG.info("close player on release");
                    mRealPlayer.close();
                } catch (Exception e) {
                    LOG.error("{}", Throwables.getStackTraceAsString(e));
                }
                return null;
            }
        });
        task.subscribeOn(Schedulers.io()).subscribe();
    }

    void feed(NVCameraMediaFrame frame) {
        // Unlike the other methods, returns without logging when the player is null.
        if (mRealPlayer == null) {
            return;
        }
        try {
            mRealPlayer.feed(frame);
        } catch (Exception e) {
            // A failing frame is logged, and later frames are still fed.
            LOG.error("feed media frame failed: msg={}", Throwables.getStackTraceAsString(e));
        }
    }
}
