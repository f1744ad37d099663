/*
 * Concrete binding for activity_username that finds the layout's views once and has no bindable
 * variables. The public constructor lets ViewDataBinding.mapBindings walk the inflated tree into a
 * three-slot array using viewsWithIds. The private constructor then passes slots 1 and 2 to the
 * superclass, keeps slot 0 as contentLayout and marks the binding dirty. dirtyFlags, guarded by
 * synchronizing on this, is the only mutable state: invalidateAll sets it, hasPendingBindings
 * reads it, and executeBindings clears it without touching any view.
 */
package com.sankuai.movie.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.drarevel.android.common.view.IcsLinearLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.views.ClearButtonEditText;
import com.sankuai.movie.R;

public final class ActivityUsernameBindingImpl extends ActivityUsernameBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Null because the layout has no included layouts to resolve.
     */
    public static final ViewDataBinding.IncludedLayouts includes;
    public IcsLinearLayout contentLayout;
    public long dirtyFlags;
    public static final SparseIntArray viewsWithIds;

    static {
        includes = null;
        // binding slot of each view that has an id
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewsWithIds = sparseIntArray;
        // Slots start at 1, which leaves slot 0 for the root view that the constructor reads as
        // bindings[0].
        sparseIntArray.put(R.id.edit_content, 1);
        sparseIntArray.put(R.id.tv_modify_tips, 2);
    }

    public ActivityUsernameBindingImpl(androidx.databinding.DataBindingComponent component, View view) {
        // 3 is the slot count: the root in slot 0 plus the two ids mapped above. It has to exceed
        // the highest slot in viewsWithIds.
        this(component, view, ViewDataBinding.mapBindings(component, view, 3, includes, viewsWithIds));
        Object[] objArr = {component, view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1360849)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1360849);
        }
    }

    private ActivityUsernameBindingImpl(androidx.databinding.DataBindingComponent component, View root, Object[] bindings) {
        // The casts fix the mapping: slot 1 becomes editContent and slot 2 becomes tvModifyTips. A
        // view of another type in either slot throws ClassCastException here.
        super(component, root, 0, (ClearButtonEditText) bindings[1], (TextView) bindings[2]);
        Object[] objArr = {component, root, bindings};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2834967)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2834967);
            return;
        }
        // invalidateAll at the end of this constructor replaces this value with 1 unless that call
        // is dispatched elsewhere.
        this.dirtyFlags = -1L;
        IcsLinearLayout icsLinearLayout = (IcsLinearLayout) bindings[0];
        this.contentLayout = icsLinearLayout;
        // Clears the binding marker that mapBindings used on the root layout. setRootTag then
        // records this binding on root so it can be looked up from the view.
        icsLinearLayout.setTag(null);
        setRootTag(root);
        // Requests a rebind, so the first executeBindings call clears the flag set here.
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3180269)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3180269);
            return;
        }
        synchronized (this) {
            // 1 is the only bit this binding ever uses, since it has no variables to track
            // separately.
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1005524)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1005524)).booleanValue();
        }
        synchronized (this) {
            // True from construction or any invalidateAll call until executeBindings next runs.
            return this.dirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5607557)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5607557);
            return;
        }
        synchronized (this) {
            // There are no expressions to evaluate, so binding only resets the flag and leaves
            // every view unchanged.
            this.dirtyFlags = 0L;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so a field change never triggers a rebind.
        return false;
    }
}
