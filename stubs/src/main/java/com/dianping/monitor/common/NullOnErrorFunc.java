// Stand-in for the maker's monitor SDK (com.dianping.monitor): the app id that the app registered its monitor under; none here (0).
package com.dianping.monitor.common;

public final class NullOnErrorFunc {

    private NullOnErrorFunc() {
    }

    public static int getAppId() {
        return 0;
    }
}
