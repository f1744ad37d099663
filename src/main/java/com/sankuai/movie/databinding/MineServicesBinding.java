/*
 * Abstract binding for the view_mine_services layout that exposes its RecyclerView and title
 * TextView as public fields. Each public inflate overload gets the default DataBindingComponent
 * and passes it to a private inflateInternal. That method hands the layout id to
 * ViewDataBinding.inflateInternal and casts the result. The concrete subclass created by the data
 * binding runtime fills the fields through this constructor. Every method first asks
 * PatchProxy.isSupport whether a replacement is registered for the call, and if so returns
 * whatever accessDispatch gives back instead of running its own body.
 */
package com.sankuai.movie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

public abstract class MineServicesBinding extends ViewDataBinding {
    /**
     * Static hook read by every PatchProxy.isSupport call in this class; the static inflate
     * methods pass null as the target because they have no instance.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public RecyclerView servicesList;
    public TextView titleText;

    public MineServicesBinding(Object obj, View view, int i, RecyclerView recyclerView, TextView textView) {
        super(obj, view, 0);
        Object[] objArr = {obj, view, 0, recyclerView, textView};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When a replacement handles construction the method returns here, so servicesList and
        // titleText stay null.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7038954)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7038954);
            return;
        }
        this.servicesList = recyclerView;
        this.titleText = textView;
    }

    public static MineServicesBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // The boolean is packed as a Byte, 1 for true and 0 for false, so the argument array holds
        // only objects.
        Object[] objArr = {layoutInflater, viewGroup, new Byte(z ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // With no replacement, the root attaches to viewGroup only when z is true; a non-null
        // viewGroup still supplies layout parameters when z is false, as LayoutInflater does.
        return PatchProxy.isSupport(objArr, (Object) null, changeQuickRedirect2, 13412984) ? (MineServicesBinding) PatchProxy.accessDispatch(objArr, (Object) null, changeQuickRedirect2, 13412984) : inflateInternal(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    private static MineServicesBinding inflateInternal(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z, Object obj) {
        Object[] objArr = {layoutInflater, viewGroup, new Byte(z ? (byte) 1 : 0), obj};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        return PatchProxy.isSupport(objArr, (Object) null, changeQuickRedirect2, 10716532) ? (MineServicesBinding) PatchProxy.accessDispatch(objArr, (Object) null, changeQuickRedirect2, 10716532) : (MineServicesBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.view_mine_services, viewGroup, z, obj);
    }

    /**
     * Use this overload when no parent is known yet; the caller adds the root view itself.
     */
    public static MineServicesBinding inflate(LayoutInflater layoutInflater) {
        Object[] objArr = {layoutInflater};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        return PatchProxy.isSupport(objArr, (Object) null, changeQuickRedirect2, 8514345) ? (MineServicesBinding) PatchProxy.accessDispatch(objArr, (Object) null, changeQuickRedirect2, 8514345) : inflateInternal(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    private static MineServicesBinding inflateInternal(LayoutInflater layoutInflater, Object obj) {
        Object[] objArr = {layoutInflater, obj};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // Passes a null parent and false, so the inflated root gets no layout parameters until it
        // is added to a container.
        return PatchProxy.isSupport(objArr, (Object) null, changeQuickRedirect2, 9318687) ? (MineServicesBinding) PatchProxy.accessDispatch(objArr, (Object) null, changeQuickRedirect2, 9318687) : (MineServicesBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.view_mine_services, (ViewGroup) null, false, obj);
    }
}
