/*
 * Binds a layout with four views (two DigitalScrollTextView counters, an ImageView and a TextView)
 * and no variables, so its whole binding cycle only moves a dirty flag. The first constructor
 * collects the views through mapBindings and hands them to the second. The second clears their
 * binding tags, records the root and calls invalidateAll; requestRebind then leads to
 * executeBindings, which resets the flag to zero. Every method first asks PatchProxy whether a
 * redirect is registered for it and, if so, returns the dispatched result instead of running its
 * body.
 */
package com.sankuai.movie.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.movie.moviedetail.DigitalScrollTextView;

public class DrarevelMovieReputationRightTopKtBindingImpl extends DrarevelMovieReputationRightTopKtBinding {
    /**
     * Static hook read by every PatchProxy.isSupport check in this class; while it holds no
     * redirect, the normal method bodies run.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    /**
     * Dirty bitmask guarded by synchronized(this): it is -1 during construction, 1 after
     * invalidateAll and 0 after executeBindings, and hasPendingBindings reports any nonzero value
     * as pending.
     */
    public long mDirtyFlags;

    public DrarevelMovieReputationRightTopKtBindingImpl(DataBindingComponent bindingComponent, View[] root) {
        // With no included layouts and no id table, mapBindings finds the four views by their
        // binding tags alone and returns them at indexes 0 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
        Object[] objArr = {bindingComponent, root};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e1c00265f35c1c06a277fc721eb00f96", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e1c00265f35c1c06a277fc721eb00f96");
        }
    }

    public DrarevelMovieReputationRightTopKtBindingImpl(DataBindingComponent bindingComponent, View[] root, Object[] bindings) {
        super(bindingComponent, root[0], 0, (DigitalScrollTextView) bindings[2], (DigitalScrollTextView) bindings[1], (ImageView) bindings[3], (TextView) bindings[0]);
        Object[] objArr = {bindingComponent, root, bindings};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "1157a2b5504567389280b70ddf5e9085", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "1157a2b5504567389280b70ddf5e9085");
            return;
        }
        this.mDirtyFlags = -1L;
        // The layout tags were only needed by mapBindings, and clearing them leaves each view's
        // tag slot free for other code.
        this.dstvWatchedPeopleNum.setTag(null);
        this.dstvWishPeopleNum.setTag(null);
        this.imgArrow.setTag(null);
        this.tvDianyingScore.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "3425f0c5e2af72bebb223d4d32bcec74", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "3425f0c5e2af72bebb223d4d32bcec74");
            return;
        }
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "6e9300805e27b5cc8398569cbb9d01f1", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "6e9300805e27b5cc8398569cbb9d01f1")).booleanValue();
        }
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts every id and stores nothing, since there are no variables to set.
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "0dcfe5754d021466a51f8e8fc5ff3171", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "0dcfe5754d021466a51f8e8fc5ff3171");
            return;
        }
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }
}
