/*
 * Concrete binding for movie_item_detail_list_fragment. Its static id table lets mapBindings
 * locate the refresh layout and recycler view, while the root state layout takes slot 0. The
 * constructor passes all three views to the abstract parent. The layout has no variables or
 * observed fields, so invalidateAll, hasPendingBindings and executeBindings only set, test and
 * clear mDirtyFlags under the object's lock. Each of these methods is first offered to PatchProxy
 * for redirection.
 */
package com.sankuai.movie.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.drarevel.ktx.scenes.refreshview.CommonRefreshLayout;
import com.drarevel.ktx.scenes.stateview.CommonStateLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

public class MovieItemDetailListFragmentBindingImpl extends MovieItemDetailListFragmentBinding {
    /**
     * Nothing here assigns it, so it starts as null. All PatchProxy checks in this class read it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    /**
     * -1 while constructing, 1 after invalidateAll, and 0 after executeBindings. Access is
     * synchronized on this object.
     */
    public long mDirtyFlags;

    static {
        SparseIntArray viewIds = new SparseIntArray();
        sViewsWithIds = viewIds;
        // The root takes slot 0 without an id entry, so these two entries plus the root make the 3
        // slots requested from mapBindings.
        viewIds.put(R.id.refresh_layout, 1);
        sViewsWithIds.put(R.id.recycler_view, 2);
    }

    public MovieItemDetailListFragmentBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // Locates the three views once, then delegates to the array constructor. The redirect
        // check below runs only after that constructor finishes.
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 3, sIncludes, sViewsWithIds));
        Object[] args = {dataBindingComponent, view};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "47107a9b16b09b98e92f8089d77b681d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "47107a9b16b09b98e92f8089d77b681d");
        }
    }

    public MovieItemDetailListFragmentBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // bindings[0] is the root and becomes stateView. bindings[1] and bindings[2] become the
        // refresh layout and recycler view, matching the id table above.
        super(dataBindingComponent, view, 0, (RecyclerView) bindings[2], (CommonRefreshLayout) bindings[1], (CommonStateLayout) bindings[0]);
        Object[] args = {dataBindingComponent, view, bindings};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "c42bb2e3bfa196b69ecdd8c507b24e27", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "c42bb2e3bfa196b69ecdd8c507b24e27");
            // A dispatched call returns before the dirty flag and root tag are set.
            return;
        }
        this.mDirtyFlags = -1;
        // The root is the state layout, so its tag is cleared through the stateView field.
        // setRootTag then associates this binding with view.
        this.stateView.setTag((Object) null);
        setRootTag(view);
        // Marks the binding dirty and schedules the first binding pass.
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "915ea387ee9aba98d8590de9dfc43526", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "915ea387ee9aba98d8590de9dfc43526");
            return;
        }
        synchronized (this) {
            // A single flag bit is used because there are no variables to track separately.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "b870b44363b4daf97fb449821e625ed3", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(args, this, redirect, false, "b870b44363b4daf97fb449821e625ed3")).booleanValue();
        }
        synchronized (this) {
            // Stays true until executeBindings clears the flags.
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, @Nullable Object value) {
        // Accepts any variable id without storing it, because the layout declares none.
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no change ever requests a rebind.
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "f1371cde314b6f62457924083105e558", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "f1371cde314b6f62457924083105e558");
            return;
        }
        synchronized (this) {
            // There are no values to push into the views, so a pass only clears the pending flags.
            this.mDirtyFlags = 0;
        }
    }
}
