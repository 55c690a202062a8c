/*
 * Base for per-channel media parameters that parse from and write to positional JSON arrays;
 * clone() is Object's shallow field copy.
 */
package com.melsatra.clientj.camera.control.pojo.media;

import org.json.JSONArray;
import org.json.JSONException;

public abstract class NVCameraChannelParam implements Cloneable {
    public abstract NVCameraChannelParam readFromJSON(JSONArray paramData) throws JSONException;
    public abstract JSONArray writeToJSON()  throws JSONException;

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
