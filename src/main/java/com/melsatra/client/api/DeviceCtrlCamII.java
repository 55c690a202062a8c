/*
 * Adapts the DeviceController interface to one local device node by creating an
 * NVCameraControllerV1 for each connection and turning each call into controller operations. play,
 * replay and resumePlay first store the task type, media type and time window in fields. connect
 * then closes any previous controller, wraps the stored callback in a fresh DeviceCtrlCbCamII and
 * opens media using those fields. Setting methods build an NVCameraPluginInfo that holds a typed
 * parameter object and write it through the current controller, while quality changes re-request
 * the channels at the new level. Most operations require a controller to exist, so a play, replay
 * or connect call must come first, and doorbell calls are rejected outright.
 */
package com.melsatra.client.api;

import android.os.Build;
import android.support.annotation.NonNull;

import com.melsatra.clientj.camera.control.NVCameraAudioDirection;
import com.melsatra.clientj.camera.control.NVCameraControllerInterf;
import com.melsatra.clientj.camera.control.NVCameraControllerInterf.NVConnectionMediaType;
import com.melsatra.clientj.camera.control.NVCameraTaskType;
import com.melsatra.clientj.camera.control.impl.v1.NVCameraControllerV1;
import com.melsatra.clientj.camera.control.pojo.media.NVCameraChannelInfo.NVMediaChannelMediaType;
import com.melsatra.clientj.camera.control.pojo.media.NVCameraMediaFrame;
import com.melsatra.clientj.camera.exception.NVCameraControllerError;
import com.melsatra.clientj.camera.exception.NVCameraControllerException;
import com.melsatra.clientj.webapi.NVKeyManager;
import com.renviza.android.client.net.pojo.plugin.NVCameraPluginInfo;
import com.renviza.android.client.net.pojo.plugin.NVCameraPluginType;
import com.renviza.android.client.net.pojo.plugin.params.NVCameraPluginParamAudio;
import com.renviza.android.client.net.pojo.plugin.params.NVCameraPluginParamDynamicExposure;
import com.renviza.android.client.net.pojo.plugin.params.NVCameraPluginParamFlip;
import com.renviza.android.client.net.pojo.plugin.params.NVCameraPluginParamLight;
import com.renviza.android.client.net.pojo.plugin.params.NVCameraPluginParamLock;
import com.renviza.android.client.net.pojo.plugin.params.NVCameraPluginParamLullaby;
import com.renviza.android.client.net.pojo.plugin.params.NVCameraPluginParamPTZ;
import com.renviza.android.client.net.pojo.plugin.params.NVCameraPluginParamSDCard;
import com.renviza.android.client.net.pojo.plugin.params.NVCameraPluginParamSyncTime;
import com.renviza.android.client.net.pojo.plugin.params.NVCameraPluginParamTH;
import com.renviza.android.client.net.pojo.plugin.params.NVCameraPluginParamTimeZone;
import com.renviza.android.client.net.pojo.plugin.params.NVCameraPluginParamVolume;
import com.renviza.android.client.net.pojo.plugin.params.NVCameraPluginParamWiFi;
import com.renviza.android.common.localweb.pojo.device.NVLocalDeviceNode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import static com.melsatra.clientj.camera.control.NVCameraControllerInterf.NVConnectionMediaType.AUDIO_VIDEO;
import static com.melsatra.clientj.camera.control.NVCameraTaskType.LIVE;

class DeviceCtrlCamII implements DeviceController {
    private final static Logger LOG = LoggerFactory.getLogger(DeviceCtrlCamII.class.getSimpleName());
    /**
     * 365*24*60*60 = 31,536,000 is computed as an int and fits. Multiplying by 1000L promotes the
     * product to long, giving 31,536,000,000 ms, which is past the int maximum of 2,147,483,647,
     * so the long literal must stay in this product.
     */
    private final static long MILLS_PER_YEAR = 365 * 24 * 60 * 60 * 1000L;

