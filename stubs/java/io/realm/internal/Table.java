package io.realm.internal;

import io.realm.RealmFieldType;
import io.realm.RealmList;
import io.realm.RealmModel;
import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;
import io.realm.exceptions.RealmException;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Stand-in for Realm Java's API (4.x), keeping objects in memory: the stored objects of one model
 * class. A row is a stored model object and a column is one of the model's persisted fields (not
 * static, final, transient or {@link Ignore}), in declaration order. A row whose proxy is still
 * being constructed holds its cells in an array until the proxy is attached.
 */
public class Table {
    public static final long NO_MATCH = -1;

    private static final Object UNSET = new Object();
    private static final Map<Class<?>, List<Field>> FIELDS = new HashMap<>();
    private static final Map<Long, Table> BY_POINTER = new HashMap<>();
    private static long lastPointer;

    private final Map<Class<?>, Table> group;
    private final Class<?> modelClass;
    private final List<Field> columns;
    private final long primaryKeyIndex;
    private final List<Object> rows = new ArrayList<>();
    private final long nativePtr;

    private Table(Map<Class<?>, Table> group, Class<?> modelClass) {
        this.group = group;
        this.modelClass = modelClass;
        this.columns = persistedFields(modelClass);
        long pk = NO_MATCH;
        for (int i = 0; i < columns.size(); i++) {
            if (columns.get(i).isAnnotationPresent(PrimaryKey.class)) {
                pk = i;
            }
        }
        this.primaryKeyIndex = pk;
        synchronized (BY_POINTER) {
            // The pointer is a counter that BY_POINTER maps back to this table for the static
            // native* methods, not an address of native memory as in Realm.
            nativePtr = ++lastPointer;
            BY_POINTER.put(nativePtr, this);
        }
    }

    /**
     * The table of a model class, or of its generated proxy class, within one group of tables.
     */
    public static Table of(Map<Class<?>, Table> group, Class<?> clazz) {
        Class<?> model = modelClass(clazz);
        synchronized (group) {
            Table table = group.get(model);
            if (table == null) {
                table = new Table(group, model);
                group.put(model, table);
            }
            return table;
        }
    }

    public static Class<?> modelClass(Class<?> clazz) {
        return RealmObjectProxy.class.isAssignableFrom(clazz) ? clazz.getSuperclass() : clazz;
    }

    public static List<Field> persistedFields(Class<?> clazz) {
        Class<?> model = modelClass(clazz);
        synchronized (FIELDS) {
            List<Field> fields = FIELDS.get(model);
            if (fields == null) {
                fields = new ArrayList<>();
                for (Field field : model.getDeclaredFields()) {
                    int modifiers = field.getModifiers();
                    if (Modifier.isStatic(modifiers) || Modifier.isFinal(modifiers) || Modifier.isTransient(modifiers)
                            || field.isSynthetic() || field.isAnnotationPresent(Ignore.class)) {
                        continue;
                    }
                    field.setAccessible(true);
                    fields.add(field);
                }
                FIELDS.put(model, fields);
            }
            return fields;
        }
    }

    /**
     * The element class of a RealmList field, Object when the field is raw.
     */
    public static Class<?> listElementType(Field field) {
        Type type = field.getGenericType();
        if (type instanceof ParameterizedType) {
            Type arg = ((ParameterizedType) type).getActualTypeArguments()[0];
            if (arg instanceof Class) {
                return (Class<?>) arg;
            }
        }
        return Object.class;
    }

    public static Object newInstance(Class<?> clazz) {
        try {
            Constructor<?> constructor = modelClass(clazz).getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create " + clazz.getName() + " through its no-argument constructor", e);
        }
    }

