/*
 * Collects screen state into an Android Bundle through chained setters, each writing one value
 * under a fixed key and returning the same saver, until saved() hands the bundle back. The keys
 * match the ones IntentBuilder writes as Intent extras, so a screen can read its launch extras and
 * its restored state with one set of names. Enums are stored by name, by ordinal or by getValue().
 * Object graphs are stored as fastjson strings, and primitives and strings go in directly. When a
 * key is written twice the later write replaces the earlier, but setters that skip null write
 * nothing, so an earlier value survives them.
 */
package com.melsatra.mynetvue4.router;

import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.melsatra.common.ParamDoorBellV3;
import com.melsatra.mynetvue4.ui.adddev.pojo.ActionType;
import com.melsatra.mynetvue4.ui.adddev.pojo.ConnectType;
import com.melsatra.mynetvue4.ui.adddev.pojo.DeviceType;
import com.melsatra.mynetvue4.ui.adddev.pojo.RegisterDeviceStatus;
import com.melsatra.mynetvue4.ui.devsettings.netvuex.schedule.ScheduleListItem;
import com.melsatra.mynetvue4.ui.devsettings.wifi.pojo.ReconnectWifiStatus;
import com.melsatra.mynetvue4.ui.player.MediaPlayerParam;
import com.melsatra.mynetvue4.utils.RingCallNotice;
import com.melsatra.mynetvue4.view.player.BottomBar;
import com.renviza.android.client.enums.PAYMENT_METHOD;
import com.renviza.android.client.enums.PAY_SERVICE;
import com.renviza.android.client.enums.SERVICE_TYPE;
import com.renviza.android.common.localweb.pojo.device.NVLocalDeviceFunctionSetting;
import com.renviza.android.common.localweb.pojo.device.NVLocalDeviceNode;
import com.renviza.android.common.localweb.pojo.device.NVLocalDevicePNSSetting;
import com.renviza.android.common.localweb.pojo.response.NVLocalWebGetMotionCallServiceResponse;
import com.renviza.android.common.pojo.ServicePrice;

import java.util.List;
import java.util.Set;

public class InstanceStateSaver {

    /**
     * This is the single bundle every setter writes into. When the caller passed a bundle in,
     * writes land in the caller's own object, so nothing has to be copied back afterwards.
     */
    private final Bundle bundle;

    /**
     *
     * @param bundle if null, will build a new one, not null, will refer to it.
     */
    public InstanceStateSaver(Bundle bundle) {
        // A null argument gets a fresh empty bundle, so no setter needs its own null check.
        if (bundle == null) {
            this.bundle = new Bundle();
        } else {
            this.bundle = bundle;
        }
    }

    public InstanceStateSaver isACall(boolean acall) {
        bundle.putBoolean("extra_is_ring_call", acall);
        return this;
    }

    public InstanceStateSaver replayTime(long replayTime) {
        bundle.putLong("extra_replay_time", replayTime);
        return this;
    }

    public InstanceStateSaver leaveMessage(String message) {
        bundle.putString("extra_leave_message", message);
        return this;
    }

    /**
     * The ordinal is stored, not the name. A null becomes UNKNOWN's position. Inserting or
     * reordering BottomBar.ItemType constants changes what an already stored int decodes to.
     */
    public InstanceStateSaver answerType(BottomBar.ItemType answerType) {
        if (answerType == null) {
            answerType = BottomBar.ItemType.UNKNOWN;
        }
        bundle.putInt("extra_answer_type", answerType.ordinal());
        return this;
    }

    /**
     * A null param writes nothing, so the key stays absent or keeps an earlier value. Plain string
     * setters such as leaveMessage instead store a null mapping. A reader has to parse the JSON
     * back into MediaPlayerParam with fastjson.
     */
    public InstanceStateSaver playParam(MediaPlayerParam param) {
        if (param != null) {
            bundle.putString("extra_play_param", JSON.toJSONString(param));
        }
        return this;
    }

    public InstanceStateSaver deviceNode(NVLocalDeviceNode node) {
        if (node != null) {
            bundle.putString("extra_cam_node", JSON.toJSONString(node));
        }
        return this;
    }

    public InstanceStateSaver doorBellParam(ParamDoorBellV3 doorBell) {
        if (doorBell != null) {
            bundle.putString("extra_cam_bell", JSON.toJSONString(doorBell));
        }
        return this;
    }

