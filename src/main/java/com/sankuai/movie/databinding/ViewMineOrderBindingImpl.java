/*
 * Concrete binding for view_mine_order, which has no variables: it maps the layout's ten views,
 * passes them to the superclass and tracks a single dirty bit. The two-array constructor collects
 * views with mapBindings and forwards them to the three-array constructor, which clears view tags,
 * tags the root and calls invalidateAll. invalidateAll marks the binding dirty and requests a
 * rebind, while executeBindings only clears the flag because there are no expressions to apply.
 * mDirtyFlags is read and written inside synchronized (this), so hasPendingBindings sees a
 * consistent value.
 */
package com.sankuai.movie.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.mine.view.MineOrderItemView;

public class ViewMineOrderBindingImpl extends ViewMineOrderBinding {
    public static ChangeQuickRedirect changeQuickRedirect = null;
    /**
     * Both are null and passed to mapBindings, which therefore gets no included layouts and no id
     * map for this layout.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;
    /**
     * Pending-work bits. 0 means nothing to bind and 1 is the only bit invalidateAll sets; -1 is
     * assigned during construction before invalidateAll replaces it.
     */
    public long mDirtyFlags;

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so a field change never triggers a rebind.
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, Object value) {
        // Returns true for any id without storing value, since this layout keeps no variables.
        return true;
    }

    public ViewMineOrderBindingImpl(DataBindingComponent dataBindingComponent, View[] views) {
        // mapBindings collects 10 views into the bindings array. The patch check here runs after
        // the other constructor has finished, so it has nothing left to skip.
        this(dataBindingComponent, views, mapBindings(dataBindingComponent, views, 10, sIncludes, sViewsWithIds));
        Object[] args = {dataBindingComponent, views};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "f535d881a9950ca3446d2df07681be22", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "f535d881a9950ca3446d2df07681be22");
        }
    }

    public ViewMineOrderBindingImpl(DataBindingComponent dataBindingComponent, View[] views, Object[] bindings) {
        // Slots of bindings map to views as follows: 0 is the title, 1 the movie-ticket item, 2
        // the show-ticket item, 3 the online item, 4 the shopping item, 5 the recycler, and 6 to 9
        // the four arrows. views[0] becomes the root, and localFieldCount is 0 because nothing is
        // observed.
        super(dataBindingComponent, views[0], 0, (ImageView) bindings[6], (ImageView) bindings[7], (ImageView) bindings[8], (ImageView) bindings[9], (RecyclerView) bindings[5], (TextView) bindings[0], (MineOrderItemView) bindings[1], (MineOrderItemView) bindings[3], (MineOrderItemView) bindings[4], (MineOrderItemView) bindings[2]);
        Object[] args = {dataBindingComponent, views, bindings};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "6df042d57760507490d54e3f0e32ca0c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "6df042d57760507490d54e3f0e32ca0c");
            return;
        }
        // Set to -1 before the tags are cleared; invalidateAll below overwrites it with 1.
        this.mDirtyFlags = -1L;
        // Clears the tags the layout carried for mapping, so the views' tags are free once the
        // bindings exist.
        this.ivArrowTop1.setTag(null);
        this.ivArrowTop2.setTag(null);
        this.ivArrowTop3.setTag(null);
        this.ivArrowTop4.setTag(null);
        this.recommendOrderNotice.setTag(null);
        this.tvTitle.setTag(null);
        this.viewMovieTicketItem.setTag(null);
        this.viewOnlineTicketItem.setTag(null);
        this.viewShoppingTicketItem.setTag(null);
        this.viewShowTicketItem.setTag(null);
        // setRootTag records this binding on the root views so that later bind calls on them can
        // find it.
        setRootTag(views);
        // Requests the first rebind; that pass only resets the flag.
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[0], this, redirect, false, "c8baf052750681d5cc351c62e5362e16", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, redirect, false, "c8baf052750681d5cc351c62e5362e16");
            return;
        }
        synchronized (this) {
            // Assigns 1 rather than OR-ing it in, since 1 is the only bit this binding uses.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "9234895aa488e8c2f7e94110d60368f1", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(args, this, redirect, false, "9234895aa488e8c2f7e94110d60368f1")).booleanValue();
        }
        synchronized (this) {
            // Any nonzero value, including the -1 used during construction, counts as pending.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[0], this, redirect, false, "31d28a393098600edde090c8e5748917", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, redirect, false, "31d28a393098600edde090c8e5748917");
            return;
        }
        synchronized (this) {
            // Resetting to 0 is the whole binding pass; hasPendingBindings then returns false
            // until invalidateAll runs again.
            this.mDirtyFlags = 0L;
        }
    }
}
