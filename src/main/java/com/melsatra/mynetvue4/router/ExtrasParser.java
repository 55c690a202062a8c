/*
 * Wraps one Bundle of screen extras and exposes a typed accessor per BundleConstants key, so
 * callers never repeat key strings or parsing. A constructor fixes the bundle once, and every
 * accessor then reads from that same field. Primitive values come straight from the bundle with a
 * fixed default. Enums are rebuilt from ints or names, falling back to UNKNOWN or to index 0.
 * Object values are JSON strings parsed with fastjson or NVUtils.parseJsonObject.
 */
package com.melsatra.mynetvue4.router;

import android.content.Intent;
import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.melsatra.common.ParamDoorBellV3;
import com.melsatra.mynetvue4.ui.adddev.pojo.ActionType;
import com.melsatra.mynetvue4.ui.adddev.pojo.ConnectType;
import com.melsatra.mynetvue4.ui.adddev.pojo.DeviceType;
import com.melsatra.mynetvue4.ui.adddev.pojo.RegisterDeviceStatus;
import com.melsatra.mynetvue4.ui.devsettings.netvuex.schedule.ScheduleListItem;
import com.melsatra.mynetvue4.ui.devsettings.wifi.pojo.ReconnectWifiStatus;
import com.melsatra.mynetvue4.ui.player.MediaPlayerParam;
import com.melsatra.mynetvue4.utils.EnumUtils;
import com.melsatra.mynetvue4.utils.ExceptionUtils;
import com.melsatra.mynetvue4.utils.NVUtils;
import com.melsatra.mynetvue4.utils.RingCallNotice;
import com.melsatra.mynetvue4.view.player.BottomBar;
import com.renviza.android.client.enums.OAUTH_PLATFORM;
import com.renviza.android.client.enums.PAYMENT_METHOD;
import com.renviza.android.client.enums.PAY_SERVICE;
import com.renviza.android.client.enums.SERVICE_TYPE;
import com.renviza.android.common.localweb.pojo.device.NVLocalDeviceFunctionSetting;
import com.renviza.android.common.localweb.pojo.device.NVLocalDeviceNode;
import com.renviza.android.common.localweb.pojo.device.NVLocalDevicePNSSetting;
import com.renviza.android.common.localweb.pojo.response.NVLocalWebGetMotionCallServiceResponse;
import com.renviza.android.common.pojo.ServicePrice;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Holds no state beyond the bundle chosen at construction, so one instance can serve any number of
 * reads.
 */
public class ExtrasParser {

    /**
     * Null only when built from an Intent whose getExtras() returned null; hasWxPayErrorCode is
     * the one accessor that checks for that case.
     */
    private final Bundle bundle;

    /**
     * An explicit data bundle wins over the intent, so when both are given the intent's extras are
     * ignored; it throws only when both are null. The checked throws clause forces callers to
     * catch or declare Exception, although only NullPointerException is thrown here.
     */
    public ExtrasParser(Bundle data, Intent intent) throws Exception {
        if (data != null) {
            this.bundle = data;
        } else if(intent != null) {
            this.bundle = intent.getExtras();
        } else {
            throw new NullPointerException("Arguments cannot be null!");
        }
    }

    /**
     * Rejects a null intent but accepts one with no extras, which leaves the bundle null.
     */
    public ExtrasParser(Intent intent) throws Exception {
        if (intent == null) {
            throw new NullPointerException("Arguments cannot be null!");
        }
        this.bundle = intent.getExtras();
    }

    /**
     * Requires a non-null bundle, so a parser built this way always has one to read.
     */
    public ExtrasParser(Bundle data) throws Exception {
        if (data == null) {
            throw new NullPointerException("bundle can not be null!");
        }
        this.bundle = data;
    }

    public boolean isACall() {
        return this.bundle.getBoolean(BundleConstants.EXTRA_IS_RINGCALL, false);
    }

