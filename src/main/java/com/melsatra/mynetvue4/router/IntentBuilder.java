/*
 * Builds and dispatches Android Intents through chained setters whose keys mirror
 * InstanceStateSaver's, so a receiving screen finds extras under the same names it uses for saved
 * state. One of three constructors fixes the target: an explicit component class, an action
 * string, or an existing Intent that is then changed in place. After that, setters only add flags,
 * categories, class or extras to that one Intent. A chain ends with build, start,
 * startActivityForResult, setResult or broadcast, each acting on that same instance. The static
 * broadcastOAuthResult packages an OAuth outcome as a broadcast limited to the app's own package.
 */
package com.melsatra.mynetvue4.router;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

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
import com.renviza.android.client.enums.OAUTH_PLATFORM;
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

public class IntentBuilder {

    /**
     * Every setter mutates this one Intent. Calling start or broadcast more than once sends its
     * current contents each time.
     */
    private final Intent intent;

    /**
     * If the context or jump class is null, throw NullPointerException.
     */
    public IntentBuilder(Context context, Class<? extends Context> jumpClz) {
        // Both arguments are needed to form the explicit component, so a null in either throws at
        // once instead of producing an Intent with no usable target.
        if (context == null || jumpClz == null) {
            throw new NullPointerException("Arguments cannot be null!");
        }
        intent = new Intent(context, jumpClz);
    }

    /**
     * An action-only Intent has no component, so it is resolved by matching filters;
     * broadcastOAuthResult relies on this constructor.
     */
    public IntentBuilder(String action) {
        if (action == null) {
            throw new NullPointerException("action can not be null!");
        }
        intent = new Intent(action);
    }

    /**
     * The given Intent is wrapped, not copied, so every setter changes the caller's own object,
     * for example an Intent an activity has received.
     */
    public IntentBuilder(Intent originIntent) {
        if (originIntent == null) {
            throw new NullPointerException("origin Intent can not be null!");
        }
        intent = originIntent;
    }

    /**
     * A null action is ignored, so any action already on the Intent stays.
     */
    public IntentBuilder action(String action) {
        if (action != null) {
            intent.setAction(action);
        }
        return this;
    }

    /**
     * This is needed when start is called with a Context that is not an Activity; Android rejects
     * such a start when the flag is missing.
     */
    public IntentBuilder newTask() {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return this;
    }

    public IntentBuilder clearTop() {
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return this;
    }

    /**
     * Combined with clearTop, this makes an existing instance of the target that ends up on top
     * receive the Intent through onNewIntent instead of being recreated.
     */
    public IntentBuilder singleTop() {
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return this;
    }

    public IntentBuilder category(String category) {
        intent.addCategory(category);
        return this;
    }

    /**
     * Nulls are ignored here without error, unlike the constructor with the same arguments, which
     * throws.
     */
    public IntentBuilder setClass(Context context, Class<? extends Context> jumpClz) {
        if (context != null && jumpClz != null) {
            intent.setClass(context, jumpClz);
        }
        return this;
    }

    public IntentBuilder isACall(boolean acall) {
        intent.putExtra("extra_is_ring_call", acall);
        return this;
    }

    public IntentBuilder replayTime(long replayTime) {
        intent.putExtra("extra_replay_time", replayTime);
        return this;
    }

    /**
     * This always writes true; no setter writes false, so the receiver sees either true or an
     * absent key.
     */
    public IntentBuilder closeAty() {
        intent.putExtra("extra_activity_action_close", true);
        return this;
    }

    public IntentBuilder leaveMessage(String message) {
        intent.putExtra("extra_leave_message", message);
        return this;
    }

    /**
     * The ordinal is stored. A null becomes UNKNOWN's position, and reordering BottomBar.ItemType
     * constants changes how existing values decode.
     */
    public IntentBuilder answerType(BottomBar.ItemType answerType) {
        if (answerType == null) {
            answerType = BottomBar.ItemType.UNKNOWN;
        }
        intent.putExtra("extra_answer_type", answerType.ordinal());
        return this;
    }

