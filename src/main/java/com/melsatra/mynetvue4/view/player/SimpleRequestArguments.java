/*
 * Pairs a camera plugin parameter with a flag that tells SimpleRequest to skip sending during
 * replay, and serves as the message callback, whose three hooks ignore every result.
 */
package com.melsatra.mynetvue4.view.player;

import com.melsatra.clientj.camera.control.NVCameraShortMessageCallbackInterf;
import com.melsatra.clientj.webapi.exception.NVAPIException;
import com.renviza.android.client.net.pojo.plugin.NVCameraPluginInfo;
import com.renviza.android.client.net.pojo.plugin.NVCameraPluginParam;

class SimpleRequestArguments<P extends NVCameraPluginParam> extends NVCameraPluginInfo<P>
        implements NVCameraShortMessageCallbackInterf {

    final boolean mRejectOnReplay;

    SimpleRequestArguments(P param, boolean rejectOnReplay) {
        // The plugin ID defaults to 0 when none is given.
        this(0, param, rejectOnReplay);
    }

    SimpleRequestArguments(int pluginID, P param, boolean rejectOnReplay) {
        super(pluginID, param);
        this.mRejectOnReplay = rejectOnReplay;
    }

    boolean rejectOnReplay() {
        return mRejectOnReplay;
    }

    /**
     * Results are discarded, so callers of SimpleRequest learn only whether the request was
     * dispatched.
     */
    @Override
    public void sendStarting() {
    }

    @Override
    public void onError(NVAPIException e) {

    }

    @Override
    public void sendSuccess(NVCameraPluginInfo pluginInfo) {
    }
}
