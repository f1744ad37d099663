/*
 * Concrete binding for fragment_movie_wish_look. The public constructor has mapBindings collect
 * the tree into three slots: tab at 1 and viewpager at 2 per sViewsWithIds, and the root
 * RelativeLayout at 0. The private constructor passes slots 1 and 2 to the parent and keeps the
 * root in its own field. Because nothing is bound, dirtyFlags is a plain pending marker.
 * invalidateAll sets it to 1 and requests a rebind, hasPendingBindings reports whether it is
 * nonzero, and executeBindings clears it, all under the instance lock.
 */
package com.sankuai.movie.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.drarevel.android.common.view.PagerSlidingTabStrip;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.views.PageEnableViewPager;
import com.sankuai.movie.R;

public final class MovieWishLookBindingImpl extends MovieWishLookBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Null because the layout has no included binding layouts.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    /**
     * Pending-bind marker, read and written only inside synchronized(this).
     */
    public long dirtyFlags;
    /**
     * Root view from slot 0, kept here because the parent class has no field for it.
     */
    public RelativeLayout rootLayout;

    // View ids mapped to their index in the bound views array.
    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.tab, 1);
        sViewsWithIds.put(R.id.viewpager, 2);
    }

    public MovieWishLookBindingImpl(DataBindingComponent component, View view) {
        // Three slots, indices 0 to 2, covering the root and the two mapped ids.
        this(component, view, mapBindings(component, view, 3, sIncludes, sViewsWithIds));
        Object[] args = {component, view};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 4941196)) {
            PatchProxy.accessDispatch(args, this, redirect, 4941196);
        }
    }

    private MovieWishLookBindingImpl(DataBindingComponent component, View view, Object[] views) {
        // views[1] is cast to the tab strip and views[2] to the pager, matching sViewsWithIds; if
        // the layout's view types change, these casts throw ClassCastException.
        super(component, view, 0, (PagerSlidingTabStrip) views[1], (PageEnableViewPager) views[2]);
        Object[] args = {component, view, views};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 10809389)) {
            PatchProxy.accessDispatch(args, this, redirect, 10809389);
            return;
        }
        // -1 sets every bit until invalidateAll below writes 1.
        this.dirtyFlags = -1L;
        RelativeLayout relativeLayout = (RelativeLayout) views[0];
        this.rootLayout = relativeLayout;
        // Clears the root's binding tag and then attaches this binding to the root view.
        relativeLayout.setTag(null);
        setRootTag(view);
        // Schedules the first bind pass for the new binding.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 1588174)) {
            PatchProxy.accessDispatch(args, this, redirect, 1588174);
            return;
        }
        synchronized (this) {
            // Written under the same lock that hasPendingBindings and executeBindings take;
            // requestRebind then schedules the pass.
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean hasPendingBindings() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 7482602)) {
            return (Boolean) PatchProxy.accessDispatch(args, this, redirect, 7482602);
        }
        synchronized (this) {
            // E.g. 1 after construction gives true; 0 after executeBindings gives false.
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void executeBindings() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 7390557)) {
            PatchProxy.accessDispatch(args, this, redirect, 7390557);
            return;
        }
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }
}
