/*
 * Defines an empty marker interface; CrashReporter holds one in a static field and returns it from
 * getCrashMarker.
 */
package com.meituan.metrics.provider;

public interface CrashMarker {

}
