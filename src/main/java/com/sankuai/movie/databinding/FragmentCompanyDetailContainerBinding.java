/*
 * Declares the binding for the company detail container layout: a CommonStateLayout, a
 * CommonRefreshLayout and a nested FragmentCompanyDetailInfoBinding, which the implementation
 * class passes in from its mapped view array. The public static inflate methods fetch
 * DataBindingUtil's default component and hand it to a private overload that calls inflateInternal
 * with R.layout.fragment_company_detail_container. Each method first offers its arguments to
 * PatchProxy through changeQuickRedirect, and returns the dispatched result when a redirect
 * handles the call.
 */
package com.sankuai.movie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.drarevel.ktx.scenes.refreshview.CommonRefreshLayout;
import com.drarevel.ktx.scenes.stateview.CommonStateLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

public abstract class FragmentCompanyDetailContainerBinding extends ViewDataBinding
{

    public static ChangeQuickRedirect changeQuickRedirect;
    public FragmentCompanyDetailInfoBinding fragmentCompanyDetailInfo;
    public CommonRefreshLayout refreshLayout;
    public CommonStateLayout stateLayout;

    public FragmentCompanyDetailContainerBinding(Object bindingComponent, View view, int localFieldCount, FragmentCompanyDetailInfoBinding info, CommonRefreshLayout refresh, 
            CommonStateLayout state)
    {
        // 1 is the number of local observable fields: the nested info binding, which the
        // implementation watches as localFieldId 0.
        super(bindingComponent, view, 1);
        Object args[] = {
            bindingComponent, view, 1, info, refresh, state
        };
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // When a patch handles construction, fragmentCompanyDetailInfo, refreshLayout and stateLayout stay
        // null.
        if(PatchProxy.isSupport(args, this, redirect, 16011074))
        {
            PatchProxy.accessDispatch(args, this, redirect, 16011074);
            return;
        }
        // The nested binding is registered with setContainedBinding right after its field is set,
        // so that this binding drives its rebinds.
        fragmentCompanyDetailInfo = info;
        setContainedBinding(fragmentCompanyDetailInfo);
        refreshLayout = refresh;
        stateLayout = state;
    }

    public static FragmentCompanyDetailContainerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent)
    {
        Object args[] = {
            inflater, parent, attachToParent ? (byte) 1 : (byte) 0
        };
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if(PatchProxy.isSupport(args, null, redirect, 9577348))
            return (FragmentCompanyDetailContainerBinding)PatchProxy.accessDispatch(args, null, redirect, 9577348);
        else
            return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This overload is private and reached only from the three-argument public inflate, which
     * supplies the default component.
     */
    @Deprecated
    private static FragmentCompanyDetailContainerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, Object bindingComponent)
    {
        Object args[] = {
            inflater, parent, attachToParent ? (byte) 1 : (byte) 0, bindingComponent
        };
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if(PatchProxy.isSupport(args, null, redirect, 14976512))
            return (FragmentCompanyDetailContainerBinding)PatchProxy.accessDispatch(args, null, redirect, 14976512);
        else
            return (FragmentCompanyDetailContainerBinding)inflateInternal(inflater, R.layout.fragment_company_detail_container, parent, attachToParent, bindingComponent);
    }

    /**
     * Inflates detached: the private overload passes a null parent and false to inflateInternal.
     */
    public static FragmentCompanyDetailContainerBinding inflate(LayoutInflater inflater)
    {
        Object args[] = {
            inflater
        };
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if(PatchProxy.isSupport(args, null, redirect, 13148737))
            return (FragmentCompanyDetailContainerBinding)PatchProxy.accessDispatch(args, null, redirect, 13148737);
        else
            return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This overload is reached only from the one-argument inflate above.
     */
    @Deprecated
    private static FragmentCompanyDetailContainerBinding inflate(LayoutInflater inflater, Object bindingComponent)
    {
        Object args[] = {
            inflater, bindingComponent
        };
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if(PatchProxy.isSupport(args, null, redirect, 16674538))
            return (FragmentCompanyDetailContainerBinding)PatchProxy.accessDispatch(args, null, redirect, 16674538);
        else
            return (FragmentCompanyDetailContainerBinding)inflateInternal(inflater, R.layout.fragment_company_detail_container, null, false, bindingComponent);
    }
}
