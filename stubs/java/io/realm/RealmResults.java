package io.realm;

import io.realm.internal.Table;

import java.util.AbstractList;
import java.util.List;

/**
 * Stand-in for Realm Java's API (4.x), keeping objects in memory: the stored objects a query found,
 * as they were when it ran.
 */
public class RealmResults<E extends RealmModel> extends AbstractList<E> {
    private final BaseRealm realm;
    private final Table table;
    private final List<E> objects;

    RealmResults(BaseRealm realm, Table table, List<E> objects) {
        this.realm = realm;
        this.table = table;
        this.objects = objects;
    }

    @Override
    public E get(int location) {
        realm.checkIfValid();
        return objects.get(location);
    }

    @Override
    public int size() {
        return objects.size();
    }

    /**
     * Removes the objects from their table; the results are empty afterwards. Needs a write
     * transaction unless there is nothing to delete.
     */
    public boolean deleteAllFromRealm() {
        realm.checkIfValid();
        if (objects.isEmpty()) {
            return false;
        }
        realm.checkIfInTransaction();
        for (E object : objects) {
            table.remove(object);
        }
        objects.clear();
        return true;
    }
}
