/*
 * Declares the abstract data binding for the overseas show card. It holds fields for the included
 * image element binding and the text views, plus a bindable showInfo whose setter the subclass
 * supplies. Both public inflate methods pass DataBindingUtil's default component to a private
 * inflateInternal, which calls ViewDataBinding.inflateInternal for movie_falls_feed_overseas_show
 * and casts the result. The constructor and each factory method first ask PatchProxy whether to
 * hand the call to PatchProxy.accessDispatch instead.
 */
package com.sankuai.movie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.sankuai.movie.home.OverseasFeedModel;

public abstract class OverseasShowBinding extends ViewDataBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The included layout's own binding; the constructor registers it with setContainedBinding so
     * that this binding acts as its container.
     */
    public FeedImageElementBinding imageElement;
    public AppCompatTextView tvBillBoardTitle;
    public AppCompatTextView tvDiscountTag;
    public AppCompatTextView tvFullAddress;
    public AppCompatTextView tvMultiPrice;
    public AppCompatTextView tvMyPriceDesc;
    public AppCompatTextView tvName;
    public AppCompatTextView tvPriceSymbol;
    public AppCompatTextView tvShowTimeDesc;
    /**
     * setShowInfo in the subclass assigns this field and marks it dirty; writing the public field
     * directly schedules no rebind.
     */
    @Bindable
    public OverseasFeedModel.ShowInfo showInfo;

    /**
     * Implemented by the subclass, which stores the value, sets dirty bit 2 and requests a rebind.
     */
    public abstract void setShowInfo(OverseasFeedModel.ShowInfo showInfo);

    public OverseasShowBinding(Object bindingComponent, View view, int localFieldCount, FeedImageElementBinding imageElement2, AppCompatTextView tvFullAddress2, AppCompatTextView tvBillBoardTitle2, AppCompatTextView tvDiscountTag2, AppCompatTextView tvMyPriceDesc2, AppCompatTextView tvMultiPrice2, AppCompatTextView tvPriceSymbol2, AppCompatTextView tvShowTimeDesc2, AppCompatTextView tvName2) {
        // The super call always passes 1 as the local field count, whatever localFieldCount holds.
        // That single slot is the included imageElement, which the subclass handles as local field
        // 0.
        super(bindingComponent, view, 1);
        Object[] objArr = {bindingComponent, view, Integer.valueOf(1), imageElement2, tvFullAddress2, tvBillBoardTitle2, tvDiscountTag2, tvMyPriceDesc2, tvMultiPrice2, tvPriceSymbol2, tvShowTimeDesc2, tvName2};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12023118)) {
            // On dispatch the constructor returns early, after super has already run, leaving
            // every view field null.
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12023118);
            return;
        }
        this.imageElement = imageElement2;
        // Registration must follow the assignment, since setContainedBinding is given the field's
        // current value.
        setContainedBinding(this.imageElement);
        this.tvFullAddress = tvFullAddress2;
        this.tvBillBoardTitle = tvBillBoardTitle2;
        this.tvDiscountTag = tvDiscountTag2;
        this.tvMyPriceDesc = tvMyPriceDesc2;
        this.tvMultiPrice = tvMultiPrice2;
        this.tvPriceSymbol = tvPriceSymbol2;
        this.tvShowTimeDesc = tvShowTimeDesc2;
        this.tvName = tvName2;
    }

    /**
     * Passes root and attachToRoot straight through to inflateInternal, together with the
     * component from androidx.databinding.DataBindingUtil.getDefaultComponent().
     */
    public static OverseasShowBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        Object[] objArr = {inflater, root, Byte.valueOf(attachToRoot ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 7222749) ? (OverseasShowBinding) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 7222749) : inflateInternal(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates the overseas show layout through ViewDataBinding.inflateInternal and casts the
     * result to this abstract type; the concrete class returned is chosen by the data binding
     * framework for that layout.
     */
    @Deprecated
    private static OverseasShowBinding inflateInternal(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        Object[] objArr = {inflater, root, Byte.valueOf(attachToRoot ? (byte) 1 : 0), component};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 4195552) ? (OverseasShowBinding) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 4195552) : (OverseasShowBinding) ViewDataBinding.inflateInternal(inflater, R.layout.movie_falls_feed_overseas_show, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and no attachment, going through the two-argument inflateInternal.
     */
    public static OverseasShowBinding inflate(LayoutInflater inflater) {
        Object[] objArr = {inflater};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 2132350) ? (OverseasShowBinding) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 2132350) : inflateInternal(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    private static OverseasShowBinding inflateInternal(LayoutInflater inflater, Object component) {
        Object[] objArr = {inflater, component};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // Uses the same layout as the four-argument helper, with root fixed to null and
        // attachToRoot fixed to false.
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 1898977) ? (OverseasShowBinding) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 1898977) : (OverseasShowBinding) ViewDataBinding.inflateInternal(inflater, R.layout.movie_falls_feed_overseas_show, null, false, component);
    }
}
