/*
 * A Realm entity that holds one country code and phone prefix pair, keyed by a numeric id and
 * stamped with a price-table version. Values arrive from a MotionCallCountryCodePhonePrefix
 * through updateTo, which hands the copy to NvDataBase.copyJson. Id and version carry JsonIgnore;
 * NvMotionCallPriceInfo.updateActivities sets both before it calls updateTo. Every getter and
 * setter goes through the realmGet$/realmSet$ pair, so the same code serves managed Realm proxies
 * and detached instances.
 */
package com.melsatra.mynetvue4.db.entity.config.motion;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsatra.mynetvue4.db.entity.IVersionControl;
import com.melsatra.mynetvue4.service.sync.NvDataBase;
import com.renviza.android.common.localweb.pojo.device.motion.MotionCallCountryCodePhonePrefix;

import io.realm.NvCountryRealmProxyInterface;
import io.realm.Realm;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;
import io.realm.internal.RealmObjectProxy;

/**
 * 国家区号码
 */
@RealmClass
public class NvCountry implements IVersionControl<Realm, MotionCallCountryCodePhonePrefix>,
        NvCountryRealmProxyInterface {

    /**
     * unique ID
     */
    @JsonIgnore
    @PrimaryKey
    private long        id;

    /**
     * 版本控制
     */
    @JsonIgnore
    private long        version;

    /**
     * 国家代码
     */
    @JsonProperty("countryCode")
    private String      countryCode;

    /**
     * 区域号码
     */
    @JsonProperty("phonePrefix")
    private String      phonePrefix;

    /**
     * Setters call realmSet$ instead of assigning the field, so that a Realm proxy subclass, which
     * overrides realmSet$, writes the value to its database row.
     */
    public void setCountryCode(String countryCode) {
        realmSet$countryCode(countryCode);
    }

    public void setId(long id) {
        realmSet$id(id);
    }

    public void setPhonePrefix(String phonePrefix) {
        realmSet$phonePrefix(phonePrefix);
    }

    public void setVersion(long version) {
        realmSet$version(version);
    }

    /**
     * The context is injected before the four realmSet$ calls, so a proxy instance has its context
     * in place when they run.
     */
    public NvCountry(String countryCode, String phonePrefix, long version, long id) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$countryCode(countryCode);
        realmSet$phonePrefix(phonePrefix);
        realmSet$version(version);
        realmSet$id(id);
    }

    public NvCountry() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String getCountryCode() {
        return realmGet$countryCode();
    }

    public String getPhonePrefix() {
        return realmGet$phonePrefix();
    }

    public long getVersion() {
        return realmGet$version();
    }

    public long getId() {
        return realmGet$id();
    }

    @Override
    public void updateTo(Realm realm, MotionCallCountryCodePhonePrefix prefix) {
        // The realm argument is not used here. Id and version are not touched, so the values the
        // caller set just before this call stay.
        NvDataBase.copyJson(prefix, this);
    }

    @Override
    public void clearOldVersion(Realm realm, MotionCallCountryCodePhonePrefix prefix) {

    }

    /**
     * On an instance that is not a proxy, these accessors read and write the plain fields. A Realm
     * proxy overrides them to use the managed row.
     */
    @Override
    public String realmGet$countryCode() {
        return countryCode;
    }

    @Override
    public long realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$phonePrefix() {
        return phonePrefix;
    }

    @Override
    public long realmGet$version() {
        return version;
    }

    @Override
    public void realmSet$countryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    @Override
    public void realmSet$id(long id) {
        this.id = id;
    }

    @Override
    public void realmSet$phonePrefix(String phonePrefix) {
        this.phonePrefix = phonePrefix;
    }

    @Override
    public void realmSet$version(long version) {
        this.version = version;
    }
}
