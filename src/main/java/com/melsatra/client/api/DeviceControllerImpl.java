/*
 * Drives one camera device through a versioned camera controller: connecting, live play, replay,
 * ring-call (bell) sessions, media quality changes and writes of device settings. The start
 * methods first record the wanted task type and media type in fields and then call connect with a
 * callback. That callback checks needPlay and the task type again before opening channels, so a
 * stop, disconnect or mode switch made in between suppresses automatic play. Channel requests are
 * maps from channel type to quality level, built from the current media type. Devices that can
 * record fully and are not reached locally get a cloud storage controller, which can fall back to
 * live play when a cloud file is missing.
 */
package com.melsatra.client.api;

import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;

import com.google.common.base.Throwables;
import com.melsatra.client.cloudstorage.CloudStorageManager;
import com.melsatra.client.common.ability.DeviceType;
import com.melsatra.clientj.camera.control.NVCameraAudioDirection;
import com.melsatra.clientj.camera.control.NVCameraConnectionType;
import com.melsatra.clientj.camera.control.NVCameraControllerInterf;
import com.melsatra.clientj.camera.control.NVCameraControllerInterf.NVConnectionMediaType;
import com.melsatra.clientj.camera.control.NVCameraTaskType;
import com.melsatra.clientj.camera.control.impl.v6.CloudStorageController;
import com.melsatra.clientj.camera.control.impl.v6.NVCameraConnectCallback;
import com.melsatra.clientj.camera.control.impl.v6.NVCameraControllerV6;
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
import com.renviza.android.common.webapi.pojo.device.NVDeviceNode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Keeps session state in plain fields that the connect callbacks read back later, so the order of
 * calls matters: play and replay set the time window and the recent-play flag that resumePlay and
 * setMediaQuality rely on. Most public operations first check that the camera controller exists
 * and then delegate to it, turning device settings into typed plugin records.
 */
class DeviceControllerImpl implements DeviceController {

    private static final Logger LOG = LoggerFactory.getLogger(DeviceControllerImpl.class
                                                                      .getSimpleName());
    /**
     * The first three factors multiply as int to 31,536,000, which still fits in an int; the
     * trailing 1000L widens the product to long, giving 31,536,000,000 ms, which is above the int
     * range.
     */
    private static final long MILLS_PER_YEAR = 365 * 24 * 3600 * 1000L;
    /**
     * Start of the time window sent with the last play or replay; setMediaQuality and resumePlay
     * for replay reuse it unchanged.
     */
    private long iStartTimeMills;
    /**
     * End of that window; for live play it is the start plus one year, for replay the caller's
     * stop time.
     */
    private long iStopTimeMills;
    private final NVLocalDeviceNode deviceNode;
    private final DeviceControllerCallbackWrapper deviceCtrlCb;
    private final NVCameraControllerV6 cameraCtrl;

    /**
     * Selects which channels are opened or closed: AUDIO_ONLY maps to audio, VIDEO_ONLY to video,
     * and any other value to both.
     */
    private NVConnectionMediaType mediaType;
    private NVCameraTaskType cameraTaskType;
    private MediaQuality mediaQuality;
    /**
     * Set only after a connect or ticket connect call returns, so if that call throws the flag
     * stays false and reconnectBell keeps refusing.
     */
    private volatile boolean hasTryConnected = false;
    /**
     * Volatile because connect callbacks may run on another thread. While true, play, replay and
     * resumePlay throw an illegal-state error.
     */
    private volatile boolean isACall = false; // is a ring trigger play
    /**
     * Set by play and replay; resumePlay throws until one of them has succeeded at least once.
     */
    private boolean hasPlayedRecently = false;
    /**
     * Written only by setMediaQuality; the play paths build their own local maps instead.
     */
    private Map<NVMediaChannelMediaType, Integer> typeAndLevel;
    /**
     * Gate for the connect callbacks: set true just before a live or replay connect and cleared by
     * stop, disconnect and close, so a connection that completes after one of those does not start
     * playback.
     */
    private boolean needPlay = false;
    /**
     * Turned on when the cloud controller reports a request start; each start method turns it off
     * again.
     */
    private boolean isCloudStorageReplay = false;

