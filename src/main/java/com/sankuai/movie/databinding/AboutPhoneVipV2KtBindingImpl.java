/*
 * Wraps a six-view layout in a data binding whose only state is the mDirtyFlags word. Construction
 * maps the views into slots, clears their tags, tags the root and calls invalidateAll, which sets
 * the flag and asks the framework for a rebind; the later executeBindings call only resets it.
 * After the constructor, every read and write of the flag happens under the instance lock.
 */
package com.sankuai.movie.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Concrete binding for about_phone_vip_v2_kt. The layout binds no expressions, so a rebind does
 * nothing but clear the dirty flag.
 */
public class AboutPhoneVipV2KtBindingImpl extends AboutPhoneVipV2KtBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;
    public long mDirtyFlags;

    public AboutPhoneVipV2KtBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills six slots; with both tables null, there are no included layouts and no
        // id-only views to collect.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    // Slots map as 0 rootLayout, 1 frameLayout, 2 textFirst, 3 textSecond, 4 textLine, 5 textThird.
    public AboutPhoneVipV2KtBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[0], (FrameLayout) bindings[1], (TextView) bindings[2], (TextView) bindings[3], (View) bindings[4], (TextView) bindings[5]);
        // -1 sets every bit; invalidateAll at the end of this constructor replaces it with 1.
        this.mDirtyFlags = -1;
        // The tags used to find views during mapBindings are cleared once the slots are filled,
        // and the root instead gets this binding through setRootTag.
        this.frameLayout.setTag(null);
        this.textFirst.setTag(null);
        this.textSecond.setTag(null);
        this.textLine.setTag(null);
        this.textThird.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }
}
