/*
 * Packet of type 201 whose body is one media frame. Decoding builds an NVCameraMediaFrame from the
 * body bytes and keeps the result of its decode(). Encoding returns the frame's raw data after
 * encode(), or null when no frame is set.
 */
package com.melsatra.clientj.camera.protocol.packet;

import com.melsatra.clientj.camera.control.pojo.media.NVCameraMediaFrame;
import com.renviza.android.client.net.packet.NetviewAbstractPacket;
import com.renviza.android.client.net.packet.NetviewPacket;

public class CT2CA_DATA_PKT extends NetviewAbstractPacket {
    public  NVCameraMediaFrame                      mediaFrame;

    public CT2CA_DATA_PKT() {
        super(201);
    }


    @Override
    protected boolean doDecode(NetviewPacket np) throws Exception {
        mediaFrame = new NVCameraMediaFrame(np.bodyBuf).decode();
        return true;
    }

    @Override
    protected byte[] doEncode() throws Exception {
        if(mediaFrame == null) {
            return null;
        }
        return mediaFrame.encode().getRawdata();
    }
}
