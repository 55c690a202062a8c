/*
 * Converts device time-zone values to TimeZone objects and formats timestamps for display. String
 * offsets are parsed to whole hours and turned into "GMT±N" IDs. Other helpers label a timestamp
 * as today, yesterday or a yyyy-MM-dd date, and find the local midnight of a timestamp.
 */
package com.melsatra.client.utils;

import android.content.Context;
import android.text.TextUtils;

import com.melsatra.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DeviceTimeUtils {

	final private static Logger LOG = LoggerFactory.getLogger(DeviceTimeUtils.class.getSimpleName());

	private static final String	TIMEZONE_FORMAT_SPLITER  = ":";
	private static SimpleDateFormat dateSdf = new SimpleDateFormat("yyyy-MM-dd");

	/**
	 * Builds an ID from whole hours, e.g. 8 gives "GMT+8", -5 gives "GMT-5" and 0 gives "GMT-0".
	 */
	public static String getTimeBuilder(int deviceTimezone) {
		StringBuilder sbTimezone = new StringBuilder("GMT");
		if (deviceTimezone > 0) {
			sbTimezone.append("+");
			sbTimezone.append(deviceTimezone);
		} else {
			sbTimezone.append("-");
			sbTimezone.append(Math.abs(deviceTimezone));
		}
		return sbTimezone.toString();
	}

	public static TimeZone getDeviceTimeZone(int deviceTimezone) {
		return TimeZone.getTimeZone(getTimeBuilder(deviceTimezone));
	}

	/**
	 * Only the hour part is used, e.g. "8:30" gives GMT+8; an empty string gives the default zone,
	 * and unparsable text falls back to offset 0.
	 */
	public static TimeZone getDeviceTimeZone(String deviceTimezone) {
		if (TextUtils.isEmpty(deviceTimezone)) {
			return TimeZone.getDefault();
		}
		int devTimeZone = 0;
		try {
			if (deviceTimezone.contains(TIMEZONE_FORMAT_SPLITER)) {
				String[] timezone_string = deviceTimezone.split(TIMEZONE_FORMAT_SPLITER);
				devTimeZone = Integer.parseInt(timezone_string[0]);
			} else {
				devTimeZone = Integer.parseInt(deviceTimezone);
			}
			LOG.debug("dev_timezone={}", devTimeZone);
		} catch (Exception ex) {
			LOG.error("parse device timezone failed, timezone string is {}", deviceTimezone);
		}
		return getDeviceTimeZone(devTimeZone);
	}

	/**
	 * Compares elapsed time, not calendar days: under 24 hours gives today and under 48 gives
	 * yesterday, e.g. 30 hours ago is yesterday. The zone does not change the epoch millis read
	 * here, and a future timestamp gives a negative delta and so today.
	 */
	public static String getDeviceDayStr(long timeInMillis, Context context, TimeZone tz) {
		ArgumentUtils.checkObjNotNull(context, "context");
		Calendar calendarByCloud = Calendar.getInstance(tz == null ? TimeZone.getDefault() : tz);
		long now_millis = calendarByCloud.getTimeInMillis();
		long delta = now_millis - timeInMillis;

		// one day and two days in milliseconds
		if (delta < 86400000L) {
			return context.getString(R.string.all_today);
		} else if (delta < 172800000L) {
			return context.getString(R.string.all_y_day);
		} else {
			return dateSdf.format(new Date(timeInMillis));
		}
	}

	/**
	 * Midnight at the start of the day that contains timeInMillis in the given zone, or in the
	 * default zone when tz is null.
	 */
	public static long getZeroClockTimeStamp(long timeInMillis, TimeZone tz) {
		Calendar calendarByCloud = Calendar.getInstance(tz == null ? TimeZone.getDefault() : tz);
		calendarByCloud.setTime(new Date(timeInMillis));
		calendarByCloud.set(Calendar.HOUR_OF_DAY, 0);
		calendarByCloud.set(Calendar.MINUTE, 0);
		calendarByCloud.set(Calendar.SECOND, 0);
		calendarByCloud.set(Calendar.MILLISECOND, 0);
		return calendarByCloud.getTimeInMillis();
	}
}
