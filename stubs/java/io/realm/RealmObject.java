package io.realm;

import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;

/**
 * Stand-in for Realm Java's API (4.x), keeping objects in memory: the base class a model may extend
 * instead of implementing RealmModel.
 */
public abstract class RealmObject implements RealmModel {

    /**
     * A proxy is managed when bound to a realm, any other object while it is stored.
     */
    public static <E extends RealmModel> boolean isManaged(E object) {
        if (object instanceof RealmObjectProxy) {
            ProxyState<?> state = ((RealmObjectProxy) object).realmGet$proxyState();
            return state != null && state.getRealm$realm() != null;
        }
        return object != null && BaseRealm.isStored(object);
    }

    /**
     * False for a null object and for a proxy whose row was deleted.
     */
    public static <E extends RealmModel> boolean isValid(E object) {
        if (object instanceof RealmObjectProxy) {
            ProxyState<?> state = ((RealmObjectProxy) object).realmGet$proxyState();
            Row row = state == null ? null : state.getRow$realm();
            return row != null && row.getIndex() != Table.NO_MATCH;
        }
        return object != null;
    }
}
