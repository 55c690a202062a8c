/*
 * Stateless helpers for the payment screens, plus two shared static fields: a date formatter and a
 * calendar. Prices are kept as integer cents and turned into two-decimal text before being put
 * into localized currency templates. Enum codes for service type, order status and currency are
 * mapped to resource strings. Card input is checked in stages by canBind, which first runs the
 * local length and format checks, then parses the expiry date and lets the Stripe Card model check
 * the number, expiry and CVC. The first stage that fails shows a single dialog.
 */
package com.melsatra.mynetvue4.ui.pay;

import android.app.Activity;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;

import com.renviza.android.client.enums.CURRENCY;
import com.renviza.android.client.enums.PAY_RESULT;
import com.renviza.android.client.enums.SERVICE_TYPE;
import com.renviza.android.common.pojo.ServicePrice;
import com.melsatra.client.application.NVAppConfig;
import com.melsatra.client.utils.MD5Utils;
import com.melsatra.client.utils.UdidUtils;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.base.BaseActivity;
import com.melsatra.mynetvue4.utils.DialogUtils;
import com.melsatra.mynetvue4.utils.ExceptionUtils;
import com.melsatra.mynetvue4.view.dialog.NVDialogFragment;
import com.stripe.android.model.Card;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Payment utils, including card validation...
 */
public class PayUtils {
    private static final Logger LOG = LoggerFactory.getLogger(PayUtils.class.getSimpleName());

    /**
     * Leading-digit prefixes checked by getCardImageRes in the order of its if statements, so "5"
     * and "4" win before any two-digit prefix is tried.
     */
    private static final String MASTER_PREFIX     = "5";
    private static final String VISA_PREFIX       = "4";
    private static final String AME_PREFIX        = "37";
    private static final String DISCOVER_PREFIX   = "60";
    private static final String JDC_PREFIX        = "35";
    private static final String DINERS_PREFIX     = "30";
    private static final String DINERS_PREFIX_2   = "38";

    /**
     * The card number length is accepted in the inclusive range 14 to 16; only the length is
     * checked here, not whether the characters are digits.
     */
    private static final int  MAX_CARD_LENGTH = 16;
    private static final int  MIN_CARD_LENGTH   = 14;
    private static final int  MIN_CVC_LENGTH    = 3;
    private static final int  MAX_CVC_LENGTH    = 4;

    /**
     * The date must be MM/YY: month 01 to 12, a slash, then exactly two digits. "07/25" matches;
     * "7/25" and "13/25" don't.
     */
    private static final String    CARD_EXPIRATION_DATE_PATTERN  = "^(1[0-2]|0[1-9])/[0-9]{2}$";
    private static final String    CARD_EXPIRATION_DATE_SEPARATOR = "/";
    /**
     * This is two spaces, used only between the groups in numberSeparationForAmerica.
     */
    private static final String    CARD_NUMBER_SEPARATOR          = "  ";

    private static SimpleDateFormat dateSdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * This calendar is used only to build placeholder expiry values for brand detection in
     * getCardImageRes.
     */
    static Calendar calendar = Calendar.getInstance(); 

    /**
     * This divides cents by 100 and formats with two decimals in the default locale: 1999 gives
     * "19.99" and 5 gives "0.05".
     */
    public static String translatePriceToShow(int priceCents) {
        return String.format("%.02f", Float.valueOf(priceCents/100.0F));
    }
    
    /**
     * This compares the raw currency code with the CNY and USD enum values. A null price, or any
     * other currency, gives an empty string rather than a bare number.
     */
    public static String getFormativePrice(ServicePrice price, Context context) {
        if(price == null) {
            return "";
        }
        if(price.currency == CURRENCY.CNY.getValue()) {
            return String.format(context.getString(R.string.amount_cny_format), translatePriceToShow(price.price));
        } else if(price.currency == CURRENCY.USD.getValue()) {
            return String.format(context.getString(R.string.amount_usd_format), translatePriceToShow(price.price));
        } else {
            return "";
        }
    }
    
    /**
     * The formatter is reset to the device's current default time zone on each call, so the text
     * follows zone changes made while the app runs.
     */
    public static String getOrderDateTimeStr(long timeMills){
        TimeZone timeZone = TimeZone.getDefault();
        dateSdf.setTimeZone(timeZone); 
        Date date = new Date(timeMills);
        return dateSdf.format(date);
    }
    
