/*
 * Implements the recommend-tag binding for a layout of three tagged views with no ids, variables
 * or observed fields. The two-argument constructor collects the views into a three-slot array. The
 * three-argument constructor passes slot 0, the root TextView, to the base as tvTag, keeps the two
 * ImageViews as fields, clears their binding tags and requests a first pass. mDirtyFlags, guarded
 * by the instance lock, links invalidateAll, hasPendingBindings and executeBindings, which set,
 * test and clear it in turn. Each method gives PatchProxy the first chance to handle the call.
 */
package com.sankuai.movie.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class DrarevelMovieReputationRecommendTagKtBindingImpl extends DrarevelMovieReputationRecommendTagKtBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * This is null because every view is found by its binding tag and none by id alone.
     */
    public static final SparseIntArray sViewsWithIds = null;
    public long mDirtyFlags;
    public ImageView mboundView1;
    public ImageView mboundView2;

    public DrarevelMovieReputationRecommendTagKtBindingImpl(DataBindingComponent bindingComponent, View[] roots) {
        // There are three slots: the root TextView at 0 and the ImageViews at 1 and 2.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 3, sIncludes, sViewsWithIds));
        Object[] objArr = {bindingComponent, roots};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // This runs only after the delegated constructor completes, so the dispatch cannot skip
        // construction.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "3807ff94a62b83def736af0eba35c277", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "3807ff94a62b83def736af0eba35c277");
        }
    }

    public DrarevelMovieReputationRecommendTagKtBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // roots[0] is the single root, which is also bindings[0].
        super(bindingComponent, roots[0], 0, (TextView) bindings[0]);
        Object[] objArr = {bindingComponent, roots, bindings};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "224d0f15562dbb30c9be677a2646f9f5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "224d0f15562dbb30c9be677a2646f9f5");
            // Returning here leaves mboundView1 and mboundView2 null and the flags at zero.
            return;
        }
        this.mDirtyFlags = -1;
        ImageView imageView = (ImageView) bindings[1];
        this.mboundView1 = imageView;
        // Clears the tag that marked this view for mapBindings.
        imageView.setTag(null);
        ImageView imageView2 = (ImageView) bindings[2];
        this.mboundView2 = imageView2;
        imageView2.setTag(null);
        this.tvTag.setTag(null);
        setRootTag(roots);
        // Sets the flags to 1 and requests a rebind, replacing the -1 set above.
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "5edd24a412664528bf9fcbe2e5857811", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "5edd24a412664528bf9fcbe2e5857811");
            return;
        }
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        boolean z = false;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "04870d43c143176ae2d48109d11a32cd", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "04870d43c143176ae2d48109d11a32cd")).booleanValue();
        }
        synchronized (this) {
            // Reports true from construction until the first executeBindings run.
            if (this.mDirtyFlags != 0) {
                z = true;
            }
        }
        return z;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "c67ea6673014149a5213d67b875592ba", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "c67ea6673014149a5213d67b875592ba");
            return;
        }
        synchronized (this) {
            // Nothing is bound, so a pass only resets the flags, after which hasPendingBindings
            // returns false.
            this.mDirtyFlags = 0;
        }
    }
}
