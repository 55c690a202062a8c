/*
 * Builds the client's request for plugin information from a camera, filtered by plugin ids and
 * plugin types. writeToJSON writes exactly two arrays into P, ids first and type ordinals second,
 * before handing off to the superclass.
 */
package com.melsatra.clientj.camera.protocol.cmdunit.req;

import com.melsatra.clientj.camera.protocol.cmdunit.BasicCMDUnitReq;
import com.melsatra.clientj.camera.protocol.cmdunit.CmdUnitConstants;
import com.renviza.android.client.net.pojo.plugin.NVCameraPluginType;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 * The ElementCommands send by Client
 */
public class ClientListPluginInfoReq extends BasicCMDUnitReq {

    public List<Integer>                    ids;
    public List<NVCameraPluginType>         types;

    public ClientListPluginInfoReq() {
        super();
        this.Q = CmdUnitConstants.NETVIEW_CT2CA_CLIENT_GET_PLUGIN_INFO_FROM_CAMERA;
    }

    public ClientListPluginInfoReq(List<Integer> ids, List<NVCameraPluginType> types) {
        this();
        this.ids = ids;
        this.types = types;
    }

    @Override
    public JSONObject writeToJSON() throws JSONException {
        // A null list becomes an empty array in its slot, so the camera always sees the two-slot
        // layout. For example, ids [5] with null types gives P [[5],[]].
        P = new JSONArray();
        if (ids != null) {
            JSONArray jaIds = new JSONArray();
            for (Integer num : ids) {
                jaIds.put(num);
            }
            P.put(jaIds);
        } else {
            P.put(new JSONArray());
        }

        if (types != null) {
            JSONArray jaType = new JSONArray();
            for (NVCameraPluginType type : types) {
                // Types are sent as enum ordinals, so reordering the NVCameraPluginType constants
                // changes what the camera receives.
                jaType.put(type.ordinal());
            }
            P.put(jaType);
        } else {
            P.put(new JSONArray());
        }

        return super.writeToJSON();
    }
}
