/*
 * Connects the eight views of the assets-item layout to the fields of ViewMineAssetsItemBinding
 * and tracks whether a rebind is pending. The three-argument constructor casts the mapped views to
 * their types and hands them to the superclass. It then clears each view's lookup tag, registers
 * the roots and calls invalidateAll. invalidateAll sets mDirtyFlags and requests a rebind, and
 * executeBindings clears the flag again. Each overridden method first asks PatchProxy whether
 * changeQuickRedirect redirects it; if so, the call goes to accessDispatch and the body below the
 * guard is skipped.
 */
package com.sankuai.movie.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Binding for a layout with eight tagged views and no bound expressions, so bit 0x1 is the only
 * dirty state it ever tracks.
 */
public class ViewMineAssetsItemBindingImpl extends ViewMineAssetsItemBinding  {

    /**
     * Static hook read by every PatchProxy.isSupport guard in this class; while it redirects
     * nothing, each method runs its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Both null: mapBindings has no included layouts to expand and no id-only views to find,
        // so every view is located by its tag index.
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * Starts at -1 in the constructor and is then narrowed to 0x1 by invalidateAll; the methods
     * shown read and write it under synchronized(this).
     */
    public long mDirtyFlags;

    public ViewMineAssetsItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
      // The 8 must match the slots read in the next constructor (indices 0 to 7). A shorter array
      // throws there, and so does a view of another type.
      this(bindingComponent, roots, mapBindings(bindingComponent, roots, 8, sIncludes, sViewsWithIds));
      Object[] objs = {bindingComponent, roots};
      if (PatchProxy.isSupport(objs, this, changeQuickRedirect, false, "581ea5db27088ea95877155a93150c44",4611686018427387904L)){
          PatchProxy.accessDispatch(objs, this, changeQuickRedirect, false, "581ea5db27088ea95877155a93150c44");
          return ;
      }
    }
    public ViewMineAssetsItemBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // Arguments follow the superclass's parameter order, not index order: index 3 must be an
        // ImageView, indices 4 to 7 TextViews, and 0 to 2 any View.
        super(bindingComponent, roots[0], 0
            , (ImageView) bindings[3]
            , (TextView) bindings[6]
            , (TextView) bindings[7]
            , (TextView) bindings[5]
            , (TextView) bindings[4]
            , (View) bindings[1]
            , (View) bindings[2]
            , (View) bindings[0]
            );
        Object[] objs = {bindingComponent, roots, bindings};
        if (PatchProxy.isSupport(objs, this, changeQuickRedirect, false, "d4834f43b835f2b42252cfecf8598415",4611686018427387904L)){
            PatchProxy.accessDispatch(objs, this, changeQuickRedirect, false, "d4834f43b835f2b42252cfecf8598415");
            return ;
        }
        mDirtyFlags = -1L;
        // Clears the tag that mapBindings used to find each view, now that the view is held in a
        // field.
        this.ivIcon.setTag(null);
        this.num.setTag(null);
        this.referencedRedTip.setTag(null);
        this.tvSubtitle.setTag(null);
        this.tvTitle.setTag(null);
        this.viewBg.setTag(null);
        this.viewRedDot.setTag(null);
        this.viewShadow.setTag(null);
        // Registers this binding on the root views, so a later bind on the same root can find it.
        setRootTag(roots);

        // Makes hasPendingBindings true until the requested pass runs executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        Object[] objs = {};
        if (PatchProxy.isSupport(objs, this, changeQuickRedirect, false, "0e5844d14b7b86f403697a475c01fe18",4611686018427387904L)){
            PatchProxy.accessDispatch(objs, this, changeQuickRedirect, false, "0e5844d14b7b86f403697a475c01fe18");
            return ;
        }
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        Object[] objs = {};
        if (PatchProxy.isSupport(objs, this, changeQuickRedirect, false, "df323cc17e1638e5253ba0069ff15cb3",4611686018427387904L)){
            return (boolean)PatchProxy.accessDispatch(objs, this, changeQuickRedirect, false, "df323cc17e1638e5253ba0069ff15cb3");
        }
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true for any id and stores nothing, since the layout has no variables to hold.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, no change notice can mark this binding dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        Object[] objs = {};
        if (PatchProxy.isSupport(objs, this, changeQuickRedirect, false, "9b7463d7285dc652b44922282ff28a39",4611686018427387904L)){
            PatchProxy.accessDispatch(objs, this, changeQuickRedirect, false, "9b7463d7285dc652b44922282ff28a39");
            return ;
        }
        // No view is written here; resetting the flag to 0 is the whole pass, and
        // hasPendingBindings then returns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
