/*
 * Renders one ad tile for a diamond grid: an icon and title taken from the ad's material items,
 * plus an optional corner tag that can loop an animation swapping between two texts. bindData
 * first cancels any running tag animation, then resizes the children. parseMaterials fills the
 * views and stores a subscript model on the ad, and updateTag reads that model to show the tag and
 * to build and start animatorSet. The animator listeners share animatorSet and the cancelled flag,
 * restarting the set after each cycle until the repeat count is reached or cancelAnimation clears
 * it. Exposure reporting and both click handlers read positionId.
 */
package com.drarevel.android.adx;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.drarevel.android.adx.bean.CustomizeMaterialAdVO;
import com.drarevel.android.adx.bean.CustomizeMaterialItemVO;
import com.drarevel.android.adx.bean.DiamondCurdSubscriptModel;
import com.drarevel.android.adx.click.AdClickHandler;
import com.drarevel.android.common.view.screen.TabletUtils;
import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.image.service.option.RequestOptions;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.utils.CollectionUtils2;
import com.drarevel.utils.DimensionUtils;

public class MYMovieDiamondItemView extends ConstraintLayout {
    public Context context;
    public ImageLoader imageLoader;
    public ImageView iconView;
    public Space spacer;
    public FrameLayout tipsLayout;
    public TextView tagView;
    public TextView titleView;
    /**
     * Ad slot id passed to exposure reporting and click handling; it is read when bindData runs
     * and again when a click happens.
     */
    public long positionId;

    /**
     * The tag animation of the current binding; null until an ad with both tag texts and a usable
     * count is bound, and reset to null by cancelAnimation, which stops the end listener from
     * restarting it.
     */
    public AnimatorSet animatorSet;

    /**
     * Set by the cancel listener and checked in the end listener, because cancelling an
     * AnimatorSet also delivers onAnimationEnd, which would otherwise start another cycle.
     */
    public boolean cancelled = false;
    public MYMovieDiamondItemView(Context context) {
        this(context, null);
    }

