/*
 * Holds the data-bound UI state of a media player screen: visibility ints, on/off flags and text
 * fields that the player code sets as playback moves on. Most flags come from the MediaPlayerParam
 * in params, and some come from the device node. The constructor stores params first and then
 * calls setLocalDeviceNode, which sets canTalk and the seek bar. Playback then calls
 * setVideoLoading, setPlayerPrepared, setPlayerVideoPlaying and setPlayerVideoStop.
 * setMediaControllerVisible shows or hides the controller and re-derives its spinners. The
 * updateCam* methods hold the latest camera plugin values, and updateCamSDCardState writes its
 * value into the shared params.
 */
package com.melsatra.mynetvue4.view.player;

import android.content.Context;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;

import com.google.common.base.Throwables;
import com.melsatra.client.common.ability.DeviceAbility;
import com.melsatra.client.common.ability.DeviceType;
import com.melsatra.client.file.NVTMediaType;
import com.melsatra.client.player.glutils.RendererType;
import com.melsatra.client.utils.FileUtils;
import com.melsatra.mynetvue4.base.BaseModel;
import com.melsatra.mynetvue4.ui.player.MediaPlayerParam;
import com.melsatra.mynetvue4.utils.NVUtils;
import com.renviza.android.client.business.NVBusinessUtil;
import com.renviza.android.client.net.pojo.plugin.params.NVCameraPluginParamLullaby;
import com.renviza.android.client.net.pojo.plugin.params.NVCameraPluginParamPTZ;
import com.renviza.android.client.net.pojo.plugin.params.NVCameraPluginParamSyncTime;
import com.renviza.android.client.net.pojo.plugin.params.NVCameraPluginParamTH;
import com.renviza.android.client.net.pojo.plugin.params.NVCameraPluginParamWiFi;
import com.renviza.android.client.net.pojo.plugin.params.NVCameraPluginParamWiFiList;
import com.renviza.android.common.localweb.pojo.device.NVLocalDeviceNode;
import com.renviza.android.common.webapi.pojo.device.NVDeviceNode;

