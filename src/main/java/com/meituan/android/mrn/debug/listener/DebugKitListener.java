/*
 * Declares an empty listener type with no methods to implement.
 */
package com.meituan.android.mrn.debug.listener;

public interface DebugKitListener {
}