    public MYMovieDiamondItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MYMovieDiamondItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Image loader obtained through the service loader; parseMaterials uses it to load the
        // icon.
        imageLoader = ServiceLoaderFacade.load(context, ImageLoader.class);
        initViews();
    }

    private void initViews() {
        inflate(context, R.layout.drarevel_adx_home_diamond_item_view, this);
        iconView = (ImageView) findViewById(R.id.iv_diamond);
        spacer = (Space) findViewById(R.id.diamond_spacer);
        tipsLayout = (FrameLayout) findViewById(R.id.fl_diamond_tips);
        tagView = (TextView) findViewById(R.id.tv_diamond_tag);
        titleView = (TextView) findViewById(R.id.tv_diamond_title);
        // Must run after the lookups above, since it sets layout params on iconView, spacer and
        // tipsLayout.
        applyLayoutParams();
    }

    /**
     * Binds with exposure reporting on; calling bindData with false rebinds without reporting a
     * new exposure.
     */
    public final void bind(final CustomizeMaterialAdVO ad) {
        bindData(ad, true);
    }
    public final void bindData(final CustomizeMaterialAdVO ad, boolean shouldReport) {
        // 先取消上一次的角标动画
        cancelAnimation();
        // A null ad, or one without material items, returns after the cancel and leaves the views
        // showing whatever was bound before.
        if (ad == null || CollectionUtils2.isEmpty(ad.materialItems))
            return;

        applyLayoutParams();
        // parseMaterials must run before updateTag, which reads the diamondCurdSubscriptModel that
        // parseMaterials stores on the ad.
        parseMaterials(ad, iconView, titleView);
        updateTag(ad);
        if (shouldReport)
            AdEventReporter.reportAdExposure(context, positionId, ad);
        // The icon and the title open the same ad; both listeners capture this ad, and the next
        // bind replaces them.
        iconView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdClickHandler.openAd(context, ad, positionId, false);
            }
        });
        titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdClickHandler.openAd(context, ad, positionId, false);
            }
        });
    }

    private void applyLayoutParams() {
        //修改diamondView尺寸
        ConstraintLayout.LayoutParams iconLayoutParams;
        // The icon is 52dp square on large screens and 48dp otherwise, centered horizontally at
        // the top with a 2dp top margin.
        if (TabletUtils.isLargeScreen()) {
            iconLayoutParams = new ConstraintLayout.LayoutParams(DimensionUtils.dpToPx(52.0F), DimensionUtils.dpToPx(52.0F));
        } else {
            iconLayoutParams = new ConstraintLayout.LayoutParams(DimensionUtils.dpToPx(48.0F), DimensionUtils.dpToPx(48.0F));
        }

        iconLayoutParams.topMargin = DimensionUtils.dpToPx(2.0F);
        iconLayoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
        iconLayoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
        iconLayoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
        iconView.setLayoutParams(iconLayoutParams);

        //修改动画气泡尺寸
        ConstraintLayout.LayoutParams layoutParams1 = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        // The tag bubble's end is tied to the spacer on tablets and to the parent end otherwise,
        // with its top aligned to the icon's top; when no Activity is found from the context, the
        // bubble's params and the spacer are left unchanged.
        Activity activity = TabletUtils.findActivity(context);
        if (activity != null) {
            if (TabletUtils.isTablet(activity)) {
                spacer.setVisibility(VISIBLE);
                layoutParams1.endToEnd = R.id.diamond_spacer;
            } else {
                spacer.setVisibility(GONE);
                layoutParams1.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
            }
            layoutParams1.topToTop = R.id.iv_diamond;
            tipsLayout.setLayoutParams(layoutParams1);
        }
    }



    private void updateTag(final CustomizeMaterialAdVO ad) {
        // 动画ad
        final DiamondCurdSubscriptModel diamondCurdSubscriptModel = ad.diamondCurdSubscriptModel;
        // The tag is shown whenever tagTitleA is non-empty, starting on that text; the animation
        // also needs tagTitleB and a count other than -1.
        if (diamondCurdSubscriptModel != null && diamondCurdSubscriptModel.isShowSubscript) {
            tipsLayout.setVisibility(VISIBLE);
            tagView.setText(diamondCurdSubscriptModel.tagTitleA);
            if (diamondCurdSubscriptModel.isPlaySubscriptAn) {
                // The new set must be assigned before startTagAnimation, which adds its children
                // and listener to animatorSet.
                animatorSet = new AnimatorSet();
                startTagAnimation(diamondCurdSubscriptModel.times, diamondCurdSubscriptModel.tagTitleA, diamondCurdSubscriptModel.tagTitleB);
                animatorSet.start();
            }
        } else {
            tipsLayout.setVisibility(GONE);
        }
    }
    private void startTagAnimation(final int times, final String tagTitleA, final String tagTitleB) {
        // One-element arrays let the anonymous listeners change these values; they belong to this
        // set, so the text alternation and the cycle count carry across restarts.
        final boolean[] showB = {true};
        final int[] count = {0};

        // With no update listener, this 3000 ms animator only delays the start of each cycle's
        // effects.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, 1f);
        valueAnimator.setDuration(3000);

        //最外层tips的缩放动画
        ValueAnimator tipsAnimator = ValueAnimator.ofFloat(1, 0.9f, 1f);
        tipsAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                tipsLayout.setScaleX(value);
                tipsLayout.setScaleY(value);
            }
        });
        tipsAnimator.setDuration(600);
        //最外层tips的旋转动画
        ValueAnimator tipsAnimator2 = ValueAnimator.ofFloat(0, 8, 0);
        tipsAnimator2.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                tipsLayout.setRotation(value);
            }
        });
        tipsAnimator2.setDuration(600);

        //角标文字的切换动画
        ValueAnimator labelAnimator = ValueAnimator.ofFloat(1, 0);
        labelAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                tagView.setAlpha(value);
            }
        });

        labelAnimator.setDuration(300);
        ValueAnimator labelAnimator2 = ValueAnimator.ofFloat(0, 1);
        labelAnimator2.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                tagView.setAlpha(value);
            }
        });
        // The text is swapped when the fade-in starts, while the tag is fully transparent after
        // the 300 ms fade-out, so successive cycles alternate A, B, A.
        labelAnimator2.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                tagView.setText(showB[0] ? tagTitleB : tagTitleA);
                showB[0] = !showB[0];
            }
        });
        labelAnimator2.setDuration(300);
        AnimatorSet labelAnimatorSet = new AnimatorSet();
        labelAnimatorSet.playSequentially(labelAnimator, labelAnimator2);

        //角标文字的缩放动画
        final ValueAnimator labelAnimator3 = ValueAnimator.ofFloat(1, 0.7f, 1f);
        labelAnimator3.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                tagView.setScaleX(value);
                tagView.setScaleY(value);
            }
        });
        labelAnimator3.setDuration(600);

        AnimatorSet labelAnimatorSet2 = new AnimatorSet();
        // This 600 ms effect phase plays the bubble scale and tilt, the 300 ms plus 300 ms fade
        // swap and the tag scale from 1 to 0.7 and back, all together after the 3 s delay.
        labelAnimatorSet2.playTogether(tipsAnimator, tipsAnimator2, labelAnimatorSet, labelAnimator3);

        animatorSet.playSequentially(valueAnimator, labelAnimatorSet2);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                cancelled = false;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                cancelled = true;
                // Restores scale, rotation, alpha and tagTitleA so that a cancelled or rebound
                // view starts from the resting state.
                tipsLayout.setScaleX(1f);
                tipsLayout.setScaleY(1f);
                tipsLayout.setRotation(0);
                tagView.setAlpha(1f);
                tagView.setScaleX(1f);
                tagView.setScaleY(1f);
                tagView.setText(tagTitleA);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (cancelled) return;
                // When times is 0, the set repeats until cancelled. Otherwise count rises after
                // each cycle: a material Times of 3 gives times 6, which plays six cycles and ends
                // on tagTitleA after an even number of swaps. A negative times stops after one
                // cycle.
                if (times == 0) {
                    //无限循环
                    if (animatorSet != null)
                        animatorSet.start();
                    return;
                }
                count[0]++;
                if (count[0] < times && animatorSet != null) {
                    animatorSet.start();
                }
            }
        });
    }
    private void parseMaterials(final CustomizeMaterialAdVO ad, final ImageView iconView, final TextView titleView) {

        // A fresh model is built on every bind and replaces ad.diamondCurdSubscriptModel, so tag
        // settings never carry over from an earlier parse.
        DiamondCurdSubscriptModel diamondCurdSubscriptModel = new DiamondCurdSubscriptModel();
        for (CustomizeMaterialItemVO materialItemVO : ad.materialItems) {
            // Codes are matched exactly and unknown codes are ignored; when a code repeats, the
            // last value wins for the title and tag texts.
            switch (materialItemVO.code) {
                case "icon":
                    // The memory cache is disabled, and the same color resource serves as both
                    // placeholder and error image.
                    imageLoader.advanceLoad(
                            iconView,
                            materialItemVO.value,
                            new RequestOptions.Builder()
                                    .disableMemoryCache()
                                    .errorResId(R.color.drarevel_adx_hex_f5f5f5)
                                    .placeholderResId(R.color.drarevel_adx_hex_f5f5f5)
                                    .build()
                    );
                    break;
                case "mainTitle":
                    titleView.setText(materialItemVO.value);
                    break;
                case "tagTitleA":
                    diamondCurdSubscriptModel.tagTitleA = materialItemVO.value;
                    break;
                case "tagTitleB":
                    diamondCurdSubscriptModel.tagTitleB = materialItemVO.value;
                    break;
                case "Times":
                    try {
                        // Doubling turns the value into full A-B-A rounds, since each cycle swaps
                        // the text once: "3" gives 6. A non-numeric value gives -1, which disables
                        // the animation below.
                        diamondCurdSubscriptModel.times = Integer.parseInt(materialItemVO.value) * 2;
                    } catch (NumberFormatException nfe) {
                        diamondCurdSubscriptModel.times = -1;
                    }
                    break;
            }
        }
        diamondCurdSubscriptModel.isShowSubscript = !TextUtils.isEmpty(diamondCurdSubscriptModel.tagTitleA);
        diamondCurdSubscriptModel.isPlaySubscriptAn = !TextUtils.isEmpty(diamondCurdSubscriptModel.tagTitleA) &&
                !TextUtils.isEmpty(diamondCurdSubscriptModel.tagTitleB) &&
                diamondCurdSubscriptModel.times != -1;
        ad.diamondCurdSubscriptModel = diamondCurdSubscriptModel;
    }

    public final void cancelAnimation() {
        // Only a started set is cancelled and cleared; clearing the field also makes the end
        // listener's null checks skip any restart.
        if (animatorSet != null && animatorSet.isStarted()) {
            animatorSet.cancel();
            animatorSet = null;
        }
    }

    public void setPositionId(long positionId) {
        this.positionId = positionId;
    }
}
