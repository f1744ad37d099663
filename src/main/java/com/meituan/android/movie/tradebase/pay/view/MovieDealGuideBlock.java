/*
 * Shows a guide bar with an image, a title and a subtitle taken from a MovieShowDealReminderBar,
 * and keeps it hidden until show fades it in while sliding it up. The layout is inflated into the
 * block itself, so guideView is the block, and its visibility, alpha and translation are the
 * block's own. setData fills the views, and show and hide switch the block on and off. The latest
 * AnimatorSet is kept so that hide and detaching can cancel it. clicks exposes throttled taps on
 * the whole block.
 */
package com.meituan.android.movie.tradebase.pay.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.image.service.option.RequestOptions;
import com.drarevel.android.image.service.quality.ImageUrlUtils;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.common.RxViews;
import com.meituan.android.movie.tradebase.deal.bean.MovieShowDealReminderBar;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class MovieDealGuideBlock extends RelativeLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Holds only the set from the latest show call; an earlier set is no longer reachable from
     * here once replaced.
     */
    public AnimatorSet animatorSet;
    public ImageView guideImage;
    public View guideView;
    public ImageLoader imageLoader;
    public TextView subTitleView;
    public TextView titleView;

    public MovieDealGuideBlock(Context context) {
        this(context, null);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 16055013)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 16055013);
        }
    }

    public MovieDealGuideBlock(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
        Object[] objArr = {context, attributeSet};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7025910)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7025910);
        }
    }

    public MovieDealGuideBlock(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        Object[] objArr = {context, attributeSet, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5292663)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5292663);
            return;
        }
        // Loaded before initViews; setData depends on it to load the image.
        this.imageLoader = ServiceLoaderFacade.load(getContext(), ImageLoader.class);
        initViews();
    }

    private void initViews() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12220488)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12220488);
            return;
        }
        // With this block as the root, inflate attaches the layout and returns the root, so
        // guideView is this block itself.
        this.guideView = inflate(getContext(), R.layout.movie_block_deal_guide, this);
        this.guideImage = (ImageView) findViewById(R.id.movie_deal_guide_image);
        this.titleView = (TextView) findViewById(R.id.movie_deal_guide_title);
        this.subTitleView = (TextView) findViewById(R.id.movie_deal_guide_sub_title);
        // Hides the whole block until show runs.
        this.guideView.setVisibility(View.GONE);
    }

    public void setData(MovieShowDealReminderBar movieShowDealReminderBar) {
        Object[] objArr = {movieShowDealReminderBar};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9727959)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9727959);
        } else if (movieShowDealReminderBar == null) {
        } else {
            // Null data returns before this and leaves the views as they were. Otherwise the image
            // URL is resized to 36 by 36 before loading, and a failed load shows the default guide
            // drawable.
            this.imageLoader.advanceLoad(this.guideImage, ImageUrlUtils.getResizedUrl(movieShowDealReminderBar.imageUrl, 36, 36), new RequestOptions.Builder().errorResId(R.drawable.movie_deal_guide_image_default).build());
            this.titleView.setText(movieShowDealReminderBar.mainTitle);
            // A part in braces is shown alone and highlighted.
            if (movieShowDealReminderBar.subTitle != null && movieShowDealReminderBar.subTitle.contains("{") && movieShowDealReminderBar.subTitle.contains("}")) {
                // Takes the text between the first { and the first }: "Pay {Save 10} now" shows
                // only "Save 10", and the rest is dropped.
                this.subTitleView.setText(movieShowDealReminderBar.subTitle.substring(movieShowDealReminderBar.subTitle.indexOf("{") + 1, movieShowDealReminderBar.subTitle.indexOf("}")));
                this.subTitleView.setTextColor(getResources().getColor(R.color.movie_color_ff9900));
                // Returning here keeps the default color below from overwriting the highlight.
                return;
            }
            // Subtitles without both braces, and null ones, land here; setText with null leaves
            // the view empty.
            this.subTitleView.setText(movieShowDealReminderBar.subTitle);
            this.subTitleView.setTextColor(getResources().getColor(R.color.movie_color_b3ffffff));
        }
    }

    public final void show() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6731802)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6731802);
            return;
        }
        // Makes this block visible; since guideView is the block, the animators below act on it
        // too.
        setVisibility(View.VISIBLE);
        ValueAnimator ofFloat = ValueAnimator.ofFloat(0.0f, 1.0f);
        ofFloat.setDuration(300L);
        // Alpha rises from 0 to 1 in step with the slide, both over 300 ms.
        ofFloat.addUpdateListener(valueAnimator -> this.guideView.setAlpha((Float) valueAnimator.getAnimatedValue()));
        // Moves the block up 32 px, where it stays. Each show starts again from 0, so a repeated
        // show jumps back down before sliding up.
        ObjectAnimator ofFloat2 = ObjectAnimator.ofFloat(this.guideView, "translationY", 0.0f, -32.0f);
        ofFloat2.setDuration(300L);
        this.animatorSet = new AnimatorSet();
        this.animatorSet.playTogether(ofFloat, ofFloat2);
        this.animatorSet.start();
    }

    /**
     * Acts only on a running set; cancel stops it where it is, so alpha and offset keep their
     * mid-way values.
     */
    private void cancelAnimation() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13959721)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13959721);
        } else if (this.animatorSet == null || !this.animatorSet.isRunning()) {
        } else {
            this.animatorSet.cancel();
        }
    }

    public final void hide() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8973503)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8973503);
            return;
        }
        // Only a visible block is hidden, so repeated hide calls do nothing more.
        if (this.guideView.getVisibility() == View.VISIBLE) {
            this.guideView.setVisibility(View.GONE);
            // Cancelled after hiding so the fade does not keep running on a gone block.
            cancelAnimation();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5700974)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5700974);
            return;
        }
        super.onDetachedFromWindow();
        // Stops a running fade or slide so it does not keep updating a view that has left the
        // window.
        cancelAnimation();
    }

    public final Observable clicks() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // throttleFirst passes the first tap and drops the rest for 400 ms, so a burst of taps
        // gives one event; subscribing happens on the main thread.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 858698) ? (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 858698) : RxViews.clicks(this).throttleFirst(400L, TimeUnit.MILLISECONDS).subscribeOn(AndroidSchedulers.mainThread());
    }
}
