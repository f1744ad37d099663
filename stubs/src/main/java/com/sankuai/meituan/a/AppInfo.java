// Stand-in for the maker's app-info SDK (com.sankuai.meituan.a): appName is the name the app sends in its user agent.
package com.sankuai.meituan.a;

public final class AppInfo {
    public static String appName = "movie";

    private AppInfo() {
    }
}
