/*
 * Declares the typed holder for list_item_movie_technicals: two text views plus a bindable
 * MovieTechnicals value. Callers inflate through a public inflate overload, which forwards to a
 * private one that runs ViewDataBinding.inflateInternal with R.layout.list_item_movie_technicals.
 * They then pass data in with setTechnicals. Each inflate method and the constructor first check
 * PatchProxy with the static redirect. If it reports support, they return the dispatched result
 * instead.
 */
package com.sankuai.movie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.sankuai.movie.movierelated.model.MovieTechnicals;

public abstract class ListItemMovieTechnicalsBinding extends ViewDataBinding {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Written only by the subclass's setTechnicals and read by its executeBindings(). A null value
     * gives both TextViews null text.
     */
    @Bindable
    public MovieTechnicals mTechnicals;
    /**
     * descText comes from slot 2 of the subclass's view array and titleText from slot 1.
     */
    public TextView descText;
    public TextView titleText;

    /**
     * Takes desc then title, the reverse of their slot numbers in the subclass. An early return on
     * redirect leaves both fields null.
     */
    public ListItemMovieTechnicalsBinding(Object obj, View view, int i, TextView textView, TextView textView2) {
        super(obj, view, 0);
        Object[] objArr = {obj, view, 0, textView, textView2};
        ChangeQuickRedirect changeQuickRedirect = ListItemMovieTechnicalsBinding.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 1031770)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 1031770);
            return;
        }
        this.descText = textView;
        this.titleText = textView2;
    }

    /**
     * z becomes the attach flag of inflateInternal. Until setTechnicals runs, the first rebind
     * gives both TextViews null text.
     */
    public static ListItemMovieTechnicalsBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        Object[] objArr = {layoutInflater, viewGroup, new Byte(z ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect = ListItemMovieTechnicalsBinding.changeQuickRedirect;
        // With no redirect, this delegates to the four-argument overload, passing DataBindingUtil.getDefaultComponent() as the
        // last argument.
        return PatchProxy.isSupport(objArr, (Object) null, changeQuickRedirect, 996294) ? (ListItemMovieTechnicalsBinding) PatchProxy.accessDispatch(objArr, (Object) null, changeQuickRedirect, 996294) : inflate(layoutInflater, viewGroup, z, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * obj is the binding component, handed to inflateInternal along with the layout id.
     */
    @Deprecated
    private static ListItemMovieTechnicalsBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z, Object obj) {
        Object[] objArr = {layoutInflater, viewGroup, new Byte(z ? (byte) 1 : 0), obj};
        ChangeQuickRedirect changeQuickRedirect = ListItemMovieTechnicalsBinding.changeQuickRedirect;
        return PatchProxy.isSupport(objArr, (Object) null, changeQuickRedirect, 7936814) ? (ListItemMovieTechnicalsBinding) PatchProxy.accessDispatch(objArr, (Object) null, changeQuickRedirect, 7936814) : (ListItemMovieTechnicalsBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.list_item_movie_technicals, viewGroup, z, obj);
    }

    /**
     * Inflates detached from any parent, so the caller must add getRoot() to a container.
     */
    public static ListItemMovieTechnicalsBinding inflate(LayoutInflater layoutInflater) {
        Object[] objArr = {layoutInflater};
        ChangeQuickRedirect changeQuickRedirect = ListItemMovieTechnicalsBinding.changeQuickRedirect;
        return PatchProxy.isSupport(objArr, (Object) null, changeQuickRedirect, 6249041) ? (ListItemMovieTechnicalsBinding) PatchProxy.accessDispatch(objArr, (Object) null, changeQuickRedirect, 6249041) : inflate(layoutInflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Fixes parent to null and attach to false before calling inflateInternal.
     */
    @Deprecated
    private static ListItemMovieTechnicalsBinding inflate(LayoutInflater layoutInflater, Object obj) {
        Object[] objArr = {layoutInflater, obj};
        ChangeQuickRedirect changeQuickRedirect = ListItemMovieTechnicalsBinding.changeQuickRedirect;
        return PatchProxy.isSupport(objArr, (Object) null, changeQuickRedirect, 14009497) ? (ListItemMovieTechnicalsBinding) PatchProxy.accessDispatch(objArr, (Object) null, changeQuickRedirect, 14009497) : (ListItemMovieTechnicalsBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.list_item_movie_technicals, (ViewGroup) null, false, obj);
    }

    /**
     * In the shown subclass this stores the value and raises dirty bit 1. The TextViews are
     * written later by executeBindings(), not during this call.
     */
    public abstract void setTechnicals(MovieTechnicals movieTechnicals);
}
