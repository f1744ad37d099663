/*
 * Renders one home-screen diamond ad tile: a centred icon, a title and an optional corner tag
 * whose text can swap between two values in a repeating pulse animation. bind() is the entry
 * point. It stops any running animation, reads the material items into the views and into a
 * DiamondCurdSubscriptModel stored on the material, then shows or hides the tag, reports an
 * exposure and wires the click handlers. The loop runs on the shared animatorSet field, which its
 * own end listener restarts, and cancelAnimation() stops the loop by cancelling and clearing that
 * field.
 */
package com.drarevel.android.adx;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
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
import com.meituan.robust.ChangeQuickRedirect;

public class MYDiamondOverseasAdvertItemView extends ConstraintLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Context context;
    public ImageView diamondIcon;
    public FrameLayout tipsLayout;
    public TextView tagText;
    public TextView titleText;
    public ImageLoader imageLoader;
    /**
     * Holds one cycle of the tag animation; it is created in updateSubscript, restarted by its own
     * end listener and set to null by cancelAnimation.
     */
    public AnimatorSet animatorSet;
    /**
     * The exposure report reads this once in bind, while the click lambdas read the field at click
     * time, so set it before bind.
     */
    public long positionTopId;
    /**
     * Set by the cancel listener so that the end callback Android fires after a cancel does not
     * restart the loop; cleared again when a cycle starts.
     */
    public boolean animationCancelled = false;

    public MYDiamondOverseasAdvertItemView(Context context) {
        this(context, null);
    }

    public MYDiamondOverseasAdvertItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MYDiamondOverseasAdvertItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context = context;
        imageLoader = ServiceLoaderFacade.load(context, ImageLoader.class);
        initViews();
    }

    private void initViews() {
        inflate(context, R.layout.drarevel_adx_home_diamond_overseas_item_view, this);
        diamondIcon = findViewById(R.id.iv_diamond);
        tipsLayout = findViewById(R.id.fl_diamond_tips);
        tagText = findViewById(R.id.tv_diamond_tag);
        titleText = findViewById(R.id.tv_diamond_title);

        adjustIconLayout();
    }

    /**
     * Constrains the icon to the parent's start, end and top, which centres it horizontally 6dp
     * below the top, and sizes it for the current screen class: 63dp with 13.5sp title text on
     * large screens, otherwise 58dp with 12sp.
     */
    private void adjustIconLayout() {
        LayoutParams layoutParams;
        if (TabletUtils.isLargeScreen()) {
            layoutParams = new LayoutParams(DimensionUtils.dpToPx(63), DimensionUtils.dpToPx(63));
            titleText.setTextSize(13.5f);
        } else {
            layoutParams = new LayoutParams(DimensionUtils.dpToPx(58), DimensionUtils.dpToPx(58));
            titleText.setTextSize(12f);
        }
        layoutParams.topMargin = DimensionUtils.dpToPx(6);
        layoutParams.startToStart = LayoutParams.PARENT_ID;
        layoutParams.endToEnd = LayoutParams.PARENT_ID;
        layoutParams.topToTop = LayoutParams.PARENT_ID;
        diamondIcon.setLayoutParams(layoutParams);
    }

    public final void bind(CustomizeMaterialAdVO material) {
        cancelAnimation();
        if (material == null || CollectionUtils2.isEmpty(material.materialItems))
            return;

        // Runs again on every bind, so the icon size and text size follow whatever
        // TabletUtils.isLargeScreen() reports at that moment.
        adjustIconLayout();

        applyMaterialItems(material, diamondIcon, 58, titleText);
        updateSubscript(material);
        AdEventReporter.reportAdExposure(context, positionTopId, material);

        diamondIcon.setOnClickListener(v -> AdClickHandler.openAd(context, material, positionTopId, false));
        titleText.setOnClickListener(v -> AdClickHandler.openAd(context, material, positionTopId, false));
    }

    /**
     * Items are matched by exact, case-sensitive code, and unknown codes are ignored. If a code
     * repeats, the later item wins, and the icon is requested once for each "icon" item.
     */
    private void applyMaterialItems(CustomizeMaterialAdVO material, ImageView diamondIcon, int iconSize, TextView merchantText) {
        DiamondCurdSubscriptModel subscriptModel = new DiamondCurdSubscriptModel();
        for (CustomizeMaterialItemVO item : material.materialItems) {
            switch (item.code) {
                case "icon":
                    // The memory cache is skipped for the icon, and the same color resource fills
                    // the view while loading and on error.
                    imageLoader.advanceLoad(diamondIcon, item.value, new RequestOptions.Builder()
                            .disableMemoryCache()
                            .errorResId(R.color.drarevel_adx_hex_f5f5f5)
                            .placeholderResId(R.color.drarevel_adx_hex_f5f5f5)
                            .build());
                    break;
                case "tagTitleA":
                    subscriptModel.tagTitleA = item.value;
                    break;
                case "tagTitleB":
                    subscriptModel.tagTitleB = item.value;
                    break;
                // The count is doubled because each cycle swaps the tag text once, so two cycles
                // make one A-to-B-to-A round trip. For example, "3" becomes 6 cycles that end on
                // tagTitleA, "0" stays 0, which loops forever, and non-numeric text gives -1,
                // which disables the animation.
                case "Times":
                    try {
                        subscriptModel.times = Integer.parseInt(item.value) * 2;
                    } catch (NumberFormatException e) {
                        subscriptModel.times = -1;
                    }
                    break;
                case "mainTitle":
                    merchantText.setText(item.value);
                    break;
                default:
                    break;
            }
        }

        // The tag is shown whenever tagTitleA is present, but it animates only when tagTitleB also
        // exists and Times parsed.
        subscriptModel.isShowSubscript = !TextUtils.isEmpty(subscriptModel.tagTitleA);
        subscriptModel.isPlaySubscriptAn = !TextUtils.isEmpty(subscriptModel.tagTitleA)
                && !TextUtils.isEmpty(subscriptModel.tagTitleB) && subscriptModel.times != -1;
        material.diamondCurdSubscriptModel = subscriptModel;
    }

    private void updateSubscript(CustomizeMaterialAdVO curdItem) {
        DiamondCurdSubscriptModel subscriptModel = curdItem.diamondCurdSubscriptModel;
        if (subscriptModel != null && subscriptModel.isShowSubscript) {
            tipsLayout.setVisibility(VISIBLE);
            tagText.setText(subscriptModel.tagTitleA);
            // animatorSet must exist before playSubscriptAnimation runs, because that method adds
            // its children and listener to the field; it is started only afterwards.
            if (subscriptModel.isPlaySubscriptAn) {
                animatorSet = new AnimatorSet();
                playSubscriptAnimation(subscriptModel.times, subscriptModel.tagTitleA, subscriptModel.tagTitleB);
                animatorSet.start();
            }
        } else {
            tipsLayout.setVisibility(GONE);
        }
    }

    /**
     * One cycle is a 3000ms idle pause followed by a 600ms burst. In the burst the tag box shrinks
     * to 0.9 and rotates to 8 degrees and back, the text shrinks to 0.7 and back, and the text
     * fades out and in over 300ms each. One-element arrays let the listeners change state, and
     * that state persists across restarts of the same set.
     */
    private void playSubscriptAnimation(int times, String tagTitleA, String tagTitleB) {
        final boolean[] isShowTagA = {true};
        final int[] circleIndex = {0};
        ValueAnimator pauseAnimator = ValueAnimator.ofFloat(0, 1);
        pauseAnimator.setDuration(3000);

        ValueAnimator subscriptScaleAnimator = ValueAnimator.ofFloat(1, 0.9f, 1);
        subscriptScaleAnimator.addUpdateListener(animation -> {
            float value = (float) animation.getAnimatedValue();
            tipsLayout.setScaleX(value);
            tipsLayout.setScaleY(value);
        });
        subscriptScaleAnimator.setDuration(600);

        ValueAnimator subscriptRotationAnimator = ValueAnimator.ofFloat(0, 8, 0);
        subscriptRotationAnimator.addUpdateListener(animation -> {
            float value = (float) animation.getAnimatedValue();
            tipsLayout.setRotation(value);
        });
        subscriptRotationAnimator.setDuration(600);

        ValueAnimator alphaAnimator = ValueAnimator.ofFloat(1, 0);
        alphaAnimator.addUpdateListener(animation -> {
            float value = (float) animation.getAnimatedValue();
            tagText.setAlpha(value);
        });
        alphaAnimator.setDuration(300);

        ValueAnimator fadeInAnimator = ValueAnimator.ofFloat(0, 1);
        fadeInAnimator.addUpdateListener(animation -> {
            float value = (float) animation.getAnimatedValue();
            tagText.setAlpha(value);
        });
        // The text is swapped as the fade-in begins, so the change happens while the text is
        // invisible. With isShowTagA starting true, the first cycle shows tagTitleB and the second
        // shows tagTitleA again.
        fadeInAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                tagText.setText(isShowTagA[0] ? tagTitleB : tagTitleA);
                isShowTagA[0] = !isShowTagA[0];
            }
        });
        fadeInAnimator.setDuration(300);

        AnimatorSet textAnimator = new AnimatorSet();
        textAnimator.playSequentially(alphaAnimator, fadeInAnimator);

        ValueAnimator textScaleAnimator = ValueAnimator.ofFloat(1, 0.7f, 1);
        textScaleAnimator.addUpdateListener(animation -> {
            float value = (float) animation.getAnimatedValue();
            tagText.setScaleX(value);
            tagText.setScaleY(value);
        });
        textScaleAnimator.setDuration(600);

        AnimatorSet scaleRotateAnimator = new AnimatorSet();
        scaleRotateAnimator.playTogether(subscriptScaleAnimator, subscriptRotationAnimator, textAnimator, textScaleAnimator);

        animatorSet.playSequentially(pauseAnimator, scaleRotateAnimator);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                animationCancelled = false;
            }

            // Restores every transform and the original text, so a recycled tile never stays
            // frozen mid-pulse or showing tagTitleB.
            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                animationCancelled = true;
                tipsLayout.setScaleX(1);
                tipsLayout.setScaleY(1);
                tipsLayout.setRotation(0);
                tagText.setAlpha(1);
                tagText.setScaleX(1);
                tagText.setScaleY(1);
                tagText.setText(tagTitleA);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (animationCancelled) {
                    return;
                }
                // With times 6, the counter reaches 1 through 6 after successive cycles, and only
                // values below 6 trigger a restart, so exactly six cycles run; times 0 never
                // stops.
                if (times == 0) {
                    if (animatorSet != null) {
                        animatorSet.start();
                    }
                } else {
                    circleIndex[0] += 1;
                    if (circleIndex[0] < times) {
                        if (animatorSet != null) {
                            animatorSet.start();
                        }
                    }
                }
            }
        });
    }

    /**
     * The set is cleared only when it has started. Cancelling fires the cancel listener, which
     * resets the views, before the end listener, which then skips the restart.
     */
    public final void cancelAnimation() {
        //取消动画直接取消
        if (animatorSet != null && animatorSet.isStarted()) {
            animatorSet.cancel();
            animatorSet = null;
        }
    }

    public void setPositionTopId(long positionTopId) {
        this.positionTopId = positionTopId;
    }
}
