/*
 * Concrete binding for the rank board and recommend tag layout. The constructor maps the two views
 * into slots 0 and 1, casts them to their view types and hands them to the parent. No variable or
 * expression is bound, so mDirtyFlags is the only state: construction and invalidateAll mark it
 * pending and schedule a rebind, and executeBindings only marks it clean. Each method with a body
 * first offers its call to PatchProxy.
 */
package com.sankuai.movie.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.reputation.view.MovieReputationRankBoardView;
import com.sankuai.movie.reputation.view.MovieReputationRecommendTagView;

public class DrarevelMovieReputationRankBoardAndRecommendTagKtBindingImpl extends DrarevelMovieReputationRankBoardAndRecommendTagKtBinding {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Null, so no view is found by id; both slots come from the layout's binding tags.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    public long mDirtyFlags;

    public DrarevelMovieReputationRankBoardAndRecommendTagKtBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] root) {
        // Asks mapBindings for two slots, one for each view handed to the parent.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
        Object[] params = {bindingComponent, root};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "20bb8825c67efc87a2f176bb56aa74b4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, redirect, false, "20bb8825c67efc87a2f176bb56aa74b4");
        }
    }

    public DrarevelMovieReputationRankBoardAndRecommendTagKtBindingImpl(DataBindingComponent bindingComponent, View[] root, Object[] bindings) {
        // If a slot holds a view of another type, the cast throws ClassCastException before any
        // field is set.
        super(bindingComponent, root[0], 0, (MovieReputationRankBoardView) bindings[0], (MovieReputationRecommendTagView) bindings[1]);
        Object[] params = {bindingComponent, root, bindings};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "a44fad097aeb7063308f172e00437bef", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, redirect, false, "a44fad097aeb7063308f172e00437bef");
            return;
        }
        this.mDirtyFlags = -1;
        // Both binding tags are cleared once the views are held in fields.
        this.viewRankBoard.setTag(null);
        this.viewRecommendTag.setTag(null);
        setRootTag(root);
        // Schedules the first rebind; until it runs, hasPendingBindings reports true.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[0], this, redirect, false, "9e5d17c1f9cae4d6b571e26646d1f395", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, redirect, false, "9e5d17c1f9cae4d6b571e26646d1f395");
            return;
        }
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[0], this, redirect, false, "4ae000130ba5acbe486c8dc3d4c98f3a", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, redirect, false, "4ae000130ba5acbe486c8dc3d4c98f3a")).booleanValue();
        }
        synchronized (this) {
            // Zero means clean; the constructor's -1 and invalidateAll's 1 both count as pending.
            if (this.mDirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    /**
     * Returns true for any id and stores nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    /**
     * With a local field count of 0 there is no observed field, so this always reports that no
     * rebind is needed.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only clears the pending flag; no view property is set.
     */
    @Override
    public void executeBindings() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[0], this, redirect, false, "f3931f35b013a78fffbf95cf6a13f201", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, redirect, false, "f3931f35b013a78fffbf95cf6a13f201");
            return;
        }
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }
}
