package com.meituan.android.common.weaver.impl.natives;

import android.app.Activity;

import com.meituan.android.common.weaver.impl.RemoteConfig;

/**
 * Names the page of an activity for render checks: by default the activity's class name.
 */
public class PagePathHelper {
    public final Activity activity;
    /** The page's detection sample rate, where the config samples it below 1. */
    public double sample = 1.0;
    /** The page's detection switches from the config, asked once each: -1 not yet asked, 1 on, 0 off. */
    private int correctFfp = -1;
    private int detectEmptyText = -1;
    private int detectHintText = -1;
    private int detectIgnoreFilter = -1;
    private int ignoreFBFilterViewType = -1;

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

    public PagePathHelper withSample(double sample) {
        this.sample = sample;
        return this;
    }

    public int correctFfp() {
        if (correctFfp == -1) {
            correctFfp = RemoteConfig.sConfig.needCorrectFfp(this) ? 1 : 0;
        }
        return correctFfp;
    }

    public int detectEmptyText() {
        if (detectEmptyText == -1) {
            detectEmptyText = RemoteConfig.sConfig.detectEmptyText(this) ? 1 : 0;
        }
        return detectEmptyText;
    }

    public int detectHintText() {
        if (detectHintText == -1) {
            detectHintText = RemoteConfig.sConfig.detectHintText(this) ? 1 : 0;
        }
        return detectHintText;
    }

    public int detectIgnoreFilter() {
        if (detectIgnoreFilter == -1) {
            detectIgnoreFilter = RemoteConfig.sConfig.detectIgnoreFilter(this) ? 1 : 0;
        }
        return detectIgnoreFilter;
    }

    /**
     * Whether views tagged with a feedback-block filter type are left out of this page's grids
     * (the config's "fb_filter_view_type" feature).
     */
    public int ignoreFBFilterViewType() {
        if (ignoreFBFilterViewType == -1) {
            ignoreFBFilterViewType = RemoteConfig.sConfig.featureFBFilterViewType() ? 1 : 0;
        }
        return ignoreFBFilterViewType;
    }

    /**
     * The helper of a page that is the native activity itself (not a page inside a container).
     */
    public static class NativePathHelper extends PagePathHelper {
        public NativePathHelper(Activity activity) {
            super(activity);
        }
    }
}
