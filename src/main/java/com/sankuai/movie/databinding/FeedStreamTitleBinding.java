/*
 * Abstract binding for the feed_stream_title layout, holding its one TextView in title;
 * FeedStreamImage1Binding keeps an instance of it for its included title row. The inflate
 * overloads follow the same chain as the other bindings: the public overloads pass
 * DataBindingUtil.getDefaultComponent() to private ones, which call
 * ViewDataBinding.inflateInternal with R.layout.feed_stream_title and cast the result. PatchProxy
 * is checked first in each method via the static changeQuickRedirect.
 */
package com.sankuai.movie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

public abstract class FeedStreamTitleBinding extends ViewDataBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    public TextView title;

    public FeedStreamTitleBinding(Object obj, View view, int i, TextView textView) {
        // No local fields are observed, so the count passed to ViewDataBinding is 0 whatever i is.
        super(obj, view, 0);
        Object[] objArr = {obj, view, 0, textView};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6388156)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6388156);
            return;
        }
        // title is the only view this binding exposes; it is set once here and never reassigned in
        // this class.
        this.title = textView;
    }

    public static FeedStreamTitleBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        Object[] objArr = {layoutInflater, viewGroup, Byte.valueOf(z ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // Delegates with the default component; with z true the inflated row is attached to
        // viewGroup.
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 1045323) ? (FeedStreamTitleBinding) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 1045323) : inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    private static FeedStreamTitleBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z, Object obj) {
        Object[] objArr = {layoutInflater, viewGroup, Byte.valueOf(z ? (byte) 1 : 0), obj};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 16584797) ? (FeedStreamTitleBinding) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 16584797) : (FeedStreamTitleBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.feed_stream_title, viewGroup, z, obj);
    }

    public static FeedStreamTitleBinding inflate(LayoutInflater layoutInflater) {
        Object[] objArr = {layoutInflater};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // Uses DataBindingUtil.getDefaultComponent() as the component, the same as the three-argument overload.
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 8149953) ? (FeedStreamTitleBinding) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 8149953) : inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    private static FeedStreamTitleBinding inflate(LayoutInflater layoutInflater, Object obj) {
        Object[] objArr = {layoutInflater, obj};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // Inflates with no parent and without attaching, so the caller must add the root view to a
        // hierarchy itself.
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 6783249) ? (FeedStreamTitleBinding) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 6783249) : (FeedStreamTitleBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.feed_stream_title, null, false, obj);
    }
}
