/*
 * Builds a looping ad banner for a cinema page on top of MyCinemaAdBanner and places it into
 * containers. createBannerView makes a fresh AdBannerController for a position, hands it
 * intervalMillis, sizes the view to the screen width at a 375:88 ratio, and stores the loader and
 * the view in the inherited adLoader and adView fields. addBannerView reuses that pair while the
 * view is still enabled, asking only for new ads, and otherwise rebuilds it; getBannerObservable
 * builds one lazily on the main thread. Each method checks PatchProxy for a replacement registered
 * under its number and runs that instead of the rest of its body when one exists.
 */
package com.sankuai.movie.main.controller;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.drarevel.android.adx.AdBannerView;
import com.drarevel.android.adx.AdBannerController;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.trade.cinema.MyCinemaAdBanner;

import java.util.concurrent.Callable;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public final class CinemaHotBannerController extends MyCinemaAdBanner {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Copied into mTimeDelays of every AdBannerController that createBannerView makes, so a change
     * here only affects banners built afterwards.
     */
    public long intervalMillis;

    public CinemaHotBannerController(Context context, long j) {
        // Delegates with a null BooleanCallback; the three-argument constructor stores the
        // interval.
        this(context, null, j);
        Object[] objArr = {context, new Long(j)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13979604)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13979604);
        }
    }

    public CinemaHotBannerController(Context context, BooleanCallback booleanCallback, long j) {
        super(context, booleanCallback);
        Object[] objArr = {context, booleanCallback, new Long(j)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 16766062)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 16766062);
            return;
        }
        this.intervalMillis = j;
    }

    @Override
    public final void addBannerView(ViewGroup viewGroup, int i) {
        Object[] objArr = {viewGroup, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14470627)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14470627);
            return;
        }
        // A view can have only one parent, so the banner is detached from any earlier container
        // before viewGroup.addView below, which would otherwise throw.
        AdBannerView adBannerView = this.adView;
        if (adBannerView != null && adBannerView.getParent() != null) {
            ((ViewGroup) this.adView.getParent()).removeView(this.adView);
        }
        // Rebuild when there is no loader yet, or when the current view is missing or no longer
        // enabled; otherwise keep the view and just have the loader fetch ads again.
        if (this.adLoader == null) {
            createBannerView(i);
        } else if (this.adView == null || !this.adView.enabled) {
            createBannerView(i);
        } else {
            this.adLoader.loadAds();
        }
        viewGroup.addView(this.adView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public final Observable<View> getBannerObservable(int i) {
        Object[] objArr = {1026};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1318)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1318);
        }
        // The banner is always built for position 1026 on the main thread
        return Observable.fromCallable(new Callable<View>() {
            @Override
            public final View call() throws Exception {
                return createBannerView(1026);
            }
        }).subscribeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public final AdBannerView createBannerView(int i) {
        Object[] objArr = {Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9047375)) {
            return (AdBannerView) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9047375);
        }
        // Each call drops the previous loader reference and starts a new one for position i.
        this.adLoader = new AdBannerController(this.context, i);
        this.adLoader.mTimeDelays = this.intervalMillis;
        // Height keeps a 375:88 ratio to the screen width using integer division; for example,
        // width 1080 gives 1080 * 88 / 375 = 253 px.
        int screenWidth = getScreenWidth();
        this.adView = this.adLoader.setLayoutParams(new ViewGroup.LayoutParams(screenWidth, (screenWidth * 88) / 375)).setAdsAvailableListener(this.adListener).show();
        // Every banner made here carries the same fixed tag string.
        this.adView.setTag("MY_CINEMA_HOT_ADVIEW_BANNER_LOOP");
        return this.adView;
    }
}
