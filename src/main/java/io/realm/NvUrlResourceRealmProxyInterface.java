/*
 * Declares the getter and setter pairs Realm uses for one downloadable resource record: its id,
 * version and URL, plus three separate boolean flags for needing an upgrade, being downloaded and
 * being extracted.
 */
package io.realm;

/**
 * Field accessors for a stored downloadable resource; id is the primary key.
 */
public interface NvUrlResourceRealmProxyInterface {
    public long realmGet$id();
    public void realmSet$id(long value);
    public long realmGet$version();
    public void realmSet$version(long value);
    public String realmGet$resourceUrl();
    public void realmSet$resourceUrl(String value);
    public boolean realmGet$needToUpgrade();
    public void realmSet$needToUpgrade(boolean value);
    public boolean realmGet$downloaded();
    public void realmSet$downloaded(boolean value);
    public boolean realmGet$extracted();
    public void realmSet$extracted(boolean value);
}
