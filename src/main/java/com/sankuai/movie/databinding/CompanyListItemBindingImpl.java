/*
 * Concrete binding for company_list_item that shows the name in the layout's TextView. mDirtyFlags
 * tracks pending work: bit 1 marks a new name from setName and bit 2 marks a full invalidation
 * from invalidateAll. Each change calls requestRebind so ViewDataBinding later runs
 * executeBindings. executeBindings takes and clears the flags under the instance lock, then writes
 * mName into the TextView if either bit was set.
 */
package com.sankuai.movie.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CompanyListItemBindingImpl extends CompanyListItemBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;
    /**
     * Read and written only inside synchronized(this). The -1 set in the constructor is at once
     * replaced by 2 through invalidateAll.
     */
    public long mDirtyFlags;
    public LinearLayout mboundView0;
    public TextView mboundView1;

    public CompanyListItemBindingImpl(DataBindingComponent bindingComponent, View view) {
        // mapBindings fills 2 slots, the root LinearLayout at index 0 and the TextView at index 1,
        // before the private constructor runs. The PatchProxy check below runs only after that
        // constructor has finished.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 2, sIncludes, sViewsWithIds));
        Object[] params = {bindingComponent, view};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, 10553179)) {
            PatchProxy.accessDispatch(params, this, redirect, 10553179);
        }
    }

    @Override // com.sankuai.movie.databinding.CompanyListItemBinding
    public void setName(String str) {
        Object[] params = {str};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, 3755901)) {
            PatchProxy.accessDispatch(params, this, redirect, 3755901);
            return;
        }
        this.mName = str;
        synchronized (this) {
            // OR keeps a pending invalidation bit: with flags at 2 this makes 3, and
            // executeBindings still sees both.
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    private CompanyListItemBindingImpl(DataBindingComponent bindingComponent, View view, Object[] boundViews) {
        super(bindingComponent, view, 0);
        Object[] params = {bindingComponent, view, boundViews};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, 10050091)) {
            PatchProxy.accessDispatch(params, this, redirect, 10050091);
            return;
        }
        this.mDirtyFlags = -1;
        this.mboundView0 = (LinearLayout) boundViews[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) boundViews[1];
        // Clearing the tags strips the markers mapBindings found these views by. setRootTag then
        // links this binding to the root view.
        this.mboundView1.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        Object[] params = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, 3984539)) {
            PatchProxy.accessDispatch(params, this, redirect, 3984539);
            return;
        }
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        Object[] params = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, 14362685)) {
            return ((Boolean) PatchProxy.accessDispatch(params, this, redirect, 14362685)).booleanValue();
        }
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        Object[] params = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, 15538331)) {
            PatchProxy.accessDispatch(params, this, redirect, 15538331);
            return;
        }
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Because the clear happens inside the lock, a setName that lands after this point
            // sets bit 1 again and schedules another pass instead of being lost.
            this.mDirtyFlags = 0;
        }
        String str = this.mName;
        // Mask 3 covers both bits. After setName alone the flags are 1, and after invalidateAll
        // they are 2; either gives a nonzero result, so the text is written.
        if ((dirtyFlags & 3) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, str);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is never a field change to act on.
        return false;
    }
}
