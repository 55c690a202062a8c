package io.realm;

import io.realm.internal.OsList;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Realm Java's API (4.x), keeping objects in memory: a list field of a model. Lists
 * held by stored objects are managed.
 */
public class RealmList<E> extends AbstractList<E> {
    private final List<E> items;
    private final boolean managed;

    public RealmList() {
        this(new ArrayList<E>(), false);
    }

    /**
     * The list in a list column of a proxy's row.
     */
    @SuppressWarnings("unchecked")
    RealmList(Class<E> clazz, OsList osList, BaseRealm realm) {
        this((List<E>) (List<?>) osList.getValues(), true);
    }

    RealmList(List<E> items, boolean managed) {
        this.items = items;
        this.managed = managed;
    }

    public boolean isManaged() {
        return managed;
    }

    @Override
    public E get(int location) {
        return items.get(location);
    }

    @Override
    public int size() {
        return items.size();
    }

    @Override
    public E set(int location, E object) {
        return items.set(location, object);
    }

    @Override
    public void add(int location, E object) {
        items.add(location, object);
    }

    @Override
    public E remove(int location) {
        return items.remove(location);
    }
}
