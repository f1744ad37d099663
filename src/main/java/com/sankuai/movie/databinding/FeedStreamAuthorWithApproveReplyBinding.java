/*
 * Declares the typed view fields for the feed_stream_author_with_approve_reply layout and the
 * static inflate entry points that return a binding for it. The two public inflate overloads pass
 * DataBindingUtil.getDefaultComponent() to private overloads, which call
 * ViewDataBinding.inflateInternal with that layout and cast the result to this type. The four view
 * fields are filled by the constructor, which the Impl subclass calls. Each method first offers
 * the call to PatchProxy via the static changeQuickRedirect and skips its body when the call is
 * dispatched.
 */
package com.sankuai.movie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.drarevel.android.common.view.ExpandClickAreaTextView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

public abstract class FeedStreamAuthorWithApproveReplyBinding extends ViewDataBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    public TextView tvFeedTag;
    public TextView tvPostLikeNum;
    public ExpandClickAreaTextView tvPostReply;
    public TextView user;

    public FeedStreamAuthorWithApproveReplyBinding(Object obj, View view, int i, TextView textView, TextView textView2, ExpandClickAreaTextView expandClickAreaTextView, TextView textView3) {
        // The local field count handed to ViewDataBinding is fixed at 0 rather than taken from i;
        // the row observes no fields, which matches the Impl's onFieldChange returning false.
        super(obj, view, 0);
        Object[] objArr = {obj, view, 0, textView, textView2, expandClickAreaTextView, textView3};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9941629)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9941629);
            return;
        }
        // The argument order is tag, like count, reply, user, which is not the order of the Impl's
        // mapping slots (1, 3, 4, 2).
        this.tvFeedTag = textView;
        this.tvPostLikeNum = textView2;
        this.tvPostReply = expandClickAreaTextView;
        this.user = textView3;
    }

    public static FeedStreamAuthorWithApproveReplyBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        Object[] objArr = {layoutInflater, viewGroup, Byte.valueOf(z ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // With no patch, this delegates to the four-argument overload, passing DataBindingUtil.getDefaultComponent() as the
        // component.
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 10360757) ? (FeedStreamAuthorWithApproveReplyBinding) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 10360757) : inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    private static FeedStreamAuthorWithApproveReplyBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z, Object obj) {
        Object[] objArr = {layoutInflater, viewGroup, Byte.valueOf(z ? (byte) 1 : 0), obj};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // With z true, inflateInternal attaches the inflated view to viewGroup; the cast throws if
        // the binding it returns is not this type.
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 6724615) ? (FeedStreamAuthorWithApproveReplyBinding) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 6724615) : (FeedStreamAuthorWithApproveReplyBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.feed_stream_author_with_approve_reply, viewGroup, z, obj);
    }

    public static FeedStreamAuthorWithApproveReplyBinding inflate(LayoutInflater layoutInflater) {
        Object[] objArr = {layoutInflater};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // Delegates to the two-argument overload, which inflates with no parent and no attach.
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 16023462) ? (FeedStreamAuthorWithApproveReplyBinding) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 16023462) : inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    private static FeedStreamAuthorWithApproveReplyBinding inflate(LayoutInflater layoutInflater, Object obj) {
        Object[] objArr = {layoutInflater, obj};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // Same as the four-argument overload with a null parent and attach false.
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 11970253) ? (FeedStreamAuthorWithApproveReplyBinding) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 11970253) : (FeedStreamAuthorWithApproveReplyBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.feed_stream_author_with_approve_reply, null, false, obj);
    }
}
