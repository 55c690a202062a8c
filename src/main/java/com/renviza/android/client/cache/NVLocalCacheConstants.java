package com.renviza.android.client.cache;

/**
 * NVLocalCacheConstants
 */
public class NVLocalCacheConstants {
    private NVLocalCacheConstants() {}

    /** Motion Key */
    public static final String MOTION_KEY = "MOTION";

    /** Doorbell Key */
    public static final String DOORBELL_KEY = "DOORBELL";

    /**
     * latest doorbell time key format : doorbelltime:id
     */
    private static final String LATEST_DOORBELL_TIME_KEY = "doorbelltime:%s";

    /**
     * makeDoorbellTimeKey
     * @param key
     * @return
     */
    public static String makeDoorbellTimeKey(String key) {
        return String.format(LATEST_DOORBELL_TIME_KEY, key);
    }

    /**
     * latest alarm id key format: alarmID:cameraID
     */
    private static final String LATEST_ALARMID_KEY = "alarmID:%s";

    /**
     * make AlarmID Key
     * @param key
     * @return
     */
    public static String makeAlarmIDKey(String key) {
        return String.format(LATEST_ALARMID_KEY, key);
    }

    /**
     * temp password key format : temp_password:email
     */
    private static final String FORMAT_TEMP_PASSWORD_KEY = "temp_password:%s";

    /**
     * Key of temporary password
     * @param email
     * @return
     */
    public static String makeTempPasswordKey(String email) {
        return String.format(FORMAT_TEMP_PASSWORD_KEY, email);
    }

    /** token key format : uit:token */
    private static final String FORMAT_TOKEN = "uit:%s";
    /**
     * token root map key format : uit:accountname_*
     */
    private static final String FORMAT_TOKEN_ROOT_PATTERN = FORMAT_TOKEN + "_*";

    /**
     * Key of token
     * @param token
     * @return
     */
    public static String makeTokenKeyByToken(String token) {
        return String.format(FORMAT_TOKEN, token);
    }

    public static String makeTokenRootPatternByRoot(String root) {
        return String.format(FORMAT_TOKEN_ROOT_PATTERN, root);
    }

    /**
     * user password reset mark. format : uprm:userid
     */
    private static final String FORMAT_USER_PASSWORD_RESET_MARK = "uprm:%s";

    /**
     * @param userID
     * @return
     */
    public static String makeUPRMKeyByUserID(long userID) {
        return String.format(FORMAT_USER_PASSWORD_RESET_MARK, String.valueOf(userID));
    }

    /**
     * user password <br>
     * format : user_password:userid
     */
    private static final String FORMAT_USER_PASSWORD_KEY = "user_password:%s";

    public static String makeUserPasswordKey(long userID) {
        return String.format(FORMAT_USER_PASSWORD_KEY, String.valueOf(userID));
    }

    /**
     * user token <br>
     * format : user_token:userid
     */
    private static final String FORMAT_USER_TOKEN_KEY = "user_token:%s";

    public static String makeUserTokenKey(long userID) {
        return String.format(FORMAT_USER_TOKEN_KEY, String.valueOf(userID));
    }

    /**
     * user password reset code. format : uprc:verification_code
     */
    private static final String FORMAT_USER_PASSWORD_RESET_CODE = "uprc:%s";

    /**
     * Key for user password reset code
     * 用户修改密码时使用的验证码Key
     * @param verificationCode
     * @return
     */
    public static String makeUserPasswordResetCode(String verificationCode) {
        return String.format(FORMAT_USER_PASSWORD_RESET_CODE, verificationCode);
    }

    /**
     * device share code. format : dsc:share_code
     */
    private static final String FORMAT_DEVICE_SHARE_CODE = "dsc:%s";

    /**
     * device share code key
     * @param code
     * @return
     */
    public static String makeDeviceShareCode(String code) {
        return String.format(FORMAT_DEVICE_SHARE_CODE, code);
    }

    /**
     * usernames. format : usernames:key
     */
    private static final String FORMAT_USERNAMES_KEY = "usernames:%s";
    /**
     * key of all usernames
     */
    public static final String USERNAMES_KEY = "USERNAMES";

    /**
     *
     * makeUsernamesKey 用户可以直接获取的用户名key
     *
     * <br/>
     *
     * @param key
     * @return
     */
    public static String makeUsernamesKey(String key) {
        return String.format(FORMAT_USERNAMES_KEY, key);
    }

    /**
     * mobile push key.
     */
    public static final String MOBILE_PUSH_KEY = "MOBILE_PUSH";

    /**
     * pns topic arn key format : topicarn:topicarn
     */
    private static final String FORMAT_TOPIC_ARN_KEY = "topicarn:%s";

    /**
     * makePNSTopicKey
     * @param key
     * @return
     */
    public static String makePNSTopicKey(String key) {
        return String.format(FORMAT_TOPIC_ARN_KEY, key);
    }

    /**
     * pns device property key
     */
    private static final String FORMAT_PNS_DEVICE_PROPERTY_KEY = "pns_properties:%s";

    /**
     * makeDevicePNSPropertyKey
     * @param deviceKey
     * @return
     */
    public static String makeDevicePNSPropertyKey(String deviceKey) {
        return String.format(FORMAT_PNS_DEVICE_PROPERTY_KEY, deviceKey);
    }

    /**
     * jpush key
     */
    private final static String FORMAT_JPUSH_KEY = "jpush:%s";

    /**
     * makeJPushKey
     * @param deviceKey
     * @return
     */
    public static String makeJPushKey(String deviceKey) {
        return String.format(FORMAT_JPUSH_KEY, deviceKey);
    }

    /**
     * jpush tag format
     */
    private final static String FORMAT_JPUSH_TAG = "jpushtag_%s";

    /**
     * makeJPushTag
     * @param account
     * @return
     */
    public static String makeJPushTag(String account) {
        return String.format(FORMAT_JPUSH_TAG, account);
    }

    /**
     * cloud service key
     */
    private final static String FORMAT_CLOUD_SERVICE_KEY = "cloudservice:%s";

    /**
     * makeCloudServiceKey
     * @param userID
     * @return
     */
    public static String makeCloudServiceKey(String userID) {
        return String.format(FORMAT_CLOUD_SERVICE_KEY, userID);
    }
}
