package io.realm;

import android.util.JsonReader;

import com.melsatra.mynetvue4.db.entity.config.NvFileMaxTime;

import io.realm.internal.RealmObjectProxy;

import java.io.IOException;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Realm helpers for {@link NvFileMaxTime}, called by the NvConfigurations proxy for its link. No
 * proxy object is built for this class: its rows are stored as plain objects through the Realm.
 */
@SuppressWarnings("all")
public class NvFileMaxTimeRealmProxy {

    /**
     * With update, a stored row with the same primary key takes the JSON values.
     */
    public static NvFileMaxTime createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        return realm.createFromJson(NvFileMaxTime.class, json, update);
    }

    public static NvFileMaxTime createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        return realm.createFromJson(NvFileMaxTime.class, reader);
    }

    /**
     * Returns the stored object; an object already stored is returned as is.
     */
    public static NvFileMaxTime copyOrUpdate(Realm realm, NvFileMaxTime object, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        return realm.copyOrUpdate(object, update);
    }

    /**
     * Returns the row index, and records it in the cache.
     */
    public static long insert(Realm realm, NvFileMaxTime object, Map<RealmModel, Long> cache) {
        return realm.insert(object, false, cache);
    }

    public static long insertOrUpdate(Realm realm, NvFileMaxTime object, Map<RealmModel, Long> cache) {
        return realm.insert(object, true, cache);
    }

    public static NvFileMaxTime createDetachedCopy(NvFileMaxTime realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        return Realm.createDetachedCopy(realmObject, currentDepth, maxDepth, cache);
    }
}
