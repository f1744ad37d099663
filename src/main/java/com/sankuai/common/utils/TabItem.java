/*
 * Describes one tab: its title, its fragment, an optional tag, and optional display data for a tab
 * strip. The constructors set only the title, fragment and tag. The URL fields, hintText and
 * weight have no setters and are assigned through the public fields, so they stay null or 0 until
 * then.
 */
package com.sankuai.common.utils;

import androidx.fragment.app.Fragment;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class TabItem {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Fragment fragment;
    public String hintText;
    public String iconUrl;
    public String normalIconUrl;
    public String selectedIconUrl;
    /**
     * Left null by the two-argument constructor; setTag can fill it in later.
     */
    public String tag;
    public String title;
    /**
     * Read by SlidingTabPagerAdapter as the tab image scale.
     */
    public float weight;

    public TabItem(String title, Fragment fragment) {
        Object[] objArr = {title, fragment};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 4048668)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 4048668);
            return;
        }
        this.title = title;
        this.fragment = fragment;
    }

    public TabItem(String title, Fragment fragment, String tag) {
        Object[] objArr = {title, fragment, tag};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 13508453)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 13508453);
            return;
        }
        this.title = title;
        this.fragment = fragment;
        this.tag = tag;
    }

    public final String getTitle() {
        return this.title;
    }

    /**
     * Used by SlidingTabPagerAdapter.setPageTitle; both adapters return this title from
     * getPageTitle.
     */
    public final void setTitle(String title) {
        this.title = title;
    }

    public final Fragment getFragment() {
        return this.fragment;
    }

    public final String getIconUrl() {
        return this.iconUrl;
    }

    public final String getSelectedIconUrl() {
        return this.selectedIconUrl;
    }

    public final String getNormalIconUrl() {
        return this.normalIconUrl;
    }

    public final String getHintText() {
        return this.hintText;
    }

    public final String getTag() {
        return this.tag;
    }

    public final void setTag(String tag) {
        this.tag = tag;
    }

    public final float getWeight() {
        return this.weight;
    }
}
