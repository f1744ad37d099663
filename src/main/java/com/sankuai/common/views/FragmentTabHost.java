package com.sankuai.common.views;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The home screen's tab host: the support library's fragment tab host that also remembers the tab
 * shown before the current one.
 */
public class FragmentTabHost extends androidx.fragment.app.FragmentTabHost {
    /** Set before a tab switch made by code, so the tab-change listener does not report it. */
    public boolean skipTrack;
    private String currentTabTag;
    private String lastTabTag;

    public FragmentTabHost(Context context) {
        super(context);
    }

    public FragmentTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onTabChanged(String tabId) {
        lastTabTag = currentTabTag;
        currentTabTag = tabId;
        super.onTabChanged(tabId);
    }

    /** The tag of the tab shown before the current one, or null. */
    public String getLastTabTag() {
        return lastTabTag;
    }
}
