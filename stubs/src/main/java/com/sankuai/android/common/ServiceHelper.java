// Stand-in for the maker's service helper (com.sankuai.android.common): nothing follows a stopped service.
package com.sankuai.android.common;

import android.app.Service;

public final class ServiceHelper {
    private ServiceHelper() {
    }

    public static void onServiceStopped(Service service) {
    }
}
