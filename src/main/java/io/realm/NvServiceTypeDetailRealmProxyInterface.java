package io.realm;

/**
 * Field accessors for a stored service package price; id is the primary key.
 */
public interface NvServiceTypeDetailRealmProxyInterface {
    public long realmGet$id();
    public void realmSet$id(long value);
    public long realmGet$version();
    public void realmSet$version(long value);
    public String realmGet$type();
    public void realmSet$type(String value);
    public int realmGet$price();
    public void realmSet$price(int value);
    public int realmGet$count();
    public void realmSet$count(int value);
    public int realmGet$packType();
    public void realmSet$packType(int value);
}
