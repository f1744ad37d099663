/*
 * Holds the views of R.layout.mine_order_notice_view_kt, a RoundImageView avatar and five
 * TextViews, and creates the binding through static inflate overloads. The public overloads add
 * DataBindingUtil.getDefaultComponent() and forward to private deprecated ones that call
 * ViewDataBinding.inflateInternal and cast the result. OrderNoticeViewBindingImpl calls the
 * constructor with views taken from its mapped array by index, so the parameter order here is a
 * contract with that subclass. Every member first checks PatchProxy with the shared static
 * changeQuickRedirect.
 */
package com.sankuai.movie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.drarevel.android.common.view.RoundImageView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

public abstract class OrderNoticeViewBinding extends ViewDataBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    public TextView actionText;
    public RoundImageView avatar;
    public TextView countText;
    public TextView subtitleText;
    public TextView timeText;
    public TextView titleText;

    /**
     * Parameters run title, avatar, subtitle, time, count, action, which is not the field
     * declaration order; changing one side means changing the index list in
     * OrderNoticeViewBindingImpl.
     */
    public OrderNoticeViewBinding(Object obj, View view, int i, TextView textView, RoundImageView roundImageView, TextView textView2, TextView textView3, TextView textView4, TextView textView5) {
        super(obj, view, 0);
        Object[] objArr = {obj, view, 0, textView, roundImageView, textView2, textView3, textView4, textView5};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // super(...) has already run; when a patch handles the call the six fields stay null
        // unless it sets them.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5279863)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5279863);
            return;
        }
        this.titleText = textView;
        this.avatar = roundImageView;
        this.subtitleText = textView2;
        this.timeText = textView3;
        this.countText = textView4;
        this.actionText = textView5;
    }

    public static OrderNoticeViewBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // z is boxed as Byte 1 or 0 for the patch.
        Object[] objArr = {layoutInflater, viewGroup, Byte.valueOf(z ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // Static method, so PatchProxy gets null as the target; DataBindingUtil.getDefaultComponent() fills the trailing
        // argument.
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 3503306) ? (OrderNoticeViewBinding) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 3503306) : inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Private; its one caller is the public three-argument inflate.
     */
    @Deprecated
    private static OrderNoticeViewBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z, Object obj) {
        Object[] objArr = {layoutInflater, viewGroup, Byte.valueOf(z ? (byte) 1 : 0), obj};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // Inflates against viewGroup and attaches only when z is true.
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 12381720) ? (OrderNoticeViewBinding) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 12381720) : (OrderNoticeViewBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.mine_order_notice_view_kt, viewGroup, z, obj);
    }

    public static OrderNoticeViewBinding inflate(LayoutInflater layoutInflater) {
        Object[] objArr = {layoutInflater};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // Forwards to the two-argument private overload, which inflates without a parent.
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 11317957) ? (OrderNoticeViewBinding) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 11317957) : inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    private static OrderNoticeViewBinding inflate(LayoutInflater layoutInflater, Object obj) {
        Object[] objArr = {layoutInflater, obj};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // Null parent and no attaching: the caller adds the root view to a hierarchy.
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 1014710) ? (OrderNoticeViewBinding) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 1014710) : (OrderNoticeViewBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.mine_order_notice_view_kt, null, false, obj);
    }
}
