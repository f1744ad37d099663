/*
 * Concrete binding for view_mine_want_watch, which binds no variables or expressions, so its only
 * state is mDirtyFlags. The two-argument constructor calls mapBindings to collect three views. The
 * three-argument constructor hands them to the superclass, clears their tags, tags the root and
 * calls invalidateAll. After that, invalidateAll sets the flags to 1 and requests a rebind,
 * executeBindings resets them to 0, and hasPendingBindings reports whether they are nonzero.
 */
package com.sankuai.movie.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.mine.view.MineWantWatchItemView;

public class ViewMineWantWatchBindingImpl extends ViewMineWantWatchBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Null tells mapBindings there are no id-only views and no included layouts to add to the
     * tagged ones.
     */
    public static final SparseIntArray sViewsWithIds = null;
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public long mDirtyFlags;
    public ViewMineWantWatchBindingImpl(DataBindingComponent bindingComponent, View[] views) {
        // mapBindings returns an array of 3 slots. The PatchProxy check below runs only after
        // this() has finished all construction work, so a dispatch there cannot skip it.
        this(bindingComponent, views, mapBindings(bindingComponent, views, 3, sIncludes, sViewsWithIds));
        Object[] objArr = {bindingComponent, views};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "75b5e8dc2af4643ac888cc506cb29db2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "75b5e8dc2af4643ac888cc506cb29db2");
        }
    }
    public ViewMineWantWatchBindingImpl(DataBindingComponent bindingComponent, View[] views, Object[] bindings) {
        // Slot order comes from mapBindings: slot 1 is the divider, slot 0 the want item and slot
        // 2 the watched item. views[0] is the root, and 0 observable fields are declared.
        super(bindingComponent, views[0], 0
            , (View) bindings[1]
            , (MineWantWatchItemView) bindings[0]
            , (MineWantWatchItemView) bindings[2]
        );
        Object[] objArr = {bindingComponent, views, bindings};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "653dee67c5f12331b39f63f9dd3dd75a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "653dee67c5f12331b39f63f9dd3dd75a");
            return;
        }
        // -1 sets every bit, marking everything dirty until invalidateAll below narrows the value
        // to 1.
        this.mDirtyFlags = -1;
        this.viewDivider.setTag((Object) null);
        this.wantItem.setTag((Object) null);
        this.watchedItem.setTag((Object) null);
        // Stores this binding on the root views so that a later bind or lookup on them finds it.
        setRootTag(views);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "d79a952d9509c83edfe26705ae19ec07", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "d79a952d9509c83edfe26705ae19ec07");
            return;
        }
        // The lock keeps writes to mDirtyFlags consistent with the reads in hasPendingBindings and
        // executeBindings, which may run on other threads.
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "4f9ab05d95b3af9df58d0d754014f23c", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "4f9ab05d95b3af9df58d0d754014f23c")).booleanValue();
        }
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any id even though nothing is stored, so callers treat every variable
        // as accepted.
        return true;
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever triggers a rebind.
        return false;
    }
    @Override
    public void executeBindings() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "fcda89cf7d27cbd8983e036aecce08af", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "fcda89cf7d27cbd8983e036aecce08af");
            return;
        }
        synchronized (this) {
            // There is nothing to push to the views, so clearing the flags is the whole rebind.
            // After it, hasPendingBindings returns false.
            this.mDirtyFlags = 0;
        }
    }
}
