/*
 * Request to set a camera's night light status as an integer, encoded as [username, password,
 * cameraID, nightLightStatus].
 */
package com.renviza.android.client.net.packet.app.req;

import com.renviza.android.client.net.NetConstant;
import com.renviza.android.client.net.packet.NetviewPacket;

public class ClientSetCameraNightLightReqPkt extends ClientAbstractRequestPkt
{
    public String cameraID;
    public int nightLightStatus;
    
    public ClientSetCameraNightLightReqPkt()
    {
        super(NetConstant.NETVIEW_CLIENT_SETCAMERA_NIGHTLIGHT_REQPKT);
    }

    @Override
    protected boolean doDecode(NetviewPacket pkt) throws Exception
    {
        // Fills username and password from indexes 0 and 1. A body with fewer than four elements
        // throws a JSONException here or on the next lines.
        super.doDecode(pkt);

        cameraID = array.getString(2);
        nightLightStatus = array.getInt(3);

        return true;
    }
    
    @Override
    protected byte[] doEncode() throws Exception
    {
        super.doEncode();

        // The parent has already placed two elements, so cameraID lands at index 2 and the status
        // at index 3.
        array.put(cameraID).put(nightLightStatus);
        
        return array.toString().getBytes();
    }
}
