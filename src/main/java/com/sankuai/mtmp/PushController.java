// Stand-in for the maker's push SDK (com.sankuai.mtmp), written from the push service's calls: no push connection is made.
package com.sankuai.mtmp;

import android.content.Context;
import android.content.Intent;

public final class PushController {
    private static final String SERVICE = "com.sankuai.mtmp.service.MtmpService";

    private PushController() {
    }

    public static void start(Context context) {
        Intent intent = new Intent("com.sankuai.mtmp.service.start").setClassName(context, SERVICE);
        context.startService(intent);
    }

    public static void restart(Context context) {
        Intent intent = new Intent("com.sankuai.mtmp.service.stop").setClassName(context, SERVICE);
        context.startService(intent);
        start(context);
    }
}
