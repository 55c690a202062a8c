/*
 * Keeps the user credential for the inherited key manager in a private SharedPreferences file,
 * serialized to a JSON string with fastjson. It fills in the three storage hooks: store, load and
 * wipe. The preferences are opened in the constructor before the inherited getUserCredential call.
 */
package com.melsatra.mynetvue4.base;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.google.common.base.Throwables;
import com.melsatra.clientj.webapi.NVKeyManager;
import com.renviza.android.common.webapi.pojo.user.NVUserCredential;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class NVClientKeyManager extends NVKeyManager {

    private final static Logger LOG = LoggerFactory.getLogger(NVClientKeyManager.class.getSimpleName());

    private static final String PWD_FILE = "nvpwd";
    private static final String KEY_NV_USER_TOKEN = "nvut";
    private static final String KEY_NV_USER_CREDENTIAL = "nvuc";

    private SharedPreferences sp;

    public  NVClientKeyManager(Context context) {
        // sp must be assigned before the inherited call below, because every storage hook here
        // reads it.
        sp = context.getSharedPreferences(PWD_FILE, Context.MODE_PRIVATE);
        getUserCredential();
    }

    @Override
    protected void storeUserInfoInStorage(NVUserCredential userCredential) {
        // A null credential is ignored and leaves any stored value in place; commit writes
        // synchronously.
        if(userCredential != null) {
            final String credentialStr = JSON.toJSONString(userCredential);
            sp.edit().putString(KEY_NV_USER_CREDENTIAL, credentialStr).commit();
        }
    }

    @Override
    protected NVUserCredential loadUserInfoInStorage() {
        if(sp != null) {
            final String credentialStr = sp.getString(KEY_NV_USER_CREDENTIAL, null);
            if(credentialStr != null) {
                try {
                    // Stored JSON that fails to parse is logged and treated as no credential, so
                    // callers get null rather than an exception.
                    return JSON.parseObject(credentialStr, NVUserCredential.class);
                } catch (Exception e) {
                    LOG.error(Throwables.getStackTraceAsString(e));
                    return null;
                }
            }
        }
        return null;
    }

    @Override
    protected void wipeUserInfoInStorage() {
        if(sp != null) {
            sp.edit().remove(KEY_NV_USER_CREDENTIAL).commit();
        }
    }
}
