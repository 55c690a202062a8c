/*
 * Stores one long setting from a FileMaxTime configuration as a Realm row whose primary key is its
 * version, so each configuration version owns one row. updateTo copies the version and value from
 * the incoming configuration. clearOldVersion passes this class and the new version to NvDataBase.
 * Both methods do nothing when given null. Every public getter and setter goes through the
 * realmGet$/realmSet$ pair, so a Realm proxy subclass can redirect access while a plain instance
 * just uses the fields.
 */
package com.melsatra.mynetvue4.db.entity.config;

import com.melsatra.mynetvue4.db.entity.IVersionControl;
import com.melsatra.mynetvue4.service.sync.NvDataBase;
import com.renviza.android.common.localweb.pojo.device.configration.FileMaxTime;

import io.realm.NvFileMaxTimeRealmProxyInterface;
import io.realm.Realm;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;
import io.realm.internal.RealmObjectProxy;

@RealmClass
public class NvFileMaxTime implements IVersionControl<Realm, FileMaxTime>, NvFileMaxTimeRealmProxyInterface {

    @PrimaryKey
    private long version;

    private long value;

    public NvFileMaxTime(long value, long version) {
        // When the instance is a Realm proxy, its object context is injected first so that it is
        // in place before the setters below run.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$value(value);
        realmSet$version(version);
    }

    public NvFileMaxTime() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public void updateTo(Realm realm, FileMaxTime material) {
        if (null == material)
            return;

        setVersion(material.version);
        setValue(material.value);
    }

    @Override
    public void clearOldVersion(Realm realm, FileMaxTime newVersion) {
        if (null == newVersion)
            return;

        NvDataBase.clearOldVersion(realm, NvFileMaxTime.class, newVersion.version);
    }

    @Override
    public String toString() {
        return "NvFileMaxTime(value=" + getValue() + ", version=" + getVersion() + ')';
    }

    public void setValue(long value) {
        realmSet$value(value);
    }

    public void setVersion(long version) {
        realmSet$version(version);
    }

    public long getValue() {
        return realmGet$value();
    }

    public long getVersion() {
        return realmGet$version();
    }

    @Override
    public long realmGet$value() {
        return value;
    }

    @Override
    public long realmGet$version() {
        return version;
    }

    @Override
    public void realmSet$value(long value) {
        this.value = value;
    }

    @Override
    public void realmSet$version(long version) {
        this.version = version;
    }
}
