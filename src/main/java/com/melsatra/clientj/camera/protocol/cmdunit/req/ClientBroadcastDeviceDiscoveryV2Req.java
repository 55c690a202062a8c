/*
 * Builds version 2 of the device discovery broadcast, which shares the first version's command
 * code but sets V to 2. writeToJSON copies ids into P in list order and then defers to the
 * superclass.
 */
package com.melsatra.clientj.camera.protocol.cmdunit.req;

import com.melsatra.clientj.camera.protocol.cmdunit.BasicCMDUnitReq;
import com.melsatra.clientj.camera.protocol.cmdunit.CmdUnitConstants;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ClientBroadcastDeviceDiscoveryV2Req extends BasicCMDUnitReq {
    public ClientBroadcastDeviceDiscoveryV2Req() {
        super();
        this.Q = CmdUnitConstants.NETVIEW_CT2CA_CLIENT_BROADCAST_DISCOVERY_TO_CAMERA;
        this.V = 2;
    }

    public ClientBroadcastDeviceDiscoveryV2Req(List<String> ids) {
        this();
        this.ids = ids;
    }

    public List<String> ids;

    @Override
    public JSONObject writeToJSON() throws JSONException {
        // A fresh P on each call keeps repeated writes from stacking ids, and a null ids list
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
