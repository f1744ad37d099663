/*
 * Binds the views of a rated-movie list item layout that has no bound variables. A static table
 * gives fourteen view ids a slot each, mapBindings fills a fifteen-slot array from the root, and
 * the second constructor hands those slots to the parent binding's fields. The dirty flag is the
 * only per-instance state: the constructor sets it, invalidateAll marks it and requests a rebind,
 * and executeBindings only clears it, so hasPendingBindings turns false once a pass has run. The
 * constructors, invalidateAll, hasPendingBindings and executeBindings first offer their call to
 * PatchProxy and skip their own body when that call is dispatched.
 */
package com.sankuai.movie.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

public class UserRateMovieItemNewBindingImpl extends UserRateMovieItemNewBinding  {
    /**
     * Static hook read by each PatchProxy check in this class; every check passes it along with
     * the call's arguments and a per-method key string.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so mapBindings has no nested bindings to build.
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; the values run 1 to 14 because slot
        // 0 is not listed here and is read below as the root RelativeLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_select, 1);
        sViewsWithIds.put(R.id.fl_trailer_play, 2);
        sViewsWithIds.put(R.id.image, 3);
        sViewsWithIds.put(R.id.iv_trailer_play, 4);
        sViewsWithIds.put(R.id.ll_type, 5);
        sViewsWithIds.put(R.id.title, 6);
        sViewsWithIds.put(R.id.type_icon, 7);
        sViewsWithIds.put(R.id.score_container, 8);
        sViewsWithIds.put(R.id.comment, 9);
        sViewsWithIds.put(R.id.score, 10);
        sViewsWithIds.put(R.id.score_num, 11);
        sViewsWithIds.put(R.id.action, 12);
        sViewsWithIds.put(R.id.showings, 13);
        sViewsWithIds.put(R.id.divider, 14);
    }

    @NonNull
    public android.widget.RelativeLayout mboundView0;

    public UserRateMovieItemNewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Fifteen is the slot count: the root plus the fourteen ids above. The delegated
        // constructor has already mapped and bound the views by the time the patch check below
        // runs.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
        Object[] args = new Object[]{bindingComponent, root};
        ChangeQuickRedirect changeQuickRedirect = UserRateMovieItemNewBindingImpl.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "17e9f621e0c0e061fd7047c4fb7b8ca3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "17e9f621e0c0e061fd7047c4fb7b8ca3");
            return;
        }
    }
    public UserRateMovieItemNewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the parent's parameter list, not slot order: slot 12 goes first
        // and slot 1 comes second to last. A local field count of 0 means no observable fields are
        // tracked.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[9]
            , (android.view.View) bindings[14]
            , (android.widget.FrameLayout) bindings[2]
            , (com.drarevel.android.common.view.RoundImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.RatingBar) bindings[10]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[7]
            );
        Object[] args = new Object[]{bindingComponent, root, bindings};
        ChangeQuickRedirect changeQuickRedirect = UserRateMovieItemNewBindingImpl.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "2b5e343305a861bda6d8c10eaf659ce6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "2b5e343305a861bda6d8c10eaf659ce6");
            return;
        }
        // All bits set; invalidateAll below then overwrites this with 1.
        this.mDirtyFlags = -1;
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's tag after mapping has located it and before setRootTag ties this
        // binding to the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        Object[] args = new Object[]{};
        ChangeQuickRedirect changeQuickRedirect = UserRateMovieItemNewBindingImpl.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "9fc7f983f3099b8dc5c9318c16cb4379", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "9fc7f983f3099b8dc5c9318c16cb4379");
            return;
        }
        // Takes the same lock as hasPendingBindings and executeBindings, so a reset cannot
        // interleave with a read or a clear.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Asks the base class to schedule executeBindings instead of running it inline.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        Object[] args = new Object[]{};
        ChangeQuickRedirect changeQuickRedirect = UserRateMovieItemNewBindingImpl.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "41a8841a717384359b5afea6413d2e20", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "41a8841a717384359b5afea6413d2e20");
        }
        synchronized(this) {
            // Any nonzero value, including the -1 set at construction, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id and value and stores nothing.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change ever asks for a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        Object[] args = new Object[]{};
        ChangeQuickRedirect changeQuickRedirect = UserRateMovieItemNewBindingImpl.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "3775fe46afa92539ea623bbcf13a8c4f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "3775fe46afa92539ea623bbcf13a8c4f");
            return;
        }
        // There are no expressions to evaluate, so a pass only marks the binding as up to date.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags;
}
