/*
 * Device event whose "param" text is decoded into a typed object chosen by the event type. Jackson
 * reads the type as an integer position in NVDeviceEventType. getParamObj switches on that type to
 * pick a nested Param class, then parses param as a JSON array, a JSON object or a
 * "bucket:key;key" string. Several nested classes also rebuild that text from their fields.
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
public class NVDeviceEvent {

    @JsonProperty("ID")
    public long eventID;

    @JsonProperty("time")
    public long time;

    /**
     * The integer is the constant's position in NVDeviceEventType, so 0 is MOTION and 13 is
     * DOOR_BELL_V2. Reordering the enum changes how every stored number is read.
     */
    @JsonFormat(shape = JsonFormat.Shape.NUMBER_INT)
    @JsonProperty("type")
    public NVDeviceEventType type;

    @JsonProperty("param")
    public String param;

    @JsonProperty("prot")
    public int prot;

    /**
     * Returns null for types without a case, such as NEW_TH or VOICE_MESSAGE, and for arrays that
     * are too short. A null type throws NullPointerException in the switch, and param that the
     * chosen parser cannot read throws JSONException.
     */
    public Object getParamObj() throws JSONException {

        switch (type) {
            case MOTION:
                return new ParamMotion(param);
            case NOISE:
                // Param must be a JSON array. "[42]" yields a level of 42, while "[]" yields null.
                JSONArray nosie = new JSONArray(param);
                if (nosie != null && nosie.length() >= 1)
                    return new ParamNoise(nosie.getInt(0));
                else
                    return null;
            case TH:
                // "[21,55]" gives T 21 and H 55. A longer array keeps only its first two values.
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
     * Integer T and H pair. Its toString output, such as "[21,55]", is the same array form that
     * getParamObj parses for TH.
     */
    public static class ParamTH {

        public int T;
        public int H;

        public ParamTH(int t, int h) {
            T = t;
            H = h;
        }

        /**
         * Keys "t" and "h" must exist and be held as Integer. A value such as 21.5 fails the cast
         * with ClassCastException.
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
         * Writes the level as a one-element array like "[42]", the form getParamObj reads for
         * NOISE.
         */
        public String toOldString() {
            return new JSONArray().put(level).toString();
        }
    }

    public static class ParamNewMotion {

        public String bucket;
        public String[] keys;

        /**
         * Splits "b:k1;k2" into bucket "b" and keys ["k1","k2"]. Text after a second colon is
         * dropped, and split discards trailing empty keys. A string with no colon throws
         * ArrayIndexOutOfBoundsException.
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
            // Rebuilds the "bucket:key;key" form. Guava's Joiner throws NullPointerException if
            // keys is null or holds a null key.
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
            // org.json rejects NaN and infinite doubles with JSONException. In that case the stack
            // trace is printed and an empty string is returned.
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

    public static class ParamVoiceMessage {

        public String bucket;
        public String[] keys;

        public ParamVoiceMessage(String param) {
            String[] params = param.split(":");

            bucket = params[0];
            keys = params[1].split(";");
        }

        public ParamVoiceMessage(String bucket, String[] keys) {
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
         * Fills this instance from a JSON object and returns it, so getParamObj can hand it back
         * directly. A missing key throws JSONException, leaving any fields read before it already
         * set.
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
         * Expects {"param":[{ticket,addr,port,type},...],"callType":n}, and each element becomes a
         * ParamDoorBell in order. list is replaced on every call. callType is read last, so if it
         * is missing the call throws after list is filled.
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
