/*
 * Shows a guide message with highlighted parts, fading it in while it slides up, and hides it on
 * request. Because inflate is given this view as the root, it returns this view, so guideView is
 * the block itself, and showGuide, hideGuide and the animation all act on the whole block. The
 * latest AnimatorSet is kept in a field so that hideGuide and detaching from the window can cancel
 * it. fetchFee turns taps on the block into a throttled click stream.
 */
package com.meituan.android.movie.tradebase.pay.view2;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.common.RxViews;
import com.meituan.android.movie.tradebase.pay.source.FeeSource;
import com.meituan.android.movie.tradebase.pay.view.SpannedTextBuilder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class MovieOrderGuideBlock2 extends LinearLayout implements FeeSource {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Replaced by each showGuide call; cancelAnimation only stops the set stored here.
     */
    public AnimatorSet animatorSet;
    public TextView guideText;
    public View guideView;

    /**
     * Chains through to the three-argument constructor, where setup happens.
     */
    public MovieOrderGuideBlock2(Context context) {
        this(context, null);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15082044)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15082044);
        }
    }

    public MovieOrderGuideBlock2(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
        Object[] objArr = {context, attributeSet};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10505702)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10505702);
        }
    }

    public MovieOrderGuideBlock2(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        Object[] objArr = {context, attributeSet, new Integer(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1978792)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1978792);
            return;
        }
        initView();
    }

    /**
     * Does nothing when no set has been created or it has already finished; cancelling leaves
     * alpha and translation at their current values.
     */
    private void cancelAnimation() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10727434)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10727434);
            return;
        }
        AnimatorSet runningSet = this.animatorSet;
        if (runningSet != null && runningSet.isRunning()) {
            this.animatorSet.cancel();
        }
    }

    /**
     * Returns a new span in the color resource on each call; showGuide passes this method to
     * SpannedTextBuilder as its span source.
     */
    Object createHighlightSpan() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7921780)) {
            return PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7921780);
        }
        return new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.movie_color_f03d37));
    }

    private void initView() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5791620)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5791620);
            return;
        }
        // Inflating into this view returns this view, so hiding guideView hides the whole block
        // until showGuide runs.
        this.guideView = inflate(getContext(), R.layout.movie_block_order_guide, this);
        this.guideView.setVisibility(GONE);
        this.guideText = (TextView) this.guideView.findViewById(R.id.order_guide_text);
    }

    /**
     * Only a visible block is hidden and its animation cancelled; a call while it is hidden does
     * nothing.
     */
    public final void hideGuide() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5888741)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5888741);
        } else if (this.guideView.getVisibility() == VISIBLE) {
            this.guideView.setVisibility(GONE);
            cancelAnimation();
        }
    }

    /**
     * Cancels the animation so it stops updating the block once the block has left the window.
     */
    @Override
    public void onDetachedFromWindow() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15808727)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15808727);
            return;
        }
        super.onDetachedFromWindow();
        cancelAnimation();
    }

    /**
     * A null or empty message leaves the block as it is; otherwise the plain text is set first,
     * then SpannedTextBuilder gets the text view and the highlight span source.
     */
    public final void showGuide(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 643677)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 643677);
        } else if (!TextUtils.isEmpty(str)) {
            this.guideText.setText(str);
            new SpannedTextBuilder(str).setSpannedText(this.guideText, this::createHighlightSpan);
            setVisibility(VISIBLE);
            // fade in while sliding up
            ValueAnimator alphaAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
            // Both animators run together for 300 ms: the listener steps alpha from 0 to 1 while
            // translationY goes from 0 to -32 pixels, which is 32 pixels up.
            alphaAnimator.setDuration(300);
            alphaAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public final void onAnimationUpdate(ValueAnimator valueAnimator) {
                    MovieOrderGuideBlock2.this.guideView.setAlpha(((Float) valueAnimator.getAnimatedValue()).floatValue());
                }
            });
            // The start value is given explicitly, so every show slides from 0 no matter where an
            // earlier run stopped.
            ObjectAnimator translationAnimator = ObjectAnimator.ofFloat(this.guideView, "translationY", 0.0f, -32.0f);
            translationAnimator.setDuration(300);
            // Each call stores a new set, and cancelAnimation acts on this one.
            this.animatorSet = new AnimatorSet();
            this.animatorSet.playTogether(alphaAnimator, translationAnimator);
            this.animatorSet.start();
        }
    }

    /**
     * Emits taps on the block, keeping the first and dropping the rest within the next 400 ms:
     * taps at 0, 150 and 450 ms give 0 and 450. Subscription happens on the Android main thread.
     */
    @Override
    public final Observable fetchFee() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2846338)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2846338);
        }
        return RxViews.clicks(this).throttleFirst(400, TimeUnit.MILLISECONDS).subscribeOn(AndroidSchedulers.mainThread());
    }
}
