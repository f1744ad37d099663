/*
 * Concrete header-tag binding: it maps two tagged views, passes them to ViewMineHeaderTagBinding
 * and keeps a one-bit dirty flag. No expressions are bound, so executeBindings only clears that
 * flag. The constructor calls invalidateAll, which sets the flag and requests a rebind.
 * hasPendingBindings reports whether the flag is set. As elsewhere, every method can be redirected
 * through PatchProxy before its body runs.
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

public class ViewMineHeaderTagBindingImpl extends ViewMineHeaderTagBinding  {

    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public long mDirtyFlags;

    public ViewMineHeaderTagBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
      // The count 2 must cover indices 0 and 1, which the next constructor reads; a shorter array
      // throws there.
      this(bindingComponent, roots, mapBindings(bindingComponent, roots, 2, sIncludes, sViewsWithIds));
      Object[] objs = {bindingComponent, roots};
      if (PatchProxy.isSupport(objs, this, changeQuickRedirect, false, "e495ffdbd13c4a3a1d0f56721335956d",4611686018427387904L)){
          PatchProxy.accessDispatch(objs, this, changeQuickRedirect, false, "e495ffdbd13c4a3a1d0f56721335956d");
          return ;
      }
    }
    public ViewMineHeaderTagBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // Index 0 must be an ImageView and index 1 a TextView, or the cast throws
        // ClassCastException.
        super(bindingComponent, roots[0], 0
            , (ImageView) bindings[0]
            , (TextView) bindings[1]
            );
        Object[] objs = {bindingComponent, roots, bindings};
        if (PatchProxy.isSupport(objs, this, changeQuickRedirect, false, "499ca61bc0a5df1ec088c4930610ae0c",4611686018427387904L)){
            PatchProxy.accessDispatch(objs, this, changeQuickRedirect, false, "499ca61bc0a5df1ec088c4930610ae0c");
            return ;
        }
        // Set to all ones first; the closing invalidateAll replaces it with 0x1.
        mDirtyFlags = -1L;
        this.ivIcon.setTag(null);
        this.tvTitle.setTag(null);
        // Registers this binding on the roots, so binding the same root again can return it.
        setRootTag(roots);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        Object[] objs = {};
        if (PatchProxy.isSupport(objs, this, changeQuickRedirect, false, "c01b71306600f922d78e4064dee5b3e1",4611686018427387904L)){
            PatchProxy.accessDispatch(objs, this, changeQuickRedirect, false, "c01b71306600f922d78e4064dee5b3e1");
            return ;
        }
        synchronized(this) {
                // Set under the lock so that a concurrent executeBindings or hasPendingBindings
                // sees a consistent value.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        Object[] objs = {};
        if (PatchProxy.isSupport(objs, this, changeQuickRedirect, false, "00942a887483ad0f0a156206ced12aea",4611686018427387904L)){
            return (boolean)PatchProxy.accessDispatch(objs, this, changeQuickRedirect, false, "00942a887483ad0f0a156206ced12aea");
        }
        synchronized(this) {
            // True from construction until the first executeBindings, because nothing else sets
            // the flag back to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any id and value but keeps nothing, since no variables are declared.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        Object[] objs = {};
        if (PatchProxy.isSupport(objs, this, changeQuickRedirect, false, "cd7ddeb1a3028adbb9e2543690e9a786",4611686018427387904L)){
            PatchProxy.accessDispatch(objs, this, changeQuickRedirect, false, "cd7ddeb1a3028adbb9e2543690e9a786");
            return ;
        }
        synchronized(this) {
            // The only effect of a binding pass is clearing the flag; the views keep whatever was
            // set on them elsewhere.
            mDirtyFlags = 0;
        }
    }
}
