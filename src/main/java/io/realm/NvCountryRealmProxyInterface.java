/*
 * Get/set pairs for a stored country entry: a numeric id, a country code, a phone prefix kept as
 * text rather than a number, and a long version.
 */
package io.realm;

public interface NvCountryRealmProxyInterface {
    public long realmGet$id();
    public void realmSet$id(long value);
    public String realmGet$countryCode();
    public void realmSet$countryCode(String value);
    public String realmGet$phonePrefix();
    public void realmSet$phonePrefix(String value);
    public long realmGet$version();
    public void realmSet$version(long value);
}
