/*
 * Reads and writes the per-account configuration record in Realm. get finds the record by account
 * name and returns a detached copy. Each narrower getter calls get and returns one part of the
 * record, so every getter call opens a Realm and copies the whole record. update merges a
 * client-configuration response into the stored record, or into a fresh one, and saves it.
 */
package com.melsatra.mynetvue4.db.dao;

import android.text.TextUtils;

import com.melsatra.mynetvue4.db.entity.config.NvConfigurations;
import com.melsatra.mynetvue4.db.entity.config.NvFileMaxTime;
import com.melsatra.mynetvue4.db.entity.config.NvUrlResource;
import com.melsatra.mynetvue4.db.entity.config.motion.NvMotionCallPrice;
import com.renviza.android.common.localweb.pojo.response.NVLocalWebGetClientConfigurationResponseV2;

import io.realm.Realm;

public enum  NvConfigurationsDao {
    INSTANCE {
        @Override
        public NvConfigurations get(String accountName) {
            // An empty account name yields null without opening a Realm.
            if (TextUtils.isEmpty(accountName)) {
                return null;
            }
            NvConfigurations configurations;
            Realm realm = Realm.getDefaultInstance();
            try {
                configurations = realm.where(NvConfigurations.class).equalTo("accountName", accountName).findFirst();
                if (configurations == null) {
                    return null;
                }else {
                    // Copied because the finally block closes the Realm, after which a managed
                    // object could no longer be read.
                    return realm.copyFromRealm(configurations);
                }
            } finally {
                realm.close();
            }
        }

        @Override
        public NvFileMaxTime getFileMaxTime(String accountName) {
            // Returns null when the account has no record; otherwise it returns whatever the
            // record holds for this part, which may itself be null.
            NvConfigurations configurations = get(accountName);
            if (configurations == null) {
                return null;
            }
            return configurations.getFileMaxTime();
        }

        @Override
        public NvUrlResource getInjectJs(String accountName) {
            NvConfigurations configurations = get(accountName);
            if (configurations == null) {
                return null;
            }
            return configurations.getInjectJs();
        }

        @Override
        public NvUrlResource getPromotion(String accountName) {
            NvConfigurations configurations = get(accountName);
            if (configurations == null) {
                return null;
            }
            return configurations.getPromotion();
        }

        @Override
        public NvUrlResource getAdvertisement(String accountName) {
            NvConfigurations configurations = get(accountName);
            if (configurations == null) {
                return null;
            }
            return configurations.getAdvertisement();
        }

        @Override
        public NvMotionCallPrice getMotionCallPrice(String accountName) {
            NvConfigurations configurations = get(accountName);
            if (configurations == null) {
                return null;
            }
            return configurations.getMotionCallPrice();
        }


        // Order matters here. The record is first detached or created, then updateTo and
        // copyToRealmOrUpdate run in one transaction, so the upsert by primary key stores the
        // merged fields. clearOldVersion runs only after the commit succeeds.
        @Override
        public NvConfigurations update(String accountName, NVLocalWebGetClientConfigurationResponseV2 cfg) {
            if (TextUtils.isEmpty(accountName)) {
                return null;
            }
            if (cfg == null) {
                return null;
            }
            NvConfigurations configurations;
            Realm realm = Realm.getDefaultInstance();
            try {
                configurations = realm.where(NvConfigurations.class).equalTo("accountName", accountName).findFirst();
                if (configurations == null) {
                    // A new record starts with only its account name before updateTo fills it.
                    configurations = new NvConfigurations();
                    configurations.setAccountName(accountName);
                }else {
                    configurations = realm.copyFromRealm(configurations);
                }
                realm.beginTransaction();
                configurations.updateTo(realm, cfg);
                realm.copyToRealmOrUpdate(configurations);
                realm.commitTransaction();
                configurations.clearOldVersion(realm, cfg);
                // Returns the detached merged object, not the managed copy stored in Realm.
                return configurations;
            } catch (RuntimeException e) {
                if (realm.isInTransaction()) {
                    realm.cancelTransaction();
                }
                throw e;
            } finally {
                realm.close();
            }
        }
    };

    public abstract NvConfigurations get(String accountName);

    public abstract NvFileMaxTime getFileMaxTime(String accountName);

    public abstract NvUrlResource getInjectJs(String accountName);

    public abstract NvUrlResource getPromotion(String accountName);

    public abstract NvUrlResource getAdvertisement(String accountName);

    public abstract NvMotionCallPrice getMotionCallPrice(String accountName);

    public abstract NvConfigurations update(String accountName, NVLocalWebGetClientConfigurationResponseV2 cfg);
}
