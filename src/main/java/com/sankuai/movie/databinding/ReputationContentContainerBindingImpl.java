/*
 * Concrete binding for the reputation content container layout that fills the score and wish view
 * fields and tracks pending work in one dirty flag. Construction maps the roots into a two-slot
 * array, passes both entries to the superclass, clears their tags, tags the roots and calls
 * invalidateAll to set the flag and request a rebind. Nothing is observed and no expressions
 * exist, so executeBindings merely resets the flag that hasPendingBindings reads.
 */
package com.sankuai.movie.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.reputation.view.MovieReputationScoreContentView;
import com.sankuai.movie.reputation.view.MovieReputationWishContentView;

public final class ReputationContentContainerBindingImpl extends ReputationContentContainerBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;
    /**
     * Guarded by synchronized (this) in the binding overrides; 1 means a rebind is pending and 0
     * means it has run.
     */
    public long dirtyFlags;

    public ReputationContentContainerBindingImpl(DataBindingComponent bindingComponent, View[] roots) {
        // Both lookup tables are null, so mapBindings fills the two slots only from binding tags:
        // bindings[0] becomes the score view and bindings[1] the wish view.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 2, sIncludes, sViewsWithIds));
        Object[] params = {bindingComponent, roots};
        ChangeQuickRedirect changeQuickRedirect = ReputationContentContainerBindingImpl.changeQuickRedirect;
        // The private constructor has already finished by this point, so dispatching here cannot
        // skip the mapping or the first invalidateAll.
        if (PatchProxy.isSupport(params, this, changeQuickRedirect, 2484751)) {
            PatchProxy.accessDispatch(params, this, changeQuickRedirect, 2484751);
        }
    }

    @Override
    public void executeBindings() {
        Object[] params = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = ReputationContentContainerBindingImpl.changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, changeQuickRedirect, 6619985)) {
            PatchProxy.accessDispatch(params, this, changeQuickRedirect, 6619985);
            return;
        }
        synchronized (this) {
            // Clearing the flag is the whole binding pass, since there is nothing to evaluate.
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        Object[] params = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = ReputationContentContainerBindingImpl.changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, changeQuickRedirect, 7619408)) {
            return ((Boolean) PatchProxy.accessDispatch(params, this, changeQuickRedirect, 7619408)).booleanValue();
        }
        synchronized (this) {
            // Any non-zero flag means pending.
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        Object[] params = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = ReputationContentContainerBindingImpl.changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, changeQuickRedirect, 9192269)) {
            PatchProxy.accessDispatch(params, this, changeQuickRedirect, 9192269);
            return;
        }
        synchronized (this) {
            // The flag is set before requestRebind so hasPendingBindings already reports true
            // while the rebind is outstanding.
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: no field is observed, so no change can mark the binding dirty.
        return false;
    }

    private ReputationContentContainerBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // The casts must match what mapBindings put in each slot; reversing them would throw
        // ClassCastException.
        super(bindingComponent, roots[0], 0, (MovieReputationScoreContentView) bindings[0], (MovieReputationWishContentView) bindings[1]);
        Object[] params = {bindingComponent, roots, bindings};
        ChangeQuickRedirect changeQuickRedirect = ReputationContentContainerBindingImpl.changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, changeQuickRedirect, 14118085)) {
            PatchProxy.accessDispatch(params, this, changeQuickRedirect, 14118085);
            return;
        }
        // Replaced by 1 when invalidateAll runs at the end of this constructor.
        this.dirtyFlags = -1L;
        // Clears the binding tags used to find the two views.
        this.scoreContentView.setTag(null);
        this.wishContentView.setTag(null);
        // Tags the roots with this binding so a lookup from a root can find it.
        setRootTag(roots);
        invalidateAll();
    }
}
