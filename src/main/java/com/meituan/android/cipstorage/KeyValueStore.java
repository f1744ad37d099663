/*
 * Declares a typed key-value store contract. Each put method takes a key and a value of one type
 * and returns a boolean. Each get method takes a key plus a fallback of the same type. Objects are
 * stored through a CipsSerializer, which turns them into Strings and back. The remaining methods
 * cover the whole store: listing all entries, checking or removing one key, commit, clear,
 * release, count and flush.
 */
package com.meituan.android.cipstorage;

import java.util.Map;
import java.util.Set;

public interface KeyValueStore {

    boolean putString(final String key, final String value);

    boolean putStringSet(final String key, final Set<String> value);

    boolean putInt(final String key, final int value);

    boolean putFloat(final String key, final float value);

    boolean putDouble(final String key, final double value);

    boolean putBoolean(final String key, final boolean value);

    boolean putLong(final String key, final long value);

    boolean putBytes(final String key, final byte[] value);

    <T> boolean putObject(final String key, final T object, final CipsSerializer<T> serializer);

    <T> T getObject(final String key, final CipsSerializer<T> serializer, final T defaultValue);

    String getString(final String key, final String defaultValue);

    Set<String> getStringSet(final String key, final Set<String> defaultValue);

    int getInt(final String key, final int defaultValue);

    float getFloat(final String key, final float defaultValue);

    double getDouble(final String key, final double defaultValue);

    boolean getBoolean(final String key, final boolean defaultValue);

    long getLong(final String key, final long defaultValue);

    byte[] getBytes(final String key, final byte[] defaultValue);

    Map<String, ?> getAll();

    boolean contains(final String key);

    boolean remove(final String key);

    boolean commit();

    void clear();

    void release();

    long count();

    void flush();
}
