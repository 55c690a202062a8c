/*
 * Persists a per-user support token as a JSON string in SharedPreferences and reads it back.
 * saveZdUserToken serializes with fastjson under a key built from the uid, getZdUserToken parses
 * the same key, and isZdUserTokenValid lets callers reject a loaded token whose expiry has passed.
 */
package com.melsatra.mynetvue4.utils;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.melsatra.mynetvue4.ui.support.pojo.ZendeskUserToken;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ZendeskUtils {
    private final static Logger LOG = LoggerFactory.getLogger(ZendeskUtils.class);
    private final static String ZENDESK_USER_TOKEN = "zendesk_user_token";
    private ZendeskUtils() {}

    /**
     * 1 check <b>ZendeskUserToken</b> if it is {nonNull}
     * 2 the ZendeskUserToken field {token} if it is {nonNull}
     * 3 compare if the {expires} later than <b>System.currentTimeMillis()</b> or not
     * @param token ZendeskUserToken
     * @return boolean
     */
    public static boolean isZdUserTokenValid(ZendeskUserToken token) {
        // Expiry is compared with wall-clock milliseconds, so expires must be an epoch time in ms;
        // a token expiring exactly now counts as invalid.
        return token != null && !TextUtils.isEmpty(token.token)
                && token.expires > System.currentTimeMillis();
    }

    /**
     * get ZendeskUserToken from {sharedPreferences} by user {uid}
     */
    public static ZendeskUserToken getZdUserToken(SharedPreferences sharedPreferences, long uid) {
        ZendeskUserToken zendeskUserToken;
        String zdValue;
        if (sharedPreferences != null) {
            zdValue = sharedPreferences.getString(getZdUserKey(uid), "");
        } else {
            LOG.warn("SharedPreferences is null, fail to get zendesk user token");
            return null;
        }

        try {
            // A parse failure goes to the exception handler and yields null instead of
            // propagating.
            zendeskUserToken = JSON.parseObject(zdValue, ZendeskUserToken.class);
        } catch (Exception e) {
            ExceptionUtils.handleException(null, e);
            zendeskUserToken = null;
        }

        return zendeskUserToken;
    }

    public static boolean saveZdUserToken(SharedPreferences.Editor edit, long uid, ZendeskUserToken zdUserToken) {
        if (edit == null) {
            LOG.warn("editor is null, fail to save zendesk user token");
            return false;
        }
        if (zdUserToken == null) {
            LOG.warn("user token is null, fail to save zendesk user token");
            return false;
        }

        LOG.debug("updateToken:{}, {}", zdUserToken.token, zdUserToken.expires);
        // commit writes synchronously and its result is returned, so false means the write did not
        // persist.
        return edit.putString(getZdUserKey(uid), JSON.toJSONString(zdUserToken)).commit();
    }

    private static String getZdUserKey(long uid) {
        // For example, uid 42 gives the key zendesk_user_token42, shared by the save and get
        // methods.
        return ZENDESK_USER_TOKEN + uid;
    }
}