    /**
     * Callback supplied through setCallback. connect hands this reference to each new
     * DeviceCtrlCbCamII, and isConnected is answered by that wrapper rather than by this object.
     */
    private       DeviceControllerCallback            deviceCtrlCbReal;
    /**
     * Wrapper created anew by every connect. It is null until the first connect, which makes
     * isConnected return false.
     */
    private       DeviceCtrlCbCamII                   deviceCtrlCb;
    /**
     * Controller for the current connection, replaced by each connect after the old one is closed.
     * It is null before the first connect, so every assertCameraCtrler check fails until then.
     */
    private       NVCameraControllerV1                cameraCtrl;
    private final NVKeyManager                        keyManager;
    private final NVLocalDeviceNode                   deviceNode;
    /**
     * mediaType and cameraTaskType hold the requested session. play, replay and resumePlay set
     * them before connecting and connect reads them, so they can differ from what an open
     * connection is actually streaming.
     */
    private       NVConnectionMediaType               mediaType;
    private       NVCameraTaskType                    cameraTaskType;
    /**
     * Last channel map sent by setMediaQuality. connect builds its own map from mediaType and does
     * not read this field.
     */
    private       Map<NVMediaChannelMediaType, Integer> typeAndLevel;
    private       MediaQuality                        mediaQuality;
    /**
     * Volatile so that a play on another thread sees a connect in progress. Set by connect and
     * cleared in its finally block, even when connecting throws.
     */
    private volatile boolean                                isConnecting     = false;
    /**
     * Becomes true once connectMedia returns without an exception and is never cleared in this
     * class. resumePlay refuses to run while it is false.
     */
    private          boolean                                hasPlayedRecently= false;
    /**
     * Time window passed to connectMedia and changeChannel. Live play sets it to now through now
     * plus one year, and replay takes the caller's values.
     */
    private          long                                   iStartTimeMills;
    private          long                                   iStopTimeMills;


    @Override
    public void setCallback(DeviceControllerCallback callback) {
        // Only stores the reference. connect passes whatever is stored at that moment to the new
        // wrapper.
        this.deviceCtrlCbReal = callback;
    }

    @Override
    public boolean isConnected() {
        return deviceCtrlCb != null && deviceCtrlCb.isConnected();
    }

    @Override
    public NVCameraTaskType getTaskType() {
        return this.cameraTaskType;
    }

    @Override
    public NVConnectionMediaType getMediaType() {
        return this.mediaType;
    }

    @Override
    public boolean isPlayingType(NVCameraTaskType taskType) {
        // Compares against the requested task type, which play and replay update before
        // connecting, so this can report the new type while the connection is still being made.
        return taskType == this.cameraTaskType;
    }

    @Override
    public boolean isAudioOnly() {
        return NVConnectionMediaType.AUDIO_ONLY == this.mediaType;
    }

    @Override
    public void getFirmwareInfo() {

    }

    @Override
    public void updateFirmware(int deviceType, String version) {

    }

    @Override
    public void restartCamera() {

    }

    @Override
    public void restartSystem() {

    }

    @Override
    public void startPlayLive() throws NVCameraControllerException {
        // Requests live play with both audio and video. play returns early if a live connection
        // already exists.
        this.play(AUDIO_VIDEO);
    }

    @Override
    public void startPlayBell(NVConnectionMediaType mediaType,
                            String dtChannelId,
                            String dtChannelKey,
                            String dtChannelToken,
                            int devicePort
    ) throws NVCameraControllerException {
        // Doorbell calls are not supported on this device type and always fail with
        // LOCAL_OP_FAILED; connectBell and reconnectBell below do the same.
        throw new NVCameraControllerException(NVCameraControllerError.LOCAL_OP_FAILED, "connectBell not support by camera-ii!");
    }

    @Override
    public boolean isCloudStorgaeReplay() {
        return false;
    }

    @Override
    public void startReplay(NVConnectionMediaType mediaType, long startTimeMillis, long closeTimeMillis) throws NVCameraControllerException {
        this.replay(mediaType, startTimeMillis, closeTimeMillis);
    }

    @Override
    public MediaQuality getMediaQuality() {
        return mediaQuality;
    }

    /**
     * Creates no controller and opens no connection. The defaults are a live task, audio plus
     * video, and AUTO quality, and the first play or connect uses them.
     */
    DeviceCtrlCamII(NVKeyManager keyManager, NVLocalDeviceNode deviceNode) throws NVCameraControllerException {
        // Used only for the log line below; nothing else reads it.
        boolean supportSSL = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
        this.deviceNode = deviceNode;
        // The field is assigned before this check, but a null node still aborts construction with
        // LOCAL_INVALID_PARAM, so no instance is returned with a null node.
        assertNotNull(deviceNode, "arg: node");

        this.keyManager = keyManager;
        this.isConnecting = false;
        this.mediaType = AUDIO_VIDEO;
        this.cameraTaskType = LIVE;
        this.mediaQuality = MediaQuality.AUTO;
        this.typeAndLevel = new HashMap<>();

        LOG.info("supportSSL={}", supportSSL);
    }

