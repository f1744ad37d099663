/*
 * Gives typed access to the eight views of R.layout.activity_about and creates the binding through
 * four static inflate overloads. The two public ones add DataBindingUtil.getDefaultComponent() and
 * forward to a private deprecated twin, which calls ViewDataBinding.inflateInternal and casts its
 * result to this abstract type. The constructor only stores the views it is handed, so whoever
 * calls it decides which view lands in which field. Before anything else, the constructor and each
 * overload read the shared static changeQuickRedirect and let PatchProxy take over when isSupport
 * answers true.
 */
package com.sankuai.movie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.sankuai.movie.setting.view.AboutPhoneAndVipViewV2;

/**
 * Binding for R.layout.activity_about with eight views, including the AboutPhoneAndVipViewV2 held
 * as aboutPhoneVip. Each method defers to a patch when PatchProxy.isSupport reports one.
 */
public abstract class ActivityAboutBinding extends ViewDataBinding {
    /**
     * Static, so one value serves every instance; each method copies it into a local and hands
     * that same local to both isSupport and accessDispatch.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public LinearLayout cardAboutMain;
    public TextView tvDrarevelReport;
    public TextView version;
    public ImageView ivLogo;
    public AppCompatTextView tvFiling;
    public TextView tvDrarevelLicence;
    public AboutPhoneAndVipViewV2 aboutPhoneVip;
    public TextView tvUserProtocol;

    public ActivityAboutBinding(Object obj, View view, int i, AboutPhoneAndVipViewV2 aboutPhoneAndVipViewV2, LinearLayout linearLayout, ImageView imageView, AppCompatTextView appCompatTextView, TextView textView, TextView textView2, TextView textView3, TextView textView4) {
        super(obj, view, 0);
        // All eleven constructor arguments are boxed in declaration order, so a patch receives the
        // same values the body would use.
        Object[] objArr = {obj, view, 0, aboutPhoneAndVipViewV2, linearLayout, imageView, appCompatTextView, textView, textView2, textView3, textView4};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // super(...) has already run by this point, so a patch only replaces the field assignments
        // below; the fields then stay null unless the patch sets them.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13260484)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13260484);
            return;
        }
        // Fields follow parameter order. For example, the first TextView is tvDrarevelLicence and the
        // fourth is version, and only tvFiling is an AppCompatTextView.
        this.aboutPhoneVip = aboutPhoneAndVipViewV2;
        this.cardAboutMain = linearLayout;
        this.ivLogo = imageView;
        this.tvFiling = appCompatTextView;
        this.tvDrarevelLicence = textView;
        this.tvDrarevelReport = textView2;
        this.tvUserProtocol = textView3;
        this.version = textView4;
    }

    public static ActivityAboutBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // The boolean is boxed as a Byte, 1 for true and 0 for false, for the patch argument
        // array.
        Object[] objArr = {layoutInflater, viewGroup, Byte.valueOf(z ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // The public overloads supply DataBindingUtil.getDefaultComponent() as the last argument to the deprecated private ones.
        // The static calls pass null as the PatchProxy target.
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 14933147) ? (ActivityAboutBinding) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 14933147) : inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Private, so its one caller is the public three-argument inflate above.
     */
    @Deprecated
    private static ActivityAboutBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z, Object obj) {
        Object[] objArr = {layoutInflater, viewGroup, Byte.valueOf(z ? (byte) 1 : 0), obj};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // inflateInternal inflates the layout against viewGroup and attaches it only when z is
        // true; the returned ViewDataBinding is cast to this type.
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 14090458) ? (ActivityAboutBinding) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 14090458) : (ActivityAboutBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.activity_about, viewGroup, z, obj);
    }

    public static ActivityAboutBinding inflate(LayoutInflater layoutInflater) {
        Object[] objArr = {layoutInflater};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // For a view with no parent yet: ends in the private overload below, which passes a null
        // parent and false for attaching.
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 13446942) ? (ActivityAboutBinding) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 13446942) : inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    private static ActivityAboutBinding inflate(LayoutInflater layoutInflater, Object obj) {
        Object[] objArr = {layoutInflater, obj};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // With no parent, the root view is not added to any hierarchy, so the caller must add the
        // binding's root itself.
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 8311377) ? (ActivityAboutBinding) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 8311377) : (ActivityAboutBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.activity_about, null, false, obj);
    }
}
