/*
 * Concrete binding for the home layout whose root is a ConstraintLayout. A static table maps six
 * view ids to slots 1 to 6. The public constructor has mapBindings fill a seven-slot array with
 * the root in slot 0. The private constructor hands those slots to HomeActivityBinding in that
 * class's parameter order. With no variables or observable fields, the binding cycle only marks a
 * dirty flag in invalidateAll and clears it in executeBindings; hasPendingBindings reports whether
 * that flag is non-zero.
 */
package com.sankuai.movie.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.drarevel.ktx.scenes.refreshview.CommonRefreshLayout;
import com.drarevel.ktx.scenes.stateview.CommonStateLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.sankuai.movie.citylist.StartLocationView;

public final class HomeConstraintBinding extends HomeActivityBinding {
    // Robust hotfix hook: when a patch is installed, calls are redirected through PatchProxy
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Filled once in the static block; mapBindings stores the view with each listed id at the slot
     * given as its value.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public long mDirtyFlags;
    public ConstraintLayout constraintLayout;

    public HomeConstraintBinding(DataBindingComponent bindingComponent, View root) {
        // Seven slots: the root at 0 plus the six ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
        Object[] args = {bindingComponent, root};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 16359342)) {
            PatchProxy.accessDispatch(args, this, redirect, 16359342);
        }
    }

    static {
        sViewsWithIds.put(R.id.cls_header, 1);
        sViewsWithIds.put(R.id.state_view, 2);
        sViewsWithIds.put(R.id.refresh_layout, 3);
        sViewsWithIds.put(R.id.recycler_view, 4);
        sViewsWithIds.put(R.id.startLocation_new, 5);
        sViewsWithIds.put(R.id.iv_mine, 6);
    }

    private HomeConstraintBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from parameter order: slot 1 (cls_header) becomes rootView, slot 6
        // (iv_mine) linearLayout, slot 4 recyclerView, slot 3 refreshLayout, slot 5
        // startLocationView and slot 2 stateLayout. Changing either the table or this call without
        // the other breaks the casts.
        super(bindingComponent, root, 0, (View) bindings[1], (LinearLayout) bindings[6], (RecyclerView) bindings[4], (CommonRefreshLayout) bindings[3], (StartLocationView) bindings[5], (CommonStateLayout) bindings[2]);
        Object[] args = {bindingComponent, root, bindings};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 1506217)) {
            PatchProxy.accessDispatch(args, this, redirect, 1506217);
            return;
        }
        // -1 marks everything dirty; invalidateAll below narrows it to 1, still non-zero, so
        // hasPendingBindings returns true.
        this.mDirtyFlags = -1L;
        // Slot 0 is the root itself, so this cast fails if the layout's root is not a
        // ConstraintLayout.
        this.constraintLayout = (ConstraintLayout) bindings[0];
        // Only the root's binding tag is cleared; the id-mapped views are found by id and carry no
        // binding tag.
        this.constraintLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 1767284)) {
            PatchProxy.accessDispatch(args, this, redirect, 1767284);
            return;
        }
        synchronized (this) {
            // 1 is the only dirty bit this binding uses.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 12105736)) {
            return ((Boolean) PatchProxy.accessDispatch(args, this, redirect, 12105736)).booleanValue();
        }
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is bound, so this never requests a rebind.
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 2417861)) {
            PatchProxy.accessDispatch(args, this, redirect, 2417861);
            return;
        }
        synchronized (this) {
            // Clearing without reading is enough, because no bound expression depends on the flag.
            this.mDirtyFlags = 0L;
        }
    }
}
