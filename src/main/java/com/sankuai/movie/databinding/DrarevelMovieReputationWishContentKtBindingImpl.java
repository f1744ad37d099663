/*
 * Binds a layout with three views (a DigitalScrollTextView, a TextView and a WishUserAutoPlay) but
 * has no variables, so binding work comes down to a dirty flag. The array constructor maps the
 * root views into an array of three bindings and passes them to the second constructor. That
 * constructor hands them to the superclass, clears their tags, tags the roots and calls
 * invalidateAll. invalidateAll sets the flag to 1 and requests a rebind, executeBindings resets it
 * to 0, and hasPendingBindings reports whether it is nonzero. Each method first asks
 * PatchProxy.isSupport and, when it says yes, hands the call to PatchProxy.accessDispatch instead
 * of running its body.
 */
package com.sankuai.movie.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.movie.moviedetail.DigitalScrollTextView;
import com.sankuai.movie.reputation.view.WishUserAutoPlay;

public class DrarevelMovieReputationWishContentKtBindingImpl extends DrarevelMovieReputationWishContentKtBinding {

    /**
     * Both are null, meaning the layout has no included layouts and no ID-only views, so
     * mapBindings locates views by their binding tags alone.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * Pending-work flag, read and written only under synchronized(this); 0 means nothing is left
     * to bind and 1 is the single bit that invalidateAll sets.
     */
    public long mDirtyFlags;

    public static ChangeQuickRedirect changeQuickRedirect;

    public DrarevelMovieReputationWishContentKtBindingImpl(DataBindingComponent bindingComponent, View[] roots) {
        // mapBindings walks the root views and fills an array of size 3, whose indexes 0, 1 and 2
        // the next constructor casts, in that order, to the scroll text view, the TextView and the
        // WishUserAutoPlay.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 3, sIncludes, sViewsWithIds));
        Object[] objArr = {bindingComponent, roots};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "9c85317345ac3ecaf219aff36b01c944", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "9c85317345ac3ecaf219aff36b01c944");
        }
    }

    public DrarevelMovieReputationWishContentKtBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        super(bindingComponent, roots[0], 0, (DigitalScrollTextView) bindings[0], (TextView) bindings[1], (WishUserAutoPlay) bindings[2]);
        Object[] objArr = {bindingComponent, roots, bindings};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "57d90814186824f1b154a541c6c31caa", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "57d90814186824f1b154a541c6c31caa");
            return;
        }
        // Starts at -1, with all bits set, so the binding counts as dirty until invalidateAll
        // narrows the flag to 1.
        this.mDirtyFlags = -1;
        // Clears the binding tags that mapBindings used to find these three views.
        this.tvWishNum.setTag(null);
        this.tvWishNumText.setTag(null);
        this.wishUserPager.setTag(null);
        setRootTag(roots);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "eec3fa497437dead21bbb6237c95969b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "eec3fa497437dead21bbb6237c95969b");
            return;
        }
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        // requestRebind schedules executeBindings, which clears the flag set just above.
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "0a2f5de9a20748bb77d1888892b6449c", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "0a2f5de9a20748bb77d1888892b6449c")).booleanValue();
        }
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "06e791210cf51e2a503e9f116ad61d01", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "06e791210cf51e2a503e9f116ad61d01");
            return;
        }
        // There are no variables to push into views, so executing only marks the binding clean.
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, Object variable) {
        // Accepts any variable ID and value without storing either.
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so a field change never triggers a rebind.
        return false;
    }
}
