/*
 * Link request that appends an integer natType at index 4, giving the body [username, password,
 * cameraId, taskType, natType].
 */
package com.renviza.android.client.net.packet.app.req;

import com.renviza.android.client.net.NetConstant;
import com.renviza.android.client.net.packet.NetviewPacket;

public class ClientUDPNATReqPkt extends ClientLinkRequestPkt
{
    public int natType;
    
    public ClientUDPNATReqPkt()
    {
        super(NetConstant.NETVIEW_CLIENT_UDPNATREQ_PKT);
    }

    @Override
    protected boolean doDecode(NetviewPacket pkt) throws Exception
    {
        super.doDecode(pkt);

        // Index 4 comes after the four inherited fields, so a four-element body throws a
        // JSONException here.
        natType = array.getInt(4);
        
        return true;
    }

    @Override
    protected byte[] doEncode() throws Exception
    {
        super.doEncode();
        
        // Must follow super.doEncode so that natType lands at index 4.
        array.put(natType);
        
        return array.toString().getBytes();
    }
}