    public InstanceStateSaver deviceControllerKey(long key) {
        bundle.putLong("extra_devctrl_key", key);
        return this;
    }

    public InstanceStateSaver notifyId(int notificationId) {
        bundle.putInt("extra_notification_id", notificationId);
        return this;
    }

    /**
     * The constant's name is stored, so deviceType(null) writes "UNKNOWN". A reader that maps the
     * name back needs the constant names to stay unchanged.
     */
    public InstanceStateSaver deviceType(DeviceType devType) {
        if (devType == null) {
            devType = DeviceType.UNKNOWN;
        }
        bundle.putString("extra_dev_type", devType.name());
        return this;
    }

    public InstanceStateSaver deviceId(long deviceId) {
        bundle.putLong("extra_dev_id", deviceId);
        return this;
    }

    public InstanceStateSaver imageShow(String imageUrl) {
        bundle.putString("extra_image_show", imageUrl);
        return this;
    }

    /**
     * This is stored as a Parcelable object rather than JSON. A null notify is kept as a null
     * mapping under the key.
     */
    public InstanceStateSaver ringCallNotify(RingCallNotice notify) {
        bundle.putParcelable("extra_ringcall_notify", notify);
        return this;
    }

    public InstanceStateSaver scheduleListItem(ScheduleListItem item) {
        if (item != null) {
            bundle.putString("extra_schedule_list_item", JSON.toJSONString(item));
        }
        return this;
    }

    /**
     * Plain strings are put as given, including null, so a call with null replaces any earlier
     * value with a null mapping.
     */
    public InstanceStateSaver couponCode(String couponCode) {
        bundle.putString("extra_coupon_code", couponCode);
        return this;
    }

    public InstanceStateSaver serialNum(String serialNum) {
        bundle.putString("extra_dev_serial", serialNum);
        return this;
    }

    public InstanceStateSaver actionType(ActionType value) {
        if (value == null) {
            value = ActionType.UNKNOWN;
        }
        bundle.putString("extra_action_type", value.name());
        return this;
    }

    public InstanceStateSaver connectType(ConnectType value) {
        if (value == null) {
            value = ConnectType.UNKNOWN;
        }
        bundle.putString("extra_connect_type", value.name());
        return this;
    }

    public InstanceStateSaver wifiSSID(String ssid) {
        bundle.putString("extra_wifi_ssid", ssid);
        return this;
    }

    public InstanceStateSaver wifiPasswd(String passwd) {
        bundle.putString("extra_wifi_pwd", passwd);
        return this;
    }

    public InstanceStateSaver online(boolean online) {
        bundle.putBoolean("extra_online", online);
        return this;
    }

    public InstanceStateSaver cloudServiceExpire(int expire) {
        bundle.putInt("extra_cloud_service_on", expire);
        return this;
    }

    public InstanceStateSaver fullRecordServiceExpire(int expire) {
        bundle.putInt("extra_full_record_service_on", expire);
        return this;
    }

    public InstanceStateSaver qrcodeKeyId(String keyId) {
        bundle.putString("extra_qrCodeKeyId", keyId);
        return this;
    }

    public InstanceStateSaver qrcodeKeySecret(String keySecret) {
        bundle.putString("extra_qrCodeKeySecret", keySecret);
        return this;
    }

    public InstanceStateSaver endpoint(String endpoint) {
        bundle.putString("extra_endpoint", endpoint);
        return this;
    }

    public InstanceStateSaver alarmID(String alarmID) {
        bundle.putString("extra_alarm_id", alarmID);
        return this;
    }

    public InstanceStateSaver startTime(long startTime) {
        bundle.putLong("extra_startkey", startTime);
        return this;
    }

    public InstanceStateSaver endTime(long endTime) {
        bundle.putLong("extra_endkey", endTime);
        return this;
    }

    /**
     * Like the other enum setters that store by name, a null status becomes UNKNOWN and is saved
     * as the string "UNKNOWN".
     */
    public InstanceStateSaver findDeviceState(RegisterDeviceStatus status) {
        if (status == null) {
            status = RegisterDeviceStatus.UNKNOWN;
        }
        bundle.putString("extra_findDeviceStatus", status.name());
        return this;
    }

