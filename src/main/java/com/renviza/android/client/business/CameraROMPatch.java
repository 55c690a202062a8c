/*
 * Holds one ROM patch entry: from and to versions, a URL, an MD5 string and an upgrade level. It
 * converts the entry to and from a positional JSON array, or out to a keyed JSON object.
 */
package com.renviza.android.client.business;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CameraROMPatch {
    public String from;
    public String to;
    public String url;
    public String md5;
    public int level;
    public static final int LEVEL_UPGRADE_RIGHTNOW = 0;
    public static final int LEVEL_UPGRADE_WHEN_FREE = 1;
    public static final int LEVEL_UPGRADE_ON_MANUAL = 2;

    /**
     * Reads fixed positions 0 to 4. If an element is missing or has the wrong type, the exception
     * is printed, fields already read keep their new values, and the rest stay as they were.
     */
    public void fromJSONArray(JSONArray jsonArray) {
        try {
            from = jsonArray.getString(0);
            to = jsonArray.getString(1);
            url = jsonArray.getString(2);
            md5 = jsonArray.getString(3);
            level = jsonArray.getInt(4);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes the same order that fromJSONArray reads, so the two round-trip.
     */
    public JSONArray toJSONArray() {
        return new JSONArray().put(from).put(to).put(url).put(md5).put(level);
    }

    public String toJSONArrayStr() {
        return toJSONArray().toString();
    }

    public JSONObject toJSONObject() {
        JSONObject jo = new JSONObject();
        try {
            // With org.json, putting a null value removes that key, so a null field is simply
            // absent from the object.
            jo.put("from", from).put("to", to).put("url", url).put("md5", md5).put("level", level);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jo;
    }

    public String toJSONObjectStr() {
        return toJSONObject().toString();
    }
}
