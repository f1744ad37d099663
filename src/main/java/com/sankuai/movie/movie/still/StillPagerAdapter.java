/*
 * A ViewPager adapter that shows one StillView per entry in urls. getOrCreateView builds views
 * lazily and keeps them in viewCache by position, so instantiateItem reuses the same view for a
 * page and only attaches it to the container, while destroyItem detaches it and clears its Glide
 * load. setPrimaryItem records the current page for getPrimaryView, and preload hands the URL list
 * to the ImagePreloader. Most methods first offer their arguments to PatchProxy and skip their own
 * body when it reports a dispatch.
 */
package com.sankuai.movie.movie.still;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.base.adapter2.ImagePreloader;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class StillPagerAdapter extends PagerAdapter {

	/**
	 * Passed to every PatchProxy check; when isSupport returns true, accessDispatch runs instead
	 * and the method body is skipped.
	 */
	public static ChangeQuickRedirect changeQuickRedirect;

	public Context context;
	public List<String> urls;
	/**
	 * Page position to view; destroyItem never removes entries, so only resetCache empties it.
	 */
	public Map<Integer, StillView> viewCache;
	public long movieId;

	public StillView primaryView;
	public ImagePreloader preloader;
	/**
	 * Read only when getOrCreateView builds a view, so views already cached keep the value they
	 * were built with.
	 */
	public boolean canDrag;

	public StillPagerAdapter(Context context, List<String> stillUrls, long movieId) {
		if (PatchProxy.isSupport(new Object[]{context, stillUrls, new Long(movieId)}, this, changeQuickRedirect, 15343048)) {
			PatchProxy.accessDispatch(new Object[]{context, stillUrls, new Long(movieId)}, this, changeQuickRedirect, 15343048);
			return;
		}
		this.canDrag = true;
		this.urls = stillUrls;
		this.movieId = movieId;
		this.context = context;
		preloader = new ImagePreloader<>(context, ImagePreloader.PRELOAD_CONFIG);
		resetCache();
	}

	public StillPagerAdapter(List<String> urls, Context context, boolean canDrag) {
		if (PatchProxy.isSupport(new Object[]{urls, context, new Byte(canDrag ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 5717349)) {
			PatchProxy.accessDispatch(new Object[]{urls, context, new Byte(canDrag ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 5717349);
			return;
		} else {
			// The default of true is overwritten by the argument a few lines later; movieId is
			// left at 0 here and given to every StillView built by this instance.
			this.canDrag = true;
			this.urls = urls;
			this.context = context;
			this.preloader = new ImagePreloader<>(this.context, ImagePreloader.PRELOAD_CONFIG);
			this.canDrag = canDrag;
			resetCache();
			return;
		}
	}

	/**
	 * Creates the map on first use, otherwise empties it, then tells the pager to re-read
	 * getCount.
	 */
	private void resetCache() {
		if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14139188)) {
			PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14139188);
			return;
		}
		if (this.viewCache == null) {
			this.viewCache = new HashMap<>();
		} else {
			this.viewCache.clear();
		}
		notifyDataSetChanged();
	}

	@Override
	public final int getCount() {
		if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 12986272)) {
			return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 12986272)).intValue();
		} else if (this.urls == null) {
			return 0;
		} else {
			return this.urls.size();
		}
	}

	@Override
	public final void destroyItem(ViewGroup viewGroup, int i, Object obj) {
		if (PatchProxy.isSupport(new Object[]{viewGroup, new Integer(i), obj}, this, changeQuickRedirect, 13531227)) {
			PatchProxy.accessDispatch(new Object[]{viewGroup, new Integer(i), obj}, this, changeQuickRedirect, 13531227);
			return;
		}
		View view = (View) obj;
		viewGroup.removeView(view);
		// Cancels the view's pending Glide request; the view itself stays in viewCache for reuse.
		com.bumptech.glide.Glide.clear(view);
	}

	@Override
	public final Object instantiateItem(ViewGroup container, int position) {
		if (PatchProxy.isSupport(new Object[]{container, new Integer(position)}, this, changeQuickRedirect, 7437226)) {
			return PatchProxy.accessDispatch(new Object[]{container, new Integer(position)}, this, changeQuickRedirect, 7437226);
		}
		StillView stillView = getOrCreateView(position);
		// Guards against a position beyond the list, e.g. 3 with three URLs, in which case the
		// view is attached without a new URL.
		if (position < this.urls.size()) {
			stillView.setImageUrl(this.urls.get(position));
		}
		ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		// A cached view can still be attached to a parent, and addView on a view with a parent
		// throws IllegalStateException, so it is detached first.
		if (stillView.getParent() != null) {
			((ViewGroup) stillView.getParent()).removeView(stillView);
		}
		container.addView(stillView, layoutParams);
		return stillView;
	}

	@Override
	public final void setPrimaryItem(ViewGroup container, int position, Object any) {
		if (PatchProxy.isSupport(new Object[]{container, new Integer(position), any}, this, changeQuickRedirect, 10401078)) {
			PatchProxy.accessDispatch(new Object[]{container, new Integer(position), any}, this, changeQuickRedirect, 10401078);
			return;
		}
		super.setPrimaryItem(container, position, any);
		// The cast holds because instantiateItem returns the StillView itself as the page key.
		this.primaryView = (StillView) any;
	}

	public final void preload(int index) {
		if (PatchProxy.isSupport(new Object[]{new Integer(index)}, this, changeQuickRedirect, 1105178)) {
			PatchProxy.accessDispatch(new Object[]{new Integer(index)}, this, changeQuickRedirect, 1105178);
		} else {
			// Which neighbours of index get loaded is decided by ImagePreloader.
			this.preloader.preloadAround(this.urls, index);
		}
	}

	public final StillView getPrimaryView() {
		return this.primaryView;
	}

	public final StillView getOrCreateView(int i) {
		if (PatchProxy.isSupport(new Object[]{new Integer(i)}, this, changeQuickRedirect, 5121917)) {
			return (StillView) PatchProxy.accessDispatch(new Object[]{new Integer(i)}, this, changeQuickRedirect, 5121917);
		}
		// Returns the cached view for this position if one exists; otherwise a new StillView is
		// built with this adapter's movieId and canDrag and cached under the position.
		StillView stillView = this.viewCache.get(Integer.valueOf(i));
		if (stillView != null) {
			return stillView;
		}
		StillView stillView2 = new StillView(this.context, this.movieId);
		stillView2.setCanDrag(this.canDrag);
		this.viewCache.put(Integer.valueOf(i), stillView2);
		return stillView2;
	}

	@Override
	public final CharSequence getPageTitle(int position) {
		if (PatchProxy.isSupport(new Object[]{new Integer(position)}, this, changeQuickRedirect, 4452062)) {
			return (CharSequence) PatchProxy.accessDispatch(new Object[]{new Integer(position)}, this, changeQuickRedirect, 4452062);
		} else {
			// Every page has an empty title.
			return "";
		}
	}

	@Override
	public final boolean isViewFromObject(View view, Object obj) {
		if (PatchProxy.isSupport(new Object[]{view, obj}, this, changeQuickRedirect, 13434295)) {
			return ((Boolean) PatchProxy.accessDispatch(new Object[]{view, obj}, this, changeQuickRedirect, 13434295)).booleanValue();
		}
		// Identity comparison suffices because the key object and the page view are the same
		// StillView.
		if (view == obj) {
			return true;
		}
		return false;
	}
}
