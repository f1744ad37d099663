/*
 * Holds typed references to four child views of layout_search_rank_item, an ImageView and three
 * TextViews, and offers static inflate methods that return the binding. The inflate methods fetch
 * the default binding component from DataBindingUtil and pass it to a private inflateInternal.
 * That method inflates the layout through ViewDataBinding.inflateInternal and casts the result.
 * The root view is not kept here. Each method and the constructor first call PatchProxy.isSupport
 * and let accessDispatch handle the call when it returns true.
 */
package com.sankuai.movie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

public abstract class SearchRankItemBinding extends ViewDataBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    public ImageView tagImage;
    public TextView content;
    public TextView order;
    public TextView wish;

    /**
     * The parameter order is image first, then content, order and wish; the subclass casts must
     * follow it. The int argument is not passed on; super always receives 0.
     */
    public SearchRankItemBinding(Object obj, View view, int i, ImageView imageView, TextView textView, TextView textView2, TextView textView3) {
        super(obj, view, 0);
        Object[] objArr = {obj, view, Integer.valueOf(0), imageView, textView, textView2, textView3};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When this branch is taken, accessDispatch replaces the assignments below, so the four
        // fields are not set here.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5318740)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5318740);
            return;
        }
        this.tagImage = imageView;
        this.content = textView;
        this.order = textView2;
        this.wish = textView3;
    }

    /**
     * z is the attach-to-parent flag and is passed through unchanged. With true, the item joins
     * viewGroup at once. With false, viewGroup only supplies layout parameters.
     */
    public static SearchRankItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // The boolean is stored as a Byte, 1 for true and 0 for false, so it fits the object
        // array.
        Object[] objArr = {layoutInflater, viewGroup, Byte.valueOf(z ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 3750369)) {
            return (SearchRankItemBinding) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 3750369);
        }
        return inflateInternal(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    /**
     * obj is the binding component. The library result is cast down, so
     * R.layout.layout_search_rank_item must yield a binding of this type, or the cast throws.
     */
    @Deprecated
    private static SearchRankItemBinding inflateInternal(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z, Object obj) {
        Object[] objArr = {layoutInflater, viewGroup, Byte.valueOf(z ? (byte) 1 : (byte) 0), obj};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 9159737)) {
            return (SearchRankItemBinding) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 9159737);
        }
        return (SearchRankItemBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.layout_search_rank_item, viewGroup, z, obj);
    }

    /**
     * Inflates with no parent and no attachment; the caller must add the root to a container
     * itself.
     */
    public static SearchRankItemBinding inflate(LayoutInflater layoutInflater) {
        Object[] objArr = {layoutInflater};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 6375469)) {
            return (SearchRankItemBinding) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 6375469);
        }
        return inflateInternal(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Same as the four-argument variant, but with the parent fixed to null and attachment fixed to
     * false.
     */
    @Deprecated
    private static SearchRankItemBinding inflateInternal(LayoutInflater layoutInflater, Object obj) {
        Object[] objArr = {layoutInflater, obj};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 5032619)) {
            return (SearchRankItemBinding) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 5032619);
        }
        return (SearchRankItemBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.layout_search_rank_item, null, false, obj);
    }
}
