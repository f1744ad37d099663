/*
 * Abstract data-binding base for the real name certification layout that holds its container frame
 * and its state layout. The two public inflate overloads pass DataBindingUtil's default component
 * to the private overloads. Those overloads call ViewDataBinding.inflateInternal with the layout
 * id and cast the result, so the concrete instance comes from that call. Every inflate path first
 * offers the call to PatchProxy and returns the dispatched result when it is accepted.
 */
package com.sankuai.movie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.drarevel.ktx.scenes.stateview.CommonStateLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

public abstract class RealNameCertBinding extends ViewDataBinding {
    /**
     * Static hook shared by all instances and passed to PatchProxy.isSupport by each inflate
     * overload and by the constructor.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public FrameLayout container;
    @NonNull
    public CommonStateLayout stateLayout;

    @Deprecated
    private static RealNameCertBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z, @Nullable Object obj) {
        Object[] objArr = {layoutInflater, viewGroup, Byte.valueOf(z ? (byte) 1 : 0), obj};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // Unlike the public overloads, the normal path comes first here: inflation runs when
        // PatchProxy declines, and the dispatch is the other branch.
        if (!PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 12089503)) {
            // inflateInternal inflates with the given parent and attach flag and returns the
            // binding that the data-binding mapper creates for this layout.
            return (RealNameCertBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.activity_real_name_cert, viewGroup, z, obj);
        }
        return (RealNameCertBinding) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 12089503);
    }

    @NonNull
    public static RealNameCertBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        Object[] objArr = {layoutInflater, viewGroup, Byte.valueOf(z ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // Supplies the default binding component set through DataBindingUtil to the private
        // overload.
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 1377987) ? (RealNameCertBinding) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 1377987) : inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    private static RealNameCertBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object obj) {
        Object[] objArr = {layoutInflater, obj};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (!PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 12410209)) {
            // Inflates with no parent and no attaching, so the caller must place the root in a
            // hierarchy itself.
            return (RealNameCertBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.activity_real_name_cert, null, false, obj);
        }
        return (RealNameCertBinding) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 12410209);
    }

    @NonNull
    public static RealNameCertBinding inflate(@NonNull LayoutInflater layoutInflater) {
        Object[] objArr = {layoutInflater};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // The one-argument form ends here, with the default component and no parent.
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 3503) ? (RealNameCertBinding) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 3503) : inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    public RealNameCertBinding(Object obj, View view, int i, FrameLayout frameLayout, CommonStateLayout commonStateLayout) {
        super(obj, view, 0);
        Object[] objArr = {obj, view, 0, frameLayout, commonStateLayout};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13325146)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13325146);
            return;
        }
        // Both views are stored only when PatchProxy declines the call; a dispatched construction
        // leaves the two fields to the dispatched code.
        this.container = frameLayout;
        this.stateLayout = commonStateLayout;
    }
}
