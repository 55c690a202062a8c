/*
 * Callback contract for the version-3 Wi-Fi config broadcaster: start when broadcasting begins,
 * configSuccessComplete for each acknowledging device, and configStop when the run ends.
 */
package com.melsatra.clientj.camera.control.impl.v3.wificonfig;

import com.melsatra.clientj.camera.protocol.cmdunit.ack.ClientBroadcastWiFiConfigAck;
import com.renviza.android.common.localweb.pojo.device.NVLocalDeviceNode;

public interface NVCameraWificonfigCallback {
    /**
     * 成功完成wifi配置回调
     */
    public void configSuccessComplete(NVLocalDeviceNode node, ClientBroadcastWiFiConfigAck ack);

    /**
     * 配置过程停止回调，成功完成或异常中断都会调用
     */
    public void configStop();
    
    /**
     * 开始回调
     */
    public void start();
}
