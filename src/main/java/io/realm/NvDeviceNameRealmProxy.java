package io.realm;

import android.util.JsonReader;

import com.melsatra.mynetvue4.db.entity.config.name.NvDeviceName;

import io.realm.internal.RealmObjectProxy;

import java.io.IOException;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Realm helpers for {@link NvDeviceName}, called by the NvDeviceNameInfo proxy for its list. No
 * proxy object is built for this class: its rows are stored as plain objects through the Realm.
 */
@SuppressWarnings("all")
public class NvDeviceNameRealmProxy {

    /**
     * With update, a stored row with the same primary key takes the JSON values.
     */
    public static NvDeviceName createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        return realm.createFromJson(NvDeviceName.class, json, update);
    }

    public static NvDeviceName createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        return realm.createFromJson(NvDeviceName.class, reader);
    }

    /**
     * Returns the stored object; an object already stored is returned as is.
     */
    public static NvDeviceName copyOrUpdate(Realm realm, NvDeviceName object, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        return realm.copyOrUpdate(object, update);
    }

    /**
     * Returns the row index, and records it in the cache.
     */
    public static long insert(Realm realm, NvDeviceName object, Map<RealmModel, Long> cache) {
        return realm.insert(object, false, cache);
    }

    public static long insertOrUpdate(Realm realm, NvDeviceName object, Map<RealmModel, Long> cache) {
        return realm.insert(object, true, cache);
    }

    public static NvDeviceName createDetachedCopy(NvDeviceName realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        return Realm.createDetachedCopy(realmObject, currentDepth, maxDepth, cache);
    }
}
