/*
 * Binds a score-summary view tree of six slots: a rating text, a star bar, a scrolling rater count
 * and a description, held in a ConstraintLayout root with a LinearLayout. The public constructor
 * has mapBindings gather the root views into a six-entry array, using sViewsWithIds to place the
 * four id-mapped views at indices 2 to 5. The private constructor casts every entry to the
 * superclass fields, clears the tags on the two containers and calls invalidateAll. invalidateAll
 * marks the binding dirty and asks for a rebind, and executeBindings only zeroes mDirtyFlags
 * because no variables or observables are bound. Each method except onFieldChange first offers its
 * arguments to PatchProxy and hands the call to accessDispatch when isSupport reports a match.
 */
package com.sankuai.movie.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.sankuai.movie.movie.moviedetail.DigitalScrollTextView;

public final class ScoreSummaryBindingImpl extends ReputationScorestarContentBinding {
    /**
     * Static hook passed to PatchProxy.isSupport together with a per-method integer; when
     * isSupport returns false, the normal body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the bindings array; for example, R.id.tv_score goes to index 2,
     * which the private constructor casts to TextView.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * A nonzero value means a rebind is pending; invalidateAll, hasPendingBindings and
     * executeBindings read and write it under synchronized(this).
     */
    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.tv_score, 2);
        sparseIntArray.put(R.id.rating_bar_score_stars, 3);
        sparseIntArray.put(R.id.dstv_score_rater_num, 4);
        sparseIntArray.put(R.id.tv_score_des, 5);
    }

    public ScoreSummaryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots) {
        // The 6 must stay one more than the highest index read (5), or the private constructor's
        // casts would index past the end of the array.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 6, sIncludes, sViewsWithIds));
        Object[] args = {bindingComponent, roots};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 4919742)) {
            PatchProxy.accessDispatch(args, this, redirect, 4919742);
        }
    }

    private ScoreSummaryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not index order: bindings[4] is the
        // DigitalScrollTextView and bindings[1] is the LinearLayout, so changing slots in
        // sViewsWithIds needs a matching change here.
        super(bindingComponent, root[0], 0, (ConstraintLayout) bindings[0], (DigitalScrollTextView) bindings[4], (LinearLayout) bindings[1], (RatingBar) bindings[3], (TextView) bindings[2], (TextView) bindings[5]);
        Object[] args = {bindingComponent, root, bindings};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 12360975)) {
            PatchProxy.accessDispatch(args, this, redirect, 12360975);
            return;
        }
        // All bits set; invalidateAll() below narrows this to 1.
        this.mDirtyFlags = -1L;
        this.rootLayout.setTag(null);
        this.starLayout.setTag(null);
        // Links the root views back to this binding before invalidateAll schedules the first
        // rebind.
        setRootTag(root);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 6940306)) {
            PatchProxy.accessDispatch(args, this, redirect, 6940306);
            return;
        }
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        // Called outside the synchronized block, so scheduling the rebind never runs while this
        // monitor is held.
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 12245324)) {
            return ((Boolean) PatchProxy.accessDispatch(args, this, redirect, 12245324)).booleanValue();
        }
        synchronized (this) {
            // True from construction until executeBindings() sets the flags to zero.
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 15979073)) {
            PatchProxy.accessDispatch(args, this, redirect, 15979073);
            return;
        }
        synchronized (this) {
            // With nothing to bind, clearing the flags is the only work, and it makes
            // hasPendingBindings return false.
            this.mDirtyFlags = 0L;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The superclass is given zero observable fields, so every change notification is reported
        // as not handled.
        return false;
    }
}
