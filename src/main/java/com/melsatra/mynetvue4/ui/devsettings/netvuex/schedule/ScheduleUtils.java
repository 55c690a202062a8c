/*
 * Helper functions for schedule rows and the detail page. Icons and descriptions follow one status
 * order, and dates are formatted with shared formatters in a given time zone, falling back to the
 * default zone when none is given.
 */
package com.melsatra.mynetvue4.ui.devsettings.netvuex.schedule;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.ui.devsettings.netvuex.pojo.ScheduleStatus;
import com.renviza.android.common.localweb.pojo.device.NVLocalOpenDoorSchedule;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class ScheduleUtils {

    /**
     * Checked in order: null means upcoming, status 1 means completed, an end time already past
     * means expired, and anything else is upcoming. For example, status 0 with an end time one
     * hour ago gives the expired icon.
     */
    public static Drawable getScheduleItemIcon(Context context, NVLocalOpenDoorSchedule schedule) {
        if (schedule == null) {
            return ContextCompat.getDrawable(context, R.drawable.visit_upcoming);
        }
        if (schedule.status == ScheduleStatus.USED) {
            return ContextCompat.getDrawable(context, R.drawable.visit_completed);
        }
        if (schedule.endTime < System.currentTimeMillis()) {
            return ContextCompat.getDrawable(context, R.drawable.visit_expired);
        }
        return ContextCompat.getDrawable(context, R.drawable.visit_upcoming);
    }

    public static boolean isScheduleActive(NVLocalOpenDoorSchedule schedule) {
        // Requires status 0 and an end time strictly after now; a null schedule, another status or
        // an end equal to now gives false.
        return schedule != null
                && schedule.status == ScheduleStatus.NORMAL
                && schedule.endTime > System.currentTimeMillis();
    }

    /**
     * Uses the same order as getScheduleItemIcon; visitorName is not read.
     */
    public static String getScheduleItemDescription(Context context, NVLocalOpenDoorSchedule schedule, String visitorName) {
        if (schedule == null) {
            return context.getString(R.string.schedule_add_tips);
        }
        if (schedule.status == ScheduleStatus.USED) {
            return context.getString(R.string.schedule_complete_tips);
        }
        if (schedule.endTime < System.currentTimeMillis()) {
            return context.getString(R.string.schedule_expired_tips);
        }

        return context.getString(R.string.schedule_update);
    }


    public static long getTimestampFromDateTime(int year, int month, int day, int hour, int minute, TimeZone timeZone) {
        Calendar calendar = Calendar.getInstance();
        // month is taken as 1-based and shifted to Calendar's 0-based months, so month 3 becomes
        // index 2, March.
        calendar.set(year, month - 1, day, hour, minute, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        calendar.setTimeZone(timeZone != null ? timeZone : TimeZone.getDefault());
        return calendar.getTimeInMillis();
    }

    /**
     * Shared by every call; each format call sets the time zone on the formatter first, so the
     * zone of an earlier call never carries over.
     */
    private static final SimpleDateFormat   dateFormat = new SimpleDateFormat("dd/MM/yyyy");
    private static final SimpleDateFormat   timeFormat = new SimpleDateFormat("HH:mm");
    public static String getDateString(long dateTimestamp, TimeZone timeZone) {
        Date date = new Date(dateTimestamp);
        dateFormat.setTimeZone(timeZone != null ? timeZone : TimeZone.getDefault());
        return dateFormat.format(date);
    }

    public static String getItemDateTimeString(long startTimestamp, long endTimestamp, TimeZone timeZone) {
        // Gives the start date, a line break, then the start and end times, such as
        // "05/03/2021\n09:00 - 17:00"; the end date is not shown.
        return getDateString(startTimestamp, timeZone) + "\n" + getTimeString(startTimestamp, timeZone) + " - " + getTimeString(endTimestamp, timeZone);
    }

    public static String getTimeString(long timestamp, TimeZone timeZone) {
        Date date = new Date(timestamp);
        timeFormat.setTimeZone(timeZone != null ? timeZone : TimeZone.getDefault());
        return timeFormat.format(date);
    }

    public static boolean isNameValid(String name) {
        // Rejects null, empty and whitespace-only names, so "  " gives false and " a " gives true.
        return name != null && !TextUtils.isEmpty(name.trim());
    }
}
