// Stand-in for the maker's push SDK (com.sankuai.mtmp), written from the push service's calls: no push connection is made.
package com.sankuai.mtmp.util;

import android.content.Context;

public final class StartupHelper {
    private StartupHelper() {
    }

    public static void init(Context context) {
    }
}
