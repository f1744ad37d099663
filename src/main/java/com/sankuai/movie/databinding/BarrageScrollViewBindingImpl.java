/*
 * Concrete binding for the barrage scroll layout; it locates the layout's views, hands them to the
 * abstract parent, and records in mDirtyFlags whether a rebind is pending. The public constructor
 * runs mapBindings over the root views into a six-slot array. The private constructor casts those
 * slots into the parent's fields, clears the view tags, tags the roots and calls invalidateAll().
 * From then on, invalidateAll() sets the flag and requests a rebind, hasPendingBindings() reads
 * it, and executeBindings() clears it, each under the instance lock.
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
import com.sankuai.movie.movie.MovieDetailLiveCommentBlock;

public final class BarrageScrollViewBindingImpl extends BarrageScrollViewBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The layout includes no other layouts, so mapBindings receives null for includes.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the bindings array; only danmu_layout is found by id, at slot 5,
     * while slots 0 to 4 are located through the views' binding tags.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Nonzero means a rebind is pending; after construction it is read and written only inside
     * synchronized(this) blocks in the overrides below.
     */
    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.danmu_layout, 5);
    }

    /**
     * mapBindings fills a 6-element array indexed by slot, which the private constructor consumes;
     * the PatchProxy check here runs only after that constructor has returned.
     */
    public BarrageScrollViewBindingImpl(DataBindingComponent component, View[] views) {
        this(component, views, mapBindings(component, views, 6, sIncludes, sViewsWithIds));
        Object[] args = {component, views};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 3241777)) {
            PatchProxy.accessDispatch(args, this, redirect, 3241777);
        }
    }

    /**
     * Slot mapping: 0 is rootLayout, 1 imageView, 2 textView, 3 topView, 4 bottomView and 5
     * danmuLayout; views[0] becomes the binding's root.
     */
    private BarrageScrollViewBindingImpl(DataBindingComponent component, View[] views, Object[] bindings) {
        super(component, views[0], 0, (View) bindings[4], (ConstraintLayout) bindings[0], (ImageView) bindings[1],
                (MovieDetailLiveCommentBlock) bindings[5], (TextView) bindings[2], (View) bindings[3]);
        Object[] args = {component, views, bindings};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 7818673)) {
            PatchProxy.accessDispatch(args, this, redirect, 7818673);
            return;
        }
        // All bits are set here. invalidateAll() below replaces this with 1; if invalidateAll() is redirected, the -1
        // still reads as dirty in hasPendingBindings().
        this.mDirtyFlags = -1;
        // Clears the binding tags on the five views that mapBindings found by tag; danmuLayout,
        // located by id, is left alone.
        this.bottomView.setTag(null);
        this.rootLayout.setTag(null);
        this.imageView.setTag(null);
        this.textView.setTag(null);
        this.topView.setTag(null);
        // Tags each root view in the array with this binding, so DataBindingUtil can look the
        // binding up from any of them.
        setRootTag(views);
        // Runs last, so the rebind it schedules sees every field already assigned.
        invalidateAll();
    }

    // Marks all bindings as dirty.
    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 13337255)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 13337255);
            return;
        }
        synchronized (this) {
            // 1 is the only dirty bit this layout uses; hasPendingBindings() treats any nonzero
            // value as pending.
            this.mDirtyFlags = 1L;
        }
        // Called outside the lock; the scheduled rebind ends in executeBindings(), which sets the
        // flag back to 0.
        requestRebind();
    }

    // Whether any binding is still dirty.
    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 16591205)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 16591205)).booleanValue();
        }
        synchronized (this) {
            // Example: right after construction the flag is 1, so this returns true until
            // executeBindings() stores 0.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    // Clears the dirty flags; the layout has no expressions to evaluate.
    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 3010474)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 3010474);
            return;
        }
        synchronized (this) {
            // Clearing the flag is the whole rebind, so hasPendingBindings() returns false until
            // the next invalidateAll().
            this.mDirtyFlags = 0L;
        }
    }

    // No observable fields are bound in this layout.
    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
