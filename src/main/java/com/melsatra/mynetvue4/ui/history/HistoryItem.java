/*
 * Holds one row of the history list: a motion event, a doorbell ring or a smart-guard event. Each
 * constructor hands off to the matching set method. That method fixes mType, the access flag, date
 * and time, the timestamp, and the picture bucket and key derived from a picture path through
 * HistoryUtils. mEventType then drives every display choice: label, message text, icon, and
 * whether to show visitor info or a default image. Access right and download status are observable
 * fields, so bound views update when they are set.
 */
package com.melsatra.mynetvue4.ui.history;

import android.content.Context;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

import com.melsatra.client.utils.FileUtils;
import com.melsatra.common.NVDeviceEventTypeV2;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.ui.history.pojo.EventStatus;
import com.melsatra.mynetvue4.ui.history.pojo.HistoryItemType;
import com.melsatra.mynetvue4.ui.history.pojo.SmartGuardDescription;
import com.melsatra.mynetvue4.ui.history.util.HistoryUtils;
import com.renviza.android.common.localweb.pojo.device.NVLocalDoorbellEvent;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class HistoryItem {
    private final static Logger LOG = LoggerFactory.getLogger(HistoryItem.class.getSimpleName());

    /**
     * Each set method overwrites this: motion sets MOTIONS, while doorbell and smart-guard set
     * RINGS.
     */
    public HistoryItemType mType = HistoryItemType.MOTIONS; //default type
    public ObservableBoolean mHasAccessRight = new ObservableBoolean();
    public String mDate;
    private String mAlarmId;
    public String mTime;
    private long mTimestamp;

    public String mBucket;   //bucket of the event picture
    public String mKey;   //key of the event picture
    /**
     * Only setDoorbellData sets this, so it stays null for motion and smart-guard items.
     */
    public ObservableField<EventStatus> mEventStatus = new ObservableField<>();

    //smart guard
    public boolean isAnswer;       // whether the call was answered
    /**
     * Never assigned here; it keeps the default false unless written from outside.
     */
    public boolean isReady;
    public long msgStartTime;
    public long msgEndTime;
    public String visitorName;
    public String callTargetName;

    private NVLocalDoorbellEvent mDoorBellEvent; //doorbell event

    private SmartGuardDescription mSmartGuardDescription;
    private String mMediaPath;//doorbell event media path

    public NVDeviceEventTypeV2 mEventType;

    public HistoryItem(String date, String time, long timestamp, String destPic, String alarmId, String duration, String startTime, NVDeviceEventTypeV2 eventType) {
        setMotionData(date, time, timestamp, destPic, alarmId, duration, startTime);
        mEventType = eventType;
    }

    public HistoryItem(boolean hasAccessRight, String date, String time, NVLocalDoorbellEvent doorbellEvent,
                       String mediaPath, NVDeviceEventTypeV2 eventType) {
        setDoorbellData(hasAccessRight, date, time, doorbellEvent, mediaPath);
        mEventType = eventType;
    }

    public HistoryItem(boolean hasAccessRight, String date, String time, String destPic, NVDeviceEventTypeV2 eventType, SmartGuardDescription description) {
        setSmartGuardData(hasAccessRight, date, time, destPic, description);
        mEventType = eventType;
    }

    /// Set motion data.
    public void setMotionData(String date, String time, long timestamp, String destPic, String alarmId, String duration, String startTime) {
        mType = HistoryItemType.MOTIONS;
        mHasAccessRight.set(true); // motion events are always accessible
        mDate = date;
        mTime = time;
        mTimestamp = timestamp;
        mAlarmId = alarmId;

        //parse pic bucket and key
        mBucket = HistoryUtils.getBucketOfPic(destPic);
        mKey = HistoryUtils.getKeyOfPic(destPic, duration, startTime);
    }

    /// Set smart guard data.
    public void setSmartGuardData(boolean hasAccessRight, String date, String time, String destPic, SmartGuardDescription description) {
        mType = HistoryItemType.RINGS;
        mHasAccessRight.set(hasAccessRight);
        LOG.info("access right: {}", hasAccessRight);
        mDate = date;
        mTime = time;

        mSmartGuardDescription = description;
        isAnswer = description.answered;
        msgStartTime = description.msgStartTime;
        msgEndTime = description.msgEndTime;
        visitorName = description.visitorName;
        callTargetName = description.callTargetName;
        mTimestamp = description.alertTime;

        if (destPic != null) {
            mBucket = HistoryUtils.getBucketOfPic(destPic);
            mKey = HistoryUtils.getKeyOfPic(destPic, null, null);
        }
    }

    /// Set doorbell data.
    public void setDoorbellData(boolean hasAccessRight, String date, String time, NVLocalDoorbellEvent event, String destPic) {
        mType = HistoryItemType.RINGS;
        mHasAccessRight.set(hasAccessRight);
        LOG.info("access right: {}", hasAccessRight);
        mDate = date;
        mTime = time;
        mDoorBellEvent = event;
        mTimestamp = event.alertTime;
        isAnswer = event.isAnswered;

        if(destPic != null && FileUtils.isFileExist(destPic)) {  //video exists
            mEventStatus.set(EventStatus.DOWNLOADED);
            mMediaPath = destPic;
        }
        else {
            mEventStatus.set(EventStatus.NEED_DOWNLOAD);
        }

        if(event != null) {
            mBucket = HistoryUtils.getBucketOfPic(event.pic);
            mKey = HistoryUtils.getKeyOfPic(event.pic, null, null);
        }
    }

    /**
     * Only stores the path; mEventStatus is not changed here, so callers that finish a download
     * must update it themselves.
     */
    public void setMediaPath(String mediaPath) {
        mMediaPath = mediaPath;
    }

    public String getMediaPath() {
        return mMediaPath;
    }

    public NVLocalDoorbellEvent getDoorBellEvent() {
        return mDoorBellEvent;
    }

    public SmartGuardDescription getSmartGuardDescription() {
        return mSmartGuardDescription;
    }

    public long getTimestamp() {
        return mTimestamp;
    }

    public String getAlarmId() {
        return mAlarmId;
    }

    public HistoryItemType getType() { return mType; }

    public boolean hasAccessRight() {
        return mHasAccessRight.get();
    }

    public String getEventTypeString(Context context) {
        // mEventType must be set, because a switch on a null enum throws. Any type not listed
        // falls back to the ring-call label.
        switch (mEventType) {
            case MOTION:
            case NEW_MOTION:
                return context.getString(R.string.history_type_motion);
            case SMART_GUARD_CALL:
            case DOOR_BELL_V2:
            case START_DOOR_BELL_V3:
                return context.getString(R.string.history_type_ring_call);
            case SMART_GUARD_OPEN_DOOR:
                return context.getString(R.string.history_type_scheduled);
            case SMART_GUARD_DELIVER:
                return context.getString(R.string.history_type_package);
            case SMART_GUARD_LEAVE_MESSAGE:
                return context.getString(R.string.history_type_message);
            default:
                return context.getString(R.string.history_type_ring_call);
        }
    }

    public String getEventMessageTypeString(Context context) {
        switch (mEventType) {
            case MOTION:
            case NEW_MOTION:
                return context.getString(R.string.history_type_motion);
            case SMART_GUARD_CALL:
            case DOOR_BELL_V2:
            case START_DOOR_BELL_V3:
                // Call-style events depend on isAnswer: answered ones use the ring-call text and
                // missed ones the missed-call text. Visit, delivery and message types format
                // "mDate mTime" into their text; for example, mDate "Mon" and mTime "10:05" give
                // "Mon 10:05".
                return isAnswer ? context.getString(R.string.history_type_ring_call) : context.getString(R.string.history_type_ring_call_miss);
            case SMART_GUARD_OPEN_DOOR:
                return context.getString(R.string.this_scheduled_visit, mDate + " " + mTime);
            case SMART_GUARD_DELIVER:
                return context.getString(R.string.pakage_has_been_delived, mDate + " " + mTime);
            case SMART_GUARD_LEAVE_MESSAGE:
                return context.getString(R.string.has_left_a_message_for_you, mDate + " " + mTime);
            default:
                return context.getString(R.string.history_type_ring_call);
        }
    }

    public boolean showVistorHeadInfo() {
        // True only for the four smart-guard types; plain doorbell, motion and unknown types
        // return false.
        switch (mEventType) {
            case SMART_GUARD_CALL:
            case SMART_GUARD_OPEN_DOOR:
            case SMART_GUARD_DELIVER:
            case SMART_GUARD_LEAVE_MESSAGE:
                return true;
            case DOOR_BELL_V2:
            case START_DOOR_BELL_V3:
            case MOTION:
            case NEW_MOTION:
                return false;
            default:
                return false;
        }
    }

    public boolean showDefaultImage() {
        // Scheduled-visit and delivery events are the only ones that return false; every other
        // type, including unknown ones, returns true.
        switch (mEventType) {
            case SMART_GUARD_CALL:
            case SMART_GUARD_LEAVE_MESSAGE:
                return true;
            case SMART_GUARD_OPEN_DOOR:
            case SMART_GUARD_DELIVER:
                return false;
            case DOOR_BELL_V2:
            case START_DOOR_BELL_V3:
            case MOTION:
            case NEW_MOTION:
                return true;
            default:
                return true;
        }
    }

    public Drawable getEventDrawable(Context context) {
        switch (mEventType) {
            case MOTION:
            case NEW_MOTION:
                return ContextCompat.getDrawable(context, R.drawable.history_motion_min);
            case SMART_GUARD_CALL:
            case DOOR_BELL_V2:
            case START_DOOR_BELL_V3:
                // Answered calls use the call icon and unanswered calls the missed-call icon.
                // Unknown types get the motion icon, unlike the text methods, which fall back to
                // the ring-call label.
                return isAnswer ? ContextCompat.getDrawable(context, R.drawable.history_call_min) : ContextCompat.getDrawable(context, R.drawable.history_missedcall_min);
            case SMART_GUARD_OPEN_DOOR:
                return ContextCompat.getDrawable(context, R.drawable.history_visit_min);
            case SMART_GUARD_DELIVER:
                return ContextCompat.getDrawable(context, R.drawable.history_deliver_min);
            case SMART_GUARD_LEAVE_MESSAGE:
                return ContextCompat.getDrawable(context, R.drawable.history_msg_min);
            default:
                return ContextCompat.getDrawable(context, R.drawable.history_motion_min);
        }
    }

}
