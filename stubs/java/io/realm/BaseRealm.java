/*
 * Keeps each path's tables in a static map in process memory, shared by all instances opened on
 * that path, instead of in Realm's native storage, so the data lasts only as long as the process.
 * A write transaction snapshots every table when it begins, and cancelling puts those snapshots
 * back.
 */
package io.realm;

import io.realm.internal.ColumnInfo;
import io.realm.internal.Row;
import io.realm.internal.Table;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Stand-in for Realm Java's API (4.x), keeping objects in memory: the part of a Realm instance that
 * generated proxies use. An instance belongs to the thread that opened it; all instances of one
 * path share that path's tables and its write lock, so one write transaction runs at a time.
 */
public abstract class BaseRealm {
    private static final Map<String, Map<Class<?>, Table>> DATABASES = new HashMap<>();
    private static final Map<String, ReentrantLock> WRITE_LOCKS = new HashMap<>();

    /**
     * Filled just before a proxy is constructed and cleared right after; the proxy reads its realm,
     * row and column indexes from it.
     */
    public static final ThreadLocal<RealmObjectContext> objectContext = new ThreadLocal<RealmObjectContext>() {
        @Override
        protected RealmObjectContext initialValue() {
            return new RealmObjectContext();
        }
    };

    final long threadId;
    private final String path;
    private final Map<Class<?>, Table> tables;
    private final ReentrantLock writeLock;
    private boolean inTransaction;
    private Map<Table, Object[]> beforeTransaction;
    boolean closed;

    BaseRealm(String path) {
        this.path = path;
        this.threadId = Thread.currentThread().getId();
        synchronized (DATABASES) {
            Map<Class<?>, Table> group = DATABASES.get(path);
            if (group == null) {
                group = new HashMap<>();
                DATABASES.put(path, group);
                WRITE_LOCKS.put(path, new ReentrantLock());
            }
            this.tables = group;
            this.writeLock = WRITE_LOCKS.get(path);
        }
    }

    public String getPath() {
        return path;
    }

    public void checkIfValid() {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
        if (threadId != Thread.currentThread().getId()) {
            throw new IllegalStateException("Realm access from incorrect thread. "
                    + "Realm objects can only be accessed on the thread they were created.");
        }
    }

    /**
     * Waits while another thread is writing to the same path.
     */
    public void beginTransaction() {
        checkIfValid();
        if (inTransaction) {
            throw new IllegalStateException("The Realm is already in a write transaction in " + path);
        }
        writeLock.lock();
        inTransaction = true;
        beforeTransaction = new HashMap<>();
        synchronized (tables) {
            for (Table table : tables.values()) {
                beforeTransaction.put(table, table.snapshot());
            }
        }
    }

    public boolean isInTransaction() {
        return inTransaction;
    }

    /**
     * Puts back the rows and stored values that the transaction began with.
     */
    public void cancelTransaction() {
        checkIfValid();
        checkIfInTransaction();
        synchronized (tables) {
            for (Table table : tables.values()) {
                Object[] before = beforeTransaction.get(table);
                table.restore(before != null ? before : new Object[]{new ArrayList<>(), new ArrayList<>()});
            }
        }
        inTransaction = false;
        beforeTransaction = null;
        writeLock.unlock();
    }

    public void commitTransaction() {
        checkIfValid();
        checkIfInTransaction();
        // The changes are already in the shared tables, so commit only releases the lock; unlike
        // Realm, nothing is written to storage and no change listeners are notified.
        inTransaction = false;
        beforeTransaction = null;
        writeLock.unlock();
    }

    void checkIfInTransaction() {
        if (!inTransaction) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
    }

    Table table(Class<?> clazz) {
        return Table.of(tables, clazz);
    }

    <E extends RealmModel> E get(Class<E> clazz, long rowIndex, boolean acceptDefaultValue, List<String> excludeFields) {
        checkIfValid();
        // acceptDefaultValue and excludeFields are ignored and the stored object itself is
        // returned, whereas Realm builds a new proxy bound to the row from the schema's column
        // info.
        return clazz.cast(table(clazz).getObject(rowIndex));
    }

    /**
     * Whether the object is stored in a table of any path.
     */
    static boolean isStored(Object object) {
        Class<?> model = Table.modelClass(object.getClass());
        synchronized (DATABASES) {
            for (Map<Class<?>, Table> group : DATABASES.values()) {
                Table table;
                synchronized (group) {
                    table = group.get(model);
                }
                if (table != null && table.indexOf(object) != Table.NO_MATCH) {
                    return true;
                }
            }
        }
        return false;
    }

    public static final class RealmObjectContext {
        private BaseRealm realm;
        private Row row;
        private ColumnInfo columnInfo;
        private boolean acceptDefaultValue;
        private List<String> excludeFields;

        public void set(BaseRealm realm, Row row, ColumnInfo columnInfo, boolean acceptDefaultValue, List<String> excludeFields) {
            this.realm = realm;
            this.row = row;
            this.columnInfo = columnInfo;
            this.acceptDefaultValue = acceptDefaultValue;
            this.excludeFields = excludeFields;
        }

        public BaseRealm getRealm() {
            return realm;
        }

        public Row getRow() {
            return row;
        }

        public ColumnInfo getColumnInfo() {
            return columnInfo;
        }

        public boolean getAcceptDefaultValue() {
            return acceptDefaultValue;
        }

        public List<String> getExcludeFields() {
            return excludeFields;
        }

        public void clear() {
            realm = null;
            row = null;
            columnInfo = null;
            acceptDefaultValue = false;
            excludeFields = null;
        }
    }
}
