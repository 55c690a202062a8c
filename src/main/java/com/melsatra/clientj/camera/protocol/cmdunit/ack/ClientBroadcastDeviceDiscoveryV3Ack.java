/*
 * Discovery reply decoded from the named payload object of BasicCMDUnitACKV3. Identity and address
 * come from top-level keys, and device state comes from a nested "options" object. Every key is
 * optional. A payload decode error is printed and dropped, so fields set before it keep their
 * values and the rest stay at their defaults.
 */
package com.melsatra.clientj.camera.protocol.cmdunit.ack;

import com.melsatra.clientj.camera.protocol.cmdunit.BasicCMDUnitACKV3;

import org.json.JSONException;
import org.json.JSONObject;

public class ClientBroadcastDeviceDiscoveryV3Ack extends BasicCMDUnitACKV3 {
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
        // The base read sits outside this try, so its errors still reach the caller. Only failures
        // in payload decoding are caught below.
        try{
            // length() on a JSONObject counts its keys, so an empty payload is skipped.
            if(P != null && P.length() > 0) {
                if (P.has("id")){
                    deviceID = P.getString("id");
                }

                if (P.has("version")){
                    version = P.getString("version");
                }

                if (P.has("listenIP")){
                    listenIP = P.getString("listenIP");
                }

                if (P.has("listenPort")){
                    listenPort = P.getInt("listenPort");
                }

                if (P.has("LKey")){
                    key = P.getString("LKey");
                }

                // Without "options", audio, flip, light and sdcard stay false, wifiSSID and
                // ability stay null, and wifiSL and clientVersion stay 0.
                if (!P.has("options")){
                    return ;
                }

                JSONObject options = P.getJSONObject("options");

                if (options.has("audio")){
                    audio = options.getBoolean("audio");
                }

                if (options.has("flip")){
                    flip = options.getBoolean("flip");
                }

                if (options.has("light")){
                    light = options.getBoolean("light");
                }

                if (options.has("sdcard")){
                    sdcard = options.getBoolean("sdcard");
                }

                if (options.has("wifiSSID")){
                    wifiSSID = options.getString("wifiSSID");
                }

                if (options.has("wifiSignalLevel")){
                    wifiSL = options.getInt("wifiSignalLevel");
                }

                // ability is kept as serialized JSON text, not as an object.
                if (options.has("ability")){
                    JSONObject jsonObject = options.getJSONObject("ability");
                    if (jsonObject != null){
                        ability = jsonObject.toString();
                    }
                }

                if (options.has("clientVersion")){
                    clientVersion = options.getInt("clientVersion");
                }
            }
        }catch (JSONException e){
            ;
            e.printStackTrace();
        }

    }
}
