/*
 * Callback that receives an updated local device node.
 */
package com.melsatra.mynetvue4.view.player;

import com.renviza.android.common.localweb.pojo.device.NVLocalDeviceNode;

public interface OnDeviceNodeUpdateListener {

    void onDeviceNodeUpdate(final NVLocalDeviceNode node);
}
