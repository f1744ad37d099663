/*
 * Binds a two-line coupon notice layout with eight bound views, including a RoundImageView, to the
 * typed fields of its base binding, with no variables or observed data. The public constructor
 * gets the views from mapBindings and the private one passes them to the superclass, clears two
 * tags, tags the roots and marks the binding dirty. hasPendingBindings reports that mark and
 * executeBindings only clears it. Each method except onFieldChange first offers PatchProxy the
 * chance to run a registered replacement and skip its own body.
 */
package com.sankuai.movie.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.drarevel.android.common.view.RoundImageView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

public final class CouponNoticeDoubleLineBindingImpl extends MineCouponNoticeViewDoubleLineLayoutKtBinding {
    /**
     * Checked with each method's own id through PatchProxy.isSupport; a true result sends the call
     * through accessDispatch and bypasses the code after it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Only slots 2 to 7 have entries here, leaving slots 0 and 1 for views that mapBindings finds
     * without an id entry.
     */
    public static final SparseIntArray viewsWithIds = new SparseIntArray();
    /**
     * 0 means no rebind is pending. The constructor sets -1 and then invalidateAll narrows it to
     * 1.
     */
    public long dirtyFlags;

    // Maps view ids to their slots in the bound views array.
    static {
        viewsWithIds.put(R.id.iv_icon, 2);
        viewsWithIds.put(R.id.ll_first_line, 3);
        viewsWithIds.put(R.id.tv_chief_name, 4);
        viewsWithIds.put(R.id.tv_movie_name, 5);
        viewsWithIds.put(R.id.tv_coupon_describe, 6);
        viewsWithIds.put(R.id.iv_arrow, 7);
    }

    public CouponNoticeDoubleLineBindingImpl(DataBindingComponent bindingComponent, View[] views) {
        // The 8 fixes the length of the bound views array; it must stay above the highest slot in
        // viewsWithIds, 7, or mapBindings has no place for that view.
        this(bindingComponent, views, mapBindings(bindingComponent, views, 8, includes, viewsWithIds));
        Object[] args = {bindingComponent, views};
        ChangeQuickRedirect changeQuickRedirect = CouponNoticeDoubleLineBindingImpl.changeQuickRedirect;
        // Reached only after the private constructor has completed, so any dispatch here follows
        // construction instead of replacing it, and there is nothing left to return past.
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 15401958)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 15401958);
        }
    }

    private CouponNoticeDoubleLineBindingImpl(DataBindingComponent bindingComponent, View[] views, Object[] boundViews) {
        // Slots 0 and 1 come from binding tags, not from viewsWithIds: 0 is leadingIcon and 1 is
        // rootLayout. The argument order differs from slot order: arrowIcon is slot 7 and
        // tvMovieName is slot 5.
        super(bindingComponent, views[0], 0, (ConstraintLayout) boundViews[1], (ImageView) boundViews[7], (ImageView) boundViews[0], (RoundImageView) boundViews[2], (LinearLayout) boundViews[3], (TextView) boundViews[4], (TextView) boundViews[6], (TextView) boundViews[5]);
        // The 0 passed to super above means there are no observable local fields to watch.
        Object[] args = {bindingComponent, views, boundViews};
        ChangeQuickRedirect changeQuickRedirect = CouponNoticeDoubleLineBindingImpl.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 8023831)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 8023831);
            return;
        }
        this.dirtyFlags = -1L;
        // Removes the tags that let mapBindings place these two views, so neither keeps a binding
        // marker.
        this.rootLayout.setTag(null);
        this.leadingIcon.setTag(null);
        // Tags the root views with this binding before invalidateAll requests the first pass.
        setRootTag(views);
        invalidateAll();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because with no observed fields a field change never dirties this binding.
        return false;
    }

    @Override
    public final void invalidateAll() {
        ChangeQuickRedirect changeQuickRedirect = CouponNoticeDoubleLineBindingImpl.changeQuickRedirect;
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 8654221)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 8654221);
            return;
        }
        // Taken on this object, the same lock hasPendingBindings and executeBindings use, so a
        // reader on another thread sees 1 once this block ends.
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        // Schedules executeBindings through the framework instead of binding immediately.
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        ChangeQuickRedirect changeQuickRedirect = CouponNoticeDoubleLineBindingImpl.changeQuickRedirect;
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 4338611)) {
            return ((Boolean) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 4338611)).booleanValue();
        }
        synchronized (this) {
            // True from construction until the first executeBindings, and again after each
            // invalidateAll.
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final void executeBindings() {
        ChangeQuickRedirect changeQuickRedirect = CouponNoticeDoubleLineBindingImpl.changeQuickRedirect;
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 8253078)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 8253078);
            return;
        }
        synchronized (this) {
            // There are no variables to apply to the views, so the pass only marks the binding
            // clean.
            this.dirtyFlags = 0L;
        }
    }
}
