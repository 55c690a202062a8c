/*
 * Link request tagged with the NETVIEW_CLIENT_TCPLANREQ_PKT command code. It carries no fields
 * beyond the four it inherits.
 */
package com.renviza.android.client.net.packet.app.req;

import com.renviza.android.client.net.NetConstant;
import com.renviza.android.client.net.packet.NetviewPacket;

public class ClientTCPLanReqPkt extends ClientLinkRequestPkt
{
    public ClientTCPLanReqPkt()
    {
        super(NetConstant.NETVIEW_CLIENT_TCPLANREQ_PKT);
    }

    @Override
    protected boolean doDecode(NetviewPacket pkt) throws Exception
    {
        super.doDecode(pkt);
        
        return true;
    }

    @Override
    protected byte[] doEncode() throws Exception
    {
        super.doEncode();
        
        // Serializes the array the parent chain already filled, which gives the same four-element
        // body the parent returns.
        return array.toString().getBytes();
    }
}
