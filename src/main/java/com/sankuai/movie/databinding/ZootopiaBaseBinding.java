/*
 * Abstract base binding for the zootopia_activity layout; it holds two buttons, five text views
 * and a bindable click listener, and creates bindings from that layout. The constructor stores the
 * views a subclass has mapped. setClickListener is abstract, and ZootopiaActivityBinding
 * implements it by storing onClickListener and applying it on the next rebind. Each public inflate
 * passes the default data binding component to a private overload that calls
 * ViewDataBinding.inflateInternal and casts the result, unless a patch hook returns its own
 * binding.
 */
package com.sankuai.movie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

public abstract class ZootopiaBaseBinding extends ViewDataBinding {
    // Robust hotfix hook: when a patch is installed, calls are redirected through PatchProxy
    public static ChangeQuickRedirect changeQuickRedirect;
    public Button buttonFirst;
    public Button buttonSecond;
    public TextView textFifth;
    public TextView textFirst;
    /**
     * Holds the last listener passed to setClickListener. Subclasses apply it to all seven views
     * on the next rebind.
     */
    @Bindable
    public View.OnClickListener onClickListener;
    public TextView textFourth;
    public TextView textSecond;
    public TextView textThird;

    /**
     * Implementations decide when the listener reaches the views; it need not happen during this
     * call.
     */
    public abstract void setClickListener(View.OnClickListener listener);

    public ZootopiaBaseBinding(Object obj, View view, int i, Button buttonFirst, Button buttonSecond, TextView textFirst, TextView textSecond, TextView textThird, TextView textFourth, TextView textFifth) {
        // The base always receives 0 as its local field count; i is not used.
        super(obj, view, 0);
        Object[] args = {obj, view, 0, buttonFirst, buttonSecond, textFirst, textSecond, textThird, textFourth, textFifth};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 13646529)) {
            PatchProxy.accessDispatch(args, this, redirect, 13646529);
            // This return leaves all seven view fields unassigned by this constructor.
            return;
        }
        // Stored as given, with no null checks; subclasses read these right after the super call.
        this.buttonFirst = buttonFirst;
        this.buttonSecond = buttonSecond;
        this.textFirst = textFirst;
        this.textSecond = textSecond;
        this.textThird = textThird;
        this.textFourth = textFourth;
        this.textFifth = textFifth;
    }

    public static ZootopiaBaseBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The boolean is boxed as byte 1 or 0 for the patch hook's argument array.
        Object[] args = {layoutInflater, viewGroup, attachToParent ? (byte) 1 : (byte) 0};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // Uses the default component that DataBindingUtil holds for the whole app, which may be
        // null.
        return PatchProxy.isSupport(args, null, redirect, 14889555) ? (ZootopiaBaseBinding) PatchProxy.accessDispatch(args, null, redirect, 14889555) : inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    private static ZootopiaBaseBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent, Object obj) {
        Object[] args = {layoutInflater, viewGroup, attachToParent ? (byte) 1 : (byte) 0, obj};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // The cast holds only if the binding made for zootopia_activity is a ZootopiaBaseBinding.
        // With attachToParent true, the root is added to viewGroup.
        return PatchProxy.isSupport(args, null, redirect, 1529090) ? (ZootopiaBaseBinding) PatchProxy.accessDispatch(args, null, redirect, 1529090) : (ZootopiaBaseBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.zootopia_activity, viewGroup, attachToParent, obj);
    }

    public static ZootopiaBaseBinding inflate(LayoutInflater layoutInflater) {
        Object[] args = {layoutInflater};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        return PatchProxy.isSupport(args, null, redirect, 11997080) ? (ZootopiaBaseBinding) PatchProxy.accessDispatch(args, null, redirect, 11997080) : inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    private static ZootopiaBaseBinding inflate(LayoutInflater layoutInflater, Object obj) {
        Object[] args = {layoutInflater, obj};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // Inflates with no parent, so nothing is attached and the root's layout parameters are not
        // resolved against a container.
        return PatchProxy.isSupport(args, null, redirect, 4503525) ? (ZootopiaBaseBinding) PatchProxy.accessDispatch(args, null, redirect, 4503525) : (ZootopiaBaseBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.zootopia_activity, null, false, obj);
    }
}
