/*
 * Accessors for a versioned holder whose nameLists field is a Realm list of NvDeviceName entries
 * rather than a single link.
 */
package io.realm;

import com.melsatra.mynetvue4.db.entity.config.name.NvDeviceName;

public interface NvDeviceNameInfoRealmProxyInterface {
    public long realmGet$version();
    public void realmSet$version(long value);
    public RealmList<NvDeviceName> realmGet$nameLists();
    public void realmSet$nameLists(RealmList<NvDeviceName> value);
}
