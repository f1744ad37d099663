/*
 * Holds typed references to the views of the search rank layout and provides static factories that
 * inflate R.layout.layout_search_rank. The public inflate calls add the default binding component
 * from DataBindingUtil and go through private overloads that call inflateInternal. The
 * one-argument form inflates with no parent and no attachment. Each method first offers its
 * arguments to PatchProxy, and when a replacement exists, its result is returned instead of the
 * body's.
 */
package com.sankuai.movie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

public abstract class SearchRankBinding extends ViewDataBinding {
    /**
     * Shared by every PatchProxy check in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * A child view found by R.id.ll_container, not the layout root; SearchRankBindingImpl keeps
     * the root separately.
     */
    public LinearLayout llContainer;

    public TextView tvDesc;
    public TextView tvDivider;
    public ImageView ivInfo;
    public ImageView ivTitle;

    public RecyclerView rvRankList;

    /**
     * The superclass receives 0 observed local fields, which is why
     * SearchRankBindingImpl.onFieldChange always returns false.
     */
    public SearchRankBinding(Object obj, View view, int i, ImageView ivInfo, ImageView ivTitle, LinearLayout llContainer, RecyclerView rvRankList, TextView tvDesc, TextView tvDivider) {
        super(obj, view, 0);
        // If the replacement handles the call, the view fields below stay null.
        Object[] objArr = {obj, view, 0, ivInfo, ivTitle, llContainer, rvRankList, tvDesc, tvDivider};
        ChangeQuickRedirect changeQuickRedirect = SearchRankBinding.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 7180836)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 7180836);
            return;
        }
        this.ivInfo = ivInfo;
        this.ivTitle = ivTitle;
        this.llContainer = llContainer;
        this.rvRankList = rvRankList;
        this.tvDesc = tvDesc;
        this.tvDivider = tvDivider;
    }

    /**
     * z decides whether the inflated root is added to viewGroup; callers reach the views through
     * the public fields.
     */
    public static SearchRankBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // The boolean is carried as a Byte, 1 or 0, in the patch argument array.
        Object[] objArr = {layoutInflater, viewGroup, Byte.valueOf(z ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect = SearchRankBinding.changeQuickRedirect;
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect, 8401559) ? (SearchRankBinding) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 8401559) : inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    private static SearchRankBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z, Object obj) {
        Object[] objArr = {layoutInflater, viewGroup, Byte.valueOf(z ? (byte) 1 : (byte) 0), obj};
        ChangeQuickRedirect changeQuickRedirect = SearchRankBinding.changeQuickRedirect;
        // The cast assumes inflateInternal returns a SearchRankBinding for layout_search_rank.
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect, 6884242) ? (SearchRankBinding) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 6884242) : (SearchRankBinding) inflateInternal(layoutInflater, R.layout.layout_search_rank, viewGroup, z, obj);
    }

    public static SearchRankBinding inflate(LayoutInflater layoutInflater) {
        Object[] objArr = {layoutInflater};
        ChangeQuickRedirect changeQuickRedirect = SearchRankBinding.changeQuickRedirect;
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect, 8151389) ? (SearchRankBinding) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 8151389) : inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    private static SearchRankBinding inflate(LayoutInflater layoutInflater, Object obj) {
        Object[] objArr = {layoutInflater, obj};
        ChangeQuickRedirect changeQuickRedirect = SearchRankBinding.changeQuickRedirect;
        // With a null parent and false, the root is not attached and gets no layout params from a
        // parent, so the caller has to add it.
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect, 15955099) ? (SearchRankBinding) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 15955099) : (SearchRankBinding) inflateInternal(layoutInflater, R.layout.layout_search_rank, null, false, obj);
    }
}
