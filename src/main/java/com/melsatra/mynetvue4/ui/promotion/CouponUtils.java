/*
 * Static helpers that turn coupon fields into display values: description strings, a period in
 * months, status colors, images and labels, and a date range string. The integer codes for
 * restriction type and status are mapped to resources here. Codes that match no case give an empty
 * string, null or the default black.
 */
package com.melsatra.mynetvue4.ui.promotion;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.ui.promotion.pojo.CouponConstant;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class CouponUtils {
    /**
     * One formatter is shared by every call. getFormatedTime resets its time zone to the current
     * default before each use.
     */
    private static final SimpleDateFormat validTimeFormat = new SimpleDateFormat("yyyy.MM.dd");

    private CouponUtils() {}

    public static String getCouponDescription(Context context, int purchaseRestrictionType) {
        // Type 1 gives the ring service text, type 2 gives the full record text, and any other
        // value gives an empty string.
        String result = "";
        switch (purchaseRestrictionType) {
            case CouponConstant.TYPE_RING_RECORD:
                result = context.getString(R.string.coupon_service_ring);
                break;
            case CouponConstant.TYPE_FULL_RECORD:
                result = context.getString(R.string.coupon_service_full_record);
                break;
            default:
                break;
        }
        return  result;
    }

    public static String getCouponPeriod(Context context, final int concessionalDays) {
        String result = "";
        // Integer division drops the remainder: 60 days gives 2 months and 45 gives 1. Anything
        // below 30, including zero or negative values, leaves the result empty.
        int month = concessionalDays / CouponConstant.DAYS_IN_MONTHS;
        if (month > 0) {
            result = context.getString(R.string.coupon_concessional_month, month);
        }
        return result;
    }

    // couponStatus: 2 = valid, 1 = used
    public static int getCouponStatusTextColor(Context context, final int couponStatus) {
        int color;
        // Only a valid coupon (2) gets white text; used coupons and unknown statuses both fall
        // back to black.
        if (couponStatus == CouponConstant.COUPON_VALID) {
            color = ContextCompat.getColor(context, R.color.white);
        } else if (couponStatus == CouponConstant.COUPON_USED) {
            color = ContextCompat.getColor(context, R.color.black);
        } else {
            color = ContextCompat.getColor(context, R.color.black);
        }
        return color;
    }

    public static Drawable getCouponStatusImage(Context context, final int couponStatus) {
        Drawable drawable = null;
        // Unknown statuses return null, so callers must handle a missing image.
        if (CouponConstant.COUPON_VALID == couponStatus) {
            drawable = ContextCompat.getDrawable(context, R.drawable.coupon_valid);
        } else if (CouponConstant.COUPON_USED == couponStatus) {
            drawable = ContextCompat.getDrawable(context, R.drawable.coupon_used);
        }
        return drawable;
    }

    public static String getCouponStatusText(Context context, final int couponStatus) {
        String result = null;
        // As with the image, statuses other than 2 or 1 return null rather than an empty string.
        if (CouponConstant.COUPON_VALID == couponStatus) {
            result = context.getString(R.string.coupon_valid);
        } else if (CouponConstant.COUPON_USED == couponStatus) {
            result = context.getString(R.string.coupon_used);
        }
        return result;
    }

    public static String getValidTimeStr(final long startTimestamp, final long endTimeStamp) {
        String s = getFormatedTime(startTimestamp);
        // Both ends are formatted as yyyy.MM.dd and joined with a dash, for example 2-day-apart
        // times give "start.date-end.date" in the device's default zone.
        return s + "-" + getFormatedTime(endTimeStamp);
    }

    private static String getFormatedTime(final long timestamp) {
        TimeZone timeZone = TimeZone.getDefault();
        validTimeFormat.setTimeZone(timeZone);
        return validTimeFormat.format(new Date(timestamp));
    }

}