    /**
     * A null or empty id gives an empty string, and longer ids are cut to their first 20
     * characters.
     */
    public static String substringOrderId(String orderId){
        if(!TextUtils.isEmpty(orderId)){
            if(orderId.length() > 20){
                return orderId.substring(0, 20);
            }else{
                return orderId;
            }
        }else{
            return "";
        }
    }

    /**
     * The device udid is joined with the current milliseconds and then MD5-hashed, so two calls on
     * one device within the same millisecond produce the same id.
     */
    public static String createOrderId(Activity activity){
        String uuid = UdidUtils.getUdid(activity, NVAppConfig.UDID_FILE_PATH) + getCurrentTimeMills(); 
        return MD5Utils.getMD5(uuid);
    }

    protected static long getCurrentTimeMills() {
        return System.currentTimeMillis();
    }

    /**
     * Year and month plans of one service map to the same label. A null lookup result, or an
     * unlisted type, gives an empty string.
     */
    public static String getServiceTypeText(Context context, int serviceType) {
        SERVICE_TYPE service  = SERVICE_TYPE.valueOf(serviceType);
        if(service == null) {
            return "";
        }
        switch (service) {
        case CLOUD_RECORD_YEAR:
        case CLOUD_RECORD_MONTH:
            return context.getString(R.string.cloud_service_ring);

        case FULL_RECORD_YEAR:
        case FULL_ROCORD_MONTH:
            return context.getString(R.string.cloud_service_724);
        case MOTION_CALL_MONTH_PACK_A:
            return context.getString(R.string.motion_call_service_a);
        case MOTION_CALL_MONTH_PACK_B:
            return context.getString(R.string.motion_call_service_b);
        default:
            return "";
        }
    }

    /**
     * Every month plan, including both motion-call packs, is labelled as 30 days.
     */
    public static String getServiceTimeText(Context context, int serviceType) {
        SERVICE_TYPE service  = SERVICE_TYPE.valueOf(serviceType);
        if(service == null) {
            return "";
        }
        switch (service) {
        case CLOUD_RECORD_YEAR:
        case FULL_RECORD_YEAR:
            return context.getString(R.string.pay_one_year);
        case CLOUD_RECORD_MONTH:
        case FULL_ROCORD_MONTH:
        case MOTION_CALL_MONTH_PACK_A:
        case MOTION_CALL_MONTH_PACK_B:
            return context.getString(R.string.pay_30_day);
        default:
            return "";
        }
    }

    public static String getOrderStatusText(Context context, int orderStatus) {
        PAY_RESULT result = PAY_RESULT.valueOf(orderStatus);
        if(result == null) {
            return "";
        }
        switch (result) {
        case WAIT_BUYER_PAY:
            return context.getString(R.string.pay_order_status_wait);
        case TRADE_CLOSED:
            return context.getString(R.string.pay_order_status_cancel);
        case TRADE_SUCCESS:
            return context.getString(R.string.pay_order_status_complete);
        default:
            return "";
        }
    }

    /**
     * An unknown currency falls back to the raw cent value without formatting, so 1999 becomes
     * "1999" and not "19.99".
     */
    public static String getOrderAmountText(Context context,
            int amount, int currency) {
        CURRENCY currencyType = CURRENCY.valueOf(currency);
        if(currencyType == null) {
            return Integer.toString(amount);
        }
        switch (currencyType) {
        case CNY:
            return String.format(context.getString(R.string.order_list_item_price_cny), translatePriceToShow(amount));
        case USD:
            return String.format(context.getString(R.string.order_list_item_price_usd), translatePriceToShow(amount));
        default:
            return Integer.toString(amount);
        }
    }

    /**
     * This returns a localized error message, or null when the length is acceptable; a null number
     * is reported as too short.
     */
    public static String validateCardNumber(String cardNumber, Activity activity) {
        if(cardNumber == null) {
            return activity.getString(R.string.card_number_short);
        }
        if(cardNumber.length() < MIN_CARD_LENGTH) {
            return activity.getString(R.string.card_number_short);
        }
        if(cardNumber.length() > MAX_CARD_LENGTH) {
            return activity.getString(R.string.card_number_long);
        }
        return null;
    }

