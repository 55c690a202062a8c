package io.realm.internal;

/**
 * Stand-in for Realm Java's API (4.x), keeping objects in memory: the flags a generated schema
 * passes for a property.
 */
public class Property {
    public static final boolean PRIMARY_KEY = true;
    public static final boolean REQUIRED = true;
    public static final boolean INDEXED = true;

    private Property() {
    }
}
