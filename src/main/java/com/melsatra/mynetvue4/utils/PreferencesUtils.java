/*
 * Stores and reads the app's settings in the application's default SharedPreferences, which every
 * method here reaches through getPreferences. Small private typed getters and setters return the
 * given default, or false, when the context is null or the key is empty, and the public methods
 * build on them for fixed keys. Lists, devices, camera video parameters and the client
 * configuration are saved as JSON text. Ring-call and motion-notification entries are keyed per
 * device id, with -1 meaning "no device". Setters mostly commit synchronously and return the
 * commit result; the version bookkeeping uses apply instead.
 */
package com.melsatra.mynetvue4.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.google.common.base.Throwables;
import com.melsatra.clientj.camera.control.pojo.media.params.NVCameraChannelParamVideo;
import com.melsatra.clientj.webapi.NVRestFactory;
import com.renviza.android.common.localweb.pojo.device.NVLocalDeviceNode;
import com.renviza.android.common.localweb.pojo.response.NVLocalWebGetClientConfigurationResponseV2;
import com.renviza.android.common.webapi.pojo.util.NVObjectMapperFactory;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PreferencesUtils {
    private static final Logger LOG = LoggerFactory.getLogger(PreferencesUtils.class.getSimpleName());

    private PreferencesUtils() {}

    /**
     * Returns null when the context is null, so callers must null-check before putting values.
     */
    public static SharedPreferences.Editor getEditor(Context context) {
        SharedPreferences prefs = getPreferences(context);
        return prefs == null ? null : prefs.edit();
    }

    /**
     * Going through the application context means any Activity or Service context resolves to the
     * same default preferences file.
     */
    public static SharedPreferences getPreferences(Context context) {
        return context == null ? null : PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
    }

    private static long getLong(Context context, String key) {
        return getLong(context, key, 0);
    }

    /**
     * An empty or null key returns defVal without touching the store, the same rule getBoolean
     * follows.
     */
    private static long getLong(Context context, String key, long defVal) {
        SharedPreferences prefs = getPreferences(context);

        return (prefs != null && !TextUtils.isEmpty(key))
                ? prefs.getLong(key, defVal) : defVal;

    }

    /**
     * commit() writes synchronously and reports success; the method returns false for a null
     * context or an empty key without writing.
     */
    private static boolean setLong(Context context, String key, long val) {
        SharedPreferences.Editor editor = getEditor(context);
        return editor != null && !TextUtils.isEmpty(key) ? (editor.putLong(key, val).commit()) : false;
    }

    private static boolean getBoolean(Context context, String key) {
        return getBoolean(context, key, false);
    }

    private static boolean getBoolean(Context context, String key, boolean defVal) {
        SharedPreferences prefs = getPreferences(context);

        return (prefs != null && !TextUtils.isEmpty(key))
                ? prefs.getBoolean(key, defVal) : defVal;

    }

    private static boolean setBoolean(Context context, String key, boolean val) {
        SharedPreferences.Editor editor = getEditor(context);
        return editor != null && !TextUtils.isEmpty(key) ? (editor.putBoolean(key, val).commit()) : false;
    }

    private static String getHttpString(Context context, String key) {
        String value = getString(context, key, null);
        if (value == null) {
            return null;
        }

        return value.startsWith("http") ? value
                : String.format("http://%s", value);
    }

    private static String getString(Context context, String key) {
        return getString(context, key, null);
    }

    /**
     * Unlike the long and boolean getters, this does not check for an empty key; it only falls
     * back to defVal when there are no preferences.
     */
    private static String getString(Context context, String key, String defVal) {
        SharedPreferences sp = getPreferences(context);
        return sp == null ? defVal : sp.getString(key, defVal);
    }

    private static boolean setString(Context context, String key, String val) {
        SharedPreferences.Editor editor = getEditor(context);
        return editor != null && !TextUtils.isEmpty(key) ? ( editor.putString(key, val).commit() ) : false;
    }

// PUBLIC =======

    public static boolean isLocalDevicesVisible(Context context) {
        return getBoolean(context, "nvbd_local_device_visible");
    }

    public static boolean setLocalDevicesVisible(Context context, boolean visible) {
        return setBoolean(context, "nvbd_local_device_visible", visible);
    }

    public static boolean isTestServerEnabled(Context context) {
        return getBoolean(context, "nvbd_enable_test_server");
    }

    public static void setMotionCallEnable(Context context, boolean show) {
        setBoolean(context, "nvbd_motion_call_visible", show);
    }

    public static boolean getMotionCallEnable(Context context) {
        return getBoolean(context, "nvbd_motion_call_visible");
    }

    public static String getTestCentralWeb(Context context) {
        return getHttpString(context, "test_server_central_url");
    }

    public static String getTestLocalWeb(Context context) {
        return getHttpString(context, "test_server_local_url");
    }

    /**
     * The incoming configuration is merged into the stored one section by section: a section
     * replaces the stored copy only when its payload field (url, list, map, non-zero value or
     * non-null price) is set. Sections left empty keep their previously saved values. With nothing
     * stored yet, the incoming object is saved whole.
     */
    public static void saveClientConfiguration(Context context, NVLocalWebGetClientConfigurationResponseV2 configuration) {
        SharedPreferences sp = getPreferences(context);
        if (sp == null || configuration == null) { return; }

        // update the pref's value use 'configuration'
        NVLocalWebGetClientConfigurationResponseV2 oldPref = getClientConfiguration(context);
        if (oldPref != null) {
            if(configuration.screenAD.url != null) {
                oldPref.screenAD = configuration.screenAD;
            }
            if(configuration.injectJs.url != null) {
                oldPref.injectJs = configuration.injectJs;
            }

            if (configuration.voiceCharacters.voiceCharactersList != null) {
                oldPref.voiceCharacters = configuration.voiceCharacters;
            }

            if (configuration.deviceNameInfo.deviceNameMap != null) {
                oldPref.deviceNameInfo = configuration.deviceNameInfo;
            }

            if(configuration.fileMaxTime.value != 0) {
                oldPref.fileMaxTime = configuration.fileMaxTime;
            }

            if( configuration.motionCallPrice != null && configuration.motionCallPrice.value != null ) {
                oldPref.motionCallPrice = configuration.motionCallPrice;
            }
        } else {
            oldPref = configuration;
        }

        // A serialisation failure only prints the stack trace, and the previously stored JSON
        // stays in place.
        try {
            String newVal = NVObjectMapperFactory.getObjectMapper().writeValueAsString(oldPref);
            sp.edit().putString("device_config", newVal).commit();
        } catch (JsonProcessingException e) {
            e.printStackTrace();
        }
    }

    @Deprecated
    public static NVLocalWebGetClientConfigurationResponseV2 getClientConfiguration(Context context) {
        SharedPreferences sp = getPreferences(context);
        if (sp == null) { return null; }

        // Jackson reads back what saveClientConfiguration wrote, so both methods must use the same
        // object mapper and the same "device_config" key.
        String json = sp.getString("device_config", null);
        if (json == null) { return null; }

        try {
            return NVObjectMapperFactory.getObjectMapper().readValue(json, NVLocalWebGetClientConfigurationResponseV2.class);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The flag and the device JSON are written in one commit. A null device leaves any earlier
     * "miss_call_device" entry in place rather than clearing it.
     */
    public static boolean setNeedShowMissCallNotification(Context context, boolean show, NVLocalDeviceNode device) {
        SharedPreferences.Editor editor = getEditor(context);

        if (editor != null) {
            editor.putBoolean("miss_call", show);
            if (device != null) {
                String json = JSON.toJSONString(device);
                editor.putString("miss_call_device", json);
            }
            return editor.commit();
        }
        return false;
    }

    public static NVLocalDeviceNode getMissCallDevice(Context context) {
        String str = getString(context, "miss_call_device");
        if (str != null) {
            return JSON.parseObject(str, NVLocalDeviceNode.class);
        }
        return null;
    }

    /**
     * Reading clears the flag: the first call after it is set returns true and stores false, and
     * later calls return false. The stored device is read and passed back so the reset does not
     * drop it.
     */
    public static boolean needShowMissCallNotification(Context context) {
        boolean res = getBoolean(context, "miss_call");
        if (res) {
            setNeedShowMissCallNotification(context, false, getMissCallDevice(context));
            return true;
        }

        return false;
    }

    /**
     * A serialisation exception or empty JSON text returns false and leaves the stored list
     * untouched.
     */
    public static boolean saveDeviceList(Context context, List<NVLocalDeviceNode> nodeList) {
        String nodeListJsonStr;
        try {
            nodeListJsonStr = JSON.toJSONString(nodeList);
        } catch (Exception e) {
            return false;
        }
        if (TextUtils.isEmpty(nodeListJsonStr)) {
            return false;
        }

        return setString(context, "node_list", nodeListJsonStr);
    }

    /**
     * When nothing is stored the result is a new empty list, whereas getCharacterStringList
     * returns null in the same case.
     */
    public static List<NVLocalDeviceNode> getDeviceList(Context context) {
        String str = getString(context, "node_list");
        if (str != null) {
            return JSON.parseObject(str, new TypeReference<List<NVLocalDeviceNode>>(){});
        }

        return new ArrayList<>();
    }

    /**
     * Defaults to true, so collection counts as permitted until setCollectDataPermission stores
     * false.
     */
    public static boolean checkCollectDataPermission(Context context) {
        return getBoolean(context, "check_collect_data", true);
    }

    public static boolean setLastUserEmail(Context context, String lastUsedEmail) {
        return setString(context, "last_user_email", lastUsedEmail);
    }

    public static List<String> getCharacterStringList(Context context) {
        String str = getString(context, "character_setting" );
        if ( str != null) {
            return JSON.parseObject(str, new TypeReference<List<String>>(){});
        }

        return null;
    }

    public static boolean saveCharacterString(Context context, List<String> characters) {
        String str = null;
        try {
            str = JSON.toJSONString(characters);
        } catch (Exception e) {
        }
        if( TextUtils.isEmpty(str)){
            return false;
        }
        return setString(context, "character_setting", str);
    }

    public static String getLastUserEmail(Context context) {
        return getString(context, "last_user_email", "");
    }

    public static boolean setImageTransfor(Context context, boolean transfor) {
        return setBoolean(context, "transfor_image", transfor);
    }

    public static boolean isImageTransfor(Context context) {
        return getBoolean(context, "transfor_image", false);
    }

    public static boolean setOrganizeMediaFiles(Context context, boolean transfor) {
        return setBoolean(context, "organize_file", transfor);
    }

    public static boolean isOrganizeMediaFiles(Context context) {
        return getBoolean(context, "organize_file", false);
    }

    public static boolean setCollectDataPermission(Context context, boolean permission) {
        return setBoolean(context, "check_collect_data", permission);
    }

    /**
     * Each camera serial gets its own entry, keyed "lenspreset-<sn>"; for serial "A1" that is
     * "lenspreset-A1". Exceptions are logged together with the JSON built so far and turn into
     * false.
     */
    public static boolean saveVideoParams(Context context, String sn, NVCameraChannelParamVideo videoParams){
        String json = null;
        if(TextUtils.isEmpty(sn) || context == null ){
            return false;
        }
        try{
            json = JSON.toJSONString(videoParams);
            String key = String.format(Locale.ENGLISH, "%s-%s", "lenspreset", sn);
            return setString(context, key, json);
        }catch (Exception e){
            LOG.error("saveVideoParams: serial={}, json={}, err={}", sn, json, Throwables.getStackTraceAsString(e) );
        }
        return false;
    }

    /**
     * An empty serial returns fresh default parameters without reading the store.
     */
    public static NVCameraChannelParamVideo loadVideoParams(Context context, String sn) {
        if (TextUtils.isEmpty(sn)) {
            return new NVCameraChannelParamVideo();
        }
        String json = null;

        try{
            String key = String.format(Locale.ENGLISH, "%s-%s", "lenspreset", sn);
            json = getString(context, key);
            // When no entry exists the JSON is null and parses to null, which callers read as
            // "nothing stored"; the catch below turns any parse failure into fresh default params.
            return JSON.parseObject(json, NVCameraChannelParamVideo.class);
        }catch (Exception e){
            LOG.error("loadVideoParams: serial={}, json={}, err={}", sn, json, Throwables.getStackTraceAsString(e) );
        }
        return new NVCameraChannelParamVideo();
    }

    /**
     * Only one device id is held at a time, so a later call replaces the previous playing device.
     */
    public static void setRingCallPlaying(Context context, long devId) {
        SharedPreferences.Editor editor = getEditor(context);
        if( editor != null){
            editor.putLong("playing_ring_call", devId);
            editor.commit();
        }
    }

    public static void setRingCallNotPlaying(Context context) {
        setRingCallPlaying( context, -1 );
    }

    /**
     * -1 is the "nothing playing" sentinel, returned both when no value is stored and when there
     * are no preferences.
     */
    public static long getRingCallPlaying(Context context) {
        SharedPreferences sp = getPreferences(context);
        if( sp != null ) {
            return sp.getLong("playing_ring_call", -1);
        }
        return -1;
    }

    public static boolean isRingCallPlaying(Context context) {
        long devId = getRingCallPlaying(context);

        return -1 != devId;
    }

    /**
     * A -1 argument never matches, even though -1 is also what is stored when nothing plays.
     */
    public static boolean isRingCallPlaying(Context context, long devId) {
        long playingID = getRingCallPlaying( context );

        return -1 != devId && -1 != playingID && devId == playingID;
    }

    /**
     * Notices are stored per device as the JSON from RingCallNotice.toString under
     * "ringcall_<devId>"; for device 7 the key is "ringcall_7".
     */
    public static RingCallNotice getLastRingCall(Context context, long devId){
        if( -1 == devId ) return null;
        String str = getString( context, String.format("%s_%d", "ringcall", devId) );
        return RingCallNotice.parse( str );
    }

    public static boolean saveLastRingCall(Context context, RingCallNotice notice) {
        if(notice == null || -1 == notice.deviceID){
            return false;
        }
        return setString( context, String.format("%s_%d", "ringcall", notice.deviceID), notice.toString());
    }

    /**
     * Holds only a device id; the notice itself is looked up again through getLastRingCall.
     */
    private static long getRingCallRecentlyDeviceId(Context context) {
        SharedPreferences sp = getPreferences(context);

        return sp != null ? sp.getLong("ringcall_recently", -1) : -1;
    }

    public static RingCallNotice getRingCallRecently(Context context){
        long devId = getRingCallRecentlyDeviceId( context );
        if( -1 == devId ) return null;
        return getLastRingCall( context, devId );
    }

    public static void saveRingCallRecently(Context context, long devId){
        SharedPreferences.Editor editor = getEditor(context);
        if ( editor != null ) {
            editor.putLong("ringcall_recently", devId);
            editor.commit();
        }
    }

    /**
     * Clears the marker only if it still points at devId, so clearing for one device cannot wipe a
     * newer marker set by another device.
     */
    public static void clearRingCallRecently(Context context, long devId){
        long savedDevId = getRingCallRecentlyDeviceId( context );
        if(-1 != savedDevId && savedDevId == devId ){
            saveRingCallRecently( context, -1 );
        }
    }

    /**
     * The stored value is a ";"-joined list of ints, e.g. "3;7;12" under "motion_events_<devId>"
     * parses to [3, 7, 12]. Tokens that are not ints are logged and skipped, so "3;x;12" yields
     * [3, 12]. Every early exit returns a new empty, mutable list, which addMotionNotification
     * relies on to append.
     */
    synchronized static List<Integer> getMotionNotifications(Context context, long devId) {
        List<Integer> noticeIdList = new ArrayList<>();
        SharedPreferences sp = getPreferences(context);
        if( context == null || -1 == devId ) {
            return noticeIdList;
        }

        String key = String.format("%s_%d", "motion_events", devId);
        String jsonStr = sp.getString(key, null);
        if( TextUtils.isEmpty(jsonStr)){
            return noticeIdList;
        }

        String[] ids = null;
        try{
            ids = jsonStr.split(";");
        }catch (Exception e){
            return noticeIdList;
        }
        if( ids == null || ids.length == 0){
            return noticeIdList;
        }

        for(String id : ids) {
            try {
                int tmp = Integer.parseInt(id);
                noticeIdList.add(tmp);
            }catch (Exception e){
                LOG.warn("id={}, {}", id, Throwables.getStackTraceAsString(e));
            }
        }

        return noticeIdList;
    }

    /**
     * The read and the save run together under the class lock, so concurrent adds for one device
     * each see the other's addition.
     */
    public synchronized static void addMotionNotification(Context context, long devId, int noticeId){
        List<Integer> notifications = getMotionNotifications(context, devId);
        notifications.add( noticeId );

        saveMotionNotifications(context, devId, notifications);
    }

    /**
     * Produces the format getMotionNotifications parses: [3, 7] is written as "3;7", with no
     * trailing separator. A null or empty list stores null, which SharedPreferences treats as
     * removing the key.
     */
    public synchronized static void saveMotionNotifications(Context context, long devId, List<Integer> noticeIdList) {
        String key;
        SharedPreferences.Editor editor = getEditor(context);

        if( editor == null) {
            return;
        }

        key = String.format("%s_%d", "motion_events", devId);
        if (noticeIdList == null || noticeIdList.isEmpty()) {
            editor.putString(key, null);
        } else {
            String value;
            StringBuilder sb = new StringBuilder();
            int size = noticeIdList.size();
            for(int i = 0; i < size; i++ ){
                try {
                    sb.append(Integer.toString(noticeIdList.get(i)));
                    if (i < size - 1) {
                        sb.append(";");
                    }
                }catch (Exception e){
                    LOG.warn("{}", Throwables.getStackTraceAsString(e));
                }
            }
            value = sb.toString();
            editor.putString(key, value);
        }

        editor.commit();
    }

    /**
     * Defaults to true, so the tip shows until it is hidden explicitly.
     */
    public static boolean isUpdateTipVisible(Context context) {
        return getBoolean( context, "show_update_tip", true );
    }

    public static boolean setUpdateTipVisible(Context context, boolean visible) {
        return setBoolean( context, "show_update_tip", visible );
    }

    public static boolean isUpdatedToNewServer(Context context) {
        return getBoolean( context, "updated_to_new_server" );
    }

    public static boolean setUpdatedToNewServer(Context context, boolean updated) {
        return setBoolean( context, "updated_to_new_server", updated );
    }
    // version
    public static String checkAndUpdateVersionInfo(Context context) {
        String str;
        String last, saved;
        int lastCode;
        int savedCode;
        int verCode;
        SharedPreferences sp;

        String verName = NVUtils.getAppVersionName(context);
        verCode = NVUtils.getAppVersionCode(context);
        String verSDK = NVUtils.getNvSdkVersion( context );

        sp = getPreferences(context);
        // Without preferences only the running version is formatted and logged, and nothing is
        // stored.
        if (sp == null){

            str = String.format( "{%s(%s;%d)}", verName, verSDK, verCode);
            printVersionInfo( str );
            return str;
        }

        last = sp.getString("version_name_last", null);
        lastCode = sp.getInt("version_code_last", -1);
        saved = sp.getString("version_name_now", null);
        savedCode = sp.getInt("version_code_now", -1);

        str = String.format( "{%s(%s;%d):saved(%s,%d):last(%s,%d)}",
                verName, verSDK, verCode, saved, savedCode, last, lastCode);
        printVersionInfo( str );

        // A running code of -1 skips the update, so the saved versions are never overwritten with
        // the -1 sentinel.
        if(-1 != verCode && savedCode != verCode ) {
            SharedPreferences.Editor editor = sp.edit();
            if( editor != null){
                editor.putInt("version_code_last", savedCode);
                editor.putString("version_name_last", saved);

                editor.putInt("version_code_now", verCode);
                editor.putString("version_name_now", verName);

                // apply() writes asynchronously, but the in-memory preferences already hold the
                // new values once it returns.
                editor.apply();
            }
        }

        return str;
    }

    private static void printVersionInfo(String str){
        String abis;
        // SUPPORTED_ABIS only exists from Lollipop on; older releases report the two legacy CPU
        // ABI fields instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            abis =  Arrays.toString(Build.SUPPORTED_ABIS);
        } else {
            abis = Arrays.toString( new String[] {Build.CPU_ABI, Build.CPU_ABI2});
        }

        LOG.info("APK:{}, MANUFACTURER:{};BRAND:{};V:{}({});MODEL:{};BOARD:{};HW:{};ABIs:{};ID:{}/{};FINGER:{}",
                str, Build.MANUFACTURER, Build.BRAND, Build.VERSION.RELEASE, Build.VERSION.SDK_INT, Build.MODEL,
                Build.BOARD, Build.HARDWARE, abis, Build.ID, Build.PRODUCT, Build.FINGERPRINT);
    }

    ///////////////////////////////////////////////////////////////////////////
    // Voice Messages
    ///////////////////////////////////////////////////////////////////////////

    private static String getVoiceMessagesKey(String suffix){
        long userID = NVRestFactory.getKeyManager().getUserCredential().userID;
        Locale locale = Locale.getDefault();

        return String.format("%s%s-%d-%s_%s",
                             "voice_messages_",
                             suffix,
                             userID,
                             locale.getLanguage(), locale.getCountry() );
    }

    private static boolean saveVoiceMessagesTime(Context context){
        try{
            return setLong( context, getVoiceMessagesKey("time"), System.currentTimeMillis() );
        }catch (Exception e){
            return false;
        }
    }

    /**
     * Returns 0 when no time is stored or when building the key throws.
     */
    public static long getVoiceMessagesTime(Context context){
        try{
            return getLong( context, getVoiceMessagesKey("time"));
        }catch (Exception e){
            return 0;
        }
    }

    /**
     * The content is written first and the timestamp only afterwards; the && means the time is not
     * updated when the content commit fails. A null list returns false.
     */
    public static boolean setVoiceMessages(Context context, List<String> characters) {
        String json;
        String key;
        try {
            json = characters == null ? null : JSON.toJSONString(characters);
            key = getVoiceMessagesKey("content");
        } catch (Exception e) {
            return false;
        }

        if( TextUtils.isEmpty(json) || TextUtils.isEmpty(key) ){
            return false;
        }

        return setString(context, key, json) && saveVoiceMessagesTime(context);
    }

    /**
     * Any failure, whether building the key or parsing, is logged and gives an empty list, the
     * same as having nothing stored.
     */
    public static List<String> getVoiceMessages(Context context) {
        try {
            String str = getString( context, getVoiceMessagesKey("content") );
            if ( str != null) {
                return JSON.parseObject(str, new TypeReference<List<String>>() {});
            }
        }catch (Exception e){
            LOG.error(Throwables.getStackTraceAsString(e));
        }
        return new ArrayList<>();
    }

    public static long getLastConfigurationsCheck(Context context) {
        return getLong( context, "configurations_last_check" );
    }

    public static void setLastConfigurationsCheck(Context context, long time) {
        setLong( context, "configurations_last_check", time );
    }

    //gcm token refresh
    public static long getLastTsGcmRefreshFailed(Context context) {
        return getLong(context, "last_gcm_sync_token_failed", 0L);
    }

    public static boolean setLastTsGcmRefreshFailed(Context context, long time) {
        return setLong(context, "last_gcm_sync_token_failed", time);
    }

    public static long getLastActivitiesCheck(Context context) {
        return getLong(context, "page_activities_last_check");
    }

    public static boolean setLastActivitiesCheck(Context context, long time) {
        return setLong(context, "page_activities_last_check", time);
    }

    /**
     * The int count is stored as a long through setLong, so the getter returns a long.
     */
    public static boolean setNewActivitiesCount(Context context, int val) {
        return setLong(context, "new_activities_count", val);
    }

    public static long getNewActivitiesCount(Context context) {
        return getLong(context, "new_activities_count", 0);
    }

    public static boolean setTempPwdState(Context context, boolean isTempPwd) {
        return setBoolean(context, "is_temp_pwd", isTempPwd);
    }

    public static boolean checkIsTempPwd(Context context) {
        return getBoolean(context, "is_temp_pwd", false);
    }
}
