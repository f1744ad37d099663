/*
 * Abstract holder for the views of the about_phone_vip_kt layout, with static factories that
 * inflate that layout and return the binding for it. The fields are the root ConstraintLayout, a
 * FrameLayout container, three TextViews and two divider Views. The public inflate overloads add
 * DataBindingUtil's default binding component and hand off to the private overloads. Those call
 * ViewDataBinding.inflateInternal and cast the result to this type. Each method and the
 * constructor first offer the call to PatchProxy through changeQuickRedirect, and return the
 * dispatched result when PatchProxy takes it.
 */
package com.sankuai.movie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

public abstract class AboutPhoneVipBinding extends ViewDataBinding {
    /**
     * Shared key that every method of the class passes to PatchProxy before it runs its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public ConstraintLayout constraintRoot;
    public FrameLayout frameContainer;
    public View dividerBottom;
    public View dividerTop;
    public TextView actionText;
    public TextView subtitleText;
    public TextView titleText;

    /**
     * Receives views already found in the inflated layout and only stores them; when PatchProxy
     * takes the call it returns before any field is assigned.
     */
    public AboutPhoneVipBinding(Object bindingComponent, View source, int intendedCacheSize, ConstraintLayout constraintRoot, FrameLayout frameContainer, TextView titleText, TextView subtitleText, View dividerTop, View dividerBottom, TextView actionText) {
        super(bindingComponent, source, 0);
        Object[] objArr = {bindingComponent, source, 0, constraintRoot, frameContainer, titleText, subtitleText, dividerTop, dividerBottom, actionText};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14292840)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14292840);
            return;
        }
        this.constraintRoot = constraintRoot;
        this.frameContainer = frameContainer;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.dividerTop = dividerTop;
        this.dividerBottom = dividerBottom;
        this.actionText = actionText;
    }

    public static AboutPhoneVipBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The boolean reaches the dispatcher boxed as a Byte: 1 for true, 0 for false.
        Object[] objArr = {inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 8029706)) {
            return (AboutPhoneVipBinding) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 8029706);
        }
        // With attachToRoot true the inflated view is added to root; with false, root only
        // supplies the layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    private static AboutPhoneVipBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        Object[] objArr = {inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0), bindingComponent};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 12811272)) {
            return (AboutPhoneVipBinding) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 12811272);
        }
        // The layout id is fixed here, so every inflate path of this class produces the same view
        // tree.
        return (AboutPhoneVipBinding) ViewDataBinding.inflateInternal(inflater, R.layout.about_phone_vip_kt, root, attachToRoot, bindingComponent);
    }

    public static AboutPhoneVipBinding inflate(LayoutInflater inflater) {
        Object[] objArr = {inflater};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 15129408)) {
            return (AboutPhoneVipBinding) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 15129408);
        }
        // Gives no parent, so the caller must add getRoot() to a hierarchy itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    private static AboutPhoneVipBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        Object[] objArr = {inflater, bindingComponent};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 765144)) {
            return (AboutPhoneVipBinding) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 765144);
        }
        // A null parent with attachToRoot false means the root view has no parent layout
        // parameters until it is added somewhere.
        return (AboutPhoneVipBinding) ViewDataBinding.inflateInternal(inflater, R.layout.about_phone_vip_kt, (ViewGroup) null, false, bindingComponent);
    }
}
