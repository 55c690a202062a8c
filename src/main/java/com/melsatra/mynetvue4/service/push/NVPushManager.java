/*
 * Receives push messages from two channels, Google Cloud Messaging and JPush, and keeps this
 * device registered with both so that device events reach the signed-in user. Incoming payloads
 * arrive as a Bundle or JSONObject and pass through handlePushMessage. There each message is
 * checked for its recipient, for duplicates and for age, then sent by event type either to the
 * doorbell ring-call path (notification, wake screen, RingCallActivity) or to a plain
 * notification. Binding runs the other way: tokens from either channel are uploaded to every
 * device web endpoint on a background thread. The PnsStatus flags record a successful upload so
 * that repeatPushBind stops re-binding that channel.
 */
package com.melsatra.mynetvue4.service.push;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.PowerManager;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.common.base.Throwables;
import com.melsatra.client.api.DeviceManager;
import com.melsatra.client.api.ManagerService;
import com.melsatra.client.application.NVAppConfig;
import com.melsatra.client.utils.UdidUtils;
import com.melsatra.clientj.webapi.NVKeyManager;
import com.melsatra.clientj.webapi.NVRestFactory;
import com.melsatra.clientj.webapi.exception.NVAPIException;
import com.melsatra.common.NVDeviceEventTypeV2;
import com.melsatra.common.ParamDoorBellV3;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.base.NVAppBroadcastReceiver;
import com.melsatra.mynetvue4.base.NVApplication;
import com.melsatra.mynetvue4.ui.home.HomeActivity;
import com.melsatra.mynetvue4.ui.home.renviza.OwnDeviceEventCountUtils;
import com.melsatra.mynetvue4.ui.player.RingCallActivity;
import com.melsatra.mynetvue4.utils.NVUtils;
import com.melsatra.mynetvue4.utils.NotificationUtils;
import com.melsatra.mynetvue4.utils.PreferencesUtils;
import com.melsatra.mynetvue4.utils.RingCallNotice;
import com.melsatra.mynetvue4.utils.RingCallNoticeSound;
import com.melsatra.mynetvue4.utils.TelephonyUtils;
import com.renviza.android.client.net.packet.app.CT2A_ALLOC_TRANSFER_V2_REQPKT;
import com.renviza.android.common.localweb.pojo.device.NVLocalDeviceNode;
import com.renviza.android.common.localweb.pojo.request.NVLocalWebCreateUserPNSInfoRequest;
import com.renviza.android.common.localweb.pojo.response.NVLocalWebGetDeviceLiveInfoResponse;
import com.renviza.android.common.webapi.api.pojo.request.NVRestAPIDeleteUserPNSInfoRequest;
import com.renviza.android.common.webapi.pojo.NVPushPlatform;
import com.renviza.android.common.webapi.pojo.device.NVDeviceEvent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.Callable;

