/*
 * Reply unit carried in a JSONObject under the keys "A", "V", "C" and "P". Reading leaves any
 * field whose key is absent at its current value. Writing always emits A, V and C, and adds P only
 * when it is non-null. The subclasses shown call readFromJSON first and then decode their own
 * fields from P.
 */
package com.melsatra.clientj.camera.protocol.cmdunit;

import com.renviza.android.client.util.common.ReturnResult;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BasicCMDUnitACK {
    private final static String     KEY_A = "A";
    private final static String     KEY_V = "V";
    private final static String     KEY_C = "C";
    private final static String     KEY_P = "P";

    public int                      A                      = 0;
    public int                      V                      = 1;
    public ReturnResult             C                      = ReturnResult.OK;
    public JSONArray                P                      = null;

    public void readFromJSON(JSONObject jobj) throws JSONException {
        if(jobj != null) {
            if(jobj.has(KEY_A)) A = jobj.getInt(KEY_A);
            if(jobj.has(KEY_V)) V = jobj.getInt(KEY_V);
            // C is sent as a ReturnResult ordinal, so reordering that enum changes what each
            // number means. An integer past the last constant throws
            // ArrayIndexOutOfBoundsException, not JSONException.
            if(jobj.has(KEY_C)) C = ReturnResult.values()[jobj.getInt(KEY_C)];
            if(jobj.has(KEY_P)) P = jobj.getJSONArray(KEY_P);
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

    protected void copyFrom(BasicCMDUnitACK other) {
        A                   = other.A;
        V                   = other.V;
        C                   = other.C;
        P                   = other.P;
    }
}