    private final CloudStorageController cloudStorageCtrl;
    /**
     * Receives events from the cloud storage controller. It reads cloudStorageCtrl, which the
     * constructor assigns last, so the null check inside guards the case where no cloud controller
     * was created.
     */
    private final CloudStorageController.Callback CLOUD_STORAGE_CTRL_CALLBACK = new CloudStorageController.Callback() {

        @Override
        public void onCloudStorageRequestStart() {
            isCloudStorageReplay = true;
        }

        @Override
        public void onCloudStorageRequestError(CloudStorageController.CloudStorageCtrlErr err) {
            LOG.warn("{}", err);
            if (err == null) {
                return;
            }
            // Only a missing playback file is handled. The cloud request is cancelled and live
            // play is started on a separate thread, because startPlayLive can block and throws a
            // checked exception that is only printed here.
            switch (err) {
                case S3_PLAYBACK_FILE_NOT_FOUND:
                    if (cloudStorageCtrl != null) {
                        cloudStorageCtrl.cancel();
                    }
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                startPlayLive();
                            }
                            catch (NVCameraControllerException e) {
                                e.printStackTrace();
                            }
                        }
                    }).start();
                    break;
            }
        }

        @Override
        public void onCloudStorageRequestDone(List<String> objectKeys) {
        }
    };

    DeviceControllerImpl(Context context,
                         NVKeyManager keyManager,
                         NVLocalDeviceNode node,
                         String ticket)
            throws NVCameraControllerException {

        // These checks throw LOCAL_INVALID_PARAM before any state is built, so a half-made
        // controller never escapes.
        assertNotNull(node, "arg: node");
        assertNotNull(keyManager, "arg: keyManager");
        assertNotNull(keyManager.getUserCredential(), "arg: userCredential");

        // The platform flag is passed straight to the camera controller; it is true on API 21 or
        // later.
        boolean isAndroidLollipop = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
        final long userId = keyManager.getUserCredential().userID;
        deviceNode = node;
        deviceCtrlCb = new DeviceControllerCallbackWrapper(this);

        // init cloud controller
        CloudStorageController controller = null;
        // A cloud controller is created only when the device ability allows full recording and the
        // node is not reached over the local network. An exception from creating or wiring it is
        // logged rather than propagated, so construction still succeeds.
        if (DeviceType.canFullRecord(node.ability)) {
            if (deviceNode != null && deviceNode.reachable != NVDeviceNode.NodeReachable.LOCAL) {
                try {
                    controller = CloudStorageManager.newController(context,
                                                                   CloudStorageController.TaskType.CONTINUAL_PLAYBACK,
                                                                   deviceNode,
                                                                   ticket);
                    controller.setCallback(CLOUD_STORAGE_CTRL_CALLBACK, deviceCtrlCb);
                } catch (Exception e) {
                    LOG.error(Throwables.getStackTraceAsString(e));
                }
            }
        } else {
            controller = null;
        }

        // The wrapper is passed in as the event sink, so camera events reach whatever callback is
        // later set through setCallback.
        cameraCtrl = new NVCameraControllerV6(deviceCtrlCb,
                                              deviceNode,
                                              keyManager,
                                              isAndroidLollipop,
                                              controller);

        hasTryConnected = false;
        isACall = false;
        // Starts in UNKNOWN, which getMediaTypeAndLevel treats like audio plus video.
        mediaType = NVConnectionMediaType.UNKNOWN;
        cameraTaskType = NVCameraTaskType.UNKNOWN;
        mediaQuality = MediaQuality.AUTO;
        typeAndLevel = new HashMap<>();
        cloudStorageCtrl = controller;
    }

    @Override
    public void setCallback(DeviceControllerCallback cb) {
        deviceCtrlCb.setCallback(cb);
    }

    @Override
    public boolean isConnected() {

        // With no task type, the wrapper's own connection flag is used; otherwise the camera
        // controller is asked about that specific task.
        if (null == cameraTaskType) {
            return deviceCtrlCb.isConnected();
        }
        return cameraCtrl.isConnected(cameraTaskType);
    }

    @Override
    public NVCameraTaskType getTaskType() {

        return cameraTaskType;
    }

    @Override
    public NVConnectionMediaType getMediaType() {

        return mediaType;
    }

    @Override
    public boolean isPlayingType(NVCameraTaskType taskType) {

        // True only when the current task type equals the argument. For example, after
        // startReplay, isPlayingType(LIVE) is false even if a live connection still lingers.
        return null != cameraCtrl && cameraTaskType == taskType;
    }

    @Override
    public boolean isRingCall() {

        return isACall;
    }

    @Override
    public boolean isCloudStorgaeReplay() {

        return isCloudStorageReplay;
    }

    @Override
    public boolean isAudioOnly() {

        return NVConnectionMediaType.AUDIO_ONLY == mediaType;
    }

    @Override
    public void startPlayLive() throws NVCameraControllerException {

        // Switching to live tears down an active replay first: its channels are closed and the
        // connection is dropped, so the live connect starts fresh instead of reusing the replay
        // link.
        assertCameraCtrler(cameraCtrl);
        isCloudStorageReplay = false;
        isACall = false;
        if (isReplaying()) {
            stop();
            cameraCtrl.closeConnection();
        }

        needPlay = true;
        cameraTaskType = NVCameraTaskType.LIVE;
        mediaType = NVConnectionMediaType.AUDIO_VIDEO;
        // The success callback reads needPlay and cameraTaskType when it runs, not when connect is
        // called; readPlugins(null, null) is issued before the channels are opened. A failed
        // connect is ignored here.
        cameraCtrl.connect(mediaType, cameraTaskType, new NVCameraConnectCallback() {

            @Override
            public void onSuccess()
                    throws NVCameraControllerException {
                if (needPlay && cameraTaskType == NVCameraTaskType.LIVE) {
                    readPlugins(null, null);
                    play(mediaType);
                } else {
                    LOG.info("not in live mode now,do not play automatically");
                }
            }

            @Override
            public void onFailed()
                    throws NVCameraControllerException {

            }
        });
    }

    private boolean isReplaying() {

        return cameraTaskType == NVCameraTaskType.REPLAY
                && cameraCtrl.isConnected(NVCameraTaskType.REPLAY);
    }

    private boolean isLivePlaying() {

        return cameraTaskType == NVCameraTaskType.LIVE
                && cameraCtrl.isConnected(NVCameraTaskType.LIVE);
    }

    @Override
    public void startPlayBell(final NVConnectionMediaType mediaType,
                              String callId,
                              String tupId,
                              String address,
                              int port)
            throws NVCameraControllerException {

        assertCameraCtrler(cameraCtrl);
        assertNotNull(mediaType, "devctrl.mediaType");
        isCloudStorageReplay = false;
        // The task type is forced to LIVE whether this is a new call or a media switch on an
        // existing one.
        isACall = true;
        cameraTaskType = NVCameraTaskType.LIVE;

        // A ticket connection needs all three strings. If any is null, the call is treated as a
        // media type change on the existing ring connection.
        if (null != callId && null != tupId && null != address) {

            this.mediaType = mediaType;
            hasTryConnected = true;
            cameraCtrl.connectWithTicket(mediaType,
                                         callId,
                                         tupId,
                                         address,
                                         port,
                                         null);
        } else {

            // Because isACall was just set true, this throws exactly when no ticket connection was
            // tried before, matching the reconnectBell rule.
            assertConnectState(!hasTryConnected || !isACall,
                               "reconnectBell must be called after connectBell!");
            this.mediaType = mediaType;
            cameraCtrl.changeConnectionMediaType(mediaType);
        }
    }

    @Override
    public void startReplay(final NVConnectionMediaType type,
                            final long startTime,
                            final long stopTime) throws NVCameraControllerException {

        assertCameraCtrler(cameraCtrl);
        isCloudStorageReplay = false;
        isACall = false;
        // The mirror of startPlayLive: an active live session is stopped and its connection closed
        // before the replay connect.
        if (isLivePlaying()) {
            stop();
            cameraCtrl.closeConnection();
        }

        needPlay = true;
        cameraTaskType = NVCameraTaskType.REPLAY;

        mediaType = NVConnectionMediaType.AUDIO_VIDEO;
        // When the connect succeeds, replay runs with the start and stop times captured by this
        // call, provided nothing has cleared needPlay or changed the task since.
        cameraCtrl.connect(mediaType, cameraTaskType, new NVCameraConnectCallback() {

            @Override
            public void onSuccess()
                    throws NVCameraControllerException {
                LOG.info("onSuccess ,replay");
                if (needPlay && cameraTaskType == NVCameraTaskType.REPLAY) {
                    replay(mediaType, startTime, stopTime);
                } else {
                    LOG.info("not in replay mode now,do not replay automatically");
                }
            }

            @Override
            public void onFailed()
                    throws NVCameraControllerException {

            }
        });
    }

    @Override
    public MediaQuality getMediaQuality() {

        return mediaQuality;
    }

    @Override
    public void setTimeZone(int timeOffset)
            throws NVCameraControllerException {

        assertCameraCtrler(cameraCtrl);
        assertTimeZone(timeOffset);
        // Every setting writer follows the same pattern: make a plugin record, set its type,
        // attach a type-specific parameter object, and write it with the variant of the call that
        // throws on failure.
        NVCameraPluginInfo tz = new NVCameraPluginInfo<>();
        tz.type = NVCameraPluginType.TIMEZONE;
        NVCameraPluginParamTimeZone param = new NVCameraPluginParamTimeZone();
        param.zone = timeOffset;
        tz.param = param;
        cameraCtrl.writePluginInfoWithExpt(tz);
    }

    @Override
    public void syncTime(boolean enableNTP, long timeMills)
            throws NVCameraControllerException {

        assertCameraCtrler(cameraCtrl);
        NVCameraPluginInfo syncTime = new NVCameraPluginInfo<>();
        syncTime.type = NVCameraPluginType.SYNCTIME;
        NVCameraPluginParamSyncTime param = new NVCameraPluginParamSyncTime();
        param.autosync = enableNTP;
        param.millsFromEpoch = timeMills;
        syncTime.param = param;
        cameraCtrl.writePluginInfoWithExpt(syncTime);
    }

    /**
     * Reads only the WIFILIST plugin type, with no list of plugin ids; this method returns nothing
     * itself.
     */
    @Override
    public void getWiFiList()
            throws NVCameraControllerException {

        assertCameraCtrler(cameraCtrl);
        List<NVCameraPluginType> toBeReadPluginList = new ArrayList<>();
        toBeReadPluginList.add(NVCameraPluginType.WIFILIST);
        cameraCtrl.readPluginsWithExpt(null, toBeReadPluginList);
    }

    @Override
    public void getFirmwareInfo() {
    }

    /**
     * Opens a plain audio and video live connection without a callback, so no play follows
     * automatically; hasTryConnected is set only if connect returns normally.
     */
    @Override
    public void connect()
            throws NVCameraControllerException {

        assertCameraCtrler(cameraCtrl);
        isACall = false;
        cameraTaskType = NVCameraTaskType.LIVE;
        mediaType = NVConnectionMediaType.AUDIO_VIDEO;
        cameraCtrl.connect(mediaType);
        hasTryConnected = true;
    }

    @Override
    public void connectBell(final NVConnectionMediaType mediaType,
                            String callId,
                            String tupId,
                            String address,
                            int port)
            throws NVCameraControllerException {

        // Unlike startPlayBell, this does not check the ticket strings for null; they are passed
        // through as given.
        assertCameraCtrler(cameraCtrl);
        isACall = true;
        this.mediaType = mediaType;
        cameraTaskType = NVCameraTaskType.LIVE;
        cameraCtrl.connectWithTicket(mediaType,
                                     callId,
                                     tupId,
                                     address,
                                     port);
        hasTryConnected = true;
    }

    @Override public void reconnectBell(final NVConnectionMediaType mediaType) throws NVCameraControllerException {
        assertCameraCtrler(cameraCtrl);
        assertNotNull(mediaType, "devctrl.mediaType");
        // Throws unless a connect attempt has been made and the session is a ring call, so this
        // call must come after connectBell or a ticket-based startPlayBell.
        assertConnectState(!hasTryConnected || !isACall,
                           "reconnectBell must be called after connectBell!");
        this.mediaType = mediaType;
        cameraTaskType = NVCameraTaskType.LIVE;
        cameraCtrl.changeConnectionMediaType(mediaType);
    }

    @Override
    public void disconnect()
            throws NVCameraControllerException {

        // Clearing needPlay first keeps a still-pending connect callback from starting playback.
        // The connection is closed only when the wrapper reports it connected.
        assertCameraCtrler(cameraCtrl);
        needPlay = false;
        if (deviceCtrlCb.isConnected()) {
            cameraCtrl.closeConnectionWithExpt();
        }
        stopCloudStorageController();
    }

    @Override
    public void close()
            throws NVCameraControllerException {

        // Same as disconnect, except that the camera connection is always closed, whatever the
        // wrapper reports.
        assertCameraCtrler(cameraCtrl);
        needPlay = false;
        cameraCtrl.closeConnectionWithExpt();
        stopCloudStorageController();
    }

    @Override
    public void play(final NVConnectionMediaType mediaType)
            throws NVCameraControllerException {

        assertCameraCtrler(cameraCtrl);
        assertNotNull(mediaType, "devctrl.mediaType");
        // Live play is refused during a ring call.
        assertConnectState(isACall, "no need to play!");

        // The live window runs from now to one year ahead: a start of 1,000,000 ms gives a stop of
        // 31,537,000,000 ms.
        iStartTimeMills = System.currentTimeMillis();
        iStopTimeMills = iStartTimeMills + MILLS_PER_YEAR;
        cameraTaskType = NVCameraTaskType.LIVE;
        Map<NVMediaChannelMediaType, Integer> typeAndLevel = getMediaTypeAndLevel(mediaType);

        LOG.info("play with: {}", typeAndLevel);

        // The channel request carries the task type's ordinal, the channel-to-level map and the
        // window. mediaType and hasPlayedRecently are updated only if this call does not throw.
        cameraCtrl.changeChannelWithExpt(cameraTaskType.ordinal(),
                                         typeAndLevel,
                                         iStartTimeMills,
                                         iStopTimeMills);
        this.mediaType = mediaType;
        hasPlayedRecently = true;
    }

    @Override
    public void replay(final NVConnectionMediaType mediaType,
                       final long startTimeMills,
                       final long stopTimeMills)
            throws NVCameraControllerException {

        assertCameraCtrler(cameraCtrl);
        assertNotNull(mediaType, "devctrl.mediaType");
        // Replay keeps the caller's start and stop times as given; they become the window that
        // resumePlay and setMediaQuality reuse.
        assertDuration(startTimeMills, stopTimeMills, "devctlr.replay");
        assertConnectState(isACall, "no need to play!");

        this.iStartTimeMills = startTimeMills;
        this.iStopTimeMills = stopTimeMills;
        cameraTaskType = NVCameraTaskType.REPLAY;
        Map<NVMediaChannelMediaType, Integer> typeAndLevel = getMediaTypeAndLevel(mediaType);

        LOG.info("replay with: {}", typeAndLevel);

        cameraCtrl.changeChannelWithExpt(cameraTaskType.ordinal(),
                                         typeAndLevel,
                                         startTimeMills,
                                         stopTimeMills);
        this.mediaType = mediaType;
        hasPlayedRecently = true;
    }

    @Override
    public void resumePlay()
            throws NVCameraControllerException {

        // Resuming needs a non-call session that has played or replayed before.
        assertConnectState(isACall, "no need to play!");
        assertConnectState(!hasPlayedRecently, "not play/replay recently!");

        final boolean isReplay;
        // LIVE gets a fresh window from now, while REPLAY resumes with the stored window. Any
        // other task type is logged and ignored, so no channel is opened.
        switch (cameraTaskType) {

            case LIVE:

                isReplay = false;
                iStartTimeMills = System.currentTimeMillis();
                iStopTimeMills = iStartTimeMills + MILLS_PER_YEAR;
                break;
            case REPLAY:

                isReplay = true;
                break;
            default:

                LOG.warn("not supported for {}", cameraTaskType);
                return;
        }
        // Built from the current mediaType field, so it reopens whatever channels the last
        // successful play or replay used.
        Map<NVMediaChannelMediaType, Integer> typeAndLevel = getMediaTypeAndLevel();

        LOG.debug("resumePlay({}) with: {}", isReplay ? "replay" : "live", typeAndLevel);

        cameraCtrl.changeChannelWithExpt(cameraTaskType.ordinal(),
                                         typeAndLevel,
                                         iStartTimeMills,
                                         iStopTimeMills);
    }

    @Override
    public void stop()
            throws NVCameraControllerException {

        assertCameraCtrler(cameraCtrl);
        // Closes channels for the current media type using the call that does not throw, then
        // cancels any cloud request. The cloud callback stays attached, unlike in disconnect and
        // close.
        needPlay = false;

        Map<NVMediaChannelMediaType, Integer> typeAndLevel = getMediaTypeAndLevel();

        LOG.info("close channel with: {}", typeAndLevel);

        cameraCtrl.closeChannelWithoutExpt(typeAndLevel);
        if (cloudStorageCtrl != null) {
            cloudStorageCtrl.cancel();
        }
    }

    @Override
    public void setAudioDirection(boolean enableAEC, boolean enableAudioRecoder)
            throws NVCameraControllerException {

        assertCameraCtrler(cameraCtrl);
        NVCameraAudioDirection dir;
        // The recorder flag takes priority: (true, true) and (false, true) give TWOWAY, (true,
        // false) gives CLIENT2DEVICE, and (false, false) gives DEVICE2CLIENT.
        if (enableAudioRecoder) {
            dir = NVCameraAudioDirection.TWOWAY;
        } else if (enableAEC) {
            dir = NVCameraAudioDirection.CLIENT2DEVICE;
        } else {
            dir = NVCameraAudioDirection.DEVICE2CLIENT;
        }
        LOG.info("setAudioDirection: {}", dir);
        cameraCtrl.setAudioDirection(dir);
    }

    @Override
    public void readPlugins(List<Integer> toBeReadPluginIdList, List<NVCameraPluginType> toBeReadPluginTypeList)
            throws NVCameraControllerException {

        assertCameraCtrler(cameraCtrl);
        // Either list may be null; startPlayLive passes both as null.
        cameraCtrl.readPluginsWithExpt(toBeReadPluginIdList, toBeReadPluginTypeList);
    }

    protected void assertNotEmpty(final String str, final String name)
            throws NVCameraControllerException {

        // A null or zero-length string is rejected with LOCAL_INVALID_PARAM, and the message
        // carries the given name.
        if (null == str || str.isEmpty()) {
            throw new NVCameraControllerException(NVCameraControllerError.LOCAL_INVALID_PARAM,
                                                  name + " is empty");
        }
    }

    protected void assertNotNull(Object obj, String str)
            throws NVCameraControllerException {

        if (null == obj) {
            throw new NVCameraControllerException(NVCameraControllerError.LOCAL_INVALID_PARAM,
                                                  str + " is null");
        }
    }

    @Override
    public void writePluginInfo(final NVCameraPluginInfo pluginInfo)
            throws NVCameraControllerException {

        assertCameraCtrler(cameraCtrl);
        assertNotNull(pluginInfo, "PluginInfo");
        assertNotNull(pluginInfo.type, "PluginInfo.type");


        // On a ring connection of this type, the plugin is written directly. Otherwise a
        // connection is opened first, using LIVE and AUDIO_ONLY when those fields are null, and
        // the write happens in the success callback.
        if (cameraCtrl.getCurrnetConnectionType() == NVCameraConnectionType.TCP_TRAN_RING) {

            cameraCtrl.writePluginInfoWithExpt(pluginInfo);

        } else {

            cameraTaskType = (cameraTaskType == null)
                    ? NVCameraTaskType.LIVE
                    : cameraTaskType;
            mediaType = (mediaType == null)
                    ? NVConnectionMediaType.AUDIO_ONLY
                    : mediaType;


            cameraCtrl.connect(mediaType, cameraTaskType, new NVCameraConnectCallback() {

                @Override
                public void onSuccess()
                        throws NVCameraControllerException {

                    LOG.info("live connected,write plugin info");

                    cameraCtrl.writePluginInfoWithExpt(pluginInfo);
                }

                @Override
                public void onFailed()
                        throws NVCameraControllerException {

                    // A failed connect surfaces as an illegal-state exception thrown from the
                    // callback, not from this method.
                    throw new NVCameraControllerException(NVCameraControllerError.LOCAL_ILLEGAL_STATE,
                                                          "fail to establish live play connection");
                }
            }, false);
        }

    }

    @Override
    public void restartCamera() {
    }

    @Override
    public void restartSystem() {
    }

    @Override
    public void updateFirmware(int fireware, String version) {
    }

    @Override
    public void sendMediaFrame(final NVCameraMediaFrame mediaFrame)
            throws NVCameraControllerException {

        assertCameraCtrler(cameraCtrl);
        assertNotNull(mediaFrame, "mediaFrame");
        cameraCtrl.writeMediaFrameWithExpt(mediaFrame);
    }

    @NonNull
    private Map<NVMediaChannelMediaType, Integer> getMediaTypeAndLevel(final NVConnectionMediaType cmt) {

        Map<NVMediaChannelMediaType, Integer> typeAndLevel = new HashMap<>();
        // Every channel gets the current quality level. AUDIO_ONLY yields {AUDIO}, VIDEO_ONLY
        // yields {VIDEO}, and any other value, UNKNOWN included, yields both. A null argument
        // throws NullPointerException from the switch, which is why callers check it first.
        switch (cmt) {
            case AUDIO_ONLY:

                typeAndLevel.put(NVMediaChannelMediaType.AUDIO, mediaQuality.LEVEL);
                break;
            case VIDEO_ONLY:

                typeAndLevel.put(NVMediaChannelMediaType.VIDEO, mediaQuality.LEVEL);
                break;
            default:

                typeAndLevel.put(NVMediaChannelMediaType.AUDIO, mediaQuality.LEVEL);
                typeAndLevel.put(NVMediaChannelMediaType.VIDEO, mediaQuality.LEVEL);
                break;
        }
        return typeAndLevel;
    }

    @NonNull
    private final Map<NVMediaChannelMediaType, Integer> getMediaTypeAndLevel()
            throws NVCameraControllerException {

        final Map<NVMediaChannelMediaType, Integer> typeAndLevel = new HashMap<>();

        // Same mapping as the overload above, but it reads the current mediaType field instead of
        // taking an argument.
        NVConnectionMediaType cmt = getMediaType();
        switch (cmt) {
            case AUDIO_ONLY:

                typeAndLevel.put(NVMediaChannelMediaType.AUDIO, mediaQuality.LEVEL);
                break;
            case VIDEO_ONLY:

                typeAndLevel.put(NVMediaChannelMediaType.VIDEO, mediaQuality.LEVEL);
                break;
            default:
                typeAndLevel.put(NVMediaChannelMediaType.AUDIO, mediaQuality.LEVEL);
                typeAndLevel.put(NVMediaChannelMediaType.VIDEO, mediaQuality.LEVEL);
                break;
        }

        return typeAndLevel;
    }

    @Override
    public void setMediaQuality(MediaQuality quality)
            throws NVCameraControllerException {

        assertNotNull(quality, "media quality");
        // Asking for the current quality is a no-op and sends nothing to the device.
        if (mediaQuality == quality) {
            return;
        }
        LOG.info("update media quality: from {} to {}", mediaQuality, quality);
        assertNotNull(cameraTaskType, "cameraTaskType");
        assertCameraCtrler(cameraCtrl);
        // mediaQuality is assigned before the channel change, so it holds the new value even if
        // that call throws. The stored window is resent unchanged.
        typeAndLevel = createMediaTypeAndLevel(quality);
        mediaQuality = quality;
        cameraCtrl.changeChannelWithExpt(cameraTaskType.ordinal(),
                                         typeAndLevel,
                                         iStartTimeMills,
                                         iStopTimeMills);
    }

    @NonNull
    private Map<NVMediaChannelMediaType, Integer> createMediaTypeAndLevel(MediaQuality quality)
            throws NVCameraControllerException {

        Map<NVMediaChannelMediaType, Integer> typeAndLevel = new HashMap<>();
        // Takes the channel set from the current media type and gives each channel the new level.
        // With AUDIO_ONLY the result is {AUDIO: quality.LEVEL}.
        for (NVMediaChannelMediaType type : getMediaTypeAndLevel().keySet()) {
            typeAndLevel.put(type, quality.LEVEL);
        }
        return typeAndLevel;
    }

    private void closeLastChannel()
            throws NVCameraControllerException {

        // Closes channels only when a media type is known and something has been played.
        if (NVConnectionMediaType.UNKNOWN != mediaType && hasPlayedRecently) {
            Map<NVMediaChannelMediaType, Integer> typeAndLevel = getMediaTypeAndLevel(mediaType);
            LOG.info("close channel with: {}", typeAndLevel);
            cameraCtrl.closeChannelWithoutExpt(typeAndLevel);
        }
    }

    private void assertCameraCtrler(NVCameraControllerInterf ctrler)
            throws NVCameraControllerException {

        // This reads the field, not the argument, and throws LOCAL_ILLEGAL_STATE when no camera
        // controller exists.
        if (null == cameraCtrl) {
            throw new NVCameraControllerException(NVCameraControllerError.LOCAL_ILLEGAL_STATE,
                                                  "Operation failed, try create a new DeviceController with valid arguments!");
        }
    }

    private void assertConnectState(boolean _false, String message)
            throws NVCameraControllerException {

        // Throws when the condition passed in is true, so callers pass the failing condition:
        // assertConnectState(isACall, ...) rejects ring calls.
        if (_false) {
            throw new NVCameraControllerException(NVCameraControllerError.LOCAL_ILLEGAL_STATE,
                                                  message);
        }
    }

    protected void assertDuration(long startTimeMills, long stopTimeMills, String errPrefix)
            throws NVCameraControllerException {
    }

    private boolean isIllegalTime(final long milis) {

        return milis == Long.MAX_VALUE || milis < 0;
    }

    private void assertTimeZone(int timeZone) {
    }

    private void assertTemperature(int temperature) {
    }

    private void assertHumidity(int humidity) {
    }

    @Override
    public void configWiFi(String ssid, String password)
            throws NVCameraControllerException {

        assertCameraCtrler(cameraCtrl);

        // The SSID must be non-empty, while the password only has to be non-null, so an empty
        // password is accepted.
        assertNotEmpty(ssid, "cfgWiFi.ssid");
        assertNotNull(password, "cfgWiFi.pwd");

        NVCameraPluginInfo wifi = new NVCameraPluginInfo<>();
        wifi.type = NVCameraPluginType.WIFI;
        NVCameraPluginParamWiFi param = new NVCameraPluginParamWiFi();
        param.ssid = ssid;
        param.password = password;
        wifi.param = param;
        cameraCtrl.writePluginInfoWithExpt(wifi);
    }

    @Override
    public void setSpeakerState(boolean audioOn)
            throws NVCameraControllerException {

        assertCameraCtrler(cameraCtrl);
        NVCameraPluginInfo speaker = new NVCameraPluginInfo<>();
        speaker.type = NVCameraPluginType.AUDIO;
        NVCameraPluginParamAudio param = new NVCameraPluginParamAudio();
        param.audioOn = audioOn;
        speaker.param = param;
        cameraCtrl.writePluginInfoWithExpt(speaker);
    }


    @Override
    public void setSpeakerVolume(int volume)
            throws NVCameraControllerException {

        assertCameraCtrler(cameraCtrl);
        NVCameraPluginInfo volumePlugin = new NVCameraPluginInfo<>();
        volumePlugin.type = NVCameraPluginType.VOLUME;
        NVCameraPluginParamVolume param = new NVCameraPluginParamVolume();
        param.volume = volume;
        volumePlugin.param = param;
        cameraCtrl.writePluginInfoWithExpt(volumePlugin);
    }


    @Override
    public void setLockState(boolean lockOn)
            throws NVCameraControllerException {

        assertCameraCtrler(cameraCtrl);
        NVCameraPluginInfo lock = new NVCameraPluginInfo<>();
        lock.type = NVCameraPluginType.LOCK;
        NVCameraPluginParamLock param = new NVCameraPluginParamLock();
        param.lockOn = lockOn;
        lock.param = param;
        cameraCtrl.writePluginInfoWithExpt(lock);
    }


    @Override
    public void setLightState(boolean lightOn)
            throws NVCameraControllerException {

        assertCameraCtrler(cameraCtrl);
        NVCameraPluginInfo light = new NVCameraPluginInfo<>();
        light.type = NVCameraPluginType.LIGHT;
        NVCameraPluginParamLight param = new NVCameraPluginParamLight();
        param.lightOn = lightOn;
        light.param = param;
        cameraCtrl.writePluginInfoWithExpt(light);
    }

    @Override
    public void setFlipState(final boolean flip)
            throws NVCameraControllerException {

        assertCameraCtrler(cameraCtrl);
        NVCameraPluginInfo flipPlugin = new NVCameraPluginInfo<>();
        flipPlugin.type = NVCameraPluginType.FLIP;
        NVCameraPluginParamFlip param = new NVCameraPluginParamFlip();
        param.flipOn = flip;
        flipPlugin.param = param;
        cameraCtrl.writePluginInfoWithExpt(flipPlugin);
    }

    @Override
    public void setSDCardState(final boolean sdCardOn)
            throws NVCameraControllerException {

        assertCameraCtrler(cameraCtrl);
        final NVCameraPluginInfo sdCardPlugin = new NVCameraPluginInfo<>();
        sdCardPlugin.type = NVCameraPluginType.SDCARD;
        NVCameraPluginParamSDCard param = new NVCameraPluginParamSDCard();
        param.sdCardOn = sdCardOn;
        sdCardPlugin.param = param;
        cameraCtrl.writePluginInfoWithExpt(sdCardPlugin);
    }

    /**
     * Each axis is given as a direction flag plus a degree amount, and both are copied into the
     * plugin parameters as given.
     */
    @Override
    public void sendPTZCmd(boolean up, int upDegree, boolean left, int leftDegree)
            throws NVCameraControllerException {

        assertCameraCtrler(cameraCtrl);
        NVCameraPluginInfo ptzPlugin = new NVCameraPluginInfo<>();
        ptzPlugin.type = NVCameraPluginType.PTZ;
        NVCameraPluginParamPTZ param = new NVCameraPluginParamPTZ();
        param.up = up;
        param.left = left;
        param.upDegree = upDegree;
        param.leftDegree = leftDegree;
        ptzPlugin.param = param;
        cameraCtrl.writePluginInfoWithExpt(ptzPlugin);
    }


    @Override
    public void setLullaby(final NVCameraPluginParamLullaby.NVCameraPluginLullabyName lullabyName)
            throws NVCameraControllerException {

        assertCameraCtrler(cameraCtrl);
        assertNotNull(lullabyName, "lullaby.name");
        NVCameraPluginInfo lullabyPlugin = new NVCameraPluginInfo<>();
        lullabyPlugin.type = NVCameraPluginType.LULLABY;
        NVCameraPluginParamLullaby param = new NVCameraPluginParamLullaby();
        param.name = lullabyName;
        lullabyPlugin.param = param;
        cameraCtrl.writePluginInfoWithExpt(lullabyPlugin);
    }

    /**
     * The aperture and exposure time go straight into the parameter object's constructor.
     */
    @Override public void setDynamicExposure(final double aperture, final double timeInSeconds)
            throws NVCameraControllerException  {
        assertCameraCtrler(cameraCtrl);
        NVCameraPluginInfo dynamicExposurePlugin = new NVCameraPluginInfo<>();
        dynamicExposurePlugin.type = NVCameraPluginType.DYNAMIC_EXPOSURE;
        dynamicExposurePlugin.param = new NVCameraPluginParamDynamicExposure(aperture, timeInSeconds);
        cameraCtrl.writePluginInfoWithExpt(dynamicExposurePlugin);
    }

    @Override
    public void setTemperatureAndHumidity(int temperature, int humidity)
            throws NVCameraControllerException {


        assertCameraCtrler(cameraCtrl);
        assertTemperature(temperature);
        assertHumidity(humidity);
        NVCameraPluginInfo thPlugin = new NVCameraPluginInfo<>();
        thPlugin.type = NVCameraPluginType.TH;
        NVCameraPluginParamTH param = new NVCameraPluginParamTH();
        param.t = temperature;
        param.h = humidity;
        thPlugin.param = param;
        cameraCtrl.writePluginInfoWithExpt(thPlugin);
    }


    @Override
    public void hangUpWithMessage(String bye)
            throws NVCameraControllerException {

        // The message must be non-null; an empty string is still passed on.
        assertCameraCtrler(cameraCtrl);
        assertNotNull(bye, "hangup-msg");
        cameraCtrl.hangUpWithMessage(bye);
    }

    private void stopCloudStorageController() {
        if (cloudStorageCtrl != null) {
            // Both callbacks are detached before cancelling, so the cloud fallback to live play no
            // longer fires for this controller after disconnect or close.
            cloudStorageCtrl.setCallback(null, null);
            cloudStorageCtrl.cancel();
        }
    }
}