    public static Object read(Object object, Field field) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Numbers are narrowed or widened to the field's integer type.
     */
    public static void write(Object object, Field field, Object value) {
        Class<?> type = field.getType();
        if (value instanceof Number) {
            if (type == int.class || type == Integer.class) {
                value = ((Number) value).intValue();
            } else if (type == long.class || type == Long.class) {
                value = ((Number) value).longValue();
            }
        }
        try {
            field.set(object, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Integer values compare by value whatever their boxed type.
     */
    public static boolean sameValue(Object a, Object b) {
        if (a instanceof Number && b instanceof Number) {
            return ((Number) a).longValue() == ((Number) b).longValue();
        }
        return Objects.equals(a, b);
    }

    public String getName() {
        return "class_" + modelClass.getSimpleName();
    }

    public String getClassName() {
        return modelClass.getSimpleName();
    }

    public long getNativePtr() {
        return nativePtr;
    }

    public long getColumnCount() {
        return columns.size();
    }

    public String getColumnName(long columnIndex) {
        return columns.get((int) columnIndex).getName();
    }

    public long getColumnIndex(String columnName) {
        for (int i = 0; i < columns.size(); i++) {
            if (columns.get(i).getName().equals(columnName)) {
                return i;
            }
        }
        return NO_MATCH;
    }

    public long getPrimaryKeyIndex() {
        return primaryKeyIndex;
    }

    /**
     * Only boolean, int, long, String, model links and lists of models or strings get a type here;
     * other field types, such as Date, double or byte[], throw, though Realm stores them.
     */
    public RealmFieldType getColumnType(long columnIndex) {
        Field field = columns.get((int) columnIndex);
        Class<?> type = field.getType();
        if (type == boolean.class || type == Boolean.class) {
            return RealmFieldType.BOOLEAN;
        }
        if (type == int.class || type == Integer.class || type == long.class || type == Long.class) {
            return RealmFieldType.INTEGER;
        }
        if (type == String.class) {
            return RealmFieldType.STRING;
        }
        if (RealmModel.class.isAssignableFrom(type)) {
            return RealmFieldType.OBJECT;
        }
        if (RealmList.class.isAssignableFrom(type)) {
            Class<?> element = listElementType(field);
            if (RealmModel.class.isAssignableFrom(element)) {
                return RealmFieldType.LIST;
            }
            if (element == String.class) {
                return RealmFieldType.STRING_LIST;
            }
        }
        throw new IllegalStateException("Field '" + field.getName() + "' of " + getClassName() + " has a type that is not stored.");
    }

    /**
     * The table that an object or list column links to.
     */
    public Table getLinkTarget(long columnIndex) {
        Field field = columns.get((int) columnIndex);
        Class<?> type = RealmList.class.isAssignableFrom(field.getType()) ? listElementType(field) : field.getType();
        if (!RealmModel.class.isAssignableFrom(type)) {
            throw new IllegalArgumentException("Field '" + field.getName() + "' of " + getClassName() + " is not a link.");
        }
        return of(group, type);
    }

    public Object newModelObject() {
        return newInstance(modelClass);
    }

    /**
     * Reads a cell of a stored object, or of a row still under construction.
     */
    public Object get(Object row, long columnIndex) {
        if (row instanceof Object[]) {
            Object cell = ((Object[]) row)[(int) columnIndex];
            return cell == UNSET ? null : cell;
        }
        return read(row, columns.get((int) columnIndex));
    }

    public void set(Object row, long columnIndex, Object value) {
        if (row instanceof Object[]) {
            ((Object[]) row)[(int) columnIndex] = value;
        } else {
            write(row, columns.get((int) columnIndex), value);
        }
    }

    public synchronized Row getUncheckedRow(long index) {
        return new Row(this, rows.get((int) index));
    }

    public synchronized Object getObject(long index) {
        return rows.get((int) index);
    }

    /**
     * A snapshot of the stored objects, without rows under construction.
     */
    public synchronized List<Object> getObjects() {
        List<Object> objects = new ArrayList<>(rows.size());
        for (Object row : rows) {
            if (!(row instanceof Object[])) {
                objects.add(row);
            }
        }
        return objects;
    }

    /**
     * The stored objects and the values of their fields (list contents copied), for {@link #restore}.
     */
    public synchronized Object[] snapshot() {
        List<Object> objects = getObjects();
        List<Object[]> values = new ArrayList<>();
        for (Object object : objects) {
            Object[] cells = new Object[columns.size() * 2];
            for (int i = 0; i < columns.size(); i++) {
                cells[i] = read(object, columns.get(i));
                if (cells[i] instanceof List) {
                    cells[columns.size() + i] = new ArrayList<>((List<?>) cells[i]);
                }
            }
            values.add(cells);
        }
        return new Object[]{objects, values};
    }

    /**
     * Puts back the rows and field values of a {@link #snapshot}.
     */
    @SuppressWarnings("unchecked")
    public synchronized void restore(Object[] snapshot) {
        List<Object> objects = (List<Object>) snapshot[0];
        List<Object[]> values = (List<Object[]>) snapshot[1];
        rows.clear();
        rows.addAll(objects);
        for (int row = 0; row < objects.size(); row++) {
            Object[] cells = values.get(row);
            for (int i = 0; i < columns.size(); i++) {
                write(objects.get(row), columns.get(i), cells[i]);
                if (cells[i] instanceof List) {
                    ((List<Object>) cells[i]).clear();
                    ((List<Object>) cells[i]).addAll((List<Object>) cells[columns.size() + i]);
                }
            }
        }
    }

    public synchronized long indexOf(Object object) {
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i) == object) {
                return i;
            }
        }
        return NO_MATCH;
    }

