package io.realm.internal;

import io.realm.RealmList;

import java.util.List;

/**
 * Stand-in for Realm Java's API (4.x), keeping objects in memory: the list held in a list column of
 * one row. Links are given as row indexes of the linked table.
 */
public class OsList {
    private final Row row;
    private final long columnIndex;
    private final List<Object> values;

    @SuppressWarnings("unchecked")
    public OsList(Row row, long columnIndex) {
        this.row = row;
        this.columnIndex = columnIndex;
        Table table = row.getTable();
        Object list = table.get(row.target, columnIndex);
        if (list == null) {
            list = new RealmList<Object>();
            table.set(row.target, columnIndex, list);
        }
        this.values = (List<Object>) list;
    }

    /**
     * The list itself, which a managed RealmList wraps.
     */
    public List<Object> getValues() {
        return values;
    }

    public long size() {
        return values.size();
    }

    public void addRow(long targetRowIndex) {
        values.add(linkTarget().getObject(targetRowIndex));
    }

    public void setRow(long pos, long targetRowIndex) {
        values.set((int) pos, linkTarget().getObject(targetRowIndex));
    }

    public void addString(String value) {
        values.add(value);
    }

    public void addNull() {
        values.add(null);
    }

    public void removeAll() {
        values.clear();
    }

    private Table linkTarget() {
        return row.getTable().getLinkTarget(columnIndex);
    }
}
