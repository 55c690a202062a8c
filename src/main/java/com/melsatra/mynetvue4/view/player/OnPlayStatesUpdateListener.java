/*
 * Callbacks for a change of player task type, with whether audio talk is possible, and for new
 * camera light states.
 */
package com.melsatra.mynetvue4.view.player;

import com.renviza.android.client.net.pojo.plugin.params.NVCameraPluginParamLight;

public interface OnPlayStatesUpdateListener {

    void onPlayerTaskTypeChanged(final boolean canAudioTalk);

    void onLightStatesUpdate(final NVCameraPluginParamLight camParamLight);

}