    public IntentBuilder playParam(MediaPlayerParam param) {
        if (param != null) {
            intent.putExtra("extra_play_param", JSON.toJSONString(param));
        }
        return this;
    }

    public IntentBuilder deviceNode(NVLocalDeviceNode node) {
        if (node != null) {
            intent.putExtra("extra_cam_node", JSON.toJSONString(node));
        }
        return this;
    }

    /**
     * The three phone setters skip null, leaving the key absent rather than storing a null extra.
     */
    public IntentBuilder phonePrefix(String phonePrefix) {
        if (phonePrefix != null) {
            intent.putExtra("extra_phone_prefix", phonePrefix);
        }
        return this;
    }

    public IntentBuilder phoneNumber(String phoneNumber) {
        if (phoneNumber != null) {
            intent.putExtra("extra_phone_number", phoneNumber);
        }
        return this;
    }

    public IntentBuilder phoneCountry(String phoneCountry) {
        if (phoneCountry != null) {
            intent.putExtra("extra_phone_country", phoneCountry);
        }
        return this;
    }

    public IntentBuilder doorBellParam(ParamDoorBellV3 doorBell) {
        if (doorBell != null) {
            intent.putExtra("extra_cam_bell", JSON.toJSONString(doorBell));
        }
        return this;
    }

    public IntentBuilder deviceControllerKey(long key) {
        intent.putExtra("extra_devctrl_key", key);
        return this;
    }

    public IntentBuilder imageShow(String imageUrl) {
        intent.putExtra("extra_image_show", imageUrl);
        return this;
    }

    public IntentBuilder notifyId(int notificationId) {
        intent.putExtra("extra_notification_id", notificationId);
        return this;
    }

    /**
     * The name is stored, so deviceType(null) puts the string "UNKNOWN" under "extra_dev_type".
     */
    public IntentBuilder deviceType(DeviceType devType) {
        if (devType == null) {
            devType = DeviceType.UNKNOWN;
        }
        intent.putExtra("extra_dev_type", devType.name());
        return this;
    }

    public IntentBuilder deviceId(long deviceId) {
        intent.putExtra("extra_dev_id", deviceId);
        return this;
    }

    public IntentBuilder ringCallNotify(RingCallNotice notify) {
        intent.putExtra("extra_ringcall_notify", notify);
        return this;
    }

    public IntentBuilder couponCode(String couponCode) {
        intent.putExtra("extra_coupon_code", couponCode);
        return this;
    }

    public IntentBuilder serialNum(String serialNum) {
        intent.putExtra("extra_dev_serial", serialNum);
        return this;
    }

    public IntentBuilder actionType(ActionType actionType) {
        if (actionType == null) {
            actionType = ActionType.UNKNOWN;
        }
        intent.putExtra("extra_action_type", actionType.name());
        return this;
    }

    public IntentBuilder connectType(ConnectType connectType) {
        if (connectType == null) {
            connectType = ConnectType.UNKNOWN;
        }
        intent.putExtra("extra_connect_type", connectType.name());
        return this;
    }

    public IntentBuilder wifiSSID(String ssid) {
        intent.putExtra("extra_wifi_ssid", ssid);
        return this;
    }

    public IntentBuilder wifiPasswd(String passwd) {
        intent.putExtra("extra_wifi_pwd", passwd);
        return this;
    }

    public IntentBuilder online(boolean online) {
        intent.putExtra("extra_online", online);
        return this;
    }

    public IntentBuilder cloudServiceExpire(int expire) {
        intent.putExtra("extra_cloud_service_on", expire);
        return this;
    }

    public IntentBuilder fullRecordServiceExpire(int expire) {
        intent.putExtra("extra_full_record_service_on", expire);
        return this;
    }

    public IntentBuilder qrcodeKeyId(String keyId) {
        intent.putExtra("extra_qrCodeKeyId", keyId);
        return this;
    }

    public IntentBuilder qrcodeKeySecret(String keySecret) {
        intent.putExtra("extra_qrCodeKeySecret", keySecret);
        return this;
    }

