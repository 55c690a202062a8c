/*
 * Holds one temperature and humidity reading for a camera and its time. It maps the reading to and
 * from a four-element JSON array in the order camera ID, time, temperature, humidity.
 */
package com.renviza.android.client.business;

import org.json.JSONArray;
import org.json.JSONException;

public class CameraTHInfo {
	private int temprature = 0;
	private int humidity = 0;
	private String cameraID;
	private long time = 0;

    /**
     * On a missing or mistyped element the exception is printed, and fields read before it stay
     * updated. Returns this so calls can chain.
     */
    public CameraTHInfo parseFromJSONArray(JSONArray jsonArray) {
        try {
            cameraID = jsonArray.getString(0);
            time = jsonArray.getLong(1);
            temprature = jsonArray.getInt(2);
            humidity = jsonArray.getInt(3);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    public JSONArray toJSONArray() {
        JSONArray jsonArray = new JSONArray();
        // Same order that parseFromJSONArray reads.
        jsonArray.put(cameraID).put(time).put(temprature).put(humidity);
        return jsonArray;
    }

    public int getTemprature() {
		return temprature;
	}
	public void setTemprature(int temprature) {
		this.temprature = temprature;
	}
	public int getHumidity() {
		return humidity;
	}
	public void setHumidity(int humidity) {
		this.humidity = humidity;
	}
	public String getCameraID() {
		return cameraID;
	}
	public void setCameraID(String cameraID) {
		this.cameraID = cameraID;
	}
	public long getTime() {
		return time;
	}
	public void setTime(long time) {
		this.time = time;
	}
}
