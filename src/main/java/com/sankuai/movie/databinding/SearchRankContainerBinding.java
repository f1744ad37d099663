/*
 * Holds references to the content container and info text of the search rank container layout and
 * provides static factories that inflate R.layout.layout_search_rank_container. Each public
 * inflate overload adds the default component from DataBindingUtil and delegates to a private
 * overload that calls inflateInternal. Every method first offers its arguments to PatchProxy,
 * which may handle the call instead of the normal body.
 */
package com.sankuai.movie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

public abstract class SearchRankContainerBinding extends ViewDataBinding {
    /**
     * Shared by every PatchProxy check in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public LinearLayout llContent;
    public TextView tvInfo;

    /**
     * The superclass receives 0 observed local fields; the implementation's onFieldChange returns
     * false for any input.
     */
    public SearchRankContainerBinding(Object obj, View view, int i, LinearLayout llContent, TextView tvInfo) {
        super(obj, view, 0);
        // If the replacement handles the call, llContent and tvInfo stay null.
        Object[] objArr = {obj, view, 0, llContent, tvInfo};
        ChangeQuickRedirect changeQuickRedirect = SearchRankContainerBinding.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 15594886)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 15594886);
            return;
        }
        this.llContent = llContent;
        this.tvInfo = tvInfo;
    }

    /**
     * z decides whether the inflated root is added to viewGroup.
     */
    public static SearchRankContainerBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // The boolean is carried as a Byte, 1 for true and 0 for false, in the patch argument
        // array.
        Object[] objArr = {layoutInflater, viewGroup, Byte.valueOf(z ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect = SearchRankContainerBinding.changeQuickRedirect;
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect, 340831) ? (SearchRankContainerBinding) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 340831) : inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    private static SearchRankContainerBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z, Object obj) {
        Object[] objArr = {layoutInflater, viewGroup, Byte.valueOf(z ? (byte) 1 : (byte) 0), obj};
        ChangeQuickRedirect changeQuickRedirect = SearchRankContainerBinding.changeQuickRedirect;
        // The cast assumes inflateInternal returns a SearchRankContainerBinding for this layout.
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect, 6257207) ? (SearchRankContainerBinding) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 6257207) : (SearchRankContainerBinding) inflateInternal(layoutInflater, R.layout.layout_search_rank_container, viewGroup, z, obj);
    }

    public static SearchRankContainerBinding inflate(LayoutInflater layoutInflater) {
        Object[] objArr = {layoutInflater};
        ChangeQuickRedirect changeQuickRedirect = SearchRankContainerBinding.changeQuickRedirect;
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect, 9720743) ? (SearchRankContainerBinding) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 9720743) : inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    private static SearchRankContainerBinding inflate(LayoutInflater layoutInflater, Object obj) {
        Object[] objArr = {layoutInflater, obj};
        ChangeQuickRedirect changeQuickRedirect = SearchRankContainerBinding.changeQuickRedirect;
        // With a null parent and false, the caller must attach the returned root, which gets no
        // layout params from a parent.
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect, 13226405) ? (SearchRankContainerBinding) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 13226405) : (SearchRankContainerBinding) inflateInternal(layoutInflater, R.layout.layout_search_rank_container, null, false, obj);
    }
}
