/*
 * Serves per-thread, reference-counted instances over the shared in-memory tables: copyToRealm and
 * its variants copy object graphs in through store, matching each object by identity and by
 * primary key, while copyFromRealm copies them out through createDetachedCopy. Unlike Realm,
 * stored objects are not proxies, so setting their fields outside a write transaction does not
 * throw and no change listeners are notified.
 */
package io.realm;

import android.content.Context;
import android.util.JsonReader;

import io.realm.exceptions.RealmException;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for Realm Java's API (4.x), keeping objects in memory. The default database is named by
 * the path default.realm in the app's files folder and lives for the life of the process. Stored
 * objects are plain model objects kept per model class, keyed by their {@code @PrimaryKey} field
 * where the class has one; queries read fields by reflection. Copying in stores fresh objects
 * (links and lists are stored too); copying out gives detached deep copies.
 */
public class Realm extends BaseRealm {
    private static final ThreadLocal<Realm> DEFAULT_INSTANCES = new ThreadLocal<>();
    private static String defaultPath;

    private final RealmSchema schema = new RealmSchema(this);
    private int references;

    private Realm(String path) {
        super(path);
    }

    public static synchronized void init(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Non-null context required.");
        }
        // Only the default path is recorded; unlike Realm.init, no native library is loaded and no
        // default configuration is set.
        defaultPath = new File(context.getFilesDir(), "default.realm").getAbsolutePath();
    }

    /**
     * One instance per thread, counted: it stays open until each getDefaultInstance has its close.
     */
    public static Realm getDefaultInstance() {
        String path;
        synchronized (Realm.class) {
            path = defaultPath;
        }
        if (path == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        }
        Realm realm = DEFAULT_INSTANCES.get();
        if (realm == null || !realm.getPath().equals(path)) {
            realm = new Realm(path);
            DEFAULT_INSTANCES.set(realm);
        }
        realm.references++;
        return realm;
    }

    /**
     * The last close of a thread's instance cancels an open transaction and makes the instance unusable. Closing a
     * closed instance again does nothing (Realm only logs a warning); closing on another thread throws.
     */
    public void close() {
        if (threadId != Thread.currentThread().getId()) {
            throw new IllegalStateException("Realm access from incorrect thread. Realm instance can only be closed on the thread it was created.");
        }
        if (closed) {
            return;
        }
        if (--references > 0) {
            return;
        }
        if (isInTransaction()) {
            cancelTransaction();
        }
        closed = true;
        DEFAULT_INSTANCES.remove();
    }

    public RealmSchema getSchema() {
        return schema;
    }

    Table getTable(Class<? extends RealmModel> clazz) {
        return table(clazz);
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        checkIfValid();
        return new RealmQuery<>(this, table(clazz));
    }

    /**
     * A stored object with the same primary key throws.
     */
    public <E extends RealmModel> E copyToRealm(E object) {
        return copyOrUpdate(object, false);
    }

    public <E extends RealmModel> E copyToRealmOrUpdate(E object) {
        checkHasPrimaryKey(object);
        return copyOrUpdate(object, true);
    }

    public <E extends RealmModel> List<E> copyToRealmOrUpdate(Iterable<E> objects) {
        // A null iterable throws NullPointerException here, whereas Realm returns an empty list.
        List<E> stored = new ArrayList<>();
        for (E object : objects) {
            stored.add(copyToRealmOrUpdate(object));
        }
        return stored;
    }

    public void insertOrUpdate(Collection<? extends RealmModel> objects) {
        for (RealmModel object : objects) {
            copyOrUpdate(object, true);
        }
    }

    public <E extends RealmModel> E copyFromRealm(E realmObject) {
        checkIsStored(realmObject);
        Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache = new IdentityHashMap<>();
        return createDetachedCopy(realmObject, 0, Integer.MAX_VALUE, cache);
    }

    public <E extends RealmModel> List<E> copyFromRealm(Iterable<E> realmObjects) {
        List<E> copies = new ArrayList<>();
        if (realmObjects == null) {
            return copies;
        }
        Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache = new IdentityHashMap<>();
        for (E object : realmObjects) {
            checkIsStored(object);
            copies.add(createDetachedCopy(object, 0, Integer.MAX_VALUE, cache));
        }
        return copies;
    }

    /**
     * Adds an object of the class with the given key; a class with a generated proxy gets a proxy
     * bound to the new row, others a plain object.
     */
    <E extends RealmModel> E createObjectInternal(Class<E> clazz, Object primaryKeyValue, boolean acceptDefaultValue,
            List<String> excludeFields) {
        checkIfValid();
        checkIfInTransaction();
        Table table = table(clazz);
        long pk = table.getPrimaryKeyIndex();
        if (pk != Table.NO_MATCH && table.findFirst(pk, primaryKeyValue) != Table.NO_MATCH) {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        Class<?> proxyClass = proxyClass(clazz);
        if (proxyClass == null) {
            Object object = table.newModelObject();
            if (pk != Table.NO_MATCH) {
                table.set(object, pk, primaryKeyValue);
            }
            table.add(object);
            return clazz.cast(object);
        }
        Row row = table.addPendingRow();
        if (pk != Table.NO_MATCH) {
            if (primaryKeyValue == null) {
                row.setNull(pk);
            } else if (primaryKeyValue instanceof String) {
                row.setString(pk, (String) primaryKeyValue);
            } else {
                row.setLong(pk, ((Number) primaryKeyValue).longValue());
            }
        }
        RealmObjectContext context = objectContext.get();
        E object;
        try {
            context.set(this, row, schema.getColumnInfo(clazz), acceptDefaultValue, excludeFields);
            Constructor<?> constructor = proxyClass.getDeclaredConstructor();
            constructor.setAccessible(true);
            object = clazz.cast(constructor.newInstance());
        } catch (ReflectiveOperationException e) {
            table.remove(table.getObject(row.getIndex()));
            throw new RealmException("Cannot create " + proxyClass.getName() + ": " + e);
        } finally {
            context.clear();
        }
        table.attach(row, object);
        return object;
    }

    /**
     * The generated proxy class of a model class, or null.
     */
    static Class<?> proxyClass(Class<?> clazz) {
        Class<?> model = Table.modelClass(clazz);
        try {
            // The proxy is looked up by this name instead of through Realm's generated module
            // mediator; when no such class exists, callers treat the model as a plain class.
            Class<?> proxy = Class.forName("io.realm." + model.getSimpleName() + "RealmProxy", false, model.getClassLoader());
            return model.isAssignableFrom(proxy) ? proxy : null;
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    /**
     * Stores a copy of the object, its links and its lists. With update, a stored object with the
     * same key takes the new values; without, it makes this throw.
     */
    <E extends RealmModel> E copyOrUpdate(E object, boolean update) {
        checkIfValid();
        checkIfInTransaction();
        return store(object, update, new IdentityHashMap<Object, Object>());
    }

    /**
     * Stores the object like copyOrUpdate and gives its row index.
     */
    long insert(RealmModel object, boolean update, Map<RealmModel, Long> cache) {
        RealmModel stored = copyOrUpdate(object, update);
        long index = table(stored.getClass()).indexOf(stored);
        cache.put(object, index);
        return index;
    }

    <E extends RealmModel> E createFromJson(Class<E> clazz, JSONObject json, boolean update) throws JSONException {
        return copyOrUpdate(clazz.cast(fromJson(clazz, json)), update);
    }

    <E extends RealmModel> E createFromJson(Class<E> clazz, JsonReader reader) throws IOException {
        try {
            Object json = readJson(reader);
            if (!(json instanceof JSONObject)) {
                throw new IllegalArgumentException("A JSON object is expected for " + clazz.getSimpleName());
            }
            return createFromJson(clazz, (JSONObject) json, false);
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }

    /**
     * Unmanaged deep copy down to maxDepth; links below it are null. An object reached again at a
     * smaller depth is filled again.
     */
    @SuppressWarnings("unchecked")
    static <E extends RealmModel> E createDetachedCopy(E object, int currentDepth, int maxDepth,
            Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || object == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cached = cache.get(object);
        E copy;
        if (cached == null) {
            copy = (E) Table.newInstance(object.getClass());
            cache.put(object, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, copy));
        } else {
            if (currentDepth >= cached.minDepth) {
                return (E) cached.object;
            }
            copy = (E) cached.object;
            cached.minDepth = currentDepth;
        }
        for (Field field : Table.persistedFields(object.getClass())) {
            Object value = Table.read(object, field);
            if (value instanceof RealmModel) {
                value = createDetachedCopy((RealmModel) value, currentDepth + 1, maxDepth, cache);
            } else if (value instanceof RealmList) {
                RealmList<Object> list = null;
                if (currentDepth < maxDepth) {
                    list = new RealmList<>();
                    for (Object item : (RealmList<?>) value) {
                        list.add(item instanceof RealmModel
                                ? createDetachedCopy((RealmModel) item, currentDepth + 1, maxDepth, cache) : item);
                    }
                }
                value = list;
            }
            Table.write(copy, field, value);
        }
        return copy;
    }

    @SuppressWarnings("unchecked")
    private <E extends RealmModel> E store(E object, boolean update, Map<Object, Object> copies) {
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        }
        Object copy = copies.get(object);
        if (copy != null) {
            return (E) copy;
        }
        Table table = table(object.getClass());
        if (table.indexOf(object) != Table.NO_MATCH) {
            return object;
        }
        Object target = null;
        long pk = table.getPrimaryKeyIndex();
        if (pk != Table.NO_MATCH) {
            Object key = table.get(object, pk);
            long index = table.findFirst(pk, key);
            if (index != Table.NO_MATCH) {
                if (!update) {
                    Table.throwDuplicatePrimaryKeyException(key);
                }
                target = table.getObject(index);
            }
        }
        if (target == null) {
            target = table.newModelObject();
            table.add(target);
        }
        copies.put(object, target);
        for (long column = 0; column < table.getColumnCount(); column++) {
            table.set(target, column, storedValue(table.get(object, column), update, copies));
        }
        return (E) target;
    }

    private Object storedValue(Object value, boolean update, Map<Object, Object> copies) {
        if (value instanceof RealmModel) {
            return store((RealmModel) value, update, copies);
        }
        if (value instanceof RealmList) {
            List<Object> items = new ArrayList<>();
            for (Object item : (RealmList<?>) value) {
                items.add(item instanceof RealmModel ? store((RealmModel) item, update, copies) : item);
            }
            return new RealmList<>(items, true);
        }
        return value;
    }

    private void checkHasPrimaryKey(RealmModel object) {
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        }
        if (table(object.getClass()).getPrimaryKeyIndex() == Table.NO_MATCH) {
            throw new IllegalArgumentException("A RealmObject with no @PrimaryKey cannot be updated: " + object.getClass());
        }
    }

    private void checkIsStored(RealmModel object) {
        checkIfValid();
        if (object == null || table(object.getClass()).indexOf(object) == Table.NO_MATCH) {
            throw new IllegalArgumentException("Only valid managed objects can be copied from Realm.");
        }
    }

    private static Object fromJson(Class<?> clazz, JSONObject json) throws JSONException {
        Object object = Table.newInstance(clazz);
        for (Field field : Table.persistedFields(clazz)) {
            String name = field.getName();
            if (!json.has(name)) {
                continue;
            }
            Object value = json.isNull(name) ? null : jsonValue(field.getType(), field, json.get(name));
            if (value == null && field.getType().isPrimitive()) {
                throw new IllegalArgumentException("Trying to set non-nullable field '" + name + "' to null.");
            }
            Table.write(object, field, value);
        }
        return object;
    }

    private static Object jsonValue(Class<?> type, Field field, Object value) throws JSONException {
        if (RealmModel.class.isAssignableFrom(type)) {
            return fromJson(type, (JSONObject) value);
        }
        if (RealmList.class.isAssignableFrom(type)) {
            JSONArray array = (JSONArray) value;
            Class<?> elementType = Table.listElementType(field);
            RealmList<Object> list = new RealmList<>();
            for (int i = 0; i < array.length(); i++) {
                list.add(array.isNull(i) ? null : jsonValue(elementType, null, array.get(i)));
            }
            return list;
        }
        if (type == String.class) {
            return value.toString();
        }
        if (type == boolean.class || type == Boolean.class) {
            return value instanceof Boolean ? value : Boolean.valueOf(value.toString());
        }
        return value instanceof Number ? value : Long.valueOf(value.toString());
    }

    private static Object readJson(JsonReader reader) throws IOException, JSONException {
        switch (reader.peek()) {
            case BEGIN_OBJECT: {
                JSONObject object = new JSONObject();
                reader.beginObject();
                while (reader.hasNext()) {
                    String name = reader.nextName();
                    object.put(name, readJson(reader));
                }
                reader.endObject();
                return object;
            }
            case BEGIN_ARRAY: {
                JSONArray array = new JSONArray();
                reader.beginArray();
                while (reader.hasNext()) {
                    array.put(readJson(reader));
                }
                reader.endArray();
                return array;
            }
            case NULL:
                reader.nextNull();
                return JSONObject.NULL;
            case BOOLEAN:
                return reader.nextBoolean();
            case NUMBER: {
                String number = reader.nextString();
                try {
                    return Long.valueOf(number);
                } catch (NumberFormatException e) {
                    return Double.valueOf(number);
                }
            }
            default:
                return reader.nextString();
        }
    }
}
