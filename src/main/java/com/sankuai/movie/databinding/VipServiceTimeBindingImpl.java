/*
 * Binds a six-view layout into the fields of AboutPhoneVipV2KtBinding: three text views located by
 * id and three views located by binding tag. mapBindings fills a six-slot array using the id
 * table, and the private constructor passes the slots to the superclass in its parameter order,
 * clears the three tags and requests a rebind. With no expressions or observed fields, the binding
 * methods only move a dirty flag between 1 (pending) and 0 (done).
 */
package com.sankuai.movie.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

/**
 * The super call fills the fields of AboutPhoneVipV2KtBinding from the bindings array, so the casts
 * must match its constructor.
 */
public final class VipServiceTimeBindingImpl extends AboutPhoneVipV2KtBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Filled once in the static block and read by mapBindings to place views by id.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long dirtyFlags;

    // 视图id与绑定数组下标的对应关系
    static {
        // Ids take slots 3 to 5, leaving 0 to 2 for tagged views; tv_title (slot 3) and
        // tv_service_time (slot 4) reach the superclass in the order 4 then 3.
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.tv_service_time, 4);
        sViewsWithIds.put(R.id.vip_text, 5);
    }

    public VipServiceTimeBindingImpl(DataBindingComponent bindingComponent, View[] roots) {
        // 6 covers three tagged slots and three id slots; a smaller array would not hold slot 5.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 6, sIncludes, sViewsWithIds));
        Object[] params = {bindingComponent, roots};
        ChangeQuickRedirect changeQuickRedirect = VipServiceTimeBindingImpl.changeQuickRedirect;
        // Checked only after the private constructor has mapped the views and requested a rebind.
        if (PatchProxy.isSupport(params, this, changeQuickRedirect, 12356787)) {
            PatchProxy.accessDispatch(params, this, changeQuickRedirect, 12356787);
        }
    }

    @Override
    public void executeBindings() {
        Object[] params = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = VipServiceTimeBindingImpl.changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, changeQuickRedirect, 11813528)) {
            PatchProxy.accessDispatch(params, this, changeQuickRedirect, 11813528);
            return;
        }
        synchronized (this) {
            // A binding pass only clears the pending state, since no expressions exist.
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        Object[] params = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = VipServiceTimeBindingImpl.changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, changeQuickRedirect, 414272)) {
            return ((Boolean) PatchProxy.accessDispatch(params, this, changeQuickRedirect, 414272)).booleanValue();
        }
        synchronized (this) {
            // Any non-zero value counts as pending.
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        Object[] params = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = VipServiceTimeBindingImpl.changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, changeQuickRedirect, 16587496)) {
            PatchProxy.accessDispatch(params, this, changeQuickRedirect, 16587496);
            return;
        }
        synchronized (this) {
            // Set before requestRebind so pending state shows until executeBindings clears it.
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, since this binding registers no observable fields.
        return false;
    }

    private VipServiceTimeBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // Slots go in order 0, 2, 4, 3, 1, 5 with casts ConstraintLayout, FrameLayout, TextView,
        // TextView, View, TextView; any slot whose cast type differs from the mapped view throws
        // ClassCastException.
        super(bindingComponent, roots[0], 0, (ConstraintLayout) bindings[0], (FrameLayout) bindings[2], (TextView) bindings[4], (TextView) bindings[3], (View) bindings[1], (TextView) bindings[5]);
        Object[] params = {bindingComponent, roots, bindings};
        ChangeQuickRedirect changeQuickRedirect = VipServiceTimeBindingImpl.changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, changeQuickRedirect, 16257017)) {
            PatchProxy.accessDispatch(params, this, changeQuickRedirect, 16257017);
            return;
        }
        this.dirtyFlags = -1L;
        // Only the three tag-located views have tags to clear; the id-located text views are left
        // as they are.
        this.rootLayout.setTag(null);
        this.frameLayout.setTag(null);
        this.textLine.setTag(null);
        // Tags the roots with this binding and then sets the flag to 1 and schedules the first
        // pass.
        setRootTag(roots);
        invalidateAll();
    }
}
