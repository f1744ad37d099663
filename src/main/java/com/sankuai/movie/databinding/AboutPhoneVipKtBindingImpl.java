/*
 * Concrete binding for about_phone_vip_kt that finds the layout's views, hands them to
 * AboutPhoneVipKtBinding and tracks whether a rebind is pending. mapBindings fills a 7-slot array
 * from the root views, and the first constructor passes it to the second. The second picks each
 * view by slot, clears the tags of the four tagged views and marks everything dirty. mDirtyFlags
 * is the only per-instance state: invalidateAll sets it, hasPendingBindings reads it and
 * executeBindings clears it, each under the instance lock, and no variable or observed field feeds
 * any view.
 */
package com.sankuai.movie.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

public class AboutPhoneVipKtBindingImpl extends AboutPhoneVipKtBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Nonzero means a rebind is pending: -1 during construction, 1 after invalidateAll, 0 after
     * executeBindings.
     */
    public long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.tv_title, 4);
        sViewsWithIds.put(R.id.tv_service_time, 5);
        sViewsWithIds.put(R.id.vip_text, 6);
    }

    public AboutPhoneVipKtBindingImpl(DataBindingComponent dataBindingComponent, @NonNull View[] views) {
        // Seven slots: 0 to 3 from the tagged views, 4 to 6 from sViewsWithIds. The PatchProxy
        // check below runs only after the delegated constructor has finished, so it has nothing
        // left to skip.
        this(dataBindingComponent, views, mapBindings(dataBindingComponent, views, 7, sIncludes, sViewsWithIds));
        Object[] objArr = {dataBindingComponent, views};
        ChangeQuickRedirect changeQuickRedirect = AboutPhoneVipKtBindingImpl.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "4126404e4ef75af01494f2cf62f5764a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "4126404e4ef75af01494f2cf62f5764a");
        }
    }

    public AboutPhoneVipKtBindingImpl(DataBindingComponent dataBindingComponent, View[] views, Object[] bindings) {
        // Slot order differs from parameter order: 0 clPhone, 2 flVip, 5 tvServiceTime, 4 tvTitle,
        // 1 vPhoneLayoutBottom, 3 vVipLayoutBottom, 6 vipText. The root passed up is views[0].
        super(dataBindingComponent, views[0], 0, (ConstraintLayout) bindings[0], (FrameLayout) bindings[2], (TextView) bindings[5], (TextView) bindings[4], (View) bindings[1], (View) bindings[3], (TextView) bindings[6]);
        Object[] objArr = {dataBindingComponent, views, bindings};
        ChangeQuickRedirect changeQuickRedirect = AboutPhoneVipKtBindingImpl.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "20737d6256fc047649a7184b7a0e01cd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "20737d6256fc047649a7184b7a0e01cd");
            return;
        }
        // The four tagged views have their tags cleared next, after mapBindings has already read
        // them, and setRootTag then links the root views to this binding.
        this.mDirtyFlags = -1;
        ((AboutPhoneVipKtBinding) this).clPhone.setTag(null);
        ((AboutPhoneVipKtBinding) this).flVip.setTag(null);
        ((AboutPhoneVipKtBinding) this).vPhoneLayoutBottom.setTag(null);
        ((AboutPhoneVipKtBinding) this).vVipLayoutBottom.setTag(null);
        setRootTag(views);
        // Overwrites the -1 with 1 and asks ViewDataBinding to schedule executeBindings.
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = AboutPhoneVipKtBindingImpl.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "ad08ad77c9405ad2bf719f2589c892f4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "ad08ad77c9405ad2bf719f2589c892f4");
            return;
        }
        // The lock keeps this write from interleaving with the read in hasPendingBindings and the
        // clear in executeBindings.
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = AboutPhoneVipKtBindingImpl.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "cff23daee966c032be1853f6f2abbe7c", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "cff23daee966c032be1853f6f2abbe7c")).booleanValue();
        }
        synchronized (this) {
            // True from construction until the first executeBindings, and again after each
            // invalidateAll.
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int i, @Nullable Object obj) {
        // Accepts any variable id and keeps nothing, so a caller setting a variable is always told
        // it succeeded.
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int i, Object obj, int i2) {
        // Nothing is observed, so a field change never requests a rebind.
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = AboutPhoneVipKtBindingImpl.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "2086d4bacffc8da75ca29c0c70f4df71", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "2086d4bacffc8da75ca29c0c70f4df71");
            return;
        }
        synchronized (this) {
            // Only the dirty state is cleared; no view is written, so every view keeps what
            // inflation gave it.
            this.mDirtyFlags = 0L;
        }
    }
}