    /**
     * getInt yields 0 for a missing key, and any stored value outside 0 to values().length - 1 is
     * also replaced by 0. For example, a stored -1, or a value equal to the enum count, both
     * return values()[0].
     */
    public BottomBar.ItemType answerType() {
        int t = this.bundle.getInt(BundleConstants.EXTRA_ANSWER_TYPE);
        if (t < 0 || t >= BottomBar.ItemType.values().length) {
            t = 0;
        }
        return BottomBar.ItemType.values()[t];
    }

    public String showImage() {
        return this.bundle.getString(BundleConstants.EXTRA_IMAGE_SHOW);
    }

    public String phoneNumber() {
        return this.bundle.getString(BundleConstants.EXTRA_PHONE_NUMBER);
    }

    public MediaPlayerParam playParam() {
        return NVUtils.parseJsonObject(bundle, BundleConstants.EXTRA_PLAY_PARAM, MediaPlayerParam.class);
    }

    public NVLocalDeviceNode deviceNode() {
        return NVUtils.parseJsonObject(this.bundle, BundleConstants.EXTRA_CAM_NODE, NVLocalDeviceNode.class);
    }

    public String phonePrefix() {
        return this.bundle.getString(BundleConstants.EXTRA_PHONE_PREFIX);
    }

    public String country() {
        return this.bundle.getString(BundleConstants.EXTRA_PHONE_COUNTRY);
    }

    public ParamDoorBellV3 doorBellParam() {
        return NVUtils.parseJsonObject(this.bundle, BundleConstants.EXTRA_CAM_BELL, ParamDoorBellV3.class);
    }

    /**
     * Here and in the other -1-defaulted getters, -1 signals an absent key, and callers must test
     * for it before use.
     */
    public long deviceControllerKey() {
        return this.bundle.getLong(BundleConstants.EXTRA_DEVCTRL_KEY, -1L);
    }

    public int notifyId() {
        return this.bundle.getInt(BundleConstants.EXTRA_NOTIFICATION_ID, -1);
    }

    /**
     * Read as a Parcelable, not JSON, so the writer must put a RingCallNotice object under this
     * key or the assignment fails with a cast error.
     */
    public RingCallNotice ringCallNotify() {
        return this.bundle.getParcelable(BundleConstants.EXTRA_RINGCALL_NOTIFY);
    }

    public int motionStartTime() {
        return this.bundle.getInt(BundleConstants.EXTRA_MOTION_START_TIME, -1);
    }

    public int motionStopTime() {
        return this.bundle.getInt(BundleConstants.EXTRA_MOTION_STOP_TIME, -1);
    }

    /**
     * Returns null when the key is absent. When the string fails to parse, the exception goes to
     * ExceptionUtils.handleException and an empty HashSet is returned. For example, "[2,5]" yields
     * {2,5}. Callers can thus tell a value that was not supplied from one that is malformed.
     */
    public Set<Integer> motionZoneList() {
        String zoneList = this.bundle.getString(BundleConstants.EXTRA_MOTION_ENABLE_ZONE_LIST);
        if (zoneList == null) {
            return null;
        }
        Set<Integer> set;
        try {
            set = JSON.parseObject(zoneList, new TypeReference<Set<Integer>>(){});
        } catch (Exception e) {
            ExceptionUtils.handleException(null, e);
            set = new HashSet<>();
        }
        return set;
    }

    public int motionSensitivity() {
        return this.bundle.getInt(BundleConstants.EXTRA_MOTION_SENSITIVITY, -1);
    }

    public NVLocalDeviceFunctionSetting motionSetting() {
        return NVUtils.parseJsonObject(this.bundle, BundleConstants.EXTRA_MOTION_ORIGIN_SETTING, NVLocalDeviceFunctionSetting.class);
    }

    public NVLocalDevicePNSSetting getPNSSetting() {
        return NVUtils.parseJsonObject(this.bundle, BundleConstants.EXTRA_PNS_ORIGIN_SETTING, NVLocalDevicePNSSetting.class);
    }

    /**
     * The int, or -1 when absent, goes to the enum's own valueOf(int), which alone decides the
     * result for -1 or an unmatched code.
     */
    public PAYMENT_METHOD paymentMethod() {
        return PAYMENT_METHOD.valueOf(this.bundle.getInt(BundleConstants.EXTRA_PAY_METHOD, -1));
    }

