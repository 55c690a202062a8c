/*
 * Realm-stored set of per-language device name records for one configuration version, which is its
 * primary key. updateTo takes a DeviceNameInfo, stores its version and turns each entry of its
 * deviceNameMap into an NvDeviceName. A record already stored for the same version and language is
 * copied out of Realm and reused with its id; otherwise a new one gets the next id above the
 * stored maximum. The records then become nameLists, and getName finds one by language.
 * clearOldVersion hands the same version for both record types to NvDataBase.
 */
package com.melsatra.mynetvue4.db.entity.config.name;

import android.text.TextUtils;

import com.melsatra.mynetvue4.db.entity.IVersionControl;
import com.melsatra.mynetvue4.service.sync.NvDataBase;
import com.renviza.android.common.localweb.pojo.device.configration.DeviceName;
import com.renviza.android.common.localweb.pojo.device.configration.DeviceNameInfo;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

@RealmClass
public class NvDeviceNameInfo implements IVersionControl<Realm, DeviceNameInfo> {
    @PrimaryKey
    private long version;
    private RealmList<NvDeviceName> nameLists;

    public void setVersion(long version) {
        this.version = version;
    }

    public long getVersion() {
        return version;
    }

    public NvDeviceNameInfo() {
    }

    /**
     * Linear scan returning the first record whose language equals lan exactly. It returns null
     * when lan is empty, the list is null or nothing matches, and skips null records or ones with
     * no language.
     */
    public NvDeviceName getName(String lan) {
        if (nameLists == null || TextUtils.isEmpty(lan)) {
            return null;
        }
        for (NvDeviceName deviceName : nameLists) {
            if (deviceName == null || TextUtils.isEmpty(deviceName.getLanguage())) {
                continue;
            }
            if (lan.equals(deviceName.getLanguage())) {
                return deviceName;
            }
        }
        return null;
    }

    public List<NvDeviceName> getNameLists() {
        return NvDataBase.getNonNullList(nameLists);
    }

    public void setNameLists(List<NvDeviceName> nameLists) {
        this.nameLists = NvDataBase.copyToRealmList(nameLists, this.nameLists);
    }

    @Override
    public void updateTo(Realm realm, DeviceNameInfo entity) {
        if (entity == null) {
            return;
        }
        // The version is stored here and also passed down, where it tags every child record and
        // keys the lookup of existing ones.
        setVersion(entity.version);
        updateNameList(realm, entity.deviceNameMap, entity.version);
    }

    @Override
    public void clearOldVersion(Realm realm, DeviceNameInfo entity) {
        if (entity == null) {
            return;
        }
        final long version = entity.version;
        NvDataBase.clearOldVersion(realm, NvDeviceNameInfo.class, version);
        NvDataBase.clearOldVersion(realm, NvDeviceName.class, version);
    }

    private void updateNameList(Realm realm, HashMap<String, DeviceName> deviceNameMap, long version) {
        // With no Realm or no map this returns before setNameLists, so the previous list stays.
        if (realm == null || deviceNameMap == null) {
            return;
        }
        List<NvDeviceName> list = new LinkedList<>();
        Iterator<Map.Entry<String, DeviceName>> iterator = deviceNameMap.entrySet().iterator();
        // Read once before the loop and incremented per new record, so ids within one call are
        // distinct. With a stored maximum of 10 and two new languages, they get 11 and 12.
        long maxId = NvDataBase.getMaxId(realm, NvDeviceName.class);
        while (iterator.hasNext()) {
            Map.Entry<String, DeviceName> entry = iterator.next();
            if (entry == null) {
                continue;
            }
            String key = entry.getKey();
            if (TextUtils.isEmpty(key)) {
                continue;
            }
            // Finds a record already stored for this version and language, so a repeated update
            // for the same version reuses its id instead of taking a new one.
            NvDeviceName oldDeviceName = realm.where(NvDeviceName.class)
                    .equalTo("version", version)
                    .equalTo("language", key)
                    .findFirst();
            NvDeviceName nvDeviceName = null;
            if (oldDeviceName == null) {
                nvDeviceName = new NvDeviceName();
                maxId++;
                nvDeviceName.setId(maxId);
            } else {
                // The detached copy keeps the stored row's id; the setters below change the copy,
                // not the managed object.
                nvDeviceName = realm.copyFromRealm(oldDeviceName);
            }
            nvDeviceName.setVersion(version);
            nvDeviceName.updateTo(realm, entry);
            list.add(nvDeviceName);
        }
        // Replaces the whole list in HashMap iteration order, which is unspecified; a language
        // missing from the map is not in the list passed here.
        setNameLists(list);
    }
}
