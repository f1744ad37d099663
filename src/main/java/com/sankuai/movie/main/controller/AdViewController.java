/*
 * Wraps one lazily created DiamondAdView and turns its load callback into an RxJava stream.
 * observeAdView starts a load and returns the shared subject, and onAdLoadResult pushes the view
 * on success or null otherwise. release clears the view's subscriptions but leaves the subject
 * open.
 */
package com.sankuai.movie.main.controller;

import android.content.Context;

import com.drarevel.android.adx.DiamondAdView;

import rx.Observable;
import rx.subjects.PublishSubject;

public final class AdViewController implements DiamondAdView.OnAdViewLoadListener {


    private Context context;

    private DiamondAdView adView;

    /**
     * A PublishSubject delivers only results that arrive after a subscription, so subscribers must
     * treat null as the failure value.
     */
    private PublishSubject<DiamondAdView> adViewSubject;

    public AdViewController(Context context) {
        adViewSubject = PublishSubject.create();
        this.context = context;
    }

    public final Observable<DiamondAdView> observeAdView(int positionId) {
        loadAdView(0);
        return adViewSubject.share();
    }

    private DiamondAdView loadAdView(int positionId) {
        if (adView == null) {
            adView = new DiamondAdView(context);
            adView.setOnAdViewLoadListener(this);
        }
        adView.loadAds("prefer_network", "604800");
        return adView;
    }

    public final void release() {
        if (adView != null) {
            adView.clearSubscriptions();
        }
    }

    @Override
    public final void onAdLoadResult(boolean isLoaded) {
        if (isLoaded && adView != null) {
            adViewSubject.onNext(adView);
        } else {
            adViewSubject.onNext(null);
        }

    }
}