    @Override
    public boolean isRingCall() {
        return false;
    }

    @Override
    public void connectBell(NVConnectionMediaType mediaType,
                            String dtChannelId,
                            String dtChannelKey,
                            String dtChannelToken,
                            int devicePort
    ) throws NVCameraControllerException {
        throw new NVCameraControllerException(NVCameraControllerError.LOCAL_OP_FAILED, "connectBell not support by camera-ii!");
    }

    @Override
    public void reconnectBell(NVConnectionMediaType mediaType) throws NVCameraControllerException {
        throw new NVCameraControllerException(NVCameraControllerError.LOCAL_OP_FAILED, "reconnectBell not support by camera-ii!");
    }

    @Override
    public void hangUpWithMessage(String message) {

    }

    @Override
    public void disconnect() throws NVCameraControllerException {
        assertCameraCtrler(this.cameraCtrl);
        // Uses the throwing close variant, unlike stop. The controller stays referenced, so a
        // later connect calls closeConnection on it again before replacing it.
        this.cameraCtrl.closeConnectionWithExpt();
    }

    @Override
    public void close() throws NVCameraControllerException {
        this.disconnect();
    }

    @Override
    public void play(NVConnectionMediaType mediaType) throws NVCameraControllerException {

        // The window is set before the early return, so even a call that does nothing refreshes
        // it. For example, a start of 1,000 gives a stop of 31,536,001,000.
        this.iStartTimeMills = System.currentTimeMillis();
        this.iStopTimeMills = this.iStartTimeMills + MILLS_PER_YEAR;// One year later.
        // Already streaming live, so no reconnect happens. A connected replay falls through and is
        // replaced by a live connection.
        if (this.isConnected() && LIVE == this.cameraTaskType)
            return;

        this.cameraTaskType = LIVE;
        this.mediaType = mediaType;
        // While another connect is in progress, only the task and media types are updated. That
        // connect picks them up if it has not yet reached connectMedia.
        if (!this.isConnecting) {
            this.connect();
        }
    }

    @Override
    public void replay(NVConnectionMediaType mediaType, long iStartTimeMills, long iStopTimeMills) throws NVCameraControllerException {
        // Unlike play, there is no already-connected or in-progress check. Every call tears down
        // the current connection and reconnects with the given window, which is not validated
        // here.
        this.iStartTimeMills = iStartTimeMills;
        this.iStopTimeMills = iStopTimeMills;
        this.cameraTaskType = NVCameraTaskType.REPLAY;
        this.mediaType = mediaType;
        this.connect();
    }

    @Override
    public void resumePlay() throws NVCameraControllerException {

        // assertConnectState throws when its condition is true, so this call fails until some
        // connect has completed.
        assertConnectState(!hasPlayedRecently, "not play/replay recently!");

        // Replay resumes the same stored window, and live gets a fresh one-year window starting
        // now. Any other task type returns without connecting.
        switch (this.cameraTaskType) {
            case REPLAY:
                LOG.info("resumePlay: replay, {}, {}", this.iStartTimeMills, this.iStopTimeMills);
                break;
            case LIVE:
                this.iStartTimeMills = System.currentTimeMillis();
                this.iStopTimeMills = this.iStartTimeMills + MILLS_PER_YEAR;// One year later.
                LOG.info("resumePlay: live, {}, {}", this.iStartTimeMills, this.iStopTimeMills);
                break;
            default:
                LOG.info("resumePlay is not supported for {}", this.cameraTaskType);
                return;
        }

        this.connect();
    }

    @Override
    public void stop() throws NVCameraControllerException {
        assertCameraCtrler(this.cameraCtrl);

        // The map is built only for the log line; closeConnection receives no channel information.
        Map<NVMediaChannelMediaType, Integer> mediaChannelMediaTypeIntegerMap = this.getMediaTypeAndLevel();
        LOG.info("close channel with: {}", mediaChannelMediaTypeIntegerMap);
        // Uses the non-throwing close, unlike disconnect, and keeps the controller referenced.
        this.cameraCtrl.closeConnection();
    }

