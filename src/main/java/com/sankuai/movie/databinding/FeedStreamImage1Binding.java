/*
 * Abstract binding for the single-image feed item: it holds the avatar and divider views plus two
 * nested bindings, author and title, for included layouts. The constructor registers both nested
 * bindings as contained. The public inflate overloads forward to private ones that call
 * ViewDataBinding.inflateInternal with R.layout.feed_stream_image1 and
 * DataBindingUtil.getDefaultComponent(). As in every method here, PatchProxy is consulted first
 * through the static changeQuickRedirect, and when it dispatches, the body is skipped.
 */
package com.sankuai.movie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

public abstract class FeedStreamImage1Binding extends ViewDataBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    public FeedStreamAuthorWithApproveReplyBinding author;
    public ImageView avatar;
    public View divider;
    public FeedStreamTitleBinding title;

    /**
     * The argument order is author, avatar, divider, title; the Impl passes its array slots 4, 5,
     * 2 and 3 in that order.
     */
    public FeedStreamImage1Binding(Object obj, View view, int i, FeedStreamAuthorWithApproveReplyBinding feedStreamAuthorWithApproveReplyBinding, ImageView imageView, View view2, FeedStreamTitleBinding feedStreamTitleBinding) {
        // Two local field ids are reserved, one for each nested binding; the Impl's onFieldChange
        // reads id 0 as author and id 1 as title.
        super(obj, view, 2);
        Object[] objArr = {obj, view, 2, feedStreamAuthorWithApproveReplyBinding, imageView, view2, feedStreamTitleBinding};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14837754)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14837754);
            return;
        }
        // The Impl's invalidateAll(), hasPendingBindings(), executeBindings() and lifecycle override all dereference author and title without
        // null checks, so both must be set here.
        this.author = feedStreamAuthorWithApproveReplyBinding;
        // setContainedBinding makes this binding the child's container, so a rebind the child
        // requests is forwarded to this binding.
        setContainedBinding(feedStreamAuthorWithApproveReplyBinding);
        this.avatar = imageView;
        this.divider = view2;
        this.title = feedStreamTitleBinding;
        setContainedBinding(feedStreamTitleBinding);
    }

    public static FeedStreamImage1Binding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        Object[] objArr = {layoutInflater, viewGroup, Byte.valueOf(z ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 5439363) ? (FeedStreamImage1Binding) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 5439363) : inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    private static FeedStreamImage1Binding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z, Object obj) {
        Object[] objArr = {layoutInflater, viewGroup, Byte.valueOf(z ? (byte) 1 : 0), obj};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // The result of inflateInternal is cast, so the layout's binding must be a
        // FeedStreamImage1Binding; with z true the view is attached to viewGroup.
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 14106040) ? (FeedStreamImage1Binding) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 14106040) : (FeedStreamImage1Binding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.feed_stream_image1, viewGroup, z, obj);
    }

    public static FeedStreamImage1Binding inflate(LayoutInflater layoutInflater) {
        Object[] objArr = {layoutInflater};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // Ends at inflateInternal with a null parent and attach false.
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 1388451) ? (FeedStreamImage1Binding) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 1388451) : inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    private static FeedStreamImage1Binding inflate(LayoutInflater layoutInflater, Object obj) {
        Object[] objArr = {layoutInflater, obj};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 6349281) ? (FeedStreamImage1Binding) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 6349281) : (FeedStreamImage1Binding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.feed_stream_image1, null, false, obj);
    }
}
