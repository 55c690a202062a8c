/*
 * Shared base for battery-device messages, holding the fields they have in common and a helper
 * that fills those fields from a JSON object body.
 */
package com.renviza.android.client.net.packet;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class NetviewBatteryAbstractPacketAdapter extends NetviewAbstractPacket {

    public NetviewBatteryAbstractPacketAdapter(int packetType) {
        super(packetType);
    }

    /**
     * 机身码
     */
    public String serialNumber;

    /**
     * des加密密钥
     */
    public String desKey;

    /**
     * MD5值
     */
    public String md5Sum;

    /**
     * 时间
     */
    public long time;

    /**
     * 当地时间
     */
    public String localTime;

    /**
     * 是否需要立即推送
     */
    public boolean push;

    static final protected String BATTERY_DEVICE_PROTS_PREFIX = "netview_battery_device";

    @Override
    protected abstract boolean doDecode(NetviewPacket pack) throws Exception;

    @Override
    protected abstract byte[] doEncode() throws Exception;

    protected void decodeCommonAttributes(NetviewPacket pack) throws JSONException {
        // Body bytes are read with the platform default charset. All six keys must be present with
        // matching types, or a JSONException reaches decode, which then reports false.
        JSONObject jsonObj = new JSONObject(new String(pack.bodyBuf));
        serialNumber = jsonObj.getString("serialNumber");
        desKey = jsonObj.getString("desKey");
        md5Sum = jsonObj.getString("md5Sum");
        time = jsonObj.getLong("time");
        localTime = jsonObj.getString("localTime");
        push = jsonObj.getBoolean("push");
    }

}
