package com.melsatra.clientj.camera.protocol.cmdunit.ack;

import com.melsatra.clientj.camera.protocol.cmdunit.BasicCMDUnitACK;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ClientBroadcastDeviceDiscoveryV2Ack extends BasicCMDUnitACK {
    public String deviceID;
    public String version;
    public String listenIP;
    public int    listenPort;
    public String key;
    public boolean audio;
    public boolean flip;
    public boolean light;
    public boolean sdcard;
    public String  wifiSSID;
    public int     wifiSL;
    public String ability;
    public int     clientVersion;

    @Override
    public void readFromJSON(JSONObject jobj) throws JSONException {
        super.readFromJSON(jobj);
        try{
            // An empty P is skipped silently. A decode error in indexes 0 to 4 (serial, firmware,
            // address, port, key: what reaching the camera needs) is passed on to the caller; one
            // in the optional device state after them leaves those fields at their defaults.
            if(P != null && P.length() > 0) {
                deviceID = P.getString(0);
                version = P.getString(1);
                listenIP = P.getString(2);
                listenPort = P.getInt(3);
                key = P.getString(4);
                // Index 5 is a nested array: audio, flip, light, sdcard, SSID, signal level.
                JSONArray jSONArray = P.getJSONArray(5);
                audio = jSONArray.getBoolean(0);
                flip = jSONArray.getBoolean(1);
                light = jSONArray.getBoolean(2);
                sdcard = jSONArray.getBoolean(3);
                wifiSSID = jSONArray.getString(4);
                wifiSL = jSONArray.getInt(5);
                // Indexes 6 (ability object) and 7 (client version) are optional; index 7 is read
                // only when 6 exists.
                if (P.length()> 6){
                    JSONObject jsonObject = P.getJSONObject(6);
                    if (jsonObject != null){
                        // The ability object is kept as its serialized string, not parsed.
                        ability = jsonObject.toString();
                    }
                    if (P.length()> 7){
                        clientVersion = P.getInt(7);
                    }
                }
            }
        }catch (JSONException e){
            if (key == null) {
                throw e;
            }
        }

    }
}
