/*
 * Binds the activity layout whose root LinearLayout holds one GridView, and hands that grid to the
 * superclass. The two-argument constructor scans the root view into a two-slot array with
 * mapBindings and passes it to the array constructor. The array constructor stores the views,
 * marks the binding dirty and asks for a rebind. Nothing in the layout is bound to variables or
 * observables, so executeBindings only clears mDirtyFlags. Each method first asks PatchProxy
 * whether a patch is registered; if one is, it receives the arguments and the rest of the body is
 * skipped.
 */
package com.sankuai.movie.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

public class UserInterestActivityBindingImpl extends ActivityUserInterestBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Puts the grid_interest view in slot 1 of the bindings array; slot 0 is the root, so
     * mapBindings is asked for 2 slots.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.grid_interest, 1);
    }

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * A nonzero value means a rebind is pending; reads and writes happen under synchronized(this).
     */
    public long mDirtyFlags;
    public LinearLayout mboundView0;

    public UserInterestActivityBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The delegate constructor does all the view lookup and setup before the patch check below
        // runs, so no patch can skip that work here.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
        Object[] args = {bindingComponent, root};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "15c8411149e64c5c76e090d548faa06f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "15c8411149e64c5c76e090d548faa06f");
        }
    }

    public UserInterestActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The cast relies on slot 1 holding the grid_interest view, as sViewsWithIds directs.
        super(bindingComponent, root, 0, (GridView) bindings[1]);
        Object[] args = {bindingComponent, root, bindings};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "c0b2f2918f5ce164b6699616bc185f5f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "c0b2f2918f5ce164b6699616bc185f5f");
            return;
        }
        // -1 sets every flag bit; invalidateAll then narrows the value to 1, which is still
        // nonzero.
        this.mDirtyFlags = -1;
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's tag before setRootTag stores this binding on the root view, where a
        // later bind call can find it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "b1355db8c23596ff9e922ba7fa4384ea", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "b1355db8c23596ff9e922ba7fa4384ea");
            return;
        }
        synchronized (this) {
            // Locking makes this write visible to hasPendingBindings and executeBindings when they
            // run on another thread.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "6e80480b26a22809688a0eddbde4e258", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(args, this, redirect, false, "6e80480b26a22809688a0eddbde4e258")).booleanValue();
        }
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 no observable is watched, so a change never asks for a
        // rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Nothing is stored; any variable id is reported as handled.
        return true;
    }

    @Override
    public void executeBindings() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "093f1b95d6ea394cd24caaf5f9ee0fa9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "093f1b95d6ea394cd24caaf5f9ee0fa9");
            return;
        }
        synchronized (this) {
            // No expressions are bound, so running the bindings only clears the flag, and
            // hasPendingBindings stays false until invalidateAll is called again.
            this.mDirtyFlags = 0;
        }
    }
}
