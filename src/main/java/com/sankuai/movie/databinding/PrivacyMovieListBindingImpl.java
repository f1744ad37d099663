/*
 * Data-binding implementation for the privacy movie list layout that maps views but sets no
 * variables on them, so it tracks a single dirty flag. The public constructor lets mapBindings
 * fill a three-slot array from the inflated tree. The private constructor hands those slots to the
 * parent class and schedules a first pass. invalidateAll marks the binding dirty, executeBindings
 * only clears the flag, and hasPendingBindings reports whether the flag is still set.
 */
package com.sankuai.movie.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.drarevel.ktx.scenes.stateview.CommonStateLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

public final class PrivacyMovieListBindingImpl extends ActivityPrivacyMovieListBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives each view that only has an id its slot in the array that mapBindings fills:
     * recycler_view goes to 1 and tv_more to 2, while slot 0 is left for the root.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Holds -1 right after the super call, 1 after invalidateAll and 0 once executeBindings has
     * run; the methods that change it after construction lock on this object.
     */
    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.recycler_view, 1);
        sViewsWithIds.put(R.id.tv_more, 2);
    }

    public PrivacyMovieListBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds));
        Object[] objArr = {bindingComponent, view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // This check runs only after the delegated constructor has finished, so a dispatch here
        // cannot skip that work.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12738537)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12738537);
        }
    }

    private PrivacyMovieListBindingImpl(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        // The array order differs from the argument order: slot 1 becomes the RecyclerView, slot 0
        // the CommonStateLayout and slot 2 the text view.
        super(bindingComponent, view, 0, (RecyclerView) objArr[1], (CommonStateLayout) objArr[0], (AppCompatTextView) objArr[2]);
        Object[] objArr2 = {bindingComponent, view, objArr};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, 8944321)) {
            PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, 8944321);
            return;
        }
        this.mDirtyFlags = -1;
        // Removes the binding tag that mapBindings used to find the state view.
        this.stateView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8636311)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8636311);
            return;
        }
        synchronized (this) {
            // No variable bits exist, so a pass only resets the flag and touches no view.
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9553069)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9553069)).booleanValue();
        }
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 16415383)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 16415383);
            return;
        }
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        // With no observed fields, a field change never triggers a rebind.
        return false;
    }
}
