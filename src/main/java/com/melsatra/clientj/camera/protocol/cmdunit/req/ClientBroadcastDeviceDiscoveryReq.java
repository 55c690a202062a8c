/*
 * Builds the client's device discovery broadcast. The constructors fix the command code Q, and
 * writeToJSON turns the ids list into the parameter array P before the superclass serializes the
 * message.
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
 * The ElementCommands send by Client App
 */
public class ClientBroadcastDeviceDiscoveryReq extends BasicCMDUnitReq {

    public List<String> ids;

    public ClientBroadcastDeviceDiscoveryReq() {
        super();
        this.Q = CmdUnitConstants.NETVIEW_CT2CA_CLIENT_BROADCAST_DISCOVERY_TO_CAMERA;
    }

    public ClientBroadcastDeviceDiscoveryReq(List<String> ids) {
        this();
        this.ids = ids;
    }

    @Override
    public JSONObject writeToJSON() throws JSONException {
        // P is rebuilt on each call, so repeated writes do not pile up ids, and a null ids list
        // sends an empty array.
        P  = new JSONArray();
        if (ids != null) {
            for (String str : ids) {
                P.put(str);
            }
        }

        return super.writeToJSON();
    }
}