import java.io.FileOutputStream;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MediaPlayerViewModel extends BaseModel {

    private static final Logger LOG = LoggerFactory.getLogger(MediaPlayerViewModel.class.getSimpleName());

    /**
     * The first-play overlay starts visible; setPlayerVideoPlaying and showRetryUI hide it, and
     * setVideoLoading and setPlayerPrepared show it again.
     */
    public ObservableInt firstPlayVisibility = new ObservableInt(View.VISIBLE);

    public ObservableInt btnPlayVisibility = new ObservableInt(View.GONE);

    public ObservableInt loadingVisibility = new ObservableInt(View.GONE);

    public ObservableBoolean isTheCallAccepted = new ObservableBoolean(false);

    /**
     * When true, setVideoLoading and setPlayerVideoPlaying return at once, so no loading overlay
     * or video state is shown.
     */
    public ObservableBoolean isAudioOnly = new ObservableBoolean(false);

    /**
     * isOfflineUI reads this field, so showing the retry UI also marks the screen as offline.
     */
    public ObservableInt retryPlayVisibility = new ObservableInt(View.GONE);

    public ObservableInt mediaControllerVisiblility = new ObservableInt(View.GONE);

    public ObservableInt videoModeSpinnerVisibility = new ObservableInt(View.GONE);

    public ObservableInt renderModeSpinnerVisibility = new ObservableInt(View.GONE);

    public ObservableInt btnCruiseVisibility = new ObservableInt(View.GONE);

    public ObservableInt timeSeekBarVisibility = new ObservableInt(View.GONE);

    public ObservableInt timeSeekBarTipVisibility = new ObservableInt(View.GONE);

    public ObservableField<String> timeSeekBarTipText = new ObservableField<>("");

    /**
     * isPlaying ORs videoOn, microphoneOn, speakerOn and recording. Because speakerOn starts true,
     * isPlaying is true until initSpeakerAndMicState or another caller clears it.
     */
    public ObservableBoolean videoOn = new ObservableBoolean(false);

    public ObservableBoolean speakerOn = new ObservableBoolean(true);

    public ObservableBoolean microphoneOn = new ObservableBoolean(false);

    public ObservableField<String> recordingText = new ObservableField<>();

    public ObservableBoolean recording = new ObservableBoolean(false);

    public ObservableBoolean isFullScreen = new ObservableBoolean(false);

    public ObservableBoolean lightState = new ObservableBoolean(false);

    /**
     * Set only by setLocalDeviceNode, and only when the device's ability string or firmware type
     * decides it.
     */
    public ObservableBoolean canTalk = new ObservableBoolean(false);

    // status, not data bind
    public boolean isCallAnswered = false;


    public boolean isVideoOnly = false;

    /**
     * When true, setMediaControllerVisible makes the seek bar follow the controller; when false,
     * the seek bar stays visible whenever params has one.
     */
    public boolean isPlaySeekBarAutoHidden = false;

    /**
     * normally speaker is on, micro is off.
     * but if it is a hand up mode of the push call, speaker is off
     * so I have to init this state only once for right UI and logic.
     */
    public boolean hasInitSpeakerAndMicState = false;

    /**
     * May be null; isOnline then falls back to false and getLastImagePath returns null.
     */
    protected NVLocalDeviceNode deviceNode;
    /**
     * Almost every accessor checks params for null and then returns false, null or -1L.
     */
    public MediaPlayerParam params;


    private String snapshotPath;
    /**
     * Kept so that setMediaControllerVisible can reapply the last renderer;
     * updateRendererController maps null to SIMPLE.
     */
    private RendererType rendererType;
    private int camVolume;
    private int camTimeZone;
    private NVCameraPluginParamLullaby.NVCameraPluginLullabyName lullabyName;
    private NVCameraPluginParamPTZ ptzState;
    private NVCameraPluginParamSyncTime syncTime;
    private NVCameraPluginParamTH camParamTH;
    private NVCameraPluginParamWiFi camWifi;
    private NVCameraPluginParamWiFiList camWifiList;


    /**
     * params must be assigned before setLocalDeviceNode, because that method calls hasPlaySeekBar,
     * which reads params.
     */
    public MediaPlayerViewModel(final NVLocalDeviceNode localDeviceNode, final MediaPlayerParam param) {
        super();
        this.params = param;
        setLocalDeviceNode(localDeviceNode);
    }

    /**
     * canTalk comes from the ability string when it is not empty, or is true when the firmware
     * identifies a CameraII; otherwise it keeps its earlier value. A parse failure is logged and
     * leaves canTalk as it was. The seek bar visibility is set even for a null node.
     */
    public void setLocalDeviceNode(final NVLocalDeviceNode deviceNode) {
        this.deviceNode = deviceNode;
        int firmwareVer = 0;

        if (deviceNode != null) {
            try {
                DeviceAbility deviceAbility = null;
                if( ! TextUtils.isEmpty(deviceNode.ability)) {
                    deviceAbility = new DeviceAbility(deviceNode.ability);
                }
                // firmwareVer is only logged below.
                firmwareVer = NVBusinessUtil.getCameraRomVerNum(deviceNode.currentFirmware);
                if(null != deviceAbility) {
                    this.canTalk.set(deviceAbility.canTalk());
                } else if(DeviceType.isCameraII(deviceNode.currentFirmware)) {
                    this.canTalk.set(true);
                }
            } catch (Exception e) {
                LOG.error("setLocalDeviceNode: {}", Throwables.getStackTraceAsString(e));
            }

        }
        LOG.debug("cam: timezone={}, firmware={}", "GMT+00:00", firmwareVer);
        timeSeekBarVisibility.set(hasPlaySeekBar() ? View.VISIBLE : View.GONE);
    }

    /**
     * Runs once, guarded by hasInitSpeakerAndMicState. The speaker is on only when params exists,
     * the session is not a call and canAudioOpen is set. For example, a call gives speaker off and
     * mic off. Later calls do nothing.
     */
    protected void initSpeakerAndMicState() {
        if (!hasInitSpeakerAndMicState) {
            // if it is a hand up mode of the push call, speaker is off
            final boolean isSpeakerOn = null != params && !params.isACall
                    && params.canAudioOpen;
            final boolean isMicroPhoneOn = false;
            speakerOn.set(isSpeakerOn);
            microphoneOn.set(isMicroPhoneOn);

            hasInitSpeakerAndMicState = true;
            LOG.info("speake={}, mic={}", isSpeakerOn, isMicroPhoneOn);
        }
    }

    /**
     * params take precedence when present; only without params does the device node decide, online
     * if reachable locally or flagged online.
     */
    protected boolean isOnline() {
        if (null != params) {
            return params.isOnline();
        }

        if (null != deviceNode) {
            return deviceNode.reachable == NVDeviceNode.NodeReachable.LOCAL || deviceNode.online;
        } else {
            return false;
        }
    }

    public boolean hasPlaySeekBar() {
        return null != params && params.hasPlaySeekBar;
    }

    public boolean hasFullRecordTrial() {
        // Requires the seek bar, so a full-record trial without a seek bar counts as false.
        return hasPlaySeekBar() && this.params.hasFullRecordTrial;
    }

    public void hidePlaySeekBar() {
        if (hasPlaySeekBar()) {
            timeSeekBarTipVisibility.set(View.GONE);
            timeSeekBarVisibility.set(View.GONE);
        }
    }

    public boolean isABell() {
        return null != params && (params.isBatteryBell || params.support3D);
    }

    public boolean isOfflineUI() {
        return retryPlayVisibility.get() == View.VISIBLE;
    }

    /**
     * A call counts as calling until isCallAnswered is set to true.
     */
    protected boolean isCalling() {
        return null != params && params.isACall && !isCallAnswered;
    }

    public void showRetryUI() {
        firstPlayVisibility.set(View.GONE);
        retryPlayVisibility.set(View.VISIBLE);
    }

    /**
     * Calls and audio-only sessions skip the loading overlay. Otherwise the spinner shows over the
     * first-play overlay, and the play and retry buttons are hidden.
     */
    public void setVideoLoading() {
        if (null != params && params.isACall) {
            return;
        }
        if (isAudioOnly.get()) {
            LOG.debug("video loading interrupt.");
            return;
        }

        LOG.debug("ui: video loading...");

        firstPlayVisibility.set(View.VISIBLE);
        loadingVisibility.set(View.VISIBLE);
        btnPlayVisibility.set(View.GONE);
        retryPlayVisibility.set(View.GONE);
    }

    public boolean isPlaying() {
        return videoOn.get() || microphoneOn.get() || speakerOn.get() || recording.get();
    }

    /**
     * The render-mode spinner and the cruise button appear only for 3D support, and the cruise
     * button also needs a renderer whose supportCruise is set.
     */
    public void updateRendererController(final RendererType type) {
        rendererType = type != null ? type : RendererType.SIMPLE;
        if (params != null && params.support3D) {
            renderModeSpinnerVisibility.set(View.VISIBLE);
            btnCruiseVisibility.set((rendererType.supportCruise) ? View.VISIBLE : View.GONE);
        } else {
            renderModeSpinnerVisibility.set(View.GONE);
            btnCruiseVisibility.set(View.GONE);
        }
    }

    public String getLastImagePath(final Context context) {
        // context is only checked for null; the path depends on the device serial number alone.
        if (context != null && deviceNode != null) {
            return NVUtils.getPictureOriginPath(deviceNode.serialNumber);
        } else {
            return null;
        }
    }

    public String getSnapshotName() {
        return params == null ? null : params.trimFile(snapshotPath);
    }

    /**
     * Each call generates a new path and overwrites snapshotPath, even when the write then fails.
     * On an exception the stream is closed and null is returned.
     */
    public String saveCaptureImage(final Bitmap bitmap) {
        // Without a bitmap, params or cache permission, it returns null and leaves snapshotPath
        // untouched. PNG is lossless, so the quality value 100 does not change the pixels.
        if (bitmap != null && params != null && params.canCache()) {
            snapshotPath = params.genFilePath(NVTMediaType.PNG);
            FileOutputStream fos = null;
            try {
                fos = new FileOutputStream(snapshotPath);
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                fos.close();
                return snapshotPath;
            } catch (Exception e) {
                e.printStackTrace();
                FileUtils.close(fos);
            }
        }

        return null;
    }

    /**
     * Showing the controller recomputes the stream spinner and the renderer controls from the
     * stored rendererType. Hiding it clears only the video-mode spinner, leaving the render
     * spinner and cruise button as they were. Seek bar example: with a seek bar and auto-hide on,
     * visible=false gives GONE; with auto-hide off, it stays VISIBLE.
     */
    public void setMediaControllerVisible(boolean visible) {
        if (visible) {
            mediaControllerVisiblility.set(View.VISIBLE);
            updateStreamModeSpinnerState();
            updateRendererController(rendererType);
        } else {
            mediaControllerVisiblility.set(View.GONE);
            videoModeSpinnerVisibility.set(View.GONE);
        }

        if (hasPlaySeekBar()) {
            if (isPlaySeekBarAutoHidden) {
                timeSeekBarVisibility.set(visible ? View.VISIBLE : View.GONE);
            } else {
                timeSeekBarVisibility.set(View.VISIBLE);
            }
        } else {
            timeSeekBarVisibility.set(View.GONE);
        }
    }

    protected void updateStreamModeSpinnerState() {
        // The stream-mode spinner appears only for live playback that is neither a call nor a
        // replay.
        if (null != params && !params.isACall && !params.isReplay) {
            videoModeSpinnerVisibility.set(View.VISIBLE);
        } else {
            videoModeSpinnerVisibility.set(View.GONE);
        }
    }

    /**
     * Shows the play button over the first-play overlay and hides every controller element until
     * playback or a controller toggle shows them again.
     */
    public void setPlayerPrepared() {
        LOG.debug("player prepared");
        retryPlayVisibility.set(View.GONE);
        firstPlayVisibility.set(View.VISIBLE);
        loadingVisibility.set(View.GONE);
        btnPlayVisibility.set(View.VISIBLE);

        mediaControllerVisiblility.set(View.GONE);
        videoModeSpinnerVisibility.set(View.GONE);
        renderModeSpinnerVisibility.set(View.GONE);
        btnCruiseVisibility.set(View.GONE);
    }

    /**
     * Uses the type passed in for the cruise button, not the stored rendererType, and does not
     * update rendererType.
     */
    public void setPlayerVideoPlaying(final RendererType type) {
        if (isAudioOnly.get()) {
            return;
        }

        videoOn.set(true);
        boolean supportCruise = null != type && type.supportCruise;

        firstPlayVisibility.set(View.GONE);

        if (null != params && params.support3D) {
            btnCruiseVisibility.set(supportCruise ? View.VISIBLE : View.GONE);
            renderModeSpinnerVisibility.set(View.VISIBLE);
        } else { // hide all the buttons, include rendering mode change selector.
            btnCruiseVisibility.set(View.GONE);
            renderModeSpinnerVisibility.set(View.GONE);
        }
    }

    public void setPlayerVideoStop() {
        videoOn.set(false);
    }

    public void updateRecordingState(boolean onOff) {
        recording.set(onOff);
    }

    public void updateCamLightState(boolean onOff) {
        lightState.set(onOff);
    }

    public void updateCamLullabyName(NVCameraPluginParamLullaby.NVCameraPluginLullabyName name) {
        lullabyName = name;
    }

    public void updateCamPtzVal(NVCameraPluginParamPTZ state) {
        ptzState = state;
    }

    public void updateCamSDCardState(boolean state) {
        // Writes into the shared params object, so other holders of that MediaPlayerParam see the
        // new SD card state.
        if (null != params) {
            params.sdcardOn = state;
        }
    }

    public void updateCamSyncTime(NVCameraPluginParamSyncTime sync) {
        this.syncTime = sync;
    }

    public void updateCamTH(NVCameraPluginParamTH th) {
        this.camParamTH = th;
    }

    public void updateCamTimeZone(int tz) {
        camTimeZone = tz;
    }

    public void updateCamVolume(int volume) {
        camVolume = volume;
    }

    public void updateCamWifi(NVCameraPluginParamWiFi wifi) {
        this.camWifi = wifi;
    }

    public void updateCamWifiList(NVCameraPluginParamWiFiList wifiList) {
        this.camWifiList = wifiList;
    }

    public boolean canPTZ() {
        return params != null && params.canPTZ;
    }

    public boolean isACall() {
        return params != null && params.isACall;
    }

    public long getInstanceKey() {
        // -1L marks that no params exist.
        return params == null ? -1L : params.instanceKey;
    }

    public boolean isSupport3D() {
        return params != null && params.support3D;
    }

    public String getMediaSaveDir() {
        return params == null ? null : params.mediaSaveDir;
    }

    public String genMp4FileName() {
        return params == null ? null : params.genFileName(NVTMediaType.MP4);
    }

    public String genPngFileName() {
        return params == null ? null : params.genFileName(NVTMediaType.PNG);
    }

    public String getSerialNumber() {
        return params == null ? null : params.serialNumber;
    }

}
