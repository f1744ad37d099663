/*
 * Concrete binding for view_mine_services_item with a single ConstraintLayout root. A static table
 * maps three child view ids to binding slots. The public constructor has mapBindings fill four
 * slots, passes the children to MineServicesItemBinding and keeps the root itself. It then clears
 * the root's tag, registers the binding on it and calls invalidateAll(). The dirty flags go from
 * -1 to 1 at construction and to 0 after executeBindings(), which updates no views because the
 * layout has no variables.
 */
package com.sankuai.movie.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

public final class MineServicesItemBindingImpl extends MineServicesItemBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Lets mapBindings find the children by id instead of by tag; slot 0 is left for the root,
     * found by its tag.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Holds only -1, 1 or 0 in the code here, and hasPendingBindings() tests it against 0.
     */
    public long dirtyFlags;
    /**
     * Set from slot 0 and used in the constructor to clear its tag.
     */
    public ConstraintLayout rootLayout;

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int i, Object obj, int i2) {
        // No observable fields are bound, so a change is never reported as needing a rebind.
        return false;
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Example: a view with id iv_icon lands in slot 1, which the private constructor casts to
        // ImageView.
        sparseIntArray.put(R.id.iv_icon, 1);
        sparseIntArray.put(R.id.tv_tag, 2);
        sparseIntArray.put(R.id.tv_title, 3);
    }

    public MineServicesItemBindingImpl(DataBindingComponent component, View view) {
        // 4 slots: the root at 0 plus the three id-mapped children at 1 to 3.
        this(component, view, mapBindings(component, view, 4, sIncludes, sViewsWithIds));
        Object[] objArr = {component, view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // This check runs after the private constructor has already finished, and nothing follows
        // it.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15308085)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15308085);
        }
    }

    private MineServicesItemBindingImpl(DataBindingComponent component, View view, Object[] objArr) {
        // Slots 1, 2 and 3 go to icon, tag and title in the order the parent constructor expects.
        super(component, view, 0, (ImageView) objArr[1], (TextView) objArr[2], (TextView) objArr[3]);
        Object[] objArr2 = {component, view, objArr};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, 8006032)) {
            PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, 8006032);
            // Returning here skips the root setup, so rootLayout stays null and dirtyFlags stays
            // 0.
            return;
        }
        // Every bit is set until invalidateAll() narrows the flags to 1.
        this.dirtyFlags = -1L;
        ConstraintLayout constraintLayout = (ConstraintLayout) objArr[0];
        this.rootLayout = constraintLayout;
        // Removes the layout tag mapBindings used to recognise the root.
        constraintLayout.setTag(null);
        // Attaches this binding to the root so DataBindingUtil.getBinding(view) returns it.
        setRootTag(view);
        // Moves the flags from -1 to 1 and asks for a rebind.
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 16407947)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 16407947);
            return;
        }
        // dirtyFlags is read and written under this object's lock in invalidateAll(), hasPendingBindings() and executeBindings().
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        // Schedules a later executeBindings pass instead of binding at once.
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12589407)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12589407)).booleanValue();
        }
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 16198882)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 16198882);
            return;
        }
        synchronized (this) {
            // With no variables there is nothing to push into the views; resetting to 0 makes
            // hasPendingBindings() return false.
            this.dirtyFlags = 0;
        }
    }
}
