/*
 * Holds one ring-call notice: the raw message, the device id, the receive time and a notification
 * id. It travels between components as a Parcelable and is persisted as a small JSON object via
 * toString and parse, which must stay in step on the keys "devId", "tsRecv", "notify" and "msg".
 * PreferencesUtils stores this JSON per device.
 */
package com.melsatra.mynetvue4.utils;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.common.base.Throwables;

import org.json.JSONException;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RingCallNotice implements Parcelable {

    private final static Logger LOG = LoggerFactory.getLogger(RingCallNotice.class.getSimpleName());

    public String jsonMsg;
    public long   deviceID;
    public long   tsReceived;
    public int    notifyID;

    public RingCallNotice( String j, long devId, long ts, int notifyId ) {
        jsonMsg = j;
        deviceID = devId;
        tsReceived = ts;
        notifyID = notifyId;
    }

    protected RingCallNotice(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Example: tsReceived 50000 and now 100000 give a delta of 50000, so the call is missed; now
     * 90000 gives 40000, so it is not yet missed. Both times must be in the same unit and clock.
     */
    public boolean isMissed(long now) {
        long delta = now - tsReceived;
        // a call counts as missed once 45 seconds have passed since it was received
        return delta >= 45000L;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The field order here must match readFromParcel exactly: long, long, int, string.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong( deviceID );
        dest.writeLong( tsReceived );
        dest.writeInt( notifyID );
        dest.writeString( jsonMsg );
    }

    public void readFromParcel( Parcel src ) {
        deviceID = src.readLong();
        tsReceived = src.readLong();
        notifyID = src.readInt();
        jsonMsg = src.readString();
    }

    @Override
    public String toString() {
        JSONObject json = new JSONObject();
        try {
            json.put( "devId", deviceID );
            json.put( "tsRecv", tsReceived );
            json.put( "notify", notifyID );
            json.put( "msg", jsonMsg );
        } catch (JSONException e) {
            LOG.error( "" );
            e.printStackTrace();
        }
        return json.toString();
    }

    /**
     * Returns null for empty input or for JSON missing any of the four keys, since the get* calls
     * throw and the catch turns that into null.
     */
    public static RingCallNotice parse(String str) {
        try {
            if(TextUtils.isEmpty(str)){
                return null;
            }
            JSONObject json = new JSONObject( str );
            return new RingCallNotice(
                    json.getString( "msg" ),
                    json.getLong( "devId" ),
                    json.getLong( "tsRecv" ),
                    json.getInt( "notify" )
            );
        }catch (Exception e){
            LOG.error("str={}, err={}", str, Throwables.getStackTraceAsString(e));
            e.printStackTrace();
            return null;
        }
    }

    public static final Creator<RingCallNotice> CREATOR = new Creator<RingCallNotice>() {
        @Override
        public RingCallNotice createFromParcel( Parcel in) {
            return new RingCallNotice(in);
        }

        @Override
        public RingCallNotice[] newArray(int size) {
            return new RingCallNotice[size];
        }
    };
}
