package com.renviza.android.client.net.packet.app.resp;

import com.renviza.android.client.net.packet.NetviewAbstractPacket;
import com.renviza.android.client.net.packet.NetviewPacket;

/**
 * Notice with no payload; decoding always succeeds and encoding yields no body.
 */
public class ClientNormalTranChannelCreatedInfoPkt extends
        NetviewAbstractPacket
{
    public ClientNormalTranChannelCreatedInfoPkt()
    {
        super(49);
    }

    @Override
    protected boolean doDecode(NetviewPacket pkt) throws Exception
    {
        return true;
    }

    @Override
    protected byte[] doEncode() throws Exception
    {
        return null;
    }

}
