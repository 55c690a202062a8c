package io.realm.exceptions;

/**
 * Stand-in for Realm Java's API (4.x), keeping objects in memory: the general Realm error.
 */
public class RealmException extends RuntimeException {
    public RealmException(String detailMessage) {
        super(detailMessage);
    }
}
