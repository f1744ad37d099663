/*
 * Creates an ad banner view through AdBannerController, sizes it from the screen width, puts it
 * into a host ViewGroup and later releases the loader. addBannerView drives the flow: it releases
 * any earlier loader, has createBannerView build a new loader and view, then adds that view to the
 * host. The adLoader and adView fields hold the current pair between calls, and releaseAdLoader
 * frees the loader when the host is done with it.
 */
package com.sankuai.movie.trade.cinema;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.drarevel.android.adx.AdBannerController;
import com.drarevel.android.adx.AdBannerView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.device.DeviceInfo2;
import com.sankuai.movie.main.controller.BooleanCallback;

import rx.Observable;

/**
 * Wraps one ad banner loader and its view, and forwards ad availability results to the optional
 * BooleanCallback.
 */
public class MyCinemaAdBanner {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Context context;
    public AdBannerController adLoader;
    public AdBannerView adView;
    public BooleanCallback adController;
    public AdBannerController.AdsAvailableListener adListener;

    public MyCinemaAdBanner(Context context) {
        this(context, null);
        Object[] args = {context};
        ChangeQuickRedirect changeQuickRedirect = MyCinemaAdBanner.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 15748298)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 15748298);
        }
    }

    public MyCinemaAdBanner(Context context, BooleanCallback controller) {
        Object[] args = {context, controller};
        ChangeQuickRedirect changeQuickRedirect = MyCinemaAdBanner.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 4565954)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 4565954);
            return;
        }
        // The listener reads adController when the callback fires rather than capturing it, so a
        // null controller simply drops the availability result.
        this.adListener = new AdBannerController.AdsAvailableListener() {
            @Override
            public final void onAdsAvailable(boolean available) {
                if (MyCinemaAdBanner.this.adController != null) {
                    MyCinemaAdBanner.this.adController.onResult(available);
                }
            }
        };
        // Only the application context is kept, so the banner does not hold on to an Activity that
        // is passed in.
        this.context = context.getApplicationContext();
        this.adController = controller;
    }

    public void addBannerView(ViewGroup viewGroup, int i) {
        Object[] args = {viewGroup, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = MyCinemaAdBanner.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 1276085)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 1276085);
            return;
        }
        // The old loader must be released here, before createBannerView overwrites adLoader and
        // the only reference to it is lost.
        if (this.adLoader != null && this.adView != null) {
            this.adLoader.release();
        }
        this.adView = createBannerView(i);
        this.adView.setTag("MY_CINEMA_ADVIEW_BANNER_LOOP");
        // Each call adds a new view to viewGroup at the parent's full width with wrapped height.
        viewGroup.addView(this.adView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public AdBannerView createBannerView(int i) {
        Object[] args = {Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = MyCinemaAdBanner.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 5309009)) {
            return (AdBannerView) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 5309009);
        }
        this.adLoader = new AdBannerController(this.context, i);
        int screenWidth = getScreenWidth();
        // The height keeps a 253:1080 ratio to the screen width, and multiplying before dividing
        // keeps integer division from losing much. A 1080 px screen gives 253 px, and a 720 px
        // screen gives 182160 / 1080 = 168 px.
        return this.adLoader.setLayoutParams(new ViewGroup.LayoutParams(new ViewGroup.LayoutParams(screenWidth, (screenWidth * 253) / 1080))).setAdsAvailableListener(this.adListener).show();
    }

    public final void releaseAdLoader() {
        Object[] args = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MyCinemaAdBanner.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 5415317)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 5415317);
        } else if (this.adLoader != null) {
            this.adLoader.release();
        }
    }

    public static int getScreenWidth() {
        return DeviceInfo2.screenWidth;
    }

    public Observable<View> getBannerObservable(int i) {
        return null;
    }
}
