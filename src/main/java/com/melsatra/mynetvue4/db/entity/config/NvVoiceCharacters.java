/*
 * Stores a list of voice character strings from a VoiceCharacters configuration as a Realm row
 * keyed by version. updateTo copies the version and the list from non-null input. clearOldVersion
 * hands this class and the new version to NvDataBase. The strings live in a RealmList that
 * NvDataBase helpers fill and read, and the no-argument constructor creates an empty list first,
 * so setValue always has a list to pass in.
 */
package com.melsatra.mynetvue4.db.entity.config;

import com.melsatra.mynetvue4.db.entity.IVersionControl;
import com.melsatra.mynetvue4.service.sync.NvDataBase;
import com.renviza.android.common.localweb.pojo.device.configration.VoiceCharacters;

import io.realm.NvVoiceCharactersRealmProxyInterface;
import io.realm.Realm;
import io.realm.RealmList;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;
import io.realm.internal.RealmObjectProxy;

import java.util.List;

@SuppressWarnings({"WeakerAccess"})
@RealmClass
public class NvVoiceCharacters implements IVersionControl<Realm, VoiceCharacters>, NvVoiceCharactersRealmProxyInterface {
    @PrimaryKey
    private long version;
    private RealmList<String> value;

    public void setVersion(long version) {
        realmSet$version(version);
    }

    public long getVersion() {
        return realmGet$version();
    }

    public NvVoiceCharacters() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // Gives setValue and getValue a non-null list to start from on a new instance.
        realmSet$value(new RealmList<>());
    }

    public void setValue(List<String> value) {
        // The current list is passed to the helper, and whatever the helper returns replaces the
        // field.
        realmSet$value(NvDataBase.copyToRealmList(value, realmGet$value()));
    }

    public List<String> getValue() {
        return NvDataBase.getNonNullList(realmGet$value());
    }

    @Override
    public void updateTo(Realm realm, VoiceCharacters material) {
        if (null == material)
            return;

        setVersion(material.version);
        setValue(material.voiceCharactersList);
    }

    @Override
    public void clearOldVersion(Realm realm, VoiceCharacters newVersion) {
        if (null == newVersion)
            return;

        NvDataBase.clearOldVersion(realm, NvVoiceCharacters.class, newVersion.version);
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
    public void realmSet$value(RealmList<String> value) {
        this.value = value;
    }

    @Override
    public void realmSet$version(long version) {
        this.version = version;
    }
}
