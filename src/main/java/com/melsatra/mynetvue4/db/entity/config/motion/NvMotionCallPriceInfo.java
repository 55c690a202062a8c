/*
 * A Realm entity for one region of the call price table: the region name, a currency code, and
 * lists of countries and service-type details. updateTo takes a map entry whose key is the region
 * and whose value is a MotionCallPriceInRegion, then rebuilds both child lists using the version
 * already set on this object. Children are matched to existing rows by content. Countries match on
 * code and prefix, details on type, price, count and packType. A match reuses the row's id;
 * otherwise a new id comes from the larger of the table's maximum and a static counter. Each list
 * builder opens its own default Realm instance and closes it when done.
 */
package com.melsatra.mynetvue4.db.entity.config.motion;

import android.text.TextUtils;

import com.melsatra.mynetvue4.db.entity.IVersionControl;
import com.melsatra.mynetvue4.service.sync.NvDataBase;
import com.renviza.android.common.localweb.pojo.device.motion.MotionCallCountryCodePhonePrefix;
import com.renviza.android.common.localweb.pojo.device.motion.MotionCallPriceInRegion;
import com.renviza.android.common.localweb.pojo.device.motion.MotionCallServiceTypeDetail;

import io.realm.NvMotionCallPriceInfoRealmProxyInterface;
import io.realm.Realm;
import io.realm.RealmList;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;
import io.realm.internal.RealmObjectProxy;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * 区域定价结构
 */
