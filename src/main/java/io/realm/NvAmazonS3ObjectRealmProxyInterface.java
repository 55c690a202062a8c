/*
 * Get/set pairs for a stored object entry tied to a serial number, owner and bucket, with a long
 * timestamp, a long size and an integer type code, each field read and written only through its
 * own pair.
 */
package io.realm;

public interface NvAmazonS3ObjectRealmProxyInterface {
    public long realmGet$id();
    public void realmSet$id(long value);
    public String realmGet$serialNumber();
    public void realmSet$serialNumber(String value);
    public String realmGet$owner();
    public void realmSet$owner(String value);
    public String realmGet$bucket();
    public void realmSet$bucket(String value);
    public long realmGet$timestamp();
    public void realmSet$timestamp(long value);
    public long realmGet$size();
    public void realmSet$size(long value);
    public int realmGet$type();
    public void realmSet$type(int value);
}
