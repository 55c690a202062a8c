/*
 * Decodes the P array into channels the same way as ClientListChannelInfoAck, one
 * NVCameraChannelInfo per entry.
 */
package com.melsatra.clientj.camera.protocol.cmdunit.ack;

import com.melsatra.clientj.camera.control.pojo.media.NVCameraChannelInfo;
import com.melsatra.clientj.camera.protocol.cmdunit.BasicCMDUnitACK;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ClientSelectChannelAck extends BasicCMDUnitACK {
    public List<NVCameraChannelInfo> channels;

    @Override
    public void readFromJSON(JSONObject jobj) throws JSONException {
        super.readFromJSON(jobj);
        // channels stays null when P is absent and is empty when P is empty. An entry that is not
        // an array throws JSONException.
        if(P != null ) {
            channels = new ArrayList<>();
            for(int i = 0; i < P.length(); i++ ) {
                channels.add(new NVCameraChannelInfo().readFromJSON(P.getJSONArray(i)));
            }
        }
    }
}
