/*
 * Concrete binding for list_item_message_center that finds its eight views once and afterwards
 * keeps only a dirty flag. The public constructor has mapBindings walk the root and fill an
 * eight-slot array using the id table built in the static block. The private constructor hands
 * slots 1 to 7 to the parent's fields and keeps slot 0 as the root LinearLayout. invalidateAll(),
 * hasPendingBindings() and executeBindings() share mDirtyFlags under the object's lock.
 * invalidateAll() sets it to 1 and requests a rebind, and executeBindings() clears it to 0 without
 * writing any view.
 */
package com.sankuai.movie.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.views.AvatarImage;
import com.sankuai.movie.R;

/**
 * This binding holds no bound variables. Its views are resolved through sViewsWithIds, and executeBindings() has
 * nothing to write into them.
 */
public final class ListItemMessageCenterBindingImpl extends ListItemMessageCenterBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * There are no included layouts, so mapBindings receives null for that table.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    /**
     * Pending-work flag. Every access after construction holds the lock on this.
     */
    public long mDirtyFlags;
    /**
     * Root LinearLayout from slot 0. Nothing else in this class reads it after the constructor
     * clears its tag.
     */
    public LinearLayout boundView0;

    static {
        // Each id maps to a slot in the array that the constructor unpacks. Slot 0 is the root
        // LinearLayout and slots 1 to 7 are the views below. The count 8 passed to mapBindings(...) is the
        // highest slot plus one.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // For example, the view with id aimMessageImage lands in slot 1, which the private
        // constructor casts to AvatarImage and passes on as avatarImage.
        sparseIntArray.put(R.id.aimMessageImage, 1);
        sViewsWithIds.put(R.id.tvMessageTitle, 2);
        sViewsWithIds.put(R.id.tvMessageDetail, 3);
        sViewsWithIds.put(R.id.tvMessageNum, 4);
        sViewsWithIds.put(R.id.iv_arrow, 5);
        sViewsWithIds.put(R.id.line, 6);
        // A new id here needs its own slot and a larger count in the public constructor's
        // mapBindings call.
        sViewsWithIds.put(R.id.first_space, 7);
    }

    public ListItemMessageCenterBindingImpl(androidx.databinding.DataBindingComponent bindinge, View root) {
        this(bindinge, root, mapBindings(bindinge, root, 8, sIncludes, sViewsWithIds));
        Object[] objArr = {bindinge, root};
        ChangeQuickRedirect changeQuickRedirect = ListItemMessageCenterBindingImpl.changeQuickRedirect;
        // This check runs after the chained constructor has finished, so the binding is fully
        // built whether or not the redirect fires.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 1148382)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 1148382);
        }
    }

    private ListItemMessageCenterBindingImpl(androidx.databinding.DataBindingComponent bindinge, View root, Object[] objects) {
        // The indices must match the parent's parameter order: 1 avatar, 7 first space, 5 arrow, 6
        // line, 3 detail, 4 number, 2 title. A wrong index puts a view in the wrong field or
        // throws ClassCastException.
        super(bindinge, root, 0, (AvatarImage) objects[1], (View) objects[7], (ImageView) objects[5], (View) objects[6], (TextView) objects[3], (TextView) objects[4], (TextView) objects[2]);
        Object[] objArr = {bindinge, root, objects};
        ChangeQuickRedirect changeQuickRedirect = ListItemMessageCenterBindingImpl.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 4061945)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 4061945);
            return;
        }
        // -1 sets every bit, and invalidateAll() then narrows it to 1. Either way hasPendingBindings() reports pending work
        // straight after construction.
        this.mDirtyFlags = -1;
        this.boundView0 = (LinearLayout) objects[0];
        this.boundView0.setTag((Object) null);
        // setRootTag links this binding to the root view after the root's own tag has been
        // cleared.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = ListItemMessageCenterBindingImpl.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 4375666)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 4375666);
            return;
        }
        synchronized (this) {
            // A plain 1 replaces whatever was set, since there is only one flag to track.
            this.mDirtyFlags = 1;
        }
        // requestRebind() leaves the actual pass to the base class, which later calls
        // executeBindings() and sees the flag set above.
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = ListItemMessageCenterBindingImpl.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 14913778)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 14913778)).booleanValue();
        }
        synchronized (this) {
            // Returns true from construction until executeBindings() runs, and again after each call to invalidateAll().
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void executeBindings() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = ListItemMessageCenterBindingImpl.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 1590333)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 1590333);
            return;
        }
        synchronized (this) {
            // Only clears the flag. With nothing bound, the views keep whatever callers set on
            // them directly.
            this.mDirtyFlags = 0;
        }
    }

    /**
     * Nothing is observed, so no field change ever requests a rebind.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
