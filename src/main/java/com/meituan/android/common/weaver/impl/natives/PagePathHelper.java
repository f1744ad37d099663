package com.meituan.android.common.weaver.impl.natives;

import android.app.Activity;

/**
 * Names the page of an activity for render checks: by default the activity's class name.
 */
public class PagePathHelper {
    public final Activity activity;

    public PagePathHelper(Activity activity) {
        this.activity = activity;
    }

    public Activity getActivity() {
        return activity;
    }

    public String getActivityClassName() {
        return activity == null ? "" : activity.getClass().getName();
    }

    public String getConfigPagePath() {
        return getActivityClassName();
    }

    public String getPagePath() {
        return getConfigPagePath();
    }

    public boolean hasSpecialPagePath() {
        return false;
    }

    public int correctImeAdjustPan() {
        return 0;
    }
}
