/*
 * Holds typed references to the views of the fragment_company_detail_info layout and offers static
 * factories that either inflate that layout or attach to a view that already holds it. Each
 * constructor and factory first packs its arguments into an Object array and asks
 * PatchProxy.isSupport, with the shared static changeQuickRedirect, whether the call is
 * redirected. If it is, PatchProxy.accessDispatch gets the same array and its result replaces the
 * normal body. The overloads without a component forward to their deprecated siblings with
 * DataBindingUtil.getDefaultComponent(), and the subclass FragmentCompanyDetailInfoBindingImpl
 * supplies the views through the constructor.
 */
package com.sankuai.movie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.drarevel.android.common.view.CircleImageView;
import com.drarevel.android.common.view.EllipsisTextView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.company.ExpandableLinearLayout;

/**
 * Callers never create this type directly; they get an instance from inflate or bind and then read
 * the public view fields.
 */
public abstract class FragmentCompanyDetailInfoBinding extends ViewDataBinding {

    @NonNull
    public ExpandableLinearLayout ellCmpInfo;
    @NonNull
    public CircleImageView ivCmpLogo;
    @NonNull
    public LinearLayout llCmpHeader;
    @NonNull
    public LinearLayout llCmpHistory;
    @NonNull
    public LinearLayout llCmpInfo;
    @NonNull
    public LinearLayout llCmpMember;
    @NonNull
    public LinearLayout llCmpSummary;
    @NonNull
    public LinearLayout llCmpWorks;
    @NonNull
    public RecyclerView rcCelebritis;
    @NonNull
    public RecyclerView rcMovies;
    @NonNull
    public TextView tvCmpAllWorks;
    @NonNull
    public TextView tvCmpEname;
    @NonNull
    public EllipsisTextView tvCmpIntro;
    @NonNull
    public TextView tvCmpName;
    @NonNull
    public TextView tvCmpShortIntro;
    @NonNull
    public TextView tvCmpSummary;
    @NonNull
    public TextView tvCmpTrend;
    /**
     * Each method copies this into a local before checking it, so isSupport and accessDispatch
     * both see the same redirect even if the static field is reassigned between the two calls.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The super call must come first in Java, so the base binding is set up even for a redirected
     * call. A redirected call then returns before any view field below is assigned.
     */
    public FragmentCompanyDetailInfoBinding(Object _bindingComponent, View _root, int _localFieldCount, ExpandableLinearLayout ellCmpInfo, CircleImageView ivCmpLogo, LinearLayout llCmpHeader, LinearLayout llCmpHistory, LinearLayout llCmpInfo, LinearLayout llCmpMember, LinearLayout llCmpSummary, LinearLayout llCmpWorks, RecyclerView rcCelebritis, RecyclerView rcMovies, TextView tvCmpAllWorks, TextView tvCmpEname, EllipsisTextView tvCmpIntro, TextView tvCmpName, TextView tvCmpShortIntro, TextView tvCmpSummary, TextView tvCmpTrend) {
        super(_bindingComponent, _root, _localFieldCount);
        // _localFieldCount is boxed with Integer.valueOf because the array holds only objects. The
        // array keeps the parameter order, which is the order the dispatched code receives.
        Object[] args = {_bindingComponent, _root, Integer.valueOf(_localFieldCount), ellCmpInfo, ivCmpLogo, llCmpHeader, llCmpHistory, llCmpInfo, llCmpMember, llCmpSummary, llCmpWorks, rcCelebritis, rcMovies, tvCmpAllWorks, tvCmpEname, tvCmpIntro, tvCmpName, tvCmpShortIntro, tvCmpSummary, tvCmpTrend};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "914b4462323e368bd86b0ae21104b768", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "914b4462323e368bd86b0ae21104b768");
            return;
        }
        // The assignments are positional. The subclass must pass its views in exactly this
        // parameter order, or a field ends up holding the wrong view.
        this.ellCmpInfo = ellCmpInfo;
        this.ivCmpLogo = ivCmpLogo;
        this.llCmpHeader = llCmpHeader;
        this.llCmpHistory = llCmpHistory;
        this.llCmpInfo = llCmpInfo;
        this.llCmpMember = llCmpMember;
        this.llCmpSummary = llCmpSummary;
        this.llCmpWorks = llCmpWorks;
        this.rcCelebritis = rcCelebritis;
        this.rcMovies = rcMovies;
        this.tvCmpAllWorks = tvCmpAllWorks;
        this.tvCmpEname = tvCmpEname;
        this.tvCmpIntro = tvCmpIntro;
        this.tvCmpName = tvCmpName;
        this.tvCmpShortIntro = tvCmpShortIntro;
        this.tvCmpSummary = tvCmpSummary;
        this.tvCmpTrend = tvCmpTrend;
    }

    /**
     * Uses DataBindingUtil.getDefaultComponent() as the binding component and leaves the inflation
     * itself to the four-argument overload.
     */
    @NonNull
    public static FragmentCompanyDetailInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot is boxed as a Byte for the argument array: true becomes (byte) 1 and false
        // becomes (byte) 0.
        Object[] args = {inflater, root, Byte.valueOf(attachToRoot ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        return PatchProxy.isSupport(args, null, redirect, true, "f7c4308e845f5ab03c8bd26745d9ce5a", 4611686018427387904L) ? (FragmentCompanyDetailInfoBinding) PatchProxy.accessDispatch(args, null, redirect, true, "f7c4308e845f5ab03c8bd26745d9ce5a") : inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates fragment_company_detail_info through ViewDataBinding.inflateInternal. When
     * attachToRoot is true, the new views are added to root; root may be null when nothing is to
     * be attached.
     */
    @NonNull
    @Deprecated
    public static FragmentCompanyDetailInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        Object[] args = {inflater, root, Byte.valueOf(attachToRoot ? (byte) 1 : (byte) 0), component};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, true, "92caf0a885417e1b3947a8e45becaca2", 4611686018427387904L)) {
            return (FragmentCompanyDetailInfoBinding) PatchProxy.accessDispatch(args, null, redirect, true, "92caf0a885417e1b3947a8e45becaca2");
        }
        return ViewDataBinding.<FragmentCompanyDetailInfoBinding>inflateInternal(inflater, com.sankuai.movie.R.layout.fragment_company_detail_info, root, attachToRoot, component);
    }

    /**
     * Inflates the layout with no parent by way of the two-argument overload and the default
     * component.
     */
    @NonNull
    public static FragmentCompanyDetailInfoBinding inflate(@NonNull LayoutInflater inflater) {
        Object[] args = {inflater};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        return PatchProxy.isSupport(args, null, redirect, true, "d13f7a6ae5b02e702181c8f00d28ed00", 4611686018427387904L) ? (FragmentCompanyDetailInfoBinding) PatchProxy.accessDispatch(args, null, redirect, true, "d13f7a6ae5b02e702181c8f00d28ed00") : inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Passes a null root and false, so the inflated tree is neither attached nor given parent
     * layout params, and the caller must add getRoot() to a container itself.
     */
    @NonNull
    @Deprecated
    public static FragmentCompanyDetailInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        Object[] args = {inflater, component};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, true, "846f6da044c6cbffc8919bda334feeac", 4611686018427387904L)) {
            return (FragmentCompanyDetailInfoBinding) PatchProxy.accessDispatch(args, null, redirect, true, "846f6da044c6cbffc8919bda334feeac");
        }
        return ViewDataBinding.<FragmentCompanyDetailInfoBinding>inflateInternal(inflater, com.sankuai.movie.R.layout.fragment_company_detail_info, null, false, component);
    }

    /**
     * Wraps an already inflated view of this layout using the default component, without inflating
     * anything.
     */
    public static FragmentCompanyDetailInfoBinding bind(@NonNull View view) {
        Object[] args = {view};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        return PatchProxy.isSupport(args, null, redirect, true, "ef362e268181deec307f920b5d344c54", 4611686018427387904L) ? (FragmentCompanyDetailInfoBinding) PatchProxy.accessDispatch(args, null, redirect, true, "ef362e268181deec307f920b5d344c54") : bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentCompanyDetailInfoBinding bind(@NonNull View view, @Nullable Object component) {
        Object[] args = {view, component};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, true, "fc750b06255f4344a041d7720876d41f", 4611686018427387904L)) {
            return (FragmentCompanyDetailInfoBinding) PatchProxy.accessDispatch(args, null, redirect, true, "fc750b06255f4344a041d7720876d41f");
        }
        // Delegates to ViewDataBinding.bind with this layout's id. The cast to this class relies
        // on that id selecting this layout's binding.
        return (FragmentCompanyDetailInfoBinding)bind(component, view, com.sankuai.movie.R.layout.fragment_company_detail_info);
    }
}
