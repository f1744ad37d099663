/*
 * Contract for any object that supplies a single string value.
 */
package com.meituan.metrics;

public interface StringProvider {
    String getValue();
}
