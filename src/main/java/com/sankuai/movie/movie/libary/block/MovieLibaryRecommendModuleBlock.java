/*
 * Loads recommendation modules and lays out each one as a view in a vertical list.
 * createObservable wraps a single RecommendModuleRequest in a ComboRequest, whose result maps each
 * request to its result; bindData passes that map to renderResults, which gives each entry to
 * renderEntry. renderEntry hides the container on an error or an empty list, and otherwise
 * rebuilds it with one RecommendModuleView per module, bound by a RecommendModuleBinder.
 * getContentView creates the container, so it must run before any data is bound.
 */
package com.sankuai.movie.movie.libary.block;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.meituan.movie.model.datarequest.movie.libary.RecommendModule;
import com.meituan.movie.model.datarequest.movie.libary.RecommendModuleRequest;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.CollectionUtils;
import com.sankuai.model.ComboRequest;
import com.sankuai.model.Request;
import com.sankuai.movie.base.ui.blockitemview.RxBlock;
import com.sankuai.movie.movie.libary.binder.RecommendModuleBinder;
import com.sankuai.movie.movie.libary.view.RecommendModuleView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Observable;

public class MovieLibaryRecommendModuleBlock extends RxBlock<Map<Request, Object>> {

    /**
     * Checked at the start of each method; when PatchProxy reports support for the call, the call
     * is dispatched through it in place of the method's own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Created in getContentView and rebuilt by renderEntry each time module data arrives.
     */
    public LinearLayout container;

    /**
     * Chains to the three-argument constructor, so super runs before any redirect check.
     */
    public MovieLibaryRecommendModuleBlock(Context context) {
        this(context, null);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "00a68153b27879724a3b296f2c64ed02", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "00a68153b27879724a3b296f2c64ed02");
        }
    }

    public MovieLibaryRecommendModuleBlock(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
        if (PatchProxy.isSupport(new Object[]{context, attributeSet}, this, changeQuickRedirect, false, "41e8e781b5f84c0fa6d7345214bb7fcd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attributeSet}, this, changeQuickRedirect, false, "41e8e781b5f84c0fa6d7345214bb7fcd");
        }
    }

    public MovieLibaryRecommendModuleBlock(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        if (PatchProxy.isSupport(new Object[]{context, attributeSet, new Integer(i)}, this, changeQuickRedirect, false, "704ddd2b777b4a1809b37293def29090", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attributeSet, new Integer(i)}, this, changeQuickRedirect, false, "704ddd2b777b4a1809b37293def29090");
        }
    }

    @Override
    public View getContentView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "fcc202548d0940de457054de7f33b1b5", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "fcc202548d0940de457054de7f33b1b5");
        }
        this.container = new LinearLayout(getContext());
        this.container.setOrientation(LinearLayout.VERTICAL);
        return this.container;
    }

    private void renderResults(Map<Request, Object> map) {
        if (PatchProxy.isSupport(new Object[]{map}, this, changeQuickRedirect, false, "255e1f82dcfb2e78b3366e7d6294a677", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{map}, this, changeQuickRedirect, false, "255e1f82dcfb2e78b3366e7d6294a677");
            return;
        }
        for (Map.Entry<Request, Object> entry : map.entrySet()) {
            // stop at the first entry that carries no request
            if (entry == null || entry.getKey() == null) {
                return;
            } else {
                renderEntry(entry);
            }
        }
    }

    private void renderEntry(Map.Entry<Request, Object> entry) {
        if (PatchProxy.isSupport(new Object[]{entry}, this, changeQuickRedirect, false, "2241bcc6483220cfb5faa9b914881ce0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{entry}, this, changeQuickRedirect, false, "2241bcc6483220cfb5faa9b914881ce0");
            return;
        }
        // An Exception value means that request failed; the container is hidden, but its earlier
        // child views are left in place.
        if (entry.getValue() instanceof Exception) {
            if (entry.getKey() instanceof RecommendModuleRequest) {
                this.container.setVisibility(View.GONE);
            }
        } else if (entry.getKey() instanceof RecommendModuleRequest) {
            // The cast has no check: the value for a RecommendModuleRequest must be a List of
            // RecommendModule.
            List list = (List) entry.getValue();
            // Old module views are cleared before the emptiness check, so an empty result leaves
            // no views behind when the container is hidden.
            this.container.removeAllViews();
            if (CollectionUtils.isEmpty(list)) {
                this.container.setVisibility(View.GONE);
                return;
            }
            this.container.setVisibility(View.VISIBLE);
            // One binder is shared across all modules; each view is added to the container before
            // it is bound.
            RecommendModuleBinder binder = new RecommendModuleBinder(getContext());
            for (RecommendModule module : (List<RecommendModule>) list) {
                RecommendModuleView recommendModuleView = new RecommendModuleView(getContext());
                this.container.addView(recommendModuleView);
                binder.bind(recommendModuleView, module);
            }
        }
    }

    @Override
    public final Observable<? extends Map<Request, Object>> createObservable(String nettype) {
        if (PatchProxy.isSupport(new Object[]{nettype}, this, changeQuickRedirect, false, "1dfb2b0c92d2c99444a41a2e16e04b19", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{nettype}, this, changeQuickRedirect, false, "1dfb2b0c92d2c99444a41a2e16e04b19");
        }
        // A forced network load asks the network; otherwise the origin is left unspecified.
        boolean z = "force_network".equals(nettype);
        ArrayList arrayList = new ArrayList();
        arrayList.add(new RecommendModuleRequest());
        ComboRequest request = new ComboRequest(arrayList);
        // For example, nettype "force_network" gives NET, while any other value, including null,
        // gives UNSPECIFIED.
        Request.Origin origin = z ? Request.Origin.NET : Request.Origin.UNSPECIFIED;
        // The request runs only when the Observable is subscribed, not here; an exception thrown
        // by execute reaches subscribers as an error.
        return Observable.fromCallable(() -> request.execute(origin));
    }

    @Override
    public final void bindData(Map<Request, Object> map) {
        // Entries are rendered in the map's iteration order, stopping at the first entry that has
        // no request.
        renderResults(map);
    }
}
