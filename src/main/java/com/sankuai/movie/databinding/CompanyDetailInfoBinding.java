/*
 * Declares typed view fields for R.layout.company_detail_info and offers static inflation through
 * the data binding library. The fields cover nature, scope and turnover rows, each with a
 * LinearLayout and a TextView, plus parent and child sections, each with a LinearLayout and an
 * IcsLinearLayout. Both public inflate overloads defer to PatchProxy when it reports a redirect.
 * Otherwise they call a private inflateInternal with DataBindingUtil.getDefaultComponent(), which
 * passes the layout id to ViewDataBinding.inflateInternal and casts the result. The constructor,
 * used by the concrete subclass, saves the ten views in its fields.
 */
package com.sankuai.movie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.drarevel.android.common.view.IcsLinearLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

public abstract class CompanyDetailInfoBinding extends ViewDataBinding {
    /**
     * Static redirect holder consulted by the constructor and each static method.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The two IcsLinearLayout views; the subclass fills childLayout from slot 10 (ics_child) and
     * parentLayout from slot 8 (ics_parent).
     */
    public IcsLinearLayout childLayout;
    public IcsLinearLayout parentLayout;
    /**
     * childContainer comes from R.id.ll_child and parentContainer from R.id.ll_parent, through the
     * subclass's id table.
     */
    public LinearLayout childContainer;
    public LinearLayout natureLayout;
    public LinearLayout parentContainer;
    public LinearLayout scopeLayout;
    public LinearLayout turnoverLayout;
    /**
     * Each text view is paired by id with the layout of the same prefix, for example tv_nature
     * with ll_nature for natureText and natureLayout.
     */
    public TextView natureText;
    public TextView scopeText;
    public TextView turnoverText;

    /**
     * super always gets 0 as the local field count, whatever localFieldCount holds; the subclass
     * never reports a field change.
     */
    public CompanyDetailInfoBinding(Object bindingComponent, View root, int localFieldCount, IcsLinearLayout childLayout,
                                    IcsLinearLayout parentLayout, LinearLayout childContainer,
                                    LinearLayout natureLayout, LinearLayout parentContainer, LinearLayout scopeLayout,
                                    LinearLayout turnoverLayout, TextView natureText, TextView scopeText, TextView turnoverText) {
        super(bindingComponent, root, 0);
        // When PatchProxy reports support, accessDispatch receives every argument, and the ten
        // assignments below do not run.
        if (PatchProxy.isSupport(new Object[]{bindingComponent, root, 0, childLayout, parentLayout,
                childContainer, natureLayout, parentContainer, scopeLayout, turnoverLayout, natureText, scopeText,
                turnoverText}, this, changeQuickRedirect, 8267653)) {
            PatchProxy.accessDispatch(new Object[]{bindingComponent, root, 0, childLayout, parentLayout,
                    childContainer, natureLayout, parentContainer, scopeLayout, turnoverLayout, natureText, scopeText,
                    turnoverText}, this, changeQuickRedirect, 8267653);
            return;
        }
        this.childLayout = childLayout;
        this.parentLayout = parentLayout;
        this.childContainer = childContainer;
        this.natureLayout = natureLayout;
        this.parentContainer = parentContainer;
        this.scopeLayout = scopeLayout;
        this.turnoverLayout = turnoverLayout;
        this.natureText = natureText;
        this.scopeText = scopeText;
        this.turnoverText = turnoverText;
    }

    /**
     * The data binding inflation handles attachToRoot itself, adding the root to viewGroup when it
     * is true.
     */
    public static CompanyDetailInfoBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToRoot) {
        // The boolean is boxed as a Byte, 1 or 0, so every entry in the PatchProxy argument array
        // is an object.
        Object[] args = {layoutInflater, viewGroup, Byte.valueOf(attachToRoot ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 5579611)) {
            return (CompanyDetailInfoBinding) PatchProxy.accessDispatch(args, null, redirect, 5579611);
        }
        // With no patch, inflation uses the component from DataBindingUtil.getDefaultComponent().
        return inflateInternal(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Passes R.layout.company_detail_info, the parent, the attach flag and the component through,
     * then casts the returned ViewDataBinding to this type.
     */
    @Deprecated
    private static CompanyDetailInfoBinding inflateInternal(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
                                                            Object component) {
        Object[] args = {inflater, root, Byte.valueOf(attachToRoot ? (byte) 1 : (byte) 0), component};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 2257292)) {
            return (CompanyDetailInfoBinding) PatchProxy.accessDispatch(args, null, redirect, 2257292);
        }
        return (CompanyDetailInfoBinding) ViewDataBinding.inflateInternal(inflater, R.layout.company_detail_info, root,
                attachToRoot, component);
    }

    /**
     * Parentless inflation: the helper it calls uses a null root and false, leaving the caller to
     * attach the root.
     */
    public static CompanyDetailInfoBinding inflate(LayoutInflater layoutInflater) {
        Object[] args = {layoutInflater};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 12636953)) {
            return (CompanyDetailInfoBinding) PatchProxy.accessDispatch(args, null, redirect, 12636953);
        }
        return inflateInternal(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Same as the overload above, but with a null root and no attach.
     */
    @Deprecated
    private static CompanyDetailInfoBinding inflateInternal(LayoutInflater inflater, Object component) {
        Object[] args = {inflater, component};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 2284903)) {
            return (CompanyDetailInfoBinding) PatchProxy.accessDispatch(args, null, redirect, 2284903);
        }
        return (CompanyDetailInfoBinding) ViewDataBinding.inflateInternal(inflater, R.layout.company_detail_info, null,
                false, component);
    }
}
