/*
 * Concrete binding for the company detail layout; it maps eleven views into a bindings array,
 * passes ten of them to the parent, and keeps the root IcsLinearLayout itself. The public
 * constructor calls mapBindings with sViewsWithIds. The private constructor casts the slots,
 * clears the root's tag, tags the root and marks everything dirty through invalidateAll(). After
 * that, mDirtyFlags holds 1 until executeBindings() sets it to 0, and hasPendingBindings() reports
 * whether it is nonzero.
 */
package com.sankuai.movie.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.drarevel.android.common.view.IcsLinearLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

public final class CompanyDetailInfoBindingImpl extends CompanyDetailInfoBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps ids to slots 1 to 10; slot 0, the root, is not listed and is found through its binding
     * tag.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Nonzero means a rebind is pending; the overrides below access it only under
     * synchronized(this).
     */
    public long mDirtyFlags;
    /**
     * The root view from slot 0, kept in this class because the parent declares no field for it.
     */
    public IcsLinearLayout rootLayout;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Slots come in pairs, layout first: 1/2 nature, 3/4 scope, 5/6 turnover, 7/8 parent, 9/10
        // child.
        sparseIntArray.put(R.id.ll_nature, 1);
        sViewsWithIds.put(R.id.tv_nature, 2);
        sViewsWithIds.put(R.id.ll_scope, 3);
        sViewsWithIds.put(R.id.tv_scope, 4);
        sViewsWithIds.put(R.id.ll_turnover, 5);
        sViewsWithIds.put(R.id.tv_turnover, 6);
        sViewsWithIds.put(R.id.ll_parent, 7);
        sViewsWithIds.put(R.id.ics_parent, 8);
        sViewsWithIds.put(R.id.ll_child, 9);
        sViewsWithIds.put(R.id.ics_child, 10);
    }

    /**
     * mapBindings fills an 11-element array, one entry per slot 0 to 10, from the single root
     * view; the PatchProxy check here runs after the private constructor has finished.
     */
    public CompanyDetailInfoBindingImpl(DataBindingComponent component, View view) {
        this(component, view, mapBindings(component, view, 11, sIncludes, sViewsWithIds));
        Object[] args = {component, view};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 10305510)) {
            PatchProxy.accessDispatch(args, this, redirect, 10305510);
        }
    }

    private CompanyDetailInfoBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
        // Arguments follow the parent constructor's order, not slot order. For example,
        // childLayout takes slot 10 and parentLayout takes slot 8, then the containers take 9 and
        // 7.
        super(component, view, 0, (IcsLinearLayout) bindings[10], (IcsLinearLayout) bindings[8], (LinearLayout) bindings[9],
                (LinearLayout) bindings[1], (LinearLayout) bindings[7], (LinearLayout) bindings[3], (LinearLayout) bindings[5],
                (TextView) bindings[2], (TextView) bindings[4], (TextView) bindings[6]);
        Object[] args = {component, view, bindings};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 10620892)) {
            PatchProxy.accessDispatch(args, this, redirect, 10620892);
            return;
        }
        // All bits are set until invalidateAll() below replaces this with 1. Either value makes hasPendingBindings() report
        // dirty.
        this.mDirtyFlags = -1;
        // Slot 0 holds the root; only its tag is cleared, because it is the one view not looked up
        // by id.
        IcsLinearLayout icsLinearLayout = (IcsLinearLayout) bindings[0];
        this.rootLayout = icsLinearLayout;
        icsLinearLayout.setTag(null);
        // Tags the root with this binding, so DataBindingUtil can find the binding from the view.
        setRootTag(view);
        // Schedules the first rebind only once every field is set.
        invalidateAll();
    }

    // Marks all bindings as dirty.
    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 13676510)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 13676510);
            return;
        }
        // The lock keeps invalidateAll(), hasPendingBindings() and executeBindings() from racing on mDirtyFlags.
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        // Called outside the lock, so requestRebind() never runs while this binding's monitor is
        // held.
        requestRebind();
    }

    // Whether any binding is still dirty.
    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 15539742)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 15539742)).booleanValue();
        }
        synchronized (this) {
            // Example: right after construction the flag is 1 and this returns true; after
            // executeBindings() it is 0 and this returns false.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    // Clears the dirty flags; the layout has no expressions to evaluate.
    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 13043339)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 13043339);
            return;
        }
        synchronized (this) {
            // A rebind does nothing else, so views keep whatever state callers set on them.
            this.mDirtyFlags = 0L;
        }
    }

    // No observable fields are bound in this layout.
    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
