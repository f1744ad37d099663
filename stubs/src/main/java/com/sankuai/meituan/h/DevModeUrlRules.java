// Stand-in for the maker's dev-mode URL rules (com.sankuai.meituan.h): getRuleUrl(context, url) is the URL that a developer's rule puts in place of url; this build carries no dev-mode rules, so none matches.
package com.sankuai.meituan.h;

import android.content.Context;

public final class DevModeUrlRules {
    private DevModeUrlRules() {
    }

    /** The URL that a dev-mode rule maps url to; null when no rule matches. */
    public static String getRuleUrl(Context context, String url) {
        return null;
    }
}
