/*
 * Binds a province distribution layout that has no variables or expressions, so its views are only
 * located once, when the binding is built. The array constructor maps the views into four slots,
 * hands three of them to the parent class and keeps the root LinearLayout in its own field.
 * mDirtyFlags is the only state: invalidateAll marks it pending and schedules a rebind, and
 * executeBindings only marks it clean. Each method with a body first offers the call to PatchProxy
 * and skips its own body when the redirect accepts it.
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

public class DrarevelMovieReputationProvinceDistributionKtBindingImpl extends ProvinceDistributionBinding {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Pending-work marker guarded by synchronized(this); any non-zero value, including the -1 set
     * during construction, makes hasPendingBindings return true.
     */
    public long mDirtyFlags;
    @NonNull
    public LinearLayout mboundView0;

    static {
        // Views with ids go into fixed slots of the mapped array: the arrow image into slot 2 and
        // the city title into slot 3. Slots 0 and 1 are filled from the layout's binding tags
        // instead.
        sViewsWithIds.put(R.id.iv_reputation_area_arrow, 2);
        sViewsWithIds.put(R.id.tv_area_title_city, 3);
    }

    public DrarevelMovieReputationProvinceDistributionKtBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] root) {
        // mapBindings fills an array of four slots from the root views, and the three-argument
        // constructor then casts those slots by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
        Object[] params = {bindingComponent, root};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "0e75b2af913dcbffbbcf7e6b7d626f33", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, redirect, false, "0e75b2af913dcbffbbcf7e6b7d626f33");
        }
    }

    public DrarevelMovieReputationProvinceDistributionKtBindingImpl(DataBindingComponent bindingComponent, View[] root, Object[] bindings) {
        super(bindingComponent, root[0], 0, (ImageView) bindings[2], (TextView) bindings[1], (TextView) bindings[3]);
        Object[] params = {bindingComponent, root, bindings};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "eb7d28ee15d1a468717344b11c338982", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, redirect, false, "eb7d28ee15d1a468717344b11c338982");
            return;
        }
        // Set to -1 before invalidateAll replaces it with 1, so the flags stay non-zero from
        // construction until the first executeBindings.
        this.mDirtyFlags = -1;
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the tags that mapBindings used to find slots 0 and 1, now that both views are
        // held in fields.
        this.mboundView0.setTag(null);
        this.tvAreaScore.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[0], this, redirect, false, "e2e90ff2e0517901aee52ef1052aec14", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, redirect, false, "e2e90ff2e0517901aee52ef1052aec14");
            return;
        }
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[0], this, redirect, false, "1805a89f34feb76d9b3b1f78117f2806", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, redirect, false, "1805a89f34feb76d9b3b1f78117f2806")).booleanValue();
        }
        synchronized (this) {
            if (this.mDirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    /**
     * Returns true for every variable id and stores nothing, because no binding here reads a
     * variable.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    /**
     * The parent was given a local field count of 0, so there is no observed field whose change
     * could be reported.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Nothing is bound here; running only marks the binding clean, so hasPendingBindings stays
     * false until the next invalidateAll.
     */
    @Override
    public void executeBindings() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[0], this, redirect, false, "488d2eb85a8e6ca279214211ea2c2dd9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, redirect, false, "488d2eb85a8e6ca279214211ea2c2dd9");
            return;
        }
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }
}
