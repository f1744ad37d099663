/*
 * Concrete binding for list_item_like_comment. It finds the root plus ten views with ids in the
 * inflated tree, casts them into the base class fields, and keeps a pending-rebind flag.
 * Construction runs mapBindings, passes the array to the private constructor, then marks the
 * binding dirty and requests a rebind. No variables are bound, so executeBindings only clears the
 * flag, and onFieldChange always reports no change.
 */
package com.sankuai.movie.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.drarevel.android.common.view.RoundImageView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.views.AvatarImage;
import com.sankuai.movie.R;
import com.sankuai.movie.messagecenter.view.SlidingDeleteView;

public final class ListItemLikeCommentBindingImpl extends ListItemLikeCommentBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Filled by the static block; mapBindings reads it to place each id-bearing view in its array
     * slot. Slot 0 has no entry because it is kept for the root.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Read and written only under synchronized(this): nonzero means a rebind is pending, and 0
     * means the bindings are current.
     */
    public long dirtyFlags;

    // view id -> index in the mapped bindings array
    static {
        sViewsWithIds.put(R.id.item_content_ll, 1);
        sViewsWithIds.put(R.id.author_img, 2);
        sViewsWithIds.put(R.id.movie_post, 3);
        sViewsWithIds.put(R.id.content_ll, 4);
        sViewsWithIds.put(R.id.like_comment_title, 5);
        sViewsWithIds.put(R.id.like_content, 6);
        sViewsWithIds.put(R.id.comment_detail, 7);
        sViewsWithIds.put(R.id.time, 8);
        sViewsWithIds.put(R.id.lay_sliding, 9);
        sViewsWithIds.put(R.id.tv_delete, 10);
    }

    public ListItemLikeCommentBindingImpl(DataBindingComponent bindingComponent, View view) {
        // mapBindings returns 11 slots: the root in slot 0 and slots 1 to 10 from sViewsWithIds.
        // Because this() must come first, the whole setup, including invalidateAll, has run before
        // the PatchProxy check below, so that check cannot stop it.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 11, sIncludes, sViewsWithIds));
        Object[] objArr = {bindingComponent, view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11396322)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11396322);
        }
    }

    private ListItemLikeCommentBindingImpl(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        // Casts follow the superclass parameter order. itemContentLl is index 1, cast to
        // RelativeLayout, and rootView is index 0.
        super(bindingComponent, view, 0, (AvatarImage) objArr[2], (TextView) objArr[7], (LinearLayout) objArr[4], (RelativeLayout) objArr[1], (SlidingDeleteView) objArr[0], (LinearLayout) objArr[9], (TextView) objArr[5], (TextView) objArr[6], (RoundImageView) objArr[3], (TextView) objArr[8], (TextView) objArr[10]);
        // Example: R.id.comment_detail maps to 7, so objArr[7] becomes commentDetail, and
        // R.id.tv_delete maps to 10, the last slot, which becomes tvDelete.
        Object[] objArr2 = {bindingComponent, view, objArr};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, 2569382)) {
            PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, 2569382);
            return;
        }
        // -1 sets every bit as the starting state; invalidateAll below narrows it to 1.
        this.dirtyFlags = -1;
        // Clears the tag the library reads while mapping the root. setRootTag then records this
        // binding on the root, so DataBindingUtil.getBinding can find it from the view.
        this.rootView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7795416)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7795416);
            return;
        }
        // The lock pairs with hasPendingBindings and executeBindings, so flag writes are visible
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
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9127398)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9127398)).booleanValue();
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
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5616451)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5616451);
            return;
        }
        synchronized (this) {
            // With no variables in the layout, nothing is written to the views; clearing the flag
            // is the whole binding pass.
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        // Returns false for every field id because no observable fields are registered, so field
        // changes never cause a rebind.
        return false;
    }
}
