/*
 * Event record whose param text is turned into a typed object according to its type, which Jackson
 * reads as an NVDeviceEventType position. getParamObj picks a nested Param class and parses param
 * as a JSON array, a JSON object or a "bucket:key;key" string. Apart from its text event ID and
 * explicit no-argument constructor, its structure matches NVDeviceEvent.
 */
package com.renviza.android.common.webapi.pojo.device;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.common.base.Joiner;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@JsonIgnoreProperties(ignoreUnknown = true)
public class NVDeviceEventV3 {

    @JsonProperty("ID")
    public String eventID;

    @JsonProperty("time")
    public long time;

    /**
     * "type" arrives as an index into NVDeviceEventType, so 1 reads as TH and 4 as NEW_MOTION.
     * Inserting a constant mid-enum shifts every later number.
     */
    @JsonFormat(shape = JsonFormat.Shape.NUMBER_INT)
    @JsonProperty("type")
    public NVDeviceEventType type;

    @JsonProperty("param")
    public String param;

    @JsonProperty("prot")
    public int prot;

    public NVDeviceEventV3() {

    }

    /**
     * NEW_TH, VOICE_MESSAGE and every other unlisted type return null. A null type throws
     * NullPointerException in the switch, and param that cannot be parsed throws JSONException.
     */
    public Object getParamObj() throws JSONException {

        switch (type) {
            case MOTION:
                return new ParamMotion(param);
            case NOISE:
                // "[7]" gives level 7, while an empty array gives null.
                JSONArray nosie = new JSONArray(param);
                if (nosie != null && nosie.length() >= 1)
                    return new ParamNoise(nosie.getInt(0));
                else
                    return null;
            case TH:
                // "[20,60]" gives T 20 and H 60. Fewer than two values gives null.
                JSONArray th = new JSONArray(param);
                if (th != null && th.length() >= 2)
                    return new ParamTH(th.getInt(0), th.getInt(1));
                else
                    return null;
            case NEW_MOTION:
                return new ParamNewMotion(param);
            case NEW_NOISE:
                return new ParamNewNoise(param);
            case DOOR_BELL:
                return new ParamDoorBell().decode(param);
            case DOOR_BELL_V2:
                return new ParamDoorBellV2().decode(param);
            case SP:
                // ["u","c"] gives user name "u" and camera name "c". Extra elements are ignored.
                JSONArray sp = new JSONArray(param);
                if (sp != null && sp.length() >= 2)
                    return new ParamSP(sp.getString(0), sp.getString(1));
                else
                    return null;
            default:
                break;
        }

        return null;
    }

    /**
     * Integer T and H pair. toString writes "[20,60]", which getParamObj reads back for TH.
     */
    public static class ParamTH {

        public int T;
        public int H;

        public ParamTH(int t, int h) {
            T = t;
            H = h;
        }

        /**
         * Keys "t" and "h" must be present and held as Integer. A decimal such as 20.5 fails the
         * cast.
         */
        public ParamTH(JSONObject obj) throws JSONException {
            T = (Integer)obj.get("t");
            H = (Integer)obj.get("h");
        }

        @Override
        public String toString() {
            return new JSONArray().put(T).put(H).toString();
        }
    }

    public static class ParamNoise {

        public int level;

        public ParamNoise(int lev) {
            level = lev;
        }

        /**
         * Returns "[7]" for level 7, the array form parsed for NOISE.
         */
        public String toOldString() {
            return new JSONArray().put(level).toString();
        }


    }

    public static class ParamNewMotion {

        public String bucket;
        public String[] keys;

        /**
         * "b:k1;k2" gives bucket "b" and keys ["k1","k2"]. Text after a second colon is dropped,
         * and split discards trailing empty keys. No colon throws ArrayIndexOutOfBoundsException.
         */
        public ParamNewMotion(String newMotion) {

            String[] params = newMotion.split(":");

            bucket = params[0];
            keys = params[1].split(";");
        }

        public ParamNewMotion(String bucket, String[] keys) {
            this.bucket = bucket;
            this.keys = keys;
        }

        @Override
        public String toString() {
            // Joins the keys with ";" after the bucket and a colon. A null key makes Guava's
            // Joiner throw NullPointerException.
            return bucket + ":"+ Joiner.on(";").join(keys);
        }

    }

    public static class ParamNewTH {

        public double T;
        public double H;

        public ParamNewTH(double t, double h) {
            T = t;
            H = h;
        }

        @Override
        public String toString() {
            // A NaN or infinite value makes org.json throw. The handler prints the trace and
            // returns an empty string.
            try {
                return new JSONArray().put(T).put(H).toString();
            } catch (JSONException e) {
                e.printStackTrace();
                return "";
            }
        }
    }

    public static class ParamNewNoise {

        public String bucket;
        public String[] keys;

        public ParamNewNoise(String param) {
            String[] params = param.split(":");

            bucket = params[0];
            keys = params[1].split(";");
        }

        public ParamNewNoise(String bucket, String[] keys) {
            this.bucket = bucket;
            this.keys = keys;
        }

        @Override
        public String toString() {
            return bucket + ":" + Joiner.on(";").join(keys);
        }
    }

    public static class ParamDoorBell {
        public String ticket;
        public String addr;
        public int port;
        public int type;

        /**
         * Sets ticket, addr, port and type from a JSON object and returns this. A missing key
         * throws JSONException after the fields before it were set.
         */
        public ParamDoorBell decode(String json) throws JSONException {
            JSONObject obj = new JSONObject(json);

            ticket = obj.getString("ticket");
            addr = obj.getString("addr");
            port = obj.getInt("port");
            type = obj.getInt("type");

            return this;
        }

        public String encode(JSONObject json) {
            return json.toString();
        }
    }

    public static class ParamDoorBellV2 {
        public int callType;
        public List<ParamDoorBell> list;

        /**
         * Builds one ParamDoorBell per element of the "param" array, in order, into a fresh list.
         * callType is read only after the loop, so its absence throws once list is already filled.
         */
        public ParamDoorBellV2 decode(String json) throws JSONException {
            JSONObject obj = new JSONObject(json);
            JSONArray array = obj.getJSONArray("param");
            list = new LinkedList<>();

            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.getJSONObject(i);
                ParamDoorBell bell = new ParamDoorBell();
                bell.ticket = object.getString("ticket");
                bell.addr = object.getString("addr");
                bell.port = object.getInt("port");
                bell.type = object.getInt("type");
                list.add(bell);
            }

            callType = obj.getInt("callType");
            return this;
        }

        public String encode(JSONObject json) {
            return json.toString();
        }
    }

    /**
     * Keeps the MOTION param text as is, and toString hands it back unchanged.
     */
    public static class ParamMotion {

        public String url;

        public ParamMotion(String url) {
            this.url = url;
        }

        @Override
        public String toString() {
            return url;
        }
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class ParamSP {

        public String userName;
        public String cameraName;

        public ParamSP(String userName, String cameraName) {
            this.userName = userName;
            this.cameraName = cameraName;
        }

        @Override
        public String toString() {
            return new JSONArray().put(userName).put(cameraName).toString();
        }
    }
}
