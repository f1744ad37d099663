/*
 * Declares the typed view holder for the company detail info layout: seventeen public view fields,
 * which the constructor fills from views a subclass has already found and cast. Callers get an
 * instance through one of the two public inflate methods. Each hands off to a private
 * inflateInternal, which has ViewDataBinding inflate fragment_company_detail_info and casts the
 * result to this type. The constructor and every method first pass their packed arguments, the
 * static redirect and a per-method number to PatchProxy. When PatchProxy reports support, the
 * dispatched call replaces the body.
 */
package com.sankuai.movie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.drarevel.android.common.view.EllipsisTextView;
import com.drarevel.android.common.view.RoundImageView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.sankuai.movie.company.ExpandableLinearLayout;

public abstract class CompanyDetailInfoBinding2 extends ViewDataBinding {
    /**
     * Static patch redirect shared by all instances and read at the top of the constructor and of
     * each method in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public TextView allWorksText;
    public RecyclerView celebritiesRecycler;
    public LinearLayout contentLayout;
    public TextView englishNameText;
    public ExpandableLinearLayout infoLayout;
    public EllipsisTextView introText;
    public LinearLayout introLayout;
    public LinearLayout headerLayout;
    public RoundImageView logoImage;
    public LinearLayout memberLayout;
    public RecyclerView moviesRecycler;
    public TextView nameText;
    public TextView shortIntroText;
    public LinearLayout summaryLayout;
    public TextView summaryText;
    public LinearLayout worksLayout;
    public TextView trendText;

    /**
     * The views arrive already cast, in the order the subclass lists them, so this constructor
     * does no view lookup of its own and only stores them.
     */
    public CompanyDetailInfoBinding2(Object bindingComponent, View view, int i, ExpandableLinearLayout infoLayout, RoundImageView logoImage, LinearLayout headerLayout, LinearLayout contentLayout, LinearLayout introLayout, LinearLayout memberLayout, LinearLayout summaryLayout, LinearLayout worksLayout, RecyclerView celebritiesRecycler, RecyclerView moviesRecycler, TextView allWorksText, TextView englishNameText, EllipsisTextView introText, TextView nameText, TextView shortIntroText, TextView summaryText, TextView trendText) {
        super(bindingComponent, view, 0);
        // The arguments are packed into one array so a patch sees the same call the constructor
        // received.
        Object[] args = {bindingComponent, view, 0, infoLayout, logoImage, headerLayout, contentLayout, introLayout, memberLayout, summaryLayout, worksLayout, celebritiesRecycler, moviesRecycler, allWorksText, englishNameText, introText, nameText, shortIntroText, summaryText, trendText};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 8356924)) {
            PatchProxy.accessDispatch(args, this, redirect, 8356924);
            // Returning here skips every assignment below, so after a dispatched constructor the
            // view fields hold whatever the patch gave them.
            return;
        }
        this.infoLayout = infoLayout;
        this.logoImage = logoImage;
        this.headerLayout = headerLayout;
        this.contentLayout = contentLayout;
        this.introLayout = introLayout;
        this.memberLayout = memberLayout;
        this.summaryLayout = summaryLayout;
        this.worksLayout = worksLayout;
        this.celebritiesRecycler = celebritiesRecycler;
        this.moviesRecycler = moviesRecycler;
        this.allWorksText = allWorksText;
        this.englishNameText = englishNameText;
        this.introText = introText;
        this.nameText = nameText;
        this.shortIntroText = shortIntroText;
        this.summaryText = summaryText;
        this.trendText = trendText;
    }

    /**
     * Uses the default binding component; with attachToParent true the inflated root is added to
     * viewGroup, with false viewGroup only supplies layout params, following LayoutInflater rules.
     */
    public static CompanyDetailInfoBinding2 inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The boolean goes into the patch argument array as byte 1 or 0.
        Object[] args = {layoutInflater, viewGroup, attachToParent ? (byte) 1 : (byte) 0};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        return PatchProxy.isSupport(args, null, redirect, 13324258) ? (CompanyDetailInfoBinding2) PatchProxy.accessDispatch(args, null, redirect, 13324258) : inflateInternal(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    private static CompanyDetailInfoBinding2 inflateInternal(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent, Object component) {
        Object[] args = {layoutInflater, viewGroup, attachToParent ? (byte) 1 : (byte) 0, component};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // ViewDataBinding.inflateInternal inflates the layout id and returns its binding, which is
        // cast to this abstract type; a binding of another type would fail this cast.
        return PatchProxy.isSupport(args, null, redirect, 11242840) ? (CompanyDetailInfoBinding2) PatchProxy.accessDispatch(args, null, redirect, 11242840) : (CompanyDetailInfoBinding2) ViewDataBinding.inflateInternal(layoutInflater, R.layout.fragment_company_detail_info, viewGroup, attachToParent, component);
    }

    /**
     * Variant for callers with no container: it routes to the two-argument inflateInternal, which
     * passes a null parent and false.
     */
    public static CompanyDetailInfoBinding2 inflate(LayoutInflater layoutInflater) {
        Object[] args = {layoutInflater};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        return PatchProxy.isSupport(args, null, redirect, 15777458) ? (CompanyDetailInfoBinding2) PatchProxy.accessDispatch(args, null, redirect, 15777458) : inflateInternal(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    private static CompanyDetailInfoBinding2 inflateInternal(LayoutInflater layoutInflater, Object component) {
        Object[] args = {layoutInflater, component};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // With a null parent the root is not attached and gets no layout params from a container.
        return PatchProxy.isSupport(args, null, redirect, 5046006) ? (CompanyDetailInfoBinding2) PatchProxy.accessDispatch(args, null, redirect, 5046006) : (CompanyDetailInfoBinding2) ViewDataBinding.inflateInternal(layoutInflater, R.layout.fragment_company_detail_info, null, false, component);
    }
}
