/*
 * Error reply carrying one integer code, sent as a one-element JSON array under the
 * NETVIEW_ERR_PKT command code.
 */
package com.renviza.android.client.net.packet.app.resp;

import com.renviza.android.client.net.NetConstant;
import com.renviza.android.client.net.packet.NetviewAbstractPacket;
import com.renviza.android.client.net.packet.NetviewPacket;

import org.json.JSONArray;

public class ClientErrorAckPkt extends NetviewAbstractPacket
{
    public int errCode;
    
    public ClientErrorAckPkt()
    {
        super(NetConstant.NETVIEW_ERR_PKT);
    }
    
    @Override
    protected boolean doDecode(NetviewPacket pkt) throws Exception
    {
        // Decodes the body bytes with the platform default charset before parsing them as JSON.
        JSONArray array = new JSONArray(new String(pkt.bodyBuf));
        
        // Only index 0 is read and any extra elements are ignored. For example, the body [3] gives
        // errCode 3.
        errCode = array.getInt(0);
        
        return true;
    }

    @Override
    protected byte[] doEncode() throws Exception
    {
        JSONArray array = new JSONArray();
        
        array.put(errCode);
        
        return array.toString().getBytes();
    }
}
