/*
 * Declares the value and version accessors that the proxy implements and its static methods call.
 */
package io.realm;

public interface NvVoiceCharactersRealmProxyInterface {
    public RealmList<java.lang.String> realmGet$value();
    public void realmSet$value(RealmList<java.lang.String> value);
    public long realmGet$version();
    public void realmSet$version(long value);
}
