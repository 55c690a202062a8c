package io.realm;

import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.Table;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Realm Java's API (4.x), keeping objects in memory: gives generated proxies the
 * column indexes of their class, built from the model's persisted fields.
 */
public class RealmSchema {
    private final Realm realm;
    private final Map<Class<?>, ColumnInfo> columnInfos = new HashMap<>();

    RealmSchema(Realm realm) {
        this.realm = realm;
    }

    /**
     * Column info is built here on first request from the model's declared fields, through the
     * proxy's createColumnInfo, and cached per model; Realm takes it from the schema of the opened
     * file.
     */
    synchronized ColumnInfo getColumnInfo(Class<? extends RealmModel> clazz) {
        Class<?> model = Table.modelClass(clazz);
        ColumnInfo info = columnInfos.get(model);
        if (info != null) {
            return info;
        }
        Class<?> proxyClass = Realm.proxyClass(model);
        if (proxyClass == null) {
            throw new IllegalArgumentException(model.getSimpleName() + " has no generated proxy.");
        }
        Table table = realm.table(model);
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder(table.getClassName(), (int) table.getColumnCount(), 0);
        for (long column = 0; column < table.getColumnCount(); column++) {
            String name = table.getColumnName(column);
            RealmFieldType type = table.getColumnType(column);
            if (type == RealmFieldType.OBJECT || type == RealmFieldType.LIST) {
                builder.addPersistedLinkProperty(name, type, table.getLinkTarget(column).getClassName());
            } else if (type == RealmFieldType.STRING_LIST) {
                builder.addPersistedValueListProperty(name, type, false);
            } else {
                boolean primaryKey = column == table.getPrimaryKeyIndex();
                builder.addPersistedProperty(name, type, primaryKey, primaryKey, false);
            }
        }
        OsSchemaInfo schemaInfo = new OsSchemaInfo(Collections.singletonList(builder.build()));
        try {
            info = (ColumnInfo) proxyClass.getMethod("createColumnInfo", OsSchemaInfo.class).invoke(null, schemaInfo);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot build the columns of " + model.getSimpleName(), e);
        }
        columnInfos.put(model, info);
        return info;
    }
}
