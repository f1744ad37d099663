/*
 * Abstract binding for the view_mine_wish_reservation layout that exposes a spacer View and two
 * MineWishReservationItemView children as public fields. The public inflate overloads get the
 * default DataBindingComponent and delegate to private inflateInternal methods. Those methods
 * inflate R.layout.view_mine_wish_reservation through ViewDataBinding.inflateInternal, with or
 * without a parent. The generated subclass passes the mapped views to the constructor, which
 * stores them. Each method first lets PatchProxy take over the call when a replacement is
 * registered for it.
 */
package com.sankuai.movie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.sankuai.movie.mine.view.MineWishReservationItemView;

public abstract class MineWishReservationBinding extends ViewDataBinding {
    /**
     * Static hook that every PatchProxy.isSupport call in this class reads.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public MineWishReservationItemView firstItem;
    public MineWishReservationItemView secondItem;
    public View spacerView;

    /**
     * Parameter order is spacer, then first item, then second item; the subclass must pass its
     * slots in exactly this order.
     */
    public MineWishReservationBinding(Object obj, View view, int i, View view2, MineWishReservationItemView mineWishReservationItemView, MineWishReservationItemView mineWishReservationItemView2) {
        super(obj, view, 0);
        Object[] objArr = {obj, view, 0, view2, mineWishReservationItemView, mineWishReservationItemView2};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12757438)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12757438);
            // When the replacement handles construction, the three view fields are never assigned.
            return;
        }
        this.spacerView = view2;
        this.firstItem = mineWishReservationItemView;
        this.secondItem = mineWishReservationItemView2;
    }

    public static MineWishReservationBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // z travels as a Byte of 1 or 0 because the PatchProxy argument array holds objects.
        Object[] objArr = {layoutInflater, viewGroup, new Byte(z ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // Attaches to viewGroup only when z is true; a non-null viewGroup still gives the root its
        // layout parameters.
        return PatchProxy.isSupport(objArr, (Object) null, changeQuickRedirect2, 2930686) ? (MineWishReservationBinding) PatchProxy.accessDispatch(objArr, (Object) null, changeQuickRedirect2, 2930686) : inflateInternal(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    private static MineWishReservationBinding inflateInternal(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z, Object obj) {
        Object[] objArr = {layoutInflater, viewGroup, new Byte(z ? (byte) 1 : 0), obj};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // The cast relies on the runtime returning this layout's concrete binding for the layout
        // id.
        return PatchProxy.isSupport(objArr, (Object) null, changeQuickRedirect2, 4429029) ? (MineWishReservationBinding) PatchProxy.accessDispatch(objArr, (Object) null, changeQuickRedirect2, 4429029) : (MineWishReservationBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.view_mine_wish_reservation, viewGroup, z, obj);
    }

    public static MineWishReservationBinding inflate(LayoutInflater layoutInflater) {
        Object[] objArr = {layoutInflater};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // Parentless variant; the caller must add the root view to a container itself.
        return PatchProxy.isSupport(objArr, (Object) null, changeQuickRedirect2, 12659191) ? (MineWishReservationBinding) PatchProxy.accessDispatch(objArr, (Object) null, changeQuickRedirect2, 12659191) : inflateInternal(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    private static MineWishReservationBinding inflateInternal(LayoutInflater layoutInflater, Object obj) {
        Object[] objArr = {layoutInflater, obj};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // A null parent means no layout parameters are generated for the root at inflation.
        return PatchProxy.isSupport(objArr, (Object) null, changeQuickRedirect2, 6827128) ? (MineWishReservationBinding) PatchProxy.accessDispatch(objArr, (Object) null, changeQuickRedirect2, 6827128) : (MineWishReservationBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.view_mine_wish_reservation, (ViewGroup) null, false, obj);
    }
}
