/*
 * Concrete binding for list_item_ask_answer. It locates the root plus eleven views with ids in the
 * inflated tree, casts them into the base class fields, and tracks whether a rebind is pending.
 * Construction runs mapBindings, passes the resulting array to the private constructor, then marks
 * the binding dirty and requests a rebind. The layout binds no variables, so executeBindings only
 * clears the dirty state, and onFieldChange never reports a change.
 */
package com.sankuai.movie.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.drarevel.android.common.view.RoundImageView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.views.AvatarImage;
import com.sankuai.movie.R;
import com.sankuai.movie.messagecenter.view.SlidingDeleteView;

public final class ListItemAskAnswerBindingImpl extends ListItemAskAnswerBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Filled once by the static block; mapBindings looks up each view id here to find the array
     * slot for that view. Slot 0 has no entry because it holds the root.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Pending-work marker, read and written under synchronized(this): nonzero means a rebind is
     * still owed, and 0 means the bindings are current.
     */
    public long dirtyFlags;

    // view id -> index in the mapped bindings array
    static {
        sViewsWithIds.put(R.id.item_content_ll, 1);
        sViewsWithIds.put(R.id.author_img, 2);
        sViewsWithIds.put(R.id.movie_post, 3);
        sViewsWithIds.put(R.id.content_ll, 4);
        sViewsWithIds.put(R.id.author_title, 5);
        sViewsWithIds.put(R.id.author_title_other, 6);
        sViewsWithIds.put(R.id.answer_detail, 7);
        sViewsWithIds.put(R.id.write_answer, 8);
        sViewsWithIds.put(R.id.time, 9);
        sViewsWithIds.put(R.id.lay_sliding, 10);
        sViewsWithIds.put(R.id.tv_delete, 11);
    }

    public ListItemAskAnswerBindingImpl(DataBindingComponent bindingComponent, View view) {
        // mapBindings returns 12 slots: the root in slot 0 and slots 1 to 11 from sViewsWithIds.
        // Because this() must run first, the private constructor and its invalidateAll finish
        // before the PatchProxy check below, so that check cannot stop the setup.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 12, sIncludes, sViewsWithIds));
        Object[] objArr = {bindingComponent, view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2190063)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2190063);
        }
    }

    private ListItemAskAnswerBindingImpl(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        // Example: R.id.answer_detail maps to 7, so objArr[7] is cast to TextView and becomes
        // answerDetail, while slot 0 becomes rootView. An index changed in the static block must
        // be matched here, or a field gets the wrong view or the cast throws.
        super(bindingComponent, view, 0, (TextView) objArr[7], (AvatarImage) objArr[2], (TextView) objArr[5], (TextView) objArr[6], (LinearLayout) objArr[4], (LinearLayout) objArr[1], (SlidingDeleteView) objArr[0], (LinearLayout) objArr[10], (RoundImageView) objArr[3], (TextView) objArr[9], (TextView) objArr[11], (TextView) objArr[8]);
        Object[] objArr2 = {bindingComponent, view, objArr};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, 9312591)) {
            PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, 9312591);
            return;
        }
        // -1 sets every bit as the starting state; invalidateAll below narrows it to 1.
        this.dirtyFlags = -1;
        // Clears the tag the library reads while mapping the root. setRootTag then stores this
        // binding on the root view, so DataBindingUtil.getBinding can return it from that view.
        this.rootView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 870190)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 870190);
            return;
        }
        // The lock pairs with hasPendingBindings and executeBindings, so a flag written on one
        // thread is seen by the others.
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
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14069771)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14069771)).booleanValue();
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
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2973951)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2973951);
            return;
        }
        synchronized (this) {
            // The layout declares no variables, so nothing is pushed into the views; the only work
            // is to mark the bindings as current.
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        // Returns false for every field id because no observable fields are registered, so no
        // field change ever triggers a rebind.
        return false;
    }
}
