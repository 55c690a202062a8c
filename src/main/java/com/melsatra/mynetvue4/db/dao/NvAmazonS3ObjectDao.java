/*
 * Manages stored S3 object records keyed by bucket, owner, serial number and timestamp, and each
 * method opens the default Realm. getObject returns a detached match or a new unsaved record.
 * getLatestTimestamp reads a matching timestamp within a window ending at a given time. clear
 * deletes records older than a cutoff in one write transaction.
 */
package com.melsatra.mynetvue4.db.dao;

import android.text.TextUtils;

import com.melsatra.mynetvue4.db.entity.amazon.NvAmazonS3Object;
import com.melsatra.mynetvue4.service.sync.NvDataBase;

import io.realm.Realm;

public enum NvAmazonS3ObjectDao {
    INSTANCE {
        // Unlike the other methods it does not check for empty keys; a new record gets the maximum
        // id plus one and is not saved here.
        @Override
        public NvAmazonS3Object getObject(String bucket, String owner, String serialNumber, long timestamp) {
            NvAmazonS3Object instance;
            Realm realm = Realm.getDefaultInstance();
            instance = realm.where(NvAmazonS3Object.class)
                    .equalTo("bucket",       bucket)
                    .equalTo("owner",        owner)
                    .equalTo("serialNumber", serialNumber)
                    .equalTo("timestamp",    timestamp).findFirst();
            long id = NvDataBase.getMaxId(realm, NvAmazonS3Object.class);
            if (instance == null) {
                instance = new NvAmazonS3Object();
                instance.setBucket(bucket);
                instance.setOwner(owner);
                instance.setSerialNumber(serialNumber);
                instance.setTimestamp(timestamp);
                instance.setId(id + 1);
            }else {
                instance = realm.copyFromRealm(instance);
            }
            return instance;
        }

        // Realm's between is inclusive, so timestamp 1000 with length 100 searches 800 through
        // 1000; with no sort, the first matching record in query order supplies the result. It
        // returns 0 for any empty key or when nothing matches, so 0 also means not found.
        @Override
        public long getLatestTimestamp(String bucket, String owner, String serialNumber, long timestamp, long length) {
            if (TextUtils.isEmpty(bucket)) {
                return 0;
            }
            if (TextUtils.isEmpty(owner)) {
                return 0;
            }
            if (TextUtils.isEmpty(serialNumber)) {
                return 0;
            }
            Realm realm = Realm.getDefaultInstance();
            NvAmazonS3Object object = realm.where(NvAmazonS3Object.class)
                    .equalTo("bucket",       bucket)
                    .equalTo("owner",        owner)
                    .equalTo("serialNumber", serialNumber)
                    .between("timestamp", timestamp - 2 * length, timestamp).findFirst();
            if (object == null) {
                return 0;
            }
            object = realm.copyFromRealm(object);
            return object.getTimestamp();
        }

        // lessThan is strict, so with cutoff 1000 a record at 999 is deleted and one at exactly
        // 1000 is kept; the delete runs inside a write transaction, which Realm requires.
        @Override
        public void clear(String bucket, String owner, String serialNumber, long timestamp) {
            if (TextUtils.isEmpty(bucket)) {
                return;
            }
            if (TextUtils.isEmpty(owner)) {
                return;
            }
            if (TextUtils.isEmpty(serialNumber)) {
                return;
            }
            Realm realm = Realm.getDefaultInstance();
            realm.beginTransaction();
            realm.where(NvAmazonS3Object.class)
                    .equalTo("bucket",       bucket)
                    .equalTo("owner",        owner)
                    .equalTo("serialNumber", serialNumber)
                    .lessThan("timestamp",   timestamp).findAll().deleteAllFromRealm();
            realm.commitTransaction();
        }
    };

    public abstract NvAmazonS3Object getObject(String bucket, String owner, String serialNumber, long timestamp);
    public abstract long getLatestTimestamp(String bucket, String owner, String serialNumber, long timestamp, long length);
    public abstract void clear(String bucket, String owner, String serialNumber, long timestamp);
}