    public IntentBuilder endpoint(String endpoint) {
        intent.putExtra("extra_endpoint", endpoint);
        return this;
    }

    public IntentBuilder alarmID(String alarmID) {
        intent.putExtra("extra_alarm_id", alarmID);
        return this;
    }

    public IntentBuilder startTime(long startTime) {
        intent.putExtra("extra_startkey", startTime);
        return this;
    }

    public IntentBuilder endTime(long endTime) {
        intent.putExtra("extra_endkey", endTime);
        return this;
    }

    public IntentBuilder findDeviceState(RegisterDeviceStatus status) {
        if (status == null) {
            status = RegisterDeviceStatus.UNKNOWN;
        }
        intent.putExtra("extra_findDeviceStatus", status.name());
        return this;
    }

    public IntentBuilder reconnWifiState(ReconnectWifiStatus reconnWifiStatus) {
        if (reconnWifiStatus == null) {
            reconnWifiStatus = ReconnectWifiStatus.UNKNOWN;
        }
        intent.putExtra("extra_reconn_wifi_state", reconnWifiStatus.name());
        return this;
    }

    public IntentBuilder motionStartTime(int value) {
        intent.putExtra("extra_motion_start_time", value);
        return this;
    }

    public IntentBuilder motionStopTime(int value) {
        intent.putExtra("extra_motion_stop_time", value);
        return this;
    }

    /**
     * The set is sent as a JSON array string, for example {2, 5} becomes "[2,5]".
     */
    public IntentBuilder motionZoneList(Set<Integer> value) {
        if (value != null) {
            String s = JSON.toJSONString(value);
            intent.putExtra("extra_motion_enable_zone", s);
        }
        return this;
    }

    public IntentBuilder scheduleListItem(ScheduleListItem item) {
        if (item != null) {
            String s = JSON.toJSONString(item);
            intent.putExtra("extra_schedule_list_item", s);
        }
        return this;
    }

    public IntentBuilder motionSensitivity(int value) {
        intent.putExtra("extra_motion_sensitivity", value);
        return this;
    }

    public IntentBuilder motionSetting(NVLocalDeviceFunctionSetting setting) {
        if (setting != null) {
            String s = JSON.toJSONString(setting);
            intent.putExtra("extra_motion_origin_setting", s);
        }
        return this;
    }

    public IntentBuilder pnsSetting(NVLocalDevicePNSSetting setting) {
        if (setting != null) {
            String s = JSON.toJSONString(setting);
            intent.putExtra("extra_pns_origin_setting", s);
        }
        return this;
    }

    /**
     * This stores the enum's getValue() int. A null writes nothing, so the receiver must handle
     * the extra being absent.
     */
    public IntentBuilder payMethod(PAYMENT_METHOD method) {
        if (method != null) {
            intent.putExtra("extra_pay_method", method.getValue());
        }
        return this;
    }

    public IntentBuilder payService(PAY_SERVICE service) {
        if (service != null) {
            intent.putExtra("extra_pay_service", service.getValue());
        }
        return this;
    }

    public IntentBuilder serviceType(SERVICE_TYPE serviceType) {
        if (serviceType != null) {
            intent.putExtra("extra_pay_service_type", serviceType.getValue());
        }
        return this;
    }

    /**
     * An empty list still sends "[]", while null sends nothing.
     */
    public IntentBuilder servicePrices(List<ServicePrice> services) {
        if (services != null) {
            String s = JSON.toJSONString(services);
            intent.putExtra("extra_price_services", s);
        }
        return this;
    }

    public IntentBuilder servicePrice(ServicePrice service) {
        if (service != null) {
            String s = JSON.toJSONString(service);
            intent.putExtra("extra_price_service", s);
        }
        return this;
    }

    public IntentBuilder orderId(String id) {
        if (id != null) {
            intent.putExtra("extra_pay_order_id", id);
        }
        return this;
    }

    public IntentBuilder orderAmount(int amount) {
        intent.putExtra("extra_order_amount", amount);
        return this;
    }

