/*
 * Builds a command request whose payload is a list of plugin JSON arrays, with the command code Q
 * fixed by the no-argument constructor.
 */
package com.renviza.android.client.net.packet.cmdunit.req;

import com.renviza.android.client.net.packet.cmdunit.BasicCMDUnitReq;
import com.renviza.android.client.net.packet.cmdunit.CmdUnitConstants;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * ClientSetPluginInfoReq
 */
public class ClientSetPluginInfoReq extends BasicCMDUnitReq {

	List<JSONArray> plugins ; 
	
	public ClientSetPluginInfoReq(){
		Q = CmdUnitConstants.NETVIEW_CT2CA_CLIENT_SET_PLUGIN_INFO_TO_CAMERA;
	}
	
	public ClientSetPluginInfoReq(List<JSONArray> ps){
		this();
		plugins = ps;
	}
	
	@Override
	public JSONObject writeToJSON() throws JSONException {
		// P is rebuilt on every call, so serializing twice does not duplicate entries. plugins
		// must be non-null before this runs.
		P = new JSONArray();
		for(JSONArray js : plugins){
			P.put(js);
		}
		return super.writeToJSON();
	}
}
