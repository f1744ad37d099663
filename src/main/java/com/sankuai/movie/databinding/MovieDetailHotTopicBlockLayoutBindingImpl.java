/*
 * Binds the views of a hot-topic block layout. The constructor locates seven indexed views once
 * with mapBindings and hands them to the base binding class as typed fields. The layout declares
 * no variables, so the only binding work is dirty-flag bookkeeping: the constructor marks
 * everything dirty, invalidateAll requests a rebind, hasPendingBindings reports whether flags
 * remain, and executeBindings clears them. Each non-trivial method first asks PatchProxy whether
 * to redirect the call. If so, accessDispatch handles the call and the method's own body is
 * skipped.
 */
package com.sankuai.movie.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.drarevel.android.common.view.MoreView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

public class MovieDetailHotTopicBlockLayoutBindingImpl extends MovieDetailHotTopicBlockLayoutBinding {
    /**
     * Nothing in this class assigns it, so it starts as null. Every PatchProxy check here reads it
     * to decide whether a call is redirected.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    /**
     * Pending-work flags: -1 during construction, 1 after invalidateAll, and 0 once
     * executeBindings has run. Reads and writes happen under this object's lock.
     */
    public long mDirtyFlags;
    @NonNull
    public ConstraintLayout mboundView0;

    static {
        SparseIntArray viewIds = new SparseIntArray();
        sViewsWithIds = viewIds;
        viewIds.put(R.id.v_divider_block, 1);
        sViewsWithIds.put(R.id.tv_hot_topic_block_title, 2);
        sViewsWithIds.put(R.id.referenced_v_divider_title_bottom, 3);
        sViewsWithIds.put(R.id.referenced_ll_list_container, 4);
        sViewsWithIds.put(R.id.barrier_bottom_view_top, 5);
        sViewsWithIds.put(R.id.more_view, 6);
    }

    public MovieDetailHotTopicBlockLayoutBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // Finds the views once and delegates to the array constructor. The redirect check below
        // runs only after that constructor has completed.
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 7, sIncludes, sViewsWithIds));
        Object[] args = {dataBindingComponent, view};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "d068575c827cc6a9c78dc16424a1a565", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "d068575c827cc6a9c78dc16424a1a565");
        }
    }

    public MovieDetailHotTopicBlockLayoutBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Casts each slot to the type the base constructor expects, in its parameter order. For
        // example, R.id.more_view is mapped to 6 above, so bindings[6] becomes the MoreView. The 0
        // is the observed-field count.
        super(dataBindingComponent, view, 0, (Barrier) bindings[5], (MoreView) bindings[6], (LinearLayout) bindings[4], (View) bindings[3], (TextView) bindings[2], (View) bindings[1]);
        Object[] args = {dataBindingComponent, view, bindings};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "9880b12d090cda5b430e101c24b7c5fc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "9880b12d090cda5b430e101c24b7c5fc");
            // A dispatched call returns here, so the flag, root field and tag setup below do not
            // run.
            return;
        }
        this.mDirtyFlags = -1;
        ConstraintLayout rootLayout = (ConstraintLayout) bindings[0];
        this.mboundView0 = rootLayout;
        // Clears the root view's tag. setRootTag then associates this binding with view, so later
        // lookups on that view find this binding.
        rootLayout.setTag((Object) null);
        setRootTag(view);
        // Marks the binding dirty and schedules the first executeBindings pass.
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "4e1b3322d0d555f708c29fbd557ab7c7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "4e1b3322d0d555f708c29fbd557ab7c7");
            return;
        }
        synchronized (this) {
            // A single bit is enough because the layout has no variables to track separately.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "6248412a8955a227cd095ab903385b29", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(args, this, redirect, false, "6248412a8955a227cd095ab903385b29")).booleanValue();
        }
        synchronized (this) {
            // True from construction until executeBindings clears the flags.
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, @Nullable Object value) {
        // Reports any variable id as accepted without storing anything, because the layout has no
        // variables.
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never triggers a rebind.
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "4c852fd162c07442162f8c7f9f808550", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "4c852fd162c07442162f8c7f9f808550");
            return;
        }
        synchronized (this) {
            // There are no values to copy into views, so each pass only clears the pending flags.
            this.mDirtyFlags = 0;
        }
    }
}
