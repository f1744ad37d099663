/*
 * Concrete binding for view_mine_order_item that shows count in the red-dot label and hides the
 * label unless count is positive. Changes flow through mDirtyFlags: setCount sets bit 1,
 * invalidateAll sets bit 2, and executeBindings copies and clears the flags under the lock, then
 * updates tvRedDot when either bit was set. setVariable routes id 9 to setCount, which is the same
 * id setCount passes to notifyPropertyChanged. The constructors map three views, clear their tags,
 * tag the root and invalidate, so the first pass always applies the current count.
 */
package com.sankuai.movie.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ViewMineOrderItemBindingImpl extends ViewMineOrderItemBinding {
    public static ChangeQuickRedirect changeQuickRedirect = null;
    /**
     * Both are null, so mapBindings gets no included layouts and no id map.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;
    /**
     * Bit 1 means count changed and bit 2 means a full invalidation; executeBindings tests both
     * with mask 3. Every access is guarded by synchronized (this).
     */
    public long mDirtyFlags;

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is bound, so this never requests a rebind.
        return false;
    }

    public ViewMineOrderItemBindingImpl(DataBindingComponent dataBindingComponent, View[] views) {
        // Collects 3 views into the bindings array before the three-array constructor runs.
        this(dataBindingComponent, views, mapBindings(dataBindingComponent, views, 3, sIncludes, sViewsWithIds));
        Object[] args = {dataBindingComponent, views};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "73294b059ef47738a7fb955ee6d2f183", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "73294b059ef47738a7fb955ee6d2f183");
        }
    }

    public ViewMineOrderItemBindingImpl(DataBindingComponent dataBindingComponent, View[] views, Object[] bindings) {
        // Slot 0 is the icon, 1 the red dot and 2 the title; views[0] is the root and
        // localFieldCount is 0.
        super(dataBindingComponent, views[0], 0, (ImageView) bindings[0], (TextView) bindings[1], (TextView) bindings[2]);
        Object[] args = {dataBindingComponent, views, bindings};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "714a1717e42a0b317c6ac1dcdc2ec05c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "714a1717e42a0b317c6ac1dcdc2ec05c");
            return;
        }
        // Overwritten by invalidateAll below, which sets 2.
        this.mDirtyFlags = -1L;
        this.icon.setTag(null);
        this.tvRedDot.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(views);
        // Schedules the first pass, so tvRedDot reflects mCount even if setCount is never called:
        // with the default 0 the label gets "0" and stays hidden.
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[0], this, redirect, false, "dd26511dfb74694f2a3013f4530ba26b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, redirect, false, "dd26511dfb74694f2a3013f4530ba26b");
            return;
        }
        synchronized (this) {
            // Assigns 2 and drops any pending 1; either bit makes executeBindings update the
            // label.
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "b630063ad0e043d89f25da1a99b17b3f", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(args, this, redirect, false, "b630063ad0e043d89f25da1a99b17b3f")).booleanValue();
        }
        synchronized (this) {
            // Returns true while any bit is set.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, Object value) {
        Object[] args = {new Integer(variableId), value};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "086365418c2e4c08723265b3e8211692", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(args, this, redirect, false, "086365418c2e4c08723265b3e8211692")).booleanValue();
        }
        boolean handled = true;
        // Id 9 is the only one handled. value must be an Integer: null fails when it is unboxed,
        // and any other type fails the cast.
        if (9 == variableId) {
            setCount(((Integer) value).intValue());
        } else {
            handled = false;
        }
        // false tells the caller the id belongs to no variable of this layout.
        return handled;
    }

    @Override // com.sankuai.movie.databinding.ViewMineOrderItemBinding
    public void setCount(int count) {
        Object[] args = {new Integer(count)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "17476ed9b341aa500aa1a9aaf950cc58", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "17476ed9b341aa500aa1a9aaf950cc58");
            return;
        }
        // The field is written outside the lock; only the flag update is synchronized.
        this.mCount = count;
        synchronized (this) {
            // OR keeps a pending 2 from invalidateAll.
            this.mDirtyFlags |= 1;
        }
        // Notifies listeners of id 9, then schedules the pass that reads mCount.
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        boolean hasCount;
        long dirtyFlags;
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[0], this, redirect, false, "a05289f64325789868b5a111efa7daf7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, redirect, false, "a05289f64325789868b5a111efa7daf7");
            return;
        }
        synchronized (this) {
            // Snapshot and reset happen under the lock, so a setCount arriving during the pass
            // sets the bit again and causes another pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // mCount is read after the lock is released, so the pass uses the most recently stored
        // count.
        int count = this.mCount;
        // countDirty is nonzero when bit 1 or 2 was set; for example, flags of 2 from
        // invalidateAll give 2 & 3 = 2.
        long countDirty = dirtyFlags & 3;
        String str = null;
        boolean visible = false;
        int visibility = 0;
        if (countDirty != 0) {
            // Example: count 3 gives text "3" and visibility 0 (VISIBLE), count 0 gives "0" with 8
            // (GONE), and count -1 gives "-1", which is also hidden.
            String num = Integer.toString(count);
            if (count > 0) {
                hasCount = true;
            } else {
                hasCount = false;
            }
            if (countDirty != 0) {
                if (hasCount) {
                    dirtyFlags |= 8;
                } else {
                    dirtyFlags |= 4;
                }
            }
            if (hasCount) {
                visible = true;
            }
            // The red dot is only shown for a positive count
            visibility = visible ? 0 : 8;
            str = num;
        }
        // When neither bit was set, the label keeps its previous text and visibility.
        if ((dirtyFlags & 3) != 0) {
            TextViewBindingAdapter.setText(this.tvRedDot, str);
            this.tvRedDot.setVisibility(visibility);
        }
    }
}
