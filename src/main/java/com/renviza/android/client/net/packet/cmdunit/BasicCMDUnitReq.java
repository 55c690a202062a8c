/*
 * Command unit stored as a JSON object under keys Q, V and P. Reading keeps the current field
 * values for absent keys, and copyFrom shares the same P array instead of copying it.
 */
package com.renviza.android.client.net.packet.cmdunit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BasicCMDUnitReq
{
    private static final String KEY_Q = "Q";
    private static final String KEY_V = "V";
    private static final String KEY_P = "P";

    /**
     * The defaults Q 0 and V 1 remain when readFromJSON finds no matching key.
     */
    public int Q = 0;
    public int V = 1;
    /**
     * Left out of the written object while it is null.
     */
    public JSONArray P = null;

    public BasicCMDUnitReq()
    {
    }

    public void readFromJSON(JSONObject json) throws JSONException
    {
        // A null object leaves all three fields unchanged.
        if (json == null)
            return;

        if (json.has(KEY_Q))
            Q = json.getInt(KEY_Q);

        if (json.has(KEY_V))
            V = json.getInt(KEY_V);

        if (json.has(KEY_P))
            P = json.getJSONArray(KEY_P);
    }

    public JSONObject writeToJSON() throws JSONException
    {
        JSONObject json = new JSONObject();
        json.put(KEY_Q, Q);
        json.put(KEY_V, V);

        if (P != null)
            json.put(KEY_P, P);

        return json;
    }

    protected void copyFrom(BasicCMDUnitReq cu)
    {
        this.Q = cu.Q;
        this.V = cu.V;
        this.P = cu.P;
    }
}
