/*
 * Adds cameraId at index 2 and taskType at index 3 of the base array. Concrete subclasses supply
 * the command code and may append more fields after these.
 */
package com.renviza.android.client.net.packet.app.req;

import com.renviza.android.client.net.packet.NetviewPacket;

public abstract class ClientLinkRequestPkt extends ClientAbstractRequestPkt
{
    public String cameraId;
    public int taskType;
	
	public ClientLinkRequestPkt(int cmd)
	{
		super(cmd);
	}
	
	@Override
	protected boolean doDecode(NetviewPacket pkt) throws Exception
	{
        super.doDecode(pkt);
	    
        cameraId = array.getString(2);
        taskType = array.getInt(3);
        
		return true;
	}
	
	@Override
	protected byte[] doEncode() throws Exception
	{
        super.doEncode();

        array.put(cameraId);
        array.put(taskType);
        
        // With no further fields, the body is [username, password, cameraId, taskType].
        return array.toString().getBytes();
	}
}