    public IntentBuilder orderCount(int count) {
        intent.putExtra("extra_order_count", count);
        return this;
    }

    /**
     * A null token is skipped, so the receiver finds no token extra instead of a null one.
     */
    public IntentBuilder oauthToken(String token) {
        if (token != null) {
            intent.putExtra("extra_oauth_token", token);
        }
        return this;
    }

    /**
     * The code is always written, even when no token was set.
     */
    public IntentBuilder oauthCode(int code) {
        intent.putExtra("extra_oauth_code", code);
        return this;
    }

    /**
     * A null platform is replaced by UNKNOWN before its getValue() int is stored. Readers must use
     * the exact key string written here.
     */
    public IntentBuilder oauthPlatform(OAUTH_PLATFORM platform) {
        if (platform == null) {
            platform = OAUTH_PLATFORM.UNKNOWN;
        }
        intent.putExtra("extra_oauth_plaform", platform.getValue());
        return this;
    }

    /**
     * This key has no "extra_" prefix, unlike most others in this builder.
     */
    public IntentBuilder wxPayCode(int errCode) {
        intent.putExtra("wx_pay_err_code", errCode);
        return this;
    }

    public IntentBuilder autoCharge(boolean autoCharge) {
        intent.putExtra("extra_auto_charge", autoCharge);
        return this;
    }

    /**
     * This writes the same key as InstanceStateSaver.showEnableMotionCallTrail, so launch extras
     * and saved state agree.
     */
    public IntentBuilder showEnableMotionCallTrial(boolean b) {
        intent.putExtra("extra_show_enable_motion_call_trail", b);
        return this;
    }

    public IntentBuilder motionCallServiceStatus(NVLocalWebGetMotionCallServiceResponse status) {
        if (status != null) {
            String s = JSON.toJSONString(status);
            intent.putExtra("extra_motion_call_service_status", s);
        }
        return this;
    }

    /**
     * just build intent.
     *
     * @return intent
     */
    public Intent build() {
        // This returns the live instance, not a copy; setter calls made after build still change
        // it.
        return intent;
    }

    /**
     * <p>Start the built intent.</p>
     * <p>If context is null, just return.</p>
     */
    public void start(Context context) {
        // A null context makes this a silent no-op. No flags are added here, so newTask must
        // already be set for a Context that is not an Activity.
        if (context != null) {
            context.startActivity(intent);
        }
    }

    /**
     * <p>Start the built intent for result.</p>
     * <p>If activity is null, just return.</p>
     */
    public void startActivityForResult(Activity activity, int requestCode) {
        // The requestCode comes back to this activity's onActivityResult, so it tells apart the
        // results of different launches. A null activity does nothing.
        if (activity != null) {
            activity.startActivityForResult(intent, requestCode);
        }
    }

    /**
     * The result code, together with this Intent as data, is what the activity that started the
     * given one receives in onActivityResult.
     */
    public void setResult(Activity activity, int resultCode) {
        if (activity != null) {
            if (intent != null) {
                activity.setResult(resultCode, intent);
            } else {
                activity.setResult(resultCode);
            }
        }
    }

    /**
     * This is sent to every matching receiver unless a package has been set on the Intent, as
     * broadcastOAuthResult does.
     */
    public void broadcast(Context context) {
        if (context != null) {
            context.sendBroadcast(intent);
        }
    }

    /**
     * Builds an action-only Intent on "oauth_login_action" carrying the token only when it is
     * non-null, the code always, and the platform as UNKNOWN when null.
     */
    public static void broadcastOAuthResult(Context context, OAUTH_PLATFORM platform, String token, int code) {
        IntentBuilder builder = new IntentBuilder("oauth_login_action")
                .oauthToken(token)
                .oauthCode(code)
                .oauthPlatform(platform);
        // setPackage limits delivery to receivers in this app's own package. With a null context
        // this step is skipped, and broadcast then sends nothing at all.
        if (context != null) {
            builder.intent.setPackage(context.getPackageName());
        }
        builder.broadcast(context);
    }
}
