/*
 * Extends KeyValueStore with listener registration and object methods that tie value, serializer
 * and CipsTypeHint to one T.
 */
package com.meituan.android.cipstorage;

public interface CipsStorage extends KeyValueStore {

    void addListener(final CipsListener listener);

    void removeListener(final CipsListener listener);

    <T> void putObject(final String key, final T object, final CipsSerializer<T> serializer, final CipsTypeHint<T> typeHint);

    <T> void getObject(final String key, final CipsSerializer<T> serializer, final CipsTypeHint<T> typeHint, final T defaultValue);
}
