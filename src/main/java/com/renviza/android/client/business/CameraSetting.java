/*
 * Wraps a camera settings JSON string and pulls seven known keys into fields: pns and local as
 * strings, and ir, nl, te, em and noise as arrays. The string constructor and setSetting parse
 * text through fromJSONObject. toJSONObject rebuilds an object from the non-null fields and
 * replaces both the cached object and the text with it. Setters change only fields, so getSetting
 * and getJoSetting reflect them only after toJSONObject runs.
 */
package com.renviza.android.client.business;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CameraSetting {
	/**
	 * Holds the last text parsed or built. It stays null until setSetting gets non-null text or
	 * toJSONObject runs.
	 */
	private String setting;
	/**
	 * The object last read or built. It may hold keys beyond the seven known ones, and
	 * toJSONObject drops those.
	 */
	private JSONObject joSetting;
	
	public static final String KEY_PNS = "pns";
	public static final String KEY_LOCAL = "local";
	public static final String KEY_IRSETTING = "ir";
	public static final String KEY_NLSETTING = "nl";
	public static final String KEY_THEXSETTING = "te";
	public static final String KEY_EMAILSETTING = "em";
	public static final String KEY_NOISELSETTING = "noise";
	
	private JSONArray irSetting;
	private JSONArray nlSetting;
	private JSONArray thexSetting;
	private JSONArray emailSetting;
	private JSONArray noiseSetting;
	
	private String pnsSetting;
	private String localSetting;

    public CameraSetting() {
    }

    public CameraSetting(String setting) {
		setSetting(setting);
	}

    public void setSetting(String setting) {
        // Null text leaves all state unchanged.
        if(setting == null)
            return;

        // Stored before parsing, so malformed text is kept here even though no field gets updated.
        this.setting = setting;
        try {
            fromJSONObject(new JSONObject(setting));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
	
	/**
	 * Overwrites only the fields whose key is present. Fields for absent keys keep earlier values,
	 * so reusing an instance can mix old and new settings. An array key holding a non-array value
	 * is printed and skipped.
	 */
	public CameraSetting fromJSONObject(JSONObject jsonObject) {
        if(jsonObject == null)
            return this;

        // Keeps the given object itself and does not touch the setting text, so after a direct
        // call getSetting may still return older text.
        joSetting = jsonObject;
		
		if(joSetting.has(KEY_PNS)) {
			try {
				pnsSetting = joSetting.getString(KEY_PNS);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		if(joSetting.has(KEY_LOCAL)) {
			try {
				localSetting = joSetting.getString(KEY_LOCAL);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		
		if(joSetting.has(KEY_IRSETTING)) {
			try {
				irSetting = joSetting.getJSONArray(KEY_IRSETTING);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		
		if(joSetting.has(KEY_NLSETTING)) {
			try {
				nlSetting = joSetting.getJSONArray(KEY_NLSETTING);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		if(joSetting.has(KEY_THEXSETTING)) {
			try {
				thexSetting = joSetting.getJSONArray(KEY_THEXSETTING);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		
		if(joSetting.has(KEY_EMAILSETTING)) {
			try {
				emailSetting = joSetting.getJSONArray(KEY_EMAILSETTING);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		
		if(joSetting.has(KEY_NOISELSETTING)) {
			try {
				noiseSetting = joSetting.getJSONArray(KEY_NOISELSETTING);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		
		return this;
	}
	

	/**
	 * For example, after parsing {"ir":[1],"x":2}, this returns {"ir":[1]} and the setting text
	 * becomes that string.
	 */
	public JSONObject toJSONObject() {
		JSONObject jo = new JSONObject();
		if(pnsSetting != null) {
			try {
				jo.put(KEY_PNS, pnsSetting);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		
		if(localSetting != null) {
			try {
				jo.put(KEY_LOCAL, localSetting);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		
		if(irSetting != null) {
			try {
				jo.put(KEY_IRSETTING, irSetting);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		
		if(nlSetting != null) {
			try {
				jo.put(KEY_NLSETTING, nlSetting);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		
		if(thexSetting != null) {
			try {
				jo.put(KEY_THEXSETTING, thexSetting);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		
		if(emailSetting != null) {
			try {
				jo.put(KEY_EMAILSETTING, emailSetting);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		
		if(noiseSetting != null) {
			try {
				jo.put(KEY_NOISELSETTING, noiseSetting);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		
		// This side effect changes what getJoSetting and getSetting return to the rebuilt form.
		joSetting = jo;
		setting = joSetting.toString();
		return jo;
	}
	
	public JSONObject getJoSetting() {
		return joSetting;
	}

	/**
	 * Replacing the object does not reparse it, and it updates neither the fields nor the setting
	 * text.
	 */
	public void setJoSetting(JSONObject joSetting) {
		this.joSetting = joSetting;
	}

	public String getPnsSetting() {
		return pnsSetting;
	}

	public void setPnsSetting(String pnsSetting) {
		this.pnsSetting = pnsSetting;
	}

	public String getLocalSetting() {
		return localSetting;
	}

	public void setLocalSetting(String localSetting) {
		this.localSetting = localSetting;
	}

	public String getSetting() {
		return setting;
	}

	public JSONArray getIrSetting() {
		return irSetting;
	}

	public void setIrSetting(JSONArray irSetting) {
		this.irSetting = irSetting;
	}

	public JSONArray getNlSetting() {
		return nlSetting;
	}

	public void setNlSetting(JSONArray nlSetting) {
		this.nlSetting = nlSetting;
	}

	public JSONArray getThexSetting() {
		return thexSetting;
	}

	public void setThexSetting(JSONArray thexSetting) {
		this.thexSetting = thexSetting;
	}

	public JSONArray getEmailSetting() {
		return emailSetting;
	}

	public void setEmailSetting(JSONArray emailSetting) {
		this.emailSetting = emailSetting;
	}

	public JSONArray getNoiseSetting() {
		return noiseSetting;
	}

	public void setNoiseSetting(JSONArray noiseSetting) {
		this.noiseSetting = noiseSetting;
	}
}
