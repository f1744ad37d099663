/*
 * Typed holder for the views of the about_phone_vip_kt layout: a phone row, a VIP block, their two
 * bottom views and three text views, all handed in by a subclass constructor and exposed as public
 * fields. Static inflate and bind methods build it. The two-argument inflate, the one-argument
 * inflate and the one-argument bind each fetch DataBindingUtil's default component and forward it
 * to their deprecated overload, which calls into ViewDataBinding with the layout id. Each method
 * and the constructor first offer the call to PatchProxy through the shared changeQuickRedirect
 * field, and skip their own body when PatchProxy.isSupport accepts it.
 */
package com.sankuai.movie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

public abstract class AboutPhoneVipKtBinding extends ViewDataBinding {
    /**
     * Static, so one value serves every instance; each method reads it through the class name
     * because a local of the same name shadows it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public ConstraintLayout clPhone;
    @NonNull
    public FrameLayout flVip;
    @NonNull
    public TextView tvServiceTime;
    @NonNull
    public TextView tvTitle;
    @NonNull
    public View vPhoneLayoutBottom;
    @NonNull
    public View vVipLayoutBottom;
    @NonNull
    public TextView vipText;

    /**
     * obj, view and i go unchanged to ViewDataBinding; the seven views arrive already looked up by
     * the subclass and are stored exactly as given.
     */
    public AboutPhoneVipKtBinding(Object obj, View view, int i, ConstraintLayout clPhone, FrameLayout flVip, TextView tvServiceTime, TextView tvTitle, View vPhoneLayoutBottom, View vVipLayoutBottom, TextView vipText) {
        super(obj, view, i);
        Object[] objArr = {obj, view, Integer.valueOf(i), clPhone, flVip, tvServiceTime, tvTitle, vPhoneLayoutBottom, vVipLayoutBottom, vipText};
        ChangeQuickRedirect changeQuickRedirect = AboutPhoneVipKtBinding.changeQuickRedirect;
        // When the redirect takes this call, none of the assignments below run, so every view
        // field is left null.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "51a7f07ad54cf0fd8bb09837d9526935", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "51a7f07ad54cf0fd8bb09837d9526935");
            return;
        }
        this.clPhone = clPhone;
        this.flVip = flVip;
        this.tvServiceTime = tvServiceTime;
        this.tvTitle = tvTitle;
        this.vPhoneLayoutBottom = vPhoneLayoutBottom;
        this.vVipLayoutBottom = vVipLayoutBottom;
        this.vipText = vipText;
    }

    @NonNull
    public static AboutPhoneVipKtBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // The boolean travels as a Byte in the argument array: true becomes 1, false becomes 0.
        Object[] objArr = {layoutInflater, viewGroup, Byte.valueOf(z ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect = AboutPhoneVipKtBinding.changeQuickRedirect;
        // Static methods pass null as the instance and true as the static flag, unlike the
        // constructor, which passes this and false.
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "6369e325bf31cac319efe9b321fb11fd", 4611686018427387904L)) {
            return (AboutPhoneVipKtBinding) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "6369e325bf31cac319efe9b321fb11fd");
        }
        // Callers that give no component get whatever DataBindingUtil currently holds as its
        // default.
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static AboutPhoneVipKtBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z, @Nullable Object obj) {
        Object[] objArr = {layoutInflater, viewGroup, Byte.valueOf(z ? (byte) 1 : (byte) 0), obj};
        ChangeQuickRedirect changeQuickRedirect = AboutPhoneVipKtBinding.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "1c383db58fcfdab0df4435646d2fc45f", 4611686018427387904L)) {
            return (AboutPhoneVipKtBinding) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "1c383db58fcfdab0df4435646d2fc45f");
        }
        // inflateInternal inflates R.layout.about_phone_vip_kt against viewGroup; with z true the
        // new root is also attached to it, with z false viewGroup only supplies layout parameters.
        return (AboutPhoneVipKtBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.about_phone_vip_kt, viewGroup, z, obj);
    }

    @NonNull
    public static AboutPhoneVipKtBinding inflate(@NonNull LayoutInflater layoutInflater) {
        Object[] objArr = {layoutInflater};
        ChangeQuickRedirect changeQuickRedirect = AboutPhoneVipKtBinding.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "efa5858961a7e41b097ec54a50c408b3", 4611686018427387904L)) {
            return (AboutPhoneVipKtBinding) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "efa5858961a7e41b097ec54a50c408b3");
        }
        // Same path as the parent-less overload below, with the default component filled in.
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static AboutPhoneVipKtBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object obj) {
        Object[] objArr = {layoutInflater, obj};
        ChangeQuickRedirect changeQuickRedirect = AboutPhoneVipKtBinding.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "140de2304785a6381fa13afcee74ecc1", 4611686018427387904L)) {
            return (AboutPhoneVipKtBinding) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "140de2304785a6381fa13afcee74ecc1");
        }
        // No parent and no attach, so the root gets no layout parameters from a container and the
        // caller must add it to a hierarchy itself.
        return (AboutPhoneVipKtBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.about_phone_vip_kt, null, false, obj);
    }

    /**
     * Expects a view that was already inflated from about_phone_vip_kt.
     */
    public static AboutPhoneVipKtBinding bind(@NonNull View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect = AboutPhoneVipKtBinding.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "878679801d1a0920880604243f2b15c1", 4611686018427387904L)) {
            return (AboutPhoneVipKtBinding) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "878679801d1a0920880604243f2b15c1");
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AboutPhoneVipKtBinding bind(@NonNull View view, @Nullable Object obj) {
        Object[] objArr = {view, obj};
        ChangeQuickRedirect changeQuickRedirect = AboutPhoneVipKtBinding.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "ba3dbe6ac045e358f7e08d6bf86c1e47", 4611686018427387904L)) {
            return (AboutPhoneVipKtBinding) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "ba3dbe6ac045e358f7e08d6bf86c1e47");
        }
        // ViewDataBinding.bind looks up or creates the binding for view under this layout id, and
        // the result is cast to this type.
        return (AboutPhoneVipKtBinding) bind(obj, view, R.layout.about_phone_vip_kt);
    }
}
