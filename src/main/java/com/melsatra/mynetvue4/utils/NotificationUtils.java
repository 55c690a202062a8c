/*
 * Builds, shows and cancels status-bar notifications for device ring calls and motion events, and
 * shows a dialog that offers the ring history page. The public show methods get an ID from
 * genNotificationId, wrap a target in a one-shot PendingIntent and pass it to notifyNotification,
 * which builds the custom-layout notification, applies the sound mode and posts it. Shown IDs are
 * stored through PreferencesUtils, as the last ring call per device and a list of motion IDs per
 * device. The clear methods read those records back to cancel the matching notifications.
 */
package com.melsatra.mynetvue4.utils;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.alibaba.fastjson.JSON;
import com.google.common.base.Throwables;
import com.melsatra.common.NVDeviceEventTypeV2;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.base.BaseActivity;
import com.melsatra.mynetvue4.base.NVAppBroadcastReceiver;
import com.melsatra.mynetvue4.base.NVApplication;
import com.melsatra.mynetvue4.router.IntentBuilder;
import com.melsatra.mynetvue4.ui.history.HistoryActivity;
import com.melsatra.mynetvue4.ui.history.event.detail.EventDetailActivityOEMImpl;
import com.melsatra.mynetvue4.view.dialog.NVDialogFragment;
import com.renviza.android.client.utils.StringUtils;
import com.renviza.android.common.localweb.pojo.device.NVLocalDeviceNode;
import com.renviza.android.common.webapi.pojo.NVPushPlatform;

import java.util.List;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Implements NVConstants so that INVALID_NOTIFY_ID, INVALID_DEVICE_ID and the notify-ID prefix and
 * mask constants can be used unqualified.
 */
public class NotificationUtils implements NVConstants {
    public static final String CLEAR_NOTIFICATION_TAG = "clear";
    private static final Logger LOG = LoggerFactory.getLogger(NotificationUtils.class.getSimpleName());

    private NotificationUtils() {
    }

    /**
     * Posts with the DEFAULT sound mode, which turns on the system default notification sound.
     */
    private static void notifyNotification(Context context, String msg, PendingIntent intent, int notifyID) {
        notifyNotification(context, msg, intent, notifyID, RingCallNoticeSound.DEFAULT);
    }

    //创建一个notification，点击时触发传入的PendingIntent
    private static void notifyNotification(Context context, String msg, PendingIntent intent, int notifyID, RingCallNoticeSound notificationSound) {
        // The message appears in the title view of the big custom layout and as the ticker text;
        // the builder gets no separate title or body text.
        RemoteViews layout = new RemoteViews(context.getPackageName(), R.layout.notification_layout_big);
        layout.setTextViewText(R.id.title, msg);
        Notification notification = new Notification.Builder(context)
                                             .setSmallIcon(R.mipmap.appicon)
                                             .setTicker(msg)
                                             .setContent(layout)
                                             .setWhen(System.currentTimeMillis()).//设置该通知发生的时间
                                                     setAutoCancel(true).//点击后通知自动消失
                                                     setContentIntent(intent)
                                             .build();

        // A null sound mode is treated as DEFAULT, so the switch never receives null, which would
        // throw NullPointerException on an enum switch.
        RingCallNoticeSound soundNonNull = notificationSound == null ? RingCallNoticeSound.DEFAULT : notificationSound;
        switch (soundNonNull) {
            // Adds vibration and sets the device's default ringtone as the sound; this branch does
            // not add DEFAULT_SOUND, so the explicit ringtone URI supplies the sound.
            case RINGTONE:
                notification.defaults = notification.defaults | Notification.DEFAULT_VIBRATE;
                notification.sound = NVUtils.getSystemDefultRingtoneUri(context);
                break;
            case NONE:
                // Clears only the DEFAULT_SOUND bit, so the notification is silent while any other
                // default bits stay as they were.
                notification.defaults = notification.defaults & ~Notification.DEFAULT_SOUND;
                break;
            case DEFAULT:
            default:
                notification.defaults = notification.defaults | Notification.DEFAULT_SOUND;
                break;
        }

        NotificationManager notificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // Posting with an ID that is already shown replaces that notification, which is how
        // repeated ring calls from one device update a single entry.
        notificationManager.notify(notifyID, notification);
    }

