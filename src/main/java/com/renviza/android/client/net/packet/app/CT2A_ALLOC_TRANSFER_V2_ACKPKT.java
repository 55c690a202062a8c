/*
 * Version-two allocation reply: a JSON object holding a callType ordinal and a "param" array of
 * entries, each with ticket, addr, port and type. doDecode turns the entries into a list of
 * TicketInfo.
 */
package com.renviza.android.client.net.packet.app;

import com.renviza.android.client.net.NetConstant;
import com.renviza.android.client.net.packet.NetviewAbstractPacket;
import com.renviza.android.client.net.packet.NetviewPacket;
import com.renviza.android.client.net.packet.tran.CALL_TYPE;
import com.renviza.android.client.net.ticket.TicketInfo;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CT2A_ALLOC_TRANSFER_V2_ACKPKT extends NetviewAbstractPacket {

    public List<TicketInfo> list;

    public CALL_TYPE callType;

    public CT2A_ALLOC_TRANSFER_V2_ACKPKT() {
        super(NetConstant.NETVIEW_CT2A_ALLOC_TRANSFER_V2_ACKPKT);
    }

    @Override
    protected boolean doDecode(NetviewPacket pack) throws Exception {
        JSONObject root = new JSONObject(new String(pack.bodyBuf));
        // The call type is an ordinal index into CALL_TYPE.values(), so the enum order must match
        // on both sides.
        this.callType = CALL_TYPE.values()[root.getInt("callType")];
        // Each decode builds a new list, so entries from an earlier decode are not kept; an empty
        // param array gives an empty list.
        this.list = new LinkedList<TicketInfo>();
        JSONArray params = root.getJSONArray("param");
        for (int i = 0; i < params.length(); i++) {
            JSONObject obj = params.getJSONObject(i);
            TicketInfo ti = new TicketInfo();
            list.add(ti.setTicket(obj.getString("ticket")).setAddr(obj.getString("addr")).setPort(obj.getInt("port")).setType(obj.getInt("type")));
        }
        return true;
    }

    @Override
    protected byte[] doEncode() throws Exception {
        JSONObject root = new JSONObject();
        // callType and list must be set before encoding; if either is null this throws and encode
        // returns null.
        root.put("callType", this.callType.ordinal());
        JSONArray params = new JSONArray();
        for (TicketInfo i : this.list) {
            params.put(new JSONObject()
                    .put("ticket", i.getTicket())
                    .put("addr", i.getAddr())
                    .put("port", i.getPort())
                    .put("type", i.getType()));
        }
        root.put("param", params);

        return root.toString().getBytes();
    }
}