    public PAY_SERVICE payService() {
        return PAY_SERVICE.valueOf(this.bundle.getInt(BundleConstants.EXTRA_PAY_SERVICE, -1));
    }

    public SERVICE_TYPE serviceType() {
        return SERVICE_TYPE.valueOf(this.bundle.getInt(BundleConstants.EXTRA_PAY_SERVICE_TYPE, -1));
    }

    /**
     * Same pattern as motionZoneList: null when absent, an empty ArrayList on a parse failure, and
     * otherwise the parsed list.
     */
    public List<ServicePrice> servicePrices() {
        String prices   = this.bundle.getString(BundleConstants.EXTRA_SERVICE_PRICES);
        if (prices == null) {
            return null;
        }

        List<ServicePrice> list = null;
        try {
            list = JSON.parseObject(prices, new TypeReference<List<ServicePrice>>(){});
        } catch (Exception e) {
            ExceptionUtils.handleException(null, e);
            list = new ArrayList<>();
        }
        return list;
    }

    public boolean isAdShowed() {
        return this.bundle.getBoolean(BundleConstants.EXTRA_ADS_SHOWED, false);
    }

    /**
     * Unlike servicePrices, no try block surrounds this parse, so a malformed string throws out of
     * this method instead of falling back.
     */
    public ServicePrice servicePrice() {
        String price = this.bundle.getString(BundleConstants.EXTRA_SERVICE_PRICE);
        if (price == null) {
            return null;
        }
        return JSON.parseObject(price, ServicePrice.class);
    }

    public String orderId() {
        return this.bundle.getString(BundleConstants.EXTRA_ORDER_ID);
    }

    /**
     * getInt without a default returns 0 for a missing key, the same as a stored zero; orderCount
     * and autoCharge behave the same way, with autoCharge giving false.
     */
    public int orderAmount() {
        return this.bundle.getInt(BundleConstants.EXTRA_ORDER_AMOUNT);
    }

    public int orderCount() {
        return this.bundle.getInt(BundleConstants.EXTRA_ORDER_COUNT);
    }

    public boolean autoCharge() {
        return this.bundle.getBoolean(BundleConstants.EXTRA_AUTO_CHARGE);
    }

    public boolean enableMotionCallTrail() {
        return this.bundle.getBoolean(BundleConstants.EXTRA_SHOW_ENABLE_MOTION_CALL_TRIAL);
    }

    public NVLocalWebGetMotionCallServiceResponse motionCallServiceStatus() {
        return NVUtils.parseJsonObject(
                this.bundle, BundleConstants.EXTRA_MOTION_CALL_SERVICE_STATUS, NVLocalWebGetMotionCallServiceResponse.class);
    }

    public int oauthCode() {
        return this.bundle.getInt(BundleConstants.EXTRA_OAUTH_CODE);
    }

    public String oauthToken() {
        return this.bundle.getString(BundleConstants.EXTRA_OAUTH_TOKEN);
    }

    /**
     * Uses getInt with no default, so a missing platform passes 0 to valueOf rather than the -1
     * used by the payment getters.
     */
    public OAUTH_PLATFORM oauthPlatform() {
        return OAUTH_PLATFORM.valueOf(this.bundle.getInt(BundleConstants.EXTRA_OAUTH_PLATFORM));
    }

    /**
     * Returns 0 both when the key is missing and when 0 was stored; hasWxPayErrorCode tells the
     * two apart.
     */
    public int wxPayCode() {
        return this.bundle.getInt(BundleConstants.WXPAY_ERR_CODE, 0);
    }

    /**
     * The null check covers a bundle taken from an intent without extras. Presence alone decides
     * the result, whatever value is stored.
     */
    public boolean hasWxPayErrorCode() {
        if (this.bundle == null) {
            return false;
        }
        return this.bundle.containsKey(BundleConstants.WXPAY_ERR_CODE);
    }

