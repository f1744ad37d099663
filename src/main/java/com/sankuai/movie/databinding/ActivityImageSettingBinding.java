/*
 * Declares the typed view holder for the activity_image_setting layout. It is a ViewDataBinding
 * subclass that keeps nine view references and a bindable loadMode string, and it offers static
 * inflate entry points. Each public inflate overload fetches DataBindingUtil's default component
 * and hands it to a private overload. That overload calls ViewDataBinding.inflateInternal with
 * R.layout.activity_image_setting and casts the result. The constructor and every method first
 * offer their arguments to PatchProxy along with the static changeQuickRedirect; when isSupport
 * accepts them, accessDispatch runs instead and the normal body is skipped.
 */
package com.sankuai.movie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

public abstract class ActivityImageSettingBinding extends ViewDataBinding {
    /**
     * Static hook passed to every PatchProxy.isSupport call in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Marked bindable so property-change callbacks can be raised for it. The Impl's setLoadMode
     * writes it, and executeBindings reads it.
     */
    @Bindable
    public String loadMode;
    public TextView fitMode;
    public TextView fitTitle;
    public RelativeLayout fitLayout;
    public TextView highMode;
    public TextView highTitle;
    public RelativeLayout highLayout;
    public TextView usualMode;
    public TextView usualTitle;
    public RelativeLayout usualLayout;

    /**
     * The implementing subclass stores the string, sets a dirty bit and requests a rebind, which
     * later updates the three mode views.
     */
    public abstract void setLoadMode(String loadMode);

    /**
     * Arguments are positional, and their order differs from the field declaration order, so a
     * subclass must pass views in exactly this sequence. The int parameter is not forwarded: super
     * receives 0 as the count of observed local fields.
     */
    public ActivityImageSettingBinding(Object obj, View view, int i, TextView fitMode, TextView fitTitle, TextView highMode, TextView highTitle, RelativeLayout fitLayout, RelativeLayout highLayout, RelativeLayout usualLayout, TextView usualMode, TextView usualTitle) {
        super(obj, view, 0);
        Object[] objArr = new Object[]{obj, view, Integer.valueOf(0), fitMode, fitTitle, highMode, highTitle, fitLayout, highLayout, usualLayout, usualMode, usualTitle};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // When this branch is taken, the return skips the assignments below, so every view field
        // of this object stays null.
        if (PatchProxy.isSupport(objArr, this, redirect, 16088215)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 16088215);
            return;
        }
        this.fitMode = fitMode;
        this.fitTitle = fitTitle;
        this.highMode = highMode;
        this.highTitle = highTitle;
        this.fitLayout = fitLayout;
        this.highLayout = highLayout;
        this.usualLayout = usualLayout;
        this.usualMode = usualMode;
        this.usualTitle = usualTitle;
    }

    public static ActivityImageSettingBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToRoot) {
        // The boolean is boxed as a Byte of 1 or 0 so that it fits the Object argument array
        // handed to PatchProxy.
        Object[] objArr = {layoutInflater, viewGroup, Byte.valueOf(attachToRoot ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, redirect, 6656224)) {
            return (ActivityImageSettingBinding) PatchProxy.accessDispatch(objArr, null, redirect, 6656224);
        }
        // The default component is looked up at call time, so one set later through
        // DataBindingUtil.setDefaultComponent is used by later inflations.
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    private static ActivityImageSettingBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToRoot, Object obj) {
        Object[] objArr = {layoutInflater, viewGroup, Byte.valueOf(attachToRoot ? (byte) 1 : (byte) 0), obj};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, redirect, 8844555)) {
            return (ActivityImageSettingBinding) PatchProxy.accessDispatch(objArr, null, redirect, 8844555);
        }
        // viewGroup and attachToRoot are forwarded unchanged. The parent supplies layout params
        // for the inflated root, and the root is added to it only when attachToRoot is true.
        return (ActivityImageSettingBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.activity_image_setting, viewGroup, attachToRoot, obj);
    }

    public static ActivityImageSettingBinding inflate(LayoutInflater layoutInflater) {
        Object[] objArr = {layoutInflater};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, redirect, 11515813)) {
            return (ActivityImageSettingBinding) PatchProxy.accessDispatch(objArr, null, redirect, 11515813);
        }
        // Resolves the default component the same way as the three-argument overload, but inflates
        // without a parent.
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    private static ActivityImageSettingBinding inflate(LayoutInflater layoutInflater, Object obj) {
        Object[] objArr = {layoutInflater, obj};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, redirect, 7143492)) {
            return (ActivityImageSettingBinding) PatchProxy.accessDispatch(objArr, null, redirect, 7143492);
        }
        // The parent is null and attachToRoot is false, so the caller must add the returned root
        // view to a hierarchy itself.
        return (ActivityImageSettingBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.activity_image_setting, null, false, obj);
    }
}
