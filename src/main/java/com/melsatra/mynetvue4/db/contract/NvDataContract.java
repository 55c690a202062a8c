/*
 * Collects the string constants shared by database and content-provider code: SQL statement
 * prefixes, column names for device, user, service and configuration data, and the authority, URIs
 * and MIME types for the devices table. The derived values at the bottom are built from the
 * simpler constants when the class initializes. Changing the authority, the MIME prefix or the
 * table name therefore changes every URI and type built from them.
 */
package com.melsatra.mynetvue4.db.contract;

import android.content.ContentResolver;
import android.net.Uri;

@SuppressWarnings("WeakerAccess")
public class NvDataContract {
    /**
     * 公用
     */
    public static final String DELETE_FROM = "DELETE FROM ";
    /**
     * Prefixes end with a space so a table name can be appended directly, e.g. SELECT_COUNT_FROM +
     * TABLE_DEVCIES gives SELECT COUNT(*) FROM devices.
     */
    public static final String SELECT_COUNT_FROM = "SELECT COUNT(*) FROM ";
    public static final String SELECT_ALL_FROM = "SELECT * FROM ";
    /**
     * Padded on both sides so it can sit between a table name and a condition without extra
     * spacing.
     */
    public static final String WHERE = " WHERE ";
    public static final String CONTENT_AUTHORITY = "com.renviza.content.authority";
    /**
     * Starts with a slash because it is appended to Android's cursor base types to form a MIME
     * type.
     */
    public static final String BASE_MIME_TYPE = "/vnd.renviza.";

    /**
     * Every content URI below extends this base, so the authority string is part of each of them.
     */
    public static final Uri BASE_CONTENT_URI = Uri.parse("content://" + NvDataContract.CONTENT_AUTHORITY);
    // 列

    public static final String COLUMN_ID = "id";
    public static final String COLUMN_KEY = "key";
    public static final String COLUMN_VALUE = "value";
    public static final String COLUMN_EXPIRES = "expires";

    /**
     * Description：Devices
     */
    public static final String TABLE_DEVCIES = "devices";
    /**
     * Device columns use short codes; these strings are the stored column names, so renaming one
     * changes what queries and stored data refer to.
     */
    public static final String COLUMN_DEVICE_NAME = "DN";
    public static final String COLUMN_SERIAL_NUMBER = "serialNumber";
    public static final String COLUMN_OWNER_ID = "UID";
    public static final String COLUMN_OWNER_NAME = "UN";
    public static final String COLUMN_DEVICE_ID = "DID";
    public static final String COLUMN_IN_NEW_SERVER = "NS";
    public static final String COLUMN_ONLINE = "OE";
    public static final String COLUMN_UNREAD = "UR";
    public static final String COLUMN_UPGRADE_STATE = "US"; // 当前设备升级状态
    public static final String COLUMN_SERVER_ADDRESS = "SA";
    public static final String COLUMN_ADDRESS = "DA"; // 设备或服务的地址
    public static final String COLUMN_FLIP = "FP"; // 翻转状态
    public static final String COLUMN_TIMEZONE = "TZ";
    public static final String COLUMN_LIGHT = "LT";
    public static final String COLUMN_WIFI_SL = "WL";
    public static final String COLUMN_WIFI_SSID = "WD";

    /**
     * 设备能力
     */
    public static final String COLUMN_ABILITY = "AY";
    public static final String COLUMN_AUDIO = "AO";
    public static final String COLUMN_DOORBELL_BUCKET = "DB";
    public static final String COLUMN_MOTION_BUCKET = "MB";
    public static final String COLUMN_SDCARD = "SD";
    public static final String COLUMN_SERVICE_COUNT = "count";
    public static final String COLUMN_CLIENT_VERSION = "CTV";

    public static final String COLUMN_RESOURCE_URL = "resourceUrl";

    /**
     * USER
     */
    public static final String COLUMN_COUNTRY_CODE = "countryCode";
    public static final String COLUMN_PHONE_PREFIX = "phonePrefix";
    public static final String COLUMN_TOKEN = "token";
    public static final String COLUMN_USER_ID = "userId";
    public static final String COLUMN_LANGUAGE = "language";
    public static final String COLUMN_REGION = "region";
    public static final String COLUMN_TIMESTAMP = "timestamp";
    public static final String COLUMN_CURRENCY = "currency";

    /**
     * Differs from COLUMN_KEY only by letter case.
     */
    public static final String COLUMN_ALIAS_KEY = "KEY";
    public static final String COLUMN_CHARGING = "CG";
    public static final String COLUMN_CURRENT_FIRMWARE = "CF";
    public static final String COLUMN_FULL_RECORD_ON = "FR";
    public static final String COLUMN_NEWEST_FIRMWARE = "NF";
    public static final String COLUMN_POWER_PERCENT = "PP";
    public static final String COLUMN_WEB_ENDPOINT = "WE";
    public static final String COLUMN_UPNP = "UPNP";
    public static final String COLUMN_SPEAKER_VOLUME = "SV";
    public static final String COLUMN_AUTO_SYNC_TIME = "AST";
    public static final String COLUMN_BUCKET = "bucket";
    public static final String COLUMN_ACCOUNT = "accountName";

    /**
     * 付费套餐
     */
    public static final String COLUMN_SERVICE_PACKTYPE = "packType";
    public static final String COLUMN_SERVICE_TYPE = "type";
    public static final String COLUMN_SERVICE_PRICE = "price";

    /**
     * devices
     */
    public static final String DEVICES_CONTENT_TYPE = ContentResolver.CURSOR_DIR_BASE_TYPE + BASE_MIME_TYPE + TABLE_DEVCIES;
    /**
     * Resolves to vnd.android.cursor.dir/vnd.renviza.devices for lists of rows; the item type
     * below uses the cursor item base instead, for single rows.
     */
    public static final String DEVICES_CONTENT_ITEM_TYPE = ContentResolver.CURSOR_ITEM_BASE_TYPE + BASE_MIME_TYPE + TABLE_DEVCIES;
    /**
     * Appends the devices table name as a path segment to the base URI, giving the base followed
     * by /devices.
     */
    public static final Uri DEVICES_CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath(TABLE_DEVCIES).build();
}
