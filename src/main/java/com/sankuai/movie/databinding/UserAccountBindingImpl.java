/*
 * Concrete binding for the user_account layout: it maps view ids to slots of a bindings array,
 * hands those views to UserAccountBinding, and tracks a dirty flag. The public constructor has
 * mapBindings walk the root's tree and fill a fifteen-slot array. Slot 0 is the root LinearLayout
 * and slots 1 to 14 follow sViewsWithIds; the private constructor passes those slots to the super
 * constructor. invalidateAll, hasPendingBindings and executeBindings share mDirtyFlags under the
 * instance lock. executeBindings only clears the flag, because no values are written into views.
 */
package com.sankuai.movie.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.sankuai.movie.setting.view.AboutPhoneAndVipViewV2;

public final class UserAccountBindingImpl extends UserAccountBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Null because this layout has no included layouts to map.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    /**
     * Nonzero means a rebind is pending. After construction it holds 1 until executeBindings
     * clears it.
     */
    public long mDirtyFlags;
    public LinearLayout rootLayout;

    // View ids mapped to their index in the bindings array.
    static {
        // The index set here decides which constructor parameter a view reaches. For example,
        // R.id.user_phone_l goes to slot 5, which the private constructor casts to LinearLayout
        // and passes as userPhoneL.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.llLoginName, 1);
        sViewsWithIds.put(R.id.tvLoginName, 2);
        sViewsWithIds.put(R.id.llUserPassword, 3);
        sViewsWithIds.put(R.id.tv_edit_pass, 4);
        sViewsWithIds.put(R.id.user_phone_l, 5);
        sViewsWithIds.put(R.id.user_phone_tip, 6);
        sViewsWithIds.put(R.id.user_phone, 7);
        sViewsWithIds.put(R.id.llAuth, 8);
        sViewsWithIds.put(R.id.icon_weixin, 9);
        sViewsWithIds.put(R.id.tvRegisterTime, 10);
        sViewsWithIds.put(R.id.ll_unregister_account, 11);
        sViewsWithIds.put(R.id.tv_unregister, 12);
        sViewsWithIds.put(R.id.nullifyAccount, 13);
        sViewsWithIds.put(R.id.account_safe_tel_vip, 14);
    }

    public UserAccountBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 15 is the array size: the fourteen mapped ids plus slot 0 for the root. The redirect
        // check can only follow this(), so it cannot skip the view mapping.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
        if (PatchProxy.isSupport(new Object[]{bindingComponent, root}, this, changeQuickRedirect, 8029260)) {
            PatchProxy.accessDispatch(new Object[]{bindingComponent, root}, this, changeQuickRedirect, 8029260);
        }
    }

    private UserAccountBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the super constructor's parameter order, not in index order; for
        // example, bindings[14] becomes accountSafeTelVip and bindings[9] becomes iconWeixin.
        super(bindingComponent, root, 0, (AboutPhoneAndVipViewV2) bindings[14], (ImageView) bindings[9], (LinearLayout) bindings[8], (LinearLayout) bindings[1], (LinearLayout) bindings[11], (LinearLayout) bindings[3], (LinearLayout) bindings[13], (TextView) bindings[4], (TextView) bindings[2], (TextView) bindings[10], (TextView) bindings[12], (TextView) bindings[7], (LinearLayout) bindings[5], (TextView) bindings[6]);
        if (PatchProxy.isSupport(new Object[]{bindingComponent, root, bindings}, this, changeQuickRedirect, 10454783)) {
            PatchProxy.accessDispatch(new Object[]{bindingComponent, root, bindings}, this, changeQuickRedirect, 10454783);
            return;
        }
        // Sets every bit. invalidateAll at the end of the constructor then narrows the value to 1.
        this.mDirtyFlags = -1L;
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the root's tag after mapBindings has read it.
        this.rootLayout.setTag(null);
        // Stores this binding on the root view so DataBindingUtil.getBinding(root) can find it.
        setRootTag(root);
        // Marks the binding dirty and asks the base class to schedule executeBindings.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 16379085)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 16379085);
            return;
        }
        synchronized (this) {
            // Set under the lock so that concurrent calls to hasPendingBindings or executeBindings
            // see a consistent value.
            this.mDirtyFlags = 1L;
        }
        // Called outside the lock; the base class decides when executeBindings runs.
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 3602586)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 3602586)).booleanValue();
        }
        synchronized (this) {
            // True right after construction or invalidateAll, until executeBindings resets the
            // flag to 0.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so a field change never triggers a rebind.
        return false;
    }

    @Override
    public final void executeBindings() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 15715067)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 15715067);
            return;
        }
        synchronized (this) {
            // Only the dirty flag is reset; no view is updated, because the binding holds no
            // variables.
            this.mDirtyFlags = 0;
        }
    }
}
