package io.realm.internal;

/**
 * Stand-in for Realm Java's API (4.x), keeping objects in memory: creates keyed rows for the
 * generated insert code.
 */
public class OsObject {

    private OsObject() {
    }

    /**
     * Adds a new model object holding only the key; a key already stored throws.
     */
    public static long createRowWithPrimaryKey(Table table, long primaryKeyColumnIndex, Object primaryKeyValue) {
        synchronized (table) {
            if (table.findFirst(primaryKeyColumnIndex, primaryKeyValue) != Table.NO_MATCH) {
                Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
            }
            Object row = table.newModelObject();
            table.set(row, primaryKeyColumnIndex, primaryKeyValue);
            return table.add(row);
        }
    }
}
