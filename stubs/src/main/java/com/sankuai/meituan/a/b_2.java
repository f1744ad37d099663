// Stand-in for the maker's app-info SDK (com.sankuai.meituan.a): e is the name the app sends in its user agent.
package com.sankuai.meituan.a;

public final class b_2 {
    public static String e = "movie";

    private b_2() {
    }
}
