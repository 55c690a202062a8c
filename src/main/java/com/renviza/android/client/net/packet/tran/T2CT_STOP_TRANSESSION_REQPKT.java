/*
 * Stop-session request carrying a single integer reason as a one-element JSON array body.
 */
package com.renviza.android.client.net.packet.tran;

import com.renviza.android.client.net.NetConstant;
import com.renviza.android.client.net.packet.NetviewAbstractPacket;
import com.renviza.android.client.net.packet.NetviewPacket;

import org.json.JSONArray;

public class T2CT_STOP_TRANSESSION_REQPKT extends NetviewAbstractPacket 
{
	private int reason=0;  
	
	public T2CT_STOP_TRANSESSION_REQPKT() {
		super(NetConstant.NETVIEW_T2CT_STOP_TRANSESSION_REQPKT);
	}
   
	@Override
	protected boolean doDecode(NetviewPacket pkt) throws Exception {
		// Bytes become text in the platform default charset, the same one getBytes uses in
		// doEncode.
		JSONArray jb= new JSONArray(new String(pkt.bodyBuf));		
		reason =jb.getInt(0);
		return true;
	}

	@Override
	protected byte[] doEncode() throws Exception {
		JSONArray jb = new JSONArray();
		jb.put(reason);
		// For reason 3 the body is the text [3].
		return jb.toString().getBytes();
	}
	
	public  T2CT_STOP_TRANSESSION_REQPKT  setReason(int v)
	{
		reason = v;
		return this;
	}

}
