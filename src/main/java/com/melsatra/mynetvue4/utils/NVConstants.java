/*
 * Shared constants: notification id prefixes and masks, sentinel ids, text-length limits,
 * preference key strings, action strings and millisecond durations. Fields of an interface are
 * implicitly public static final. NVUtils implements this interface, so its code can use these
 * names unqualified.
 */
package com.melsatra.mynetvue4.utils;

public interface NVConstants {

    /**
     * The motion and ring-call prefixes differ only in the top four bits (0x5 and 0x6).
     * NOTIFYID_RANDOM_MAX, 255, fits in the low byte.
     */
    int NOTIFYID_MOTION_PREFIX = 0x50000000;
    int NOTIFYID_RANDOM_MAX = 0x000000FF;
    int NOTIFYID_RINGCALL_PREFIX = 0x60000000;
    /**
     * Covers the low 28 bits. ANDing an id with it clears the top four bits where the prefixes
     * above sit; for example, 0x50000012 becomes 0x00000012.
     */
    int NOTIFYID_MARK = 0x0FFFFFFF;

    /**
     * Each sentinel is -1. The key and device-id sentinels are long, so they compare directly with
     * long-typed ids.
     */
    int INVALID_NOTIFY_ID = -1;
    long INVALID_KEY = -1;
    long INVALID_DEVICE_ID = -1;
    /**
     * Upper and lower character counts for edited names, general text fields and Wi-Fi passwords.
     */
    int MAX_EDITABLE_NAME_LEN = 22;
    int MAX_EDITTEXT_LEN = 32;
    int MIN_WIFI_PWD_LEN = 8;

    String PREF_LAST_MD5_LOGIN_NAME = "nvbd_login_name";
    String PREF_IS_TEMP_PWD = "is_temp_pwd";
    String PREF_LAST_MD5_LOGIN_PASSWD = "nvbd_login_passwd";
    String PREF_LOCAL_DEVS_VISIBLE = "nvbd_local_device_visible";
    String PREF_MOTION_CALL_VISIBLE = "nvbd_motion_call_visible";
    String PREF_DISABLE_JPUSH_NOTIFY = "nvbd_disable_jpush_notify";
    String PREF_DISABLE_GCM_NOTIFY = "nvbd_disable_gcm_notify";
    String PREF_VERSION_CODE = "version_code_now";
    String PREF_VERSION_NAME = "version_name_now";
    String PREF_VERSION_CODE_LAST = "version_code_last";
    String PREF_VERSION_NAME_LAST = "version_name_last";

    String PREF_PUSH_INFO_JPUSH = "nvbd_push_info_jpush_token";
    String PREF_PUSH_INFO_GCM = "nvbd_push_info_gcm_token";
    String PREF_PUSH_INFO_USRID = "nvbd_push_info_user_id";

    String PREF_ENABLE_TEST_SERVER = "nvbd_enable_test_server";
    String PREF_CURRENT_TEST_SERVER_CENTRAL_URL = "test_server_central_url";
    String PREF_CURRENT_TEST_SERVER_LOCAL_URL = "test_server_local_url";

    String PREF_LAST_USER_EMAIL = "last_user_email";

    String PREF_NVANDROID_SDK_VER = "nv_android_sdk_version";

    String PREF_ORGANIZE_FILE = "organize_file";
    String PREF_LAST_CONFIGURATIONS_CHECK = "configurations_last_check";
    String PREF_LAST_ACTIVITIES_CHECK = "page_activities_last_check";
    String PREF_NEW_ACTIVITIES_COUNT = "new_activities_count";

    String PREF_SHOW_UPDATE_TIP = "show_update_tip";

    String PREF_HAS_BEEN_UPDTATED_TO_NEW_SERVER = "updated_to_new_server";

    String PREF_NODELIST = "node_list";

    String PREF_LENS_PRESET = "lenspreset";

    String PREF_LAST_RINGCALL = "ringcall";
    String PREF_RECENTLRY_RINGCALL = "ringcall_recently";

    String PREF_VOICE_MESSAGES = "voice_messages_";

    String PREF_MISS_CALL = "miss_call";
    String PREF_MISS_CALL_DEVICE = "miss_call_device";

    String PREF_MOTION_EVENTS = "motion_events";

    String PREF_LAST_GCM_SYNC_TOKEN_FAILED = "last_gcm_sync_token_failed";

    String PREF_CHARACTER_SETTING = "character_setting";

    String PREF_TRANSFOR_IMAFE = "transfor_image";
    String PREF_CHECK_COLLECT_DATA = "check_collect_data";

    String PREF_CLIENT_CONFIG = "device_config";

    String PREF_PLAYING_RINGCALL = "playing_ring_call";

    String ACTION_PLAY_RINGCALL = "com.melsatra.action.PLAY_RINGCALL";
    String ACTION_RESUME_RINGCALL = "com.melsatra.action.RESUME_RINGCALL";
    String ACTION_RELEASE_MEDIA_COMPONENT = "com.melsatra.action.RELEASE_MEDIA_COMPONENT";

    /**
     * ONE_HOUR_MILLS and MILLS_PER_HOUR hold the same value, 3,600,000. The product is computed in
     * int and then widened, and it fits.
     */
    long ONE_HOUR_MILLS = 60 * 60 * 1000;
    long MILLS_PER_HOUR = 60 * 60 * 1000;
    /**
     * MILLS_PER_DAY is long, so the chain stays in long arithmetic. A day is 86,400,000 ms and a
     * week is 604,800,000 ms. A 365-day year is 31,536,000,000 ms, which is above the int maximum
     * of 2,147,483,647 and would overflow as an int product. Leap days are not counted.
     */
    long MILLS_PER_DAY = 24 * MILLS_PER_HOUR;
    long MILLS_PER_WEEK = 7 * MILLS_PER_DAY;
    long MILLS_PER_YEAR = 365 * MILLS_PER_DAY;

    int RINGCALL_TIMEOUT_THRESHOLD = 45000;
}
