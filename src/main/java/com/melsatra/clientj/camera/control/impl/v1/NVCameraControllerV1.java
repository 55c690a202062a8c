/*
 * Opens a data connection to a camera, asks it for its channel list, picks one channel that fits
 * the current task and passes the camera's video and audio to a callback. connectMedia turns the
 * requested time range into UTC VideoTime fields and calls start(). start() gets a transport from
 * connectToDataChannel, which tries LAN TCP, then NAT UDP, then a transfer connection, and records
 * which one worked in connectionType. Received bytes reach onDataReceived: camera command replies
 * go to handleNPTCamera, and media payloads go into a filter pipeline whose output comes back
 * through dataSunk. The taskType and connectionType set while connecting decide which channel is
 * chosen and whether channel requests are sent. Outgoing audio frames and plugin settings travel
 * over the same data channel, except the audio switch, which runs on a small executor.
 */
package com.melsatra.clientj.camera.control.impl.v1;

import com.google.common.base.Throwables;
import com.melsatra.clientj.camera.control.NVCameraAudioDirection;
import com.melsatra.clientj.camera.control.NVCameraConnectionType;
import com.melsatra.clientj.camera.control.NVCameraControlCallbackInterf;
import com.melsatra.clientj.camera.control.NVCameraControllerInterf;
import com.melsatra.clientj.camera.control.NVStreamCounterInterf;
import com.melsatra.clientj.camera.control.impl.NVStreamCountTask;
import com.melsatra.clientj.camera.control.impl.v1.business.CameraProtocol;
import com.melsatra.clientj.camera.control.impl.v1.business.Protocol;
import com.melsatra.clientj.camera.control.impl.v1.business.ProtocolException;
import com.melsatra.clientj.camera.control.impl.v1.business.ProtocolPacket;
import com.melsatra.clientj.camera.control.impl.v1.business.VideoTime;
import com.melsatra.clientj.camera.control.impl.v1.business.WifiInfo;
import com.melsatra.clientj.camera.control.impl.v1.media.AudioProtocol;
import com.melsatra.clientj.camera.control.impl.v1.media.FramePacket;
import com.melsatra.clientj.camera.control.impl.v1.media.VideoChannel;
import com.melsatra.clientj.camera.control.impl.v1.media.VideoData;
import com.melsatra.clientj.camera.control.impl.v1.media.VideoFrame;
import com.melsatra.clientj.camera.control.impl.v1.media.VideoProtocol;
import com.melsatra.clientj.camera.control.impl.v1.media.filter.FramePacketAssemblerFilter;
import com.melsatra.clientj.camera.control.impl.v1.media.filter.VideoFilterPipeline;
import com.melsatra.clientj.camera.control.impl.v1.media.filter.VideoFilterSink;
import com.melsatra.clientj.camera.control.impl.v1.net.NetViewException;
import com.melsatra.clientj.camera.control.impl.v1.net.NetviewTcplanSocket;
import com.melsatra.clientj.camera.control.impl.v1.net.NetviewTcptraSocket;
import com.melsatra.clientj.camera.control.impl.v1.net.NetviewUdpnatSocket;
import com.melsatra.clientj.camera.control.impl.v1.net.RequestMaker;
import com.melsatra.clientj.camera.control.impl.v1.net.TransportChannel;
import com.melsatra.clientj.camera.control.impl.v1.net.TransportSink;
import com.melsatra.clientj.camera.control.impl.v6.NVCameraConnectCallback;
import com.melsatra.clientj.camera.control.pojo.media.NVCameraChannelInfo;
import com.melsatra.clientj.camera.control.pojo.media.NVCameraMediaFrame;
import com.melsatra.clientj.camera.control.pojo.media.params.NVCameraChannelParamAudio;
import com.melsatra.clientj.camera.control.pojo.media.params.NVCameraChannelParamVideo;
import com.melsatra.clientj.camera.exception.NVCameraControllerError;
import com.melsatra.clientj.camera.exception.NVCameraControllerException;
import com.melsatra.clientj.webapi.NVKeyManager;
import com.renviza.android.client.enums.TASK_TYPE;
import com.renviza.android.client.net.NetviewAddrPair;
import com.renviza.android.client.net.packet.app.CT2A_ALLOC_TRANSFER_V2_ACKPKT;
import com.renviza.android.client.net.packet.app.CT2A_ALLOC_TRANSFER_V2_REQPKT;
import com.renviza.android.client.net.pojo.plugin.NVCameraPluginInfo;
import com.renviza.android.client.net.pojo.plugin.NVCameraPluginType;
import com.renviza.android.client.net.pojo.plugin.params.NVCameraPluginParamAudio;
import com.renviza.android.client.net.pojo.plugin.params.NVCameraPluginParamLight;
import com.renviza.android.client.net.pojo.plugin.params.NVCameraPluginParamPTZ;
import com.renviza.android.client.net.pojo.plugin.params.NVCameraPluginParamWiFi;
import com.renviza.android.client.net.pojo.plugin.params.NVCameraPluginParamWiFiList;
import com.renviza.android.common.localweb.pojo.device.NVLocalDeviceNode;
import com.renviza.android.common.webapi.pojo.user.NVUserCredential;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class NVCameraControllerV1
        implements NVCameraControllerInterf,
                   VideoFilterSink,
                   TransportSink
{
    private static final Logger         LOG = LoggerFactory.getLogger(NVCameraControllerV1.class.getSimpleName());
    /**
     * Set by start() and cleared by closeConnection; the send paths in readPlugins,
     * writeMediaFrame, writePluginInfo and changeChannel all use this channel.
     */
    protected TransportChannel          dataChannel;
    /**
     * Stays UNKNOWN until connectToDataChannel succeeds. After that it sets the direction of
     * chooseNewChannel and, when it is TCP_TRAN with a live task, suppresses the channel list and
     * channel select requests.
     */
    protected NVCameraConnectionType    connectionType = NVCameraConnectionType.UNKNOWN;
    /**
     * Built in start(). Video packets go in through handleVideoData and audio through
     * doAudioFilter, and its output returns to this object through dataSunk.
     */
    protected VideoFilterPipeline       pipeline;
    /**
     * Passed to VideoProtocol.parseFramePacket for every video packet. It keeps the value 2 until
     * handleNPTCamera takes the generation of the chosen channel.
     */
    protected int                       channelGeneration = 2;

    private NVKeyManager                keyManager;
    private NVCameraControlCallbackInterf controlCallback;
    private NVLocalDeviceNode deviceNode;
    private NVUserCredential                userCredential;
    /**
     * Two worker threads, used only for the AUDIO plugin request. closeConnection shuts the pool
     * down and nulls it, and after that audio switches are skipped.
     */
    private ExecutorService                 executorService;

    /**
     * Filled by connectMedia and sent with every channel select request. The objects are created
     * once in the constructor and overwritten on each connect.
     */
    protected VideoTime startVideoTime;
    protected VideoTime endVideoTime;
    /**
     * Remains null until handleNPTCamera has chosen a channel and reported it, and onDataReceived
     * drops all media while it is null.
     */
    protected List<NVCameraChannelInfo> channelInfos;

    private String                      sessionId;

    /**
     * setCounter fills the task and the three counters. Until then they are null, and
     * onDataReceived skips counting.
     */
    private NVStreamCountTask countTask;
    private NVStreamCounterInterf videoStreamCounter;
    private NVStreamCounterInterf audioStreamCounter;
    private NVStreamCounterInterf totalStreamCounter;


    /**
     * The credential is read once here and used for every transport attempt, while the audio
     * request in writePluginInfo reads it from keyManager again each time.
     */
    public NVCameraControllerV1(NVKeyManager keyManager,
                              NVCameraControlCallbackInterf controlCallback,
                              NVLocalDeviceNode deviceNode) {
        this.keyManager = keyManager;
        this.controlCallback = controlCallback;
        this.deviceNode = deviceNode;
        userCredential = this.keyManager.getUserCredential();
        executorService = Executors.newFixedThreadPool(2);
        startVideoTime = new VideoTime();
        endVideoTime = new VideoTime();
    }

    /**
     * Returns false without notifying the callback when no transport connects; the callback hears
     * only of success, with the transport kind.
     */
    protected boolean start() throws NetViewException {
        dataChannel = connectToDataChannel();
        if(dataChannel != null) {
            // The pipeline and sink are wired up before dataChannel.start(), so onDataReceived
            // already has a pipeline and this sink when data starts to arrive.
            pipeline = new VideoFilterPipeline();
            pipeline.add(new FramePacketAssemblerFilter());
            pipeline.setFilterSink(this);

            dataChannel.addSink(this);
            dataChannel.start();

            // request the channel list
            if (taskType != TASK_TYPE.TASK_TYPE_LIVING.ordinal() || connectionType != NVCameraConnectionType.TCP_TRAN) {
                dataChannel.send(CameraProtocol.getCameraCommand(16, new byte[]{}));
            }
            if (controlCallback != null) {
                controlCallback.onConnectionEstablished(connectionType);
            }
            return true;
        } else {
            LOG.info("start failed!");
            return false;
        }
    }

    protected void handleNPTCamera(ProtocolPacket packet) {
        // The first payload byte is the command code, and the rest is copied out as its body; a
        // 10-byte payload gives a 9-byte body.
        byte command = packet.getPayload()[0];
        byte[] payload = null;
        switch(command){
            // channel list
            case Protocol.CPT_VIDEO_INFO:
                payload = new byte[packet.getPayload().length - 1];
                System.arraycopy(packet.getPayload(), 1, payload, 0, payload.length);
                // Holds the best candidate so far. Only channels whose kind matches the stored
                // task type are considered, and chooseNewChannel decides whether each one replaces
                // it.
                VideoChannel chooseChannel = null;

                try {
                    List<VideoChannel> channels = CameraProtocol.readChannelInfo(payload);
                    if(channels != null) {
                        for(VideoChannel channel: channels) {
                            if((channel.isLive() && taskType == TASK_TYPE.TASK_TYPE_LIVING.ordinal())
                                    || (channel.isReplay() && taskType == TASK_TYPE.TASK_TYPE_REPLAY.ordinal())
                                    || (channel.isDownload() && taskType == TASK_TYPE.TASK_TYPE_DOWNLOAD.ordinal())) {
                                if(chooseNewChannel(channel, chooseChannel)) {
                                    chooseChannel = channel;
                                }
                            }
                        }
                    }
                    // The chosen channel's generation replaces the default before the select
                    // request, so every later video packet is parsed with it. The select request
                    // is skipped under the same live-over-transfer condition as in start().
                    if(chooseChannel != null) {
                        channelGeneration = chooseChannel.getGeneration();
                        if (taskType != TASK_TYPE.TASK_TYPE_LIVING.ordinal() || connectionType != NVCameraConnectionType.TCP_TRAN) {
                            dataChannel.send(CameraProtocol.selectVideoChannel(chooseChannel.getId(), startVideoTime, endVideoTime));
                        }
                    }
                    // channelInfos is built only inside this callback check, so without a callback
                    // it stays null and onDataReceived ignores all media. No matching channel,
                    // including a null list, is reported as an error instead.
                    if(controlCallback != null) {
                        if (chooseChannel == null) {
                            controlCallback.onErrorHappend();
                        } else {
                            // Two entries are always built, video first and then audio, both with
                            // channel ID 0. They share the task kind of the chosen channel, and
                            // the order is what callers see from getCurrentChannelInfos.
                            channelInfos = new ArrayList<>();
                            NVCameraChannelInfo videoInfo = new NVCameraChannelInfo();
                            NVCameraChannelInfo audioInfo = new NVCameraChannelInfo();
                            channelInfos.add(videoInfo);
                            channelInfos.add(audioInfo);
                            videoInfo.channelID = 0;
                            audioInfo.channelID = 0;
                            if (chooseChannel.isLive()) {
                                videoInfo.taskType = NVCameraChannelInfo.NVMediaChannelTaskType.LIVE;
                                audioInfo.taskType = NVCameraChannelInfo.NVMediaChannelTaskType.LIVE;
                            } else if (chooseChannel.isReplay()) {
                                videoInfo.taskType = NVCameraChannelInfo.NVMediaChannelTaskType.REPLAY;
                                audioInfo.taskType = NVCameraChannelInfo.NVMediaChannelTaskType.REPLAY;
                            } else if (chooseChannel.isDownload()) {
                                videoInfo.taskType = NVCameraChannelInfo.NVMediaChannelTaskType.DOWNLOAD;
                                audioInfo.taskType = NVCameraChannelInfo.NVMediaChannelTaskType.DOWNLOAD;
                            }
                            videoInfo.mediaType = NVCameraChannelInfo.NVMediaChannelMediaType.VIDEO;
                            audioInfo.mediaType = NVCameraChannelInfo.NVMediaChannelMediaType.AUDIO;
                            NVCameraChannelParamVideo video = new NVCameraChannelParamVideo();
                            // Bitrate and frame rate are rounded to the nearest whole number, so a
                            // frame rate of 24.6 is reported as 25 and 24.4 as 24.
                            video.bitrate = (int) Math.round(chooseChannel.getBitrate());
                            video.framerate = (int) Math.round(chooseChannel.getFramerate());
                            video.width = chooseChannel.getWidth();
                            video.height = chooseChannel.getHeight();
                            NVCameraChannelParamAudio audio = new NVCameraChannelParamAudio();
                            audio.samplerate = chooseChannel.getAudioSampleRate();
                            audio.samplesize = chooseChannel.getAudioSampleSize();
                            // The camera's channel type counts from zero, so type 0 is reported as
                            // 1 audio channel and type 1 as 2.
                            audio.channels = chooseChannel.getAudioChannelType() + 1;
                            videoInfo.param = video;
                            audioInfo.param = audio;
                            controlCallback.onChannelSelected(channelInfos);
                        }
                    }
                } catch (ProtocolException e) {
                    // A malformed channel list is only logged. No channel is selected, and the
                    // callback is not told.
                    e.printStackTrace();
                    LOG.warn(Throwables.getStackTraceAsString(e));
                }
                break;

            // Wi-Fi list
            case Protocol.CPT_WIFI_INFO:
                payload = new byte[packet.getPayload().length - 1];
                System.arraycopy(packet.getPayload(), 1, payload, 0, payload.length);
                // A null list reports nothing. Otherwise every entry is reported, even when the
                // list is empty.
                List<WifiInfo> wifis = CameraProtocol.readWifiInfo(payload);
                if (wifis != null) {
                    if (controlCallback != null) {
                        List wifiParams = new ArrayList<NVCameraPluginParamWiFi>();
                        for (WifiInfo info : wifis) {
                            NVCameraPluginParamWiFi fi = new NVCameraPluginParamWiFi();
                            fi.ssid = info.getSsid();
                            fi.password = info.getPassword();
                            // Each network gets crypt type AUTO and hidden false whatever the
                            // camera sent; only SSID, password and signal level come from the
                            // reply.
                            fi.cryptType = NVCameraPluginParamWiFi.NVCameraWiFiCryptType.AUTO;
                            fi.hidden = false;
                            fi.level = info.getSignal();
                            wifiParams.add(fi);
                        }
                        // The whole list is reported as a single plugin info with ID 0.
                        controlCallback.onPluginInfoAvaliable(new NVCameraPluginInfo<NVCameraPluginParamWiFiList>(0, new NVCameraPluginParamWiFiList(wifiParams)));
                    }
                }

                break;

            default:
                break;
        }
    }

    /**
     * The first candidate always wins. After that, LAN connections favour a larger channel and all
     * other connections a smaller one, and one better field is enough to switch. For example, with
     * the current channel 1280 wide at bitrate 1000 and a candidate 640 wide at bitrate 2000, both
     * branches switch: the LAN branch because the bitrate is higher and the other branch because
     * the width is smaller. The result can therefore depend on the order of the channel list.
     */
    private boolean chooseNewChannel(VideoChannel channel, VideoChannel chooseChannel) {
        if(chooseChannel == null) {
            return true;
        } else {
            if(connectionType == NVCameraConnectionType.TCP_LAN) {
                if (channel.getWidth() > chooseChannel.getWidth()
                        || channel.getBitrate() > chooseChannel.getBitrate()) {
                    return true;
                }
            } else {
                if (channel.getWidth() < chooseChannel.getWidth()
                        || channel.getBitrate() < chooseChannel.getBitrate()) {
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * Returns the first transport that connects and sets connectionType to match, or null when
     * none does or when the server address gives no address pair.
     */
    protected TransportChannel connectToDataChannel() {
        NetviewAddrPair addrPair = NetviewAddrPair.getInstance(deviceNode.serverAddr);
        if(addrPair == null) {
            return null;
        }

        LOG.info("Device:" + deviceNode.deviceName + " Trying local TCP connection...");
        // All three attempts use the same address, port, credentials, serial number and task type;
        // only the socket class differs, and the UDP socket takes one extra argument of 0.
        TransportChannel tcplanChannel = new TransportChannel(new NetviewTcplanSocket(userCredential.username, userCredential.passhash,
                                                                                      addrPair.addr, addrPair.port, taskType),
                                                              addrPair.addr, addrPair.port,
                                                              deviceNode.serialNumber, userCredential.username);
        boolean lanConnected = tcplanChannel.connect();
        try {
            // Each attempt is followed by a 50 ms pause. An interrupt during the pause ends the
            // whole search with null, disconnecting the channel just opened and trying no later
            // transport.
            Thread.sleep(50);
        } catch (InterruptedException e) {
            e.printStackTrace();
            LOG.warn(Throwables.getStackTraceAsString(e));
            if(lanConnected) {
                tcplanChannel.disconnect();
            }
            return null;
        }
        if(lanConnected) {
            connectionType = NVCameraConnectionType.TCP_LAN;
            LOG.info(sessionId + " will use TCP for data transmission");
            return tcplanChannel;
        } else {
            LOG.info("Device:" + deviceNode.deviceName + "Trying NAT UDP connection...");
            TransportChannel NATUdpChannel = new TransportChannel(new NetviewUdpnatSocket(userCredential.username, userCredential.passhash,
                                                                                          addrPair.addr, addrPair.port,
                                                                                          0, taskType),
                                                                                addrPair.addr, addrPair.port,
                                                                                deviceNode.serialNumber, userCredential.username);
            boolean UDPConnected = NATUdpChannel.connect();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                e.printStackTrace();
                LOG.warn(Throwables.getStackTraceAsString(e));
                if(UDPConnected) {
                    NATUdpChannel.disconnect();
                }
                return null;
            }
            if(UDPConnected) {
                connectionType = NVCameraConnectionType.UDP_PUNCH;
                LOG.info(sessionId + " will use NAT UDP for data transmission");
                return NATUdpChannel;
            } else {
                LOG.info("user:" + userCredential.username + " Device:" + deviceNode.deviceName + "Trying Transfer connection... IP:" + addrPair.addr + "/"+ addrPair.port);
                TransportChannel traChannel = new TransportChannel(new NetviewTcptraSocket(userCredential.username, userCredential.passhash,
                                                                                           addrPair.addr, addrPair.port,
                                                                                           taskType),
                                                                   addrPair.addr, addrPair.port,
                                                                   deviceNode.serialNumber, userCredential.username);
                boolean tracConnected = traChannel.connect();
                try {
                    Thread.sleep(50);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    LOG.warn(Throwables.getStackTraceAsString(e));
                    if(tracConnected) {
                        traChannel.disconnect();
                    }
                    return null;
                }
                if(tracConnected) {
                    connectionType = NVCameraConnectionType.TCP_TRAN;
                    LOG.info(sessionId + " will use transfer server for data transmission");
                    return traChannel;
                } else {
                    LOG.info("No data connection available.");
                    return null;
                }
            }
        }
    }

    /**
     * Holds a TASK_TYPE ordinal. connectMedia sets it before start(), so the sockets, the channel
     * request condition and the channel filter in handleNPTCamera all see the new task.
     */
    private int taskType = 0;
    @Override
    public boolean connectMedia(int taskType, Map<NVCameraChannelInfo.NVMediaChannelMediaType, Integer> channelInfos,
                                Long start, Long end) {

        this.taskType = taskType;

        // A null start or end becomes epoch zero, which is 1970-01-01 00:00:00 UTC. All fields are
        // read in UTC, whatever the device's zone.
        Calendar calStart = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        if(start == null) {
            calStart.setTimeInMillis(0);
        } else {
            calStart.setTimeInMillis(start);
        }
        Calendar calEnd = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        if(end == null) {
            calEnd.setTimeInMillis(0);
        } else {
            calEnd.setTimeInMillis(end);
        }

        startVideoTime.setYear(calStart.get(Calendar.YEAR));
        // Calendar months count from zero, hence the +1. A start of 86400000 ms gives year 1970,
        // month 1, day 2, 00:00:00.
        startVideoTime.setMonth(calStart.get(Calendar.MONTH) + 1);
        startVideoTime.setDay(calStart.get(Calendar.DAY_OF_MONTH));
        startVideoTime.setHour(calStart.get(Calendar.HOUR_OF_DAY));
        startVideoTime.setMinute(calStart.get(Calendar.MINUTE));
        startVideoTime.setSecond(calStart.get(Calendar.SECOND));
        endVideoTime.setYear(calEnd.get(Calendar.YEAR));
        endVideoTime.setMonth(calEnd.get(Calendar.MONTH) + 1);
        endVideoTime.setDay(calEnd.get(Calendar.DAY_OF_MONTH));
        endVideoTime.setHour(calEnd.get(Calendar.HOUR_OF_DAY));
        endVideoTime.setMinute(calEnd.get(Calendar.MINUTE));
        endVideoTime.setSecond(calEnd.get(Calendar.SECOND));

        try {
            // Network errors from start() are logged and reported as false, the same result as
            // when no transport connects.
            return start();
        } catch (NetViewException e) {
            e.printStackTrace();
            LOG.warn(Throwables.getStackTraceAsString(e));
            return false;
        }
    }

    @Override
    public boolean connectConfig() {
        // The Wi-Fi configuration task is not the live task, so start() asks for the channel list
        // on every transport; both zero times become epoch zero.
        return connectMedia(TASK_TYPE.TASK_TYPE_CONFIG_WIFI.ordinal(), null, 0L, 0L);
    }

    @Override
    public void closeConnection() {
        // The counter stops first, then the transport closes and the executor is shut down with
        // shutdownNow, which interrupts any audio request still running. Each field is nulled, so
        // a second call finds nulls and skips every step.
        if (countTask != null) {
            countTask.stop();
            countTask = null;
        }

        if(dataChannel != null) {
            dataChannel.disconnect();
            dataChannel = null;
        }
        if (executorService != null) {
            executorService.shutdownNow();
            executorService = null;
        }
    }

    @Override
    public NVCameraConnectionType getCurrnetConnectionType() {
        return connectionType;
    }

    @Override
    public List<NVCameraChannelInfo> getCurrentChannelInfos() {
        // Returns null until a channel has been selected and reported.
        return channelInfos;
    }

    @Override
    public boolean changeChannel(Map<NVCameraChannelInfo.NVMediaChannelMediaType, Integer> channelInfos,
                                 Long start,
                                 Long end) {
        // Uses the task type stored by the last connectMedia.
        return changeChannel(taskType, channelInfos, start, end);
    }

    @Override
    public boolean changeChannel(int taskType, Map<NVCameraChannelInfo.NVMediaChannelMediaType, Integer> channelInfos,
                                 Long start, Long end) {
        // LIVE maps to channel ID 0, REPLAY to 1, and any other kind keeps 0. The request reuses
        // the times stored by the last connectMedia.
        NVCameraChannelInfo.NVMediaChannelTaskType t = NVCameraChannelInfo.NVMediaChannelTaskType.getByOrdinal(taskType);
        int taskId = 0;
        switch(t) {
            case LIVE:
                taskId = 0;
                break;
            case REPLAY:
                taskId = 1;
                break;
            default:
                break;
        }
        // Returns false only when there is no data channel. Otherwise the request is sent and true
        // is returned, before the camera answers.
        if(dataChannel != null) {
            dataChannel.send(CameraProtocol.selectVideoChannel(taskId, startVideoTime, endVideoTime));
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean readPlugins(List<Integer> ids, List<NVCameraPluginType> pluginTypes) {
        // Only WIFILIST sends anything. The camera's answer arrives later as a CPT_WIFI_INFO
        // reply, which handleNPTCamera turns into a plugin callback.
        if(pluginTypes != null) {
            for (NVCameraPluginType type : pluginTypes) {
                switch (type) {
                    case WIFILIST:
                        //get wifi list
                        try {
                            // Send failures are logged and swallowed, so this method returns true
                            // whenever it returns normally and readPluginsWithExpt does not throw
                            // for them.
                            dataChannel.send(CameraProtocol.getCameraCommand(48, new byte[]{}));
                        } catch (Exception e) {
                            e.printStackTrace();
                            LOG.warn(Throwables.getStackTraceAsString(e));
                        }
                        break;

                    default:
                        break;
                }
            }
        }
        return true;
    }

    @Override
    public boolean writeMediaFrame(NVCameraMediaFrame frame) {
        // Only audio frames are sent; any other frame returns false at once.
        if(frame.isAudioFrame()) {
            // 13 header bytes: type, 2-byte length, version '2' '0', PTS twice
            byte[] datas = new byte[frame.getMediaData().length + 13];
            int index = 0;
            datas[index++] = 5;
            // The big-endian length covers the media plus 10 bytes, the two version bytes and the
            // eight PTS bytes. For 320 bytes of media it is 330 = 0x014A, sent as 0x01 and 0x4A,
            // in a 333-byte array. Media longer than 65525 bytes does not fit, and the high bits
            // are lost.
            datas[index++] = (byte) (((frame.getMediaData().length + 10) >> 8) & 0x00ff);
            datas[index++] = (byte) ((frame.getMediaData().length + 10) & 0x00ff);

            datas[index++] = 50;
            datas[index++] = 48;
            // Each copy holds the low 32 bits of the PTS, most significant byte first.
            datas[index++] = (byte)(frame.getPTS() >> 24);
            datas[index++] = (byte)(frame.getPTS() >> 16);
            datas[index++] = (byte)(frame.getPTS() >> 8);
            datas[index++] = (byte)(frame.getPTS() >> 0);
            datas[index++] = (byte)(frame.getPTS() >> 24);
            datas[index++] = (byte)(frame.getPTS() >> 16);
            datas[index++] = (byte)(frame.getPTS() >> 8);
            datas[index++] = (byte)(frame.getPTS() >>0);

            // The media data follows directly after the 13 header bytes.
            System.arraycopy(frame.getMediaData(), 0, datas, index, frame.getMediaData().length);
            try {
                dataChannel.send(datas);
                return true;
            } catch (Exception e) {
                e.printStackTrace();
                LOG.warn(Throwables.getStackTraceAsString(e));
            }
        }
        return false;
    }

    @Override
    public boolean writePluginInfo(final NVCameraPluginInfo pluginInfo) {
        try{
            // The method returns false when the cast fails or the send throws, after logging the
            // error.
            LOG.warn("send plug info:" + pluginInfo.type.name() + "to device:" + deviceNode.serialNumber);
            switch(pluginInfo.type) {
                case AUDIO:
                    // switch the audio through a server request; on failure report the flipped state
                    final NVCameraPluginParamAudio pluginAudio = (NVCameraPluginParamAudio) pluginInfo.param;
                    final Boolean audioOn = pluginAudio.audioOn;
                    // The request runs in the background, so true is returned before the server
                    // answers, and with no executor the switch is skipped while still returning
                    // true. The flip on failure changes the caller's own param object before it is
                    // passed back.
                    if(executorService != null) {
                        executorService.execute(new Runnable() {
                            @Override
                            public void run() {
                                // A RequestMaker is built from the device's server address on each
                                // switch, with credentials read again from keyManager.
                                RequestMaker requestMaker = new RequestMaker(NetviewAddrPair.getInstance(deviceNode.serverAddr));
                                if(requestMaker.setAudioOn(keyManager.getUserCredential().username, keyManager.getUserCredential().passhash,
                                        deviceNode.serialNumber, audioOn)) {
                                    if(controlCallback != null) {
                                        controlCallback.onPluginInfoAvaliable(pluginInfo);
                                    }
                                } else {
                                    if(controlCallback != null) {
                                        pluginAudio.audioOn = !pluginAudio.audioOn;
                                        controlCallback.onPluginInfoAvaliable(pluginInfo);
                                    }
                                }
                            }
                        });
                    }
                    break;

                case PTZ:
                    NVCameraPluginParamPTZ ptz = (NVCameraPluginParamPTZ)pluginInfo.param;
                    // Both axes, with their direction flags and degrees, go out in a single
                    // command.
                    dataChannel.send(CameraProtocol.makePTZCmd(ptz.up, ptz.upDegree, ptz.left, ptz.leftDegree));
                    break;

                case LIGHT:
                    //set night light
                    NVCameraPluginParamLight light = (NVCameraPluginParamLight)pluginInfo.param;
                    // The light flag is sent as 1 for on and 0 for off.
                    dataChannel.send(CameraProtocol.makeSetNightLightCmd(light.lightOn ? 1 : 0));
                    break;

                case WIFI:
                    //configure the wifi
                    NVCameraPluginParamWiFi wifi = (NVCameraPluginParamWiFi) pluginInfo.param;
                    // Only SSID and password are sent; the crypt type and hidden flag in the param
                    // are not used here.
                    dataChannel.send(CameraProtocol.configureWifi(wifi.ssid, wifi.password));
                    break;

                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            LOG.warn(Throwables.getStackTraceAsString(e));
            return false;
        }
        return true;
    }

    @Override
    public void dataSunk(Object data) throws Exception {
        // A bare FramePacket from the pipeline is reported with both flags false. An assembled
        // VideoFrame is reported with the first flag true and its own key-frame flag.
        if(data instanceof FramePacket) {
            FramePacket packet = (FramePacket) data;
            if(controlCallback != null) {
                controlCallback.onMediaAvaliable(new NVCameraMediaFrame(false, false, packet.getFrameIndex(), packet.getData()));
            }
        } else if(data instanceof VideoFrame) {
            VideoFrame videoFrame = (VideoFrame) data;
            int frameLen = 0;
            // Two passes over the packets: the first sums their lengths, and the second copies
            // them in order. Packets of 1000, 1000 and 412 bytes give a 2412-byte frame, with the
            // second packet at offset 1000 and the third at 2000.
            for(FramePacket p: videoFrame.getPackets()) {
                frameLen += p.getData().length;
            }
            byte[] frameData = new byte[frameLen];
            int pos = 0;
            for(FramePacket p: videoFrame.getPackets()) {
                System.arraycopy(p.getData(), 0, frameData, pos, p.getData().length);
                pos += p.getData().length;
            }
            if(controlCallback != null) {
                controlCallback.onMediaAvaliable(new NVCameraMediaFrame(true, videoFrame.isKeyFrame(), videoFrame.getFrameIndex(), frameData));
            }
        }
    }

    @Override
    public void exceptionCaught(Object src, Throwable throwable) {
        // Only the message is logged. The connection stays open and the callback is not told.
        LOG.info(throwable.getLocalizedMessage());
    }

    @Override
    public void onDataReceived(byte[] data, TransportChannel channel) {
        try {
            // The total counter counts every received buffer, command replies included, before it
            // is parsed. The video and audio counters below count the full packet length of their
            // own kind.
            if(totalStreamCounter != null) {
                totalStreamCounter.plus(data.length);
            }
            ProtocolPacket packet = Protocol.readPacket(data);
            switch(packet.getType()) {
                // camera command reply
                case Protocol.NPT_CAMERA:
                    handleNPTCamera(packet);
                    break;

                // video data
                case Protocol.NPT_VIDEO_DATA:
                    if(videoStreamCounter != null) {
                        videoStreamCounter.plus(data.length);
                    }
                    // Video is parsed only after a channel is chosen and while a callback exists.
                    // Header packets are dropped, and other packets go into the pipeline, whose
                    // output comes back through dataSunk.
                    if(channelInfos != null && controlCallback != null) {
                        VideoData videoData = VideoProtocol.parseVideoData(packet.getPayload());
                        if (! videoData.isHeader()) {
                            FramePacket framePacket = VideoProtocol.parseFramePacket(videoData, channelGeneration);
                            pipeline.handleVideoData(framePacket);
                        }
                    }
                    break;

                // audio data
                case Protocol.NPT_AUDIO_DATA:
                    if(audioStreamCounter != null) {
                        audioStreamCounter.plus(data.length);
                    }
                    // Audio is parsed only once a channel has been chosen; unlike video, it does
                    // not also check for a callback.
                    if(channelInfos != null) {
                        FramePacket framePacket = AudioProtocol.parseFramePacket(AudioProtocol.parseAudioData(packet.getPayload()));
                        pipeline.doAudioFilter(framePacket);
                    }
                    break;

                default:
                    LOG.info("Unsupported protocol packet type:" + packet.getType());
                    break;
            }
        } catch (ProtocolException e) {
            // Parse and I/O errors are logged and the packet is dropped; neither exception reaches
            // the transport.
            e.printStackTrace();
            LOG.warn(Throwables.getStackTraceAsString(e));

        } catch (IOException e) {
            e.printStackTrace();
            LOG.warn(Throwables.getStackTraceAsString(e));
        }

    }

    @Override
    public void onConnectionLost() {
        // Only forwards the loss; dataChannel is not disconnected or cleared here, so
        // closeConnection is still needed to release it.
        if (controlCallback != null) {
            controlCallback.onConnectionLost();
        }
    }


    @Override
    public void setCounter(int count, NVStreamCounterInterf.NVStreamCounterResultFormat format, boolean video, boolean audio, boolean inAll) {
        // Any running count task is stopped and replaced. The counters are then taken from the new
        // task, so onDataReceived counts into it from the next packet on.
        if (countTask != null) {
            countTask.stop();
        }
        countTask = new NVStreamCountTask(controlCallback);
        countTask.start(count, format, video, audio, inAll);
        videoStreamCounter = countTask.videoCounter;
        audioStreamCounter = countTask.audioCounter;
        totalStreamCounter = countTask.totalCounter;
    }

    @Override
    public void connect(NVConnectionMediaType mediaType) throws NVCameraControllerException {

    }

    @Override
    public void connectWithTicket(NVConnectionMediaType mediaType, String ticket, String account, String host, int port) throws NVCameraControllerException {

    }

    @Override
    public void connectWithTicket(NVConnectionMediaType mediaType, String ticket, String account, String host, int port, NVCameraConnectCallback connectCallback) throws NVCameraControllerException {

    }

    @Override
    public void closeConnectionWithExpt() throws NVCameraControllerException {
        // Same as closeConnection; no exception is thrown for an already closed connection.
        this.closeConnection();
    }

    @Override
    public void changeConnectionMediaType(NVConnectionMediaType mediaType) throws NVCameraControllerException {

    }

    @Override
    public void changeChannelWithExpt(int taskType, Map<NVCameraChannelInfo.NVMediaChannelMediaType, Integer> channelInfos, Long start, Long end) throws NVCameraControllerException {
        // Each WithExpt wrapper turns a false result from its plain method into an exception with
        // code LOCAL_OP_FAILED.
        if (!changeChannel(taskType, channelInfos, start, end)) {
            throw new NVCameraControllerException(NVCameraControllerError.LOCAL_OP_FAILED);
        }
    }

    @Override
    public void closeChannelWithExpt(Map<NVCameraChannelInfo.NVMediaChannelMediaType, Integer> channelInfos) throws NVCameraControllerException {
        if (!closeChannel(channelInfos)) {
            throw new NVCameraControllerException(NVCameraControllerError.LOCAL_OP_FAILED);
        }
    }

    @Override
    public void closeChannelWithoutExpt(Map<NVCameraChannelInfo.NVMediaChannelMediaType, Integer> channelInfos) {
        closeChannel(channelInfos);
    }

    @Override
    public boolean readChannels() {
        return false;
    }

    @Override
    public boolean closeChannel(Map<NVCameraChannelInfo.NVMediaChannelMediaType, Integer> channelInfos) {
        return false;
    }

    @Override
    public void readPluginsWithExpt(List<Integer> pluginIds, List<NVCameraPluginType> pluginTypes) throws NVCameraControllerException {
        if (!readPlugins(pluginIds, pluginTypes)) {
            throw new NVCameraControllerException(NVCameraControllerError.LOCAL_OP_FAILED);
        }
    }

    @Override
    public void writeMediaFrameWithExpt(NVCameraMediaFrame mediaFrame) throws NVCameraControllerException {
        // writeMediaFrame sends only audio, so this throws for every video frame and for any audio
        // frame whose send fails.
        if (!writeMediaFrame(mediaFrame)) {
            throw new NVCameraControllerException(NVCameraControllerError.LOCAL_OP_FAILED);
        }
    }

    @Override
    public void writePluginInfoWithExpt(NVCameraPluginInfo pluginInfo) throws NVCameraControllerException {
        // An audio switch counts as success once it is queued or skipped, so only a cast or send
        // failure makes this throw.
        if (!writePluginInfo(pluginInfo)) {
            throw new NVCameraControllerException(NVCameraControllerError.LOCAL_OP_FAILED);
        }
    }

    @Override
    public void setRingCall(boolean whether) {

    }

    @Override
    public CT2A_ALLOC_TRANSFER_V2_ACKPKT getTicketFromAPPServer(CT2A_ALLOC_TRANSFER_V2_REQPKT.TRANS_MODE mode, int secondTimeout) {
        return null;
    }

    @Override
    public void setAudioDirection(NVCameraAudioDirection direction) {

    }

    @Override
    public void useSSLConnect() {

    }

    @Override
    public void hangUpWithMessage(String msg) throws NVCameraControllerException {

    }

    @Override
    public boolean connectMediaV2(int taskType, Map<NVCameraChannelInfo.NVMediaChannelMediaType, Integer> channelInfos, Long start, Long end, String ticket, String account, int secondTimeout) {
        return false;
    }

    @Override
    public boolean connectRing(int taskType, Map<NVCameraChannelInfo.NVMediaChannelMediaType, Integer> channelInfos, Long start, Long end, String ticket, String ServerIP, int timeout) {
        return false;
    }
}
