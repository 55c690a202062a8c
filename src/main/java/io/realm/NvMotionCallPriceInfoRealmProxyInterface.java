/*
 * Declares the getter and setter pairs Realm uses to read and write one region's price record:
 * four scalar fields, with currency kept as an int, plus two lists linking to NvCountry and
 * NvServiceTypeDetail objects.
 */
package io.realm;

import com.melsatra.mynetvue4.db.entity.config.motion.NvCountry;
import com.melsatra.mynetvue4.db.entity.config.motion.NvServiceTypeDetail;

/**
 * Field accessors for the stored prices of one region; id is the primary key.
 */
public interface NvMotionCallPriceInfoRealmProxyInterface {
    public long realmGet$id();
    public void realmSet$id(long value);
    public long realmGet$version();
    public void realmSet$version(long value);
    public String realmGet$region();
    public void realmSet$region(String value);
    public int realmGet$currency();
    public void realmSet$currency(int value);
    /**
     * Both list fields are RealmLists of linked objects, each with its own getter and setter.
     */
    public RealmList<NvCountry> realmGet$countries();
    public void realmSet$countries(RealmList<NvCountry> value);
    public RealmList<NvServiceTypeDetail> realmGet$details();
    public void realmSet$details(RealmList<NvServiceTypeDetail> value);
}
