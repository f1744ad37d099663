package com.meituan.android.common.weaver.impl.natives;

import android.app.Activity;
import android.view.View;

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
    private int detectImage = -1;
    private int detectMap = -1;
    private int detectPureBitmap = -1;
    private int detectVirtualNodeAB = -1;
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

    public int detectImage() {
        if (detectImage == -1) {
            detectImage = RemoteConfig.sConfig.detectImage(this) ? 1 : 0;
        }
        return detectImage;
    }

    /**
     * Whether the page's first frame waits for its maps to load (the config's map pages).
     */
    public int detectMap() {
        if (detectMap == -1) {
            detectMap = RemoteConfig.sConfig.detectMap(this) ? 1 : 0;
        }
        return detectMap;
    }

    public int detectPureBitmap() {
        if (detectPureBitmap == -1) {
            detectPureBitmap = RemoteConfig.sConfig.detectPureBitmap(this) ? 1 : 0;
        }
        return detectPureBitmap;
    }

    /**
     * The virtual-node layout-shift check's experiment group for this page (the config's
     * "test_virtual_node" test), 0 where the config does not list the page for it.
     */
    public int detectVirtualNodeAB() {
        if (detectVirtualNodeAB == -1) {
            detectVirtualNodeAB = RemoteConfig.sConfig.detectVirtualNode(this)
                    ? RemoteConfig.sConfig.abGroup(RemoteConfig.AB_TEST_VIRTUAL_NODE) : 0;
        }
        return detectVirtualNodeAB;
    }

    /**
     * Whether the page first shows a static rendering that a live one then replaces, so that its
     * layout shift is measured by matching the two view trees; a plain native page does not.
     */
    public boolean isEnableDoubleTreeMatch() {
        return false;
    }

    /**
     * Whether the page shows its static rendering at present (see isEnableDoubleTreeMatch).
     */
    public boolean getStaticRenderType() {
        return false;
    }

    /**
     * The source of the image an image view of the page shows, by which the two view trees'
     * images are matched; null where the page's views don't tell it.
     */
    public String getImageSourceUri(View view) {
        return null;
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
