/*
 * Reply listing channels, one NVCameraChannelInfo per P entry.
 */
package com.melsatra.clientj.camera.protocol.cmdunit.ack;

import com.melsatra.clientj.camera.control.pojo.media.NVCameraChannelInfo;
import com.melsatra.clientj.camera.protocol.cmdunit.BasicCMDUnitACK;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ClientListChannelInfoAck extends BasicCMDUnitACK {

    public List<NVCameraChannelInfo> channels;

    @Override
    public void readFromJSON(JSONObject jobj) throws JSONException {
        super.readFromJSON(jobj);
        // Each P entry must itself be a JSONArray or JSONException is thrown. An empty P gives an
        // empty list, while a missing P leaves channels null.
        if(P != null) {
            channels = new ArrayList<>(P.length());
            for(int i = 0; i < P.length(); i++) {
                channels.add(new NVCameraChannelInfo().readFromJSON(P.getJSONArray(i)));
            }

        }

    }
}
