package com.sankuai.movie.main.controller;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.drarevel.android.adx.DiamondOverseasView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Observable;
import rx.subjects.PublishSubject;

public final class AdViewProvider implements DiamondOverseasView.OnAdViewLoadListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    public Context context;
    public DiamondOverseasView adView;
    public ViewGroup.LayoutParams layoutParams;

    public PublishSubject<DiamondOverseasView> adViewSubject;

    public AdViewProvider(Context context, LinearLayout.LayoutParams layoutParams) {
        if (PatchProxy.isSupport(new Object[]{context, layoutParams}, this, changeQuickRedirect, 699145)) {
            PatchProxy.accessDispatch(new Object[]{context, layoutParams}, this, changeQuickRedirect, 699145);
            return;
        }
        this.adViewSubject = PublishSubject.create();
        this.context = context;
        this.layoutParams = layoutParams;
    }

    public final Observable<DiamondOverseasView> observeAdView(int i) {
        if (PatchProxy.isSupport(new Object[]{0}, this, changeQuickRedirect, 5978079)) {
            return (Observable)
                    PatchProxy.accessDispatch(new Object[]{0}, this, changeQuickRedirect, 5978079);
        }
        ensureAdView(0);
        return this.adViewSubject.share();
    }

    private DiamondOverseasView ensureAdView(int i) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(i)}, this, changeQuickRedirect, 6360333)) {
            return (DiamondOverseasView) PatchProxy.accessDispatch(
                    new Object[]{Integer.valueOf(i)}, this, changeQuickRedirect, 6360333);
        }
        if (this.adView == null) {
            this.adView = new DiamondOverseasView(this.context);
            this.adView.setLayoutParams(this.layoutParams);
            this.adView.setOnAdViewLoadListener(this);
        }
        this.adView.loadAds("prefer_network", "");
        return this.adView;
    }

    public final void releaseAdView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 5097003)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 5097003);
        } else if (this.adView != null) {
            this.adView.clearSubscriptions();
        }
    }

    @Override
    public final void onAdsLoaded(boolean success) {
        if (PatchProxy.isSupport(new Object[]{Byte.valueOf((byte) (success ? 1 : 0))}, this,
                changeQuickRedirect, 1195297)) {
            PatchProxy.accessDispatch(
                    new Object[]{Byte.valueOf((byte) (success ? 1 : 0))}, this, changeQuickRedirect, 1195297);
            return;
        }
        if (success && this.adView != null) {
            this.adViewSubject.onNext(this.adView);
        } else {
            this.adViewSubject.onNext(null);
        }
    }
}
