package io.realm;

/**
 * Stand-in for Realm Java's API (4.x), keeping objects in memory: the marker of classes that can be
 * stored.
 */
public interface RealmModel {
}
