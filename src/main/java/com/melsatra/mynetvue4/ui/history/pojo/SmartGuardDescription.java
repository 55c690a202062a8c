/*
 * Holds a smart guard event's details and can fill its contact from a service-info JSON string.
 */
package com.melsatra.mynetvue4.ui.history.pojo;

import com.alibaba.fastjson.JSON;

import org.json.JSONException;
import org.json.JSONObject;

public class SmartGuardDescription {

    public int type;
    public String pic;
    public boolean answered;
    public long alertTime;
    public long msgStartTime;
    public long msgEndTime;
    public SmartGuardContact contact;
    public String callTargetName;
    public long period;
    public String visitorName;

    /**
     * This parses the input with org.json, then passes only the smartGuardContact object back
     * through fastjson. If that key is absent, contact keeps its earlier value. Malformed input
     * throws JSONException.
     */
    public void paresSmartGuardContact(String serviceInfo) throws JSONException {
        JSONObject jsonObject = new JSONObject(serviceInfo);
        if (jsonObject.has("smartGuardContact")){
            contact = JSON.parseObject(jsonObject.getJSONObject("smartGuardContact").toString(),SmartGuardContact.class);
        }
    }
}
