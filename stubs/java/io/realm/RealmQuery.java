package io.realm;

import io.realm.internal.Table;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for Realm Java's API (4.x), keeping objects in memory: conditions on the fields of one
 * model class, all of which a result must meet. Fields are read by reflection; integer values
 * compare by value whatever their boxed type.
 */
public class RealmQuery<E extends RealmModel> {

    private interface Condition {
        boolean matches(Object fieldValue);
    }

    private final Realm realm;
    private final Table table;
    private final List<Long> columns = new ArrayList<>();
    private final List<Condition> conditions = new ArrayList<>();

    RealmQuery(Realm realm, Table table) {
        this.realm = realm;
        this.table = table;
    }

    /**
     * A value whose type does not fit the field just fails to match in this stub, where Realm
     * throws for the type mismatch.
     */
    public RealmQuery<E> equalTo(String fieldName, String value) {
        return add(fieldName, v -> Table.sameValue(v, value));
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return add(fieldName, v -> Table.sameValue(v, value));
    }

    public RealmQuery<E> equalTo(String fieldName, Long value) {
        return add(fieldName, v -> Table.sameValue(v, value));
    }

    public RealmQuery<E> notEqualTo(String fieldName, Integer value) {
        return add(fieldName, v -> !Table.sameValue(v, value));
    }

    public RealmQuery<E> notEqualTo(String fieldName, Long value) {
        return add(fieldName, v -> !Table.sameValue(v, value));
    }

    public RealmQuery<E> lessThan(String fieldName, long value) {
        return add(fieldName, v -> v instanceof Number && ((Number) v).longValue() < value);
    }

    public RealmQuery<E> greaterThan(String fieldName, long value) {
        return add(fieldName, v -> v instanceof Number && ((Number) v).longValue() > value);
    }

    /**
     * Both ends included.
     */
    public RealmQuery<E> between(String fieldName, long from, long to) {
        return add(fieldName, v -> v instanceof Number && ((Number) v).longValue() >= from && ((Number) v).longValue() <= to);
    }

    /**
     * The largest value of an integer field among the results, null when there are none.
     */
    public Number max(String fieldName) {
        long column = column(fieldName);
        Long max = null;
        for (Object row : matches()) {
            Object value = table.get(row, column);
            // Non-numeric values are skipped, so max on a string field gives null here instead of
            // the IllegalArgumentException Realm throws for a field that is not numeric.
            if (value instanceof Number && (max == null || ((Number) value).longValue() > max)) {
                max = ((Number) value).longValue();
            }
        }
        return max;
    }

    public E findFirst() {
        List<Object> rows = matches();
        return rows.isEmpty() ? null : cast(rows.get(0));
    }

    public RealmResults<E> findAll() {
        List<E> results = new ArrayList<>();
        for (Object row : matches()) {
            results.add(cast(row));
        }
        return new RealmResults<>(realm, table, results);
    }

    /**
     * Nulls sort before other values.
     */
    public RealmResults<E> findAllSorted(String fieldName, Sort sortOrder) {
        long column = column(fieldName);
        RealmResults<E> results = findAll();
        List<E> sorted = new ArrayList<>(results);
        Collections.sort(sorted, (a, b) -> {
            int order = compare(table.get(a, column), table.get(b, column));
            return sortOrder == Sort.DESCENDING ? -order : order;
        });
        return new RealmResults<>(realm, table, sorted);
    }

    @SuppressWarnings("unchecked")
    private static int compare(Object a, Object b) {
        if (a == null || b == null) {
            return a == null ? (b == null ? 0 : -1) : 1;
        }
        if (a instanceof Number && b instanceof Number) {
            return Long.compare(((Number) a).longValue(), ((Number) b).longValue());
        }
        return ((Comparable<Object>) a).compareTo(b);
    }

    private RealmQuery<E> add(String fieldName, Condition condition) {
        columns.add(column(fieldName));
        conditions.add(condition);
        return this;
    }

    /**
     * Only a direct field of this class is looked up, so a dotted path through a link such as
     * "owner.name" throws here, though Realm queries accept such paths.
     */
    private long column(String fieldName) {
        long column = table.getColumnIndex(fieldName);
        if (column == Table.NO_MATCH) {
            throw new IllegalArgumentException(
                    "Invalid query: field '" + fieldName + "' not found in class '" + table.getClassName() + "'.");
        }
        return column;
    }

    private List<Object> matches() {
        realm.checkIfValid();
        List<Object> matches = new ArrayList<>();
        for (Object row : table.getObjects()) {
            boolean match = true;
            for (int i = 0; i < conditions.size() && match; i++) {
                match = conditions.get(i).matches(table.get(row, columns.get(i)));
            }
            if (match) {
                matches.add(row);
            }
        }
        return matches;
    }

    @SuppressWarnings("unchecked")
    private E cast(Object row) {
        return (E) row;
    }
}
