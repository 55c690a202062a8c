/*
 * Login request to the transfer server whose body is an opaque ticket, kept as raw bytes and sent
 * unchanged in both directions with no JSON parsing.
 */
package com.renviza.android.client.net.packet.app.req;

import com.renviza.android.client.net.NetConstant;
import com.renviza.android.client.net.packet.NetviewAbstractPacket;
import com.renviza.android.client.net.packet.NetviewPacket;

public class ClientLoginTranserverReqPkt extends NetviewAbstractPacket
{
    public byte[] rawTicket;
    
    public ClientLoginTranserverReqPkt()
    {
        super(NetConstant.NETVIEW_CT2T_LOGIN_REQPKT);
    }

    @Override
    protected boolean doDecode(NetviewPacket pkt) throws Exception
    {
        // Stores a reference to the packet's body buffer, not a copy, so later changes to that
        // buffer show through rawTicket.
        rawTicket = pkt.bodyBuf;
        
        return true;
    }

    @Override
    protected byte[] doEncode() throws Exception
    {
        return rawTicket;
    }
}
