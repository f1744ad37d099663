/*
 * Declares a single method, now, that returns the current time as a long.
 */
package com.meituan.android.cipstorage;

public interface CipsClock {

    long now();
}
