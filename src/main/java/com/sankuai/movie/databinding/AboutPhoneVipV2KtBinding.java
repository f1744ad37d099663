/*
 * Declares the data-binding class of about_phone_vip_v2_kt, which holds its root ConstraintLayout,
 * a FrameLayout, three TextViews and a line view. Every method first asks PatchProxy whether the
 * static changeQuickRedirect takes the call; if it does, accessDispatch handles the packed
 * arguments and its result is returned. Otherwise the normal body runs. The public inflate
 * overloads fill in DataBindingUtil's default component and pass on to the private overloads,
 * which call ViewDataBinding.inflateInternal with this layout.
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

public abstract class AboutPhoneVipV2KtBinding extends ViewDataBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    public FrameLayout frameLayout;
    public ConstraintLayout rootLayout;
    public TextView textFirst;
    public View textLine;
    public TextView textSecond;
    public TextView textThird;

    public static AboutPhoneVipV2KtBinding inflate(LayoutInflater layoutInflater) {
        // Arguments are packed in call order so that a dispatched handler receives the same
        // inputs.
        Object[] objArr = {layoutInflater};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, redirect, 3188245)) {
            return (AboutPhoneVipV2KtBinding) PatchProxy.accessDispatch(objArr, null, redirect, 3188245);
        }
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    private static AboutPhoneVipV2KtBinding inflate(LayoutInflater layoutInflater, Object obj) {
        Object[] objArr = {layoutInflater, obj};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, redirect, 4752963)) {
            return (AboutPhoneVipV2KtBinding) PatchProxy.accessDispatch(objArr, null, redirect, 4752963);
        }
        // Inflates with no parent and without attaching, then casts the result to this class.
        return (AboutPhoneVipV2KtBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.about_phone_vip_v2_kt, null, false, obj);
    }

    public AboutPhoneVipV2KtBinding(Object obj, View view, int localFieldCount, ConstraintLayout rootLayout, FrameLayout frameLayout, TextView textFirst, TextView textSecond, View textLine, TextView textThird) {
        super(obj, view, 0);
        Object[] objArr = {obj, view, 0, rootLayout, frameLayout, textFirst, textSecond, textLine, textThird};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // When PatchProxy takes the constructor call, the field assignments below are skipped.
        if (PatchProxy.isSupport(objArr, this, redirect, 1974032)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 1974032);
            return;
        }
        this.rootLayout = rootLayout;
        this.frameLayout = frameLayout;
        this.textFirst = textFirst;
        this.textSecond = textSecond;
        this.textLine = textLine;
        this.textThird = textThird;
    }

    public static AboutPhoneVipV2KtBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToRoot) {
        // The boolean is packed as byte 1 or 0 in the argument array handed to PatchProxy.
        Object[] objArr = {layoutInflater, viewGroup, attachToRoot ? (byte) 1 : (byte) 0};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, redirect, 8299617)) {
            return (AboutPhoneVipV2KtBinding) PatchProxy.accessDispatch(objArr, null, redirect, 8299617);
        }
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    private static AboutPhoneVipV2KtBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToRoot, Object obj) {
        Object[] objArr = {layoutInflater, viewGroup, attachToRoot ? (byte) 1 : (byte) 0, obj};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, redirect, 13216585)) {
            return (AboutPhoneVipV2KtBinding) PatchProxy.accessDispatch(objArr, null, redirect, 13216585);
        }
        // Passes viewGroup and attachToRoot through to inflateInternal, so the view is added to
        // viewGroup when attachToRoot is true.
        return (AboutPhoneVipV2KtBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.about_phone_vip_v2_kt, viewGroup, attachToRoot, obj);
    }
}
