package io.realm;

import com.melsatra.mynetvue4.db.entity.config.motion.NvMotionCallPriceInfo;

/**
 * Field accessors for a stored motion call price table; version is the primary key.
 */
public interface NvMotionCallPriceRealmProxyInterface {
    public long realmGet$version();
    public void realmSet$version(long value);
    public RealmList<NvMotionCallPriceInfo> realmGet$value();
    public void realmSet$value(RealmList<NvMotionCallPriceInfo> value);
}
