/*
 * Declares the binding for the movie_falls_feed_overseas_ticket layout, a ticket card with seven
 * text views, a nested FeedImageElementBinding and a bindable OverseasFeedModel.TicketInfo. As in
 * the other bindings, each entry point first asks PatchProxy.isSupport whether a patch applies and
 * dispatches to it when one does. Otherwise the public inflate overloads pass DataBindingUtil's
 * default component to a private inflateInternal backed by ViewDataBinding.inflateInternal. The
 * constructor registers one observable field for the nested binding and makes this binding its
 * container. Subclasses implement setTicketInfo, and OverseasTicketBindingImpl uses it to mark the
 * card's views for rebinding.
 */
package com.sankuai.movie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.sankuai.movie.home.OverseasFeedModel;

public abstract class OverseasTicketBinding extends ViewDataBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Read by the subclass's executeBindings; it is assigned through setTicketInfo, which also
     * flags the views dirty.
     */
    @Bindable
    public OverseasFeedModel.TicketInfo ticketInfo;
    public AppCompatTextView addressText;
    public AppCompatTextView freeTag;
    /**
     * Nested binding for the included image element; its changes arrive through onFieldChange with
     * local field id 0.
     */
    public FeedImageElementBinding imageElementBinding;
    public AppCompatTextView lowPriceText;
    public AppCompatTextView multiPriceTag;
    public AppCompatTextView poiNameText;
    public AppCompatTextView preferentialTag;
    public AppCompatTextView statusTag;

    @Deprecated
    private static OverseasTicketBinding inflateInternal(LayoutInflater layoutInflater, ViewGroup viewGroup,
            boolean attachToParent, Object obj) {
        // attachToParent is packed as byte 1 or 0 so the argument array can be checked and
        // dispatched.
        Object[] objArr = {layoutInflater, viewGroup, attachToParent ? (byte) 1 : (byte) 0, obj};
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 8506954)) {
            return (OverseasTicketBinding) PatchProxy.accessDispatch(objArr, null,
                    changeQuickRedirect, 8506954);
        }
        // true attaches the inflated card to viewGroup; false only borrows viewGroup's layout
        // params.
        return (OverseasTicketBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.movie_falls_feed_overseas_ticket,
                viewGroup, attachToParent, obj);
    }

    /**
     * The Impl sets dirty bit 2 and requests a rebind here, so views update on the next
     * executeBindings pass, not at once.
     */
    public abstract void setTicketInfo(OverseasFeedModel.TicketInfo ticketInfo);

    public OverseasTicketBinding(Object obj, View view, int localFieldCount, FeedImageElementBinding feedImageElementBinding,
            AppCompatTextView addressText, AppCompatTextView preferentialTag, AppCompatTextView lowPriceText,
            AppCompatTextView multiPriceTag, AppCompatTextView freeTag, AppCompatTextView statusTag,
            AppCompatTextView poiNameText) {
        // One observable local field is registered, and slot 0 belongs to the nested image
        // binding.
        super(obj, view, 1);
        Object[] objArr = {obj, view, 1, feedImageElementBinding, addressText, preferentialTag,
                lowPriceText, multiPriceTag, freeTag, statusTag,
                poiNameText};
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect, 9259994)) {
            this.imageElementBinding = feedImageElementBinding;
            // The field is assigned first because setContainedBinding receives it; this links the
            // nested binding to this one as its container.
            setContainedBinding(this.imageElementBinding);
            this.addressText = addressText;
            this.preferentialTag = preferentialTag;
            this.lowPriceText = lowPriceText;
            this.multiPriceTag = multiPriceTag;
            this.freeTag = freeTag;
            this.statusTag = statusTag;
            this.poiNameText = poiNameText;
            return;
        }
        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 9259994);
    }

    public static OverseasTicketBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup,
            boolean attachToParent) {
        Object[] objArr = {layoutInflater, viewGroup, attachToParent ? (byte) 1 : (byte) 0};
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 11606801)) {
            return (OverseasTicketBinding) PatchProxy.accessDispatch(objArr, null,
                    changeQuickRedirect, 11606801);
        }
        return inflateInternal(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    public static OverseasTicketBinding inflate(LayoutInflater layoutInflater) {
        Object[] objArr = {layoutInflater};
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 4879715)) {
            return (OverseasTicketBinding) PatchProxy.accessDispatch(objArr, null,
                    changeQuickRedirect, 4879715);
        }
        // Without a parent the card comes back detached, and the caller must add it to a
        // hierarchy.
        return inflateInternal(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    private static OverseasTicketBinding inflateInternal(LayoutInflater layoutInflater, Object obj) {
        Object[] objArr = {layoutInflater, obj};
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 15540257)) {
            return (OverseasTicketBinding) PatchProxy.accessDispatch(objArr, null,
                    changeQuickRedirect, 15540257);
        }
        // A null parent with false means the root keeps no parent-derived layout params.
        return (OverseasTicketBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.movie_falls_feed_overseas_ticket,
                null, false, obj);
    }
}
