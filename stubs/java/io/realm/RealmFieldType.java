package io.realm;

/**
 * Stand-in for Realm Java's API (4.x), keeping objects in memory: the kinds of column a model field
 * is stored in.
 */
public enum RealmFieldType {
    BOOLEAN,
    INTEGER,
    STRING,
    OBJECT,
    LIST,
    STRING_LIST
}
