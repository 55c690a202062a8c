/*
 * Provides a base camera controller that turns channel, plugin and media-frame requests into
 * packets and writes them to a device connection, leaving connecting, connector lookup and the
 * default write to subclasses. Each boolean public call wraps a matching WithExpt method, logs any
 * NVCameraControllerException and reports success as true or false. The WithExpt methods check
 * their arguments and the connection, build command units through NVCameraConnectHelper, pack them
 * into a JSON command packet with wrapCommand and hand that packet to writeToDevice. The channel
 * task type chosen by changeChannelWithExpt is kept in a field and reused by closeChannelWithExpt,
 * so a channel is normally changed before it is closed. Replay requests go to cloud storage
 * instead of the device when the subclass allows it.
 */
package com.melsatra.clientj.camera.control.impl;

import com.google.common.base.Throwables;
import com.melsatra.clientj.camera.connection.NVIOConnector;
import com.melsatra.clientj.camera.control.NVCameraAudioDirection;
import com.melsatra.clientj.camera.control.NVCameraConnectionType;
import com.melsatra.clientj.camera.control.NVCameraControllerInterf;
import com.melsatra.clientj.camera.control.NVCameraTaskType;
import com.melsatra.clientj.camera.control.impl.v6.NVCameraConnectCallback;
import com.melsatra.clientj.camera.control.pojo.media.NVCameraChannelInfo;
import com.melsatra.clientj.camera.control.pojo.media.NVCameraChannelInfo.NVMediaChannelMediaType;
import com.melsatra.clientj.camera.control.pojo.media.NVCameraChannelInfo.NVMediaChannelTaskType;
import com.melsatra.clientj.camera.control.pojo.media.NVCameraMediaFrame;
import com.melsatra.clientj.camera.exception.NVCameraControllerError;
import com.melsatra.clientj.camera.exception.NVCameraControllerException;
import com.melsatra.clientj.camera.protocol.cmdunit.BasicCMDUnitReq;
import com.melsatra.clientj.camera.protocol.helper.NVCameraConnectHelper;
import com.melsatra.clientj.camera.protocol.packet.CT2CA_CMD_PKT;
import com.melsatra.clientj.camera.protocol.packet.CT2CA_DATA_PKT;
import com.renviza.android.client.net.packet.NetviewAbstractPacket;
import com.renviza.android.client.net.packet.app.CT2A_ALLOC_TRANSFER_V2_ACKPKT;
import com.renviza.android.client.net.packet.app.CT2A_ALLOC_TRANSFER_V2_REQPKT;
import com.renviza.android.client.net.pojo.plugin.NVCameraPluginInfo;
import com.renviza.android.client.net.pojo.plugin.NVCameraPluginType;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class NVCameraControllerTpl implements NVCameraControllerInterf {
    private final static Logger LOG = LoggerFactory.getLogger(NVCameraControllerTpl.class.getSimpleName());
    /**
     * Connection kind set from outside; when it is TCP_TRAN_RING, media frames are written through
     * a task-specific connector rather than the default write.
     */
    protected NVCameraConnectionType      connectionType;
    /**
     * Task type of the current channel, set by changeChannelWithExpt or setChannelTaskType and
     * required to be non-null by closeChannelWithExpt.
     */
    protected NVMediaChannelTaskType    channelTaskType;

    @Override
    public void closeConnection() {
        try {
            // Failures while closing are only logged, so callers of this method never see them.
            closeConnectionWithExpt();
        } catch (NVCameraControllerException e) {
            LOG.warn("close connection failed: {}", e.getMessage());
        }
    }

    public void setConnectionType(NVCameraConnectionType type) {
        connectionType = type;
    }

    public void setChannelTaskType(NVMediaChannelTaskType taskType) {
        channelTaskType = taskType;
    }

    @Override
    public NVCameraConnectionType getCurrnetConnectionType() {
        return connectionType;
    }

    @Override
    public boolean changeChannel(int taskType, Map<NVMediaChannelMediaType, Integer> typeAndLevel, Long beginTime, Long endTime) {
        try {
            changeChannelWithExpt(taskType, typeAndLevel, beginTime, endTime);
            return true;
        } catch (NVCameraControllerException e) {
            // Unlike the other wrappers, a failed change logs the full stack trace rather than
            // just the message.
            LOG.warn("change channel failed. {}", Throwables.getStackTraceAsString(e));
            return false;
        }
    }

    @Override
    public boolean closeChannel(Map<NVMediaChannelMediaType, Integer> typeAndLevel) {
        try {
            closeChannelWithExpt(typeAndLevel);
            return true;
        } catch (NVCameraControllerException e) {
            LOG.warn("close channel failed: {}", e.getMessage());
            return false;
        }
    }

    @Override
    public boolean readPlugins(List<Integer> inChannels, List<NVCameraPluginType> inTypes) {
        try {
            readPluginsWithExpt(inChannels, inTypes);
            return true;
        } catch (NVCameraControllerException e) {
            LOG.warn("read plugin failed: {}", e.getMessage());
            return false;
        }
    }

    @Override
    public boolean writeMediaFrame(NVCameraMediaFrame mediaFrame) {
        try {
            writeMediaFrameWithExpt(mediaFrame);
            return true;
        } catch (NVCameraControllerException e) {
            LOG.warn("write media frame failed: {}", e.getMessage());
            return false;
        }
    }

    @Override
    public boolean writePluginInfo(NVCameraPluginInfo plugInfo) {
        try {
            writePluginInfoWithExpt(plugInfo);
            return true;
        } catch (NVCameraControllerException e) {
            LOG.warn("write plugin info failed: {}", e.getMessage());
            return false;
        }
    }

    /**
     * Maps the numeric task type through NVCameraTaskType onto the channel task type; any value
     * other than LIVE, REPLAY or DOWNLOAD yields UNKNOWN.
     */
    private NVMediaChannelTaskType judgeChannelTaskType(int taskType) {
        switch (NVCameraTaskType.getByOrdinal(taskType)) {
            case LIVE: return NVMediaChannelTaskType.LIVE;
            case REPLAY: return NVMediaChannelTaskType.REPLAY;
            case DOWNLOAD: return NVMediaChannelTaskType.DOWNLOAD;
            default: return NVMediaChannelTaskType.UNKNOWN;
        }
    }

    @Override
    public void changeChannelWithExpt(int taskType, Map<NVMediaChannelMediaType, Integer> typeAndLevel, Long beginTime
            , Long endTime) throws NVCameraControllerException {
        // Validation of taskType comes first, so an unknown value throws before channelTaskType is
        // touched.
        assertTaskType(taskType);
        LOG.info("task: {}, level: {}, time: [{}, {}]", taskType, typeAndLevel, beginTime, endTime);
        // The field is updated before the remaining checks, so it keeps the new task type even if
        // a later check or the write throws.
        channelTaskType = judgeChannelTaskType(taskType);
        // Cloud-storage replay skips the typeAndLevel and connection checks and sends nothing to
        // the device.
        if(NVMediaChannelTaskType.REPLAY == channelTaskType && canCloudStorageReplay()) {
            LOG.info("start to replay 7x24.");
            // A null beginTime or endTime is rejected here, because this method takes
            // primitive longs.
            assertNotNull(beginTime, "beginTime");
            assertNotNull(endTime, "endTime");
            startCloudStorageReplay(beginTime, endTime);
            return;
        }
        assertNotNull(typeAndLevel, "typeAndLevel");
        assertConnected();
        // Times arrive in milliseconds and are sent in whole seconds by integer division, e.g.
        // 1500 ms becomes 1 and 999 ms becomes 0; a missing time is sent as 0.
        Long beginSeconds = (beginTime == null)?0:beginTime/1000;
        Long endSeconds = (endTime == null)?0:endTime/1000;
        writeToDevice(NVCameraConnectHelper.makeSelectChannelv2Unit(channelTaskType, typeAndLevel, beginSeconds, endSeconds));
    }

    @Override
    public void closeChannelWithExpt(Map<NVMediaChannelMediaType, Integer> typeAndLevel) throws NVCameraControllerException {
        assertNotNull(typeAndLevel, "typeAndLevel");
        // Relies on the task type left by an earlier changeChannelWithExpt or setChannelTaskType;
        // without one the close is rejected as an invalid parameter.
        assertNotNull(channelTaskType, "channelTaskType");
        assertConnected();
        writeToDevice(NVCameraConnectHelper.makeCloseChannelUnit(channelTaskType, typeAndLevel));
    }

    @Override
    public void closeChannelWithoutExpt(Map<NVMediaChannelMediaType, Integer> typeAndLevel) {
        try {
            closeChannelWithExpt(typeAndLevel);
        } catch (NVCameraControllerException e) {
            LOG.warn(Throwables.getStackTraceAsString(e));
        }
    }

    @Override
    public void readPluginsWithExpt(List<Integer> inChannels, List<NVCameraPluginType> inTypes) throws NVCameraControllerException {
        assertConnected();
        // Only the connection is checked here; the channel and type lists go to the helper as
        // given.
        writeToDevice(NVCameraConnectHelper.makeListPluginsUnit(inChannels, inTypes));
    }

    @Override
    public void writeMediaFrameWithExpt(NVCameraMediaFrame mediaFrame) throws NVCameraControllerException {
        assertNotNull(mediaFrame, "mediaFrame");
        assertConnected();
        final CT2CA_DATA_PKT mediaPkt = new CT2CA_DATA_PKT();
        mediaPkt.mediaFrame = mediaFrame;
        // A ring transfer connection routes every frame to the live audio-only connector whatever
        // the frame's media type; other connection types use the subclass's default write.
        if(NVCameraConnectionType.TCP_TRAN_RING == connectionType) {
            //TODO 需要根据不同的媒体类型写入不同的连接通道
            writeToDevice(mediaPkt, getConnector(NVConnectionMediaType.AUDIO_ONLY, NVCameraTaskType.LIVE));
        }
        else {
            writeToDevice(mediaPkt);
        }
    }

    @Override
    public void writePluginInfoWithExpt(final NVCameraPluginInfo plugInfo) throws NVCameraControllerException {
        assertNotNull(plugInfo, "pluginInfo");
        assertConnected();
        // The helper takes a list, so the single plugin is wrapped in a one-element list.
        final BasicCMDUnitReq cmd = NVCameraConnectHelper.makeSetPluginsUnit(Arrays.asList(plugInfo));
        writeToDevice(cmd);
    }

    /**
     * Throws LOCAL_INVALID_PARAM for a null or zero-length string; a string of only spaces passes.
     */
    public static void assertNotEmpty(String str, String label) throws NVCameraControllerException {
        if(null == str || str.isEmpty()) {
            throw new NVCameraControllerException(NVCameraControllerError.LOCAL_INVALID_PARAM
                    , label + " is empty");
        }
    }

    /**
     * The message is built from the label, e.g. label "mediaFrame" gives "mediaFrame is null".
     */
    public static void assertNotNull(Object obj, String label) throws NVCameraControllerException {
        if(null == obj) {
            throw new NVCameraControllerException(NVCameraControllerError.LOCAL_INVALID_PARAM
                    , label + " is null");
        }
    }

    /**
     * 校验taskType的合法性
     */
    protected void assertTaskType(int taskType) throws NVCameraControllerException {
        // Rejects any value that NVCameraTaskType.getByOrdinal maps to UNKNOWN.
        if(NVCameraTaskType.getByOrdinal(taskType) == NVCameraTaskType.UNKNOWN )
            throw new NVCameraControllerException(NVCameraControllerError.LOCAL_INVALID_PARAM, "Invalid taskType: " + taskType);
    }

    protected void assertPort(int port) throws NVCameraControllerException {
        // Accepts the full range 0 to 65535 inclusive; -1 or 65536 throw.
        if(port < 0 || port > 65535)
            throw new NVCameraControllerException(NVCameraControllerError.LOCAL_INVALID_PARAM, "Invalid port: " + port);
    }

    public abstract void connect(NVConnectionMediaType mediaType, com.melsatra.clientj.camera.control.NVCameraTaskType taskType,
                                 NVCameraConnectCallback callback) throws NVCameraControllerException;

    /**
     * Decides whether changeChannelWithExpt sends a REPLAY request to startCloudStorageReplay
     * instead of the device.
     */
    protected abstract boolean canCloudStorageReplay();

    /**
     * Receives the replay range unchanged in milliseconds, unlike the device path, which converts
     * it to seconds.
     */
    protected abstract void startCloudStorageReplay(long beginTime, long endTime);

    public static CT2CA_CMD_PKT wrapCommand(BasicCMDUnitReq ... reqs) throws NVCameraControllerException {
        // A null or empty request array is rejected, so each call is given at least one request.
        if(null == reqs || reqs.length == 0) {
            throw new NVCameraControllerException(NVCameraControllerError.LOCAL_INVALID_PARAM);
        }

        final CT2CA_CMD_PKT pkt = new CT2CA_CMD_PKT();
        pkt.jsonArray = new JSONArray();
        // Requests go into the JSON array in argument order; one whose writeToJSON throws
        // JSONException is logged and left out, so the array can hold fewer entries than requests.
        for (BasicCMDUnitReq req : reqs) {
            try {
                pkt.jsonArray.put(req.writeToJSON());
            } catch (JSONException e) {
                LOG.warn(Throwables.getStackTraceAsString(e));
            }
        }
        return pkt;
    }

    private void writeToDevice(BasicCMDUnitReq ... reqs) throws NVCameraControllerException {
        // Command units always take the default write path, never a specific connector.
        writeToDevice(wrapCommand(reqs));
    }

    /**
     * 通过指定的io connector写入数据包, connector为空时只记录日志.
     */
    protected void writeToDevice(NetviewAbstractPacket pkt, NVIOConnector connector) throws NVCameraControllerException {
        // A null connector makes the write a logged no-op that returns normally, so callers get no
        // exception.
        if(null == connector) {
            LOG.warn("null connector !");
            return;
        }
        // Encoding and writing errors become controller exceptions: I/O failures map to
        // LOCAL_OP_FAILED, illegal state to LOCAL_ILLEGAL_STATE and illegal argument to
        // LOCAL_INVALID_PARAM.
        try {
            connector.write(pkt.encode());
        } catch (IOException e) {
            throw new NVCameraControllerException(NVCameraControllerError.LOCAL_OP_FAILED
                    , "write packet failed of " + e.getMessage());
        } catch (IllegalStateException e) {
            throw new NVCameraControllerException(NVCameraControllerError.LOCAL_ILLEGAL_STATE, e);
        } catch (IllegalArgumentException e) {
            throw new NVCameraControllerException(NVCameraControllerError.LOCAL_INVALID_PARAM, e);
        }
    }

    /**
     * 返回默认的io connector.
     */
    protected abstract NVIOConnector getConnector() throws NVCameraControllerException;

    /**
     * 根据不同的media type返回对应的io connector.
     */
    @Deprecated
    protected abstract NVIOConnector getConnector(NVConnectionMediaType mediaType) throws NVCameraControllerException;

    /**
     * 根据不同的媒体类型以及任务类型, 返回对应的io connector.
     */
    protected abstract NVIOConnector getConnector(NVConnectionMediaType mediaType, NVCameraTaskType taskType) throws NVCameraControllerException;

    /**
     * 校验设备是否已经连接
     * @throws NVCameraControllerException  当没有连接上就需要抛出异常信息
     */
    protected abstract void assertConnected() throws NVCameraControllerException;

    /**
     * Default write used by every WithExpt method except media frames on a ring transfer
     * connection.
     */
    protected abstract void writeToDevice(NetviewAbstractPacket pkt) throws NVCameraControllerException ;

    @Override
    public boolean changeChannel(
            Map<NVMediaChannelMediaType, Integer> typeAndLevel, Long beginTime,
            Long endTime) {
        
        return false;
    }

    @Override
    public boolean connectRing(int taskType,
            Map<NVMediaChannelMediaType, Integer> typeAndLevel, Long beginTime,
            Long endTime, String mediaServerIP, String token, int port) {
        return false;
    }

    @Override
    public boolean connectMedia(int taskType,
            Map<NVMediaChannelMediaType, Integer> typeAndLevel, Long beginTime,
            Long endTime) {
        return false;
    }

    @Override
    public List<NVCameraChannelInfo> getCurrentChannelInfos() {
        return null;
    }

    @Override
    public void useSSLConnect() {

    }

    @Override
    public boolean connectMediaV2(int taskType,
            Map<NVMediaChannelMediaType, Integer> typeAndLevel, Long beginTime,
            Long endTime, String host, String password, int port) {
        return false;
    }

    @Override
    public boolean readChannels() {
        return false;
    }

    @Override
    public CT2A_ALLOC_TRANSFER_V2_ACKPKT getTicketFromAPPServer(
            CT2A_ALLOC_TRANSFER_V2_REQPKT.TRANS_MODE mode, int channel) {
        
        return null;
    }

    @Override
    public boolean connectConfig() {
        return false;
    }

    @Override
    public void setAudioDirection(NVCameraAudioDirection direction) {
        
    }

    @Override
    public void setRingCall(boolean isRingCall) {
        
    }

    public abstract boolean isConnected(NVCameraTaskType nvCameraTaskType);
}
