/*
 * Login acknowledgement encoded as a JSON array of a success flag and a LOGIN_FAILURE_REASON
 * ordinal, for example [false,2]. Decoding also accepts a one-element array, in which case the
 * reason keeps its SUCCESS default.
 */
package com.renviza.android.client.net.packet.tran;

import com.renviza.android.client.net.NetConstant;
import com.renviza.android.client.net.packet.NetviewAbstractPacket;
import com.renviza.android.client.net.packet.NetviewPacket;

import org.json.JSONArray;

public class CT2T_LOGIN_ACKPKT extends NetviewAbstractPacket {
	public CT2T_LOGIN_ACKPKT() {
		super(NetConstant.NETVIEW_CT2T_LOGIN_ACKPKT);
	}

    public boolean isSucc;
    public LOGIN_FAILURE_REASON failureReason = LOGIN_FAILURE_REASON.SUCCESS;

	@Override
	protected boolean doDecode(NetviewPacket rawPkt) throws Exception {
		JSONArray array = new JSONArray(new String(rawPkt.bodyBuf));
		isSucc = array.getBoolean(0);
		if (array.length() > 1) {
			// The reason is sent as an ordinal, so enum order is part of the wire format. An index
			// outside the enum throws ArrayIndexOutOfBoundsException.
			failureReason = LOGIN_FAILURE_REASON.values()[array.getInt(1)];
		}
		return true;
	}

	@Override
	protected byte[] doEncode() throws Exception {
		JSONArray array = new JSONArray();
		array.put(isSucc);
		// The ordinal is written even on success, so every encoded array has two elements.
		array.put(failureReason.ordinal());
		return array.toString().getBytes();
	}

    public CT2T_LOGIN_ACKPKT setSucc(boolean isSucc) {
        this.isSucc = isSucc;
        return this;
    }

    public CT2T_LOGIN_ACKPKT setFailureReason(LOGIN_FAILURE_REASON failureReason) {
        this.failureReason = failureReason;
        return this;
    }

    public boolean getSucc() {
        return isSucc;
    }
}
