package io.realm;

/**
 * Field accessors for a stored file length limit; version is the primary key.
 */
public interface NvFileMaxTimeRealmProxyInterface {
    public long realmGet$version();
    public void realmSet$version(long value);
    public long realmGet$value();
    public void realmSet$value(long value);
}
