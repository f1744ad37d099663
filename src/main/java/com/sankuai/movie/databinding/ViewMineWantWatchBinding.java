/*
 * Exposes the three child views of the view_mine_want_watch layout as public fields: a divider
 * View and two MineWantWatchItemView rows. It also offers static factories that build such a
 * binding. The inflate overloads end in ViewDataBinding.inflateInternal and the bind overloads end
 * in ViewDataBinding.bind, both keyed on R.layout.view_mine_want_watch. The overloads without a
 * component argument pass DataBindingUtil.getDefaultComponent() instead. Each method first asks
 * PatchProxy.isSupport whether changeQuickRedirect takes over the call; if it does, the method
 * returns what accessDispatch gives. Instances are built by the ViewMineWantWatchBindingImpl
 * subclass.
 */
package com.sankuai.movie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.sankuai.movie.mine.view.MineWantWatchItemView;

public abstract class ViewMineWantWatchBinding extends ViewDataBinding {
    /**
     * Static handle passed to PatchProxy.isSupport and accessDispatch along with each method's
     * boxed arguments and its own string key. The Impl subclass declares its own field of the same
     * name, which hides this one inside its methods.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public View viewDivider;
    public MineWantWatchItemView wantItem;
    public MineWantWatchItemView watchedItem;

    /**
     * Called by the subclass with views already found in the layout. i goes to ViewDataBinding as
     * the count of observed local fields, and the Impl passes 0.
     */
    public ViewMineWantWatchBinding(Object obj, View view, int i, View view2, MineWantWatchItemView mineWantWatchItemView, MineWantWatchItemView mineWantWatchItemView2) {
        super(obj, view, i);
        Object[] objArr = {obj, view, new Integer(i), view2, mineWantWatchItemView, mineWantWatchItemView2};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "7a98e365d05edc62351bd2b47e80e192", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "7a98e365d05edc62351bd2b47e80e192");
            // Returning here skips the three assignments below, so for this instance the view
            // fields stay null.
            return;
        }
        this.viewDivider = view2;
        this.wantItem = mineWantWatchItemView;
        this.watchedItem = mineWantWatchItemView2;
    }

    /**
     * z says whether the inflated root is attached to viewGroup. The boolean is boxed below as a
     * Byte of 1 or 0 so that PatchProxy receives an object for it.
     */
    public static ViewMineWantWatchBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        Object[] objArr = {layoutInflater, viewGroup, new Byte(z ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "f3767f8667dcf91a9c2fdb0f9b1731b1", 4611686018427387904L)) {
            return (ViewMineWantWatchBinding) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "f3767f8667dcf91a9c2fdb0f9b1731b1");
        }
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Takes the component explicitly. inflateInternal inflates the layout into viewGroup and
     * returns the binding for its root, which is then cast to this type.
     */
    @Deprecated
    public static ViewMineWantWatchBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z, Object obj) {
        Object[] objArr = {layoutInflater, viewGroup, new Byte(z ? (byte) 1 : 0), obj};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "dedd24b92bfa86c3b429b7c6c97e7840", 4611686018427387904L)) {
            return (ViewMineWantWatchBinding) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "dedd24b92bfa86c3b429b7c6c97e7840");
        }
        return (ViewMineWantWatchBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.view_mine_want_watch, viewGroup, z, obj);
    }

    /**
     * Inflates without a parent, for callers that add the root to a hierarchy themselves.
     */
    public static ViewMineWantWatchBinding inflate(LayoutInflater layoutInflater) {
        Object[] objArr = {layoutInflater};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "64bea5dc8dc0aa41bf5177f7070ee20a", 4611686018427387904L)) {
            return (ViewMineWantWatchBinding) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "64bea5dc8dc0aa41bf5177f7070ee20a");
        }
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewMineWantWatchBinding inflate(LayoutInflater layoutInflater, Object obj) {
        Object[] objArr = {layoutInflater, obj};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "5688b2e0f7ae3e080275839b4c409316", 4611686018427387904L)) {
            return (ViewMineWantWatchBinding) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "5688b2e0f7ae3e080275839b4c409316");
        }
        // With a null parent and attach set to false, the root comes back detached, and
        // LayoutInflater ignores the layout params of its top element because there is no parent.
        return (ViewMineWantWatchBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.view_mine_want_watch, null, false, obj);
    }

    /**
     * Wraps a view already inflated from view_mine_want_watch instead of inflating a new one.
     */
    public static ViewMineWantWatchBinding bind(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "b5f0834ed8095fa62cdf1b545f7f801f", 4611686018427387904L)) {
            return (ViewMineWantWatchBinding) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "b5f0834ed8095fa62cdf1b545f7f801f");
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewMineWantWatchBinding bind(View view, Object obj) {
        Object[] objArr = {view, obj};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "4ccfeeaa5ebcb8443814b220465e5ac3", 4611686018427387904L)) {
            return (ViewMineWantWatchBinding) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "4ccfeeaa5ebcb8443814b220465e5ac3");
        }
        // Passing the layout id lets ViewDataBinding.bind resolve the binding for this layout; the
        // cast assumes that view came from it.
        return (ViewMineWantWatchBinding) bind(obj, view, R.layout.view_mine_want_watch);
    }
}
