/*
 * Concrete binding for movie_detail_hot_topic_block_layout. A static table maps each child's ID to
 * a slot, and mapBindings fills a seven-slot array from the inflated view. The private constructor
 * passes slots 1 to 6 to the base class and keeps slot 0 as the root ConstraintLayout. With no
 * variables or observed fields, the binding's only state is dirtyFlags: invalidateAll() sets it to
 * 1 and executeBindings() clears it, both under the instance lock.
 */
package com.sankuai.movie.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.drarevel.android.common.view.MoreView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

public final class MovieDetailHotTopicBlockBindingImpl extends MovieDetailHotTopicBlockBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps each child's ID to its slot index. The private constructor's casts read objArr by these
     * same indices, so renumbering an entry requires changing the matching cast.
     */
    public static final SparseIntArray viewsWithIds;
    public long dirtyFlags;
    public ConstraintLayout rootLayout;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.v_divider_block, 1);
        viewsWithIds.put(R.id.tv_hot_topic_block_title, 2);
        viewsWithIds.put(R.id.referenced_v_divider_title_bottom, 3);
        viewsWithIds.put(R.id.referenced_ll_list_container, 4);
        viewsWithIds.put(R.id.barrier_bottom_view_top, 5);
        viewsWithIds.put(R.id.more_view, 6);
    }

    public MovieDetailHotTopicBlockBindingImpl(DataBindingComponent component, View view) {
        // The 7 slots are the six mapped IDs plus slot 0 for the root. The patch check comes after
        // this(), because Java requires the delegating call first.
        this(component, view, mapBindings(component, view, 7, includes, viewsWithIds));
        Object[] objArr = {component, view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1566102)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1566102);
        }
    }

    private MovieDetailHotTopicBlockBindingImpl(DataBindingComponent component, View view, Object[] objArr) {
        // Slots map to parameters as follows: 5 barrier, 6 moreView, 4 list container, 3
        // title-bottom divider, 2 title, 1 block divider.
        super(component, view, 0, (Barrier) objArr[5], (MoreView) objArr[6], (LinearLayout) objArr[4],
                (View) objArr[3], (TextView) objArr[2], (View) objArr[1]);
        Object[] objArr2 = {component, view, objArr};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, 14388897)) {
            PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, 14388897);
            return;
        }
        // -1L sets every bit, but invalidateAll() below replaces it with 1. A freshly built binding therefore
        // reports pending bindings until executeBindings() clears it.
        this.dirtyFlags = -1L;
        this.rootLayout = (ConstraintLayout) objArr[0];
        // Clears the tag on the root, then setRootTag records this binding on view, so the binding
        // can later be fetched from that view.
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4643244)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4643244);
            return;
        }
        // Writes to dirtyFlags hold the instance lock, so hasPendingBindings and executeBindings() see a
        // consistent value.
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        // Asks the base class to schedule executeBindings(), which later resets the flag.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11485467)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11485467)).booleanValue();
        }
        synchronized (this) {
            // True from construction until executeBindings() runs, because invalidateAll() always leaves the value at 1.
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void executeBindings() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5941923)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5941923);
            return;
        }
        synchronized (this) {
            // Only resets the flag. There are no variables, so no view is written.
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean onFieldChange(int i, Object obj, int i2) {
        // No observable fields are registered, so a field change never marks this binding dirty.
        return false;
    }
}