    @Override
    public void connect() throws NVCameraControllerException {
        // Every call starts from scratch: the old controller is closed, then a new callback
        // wrapper and a new controller are built. Events from the new connection are therefore
        // reported through the new wrapper.
        this.isConnecting = true;
        try {
            if (this.cameraCtrl != null) {
                this.cameraCtrl.closeConnection();
            }

            // deviceCtrlCb is replaced before connecting, so isConnected follows the new
            // connection from this point on.
            this.deviceCtrlCb = new DeviceCtrlCbCamII(this);
            this.deviceCtrlCb.setCallback(this.deviceCtrlCbReal);

            this.cameraCtrl = new NVCameraControllerV1(this.keyManager, this.deviceCtrlCb, this.deviceNode);
            // The task type is sent as its enum ordinal, so reordering the NVCameraTaskType
            // constants changes what the device is asked to do. The channel map comes from
            // mediaType; for example, AUDIO_ONLY at the current quality gives {AUDIO: level}.
            this.cameraCtrl.connectMedia(this.cameraTaskType.ordinal(), this.getMediaTypeAndLevel(this.mediaType), this.iStartTimeMills, this.iStopTimeMills);
            // Reached only if connectMedia did not throw.
            this.hasPlayedRecently = true;
        } finally {
            // Cleared even on failure so that a later play is not skipped.
            this.isConnecting = false;
        }
    }

    @Override
    public void setAudioDirection(boolean audioTransport, boolean speaker) throws NVCameraControllerException {
        assertCameraCtrler(this.cameraCtrl);
        NVCameraAudioDirection d;
        // speaker takes priority and always yields TWOWAY. Otherwise, audioTransport true sends
        // audio from client to device and false sends it from device to client.
        if (speaker) {
            d = NVCameraAudioDirection.TWOWAY;
        } else {
            d = audioTransport ? NVCameraAudioDirection.CLIENT2DEVICE : NVCameraAudioDirection.DEVICE2CLIENT;
        }
        LOG.info("setAudioDirection: {}", d);
        this.cameraCtrl.setAudioDirection(d);
    }

    @Override
    public void readPlugins(List<Integer> channels, List<NVCameraPluginType> typeList) throws NVCameraControllerException {
        assertCameraCtrler(this.cameraCtrl);
        this.cameraCtrl.readPluginsWithExpt(channels, typeList);
    }

    @Override
    public void writePluginInfo(NVCameraPluginInfo info) throws NVCameraControllerException {
        // The controller check runs before the reconnect below, so this method can reconnect an
        // existing controller but cannot create the first one.
        assertCameraCtrler(this.cameraCtrl);
        assertNotNull(info, "PluginInfo");
        assertNotNull(info.type, "PluginInfo.type");
        if (!this.isConnected()) {
            // connect replaces cameraCtrl, so the write below goes to the newly built controller.
            this.connect();
        }

        this.cameraCtrl.writePluginInfoWithExpt(info);
    }

    @Override
    public void sendMediaFrame(NVCameraMediaFrame mediaFrame) throws NVCameraControllerException {
        assertCameraCtrler(this.cameraCtrl);
        assertNotNull(mediaFrame, "mediaFrame");
        this.cameraCtrl.writeMediaFrameWithExpt(mediaFrame);
    }

    @NonNull
    private Map<NVMediaChannelMediaType, Integer> getMediaTypeAndLevel(NVConnectionMediaType mediaType) {
        Map<NVMediaChannelMediaType, Integer> typeAndLevel = new HashMap<>();
        switch (mediaType) {
            case AUDIO_ONLY:
                typeAndLevel.put(NVMediaChannelMediaType.AUDIO, this.mediaQuality.LEVEL);
                break;
            case VIDEO_ONLY:
                typeAndLevel.put(NVMediaChannelMediaType.VIDEO, this.mediaQuality.LEVEL);
                break;
            default:
                typeAndLevel.put(NVMediaChannelMediaType.AUDIO, this.mediaQuality.LEVEL);
                typeAndLevel.put(NVMediaChannelMediaType.VIDEO, this.mediaQuality.LEVEL);
                break;
        }
        return typeAndLevel;
    }

