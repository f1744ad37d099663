/*
 * Concrete binding whose layout has a LinearLayout root and three views with ids ugc_text,
 * ugc_divider and content. The constructor chain maps the tree into four slots, hands slots 3, 2
 * and 1 to the base, keeps slot 0 as rootLayout, then calls invalidateAll. Binding does nothing to
 * the views: executeBindings only resets mDirtyFlags. invalidateAll sets that flag and
 * hasPendingBindings reads it, each inside synchronized(this).
 */
package com.sankuai.movie.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

public final class RelatedUgcBindingImpl extends RelatedUgcBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The root is not listed; the private constructor reads it from bindings[0].
     */
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;
    public LinearLayout rootLayout;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.ugc_text, 1);
        sViewsWithIds.put(R.id.ugc_divider, 2);
        sViewsWithIds.put(R.id.content, 3);
    }

    public RelatedUgcBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Four slots cover the root and the three ids; a smaller count would leave index 3 out of
        // range when the private constructor reads it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
        Object[] objArr = {bindingComponent, root};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // Runs after construction is complete, and nothing follows it, so a redirect here only
        // adds work.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11230396)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11230396);
        }
    }

    private RelatedUgcBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments run in reverse slot order because the base constructor takes content,
        // ugcDivider, ugcText. Swapping slots 1 and 3 would bind the texts to the wrong views.
        super(bindingComponent, root, 0, (TextView) bindings[3], (View) bindings[2], (TextView) bindings[1]);
        Object[] objArr = {bindingComponent, root, bindings};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9355293)) {
            // Every bit set at first, then reduced to bit 1 by invalidateAll.
            this.mDirtyFlags = -1;
            // bindings[0] must be the LinearLayout root; any other root type would fail this cast.
            this.rootLayout = (LinearLayout) bindings[0];
            this.rootLayout.setTag(null);
            // Stores this binding on the root view so it can be looked up from the view.
            setRootTag(root);
            invalidateAll();
            return;
        }
        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9355293);
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2213596)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2213596);
            return;
        }
        synchronized (this) {
            // A single dirty bit suffices because no expression is tracked separately.
            this.mDirtyFlags = 1;
        }
        // Defers executeBindings to the framework's scheduled rebind instead of running it inline.
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12234356)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12234356)).booleanValue();
        }
        synchronized (this) {
            // Any nonzero value means a rebind is still owed.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields, so no field change ever needs a rebind.
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1580205)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1580205);
            return;
        }
        synchronized (this) {
            // Clearing the flags is the entire rebind; the text views keep whatever content
            // callers set on them directly.
            this.mDirtyFlags = 0;
        }
    }
}
