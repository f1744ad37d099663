/*
 * Wires the message-notify layout into its parent binding. The constructor has mapBindings fill a
 * twelve-slot array: the root LinearLayout sits at slot 0 and the eleven ids in sViewsWithIds at
 * slots 1 to 11. It then passes those slots to the parent constructor and sets up the flags.
 * invalidateAll sets mDirtyFlags to 1 under the instance lock and requests a rebind.
 * hasPendingBindings reports whether any flag is set.
 */
package com.sankuai.movie.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

/**
 * Holds the views of activity_message_notify. With no bound expressions, executeBindings() only clears the dirty
 * flags.
 */
public final class ActivityMessageNotifyBindingImpl extends ActivityMessageNotifyBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Each row id comes just before its switch: ll_praise is 1 and praise_switch is 2, and so on.
     * tv_market_sms_desc sits at 10, between ll_market_sms and market_sms_switch.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * This class writes only -1, 1 and 0 to this field.
     */
    public long mDirtyFlags;
    public LinearLayout mboundView0;

    static {
        sViewsWithIds.put(R.id.ll_praise, 1);
        sViewsWithIds.put(R.id.praise_switch, 2);
        sViewsWithIds.put(R.id.ll_qanswer, 3);
        sViewsWithIds.put(R.id.qanswer_switch, 4);
        sViewsWithIds.put(R.id.ll_dynamic, 5);
        sViewsWithIds.put(R.id.dynamic_switch, 6);
        sViewsWithIds.put(R.id.ll_offical, 7);
        sViewsWithIds.put(R.id.offical_switch, 8);
        sViewsWithIds.put(R.id.ll_market_sms, 9);
        sViewsWithIds.put(R.id.tv_market_sms_desc, 10);
        sViewsWithIds.put(R.id.market_sms_switch, 11);
    }

    public ActivityMessageNotifyBindingImpl(DataBindingComponent component, View view) {
        // 12 is one more than the highest mapped slot, 11, so the array holds the root plus every
        // mapped view.
        this(component, view, mapBindings(component, view, 12, sIncludes, sViewsWithIds));
        Object[] objArr = {component, view};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 3355299)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 3355299);
        }
    }

    private ActivityMessageNotifyBindingImpl(DataBindingComponent component, View view, Object[] objArr) {
        // Example: market_sms_switch is put at 11, and objArr[11] is passed as marketSmsSwitch.
        // The two tables must change together.
        super(component, view, 0, (CheckBox) objArr[6], (LinearLayout) objArr[5], (ConstraintLayout) objArr[9], (LinearLayout) objArr[7], (LinearLayout) objArr[1], (LinearLayout) objArr[3], (CheckBox) objArr[11], (CheckBox) objArr[8], (CheckBox) objArr[2], (CheckBox) objArr[4], (TextView) objArr[10]);
        Object[] args = {component, view, objArr};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 9677387)) {
            PatchProxy.accessDispatch(args, this, redirect, 9677387);
            return;
        }
        // This is overwritten by invalidateAll() right below, which sets the single flag value 1.
        this.mDirtyFlags = -1;
        LinearLayout linearLayout = (LinearLayout) objArr[0];
        this.mboundView0 = linearLayout;
        // Clears the root's binding tag before setRootTag attaches this binding to the view.
        linearLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11177404)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11177404);
            return;
        }
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        // Schedules executeBindings for a later pass rather than calling it directly.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7641594)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7641594)).booleanValue();
        }
        synchronized (this) {
            // Stays true from invalidateAll() until the next executeBindings() clears the flags.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        // No observed fields are registered, so no change is ever handled.
        return false;
    }

    @Override
    public void executeBindings() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 16172377)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 16172377);
            return;
        }
        // Zeroing the flags under the lock is what makes hasPendingBindings return false
        // afterwards.
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }
}
