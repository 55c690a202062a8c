/*
 * Hang-up request carrying a text message as a JSON object with a single message key, for example
 * {"message":"hi"}. setMessage returns this for chaining.
 */
package com.renviza.android.client.net.packet.tran;

import com.renviza.android.client.net.NetConstant;
import com.renviza.android.client.net.packet.NetviewAbstractPacket;
import com.renviza.android.client.net.packet.NetviewPacket;

import org.json.JSONObject;

public class CT2T_HANGUP_WITH_MSG_REQPKT extends NetviewAbstractPacket {
	public CT2T_HANGUP_WITH_MSG_REQPKT(){
		super(NetConstant.NETVIEW_CT2T_HANGUP_WITH_VOICE_MESSAGE_REQPKT);
	}

    private String message;


	@Override
	protected boolean doDecode(NetviewPacket rawPkt) throws Exception {
		JSONObject json = new JSONObject(new String(rawPkt.bodyBuf));
		message = json.getString("message");
		return true;
	}

	@Override
	protected byte[] doEncode() throws Exception {
		JSONObject json = new JSONObject();
		// JSONObject.put with a null value removes the key, so an unset message encodes as {}, and
		// getString in doDecode throws on that.
		json.put("message",message);
		return json.toString().getBytes();
	}

    public CT2T_HANGUP_WITH_MSG_REQPKT setMessage(String message) {
        this.message = message;
        return this;
    }
}
