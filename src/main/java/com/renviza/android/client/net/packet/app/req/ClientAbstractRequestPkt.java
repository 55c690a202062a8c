/*
 * Base for client requests whose body is a JSON array that starts with username at index 0 and
 * password at index 1. Subclasses call these methods first, then read or append their own fields
 * from index 2 onward in the shared array.
 */
package com.renviza.android.client.net.packet.app.req;

import com.renviza.android.client.net.packet.NetviewAbstractPacket;
import com.renviza.android.client.net.packet.NetviewPacket;

import org.json.JSONArray;

public abstract class ClientAbstractRequestPkt extends NetviewAbstractPacket
{
	protected JSONArray array;
	
    public String username;
    public String password;
	
	public ClientAbstractRequestPkt(int cmd)
	{
		super(cmd);
	}
	
	@Override
	protected boolean doDecode(NetviewPacket pkt) throws Exception
	{
	    array = new JSONArray(new String(pkt.bodyBuf));
	    
	    username = array.getString(0);
	    password = array.getString(1);
	    
	    return true;
	}
	
	@Override
	protected byte[] doEncode() throws Exception
	{
	    array = new JSONArray();
	    
	    array.put(username);
	    array.put(password);
	    
        // Only builds the array. Subclasses append their fields to it and serialize it themselves.
        return null;
	}
}
