/*
 * Concrete binding for view_mine_services_item. It finds the root ConstraintLayout and three child
 * views, clears the root's tag and tracks a single dirty flag. A static table maps the three child
 * view ids to slots 1 to 3 of the array mapBindings fills, and slot 0 is the root. The layout
 * binds no variables or observable fields, so invalidateAll, executeBindings and
 * hasPendingBindings only set, clear and test that flag. Every method first yields to a PatchProxy
 * redirect when one is registered.
 */
package com.sankuai.movie.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

public class ViewMineServicesItemBindingImpl extends ViewMineServicesItemBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each child view id to its slot in the bindings array, so those views are found by id
     * rather than by tag.
     */
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;
    /**
     * Root of the item layout, held in slot 0 of the bindings array.
     */
    public ConstraintLayout mboundView0;

    static {
        SparseIntArray viewsWithIds = new SparseIntArray();
        sViewsWithIds = viewsWithIds;
        // For example, R.id.tv_tag maps to slot 2, so mapBindings places that TextView in
        // bindings[2] and the constructor casts it to tvTag.
        viewsWithIds.put(R.id.iv_icon, 1);
        sViewsWithIds.put(R.id.tv_tag, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
    }

    public ViewMineServicesItemBindingImpl(DataBindingComponent dataBindingComponent, View root) {
        // Four slots hold the root in slot 0 plus the three ids from sViewsWithIds in slots 1 to
        // 3.
        this(dataBindingComponent, root, mapBindings(dataBindingComponent, root, 4, sIncludes, sViewsWithIds));
        Object[] objArr = {dataBindingComponent, root};
        ChangeQuickRedirect changeQuickRedirect = ViewMineServicesItemBindingImpl.changeQuickRedirect;
        // Runs only after the delegated constructor completes, and has no return, so it cannot
        // skip that initialisation.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "aee287788444e5c94777b263e643a05e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "aee287788444e5c94777b263e643a05e");
        }
    }

    public ViewMineServicesItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot order passed here is icon 1, tag 2, title 3. It must stay in step with the
        // static table or the casts fail.
        super(bindingComponent, root, 0, (ImageView) bindings[1], (TextView) bindings[2], (TextView) bindings[3]);
        Object[] objArr = {bindingComponent, root, bindings};
        ChangeQuickRedirect changeQuickRedirect = ViewMineServicesItemBindingImpl.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "c05868954ffb2f61ba71f80e956e9e6d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "c05868954ffb2f61ba71f80e956e9e6d");
            return;
        }
        // Every bit is set until invalidateAll below reduces the flag to 1.
        this.mDirtyFlags = -1;
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Only the root carries a binding tag to clear; the child views were located by id.
        this.mboundView0.setTag(null);
        // Records this binding on the root view so later lookups on that view return it.
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        ChangeQuickRedirect changeQuickRedirect = ViewMineServicesItemBindingImpl.changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "749ba91761acf4c98ec62256f1cd661a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "749ba91761acf4c98ec62256f1cd661a");
            return;
        }
        synchronized (this) {
            // Bit 1 is the sole dirty bit. requestRebind schedules executeBindings, which clears
            // it.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        ChangeQuickRedirect changeQuickRedirect = ViewMineServicesItemBindingImpl.changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d5ed73b5064b3c2a15f42c7f77fe6512", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d5ed73b5064b3c2a15f42c7f77fe6512")).booleanValue();
        }
        synchronized (this) {
            // Reports true between invalidateAll (flag 1) and executeBindings (flag 0).
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Every variable id is accepted and its value is discarded, since no variable is kept.
     */
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    public void executeBindings() {
        ChangeQuickRedirect changeQuickRedirect = ViewMineServicesItemBindingImpl.changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "bb6e219d57241f864c42c303e756c9e4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "bb6e219d57241f864c42c303e756c9e4");
            return;
        }
        synchronized (this) {
            // No view is updated here; only the dirty flag is reset so hasPendingBindings returns
            // false.
            this.mDirtyFlags = 0;
        }
    }

    /**
     * No observable field is registered, so false is always returned.
     */
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
