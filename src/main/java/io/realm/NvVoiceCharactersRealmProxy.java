/*
 * Binds the NvVoiceCharacters model to a Realm table with two columns: a list of strings named
 * value and an integer primary key named version. An instance is tied to one row through a
 * ProxyState that realm$injectObjectContext fills from the thread's object context. Its accessors
 * then read and write that row directly, and the value list wrapper is built once and cached. The
 * static methods bring data in from a JSONObject or a JSON stream, by copying or updating an
 * object keyed on version, or by inserting rows straight into the table; createDetachedCopy goes
 * the other way. equals and hashCode identify a proxy by Realm path, table name and row index.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import com.melsatra.mynetvue4.db.entity.config.NvVoiceCharacters;

import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsList;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Table;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Realm proxy for {@link NvVoiceCharacters}; reads and writes go to the underlying Realm row.
 */
@SuppressWarnings("all")
public class NvVoiceCharactersRealmProxy extends NvVoiceCharacters
    implements RealmObjectProxy, NvVoiceCharactersRealmProxyInterface {

    /**
     * Holds the native column indexes of value and version for one opened schema, so accessors
     * address cells by index instead of looking names up each time.
     */
    static final class NvVoiceCharactersColumnInfo extends ColumnInfo {
        long valueIndex;
        long versionIndex;

        NvVoiceCharactersColumnInfo(OsSchemaInfo schemaInfo) {
            // The capacity of 2 matches the two columns registered below.
            super(2);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("NvVoiceCharacters");
            // Each index is resolved by name from the schema of the opened Realm, so it follows
            // that file's actual column layout.
            this.valueIndex = addColumnDetails("value", objectSchemaInfo);
            this.versionIndex = addColumnDetails("version", objectSchemaInfo);
        }

        /**
         * Copy constructor; both indexes are copied from the source and the mutable flag is handed
         * to the base class.
         */
        NvVoiceCharactersColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new NvVoiceCharactersColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            // Both casts assume instances of this class; any other ColumnInfo subtype throws
            // ClassCastException.
            final NvVoiceCharactersColumnInfo src = (NvVoiceCharactersColumnInfo) rawSrc;
            final NvVoiceCharactersColumnInfo dst = (NvVoiceCharactersColumnInfo) rawDst;
            dst.valueIndex = src.valueIndex;
            dst.versionIndex = src.versionIndex;
        }
    }

    /**
     * Built once when the class loads and returned by getExpectedObjectSchemaInfo.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();
    private static final List<String> FIELD_NAMES;
    static {
        // Names follow the schema order, value then version, and are wrapped unmodifiable so
        // callers of getFieldNames cannot alter them.
        List<String> fieldNames = new ArrayList<String>(2);
        fieldNames.add("value");
        fieldNames.add("version");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Set only by realm$injectObjectContext, like proxyState below.
     */
    private NvVoiceCharactersColumnInfo columnInfo;
    private ProxyState<NvVoiceCharacters> proxyState;
    /**
     * Lazily created wrapper around the row's native string list, reused by every later
     * realmGet$value on this proxy.
     */
    private RealmList<java.lang.String> valueRealmList;

    NvVoiceCharactersRealmProxy() {
        // proxyState must already exist here, which needs realm$injectObjectContext to have run
        // while an object context was set. Once construction is finished, realmSet$version throws
        // on every call and realmSet$value no longer checks the default-value rules.
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // Only the first call takes effect, so a repeated injection cannot rebind the proxy to a
        // different row.
        if (this.proxyState != null) {
            return;
        }

        // Reads the per-thread context that callers such as copyOrUpdate set just before
        // constructing the proxy and clear right after.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (NvVoiceCharactersColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<NvVoiceCharacters>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @SuppressWarnings("cast")
    public RealmList<java.lang.String> realmGet$value() {
        // Throws if the owning Realm can no longer be used, before any native access.
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (valueRealmList != null) {
            return valueRealmList;
        } else {
            // The managed RealmList is backed by the row's native STRING_LIST, so the cached
            // wrapper reflects later changes to the row.
            OsList osList = proxyState.getRow$realm().getValueList(columnInfo.valueIndex, RealmFieldType.STRING_LIST);
            valueRealmList = new RealmList<java.lang.String>(java.lang.String.class, osList, proxyState.getRealm$realm());
            return valueRealmList;
        }
    }

    public void realmSet$value(RealmList<java.lang.String> value) {
        // During construction the assignment is dropped when defaults are not accepted or when
        // value is in excludeFields. createOrUpdateUsingJsonObject relies on this: it excludes
        // value when the JSON has it and writes the JSON list afterwards.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("value")) {
                return;
            }
        }
        proxyState.getRealm$realm().checkIfValid();
        // Replaces the whole list: existing items are removed, then each source string is appended
        // in order. A null argument leaves the column empty, and null items are stored as null
        // entries.
        OsList osList = proxyState.getRow$realm().getValueList(columnInfo.valueIndex, RealmFieldType.STRING_LIST);
        osList.removeAll();
        if (value == null) {
            return;
        }
        for (java.lang.String linkedObject : value) {
            if (linkedObject == null) {
                osList.addNull();
            } else {
                osList.addString(linkedObject);
            }
        }
    }

    @Override
    @SuppressWarnings("cast")
    public long realmGet$version() {
        proxyState.getRealm$realm().checkIfValid();
        // Reads the primary key cell directly from the bound row.
        return (long) proxyState.getRow$realm().getLong(columnInfo.versionIndex);
    }

    @Override
    public void realmSet$version(long value) {
        // While under construction the call is ignored, because the key is supplied when the row
        // is created, as copy does through createObjectInternal. After construction every call
        // throws.
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key is always ignored.
            return;
        } else {
            proxyState.getRealm$realm().checkIfValid();
            throw new RealmException("Primary key field 'version' cannot be changed after object was created.");
        }
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // Two properties are declared below.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("NvVoiceCharacters", 2, 0);
        builder.addPersistedValueListProperty("value", RealmFieldType.STRING_LIST, false);
        // The three true flags make version the primary key, indexed and non-null.
        builder.addPersistedProperty("version", RealmFieldType.INTEGER, true, true, true);
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    public static NvVoiceCharactersColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new NvVoiceCharactersColumnInfo(schemaInfo);
    }

    public static java.lang.String getSimpleClassName() {
        return "NvVoiceCharacters";
    }

    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * With update set, looks for an existing row whose version equals the JSON's version and binds
     * a proxy to it. Otherwise it creates a new row keyed on the JSON version. In both cases the
     * value list is then filled from the JSON. Example: update=true with {"version":3} reuses an
     * existing row with key 3; if there is none, a new row with key 3 is created.
     */
    public static NvVoiceCharacters createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        final List<String> excludeFields = new ArrayList<String>(1);
        NvVoiceCharacters obj = null;
        if (update) {
            Table table = realm.getTable(NvVoiceCharacters.class);
            NvVoiceCharactersColumnInfo columnInfo = (NvVoiceCharactersColumnInfo) realm.getSchema().getColumnInfo(NvVoiceCharacters.class);
            long pkColumnIndex = columnInfo.versionIndex;
            // NO_MATCH remains when the JSON version is null, which sends control to the create
            // path below.
            long rowIndex = Table.NO_MATCH;
            if (!json.isNull("version")) {
                rowIndex = table.findFirstLong(pkColumnIndex, json.getLong("version"));
            }
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // The context must be set before the constructor runs, because
                    // realm$injectObjectContext reads it there. The finally block clears it even
                    // if construction fails, so no later proxy picks up this row.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(NvVoiceCharacters.class), false, Collections.<String> emptyList());
                    obj = new io.realm.NvVoiceCharactersRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        if (obj == null) {
            if (json.has("value")) {
                // Listing value in excludeFields makes realmSet$value ignore any default assigned
                // while the new object is constructed; the JSON list is written below.
                excludeFields.add("value");
            }
            if (json.has("version")) {
                if (json.isNull("version")) {
                    // An explicit null version is passed on as a null key.
                    obj = (io.realm.NvVoiceCharactersRealmProxy) realm.createObjectInternal(NvVoiceCharacters.class, null, true, excludeFields);
                } else {
                    obj = (io.realm.NvVoiceCharactersRealmProxy) realm.createObjectInternal(NvVoiceCharacters.class, json.getLong("version"), true, excludeFields);
                }
            } else {
                // Without a version entry there is no key to create the row with.
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'version'.");
            }
        }
        final NvVoiceCharactersRealmProxyInterface objProxy = (NvVoiceCharactersRealmProxyInterface) obj;
        // Runs for both reused and newly created rows, filling the managed list from the JSON's
        // value entry.
        ProxyUtils.setRealmListWithJsonObject(objProxy.realmGet$value(), json, "value");
        return obj;
    }

    /**
     * Reads one JSON object into an unmanaged instance, name by name, skipping unknown names, then
     * persists it with copyToRealm. A null or absent version throws IllegalArgumentException; a
     * null token is consumed before throwing.
     */
    @TargetApi(11)
    public static NvVoiceCharacters createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // This instance is unmanaged; it becomes persisted only through copyToRealm at the end.
        NvVoiceCharacters obj = new NvVoiceCharacters();
        final NvVoiceCharactersRealmProxyInterface objProxy = (NvVoiceCharactersRealmProxyInterface) obj;
        reader.beginObject();
        boolean hasVersion = false;
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("value")) {
                objProxy.realmSet$value(ProxyUtils.createRealmListWithJsonStream(java.lang.String.class, reader));
            } else if (name.equals("version")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'version' to null.");
                } else {
                    objProxy.realmSet$version((long) reader.nextLong());
                }
                hasVersion = true;
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        if (!hasVersion) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'version'.");
        }
        return realm.copyToRealm(obj);
    }

    /**
     * An object already managed by a Realm at the same path is returned unchanged, and one managed
     * on another thread is refused. Otherwise the cache returns any earlier result for the same
     * source. With update set, a row with the same version is bound and overwritten through
     * update; without such a row, copy creates one.
     */
    public static NvVoiceCharacters copyOrUpdate(Realm realm, NvVoiceCharacters object, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null) {
                BaseRealm otherRealm = proxy.realmGet$proxyState().getRealm$realm();
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // The same file path means the object already lives in this Realm, so no copy is
                // made.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps sources already handled in this operation to their managed results, so a
        // source that is reached twice yields one row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (NvVoiceCharacters) cachedRealmObject;
        }

        NvVoiceCharacters realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(NvVoiceCharacters.class);
            NvVoiceCharactersColumnInfo columnInfo = (NvVoiceCharactersColumnInfo) realm.getSchema().getColumnInfo(NvVoiceCharacters.class);
            long pkColumnIndex = columnInfo.versionIndex;
            NvVoiceCharactersRealmProxyInterface objectProxy = (NvVoiceCharactersRealmProxyInterface) object;
            long rowIndex = table.findFirstLong(pkColumnIndex, objectProxy.realmGet$version());
            if (rowIndex != Table.NO_MATCH) {
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(NvVoiceCharacters.class), false, Collections.<String>emptyList());
                    realmObject = new io.realm.NvVoiceCharactersRealmProxy();
                    // The result is cached before update runs, so repeated references to the same
                    // source resolve to this row.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            } else {
                // No row has this version, so control falls back to creating one.
                canUpdate = false;
            }
        }

        if (canUpdate) {
            return update(realm, realmObject, object, cache);
        } else {
            return copy(realm, object, update, cache);
        }
    }

    /**
     * Creates a row with the source's version as primary key and caches it before copying fields.
     * It then copies the value list through realmSet$value, which clears and refills the new row's
     * list.
     */
    public static NvVoiceCharacters copy(Realm realm, NvVoiceCharacters newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (NvVoiceCharacters) cachedRealmObject;
        } else {
            NvVoiceCharacters realmObject = realm.createObjectInternal(NvVoiceCharacters.class, ((NvVoiceCharactersRealmProxyInterface) newObject).realmGet$version(), false, Collections.<String>emptyList());
            cache.put(newObject, (RealmObjectProxy) realmObject);

            NvVoiceCharactersRealmProxyInterface realmObjectSource = (NvVoiceCharactersRealmProxyInterface) newObject;
            NvVoiceCharactersRealmProxyInterface realmObjectCopy = (NvVoiceCharactersRealmProxyInterface) realmObject;

            realmObjectCopy.realmSet$value(realmObjectSource.realmGet$value());
            return realmObject;
        }
    }

    /**
     * Writes the object as a new row without building a proxy and returns its row index. An object
     * already managed by this Realm returns its own row index. If a row with the same version
     * exists, throwDuplicatePrimaryKeyException is called; null list items are stored as nulls.
     */
    public static long insert(Realm realm, NvVoiceCharacters object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return proxy.realmGet$proxyState().getRow$realm().getIndex();
            }
        }
        Table table = realm.getTable(NvVoiceCharacters.class);
        long tableNativePtr = table.getNativePtr();
        NvVoiceCharactersColumnInfo columnInfo = (NvVoiceCharactersColumnInfo) realm.getSchema().getColumnInfo(NvVoiceCharacters.class);
        long pkColumnIndex = columnInfo.versionIndex;
        Number primaryKeyValue = ((NvVoiceCharactersRealmProxyInterface) object).realmGet$version();
        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((NvVoiceCharactersRealmProxyInterface) object).realmGet$version());
        }
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((NvVoiceCharactersRealmProxyInterface) object).realmGet$version());
        } else {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        cache.put(object, rowIndex);
        RealmList<java.lang.String> valueList = ((NvVoiceCharactersRealmProxyInterface) object).realmGet$value();
        if (valueList != null) {
            // The list is appended to a freshly created row, so unlike insertOrUpdate no removeAll
            // precedes it.
            OsList valueOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.valueIndex);
            for (java.lang.String valueItem : valueList) {
                if (valueItem == null) {
                    valueOsList.addNull();
                } else {
                    valueOsList.addString(valueItem);
                }
            }
        }
        return rowIndex;
    }

    /**
     * Applies the single-object insert to each object, but looks up the table, column info and key
     * column once. Objects already in the cache are skipped, so an object repeated in the iterator
     * is written once.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(NvVoiceCharacters.class);
        long tableNativePtr = table.getNativePtr();
        NvVoiceCharactersColumnInfo columnInfo = (NvVoiceCharactersColumnInfo) realm.getSchema().getColumnInfo(NvVoiceCharacters.class);
        long pkColumnIndex = columnInfo.versionIndex;
        NvVoiceCharacters object = null;
        while (objects.hasNext()) {
            object = (NvVoiceCharacters) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy) {
                    RealmObjectProxy proxy = (RealmObjectProxy) object;
                    if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        // A managed object of this Realm is recorded with its existing row index
                        // and not rewritten.
                        cache.put(object, proxy.realmGet$proxyState().getRow$realm().getIndex());
                        continue;
                    }
                }
                Number primaryKeyValue = ((NvVoiceCharactersRealmProxyInterface) object).realmGet$version();
                long rowIndex = Table.NO_MATCH;
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((NvVoiceCharactersRealmProxyInterface) object).realmGet$version());
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((NvVoiceCharactersRealmProxyInterface) object).realmGet$version());
                } else {
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                cache.put(object, rowIndex);
                RealmList<java.lang.String> valueList = ((NvVoiceCharactersRealmProxyInterface) object).realmGet$value();
                if (valueList != null) {
                    OsList valueOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.valueIndex);
                    for (java.lang.String valueItem : valueList) {
                        if (valueItem == null) {
                            valueOsList.addNull();
                        } else {
                            valueOsList.addString(valueItem);
                        }
                    }
                }
            }
        }
    }

    /**
     * Like insert, except that an existing row with the same version is reused instead of raising,
     * and its value list is cleared and rewritten. Example: source list ["a", null] over a row
     * holding ["x", "y", "z"] leaves ["a", null].
     */
    public static long insertOrUpdate(Realm realm, NvVoiceCharacters object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return proxy.realmGet$proxyState().getRow$realm().getIndex();
            }
        }
        Table table = realm.getTable(NvVoiceCharacters.class);
        long tableNativePtr = table.getNativePtr();
        NvVoiceCharactersColumnInfo columnInfo = (NvVoiceCharactersColumnInfo) realm.getSchema().getColumnInfo(NvVoiceCharacters.class);
        long pkColumnIndex = columnInfo.versionIndex;
        Number primaryKeyValue = ((NvVoiceCharactersRealmProxyInterface) object).realmGet$version();
        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((NvVoiceCharactersRealmProxyInterface) object).realmGet$version());
        }
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((NvVoiceCharactersRealmProxyInterface) object).realmGet$version());
        }
        cache.put(object, rowIndex);
        OsList valueOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.valueIndex);
        // Clearing first makes the row's list equal the source even when the row already existed;
        // a null source list leaves it empty.
        valueOsList.removeAll();
        RealmList<java.lang.String> valueList = ((NvVoiceCharactersRealmProxyInterface) object).realmGet$value();
        if (valueList != null) {
            for (java.lang.String valueItem : valueList) {
                if (valueItem == null) {
                    valueOsList.addNull();
                } else {
                    valueOsList.addString(valueItem);
                }
            }
        }
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate, with the same one-time lookups and cache skipping as the batch
     * insert.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(NvVoiceCharacters.class);
        long tableNativePtr = table.getNativePtr();
        NvVoiceCharactersColumnInfo columnInfo = (NvVoiceCharactersColumnInfo) realm.getSchema().getColumnInfo(NvVoiceCharacters.class);
        long pkColumnIndex = columnInfo.versionIndex;
        NvVoiceCharacters object = null;
        while (objects.hasNext()) {
            object = (NvVoiceCharacters) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy) {
                    RealmObjectProxy proxy = (RealmObjectProxy) object;
                    if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        cache.put(object, proxy.realmGet$proxyState().getRow$realm().getIndex());
                        continue;
                    }
                }
                Number primaryKeyValue = ((NvVoiceCharactersRealmProxyInterface) object).realmGet$version();
                long rowIndex = Table.NO_MATCH;
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((NvVoiceCharactersRealmProxyInterface) object).realmGet$version());
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((NvVoiceCharactersRealmProxyInterface) object).realmGet$version());
                }
                cache.put(object, rowIndex);
                OsList valueOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.valueIndex);
                valueOsList.removeAll();
                RealmList<java.lang.String> valueList = ((NvVoiceCharactersRealmProxyInterface) object).realmGet$value();
                if (valueList != null) {
                    for (java.lang.String valueItem : valueList) {
                        if (valueItem == null) {
                            valueOsList.addNull();
                        } else {
                            valueOsList.addString(valueItem);
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns null past maxDepth or for a null input. The cache keeps one copy per managed object,
     * tagged with the smallest depth at which it was reached. A visit at that depth or deeper
     * returns the copy unchanged, while a shallower visit refills it. Example: reached first at
     * depth 2 and then at depth 1, the same instance is refilled and minDepth becomes 1.
     */
    public static NvVoiceCharacters createDetachedCopy(NvVoiceCharacters realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        NvVoiceCharacters unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new NvVoiceCharacters();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse the cached object; refill it only when it is now reached at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (NvVoiceCharacters)cachedObject.object;
            }
            unmanagedObject = (NvVoiceCharacters)cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        NvVoiceCharactersRealmProxyInterface unmanagedCopy = (NvVoiceCharactersRealmProxyInterface) unmanagedObject;
        NvVoiceCharactersRealmProxyInterface realmSource = (NvVoiceCharactersRealmProxyInterface) realmObject;

        // Deep copy of value
        unmanagedCopy.realmSet$value(new RealmList<java.lang.String>());
        // The fresh RealmList is unmanaged, so addAll copies the strings out of the managed list
        // instead of sharing it.
        unmanagedCopy.realmGet$value().addAll(realmSource.realmGet$value());

        // Deep copy of version
        unmanagedCopy.realmSet$version(realmSource.realmGet$version());

        return unmanagedObject;
    }

    static NvVoiceCharacters update(Realm realm, NvVoiceCharacters realmObject, NvVoiceCharacters newObject, Map<RealmModel, RealmObjectProxy> cache) {
        NvVoiceCharactersRealmProxyInterface realmObjectTarget = (NvVoiceCharactersRealmProxyInterface) realmObject;
        NvVoiceCharactersRealmProxyInterface realmObjectSource = (NvVoiceCharactersRealmProxyInterface) newObject;
        // Only value is written, because version is the key that matched this row and is already
        // equal.
        realmObjectTarget.realmSet$value(realmObjectSource.realmGet$value());
        return realmObject;
    }

    @Override
    public String toString() {
        // An invalid object gives fixed text, so the accessors below, which check validity, are
        // never reached.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("NvVoiceCharacters = proxy[");
        stringBuilder.append("{value:");
        // Only the list size is printed; for example, three strings show as RealmList<String>[3].
        stringBuilder.append("RealmList<String>[").append(realmGet$value().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{version:");
        stringBuilder.append(realmGet$version());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        // Combines the Realm path, table name and row index with the usual 31 multiplier. The
        // index's two 32-bit halves are XORed before the cast; for example, index 5 contributes 5
        // and index 2^32 contributes 1.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        // Equality means the same row index in the same table of the Realm at the same path,
        // regardless of field contents. It uses the same three values as hashCode, so the two stay
        // consistent.
        if (this == o) return true;
        // Because getClass must match exactly, a plain NvVoiceCharacters with the same data is
        // never equal to a proxy.
        if (o == null || getClass() != o.getClass()) return false;

        NvVoiceCharactersRealmProxy otherProxy = (NvVoiceCharactersRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = otherProxy.proxyState.getRealm$realm().getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = otherProxy.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.getRow$realm().getIndex() != otherProxy.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

}
