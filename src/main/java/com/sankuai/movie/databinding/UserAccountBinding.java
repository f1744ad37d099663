/*
 * Declares the typed view fields for the user_account data-binding layout and the static inflate
 * entry points that create it. Each public inflate overload passes DataBindingUtil's default
 * component to a private overload. That overload calls ViewDataBinding.inflateInternal with
 * R.layout.user_account and casts the result. The class is abstract; a subclass such as
 * UserAccountBindingImpl locates the fourteen views and passes them to the constructor. The
 * constructor and all static methods first let PatchProxy redirect the call.
 */
package com.sankuai.movie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.sankuai.movie.setting.view.AboutPhoneAndVipViewV2;

/**
 * Abstract, so callers obtain instances only through inflate or through the data binding library.
 */
public abstract class UserAccountBinding extends ViewDataBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    public AboutPhoneAndVipViewV2 accountSafeTelVip;
    public ImageView iconWeixin;
    public LinearLayout llAuth;
    public LinearLayout llLoginName;
    public LinearLayout llUnregisterAccount;
    public LinearLayout llUserPassword;
    public LinearLayout nullifyAccount;
    public TextView tvEditPass;
    public TextView tvLoginName;
    public TextView tvRegisterTime;
    public TextView tvUnregister;
    public TextView userPhone;
    public LinearLayout userPhoneL;
    public TextView userPhoneTip;

    /**
     * Stores each located view in a public field.
     */
    public UserAccountBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AboutPhoneAndVipViewV2 accountSafeTelVip, ImageView iconWeixin, LinearLayout llAuth,
            LinearLayout llLoginName, LinearLayout llUnregisterAccount, LinearLayout llUserPassword,
            LinearLayout nullifyAccount, TextView tvEditPass, TextView tvLoginName, TextView tvRegisterTime,
            TextView tvUnregister, TextView userPhone, LinearLayout userPhoneL, TextView userPhoneTip) {
        super(_bindingComponent, _root, 0);
        // The super call must come first in Java, so it runs even when the redirect is taken. In
        // that case the view fields below stay null.
        if (PatchProxy.isSupport(new Object[]{_bindingComponent, _root, 0, accountSafeTelVip, iconWeixin, llAuth, llLoginName, llUnregisterAccount, llUserPassword, nullifyAccount, tvEditPass, tvLoginName, tvRegisterTime, tvUnregister, userPhone, userPhoneL, userPhoneTip}, this, changeQuickRedirect, 7346633)) {
            PatchProxy.accessDispatch(new Object[]{_bindingComponent, _root, 0, accountSafeTelVip, iconWeixin, llAuth, llLoginName, llUnregisterAccount, llUserPassword, nullifyAccount, tvEditPass, tvLoginName, tvRegisterTime, tvUnregister, userPhone, userPhoneL, userPhoneTip}, this, changeQuickRedirect, 7346633);
            return;
        }
        this.accountSafeTelVip = accountSafeTelVip;
        this.iconWeixin = iconWeixin;
        this.llAuth = llAuth;
        this.llLoginName = llLoginName;
        this.llUnregisterAccount = llUnregisterAccount;
        this.llUserPassword = llUserPassword;
        this.nullifyAccount = nullifyAccount;
        this.tvEditPass = tvEditPass;
        this.tvLoginName = tvLoginName;
        this.tvRegisterTime = tvRegisterTime;
        this.tvUnregister = tvUnregister;
        this.userPhone = userPhone;
        // The parameter userPhoneL, mapped from R.id.user_phone_l, is stored as userPhoneL.
        this.userPhoneL = userPhoneL;
        this.userPhoneTip = userPhoneTip;
    }

    public static UserAccountBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        if (PatchProxy.isSupport(new Object[]{inflater, root, attachToRoot ? (byte) 1 : (byte) 0}, null, changeQuickRedirect, 14704802)) {
            return (UserAccountBinding) PatchProxy.accessDispatch(new Object[]{inflater, root, attachToRoot ? (byte) 1 : (byte) 0}, null, changeQuickRedirect, 14704802);
        }
        // Uses DataBindingUtil's process-wide default component, which is null unless one was set
        // with DataBindingUtil.setDefaultComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    private static UserAccountBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        if (PatchProxy.isSupport(new Object[]{inflater, root, attachToRoot ? (byte) 1 : (byte) 0, component}, null, changeQuickRedirect, 14214578)) {
            return (UserAccountBinding) PatchProxy.accessDispatch(new Object[]{inflater, root, attachToRoot ? (byte) 1 : (byte) 0, component}, null, changeQuickRedirect, 14214578);
        }
        // inflateInternal adds the new root to root when attachToRoot is true. The cast throws
        // ClassCastException if the binding produced for R.layout.user_account is not a
        // UserAccountBinding.
        return (UserAccountBinding) ViewDataBinding.inflateInternal(inflater, R.layout.user_account, root, attachToRoot, component);
    }

    public static UserAccountBinding inflate(LayoutInflater inflater) {
        if (PatchProxy.isSupport(new Object[]{inflater}, null, changeQuickRedirect, 5228581)) {
            return (UserAccountBinding) PatchProxy.accessDispatch(new Object[]{inflater}, null, changeQuickRedirect, 5228581);
        }
        // Same default component as the three-argument overload, but with no parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    private static UserAccountBinding inflate(LayoutInflater inflater, Object component) {
        if (PatchProxy.isSupport(new Object[]{inflater, component}, null, changeQuickRedirect, 10278428)) {
            return (UserAccountBinding) PatchProxy.accessDispatch(new Object[]{inflater, component}, null, changeQuickRedirect, 10278428);
        }
        // A null parent with attach false leaves the root detached and without parent layout
        // params.
        return (UserAccountBinding) ViewDataBinding.inflateInternal(inflater, R.layout.user_account, null, false, component);
    }
}
