/*
 * Binds the search rank layout to its views and keeps a minimal binding cycle with no values to
 * set. The constructor maps the inflated tree into a seven-slot array, passes slots 1 to 6 to the
 * superclass as child views, and keeps slot 0, the ConstraintLayout root, in rootLayout.
 * mDirtyFlags is the only state: invalidateAll sets it to 1 and schedules a rebind,
 * hasPendingBindings reports whether it is nonzero, and executeBindings resets it to 0. No field
 * is observed, so onFieldChange never marks anything dirty.
 */
package com.sankuai.movie.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

public final class SearchRankBindingImpl extends SearchRankBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Null because this layout declares no included layouts for mapBindings.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Gives each child view id its slot, 1 to 6; the root always takes slot 0 and needs no entry.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * The layout root from slot 0, typed as ConstraintLayout; the abstract class has no field for
     * it.
     */
    public ConstraintLayout rootLayout;
    public long mDirtyFlags;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_container, 1);
        sViewsWithIds.put(R.id.iv_title, 2);
        sViewsWithIds.put(R.id.tv_divider, 3);
        sViewsWithIds.put(R.id.tv_desc, 4);
        sViewsWithIds.put(R.id.iv_info, 5);
        sViewsWithIds.put(R.id.rv_rank_list, 6);
    }

    public SearchRankBindingImpl(DataBindingComponent bindingComponent, View view) {
        // 7 covers slots 0 to 6 from the table above.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 7, sIncludes, sViewsWithIds));
        Object[] objArr = {bindingComponent, view};
        ChangeQuickRedirect changeQuickRedirect = SearchRankBindingImpl.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 16704094)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 16704094);
        }
    }

    private SearchRankBindingImpl(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        // The order follows the superclass signature, not the slot order. For example, objArr[5]
        // is the view for R.id.iv_info and becomes ivInfo, the first view argument.
        super(bindingComponent, view, 0, (ImageView) objArr[5], (ImageView) objArr[2], (LinearLayout) objArr[1], (RecyclerView) objArr[6], (TextView) objArr[4], (TextView) objArr[3]);
        Object[] objArr2 = {bindingComponent, view, objArr};
        ChangeQuickRedirect changeQuickRedirect = SearchRankBindingImpl.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect, 5408951)) {
            PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect, 5408951);
            return;
        }
        // Every bit is set, but only briefly. The invalidateAll() call below replaces this value with 1.
        this.mDirtyFlags = -1;
        // The cast assumes the root of layout_search_rank is a ConstraintLayout.
        this.rootLayout = (ConstraintLayout) objArr[0];
        this.rootLayout.setTag(null);
        // After the root's plain tag is cleared, setRootTag attaches this binding to the root
        // view.
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = SearchRankBindingImpl.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 14452576)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 14452576);
            return;
        }
        synchronized (this) {
            // 1 is the only bit this class uses; the assignment replaces whatever was there.
            this.mDirtyFlags = 1;
        }
        // Schedules executeBindings for later rather than running it now.
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = SearchRankBindingImpl.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 8232982)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 8232982)).booleanValue();
        }
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        // No local field was registered with the superclass, so nothing can request a rebind
        // through this path.
        return false;
    }

    @Override
    public final void executeBindings() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = SearchRankBindingImpl.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 15817104)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 15817104);
            return;
        }
        synchronized (this) {
            // Clearing the flags is the whole binding step; no view is updated, and
            // hasPendingBindings returns false until the next invalidateAll.
            this.mDirtyFlags = 0;
        }
    }
}
