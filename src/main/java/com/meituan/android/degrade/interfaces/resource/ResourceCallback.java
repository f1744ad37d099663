/*
 * Type passed to runFallbackIfUnavailable; it declares no methods.
 */
package com.meituan.android.degrade.interfaces.resource;

public interface ResourceCallback {
}
