/*
 * Reply to the TCP transfer link request holding an integer sid and an address pair, carried as
 * the two-element JSON array [sid, addressString].
 */
package com.renviza.android.client.net.packet.app.resp;

import com.renviza.android.client.net.NetConstant;
import com.renviza.android.client.net.NetviewAddrPair;
import com.renviza.android.client.net.packet.NetviewAbstractPacket;
import com.renviza.android.client.net.packet.NetviewPacket;

import org.json.JSONArray;

public class ClientTCPTraAckPkt extends NetviewAbstractPacket
{
    public int sid;
    public NetviewAddrPair addr;
    
    public ClientTCPTraAckPkt()
    {
        super(NetConstant.NETVIEW_CLIENT_TCPTRAACK_PKT);
    }

    @Override
    protected boolean doDecode(NetviewPacket pkt) throws Exception
    {
        JSONArray array = new JSONArray(new String(pkt.bodyBuf));
        sid = array.getInt(0);
        // Parses the address text at index 1. If getInstance gives null, decode returns false even
        // though sid was already assigned.
        addr = NetviewAddrPair.getInstance(array.getString(1));
        
        return addr != null;
    }

    @Override
    protected byte[] doEncode() throws Exception
    {
        JSONArray array = new JSONArray();
        // Writes sid then the address string. A null addr throws a NullPointerException here.
        array.put(sid).put(addr.toString());
        
        return array.toString().getBytes();
    }
}
