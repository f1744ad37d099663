/*
 * Concrete binding for user_action_list_new that finds the thirteen id-bearing views and the root
 * by array slot and hands them to the superclass. A static table maps each view id to its slot in
 * the array that mapBindings fills. Slot 0 holds the root RelativeLayout. No variables or observed
 * fields are handled, so the dirty-flag cycle is minimal: invalidateAll sets the flag and requests
 * a rebind, hasPendingBindings reports the flag, and executeBindings only clears it.
 */
package com.sankuai.movie.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.drarevel.android.common.view.RoundImageView;
import com.drarevel.android.component.MovieActionSellWishView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

public class UserActionListNewBindingImpl extends UserActionListNewBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    /**
     * Bit 0 marks that a rebind is pending, and 0 means nothing is pending. Every read or write of
     * this field is done under the instance lock.
     */
    public long mDirtyFlags;
    /**
     * The root view is kept here because the superclass has no field for it.
     */
    public RelativeLayout mboundView0;

    static {
        sIncludes = null;
        // Slot numbers must match the casts in the three-argument constructor. For example,
        // R.id.actionView maps to 10, so bindings[10] is cast to MovieActionSellWishView. Slot 0
        // is reserved for the root, so 13 ids plus the root need an array of size 14.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_select, 1);
        sViewsWithIds.put(R.id.fl_trailer_play, 2);
        sViewsWithIds.put(R.id.image, 3);
        sViewsWithIds.put(R.id.iv_trailer_play, 4);
        sViewsWithIds.put(R.id.ll_title, 5);
        sViewsWithIds.put(R.id.title, 6);
        sViewsWithIds.put(R.id.type_icon, 7);
        sViewsWithIds.put(R.id.recommend, 8);
        sViewsWithIds.put(R.id.comment, 9);
        sViewsWithIds.put(R.id.actionView, 10);
        sViewsWithIds.put(R.id.showlayout, 11);
        sViewsWithIds.put(R.id.showings, 12);
        sViewsWithIds.put(R.id.divider, 13);
    }

    public UserActionListNewBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks root once and fills the 14 slots. The delegated constructor finishes
        // its own body before the redirect check here runs.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
        Object[] objArr = {bindingComponent, root};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "1e7acdd8147c3627f0d02103e8972528", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "1e7acdd8147c3627f0d02103e8972528");
        }
    }

    public UserActionListNewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are reordered from slot order into the superclass parameter order. For
        // example, bindings[1] (tv_select) goes last but one as tvSelect.
        super(bindingComponent, root, 0, (MovieActionSellWishView) bindings[10], (TextView) bindings[9], (View) bindings[13], (FrameLayout) bindings[2], (RoundImageView) bindings[3], (ImageView) bindings[4], (LinearLayout) bindings[5], (TextView) bindings[8], (TextView) bindings[12], (LinearLayout) bindings[11], (TextView) bindings[6], (TextView) bindings[1], (ImageView) bindings[7]);
        Object[] objArr = {bindingComponent, root, bindings};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "3e754e280f8d8aba14be4c2b862c6538", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "3e754e280f8d8aba14be4c2b862c6538");
            return;
        }
        // Starting at -1 sets every bit, and invalidateAll below then narrows the value to 1.
        this.mDirtyFlags = -1;
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // setRootTag stores this binding on root so that later lookups of that view return this
        // instance.
        setRootTag(root);
        // Schedules the first executeBindings so that the initial pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "bd5cf7c956d80cea87b5473b5f590ed8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "bd5cf7c956d80cea87b5473b5f590ed8");
            return;
        }
        // Uses the same lock as hasPendingBindings and executeBindings, so the flag is always read
        // and written consistently.
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        // requestRebind schedules executeBindings rather than running it at once.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "4706d174b2f70fe95e7cd701127da119", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, redirect, false, "4706d174b2f70fe95e7cd701127da119")).booleanValue();
        }
        synchronized (this) {
            // Any nonzero value counts as pending, including the -1 set at construction.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts any id and value but stores nothing, so callers never see a rejection.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed, so a change never triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "45505ad6d1d2b2a2a2b7a4a76a06d482", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "45505ad6d1d2b2a2a2b7a4a76a06d482");
            return;
        }
        synchronized (this) {
            // There are no expressions to evaluate, so a rebind only clears the flag;
            // hasPendingBindings then returns false until the next invalidateAll.
            this.mDirtyFlags = 0;
        }
    }
}
