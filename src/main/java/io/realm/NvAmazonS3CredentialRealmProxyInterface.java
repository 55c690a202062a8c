/*
 * Get/set pairs through which Realm reads and writes a stored storage-credential entry: numeric
 * id, serial number, region, key ID and key secret, a long expiry, token, bucket and owner name.
 * Each field has exactly one getter and one setter of the same type.
 */
package io.realm;

public interface NvAmazonS3CredentialRealmProxyInterface {
    public long realmGet$id();
    public void realmSet$id(long value);
    public String realmGet$serialNumber();
    public void realmSet$serialNumber(String value);
    public String realmGet$region();
    public void realmSet$region(String value);
    public String realmGet$keyID();
    public void realmSet$keyID(String value);
    public String realmGet$keySecret();
    public void realmSet$keySecret(String value);
    public long realmGet$expires();
    public void realmSet$expires(long value);
    public String realmGet$token();
    public void realmSet$token(String value);
    public String realmGet$bucket();
    public void realmSet$bucket(String value);
    public String realmGet$ownerName();
    public void realmSet$ownerName(String value);
}
