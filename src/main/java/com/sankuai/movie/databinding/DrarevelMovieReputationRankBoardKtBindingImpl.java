/*
 * Binds the rank-board layout's views to fields, for a binding that has no variables and no
 * observed fields. The two-argument constructor maps the inflated roots into a seven-slot view
 * array, using sViewsWithIds for the views found by id only. It then hands that array to the
 * three-argument constructor, which passes the views to the base class, clears their binding tags
 * and schedules a first pass. invalidateAll, hasPendingBindings and executeBindings share
 * mDirtyFlags under the instance lock: invalidation sets it, execution clears it, and a pending
 * pass is reported while it is non-zero. Each method first lets PatchProxy take over the call.
 */
package com.sankuai.movie.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.drarevel.android.common.view.RoundImageView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

public class DrarevelMovieReputationRankBoardKtBindingImpl extends DrarevelMovieReputationRankBoardKtBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * There are no included layouts, so mapBindings receives null here.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the bindings array; slots 0 to 2 hold the tagged views, which are
     * filled from their binding tags.
     */
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;
    public LinearLayout mboundView2;

    static {
        // Slots 3 to 6 come from ids; for example, the view with R.id.board_rank is read from
        // bindings[4] in the three-argument constructor.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.top_tv, 3);
        sViewsWithIds.put(R.id.board_rank, 4);
        sViewsWithIds.put(R.id.board_time, 5);
        sViewsWithIds.put(R.id.board_name, 6);
    }

    public DrarevelMovieReputationRankBoardKtBindingImpl(DataBindingComponent bindingComponent, View[] roots) {
        // The count 7 sizes the bindings array to cover slot 6, the highest index used here or in
        // sViewsWithIds.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 7, sIncludes, sViewsWithIds));
        Object[] objArr = {bindingComponent, roots};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // This runs after the delegated constructor has finished, so a patch here adds to
        // construction rather than replacing it.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "3e7104516b8d0ebd6267406e297d81df", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "3e7104516b8d0ebd6267406e297d81df");
        }
    }

    public DrarevelMovieReputationRankBoardKtBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // The base receives the views in its own parameter order, not in slot order: slot 6 first,
        // then slots 4, 5, 1, 0 and 3.
        super(bindingComponent, roots[0], 0, (TextView) bindings[6], (TextView) bindings[4], (TextView) bindings[5], (RelativeLayout) bindings[1], (RoundImageView) bindings[0], (TextView) bindings[3]);
        Object[] objArr = {bindingComponent, roots, bindings};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "431af4ca3666d837461c34602e5c74bf", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "431af4ca3666d837461c34602e5c74bf");
            // A patched constructor returns here, which leaves the flags at zero and mboundView2
            // null.
            return;
        }
        // Setting all bits marks everything stale; invalidateAll then narrows the flags to 1.
        this.mDirtyFlags = -1;
        // Clearing the tag removes the binding marker that mapBindings used, so the view keeps no
        // leftover tag.
        this.flRankInfo.setTag(null);
        LinearLayout linearLayout = (LinearLayout) bindings[2];
        this.mboundView2 = linearLayout;
        linearLayout.setTag(null);
        this.rankImg.setTag(null);
        // setRootTag links the root views back to this binding.
        setRootTag(roots);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "a39cb9b8ad7446f535f44f5336ea592d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "a39cb9b8ad7446f535f44f5336ea592d");
            return;
        }
        synchronized (this) {
            // Only bit 1 is used, since there are no variables to track separately.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        boolean z = false;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "b6d322232da1957bb00cec4feaf9d1c5", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "b6d322232da1957bb00cec4feaf9d1c5")).booleanValue();
        }
        synchronized (this) {
            // For example, after invalidateAll the flags are 1, so this reports true until
            // executeBindings sets them to 0.
            if (this.mDirtyFlags != 0) {
                z = true;
            }
        }
        return z;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever triggers a rebind.
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "b9e5380b165ea0b2b65a9b9cb24d3f78", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "b9e5380b165ea0b2b65a9b9cb24d3f78");
            return;
        }
        synchronized (this) {
            // With no expressions to evaluate, a binding pass only clears the dirty flags under
            // the lock.
            this.mDirtyFlags = 0L;
        }
    }
}