    @SuppressWarnings("ConstantConditions")
    @NonNull
    private final Map<NVMediaChannelMediaType, Integer> getMediaTypeAndLevel() throws NVCameraControllerException {

        Map<NVMediaChannelMediaType, Integer> typeAndLevel = new HashMap<>();
        NVConnectionMediaType mediaType = this.getMediaType();
        switch (mediaType) {
            case AUDIO_ONLY:
                typeAndLevel.put(NVMediaChannelMediaType.AUDIO, this.mediaQuality.LEVEL);
                break;
            case VIDEO_ONLY:
                typeAndLevel.put(NVMediaChannelMediaType.VIDEO, this.mediaQuality.LEVEL);
                break;
            default:
                typeAndLevel.put(NVMediaChannelMediaType.AUDIO, this.mediaQuality.LEVEL);
                typeAndLevel.put(NVMediaChannelMediaType.VIDEO, this.mediaQuality.LEVEL);
                break;
        }
        return typeAndLevel;
    }

    @Override
    public void setMediaQuality(DeviceController.MediaQuality mediaQuality) throws NVCameraControllerException {

        assertNotNull(mediaQuality, "media quality");
        // An unchanged quality returns before the controller check, so repeating the current value
        // succeeds even with no connection.
        if (this.mediaQuality == mediaQuality)
            return;

        LOG.info("update media quality: from {} to {}", this.mediaQuality, mediaQuality);
        assertNotNull(this.cameraTaskType, "cameraTaskType");
        assertCameraCtrler(this.cameraCtrl);

        final Map<NVMediaChannelMediaType, Integer> newTypeAndLevel = new HashMap<>();
        // Only the key set is used: the channel types follow the stored mediaType and each gets
        // the new level. For example, AUDIO_VIDEO switched to level L gives {AUDIO: L, VIDEO: L}.
        for (NVMediaChannelMediaType type: this.getMediaTypeAndLevel().keySet()) {
            newTypeAndLevel.put(type, mediaQuality.LEVEL);
        }

        this.typeAndLevel = newTypeAndLevel;
        // Both fields are updated before changeChannel, so if that call throws, the stored quality
        // already holds the new value.
        this.mediaQuality = mediaQuality;
        // Changes the channel in place, reusing the current task ordinal and time window instead
        // of reconnecting.
        this.cameraCtrl.changeChannel(this.cameraTaskType.ordinal(), this.typeAndLevel, this.iStartTimeMills, this.iStopTimeMills);
    }

    @Override
    public void setTimeZone(int tz) throws NVCameraControllerException {
        assertCameraCtrler(this.cameraCtrl);
        assertTimeZone(tz);

        // Each plugin setter from here on follows one shape: set the plugin type, fill the
        // matching parameter object, and write it to the current controller. Unlike
        // writePluginInfo, none of them reconnects when disconnected.
        NVCameraPluginInfo<NVCameraPluginParamTimeZone> info = new NVCameraPluginInfo<>();
        info.type = NVCameraPluginType.TIMEZONE;

        NVCameraPluginParamTimeZone param = new NVCameraPluginParamTimeZone();
        param.zone = tz;
        info.param = param;
        this.cameraCtrl.writePluginInfoWithExpt(info);
    }

    @Override
    public void syncTime(boolean autoSync, long timeMills) throws NVCameraControllerException {
        assertCameraCtrler(this.cameraCtrl);

        NVCameraPluginInfo<NVCameraPluginParamSyncTime> info = new NVCameraPluginInfo<>();
        info.type = NVCameraPluginType.SYNCTIME;

        NVCameraPluginParamSyncTime param = new NVCameraPluginParamSyncTime();
        param.autosync = autoSync;
        // timeMills is forwarded unchanged as milliseconds since the epoch.
        param.millsFromEpoch = timeMills;

        info.param = param;
        this.cameraCtrl.writePluginInfoWithExpt(info);
    }

    @Override
    public void getWiFiList() throws NVCameraControllerException {
        assertCameraCtrler(this.cameraCtrl);

        List<NVCameraPluginType> types = new ArrayList<>();
        types.add(NVCameraPluginType.WIFILIST);

        // A null channel list is passed with WIFILIST as the only requested type. This method
        // itself returns nothing.
        this.cameraCtrl.readPluginsWithExpt(null, types);
    }

