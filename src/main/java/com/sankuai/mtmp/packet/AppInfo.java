// Stand-in for the maker's push SDK (com.sankuai.mtmp), written from the push service's calls: no push connection is made.
package com.sankuai.mtmp.packet;

public final class AppInfo {
    public final String packageName;
    public final boolean installed;

    public AppInfo(String packageName, boolean installed) {
        this.packageName = packageName;
        this.installed = installed;
    }
}
