/*
 * Reply unit with the same keys and defaults as BasicCMDUnitACK, except that P is a JSONObject of
 * named values instead of an array, so subclasses look up payload fields by key rather than by
 * position. Reading skips absent keys, and writing omits P while it is null.
 */
package com.melsatra.clientj.camera.protocol.cmdunit;

import com.renviza.android.client.util.common.ReturnResult;

import org.json.JSONException;
import org.json.JSONObject;

public class BasicCMDUnitACKV3 {
    private final static String     KEY_A = "A";
    private final static String     KEY_V = "V";
    private final static String     KEY_C = "C";
    private final static String     KEY_P = "P";

    public int                      A                      = 0;
    public int                      V                      = 1;
    public ReturnResult             C                      = ReturnResult.OK;
    public JSONObject               P                      = null;

    public void readFromJSON(JSONObject jobj) throws JSONException {
        if(jobj != null) {
            if(jobj.has(KEY_A)) A = jobj.getInt(KEY_A);
            if(jobj.has(KEY_V)) V = jobj.getInt(KEY_V);
            // An integer C beyond the last ReturnResult ordinal throws
            // ArrayIndexOutOfBoundsException rather than JSONException.
            if(jobj.has(KEY_C)) C = ReturnResult.values()[jobj.getInt(KEY_C)];
            if(jobj.has(KEY_P)) P = jobj.getJSONObject(KEY_P);
        }
    }

    public JSONObject writeToJSON() throws JSONException {
        JSONObject jobj = new JSONObject();

        jobj.put(KEY_A, A);
        jobj.put(KEY_V, V);
        jobj.put(KEY_C, C.ordinal());
        if(P != null) jobj.put(KEY_P, P);

        return jobj;
    }

    /**
     * Shallow copy: P refers to the same JSONObject as in other.
     */
    protected void copyFrom(BasicCMDUnitACKV3 other) {
        A                   = other.A;
        V                   = other.V;
        C                   = other.C;
        P                   = other.P;
    }
}