import org.json.JSONException;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class NVPushManager {

    /**
     * Cached GCM token shared across the app; bindGooglePush uploads it only when the
     * "sentTokenToServer" preference is already true and the token is non-empty.
     */
    public static       String gcmToken;
    /**
     * Cached JPush registration ID; bindJpush fills it from JPushInterface the first time it is
     * still null and reuses it afterwards.
     */
    public static       String jpushToken;

    private static final Logger LOG = LoggerFactory.getLogger(NVPushManager.class.getSimpleName());
    /**
     * Capacity of RECEIVED_PUSH_TICKET: after an add pushes the size to 13, the oldest entry is
     * removed, so at most 12 recent tags are remembered.
     */
    private static final int SAVE_PUSH_RECORD_NUMBER  = 12;
    /**
     * Recently seen message tags (deviceID + type + time concatenated); guarded only by the
     * synchronized isPushAlreadyShow, which is its sole reader and writer.
     */
    private static final List<String> RECEIVED_PUSH_TICKET = new ArrayList<>();

    /**
     * 600000 ms; a message whose "time" is more than this far behind the device clock is dropped
     * by isPushOutOfDate.
     */
    private static final long PUSH_EXPIRE_INTERVAL = 1000 * 60 * 10; // 10 minutes
    /**
     * Battery notifications are shown only when the reported percentage is at or below this value.
     */
    private static final int POWER_LIMIT = 30;


    public static void jpushOnPause(Context context){
        JPushInterface.onPause(context);
    }
    public static void jpushOnResume(Context context){
        JPushInterface.onResume(context);
    }

    /**
     * The GCM registration service starts only when Play services are usable, while JPush is
     * resumed unconditionally, so devices without Play services still get JPush.
     */
    public static void startPush(Context context){
        if(checkPlayServices(context)){
            Intent intent = new Intent(context, RegistrationIntentService.class);
            context.startService(intent);
        }
        JPushInterface.resumePush(context);
    }


    /**
     * Any result other than SUCCESS returns false; the log line is written only when the error
     * cannot be resolved by the user.
     */
    public static boolean checkPlayServices(Context context) {
        int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(context);
        if (resultCode != ConnectionResult.SUCCESS) {
            if (!GooglePlayServicesUtil.isUserRecoverableError(resultCode)) {
                LOG.info("This device is not supported gcm!");
            }
            return false;
        }
        return true;
    }

    public static void startAppActivity(Context context) {
        Intent home = new Intent();
        home.setClass(context.getApplicationContext(), HomeActivity.class);
        // NEW_TASK is required because the activity is started from the application context rather
        // than from an Activity.
        home.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.getApplicationContext().startActivity(home);
    }

    /**
     * Clearing "sentTokenToServer" makes the next bindGooglePush start RegistrationIntentService
     * again instead of reusing the cached gcmToken.
     */
    public static void needBindAgain(Activity activity) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
        if (preferences != null){
            preferences.edit().putBoolean("sentTokenToServer", false).apply();
        }
        JPushInterface.resumePush(activity);
    }

    /**
     * 获取到推送消息后，将bundle里面的内容转换成json对象
     */
    public static JSONObject parseBundleToJsonObj(Bundle bundle) {
        // Only keys accepted by PushKey.isUsefulKey are copied. A value containing "{" is parsed
        // into a nested JSONObject, which is why createBellObj can read "authInfo" as an object. A
        // null or non-String value becomes "". One malformed nested value makes the whole result
        // null.
        Set<String> keys = bundle.keySet();
        JSONObject jObj = new JSONObject();
        for (String key : keys) {
            if (PushKey.isUsefulKey(key)) {
                String value = bundle.getString(key) != null ? bundle.getString(key) : "";
                try {
                    if (value.contains("{")) {
                        jObj.put(key, new JSONObject(value));
                    } else {
                        jObj.put(key, value);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    return null;
                }
            }
        }
        return jObj;
    }

    /**
     * Returns true only when the whole string parses as a signed long; "1700000000000" passes,
     * "12:30" fails.
     */
    private static boolean isValidLong(String numStr) {
        try {
            Long.parseLong(numStr);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public static void handlePushMessage(Context context, JSONObject jObj, NVPushPlatform platform){
        NVAppBroadcastReceiver.init(context);
        NVKeyManager keyManager = NVRestFactory.getKeyManager();
        // Without a signed-in user credential nothing is processed, because isMyMsg needs the
        // current user name.
        if(context == null || null == jObj || keyManager == null || keyManager.getUserCredential() == null){
            LOG.info("err: handlePushMessage params null!");
            return;
        }
        // Each platform is handled only while its NVAppConfig flag is enabled, and any exception
        // from the handler is logged and swallowed so one bad payload cannot crash the receiver.
        switch (platform) {
            case GCM:
                if(!NVAppConfig.GCM_ENABLE) {
                    LOG.info("gcm disable, do not handle gcm push message");
                    break;
                }
                try {
                    handlePushMessageImpl(context, jObj, platform);
                } catch (Exception e){
                    LOG.info("err: by {}, {}", platform, Throwables.getStackTraceAsString(e));
                    e.printStackTrace();
                }
                break;
            case JPUSH:
                if(!NVAppConfig.JPUSH_ENABLE) {
                    LOG.info("jpush disable, do not handle jpush push message");
                    break;
                }
                try {
                    handlePushMessageImpl(context, jObj, platform);
                } catch (Exception e){
                    LOG.info("err: by {}, {}", platform, Throwables.getStackTraceAsString(e));
                    e.printStackTrace();
                }
                break;
            default:
                LOG.info("err: not support push platform {}!", platform);
        }
    }

    /**
     * A message without "time" is never treated as expired, nor is one whose "time" is not a
     * number. Example: time sent 660000 ms ago gives 660000 > 600000, so it is expired.
     */
    private static boolean isPushOutOfDate(JSONObject jObj) {
        if (!jObj.has("time")) {
            return false;
        }

        try {
            long eventHappenTime = jObj.getLong("time");
            long currentSystemTime = System.currentTimeMillis();
            long timeCost =  currentSystemTime - eventHappenTime;

            LOG.info("eventHappenTime:{}, currentSystemTime:{}, time cost:{} s", eventHappenTime, currentSystemTime, timeCost / 1000);
            return timeCost > PUSH_EXPIRE_INTERVAL;
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return false;
    }

    private static void handlePushMessageImpl(Context context, JSONObject jObj, NVPushPlatform platform) throws JSONException {
        // All three checks run before the test, so isPushAlreadyShow records this message's tag
        // even when it is then skipped as foreign or expired.
        boolean isMine = isMyMsg(jObj, platform);
        boolean isPushAlreadyShow = isPushAlreadyShow(jObj);
        boolean isPushExpire = isPushOutOfDate(jObj);
        if(!isMine || isPushAlreadyShow || isPushExpire) {
            LOG.info("+++ [{}] push notify skip: isMyMsg={}, isPushAlreadyShow={}, isPushExpire={}",
                    platform, isMine, isPushAlreadyShow, isPushExpire);
            return;
        }

        // getTimeString and getDeviceName throw when "time" or "deviceName" is absent; the
        // exception reaches handlePushMessage's catch and the message is dropped.
        String localEndpoint = getLocalEndpoint(jObj);
        String content = jObj.toString();
        String time = getTimeString(jObj);
        String deviceName = getDeviceName(jObj);

        // Defaults: a missing deviceID becomes 0, and a missing type becomes -1, which the range
        // check below rejects.
        long deviceID = jObj.has("deviceID") ? jObj.getLong("deviceID") : 0;
        int type = jObj.has("type") ? jObj.getInt("type") : -1;

        // The type must be an index into NVDeviceEventTypeV2.values(); for example, with 20
        // constants only 0 to 19 pass.
        if(type < 0 || type >= NVDeviceEventTypeV2.values().length) {
            LOG.info("+++ [{}] push notify skip: unknown NVDeviceEventType={}", platform, type);
            return;
        }

        if(deviceName == null) {
            deviceName = "";
        }

        // happenTs is the time the message was received here, not the event time carried in the
        // payload.
        long happenTs = System.currentTimeMillis();
        NVDeviceEventTypeV2 eventType = NVDeviceEventTypeV2.parse(type);
        switch (eventType) {
            // The three doorbell variants share one path: the ring counter for this device is
            // increased, then the ring-call flow runs.
            case DOOR_BELL:
            case DOOR_BELL_V2:
            case START_DOOR_BELL_V3:
                OwnDeviceEventCountUtils.addNewRingCount(context, deviceID);
                String remoteUrl = "";
                handleRingCallMessage(localEndpoint, context, platform, jObj, content, deviceID, happenTs, remoteUrl);
                break;
            case SMART_GUARD_CALL:
                // filter smart guard ring
                break;
            case SMART_GUARD_DELIVER:
               NotificationUtils.showMotionNotification(context, platform, content,
                       String.format(context.getString(R.string.smart_guard_push_pakage), deviceName, time), deviceID, false);
                break;
            case SMART_GUARD_OPEN_DOOR:
               NotificationUtils.showMotionNotification(context, platform, content,
                       String.format(context.getString(R.string.smart_guard_push_visit), deviceName, time), deviceID, false);
                break;
            case SMART_GUARD_LEAVE_MESSAGE:
               NotificationUtils.showMotionNotification(context, platform, content,
                       String.format(context.getString(R.string.smart_guard_push_message), deviceName, time), deviceID, false);
                break;
            case DEMOLITION_ALARM:
               NotificationUtils.showMotionNotification(context, platform, content,
                       String.format(context.getString(R.string.gcm_service_demolition_notice), deviceName, time), deviceID, false);
                break;
            // The percentage gets "%" appended for display and stripped again for the comparison.
            // For example, "25" gives 25 <= 30 and a notice, while "45" is skipped. A value that
            // does not parse as an integer still produces the notice.
            case BATTERY_POWER:
                String powerPercent = getPowerPercent(jObj) + "%";
                if (powerPercent == null) {
                    break;
                }
                try {
                    if(Integer.parseInt(powerPercent.substring(0, powerPercent.length() - 1)) > POWER_LIMIT) {
                        break;
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
               NotificationUtils.showMotionNotification(context, platform, content,
                       String.format(context.getString(R.string.gcm_service_power_notice), deviceName, time, powerPercent), deviceID, true);
                break;
            default:
                // Every other known event type counts as motion. It increases the motion counter
                // and passes the numeric event time (or 0) so the notification can refer to that
                // moment.
                OwnDeviceEventCountUtils.addNewMotionCount(context, deviceID);
               NotificationUtils.showMotionNotification(context, platform, content,
                        String.format(context.getString(R.string.gcm_service_notice), deviceName, time), deviceID, getMotionTime(jObj), true);
                break;
        }
    }

    /**
     * Screen and keyguard state are only logged. The busy state (any ring call playing, or a phone
     * call) chooses the tip text. When this device is already ringing, only the saved notice is
     * refreshed. Otherwise a notification is shown, the screen is woken, and RingCallActivity
     * opens, either with the cached node or after fetching it from the server.
     */
    private static void handleRingCallMessage(String localEndpoint, Context context, NVPushPlatform platform, JSONObject jObj, String content, long deviceID, long happenTs, String remoteUrl) throws JSONException {
        boolean isScreenLocked = NVUtils.isScreenLocked(context);
        boolean isKeyguardLocked = NVUtils.isKeyguardLocked(context);
        boolean isKeyguardSecure = NVUtils.isKeyguardSecure(context);

        boolean myCall = PreferencesUtils.isRingCallPlaying(context);
        boolean myDeviceCall = PreferencesUtils.isRingCallPlaying(context, deviceID);
        boolean isTelephoneBusy = TelephonyUtils.isTelephoneBusy(context);
        boolean isPlayBusy = myCall || isTelephoneBusy;
        LOG.info(
                "+++ [{}] push notify {}: screenLocked={}, ringCalling={}, myRingCall={}, phoneCalling={}, tsReceived={}, isKeyguardLocked={}, isKeyguardSecure={}",
                platform, isPlayBusy ? "call busy" : "play immediately", isScreenLocked, myCall, myDeviceCall,
                isTelephoneBusy, happenTs, isKeyguardLocked, isKeyguardSecure);

        String tips = getRingCallTip(context, jObj, isPlayBusy);
        // -1 stands for "no notification yet" until an id is copied from the saved call or
        // returned by showRingCallNotify.
        RingCallNotice lastRingCall = new RingCallNotice(content, deviceID, happenTs, -1);
        RingCallNoticeSound sound = RingCallNoticeSound.DEFAULT;
        // A second ring from a device that is already ringing updates the stored notice under the
        // same notification id and returns without a new notification or activity.
        if (myDeviceCall) {
            RingCallNotice savedRingCall = PreferencesUtils.getLastRingCall(context, deviceID);
            if (savedRingCall != null){
                // keep using the old notify id
                lastRingCall.notifyID = savedRingCall.notifyID;
            }
            PreferencesUtils.saveLastRingCall(context, lastRingCall);
            // a ring call for this device is already playing
            return;
        } else {
            int notifyID = NotificationUtils.showRingCallNotify(context, lastRingCall, tips, sound);
            lastRingCall.notifyID = notifyID;
            PreferencesUtils.saveLastRingCall(context, lastRingCall);
            // Saving the device as recently ringing happens only for calls that actually produced
            // a notification.
            PreferencesUtils.saveRingCallRecently(context, lastRingCall.deviceID);
            LOG.info("[{}] new ring call intent: notify={}", platform, lastRingCall);
        }
        // The wake lock is released right after the activity start is requested; on the server
        // path that start happens later, on the main thread.
        PowerManager.WakeLock wl = NVAppBroadcastReceiver.turnOnScreen(context);

        NVLocalDeviceNode node = NVApplication.get(context).getNodeById(deviceID);
        if(node == null) {
            LOG.info("+++ [{}] node is null, start to get node from server", platform);
            getNodeFromServerAndStart(localEndpoint, deviceID, jObj, context, lastRingCall.notifyID);
        } else {
            RingCallActivity.start(context, node, createBellObj(jObj), lastRingCall.notifyID, 0);
        }
        NVAppBroadcastReceiver.releaseScreen(wl);
    }

    /**
     * The fetch runs on the RxJava io scheduler, and the activity starts on the Android main
     * thread. The first argument is the endpoint taken from the message's "localEndpoint", which
     * may be null. NVAPIException failures end silently and others are logged; either way no
     * activity starts. createBellObj may return null when the message has no ticket.
     */
    public static void getNodeFromServerAndStart(final String remoteURL, final long deviceID, final JSONObject msg, final Context context, final int notifyID) {
        LOG.info("remoteURL:" + remoteURL);
        Observable.fromCallable(new Callable<NVLocalWebGetDeviceLiveInfoResponse>() {
            @Override
            public NVLocalWebGetDeviceLiveInfoResponse call() throws Exception {
                return ((DeviceManager)ManagerService.getManager(ManagerService.MANAGER_TYPE_DEVICE, context)).getDeviceLiveInfo(remoteURL, deviceID);
            }
        })
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Action1<NVLocalWebGetDeviceLiveInfoResponse>() {
            @Override
            public void call(NVLocalWebGetDeviceLiveInfoResponse deviceLiveInfo) {
                try {
                    ParamDoorBellV3 obj = createBellObj(msg);
                    RingCallActivity.start(context, deviceLiveInfo.deviceNode, obj, notifyID, 0);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable e) {
                if(!(e instanceof NVAPIException)) {
                    LOG.error(Throwables.getStackTraceAsString(e));
                }
            }
        });
    }

    /**
     * Returns true only when a listed name equals the current user name, ignoring case.
     * "usernamesV2" is separated by ';' and, when present, decides alone; otherwise "usernames" is
     * separated by '-'. For example, "alice;Bob" matches user "bob". With neither key, or on any
     * exception, the result is false.
     */
    public static boolean isMyMsg(JSONObject jObj, NVPushPlatform platform){
        try {
            String myUsername = NVRestFactory.getKeyManager().getUserCredential().getUserName();
            if (jObj.has("usernamesV2")){
                String usernames = jObj.getString("usernamesV2");
                LOG.info("[{}] check {} in ({})", platform, myUsername, usernames);
                for (String name : Arrays.asList(usernames.split(";"))) {
                    if(name.toLowerCase().equals(myUsername.toLowerCase())){
                        return true;
                    }
                }
                return false;
            }
            if (jObj.has("usernames")){
                String usernames = jObj.getString("usernames");
                LOG.info("[{}] check {} in ({})", platform, myUsername, usernames);
                for (String name : Arrays.asList(usernames.split("-"))) {
                    if(name.toLowerCase().equals(myUsername.toLowerCase())){
                        return true;
                    }
                }
                return false;
            }

        } catch (Exception e){
            LOG.info("[{}] err: {}", platform, Throwables.getStackTraceAsString(e));
            e.printStackTrace();
        }
        LOG.info("[{}], false as default to skip this push message", platform);
        return false;
    }

    /**
     * 判断消息是否重复
     * @param jObj
     */
    synchronized private static boolean isPushAlreadyShow(final JSONObject jObj) {
        boolean isAlreadyShow = true;
        String tag = null;
        try {
            tag = jObj.getString("deviceID") + jObj.getString("type") + jObj.getString("time");
            isAlreadyShow = RECEIVED_PUSH_TICKET.contains(tag);
            if (!isAlreadyShow) {
                RECEIVED_PUSH_TICKET.add(tag);
                if (RECEIVED_PUSH_TICKET.size() > SAVE_PUSH_RECORD_NUMBER){
                    RECEIVED_PUSH_TICKET.remove(0);
                }
            }
        } catch (JSONException e) {
            LOG.info("err: {}", Throwables.getStackTraceAsString(e));
            e.printStackTrace();
        }
        LOG.info("notification: showing={}, tag={}", isAlreadyShow, tag);
        return isAlreadyShow;
    }

    /**
     * The ticket fields are read from the nested "authInfo" object only when it contains
     * "audioTicketUID"; otherwise they come from the top level, and if neither has it the result
     * is null. The list always holds the audio entry first, then the video entry, and both share
     * the same addr and port.
     */
    public static ParamDoorBellV3 createBellObj(JSONObject json) throws JSONException {
        JSONObject jsonObj = null;
        if(json.has("authInfo") && json.getJSONObject("authInfo").has("audioTicketUID")) {
            jsonObj = json.getJSONObject("authInfo");
        } else if(json.has("audioTicketUID")) {
            jsonObj = json;
        } else {
            return null;
        }
       ParamDoorBellV3 bell = new ParamDoorBellV3();
        bell.list = new ArrayList<NVDeviceEvent.ParamDoorBell>();
        bell.list.add(createParamDoorBellObj(jsonObj, "audioTicketUID", CT2A_ALLOC_TRANSFER_V2_REQPKT.TRANS_MODE.AUDIO.ordinal()));
        bell.list.add(createParamDoorBellObj(jsonObj, "videoTicketUID", CT2A_ALLOC_TRANSFER_V2_REQPKT.TRANS_MODE.VIDEO.ordinal()));
        bell.callType = 1;
        if(jsonObj.has("intentType")) {
            bell.setIntentType(jsonObj.getInt("intentType"));
        }
        if(jsonObj.has("visitorName")) {
            bell.setVistorName(jsonObj.getString("visitorName"));
        }
        return bell;
    }

    /**
     * The fields are filled in order, ticket, addr, port, type. A missing key stops at that point,
     * so later fields keep their defaults; for example, a missing video ticket leaves addr, port
     * and type unset on that entry.
     */
    public static NVDeviceEvent.ParamDoorBell createParamDoorBellObj(JSONObject json, String ticketKey, int type){
        NVDeviceEvent.ParamDoorBell obj = new NVDeviceEvent.ParamDoorBell();
        try {
            obj.ticket = json.getString(ticketKey);
            obj.addr = json.getString("addr");
            obj.port = json.getInt("port");
            obj.type = type;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj;
    }

    public static String getLocalEndpoint(JSONObject jObj) throws JSONException {
        if (jObj.has("localEndpoint")) {
            return jObj.getString("localEndpoint");
        } else {
            return null;
        }
    }

    /**
     * "time" must be present, or a JSONException is thrown. A numeric value is returned as the
     * epoch-millisecond timestamp, anything else as 0.
     */
    public static long getMotionTime(JSONObject jObj) throws JSONException {
        if (isValidLong(jObj.getString("time"))){
            LOG.info("motion replay2: {}", jObj.getLong("time"));
            return jObj.getLong("time");
        } else {
            return 0;
        }
    }

    /**
     * A numeric "time" is treated as epoch milliseconds and formatted in the device's default time
     * zone as "yyyy-MM-dd HH:mm:ss"; a non-numeric value is returned unchanged.
     */
    public static String getTimeString(JSONObject jObj) throws JSONException {
        if (isValidLong(jObj.getString("time"))){
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            df.setTimeZone(TimeZone.getDefault());
            Date date = new Date(jObj.getLong("time"));
            return df.format(date);
        } else {
            return jObj.getString("time");
        }
    }

    public static String getDeviceName(JSONObject jObj) throws JSONException{
        return jObj.getString("deviceName");
    }

    public static String getPowerPercent(JSONObject jObj)throws JSONException{
        return jObj.getString("powerPercent");
    }

    /**
     * When a call is already playing or the phone is busy, the dialing tip string is used instead
     * of the plain bell text; both take the device name and time as format arguments.
     */
    public static String getRingCallTip(Context context, JSONObject jObj, boolean busy) throws JSONException{
        String time = getTimeString(jObj);
        String deviceName = getDeviceName(jObj);
        return String.format(context.getString(busy ? R.string.dialing_ring_call_tips : R.string.str_bell), deviceName, time);
    }

    /**
     * Collects the distinct, non-empty webEndpoint values in first-seen order; two nodes behind
     * the same endpoint yield one entry.
     */
    public static List<String> getRemotUrl(List<NVLocalDeviceNode> nodeList){
        List<String> ret = new ArrayList<String>();
        for(NVLocalDeviceNode node : nodeList) {
            if(TextUtils.isEmpty(node.webEndpoint)) {
                continue;
            }
            if(!ret.contains(node.webEndpoint)) {
                ret.add(node.webEndpoint);
            }
        }
        return ret;
    }

    /**
     * Uses the application's cached node list, which may be null, in which case the overload below
     * does nothing.
     */
    public static void repeatPushBind(Context context){
        repeatPushBind(context, NVApplication.getCacheNodeList(context));
    }

    public static void repeatPushBind(Context context, List<NVLocalDeviceNode> nodeList){
        if(nodeList == null) {
            return;
        }
        List<String> remoteUrlList = NVApplication.getWebEndpoints(nodeList);

        // A channel is re-bound only until uploadUserPNSInfo succeeds once and sets its flag.
        if (!PnsStatus.gcmPnsUploaded.get())
            bindGooglePush(context, remoteUrlList);
        if (!PnsStatus.jpushPnsUploaded.get())
            bindJpush(context, remoteUrlList);

    }

    /**
     * Nothing happens without Play services. If the token has not been sent yet, registration
     * starts, and that registration is expected to produce gcmToken. Otherwise the cached token is
     * uploaded to every endpoint.
     */
    public static void bindGooglePush(Context context, List<String> remoteUrlList) {
        if (checkPlayServices(context)){
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
            boolean sentToken = sharedPreferences.getBoolean("sentTokenToServer", false);
            if (!sentToken) {
                Intent intent = new Intent(context, RegistrationIntentService.class);
                context.startService(intent);
            } else {
                if (gcmToken != null && !gcmToken.isEmpty()){
                    asyncUploadUserPNSInfo(NVPushPlatform.GCM, gcmToken, remoteUrlList);
                }
            }
        }
    }

    public static void bindJpush(Context context, List<String> remoteUrlList){
        if (!PushUtils.jpushIsBind(context.getApplicationContext())) {
            initJPush(context);
        }
        // A stopped JPush is only resumed, and no upload happens in this call; the upload waits
        // for a later bind.
        if(JPushInterface.isPushStopped(context)){
            JPushInterface.resumePush(context);
        } else {
            // The registration ID is fetched once and cached; asyncUploadUserPNSInfo ignores it if
            // it is empty.
            if(jpushToken == null){
                jpushToken = JPushInterface.getRegistrationID(context);
            }
            asyncUploadUserPNSInfo(NVPushPlatform.JPUSH, jpushToken, remoteUrlList);
        }
    }

    /**
     * Uploads are removed one endpoint at a time; the first NVAPIException stops the loop, so
     * later endpoints keep their registration.
     */
    public static void deleteCurrentVersionPNSInfo(Context context, List<NVLocalDeviceNode> nodeList) throws NVAPIException {
        sendDeleteUserPNSInfoRequest(context, getRemotUrl(nodeList));
    }

    public static void sendDeleteUserPNSInfoRequest(Context context, List<String> remoteUrlList) throws NVAPIException{
        for (String remoteUrl : remoteUrlList) {
            NVRestFactory.getRestClient().deleteUserPNSInfo(remoteUrl);
        }
    }

    /**
     * The request carries only the device UDID read from the configured UDID file.
     */
    public static NVRestAPIDeleteUserPNSInfoRequest createDeleteUserPNSInfoRequest(Context context) {
        NVRestAPIDeleteUserPNSInfoRequest request = new NVRestAPIDeleteUserPNSInfoRequest();
        request.udid = UdidUtils.getUdid(context, NVAppConfig.UDID_FILE_PATH);
        return request;
    }

    public static void initJPush(Context context) {
        JPushInterface.setDebugMode(false);
        // In the Robolectric test mode only debug mode is set and the JPush SDK is not
        // initialised.
        if (!NVAppConfig.ROBOLECTRIC_TEST_MODEL) {
            JPushInterface.init(context);
        }
    }

    /**
     * A JPush token goes through uploadJPush as a raw token, and any other platform sends the
     * built request through createUserPNSInfo. Success sets that platform's uploaded flag. Blank
     * input returns false without a call, and an API failure returns false and leaves the flag
     * unchanged.
     */
    public static boolean uploadUserPNSInfo(NVPushPlatform platform, String token, String remoteUrl) {
        if(TextUtils.isEmpty(remoteUrl) || TextUtils.isEmpty(token) || platform == null) {
            return false;
        }
        NVLocalWebCreateUserPNSInfoRequest request = new NVLocalWebCreateUserPNSInfoRequest();
        request.token = token;
        request.platform = platform;
        try {
            if (platform.ordinal() == NVPushPlatform.JPUSH.ordinal()){
                NVRestFactory.getRestClient().uploadJPush(remoteUrl, token);
                PnsStatus.jpushPnsUploaded.set(true);
                LOG.info("upload jpush pns done");
            } else {
                NVRestFactory.getRestClient().createUserPNSInfo(remoteUrl, request);
                PnsStatus.gcmPnsUploaded.set(true);
                LOG.info("upload gcm pns done");
            }
            return true;
        } catch (NVAPIException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Each call starts its own named thread, which uploads sequentially to every endpoint. The
     * credential is checked when the thread runs, not when the call is made. A failure on one
     * endpoint does not stop the others.
     */
    public static void asyncUploadUserPNSInfo(final NVPushPlatform platform, final String token, final List<String> remoteUrlList) {
        // upload on a background thread
        if(platform == null || TextUtils.isEmpty(token) || remoteUrlList == null) {
            LOG.warn("failed: platform:{}, token:{}", platform, token);
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                if(NVRestFactory.getKeyManager().getUserCredential() != null) {
                    for(String remoteUrl : remoteUrlList) {
                        uploadUserPNSInfo(platform, token, remoteUrl);
                    }
                }
            }
        }, "uploadPNS-" + System.currentTimeMillis()).start();
    }
}
