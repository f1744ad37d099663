/*
 * Holds typed references to the eleven views of the list_item_like_comment layout, with a
 * SlidingDeleteView as its root and a RelativeLayout as itemContentLl. It provides static inflate
 * methods that return the binding. The public inflate methods fetch the default binding component
 * from DataBindingUtil and pass it to a private inflateInternal. That method inflates the layout
 * through ViewDataBinding.inflateInternal and casts the result to this type. The constructor and
 * each method first call PatchProxy.isSupport; when it returns true, accessDispatch takes over and
 * the normal body is skipped.
 */
package com.sankuai.movie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.drarevel.android.common.view.RoundImageView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.views.AvatarImage;
import com.sankuai.movie.R;
import com.sankuai.movie.messagecenter.view.SlidingDeleteView;

public abstract class ListItemLikeCommentBinding extends ViewDataBinding {
    /**
     * Shared by all instances and static methods; each method copies it into a local first, so
     * isSupport and accessDispatch both see the same value.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public AvatarImage authorImg;
    public TextView commentDetail;
    public LinearLayout contentLl;
    public TextView tvDelete;
    public RelativeLayout itemContentLl;
    public LinearLayout laySliding;
    public TextView likeCommentTitle;
    public TextView likeContent;
    public RoundImageView moviePost;
    public SlidingDeleteView rootView;
    public TextView time;

    /**
     * Stores the views passed in by the subclass. The parameter order differs from the field
     * order: tvDelete is declared fourth but arrives last, as textView5. The subclass casts must
     * follow this parameter order. The int argument is not passed on; super always receives 0.
     */
    public ListItemLikeCommentBinding(Object obj, View view, int i, AvatarImage avatarImage, TextView textView, LinearLayout linearLayout, RelativeLayout relativeLayout, SlidingDeleteView slidingDeleteView, LinearLayout linearLayout2, TextView textView2, TextView textView3, RoundImageView roundImageView, TextView textView4, TextView textView5) {
        super(obj, view, 0);
        // All arguments are boxed into one array for PatchProxy, with the int slot written as 0 to
        // match what super received.
        Object[] objArr = {obj, view, Integer.valueOf(0), avatarImage, textView, linearLayout, relativeLayout, slidingDeleteView, linearLayout2, textView2, textView3, roundImageView, textView4, textView5};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When this branch is taken, accessDispatch replaces the rest of the constructor, so the
        // view fields below are not assigned here.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15643867)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15643867);
            return;
        }
        this.authorImg = avatarImage;
        this.commentDetail = textView;
        this.contentLl = linearLayout;
        this.itemContentLl = relativeLayout;
        this.rootView = slidingDeleteView;
        this.laySliding = linearLayout2;
        this.likeCommentTitle = textView2;
        this.likeContent = textView3;
        this.moviePost = roundImageView;
        this.time = textView4;
        this.tvDelete = textView5;
    }

    /**
     * z is the attach-to-parent flag and is passed through unchanged. With true, the row is added
     * to viewGroup immediately. With false, viewGroup only supplies layout parameters for the
     * root.
     */
    public static ListItemLikeCommentBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // The boolean is stored as a Byte, 1 for true and 0 for false, because the redirect array
        // holds only objects.
        Object[] objArr = {layoutInflater, viewGroup, Byte.valueOf(z ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 10003076)) {
            return (ListItemLikeCommentBinding) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 10003076);
        }
        return inflateInternal(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    /**
     * obj is the binding component. The library result is cast down, so
     * R.layout.list_item_like_comment must yield a binding of this type, or a ClassCastException
     * follows.
     */
    @Deprecated
    private static ListItemLikeCommentBinding inflateInternal(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z, Object obj) {
        Object[] objArr = {layoutInflater, viewGroup, Byte.valueOf(z ? (byte) 1 : (byte) 0), obj};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 16711803)) {
            return (ListItemLikeCommentBinding) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 16711803);
        }
        return (ListItemLikeCommentBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.list_item_like_comment, viewGroup, z, obj);
    }

    /**
     * Inflates with no parent and no attachment, so the root has no container layout parameters
     * until the caller attaches it.
     */
    public static ListItemLikeCommentBinding inflate(LayoutInflater layoutInflater) {
        Object[] objArr = {layoutInflater};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 10685404)) {
            return (ListItemLikeCommentBinding) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 10685404);
        }
        return inflateInternal(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Same as the four-argument variant, but with the parent fixed to null and attachment fixed to
     * false.
     */
    @Deprecated
    private static ListItemLikeCommentBinding inflateInternal(LayoutInflater layoutInflater, Object obj) {
        Object[] objArr = {layoutInflater, obj};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 12368786)) {
            return (ListItemLikeCommentBinding) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 12368786);
        }
        return (ListItemLikeCommentBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.list_item_like_comment, null, false, obj);
    }
}