    public InstanceStateSaver reconnWifiState(ReconnectWifiStatus reconnWifiStatus) {
        if (reconnWifiStatus == null) {
            reconnWifiStatus = ReconnectWifiStatus.UNKNOWN;
        }
        bundle.putString("extra_reconn_wifi_state", reconnWifiStatus.name());
        return this;
    }

    public InstanceStateSaver motionStartTime(int value) {
        bundle.putInt("extra_motion_start_time", value);
        return this;
    }

    public InstanceStateSaver motionStopTime(int value) {
        bundle.putInt("extra_motion_stop_time", value);
        return this;
    }

    /**
     * fastjson writes the set as a JSON array, so {1, 3} becomes "[1,3]". Element order follows
     * the set's own iteration order.
     */
    public InstanceStateSaver motionZoneList(Set<Integer> value) {
        if (value != null) {
            String s = JSON.toJSONString(value);
            bundle.putString("extra_motion_enable_zone", s);
        }
        return this;
    }

    public InstanceStateSaver motionSensitivity(int value) {
        bundle.putInt("extra_motion_sensitivity", value);
        return this;
    }

    public InstanceStateSaver motionSetting(NVLocalDeviceFunctionSetting setting) {
        if (setting != null) {
            String s = JSON.toJSONString(setting);
            bundle.putString("extra_motion_origin_setting", s);
        }
        return this;
    }

    public InstanceStateSaver pnsSetting(NVLocalDevicePNSSetting setting) {
        if (setting != null) {
            String s = JSON.toJSONString(setting);
            bundle.putString("extra_pns_origin_setting", s);
        }
        return this;
    }

    /**
     * The enum's getValue() int is stored, not its ordinal. A null method writes nothing, so a
     * reader must handle the key being absent.
     */
    public InstanceStateSaver payMethod(PAYMENT_METHOD method) {
        if (method != null) {
            bundle.putInt("extra_pay_method", method.getValue());
        }
        return this;
    }

    public InstanceStateSaver payService(PAY_SERVICE service) {
        if (service != null) {
            bundle.putInt("extra_pay_service", service.getValue());
        }
        return this;
    }

    public InstanceStateSaver serviceType(SERVICE_TYPE service) {
        if (service != null) {
            bundle.putInt("extra_pay_service_type", service.getValue());
        }
        return this;
    }

    /**
     * The whole list becomes one JSON array string. An empty list is stored as "[]", which a
     * reader can tell apart from the absent key left by null.
     */
    public InstanceStateSaver servicePrices(List<ServicePrice> services) {
        if (services != null) {
            String s = JSON.toJSONString(services);
            bundle.putString("extra_price_services", s);
        }
        return this;
    }

    /**
     * This key has no "extra_" prefix, so a reader must use exactly "ads_checked".
     */
    public InstanceStateSaver isAdShowed(boolean value) {
        bundle.putBoolean("ads_checked", value);
        return this;
    }

    public InstanceStateSaver servicePrice(ServicePrice service) {
        if (service != null) {
            String s = JSON.toJSONString(service);
            bundle.putString("extra_price_service", s);
        }
        return this;
    }

    /**
     * Unlike most string setters here, a null id is skipped rather than stored as a null mapping.
     */
    public InstanceStateSaver orderId(String id) {
        if (id != null) {
            bundle.putString("extra_pay_order_id", id);
        }
        return this;
    }

    public InstanceStateSaver orderAmount(int amount) {
        bundle.putInt("extra_order_amount", amount);
        return this;
    }

    public InstanceStateSaver orderCount(int count) {
        bundle.putInt("extra_order_count", count);
        return this;
    }

    public InstanceStateSaver autoCharge(boolean autoCharge) {
        bundle.putBoolean("extra_auto_charge", autoCharge);
        return this;
    }

    public InstanceStateSaver showEnableMotionCallTrail(boolean b) {
        bundle.putBoolean("extra_show_enable_motion_call_trail", b);
        return this;
    }

    public InstanceStateSaver motionCallServiceStatus(NVLocalWebGetMotionCallServiceResponse status) {
        if (status != null) {
            String s = JSON.toJSONString(status);
            bundle.putString("extra_motion_call_service_status", s);
        }
        return this;
    }

    /**
     * This returns the same bundle instance, not a copy. Setter calls made after saved() still
     * change what the holder of the returned bundle sees.
     */
    public Bundle saved() {
        return bundle;
    }


}
