/*
 * Concrete binding for the rank board and recommend tag layout that fills the two base view fields
 * and tracks pending work in one dirty-flag word. Construction runs mapBindings into a two-slot
 * array, passes both entries to the superclass, clears the two view tags, tags the roots and calls
 * invalidateAll, which sets the flag and requests a rebind. With no variables or observed fields,
 * executeBindings only clears the flag, so hasPendingBindings turns false after the first binding
 * pass.
 */
package com.sankuai.movie.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.reputation.view.MovieReputationRankBoardView;
import com.sankuai.movie.reputation.view.MovieReputationRecommendTagView;

public final class RankBoardRecommendTagBindingImpl extends RankBoardRecommendTagBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;
    /**
     * Read and written under synchronized (this) in the three binding overrides: 1 once a rebind
     * is requested, 0 after executeBindings.
     */
    public long dirtyFlags;

    public RankBoardRecommendTagBindingImpl(DataBindingComponent bindingComponent, View[] roots) {
        // mapBindings walks the roots into an array of size 2; both lookup tables are null, so the
        // views are found only by their binding tags, giving bindings[0] the rank board view and
        // bindings[1] the recommend tag view.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 2, sIncludes, sViewsWithIds));
        Object[] params = {bindingComponent, roots};
        ChangeQuickRedirect changeQuickRedirect = RankBoardRecommendTagBindingImpl.changeQuickRedirect;
        // This check runs after the private constructor has already mapped the views and requested
        // a rebind, so dispatching here cannot skip that setup.
        if (PatchProxy.isSupport(params, this, changeQuickRedirect, 8538878)) {
            PatchProxy.accessDispatch(params, this, changeQuickRedirect, 8538878);
        }
    }

    @Override
    public void executeBindings() {
        Object[] params = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = RankBoardRecommendTagBindingImpl.changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, changeQuickRedirect, 797834)) {
            PatchProxy.accessDispatch(params, this, changeQuickRedirect, 797834);
            return;
        }
        synchronized (this) {
            // No expressions exist to evaluate, so a binding pass is only clearing the pending
            // state.
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        Object[] params = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = RankBoardRecommendTagBindingImpl.changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, changeQuickRedirect, 167053)) {
            return ((Boolean) PatchProxy.accessDispatch(params, this, changeQuickRedirect, 167053)).booleanValue();
        }
        synchronized (this) {
            // Any non-zero value counts as pending.
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        Object[] params = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = RankBoardRecommendTagBindingImpl.changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, changeQuickRedirect, 2829557)) {
            PatchProxy.accessDispatch(params, this, changeQuickRedirect, 2829557);
            return;
        }
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        // The flag is set before requestRebind so hasPendingBindings already reports true while
        // the rebind is outstanding.
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: nothing here is observed, so no change notification can mark the binding
        // dirty.
        return false;
    }

    private RankBoardRecommendTagBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        super(bindingComponent, roots[0], 0, (MovieReputationRankBoardView) bindings[0], (MovieReputationRecommendTagView) bindings[1]);
        Object[] params = {bindingComponent, roots, bindings};
        ChangeQuickRedirect changeQuickRedirect = RankBoardRecommendTagBindingImpl.changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, changeQuickRedirect, 9748666)) {
            PatchProxy.accessDispatch(params, this, changeQuickRedirect, 9748666);
            return;
        }
        // Replaced with 1 a few lines later by invalidateAll.
        this.dirtyFlags = -1L;
        // Clears the tags mapBindings used to locate the two views.
        this.viewRankBoard.setTag(null);
        this.viewRecommendTag.setTag(null);
        // Tags the root views with this binding so a later lookup on a root can find it.
        setRootTag(roots);
        invalidateAll();
    }
}
