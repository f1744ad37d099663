/*
 * Mutable key/value pair of strings whose public fields can also be written directly.
 */
package com.dianping.nvnetwork;

public final class StringPair {

    public String key;
    public String value;

    public StringPair(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public final String getKey() {
        return key;
    }

    public final String getValue() {
        return value;
    }
}
