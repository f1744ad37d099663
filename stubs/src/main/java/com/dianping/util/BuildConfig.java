// Stand-in for the maker's util SDK (com.dianping.util): the build constants of the library's own build.
package com.dianping.util;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final int VERSION_CODE = 1;

    private BuildConfig() {
    }
}
