/*
 * Holds typed references to the views of the search bottom block layout, including a nested
 * binding for an included list block. It also offers static factories that inflate
 * R.layout.layout_search_bottom_block. Each public inflate overload adds the default binding
 * component from DataBindingUtil and delegates to a private overload that calls inflateInternal.
 * The constructor and every method first ask PatchProxy whether a replacement exists for their
 * constant, and when one does, accessDispatch handles the call and the normal body is skipped.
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

public abstract class SearchBottomBlockBinding extends ViewDataBinding {
    /**
     * Shared by every PatchProxy check in this class; each method passes it together with its own
     * constant.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public ImageView ivTagTile;
    public ImageView ivTitleTile;
    /**
     * A binding object rather than a plain view; the constructor makes this binding its container
     * through setContainedBinding.
     */
    public HavefunBlockListBinding havefunBlockList;
    public LinearLayout rootLayout;
    public RecyclerView recycleView;
    public LinearLayout tileUrl;
    public TextView tvMore;

    /**
     * The superclass is given 1 as its count of observed local fields, and
     * SearchBottomBlockBindingImpl.onFieldChange handles that single field, index 0, for the
     * included block.
     */
    public SearchBottomBlockBinding(Object obj, View view, int i, ImageView ivTagTile, ImageView ivTitleTile, HavefunBlockListBinding layoutHavefunBlockList, LinearLayout rootLayout, RecyclerView recycleView, LinearLayout tileUrl, TextView tvMore) {
        super(obj, view, 1);
        // The arguments are packed only for the PatchProxy check; when a replacement runs, none of
        // the fields below are assigned.
        Object[] objArr = {obj, view, 1, ivTagTile, ivTitleTile, layoutHavefunBlockList, rootLayout, recycleView, tileUrl, tvMore};
        ChangeQuickRedirect changeQuickRedirect = SearchBottomBlockBinding.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 7395229)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 7395229);
            return;
        }
        this.ivTagTile = ivTagTile;
        this.ivTitleTile = ivTitleTile;
        this.havefunBlockList = layoutHavefunBlockList;
        // This has to follow the assignment above because it reads the field, not the parameter;
        // calling it earlier would pass null.
        setContainedBinding(this.havefunBlockList);
        this.rootLayout = rootLayout;
        this.recycleView = recycleView;
        this.tileUrl = tileUrl;
        this.tvMore = tvMore;
    }

    /**
     * z decides whether the inflated root is added to viewGroup.
     */
    public static SearchBottomBlockBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // The boolean goes into the patch argument array as a Byte, 1 for true and 0 for false.
        Object[] objArr = {layoutInflater, viewGroup, Byte.valueOf(z ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect = SearchBottomBlockBinding.changeQuickRedirect;
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect, 5595234) ? (SearchBottomBlockBinding) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 5595234) : inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    private static SearchBottomBlockBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z, Object obj) {
        Object[] objArr = {layoutInflater, viewGroup, Byte.valueOf(z ? (byte) 1 : (byte) 0), obj};
        ChangeQuickRedirect changeQuickRedirect = SearchBottomBlockBinding.changeQuickRedirect;
        // The cast assumes inflateInternal returns a SearchBottomBlockBinding for
        // layout_search_bottom_block.
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect, 4313879) ? (SearchBottomBlockBinding) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 4313879) : (SearchBottomBlockBinding) inflateInternal(layoutInflater, R.layout.layout_search_bottom_block, viewGroup, z, obj);
    }

    public static SearchBottomBlockBinding inflate(LayoutInflater layoutInflater) {
        Object[] objArr = {layoutInflater};
        ChangeQuickRedirect changeQuickRedirect = SearchBottomBlockBinding.changeQuickRedirect;
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect, 1203826) ? (SearchBottomBlockBinding) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 1203826) : inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    private static SearchBottomBlockBinding inflate(LayoutInflater layoutInflater, Object obj) {
        Object[] objArr = {layoutInflater, obj};
        ChangeQuickRedirect changeQuickRedirect = SearchBottomBlockBinding.changeQuickRedirect;
        // With a null parent and false, the root is not attached and gets no layout params from a
        // parent, so the caller must add it to a container.
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect, 4055204) ? (SearchBottomBlockBinding) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 4055204) : (SearchBottomBlockBinding) inflateInternal(layoutInflater, R.layout.layout_search_bottom_block, null, false, obj);
    }
}
