/*
 * Request unit keyed "Q", "V" and "P", where Q is the type that CmdUnitConstants.parseUnitType
 * checks before A. Absent keys leave the defaults Q 0 and V 1 in place, and writeToJSON emits P
 * only when it is non-null.
 */
package com.melsatra.clientj.camera.protocol.cmdunit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BasicCMDUnitReq {
    private final static String     KEY_Q = "Q";
    private final static String     KEY_V = "V";
    private final static String     KEY_P = "P";

    public int                      Q               = 0;
    public int                      V               = 1;
    public JSONArray                P               = null;

    public void readFromJSON(JSONObject jobj) throws JSONException {
        if(jobj != null) {
            if(jobj.has(KEY_Q)) Q = jobj.getInt(KEY_Q);
            if(jobj.has(KEY_V)) V = jobj.getInt(KEY_V);
            if(jobj.has(KEY_P)) P = jobj.getJSONArray(KEY_P);
        }
    }

    public JSONObject writeToJSON() throws JSONException {
        JSONObject jobj = new JSONObject();

        jobj.put(KEY_Q, Q);
        jobj.put(KEY_V, V);
        if(P != null) jobj.put(KEY_P, P);

        return jobj;
    }

    /**
     * Shallow copy: the P array is shared with other, not duplicated.
     */
    protected void copyFrom(BasicCMDUnitReq other) {
        Q               = other.Q;
        V               = other.V;
        P               = other.P;
    }
}
