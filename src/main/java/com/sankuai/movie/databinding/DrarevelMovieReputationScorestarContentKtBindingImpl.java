/*
 * Concrete binding for the score-and-stars layout: it maps seven views and passes them to the
 * abstract parent's fields. It then runs a binding cycle that only tracks a dirty flag, since no
 * variables or observable fields exist. Views 0 to 2 are found by their binding tags, while views
 * 3 to 6 are found by resource id through the static sViewsWithIds table. As in the other
 * bindings, each method defers to PatchProxy when a redirect is registered.
 */
package com.sankuai.movie.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.sankuai.movie.movie.moviedetail.DigitalScrollTextView;
import com.sankuai.movie.reputation.view.MovieReputationProvinceDistributionView;

public class DrarevelMovieReputationScorestarContentKtBindingImpl extends DrarevelMovieReputationScorestarContentKtBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.tv_score, 3);
        sViewsWithIds.put(R.id.rating_bar_score_stars, 4);
        sViewsWithIds.put(R.id.dstv_score_rater_num, 5);
        sViewsWithIds.put(R.id.tv_score_des, 6);
    }

    public DrarevelMovieReputationScorestarContentKtBindingImpl(DataBindingComponent bindingComponent, View[] root) {
        // The count 7 sizes the bindings array and must exceed the highest index in sViewsWithIds,
        // here 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
        Object[] objArr = {bindingComponent, root};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "3e1a5cdca18e223f750be27fcd18ce85", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "3e1a5cdca18e223f750be27fcd18ce85");
        }
    }

    public DrarevelMovieReputationScorestarContentKtBindingImpl(DataBindingComponent bindingComponent, View[] root, Object[] bindings) {
        // The casts follow the slots: 0 is the root ConstraintLayout, 1 and 2 come from tags, and
        // 3 to 6 come from the id table; for example, tv_score lands at 3 and becomes tvScore.
        super(bindingComponent, root[0], 0, (ConstraintLayout) bindings[0], (DigitalScrollTextView) bindings[5], (LinearLayout) bindings[1], (MovieReputationProvinceDistributionView) bindings[2], (RatingBar) bindings[4], (TextView) bindings[3], (TextView) bindings[6]);
        Object[] objArr = {bindingComponent, root, bindings};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "65bf47b6296c1dfed92248300dbefac6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "65bf47b6296c1dfed92248300dbefac6");
            return;
        }
        this.mDirtyFlags = -1L;
        // Only the three views found by tag have layout tags to clear; the id-found views 3 to 6
        // are left as they are.
        this.clReputationMainScore.setTag(null);
        this.llScoreDistribution.setTag(null);
        this.provinceDistributionView.setTag(null);
        setRootTag(root);
        // mDirtyFlags was set to -1 above, and invalidateAll narrows it to 1 before requesting the
        // first rebind.
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "de9edba8d799be03b778496c3f7d156e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "de9edba8d799be03b778496c3f7d156e");
            return;
        }
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "6196ee4282988c55db4fa2f169f5237a", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "6196ee4282988c55db4fa2f169f5237a")).booleanValue();
        }
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id without storing anything.
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b90febca88e1ba774addaa2d40162641", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b90febca88e1ba774addaa2d40162641");
            return;
        }
        synchronized (this) {
            // Nothing is written to the views here; the call only marks the binding clean, so
            // hasPendingBindings turns false.
            this.mDirtyFlags = 0L;
        }
    }
}
