/*
 * Connects the search bottom block layout to its views and runs a binding cycle that sets no
 * values of its own and only drives the included list block. The constructor maps the inflated
 * view tree into an array by binding slot, hands the slots to the superclass and then marks
 * everything dirty. mDirtyFlags records the pending work: invalidateAll sets it to 2, a change
 * reported by the included block sets bit 1, and executeBindings clears it and then runs the
 * included block's bindings. invalidateAll, hasPendingBindings and setLifecycleOwner each also
 * reach the included binding.
 */
package com.sankuai.movie.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

public final class SearchBottomBlockBindingImpl extends SearchBottomBlockBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Seven binding slots, indexes 0 to 6; the static block records that slot 0, the root,
     * includes layout_havefun_block_list at slot 1.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(7);
    /**
     * Maps view ids to slots 2 to 6 so mapBindings can place each view; slot 0 is the root and
     * slot 1 the included block, so neither needs an entry here.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Bit flags of pending work, always read and written under the lock on this.
     */
    public long mDirtyFlags;

    static {
        sIncludes.setIncludes(0, new String[]{"layout_havefun_block_list"}, new int[]{1}, new int[]{R.layout.layout_havefun_block_list});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tile_url, 2);
        sViewsWithIds.put(R.id.iv_title_tile, 3);
        sViewsWithIds.put(R.id.iv_tag_tile, 4);
        sViewsWithIds.put(R.id.tv_more, 5);
        sViewsWithIds.put(R.id.recycle_view, 6);
    }

    public SearchBottomBlockBindingImpl(DataBindingComponent bindingComponent, View view) {
        // mapBindings fills a 7-slot array from the inflated tree before the three-argument
        // constructor runs.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 7, sIncludes, sViewsWithIds));
        Object[] objArr = {bindingComponent, view};
        ChangeQuickRedirect changeQuickRedirect = SearchBottomBlockBindingImpl.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 2479048)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 2479048);
        }
    }

    private SearchBottomBlockBindingImpl(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        // Slots are passed in the superclass's argument order, not slot order. For example,
        // objArr[4] is the view found for R.id.iv_tag_tile and becomes ivTagTile, while objArr[1]
        // holds the included block's binding rather than a view.
        super(bindingComponent, view, 1, (ImageView) objArr[4], (ImageView) objArr[3], (HavefunBlockListBinding) objArr[1], (LinearLayout) objArr[0], (RecyclerView) objArr[6], (LinearLayout) objArr[2], (TextView) objArr[5]);
        Object[] objArr2 = {bindingComponent, view, objArr};
        ChangeQuickRedirect changeQuickRedirect = SearchBottomBlockBindingImpl.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect, 4166773)) {
            PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect, 4166773);
            return;
        }
        // Every bit is set, but only briefly. The invalidateAll() call below replaces this value with 2 before
        // construction ends.
        this.mDirtyFlags = -1;
        // The root's plain tag is cleared first, and setRootTag then attaches this binding to the
        // root view.
        this.rootLayout.setTag(null);
        setRootTag(view);
        // Must come after the superclass has assigned havefunBlockList, because invalidateAll
        // calls into it.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = SearchBottomBlockBindingImpl.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 9996080)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 9996080);
            return;
        }
        synchronized (this) {
            // Plain assignment: a pending bit 1 from the included block is replaced by 2, and the
            // full rebind covers that change as well.
            this.mDirtyFlags = 2;
        }
        // The child is invalidated before the rebind is scheduled, so its bindings are pending
        // when executeBindings reaches executeBindingsOn.
        this.havefunBlockList.invalidateAll();
        // Schedules executeBindings instead of running it at once.
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = SearchBottomBlockBindingImpl.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 10804496)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 10804496)).booleanValue();
        }
        synchronized (this) {
            // Any nonzero value counts as pending, so 1, 2 or 3 all return true here.
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // The included block may still have its own pending bindings.
        if (this.havefunBlockList.hasPendingBindings()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        Object[] objArr = {lifecycleOwner};
        ChangeQuickRedirect changeQuickRedirect = SearchBottomBlockBindingImpl.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 11759883)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 11759883);
            return;
        }
        super.setLifecycleOwner(lifecycleOwner);
        // Passing the owner to the included binding keeps both bindings on the same lifecycle.
        this.havefunBlockList.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        Object[] objArr = {Integer.valueOf(i), obj, Integer.valueOf(i2)};
        ChangeQuickRedirect changeQuickRedirect = SearchBottomBlockBindingImpl.changeQuickRedirect;
        // Only local field 0, the included block, is observed; any other index returns false and
        // requests no rebind.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, 13587056) ? ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 13587056)).booleanValue() : i != 0 ? false : onChangeHavefunBlockList((HavefunBlockListBinding) obj, i2);
    }

    private boolean onChangeHavefunBlockList(HavefunBlockListBinding havefunBlockListBinding, int i) {
        Object[] objArr = {havefunBlockListBinding, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = SearchBottomBlockBindingImpl.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 4894864)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 4894864)).booleanValue();
        } else if (i != 0) {
            return false;
        } else {
            synchronized (this) {
                // OR keeps a pending 2 from invalidateAll, so 2 | 1 gives 3.
                this.mDirtyFlags |= 1;
            }
            // Returning true tells the superclass that this change needs a rebind.
            return true;
        }
    }

    @Override
    public final void executeBindings() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = SearchBottomBlockBindingImpl.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 3725260)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 3725260);
            return;
        }
        synchronized (this) {
            // Every bit is cleared at once because no view value depends on them; this layout sets
            // nothing itself.
            this.mDirtyFlags = 0;
        }
        // Runs whatever bindings the included block has pending.
        executeBindingsOn(this.havefunBlockList);
    }
}
