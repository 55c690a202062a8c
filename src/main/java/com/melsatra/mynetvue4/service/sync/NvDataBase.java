/*
 * Static access point for the data layer: it hands out the singleton DAOs and offers reflection
 * and Realm helpers for storing synced data. The helpers turn lists into Realm lists or read-only
 * views, read the largest "id", build objects, and delete rows older than a version. They also
 * copy fields between objects by matching JsonProperty or ColumnInfo names. Reflection failures
 * are logged and skipped rather than thrown.
 */
package com.melsatra.mynetvue4.service.sync;

import android.content.ContentValues;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.common.base.Throwables;
import com.melsatra.mynetvue4.db.annotation.ColumnInfo;
import com.melsatra.mynetvue4.db.annotation.Database;
import com.melsatra.mynetvue4.db.dao.NvAmazonS3CredentialDao;
import com.melsatra.mynetvue4.db.dao.NvAmazonS3ObjectDao;
import com.melsatra.mynetvue4.db.dao.NvClientVersionDao;
import com.melsatra.mynetvue4.db.dao.NvConfigurationsDao;
import com.melsatra.mynetvue4.db.dao.NvDeviceDao;
import com.melsatra.mynetvue4.db.entity.NvDevice;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmModel;
import io.realm.RealmResults;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Database(entities = NvDevice.class, version = 1)
public class NvDataBase {
    private static final Logger LOGGER = LoggerFactory.getLogger(NvDataBase.class.getSimpleName());

    @NonNull
    public static NvDeviceDao devices() {
        return NvDeviceDao.INSTANCE;
    }

    @NonNull
    public static NvConfigurationsDao configurations() {
        return NvConfigurationsDao.INSTANCE;
    }

    public static NvClientVersionDao clientVersion() {
        return NvClientVersionDao.INSTANCE;
    }

    @NonNull
    public static NvAmazonS3CredentialDao awsCredential() {
        return NvAmazonS3CredentialDao.INSTANCE;
    }

    public static NvAmazonS3ObjectDao awsObject() {
        return NvAmazonS3ObjectDao.INSTANCE;
    }

    /**
     * Reuses dst when given, clearing it first, so the result holds exactly the elements of
     * objList; a null objList yields an empty list. Example: dst [a, b] and objList [c] give dst
     * [c].
     */
    public static <E> RealmList<E> copyToRealmList(List<E> objList, RealmList<E> dst) {
        if (null == dst) {
            dst = new RealmList<>();
        } else {
            dst.clear();
        }
        if (null != objList) {
            dst.addAll(objList);
        }
        return dst;
    }

    /**
     * Returns a read-only view, not a copy, so later changes to the original list show through it;
     * null becomes the shared empty list.
     */
    public static <E> List<E> getNonNullList(List<E> list) {
        return null == list ? Collections.<E>emptyList() : Collections.unmodifiableList(list);
    }

    /**
     * Realm's max returns null on an empty table, which becomes 0 here, as do null arguments; with
     * ids 3 and 7 stored the result is 7. The class must have a numeric "id" field.
     */
    public static <E extends RealmModel> long getMaxId(Realm realmInstance, Class<E> clazz) {
        if (null == realmInstance || null == clazz) {
            return 0;
        }
        Number n = realmInstance
                .where(clazz)
                .max("id");
        return null != n ? n.longValue() : 0;
    }

    @Nullable
    public static <E extends RealmModel> E newInstance(Class<E> clazz) {
        try {
            Constructor<E> constructor = clazz.getConstructor();
            return constructor.newInstance();
        } catch (NoSuchMethodException e) {
            LOGGER.error(Throwables.getStackTraceAsString(e));
        } catch (IllegalAccessException e) {
            LOGGER.error(Throwables.getStackTraceAsString(e));
        } catch (InstantiationException e) {
            LOGGER.error(Throwables.getStackTraceAsString(e));
        } catch (InvocationTargetException e) {
            LOGGER.error(Throwables.getStackTraceAsString(e));
        } catch (Exception e) {
            LOGGER.error(Throwables.getStackTraceAsString(e));
        }
        return null;
    }

    /**
     * Opens its own write transaction, so it must be called outside an open one on the same Realm.
     * Rows whose "version" is strictly less than the argument are removed: with version 5, rows at
     * 4 go and rows at 5 stay.
     */
    public static <E extends RealmModel> void clearOldVersion(Realm realm, Class<E> clazz, long version) {
        if (null == realm || null == clazz) {
            return ;
        }
        realm.beginTransaction();
        RealmResults<E> items = realm.where(clazz)
                .lessThan("version", version)
                .findAll();
        items.deleteAllFromRealm();
        realm.commitTransaction();
    }

    /**
     * Only fields declared directly on each class count, not inherited ones. Destination fields
     * are indexed by JsonProperty value, then each annotated source field fills the destination
     * field with the same value, whatever the Java names; a source "sn" fills a destination "sn".
     * Unmatched names are logged and skipped, and a failed set such as a type mismatch is logged
     * without stopping the rest.
     */
    public static <S, T> T copyJson(S src, T dst) {
        if (null == src || null == dst) {
            return dst;
        }
        Field[] s = src.getClass().getDeclaredFields();
        Field[] d = dst.getClass().getDeclaredFields();
        if (null != s && null != d) {
            Map<String, Field> sMap = new HashMap<>();
            JsonProperty property;
            for (Field f : d) {
                property = f.getAnnotation(JsonProperty.class);
                if (null != property && !TextUtils.isEmpty(property.value())) {
                    sMap.put(property.value(), f);
                }
            }

            for (Field f : s) {
                f.setAccessible(true);
                property = f.getAnnotation(JsonProperty.class);
                if (null == property || TextUtils.isEmpty(property.value())) {
                    continue;
                }
                Field tar = sMap.get(property.value());
                if (null == tar) {
                    LOGGER.warn("ignore: {}", property.value());
                    continue;
                }
                try {
                    tar.setAccessible(true);
                    tar.set(dst, f.get(src));
                } catch (Exception e) {
                    LOGGER.error("{}, err: {}", property.value(), Throwables.getStackTraceAsString(e));
                }
            }
        }
        return dst;
    }

    @Deprecated
    public static <T extends RealmModel> void fillContentValue(ContentValues values, T object) {
        Field[] fields = object.getClass().getDeclaredFields();
        ColumnInfo columnInfo;
        String name;
        for (Field f : fields) {
            try {
                columnInfo = f.getAnnotation(ColumnInfo.class);
                if (null == columnInfo || TextUtils.isEmpty(columnInfo.name())) {
                    continue;
                }
                name = columnInfo.name();
                if (!values.containsKey(name)) {
                    continue;
                }
                f.setAccessible(true);
                f.set(object, values.get(name));
            } catch (Exception e) {
                LOGGER.error(Throwables.getStackTraceAsString(e));
            }
        }
    }
}
