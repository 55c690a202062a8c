/*
 * Builds the client's request to set plugin information on a camera, copying each prepared JSON
 * array into the parameter array P as its own element.
 */
package com.melsatra.clientj.camera.protocol.cmdunit.req;

import com.melsatra.clientj.camera.protocol.cmdunit.BasicCMDUnitReq;
import com.melsatra.clientj.camera.protocol.cmdunit.CmdUnitConstants;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 * The ElementCommands send by Client
 */
public class ClientSetPluginInfoReq extends BasicCMDUnitReq {

    List<JSONArray> plugins;

    public ClientSetPluginInfoReq() {
        super();
        this.Q = CmdUnitConstants.NETVIEW_CT2CA_CLIENT_SET_PLUGIN_INFO_TO_CAMERA;
    }

    public ClientSetPluginInfoReq(List<JSONArray> plugins) {
        this();
        this.plugins = plugins;
    }


    @Override
    public JSONObject writeToJSON() throws JSONException {
        // plugins must be non-null before writing because the loop reads it directly. An empty
        // list sends an empty P.
        P = new JSONArray();
        for (JSONArray plugin : plugins) {
            P.put(plugin);
        }

        return super.writeToJSON();
    }
}
