// Stand-in for the maker's push SDK (com.sankuai.mtmp), written from the push service's calls: no push connection is made.
package com.sankuai.mtmp.connection;

import android.content.Context;

import com.sankuai.mtmp.packet.AppInfo;

public final class PackageTracker {
    private PackageTracker() {
    }

    public static void init(Context context) {
    }

    public static AppInfo onPackageAdded(Context context, String packageName) {
        return new AppInfo(packageName, true);
    }

    public static AppInfo onPackageRemoved(Context context, String packageName) {
        return new AppInfo(packageName, false);
    }
}
