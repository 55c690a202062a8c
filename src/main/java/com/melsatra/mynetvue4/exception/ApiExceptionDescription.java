/*
 * Maps numeric server error codes to Android string resources. Each constant pairs a code, CODE,
 * with a resource id, RESID. parse finds the constant for an NVAPIException or a raw code and
 * falls back to UNKNOWN. getAPIReturnMessage loads that constant's text through a Context.
 */
package com.melsatra.mynetvue4.exception;

import android.content.Context;
import android.support.annotation.StringRes;

import com.melsatra.clientj.webapi.exception.NVAPIException;
import com.melsatra.mynetvue4.R;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public enum ApiExceptionDescription {
    /**
     * Fallback for any unlisted code and for a null exception; its own code -1 also parses to it.
     */
    UNKNOWN(-1, R.string.error_code_other),
    USERNAME_NOT_EXIST(40002,R.string.error_code_2),
    USERNAME_IN_USED(40003,R.string.error_code_3),
    EMAIL_IN_USED(40004,R.string.error_code_4),
    USERNAME_OR_PASSWD_WRONG(40005,R.string.error_code_5),
    SERVER_INTERNAL_ERROR(40009,R.string.error_code_9),
    DEVICE_IN_USED(40012,R.string.error_code_12),
    DEVICE_INFO_WRONG(40013,R.string.error_code_13),
    NOT_DEVICE_OWNNER(40014,R.string.error_code_14),
    DEVICE_NOT_SHARED(40015,R.string.error_code_15),
    DEVICE_OFFLINE(40018,R.string.error_code_18),
    EMAIL_OR_USERNAME_NOT_MATCHED(40026,R.string.error_code_26),
    EMAIL_SENT_RESET_PASSWD(40027,R.string.error_code_27),
    DEVICE_ALREADY_BOUND(40028,R.string.error_code_28),
    DEVICE_ALREADY_SHARED(40029,R.string.error_code_29),
    DEVICE_SHARED_TO_OWNER(40030,R.string.error_code_30),
    SHARE_TO_USER_NOT_FOUND(40031,R.string.error_code_31),
    SHARING_ALREADY_DELETED(40043,R.string.error_code_43),
    TEMPORARY_PASSWORD_EXPIRED(40057,R.string.error_code_57),
    DEVICE_ALREADY_DELETED(40062,R.string.error_code_62),
    CARD_NOT_EXIST_OR_DELETED(40063,R.string.error_code_63),
    CARD_INVALID(40064,R.string.error_code_64),
    CARD_ADD_FAILED(40065,R.string.error_code_65),
    PAYMENT_FAILURE(40066,R.string.error_code_66),
    REFUND_FAILURE(40067,R.string.error_code_67),
    CARD_ALREADY_ADDED(40068,R.string.error_code_68),
    USER_MIGRATION_FAILURE(40077,R.string.error_code_77),
    DEVICE_LOCKED(40079,R.string.error_code_79),
    CLOUD_SERVICE_INVALID(40080,R.string.error_code_80),
    SERVER_CODE_82(40082,R.string.error_code_82),
    CLOUD_SERVICE_ALREADY_ACTIVATED(40083,R.string.error_code_83),
    TIME_NOT_SYNC(40084,R.string.error_code_84),
    DEVICE_SERIALNUM_NOT_EXIST(40085,R.string.error_code_85),
    SERVER_BUSY(40086,R.string.error_code_86),
    SERVER_REJECT(90006,R.string.error_code_server_busy),
    NEED_LOGIN(90001,R.string.error_code_no_user_err),
    POOR_NETWORK(90003,R.string.error_code_net_err),
    /**
     * Shares its message resource with OAUTH_AUTH_FAILED below.
     */
    AUTH_FAILED(90004, R.string.error_code_sign_err),
    SERVICE_PRICE_NOT_EXIST(40110,R.string.error_code_110),
    SERVICE_PURCHASE_STATEGY_NOT_EXIST(40111,R.string.error_code_111),
    PRICE_NOT_EXISTS(40112,R.string.error_code_112),
    USER_TOKEN_EXPIRE(40113,R.string.error_code_113),
    API_NOT_SUPPORTED(40114,R.string.error_code_114),
    WECHAT_CODE_INVALID(40115,R.string.error_code_115),
    FACEBOOK_TOKEN_INVALID(40116,R.string.error_code_116),
    REFRESH_TOKEN_NOT_MATCH(40117,R.string.error_code_117),
    /**
     * Has the same code as REFRESH_TOKEN_EXPIRED. Because parse returns the first constant in
     * declaration order, 40118 always resolves to this one and its sign-error message, never to
     * REFRESH_TOKEN_EXPIRED.
     */
    OAUTH_AUTH_FAILED(40118, R.string.error_code_sign_err),
    REFRESH_TOKEN_EXPIRED(40118,R.string.error_code_118),
    ORDER_NOT_EXISTS(40119,R.string.error_code_119),
    TRADE_FAILED(40120,R.string.error_code_120),
    PAY_METHOD_NOT_SUPPORTED(40121,R.string.error_code_121),
    EXCHANGE_RATE_NOT_EXIST(40122,R.string.error_code_122),
    FULL_RECORD_TRIAL_HAS_BEGUN(40123,R.string.error_code_123),
    ALREADY_REACHED_MAX_OBTAIN_TIMES(40124,R.string.error_code_124),
    COUPON_HAS_BEEN_USED(40125,R.string.error_code_125),
    COUPON_AVAILABLE_TIME_INVALID(40126,R.string.error_code_126),
    OLD_PASSWORD_WRONG(40127,R.string.error_code_127),
    USER_HAS_NEVER_LOGIN(40128,R.string.error_code_128),
    ERR_OPERATION_TOO_OFTEN(40129,R.string.error_code_129),
    ERR_INVALID_VERIFICATION_CODE(40130,R.string.error_code_130),
    VERIFICATION_CODE_EXPIRED(40131,R.string.error_code_131);


    /**
     * Named by the simple class name; used only when getAPIReturnMessage gets no Context.
     */
    private static final Logger LOG = LoggerFactory.getLogger(ApiExceptionDescription.class.getSimpleName());
    /**
     * Public final fields read directly by callers; CODE is the server error code that parse
     * compares against.
     */
    public final int CODE;
    /**
     * Resource id handed to Context.getString for this code.
     */
    @StringRes
    public final int RESID;

    ApiExceptionDescription(int code, @StringRes int resId) {
        this.CODE = code;
        this.RESID = resId;
    }

    public static ApiExceptionDescription parse(NVAPIException exception) {
        // A null exception maps to UNKNOWN instead of being dereferenced; otherwise its error code
        // is matched like a raw int.
        if (null != exception){
            return parse(exception.getErrorCode());
        }
        return ApiExceptionDescription.UNKNOWN;
    }

    public static ApiExceptionDescription parse(int code) {
        // Linear scan over values(), which builds a new array on every call. It returns the first
        // constant whose CODE matches: 40018 gives DEVICE_OFFLINE, and an unlisted 40001 gives
        // UNKNOWN.
        for (ApiExceptionDescription desc : ApiExceptionDescription.values()) {
            if (desc.CODE == code) {
                return desc;
            }
        }

        return ApiExceptionDescription.UNKNOWN;
    }


    public static String getAPIReturnMessage(NVAPIException exception, Context context){
        // Without a Context no string can be loaded, so the error is logged and null returned;
        // callers must handle a null message.
        if(context==null){
            LOG.error("Cannot getString on a null context object!");
            return null;
        }
        // A null or unrecognised exception still yields text here, namely the UNKNOWN message.
        return context.getString(parse(exception).RESID);
    }
}
