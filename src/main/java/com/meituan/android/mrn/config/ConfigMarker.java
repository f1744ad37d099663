/*
 * Empty marker interface that declares no methods for implementers.
 */
package com.meituan.android.mrn.config;

public interface ConfigMarker {
}
