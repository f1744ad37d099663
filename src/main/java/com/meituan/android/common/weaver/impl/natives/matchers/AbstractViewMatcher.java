package com.meituan.android.common.weaver.impl.natives.matchers;

import android.view.View;

import com.meituan.android.common.weaver.impl.natives.PagePathHelper;

/**
 * Tells whether a view is of one kind that a render check counts, and names that kind.
 */
public abstract class AbstractViewMatcher {

    public boolean match(View view, PagePathHelper helper) {
        return match(view) != null;
    }

    public String match(View view) {
        return null;
    }

    public String getViewType() {
        return null;
    }

    public boolean outDetectRender() {
        return false;
    }

    public String getImageSourceUri(View view) {
        return null;
    }

    public void clear() {
    }
}
