/*
 * A Realm entity that is the top level of a call price table, keyed by its version and holding one
 * NvMotionCallPriceInfo per region. updateTo copies the version from a MotionCallPrice and then
 * builds the region list from its map. Each region entry fills its own countries and service
 * details, using the version stamped on it. clearOldVersion prunes all four entity types of the
 * tree against one version in a single call. getInfo finds a region entry by exact name.
 */
package com.melsatra.mynetvue4.db.entity.config.motion;

import android.text.TextUtils;

import com.melsatra.mynetvue4.db.entity.IVersionControl;
import com.melsatra.mynetvue4.service.sync.NvDataBase;
import com.renviza.android.common.localweb.pojo.device.configration.MotionCallPrice;
import com.renviza.android.common.localweb.pojo.device.motion.MotionCallPriceInRegion;

import io.realm.NvMotionCallPriceRealmProxyInterface;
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
 * 报价表顶层结构
 */
@RealmClass
public class NvMotionCallPrice implements IVersionControl<Realm, MotionCallPrice>, NvMotionCallPriceRealmProxyInterface {

    /**
     * 版本控制
     */
    @PrimaryKey
    private long                                version;

    /**
     * 区域定价表
     */
    private RealmList<NvMotionCallPriceInfo>    value;

    public void setVersion(long version) {
        realmSet$version(version);
    }

    public long getVersion() {
        return realmGet$version();
    }

    public NvMotionCallPrice() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Returns the first entry whose region equals the argument exactly. It returns null when the
     * argument is empty or nothing matches. Entries that are null or have an empty region are
     * skipped, so they can never be returned.
     */
    public NvMotionCallPriceInfo getInfo(String region) {
        if(TextUtils.isEmpty(region)) {
            return null;
        }

        for (NvMotionCallPriceInfo nvMotionCallPriceInfo : (RealmList<NvMotionCallPriceInfo>) realmGet$value()) {
            if(nvMotionCallPriceInfo == null || TextUtils.isEmpty(nvMotionCallPriceInfo.getRegion())) {
                continue;
            }
            if(region.equals(nvMotionCallPriceInfo.getRegion())) {
                return nvMotionCallPriceInfo;
            }
        }

        return null;
    }

    public List<NvMotionCallPriceInfo> getValue() {
        // Reads through NvDataBase.getNonNullList instead of returning the raw RealmList field.
        return NvDataBase.getNonNullList(realmGet$value());
    }

    public void setValue(List<NvMotionCallPriceInfo> value) {
        // Passes the new items and the current list to NvDataBase.copyToRealmList and stores
        // whatever list it returns.
        realmSet$value(NvDataBase.copyToRealmList(value, realmGet$value()));
    }

    @Override
    public void updateTo(Realm realm, MotionCallPrice motionCallPrice) {
        // A null input leaves this entity unchanged. The version is set here, and updateValue
        // passes the same version to every region, so the whole tree is stamped alike for
        // clearOldVersion.
        if(motionCallPrice == null) {
            return;
        }
        long version = motionCallPrice.version;
        this.setVersion(version);
        updateValue(realm, motionCallPrice.value, version);
    }

    @Override
    public void clearOldVersion(Realm realm, MotionCallPrice motionCallPrice) {
        if(motionCallPrice == null) {
            return;
        }

        long version = motionCallPrice.version;

        // The same version goes to each of the four types that updateTo stamps: the table, its
        // regions, their countries and their service details.
        NvDataBase.clearOldVersion(realm, NvMotionCallPrice.class,              version);
        NvDataBase.clearOldVersion(realm, NvMotionCallPriceInfo.class,          version);
        NvDataBase.clearOldVersion(realm, NvCountry.class,                      version);
        NvDataBase.clearOldVersion(realm, NvServiceTypeDetail.class,            version);
    }

    /**
     * Does nothing if realm or map is null. maxId is read once, before the loop, and it grows only
     * for regions that have no row yet. For example, with a current maximum of 7 and two unknown
     * regions, those regions get ids 8 and 9 in HashMap iteration order, and a known region keeps
     * its id.
     */
    private void updateValue(Realm realm, HashMap<String, MotionCallPriceInRegion> map, long version) {
        if(realm == null || map == null) {
            return;
        }

        List<NvMotionCallPriceInfo> value = new LinkedList<>();
        Iterator<Map.Entry<String, MotionCallPriceInRegion>> iterator = map.entrySet().iterator();
        long maxId = NvDataBase.getMaxId(realm, NvMotionCallPriceInfo.class);
        while (iterator.hasNext()) {
            Map.Entry<String, MotionCallPriceInRegion> entry = iterator.next();
            if(entry == null) {
                continue;
            }

            /******确保数据库中主键唯一********/
            String region = entry.getKey();           // 区域

            // An empty region key cannot be looked up or matched later by getInfo, so it is
            // dropped.
            if(TextUtils.isEmpty(region)) {
                continue;
            }

            // Looks for a row with the same version and region. Applying the same table twice then
            // reuses that row's primary key instead of adding a second row.
            NvMotionCallPriceInfo nvMotionCallPriceInfo =
                    realm.where(NvMotionCallPriceInfo.class)
                         .equalTo("version", version)
                         .equalTo("region", region)
                         .findFirst();
            if(nvMotionCallPriceInfo == null) {
                nvMotionCallPriceInfo = new NvMotionCallPriceInfo();
                ++maxId;
                nvMotionCallPriceInfo.setId(maxId);
            } else {
                /******复制为非托管对象，沿用已有主键********/
                nvMotionCallPriceInfo = realm.copyFromRealm(nvMotionCallPriceInfo);
            }

            // The version must be set before updateTo, because NvMotionCallPriceInfo.updateTo
            // reads getVersion() and passes it on to its countries and details.
            nvMotionCallPriceInfo.setVersion(version);
            nvMotionCallPriceInfo.updateTo(realm, entry);
            value.add(nvMotionCallPriceInfo);
        }

        // The built list is stored only after the loop, through setValue.
        setValue(value);
    }

    @Override
    public RealmList realmGet$value() {
        return value;
    }

    @Override
    public long realmGet$version() {
        return version;
    }

    @Override
    public void realmSet$value(RealmList value) {
        this.value = value;
    }

    @Override
    public void realmSet$version(long version) {
        this.version = version;
    }
}