    /**
     * A separator is put before every fourth character after the first, so "12345678" with a
     * single space gives "1234 5678".
     */
    public static String numberSeparation(String number, String separator){
        StringBuilder result = new StringBuilder();
        StringBuffer buffer = new StringBuffer(number);//定义字符缓冲区。 
        for(int i = 0; i < buffer.length(); i++){ 
            if((i > 0) && (i%4==0)){//如果下标大于零并且可以被4整除 
                result.append(separator);//追加分隔符。 
            } 
            result.append(buffer.charAt(i));//追加缓存区内的每一个字符。 
        }
        return result.toString();
    }

    /**
     * This groups the digits 4-6-5 by inserting two spaces before index 4 and before index 10;
     * "378282246310005" becomes "3782  822463  10005".
     */
    public static String numberSeparationForAmerica(String number) {
        StringBuilder result = new StringBuilder();
        StringBuffer buffer = new StringBuffer(number);//定义字符缓冲区。 
        for(int i = 0; i < buffer.length(); i++){
            if(i == 4 || i == 10){
                result.append(CARD_NUMBER_SEPARATOR);
            }
            result.append(buffer.charAt(i));//追加缓存区内的每一个字符。 
        }
        return result.toString();
    }

    /**
     * The CVC is accepted at 3 or 4 characters; a null CVC is reported as too short.
     */
    public static String validateCVC(String cvc, Activity activity) {
        if(cvc == null) {
            return activity.getString(R.string.cvc_number_short);
        }
        if(cvc.length() < MIN_CVC_LENGTH) {
            return activity.getString(R.string.cvc_number_short);
        }
        if(cvc.length() > MAX_CVC_LENGTH) {
            return activity.getString(R.string.cvc_number_long);
        }
        return null;
    }

    /**
     * The order matters: the cheap length checks run first, and the regex on the expiry must pass
     * before getExpirationYear and getExpirationMonth split it. Those two rely on the MM/YY shape.
     */
    public static boolean canBind(BaseActivity activity, String cardNumber,
            String cvc, String cardExpirationDate) {
        String errorMsg = validateCardNumber(cardNumber, activity);
        if(errorMsg != null) {
            DialogUtils.showDialogFragment(activity, NVDialogFragment.newInstance(activity, errorMsg)
                    .setPositiveBtn(R.string.dialog_got_it));
            return false;
        }
        errorMsg = validateCVC(cvc, activity);
        if(errorMsg != null) {
            DialogUtils.showDialogFragment(activity, NVDialogFragment.newInstance(activity, errorMsg)
                    .setPositiveBtn(R.string.dialog_got_it));
            return false;
        }
        if(!validateCardExpirationDate(cardExpirationDate)) {
            DialogUtils.showDialogFragment(activity, NVDialogFragment.newInstance(activity, activity.getString(R.string.pay_date))
                    .setPositiveBtn(R.string.dialog_got_it));
            return false;
        }
        // For "07/25" this gives year 25 and month 7, which are handed to Card as they are.
        final int expirationYear = getExpirationYear(cardExpirationDate);
        final int expirationMonth = getExpirationMonth(cardExpirationDate);
        // Each Stripe check failure gets its own message, and the method returns at the first one.
        Card card = new Card(cardNumber, expirationMonth, expirationYear, cvc);
        if(!card.validateNumber()) {
            DialogUtils.showDialogFragment(activity, NVDialogFragment.newInstance(activity,
                    activity.getString(R.string.card_number_error)).setPositiveBtn(R.string.dialog_got_it));
            return false;
        }
        if(!card.validateExpiryDate()) {
            DialogUtils.showDialogFragment(activity, NVDialogFragment.newInstance(activity,
                    activity.getString(R.string.card_date_error)).setPositiveBtn(R.string.dialog_got_it));
            return false;
        }
        if(!card.validateCVC()) {
            DialogUtils.showDialogFragment(activity, NVDialogFragment.newInstance(activity,
                    activity.getString(R.string.cvc_number_error)).setPositiveBtn(R.string.dialog_got_it));
            return false;
        }
        return true;
    }

