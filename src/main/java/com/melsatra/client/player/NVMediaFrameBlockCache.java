/*
 * Frame exchange where producers publish media frames and consumers take them; consume can be
 * interrupted.
 */
package com.melsatra.client.player;

import com.melsatra.clientj.camera.control.pojo.media.NVCameraMediaFrame;

public interface NVMediaFrameBlockCache {
    void publish(NVCameraMediaFrame frame);
    NVCameraMediaFrame consume() throws InterruptedException;
}
