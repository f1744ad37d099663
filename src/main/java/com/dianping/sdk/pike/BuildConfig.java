package com.dianping.sdk.pike;

/**
 * The long-link library's build constants: the server environment it was built for (the release
 * build's is the product one).
 */
public final class BuildConfig {

    public enum EnvEnumStatic {
        Product,
        Beta,
        Stage
    }

    public static final EnvEnumStatic EnvEnum = EnvEnumStatic.Product;

    private BuildConfig() {
    }
}
