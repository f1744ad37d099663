/*
 * Abstract base binding for the activity_empty layout; it holds that layout's FrameLayout and
 * creates bindings from it. Each public inflate passes the default data binding component to a
 * private overload, which asks ViewDataBinding.inflateInternal for the binding and casts the
 * result. When a patch hook is installed, it can return its own binding instead.
 * EmptyActivityBinding supplies the concrete binding cycle for this type.
 */
package com.sankuai.movie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

public abstract class FrameLayoutBinding extends ViewDataBinding {
    // Robust hotfix hook: when a patch is installed, calls are redirected through PatchProxy
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set by the constructor and read by subclasses, which clear its tag after mapping.
     */
    public FrameLayout frameLayout;

    public FrameLayoutBinding(Object obj, View view, int i, FrameLayout frameLayout) {
        // The base always receives 0 as its local field count; the i argument is not passed on.
        super(obj, view, 0);
        Object[] args = {obj, view, 0, frameLayout};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 16724286)) {
            PatchProxy.accessDispatch(args, this, redirect, 16724286);
            // Returning here leaves frameLayout unassigned by this constructor.
            return;
        }
        this.frameLayout = frameLayout;
    }

    public static FrameLayoutBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The flag is boxed as byte 1 or 0 in the argument array handed to the patch hook.
        Object[] args = {layoutInflater, viewGroup, attachToParent ? (byte) 1 : (byte) 0};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        return PatchProxy.isSupport(args, null, redirect, 13423927) ? (FrameLayoutBinding) PatchProxy.accessDispatch(args, null, redirect, 13423927) : inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    private static FrameLayoutBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent, Object obj) {
        Object[] args = {layoutInflater, viewGroup, attachToParent ? (byte) 1 : (byte) 0, obj};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // The cast needs the binding built for activity_empty to be a FrameLayoutBinding. With
        // attachToParent true, the inflated root is added to viewGroup.
        return PatchProxy.isSupport(args, null, redirect, 8937656) ? (FrameLayoutBinding) PatchProxy.accessDispatch(args, null, redirect, 8937656) : (FrameLayoutBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.activity_empty, viewGroup, attachToParent, obj);
    }

    public static FrameLayoutBinding inflate(LayoutInflater layoutInflater) {
        Object[] args = {layoutInflater};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        return PatchProxy.isSupport(args, null, redirect, 16499334) ? (FrameLayoutBinding) PatchProxy.accessDispatch(args, null, redirect, 16499334) : inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    private static FrameLayoutBinding inflate(LayoutInflater layoutInflater, Object obj) {
        Object[] args = {layoutInflater, obj};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // Without a parent, nothing is attached and the root's layout parameters are not resolved
        // against any container.
        return PatchProxy.isSupport(args, null, redirect, 13053) ? (FrameLayoutBinding) PatchProxy.accessDispatch(args, null, redirect, 13053) : (FrameLayoutBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.activity_empty, null, false, obj);
    }
}
