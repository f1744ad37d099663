/*
 * Concrete binding for the movie reputation layout that maps six views into the base class and
 * keeps one dirty flag for rebinding. A static table assigns five view ids to array slots 1
 * through 5; mapBindings fills a six-slot array from the roots, with slot 0 holding the
 * ConstraintLayout found by its tag, and the private constructor hands the slots to the superclass
 * in its parameter order. invalidateAll marks the binding dirty and requests a rebind, and
 * executeBindings, having no expressions, just clears the flag.
 */
package com.sankuai.movie.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.sankuai.movie.movie.moviedetail.reputation.AwardAndOneSentenceViewFlipper;
import com.sankuai.movie.reputation.view.MovieReputationContentContainerView;
import com.sankuai.movie.reputation.view.MovieReputationRankBoardAndRecommendTagContainer;
import com.sankuai.movie.reputation.view.MovieReputationTopRightView;

public final class ReputationBindingImpl extends ReputationBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Filled once in the static block; mapBindings reads it to put each view whose id matches into
     * the given slot.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long dirtyFlags;

    // 视图id与绑定数组下标的对应关系
    static {
        // Slot numbers must stay below the size 6 passed to mapBindings and match the private
        // constructor's casts: 1 is cast to TextView, 2 to the top-right view, 3 to the content
        // container, 4 to the rank board container and 5 to the flipper.
        sViewsWithIds.put(R.id.movie_reputation_title, 1);
        sViewsWithIds.put(R.id.top_right_view, 2);
        sViewsWithIds.put(R.id.content_container, 3);
        sViewsWithIds.put(R.id.rank_board_and_recommend_tag_container, 4);
        sViewsWithIds.put(R.id.view_award_one_sentence, 5);
    }

    public ReputationBindingImpl(DataBindingComponent bindingComponent, View[] roots) {
        // 6 is one slot for the tagged root plus the five id entries; with a smaller size, the
        // entry at slot 5 would not fit the array.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 6, sIncludes, sViewsWithIds));
        Object[] params = {bindingComponent, roots};
        ChangeQuickRedirect changeQuickRedirect = ReputationBindingImpl.changeQuickRedirect;
        // This runs only after the private constructor has mapped the views and requested a
        // rebind, so dispatching here cannot undo that setup.
        if (PatchProxy.isSupport(params, this, changeQuickRedirect, 1213745)) {
            PatchProxy.accessDispatch(params, this, changeQuickRedirect, 1213745);
        }
    }

    @Override
    public void executeBindings() {
        Object[] params = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = ReputationBindingImpl.changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, changeQuickRedirect, 1345537)) {
            PatchProxy.accessDispatch(params, this, changeQuickRedirect, 1345537);
            return;
        }
        synchronized (this) {
            // No expressions exist, so executing bindings only marks the work done.
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        Object[] params = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = ReputationBindingImpl.changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, changeQuickRedirect, 2906395)) {
            return ((Boolean) PatchProxy.accessDispatch(params, this, changeQuickRedirect, 2906395)).booleanValue();
        }
        synchronized (this) {
            // Any non-zero value reads as pending.
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        Object[] params = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = ReputationBindingImpl.changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, changeQuickRedirect, 5333567)) {
            PatchProxy.accessDispatch(params, this, changeQuickRedirect, 5333567);
            return;
        }
        synchronized (this) {
            // Set before requestRebind so hasPendingBindings reports true until the scheduled
            // executeBindings clears it.
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, since no observable fields are registered.
        return false;
    }

    private ReputationBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // The argument order is content container, root, title, rank board container, top-right
        // view, flipper, so the slots go 3, 0, 1, 4, 2, 5; swapping two indices would throw
        // ClassCastException because all six target types differ.
        super(bindingComponent, roots[0], 0, (MovieReputationContentContainerView) bindings[3], (ConstraintLayout) bindings[0], (TextView) bindings[1], (MovieReputationRankBoardAndRecommendTagContainer) bindings[4], (MovieReputationTopRightView) bindings[2], (AwardAndOneSentenceViewFlipper) bindings[5]);
        Object[] params = {bindingComponent, roots, bindings};
        ChangeQuickRedirect changeQuickRedirect = ReputationBindingImpl.changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, changeQuickRedirect, 6470259)) {
            PatchProxy.accessDispatch(params, this, changeQuickRedirect, 6470259);
            return;
        }
        this.dirtyFlags = -1L;
        // Only the root carried a binding tag to clear; the other five views were found by id.
        this.rootLayout.setTag(null);
        setRootTag(roots);
        // Sets the flag to 1 and schedules the first binding pass.
        invalidateAll();
    }
}