    @Override
    public void configWiFi(String ssid, String pwd) throws NVCameraControllerException {
        assertCameraCtrler(this.cameraCtrl);
        // ssid must be non-null and non-blank in length, while pwd is only checked for null, so a
        // zero-length password is accepted.
        assertNotEmpty(ssid, "cfgWiFi.ssid");
        assertNotNull(pwd,   "cfgWiFi.pwd");

        NVCameraPluginInfo<NVCameraPluginParamWiFi> info = new NVCameraPluginInfo<>();
        info.type = NVCameraPluginType.WIFI;

        NVCameraPluginParamWiFi param = new NVCameraPluginParamWiFi();
        param.ssid = ssid;
        param.password = pwd;

        info.param = param;
        this.cameraCtrl.writePluginInfoWithExpt(info);
    }

    @Override
    public void setSpeakerState(boolean enable) throws NVCameraControllerException {
        assertCameraCtrler(this.cameraCtrl);

        NVCameraPluginInfo<NVCameraPluginParamAudio> info = new NVCameraPluginInfo<>();
        info.type = NVCameraPluginType.AUDIO;

        NVCameraPluginParamAudio param = new NVCameraPluginParamAudio();
        param.audioOn = enable;

        info.param = param;
        this.cameraCtrl.writePluginInfoWithExpt(info);
    }

    @Override
    public void setSpeakerVolume(int volume) throws NVCameraControllerException {
        assertCameraCtrler(this.cameraCtrl);

        NVCameraPluginInfo<NVCameraPluginParamVolume> info = new NVCameraPluginInfo<>();
        info.type = NVCameraPluginType.VOLUME;

        NVCameraPluginParamVolume param = new NVCameraPluginParamVolume();
        // volume is forwarded without any range check.
        param.volume = volume;

        info.param = param;
        this.cameraCtrl.writePluginInfoWithExpt(info);
    }

    @Override
    public void setLockState(boolean enable) throws NVCameraControllerException {
        assertCameraCtrler(this.cameraCtrl);

        NVCameraPluginInfo<NVCameraPluginParamLock> info = new NVCameraPluginInfo<>();
        info.type = NVCameraPluginType.LOCK;

        NVCameraPluginParamLock param = new NVCameraPluginParamLock();
        param.lockOn = enable;

        info.param = param;
        this.cameraCtrl.writePluginInfoWithExpt(info);
    }

    @Override
    public void setLightState(boolean enable) throws NVCameraControllerException {
        assertCameraCtrler(this.cameraCtrl);

        NVCameraPluginInfo<NVCameraPluginParamLight> info = new NVCameraPluginInfo<>();
        info.type = NVCameraPluginType.LIGHT;

        NVCameraPluginParamLight param = new NVCameraPluginParamLight();
        param.lightOn = enable;

        info.param = param;
        this.cameraCtrl.writePluginInfoWithExpt(info);
    }

    @Override
    public void setFlipState(boolean enable) throws NVCameraControllerException {
        assertCameraCtrler(this.cameraCtrl);

        NVCameraPluginInfo<NVCameraPluginParamFlip> info = new NVCameraPluginInfo<>();
        info.type = NVCameraPluginType.FLIP;

        NVCameraPluginParamFlip param = new NVCameraPluginParamFlip();
        param.flipOn = enable;

        info.param = param;
        this.cameraCtrl.writePluginInfoWithExpt(info);
    }

    @Override
    public void setSDCardState(boolean enable) throws NVCameraControllerException {
        assertCameraCtrler(this.cameraCtrl);

        NVCameraPluginInfo<NVCameraPluginParamSDCard> info = new NVCameraPluginInfo<>();
        info.type = NVCameraPluginType.SDCARD;

        NVCameraPluginParamSDCard param = new NVCameraPluginParamSDCard();
        param.sdCardOn = enable;

        info.param = param;
        this.cameraCtrl.writePluginInfoWithExpt(info);
    }

