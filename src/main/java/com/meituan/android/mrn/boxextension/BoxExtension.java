/*
 * Marker interface with no methods, implemented by the box extension that is loaded by reflection.
 */
package com.meituan.android.mrn.boxextension;

public interface BoxExtension {
}
