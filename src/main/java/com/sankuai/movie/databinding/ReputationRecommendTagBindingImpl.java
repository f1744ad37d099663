/*
 * Concrete binding for the recommend-tag layout. The public constructor maps three tagged views
 * into slots, and the private one stores the text view in the parent and the two images on this
 * class. It then clears the tags and marks the binding dirty. dirtyFlags, guarded by the instance
 * lock, is the only state: invalidateAll sets 1 and requests a rebind, hasPendingBindings tests
 * for nonzero, and executeBindings clears it without touching any view.
 */
package com.sankuai.movie.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ReputationRecommendTagBindingImpl extends ReputationRecommendTagBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Null because the layout includes no other layouts.
     */
    public static final ViewDataBinding.IncludedLayouts includes = null;
    public long dirtyFlags;
    public ImageView leftImage;
    public ImageView rightImage;
    /**
     * Null because no view is looked up by id; mapBindings finds all three through their binding
     * tags.
     */
    public static final SparseIntArray viewsWithIds = null;

    public ReputationRecommendTagBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] views) {
        // 3 slots: 0 tag text, 1 left image, 2 right image.
        this(bindingComponent, views, mapBindings(bindingComponent, views, 3, includes, viewsWithIds));
        Object[] args = {bindingComponent, views};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 13578576)) {
            PatchProxy.accessDispatch(args, this, redirect, 13578576);
        }
    }

    private ReputationRecommendTagBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] views, Object[] bindings) {
        // Only slot 0 reaches the parent; the images are not reachable through the abstract type.
        super(bindingComponent, views[0], 0, (TextView) bindings[0]);
        Object[] args = {bindingComponent, views, bindings};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 15463272)) {
            PatchProxy.accessDispatch(args, this, redirect, 15463272);
            return;
        }
        // All bits set at first, then replaced by 1 when invalidateAll runs at the end of this
        // constructor.
        this.dirtyFlags = -1;
        this.leftImage = (ImageView) bindings[1];
        this.leftImage.setTag(null);
        this.rightImage = (ImageView) bindings[2];
        this.rightImage.setTag(null);
        // Clearing the tags leaves none of the inflater's binding tags on the three views.
        this.tagText.setTag(null);
        // Lets DataBindingUtil.getBinding find this binding from the root view.
        setRootTag(views);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[0], this, redirect, 14762735)) {
            PatchProxy.accessDispatch(new Object[0], this, redirect, 14762735);
            return;
        }
        synchronized (this) {
            // Written under the same lock that hasPendingBindings and executeBindings use.
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[0], this, redirect, 15094668)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, redirect, 15094668);
        }
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void executeBindings() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[0], this, redirect, 9727344)) {
            PatchProxy.accessDispatch(new Object[0], this, redirect, 9727344);
            return;
        }
        synchronized (this) {
            // No expressions are bound, so resetting the flag is the whole update.
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        // With no observed fields, this returns false for any arguments.
        return false;
    }
}
