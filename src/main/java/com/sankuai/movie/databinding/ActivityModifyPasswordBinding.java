/*
 * Declares the data binding for R.layout.activity_userpassword: the three password
 * ClearButtonEditText views, the old-password row and a bindable ModifyPasswordVM, with
 * setViewModel left to a subclass. The public inflate and bind entry points supply
 * DataBindingUtil's default component and pass to deprecated overloads, which call
 * ViewDataBinding.inflateInternal or bind with the layout id. Each method first asks PatchProxy,
 * through the shared static changeQuickRedirect, whether a patch handles the call, and if so
 * returns the patched result instead of running its own body.
 */
package com.sankuai.movie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.views.ClearButtonEditText;
import com.sankuai.movie.R;
import com.sankuai.movie.usercenter.viewmodel.ModifyPasswordVM;

public abstract class ActivityModifyPasswordBinding extends ViewDataBinding {
    /**
     * Shared by every instance and static method; each PatchProxy check below reads it to decide
     * whether a patch replaces that method.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public ClearButtonEditText againPassword;
    public ClearButtonEditText oldPassword;
    public LinearLayout llOldPass;
    /**
     * Only getVm reads it here; nothing in this class assigns it, so it stays null unless subclass
     * code stores a model.
     */
    @Bindable
    public ModifyPasswordVM mVm;
    public ClearButtonEditText newPassword;
    /**
     * Views are matched by position; swapping two ClearButtonEditText arguments would still
     * compile but bind the wrong fields.
     */
    public ActivityModifyPasswordBinding(Object bindingComponent, View root, int localFieldCount, ClearButtonEditText againPassword, ClearButtonEditText oldPassword, LinearLayout llOldPass, ClearButtonEditText newPassword) {
        // The base constructor runs before the patch check, so base state is set up even when a
        // patch then takes over and the four view fields stay null.
        super(bindingComponent, root, localFieldCount);
        if (PatchProxy.isSupport(new Object[]{bindingComponent, root, localFieldCount, againPassword, oldPassword, llOldPass, newPassword}, this, changeQuickRedirect, false, "8fd5732844bb1e657818bbf9ef7ea4fd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{bindingComponent, root, localFieldCount, againPassword, oldPassword, llOldPass, newPassword}, this, changeQuickRedirect, false, "8fd5732844bb1e657818bbf9ef7ea4fd");
            return;
        }
        this.againPassword = againPassword;
        this.oldPassword = oldPassword;
        this.llOldPass = llOldPass;
        this.newPassword = newPassword;
    }
    
    public static ActivityModifyPasswordBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The boolean is stored as a byte of 1 or 0 in the argument array handed to PatchProxy.
        if (PatchProxy.isSupport(new Object[]{inflater, root, attachToRoot ? (byte) 1 : (byte) 0}, null, changeQuickRedirect, true, "9159dfb22bbd9adbf4daf5a10f621371", 4611686018427387904L)) {
            return (ActivityModifyPasswordBinding) PatchProxy.accessDispatch(new Object[]{inflater, root, attachToRoot ? (byte) 1 : (byte) 0}, null, changeQuickRedirect, true, "9159dfb22bbd9adbf4daf5a10f621371");
        }
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityModifyPasswordBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        if (PatchProxy.isSupport(new Object[]{inflater, root, attachToRoot ? (byte) 1 : (byte) 0, bindingComponent}, null, changeQuickRedirect, true, "c67e9a75f614f0d364cb83f7482f1710", 4611686018427387904L)) {
            return (ActivityModifyPasswordBinding) PatchProxy.accessDispatch(new Object[]{inflater, root, attachToRoot ? (byte) 1 : (byte) 0, bindingComponent}, null, changeQuickRedirect, true, "c67e9a75f614f0d364cb83f7482f1710");
        }
        // The cast holds only if the inflated layout produces this binding class; otherwise it
        // throws ClassCastException.
        return (ActivityModifyPasswordBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_userpassword, root, attachToRoot, bindingComponent);
    }
    
    public static ActivityModifyPasswordBinding inflate(LayoutInflater inflater) {
        if (PatchProxy.isSupport(new Object[]{inflater}, null, changeQuickRedirect, true, "45d103160e42848088235ee3a0724817", 4611686018427387904L)) {
            return (ActivityModifyPasswordBinding) PatchProxy.accessDispatch(new Object[]{inflater}, null, changeQuickRedirect, true, "45d103160e42848088235ee3a0724817");
        }
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityModifyPasswordBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        if (PatchProxy.isSupport(new Object[]{inflater, bindingComponent}, null, changeQuickRedirect, true, "b4f3258083c540008989f62b7d91968c", 4611686018427387904L)) {
            return (ActivityModifyPasswordBinding) PatchProxy.accessDispatch(new Object[]{inflater, bindingComponent}, null, changeQuickRedirect, true, "b4f3258083c540008989f62b7d91968c");
        }
        // With no parent and attachToRoot false, the root comes back detached and the caller must
        // add it to a hierarchy.
        return (ActivityModifyPasswordBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_userpassword, null, false, bindingComponent);
    }
    
    public static ActivityModifyPasswordBinding bind(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, null, changeQuickRedirect, true, "994050b83e20e036a1ba77195ac6c1ef", 4611686018427387904L)) {
            return (ActivityModifyPasswordBinding) PatchProxy.accessDispatch(new Object[]{view}, null, changeQuickRedirect, true, "994050b83e20e036a1ba77195ac6c1ef");
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityModifyPasswordBinding bind(View view, Object bindingComponent) {
        if (PatchProxy.isSupport(new Object[]{view, bindingComponent}, null, changeQuickRedirect, true, "5117ba3129a1564c0bc79dc5f988540a", 4611686018427387904L)) {
            return (ActivityModifyPasswordBinding) PatchProxy.accessDispatch(new Object[]{view, bindingComponent}, null, changeQuickRedirect, true, "5117ba3129a1564c0bc79dc5f988540a");
        }
        // Looks up the binding for an already inflated view of activity_userpassword instead of
        // inflating a new one.
        return (ActivityModifyPasswordBinding)bind(bindingComponent, view, R.layout.activity_userpassword);
    }
    public abstract void setViewModel(ModifyPasswordVM vm);
    /**
     * Returns whatever model the field holds, or null if none has been set.
     */
    public ModifyPasswordVM getVm() {
        return mVm;
    }
}
