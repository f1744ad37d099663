// Stand-in for the maker's tech-stack SDK (outside code): an MRN page is known by the link that opened
// it (mrn_biz, mrn_entry, mrn_component); any other page is native and has no tech-stack info.
package com.meituan.android.techstack;

import android.app.Activity;
import android.net.Uri;

public final class TechStackUtils {
    private TechStackUtils() {
    }

    /** The page's MRN bundle and component, or null for a native page. */
    public static TechStackInfo getTechStack(Activity activity) {
        Uri data = activity == null || activity.getIntent() == null ? null : activity.getIntent().getData();
        String biz = data == null || data.isOpaque() ? null : data.getQueryParameter("mrn_biz");
        String entry = data == null || data.isOpaque() ? null : data.getQueryParameter("mrn_entry");
        if (biz == null || entry == null) {
            return null;
        }
        TechStackInfo info = new TechStackInfo();
        info.techStack = "react-native";
        info.bundleName = "rn_" + biz + "_" + entry;
        info.bundleId = info.bundleName;
        info.bundleVersion = "unknown";
        String component = data.getQueryParameter("mrn_component");
        info.pageName = component != null ? component : entry;
        return info;
    }
}
