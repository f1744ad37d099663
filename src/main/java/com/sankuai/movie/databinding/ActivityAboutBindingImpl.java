/*
 * Concrete binding for a layout whose root is a LinearLayout holding an image and four text views
 * looked up by id. mapBindings fills a 6-slot array, and the first constructor passes it to the
 * second. The second hands five views up to ActivityAboutBinding, keeps the root in its own field
 * and marks the binding dirty. mDirtyFlags is set by invalidateAll, read by hasPendingBindings and
 * cleared by executeBindings, each under the instance lock. No variable or observed field updates
 * any view.
 */
package com.sankuai.movie.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

public class ActivityAboutBindingImpl extends ActivityAboutBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * -1 while constructing, 1 once invalidated, 0 after executeBindings; any nonzero value means
     * a rebind is pending.
     */
    public long mDirtyFlags;
    @NonNull
    public LinearLayout mboundView0;

    static {
        sViewsWithIds.put(R.id.iv_logo, 1);
        sViewsWithIds.put(R.id.version, 2);
        sViewsWithIds.put(R.id.tv_user_protocol, 3);
        sViewsWithIds.put(R.id.tv_drarevel_licence, 4);
        sViewsWithIds.put(R.id.tv_drarevel_report, 5);
    }

    public ActivityAboutBindingImpl(DataBindingComponent dataBindingComponent, @NonNull View view) {
        // Six slots: the root at 0 and the five views found by id at 1 to 5. The PatchProxy check
        // afterwards runs only once the other constructor has completed.
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 6, sIncludes, sViewsWithIds));
        Object[] objArr = {dataBindingComponent, view};
        ChangeQuickRedirect changeQuickRedirect = ActivityAboutBindingImpl.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "ba16e7c7af97ffb5df7585822e8c649d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "ba16e7c7af97ffb5df7585822e8c649d");
        }
    }

    public ActivityAboutBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // The superclass takes its views in a different order from the slots: 1 ivLogo, 4
        // tvDrarevelLicence, 5 tvDrarevelReport, 3 tvUserProtocol, 2 version. This older layout
        // has no aboutPhoneVip, cardAboutMain or tvFiling, so those stay null.
        super(dataBindingComponent, view, 0, null, null, (ImageView) bindings[1], null, (TextView) bindings[4], (TextView) bindings[5], (TextView) bindings[3], (TextView) bindings[2]);
        Object[] objArr = {dataBindingComponent, view, bindings};
        ChangeQuickRedirect changeQuickRedirect = ActivityAboutBindingImpl.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e6db44bbd2a193ccae2d1d672196d57b", 4611686018427387904L)) {
            // If the redirect takes over, mboundView0 stays null and nothing is marked dirty.
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e6db44bbd2a193ccae2d1d672196d57b");
            return;
        }
        this.mDirtyFlags = -1;
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root's tag is cleared before setRootTag stores this binding on the view.
        this.mboundView0.setTag(null);
        setRootTag(view);
        // Sets mDirtyFlags to 1 and requests a rebind, so hasPendingBindings reports true until
        // executeBindings runs.
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = ActivityAboutBindingImpl.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "f7af2fc0241134769729251f309e830b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "f7af2fc0241134769729251f309e830b");
            return;
        }
        // Same lock as the read in hasPendingBindings and the clear in executeBindings, so the
        // flag is never seen half-updated across them.
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = ActivityAboutBindingImpl.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "8bdddf4b1498019e3920e1998414e2f8", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "8bdddf4b1498019e3920e1998414e2f8")).booleanValue();
        }
        synchronized (this) {
            // True from construction until the first executeBindings, and again after each
            // invalidateAll.
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int i, @Nullable Object obj) {
        // Returns true for any id without keeping the value.
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int i, Object obj, int i2) {
        // Never asks for a rebind, since nothing is observed.
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = ActivityAboutBindingImpl.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "417ae54cacaef8748c502e68b6913e56", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "417ae54cacaef8748c502e68b6913e56");
            return;
        }
        synchronized (this) {
            // Clears the dirty state without touching any view, so the views keep what inflation
            // gave them.
            this.mDirtyFlags = 0L;
        }
    }
}
