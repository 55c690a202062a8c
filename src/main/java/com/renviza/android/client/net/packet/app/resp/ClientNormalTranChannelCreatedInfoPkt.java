/*
 * Notification packet with no payload. Decoding accepts any body without reading it and encoding
 * returns null, so only the command code carries meaning.
 */
package com.renviza.android.client.net.packet.app.resp;

import com.renviza.android.client.net.NetConstant;
import com.renviza.android.client.net.packet.NetviewAbstractPacket;
import com.renviza.android.client.net.packet.NetviewPacket;

public class ClientNormalTranChannelCreatedInfoPkt extends
        NetviewAbstractPacket
{
    public ClientNormalTranChannelCreatedInfoPkt()
    {
        super(NetConstant.NETVIEW_NORMAL_TRAN_CHANNEL_CREATED_INFO_PKT);
    }

    @Override
    protected boolean doDecode(NetviewPacket pkt) throws Exception
    {
        // The body is never inspected, so an empty or malformed body is still accepted.
        return true;
    }

    @Override
    protected byte[] doEncode() throws Exception
    {
        return null;
    }

}
