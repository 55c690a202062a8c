/*
 * Request to turn a camera's audio on or off, encoded as [username, password, cameraID, audioOn],
 * where audioOn is written as a JSON boolean.
 */
package com.renviza.android.client.net.packet.app.req;

import com.renviza.android.client.net.NetConstant;
import com.renviza.android.client.net.packet.NetviewPacket;

public class ClientSetCameraAudioOnReqPkt extends ClientAbstractRequestPkt
{
    public String cameraID;
    public boolean audioOn;
    
    public ClientSetCameraAudioOnReqPkt()
    {
        super(NetConstant.NETVIEW_CLIENT_SETCAMERA_AUDIO_ON_REQPKT);
    }

    @Override
    protected boolean doDecode(NetviewPacket pkt) throws Exception
    {
        boolean ret = super.doDecode(pkt);
        // Returns early if the base decode reports failure. A body that is too short or has the
        // wrong types instead throws a JSONException from the getters.
        if (!ret) return ret;
        
        cameraID = array.getString(2);
        audioOn = array.getBoolean(3);

        return true;
    }
    
    @Override
    protected byte[] doEncode() throws Exception
    {
        super.doEncode();
        
        array.put(cameraID);
        array.put(audioOn);
        
        return array.toString().getBytes();
    }
}
