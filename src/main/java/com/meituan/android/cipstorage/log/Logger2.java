/*
 * Logging contract made of a varargs log call and a numeric level setter.
 */
package com.meituan.android.cipstorage.log;

public interface Logger2 {
    void log(String message, Object... args);

    void setLevel(int level);
}
