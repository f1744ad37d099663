/*
 * Binds the detail list fragment layout, which has no bound variables, so the binding only tracks
 * whether a rebind is pending. The public constructor calls mapBindings to collect three views
 * into an array: slot 0 is the root, which is cast to CommonStateLayout, and the id table places
 * the refresh layout in slot 1 and the recycler view in slot 2. invalidateAll sets dirtyFlags and
 * requests a rebind, and executeBindings only resets the flags to 0. dirtyFlags is read and
 * written inside synchronized(this) blocks.
 */
package com.sankuai.movie.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.drarevel.ktx.scenes.refreshview.CommonRefreshLayout;
import com.drarevel.ktx.scenes.stateview.CommonStateLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

public final class MovieDetailListFragmentBindingImpl extends MovieDetailListFragmentBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Null because this layout includes no nested binding layouts.
     */
    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    public static final SparseIntArray viewsWithIds;
    public long dirtyFlags;

    static {
        // Maps a view id to its slot in the array that mapBindings fills; slot 0 is left for the
        // root.
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.refresh_layout, 1);
        viewsWithIds.put(R.id.recycler_view, 2);
    }

    public MovieDetailListFragmentBindingImpl(DataBindingComponent bindingComponent, View view) {
        // The array size 3 must cover every slot used: the root plus the two id-mapped views.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 3, includedLayouts, viewsWithIds));
        Object[] objArr = {bindingComponent, view};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 11419642)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 11419642);
        }
    }

    private MovieDetailListFragmentBindingImpl(DataBindingComponent bindingComponent, View view, Object[] views) {
        // The root view sits in views[0] and becomes the state layout, while slots 1 and 2 come
        // from the id table.
        super(bindingComponent, view, 0, (RecyclerView) views[2],
                (CommonRefreshLayout) views[1], (CommonStateLayout) views[0]);
        Object[] patchArgs = {bindingComponent, view, views};
        if (!PatchProxy.isSupport(patchArgs, this, changeQuickRedirect, 5957226)) {
            // -1 marks everything pending until the first executeBindings() pass clears it.
            this.dirtyFlags = -1;
            // The root's tag is cleared, and setRootTag then associates this binding with the root
            // view.
            this.stateLayout.setTag(null);
            setRootTag(view);
            // This call replaces the -1 with 1 and schedules the first rebind.
            invalidateAll();
            return;
        }
        PatchProxy.accessDispatch(patchArgs, this, changeQuickRedirect, 5957226);
    }

    @Override
    public final void invalidateAll() {
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4786094)) {
            synchronized (this) {
                // Only bit 1 is used. With no variables, executeBindings() just clears it again.
                this.dirtyFlags = 1;
            }
            requestRebind();
            return;
        }
        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4786094);
    }

    @Override
    public final boolean hasPendingBindings() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 13092093)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this,
                    changeQuickRedirect, 13092093)).booleanValue();
        }
        synchronized (this) {
            // This stays true only until the next executeBindings() pass resets the flags to 0.
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change is ever handled here.
        return false;
    }

    @Override
    public final void executeBindings() {
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11816504)) {
            synchronized (this) {
                // Nothing is bound, so clearing the flags is the whole pass; afterwards
                // hasPendingBindings returns false.
                this.dirtyFlags = 0;
            }
        } else {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11816504);
        }
    }
}
