/*
 * Holds typed references to the twelve views of the list_item_ask_answer layout, with a
 * SlidingDeleteView as its root, and offers static inflate methods that return that binding. The
 * public inflate methods fetch the default binding component from DataBindingUtil and pass it to a
 * private inflateInternal. That method asks ViewDataBinding.inflateInternal to inflate the layout
 * and build the concrete binding, then casts the result to this type. The constructor and every
 * method first ask PatchProxy.isSupport whether to reroute the call; when it returns true,
 * accessDispatch handles the call and the normal body is skipped.
 */
package com.sankuai.movie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.drarevel.android.common.view.RoundImageView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.views.AvatarImage;
import com.sankuai.movie.R;
import com.sankuai.movie.messagecenter.view.SlidingDeleteView;

public abstract class ListItemAskAnswerBinding extends ViewDataBinding {
    /**
     * Shared by all instances and static methods; each method copies it into a local and hands
     * that to both PatchProxy calls, so both calls see the same value even if the field changes in
     * between.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public TextView answerDetail;
    public AvatarImage authorImg;
    public TextView authorTitle;
    public TextView authorTitleOther;
    public LinearLayout contentLl;
    public TextView writeAnswer;
    public LinearLayout itemContentLl;
    public LinearLayout laySliding;
    public RoundImageView moviePost;
    public SlidingDeleteView rootView;
    public TextView time;
    public TextView tvDelete;

    /**
     * Stores the views passed in by the subclass. The parameter order is what the subclass casts
     * must follow, and it differs from the field order: writeAnswer is declared sixth but arrives
     * last, as textView6. The int argument is not passed on; super always receives 0.
     */
    public ListItemAskAnswerBinding(Object obj, View view, int i, TextView textView, AvatarImage avatarImage, TextView textView2, TextView textView3, LinearLayout linearLayout, LinearLayout linearLayout2, SlidingDeleteView slidingDeleteView, LinearLayout linearLayout3, RoundImageView roundImageView, TextView textView4, TextView textView5, TextView textView6) {
        super(obj, view, 0);
        // The arguments are boxed into one array so PatchProxy can hand them on; the int slot
        // holds 0, the same value given to super.
        Object[] objArr = {obj, view, Integer.valueOf(0), textView, avatarImage, textView2, textView3, linearLayout, linearLayout2, slidingDeleteView, linearLayout3, roundImageView, textView4, textView5, textView6};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When this branch is taken, accessDispatch replaces the rest of the constructor, so none
        // of the view fields below are assigned here.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11517127)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11517127);
            return;
        }
        this.answerDetail = textView;
        this.authorImg = avatarImage;
        this.authorTitle = textView2;
        this.authorTitleOther = textView3;
        this.contentLl = linearLayout;
        this.itemContentLl = linearLayout2;
        this.rootView = slidingDeleteView;
        this.laySliding = linearLayout3;
        this.moviePost = roundImageView;
        this.time = textView4;
        this.tvDelete = textView5;
        this.writeAnswer = textView6;
    }

    /**
     * z is the attach-to-parent flag and is passed through unchanged. With true, the inflated row
     * is added to viewGroup at once. With false, viewGroup only supplies layout parameters for the
     * root.
     */
    public static ListItemAskAnswerBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // The boolean is stored as a Byte, 1 for true and 0 for false, because the redirect array
        // holds only objects.
        Object[] objArr = {layoutInflater, viewGroup, Byte.valueOf(z ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 16415762)) {
            return (ListItemAskAnswerBinding) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 16415762);
        }
        return inflateInternal(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    /**
     * obj is the binding component. The value from ViewDataBinding.inflateInternal is cast down,
     * so R.layout.list_item_ask_answer must produce a binding of this type, or the cast throws
     * ClassCastException.
     */
    @Deprecated
    private static ListItemAskAnswerBinding inflateInternal(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z, Object obj) {
        Object[] objArr = {layoutInflater, viewGroup, Byte.valueOf(z ? (byte) 1 : (byte) 0), obj};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 5482469)) {
            return (ListItemAskAnswerBinding) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 5482469);
        }
        return (ListItemAskAnswerBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.list_item_ask_answer, viewGroup, z, obj);
    }

    /**
     * Inflates with no parent and no attachment, so the root gets no container layout parameters
     * until the caller adds it to a parent.
     */
    public static ListItemAskAnswerBinding inflate(LayoutInflater layoutInflater) {
        Object[] objArr = {layoutInflater};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 14761345)) {
            return (ListItemAskAnswerBinding) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 14761345);
        }
        return inflateInternal(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Same path as the four-argument variant, but with the parent fixed to null and attachment
     * fixed to false.
     */
    @Deprecated
    private static ListItemAskAnswerBinding inflateInternal(LayoutInflater layoutInflater, Object obj) {
        Object[] objArr = {layoutInflater, obj};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 14509120)) {
            return (ListItemAskAnswerBinding) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 14509120);
        }
        return (ListItemAskAnswerBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.list_item_ask_answer, null, false, obj);
    }
}
