/*
 * Holds one device's temporary S3 session credential as a Realm row and hands it to the AWS SDK.
 * updateTo copies owner, serial and key fields from a local-web response and, when given a Realm,
 * saves the whole row in its own transaction. newAmazonS3Client builds a client that uses this
 * same object as its credentials provider, so getCredentials hands out whatever keys the object
 * holds when it is called. getPrefix joins owner and serial into the key prefix used inside the
 * bucket. Every public getter and setter is a thin wrapper over the matching realmGet$/realmSet$
 * accessor.
 */
package com.melsatra.mynetvue4.db.entity.amazon;

import android.text.TextUtils;

import com.amazonaws.ClientConfiguration;
import com.amazonaws.auth.AWSCredentials;
import com.amazonaws.auth.AWSCredentialsProvider;
import com.amazonaws.auth.BasicSessionCredentials;
import com.amazonaws.regions.RegionUtils;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsatra.client.amazon.s3.AmazonS3Client;
import com.melsatra.client.cloudstorage.s3impl.NVS3HttpClient;
import com.melsatra.mynetvue4.db.entity.IVersionControl;
import com.renviza.android.common.localweb.pojo.response.NVLocalWebGetS3CredentialV2Response;
import com.renviza.android.common.webapi.pojo.user.NVUserAWSCredential;

import io.realm.NvAmazonS3CredentialRealmProxyInterface;
import io.realm.Realm;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;
import io.realm.internal.RealmObjectProxy;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@RealmClass
public class NvAmazonS3Credential implements IVersionControl<Realm, NVLocalWebGetS3CredentialV2Response>, AWSCredentialsProvider, NvAmazonS3CredentialRealmProxyInterface {
    /**
     * Primary key, kept out of JSON. updateTo never assigns it, so the caller sets it before
     * saving; copyToRealmOrUpdate uses it to pick which stored row to overwrite.
     */
    @PrimaryKey
    @JsonIgnore
    private long id;

    @JsonProperty("ownerName")
    private String ownerName;

    @JsonProperty("serialNumber")
    private String serialNumber;

    /**
     * Kept out of JSON and not touched by updateTo, so it only changes through setBucket.
     */
    @JsonIgnore
    private String bucket;

    @JsonProperty("region")
    private String region;

    @JsonProperty("KID")
    private String keyID;

    @JsonProperty("KSecret")
    private String keySecret;

    @JsonProperty("token")
    private String token;

    /**
     * Expiry value from the server response; its meaning is decided by
     * NVUserAWSCredential.isValid, which is the only check isValid applies.
     */
    @JsonProperty("expires")
    private long expires;

