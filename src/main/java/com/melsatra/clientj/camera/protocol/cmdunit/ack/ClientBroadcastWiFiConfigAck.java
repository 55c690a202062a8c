/*
 * Wi-Fi configuration reply. Its first P entry is an object holding an optional "config" section
 * (version number and key pair) and an optional "system" section (address, port, local key,
 * version string, serial). Missing sections or keys leave their fields unset.
 */
package com.melsatra.clientj.camera.protocol.cmdunit.ack;

import com.melsatra.clientj.camera.protocol.cmdunit.BasicCMDUnitACK;

import org.json.JSONException;
import org.json.JSONObject;

public class ClientBroadcastWiFiConfigAck extends BasicCMDUnitACK {

    public int configVer;
    public String keyid;
    public String keysecret;
    public String listenIP;
    public int    listenPort;
    public String localKey;
    public String version;
    public String deviceID;

    @Override
    public void readFromJSON(JSONObject jobj) throws JSONException {
        super.readFromJSON(jobj);
        // isNull(0) is also true for an empty P, so no entries means nothing is read instead of an
        // exception.
        if(P != null && !P.isNull(0) ) {
            JSONObject cfgJobj = P.getJSONObject(0);
            if(cfgJobj.has("config")) {
                JSONObject configNode = cfgJobj.getJSONObject("config");
                if(configNode.has("ver")) configVer = configNode.getInt("ver");
                if(configNode.has("keyid")) keyid = configNode.getString("keyid");
                if(configNode.has("keysecret")) keysecret = configNode.getString("keysecret");
            }

            if(cfgJobj.has("system")) {
                JSONObject configNode = cfgJobj.getJSONObject("system");
                if(configNode.has("ip")) listenIP = configNode.getString("ip");
                if(configNode.has("port")) listenPort = configNode.getInt("port");
                if(configNode.has("lkey")) localKey = configNode.getString("lkey");
                // "ver" is read as an int under config but as a String under system.
                if(configNode.has("ver")) version = configNode.getString("ver");
                if(configNode.has("sn")) deviceID = configNode.getString("sn");
            }
        }
    }
}
