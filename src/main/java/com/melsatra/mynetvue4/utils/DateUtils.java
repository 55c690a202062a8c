/*
 * Date helpers: one picks an English ordinal suffix for a day of the month from string resources.
 * The other tells whether the current time falls in a working window, with different windows for a
 * Chinese-language device and for any other language.
 */
package com.melsatra.mynetvue4.utils;

import android.content.Context;

import com.melsatra.client.utils.DeviceTimeUtils;
import com.melsatra.mynetvue4.R;

import java.util.Calendar;
import java.util.TimeZone;

public class DateUtils {
    private DateUtils(){}

    /**
     * Days 11 to 13 always take "th". Other days go by their last digit: 21 gives st, 22 gives nd,
     * 23 gives rd, and 30 gives th. Values outside 1 to 31 throw.
     */
    public static String getDayOfMonthSuffix(final int n, Context context) {
        if (n < 1 || n > 31) {
            throw new IllegalArgumentException("day is out of range");
        }
        if (n >= 11 && n <= 13) {
            return context.getString(R.string.th);
        }
        switch (n % 10) {
            case 1:
                return context.getString(R.string.st);
            case 2:
                return context.getString(R.string.nd);
            case 3:
                return context.getString(R.string.rd);
            default:
                return context.getString(R.string.th);
        }
    }

    public static boolean isWorkTime(Context context){
        Calendar cal_cur_time = Calendar.getInstance();
        cal_cur_time.setTimeInMillis(System.currentTimeMillis());
        // The zone is replaced after the time is set, so HOUR_OF_DAY, MINUTE and DAY_OF_WEEK are
        // read in the zone from getTimeBuilder(8), not in the device zone.
        cal_cur_time.setTimeZone(TimeZone.getTimeZone(DeviceTimeUtils.getTimeBuilder(8)));
        int hour = cal_cur_time.get(Calendar.HOUR_OF_DAY);

        if(context.getResources().getConfiguration().locale.getLanguage().equals("zh")){
            // 9:00到22:00
            if (hour >= 9 && hour < 22){
                return true;
            }else{
                return false;
            }
        }else{
            // 8:30~12:30，23:00以后，以及周日以外的7:00以前
            int day = cal_cur_time.get(Calendar.DAY_OF_WEEK);
            // Minutes since midnight: 8:30 gives 60 * 8 + 30 = 510 and 12:30 gives 750. The window
            // includes its start and excludes its end.
            int time = 60 * hour + cal_cur_time.get(Calendar.MINUTE);
            if (time >= 510 && time < 750){
                return true;
            }else if(hour >= 23 || hour <7 && day != Calendar.SUNDAY){
                return true;
            }else {
                return false;
            }
        }
    }
}
