// Stand-in for the maker's swimlane (test-lane routing) SDK: no swimlane is set in this app, so URLs are left as they are.
package com.sankuai.meituan.swimlane;

import android.content.Context;

public final class SwimlaneHelper {
    private SwimlaneHelper() {
    }

    public static String getSwimlaneUrl(Context context, String url) {
        return url;
    }
}
