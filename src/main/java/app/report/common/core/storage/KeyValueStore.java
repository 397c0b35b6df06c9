/*
 * Declares a typed key-value storage contract covering strings, ints, longs, floats, booleans and
 * string sets, along with bulk read, single-key removal and full clearing.
 */
package app.report.common.core.storage;

import java.util.Map;
import java.util.Set;

public interface KeyValueStore {

    /**
     * Values differ in type per key, hence the wildcard map.
     */
    Map<String, ?> getAll();

    /**
     * Each scalar getter returns the supplied default when the key is absent.
     */
    String getString(String key, String defValue);

    void putString(String key, String str);

    int getInt(String key, int defValue);

    void putInt(String key, int integer);

    long getLong(String key, long defValue);

    void putLong(String key, long value);

    float getFloat(String key, float defValue);

    void putFloat(String key, float value);

    boolean getBoolean(String key, boolean defValue);

    void putBoolean(String key, boolean value);

    void putStringSet(String key, Set<String> stringSet);

    Set<String> getStringSet(String key, Set<String> stringSet);

    void remove(String key);

    void clear();
}
