/*
 * Adapts the camera library's connection callbacks to the client's own DeviceControllerCallback by
 * forwarding each event to that callback when one has been set, and drops the event when none has
 * been set. Connection events also update an isConnected flag that callers can poll.
 * Connection-established and channel-selected events go through one shared CallbackParams object:
 * it is refreshed from the owning DeviceCtrlCamII, given the new value, and then what copy()
 * returns is handed on. Deprecated events either log only, or map to a current equivalent: a lost
 * connection is reported as closed, and a ready channel starts audio-video playback.
 */
package com.melsatra.client.api;

import com.melsatra.clientj.camera.control.NVCameraConnectionType;
import com.melsatra.clientj.camera.control.NVCameraControlCallbackInterf;
import com.melsatra.clientj.camera.control.NVCameraControllerInterf;
import com.melsatra.clientj.camera.control.NVCameraTaskType;
import com.melsatra.clientj.camera.control.pojo.media.NVCameraChannelInfo;
import com.melsatra.clientj.camera.control.pojo.media.NVCameraMediaFrame;
import com.melsatra.clientj.camera.exception.NVCameraControllerError;
import com.melsatra.clientj.camera.exception.NVCameraControllerException;
import com.renviza.android.client.net.packet.NetviewAbstractPacket;
import com.renviza.android.client.net.packet.tran.HANGUP_WITH_MSG_FAILURE_REASON;
import com.renviza.android.client.net.pojo.plugin.NVCameraPluginInfo;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

class DeviceCtrlCbCamII implements NVCameraControlCallbackInterf {

    /**
     * Named by the simple class name, so log output shows "DeviceCtrlCbCamII" without the package.
     */
    private static final Logger LOG = LoggerFactory.getLogger(DeviceCtrlCbCamII.class.getSimpleName());

    private final DeviceCtrlCamII       deviceCtrler;
    /**
     * One instance is reused for every event; handlers hand on what copy() returns rather than
     * this object.
     */
    private final DeviceControllerCallback.CallbackParams    callbackParams;
    /**
     * Stays null until setCallback is called, and each forwarding method checks for null, so
     * events that arrive earlier are dropped; only the logging and isConnected updates still
     * happen.
     */
    private       DeviceControllerCallback callback;
    /**
     * Set true only in onConnectionEstablished, and false in both onConnectionClosed overloads and
     * in onConnectionLost.
     */
    private       boolean               isConnected = false;

    DeviceCtrlCbCamII(DeviceCtrlCamII deviceCtrler) {
        this.deviceCtrler = deviceCtrler;
        this.callbackParams = new DeviceControllerCallback.CallbackParams();
    }

    protected void setCallback(DeviceControllerCallback callback) {
        this.callback = callback;
    }

    protected boolean isConnected() {
        return this.isConnected;
    }

    @Override
    public void onConnectionEstablished(NVCameraConnectionType connectionType) {
        // Runs before this event's update call, so it logs the params as they stood after the
        // previous update.
        LOG.info("conn={}, media={}, task={}",
                 this.callbackParams.connectionType,
                 this.callbackParams.mediaType,
                 this.callbackParams.taskType);
        this.isConnected = true;
        if (this.callback != null) {
            // The params are refreshed from the controller and given the new connection type
            // before copy() is taken.
            this.callback.onConnectionEstablished(this.callbackParams.update(this.deviceCtrler).setConnectionType(connectionType).copy());
        }
    }

    @Override
    public void onReconnect() {
        if (this.callback != null) {
            this.callback.onReconnect();
        }
    }

    @Override
    public void onConnectionClosed() {
        // Cleared before logging and forwarding, so isConnected() already returns false inside the
        // callback.
        this.isConnected = false;
        LOG.info("conn={}, media={}, task={}",
                 this.callbackParams.connectionType,
                 this.callbackParams.mediaType,
                 this.callbackParams.taskType);
        if (this.callback != null) {
            this.callback.onConnectionClosed();
        }
    }

    @Override
    public void onConnectionClosed(NVCameraTaskType taskType) {
        this.isConnected = false;
        LOG.info("conn={}, media={}, task={}",
                 this.callbackParams.connectionType,
                 this.callbackParams.mediaType,
                 this.callbackParams.taskType);
        if (this.callback != null) {
            this.callback.onConnectionClosed(taskType);
        }
    }

    @Override
    public void onConnectionLost() {
        LOG.warn("onConnectionLost has been deprecated!");
        this.isConnected = false;
        if (this.callback != null) {
            // Reported as a closed connection, using the task type last stored in the shared
            // params.
            this.callback.onConnectionClosed(this.callbackParams.taskType);
        }
    }

    @Override
    public void onSelectChannelReady() {
        LOG.info("onSelectChannelReady has been deprecated!");
        try {
            // Starts audio and video playback directly; the controller's exception is only printed
            // and goes no further.
            this.deviceCtrler.play(NVCameraControllerInterf.NVConnectionMediaType.AUDIO_VIDEO);
        } catch (NVCameraControllerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRingCallComplete(String voiceMessageSetting) {
        if (this.callback != null) {
            this.callback.onRingCallComplete(voiceMessageSetting);
        }
    }

    @Override
    public void onHangUpWithMessageCompleted(HANGUP_WITH_MSG_FAILURE_REASON reason) {
        if (this.callback != null) {
            this.callback.onHangUpWithMessageCompleted(reason);
        }
    }

    @Override
    public void onChannelSelected(List<NVCameraChannelInfo> channelInfoList) {
        if (this.callback != null) {
            // Uses the same update, set and copy sequence as onConnectionEstablished, with the
            // channel list as the new value.
            this.callback.onChannelSelected(this.callbackParams.update(this.deviceCtrler).setChannelInfo(channelInfoList).copy());
        }
    }

    @Override
    public void onMediaAvaliable(NVCameraMediaFrame video) {
        if (this.callback != null) {
            this.callback.onMediaAvaliable(video);
        }
    }

    @Override
    public void onPluginInfoAvaliable(NVCameraPluginInfo pluginInfo) {
        if (this.callback != null) {
            this.callback.onPluginInfoAvaliable(pluginInfo);
        }
    }

    @Override
    public void onCounterAvaliable(String counter) {
        if (this.callback != null) {
            this.callback.onCounterAvaliable(counter);
        }
    }

    @Override
    public void onErrorHappened(NVCameraControllerError errorType) {
        if (this.callback != null) {
            this.callback.onErrorHappened(errorType);
        }
    }

    @Override
    public void onErrorHappend() {
        // Logs only; nothing is forwarded, unlike onErrorHappened.
        LOG.warn("onErrorHappend has been deprecated!");
    }

    @Override
    public void onErrorFromClientHappend(int errorCode) {
        if (this.callback != null) {
            this.callback.onErrorFromClientHappend(errorCode);
        }
    }

    @Override
    public void onClientError(NetviewAbstractPacket packet) {
        if (this.callback != null) {
            this.callback.onClientError(packet);
        }
    }
}
