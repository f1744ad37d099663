/*
 * Implements the list binding; its one variable, allIconVisible, drives the visibility flag of
 * tvRecommendAll. mDirtyFlags uses bit 1 for a changed variable and bit 2 for invalidateAll. The
 * setters set bits and request a rebind, and executeBindings takes and clears the flags under the
 * lock before applying them. The constructor starts fully dirty and then calls invalidateAll, so
 * the first executeBindings applies the current value. Most methods are guarded by a PatchProxy
 * check that can redirect the call.
 */
package com.sankuai.movie.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.drarevel.ktx.scenes.databinding.adapter.ViewBindingAdapter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class FragmentTvRecommendListBindingImpl extends FragmentTvRecommendListBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Both are null because there are no included layouts and no id-only views, so mapBindings
     * fills its three slots from tagged views alone.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;
    /**
     * Bit values are 1 for a changed allIconVisible and 2 for invalidateAll; for example, the
     * value is 3 after invalidateAll followed by setAllIconVisible.
     */
    public long mDirtyFlags;

    public FragmentTvRecommendListBindingImpl(DataBindingComponent bindingComponent, View[] views) {
        // Maps the layout's views into a three-slot array before the three-argument constructor
        // casts them.
        this(bindingComponent, views, mapBindings(bindingComponent, views, 3, sIncludes, sViewsWithIds));
        Object[] args = {bindingComponent, views};
        ChangeQuickRedirect changeQuickRedirect = FragmentTvRecommendListBindingImpl.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "094c33e099cc5567d926166a1bf0811f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "094c33e099cc5567d926166a1bf0811f");
        }
    }

    public FragmentTvRecommendListBindingImpl(DataBindingComponent bindingComponent, View[] views, Object[] bindings) {
        // The indices run opposite to the superclass parameters: bindings[2] is the RecyclerView,
        // [1] is tvRecommendAll and [0] is tvRecommendTitle.
        super(bindingComponent, views[0], 0, (RecyclerView) bindings[2], (TextView) bindings[1], (TextView) bindings[0]);
        Object[] args = {bindingComponent, views, bindings};
        ChangeQuickRedirect changeQuickRedirect = FragmentTvRecommendListBindingImpl.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "f65159ab4552a792448bf49a068b6f4f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "f65159ab4552a792448bf49a068b6f4f");
            return;
        }
        // -1 marks every bit dirty; invalidateAll below then sets the value to 2.
        this.mDirtyFlags = -1;
        // Clears the tags that were used to find these views during mapping.
        this.rvRecommend.setTag(null);
        this.tvRecommendAll.setTag(null);
        this.tvRecommendTitle.setTag(null);
        // Links the root views back to this binding.
        setRootTag(views);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        Object[] args = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = FragmentTvRecommendListBindingImpl.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "2563dd711d1917f9fc4169a152dbf881", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "2563dd711d1917f9fc4169a152dbf881");
            return;
        }
        synchronized (this) {
            // Overwrites any pending bits, which loses nothing because executeBindings treats bit
            // 2 the same as bit 1.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        Object[] args = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = FragmentTvRecommendListBindingImpl.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "b27c85d59ebaae0b288702ec1734ad55", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "b27c85d59ebaae0b288702ec1734ad55");
        }
        synchronized (this) {
            // True while any dirty bit is set, for example 2 right after construction.
            if (this.mDirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observable fields are registered (the local field count is 0).
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean z;
        Object[] args = {Integer.valueOf(variableId), variable};
        ChangeQuickRedirect changeQuickRedirect = FragmentTvRecommendListBindingImpl.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "3fef506fcd2505c19fa47addd3faca9c", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "3fef506fcd2505c19fa47addd3faca9c");
        }
        // Id 16 is the only variable this binding accepts, and it matches the id that
        // setAllIconVisible passes to notifyPropertyChanged. Any other id returns false and leaves
        // the binding unchanged.
        if (16 == variableId) {
            setAllIconVisible((Boolean) variable);
            z = true;
        } else {
            z = false;
        }
        return z;
    }

    @Override
    public void setAllIconVisible(Boolean allIconVisible) {
        Object[] args = {allIconVisible};
        ChangeQuickRedirect changeQuickRedirect = FragmentTvRecommendListBindingImpl.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "4cfe6ca13c443e0ecd215aa8dea8bff6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "4cfe6ca13c443e0ecd215aa8dea8bff6");
            return;
        }
        // The value is stored before the flag is set, so an executeBindings triggered by
        // requestRebind reads the new value.
        this.mAllIconVisible = allIconVisible;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // Notifies property-change listeners with the same id 16, then schedules executeBindings.
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        boolean visible = false;
        Object[] args = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = FragmentTvRecommendListBindingImpl.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "842169f78bd2c47f0915a44f8c90bd47", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "842169f78bd2c47f0915a44f8c90bd47");
            return;
        }
        long dirtyFlags;
        synchronized (this) {
            // Copies and clears the flags under one lock, so a setter that runs after this point
            // marks the binding dirty again instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        Boolean allIconVisible = this.mAllIconVisible;
        // Mask 3 covers both bits, so a variable change and an invalidateAll both re-apply the
        // value. For example, flags 2 gives 2 & 3 = 2, which is non-zero, so tvRecommendAll is
        // updated.
        long changedBits = dirtyFlags & 3L;
        if (changedBits != 0L) {
            // safeUnbox turns a null Boolean into false, so an unset value is passed as false.
            visible = ViewDataBinding.safeUnbox(allIconVisible);
        }
        if (changedBits != 0L) {
            // tvRecommendAll is the only view bound here; rvRecommend and tvRecommendTitle are
            // left as inflated.
            ViewBindingAdapter.setVisible(tvRecommendAll, visible);
        }
    }
}
