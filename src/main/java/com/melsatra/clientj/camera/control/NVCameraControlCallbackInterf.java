/*
 * Methods a camera controller's user implements to learn of errors, media frames, plugin info,
 * channel selection, connection setup, closing and reconnection, ring calls and counter values.
 */
package com.melsatra.clientj.camera.control;

import com.melsatra.clientj.camera.control.pojo.media.NVCameraChannelInfo;
import com.melsatra.clientj.camera.control.pojo.media.NVCameraMediaFrame;
import com.melsatra.clientj.camera.exception.NVCameraControllerError;
import com.renviza.android.client.net.packet.NetviewAbstractPacket;
import com.renviza.android.client.net.packet.tran.HANGUP_WITH_MSG_FAILURE_REASON;
import com.renviza.android.client.net.pojo.plugin.NVCameraPluginInfo;

import java.util.List;

public interface NVCameraControlCallbackInterf {
    @Deprecated
    void  onErrorHappend();

    /**
     * Unlike the deprecated no-argument onErrorHappend, this form carries the controller error.
     */
    void  onErrorHappened(NVCameraControllerError error);

    void  onErrorFromClientHappend(int errCode);

    void  onMediaAvaliable(NVCameraMediaFrame mediaFrame);

    void  onPluginInfoAvaliable(NVCameraPluginInfo pluginInfo);

    @Deprecated
    void  onSelectChannelReady();

    void  onChannelSelected(List<NVCameraChannelInfo> channels);

    void  onConnectionEstablished(NVCameraConnectionType conType);

    @Deprecated
    void  onConnectionClosed();

    void  onRingCallComplete(String message);

    void  onHangUpWithMessageCompleted(HANGUP_WITH_MSG_FAILURE_REASON reason);

    void  onClientError(NetviewAbstractPacket packet);

    @Deprecated
    void  onConnectionLost();

    /**
     * Carries an NVCameraTaskType, unlike the deprecated no-argument onConnectionClosed and
     * onConnectionLost.
     */
    void  onConnectionClosed(NVCameraTaskType type);

    void  onReconnect();

    void  onCounterAvaliable(String value);
}