    public ScheduleListItem scheduleListItem() {
        return NVUtils.parseJsonObject(this.bundle, BundleConstants.EXTRA_SCHEDULE_LIST_ITEM, ScheduleListItem.class);
    }

    public long getReplayTime() {
        return this.bundle.getLong(BundleConstants.EXTRA_REPLAY_TIME, 0l);
    }

    public boolean closeAty() {
        return this.bundle.getBoolean(BundleConstants.EXTRA_ACTIVITY_ACTION_CLOSE, false);
    }

    public String getLeaveMessage() {
        return bundle.getString(BundleConstants.EXTRA_LEAVE_MESSAGE);
    }

    public long deviceId() {
        return this.bundle.getLong(BundleConstants.EXTRA_DEVICE_ID, -1L);
    }

    /**
     * Reads the enum name string and lets EnumUtils.parse fall back to DeviceType.UNKNOWN. The
     * same pattern serves actionType, connectType, findDeviceState and reconnWifiState.
     */
    public DeviceType deviceType() {
        String t = this.bundle.getString(BundleConstants.EXTRA_DEVICE_TYPE);
        return EnumUtils.parse(t, DeviceType.UNKNOWN);
    }

    public String couponCode() {
        return this.bundle.getString(BundleConstants.EXTRA_COUPON_CODE);
    }

    public String serialNum() {
        return this.bundle.getString(BundleConstants.EXTRA_DEVICE_SERIAL);
    }

    public ActionType actionType() {
        String type = this.bundle.getString(BundleConstants.EXTRA_ACTION_TYPE);
        return EnumUtils.parse(type, ActionType.UNKNOWN);
    }

    public ConnectType connectType() {
        String type = this.bundle.getString(BundleConstants.EXTRA_CONNECT_TYPE);
        return EnumUtils.parse(type, ConnectType.UNKNOWN);
    }

    public String wifiSSID() {
        return this.bundle.getString(BundleConstants.EXTRA_WIFI_SSID);
    }

    public String wifiPasswd() {
        return this.bundle.getString(BundleConstants.EXTRA_WIFI_PWD);
    }

    public boolean online() {
        return this.bundle.getBoolean(BundleConstants.EXTRA_IS_ONLINE, false);
    }

    public int cloudServiceExpire() {
        return this.bundle.getInt(BundleConstants.EXTRA_CLOUD_SERVICE_EXPIRE, 0);
    }

    public int fullRecordRecordExpire() {
        return this.bundle.getInt(BundleConstants.EXTRA_FULL_RECORD_SERVICE_EXPIRE, 0);
    }

    public String qrcodeKeyId() {
        return this.bundle.getString(BundleConstants.EXTRA_QRCODE_KEY_ID);
    }

    public String qrcodeKeySecret() {
        return this.bundle.getString(BundleConstants.EXTRA_QRCODE_KEY_SECRET);
    }

    public String endpoint() {
        return this.bundle.getString(BundleConstants.EXTRA_ENDPOINT);
    }

    public String alarmID() {
        return this.bundle.getString(BundleConstants.EXTRA_ALARM_ID);
    }

    /**
     * No default is given, so a missing start or end time reads as 0.
     */
    public long startTime() {
        return this.bundle.getLong(BundleConstants.EXTRA_START_TIME);
    }

    public long endTime() {
        return this.bundle.getLong(BundleConstants.EXTRA_END_TIME);
    }

    public RegisterDeviceStatus findDeviceState() {
        String t = this.bundle.getString(BundleConstants.EXTRA_FIND_DEVICE_STATUS);
        return EnumUtils.parse(t, RegisterDeviceStatus.UNKNOWN);
    }

    public ReconnectWifiStatus reconnWifiState() {
        String t = this.bundle.getString(BundleConstants.EXTRA_RECONNECT_WIFI_STATUS);
        return EnumUtils.parse(t, ReconnectWifiStatus.UNKNOWN);
    }

    /**
     * Returns the wrapped extras bundle; may be null when built from an intent without extras.
     */
    public Bundle get() {
        return this.bundle;
    }
}
