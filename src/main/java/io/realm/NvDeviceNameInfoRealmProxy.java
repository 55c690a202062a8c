/*
 * Binds the NvDeviceNameInfo model to a Realm table with two columns: a list of links to
 * NvDeviceName rows and a required integer primary key, version. A proxy instance reads and writes
 * its row through a ProxyState. realm$injectObjectContext fills that state from the per-thread
 * BaseRealm object context, and NvDeviceNameInfoColumnInfo supplies the column indexes. Static
 * helpers build the expected schema and create or update rows from JSON objects or streams. Others
 * copy objects in (copyOrUpdate, copy, update), write them straight to tables (insert,
 * insertOrUpdate), or copy managed rows out as detached objects. The copy, insert and detach
 * helpers pass a cache keyed by source object, so an object reached twice or through a cycle maps
 * to one row or one copy. List elements go to NvDeviceNameRealmProxy with that same cache.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import com.melsatra.mynetvue4.db.entity.config.name.NvDeviceName;
import com.melsatra.mynetvue4.db.entity.config.name.NvDeviceNameInfo;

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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NvDeviceNameInfoRealmProxy extends NvDeviceNameInfo
    implements RealmObjectProxy, NvDeviceNameInfoRealmProxyInterface {

    /**
     * Holds the two column indexes resolved from the schema, so accessors can reach a column by
     * index instead of looking it up by name on every read or write.
     */
    static final class NvDeviceNameInfoColumnInfo extends ColumnInfo {
        long nameListsIndex;
        long versionIndex;

        /**
         * Resolves both indexes by name from the NvDeviceNameInfo entry of the given schema; the
         * count of 2 passed to super matches the two columns added here.
         */
        NvDeviceNameInfoColumnInfo(OsSchemaInfo schemaInfo) {
            super(2);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("NvDeviceNameInfo");
            this.nameListsIndex = addColumnDetails("nameLists", objectSchemaInfo);
            this.versionIndex = addColumnDetails("version", objectSchemaInfo);
        }

        /**
         * Used by copy(boolean): the base constructor handles the mutability flag, then copy(src,
         * this) carries over the two index fields that only this subclass holds.
         */
        NvDeviceNameInfoColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new NvDeviceNameInfoColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final NvDeviceNameInfoColumnInfo src = (NvDeviceNameInfoColumnInfo) rawSrc;
            final NvDeviceNameInfoColumnInfo dst = (NvDeviceNameInfoColumnInfo) rawDst;
            dst.nameListsIndex = src.nameListsIndex;
            dst.versionIndex = src.versionIndex;
        }
    }

    /**
     * Built once at class load and handed out unchanged by getExpectedObjectSchemaInfo; it
     * describes the table layout this proxy expects.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();
    private static final List<String> FIELD_NAMES;
    static {
        // Names are kept in schema order, and the list is wrapped unmodifiable so callers of
        // getFieldNames cannot alter the shared instance.
        List<String> fieldNames = new ArrayList<String>(2);
        fieldNames.add("nameLists");
        fieldNames.add("version");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Stays null until realm$injectObjectContext copies it from the thread's object context.
     */
    private NvDeviceNameInfoColumnInfo columnInfo;
    /**
     * Carries the realm, the row and the construction flags for this proxy; a non-null value marks
     * that context injection has already happened.
     */
    private ProxyState<NvDeviceNameInfo> proxyState;
    /**
     * Lazily built wrapper around the row's link list, reused by later calls to realmGet$nameLists
     * so they all see one RealmList.
     */
    private RealmList<NvDeviceName> nameListsRealmList;

    /**
     * proxyState must already be set when this runs, or the call throws NullPointerException.
     * Marking construction finished switches setters from the default-value path to direct row
     * writes.
     */
    NvDeviceNameInfoRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // Returning early keeps a second call from replacing state that is already bound to a row.
        if (this.proxyState != null) {
            return;
        }

        // Callers such as createOrUpdateUsingJsonObject set this per-thread context just before
        // constructing a proxy and clear it right after, so the values read here belong to that
        // construction.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        columnInfo = (NvDeviceNameInfoColumnInfo) context.getColumnInfo();
        proxyState = new ProxyState<NvDeviceNameInfo>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @SuppressWarnings("cast")
    public RealmList<NvDeviceName> realmGet$nameLists() {
        // Validity is checked before the row is touched. The wrapper is created only on first use,
        // so every later call returns the same instance.
        proxyState.getRealm$realm().checkIfValid();
        if (nameListsRealmList != null) {
            return nameListsRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.nameListsIndex);
            nameListsRealmList = new RealmList<NvDeviceName>(NvDeviceName.class, osList, proxyState.getRealm$realm());
            return nameListsRealmList;
        }
    }

    /**
     * While under construction, the value is dropped if defaults are not accepted or nameLists is
     * excluded, because the creator fills the list separately. An unmanaged list is rebuilt with
     * every unmanaged element copied into the realm. The write then overwrites slots in place when
     * sizes match, or otherwise clears and re-adds. Example: a row linking 3 objects given 3 gets
     * setRow on slots 0 to 2; given 2, it gets removeAll and then two addRow calls.
     */
    public void realmSet$nameLists(RealmList<NvDeviceName> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("nameLists")) {
                return;
            }
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<NvDeviceName> original = value;
                value = new RealmList<NvDeviceName>();
                for (NvDeviceName item : original) {
                    // Null entries and already-managed objects are kept as they are; only
                    // unmanaged objects go through copyToRealm.
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList modelList = proxyState.getRow$realm().getModelList(columnInfo.nameListsIndex);
        // The value != null test below keeps a null argument out of the in-place branch even when
        // the stored list is empty, so null always means removeAll and return.
        int objects = (value == null) ? 0 : value.size();
        if (value != null && objects == modelList.size()) {
            int i = 0;
            for (NvDeviceName linkedObject : value) {
                // Each element is validated before its row index is read; the cast relies on every
                // element being a managed proxy.
                proxyState.checkValidObject(linkedObject);
                modelList.setRow(i++, ((RealmObjectProxy)linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        } else {
            modelList.removeAll();
            if (value == null)
                return;
            for (NvDeviceName linkedObject : value) {
                proxyState.checkValidObject(linkedObject);
                modelList.addRow(((RealmObjectProxy)linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        }
    }

    @SuppressWarnings("cast")
    public long realmGet$version() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.versionIndex);
    }

    /**
     * version is the primary key and is fixed when the row is created, so this setter never
     * writes: it returns during construction and throws afterwards.
     */
    public void realmSet$version(long value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key is always ignored.
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        // Primary Key
        throw new RealmException("Primary key field 'version' cannot be changed after object was created.");
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // The builder is named after the table and sized for two persisted properties and no
        // computed ones.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("NvDeviceNameInfo", 2, 0);
        // nameLists is declared as a list of links into the NvDeviceName table.
        builder.addPersistedLinkProperty("nameLists", RealmFieldType.LIST, "NvDeviceName");
        // The flags mark version as primary key, indexed and required, which is why JSON input may
        // not set it to null.
        builder.addPersistedProperty("version", RealmFieldType.INTEGER, true, true, true);
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    public static NvDeviceNameInfoColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new NvDeviceNameInfoColumnInfo(schemaInfo);
    }

    public static String getSimpleClassName() {
        return "NvDeviceNameInfo";
    }

    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * With update set and a non-null version in the JSON, the existing row with that key is
     * wrapped in a proxy. Otherwise a new row is created with the key from the JSON; a missing key
     * throws IllegalArgumentException. Example: update=true with {"version":5,"nameLists":[{...}]}
     * and row 5 present reuses row 5, clears its list and refills it with one element built
     * through NvDeviceNameRealmProxy.
     */
    @SuppressWarnings("cast")
    public static NvDeviceNameInfo createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        final List<String> excludeFields = new ArrayList<String>(1);
        NvDeviceNameInfo obj = null;
        if (update) {
            Table table = realm.getTable(NvDeviceNameInfo.class);
            NvDeviceNameInfoColumnInfo columnInfo = (NvDeviceNameInfoColumnInfo) realm.getSchema().getColumnInfo(NvDeviceNameInfo.class);
            long pkColumnIndex = columnInfo.versionIndex;
            long rowIndex = Table.NO_MATCH;
            if (!json.isNull("version")) {
                rowIndex = table.findFirstLong(pkColumnIndex, json.getLong("version"));
            }
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // The context must be set before construction and is cleared in finally, so
                    // even a failing constructor leaves no stale row for the next proxy made on
                    // this thread. The false makes setters ignore values during construction.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(NvDeviceNameInfo.class), false, Collections.<String> emptyList());
                    obj = new NvDeviceNameInfoRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        if (obj == null) {
            // Excluding nameLists keeps creation from applying a default to it, since the JSON
            // contents fill the list below.
            if (json.has("nameLists")) {
                excludeFields.add("nameLists");
            }
            if (json.has("version")) {
                if (json.isNull("version")) {
                    // An explicit JSON null is passed on as a null key; true lets default values
                    // apply to fields not in excludeFields.
                    obj = (NvDeviceNameInfoRealmProxy) realm.createObjectInternal(NvDeviceNameInfo.class, null, true, excludeFields);
                } else {
                    obj = (NvDeviceNameInfoRealmProxy) realm.createObjectInternal(NvDeviceNameInfo.class, json.getLong("version"), true, excludeFields);
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'version'.");
            }
        }
        final NvDeviceNameInfoRealmProxyInterface objProxy = (NvDeviceNameInfoRealmProxyInterface) obj;
        if (json.has("nameLists")) {
            if (json.isNull("nameLists")) {
                objProxy.realmSet$nameLists(null);
            } else {
                // The list is cleared first, so afterwards its length and order match the JSON
                // array exactly; each element is created or updated with the same update flag.
                objProxy.realmGet$nameLists().clear();
                JSONArray array = json.getJSONArray("nameLists");
                for (int i = 0; i < array.length(); i++) {
                    NvDeviceName item = NvDeviceNameRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    objProxy.realmGet$nameLists().add(item);
                }
            }
        }
        return obj;
    }

    @TargetApi(11)
    public static NvDeviceNameInfo createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // Keys may arrive in any order, so the check for a missing primary key can only run after
        // endObject.
        boolean jsonHasPrimaryKey = false;
        // The object is built unmanaged from the stream and written into the realm in one step at
        // the end through copyToRealm.
        final NvDeviceNameInfo obj = new NvDeviceNameInfo();
        final NvDeviceNameInfoRealmProxyInterface objProxy = (NvDeviceNameInfoRealmProxyInterface) obj;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("nameLists")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$nameLists(null);
                } else {
                    // A fresh list is installed first, and each parsed element is appended to it;
                    // a JSON null instead leaves nameLists null.
                    objProxy.realmSet$nameLists(new RealmList<NvDeviceName>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        NvDeviceName item = NvDeviceNameRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$nameLists().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("version")) {
                if (reader.peek() == JsonToken.NULL) {
                    // skipValue consumes the null token before the exception is thrown.
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'version' to null.");
                } else {
                    objProxy.realmSet$version((long) reader.nextLong());
                }
                jsonHasPrimaryKey = true;
            } else {
                // Keys other than the two fields are skipped, so extra JSON members are ignored.
                reader.skipValue();
            }
        }
        reader.endObject();
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'version'.");
        }
        return realm.copyToRealm(obj);
    }

    /**
     * A proxy from another thread's realm is rejected. One already in this realm file is returned
     * as is, and a cached source returns its earlier result. With update, an existing row with the
     * same version is updated; otherwise a new row is copied in. Example: update=true and version
     * 7 absent sets canUpdate to false, and copy then runs with update still true for the list
     * elements.
     */
    public static NvDeviceNameInfo copyOrUpdate(Realm realm, NvDeviceNameInfo object, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy cachedRealmObject = (RealmObjectProxy) object;
            final BaseRealm otherRealm = cachedRealmObject.realmGet$proxyState().getRealm$realm();
            if (otherRealm != null) {
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other" +
                        " threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (NvDeviceNameInfo) cachedRealmObject;
        }
        NvDeviceNameInfo realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(NvDeviceNameInfo.class);
            NvDeviceNameInfoColumnInfo columnInfo = (NvDeviceNameInfoColumnInfo) realm.getSchema().getColumnInfo(NvDeviceNameInfo.class);
            long pkColumnIndex = columnInfo.versionIndex;
            long rowIndex = table.findFirstLong(pkColumnIndex, ((NvDeviceNameInfoRealmProxyInterface) object).realmGet$version());
            if (rowIndex == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(NvDeviceNameInfo.class), false, Collections.<String> emptyList());
                    realmObject = new NvDeviceNameInfoRealmProxy();
                    // The proxy goes into the cache before update recurses into the list, so a
                    // link cycle back to this object resolves to this row.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }
        return (canUpdate) ? update(realm, realmObject, object, cache) : copy(realm, object, update, cache);
    }

    /**
     * The new row takes the source's version as its key. The cache entry is written before the
     * list is copied, so cycles reuse this row rather than creating another.
     */
    public static NvDeviceNameInfo copy(Realm realm, NvDeviceNameInfo newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (NvDeviceNameInfo) cachedRealmObject;
        }

        // rejecting default values to avoid creating unexpected objects from RealmModel/RealmList fields.
        NvDeviceNameInfo realmObject = realm.createObjectInternal(NvDeviceNameInfo.class, ((NvDeviceNameInfoRealmProxyInterface) newObject).realmGet$version(), false, Collections.<String>emptyList());
        cache.put(newObject, (RealmObjectProxy) realmObject);
        final NvDeviceNameInfoRealmProxyInterface realmObjectSource = (NvDeviceNameInfoRealmProxyInterface) newObject;
        final NvDeviceNameInfoRealmProxyInterface realmObjectCopy = (NvDeviceNameInfoRealmProxyInterface) realmObject;
        
        // A null source list leaves the new row's list untouched. Each element reuses a cached
        // copy if one exists, or else goes through copyOrUpdate with the caller's update flag.
        RealmList<NvDeviceName> nameListsList = realmObjectSource.realmGet$nameLists();
        if (nameListsList != null) {
            RealmList<NvDeviceName> nameListsRealmList = realmObjectCopy.realmGet$nameLists();
            nameListsRealmList.clear();
            for (int i = 0; i < nameListsList.size(); i++) {
                NvDeviceName item = nameListsList.get(i);
                NvDeviceName cacheitem = (NvDeviceName) cache.get(item);
                if (cacheitem != null) {
                    nameListsRealmList.add(cacheitem);
                } else {
                    nameListsRealmList.add(NvDeviceNameRealmProxy.copyOrUpdate(realm, item, update, cache));
                }
            }
        }
        return realmObject;
    }

    /**
     * An object already managed by this realm file returns its row index without any write.
     * Otherwise a new row is created with the object's version. A version already in the table
     * raises a duplicate-key exception, so insert never overwrites. The row index is cached before
     * the links are written, and elements with no cached index are inserted recursively.
     */
    public static long insert(Realm realm, NvDeviceNameInfo object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy cachedRealmObject = (RealmObjectProxy) object;
            if (cachedRealmObject.realmGet$proxyState().getRealm$realm() != null && cachedRealmObject.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return cachedRealmObject.realmGet$proxyState().getRow$realm().getIndex();
            }
        }
        Table table = realm.getTable(NvDeviceNameInfo.class);
        long tableNativePtr = table.getNativePtr();
        NvDeviceNameInfoColumnInfo columnInfo = (NvDeviceNameInfoColumnInfo) realm.getSchema().getColumnInfo(NvDeviceNameInfo.class);
        long pkColumnIndex = columnInfo.versionIndex;
        long rowIndex = Table.NO_MATCH;
        Object primaryKeyValue = ((NvDeviceNameInfoRealmProxyInterface) object).realmGet$version();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((NvDeviceNameInfoRealmProxyInterface) object).realmGet$version());
        }
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((NvDeviceNameInfoRealmProxyInterface) object).realmGet$version());
        } else {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        cache.put(object, rowIndex);
        RealmList<NvDeviceName> nameListsList = ((NvDeviceNameInfoRealmProxyInterface) object).realmGet$nameLists();
        if (nameListsList != null) {
            // The OsList is bound directly to the new row's nameLists column, and each element's
            // row index is appended as a link in source order.
            OsList nameListsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.nameListsIndex);
            for (NvDeviceName nameListsItem : nameListsList) {
                Long cacheItemIndexnameLists = cache.get(nameListsItem);
                if (cacheItemIndexnameLists == null) {
                    cacheItemIndexnameLists = NvDeviceNameRealmProxy.insert(realm, nameListsItem, cache);
                }
                nameListsOsList.addRow(cacheItemIndexnameLists);
            }
        }
        return rowIndex;
    }

    /**
     * The table, column info and key column are resolved once for the whole batch. Objects already
     * in the cache are skipped, so a repeat within the iterator is written once. Same-realm
     * managed objects are only recorded with their row index. Every item must be an
     * NvDeviceNameInfo, or the cast throws.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(NvDeviceNameInfo.class);
        long tableNativePtr = table.getNativePtr();
        NvDeviceNameInfoColumnInfo columnInfo = (NvDeviceNameInfoColumnInfo) realm.getSchema().getColumnInfo(NvDeviceNameInfo.class);
        long pkColumnIndex = columnInfo.versionIndex;
        NvDeviceNameInfo object = null;
        while (objects.hasNext()) {
            object = (NvDeviceNameInfo) objects.next();
            if (!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy) {
                    RealmObjectProxy cachedRealmObject = (RealmObjectProxy) object;
                    if (cachedRealmObject.realmGet$proxyState().getRealm$realm() != null && cachedRealmObject.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        cache.put(object, cachedRealmObject.realmGet$proxyState().getRow$realm().getIndex());
                        continue;
                    }
                }
                long rowIndex = Table.NO_MATCH;
                Object primaryKeyValue = ((NvDeviceNameInfoRealmProxyInterface) object).realmGet$version();
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((NvDeviceNameInfoRealmProxyInterface) object).realmGet$version());
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((NvDeviceNameInfoRealmProxyInterface) object).realmGet$version());
                } else {
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                cache.put(object, rowIndex);
                RealmList<NvDeviceName> nameListsList = ((NvDeviceNameInfoRealmProxyInterface) object).realmGet$nameLists();
                if (nameListsList != null) {
                    OsList nameListsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.nameListsIndex);
                    for (NvDeviceName nameListsItem : nameListsList) {
                        Long cacheItemIndexnameLists = cache.get(nameListsItem);
                        if (cacheItemIndexnameLists == null) {
                            cacheItemIndexnameLists = NvDeviceNameRealmProxy.insert(realm, nameListsItem, cache);
                        }
                        nameListsOsList.addRow(cacheItemIndexnameLists);
                    }
                }
            }
        }
    }

    /**
     * Works like insert, except that an existing version reuses its row instead of throwing. The
     * row's links are then rewritten from the source: in place when the lengths match, or cleared
     * and rebuilt otherwise, with a null list clearing them. Example: 2 stored links and 2 source
     * items give setRow on slots 0 and 1; 3 source items give removeAll and then three addRow
     * calls.
     */
    public static long insertOrUpdate(Realm realm, NvDeviceNameInfo object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy cachedRealmObject = (RealmObjectProxy) object;
            if (cachedRealmObject.realmGet$proxyState().getRealm$realm() != null && cachedRealmObject.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return cachedRealmObject.realmGet$proxyState().getRow$realm().getIndex();
            }
        }
        Table table = realm.getTable(NvDeviceNameInfo.class);
        long tableNativePtr = table.getNativePtr();
        NvDeviceNameInfoColumnInfo columnInfo = (NvDeviceNameInfoColumnInfo) realm.getSchema().getColumnInfo(NvDeviceNameInfo.class);
        long pkColumnIndex = columnInfo.versionIndex;
        long rowIndex = Table.NO_MATCH;
        Object primaryKeyValue = ((NvDeviceNameInfoRealmProxyInterface) object).realmGet$version();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((NvDeviceNameInfoRealmProxyInterface) object).realmGet$version());
        }
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((NvDeviceNameInfoRealmProxyInterface) object).realmGet$version());
        }
        cache.put(object, rowIndex);
        // The OsList is opened before the comparison, because its current length decides which
        // branch rewrites the links.
        OsList nameListsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.nameListsIndex);
        RealmList<NvDeviceName> nameListsList = ((NvDeviceNameInfoRealmProxyInterface) object).realmGet$nameLists();
        if (nameListsList != null && nameListsList.size() == nameListsOsList.size()) {
            // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target lists are the same.
            int objects = nameListsList.size();
            for (int i = 0; i < objects; i++) {
                NvDeviceName nameListsItem = nameListsList.get(i);
                Long cacheItemIndexnameLists = cache.get(nameListsItem);
                if (cacheItemIndexnameLists == null) {
                    cacheItemIndexnameLists = NvDeviceNameRealmProxy.insertOrUpdate(realm, nameListsItem, cache);
                }
                nameListsOsList.setRow(i, cacheItemIndexnameLists);
            }
        } else {
            nameListsOsList.removeAll();
            if (nameListsList != null) {
                for (NvDeviceName nameListsItem : nameListsList) {
                    Long cacheItemIndexnameLists = cache.get(nameListsItem);
                    if (cacheItemIndexnameLists == null) {
                        cacheItemIndexnameLists = NvDeviceNameRealmProxy.insertOrUpdate(realm, nameListsItem, cache);
                    }
                    nameListsOsList.addRow(cacheItemIndexnameLists);
                }
            }
        }
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate: column data is resolved once. Objects already in the cache and
     * same-realm managed objects are skipped after recording their index. Each remaining object
     * gets the single-object key lookup and list rewrite.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(NvDeviceNameInfo.class);
        long tableNativePtr = table.getNativePtr();
        NvDeviceNameInfoColumnInfo columnInfo = (NvDeviceNameInfoColumnInfo) realm.getSchema().getColumnInfo(NvDeviceNameInfo.class);
        long pkColumnIndex = columnInfo.versionIndex;
        NvDeviceNameInfo object = null;
        while (objects.hasNext()) {
            object = (NvDeviceNameInfo) objects.next();
            if (!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy) {
                    RealmObjectProxy cachedRealmObject = (RealmObjectProxy) object;
                    if (cachedRealmObject.realmGet$proxyState().getRealm$realm() != null && cachedRealmObject.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        cache.put(object, cachedRealmObject.realmGet$proxyState().getRow$realm().getIndex());
                        continue;
                    }
                }
                long rowIndex = Table.NO_MATCH;
                Object primaryKeyValue = ((NvDeviceNameInfoRealmProxyInterface) object).realmGet$version();
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((NvDeviceNameInfoRealmProxyInterface) object).realmGet$version());
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((NvDeviceNameInfoRealmProxyInterface) object).realmGet$version());
                }
                cache.put(object, rowIndex);
                OsList nameListsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.nameListsIndex);
                RealmList<NvDeviceName> nameListsList = ((NvDeviceNameInfoRealmProxyInterface) object).realmGet$nameLists();
                if (nameListsList != null && nameListsList.size() == nameListsOsList.size()) {
                    // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target lists are the same.
                    int size = nameListsList.size();
                    for (int i = 0; i < size; i++) {
                        NvDeviceName nameListsItem = nameListsList.get(i);
                        Long cacheItemIndexnameLists = cache.get(nameListsItem);
                        if (cacheItemIndexnameLists == null) {
                            cacheItemIndexnameLists = NvDeviceNameRealmProxy.insertOrUpdate(realm, nameListsItem, cache);
                        }
                        nameListsOsList.setRow(i, cacheItemIndexnameLists);
                    }
                } else {
                    nameListsOsList.removeAll();
                    if (nameListsList != null) {
                        for (NvDeviceName nameListsItem : nameListsList) {
                            Long cacheItemIndexnameLists = cache.get(nameListsItem);
                            if (cacheItemIndexnameLists == null) {
                                cacheItemIndexnameLists = NvDeviceNameRealmProxy.insertOrUpdate(realm, nameListsItem, cache);
                            }
                            nameListsOsList.addRow(cacheItemIndexnameLists);
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns null for a null input or past maxDepth. The cache keeps the shallowest depth at
     * which each row was copied. A row met again at that depth or deeper reuses the same copy; met
     * shallower, the same copy is refilled with a deeper list. Example: maxDepth 0 copies version
     * and sets nameLists to null, while maxDepth 1 also detaches each element at depth 1.
     */
    public static NvDeviceNameInfo createDetachedCopy(NvDeviceNameInfo realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        NvDeviceNameInfo unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new NvDeviceNameInfo();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (NvDeviceNameInfo)cachedObject.object;
            }
            unmanagedObject = (NvDeviceNameInfo)cachedObject.object;
            // Lowering minDepth before refilling records that this copy now holds links followed
            // from the shallower depth.
            cachedObject.minDepth = currentDepth;
        }
        NvDeviceNameInfoRealmProxyInterface unmanagedCopy = (NvDeviceNameInfoRealmProxyInterface) unmanagedObject;
        NvDeviceNameInfoRealmProxyInterface realmSource = (NvDeviceNameInfoRealmProxyInterface) realmObject;
        // At the depth limit, links are not followed and the copy's list is null rather than
        // empty.
        if (currentDepth == maxDepth) {
            unmanagedCopy.realmSet$nameLists(null);
        } else {
            RealmList<NvDeviceName> managednameListsList = realmSource.realmGet$nameLists();
            RealmList<NvDeviceName> unmanagednameListsList = new RealmList<NvDeviceName>();
            // The list is attached before it is filled, so a cycle that reaches this object again
            // during recursion sees the same list.
            unmanagedCopy.realmSet$nameLists(unmanagednameListsList);
            int nextDepth = currentDepth + 1;
            int size = managednameListsList.size();
            for (int i = 0; i < size; i++) {
                NvDeviceName item = NvDeviceNameRealmProxy.createDetachedCopy(managednameListsList.get(i), nextDepth, maxDepth, cache);
                unmanagednameListsList.add(item);
            }
        }
        unmanagedCopy.realmSet$version(realmSource.realmGet$version());
        return unmanagedObject;
    }

    /**
     * Writes the source's list into an existing managed row and leaves version alone, since it is
     * the key that matched. Each element reuses a cached result, or else goes through copyOrUpdate
     * with update forced to true. The target object is returned.
     */
    static NvDeviceNameInfo update(Realm realm, NvDeviceNameInfo oldObject, NvDeviceNameInfo newObject, Map<RealmModel, RealmObjectProxy> cache) {
        final NvDeviceNameInfoRealmProxyInterface realmObjectTarget = (NvDeviceNameInfoRealmProxyInterface) oldObject;
        final NvDeviceNameInfoRealmProxyInterface realmObjectSource = (NvDeviceNameInfoRealmProxyInterface) newObject;
        RealmList<NvDeviceName> nameListsList = realmObjectSource.realmGet$nameLists();
        RealmList<NvDeviceName> nameListsRealmList = realmObjectTarget.realmGet$nameLists();
        // A null source list counts as length 0 but still takes the clear branch, leaving the
        // target list empty.
        int objects = (nameListsList == null) ? 0 : nameListsList.size();
        if (nameListsList != null && objects == nameListsRealmList.size()) {
            // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target lists are the same.
            for (int i = 0; i < objects; i++) {
                NvDeviceName nameListsItem = nameListsList.get(i);
                NvDeviceName cacheItem = (NvDeviceName) cache.get(nameListsItem);
                if (cacheItem != null) {
                    nameListsRealmList.set(i, cacheItem);
                } else {
                    nameListsRealmList.set(i, NvDeviceNameRealmProxy.copyOrUpdate(realm, nameListsItem, true, cache));
                }
            }
        } else {
            // Clear and update the list in case the two lists had different lengths.
            nameListsRealmList.clear();
            if (nameListsList != null) {
                for (NvDeviceName nameListsItem : nameListsList) {
                    NvDeviceName cacheItem = (NvDeviceName) cache.get(nameListsItem);
                    if (cacheItem != null) {
                        nameListsRealmList.add(cacheItem);
                    } else {
                        nameListsRealmList.add(NvDeviceNameRealmProxy.copyOrUpdate(realm, nameListsItem, true, cache));
                    }
                }
            }
        }

        return oldObject;
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // A deleted row or closed realm gives a fixed string instead of an exception from the
        // accessors.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("NvDeviceNameInfo = proxy[");
        stringBuilder.append("{nameLists:");
        // Only the list's size is printed, not its elements; for 2 links and version 5 the result
        // is NvDeviceNameInfo = proxy[{nameLists:RealmList<NvDeviceName>[2]},{version:5}].
        stringBuilder.append("RealmList<NvDeviceName>[").append(realmGet$nameLists().size()).append("]");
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
        // Returns null if the context has not been injected yet.
        return proxyState;
    }

    @Override
    public int hashCode() {
        // The hash comes from the realm path, table name and row index, not from field values, so
        // it agrees with equals and stays the same while fields change.
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // The 64-bit row index is folded into an int by XORing its high and low halves.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Only proxies of exactly this class can be equal. Two separate proxy instances over the
        // same row of the same realm file compare equal.
        if (o == null || getClass() != o.getClass()) return false;
        NvDeviceNameInfoRealmProxy aNvDeviceNameInfo = (NvDeviceNameInfoRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aNvDeviceNameInfo.proxyState.getRealm$realm().getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aNvDeviceNameInfo.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.getRow$realm().getIndex() != aNvDeviceNameInfo.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

}