    //清除所有notification
    public static void clearAllNotification(Context context) {
        if (context != null) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (manager != null) {
                manager.cancelAll();
            }
        }
    }

    /**
     * Zero is treated as no recorded notification and skipped; the context must be non-null.
     */
    public static void cancelNotification(Context context, int notificationId) {
        if (notificationId == 0) {
            return;
        }

        NotificationManager manager = (NotificationManager) context.getSystemService(
                Context.NOTIFICATION_SERVICE);
        manager.cancel(notificationId);
    }

    /**
     * 显示铃声通知
     * @param notice 铃声通知，jsonMsg 为空时返回-1
     * @return 通知的id，失败时返回-1
     */
    public static int showRingCallNotify(Context context, RingCallNotice notice, String message, RingCallNoticeSound notificationSound) {
        // Both the notice's JSON payload and the display text are required; if either is missing,
        // the failure is logged and nothing is posted.
        if (notice == null || StringUtils.isNullOrEmpty(notice.jsonMsg) || StringUtils.isNullOrEmpty(message)) {
            LOG.error("notify failed: json={}, message={}", notice == null ? null : notice.jsonMsg, message);
            return INVALID_NOTIFY_ID;
        }
        // 同一设备沿用上一次铃声通知的notifyId，没有则新建
        RingCallNotice lastOne = PreferencesUtils.getLastRingCall(context, notice.deviceID);
        int notifyID;
        // Reusing the stored ID makes the new notification replace the previous one for this
        // device. A new ID comes from the ring-call branch of genNotificationId, which depends
        // only on the device ID, so the same device gets the same ID either way.
        if (null != lastOne && INVALID_NOTIFY_ID != lastOne.notifyID) {
            notifyID = lastOne.notifyID;
        } else {
            notifyID = genNotificationId(NVDeviceEventTypeV2.START_DOOR_BELL_V3, notice.deviceID);
        }
        // The ID is set on the notice before the broadcast intent is built, so the notice handed
        // to createRingCallIntent carries the ID it is shown under.
        notice.notifyID = notifyID;

        Intent intent = NVAppBroadcastReceiver.createRingCallIntent(context, notice);
        // FLAG_ONE_SHOT lets this broadcast be sent only once when the notification is tapped.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(
                context,
                0,
                intent,
                PendingIntent.FLAG_ONE_SHOT
        );
        notifyNotification(context, message, pendingIntent, notifyID, notificationSound);
        return notifyID;
    }

    /**
     * Confirming opens HistoryActivity with the argument 2, passing the cached node when there is
     * one, otherwise the device ID and endpoint; cancelling only logs. A null activity shows
     * nothing.
     */
    public static void showMissRingCallDialog(final BaseActivity activity, final NVLocalDeviceNode node, final long deviceID, final String endpoint) {
        if (null != activity) {
            DialogUtils.showDialogFragment(activity, NVDialogFragment
                    .newInstance(activity, R.string.go_to_ring_history_tips)
                    .setPositiveBtn(R.string.dialog_confirm, new NVDialogFragment.PositiveButtonClickListener() {
                        @Override
                        public void onClick() {
                            if (null != node) {
                                HistoryActivity.start(activity, node, 2);
                            } else {
                                HistoryActivity.start(activity, deviceID, 2, endpoint);
                            }
                        }
                    })
                    .setNegativeBtn(R.string.dialog_cancel, new NVDialogFragment.NegativeButtonClickListener() {
                        @Override
                        public void onClick() {
                            LOG.info("don't wanna check missed ring call");
                        }
                    }));
        } else {
            LOG.info("activity context is null, do not show miss ring call dialog.");
        }
    }

    /**
     * Overload that uses an event time of 0, which is still put into the history intent as
     * eventTime.
     */
    public static int showMotionNotification(Context context, NVPushPlatform platform, String json, String message, long deviceID, boolean gotoDetail) {
        return showMotionNotification(context, platform, json, message, deviceID, 0L, gotoDetail);
    }

    /**
     * 配置跳转的intent，跳转到Motion历史list页，gotoDetail 为 true 时跳转到事件详情页
     */
    public static int showMotionNotification(Context context, NVPushPlatform platform, String json, String message, long deviceID, long eventTime, boolean gotoDetail) {
        // Returns -1 without posting when either the payload or the display text is empty.
        if (StringUtils.isNullOrEmpty(json) || StringUtils.isNullOrEmpty(message)) {
            return -1;
        }
        // A node found by ID in the application is serialized whole to JSON for HistoryActivity;
        // without one, the device ID and the payload's optional localEndpoint are passed instead.
        NVLocalDeviceNode node = NVApplication.get(context).getNodeById(deviceID);
        Intent intent;
        if (null != node) {
            LOG.debug("[{}] get device node, start history page after click", platform);
            intent = new Intent(context, HistoryActivity.class);
            intent.putExtra("deviceNode", JSON.toJSONString(node));
            intent.putExtra("initialPage", 1);
            intent.putExtra("eventTime", eventTime);
        } else {
            String localEndpoint = null;
            try {
                JSONObject msgObj = new JSONObject(json);
                if (msgObj.has("localEndpoint")) {
                    localEndpoint = msgObj.getString("localEndpoint");
                }
                intent = new Intent(context, HistoryActivity.class);
                intent.putExtra("deviceId", deviceID);
                intent.putExtra("initialPage", 1);
                intent.putExtra("endpoint", localEndpoint);
                intent.putExtra("eventTime", eventTime);

            } catch (JSONException e) {
                // Malformed JSON still yields an intent for HistoryActivity, but without any
                // extras.
                intent = new Intent(context, HistoryActivity.class);
                LOG.error(Throwables.getStackTraceAsString(e));
            }
        }

        // gotoDetail replaces the history intent with one for the event detail page, starting at
        // the payload's time field, or the current time when it is absent. If parsing fails here,
        // the history intent built above is kept.
        if (gotoDetail) {
            try {
                JSONObject msgObj = new JSONObject(json);
                String tmp = null;
                if (msgObj.has("localEndpoint")) {
                    tmp = msgObj.getString("localEndpoint");
                }
                long timestamp = msgObj.has("time") ? msgObj.getLong("time") : System.currentTimeMillis();
                intent = new IntentBuilder(context, EventDetailActivityOEMImpl.class)
                                 .deviceId(deviceID)
                                 .startTime(timestamp)
                                 .endpoint(tmp)
                                 .build();
            } catch (JSONException e) {
                LOG.error(Throwables.getStackTraceAsString(e));
            }
        }

        // CLEAR_TOP closes activities above an existing instance of the target instead of stacking
        // another; NEW_TASK lets the launch start from the notification outside any activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);

        Random random = new Random();
        int notificationId = genNotificationId(NVDeviceEventTypeV2.MOTION, deviceID);
        // A random request code keeps each motion PendingIntent distinct, so a later notification
        // does not reuse an earlier one's intent and extras.
        int pendingID = random.nextInt();
        PendingIntent pendingIntent = PendingIntent.
                getActivity(context, pendingID, intent, PendingIntent.FLAG_ONE_SHOT);
        // Each motion ID is appended to the device's stored list so clearMotionNotifications can
        // cancel them later. Motion IDs include a random part, so successive events generally post
        // separate notifications instead of replacing one.
        PreferencesUtils.addMotionNotification(context, deviceID, notificationId);
        notifyNotification(context, message, pendingIntent, notificationId);
        return notificationId;
    }

    /**
     * 清除ring类型的notify
     * @param deviceID 设备ID
     * @return true 说明找到通知并且删除了，false说明没找到
     */
    public static boolean clearRingNotification(Context context, long deviceID) {
        // Returns false for a null context, an invalid device ID, no stored ring call, or a stored
        // call without a valid ID. The stored ring call itself stays in preferences; only the
        // shown notification is cancelled.
        if (context == null || INVALID_DEVICE_ID == deviceID) {
            return false;
        }
        RingCallNotice lastRingCall = PreferencesUtils.getLastRingCall(context, deviceID);
        if (null == lastRingCall) {
            return false;
        }
        if (INVALID_NOTIFY_ID == lastRingCall.notifyID) {
            return false;
        }
        cancelNotification(context, lastRingCall.notifyID);
        return true;
    }

    /**
     * Cancels each stored motion ID for the device, then saves null as its list, so a second call
     * finds nothing. A null or empty list does nothing.
     */
    public static void clearMotionNotifications(Context context, long deviceID) {
        List<Integer> notifications =
                PreferencesUtils.getMotionNotifications(context, deviceID);
        if (null != notifications && !notifications.isEmpty()) {
            for (Integer notification : notifications) {
                cancelNotification(context, notification);
            }
            PreferencesUtils.saveMotionNotifications(context, deviceID, null);
        }
    }

    /**
     * 生成notification的id：
     * 门铃事件：0x60000000 | deviceID 的低28位
     * 其它事件：0x50000000 | (deviceID 左移8位后的低28位) | 随机数
     * @return message 为空时返回随机数，deviceID 为 -1 时返回 -1
     */
    private static int genNotificationId(NVDeviceEventTypeV2 message, long deviceID) {
        // The time-seeded random value is used only for a null event type and in the motion
        // branch; ring-call IDs leave it out, so one device always maps to the same ring-call ID.
        int uniqueRandom = new Random(System.currentTimeMillis()).nextInt();
        // A null event type returns the bare random value before the device ID is checked.
        if (message == null) {
            return uniqueRandom;
        } else if (INVALID_DEVICE_ID == deviceID) {
            return INVALID_NOTIFY_ID;
        }

        switch (message) {
            case DOOR_BELL:
            case DOOR_BELL_V2:
            case START_DOOR_BELL_V3:
                int flagBit = NOTIFYID_RINGCALL_PREFIX;
                return flagBit | (int)(NOTIFYID_MARK & deviceID);
            case MOTION:
            default:
                flagBit = NOTIFYID_MOTION_PREFIX;
                // The device ID is truncated to int, shifted left by 8 and masked; then the full
                // random value and the motion prefix are ORed in.
                return flagBit | (NOTIFYID_MARK & (((int)deviceID<<8)) | uniqueRandom);
        }
    }
}
