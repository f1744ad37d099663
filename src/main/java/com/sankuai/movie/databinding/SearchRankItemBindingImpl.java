/*
 * Concrete binding for layout_search_rank_item. It finds the root ConstraintLayout and four views
 * with ids, passes the four children to the base class, and keeps the root in its own field.
 * Construction runs mapBindings, passes the array to the private constructor, then marks the
 * binding dirty and requests a rebind. No variables are bound, so executeBindings only clears the
 * dirty flag, and onFieldChange never reports a change.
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

public final class SearchRankItemBindingImpl extends SearchRankItemBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Filled by the static block; mapBindings reads it to place each id-bearing view in its array
     * slot, with slot 0 kept for the root.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Read and written under synchronized(this): nonzero means a rebind is pending, and 0 means
     * the bindings are current.
     */
    public long dirtyFlags;
    /**
     * Held only in this subclass, because the base class receives just the four child views.
     */
    public ConstraintLayout rootLayout;

    // view id -> index in the mapped bindings array
    static {
        sViewsWithIds.put(R.id.tv_order, 1);
        sViewsWithIds.put(R.id.tv_content, 2);
        sViewsWithIds.put(R.id.iv_tag, 3);
        sViewsWithIds.put(R.id.tv_wish, 4);
    }

    public SearchRankItemBindingImpl(DataBindingComponent bindingComponent, View view) {
        // mapBindings returns 5 slots: the root in slot 0 and slots 1 to 4 from sViewsWithIds.
        // Because this() runs first, setup is already done when the PatchProxy check below runs.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 5, sIncludes, sViewsWithIds));
        Object[] objArr = {bindingComponent, view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15742729)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15742729);
        }
    }

    private SearchRankItemBindingImpl(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        // Example: R.id.iv_tag maps to 3, so objArr[3] is cast to ImageView and becomes tagImage;
        // R.id.tv_order maps to 1 and becomes order.
        super(bindingComponent, view, 0, (ImageView) objArr[3], (TextView) objArr[2], (TextView) objArr[1], (TextView) objArr[4]);
        Object[] objArr2 = {bindingComponent, view, objArr};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, 3858189)) {
            PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, 3858189);
            return;
        }
        // -1 sets every bit as the starting state; invalidateAll below narrows it to 1.
        this.dirtyFlags = -1;
        this.rootLayout = (ConstraintLayout) objArr[0];
        // Clears the tag the library reads while mapping the root. setRootTag then records this
        // binding on the root for DataBindingUtil.getBinding.
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5143223)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5143223);
            return;
        }
        // The lock pairs with hasPendingBindings and executeBindings, so flag writes are seen
        // across threads.
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        // Asks the library to schedule executeBindings, which resets dirtyFlags to 0.
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11558682)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11558682)).booleanValue();
        }
        synchronized (this) {
            // Returns true from construction until executeBindings runs, and again after each
            // later invalidateAll.
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void executeBindings() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15114758)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15114758);
            return;
        }
        synchronized (this) {
            // No variables are declared, so nothing reaches the views; clearing the flag completes
            // the binding pass.
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        // Returns false for every field id because no observable fields are registered, so no
        // rebind is triggered.
        return false;
    }
}
