/*
 * Looks up the stored S3 credential for a serial number and bucket and returns a detached copy.
 * When none exists, it builds a new unsaved one with the next free id.
 */
package com.melsatra.mynetvue4.db.dao;

import android.text.TextUtils;

import com.melsatra.mynetvue4.db.entity.amazon.NvAmazonS3Credential;
import com.melsatra.mynetvue4.service.sync.NvDataBase;

import io.realm.Realm;

public enum NvAmazonS3CredentialDao {
    INSTANCE {
        @Override
        public NvAmazonS3Credential getInstance(String serialNumber, String bucket) {
            // An empty key of either kind returns null before a Realm is opened.
            if (TextUtils.isEmpty(serialNumber)) {
                return null;
            }
            if (TextUtils.isEmpty(bucket)) {
                return null;
            }
            NvAmazonS3Credential instance;
            Realm realm = Realm.getDefaultInstance();
            instance = realm.where(NvAmazonS3Credential.class)
                    .equalTo("serialNumber", serialNumber)
                    .equalTo("bucket",       bucket).findFirst();
            // A new id is the current maximum plus one, e.g. max 7 gives 8; nothing is saved here,
            // so save before the next call or two new records share an id.
            long id = NvDataBase.getMaxId(realm, NvAmazonS3Credential.class);
            if (instance == null) {
                instance = new NvAmazonS3Credential();
                instance.setSerialNumber(serialNumber);
                instance.setBucket(bucket);
                instance.setId(id + 1);
            }else {
                // Detached so the result stays usable after the Realm is closed below.
                instance = realm.copyFromRealm(instance);
            }
            realm.close();
            return instance;
        }
    };

    public abstract NvAmazonS3Credential getInstance(String serialNumber, String bucket);
}
