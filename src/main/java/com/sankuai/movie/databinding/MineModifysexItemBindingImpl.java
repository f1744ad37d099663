/*
 * Concrete binding for mine_modifysex_item: it locates the single TextView, hands it to
 * MineModifysexItemBinding and then only tracks a dirty flag, because the layout binds no
 * variables. Construction runs mapBindings, passes index 0 as the TextView, clears its tag, tags
 * the root and calls invalidateAll. invalidateAll marks the flag and requests a rebind, and
 * executeBindings later clears it. Each method checks PatchProxy.isSupport first and, if true,
 * dispatches through PatchProxy.accessDispatch without running the rest of its body.
 */
package com.sankuai.movie.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MineModifysexItemBindingImpl extends MineModifysexItemBinding {

    /**
     * Both null, so views are found purely through their binding tags, with no included layouts
     * and no ID-only views.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * Guarded by synchronized(this); any nonzero value means hasPendingBindings returns true.
     */
    public long mDirtyFlags;

    public static ChangeQuickRedirect changeQuickRedirect;

    public MineModifysexItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings is asked for exactly 1 binding, so index 0 of the resulting array is the
        // only slot the next constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
        Object[] objArr = {bindingComponent, root};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "9abaf6cb124788da5c6025366fc6515a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "9abaf6cb124788da5c6025366fc6515a");
        }
    }

    public MineModifysexItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed local fields; the binding has none.
        super(bindingComponent, root, 0, (TextView) bindings[0]);
        Object[] objArr = {bindingComponent, root, bindings};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "e75888debb729f87a7a5ffde3df02356", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "e75888debb729f87a7a5ffde3df02356");
            return;
        }
        // Starts fully set (-1) so the binding is dirty until invalidateAll replaces it with 1.
        this.mDirtyFlags = -1;
        // Removes the binding tag that mapBindings relied on to find the TextView.
        this.mineModifysexItem.setTag(null);
        // Tags the root view with this binding.
        setRootTag(root);
        // Marks the new binding dirty and schedules its first executeBindings.
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "2b26028cf31556bfb564f33196f40f5e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "2b26028cf31556bfb564f33196f40f5e");
            return;
        }
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        // requestRebind leads to executeBindings, which resets the flag to 0.
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "1bf9043e2f88dd3701ed288c8ff38df9", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "1bf9043e2f88dd3701ed288c8ff38df9")).booleanValue();
        }
        synchronized (this) {
            // For example, after invalidateAll the flag is 1 and this returns true; after
            // executeBindings it is 0 and this returns false.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "2ea347fa372ca0bd0ca5529cbddcb27b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "2ea347fa372ca0bd0ca5529cbddcb27b");
            return;
        }
        synchronized (this) {
            // Nothing is written to the TextView here; executing only marks the binding clean.
            this.mDirtyFlags = 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, Object variable) {
        // Reports every variable as accepted while ignoring it.
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so changes never cause a rebind.
        return false;
    }
}
