/*
 * Builds an ad banner in code from three stacked children: a full-width 110dp ParallaxImageView, a
 * 30dp shadow strip along its bottom and a small tips icon in the bottom-left corner, with later
 * children drawing on top. setAd stores an ad and loads its image into the parallax view with
 * Glide, and showAd reloads the stored one. A tap goes through AdClickListener to handleClick,
 * which opens the ad's link through AdLinkOpener and reports the event. As a PositionCallback, it
 * reports an exposure from scrollToCenter only while it is visible and holds an ad.
 * setAppBarLayout is passed straight to the image so it can follow app bar scrolling.
 */
package com.sankuai.movie.main.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.drarevel.android.adx.AdEventReporter;
import com.drarevel.android.adx.bean.ImageAd;
import com.drarevel.android.common.view.PositionCallback;
import com.bumptech.glide.Glide;
import com.drarevel.rest.model.community.TransparentAd;
import com.drarevel.utils.DimensionUtils;
import com.drarevel.utils.MovieIntents;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.sankuai.movie.utils.AdLinkOpener;

public final class TransparentAdView extends FrameLayout implements PositionCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set only by setAd with a non-null ad; clicks, showAd and exposure reporting read it.
     */
    public TransparentAd ad;
    public ParallaxImageView adImageView;
    /**
     * The constructor's context, used for Glide loads and click handling.
     */
    public Context context;

    public TransparentAdView(Context context) {
        // Goes through the two- and three-argument constructors, where the layout is built.
        this(context, (AttributeSet) null);
        Object[] args = {context};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 12289068)) {
            PatchProxy.accessDispatch(args, this, redirect, 12289068);
        }
    }

    private TransparentAdView(Context context, AttributeSet attributeSet) {
        // Drops its attribute set and passes null on.
        this(context, null, 0);
        Object[] args = {context, null};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 5740838)) {
            PatchProxy.accessDispatch(args, this, redirect, 5740838);
        }
    }

    private TransparentAdView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, 0);
        Object[] args = {context, attributeSet, 0};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 10171996)) {
            PatchProxy.accessDispatch(args, this, redirect, 10171996);
            return;
        }
        this.context = context;
        // Params for the banner itself, typed as LinearLayout.LayoutParams: full width, 110dp tall
        // and a 10dp top margin.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DimensionUtils.dpToPx(110.0f));
        layoutParams.topMargin = DimensionUtils.dpToPx(10.0f);
        setLayoutParams(layoutParams);
        this.adImageView = new ParallaxImageView(context);
        // The image matches the banner's 110dp height; FIT_XY is set, though ParallaxImageView
        // draws its own slice in onDraw.
        LayoutParams layoutParams2 = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DimensionUtils.dpToPx(110.0f));
        this.adImageView.setId(R.id.main_home_transparent_ad_iv);
        this.adImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        this.adImageView.setLayoutParams(layoutParams2);
        addView(this.adImageView);
        View view = new View(context);
        LayoutParams layoutParams3 = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DimensionUtils.dpToPx(30.0f));
        // Bottom-aligned so that the shadow overlays the lower part of the image.
        layoutParams3.gravity = Gravity.BOTTOM | Gravity.START;
        view.setBackgroundResource(R.drawable.transparent_ad_shadow_bg);
        view.setLayoutParams(layoutParams3);
        addView(view);
        ImageView imageView = new ImageView(context);
        LayoutParams layoutParams4 = new LayoutParams(DimensionUtils.dpToPx(24.0f), DimensionUtils.dpToPx(12.0f));
        layoutParams4.bottomMargin = DimensionUtils.dpToPx(8.0f);
        layoutParams4.leftMargin = DimensionUtils.dpToPx(12.0f);
        layoutParams4.gravity = Gravity.BOTTOM | Gravity.START;
        imageView.setLayoutParams(layoutParams4);
        imageView.setImageResource(R.drawable.icon_adx_ad_tips);
        addView(imageView);
        // The whole banner is the click target, including the shadow and the icon.
        setOnClickListener(new AdClickListener(this, context));
    }

    private void handleClick(Context context, View view) {
        Object[] args = {context, view};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 4483557)) {
            PatchProxy.accessDispatch(args, this, redirect, 4483557);
            return;
        }
        // A tap before any ad is set, or on an ad without an image model, does nothing.
        if (this.ad == null || this.ad.typeADModel == null) {
            return;
        }
        final ImageAd imageAd = this.ad.typeADModel;
        // AdLinkOpener chooses the path: onIntentReady when it produced an intent, onFallback
        // otherwise.
        AdLinkOpener.openAdLink(imageAd, context, new AdLinkOpener.AdLinkCallback() {
            @Override
            public final void onIntentReady(Intent intent) {
                // The event is reported before the activity starts and is tagged with the ad's
                // extLink; 1398L is the same constant passed by every report in this class.
                AdEventReporter.reportAdExposureWithTag(context, 1398L, imageAd, imageAd.extLink);
                context.startActivity(intent);
            }

            @Override
            public final void onFallback() {
                AdEventReporter.reportAdClickSimple(context, 1398L, imageAd);
                // The fallback reads the link from the ad field at callback time rather than from
                // the captured imageAd.
                MovieIntents.openUri(context, TransparentAdView.this.ad.typeADModel.link);
            }
        });
    }

    /**
     * Uses the layout only to forward it to the image view.
     */
    public final void setAppBarLayout(AppBarLayout appBarLayout) {
        Object[] args = {appBarLayout};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 67895)) {
            PatchProxy.accessDispatch(args, this, redirect, 67895);
        } else if (this.adImageView != null) {
            this.adImageView.setAppBarLayout(appBarLayout);
        }
    }

    public final void setAd(TransparentAd transparentAd) {
        Object[] args = {transparentAd};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 14647750)) {
            PatchProxy.accessDispatch(args, this, redirect, 14647750);
        } else if (transparentAd == null || this.adImageView == null) {
            // A null ad hides the view but leaves the previous ad in place.
            setVisibility(View.GONE);
        } else {
            this.ad = transparentAd;
            setVisibility(View.VISIBLE);
            // Integer.MIN_VALUE is Glide's Target.SIZE_ORIGINAL, so the image loads at its own
            // size and ParallaxImageView scales it to the banner width itself; dontAnimate sets
            // the drawable without a transition.
            Glide.with(this.context).load(transparentAd.file).override(Integer.MIN_VALUE, Integer.MIN_VALUE).dontAnimate().into(this.adImageView);
        }
    }

    /**
     * Reloads the stored ad's image and shows the banner again; it does nothing before setAd has
     * stored an ad.
     */
    public final void showAd() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 9914740)) {
            PatchProxy.accessDispatch(args, this, redirect, 9914740);
        } else if (this.ad != null && this.adImageView != null) {
            setVisibility(View.VISIBLE);
            Glide.with(this.context).load(this.ad.file).override(Integer.MIN_VALUE, Integer.MIN_VALUE).dontAnimate().into(this.adImageView);
        }
    }

    @Override
    public final void scrollToCenter(int position) {
        Object[] args = {position};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 10352152)) {
            PatchProxy.accessDispatch(args, this, redirect, 10352152);
        } else if (this.ad != null && canSelect(position)) {
            AdEventReporter.reportAdExposure(getContext(), 1398L, this.ad.typeADModel);
        }
    }

    @Override
    public final boolean canSelect(int position) {
        Object[] args = {position};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 7757597)) {
            return ((Boolean) PatchProxy.accessDispatch(args, this, redirect, 7757597)).booleanValue();
        }
        // Visibility alone decides the result: INVISIBLE and GONE both give false, and the
        // position is not used.
        return getVisibility() == View.VISIBLE;
    }

    /**
     * Static bridge that lets AdClickListener reach the private handleClick.
     */
    public static void dispatchClick(TransparentAdView transparentAdView, Context context, View view) {
        transparentAdView.handleClick(context, view);
    }

    /**
     * Static accessor for the current ad; it returns null before setAd stores one.
     */
    public static TransparentAd getAd(TransparentAdView transparentAdView) {
        return transparentAdView.ad;
    }
}
