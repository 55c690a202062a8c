/*
 * Realm-stored record holding, for one language, two string lists of device names taken from a
 * DeviceName value, along with a version and a numeric id that is its primary key. updateTo fills
 * it from a map entry whose key is the language and whose value supplies the lists.
 * NvDeviceNameInfo creates these records, assigns their id and version, and collects them per
 * version.
 */
package com.melsatra.mynetvue4.db.entity.config.name;

import com.melsatra.mynetvue4.db.entity.IVersionControl;
import com.melsatra.mynetvue4.service.sync.NvDataBase;
import com.renviza.android.common.localweb.pojo.device.configration.DeviceName;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

import java.util.List;
import java.util.Map;

@RealmClass
public class NvDeviceName implements IVersionControl<Realm, Map.Entry<String, DeviceName>> {
    /**
     * Primary key; this class never picks it, NvDeviceNameInfo.updateNameList sets it from a
     * running maximum.
     */
    @PrimaryKey
    private long id;
    private String language;
    private long version;
    private RealmList<String> commonList;
    private RealmList<String> recommendedList;

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getLanguage() {
        return language;
    }

    public void setVersion(long version) {
        this.version = version;
    }

    public long getVersion() {
        return version;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getId() {
        return id;
    }

    public NvDeviceName() {
    }

    public List<String> getCommonList() {
        return NvDataBase.getNonNullList(commonList);
    }

    public void setCommonList(List<String> commonList) {
        // Hands the current RealmList and the new values to NvDataBase.copyToRealmList and keeps
        // whatever it returns.
        this.commonList = NvDataBase.copyToRealmList(commonList, this.commonList);
    }

    public List<String> getRecommendedList() {
        return NvDataBase.getNonNullList(recommendedList);
    }

    public void setRecommendedList(List<String> recommendedList) {
        this.recommendedList = NvDataBase.copyToRealmList(recommendedList, this.recommendedList);
    }

    @Override
    public void updateTo(Realm realm, Map.Entry<String, DeviceName> entry) {
        // A null entry changes nothing; a null DeviceName still sets the language but leaves both
        // lists as they were.
        if (entry == null) {
            return;
        }
        setLanguage(entry.getKey());
        DeviceName deviceName = entry.getValue();
        if (deviceName != null) {
            setCommonList(deviceName.commonList);
            setRecommendedList(deviceName.recommendedList);
        }
    }

    /**
     * Left empty; NvDeviceNameInfo.clearOldVersion itself passes NvDeviceName.class to
     * NvDataBase.clearOldVersion.
     */
    @Override
    public void clearOldVersion(Realm realm, Map.Entry<String, DeviceName> entry) {

    }
}
