/*
 * Contract exposing a key and a method that maps an input string to another string.
 */
package com.meituan.metrics;

public interface KeyResolver {
    String getKey();

    String resolve(String input);
}
