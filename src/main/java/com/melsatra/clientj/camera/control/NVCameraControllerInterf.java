/*
 * Declares what a camera controller offers: configuring a stream counter, connecting with or
 * without a ticket, writing media frames and plugin info, and changing and closing media channels.
 * It also covers reading channels and plugins, hanging up with a message and closing the
 * connection. Many operations come in pairs: one form declares NVCameraControllerException, and
 * the other returns a boolean and declares no checked exception.
 */
package com.melsatra.clientj.camera.control;

import com.melsatra.clientj.camera.control.impl.v6.NVCameraConnectCallback;
import com.melsatra.clientj.camera.control.pojo.media.NVCameraChannelInfo;
import com.melsatra.clientj.camera.control.pojo.media.NVCameraMediaFrame;
import com.melsatra.clientj.camera.exception.NVCameraControllerException;
import com.renviza.android.client.net.packet.app.CT2A_ALLOC_TRANSFER_V2_ACKPKT;
import com.renviza.android.client.net.packet.app.CT2A_ALLOC_TRANSFER_V2_REQPKT;
import com.renviza.android.client.net.pojo.plugin.NVCameraPluginInfo;
import com.renviza.android.client.net.pojo.plugin.NVCameraPluginType;

import java.util.List;
import java.util.Map;

public interface NVCameraControllerInterf {

    /**
     * The media a connection carries; taken by connect, connectWithTicket and
     * changeConnectionMediaType.
     */
    enum NVConnectionMediaType {
        UNKNOWN,
        AUDIO_ONLY,
        VIDEO_ONLY,
        AUDIO_VIDEO,
    }

    /**
     * Takes a timeout, an NVStreamCounterInterf result format and three flags: is_run, is_report
     * and is_clean.
     */
    void          setCounter(int timeout, NVStreamCounterInterf.NVStreamCounterResultFormat format, boolean is_run, boolean is_report, boolean is_clean);

    /**
     * @param mediaType AUDIO_ONLY or VIDEO_ONLY or AUDIO_VIDEO
     * @throws NVCameraControllerException
     */
    void          connectWithTicket(NVConnectionMediaType mediaType, String ticket, String sub, String addr, int port) throws NVCameraControllerException;

    /**
     * Same as the overload above, but also takes an NVCameraConnectCallback.
     */
    void          connectWithTicket(NVConnectionMediaType mediaType, String ticket, String sub, String addr, int port, NVCameraConnectCallback callback) throws NVCameraControllerException;

    void          connect(NVConnectionMediaType mediaType) throws NVCameraControllerException;

    @Deprecated
    void          useSSLConnect();

    ///////////////////////////////////////////////////////////////////////////
    // deprecated
    ///////////////////////////////////////////////////////////////////////////
    @Deprecated
    boolean       connectMediaV2(int addr, Map<NVCameraChannelInfo.NVMediaChannelMediaType, Integer> channel, Long user_data, Long user_para, String ticket, String token, int port);

    /**
     * Channel maps here and below are keyed by NVCameraChannelInfo.NVMediaChannelMediaType and
     * hold Integer values.
     */
    @Deprecated
    boolean       connectMedia(int channel, Map<NVCameraChannelInfo.NVMediaChannelMediaType, Integer> modes, Long user_data, Long user_para);

    @Deprecated
    boolean       connectConfig();

    @Deprecated
    boolean       connectRing(int addr, Map<NVCameraChannelInfo.NVMediaChannelMediaType, Integer> channel, Long user_data, Long user_para, String ticket, String token, int timeout);

    @Deprecated
    void          setRingCall(boolean active);

    @Deprecated
    void          setAudioDirection(NVCameraAudioDirection direction);

    /**
     * @param mediaFrame writing media data frame
     */
    void          writeMediaFrameWithExpt(NVCameraMediaFrame mediaFrame) throws NVCameraControllerException;

    /**
     * Boolean counterpart of writeMediaFrameWithExpt; it declares no checked exception.
     */
    boolean       writeMediaFrame(NVCameraMediaFrame mediaFrame);

    void          writePluginInfoWithExpt(NVCameraPluginInfo info) throws NVCameraControllerException;

    /**
     * Boolean counterpart of writePluginInfoWithExpt.
     */
    boolean       writePluginInfo(NVCameraPluginInfo info);

    /**
     * Channels can be closed in three ways. This form returns nothing and declares no exception,
     * closeChannel returns a boolean, and closeChannelWithExpt declares
     * NVCameraControllerException.
     */
    void          closeChannelWithoutExpt(Map<NVCameraChannelInfo.NVMediaChannelMediaType, Integer> args);

    boolean       closeChannel(Map<NVCameraChannelInfo.NVMediaChannelMediaType, Integer> args);

    void          closeChannelWithExpt(Map<NVCameraChannelInfo.NVMediaChannelMediaType, Integer> args) throws NVCameraControllerException;

    /**
     * Deprecated form with no channel number; the overload below takes the channel as its first
     * argument.
     */
    @Deprecated
    boolean       changeChannel(Map<NVCameraChannelInfo.NVMediaChannelMediaType, Integer> args, Long user_data, Long user_para);

    boolean       changeChannel(int channel, Map<NVCameraChannelInfo.NVMediaChannelMediaType, Integer> args, Long user_data, Long user_para);

    void          changeChannelWithExpt(int channel, Map<NVCameraChannelInfo.NVMediaChannelMediaType, Integer> args, Long user_data, Long user_para) throws NVCameraControllerException;

    void          changeConnectionMediaType(NVConnectionMediaType mediaType) throws NVCameraControllerException;

    boolean       readChannels();

    /**
     * Plugin ids and plugin types are passed as two separate lists.
     */
    boolean       readPlugins(List<Integer> pluginIds, List<NVCameraPluginType> types);

    void          readPluginsWithExpt(List<Integer> pluginIds, List<NVCameraPluginType> types) throws NVCameraControllerException;

    /**
     * Declares no exception; closeConnectionWithExpt below declares NVCameraControllerException.
     */
    void          closeConnection();

    void          closeConnectionWithExpt() throws NVCameraControllerException;

    /**
     * Returns a CT2A_ALLOC_TRANSFER_V2_ACKPKT, given a transfer mode from the request packet's
     * TRANS_MODE and a tunnel number.
     */
    @Deprecated
    CT2A_ALLOC_TRANSFER_V2_ACKPKT getTicketFromAPPServer(CT2A_ALLOC_TRANSFER_V2_REQPKT.TRANS_MODE transMode, int tunnel);

    void          hangUpWithMessage(String message) throws NVCameraControllerException;

    @Deprecated
    List<NVCameraChannelInfo> getCurrentChannelInfos();

    /**
     * Reports which NVCameraConnectionType the current connection uses.
     */
    NVCameraConnectionType    getCurrnetConnectionType();
}
