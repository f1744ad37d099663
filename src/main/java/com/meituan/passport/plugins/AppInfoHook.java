package com.meituan.passport.plugins;

/** The host app's facts that passport's pages send along (its utm term). */
public abstract class AppInfoHook {
    public abstract String getUtmTerm();
}