    /**
     * cardNumber must not be null. Fixed prefixes are tried first; only if none match does the
     * Stripe brand lookup decide, and the generic card image is the last fallback.
     */
    public static int getCardImageRes(String cardNumber) {
        if(cardNumber.startsWith(MASTER_PREFIX)) {
            return R.drawable.master;
        }
        if(cardNumber.startsWith(VISA_PREFIX)) {
            return R.drawable.visa;
        }
        if(cardNumber.startsWith(AME_PREFIX)) {
            return R.drawable.ame;
        }
        if(cardNumber.startsWith(DISCOVER_PREFIX)) {
            return R.drawable.discover;
        }
        if(cardNumber.startsWith(DINERS_PREFIX) || cardNumber.startsWith(DINERS_PREFIX_2)) {
            return R.drawable.diners;
        }
        if(cardNumber.startsWith(JDC_PREFIX)) {
            return R.drawable.jbc;
        }
        calendar.setTimeInMillis(System.currentTimeMillis()); 
        // Only the brand is needed, so cvc and expiration date are placeholders
        Card card = new Card(cardNumber,calendar.get(Calendar.MONTH),calendar.get(Calendar.YEAR)+1, Integer.toString(123));
        String brand = card.getBrand();
        if(Card.AMERICAN_EXPRESS.equals(brand)) {
            return R.drawable.ame;
        }
        if(Card.DISCOVER.equals(brand)) {
            return R.drawable.discover;
        }
        if(Card.JCB.equals(brand)) {
            return R.drawable.jbc;
        }
        if(Card.DINERS_CLUB.equals(brand)) {
            return R.drawable.diners;
        }
        if(Card.VISA.equals(brand)) {
            return R.drawable.visa;
        }
        if(Card.MASTERCARD.equals(brand)) {
            return R.drawable.master;
        }
        return R.drawable.card;
    }

    /**
     * This masks every character except the first two and the last four: "4242424242424242"
     * becomes "42**********4242". Input of six characters or fewer is returned unmasked.
     */
    public static char[] makeChars(String inputString) {
        char[] array = inputString.toCharArray();
        for(int i = 0; i < array.length; i++) {
            if(i >= 2 && i < (array.length - 4)) {
                array[i] = '*';
            }
        }
        return array;
    }

    /**
     * The input must be non-null, since Pattern.matcher throws on null.
     */
    public static boolean validateCardExpirationDate(String expirationDate) {
        Pattern pattern = Pattern.compile(CARD_EXPIRATION_DATE_PATTERN);
        Matcher matcher = pattern.matcher(expirationDate);
        return matcher.matches();
    }

    /**
     * This takes the part after the slash. A missing part or a non-numeric value is reported to
     * ExceptionUtils and gives 0.
     */
    public static int getExpirationYear(String cardExpirationDate) {
        try {
            String dateString = cardExpirationDate.split(CARD_EXPIRATION_DATE_SEPARATOR)[1];
            return Integer.parseInt(dateString);
        } catch (NumberFormatException e) {
            ExceptionUtils.handleException(null, e);
        } catch (Exception e) {
            ExceptionUtils.handleException(null, e);
        }
        return 0;
    }

    /**
     * This takes the part before the slash and parses it, so "07/25" gives 7; on failure it
     * returns 0 after reporting.
     */
    public static int getExpirationMonth(String cardExpirationDate) {
        try {
            String dateString = cardExpirationDate.split(CARD_EXPIRATION_DATE_SEPARATOR)[0];
            return Integer.parseInt(dateString);
        } catch (NumberFormatException e) {
            ExceptionUtils.handleException(null, e);
        } catch (Exception e) {
            ExceptionUtils.handleException(null, e);
        }
        return 0;
    }

    public static SpannableString getSpannablePrice(String amount,
            String orderAmountTypeText) {
        // The amount comes first, so the spans from 0 to amount.length() cover exactly the first
        // line. That line is bold and 1.8 times larger, and the type text on the second line is
        // left plain.
        String totalAmountStr = String.format("%s\n%s", amount, orderAmountTypeText);
        SpannableString spannablePrice = new SpannableString(totalAmountStr);
        spannablePrice.setSpan(new RelativeSizeSpan(1.8f), 0, amount.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannablePrice.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, amount.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannablePrice;
    }
}