    public synchronized long add(Object object) {
        rows.add(object);
        return rows.size() - 1;
    }

    public synchronized void remove(Object object) {
        long index = indexOf(object);
        if (index != NO_MATCH) {
            rows.remove((int) index);
        }
    }

    /**
     * Adds a row for a proxy about to be constructed; {@link #attach} puts the proxy in its place.
     */
    public synchronized Row addPendingRow() {
        Object[] cells = new Object[columns.size()];
        Arrays.fill(cells, UNSET);
        rows.add(cells);
        return new Row(this, cells);
    }

    /**
     * Replaces a pending row by its object, which receives the cells written so far.
     */
    public synchronized void attach(Row row, Object object) {
        Object[] cells = (Object[]) row.target;
        for (int i = 0; i < cells.length; i++) {
            if (cells[i] != UNSET) {
                write(object, columns.get(i), cells[i]);
            }
        }
        rows.set((int) indexOf(cells), object);
        row.target = object;
    }

    public synchronized long findFirst(long columnIndex, Object value) {
        for (int i = 0; i < rows.size(); i++) {
            if (sameValue(get(rows.get(i), columnIndex), value)) {
                return i;
            }
        }
        return NO_MATCH;
    }

    public long findFirstLong(long columnIndex, long value) {
        return findFirst(columnIndex, value);
    }

    public long findFirstString(long columnIndex, String value) {
        return findFirst(columnIndex, value);
    }

    public long findFirstNull(long columnIndex) {
        return findFirst(columnIndex, null);
    }

    public void setLong(long columnIndex, long rowIndex, long value, boolean isDefault) {
        set(getObject(rowIndex), columnIndex, value);
    }

    public void setString(long columnIndex, long rowIndex, String value, boolean isDefault) {
        set(getObject(rowIndex), columnIndex, value);
    }

    public void setBoolean(long columnIndex, long rowIndex, boolean value, boolean isDefault) {
        set(getObject(rowIndex), columnIndex, value);
    }

    public void setNull(long columnIndex, long rowIndex, boolean isDefault) {
        set(getObject(rowIndex), columnIndex, null);
    }

    public void setLink(long columnIndex, long rowIndex, long value, boolean isDefault) {
        set(getObject(rowIndex), columnIndex, getLinkTarget(columnIndex).getObject(value));
    }

    private static Table byPointer(long nativeTablePtr) {
        synchronized (BY_POINTER) {
            Table table = BY_POINTER.get(nativeTablePtr);
            if (table == null) {
                throw new IllegalStateException("No table at " + nativeTablePtr);
            }
            return table;
        }
    }

    /**
     * These are ordinary static methods that find the table by its counter pointer, where Realm's
     * are native calls.
     */
    public static long nativeFindFirstInt(long nativeTablePtr, long columnIndex, long value) {
        return byPointer(nativeTablePtr).findFirst(columnIndex, value);
    }

    public static long nativeFindFirstString(long nativeTablePtr, long columnIndex, String value) {
        return byPointer(nativeTablePtr).findFirst(columnIndex, value);
    }

    public static long nativeFindFirstNull(long nativeTablePtr, long columnIndex) {
        return byPointer(nativeTablePtr).findFirst(columnIndex, null);
    }

    public static void nativeSetLong(long nativeTablePtr, long columnIndex, long rowIndex, long value, boolean isDefault) {
        byPointer(nativeTablePtr).setLong(columnIndex, rowIndex, value, isDefault);
    }

    public static void nativeSetString(long nativeTablePtr, long columnIndex, long rowIndex, String value, boolean isDefault) {
        byPointer(nativeTablePtr).setString(columnIndex, rowIndex, value, isDefault);
    }

    public static void nativeSetBoolean(long nativeTablePtr, long columnIndex, long rowIndex, boolean value, boolean isDefault) {
        byPointer(nativeTablePtr).setBoolean(columnIndex, rowIndex, value, isDefault);
    }

    public static void nativeSetNull(long nativeTablePtr, long columnIndex, long rowIndex, boolean isDefault) {
        byPointer(nativeTablePtr).setNull(columnIndex, rowIndex, isDefault);
    }

    public static void nativeSetLink(long nativeTablePtr, long columnIndex, long rowIndex, long value, boolean isDefault) {
        byPointer(nativeTablePtr).setLink(columnIndex, rowIndex, value, isDefault);
    }

    public static void nativeNullifyLink(long nativeTablePtr, long columnIndex, long rowIndex) {
        byPointer(nativeTablePtr).setNull(columnIndex, rowIndex, false);
    }

    public static void throwDuplicatePrimaryKeyException(Object value) {
        throw new RealmException("Primary key value already exists: " + value + " .");
    }
}
