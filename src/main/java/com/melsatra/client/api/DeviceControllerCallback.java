/*
 * Defines the listener a device controller reports to, with one method per event kind. It also
 * defines CallbackParams, a mutable record of controller state that travels with connection and
 * channel events. CallbackParams is filled through chained protected setters and update, then
 * duplicated with copy, so each listener call gets its own instance.
 */
package com.melsatra.client.api;

import com.melsatra.clientj.camera.control.NVCameraConnectionType;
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

public interface DeviceControllerCallback {

    /**
     * Listeners read the public fields directly. The protected mutators are reachable from classes
     * in this package, such as DeviceControllerCallbackWrapper, and from subclasses.
     */
    public static class CallbackParams {
        private static final Logger LOG = LoggerFactory.getLogger(CallbackParams.class.getSimpleName());
        public NVCameraTaskType taskType;
        public NVCameraControllerInterf.NVConnectionMediaType mediaType;
        public boolean isCloudStorgaeReplay;
        public boolean isRingCall;
        public NVCameraConnectionType connectionType;
        public List<NVCameraChannelInfo> channelInfo;
        public NVCameraPluginInfo pluginInfo;

        /**
         * Pulls the task type, media type, ring-call flag and cloud-replay flag from the
         * controller and logs old and new values for the first three. A null controller leaves
         * every field unchanged, and connectionType, channelInfo and pluginInfo are never touched
         * here. It returns this so it can sit in a chain such as
         * setConnectionType(t).update(c).copy().
         */
        protected DeviceControllerCallback.CallbackParams update(final DeviceController ctrler) {
            if (ctrler != null) {
                // The getters run for the log arguments even when debug output is off, and are
                // then called again for the assignments.
                LOG.debug("update: taskType={}->{}, mediaType={}->{}, isRingCall: {}->{}",
                        taskType, ctrler.getTaskType(),
                        mediaType, ctrler.getMediaType(),
                        isRingCall, ctrler.isRingCall());
                this.taskType   = ctrler.getTaskType();
                this.mediaType  = ctrler.getMediaType();
                this.isRingCall = ctrler.isRingCall();
                this.isCloudStorgaeReplay = ctrler.isCloudStorgaeReplay();
            }
            return this;
        }

        protected DeviceControllerCallback.CallbackParams setConnectionType(final NVCameraConnectionType type) {
            this.connectionType = type;
            return this;
        }

        protected DeviceControllerCallback.CallbackParams setChannelInfo(final List<NVCameraChannelInfo> channelInfo) {
            this.channelInfo = channelInfo;
            return this;
        }

        /**
         * Shallow copy: all seven fields are assigned by reference, so the copy shares the
         * original's channelInfo list and pluginInfo object. Later setter or update calls on the
         * original do not reach the copy.
         */
        protected DeviceControllerCallback.CallbackParams copy() {
            CallbackParams params = new CallbackParams();
            params.taskType = this.taskType;
            params.mediaType = this.mediaType;
            params.isRingCall = this.isRingCall;
            params.connectionType = this.connectionType;
            params.channelInfo = this.channelInfo;
            params.pluginInfo  = this.pluginInfo;
            params.isCloudStorgaeReplay = this.isCloudStorgaeReplay;
            return params;
        }
    }

    void onReconnect();
    void onConnectionEstablished(DeviceControllerCallback.CallbackParams params);
    /**
     * Deprecated form without a task type; the wrapper still calls it from onConnectionLost.
     */
    @Deprecated
    void onConnectionClosed();
    void onChannelSelected(DeviceControllerCallback.CallbackParams params);
    void onRingCallComplete(String userId);
    void onHangUpWithMessageCompleted(HANGUP_WITH_MSG_FAILURE_REASON reason);
    void onMediaAvaliable(NVCameraMediaFrame frame);
    void onPluginInfoAvaliable(NVCameraPluginInfo info);
    void onCounterAvaliable(String counter);
    void onErrorHappened(NVCameraControllerError error);
    void onErrorFromClientHappend(int clientError);
    void onClientError(NetviewAbstractPacket client);

    /**
     * Receives the task type reported on close. The wrapper passes either the value from the
     * camera layer or its last recorded taskType, which may be null.
     */
    void onConnectionClosed(NVCameraTaskType noMore);
}
