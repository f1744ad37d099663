/*
 * Abstract data binding base for movie_soundtrack_header_fragment_layout with two bindable string
 * properties, title and subtitle, and a public reference to the cover ImageView. Callers set the
 * strings through the abstract setters; the fields are only storage. The implementation in this
 * package stores the value, marks it dirty and schedules a rebind. The static inflate overloads
 * take DataBindingUtil's default component, route through a private inflateInternal and cast the
 * inflated binding to this type. Every method defers to PatchProxy.accessDispatch when
 * PatchProxy.isSupport reports a redirect.
 */
package com.sankuai.movie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

public abstract class SoundtrackHeaderBinding extends ViewDataBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Storage for the title; assigning it directly skips setTitle, so no dirty bit is set and no
     * view changes until some later rebind reads it.
     */
    @Bindable
    public String title;
    /**
     * Same rule as title: write it through setSubtitle, since executeBindings applies it only when
     * the subtitle or full-rebind bit is set.
     */
    @Bindable
    public String subtitle;

    public ImageView coverImage;

    /**
     * The implementation in this package stores the value, sets dirty bit 1 and requests a rebind.
     */
    public abstract void setSubtitle(String str);

    public abstract void setTitle(String str);

    /**
     * coverImage is assigned only when no redirect takes the call; otherwise it stays null.
     */
    public SoundtrackHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView coverImage2) {
        super(_bindingComponent, _root, 0);
        Object[] objArr = {_bindingComponent, _root, 0, coverImage2};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13395592)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13395592);
            return;
        }
        this.coverImage = coverImage2;
    }

    public static SoundtrackHeaderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // attachToRoot is boxed as a Byte, 1 or 0, because the argument array holds only objects.
        Object[] objArr = {inflater, root, new Byte(attachToRoot ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 15060113)) {
            return (SoundtrackHeaderBinding) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 15060113);
        }
        return inflateInternal(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    private static SoundtrackHeaderBinding inflateInternal(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        Object[] objArr = {inflater, root, new Byte(attachToRoot ? (byte) 1 : 0), component};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 15651667)) {
            return (SoundtrackHeaderBinding) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 15651667);
        }
        // A binding for any other layout would fail this cast with a ClassCastException.
        return (SoundtrackHeaderBinding) ViewDataBinding.inflateInternal(inflater, R.layout.movie_soundtrack_header_fragment_layout, root, attachToRoot, component);
    }

    public static SoundtrackHeaderBinding inflate(LayoutInflater inflater) {
        Object[] objArr = {inflater};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 2082210)) {
            return (SoundtrackHeaderBinding) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 2082210);
        }
        return inflateInternal(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    private static SoundtrackHeaderBinding inflateInternal(LayoutInflater inflater, Object component) {
        Object[] objArr = {inflater, component};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 2667488)) {
            return (SoundtrackHeaderBinding) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 2667488);
        }
        // No parent and no attaching: the caller must add getRoot() to a container.
        return (SoundtrackHeaderBinding) ViewDataBinding.inflateInternal(inflater, R.layout.movie_soundtrack_header_fragment_layout, null, false, component);
    }
}
