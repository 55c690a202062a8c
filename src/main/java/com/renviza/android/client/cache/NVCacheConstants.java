package com.renviza.android.client.cache;

/**
 * NVCacheConstants
 */
public class NVCacheConstants {
    private NVCacheConstants() {}

    private static final String FORMAT_TEMP_PASSWORD = "temp_password:%s";

    /**
     * Key of temporary password
     * @param email
     * @return
     */
    public static String makeTempPasswordKey(String email) {
        return String.format(FORMAT_TEMP_PASSWORD, email);
    }

    /** token key format : uit:token */
    private static final String FORMAT_TOKEN = "uit:%s";
    /** token root map key format : uit:accountname_* */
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
     * user password reset mark
     */
    private static final String FORMAT_USER_PASSWORD_RESET_MARK = "uprm:%s";

    /**
     *
     * makeUPRMKeyByUserID 修改密码验证码发送标记Key
     *
     * <br/>
     *
     * @param userID
     * @return
     */
    public static String makeUPRMKeyByUserID(long userID) {
        return String.format(FORMAT_USER_PASSWORD_RESET_MARK, String.valueOf(userID));
    }

    /**
     * user password reset code
     */
    private static final String FORMAT_USER_PASSWORD_RESET_CODE = "uprc:%s";

    /**
     * Key for user password reset code
     * 用户修改密码时使用的验证码Key
     * @param code
     * @return
     */
    public static String makeUserPasswordResetCode(String code) {
        return String.format(FORMAT_USER_PASSWORD_RESET_CODE, code);
    }

    /**
     * device share code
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
     * jpush v5 format
     */
    private final static String FORMAT_JPUSH_KEY_V5 = "jpush:%s";

    /**
     * makeJPushV5Key
     * @param camerID
     * @return
     */
    public static String makeJPushV5Key(String camerID) {
        return String.format(FORMAT_JPUSH_KEY_V5, camerID);
    }

    /**
     * jpush userids
     */
    private final static String FORMAT_JPUSH_USERIDS = "jpushuserids_%s";

    /**
     * makeJPushUserIDsKey
     * @param camerID
     * @return
     */
    public static String makeJPushUserIDsKey(String camerID) {
        return String.format(FORMAT_JPUSH_USERIDS, camerID);
    }

    /**
     * jpush v4 format
     */
    private final static String FORMAT_JPUSH_KEY_V4 = "%s_JPUSH";

    /**
     * makeJPushV4Key
     * @param userID
     * @return
     */
    public static String makeJPushV4Key(long userID) {
        return String.format(FORMAT_JPUSH_KEY_V4, userID);
    }

    /**
     * topicarn v5 format
     */
    private final static String FORMAT_TOPIC_ARN_KEY_V5 = "topicarn:%s";

    /**
     * makePNSV5Key
     * @param key
     * @return
     */
    public static String makePNSV5Key(String key) {
        return String.format(FORMAT_TOPIC_ARN_KEY_V5, key);
    }

    /**
     * topicarn v4 format
     */
    private final static String FORMAT_TOPIC_ARN_KEY_V4 = "%s_TOPICARN";

    /**
     * makePNSV4Key
     * @param userID
     * @return
     */
    public static String makePNSV4Key(long userID) {
        return String.format(FORMAT_TOPIC_ARN_KEY_V4, userID);
    }


    /**
     * Properties format
     */
    private final static String FORMAT_PROPERTY_KEY = "%s_PROPERTIES";

    /**
     * makePropertyKey
     * @param userID
     * @return
     */
    public static String makePropertyKey(long userID) {
        return String.format(FORMAT_PROPERTY_KEY, userID);
    }

    /**
     * makeJPushV5Tag
     * @param tag
     * @return
     */
    public static String makeJPushV5Tag(String tag) {
        return String.format("jpushtag_%s", tag);
    }


}
