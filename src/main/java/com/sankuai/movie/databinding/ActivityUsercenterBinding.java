/*
 * Abstract binding for the activity_usercenter layout. It exposes six row containers, five text
 * views and an avatar image. It also has two bindable inputs, a click listener and a
 * UserCenterViewModel, whose setters are left abstract for the generated implementation. The
 * public inflate overloads add DataBindingUtil's default component, and the private ones call
 * ViewDataBinding.inflateInternal on R.layout.activity_usercenter. Each concrete method and the
 * constructor first offer the call to PatchProxy via changeQuickRedirect and skip their own body
 * when it is taken.
 */
package com.sankuai.movie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.views.AvatarImage;
import com.sankuai.movie.R;
import com.sankuai.movie.usercenter.viewmodel.UserCenterViewModel;

public abstract class ActivityUsercenterBinding extends ViewDataBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Change it through setClickListener: only the setter marks the listener dirty, so assigning
     * the field directly leaves the rows with the old listener.
     */
    @Bindable
    public View.OnClickListener clickListener;
    public AvatarImage psvUserImg;
    public LinearLayout rowAge;
    public LinearLayout rowAvatar;
    public LinearLayout rowBio;
    public LinearLayout rowGender;
    public LinearLayout rowLabel;
    public LinearLayout rowName;
    public TextView tvAge;
    public TextView tvGender;
    public TextView tvName;
    public TextView tvPersonalBio;
    public TextView tvUserLabel;
    /**
     * Also changed through setViewModel only; the implementation reads six observables from it,
     * and with a null model the texts bind to null and the icon to 0.
     */
    @Bindable
    public UserCenterViewModel viewModel;

    /**
     * The 6 passed to super sizes the table of observed objects, one entry for each localFieldId 0
     * to 5 that the implementation registers; the view arguments come from the mapped layout
     * slots.
     */
    public ActivityUsercenterBinding(Object bindingComponent, View source, int intendedCacheSize, LinearLayout rowAge, LinearLayout rowAvatar, LinearLayout rowBio, LinearLayout rowGender, LinearLayout rowLabel, LinearLayout rowName, TextView tvAge, TextView tvGender, TextView tvName, TextView tvPersonalBio, TextView tvUserLabel, AvatarImage psvUserImg) {
        super(bindingComponent, source, 6);
        Object[] objArr = {bindingComponent, source, 6, rowAge, rowAvatar, rowBio, rowGender, rowLabel, rowName, tvAge, tvGender, tvName, tvPersonalBio, tvUserLabel, psvUserImg};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9890689)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9890689);
            return;
        }
        this.rowAge = rowAge;
        this.rowAvatar = rowAvatar;
        this.rowBio = rowBio;
        this.rowGender = rowGender;
        this.rowLabel = rowLabel;
        this.rowName = rowName;
        this.tvAge = tvAge;
        this.tvGender = tvGender;
        this.tvName = tvName;
        this.tvPersonalBio = tvPersonalBio;
        this.tvUserLabel = tvUserLabel;
        this.psvUserImg = psvUserImg;
    }

    public static ActivityUsercenterBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        Object[] objArr = {inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // Any patch registered for this overload replaces the whole inflate, including the choice
        // of binding component.
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 8635855)) {
            return (ActivityUsercenterBinding) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 8635855);
        }
        // DataBindingUtil.getDefaultComponent supplies the component for the binding adapters when
        // no explicit one is wanted.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    private static ActivityUsercenterBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        Object[] objArr = {inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0), bindingComponent};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 10134288)) {
            return (ActivityUsercenterBinding) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 10134288);
        }
        // inflateInternal inflates the layout and returns its generated binding, cast here to this
        // abstract type.
        return (ActivityUsercenterBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_usercenter, root, attachToRoot, bindingComponent);
    }

    public static ActivityUsercenterBinding inflate(LayoutInflater inflater) {
        Object[] objArr = {inflater};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 3282414)) {
            return (ActivityUsercenterBinding) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 3282414);
        }
        // Same path as the three-argument overload, but with no parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    private static ActivityUsercenterBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        Object[] objArr = {inflater, bindingComponent};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 3672519)) {
            return (ActivityUsercenterBinding) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 3672519);
        }
        // Nothing is attached; the caller adds getRoot() to its own hierarchy.
        return (ActivityUsercenterBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_usercenter, (ViewGroup) null, false, bindingComponent);
    }

    /**
     * The implementation stores the listener, sets dirty bit 128 and requests a rebind; the next
     * pass gives the same listener to all six rows.
     */
    public abstract void setClickListener(View.OnClickListener clickListener);

    /**
     * The implementation stores the model, sets dirty bit 64 and requests a rebind, so all six
     * observables are read and registered again.
     */
    public abstract void setViewModel(UserCenterViewModel viewModel);
}
