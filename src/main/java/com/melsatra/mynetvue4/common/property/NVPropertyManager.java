/*
 * Holds one parsed JSON configuration in static state and converts single entries on request. init
 * parses the text under the write lock and marks the store ready. get takes the read lock, picks a
 * conversion from the key's classType, and turns any failure, including a call before init, into a
 * logged error and a default value. Readers therefore never see a half-replaced object, and a
 * reload blocks them until it finishes.
 */
package com.melsatra.mynetvue4.common.property;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Date;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class NVPropertyManager {
    private static final Logger log = LoggerFactory.getLogger(NVPropertyManager.class.getSimpleName());
    /**
     * Cleared at the start of each init and set only after a successful parse, so a failed reload
     * leaves get returning defaults.
     */
    private static volatile boolean initialized = false;
    private static JSONObject jsonObject;
    private static ReadWriteLock readWriteLock = new ReentrantReadWriteLock();

    /**
     * A null or empty string throws IllegalArgumentException before the lock is taken. The
     * previous config is discarded first, so a parse failure leaves no config at all rather than
     * the old one.
     */
    public static void init(String jsonStr) throws Throwable {
        if (jsonStr == null || jsonStr.length() == 0) {
            throw new IllegalArgumentException("Cannot init NVPropertyManager with empty argument.");
        }

        try {
            readWriteLock.writeLock().lock();

            initialized = false;
            if (jsonObject != null) {
                jsonObject.clear();
                jsonObject = null;
            }
            jsonObject = JSON.parseObject(jsonStr);
            assertNotNull(jsonObject);

            initialized = true;
        } catch (Exception e) {
            // Rethrows the wrapped cause when there is one, which is why init declares Throwable;
            // the null check's NullPointerException has no cause and is rethrown as it is.
            throw e.getCause() != null ? e.getCause() : e;
        } finally {
            readWriteLock.writeLock().unlock();
        }
    }

    private static <T> T assertNotNull(T o) {
        if (o == null)
            throw new NullPointerException("NVPropertyManager get null object!");
        return o;
    }

    /**
     * T must match the key's classType; the cast is unchecked, so a mismatch shows up as a
     * ClassCastException at the call site, outside this catch. Numbers come back boxed, e.g. an
     * int key yields an Integer.
     */
    @SuppressWarnings("unchecked")
    public static <T> T get(NVPropertyKey key) {
        Class<?> cls = key.classType;
        Object defaultValue = null;
        try {
            readWriteLock.readLock().lock();

            String keyName = key.keyName;

            // primitive types fall back to a default for a missing key or an unparsable value
            if (cls == boolean.class || cls == Boolean.class) {
                defaultValue = false;
            } else if (cls == int.class || cls == Integer.class) {
                defaultValue = 0;
            } else if (cls == double.class || cls == Double.class) {
                defaultValue = 0.0;
            } else if (cls == float.class || cls == Float.class) {
                defaultValue = 0.0F;
            } else if (cls == byte.class || cls == Byte.class) {
                defaultValue = (byte) 0;
            } else if (cls == char.class || cls == Character.class) {
                defaultValue = '0';
            } else if (cls == short.class || cls == Short.class) {
                defaultValue = (short) 0;
            } else if (cls == long.class || cls == Long.class) {
                defaultValue = 0L;
            }

            // Thrown inside the try, so before init the catch below logs it and returns the
            // default: false or 0 for primitive types, null for all others.
            if (!initialized || jsonObject == null) {
                throw new IllegalStateException("NVPropertyManager has not finished init yet!");
            }

            // Only primitive types short-circuit here; for other types a missing key goes on to
            // the typed getter below.
            if (defaultValue != null && !jsonObject.containsKey(keyName)) {
                return (T) defaultValue;
            }

            if (cls == String.class) {
                return (T) jsonObject.getString(keyName);
            } else if (cls == boolean.class || cls == Boolean.class) {
                return (T) jsonObject.getBoolean(keyName);
            } else if (cls == int.class || cls == Integer.class) {
                return (T) jsonObject.getInteger(keyName);
            } else if (cls == double.class || cls == Double.class) {
                return (T) jsonObject.getDouble(keyName);
            } else if (cls == float.class || cls == Float.class) {
                return (T) jsonObject.getFloat(keyName);
            } else if (cls == JSONObject.class) {
                return (T) jsonObject.getJSONObject(keyName);
            } else if (cls == JSONArray.class) {
                return (T) jsonObject.getJSONArray(keyName);
            } else if (cls == byte[].class) {
                return (T) jsonObject.getBytes(keyName);
            } else if (cls == byte.class || cls == Byte.class) {
                return (T) jsonObject.getByte(keyName);
            } else if (cls == char.class || cls == Character.class) {
                // Takes the first character of the text, so abc yields a; an empty string throws
                // and the catch returns the default '0'.
                return (T) Character.valueOf(jsonObject.getString(keyName).charAt(0));
            } else if (cls == short.class || cls == Short.class) {
                return (T) jsonObject.getShort(keyName);
            } else if (cls == long.class || cls == Long.class) {
                // Parsed from the value's text, so 12 gives 12L, while text that is not a whole
                // number throws and falls back to 0L.
                return (T) Long.valueOf(jsonObject.getString(keyName));
            } else if (cls == BigDecimal.class) {
                return (T) jsonObject.getBigDecimal(keyName);
            } else if (cls == BigInteger.class) {
                return (T) jsonObject.getBigInteger(keyName);
            } else if (cls == Date.class) {
                return (T) jsonObject.getDate(keyName);
            } else {
                // Any other class is rebuilt by reading the value's JSON text and deserializing it
                // into cls, which is how player.info becomes an NVPlayerProperties.
                String str = jsonObject.getString(keyName);
                return (T) JSON.parseObject(str, cls);
            }
        } catch (Throwable t) {
            // Every failure ends here: it is logged with the key name and type, and the default is
            // returned instead of an exception.
            logParseError(key.keyName, cls.getSimpleName());
            return (T) defaultValue;
        } finally {
            readWriteLock.readLock().unlock();
        }
    }

    private static void logParseError(String key, String type) {
        log.error("NVPropertyManager can't parse {} as {})", key, type);
    }
}
