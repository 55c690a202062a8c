/*
 * Get/set pairs through which Realm reads and writes one stored ad entry: text id, picture,
 * language and link, an integer repeat count, and update, publish and expiry times held as longs.
 */
package io.realm;

public interface AdvertiseRealmProxyInterface {
    public String realmGet$id();
    public void realmSet$id(String value);
    public String realmGet$pic();
    public void realmSet$pic(String value);
    public String realmGet$language();
    public void realmSet$language(String value);
    public String realmGet$link();
    public void realmSet$link(String value);
    public long realmGet$updateTime();
    public void realmSet$updateTime(long value);
    public int realmGet$repeat();
    public void realmSet$repeat(int value);
    public long realmGet$publishTime();
    public void realmSet$publishTime(long value);
    public long realmGet$expireTime();
    public void realmSet$expireTime(long value);
}
