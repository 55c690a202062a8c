/*
 * Builds the client's login request to a camera, sending the key, a random number, the username,
 * the IP address and the port as positional parameters in P.
 */
package com.melsatra.clientj.camera.protocol.cmdunit.req;

import com.melsatra.clientj.camera.protocol.cmdunit.BasicCMDUnitReq;
import com.melsatra.clientj.camera.protocol.cmdunit.CmdUnitConstants;

import java.security.SecureRandom;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 * The ElementCommands send by Client App
 */
public class ClientLoginToCameraReq extends BasicCMDUnitReq {

    public String key;
    public String username;
    public String ip;
    public int port;

    public ClientLoginToCameraReq() {
        super();
        this.Q = CmdUnitConstants.NETVIEW_CT2CA_CLIENT_LOGIN_TO_CAMERA;
    }

    public ClientLoginToCameraReq(String key, String username, String ip, int port) {
        this();
        this.key = key;
        this.username = username;
        this.ip = ip;
        this.port = port;
    }

    @Override
    public JSONObject writeToJSON() throws JSONException {
        // A new SecureRandom value is drawn on every write, so two serializations of the same
        // object differ in their second element. The order of the five puts is the layout the
        // camera reads.
        P = new JSONArray()
                .put(key)
                .put(new SecureRandom().nextInt())
                .put(username)
                .put(ip)
                .put(port);
        return super.writeToJSON();
    }
}