@RealmClass
public class NvMotionCallPriceInfo implements IVersionControl<Realm, Map.Entry<String, MotionCallPriceInRegion>>,
        NvMotionCallPriceInfoRealmProxyInterface {

    /**
     * unique ID
     */
    @PrimaryKey
    private long                        id;

    /**
     * 版本控制
     */
    private long                        version;

    /**
     * 价格区域
     */
    private String                      region;

    /**
     * 货币码
     */
    private int                         currency;

    /**
     * 国家信息
     */
    private RealmList<NvCountry>            countries;

    /**
     * 服务项明细
     */
    private RealmList<NvServiceTypeDetail>  details;

    /**
     * The highest detail id handed out by the last updateServiceTypeDetails call in this process.
     * Taking the Math.max of this and the table maximum keeps ids already given to rows that are
     * not yet stored from being given out again on the next region.
     */
    private static long                 lastDetailId;

    /**
     * Plays the same part as lastDetailId, for NvCountry ids.
     */
    private static long                 lastCountryId;

    public NvMotionCallPriceInfo() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public void setRegion(String region) {
        realmSet$region(region);
    }

    public void setCurrency(int currency) {
        realmSet$currency(currency);
    }

    public void setId(long id) {
        realmSet$id(id);
    }

    public void setVersion(long version) {
        realmSet$version(version);
    }

    public String getRegion() {
        return realmGet$region();
    }

    public long getId() {
        return realmGet$id();
    }

    public long getVersion() {
        return realmGet$version();
    }

    public int getCurrency() {
        return realmGet$currency();
    }

    public void setCountries(List<NvCountry> countries) {
        // Passes the new items and the current list to NvDataBase.copyToRealmList and stores the
        // returned list.
        realmSet$countries(NvDataBase.copyToRealmList(countries, realmGet$countries()));
    }

    public List<NvCountry> getCountries() {
        return NvDataBase.getNonNullList(realmGet$countries());
    }

    public void setDetails(List<NvServiceTypeDetail> details) {
        realmSet$details(NvDataBase.copyToRealmList(details, realmGet$details()));
    }

    public List<NvServiceTypeDetail> getDetails() {
        return NvDataBase.getNonNullList(realmGet$details());
    }

    @Override
    public void updateTo(Realm realm, Map.Entry<String, MotionCallPriceInRegion> motionCallPriceInRegionEntry) {
        if(motionCallPriceInRegionEntry == null) {
            return;
        }

        long version = this.getVersion();

        MotionCallPriceInRegion motionCallPriceInRegion = motionCallPriceInRegionEntry.getValue();
        /**
         * 区域
         */
        this.setRegion(motionCallPriceInRegionEntry.getKey());

        /**
         * 更新外部嵌套结构
         */
        if(motionCallPriceInRegion != null) {
            this.setCurrency(motionCallPriceInRegion.currency);
            updateActivities(motionCallPriceInRegion.countries, version);
            updateServiceTypeDetails(motionCallPriceInRegion.serviceTypeDetails, version);
        }

    }

    /**
     * A null map leaves details unchanged. Entries with a null value or an empty type are skipped.
     * For example, with a table maximum of 10 and lastDetailId 12, maxId starts at 12, two new
     * details get 13 and 14, and lastDetailId becomes 14.
     */
    private void updateServiceTypeDetails(HashMap<String, MotionCallServiceTypeDetail> serviceTypeDetailsHashMap, long version) {
        if(serviceTypeDetailsHashMap == null) {
            return;
        }

        // This opens its own default instance instead of using the realm passed to updateTo, and
        // closes it at the end of this method.
        Realm realm = Realm.getDefaultInstance();
        List<NvServiceTypeDetail> serviceTypeDetails = new LinkedList<>();
        Iterator<Map.Entry<String, MotionCallServiceTypeDetail>> iterator = serviceTypeDetailsHashMap.entrySet().iterator();

        long maxId = Math.max(NvDataBase.getMaxId(realm, NvServiceTypeDetail.class), lastDetailId);

        while (iterator.hasNext()) {
            Map.Entry<String, MotionCallServiceTypeDetail> entry = iterator.next();
            if(entry == null) {
                continue;
            }

            String type = entry.getKey();
            MotionCallServiceTypeDetail motionCallServiceTypeDetail = entry.getValue();

            // 避免数据碎片，需要查询满足条件的二级数据
            if (motionCallServiceTypeDetail != null && !TextUtils.isEmpty(type)) {
                // The match uses all four content fields but not version or region, so identical
                // details from different regions find the same row. The reused copy then gets the
                // new version below.
                NvServiceTypeDetail nvServiceTypeDetail = realm.where(NvServiceTypeDetail.class)
                        .equalTo("type",        type)
                        .equalTo("price",      motionCallServiceTypeDetail.price)
                        .equalTo("count",      motionCallServiceTypeDetail.count)
                        .equalTo("packType",   motionCallServiceTypeDetail.packType)
                        .findFirst();
                if(nvServiceTypeDetail == null) {
                    nvServiceTypeDetail = new NvServiceTypeDetail();
                    ++maxId;
                    nvServiceTypeDetail.setId(maxId);
                } else {
                    nvServiceTypeDetail = realm.copyFromRealm(nvServiceTypeDetail);
                }

                nvServiceTypeDetail.setVersion(version);
                nvServiceTypeDetail.updateTo(realm, entry);
                serviceTypeDetails.add(nvServiceTypeDetail);
            }
        }

        // Stored even when no new id was handed out. Because maxId starts from Math.max with this
        // counter, the counter never goes down within the process.
        lastDetailId = maxId;
        this.setDetails(serviceTypeDetails);
        realm.close();
    }

    /**
     * Builds one NvCountry per list element, matched by countryCode and phonePrefix without regard
     * to version. A null list leaves countries unchanged. For example, with a table maximum of 3
     * and lastCountryId 5, the first unknown country gets id 6.
     */
    private void updateActivities(List<MotionCallCountryCodePhonePrefix> activities, long version) {
        if(activities == null) {
            return;
        }

        Realm realm = Realm.getDefaultInstance();
        List<NvCountry> countries = new LinkedList<>();

        long maxId = Math.max(NvDataBase.getMaxId(realm, NvCountry.class), lastCountryId);

        for (MotionCallCountryCodePhonePrefix activity : activities) {
            NvCountry nvCountry = realm.where(NvCountry.class).equalTo("countryCode", activity.countryCode)
                    .equalTo("phonePrefix", activity.phonePrefix)
                    .findFirst();
            if(nvCountry == null) {
                nvCountry = new NvCountry();
                ++maxId;
                nvCountry.setId(maxId);
            } else {
                // The detached copy keeps the existing id, and setVersion and updateTo change only
                // the copy.
                nvCountry = realm.copyFromRealm(nvCountry);
            }
            // The version and id are set here before updateTo, which does not change them.
            nvCountry.setVersion(version);
            nvCountry.updateTo(realm, activity);
            countries.add(nvCountry);
        }

        lastCountryId = maxId;
        this.setCountries(countries);
        realm.close();
    }

    @Override
    public void clearOldVersion(Realm realm, Map.Entry<String, MotionCallPriceInRegion> motionCallPriceInRegionEntry) {

    }

    @Override
    public RealmList realmGet$countries() {
        return countries;
    }

    @Override
    public int realmGet$currency() {
        return currency;
    }

    @Override
    public RealmList realmGet$details() {
        return details;
    }

    @Override
    public long realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$region() {
        return region;
    }

    @Override
    public long realmGet$version() {
        return version;
    }

    @Override
    public void realmSet$countries(RealmList countries) {
        this.countries = countries;
    }

    @Override
    public void realmSet$currency(int currency) {
        this.currency = currency;
    }

    @Override
    public void realmSet$details(RealmList details) {
        this.details = details;
    }

    @Override
    public void realmSet$id(long id) {
        this.id = id;
    }

    @Override
    public void realmSet$region(String region) {
        this.region = region;
    }

    @Override
    public void realmSet$version(long version) {
        this.version = version;
    }
}
