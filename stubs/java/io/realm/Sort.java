package io.realm;

/**
 * Stand-in for Realm Java's API (4.x), keeping objects in memory: the order of sorted results.
 */
public enum Sort {
    ASCENDING,
    DESCENDING
}
