/*
 * Supplies a fixed URL scheme and host as constant strings.
 */
package com.meituan.msi.routing;

public final class DefaultUrlConfig {

    public String getScheme() {
        return "exampleapp";
    }

    public String getHost() {
        return "www.exampleapp.example";
    }
}
