/*
 * Acknowledges a hang-up-with-voice-message request with a JSON object keyed success and
 * failureReason. The reason is sent as its numeric CODE and mapped back through
 * HANGUP_WITH_MSG_FAILURE_REASON.parse. The setters return this so a reply can be built in one
 * chain.
 */
package com.renviza.android.client.net.packet.tran;

import com.renviza.android.client.net.NetConstant;
import com.renviza.android.client.net.packet.NetviewAbstractPacket;
import com.renviza.android.client.net.packet.NetviewPacket;

import org.json.JSONObject;

public class CT2T_HANGUP_WITH_MSG_ACKPKT extends NetviewAbstractPacket {
	public CT2T_HANGUP_WITH_MSG_ACKPKT(){
		super(NetConstant.NETVIEW_T2CT_HANGUP_WITH_VOICE_MESSAGE_ACKPKT);
	}

	public boolean success;
    /**
     * Defaults to SUCCESS, so encoding without setFailureReason still has a code to write.
     */
    public HANGUP_WITH_MSG_FAILURE_REASON failureReason = HANGUP_WITH_MSG_FAILURE_REASON.SUCCESS;


	@Override
	protected boolean doDecode(NetviewPacket rawPkt) throws Exception {
		JSONObject json = new JSONObject(new String(rawPkt.bodyBuf));
		success = json.getBoolean("success");
        // A missing key throws JSONException. If only failureReason is absent, success has already
        // been updated.
        failureReason = HANGUP_WITH_MSG_FAILURE_REASON.parse(json.getInt("failureReason"));
		return true;
	}

	@Override
	protected byte[] doEncode() throws Exception {
		JSONObject json = new JSONObject();
		json.put("success",success);
        // failureReason must be non-null here, otherwise encoding throws NullPointerException.
        json.put("failureReason",failureReason.CODE);
		return json.toString().getBytes();
	}

    public CT2T_HANGUP_WITH_MSG_ACKPKT setSuccess(boolean success) {
        this.success = success;
        return this;
    }

    public CT2T_HANGUP_WITH_MSG_ACKPKT setFailureReason(HANGUP_WITH_MSG_FAILURE_REASON failureReason) {
        this.failureReason = failureReason;
        return this;
    }

    public boolean isSuccess() {
        return success;
    }
}
