/*
 * Concrete binding whose layout has one mapped view, an ActorDataTitleContentGroupView at the
 * root, and no variables. It extends ActorDataItemGroupTitleContentBinding and is built from a
 * DataBindingComponent and the already inflated root. Construction maps that view into groupView,
 * tags the root with this binding and ends with invalidateAll(). From then on,
 * hasPendingBindings() reports true until executeBindings() clears mDirtyFlags. Each method gives
 * a patch registered on changeQuickRedirect the first chance to handle the call.
 */
package com.sankuai.movie.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.actorinfo.view.ActorDataTitleContentGroupView;

public final class ActorDataTitleContentGroupBinding extends ActorDataItemGroupTitleContentBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No id-to-slot table is needed: only the root is mapped, at index 0.
     */
    public static final SparseIntArray sViewsWithIds = null;
    public long mDirtyFlags;
    public ActorDataTitleContentGroupView groupView;

    public ActorDataTitleContentGroupBinding(DataBindingComponent bindingComponent, View view) {
        // Asks mapBindings for one slot, matching the single root view that the private
        // constructor reads from bindings[0].
        this(bindingComponent, view, mapBindings(bindingComponent, view, 1, sIncludes, sViewsWithIds));
        Object[] objArr = new Object[]{bindingComponent, view};
        ChangeQuickRedirect changeQuickRedirect = ActorDataTitleContentGroupBinding.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 4938360)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 4938360);
        }
    }

    private ActorDataTitleContentGroupBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        Object[] objArr = new Object[]{bindingComponent, root, bindings};
        ChangeQuickRedirect changeQuickRedirect = ActorDataTitleContentGroupBinding.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 5969797)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 5969797);
            return;
        }
        // -1 sets every bit of the flags; invalidateAll() below replaces it with 1 anyway.
        this.mDirtyFlags = -1;
        // The cast requires the layout's root to be an ActorDataTitleContentGroupView; any other
        // root type throws ClassCastException here.
        this.groupView = (ActorDataTitleContentGroupView) bindings[0];
        // Clears the plain tag the root carried when mapBindings placed it at index 0.
        this.groupView.setTag((Object) null);
        // Registers this binding on the root view so the binding can be found again from that
        // view.
        setRootTag(root);
        // invalidateAll() runs last, so the flags are raised only after groupView is assigned.
        invalidateAll();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean hasPendingBindings() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = ActorDataTitleContentGroupBinding.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 13188210)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 13188210)).booleanValue();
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
        ChangeQuickRedirect changeQuickRedirect = ActorDataTitleContentGroupBinding.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 5882516)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 5882516);
            return;
        }
        synchronized (this) {
            // Any earlier value, including the -1 from construction, is replaced by 1, so
            // hasPendingBindings() turns true.
            this.mDirtyFlags = 1;
        }
        // Runs after the lock is released. It only schedules the pending-bindings pass, which
        // later calls executeBindings().
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = ActorDataTitleContentGroupBinding.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 2963732)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 2963732);
            return;
        }
        synchronized (this) {
            // The flags are reset under the same lock that hasPendingBindings() reads them and invalidateAll() writes them.
            this.mDirtyFlags = 0;
        }
    }
}
