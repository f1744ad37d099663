/*
 * Concrete binding for fragment_movie_view_place. mapBindings fills a three-slot array, placing
 * refresh_layout at 1 and recycler_view at 2 through sViewsWithIds, with the root
 * CommonStateLayout at 0. The private constructor casts those slots into the parent's fields. No
 * expressions are bound, so dirtyFlags only tracks whether a bind pass is pending. invalidateAll
 * sets it, hasPendingBindings reads it and executeBindings clears it, each under the instance
 * lock.
 */
package com.sankuai.movie.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.drarevel.ktx.scenes.refreshview.CommonRefreshLayout;
import com.drarevel.ktx.scenes.stateview.CommonStateLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

public final class MovieViewPlaceBindingImpl extends MovieViewPlaceBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Null because the layout includes no other binding layouts.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    /**
     * Pending-bind flag: nonzero after invalidateAll, zero after executeBindings.
     */
    public long dirtyFlags;

    // View ids mapped to their index in the bound views array.
    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.refresh_layout, 1);
        sViewsWithIds.put(R.id.recycler_view, 2);
    }

    public MovieViewPlaceBindingImpl(DataBindingComponent component, View view) {
        // 3 is the slot count, one more than the highest mapped index, 2.
        this(component, view, mapBindings(component, view, 3, sIncludes, sViewsWithIds));
        Object[] args = {component, view};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 13528447)) {
            PatchProxy.accessDispatch(args, this, redirect, 13528447);
        }
    }

    private MovieViewPlaceBindingImpl(DataBindingComponent component, View view, Object[] views) {
        // stateLayout comes from slot 0, the root of the mapped tree; slots 1 and 2 match the ids
        // in sViewsWithIds.
        super(component, view, 0, (RecyclerView) views[2], (CommonRefreshLayout) views[1], (CommonStateLayout) views[0]);
        Object[] args = {component, view, views};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 2741380)) {
            PatchProxy.accessDispatch(args, this, redirect, 2741380);
            return;
        }
        // -1 sets every bit until invalidateAll below replaces it with 1.
        this.dirtyFlags = -1L;
        // Clears the root's binding tag; setRootTag then links the root view to this binding.
        this.stateLayout.setTag(null);
        setRootTag(view);
        // Requests the first bind pass right after construction.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 330018)) {
            PatchProxy.accessDispatch(args, this, redirect, 330018);
            return;
        }
        synchronized (this) {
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
        if (PatchProxy.isSupport(args, this, redirect, 13947068)) {
            return (Boolean) PatchProxy.accessDispatch(args, this, redirect, 13947068);
        }
        synchronized (this) {
            // E.g. right after construction dirtyFlags is 1 and this returns true; after
            // executeBindings it is 0 and this returns false.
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
        if (PatchProxy.isSupport(args, this, redirect, 12115621)) {
            PatchProxy.accessDispatch(args, this, redirect, 12115621);
            return;
        }
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }
}
