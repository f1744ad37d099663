/*
 * Concrete binding for actor_data_item_recycleview, whose only mapped view is its root
 * RecyclerView and which has no variables. Construction maps that one view, keeps it as
 * recyclerView and tags the root with this binding. It then raises the dirty flag through
 * invalidateAll(), which also requests a rebind. mDirtyFlags is shared by invalidateAll(),
 * hasPendingBindings() and executeBindings(): it goes to 1 when invalidated and back to 0 when
 * bindings run. executeBindings() sets no view values. Every method first lets a patch on
 * changeQuickRedirect take the call.
 */
package com.sankuai.movie.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ActorDataItemRecycleviewBindingImpl extends ActorDataItemRecycleviewBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because no view other than the root needs a slot; mapBindings then fills only index 0.
     */
    public static final SparseIntArray sViewsWithIds = null;
    public long mDirtyFlags;
    public RecyclerView recyclerView;

    /**
     * Runs the full private constructor first. This constructor's own patch check comes
     * afterwards, so it cannot skip that construction.
     */
    public ActorDataItemRecycleviewBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 1, sIncludes, sViewsWithIds));
        Object[] objArr = new Object[]{bindingComponent, view};
        ChangeQuickRedirect changeQuickRedirect = ActorDataItemRecycleviewBindingImpl.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 14771941)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 14771941);
        }
    }

    private ActorDataItemRecycleviewBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0);
        Object[] objArr = new Object[]{bindingComponent, view, bindings};
        ChangeQuickRedirect changeQuickRedirect = ActorDataItemRecycleviewBindingImpl.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 1001441)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 1001441);
            // A patch that takes the call returns before recyclerView is set and before
            // invalidateAll(), so mDirtyFlags keeps its default of 0.
            return;
        }
        // -1 marks all bits dirty only until invalidateAll() below, which leaves exactly 1.
        this.mDirtyFlags = -1;
        this.recyclerView = (RecyclerView) bindings[0];
        // Clears the plain tag left on the root after mapBindings placed it at index 0.
        this.recyclerView.setTag((Object) null);
        // Attaches this binding to the root view so it can later be looked up from that view, e.g.
        // through DataBindingUtil.getBinding.
        setRootTag(view);
        // invalidateAll() runs last, so the flags are raised only after recyclerView is assigned.
        invalidateAll();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean hasPendingBindings() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = ActorDataItemRecycleviewBindingImpl.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 13300739)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 13300739)).booleanValue();
        }
        synchronized (this) {
            // Non-zero means the constructor or invalidateAll() set the flag and executeBindings() has not run since.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = ActorDataItemRecycleviewBindingImpl.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 12296541)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 12296541);
            return;
        }
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        // Called outside the synchronized block. It asks ViewDataBinding to schedule
        // executePendingBindings, which reaches executeBindings() here.
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = ActorDataItemRecycleviewBindingImpl.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 3571766)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 3571766);
            return;
        }
        synchronized (this) {
            // The flags are cleared under the same lock that hasPendingBindings() reads them and invalidateAll() writes them.
            this.mDirtyFlags = 0;
        }
    }
}
