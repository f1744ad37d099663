// Stand-in for the maker's HTTP base SDK (com.dianping.net.http): one request or response header, a name and its value.
package com.dianping.net.http;

public class Header {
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

    @Override
    public String toString() {
        return name + ": " + value;
    }
}
