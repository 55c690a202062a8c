/*
 * Get/set pairs for a per-language, versioned entry with a numeric id and two Realm lists of plain
 * strings, commonList and recommendedList, each set and read on its own.
 */
package io.realm;

public interface NvDeviceNameRealmProxyInterface {
    public long realmGet$id();
    public void realmSet$id(long value);
    public String realmGet$language();
    public void realmSet$language(String value);
    public RealmList<String> realmGet$commonList();
    public void realmSet$commonList(RealmList<String> value);
    public RealmList<String> realmGet$recommendedList();
    public void realmSet$recommendedList(RealmList<String> value);
    public long realmGet$version();
    public void realmSet$version(long value);
}
