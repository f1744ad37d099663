/*
 * Concrete binding for the wish-user item layout, with nine slots: a FrameLayout root at 0, a
 * count TextView at 1, the title at 2, and avatar and view pairs at 3 to 8 found by id through
 * sViewsWithIds. The public constructor has mapBindings build the nine-entry array. The private
 * constructor hands seven slots to the superclass, keeps the FrameLayout and count TextView in its
 * own fields, clears tags on slots 0 to 2, links the root and calls invalidateAll. invalidateAll
 * sets mDirtyFlags to 1 and requests a rebind, and executeBindings only clears the flags. Each
 * method except onFieldChange yields to PatchProxy on a match.
 */
package com.sankuai.movie.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.drarevel.android.common.view.author.AvatarView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

public final class WishUserItemBindingImpl extends WishUserItemBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Six id-to-slot entries covering slots 3 to 8; slots 0 to 2 are not listed, so mapBindings
     * finds them by tag.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * A nonzero value means a rebind is pending; the three overridden state methods guard it with
     * synchronized(this).
     */
    public long mDirtyFlags;
    /**
     * The root and count views live in this class rather than the superclass; they are assigned
     * only when the constructor is not redirected.
     */
    public FrameLayout frameLayout;
    public TextView countView;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Each avatar id is followed by its mengceng id in the next slot; for example, user_one is
        // at 3 and mengceng_one is at 4.
        sparseIntArray.put(R.id.user_one, 3);
        sparseIntArray.put(R.id.mengceng_one, 4);
        sparseIntArray.put(R.id.user_two, 5);
        sparseIntArray.put(R.id.mengceng_two, 6);
        sparseIntArray.put(R.id.user_three, 7);
        sparseIntArray.put(R.id.mengceng_three, 8);
    }

    public WishUserItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots) {
        // 9 covers slots 0 to 8, and index 8 is the highest one read.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 9, sIncludes, sViewsWithIds));
        Object[] args = {bindingComponent, roots};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 10018947)) {
            PatchProxy.accessDispatch(args, this, redirect, 10018947);
        }
    }

    private WishUserItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] root, Object[] bindings) {
        // Arguments follow the superclass order: mengcengOne 4, mengcengThree 8, mengcengTwo 6,
        // title 2, then avatars 3, 7 and 5; a swap among the View or AvatarView casts would
        // compile but bind the wrong view.
        super(bindingComponent, root[0], 0, (View) bindings[4], (View) bindings[8], (View) bindings[6], (TextView) bindings[2], (AvatarView) bindings[3], (AvatarView) bindings[7], (AvatarView) bindings[5]);
        Object[] args = {bindingComponent, root, bindings};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 15836425)) {
            PatchProxy.accessDispatch(args, this, redirect, 15836425);
            return;
        }
        // All bits set until invalidateAll() sets the value to 1.
        this.mDirtyFlags = -1L;
        // Slot 0 is the root FrameLayout, taken here because the superclass constructor has no
        // parameter for it.
        FrameLayout frameLayout = (FrameLayout) bindings[0];
        this.frameLayout = frameLayout;
        frameLayout.setTag(null);
        TextView textView = (TextView) bindings[1];
        this.countView = textView;
        textView.setTag(null);
        // The title was stored by super; its tag is cleared here along with the two views kept
        // locally.
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 13251168)) {
            PatchProxy.accessDispatch(args, this, redirect, 13251168);
            return;
        }
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        // Requested after the lock is released, so the rebind is scheduled without holding this
        // monitor.
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 3429343)) {
            return ((Boolean) PatchProxy.accessDispatch(args, this, redirect, 3429343)).booleanValue();
        }
        synchronized (this) {
            // True from construction until executeBindings() clears the flags.
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 5691815)) {
            PatchProxy.accessDispatch(args, this, redirect, 5691815);
            return;
        }
        synchronized (this) {
            // None of the nine views receives bound values, so clearing the flags is the only
            // work.
            this.mDirtyFlags = 0L;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Zero observables were passed to the superclass, so every notification returns false.
        return false;
    }
}
