/*
 * Holds the five child views of the view_mine_want_watch_item layout: an arrow ImageView and four
 * TextViews for title, title number, subtitle and subtitle number. It also provides static
 * factories for such a binding. Inflation goes through ViewDataBinding.inflateInternal and binding
 * of an existing view goes through ViewDataBinding.bind, both using
 * R.layout.view_mine_want_watch_item. The overloads without a component supply
 * DataBindingUtil.getDefaultComponent(). Before running its own body, each method lets PatchProxy
 * decide, via changeQuickRedirect, whether the call is dispatched elsewhere; if so, that result is
 * returned instead. ViewMineWantWatchItemBindingImpl supplies the concrete instances.
 */
package com.sankuai.movie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

public abstract class ViewMineWantWatchItemBinding extends ViewDataBinding {
    /**
     * Checked together with each method's boxed arguments and a per-method key. When isSupport
     * returns true, the local body is bypassed.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public ImageView ivArrow;
    public TextView tvSubtitle;
    public TextView tvSubtitleNumber;
    public TextView tvTitle;
    public TextView tvTitleNumber;

    /**
     * The parameter order is imageView, then subtitle, subtitle number, title and title number.
     * This differs from the slot order in which the Impl finds the views, so swapping arguments
     * here would put text in the wrong field.
     */
    public ViewMineWantWatchItemBinding(Object obj, View view, int i, ImageView imageView, TextView textView, TextView textView2, TextView textView3, TextView textView4) {
        super(obj, view, i);
        Object[] objArr = {obj, view, new Integer(i), imageView, textView, textView2, textView3, textView4};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "20cdae32718c9912c51da25b6d155493", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "20cdae32718c9912c51da25b6d155493");
            // An early return here leaves all five view fields null.
            return;
        }
        this.ivArrow = imageView;
        this.tvSubtitle = textView;
        this.tvSubtitleNumber = textView2;
        this.tvTitle = textView3;
        this.tvTitleNumber = textView4;
    }

    /**
     * Default-component form of the four-argument overload; when z is true, the root is attached
     * to viewGroup.
     */
    public static ViewMineWantWatchItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // The flag reaches PatchProxy as a Byte: 1 for true, 0 for false.
        Object[] objArr = {layoutInflater, viewGroup, new Byte(z ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "1ef67f686788a96414b7cf47b9d59fb5", 4611686018427387904L)) {
            return (ViewMineWantWatchItemBinding) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "1ef67f686788a96414b7cf47b9d59fb5");
        }
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Explicit-component form. inflateInternal inflates the item layout, and the result is cast to
     * this binding type.
     */
    @Deprecated
    public static ViewMineWantWatchItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z, Object obj) {
        Object[] objArr = {layoutInflater, viewGroup, new Byte(z ? (byte) 1 : 0), obj};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "c4a740e6ae11d39cc55c6c498a5024e4", 4611686018427387904L)) {
            return (ViewMineWantWatchItemBinding) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "c4a740e6ae11d39cc55c6c498a5024e4");
        }
        return (ViewMineWantWatchItemBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.view_mine_want_watch_item, viewGroup, z, obj);
    }

    /**
     * Parentless form, which delegates with the default component.
     */
    public static ViewMineWantWatchItemBinding inflate(LayoutInflater layoutInflater) {
        Object[] objArr = {layoutInflater};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "d15df58ef98f60b45bb76006e8ff4072", 4611686018427387904L)) {
            return (ViewMineWantWatchItemBinding) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "d15df58ef98f60b45bb76006e8ff4072");
        }
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewMineWantWatchItemBinding inflate(LayoutInflater layoutInflater, Object obj) {
        Object[] objArr = {layoutInflater, obj};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "ab7c247210cab82ab10da5124e20fa2a", 4611686018427387904L)) {
            return (ViewMineWantWatchItemBinding) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "ab7c247210cab82ab10da5124e20fa2a");
        }
        // With a null parent and attach set to false, the root comes back unattached, and
        // LayoutInflater does not apply the root's layout params because there is no parent.
        return (ViewMineWantWatchItemBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.view_mine_want_watch_item, null, false, obj);
    }

    /**
     * Binds a view already inflated from the item layout instead of creating a new one.
     */
    public static ViewMineWantWatchItemBinding bind(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "f7743ca40327f03459f80bc759125e82", 4611686018427387904L)) {
            return (ViewMineWantWatchItemBinding) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "f7743ca40327f03459f80bc759125e82");
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewMineWantWatchItemBinding bind(View view, Object obj) {
        Object[] objArr = {view, obj};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "e15ceb9c1e1fb57fbc283868472f5786", 4611686018427387904L)) {
            return (ViewMineWantWatchItemBinding) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "e15ceb9c1e1fb57fbc283868472f5786");
        }
        // The layout id tells ViewDataBinding.bind which binding to produce; the cast relies on
        // view coming from this layout.
        return (ViewMineWantWatchItemBinding) bind(obj, view, R.layout.view_mine_want_watch_item);
    }
}