    public NvAmazonS3Credential() {
        // When Realm instantiates its proxy subclass, the object context is bound here before any
        // accessor is used.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * 获取当前设备在bucket中的前缀，格式为 ownerName/serialNumber/
     *
     * @return 前缀，ownerName或serialNumber为空时返回null
     */
    public String getPrefix() {
        // Both parts must be non-empty. For example, owner "user0" and serial "0123456789abcdef"
        // give "user0/0123456789abcdef/". If either part is null or empty the result is null, so
        // callers must check for it.
        if (!TextUtils.isEmpty(getOwnerName()) && !TextUtils.isEmpty(getSerialNumber())) {
            return String.format("%s/%s/", getOwnerName(), getSerialNumber());
        }
        return null;
    }

    public AmazonS3Client newAmazonS3Client() {
        // Without a region there is nothing to route requests to, so no client is built and null
        // is returned.
        if (TextUtils.isEmpty(getRegion())) return null;

        AmazonS3Client client = null;
        // Curl-style logging is switched on for every request made by the client built here.
        ClientConfiguration configuration = new ClientConfiguration().withCurlLogging(true);
        NVS3HttpClient httpClient = new NVS3HttpClient(configuration);
        // This object is passed as the AWSCredentialsProvider, so later updateTo calls on the same
        // instance change the keys that the client is handed.
        client = new AmazonS3Client(this, configuration, httpClient);
        // The stored region name is resolved through RegionUtils into the SDK's Region object.
        client.setRegion(RegionUtils.getRegion(getRegion()));
        return client;
    }

    /**
     * 更新AWS S3云存储服务令牌
     *
     * @param realm 数据库实例，为null时不保存
     * @param version 令牌版本信息，若传入null则不做任何处理
     */
    @Override
    public void updateTo(Realm realm, NVLocalWebGetS3CredentialV2Response version) {
        if (version == null) return;

        // An empty owner in the response keeps the stored value rather than blanking it.
        if (!TextUtils.isEmpty(version.ownerName)) {
            setOwnerName(version.ownerName);
        }

        if (!TextUtils.isEmpty(version.serialNumber)) {
            if (TextUtils.isEmpty(getSerialNumber())) setSerialNumber(version.serialNumber);

            if (!getSerialNumber().equals(version.serialNumber)) setSerialNumber(version.serialNumber);
        }

        // With no credential block, the owner and serial changes above stay in memory only,
        // because the save below is skipped as well.
        if (version.awsCredential == null) return;

        // Credential fields are copied as they arrive, including null or empty values, and replace
        // the stored ones.
        setRegion(version.awsCredential.region);
        setKeyID(version.awsCredential.keyID);
        setKeySecret(version.awsCredential.keySecret);
        setToken(version.awsCredential.token);
        setExpires(version.awsCredential.expires);

        // The whole object is written in one transaction. Passing a null realm updates only this
        // in-memory instance.
        if (realm != null) {
            realm.beginTransaction();
            realm.copyToRealmOrUpdate(this);
            realm.commitTransaction();
        }
    }

    @Override
    public String realmGet$bucket() {
        return bucket;
    }

    @Override
    public long realmGet$expires() {
        return expires;
    }

    @Override
    public long realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$keyID() {
        return keyID;
    }

    @Override
    public String realmGet$keySecret() {
        return keySecret;
    }

    @Override
    public String realmGet$ownerName() {
        return ownerName;
    }

    @Override
    public String realmGet$region() {
        return region;
    }

    @Override
    public String realmGet$serialNumber() {
        return serialNumber;
    }

    @Override
    public String realmGet$token() {
        return token;
    }

    @Override
    public void realmSet$bucket(String value) {
        this.bucket = value;
    }

    @Override
    public void realmSet$expires(long value) {
        this.expires = value;
    }

    @Override
    public void realmSet$id(long value) {
        this.id = value;
    }

    @Override
    public void realmSet$keyID(String value) {
        this.keyID = value;
    }

    @Override
    public void realmSet$keySecret(String value) {
        this.keySecret = value;
    }

    @Override
    public void realmSet$ownerName(String value) {
        this.ownerName = value;
    }

    @Override
    public void realmSet$region(String value) {
        this.region = value;
    }

    @Override
    public void realmSet$serialNumber(String value) {
        this.serialNumber = value;
    }

    @Override
    public void realmSet$token(String value) {
        this.token = value;
    }

    /**
    * 令牌对象没有子对象，无需清理旧版本数据
    */
    @Override
    public void clearOldVersion(Realm realm, NVLocalWebGetS3CredentialV2Response newVersion) {
    }

    public String getBucket() {
        return realmGet$bucket();
    }

    public String getOwnerName() {
        return realmGet$ownerName();
    }

    public String getSerialNumber() {
        return realmGet$serialNumber();
    }

    public String getRegion() {
        return realmGet$region();
    }

    public String getKeyID() {
        return realmGet$keyID();
    }

    public String getKeySecret() {
        return realmGet$keySecret();
    }

    public String getToken() {
        return realmGet$token();
    }

    public long getExpires() {
        return realmGet$expires();
    }

    public long getId() {
        return realmGet$id();
    }

    @Override
    public AWSCredentials getCredentials() {
        // A fresh BasicSessionCredentials is built from the current key id, secret and token on
        // every call.
        return new BasicSessionCredentials(getKeyID(), getKeySecret(), getToken());
    }

    @Override
    public void refresh() {
        // No new keys are fetched here; this method only logs a warning. Fresh keys arrive only
        // through updateTo.
        Logger logger = LoggerFactory.getLogger(NvAmazonS3Credential.class.getSimpleName());
        logger.warn("refresh ==============>");
    }

    @JsonIgnore
    public boolean isValid() {
        // Validity depends only on the expiry value; the other fields are not checked. JsonIgnore
        // keeps this getter out of serialized JSON.
        return NVUserAWSCredential.isValid(realmGet$expires());
    }

    public void setBucket(String bucket) {
        realmSet$bucket(bucket);
    }

    public void setExpires(long expires) {
        realmSet$expires(expires);
    }

    public void setId(long id) {
        realmSet$id(id);
    }

    public void setKeyID(String keyID) {
        realmSet$keyID(keyID);
    }

    public void setKeySecret(String keySecret) {
        realmSet$keySecret(keySecret);
    }

    public void setOwnerName(String ownerName) {
        realmSet$ownerName(ownerName);
    }

    public void setRegion(String region) {
        realmSet$region(region);
    }

    public void setSerialNumber(String serialNumber) {
        realmSet$serialNumber(serialNumber);
    }

    public void setToken(String token) {
        realmSet$token(token);
    }
}
