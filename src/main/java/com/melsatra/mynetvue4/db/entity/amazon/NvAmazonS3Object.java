/*
 * Records one S3 object found under a device's bucket prefix as a Realm row, storing the owner,
 * serial, media type, size and a timestamp taken from the object key. updateTo takes an
 * S3ObjectSummary, parses its key through setKey, copies its size and, when given a Realm, saves
 * the row in its own transaction. The key string itself is not stored; only the values parsed from
 * it are kept.
 */
package com.melsatra.mynetvue4.db.entity.amazon;

import android.support.annotation.IntDef;
import android.text.TextUtils;

import com.amazonaws.services.s3.model.S3ObjectSummary;
import com.melsatra.client.cloudstorage.s3filters.S3ObjectSummaryComparator;
import com.melsatra.mynetvue4.db.entity.IVersionControl;

import io.realm.NvAmazonS3ObjectRealmProxyInterface;
import io.realm.Realm;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;
import io.realm.internal.RealmObjectProxy;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@RealmClass
public class NvAmazonS3Object implements IVersionControl<Realm, S3ObjectSummary>, NvAmazonS3ObjectRealmProxyInterface {
    /**
     * Primary key. updateTo never sets it, so the caller assigns a distinct id before saving;
     * otherwise rows that share the default 0 replace one another.
     */
    @PrimaryKey
    private long id;

    /**
     * Media type codes are chosen from the key's file suffix. A type still at its default of 0
     * means no known suffix has matched.
     */
    public static final int DEVICE_VIDEO = 1;
    public static final int DEVICE_AUDIO = 2;
    public static final int CLIENT_AUDIO = 3;
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({DEVICE_VIDEO, DEVICE_AUDIO, CLIENT_AUDIO})
    private @interface MediaType {}

    private String owner;
    private String serialNumber;
    /**
     * Only setBucket writes this field; updateTo does not copy the bucket from the summary.
     */
    private String bucket;
    private int type;
    private long size;
    private long timestamp;

    public NvAmazonS3Object() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public void updateTo(Realm realm, S3ObjectSummary version) {
        // A null summary changes nothing and saves nothing.
        if (version == null) return;

        // The key is parsed and the size copied before the save, so the stored row carries both.
        setKey(version.getKey());
        setSize(version.getSize());

        if (realm != null) {
            realm.beginTransaction();
            realm.copyToRealmOrUpdate(this);
            realm.commitTransaction();
        }
    }

    /**
     * Bucket内的Object有可能是录像，也可能是打的电话. e.g.
     *        0                 1                        2               3                             4
     * user0/0123456789abcdef/20150831/150823/686012907DV.NVT3
     * user0/0123456789abcdef/20150918/64138ABCDE/92xxxDA.NVT3
     * user0/0123456789abcdef/20150829/64137ABCDE/71xxxCA.NVT3
     * @param key Object的全路径
     */
    private void setKey(String key) {
        // A null or empty key leaves every parsed field, including the timestamp, at its previous
        // value.
        if (TextUtils.isEmpty(key)) return;

        // The timestamp is worked out by the comparator helper from the full key, before the key
        // is split.
        setTimestamp(S3ObjectSummaryComparator.getTimestamp(key));

        String[] part = key.split("/");
        if (part == null) return;
        // The cases deliberately fall through. Three or more parts (including six or more, via
        // default) set the serial from part[1] and then the owner from part[0]. Two parts set only
        // the owner, and one part sets nothing. For example,
        // "user0/0123456789abcdef/20150831/150823/686012907DV.NVT3" has five parts and gives owner
        // "user0" and serial "0123456789abcdef".
        switch (part.length) {
            default:
            case 5:
            case 4:
            case 3: setSerialNumber(part[1]);
            case 2: setOwner(part[0]);
            case 1:
            case 0:
        }

        // Upper-casing makes the suffix test case-insensitive, so a key ending in "dv.nvt3" still
        // maps to DEVICE_VIDEO. A key matching no suffix leaves the type unchanged.
        key = key.toUpperCase();
        if (key.endsWith("DV.NVT3")) {
            setType(DEVICE_VIDEO);
        } else if (key.endsWith("DA.NVT3")) {
            setType(DEVICE_AUDIO);
        } else if (key.endsWith("CA.NVT3")) {
            setType(CLIENT_AUDIO);
        }
    }

    /**
     * An S3 object row has no child records, so there is nothing older to remove.
     */
    @Override
    public void clearOldVersion(Realm realm, S3ObjectSummary newVersion) {
    }

    public String getBucket() {
        return realmGet$bucket();
    }

    public String getOwner() {
        return realmGet$owner();
    }

    public String getSerialNumber() {
        return realmGet$serialNumber();
    }

    @MediaType
    public int getType() {
        return realmGet$type();
    }

    public long getSize() {
        return realmGet$size();
    }

    public long getTimestamp() {
        return realmGet$timestamp();
    }

    public long getId() {
        return realmGet$id();
    }

    @Override
    public String realmGet$bucket() {
        return bucket;
    }

    @Override
    public long realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$owner() {
        return owner;
    }

    @Override
    public String realmGet$serialNumber() {
        return serialNumber;
    }

    @Override
    public long realmGet$size() {
        return size;
    }

    @Override
    public long realmGet$timestamp() {
        return timestamp;
    }

    @Override
    public int realmGet$type() {
        return type;
    }

    @Override
    public void realmSet$bucket(String value) {
        this.bucket = value;
    }

    @Override
    public void realmSet$id(long value) {
        this.id = value;
    }

    @Override
    public void realmSet$owner(String value) {
        this.owner = value;
    }

    @Override
    public void realmSet$serialNumber(String value) {
        this.serialNumber = value;
    }

    @Override
    public void realmSet$size(long value) {
        this.size = value;
    }

    @Override
    public void realmSet$timestamp(long value) {
        this.timestamp = value;
    }

    @Override
    public void realmSet$type(int value) {
        this.type = value;
    }

    public void setId(long id) {
        realmSet$id(id);
    }

    public void setBucket(String bucket) {
        realmSet$bucket(bucket);
    }

    public void setOwner(String owner) {
        realmSet$owner(owner);
    }

    public void setSerialNumber(String serialNumber) {
        realmSet$serialNumber(serialNumber);
    }

    public void setType(@MediaType int type) {
        realmSet$type(type);
    }

    public void setSize(long size) {
        realmSet$size(size);
    }

    public void setTimestamp(long timestamp) {
        realmSet$timestamp(timestamp);
    }

}
