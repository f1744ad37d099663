/*
 * Pager adapter that creates one fragment per TabInfo entry by class name and takes each page
 * title from the same list. The list is held by reference and indexed directly by page position.
 * Changing it needs the usual PagerAdapter notification before the pager asks again.
 */
package com.sankuai.movie.movie;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public final class MovieTabAdapter extends androidx.fragment.app.FragmentPagerAdapter {
	public static ChangeQuickRedirect changeQuickRedirect;
	public Context context;
	public List<TabInfo> tabs;

	public MovieTabAdapter(Context context, FragmentManager fm, List<TabInfo> tabs) {
		// Behavior 1 is FragmentPagerAdapter's BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, so only the
		// selected tab's fragment is resumed.
		super(fm, 1);
		if (PatchProxy.isSupport(new Object[] { context, fm, tabs }, this, changeQuickRedirect, 11371319)) {
			PatchProxy.accessDispatch(new Object[] { context, fm, tabs }, this, changeQuickRedirect, 11371319);
			return;
		}
		this.context = context;
		this.tabs = tabs;
	}

	@Override
	public final Fragment getItem(int position) {
		if (PatchProxy.isSupport(new Object[] { position }, this, changeQuickRedirect, 16714027)) {
			return (Fragment) PatchProxy.accessDispatch(new Object[] { position }, this, changeQuickRedirect, 16714027);
		}
		TabInfo tabInfo = tabs.get(position);
		// Builds a fresh fragment from the class name with tabInfo.args, which the TabInfo
		// constructor leaves null.
		return Fragment.instantiate(context, tabInfo.fragmentClass.getName(), tabInfo.args);
	}

	@Override
	public final int getCount() {
		if (PatchProxy.isSupport(new Object[] {}, this, changeQuickRedirect, 5335498)) {
			return (Integer) PatchProxy.accessDispatch(new Object[] {}, this, changeQuickRedirect, 5335498);
		}
		// A null list counts as zero pages, so getItem and getPageTitle, which index tabs without
		// a null check, are not asked for any page.
		return tabs == null ? 0 : tabs.size();
	}

	@Override
	public final CharSequence getPageTitle(int position) {
		if (PatchProxy.isSupport(new Object[] { position }, this, changeQuickRedirect, 6518073)) {
			return (CharSequence) PatchProxy.accessDispatch(new Object[] { position }, this, changeQuickRedirect, 6518073);
		}
		TabInfo tabInfo = tabs.get(position);
		return tabInfo.title;
	}

	public static final class TabInfo {
		public static ChangeQuickRedirect changeQuickRedirect;
		public Class<?> fragmentClass;
		public Bundle args;
		public String title;

		public TabInfo(Class<?> fragmentClass, Bundle args, String title) {
			if (PatchProxy.isSupport(new Object[] { fragmentClass, null, title }, this, changeQuickRedirect, 9121775)) {
				PatchProxy.accessDispatch(new Object[] { fragmentClass, null, title }, this, changeQuickRedirect, 9121775);
				return;
			}
			this.fragmentClass = fragmentClass;
			// the passed bundle is not kept; tabs are created without arguments
			this.args = null;
			this.title = title;
		}
	}
}
