/*
 * Concrete binding for a ConstraintLayout-rooted layout with three identified views: iv_image_gif,
 * iv_play and tv_tag. Its constructor chain maps the view tree into a four-slot array and passes
 * slots 1 to 3 to the FeedImageElementBinding base as a FeedCornersGifView, an ImageView and a
 * TextView. It keeps slot 0 as rootLayout. No expressions are bound, so mDirtyFlags is the only
 * state: invalidateAll sets it, hasPendingBindings reads it and executeBindings clears it, all
 * under synchronized(this).
 */
package com.sankuai.movie.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.sankuai.movie.community.FeedCornersGifView;

public final class OverseasFeedGifBindingImpl extends FeedImageElementBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot numbers here must match the casts in the private constructor; moving an id to another
     * slot would hand the wrong view to each cast.
     */
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;
    public ConstraintLayout rootLayout;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.iv_image_gif, 1);
        sViewsWithIds.put(R.id.iv_play, 2);
        sViewsWithIds.put(R.id.tv_tag, 3);
    }

    public OverseasFeedGifBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Four slots: the root plus the three ids above. mapBindings must finish before the
        // private constructor can read the array, which is why it runs inside the this(...) call.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
        Object[] objArr = {bindingComponent, root};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8778136)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8778136);
        }
    }

    private OverseasFeedGifBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the FeedImageElementBinding constructor: gif view, play icon,
        // then tag text.
        super(bindingComponent, root, 0, (FeedCornersGifView) bindings[1], (ImageView) bindings[2], (TextView) bindings[3]);
        Object[] objArr = {bindingComponent, root, bindings};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5368890)) {
            // Starts with every bit set; invalidateAll a few lines down narrows it to the single
            // bit 1.
            this.mDirtyFlags = -1;
            this.rootLayout = (ConstraintLayout) bindings[0];
            this.rootLayout.setTag(null);
            // setRootTag stores this binding on root, so the view can lead back to its binding.
            setRootTag(root);
            invalidateAll();
            return;
        }
        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5368890);
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9115679)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9115679);
            return;
        }
        synchronized (this) {
            // Only bit 1 is used; any value other than 0 counts as pending.
            this.mDirtyFlags = 1;
        }
        // Schedules executeBindings rather than running it now, so several invalidations before
        // the next pass can collapse into one.
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10650787)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10650787)).booleanValue();
        }
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because this binding observes no fields; the base was given a local field
        // count of 0.
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11037418)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11037418);
            return;
        }
        synchronized (this) {
            // Resetting to 0 is all the binding work; hasPendingBindings reports false from here
            // until the next invalidateAll.
            this.mDirtyFlags = 0;
        }
    }
}
