/*
 * Concrete binding for drarevel_movie_reputation_kt. The two-argument constructor has mapBindings
 * collect the root and the five id-bearing views into one array, and the three-argument
 * constructor hands them by index to the parent's constructor. The layout declares no variables or
 * observed fields, so the only state is mDirtyFlags, guarded by synchronized(this). invalidateAll
 * sets it and requests a rebind, hasPendingBindings reports it, and executeBindings clears it
 * without touching any view.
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

public class DrarevelMovieReputationKtBindingImpl extends DrarevelMovieReputationKtBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Null because the layout has no included layouts for mapBindings to resolve.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings fills.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Nonzero means a rebind is pending. After construction, only the value 1 is ever set.
     */
    public long mDirtyFlags;

    public DrarevelMovieReputationKtBindingImpl(DataBindingComponent dataBindingComponent, View[] views) {
        // The 6 is the slot count: the root at 0 plus the five ids at slots 1 to 5. mapBindings
        // runs before the patch check, because this(...) has to be the first statement.
        this(dataBindingComponent, views, mapBindings(dataBindingComponent, views, 6, sIncludes, sViewsWithIds));
        Object[] objArr = {dataBindingComponent, views};
        ChangeQuickRedirect changeQuickRedirect = DrarevelMovieReputationKtBindingImpl.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "ac911503c09b4651be1424e66788023e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "ac911503c09b4651be1424e66788023e");
        }
    }

    static {
        // For example, content_container maps to 3, so the view with that id ends up in objArr[3]
        // and becomes contentContainer.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.movie_reputation_title, 1);
        sViewsWithIds.put(R.id.top_right_view, 2);
        sViewsWithIds.put(R.id.content_container, 3);
        sViewsWithIds.put(R.id.rank_board_and_recommend_tag_container, 4);
        sViewsWithIds.put(R.id.view_award_one_sentence, 5);
    }

    public DrarevelMovieReputationKtBindingImpl(DataBindingComponent dataBindingComponent, View[] views, Object[] objArr) {
        // The slot order differs from the parameter order: objArr[3] is the first view argument,
        // and objArr[0], the root, becomes movieKoubei. The casts would fail if a slot held a
        // different view type.
        super(dataBindingComponent, views[0], 0, (MovieReputationContentContainerView) objArr[3], (ConstraintLayout) objArr[0], (TextView) objArr[1], (MovieReputationRankBoardAndRecommendTagContainer) objArr[4], (MovieReputationTopRightView) objArr[2], (AwardAndOneSentenceViewFlipper) objArr[5]);
        Object[] objArr2 = {dataBindingComponent, views, objArr};
        ChangeQuickRedirect changeQuickRedirect = DrarevelMovieReputationKtBindingImpl.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect, false, "cf611eb77fa3b8cdaddb6da38ede257f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect, false, "cf611eb77fa3b8cdaddb6da38ede257f");
            return;
        }
        // -1 sets every bit, so the binding counts as pending even before invalidateAll narrows
        // the value to 1.
        this.mDirtyFlags = -1;
        // Clears the root's tag once mapBindings has read it.
        this.movieKoubei.setTag(null);
        // Records this binding on the root view, so lookups from the root return this instance.
        setRootTag(views);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = DrarevelMovieReputationKtBindingImpl.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "060054e36650234957626bc6dfd283b5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "060054e36650234957626bc6dfd283b5");
            return;
        }
        // Uses the same lock as hasPendingBindings and executeBindings, so a reader never sees a
        // half-updated flag.
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        // Schedules executeBindings rather than running it immediately.
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = DrarevelMovieReputationKtBindingImpl.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "26747d3a87e6e5c30a2d661e11a3ac99", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "26747d3a87e6e5c30a2d661e11a3ac99")).booleanValue();
        }
        synchronized (this) {
            // True from construction until executeBindings has run once, and again after each
            // invalidateAll.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int i, Object obj) {
        // No variables exist, so this stores nothing and reports true for every id and value.
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int i, Object obj, int i2) {
        // No observable fields are tracked, so a change reported here never triggers a rebind.
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = DrarevelMovieReputationKtBindingImpl.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "4bddc26b294415145f55c3a78c556cf2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "4bddc26b294415145f55c3a78c556cf2");
            return;
        }
        // There are no expressions to apply, so a rebind only clears the flags; hasPendingBindings
        // then returns false until invalidateAll is called again.
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }
}
