package com.melsatra.client.application;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.renviza.android.client.business.BusinessConstants;
import com.renviza.android.client.utils.StringUtils;

import java.io.File;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * App-wide settings: the client id, the built-in server addresses, the ids of the outside
 * services and the local folders. init(Context) runs first in NVApplication.onCreate.
 *
 * The server addresses are placeholders; a run points the app at its servers through the default
 * SharedPreferences "nvbd_enable_test_server", "test_server_central_url" and
 * "test_server_local_url", which NVApplication reads.
 */
public class NVAppConfig {
    private static final Logger LOG = LoggerFactory.getLogger(NVAppConfig.class.getSimpleName());

    /** Folder name of the app's resources; also the app name in uploaded log keys. */
    public static final String APP_RES_ROOT_NAME = "mynetvue4";

    public static final String CENTRAL_URL = "https://central.example.com";
    public static final String LOCAL_URL = "https://local.example.com";
    public static final String TEST_CENTRAL_URL = "https://test-central.example.com";
    public static final String TEST_LOCAL_URL = "https://test-local.example.com";

    public static final String WECHAT_APP_ID = "wx0000000000000000";
    public static final String FACEBOOK_APP_ID = "000000000000000";
    public static final String GCM_SENDER_ID = "000000000000";
    public static final String ZENDESK_URL = "https://support.example.com";
    public static final String ZENDESK_APP_ID = "00000000000000000000000000000000";
    public static final String ZENDESK_CLIENT_ID = "mobile_sdk_client_00000000";
    public static final String ZENDESK_IM_ACCOUNT_ID = "0000000000";

    /** Motion-capture bucket of event pictures whose key names no bucket. */
    public static final String MC_BUCKETNAME_1 = "01.en.mynetvue4.mc";

    /** Skips the WeChat, Facebook and JPush SDK set-up when true. */
    public static boolean ROBOLECTRIC_TEST_MODEL = false;

    /** Client id sent with every request; the manifest meta-data "ucid" overrides the built-in one. */
    public static String UCID = BusinessConstants.DEFAULT_CLIENT_UCID;
    /** Stripe publishable key, from the manifest meta-data "stripe_key" (or "test_stripe_key"). */
    public static String STRIPR_KEY = "";
    public static boolean GCM_ENABLE = true;
    public static boolean JPUSH_ENABLE = true;

    /** File that keeps this installation's device id. */
    public static String UDID_FILE_PATH;
    // Folders; those ending in "/" are used as name prefixes.
    public static String LOG_ROOT;
    public static String HEAD;
    public static String IMAGE_PATH;
    public static String THUMB_PATH;
    public static String VIDEO_MP4_PATH;
    public static String TEMPORARY_PATH;
    public static String APP_CACHE_PATH;
    public static String CLOUD_STORAGE_CACHE_PATH;
    /** Where the activities, injection-js and advertisement archives are extracted. */
    public static String ACTIVITIES_PATH;

    private NVAppConfig() {
    }

    public static void init(Context context) {
        final Context app = context.getApplicationContext() == null ? context : context.getApplicationContext();
        File root = app.getExternalFilesDir(null);
        if (root == null) {
            root = app.getFilesDir();
        }
        final String base = root.getAbsolutePath();

        UDID_FILE_PATH = new File(app.getFilesDir(), "udid").getAbsolutePath();
        LOG_ROOT = base + "/log";
        HEAD = base + "/head/";
        IMAGE_PATH = base + "/image/";
        THUMB_PATH = base + "/thumb/";
        VIDEO_MP4_PATH = base + "/video/";
        TEMPORARY_PATH = base + "/temp";
        APP_CACHE_PATH = base + "/cache";
        CLOUD_STORAGE_CACHE_PATH = base + "/cloudstorage";
        ACTIVITIES_PATH = base + "/activities";
        for (String dir : new String[]{LOG_ROOT, HEAD, IMAGE_PATH, THUMB_PATH, VIDEO_MP4_PATH}) {
            File f = new File(dir);
            if (!f.exists() && !f.mkdirs()) {
                LOG.warn("cannot create {}", dir);
            }
        }

        Bundle meta = null;
        try {
            ApplicationInfo info = app.getPackageManager()
                    .getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA);
            meta = info.metaData;
        } catch (PackageManager.NameNotFoundException e) {
            LOG.error("no application info: {}", e.getMessage());
        }
        if (meta != null) {
            String ucid = meta.getString("ucid");
            if (!TextUtils.isEmpty(ucid)) {
                UCID = ucid;
            }
            // the same key the test screens pick when they switch servers
            boolean testServer = PreferenceManager.getDefaultSharedPreferences(app)
                    .getBoolean("nvbd_enable_test_server", false);
            String key = meta.getString(testServer ? "test_stripe_key" : "stripe_key");
            if (key != null) {
                STRIPR_KEY = key;
            }
        }
        LOG.info("config: root={}, ucid set={}", base, !TextUtils.isEmpty(UCID));
    }

    /** Start page of the promotions site, in the extracted activities archive. */
    public static String getPromotionsSite() {
        return "file://" + ACTIVITIES_PATH + "/static/" + StringUtils.formatNativeLanguage() + "/index.html";
    }

    /** The advertisement list (JSON) in the extracted archive. */
    public static String getAdvertiseDir() {
        return ACTIVITIES_PATH == null ? null : ACTIVITIES_PATH + "/advertise/advertise.json";
    }

    /** Local file of an advertisement picture, given its path in the archive (e.g. "/en/a.png"). */
    public static String getAdvertiseImageDir(String pic) {
        return ACTIVITIES_PATH + "/advertise" + (pic.startsWith("/") ? pic : "/" + pic);
    }
}
