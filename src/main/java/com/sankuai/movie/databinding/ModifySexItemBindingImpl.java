package com.sankuai.movie.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.f_2;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Concrete binding for the sex item; it tracks a single dirty bit in dirtyFlags.
 */
public final class ModifySexItemBindingImpl extends ModifySexItemBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Both tables are null, so the a(...) call below receives no include or id lookups.
     */
    public static final ViewDataBinding.b_2 sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;
    public long dirtyFlags;

    public ModifySexItemBindingImpl(f_2 component, View view) {
        this(component, view, a(component, view, 1, sIncludes, sViewsWithIds));
        Object[] objArr = {component, view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13032147)) {
            // This runs only after the delegated constructor has finished, so a patch here cannot
            // stop the field setup.
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13032147);
        }
    }

    private ModifySexItemBindingImpl(f_2 component, View view, Object[] objArr) {
        // Index 0 of the array must be a TextView, or the cast throws ClassCastException.
        super(component, view, 0, (TextView) objArr[0]);
        Object[] objArr2 = {component, view, objArr};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, 4259191)) {
            PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, 4259191);
            // Returning here skips the setup below, leaving dirtyFlags at 0 and d() uncalled.
            return;
        }
        // -1 sets every bit. d() then narrows it to 1, and either value makes e() return true.
        this.dirtyFlags = -1;
        this.sexText.setTag(null);
        a(view);
        d();
    }

    // Marks all bindings dirty.
    @Override // androidx.databinding.ViewDataBinding
    public final void d() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10371825)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10371825);
            return;
        }
        // dirtyFlags is read and written under this instance's lock in d, e and c. h() runs after
        // the lock is released.
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        h();
    }

    // Whether any binding is still dirty.
    @Override // androidx.databinding.ViewDataBinding
    public final boolean e() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1709100)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1709100)).booleanValue();
        }
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    // Clears the dirty flags; this layout binds no variables.
    @Override // androidx.databinding.ViewDataBinding
    public final void c() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2229781)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2229781);
            return;
        }
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean a(int i, Object obj, int i2) {
        // Always false, whatever id or value is passed.
        return false;
    }
}
