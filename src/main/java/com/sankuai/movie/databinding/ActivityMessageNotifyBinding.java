/*
 * Declares the typed view holder for the activity_message_notify layout. It holds references to
 * five setting rows (four LinearLayouts and one ConstraintLayout), their five CheckBox switches
 * and one description TextView, plus static inflate entry points. No bindable properties or
 * setters are declared, and the view references are assigned once, in the constructor. The public
 * inflate overloads take DataBindingUtil's default component and delegate to private overloads,
 * which call ViewDataBinding.inflateInternal with R.layout.activity_message_notify. Each entry
 * point first offers its arguments to PatchProxy through changeQuickRedirect and, when they are
 * accepted, returns whatever accessDispatch gives.
 */
package com.sankuai.movie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

public abstract class ActivityMessageNotifyBinding extends ViewDataBinding {
    /**
     * Static hook passed to every PatchProxy.isSupport call in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public CheckBox dynamicSwitch;
    public LinearLayout dynamicLayout;
    public ConstraintLayout marketSmsLayout;
    public LinearLayout officalLayout;
    public LinearLayout praiseLayout;
    public LinearLayout qanswerLayout;
    public CheckBox marketSmsSwitch;
    public CheckBox officalSwitch;
    public CheckBox praiseSwitch;
    public CheckBox qanswerSwitch;
    public TextView tvMarketSmsDesc;

    /**
     * Positional order differs from field order. The dynamic switch comes before its row, while
     * the other switches follow all the rows, so a subclass must match this sequence exactly. Two
     * CheckBoxes swapped here would still compile but would attach to the wrong rows.
     */
    public ActivityMessageNotifyBinding(Object obj, View view, int i, CheckBox dynamicSwitch, LinearLayout dynamicLayout, ConstraintLayout marketSmsLayout, LinearLayout officalLayout, LinearLayout praiseLayout, LinearLayout qanswerLayout, CheckBox marketSmsSwitch, CheckBox officalSwitch, CheckBox praiseSwitch, CheckBox qanswerSwitch, TextView tvMarketSmsDesc) {
        // The int parameter is ignored; super always receives 0 observed local fields.
        super(obj, view, 0);
        Object[] objArr = new Object[]{obj, view, Integer.valueOf(0), dynamicSwitch, dynamicLayout, marketSmsLayout, officalLayout, praiseLayout, qanswerLayout, marketSmsSwitch, officalSwitch, praiseSwitch, qanswerSwitch, tvMarketSmsDesc};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // When this branch is taken, the return skips every assignment below, and all view fields
        // stay null.
        if (PatchProxy.isSupport(objArr, this, redirect, 11303124)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 11303124);
            return;
        }
        this.dynamicSwitch = dynamicSwitch;
        this.dynamicLayout = dynamicLayout;
        this.marketSmsLayout = marketSmsLayout;
        this.officalLayout = officalLayout;
        this.praiseLayout = praiseLayout;
        this.qanswerLayout = qanswerLayout;
        this.marketSmsSwitch = marketSmsSwitch;
        this.officalSwitch = officalSwitch;
        this.praiseSwitch = praiseSwitch;
        this.qanswerSwitch = qanswerSwitch;
        this.tvMarketSmsDesc = tvMarketSmsDesc;
    }

    public static ActivityMessageNotifyBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToRoot) {
        // The boolean is boxed as a Byte of 1 or 0 for the Object argument array.
        Object[] objArr = {layoutInflater, viewGroup, Byte.valueOf(attachToRoot ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, redirect, 5504538)) {
            return (ActivityMessageNotifyBinding) PatchProxy.accessDispatch(objArr, null, redirect, 5504538);
        }
        // Fetches the default component at call time and hands it to the private overload.
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    private static ActivityMessageNotifyBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToRoot, Object obj) {
        Object[] objArr = {layoutInflater, viewGroup, Byte.valueOf(attachToRoot ? (byte) 1 : (byte) 0), obj};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, redirect, 2416968)) {
            return (ActivityMessageNotifyBinding) PatchProxy.accessDispatch(objArr, null, redirect, 2416968);
        }
        // viewGroup supplies layout params for the root. The root is also added to viewGroup when
        // attachToRoot is true.
        return (ActivityMessageNotifyBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.activity_message_notify, viewGroup, attachToRoot, obj);
    }

    public static ActivityMessageNotifyBinding inflate(LayoutInflater layoutInflater) {
        Object[] objArr = {layoutInflater};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, redirect, 13834445)) {
            return (ActivityMessageNotifyBinding) PatchProxy.accessDispatch(objArr, null, redirect, 13834445);
        }
        // Same lookup of the default component, but without a parent.
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    private static ActivityMessageNotifyBinding inflate(LayoutInflater layoutInflater, Object obj) {
        Object[] objArr = {layoutInflater, obj};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, redirect, 2873222)) {
            return (ActivityMessageNotifyBinding) PatchProxy.accessDispatch(objArr, null, redirect, 2873222);
        }
        // Uses a null parent and attachToRoot false, so the caller must place the returned root
        // view itself.
        return (ActivityMessageNotifyBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.activity_message_notify, null, false, obj);
    }
}
