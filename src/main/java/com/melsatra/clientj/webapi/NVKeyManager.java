/*
 * Caches the signed-in user's credential in memory over a storage backend that subclasses supply
 * through the three abstract hooks. getUserCredential and hasUserLoggedIn load from storage on
 * first use. getValidName and getPrimaryKey read only the cache, returning null or 0 until one of
 * those calls or storeUserInfo fills it. Store and wipe change storage before the cache.
 */
package com.melsatra.clientj.webapi;

import com.renviza.android.common.webapi.pojo.user.NVUserCredential;

public abstract class NVKeyManager {
    private NVUserCredential userInfo;

    public NVUserCredential getUserCredential() {
        if(userInfo == null) {
            userInfo = loadUserInfoInStorage();
        }
        return userInfo;
    }

    public String getValidName() {
        if(userInfo == null) {
            return null;
        }
        return userInfo.getValidName();
    }

    public long getPrimaryKey() {
        if(userInfo == null) {
            return 0;
        }
        return userInfo.getPrimaryKey();
    }

    public boolean hasUserLoggedIn() {
        if(userInfo == null) {
            userInfo = loadUserInfoInStorage();
        }
        // A loaded credential whose userID is 0 still counts as not logged in.
        return userInfo != null && userInfo.userID != 0L;
    }

    public void wipeUserInfo() {
        wipeUserInfoInStorage();
        userInfo = null;
    }

    public void storeUserInfo(NVUserCredential credential) {
        storeUserInfoInStorage(credential);
        userInfo = credential;
    }

    protected abstract NVUserCredential loadUserInfoInStorage();

    protected abstract void storeUserInfoInStorage(NVUserCredential credential);

    protected abstract void wipeUserInfoInStorage();
}
