/*
 * Binds the related UGC layout: a LinearLayout root holding two TextViews and a divider View, with
 * no bound variables. The view lookup happens once, in the constructors. mapBindings fills a
 * four-slot array from the root and sViewsWithIds, the array is handed to the base class, and the
 * root is kept in mboundView0. Since nothing is bound, the dirty-flag cycle of invalidateAll,
 * hasPendingBindings and executeBindings only sets and clears a single bit.
 */
package com.sankuai.movie.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

public class MovieRelatedUgcLayoutBindingImpl extends MovieRelatedUgcLayoutBinding {
    /**
     * When PatchProxy.isSupport reports a registered replacement for a method, accessDispatch runs
     * that replacement with the packed argument array in place of the method's own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Maps each view id to its slot in the array mapBindings returns; slot 0 holds the root,
        // so these ids start at 1.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ugc_text, 1);
        sViewsWithIds.put(R.id.ugc_divider, 2);
        sViewsWithIds.put(R.id.content, 3);

    }

    public long mDirtyFlags;
    @Nullable
    // views
    public LinearLayout mboundView0;

    public MovieRelatedUgcLayoutBindingImpl(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        // Four slots: the root at 0 plus the three id-mapped views at 1 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
        Object[] objArr = {bindingComponent, root};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "a10097a3ef95f6ee0a5c2bd0037554e7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "a10097a3ef95f6ee0a5c2bd0037554e7");
        }
    }

    public MovieRelatedUgcLayoutBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // The slots reach the base class in reverse order: 3 (content), 2 (divider), 1 (ugc_text).
        super(dataBindingComponent, view, 0
                , (TextView) objArr[3]
                , (View) objArr[2]
                , (TextView) objArr[1]
        );
        Object[] objArr2 = {dataBindingComponent, view, objArr};
        if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect, false, "70050a128b2d809efec517f1ab99432f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect, false, "70050a128b2d809efec517f1ab99432f");
            return;
        }
        // Starts with every bit set; invalidateAll below then narrows this to the single 0x1 bit
        // and asks for a rebind.
        this.mDirtyFlags = -1;
        this.mboundView0 = (LinearLayout) objArr[0];
        // Clears the root's tag before setRootTag tags the root with this binding.
        this.mboundView0.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "92e0a686a932f730b3267a540bed9dd9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "92e0a686a932f730b3267a540bed9dd9");
            return;
        }
        synchronized (this) {
            // 0x1 is the only flag this binding uses, and hasPendingBindings reports true until
            // executeBindings clears it.
            this.mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "972580f1a20bdb122d8bf41ed7d3d851", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "972580f1a20bdb122d8bf41ed7d3d851")).booleanValue();
        }
        synchronized (this) {
            // The flag is read under the same lock its writers use, so a flag set by invalidateAll
            // on another thread is seen here.
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d71c1c7a3a0870d5cf00b16afe5c01c2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d71c1c7a3a0870d5cf00b16afe5c01c2");
            return;
        }
        synchronized (this) {
            // There are no variables or expressions, so a binding pass only clears the pending
            // flag.
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every variable id is reported as accepted, but nothing is stored.
        return true;
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // The base class was given a local field count of 0, so no fields are observed and this
        // always reports no change.
        return false;
    }
}
