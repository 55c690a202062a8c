/*
 * Reply listing plugins, one NVCameraPluginInfo built by create from each P entry.
 */
package com.melsatra.clientj.camera.protocol.cmdunit.ack;

import com.melsatra.clientj.camera.protocol.cmdunit.BasicCMDUnitACK;
import com.renviza.android.client.net.pojo.plugin.NVCameraPluginInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ClientListPluginInfoAck extends BasicCMDUnitACK {

    public List<NVCameraPluginInfo> plugins;

    @Override
    public void readFromJSON(JSONObject jobj) throws JSONException {
        super.readFromJSON(jobj);
        // An absent P leaves plugins null, and an empty P gives an empty list. Any entry that is
        // not a JSONArray throws JSONException.
        if(P != null) {
            plugins = new ArrayList<>(P.length());
            for(int i = 0; i < P.length(); i++) {
                plugins.add(NVCameraPluginInfo.create(P.getJSONArray(i)));
            }

        }

    }
}
