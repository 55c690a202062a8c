/*
 * Builds the connection data for one playback, made of an audio ticket, a video ticket and a
 * single address and port. The event overload sorts door bell entries by transfer mode into video
 * and audio TicketInfo objects. The TicketInfo overload then picks which address and port to use.
 */
package com.melsatra.mynetvue4.view.player;

import android.text.TextUtils;

import com.renviza.android.client.net.packet.app.CT2A_ALLOC_TRANSFER_V2_REQPKT;
import com.renviza.android.client.net.ticket.TicketInfo;
import com.renviza.android.common.webapi.pojo.device.NVDeviceEvent;

class PlayParm {
    String videoTicket = null;
    String audioTicket = null;
    /**
     * One address and port serve both tickets, chosen by the TicketInfo overload of makePlayParm.
     */
    String address = null;
    int    port = 0;

    PlayParm(String audioTicket, String videoTicket, String address, int port){
        this.audioTicket = audioTicket;
        this.videoTicket = videoTicket;
        this.address = address;
        this.port = port;
    }

    /**
     * Both TicketInfo objects are always created here, so the second overload always takes its
     * both-present branch. Entries of other types are ignored, and a later entry of the same type
     * overwrites an earlier one.
     */
    static PlayParm makePlayParm(NVDeviceEvent.ParamDoorBellV2 pb){
        if( null != pb && null != pb.list) {
            TicketInfo vi = new TicketInfo();
            TicketInfo ai = new TicketInfo();

            for(NVDeviceEvent.ParamDoorBell info:pb.list){
                if(info.type == CT2A_ALLOC_TRANSFER_V2_REQPKT.TRANS_MODE.VIDEO.ordinal()) {
                    vi.setTicket(info.ticket);
                    vi.setType(CT2A_ALLOC_TRANSFER_V2_REQPKT.TRANS_MODE.VIDEO.ordinal());
                    vi.setAddr(info.addr);
                    vi.setPort(info.port);
                } else if(info.type == CT2A_ALLOC_TRANSFER_V2_REQPKT.TRANS_MODE.AUDIO.ordinal()) {
                    ai.setTicket(info.ticket);
                    ai.setType(CT2A_ALLOC_TRANSFER_V2_REQPKT.TRANS_MODE.AUDIO.ordinal());
                    ai.setAddr(info.addr);
                    ai.setPort(info.port);
                }
            }

            return makePlayParm(ai, vi);
        } else {
            return null;
        }
    }

    /**
     * Returns null when both inputs are null. With only one present, that side's address is used
     * without an empty check. With both present, the video address is preferred, e.g. video
     * address empty and audio address set gives the audio address and port; both empty gives null.
     */
    static PlayParm makePlayParm(TicketInfo ai, TicketInfo vi){
        String atk, vtk;
        String addr;
        int port;

        if(null != ai){
            atk = ai.getTicket();
        } else {
            atk = null;
        }

        if(null != vi){
            vtk = vi.getTicket();
        } else {
            vtk = null;
        }

        if(null == ai && null == vi){
            return null;
        } else if(null == ai){
            addr = vi.getAddr();
            port = vi.getPort();
        } else if(null == vi){
            addr = ai.getAddr();
            port = ai.getPort();
        } else {
            addr = vi.getAddr();
            port = vi.getPort();
            if(TextUtils.isEmpty(addr)){
                addr = ai.getAddr();
                port = ai.getPort();
            }
            if(TextUtils.isEmpty(addr)){
                return null;
            }
        }

        return new PlayParm(atk, vtk, addr, port);
    }
}
