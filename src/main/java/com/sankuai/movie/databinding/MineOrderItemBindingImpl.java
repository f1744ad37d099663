/*
 * Concrete binding for view_mine_order_item that turns the int count into a label and a
 * visibility. setCount stores the value, sets dirty bit 1, notifies callbacks and requests a
 * rebind; invalidateAll sets bit 2 and requests one too. executeBindings copies and clears
 * mDirtyFlags under the lock and, if bit 1 or 2 was set, derives the text (the number, or "99+"
 * above 99) and a visibility that is VISIBLE only for positive counts, applying both to nameView.
 * Bits 4, 8, 16 and 32 live only in that local copy.
 */
package com.sankuai.movie.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class MineOrderItemBindingImpl extends MineOrderItemBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;
    /**
     * Bit 1 means count changed, bit 2 a full rebind; apart from the constructor's -1, only these
     * bits and 0 are ever stored.
     */
    public long mDirtyFlags;

    public MineOrderItemBindingImpl(androidx.databinding.DataBindingComponent component, View[] views) {
        // 3 bound views, indexed 0 to 2: icon, nameView and countView.
        this(component, views, mapBindings(component, views, 3, sIncludes, sViewsWithIds));
        Object[] args = {component, views};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 13947614)) {
            PatchProxy.accessDispatch(args, this, redirect, 13947614);
        }
    }

    private MineOrderItemBindingImpl(androidx.databinding.DataBindingComponent component, View[] views, Object[] boundViews) {
        super(component, views[0], 0, (ImageView) boundViews[0], (TextView) boundViews[1], (TextView) boundViews[2]);
        Object[] args = {component, views, boundViews};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 860374)) {
            PatchProxy.accessDispatch(args, this, redirect, 860374);
            return;
        }
        // All bits are set, then replaced by 2 in invalidateAll() at the end of this constructor.
        this.mDirtyFlags = -1;
        this.icon.setTag(null);
        this.nameView.setTag(null);
        this.countView.setTag(null);
        setRootTag(views);
        // Runs last, so the first pass finds tags and fields in place; unless setCount came first,
        // count is still the int default 0 and that pass hides the view.
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 16193090)) {
            PatchProxy.accessDispatch(args, this, redirect, 16193090);
            return;
        }
        synchronized (this) {
            // Bit 2 falls inside mask 3 in executeBindings(), so a full rebind rewrites the count text and
            // visibility. Overwriting a pending bit 1 loses nothing, since mask 3 covers both.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 2692572)) {
            return ((Boolean) PatchProxy.accessDispatch(args, this, redirect, 2692572)).booleanValue();
        }
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // com.sankuai.movie.databinding.MineOrderItemBinding
    public final void setCount(int count) {
        Object[] args = {Integer.valueOf(count)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 1959623)) {
            PatchProxy.accessDispatch(args, this, redirect, 1959623);
            return;
        }
        // Stored before the flag is set, so executeBindings() reads the new value.
        this.count = count;
        // Or-ing keeps bit 2 if a full rebind is already pending.
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // Notifies registered property-change callbacks after the lock is released.
        notifyPropertyChanged(2);
        // Bit 1 stays set across repeated calls, so whenever the pass runs it reads the latest
        // count.
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 13166376)) {
            PatchProxy.accessDispatch(args, this, redirect, 13166376);
            return;
        }
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and clear together: a setCount after this point sets bit 1 again and
            // requests a new pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        int count = this.count;
        // Mask 3 covers bits 1 and 2, so both setCount and invalidateAll lead into the work below.
        long countDirty = dirtyFlags & 3;
        boolean overLimit = false;
        int visibility = 0;
        // Counts above 99 show as "99+"; the view is hidden unless the count is positive.
        if (countDirty != 0) {
            overLimit = count > 99;
            boolean positive = count > 0;
            if (countDirty != 0) {
                // Local bits only: 8 records the over-limit case, 4 the plain-number case; 32 and
                // 16 below do the same for positive and non-positive counts.
                dirtyFlags = overLimit ? dirtyFlags | 8 : dirtyFlags | 4;
            }
            if ((dirtyFlags & 3) != 0) {
                dirtyFlags |= positive ? 32 : 16;
            }
            // 0 is View.VISIBLE and 8 View.GONE; e.g. count 0 or -3 hides the view.
            visibility = positive ? 0 : 8;
        }
        String text = null;
        // Integer.toString runs only in the bit-4 case; e.g. count 99 gives "99", while 100 sets
        // bit 8 instead and leaves this null.
        String countText = (4 & dirtyFlags) != 0 ? Integer.toString(count) : null;
        long textDirty = dirtyFlags & 3;
        if (textDirty != 0) {
            // Example count 150: overLimit is true, so text is "99+" and visibility stays 0.
            text = overLimit ? "99+" : countText;
        }
        // When neither bit 1 nor bit 2 was set, the view is left untouched.
        if (textDirty != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameView, text);
            this.nameView.setVisibility(visibility);
        }
    }

    /**
     * No observable object fields are tracked; count is a plain int whose changes arrive through
     * setCount.
     */
    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int index, Object value, int fieldId) {
        return false;
    }
}
