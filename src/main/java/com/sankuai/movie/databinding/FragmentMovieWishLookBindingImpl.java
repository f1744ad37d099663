/*
 * Concrete binding for fragment_movie_wish_look. mapBindings fills three slots: the root
 * RelativeLayout in slot 0, the tab strip in slot 1 and the view pager in slot 2. The base class
 * has no field for the root, so this class keeps it in mboundView0. No variables are bound, so the
 * only state is mDirtyFlags. invalidateAll sets it to 1 and schedules a rebind, executeBindings
 * resets it to 0 and changes no view, and hasPendingBindings reports whether it is nonzero.
 */
package com.sankuai.movie.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.drarevel.android.common.view.PagerSlidingTabStrip;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.views.PageEnableViewPager;
import com.sankuai.movie.R;

public class FragmentMovieWishLookBindingImpl extends FragmentMovieWishLookBinding {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Id-to-slot table for mapBindings. Slot 0 is reserved for the root, which leaves R.id.tab at
     * slot 1 and R.id.viewpager at slot 2.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Root view of the layout, kept here because the base binding exposes only the tab strip and
     * the pager.
     */
    @NonNull
    public RelativeLayout mboundView0;
    /**
     * Pending-work bits, guarded by synchronized(this); the value is -1 during construction, 1
     * once invalidated and 0 after a bind pass.
     */
    public long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.tab, 1);
        sViewsWithIds.put(R.id.viewpager, 2);
    }

    public FragmentMovieWishLookBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        // The slot count of 3 covers the root and the two mapped ids; the array filled by
        // mapBindings goes to the three-argument constructor.
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 3, sIncludes, sViewsWithIds));
        Object[] objArr = {dataBindingComponent, view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "f85d8795963b83d1b3380b8ee1c80139", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "f85d8795963b83d1b3380b8ee1c80139");
        }
    }

    public FragmentMovieWishLookBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // The casts follow sViewsWithIds: slot 1 is the PagerSlidingTabStrip and slot 2 the
        // PageEnableViewPager.
        super(dataBindingComponent, view, 0, (PagerSlidingTabStrip) objArr[1], (PageEnableViewPager) objArr[2]);
        Object[] objArr2 = {dataBindingComponent, view, objArr};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "8d9d9702075c8a36296dba25fda00b30", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "8d9d9702075c8a36296dba25fda00b30");
            return;
        }
        this.mDirtyFlags = -1;
        // Slot 0 always holds the root view passed to mapBindings, here the RelativeLayout.
        this.mboundView0 = (RelativeLayout) objArr[0];
        // Clears the root's plain tag before setRootTag links this binding to the root view.
        this.mboundView0.setTag(null);
        setRootTag(view);
        // Marks the binding dirty so an initial bind pass is scheduled.
        invalidateAll();
    }

    public void invalidateAll() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "24adfdd042961ba63c963386e9c17e05", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "24adfdd042961ba63c963386e9c17e05");
            return;
        }
        synchronized (this) {
            // One bit suffices because the layout has no variables.
            this.mDirtyFlags = 1;
        }
        // Queues a bind pass rather than running executeBindings synchronously.
        requestRebind();
    }

    public boolean hasPendingBindings() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "0fda0c3d6d3afdd17df6e60874c7dae3", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "0fda0c3d6d3afdd17df6e60874c7dae3")).booleanValue();
        }
        synchronized (this) {
            // A nonzero value, including the constructor's -1, means a bind pass is still pending.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public void executeBindings() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "1ba6f084c056986d6b63adfae46ce246", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "1ba6f084c056986d6b63adfae46ce246");
            return;
        }
        synchronized (this) {
            // Nothing to evaluate, so resetting the flags completes the pass.
            this.mDirtyFlags = 0;
        }
    }

    public boolean setVariable(int i, @Nullable Object obj) {
        // Reports every variable id as accepted while storing nothing.
        return true;
    }

    public boolean onFieldChange(int i, Object obj, int i2) {
        // No fields are observed, so a field change never requests a rebind.
        return false;
    }
}
