/*
 * Realm's Row is an interface over native storage; this stub is a class whose values live in its
 * Table under the stored object, with links converted between row indexes and linked objects.
 */
package io.realm.internal;

import io.realm.RealmFieldType;

/**
 * Stand-in for Realm Java's API (4.x), keeping objects in memory: one stored object of a table, as
 * the generated proxies read and write it by column.
 */
public class Row {
    private final Table table;
    Object target;

    Row(Table table, Object target) {
        this.table = table;
        this.target = target;
    }

    public Table getTable() {
        return table;
    }

    /**
     * NO_MATCH once the object has been deleted.
     */
    public long getIndex() {
        return table.indexOf(target);
    }

    public long getLong(long columnIndex) {
        Object value = table.get(target, columnIndex);
        return value == null ? 0 : ((Number) value).longValue();
    }

    public boolean getBoolean(long columnIndex) {
        Object value = table.get(target, columnIndex);
        return value != null && (Boolean) value;
    }

    public String getString(long columnIndex) {
        return (String) table.get(target, columnIndex);
    }

    public boolean isNullLink(long columnIndex) {
        return table.get(target, columnIndex) == null;
    }

    public long getLink(long columnIndex) {
        Object linked = table.get(target, columnIndex);
        return linked == null ? Table.NO_MATCH : table.getLinkTarget(columnIndex).indexOf(linked);
    }

    public void setLong(long columnIndex, long value) {
        table.set(target, columnIndex, value);
    }

    public void setBoolean(long columnIndex, boolean value) {
        table.set(target, columnIndex, value);
    }

    public void setString(long columnIndex, String value) {
        table.set(target, columnIndex, value);
    }

    public void setNull(long columnIndex) {
        table.set(target, columnIndex, null);
    }

    public void setLink(long columnIndex, long value) {
        table.set(target, columnIndex, table.getLinkTarget(columnIndex).getObject(value));
    }

    public void nullifyLink(long columnIndex) {
        table.set(target, columnIndex, null);
    }

    public OsList getValueList(long columnIndex, RealmFieldType fieldType) {
        return new OsList(this, columnIndex);
    }

    public OsList getModelList(long columnIndex) {
        return new OsList(this, columnIndex);
    }
}
