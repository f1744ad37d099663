package com.meituan.metrics;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewParent;

import com.meituan.metrics.util.ViewUtils;

/**
 * Finds the business page tag of a fragment: the business module id that the app set as a tag
 * ({@link ResourceIds#bizModuleId}) on the fragment's root view or, failing that, on the nearest of
 * its parents below the window's root view.
 */
public final class PageTagResolver {

    private PageTagResolver() {
    }

    /**
     * The tag, or null when the fragment has no view or no view on its way up carries one.
     */
    public static String resolveTag(View fragmentRootView, View rootView) {
        View view = fragmentRootView;
        while (view != null) {
            Object tag = ViewUtils.getTag(view, ResourceIds.bizModuleId);
            if (tag instanceof String && !TextUtils.isEmpty((String) tag)) {
                return (String) tag;
            }
            if (view == rootView) {
                break;
            }
            ViewParent parent = view.getParent();
            view = parent instanceof View ? (View) parent : null;
        }
        return null;
    }
}
