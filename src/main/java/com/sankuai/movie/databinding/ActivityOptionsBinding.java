/*
 * Declares the typed view holder for the activity_options layout. It holds view references
 * covering price, discount and balance texts, payment, bank and coupon check boxes, five option
 * texts, a WalletPayView and a confirm button. It also holds three bindable values: autoRenew,
 * checked and title. The constructor stores each view passed in, and the static inflate overloads
 * build the binding from R.layout.activity_options through ViewDataBinding.inflateInternal; the
 * public overloads use DataBindingUtil's default component. The three setters are abstract, so a
 * subclass decides how the values reach the views. Every method and the constructor first offer
 * their arguments to PatchProxy with changeQuickRedirect and return early when it takes the call.
 */
package com.sankuai.movie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.views.WalletPayView;
import com.sankuai.movie.R;

public abstract class ActivityOptionsBinding extends ViewDataBinding {
    /**
     * Static hook passed to every PatchProxy.isSupport call in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * A boxed Boolean, so it can be null as well as true or false. It stays null until
     * setAutoRenew assigns it, and code that reads it must allow for that.
     */
    @Bindable
    public Boolean autoRenew;
    /**
     * Also a boxed Boolean with a null default. Unboxing it before setChecked has run would throw
     * a NullPointerException.
     */
    @Bindable
    public Boolean checked;
    public Button confirmButton;
    public CheckBox agreeCheck;
    public CheckBox bankCheck;
    public CheckBox couponCheck;
    public CheckBox payCheck;
    public TextView headerText;
    public LinearLayout bankLayout;
    public LinearLayout balanceLayout;
    public TextView payAmountText;
    public LinearLayout payLayout;
    public LinearLayout discountLayout;
    public LinearLayout couponLayout;
    public TextView priceText;
    /**
     * Typed as WalletPayView, so a layout change to this slot must keep that class or the cast in
     * the subclass constructor fails.
     */
    public WalletPayView walletPayView;
    /**
     * Declared as a plain View, so only View methods are available on it without a cast.
     */
    public View divider;
    public TextView payHint;
    public TextView totalText;
    public LinearLayout protocolLayout;
    public TextView discountText;
    public TextView walletTipText;
    public TextView originalPriceText;
    public TextView balanceText;
    public TextView balanceAmountText;
    public TextView optionOneText;
    public TextView optionTwoText;
    public TextView optionThreeText;
    public TextView optionFourText;
    public TextView optionFiveText;
    public TextView couponText;
    public TextView bankText;
    /**
     * A bindable string that stays null until setTitle is called.
     */
    @Bindable
    public String title;

    /**
     * Abstract. A subclass must store the value and arrange a rebind for it to affect any view.
     */
    public abstract void setAutoRenew(Boolean autoRenew);

    public abstract void setChecked(Boolean checked);

    public abstract void setTitle(String title);

    /**
     * Thirty views follow the int, in a positional order that differs from the field declaration
     * order. Swapping two arguments of the same type compiles, but attaches the wrong views.
     */
    public ActivityOptionsBinding(Object obj, View view, int i, TextView headerText, View divider, CheckBox payCheck, Button confirmButton, TextView priceText, TextView originalPriceText, TextView discountText, TextView totalText, TextView payHint, CheckBox agreeCheck, LinearLayout protocolLayout, LinearLayout payLayout, TextView payAmountText, WalletPayView walletPayView, TextView walletTipText, LinearLayout balanceLayout, LinearLayout couponLayout, LinearLayout discountLayout, LinearLayout bankLayout, TextView couponText, TextView bankText, CheckBox bankCheck, TextView balanceText, TextView balanceAmountText, TextView optionOneText, TextView optionTwoText, TextView optionThreeText, TextView optionFourText, TextView optionFiveText, CheckBox couponCheck) {
        // The int parameter is not forwarded; super always receives 0 observed local fields.
        super(obj, view, 0);
        // The literal 0 is autoboxed to an Integer here, the same value the other bindings build
        // with Integer.valueOf.
        Object[] objArr = new Object[]{obj, view, 0, headerText, divider, payCheck, confirmButton, priceText, originalPriceText, discountText, totalText, payHint, agreeCheck, protocolLayout, payLayout, payAmountText, walletPayView, walletTipText, balanceLayout, couponLayout, discountLayout, bankLayout, couponText, bankText, bankCheck, balanceText, balanceAmountText, optionOneText, optionTwoText, optionThreeText, optionFourText, optionFiveText, couponCheck};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // When this branch is taken, the return skips every assignment below, leaving all view
        // fields null.
        if (PatchProxy.isSupport(objArr, this, redirect, 13109277)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 13109277);
            return;
        }
        this.headerText = headerText;
        this.divider = divider;
        this.payCheck = payCheck;
        this.confirmButton = confirmButton;
        this.priceText = priceText;
        this.originalPriceText = originalPriceText;
        this.discountText = discountText;
        this.totalText = totalText;
        this.payHint = payHint;
        this.agreeCheck = agreeCheck;
        this.protocolLayout = protocolLayout;
        this.payLayout = payLayout;
        this.payAmountText = payAmountText;
        this.walletPayView = walletPayView;
        this.walletTipText = walletTipText;
        this.balanceLayout = balanceLayout;
        this.couponLayout = couponLayout;
        this.discountLayout = discountLayout;
        this.bankLayout = bankLayout;
        this.couponText = couponText;
        this.bankText = bankText;
        this.bankCheck = bankCheck;
        this.balanceText = balanceText;
        this.balanceAmountText = balanceAmountText;
        this.optionOneText = optionOneText;
        this.optionTwoText = optionTwoText;
        this.optionThreeText = optionThreeText;
        this.optionFourText = optionFourText;
        this.optionFiveText = optionFiveText;
        this.couponCheck = couponCheck;
    }

    public static ActivityOptionsBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToRoot) {
        // The boolean is boxed as a Byte of 1 or 0 for the Object argument array.
        Object[] objArr = {layoutInflater, viewGroup, Byte.valueOf(attachToRoot ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, redirect, 5938818)) {
            return (ActivityOptionsBinding) PatchProxy.accessDispatch(objArr, null, redirect, 5938818);
        }
        // Looks up the default component when called and delegates to the private four-argument
        // overload.
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    private static ActivityOptionsBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToRoot, Object obj) {
        Object[] objArr = {layoutInflater, viewGroup, Byte.valueOf(attachToRoot ? (byte) 1 : (byte) 0), obj};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, redirect, 4396578)) {
            return (ActivityOptionsBinding) PatchProxy.accessDispatch(objArr, null, redirect, 4396578);
        }
        // Forwards viewGroup and attachToRoot unchanged. The root is added to viewGroup only when
        // attachToRoot is true.
        return (ActivityOptionsBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.activity_options, viewGroup, attachToRoot, obj);
    }

    public static ActivityOptionsBinding inflate(LayoutInflater layoutInflater) {
        Object[] objArr = {layoutInflater};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, redirect, 9467071)) {
            return (ActivityOptionsBinding) PatchProxy.accessDispatch(objArr, null, redirect, 9467071);
        }
        // The same default-component lookup, inflating without a parent.
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    private static ActivityOptionsBinding inflate(LayoutInflater layoutInflater, Object obj) {
        Object[] objArr = {layoutInflater, obj};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, redirect, 10167597)) {
            return (ActivityOptionsBinding) PatchProxy.accessDispatch(objArr, null, redirect, 10167597);
        }
        // Uses a null parent and attachToRoot false, so the caller must attach the returned root
        // view itself.
        return (ActivityOptionsBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.activity_options, null, false, obj);
    }
}
