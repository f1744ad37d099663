/*
 * Concrete binding for fragment_tv_list. The two-argument constructor finds the layout's views.
 * The array constructor then stores them, clears the root's tag and schedules a first binding
 * pass. mDirtyFlags is the only state: invalidateAll sets it, hasPendingBindings reads it and
 * executeBindings clears it, each under the instance lock, because the layout declares no
 * variables and has no expressions to run.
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

public class FragmentTvListBindingImpl extends FragmentTvListBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * No included layouts, so mapBindings has nothing to expand.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to their slot in the array that mapBindings returns; slot 0 is the root, which
     * needs no entry here.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Dirty bits: -1 while the constructor runs, 1 after invalidateAll, 0 once executeBindings has
     * run.
     */
    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.refresh_layout, 1);
        sViewsWithIds.put(R.id.recycler_view, 2);
    }

    public FragmentTvListBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        // 3 is the slot count: the root at 0, refresh_layout at 1 and recycler_view at 2.
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 3, sIncludes, sViewsWithIds));
        Object[] objArr = {dataBindingComponent, view};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "655e12ffe5715dc5b1715f310de7b67c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "655e12ffe5715dc5b1715f310de7b67c");
        }
    }

    public FragmentTvListBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // The root in slot 0 is the CommonStateLayout, which becomes stateView; slots 1 and 2
        // follow the id table above.
        super(dataBindingComponent, view, 0, (RecyclerView) objArr[2], (CommonRefreshLayout) objArr[1], (CommonStateLayout) objArr[0]);
        Object[] args = {dataBindingComponent, view, objArr};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "5b1219f0d1f9ae8a958b28f845705f92", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "5b1219f0d1f9ae8a958b28f845705f92");
            return;
        }
        this.mDirtyFlags = -1;
        // Once the views are mapped, the root no longer needs the tag it carried from inflation,
        // so the tag is cleared.
        this.stateView.setTag(null);
        // Links the root view back to this binding so the runtime can find the binding from the
        // view.
        setRootTag(view);
        // Replaces the -1 with 1 and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "e631c35b1f298a25c73df7785e301b03", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "e631c35b1f298a25c73df7785e301b03");
            return;
        }
        synchronized (this) {
            // Any nonzero value makes hasPendingBindings true; 1 is the only bit this binding
            // uses.
            this.mDirtyFlags = 1;
        }
        // The rebind runs later, not inline, and only executeBindings clears the flag.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "2efce3f0cb6d519cdbd85f99da0d6a84", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, redirect, false, "2efce3f0cb6d519cdbd85f99da0d6a84")).booleanValue();
        }
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int i, Object obj) {
        // No variables are declared, so every id is reported as handled and obj is not kept.
        return true;
    }

    @Override
    public boolean onFieldChange(int i, Object obj, int i2) {
        // No observed fields, so a change never asks for a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "d702e85db097c882dfdad6f003d29655", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "d702e85db097c882dfdad6f003d29655");
            return;
        }
        synchronized (this) {
            // With nothing to bind, the pass only clears the flags; hasPendingBindings then
            // returns false until the next invalidateAll.
            this.mDirtyFlags = 0;
        }
    }
}
