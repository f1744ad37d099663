/*
 * Declares a deprecated contract for supplying a single target Class object.
 */
package com.meituan.metrics;

@Deprecated
public interface ClassProvider {
    Class getTargetClass();
}
