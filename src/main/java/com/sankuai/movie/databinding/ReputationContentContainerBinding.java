/*
 * Holds the score content view and wish content view of the reputation content container layout
 * and supplies static inflate factories for it. Each public inflate overload adds the default
 * binding component and calls a private inflateInternal that has ViewDataBinding inflate the
 * layout and casts the result to this type. Every method starts by offering its argument array to
 * PatchProxy and uses the dispatched result instead of its own body when isSupport returns true.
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
import com.sankuai.movie.reputation.view.MovieReputationScoreContentView;
import com.sankuai.movie.reputation.view.MovieReputationWishContentView;

public abstract class ReputationContentContainerBinding extends ViewDataBinding {
    /**
     * Static, so one value governs PatchProxy dispatch for every call in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Assigned only by the constructor; callers read the inflated score view from here.
     */
    public MovieReputationScoreContentView scoreContentView;

    public MovieReputationWishContentView wishContentView;

    public static ReputationContentContainerBinding inflate(LayoutInflater layoutInflater) {
        Object[] params = {layoutInflater};
        ChangeQuickRedirect changeQuickRedirect = ReputationContentContainerBinding.changeQuickRedirect;
        // No parent is given, so the root comes back detached and the caller attaches it.
        return PatchProxy.isSupport(params, null, changeQuickRedirect, 11959241) ? (ReputationContentContainerBinding) PatchProxy.accessDispatch(params, null, changeQuickRedirect, 11959241) : inflateInternal(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    public static ReputationContentContainerBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        Object[] params = {layoutInflater, viewGroup, attachToParent ? (byte) 1 : (byte) 0};
        ChangeQuickRedirect changeQuickRedirect = ReputationContentContainerBinding.changeQuickRedirect;
        // attachToParent true adds the root to viewGroup during inflation; false only uses
        // viewGroup for layout params.
        return PatchProxy.isSupport(params, null, changeQuickRedirect, 1948127) ? (ReputationContentContainerBinding) PatchProxy.accessDispatch(params, null, changeQuickRedirect, 1948127) : inflateInternal(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated//数据绑定不推荐用这个方法
    private static ReputationContentContainerBinding inflateInternal(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent, Object bindingComponent) {
        // The boolean goes into the PatchProxy array as byte 1 or 0; the real call still receives
        // the boolean.
        Object[] params = {layoutInflater, viewGroup, attachToParent ? (byte) 1 : (byte) 0, bindingComponent};
        ChangeQuickRedirect changeQuickRedirect = ReputationContentContainerBinding.changeQuickRedirect;
        // The cast requires that the binding created for this layout id extend this class.
        return PatchProxy.isSupport(params, null, changeQuickRedirect, 15016133) ? (ReputationContentContainerBinding) PatchProxy.accessDispatch(params, null, changeQuickRedirect, 15016133) : (ReputationContentContainerBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.drarevel_movie_reputation_content_container_kt, viewGroup, attachToParent, bindingComponent);
    }

    @Deprecated//数据绑定不推荐用这个方法
    private static ReputationContentContainerBinding inflateInternal(LayoutInflater layoutInflater, Object bindingComponent) {
        Object[] params = {layoutInflater, bindingComponent};
        ChangeQuickRedirect changeQuickRedirect = ReputationContentContainerBinding.changeQuickRedirect;
        // Same as the four-argument helper with parent null and attachToParent false.
        return PatchProxy.isSupport(params, null, changeQuickRedirect, 13525692) ? (ReputationContentContainerBinding) PatchProxy.accessDispatch(params, null, changeQuickRedirect, 13525692) : (ReputationContentContainerBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.drarevel_movie_reputation_content_container_kt, null, false, bindingComponent);
    }

    public ReputationContentContainerBinding(Object bindingComponent, View view, int i, MovieReputationScoreContentView movieReputationScoreContentView, MovieReputationWishContentView movieReputationWishContentView) {
        // 0 is passed as the count of observed local fields, not the int parameter.
        super(bindingComponent, view, 0);
        Object[] params = {bindingComponent, view, 0, movieReputationScoreContentView, movieReputationWishContentView};
        ChangeQuickRedirect changeQuickRedirect = ReputationContentContainerBinding.changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, changeQuickRedirect, 10309034)) {
            PatchProxy.accessDispatch(params, this, changeQuickRedirect, 10309034);
            // Returning here skips the two assignments, leaving both view fields null.
            return;
        }
        this.scoreContentView = movieReputationScoreContentView;
        this.wishContentView = movieReputationWishContentView;
    }
}
