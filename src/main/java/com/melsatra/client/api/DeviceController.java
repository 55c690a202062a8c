/*
 * Declares the control surface for one camera device. Query methods report the current task, media
 * type, quality and connection state. Command methods open and end sessions (live view, doorbell
 * ring call, replay), push media frames and change device settings, and most of them declare
 * NVCameraControllerException. Commands return void, and the listener given to setCallback carries
 * connection, media, plugin and error events.
 */
package com.melsatra.client.api;

import com.melsatra.clientj.camera.control.NVCameraControllerInterf;
import com.melsatra.clientj.camera.control.NVCameraTaskType;
import com.melsatra.clientj.camera.control.pojo.media.NVCameraMediaFrame;
import com.melsatra.clientj.camera.exception.NVCameraControllerException;
import com.renviza.android.client.net.pojo.plugin.NVCameraPluginInfo;
import com.renviza.android.client.net.pojo.plugin.NVCameraPluginType;
import com.renviza.android.client.net.pojo.plugin.params.NVCameraPluginParamLullaby;

import java.util.List;

public interface DeviceController {

    /**
     * Stream quality levels; each constant carries a numeric LEVEL and a readable DESC. parse
     * depends on LEVEL equalling the ordinal for AUTO through SD, and on UNKNOWN being declared
     * last.
     */
    public enum MediaQuality {
        AUTO   (0, "auto"),
        HD     (1, "high-definition"),
        BALANCE(2, "balance"),
        SD     (3, "smooth/standard-definition"),
        UNKNOWN(-1, "unknown"),
        ;
        public final int LEVEL;
        public final String DESC;

        private MediaQuality(int level, String desc) {
            this.LEVEL = level;
            this.DESC = desc;
        }

        /**
         * Maps a raw level back to a constant by position in values() rather than by searching
         * LEVEL. With five constants the accepted range is 0 to 3, so parse(2) returns BALANCE,
         * while parse(4) and parse(-1) both return UNKNOWN.
         */
        public static MediaQuality parse(int level) {
            // The minus one keeps UNKNOWN out of positional lookup. Its own level of -1 is never
            // matched by index but still ends in the UNKNOWN branch.
            if (level >= 0 && level < values().length - 1) {
                return values()[level];
            }
            else {
                return UNKNOWN;
            }
        }

        /**
         * Produces text such as "[MediaQuality: name=HD, level=1, high-definition]".
         */
        @Override
        public String toString() {
            return String.format("[%s: name=%s, level=%d, %s]",
                                 MediaQuality.class.getSimpleName(), this.name(),
                                 this.LEVEL, this.DESC);
        }
    }

    /**
     * DeviceControllerCallback.CallbackParams.update reads taskType, media type, the ring-call
     * flag and the cloud-replay flag from these getters.
     */
    NVCameraTaskType getTaskType();
    boolean isPlayingType(NVCameraTaskType type);
    boolean isRingCall();
    boolean isAudioOnly();
    boolean isCloudStorgaeReplay();
    NVCameraControllerInterf.NVConnectionMediaType getMediaType();
    MediaQuality getMediaQuality();
    boolean isConnected();

    void close() throws NVCameraControllerException;

    void setCallback(DeviceControllerCallback callback);

    /**
     * Deprecated, as are connectBell, reconnectBell, play, replay, resumePlay and disconnect.
     * startPlayBell takes the same parameter list as connectBell, and startReplay the same as
     * replay.
     */
    @Deprecated
    void connect() throws NVCameraControllerException;

    @Deprecated
    void connectBell(NVCameraControllerInterf.NVConnectionMediaType mediaType, String deviceStatus, String sessionKey, final String mqttAddress, final int mqttPort) throws NVCameraControllerException;

    /**
     * The final modifiers on mqttAddress and mqttPort do not bind implementers, because parameter
     * modifiers are not part of a method's contract.
     */
    void startPlayBell(NVCameraControllerInterf.NVConnectionMediaType mediaType, String deviceStatus, String sessionKey, final String mqttAddress, final int mqttPort) throws NVCameraControllerException;

    @Deprecated
    void reconnectBell(NVCameraControllerInterf.NVConnectionMediaType mediaType) throws NVCameraControllerException;

    void hangUpWithMessage(final String message) throws NVCameraControllerException;

    @Deprecated
    void play(NVCameraControllerInterf.NVConnectionMediaType mediaType) throws NVCameraControllerException;

    void startPlayLive() throws NVCameraControllerException;

    @Deprecated
    void replay(NVCameraControllerInterf.NVConnectionMediaType mediaType, long startTime, long endTime) throws NVCameraControllerException;

    @Deprecated
    void resumePlay() throws NVCameraControllerException;

    void startReplay(NVCameraControllerInterf.NVConnectionMediaType mediaType, long startTime, long endTime) throws NVCameraControllerException;

    void stop() throws NVCameraControllerException;

    @Deprecated
    void disconnect() throws NVCameraControllerException;

    void sendMediaFrame(NVCameraMediaFrame frame) throws NVCameraControllerException;

    void setTemperatureAndHumidity(int temperature, int humidity) throws NVCameraControllerException;

    void sendPTZCmd(boolean up, int upDegree, boolean left, int leftDegree) throws NVCameraControllerException;
    /**
     *
     * @param audioIn  true means microphone must be open
     * @param audioOut true means speaker must be open
     */
    void setAudioDirection(boolean audioIn, boolean audioOut) throws NVCameraControllerException;

    void setTimeZone(int timeZone) throws NVCameraControllerException;
    void syncTime(boolean switchOnOff, long milliseconds) throws NVCameraControllerException;

    void updateFirmware(int versionCode, String downloadUrl);

    void getFirmwareInfo();
    void getWiFiList() throws NVCameraControllerException;
    void configWiFi(String ssid, String password) throws NVCameraControllerException;

    void restartCamera();
    void restartSystem();

    void readPlugins(List<Integer> version, List<NVCameraPluginType> type) throws NVCameraControllerException;
    void writePluginInfo(NVCameraPluginInfo info) throws NVCameraControllerException;

    void setLightState(boolean on) throws NVCameraControllerException;
    void setLockState(boolean on) throws NVCameraControllerException;
    void setSDCardState(boolean on) throws NVCameraControllerException;
    void setFlipState(boolean on) throws NVCameraControllerException;
    void setSpeakerState(boolean on) throws NVCameraControllerException;
    void setLullaby(NVCameraPluginParamLullaby.NVCameraPluginLullabyName lullabyName) throws NVCameraControllerException;

    /**
     * A numeric level can be turned into this argument with MediaQuality.parse, which yields
     * UNKNOWN for anything outside 0 to 3.
     */
    void setMediaQuality(MediaQuality mediaQuality) throws NVCameraControllerException;

    void setDynamicExposure(double min, double max) throws NVCameraControllerException;

    void setSpeakerVolume(int percent) throws NVCameraControllerException;
}
