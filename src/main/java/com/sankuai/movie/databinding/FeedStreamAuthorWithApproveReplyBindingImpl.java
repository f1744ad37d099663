/*
 * Concrete binding for the author row. The public constructor has mapBindings collect the root and
 * the four tagged views into a five-slot array, and the private constructor passes slots 1 to 4 to
 * the superclass fields and keeps slot 0 as the root. The row has no expressions, so
 * invalidateAll() sets a single dirty bit, hasPendingBindings() reports it and executeBindings()
 * clears it. Those three methods access the shared mDirtyFlags only while synchronized on this.
 */
package com.sankuai.movie.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.drarevel.android.common.view.ExpandClickAreaTextView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

public final class FeedStreamAuthorWithApproveReplyBindingImpl extends FeedStreamAuthorWithApproveReplyBinding {
    public static ChangeQuickRedirect changeQuickRedirect = null;
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to array slots: tv_feed_tag goes to 1, user to 2, tv_post_like_num to 3 and
     * tv_post_reply to 4; slot 0 is left for the root.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags;
    public LinearLayout mboundView0;

    static {
        sViewsWithIds.put(R.id.tv_feed_tag, 1);
        sViewsWithIds.put(R.id.user, 2);
        sViewsWithIds.put(R.id.tv_post_like_num, 3);
        sViewsWithIds.put(R.id.tv_post_reply, 4);
    }

    public FeedStreamAuthorWithApproveReplyBindingImpl(DataBindingComponent bindingComponent, View view) {
        // The private constructor has already run in full before this patch check, so there is
        // nothing left to skip and no return follows the dispatch.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 5, sIncludes, sViewsWithIds));
        Object[] objArr = {bindingComponent, view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15231826)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15231826);
        }
    }

    private FeedStreamAuthorWithApproveReplyBindingImpl(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        super(bindingComponent, view, 0, (TextView) objArr[1], (TextView) objArr[3], (ExpandClickAreaTextView) objArr[4], (TextView) objArr[2]);
        Object[] objArr2 = {bindingComponent, view, objArr};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, 5321507)) {
            PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, 5321507);
            return;
        }
        // -1 sets every bit; invalidateAll() then narrows the flags to 1.
        this.mDirtyFlags = -1;
        this.mboundView0 = (LinearLayout) objArr[0];
        // Clears the root's tag; setRootTag then stores this binding on the root view under the
        // data binding tag key.
        this.mboundView0.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13656514)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13656514);
            return;
        }
        synchronized (this) {
            // 1 is the only bit used. hasPendingBindings() reports dirty while any bit is set, and executeBindings() clears it.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7383363)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7383363)).booleanValue();
        }
        synchronized (this) {
            // Reads under the same lock that invalidateAll and executeBindings use to write the
            // flags.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void executeBindings() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15249661)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15249661);
            return;
        }
        synchronized (this) {
            // Nothing is bound to the views here; clearing the flag is the whole rebind, so view
            // contents stay as they were set elsewhere.
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        // No observable fields are registered, so every change notification is declined.
        return false;
    }
}
