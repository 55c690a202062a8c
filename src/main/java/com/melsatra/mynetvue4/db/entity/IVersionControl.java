/*
 * Realm model contract for records refreshed from a newer data object.
 */
package com.melsatra.mynetvue4.db.entity;

import io.realm.RealmModel;

public interface IVersionControl<DB, Data> extends RealmModel {
    void clearOldVersion(DB db, Data data);
    void updateTo(DB db, Data data);
}