    @Override
    public void sendPTZCmd(boolean up, int upDegree, boolean left, int leftDegree) throws NVCameraControllerException {
        assertCameraCtrler(this.cameraCtrl);

        NVCameraPluginInfo<NVCameraPluginParamPTZ> info = new NVCameraPluginInfo<>();
        info.type = NVCameraPluginType.PTZ;

        NVCameraPluginParamPTZ param = new NVCameraPluginParamPTZ();
        // Direction flags and degrees are copied unchanged; no range is checked here.
        param.up = up;
        param.left = left;
        param.upDegree = upDegree;
        param.leftDegree = leftDegree;

        info.param = param;
        this.cameraCtrl.writePluginInfoWithExpt(info);
    }

    @Override
    public void setLullaby(NVCameraPluginParamLullaby.NVCameraPluginLullabyName name) throws NVCameraControllerException {
        assertCameraCtrler(this.cameraCtrl);
        assertNotNull(name, "lullaby.name");

        NVCameraPluginInfo<NVCameraPluginParamLullaby> info = new NVCameraPluginInfo<>();
        info.type = NVCameraPluginType.LULLABY;

        NVCameraPluginParamLullaby param = new NVCameraPluginParamLullaby();
        param.name = name;

        info.param = param;
        this.cameraCtrl.writePluginInfoWithExpt(info);
    }

    @Override
    public void setDynamicExposure(double iso, double plc) throws NVCameraControllerException {
        assertCameraCtrler(this.cameraCtrl);

        NVCameraPluginInfo<NVCameraPluginParamDynamicExposure> info = new NVCameraPluginInfo<>();
        info.type = NVCameraPluginType.DYNAMIC_EXPOSURE;

        // iso and plc are passed to the parameter's constructor rather than assigned to fields.
        NVCameraPluginParamDynamicExposure param = new NVCameraPluginParamDynamicExposure(iso, plc);

        info.param = param;
        this.cameraCtrl.writePluginInfoWithExpt(info);
    }

    @Override
    public void setTemperatureAndHumidity(int temp, int humidity) throws NVCameraControllerException {
        assertCameraCtrler(this.cameraCtrl);
        assertTemperature(temp);
        assertHumidity(humidity);

        NVCameraPluginInfo<NVCameraPluginParamTH> info = new NVCameraPluginInfo<>();
        info.type = NVCameraPluginType.TH;

        NVCameraPluginParamTH  param = new NVCameraPluginParamTH();
        param.t = temp;
        param.h = humidity;

        info.param = param;
        this.cameraCtrl.writePluginInfoWithExpt(info);
    }


    //////////////////////////////
    //      HELPER METHODS      //
    //////////////////////////////

    private void assertCameraCtrler(NVCameraControllerInterf cameraCtrl) throws NVCameraControllerException {
        // Throws LOCAL_ILLEGAL_STATE when this.cameraCtrl is null, which holds before the first
        // connect.
        if(this.cameraCtrl == null) {
            throw new NVCameraControllerException(NVCameraControllerError.LOCAL_ILLEGAL_STATE, "Operation failed, cameraCtrl is null!");
        }
    }


    private void assertConnectState(boolean condition, String info) throws NVCameraControllerException {
        // Throws when condition is true, so callers pass the failing case rather than the expected
        // one.
        if (condition) {
            throw new NVCameraControllerException(NVCameraControllerError.LOCAL_ILLEGAL_STATE, info);
        }
    }

    protected void assertNotEmpty(String value, String varName) throws NVCameraControllerException {
        // Only null and zero-length strings fail; a whitespace-only value passes.
        if (null == value || value.isEmpty()) {
            throw new NVCameraControllerException(NVCameraControllerError.LOCAL_INVALID_PARAM, varName + " is empty");
        }
    }

    protected void assertNotNull(Object value, String varName) throws NVCameraControllerException {
        // Reports LOCAL_INVALID_PARAM with the given name followed by "is null".
        if (null == value) {
            throw new NVCameraControllerException(NVCameraControllerError.LOCAL_INVALID_PARAM, varName + " is null");
        }
    }



    private void assertTemperature(int temp) {

    }

    private void assertHumidity(int humidity) {

    }

    private void assertTimeZone(int value) {

    }

    protected void assertDuration(long startTimeMillis, long closeTimeMillis, String varName) throws NVCameraControllerException {

    }

    private boolean isIllegalTime(long startTimeMillis) {
        return startTimeMillis == Long.MAX_VALUE  || startTimeMillis < 0;
    }

}
