/*
 * Binds a tab-strip-and-pager layout that has no data variables: it passes three views found by
 * mapBindings to TvPopularityBinding, and its dirty-flag cycle only schedules and clears rebinds.
 * The two-argument constructor maps the views and delegates to the three-argument one. That
 * constructor clears the view tags, tags the roots and calls invalidateAll. invalidateAll sets
 * mDirtyFlags and requests a rebind, hasPendingBindings reports the flag, and executeBindings
 * resets it to zero. Most methods first ask PatchProxy whether a redirect is installed; when it
 * reports support, the call is dispatched there and the rest of the body is skipped.
 */
package com.sankuai.movie.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.drarevel.android.common.view.PagerSlidingTabStrip;
import com.drarevel.android.common.view.ViewPagerFixed;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class FragmentTvPopularityBindingImpl extends TvPopularityBinding {
    /**
     * Redirect handed to PatchProxy.isSupport and accessDispatch on each guarded call; this class
     * never assigns it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Both are null because the layout has no included layouts and no views referenced only by id,
     * so mapBindings collects just the tagged views.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;
    /**
     * Holds a single bit: 1 once invalidateAll runs and 0 after executeBindings; the constructor
     * sets it to -1 only briefly.
     */
    public long mDirtyFlags;

    /**
     * Returns false because this binding observes no fields; the constructor passes a local field
     * count of 0.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    public FragmentTvPopularityBindingImpl(DataBindingComponent bindingComponent, View[] views) {
        // this(...) must come first, so view mapping and full initialization happen before the
        // patch check below; 3 is the number of binding slots mapBindings fills.
        this(bindingComponent, views, mapBindings(bindingComponent, views, 3, sIncludes, sViewsWithIds));
        Object[] args = {bindingComponent, views};
        ChangeQuickRedirect changeQuickRedirect = FragmentTvPopularityBindingImpl.changeQuickRedirect;
        // No return follows the dispatch because the delegated constructor has already done all
        // the work.
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "43d476312fdd02e3e064aa84d2c5cbe8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "43d476312fdd02e3e064aa84d2c5cbe8");
        }
    }

    public FragmentTvPopularityBindingImpl(DataBindingComponent bindingComponent, View[] views, Object[] bindings) {
        // bindings[0], [1] and [2] go to pagerIndicator, moreView and viewPager, the superclass
        // parameter order.
        super(bindingComponent, views[0], 0, (PagerSlidingTabStrip) bindings[0], (TextView) bindings[1], (ViewPagerFixed) bindings[2]);
        Object[] args = {bindingComponent, views, bindings};
        ChangeQuickRedirect changeQuickRedirect = FragmentTvPopularityBindingImpl.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "16c80b1713e55598ec9c089a0728acc1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "16c80b1713e55598ec9c089a0728acc1");
            return;
        }
        // Starts fully dirty; invalidateAll below narrows the value to 1.
        this.mDirtyFlags = -1;
        // Clears the tags that mapBindings used to find these views, so no stale binding tag stays
        // on them.
        this.pagerIndicator.setTag(null);
        this.moreView.setTag(null);
        this.viewPager.setTag(null);
        // Tags the root views with this binding so that each view can later be mapped back to it.
        setRootTag(views);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        Object[] args = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = FragmentTvPopularityBindingImpl.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "78d619a042084e1435f80cef1fb228dc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "78d619a042084e1435f80cef1fb228dc");
            return;
        }
        // Synchronized on this so the write cannot interleave with executeBindings reading and
        // clearing the same field.
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        // Schedules executeBindings instead of running it at once.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        Object[] args = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = FragmentTvPopularityBindingImpl.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "41dce02a45c3479ecff484e31dcc8896", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "41dce02a45c3479ecff484e31dcc8896");
        }
        synchronized (this) {
            // Pending exactly while mDirtyFlags is non-zero, so it is true from construction until
            // the first executeBindings.
            if (this.mDirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public void executeBindings() {
        Object[] args = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = FragmentTvPopularityBindingImpl.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "ad7c842c25e660024111c67726ea6e6d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "ad7c842c25e660024111c67726ea6e6d");
            return;
        }
        // There are no expressions to evaluate, so running the bindings only marks the binding
        // clean, and hasPendingBindings then returns false.
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }
}
