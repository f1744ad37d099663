/*
 * Holds one header's name and value as given, without checks. HttpHeaders compares the names
 * ignoring case.
 */
package com.sankuai.meituan.retrofit2;

/**
 * One HTTP header line.
 */
public final class Header {
    private final String name;
    private final String value;

    public Header(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
