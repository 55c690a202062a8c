/*
 * Adapts the camera layer's NVCameraControlCallbackInterf events onto a DeviceControllerCallback.
 * Connection and channel events add data to one shared CallbackParams, refresh it from the owning
 * DeviceControllerImpl, and hand the listener a copy. Other events are forwarded as they arrive,
 * and each forward is skipped while no callback is set. It also keeps an isConnected flag and
 * drops two error kinds during video-only sessions.
 */
package com.melsatra.client.api;

import com.alibaba.fastjson.JSON;
import com.melsatra.clientj.camera.control.NVCameraConnectionType;
import com.melsatra.clientj.camera.control.NVCameraControlCallbackInterf;
import com.melsatra.clientj.camera.control.NVCameraControllerInterf;
import com.melsatra.clientj.camera.control.NVCameraTaskType;
import com.melsatra.clientj.camera.control.pojo.media.NVCameraChannelInfo;
import com.melsatra.clientj.camera.control.pojo.media.NVCameraMediaFrame;
import com.melsatra.clientj.camera.exception.NVCameraControllerError;
import com.renviza.android.client.net.packet.NetviewAbstractPacket;
import com.renviza.android.client.net.packet.tran.HANGUP_WITH_MSG_FAILURE_REASON;
import com.renviza.android.client.net.pojo.plugin.NVCameraPluginInfo;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

class DeviceControllerCallbackWrapper implements NVCameraControlCallbackInterf {
    private static final Logger LOG = LoggerFactory.getLogger(DeviceControllerCallbackWrapper.class.getSimpleName());

    private final DeviceControllerImpl deviceCtrler;
    /**
     * Accumulates state across events: the connectionType stored on establishment stays in place
     * when channel selection later adds channelInfo, and the reverse also holds.
     */
    private final DeviceControllerCallback.CallbackParams callbackParams;
    /**
     * May be null or replaced through setCallback at any time; events that arrive while it is null
     * are discarded, not queued.
     */
    private DeviceControllerCallback    callback;
    /**
     * Set true only in onConnectionEstablished and false in both onConnectionClosed handlers and
     * onConnectionLost; every other event leaves it as it is.
     */
    private boolean                  isConnected = false;

    DeviceControllerCallbackWrapper(DeviceControllerImpl ctrler) {
        deviceCtrler   = ctrler;
        callbackParams = new DeviceControllerCallback.CallbackParams();
    }

    protected void setCallback(final DeviceControllerCallback callback) {
        this.callback = callback;
    }

    protected boolean isConnected() {
        return isConnected;
    }

    @Override
    public void onConnectionEstablished(NVCameraConnectionType connectionType) {
        isConnected = true;
        final DeviceControllerCallback.CallbackParams params;
        // Order matters: the connection type is stored and controller state refreshed on the
        // shared object before copy, so the snapshot holds both. The shared object is updated even
        // when no callback is registered.
        params = callbackParams.setConnectionType(connectionType).update(deviceCtrler).copy();
        if (callback != null) {
            callback.onConnectionEstablished(params);
        }
    }

    @Override
    public void onReconnect() {
        if (callback != null) {
            callback.onReconnect();
        }
    }

    @Override
    public void onConnectionClosed() {
        isConnected = false;
        LOG.warn("deprecated");
        if (callback != null) {
            // The camera layer supplies no task type here, so the last taskType captured by update
            // is passed. It is null if update has never run with a controller.
            callback.onConnectionClosed(callbackParams.taskType);
        }
    }

    @Override
    public void onConnectionClosed(NVCameraTaskType current) {
        isConnected = false;
        LOG.warn("done.");
        if (callback != null) {
            callback.onConnectionClosed(current);
        }
    }

    @Override
    public void onConnectionLost() {
        LOG.warn("deprecated!");
        isConnected = false;
        if (callback != null) {
            // Goes to the listener's deprecated no-argument onConnectionClosed, unlike the two
            // close handlers above.
            callback.onConnectionClosed();
        }
    }

    /**
     * Only logs; nothing reaches the listener.
     */
    @Override
    public void onSelectChannelReady() {
        LOG.warn("deprecated!");
    }

    @Override
    public void onRingCallComplete(String message) {
        if (callback != null) {
            callback.onRingCallComplete(message);
        }
    }

    @Override
    public void onHangUpWithMessageCompleted(HANGUP_WITH_MSG_FAILURE_REASON reason) {
        if (callback != null) {
            callback.onHangUpWithMessageCompleted(reason);
        }
    }

    @Override
    public void onChannelSelected(List<NVCameraChannelInfo> channelList) {
        final DeviceControllerCallback.CallbackParams params;
        // Same chain as in onConnectionEstablished. The connectionType stored earlier is kept, so
        // the listener sees both the channel list and the connection type.
        params = callbackParams.setChannelInfo(channelList).update(deviceCtrler).copy();
        if (callback != null) {
            callback.onChannelSelected(params);
        }
    }

    @Override
    public void onMediaAvaliable(NVCameraMediaFrame frame) {
        if (callback != null) {
            callback.onMediaAvaliable(frame);
        }
    }

    @Override
    public void onPluginInfoAvaliable(NVCameraPluginInfo pluginInfo) {
        if (callback != null) {
            callback.onPluginInfoAvaliable(pluginInfo);
        }
    }

    @Override
    public void onCounterAvaliable(String jsonString) {
        if (callback != null) {
            callback.onCounterAvaliable(jsonString);
        }
    }

    @Override
    public void onErrorHappened(NVCameraControllerError error) {
        // Logged before update, so the serialized params show the state from the previous refresh,
        // not the controller's current state.
        LOG.warn("err={}, params={}", error, JSON.toJSONString(callbackParams));
        callbackParams.update(deviceCtrler);
        // A null error is logged but never forwarded.
        if (callback != null && error != null) {
            switch (error) {
                case TRAN_ALREADY_LOGIN:
                case TRAN_RING_CALL_TIMEOUT:
                    // Already-logged-in and ring-call-timeout errors are suppressed only when the
                    // refreshed media type is VIDEO_ONLY. For example, TRAN_RING_CALL_TIMEOUT
                    // during a VIDEO_ONLY session produces no callback. The same error with any
                    // other media type, including null, is forwarded.
                    if (callbackParams.mediaType != NVCameraControllerInterf.NVConnectionMediaType.VIDEO_ONLY) {
                        callback.onErrorHappened(error);
                    }
                    break;
                default:
                    callback.onErrorHappened(error);
                    break;
            }
        }
    }

    /**
     * Only logs; nothing reaches the listener.
     */
    @Override
    public void onErrorHappend() {
        LOG.warn("onErrorHappend has been deprecated!");
    }

    @Override
    public void onErrorFromClientHappend(int clientError) {
        if (callback != null) {
            callback.onErrorFromClientHappend(clientError);
        }
    }

    @Override
    public void onClientError(NetviewAbstractPacket client) {
        if (callback != null) {
            callback.onClientError(client);
        }
    }
}
