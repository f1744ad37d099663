/*
 * Concrete binding for a layout whose root is a ConstraintLayout holding one identified image
 * view, iv_cover. The constructor chain maps the view tree into a two-slot array, hands slot 1 to
 * the base as coverImage, keeps slot 0 as rootLayout and then marks everything dirty. No binding
 * expressions are evaluated: executeBindings only clears mDirtyFlags. That flag is the only state
 * shared by invalidateAll, hasPendingBindings and executeBindings, and each touches it inside
 * synchronized(this).
 */
package com.sankuai.movie.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

public final class OverseasFeedCoverBindingImpl extends OverseasFeedBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the bindings array; iv_cover goes to slot 1, and slot 0 is read as
     * the root.
     */
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;
    /**
     * Holds slot 0 only so its tag can be cleared in the constructor; nothing else in this class
     * reads it.
     */
    public ConstraintLayout rootLayout;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.iv_cover, 1);
    }

    public OverseasFeedCoverBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings walks root and fills an array of 2 slots, which the private constructor
        // reads. This patch check runs only after construction has finished and nothing follows
        // it, so a redirect adds work rather than replacing any.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
        Object[] objArr = {bindingComponent, root};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11026586)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11026586);
        }
    }

    private OverseasFeedCoverBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (AppCompatImageView) bindings[1]);
        Object[] objArr = {bindingComponent, root, bindings};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11649917)) {
            // Starts with every bit set; invalidateAll below narrows it to 1.
            this.mDirtyFlags = -1;
            this.rootLayout = (ConstraintLayout) bindings[0];
            // The root's tag is cleared, then setRootTag stores this binding on root so the
            // binding can be found from the view.
            this.rootLayout.setTag(null);
            setRootTag(root);
            invalidateAll();
            return;
        }
        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11649917);
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4898565)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4898565);
            return;
        }
        synchronized (this) {
            // 1 is the only dirty bit this binding uses; requestRebind then schedules
            // executeBindings, which clears it.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11895468)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11895468)).booleanValue();
        }
        synchronized (this) {
            // True from construction or any invalidateAll until the next executeBindings resets
            // the flags to 0.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (the base was given a local field count of 0), so there
        // is never a change to react to.
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3392275)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3392275);
            return;
        }
        synchronized (this) {
            // Nothing is written to the views; clearing the flags under the same lock as
            // invalidateAll is the whole rebind.
            this.mDirtyFlags = 0;
        }
    }
}
