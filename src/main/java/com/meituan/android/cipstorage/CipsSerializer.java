/*
 * Converts a T to a String and rebuilds a T from one.
 */
package com.meituan.android.cipstorage;

public interface CipsSerializer<T> {

    String serializeAsString(final T object);

    T deserializeFromString(final String data);
}
