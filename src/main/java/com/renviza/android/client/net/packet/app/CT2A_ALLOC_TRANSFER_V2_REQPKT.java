/*
 * Version-two allocation request: the same four JSON array fields as CT2A_ALLOC_TRANSFER_REQPKT,
 * plus a fifth giving the transfer mode as an enum ordinal.
 */
package com.renviza.android.client.net.packet.app;

import com.renviza.android.client.net.NetConstant;
import com.renviza.android.client.net.packet.NetviewAbstractPacket;
import com.renviza.android.client.net.packet.NetviewPacket;

import org.json.JSONArray;

public class CT2A_ALLOC_TRANSFER_V2_REQPKT extends NetviewAbstractPacket {

    public String username;
    public String cameraId;
    public int taskType;
    public String key;
    public TRANS_MODE mode;

    /**
     * Ordinals are the wire values (AUDIO 0, VIDEO 1, COMMAND 2, AUDIO_VIDEO 3), so reordering or
     * inserting constants changes what is sent.
     */
    public enum TRANS_MODE {
        AUDIO,
        VIDEO,
        COMMAND,
        AUDIO_VIDEO,
    }

    public CT2A_ALLOC_TRANSFER_V2_REQPKT() {
        super(NetConstant.NETVIEW_CT2A_ALLOC_TRANSFER_V2_REQPKT);
    }

    @Override
    protected boolean doDecode(NetviewPacket pack) throws Exception {
        JSONArray params = new JSONArray(new String(pack.bodyBuf));

        this.username = params.getString(0);
        this.cameraId = params.getString(1);
        this.taskType = params.getInt(2);
        this.key = params.getString(3);
        // The mode is required; a missing fifth element or an index above 3 throws and decode
        // reports false.
        this.mode = TRANS_MODE.values()[params.getInt(4)];

        return true;
    }

    @Override
    protected byte[] doEncode() throws Exception {
        JSONArray params = new JSONArray();
        return params.put(this.username).put(this.cameraId).put(this.taskType).put(this.key).put(this.mode.ordinal()).toString().getBytes();
    }
}
