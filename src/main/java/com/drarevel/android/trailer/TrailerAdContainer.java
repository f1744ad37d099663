/*
 * Hosts a banner ad inside a ViewGroup supplied by the caller. The constructor inserts its own
 * FrameLayout at index 0 of that group and sets up an AdBannerController for the given position id
 * and product name. attachAdView builds a banner through the controller the first time, or when
 * the current one is not enabled; otherwise it asks the controller to load ads again. It then
 * moves the banner into the FrameLayout, centred. The controller reports back through
 * onAdsAvailable, which shows or hides the caller's whole group.
 */
package com.drarevel.android.trailer;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.drarevel.android.adx.AdBannerController;
import com.drarevel.android.adx.AdBannerView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class TrailerAdContainer implements AdBannerController.AdsAvailableListener {

    public static ChangeQuickRedirect changeQuickRedirect;

    public Context context;
    public ViewGroup container;
    public AdBannerController adLoader;
    public AdBannerView adView;

    public TrailerAdContainer(Context context, ViewGroup container, long positionId, String productName) {
        if (PatchProxy.isSupport(new Object[]{context, container, new Long(positionId), productName}, this, changeQuickRedirect, 1770278)) {
            PatchProxy.accessDispatch(new Object[]{context, container, new Long(positionId), productName}, this, changeQuickRedirect, 1770278);
            return;
        }
        this.context = context;
        // From here the field container is the new wrapper, while the bare name container in this
        // constructor still means the caller's group.
        this.container = new FrameLayout(context);
        this.container.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        container.addView(this.container, 0);
        this.adLoader = new AdBannerController(context, productName);
        this.adLoader.setPositionId(positionId);
    }

    public final void attachAdView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7379819)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7379819);
            return;
        }
        if (adView == null || !adView.enabled) {
            createAdView();
        } else {
            adLoader.loadAds();
        }
        // A banner already in the wrapper is left where it is; one attached elsewhere is detached
        // first, since a view can have only one parent.
        ViewParent parent = adView.getParent();
        if (parent == container) {
            return;
        }
        if (parent != null) {
            ((ViewGroup) parent).removeView(adView);
        }
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        container.addView(adView, params);
    }

    private AdBannerView createAdView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 65940)) {
            return (AdBannerView) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 65940);
        }
        int width = getScreenWidth();
        // Height keeps a 375:88 ratio to the screen width; a 1080 px wide screen gives 1080 * 88 /
        // 375 = 253 px after integer division.
        adView = adLoader.setLayoutParams(new ViewGroup.LayoutParams(width, width * 88 / 375))
                .setAdsAvailableListener(this)
                .show();
        return adView;
    }

    private int getScreenWidth() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8489204)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8489204)).intValue();
        }
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    @Override
    public final void onAdsAvailable(boolean available) {
        if (PatchProxy.isSupport(new Object[]{new Byte(available ? (byte)1 : (byte)0)}, this, changeQuickRedirect, 14877252)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(available ? (byte)1 : (byte)0)}, this, changeQuickRedirect, 14877252);
            return;
        }
        // Acts on the wrapper's parent, the group passed to the constructor, so the whole ad slot
        // collapses with View.GONE when no ads are available.
        if (container.getParent() instanceof View) {
            ((View) container.getParent()).setVisibility(available ? View.VISIBLE : View.GONE);
        }
    }
}
