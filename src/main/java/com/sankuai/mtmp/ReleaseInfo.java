// Stand-in for the maker's push SDK (com.sankuai.mtmp), written from the push service's calls: no push connection is made.
package com.sankuai.mtmp;

public final class ReleaseInfo {
    private static final ReleaseInfo INSTANCE = new ReleaseInfo();

    private ReleaseInfo() {
    }

    public static ReleaseInfo getInstance() {
        return INSTANCE;
    }

    public long getReleaseTime() {
        return 0L;
    }
}
