/*
 * A Realm entity for one service item of a price region: a type key plus price, count and
 * packType, with an id and a version. updateTo takes a map entry. The type comes from the key,
 * since the type field is JsonIgnore, and the value is handed to NvDataBase.copyJson.
 * NvMotionCallPriceInfo looks up rows by type, price, count and packType together, so those four
 * decide when an existing row and its id are reused. Id and version are set by that caller before
 * updateTo. All accessors go through the realmGet$/realmSet$ pair, so managed proxies and detached
 * instances share the same code.
 */
package com.melsatra.mynetvue4.db.entity.config.motion;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsatra.mynetvue4.db.entity.IVersionControl;
import com.melsatra.mynetvue4.service.sync.NvDataBase;
import com.renviza.android.common.localweb.pojo.device.motion.MotionCallServiceTypeDetail;

import io.realm.NvServiceTypeDetailRealmProxyInterface;
import io.realm.Realm;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;
import io.realm.internal.RealmObjectProxy;

import java.util.Map;

/**
 * 服务项
 */
@RealmClass
public class NvServiceTypeDetail implements IVersionControl<Realm, Map.Entry<String, MotionCallServiceTypeDetail>>,
        NvServiceTypeDetailRealmProxyInterface {

    /**
     * unique ID
     */
    @PrimaryKey
    @JsonIgnore
    private long                    id;

    /**
     * 版本控制
     */
    @JsonIgnore
    private long                    version;

    /**
     * 服务项类型
     * 取自服务项表的Key
     */
    @JsonIgnore
    private String                  type;

    /**
     * 价格
     */
    @JsonProperty("price")
    private int                     price;

    /**
     * 数量
     */
    @JsonProperty("count")
    private int                     count;

    /**
     * 套餐类型
     */
    @JsonProperty("packType")
    private int                     packType;

    public NvServiceTypeDetail() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * The arguments come in the order type, id, version, price, count, packType, which is not the
     * order of the fields. Three int arguments sit next to each other, so swapping them still
     * compiles. The context is injected before the realmSet$ calls run.
     */
    public NvServiceTypeDetail(String type, long id, long version, int price, int count, int packType) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$type(type);
        realmSet$id(id);
        realmSet$version(version);
        realmSet$price(price);
        realmSet$count(count);
        realmSet$packType(packType);
    }

    /**
     * Setters call realmSet$ instead of assigning the field, so that a Realm proxy subclass writes
     * the value to its database row.
     */
    public void setCount(int count) {
        realmSet$count(count);
    }

    public void setId(long id) {
        realmSet$id(id);
    }

    public void setPackType(int packType) {
        realmSet$packType(packType);
    }

    public void setPrice(int price) {
        realmSet$price(price);
    }

    public void setType(String type) {
        realmSet$type(type);
    }

    public void setVersion(long version) {
        realmSet$version(version);
    }

    public String getType() {
        return realmGet$type();
    }

    public long getId() {
        return realmGet$id();
    }

    public long getVersion() {
        return realmGet$version();
    }

    public int getPrice() {
        return realmGet$price();
    }

    public int getCount() {
        return realmGet$count();
    }

    public int getPackType() {
        return realmGet$packType();
    }

    @Override
    public void updateTo(Realm realm, Map.Entry<String, MotionCallServiceTypeDetail> typeDetailEntry) {
        if(typeDetailEntry == null) {
            return;
        }

        this.setType(typeDetailEntry.getKey());
        NvDataBase.copyJson(typeDetailEntry.getValue(), this);
    }

    @Override
    public void clearOldVersion(Realm realm, Map.Entry<String, MotionCallServiceTypeDetail> typeDetailEntry) {

    }

    /**
     * On an instance that is not a proxy, these accessors read and write the plain fields. A Realm
     * proxy overrides them to use the managed row.
     */
    @Override
    public int realmGet$count() {
        return count;
    }

    @Override
    public long realmGet$id() {
        return id;
    }

    @Override
    public int realmGet$packType() {
        return packType;
    }

    @Override
    public int realmGet$price() {
        return price;
    }

    @Override
    public String realmGet$type() {
        return type;
    }

    @Override
    public long realmGet$version() {
        return version;
    }

    @Override
    public void realmSet$count(int count) {
        this.count = count;
    }

    @Override
    public void realmSet$id(long id) {
        this.id = id;
    }

    @Override
    public void realmSet$packType(int packType) {
        this.packType = packType;
    }

    @Override
    public void realmSet$price(int price) {
        this.price = price;
    }

    @Override
    public void realmSet$type(String type) {
        this.type = type;
    }

    @Override
    public void realmSet$version(long version) {
        this.version = version;
    }
}
