/*
 * Defines the string keys under which values travel in Android Bundle and Intent extras, plus one
 * int constant. ExtrasParser reads each value back through these names, so a writer and a reader
 * agree only while both use the same constant. Interface fields are implicitly public static
 * final, so any class can reference them, or implement the interface to use them unqualified.
 */
package com.melsatra.mynetvue4.router;

public interface BundleConstants {

    /**
     * ExtrasParser reads this key as an int with default 0, and hasWxPayErrorCode tests only
     * whether the key is present, so a stored 0 still counts as present.
     */
    public final static String WXPAY_ERR_CODE = "wx_pay_err_code";

    /**
     * The stored strings, not the constant names, go into a bundle, and some differ from their
     * names (this group includes the key "ads_checked"). Changing a value breaks any bundle
     * written with the old string. All values here are distinct, which matters because a bundle
     * holds one value per key.
     */
    public final static String EXTRA_PHONE_NUMBER   = "extra_phone_number";

    public final static String EXTRA_PHONE_COUNTRY   = "extra_phone_country";
    public final static String EXTRA_PHONE_PREFIX   = "extra_phone_prefix";
    public final static String EXTRA_IMAGE_SHOW = "extra_image_show";
    public final static String EXTRA_ADS_SHOWED = "ads_checked";

    /**
     * Play, node and bell entries are JSON strings that ExtrasParser passes to
     * NVUtils.parseJsonObject together with the target class.
     */
    public final static String EXTRA_PLAY_PARAM = "extra_play_param";
    public final static String EXTRA_CAM_NODE = "extra_cam_node";
    public final static String EXTRA_CAM_BELL = "extra_cam_bell";

    /**
     * The control key and notification id are read with default -1 and the ring-call flag with
     * false. The notice is read as a Parcelable rather than as JSON.
     */
    public final static String EXTRA_DEVCTRL_KEY = "extra_devctrl_key";
    public final static String EXTRA_IS_RINGCALL = "extra_is_ring_call";
    public final static String EXTRA_NOTIFICATION_ID = "extra_notification_id";
    public final static String EXTRA_RINGCALL_NOTIFY = "extra_ringcall_notify";
    public final static String EXTRA_MOTION_START_TIME = "extra_motion_start_time";
    public final static String EXTRA_MOTION_STOP_TIME = "extra_motion_stop_time";
    /**
     * Holds a JSON array of integers, for example "[1,3]", which is parsed into a Set<Integer>.
     */
    public final static String EXTRA_MOTION_ENABLE_ZONE_LIST = "extra_motion_enable_zone";
    public final static String EXTRA_MOTION_SENSITIVITY = "extra_motion_sensitivity";
    public final static String EXTRA_MOTION_ORIGIN_SETTING = "extra_motion_origin_setting";
    public final static String EXTRA_MOTION_CURRENT_SETTING = "extra_motion_current_setting";
    public final static String EXTRA_PNS_ORIGIN_SETTING = "extra_pns_origin_setting";

    /**
     * The only int member of this interface; it is a plain constant, not a bundle key.
     */
    public final static int NV_CAMERAID_LENGTH = 16;

    /**
     * Pay method, service and service type are stored as ints and rebuilt by each enum's
     * valueOf(int). The price list and the single price are JSON strings.
     */
    public final static String EXTRA_ANSWER_TYPE                    = "extra_answer_type";
    public final static String EXTRA_PAY_SERVICE                    = "extra_pay_service";
    public final static String EXTRA_PAY_SERVICE_TYPE               = "extra_pay_service_type";
    public final static String EXTRA_SERVICE_PRICE                  = "extra_price_service";
    public final static String EXTRA_SERVICE_PRICES                 = "extra_price_services";
    public final static String EXTRA_PAY_METHOD                     = "extra_pay_method";
    public final static String EXTRA_ORDER_ID                       = "extra_pay_order_id";
    public final static String EXTRA_ORDER_AMOUNT                   = "extra_order_amount";
    public final static String EXTRA_ORDER_COUNT                    = "extra_order_count";
    public final static String EXTRA_AUTO_CHARGE                    = "extra_auto_charge";
    public final static String EXTRA_SHOW_ENABLE_MOTION_CALL_TRIAL  = "extra_show_enable_motion_call_trail";
    public final static String EXTRA_MOTION_CALL_SERVICE_STATUS     = "extra_motion_call_service_status";
    public final static String EXTRA_OAUTH_CODE                     = "extra_oauth_code";
    public final static String EXTRA_OAUTH_TOKEN                    = "extra_oauth_token";
    public final static String EXTRA_OAUTH_PLATFORM                 = "extra_oauth_plaform";
    public final static String EXTRA_SCHEDULE_LIST_ITEM = "extra_schedule_list_item";
    public final static String EXTRA_REPLAY_TIME = "extra_replay_time";
    public final static String EXTRA_OAUTH_ACTION = "oauth_login_action";
    public final static String EXTRA_LEAVE_MESSAGE = "extra_leave_message";
    public final static String EXTRA_ACTIVITY_ACTION_CLOSE = "extra_activity_action_close";

    /**
     * Status, type and action entries are stored as enum name strings and parsed with an UNKNOWN
     * fallback. The device id is a long that defaults to -1.
     */
    public final static String EXTRA_FIND_DEVICE_STATUS             = "extra_findDeviceStatus";
    public final static String EXTRA_RECONNECT_WIFI_STATUS          = "extra_reconn_wifi_state";
    public final static String EXTRA_DEVICE_ID                      = "extra_dev_id";
    public final static String EXTRA_DEVICE_TYPE                    = "extra_dev_type";
    public final static String EXTRA_DEVICE_SERIAL                  = "extra_dev_serial";
    public final static String EXTRA_ACTION_TYPE                    = "extra_action_type";
    public final static String EXTRA_CONNECT_TYPE                   = "extra_connect_type";
    public final static String EXTRA_WIFI_SSID                      = "extra_wifi_ssid";
    public final static String EXTRA_WIFI_PWD                       = "extra_wifi_pwd";
    public final static String EXTRA_IS_ONLINE                      = "extra_online";
    public final static String EXTRA_CLOUD_SERVICE_EXPIRE           = "extra_cloud_service_on";
    public final static String EXTRA_FULL_RECORD_SERVICE_EXPIRE     = "extra_full_record_service_on";

    public final static String EXTRA_QRCODE_KEY_ID = "extra_qrCodeKeyId";
    public final static String EXTRA_QRCODE_KEY_SECRET = "extra_qrCodeKeySecret";
    public final static String EXTRA_ENDPOINT = "extra_endpoint";
    public final static String EXTRA_ALARM_ID = "extra_alarm_id";
    /**
     * Start and end times are longs read without a default, so a missing key gives 0.
     */
    public final static String EXTRA_START_TIME = "extra_startkey";
    public final static String EXTRA_END_TIME = "extra_endkey";

    public static final String EXTRA_COUPON_CODE = "extra_coupon_code";

    public final static String EXTRA_SHOWED_ADS_INDEX = "showed_ads_index";
}
