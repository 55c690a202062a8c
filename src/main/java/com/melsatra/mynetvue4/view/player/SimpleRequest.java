/*
 * Sends a camera plugin parameter through the device controller, wrapped in a
 * SimpleRequestArguments that serves as both the request info and its callback. The public
 * overloads differ only in whether the request is refused while the controller plays a replay, and
 * the shorter one does not refuse.
 */
package com.melsatra.mynetvue4.view.player;

import com.melsatra.clientj.camera.control.NVCameraTaskType;
import com.melsatra.mynetvue4.utils.MediaControlUtils;
import com.renviza.android.client.net.pojo.plugin.NVCameraPluginParam;
import com.renviza.android.common.localweb.pojo.device.NVLocalDeviceNode;

import org.slf4j.LoggerFactory;

class SimpleRequest {

    static <P extends NVCameraPluginParam> boolean execute(
            final NVLocalDeviceNode camera,
            final DeviceControllerRxJava controller,
            final P param
    ) {
        return execute(camera, controller, param, false);
    }

    static <P extends NVCameraPluginParam> boolean execute(
            final NVLocalDeviceNode camera,
            final DeviceControllerRxJava controller,
            final P param,
            final boolean rejectOnReplay
    ) {
        final SimpleRequestArguments exeArguments = new SimpleRequestArguments(param, rejectOnReplay);
        return execute(camera, controller, exeArguments);
    }

    private static <T extends SimpleRequestArguments> boolean execute(
            final NVLocalDeviceNode camera,
            final DeviceControllerRxJava controller,
            final T arguments
    ) {
        // Both public overloads construct the arguments, so this check guards only the generic
        // entry point.
        if(arguments == null) {
            LoggerFactory.getLogger(SimpleRequest.class.getSimpleName()).warn("invalid: args null");
            return false;
        }
        // Returns false without sending only when rejection was requested and a replay is playing;
        // with a null controller the check is skipped and the request is still passed on.
        if(controller != null && arguments.rejectOnReplay() && controller.isPlayingType(NVCameraTaskType.REPLAY)) {
            return false;
        }

        // The same object goes in twice, as plugin info and as callback; true means the request
        // was handed off, not that the camera accepted it.
        MediaControlUtils.deviceControl(camera, controller, arguments, arguments);
        return true;
    }

}
