/*
 * Discovery reply whose P array carries, by position, the device ID, version, listen address and
 * port, and key.
 */
package com.melsatra.clientj.camera.protocol.cmdunit.ack;

import com.melsatra.clientj.camera.protocol.cmdunit.BasicCMDUnitACK;

import org.json.JSONException;
import org.json.JSONObject;

public class ClientBroadcastDeviceDiscoveryAck extends BasicCMDUnitACK {

    public String deviceID;
    public String version;
    public String listenIP;
    public int    listenPort;
    public String key;

    @Override
    public void readFromJSON(JSONObject jobj) throws JSONException {
        super.readFromJSON(jobj);
        // P needs at least five entries. With a shorter array the getters throw JSONException, and
        // the fields before the missing index are already set.
        if(P != null) {
            deviceID = P.getString(0);
            version = P.getString(1);
            listenIP = P.getString(2);
            listenPort = P.getInt(3);
            key = P.getString(4);
        }

    }

}
