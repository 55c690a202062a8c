/*
 * Stop-session request whose body is a JSON array holding one integer reason.
 */
package com.renviza.android.client.net.packet.tran;

import com.renviza.android.client.net.NetConstant;
import com.renviza.android.client.net.packet.NetviewAbstractPacket;
import com.renviza.android.client.net.packet.NetviewPacket;

import org.json.JSONArray;

public class CT2T_STOP_TRANSESSION_REQPKT extends NetviewAbstractPacket 
{
	/**
	 * Reason code, 0 unless setReason or doDecode assigns another.
	 */
	private int reason=0;  
	
	public CT2T_STOP_TRANSESSION_REQPKT() {
		super(NetConstant.NETVIEW_CT2T_STOP_TRANSESSION_REQPKT);
	}
   
	@Override
	protected boolean doDecode(NetviewPacket pkt) throws Exception {
		JSONArray jb= new JSONArray(new String(pkt.bodyBuf));		
		// Reads element 0 only; a body that is not a JSON array, or lacks element 0, throws
		// JSONException.
		reason =jb.getInt(0);
		return true;
	}

	@Override
	protected byte[] doEncode() throws Exception {
		JSONArray jb = new JSONArray();
		jb.put(reason);
		return jb.toString().getBytes();
	}
	
	public CT2T_STOP_TRANSESSION_REQPKT setReason(int v)
	{
		reason = v;
		return this;
	}

}
