/*
 * A movie poster card that shows tags, a top-right icon and labels, a bottom title, a poster and
 * gif badge, and a looping animation that slides bonus avatars across the card. Data comes in
 * through bind, either directly or through the Rx call, and bind ends by cancelling any running
 * loop, bumping a generation counter and loading the bonus avatars asynchronously. Once every
 * avatar request has answered, the shared AnimatorSet starts and restarts itself each time it ends
 * naturally. Pause and destroy events and each rebind cancel the set, which restores the faded
 * views and hides the envelope layer.
 */
package com.drarevel.android.component;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.drarevel.android.common.view.RoundImageView;
import com.drarevel.android.image.service.BitmapCallback;
import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.image.service.option.RequestOptions;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.utils.CollectionUtils2;
import com.drarevel.utils.DimensionUtils;
import com.meituan.movie.model.datarequest.movie.bean.ChiefBonus;
import com.sankuai.movie.R;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class MovieItem1 extends FrameLayout implements LifecycleObserver, Action1 {

    public LinearLayout tagContainer;
    public ImageView rightTopImage;
    public TextView bottomText;
    public RoundImageView posterImage;
    public ImageView gifIcon;
    public LinearLayout scoreLayout;
    public ImageView headPortrait;
    public FrameLayout envelopesLayout;
    /**
     * Built once in initAnimations and reused for every bind; it loops by restarting itself from
     * its own end listener until cancelled.
     */
    public AnimatorSet animatorSet;
    /**
     * Avatars in the order their loads finished, not the order of data.bonuses; cleared on every
     * bind.
     */
    public List<Bitmap> bonusBitmaps = new ArrayList<>();
    /**
     * Index of the avatar on screen; it is advanced before each slide, so after a reset to 0 the
     * first slide shows entry 1 when two or more are loaded.
     */
    public int bonusIndex = 0;
    /**
     * Counts callbacks, success or error, in the current load round; compared with
     * data.bonuses.size() to know when all have answered.
     */
    public int loadedBonusCount = 0;
    /**
     * Bumped on each bind; each load callback keeps the value from its round and drops its result
     * if the view was bound again since.
     */
    private int bonusLoadGeneration = 0;
    /**
     * Set by the cancel listener so the end listener can tell a cancel from a natural finish.
     */
    public boolean animationCancelled = false;
    public int tagMargin;

    /**
     * Lets the view act as an Rx action; the argument must be an ItemData, otherwise the cast
     * throws ClassCastException.
     */
    @Override
    public void call(Object o) {
        bind((ItemData) o);
    }

    /**
     * Plain holder read by bind; for most fields a null or empty value hides the matching view
     * instead of leaving old content.
     */
    public static class ItemData {
        public CharSequence title;
        public Drawable icon;
        public List<String> tags;
        public String imageUrl;
        public int placeholderRes;
        public int errorRes;
        public boolean selected;
        public boolean centered;
        public String gifUrl;
        public List<ChiefBonus> bonuses;
        public boolean rightTopVisible;
        public boolean rightTopSecondVisible;
        public boolean recommendVisible;
    }

    /**
     * Fluent setters cover only some ItemData fields; the rest are assigned directly on the same
     * object.
     */
    public static final class DataBuilder extends ItemData {
        public final DataBuilder withIcon(Drawable icon) {
            this.icon = icon;
            return this;
        }

        public final DataBuilder withTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public final DataBuilder withImageUrl(String url) {
            this.imageUrl = url;
            return this;
        }

        public final DataBuilder withDefaultImage(int placeholderRes) {
            this.placeholderRes = placeholderRes;
            return this;
        }

        public final DataBuilder withSelected(boolean selected) {
            this.selected = selected;
            return this;
        }

        /**
         * Returns every field to its default so a reused builder carries nothing over from the
         * previous bind.
         */
        public final void reset() {
            tags = null;
            icon = null;
            title = null;
            imageUrl = null;
            placeholderRes = 0;
            errorRes = 0;
            selected = false;
            centered = false;
            rightTopVisible = false;
            rightTopSecondVisible = false;
            recommendVisible = false;
            gifUrl = null;
            bonuses = null;
        }
    }

    public ImageLoader imageLoader;

    public MovieItem1(Context context) {
        this(context, null);
    }

    public MovieItem1(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MovieItem1(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
        tagMargin = DimensionUtils.dpToPx(3.0F);
    }

    private void initViews(Context context) {
        // Inflates into this FrameLayout itself, so the lookups below find the children directly.
        inflate(context, R.layout.component_movie_item1, this);

        tagContainer = (LinearLayout) findViewById(R.id.ll_left_tag_container);
        rightTopImage = (ImageView) findViewById(R.id.iv_right_top);
        bottomText = (TextView) findViewById(R.id.tv_buttom);
        posterImage = (RoundImageView) findViewById(R.id.iv);
        gifIcon = (ImageView) findViewById(R.id.iv_gif_icon);
        scoreLayout = (LinearLayout) findViewById(R.id.ll_score);
        headPortrait = (ImageView) findViewById(R.id.iv_movie_item_head_portrait);
        envelopesLayout = (FrameLayout) findViewById(R.id.fl_start_envelopes);

        posterImage.setRadiusDp(6.0F);
        this.imageLoader = ServiceLoaderFacade.load(context, ImageLoader.class);

        // Must run after the views are found, since the slide animator takes envelopesLayout as
        // its target when it is built.
        initAnimations();
    }

    private void initAnimations() {

        // Four steps play in sequence: fade out 300 ms, slide 5000 ms, fade in 300 ms, idle 1500
        // ms, so one cycle lasts 7100 ms before the end listener starts it again.
        animatorSet = new AnimatorSet();

        ValueAnimator rightTopViewDisappear = new ValueAnimator();//那右上角3个组件消失
        rightTopViewDisappear.setFloatValues(1f, 0f);
        rightTopViewDisappear.setDuration(300);
        rightTopViewDisappear.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                rightTopImage.setAlpha((Float) animation.getAnimatedValue());
                findViewById(R.id.tv_right_top).setAlpha((Float) animation.getAnimatedValue());
                findViewById(R.id.tv_right_top_second).setAlpha((Float) animation.getAnimatedValue());
                tagContainer.setAlpha((Float) animation.getAnimatedValue());

            }
        });


        // Moves the envelope layer from 86dp right of its place to 106dp left of it, 192dp of
        // travel over 5 seconds.
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(envelopesLayout, "translationX",
                DimensionUtils.dpToPx(86.0F), DimensionUtils.dpToPx(-106.0F)).setDuration(5000);
        animator1.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                // If the avatars were cleared while the loop ran, cancel rather than show a stale
                // image.
                if (CollectionUtils2.isEmpty(bonusBitmaps)) {
                    stopAnimation();
                    return;
                }
                // With 3 bitmaps and bonusIndex reset to 0, successive slides show entries 1, 2,
                // 0, 1 and so on; with 1 bitmap the index wraps straight back to 0.
                bonusIndex++;
                if (bonusIndex >= bonusBitmaps.size()) {
                    bonusIndex = 0;
                }
                headPortrait.setImageBitmap(bonusBitmaps.get(bonusIndex));
                envelopesLayout.setVisibility(View.VISIBLE);
            }
        });

        ValueAnimator rightTopViewAppear = new ValueAnimator();//移动结束，3个组件重新出现
        rightTopViewAppear.setFloatValues(0f, 1f);
        rightTopViewAppear.setDuration(300);
        rightTopViewAppear.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                rightTopImage.setAlpha((Float) animation.getAnimatedValue());
                findViewById(R.id.tv_right_top).setAlpha((Float) animation.getAnimatedValue());
                findViewById(R.id.tv_right_top_second).setAlpha((Float) animation.getAnimatedValue());
                tagContainer.setAlpha((Float) animation.getAnimatedValue());
            }
        });

        ValueAnimator pause = new ValueAnimator();//暂停1.5s
        pause.setFloatValues(0f, 1f);
        pause.setDuration(1500);

        animatorSet.playSequentially(rightTopViewDisappear, animator1, rightTopViewAppear, pause);

        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Cleared on each start so a cancel from an earlier run does not stop the next
                // one.
                animationCancelled = false;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                animationCancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // AnimatorSet.cancel also reports an end, so this branch undoes the fade and hides
                // the envelope layer, while a natural end loops by restarting.
                if (animationCancelled) {
                    envelopesLayout.setVisibility(GONE);
                    rightTopImage.setAlpha(1);
                    findViewById(R.id.tv_right_top).setAlpha(1);
                    findViewById(R.id.tv_right_top_second).setAlpha(1);
                    tagContainer.setAlpha(1);
                } else {
                    animatorSet.start();
                }
            }
        });

    }

    /**
     * Each branch sets both the shown and the hidden state, so a recycled view keeps nothing from
     * its previous data.
     */
    public final void bind(ItemData data) {
        bindTags(data);
        if (data.icon != null) {
            rightTopImage.setVisibility(VISIBLE);
            rightTopImage.setImageDrawable(data.icon);
            rightTopImage.setSelected(data.selected);
        } else {
            rightTopImage.setVisibility(GONE);
        }
        if (data.rightTopVisible) {
            findViewById(R.id.tv_right_top).setVisibility(VISIBLE);
        } else {
            findViewById(R.id.tv_right_top).setVisibility(GONE);
        }
        if (data.rightTopSecondVisible) {
            findViewById(R.id.tv_right_top_second).setVisibility(VISIBLE);
        } else {
            findViewById(R.id.tv_right_top_second).setVisibility(GONE);
        }

        if (data.recommendVisible) {
            findViewById(R.id.tv_recommend).setVisibility(VISIBLE);
        } else {
            findViewById(R.id.tv_recommend).setVisibility(GONE);
        }
        if (TextUtils.isEmpty(data.title)) {
            bottomText.setVisibility(GONE);
        } else {
            // The score layout is repositioned only when a title is shown; with an empty title it
            // keeps its previous gravity and margin.
            FrameLayout.LayoutParams layoutParams = (LayoutParams) scoreLayout.getLayoutParams();
            if (data.centered) {
                layoutParams.leftMargin = DimensionUtils.dpToPx(0.0F);
                layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            } else {
                layoutParams.leftMargin = DimensionUtils.dpToPx(6.0F);
                layoutParams.gravity = Gravity.BOTTOM | Gravity.LEFT;
            }
            scoreLayout.setLayoutParams(layoutParams);

            bottomText.setVisibility(VISIBLE);
            bottomText.setText(data.title);
        }

        // The poster loads whatever URL is given, with placeholderRes shown meanwhile and errorRes
        // on failure.
        imageLoader.loadWithPlaceHoderAndError(posterImage, data.imageUrl, data.placeholderRes, data.errorRes);
        if (TextUtils.isEmpty(data.gifUrl)) {
            gifIcon.setVisibility(GONE);
        } else {
            gifIcon.setVisibility(VISIBLE);
            imageLoader.advanceLoad(gifIcon, data.gifUrl, new RequestOptions.Builder().disableMemoryCache().build());
        }

        // Runs last; it cancels any running loop and starts a new avatar load round.
        setStartEnvelopesView(data);
    }

    private void bindTags(ItemData data) {
        // Old tag views are dropped first, so repeated binds never stack tags.
        tagContainer.removeAllViews();
        if (CollectionUtils2.isEmpty(data.tags)) {
            tagContainer.setVisibility(GONE);
        } else {
            tagContainer.setVisibility(VISIBLE);
            for (String tag : data.tags) {
                TextView textView = new TextView(getContext());
                textView.setPadding(DimensionUtils.dpToPx(3.0F), 0, DimensionUtils.dpToPx(3.0F), 0);

                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(0, 0, 0, tagMargin);
                textView.setLayoutParams(layoutParams);

                textView.setText(tag);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
                // Tags containing one of two fixed marker strings get their own text colour and
                // background; any other tag gets the default style.
                if (tag.contains("已想看")) {
                    textView.setTextColor(getResources().getColor(R.color.hex_A55C00));
                    textView.setBackgroundResource(R.drawable.home_movie_item2_usertag_wish);
                } else if (tag.contains("已领")) {
                    textView.setTextColor(getResources().getColor(R.color.hex_ff5c46));
                    textView.setBackgroundResource(R.drawable.home_movie_item2_usertag_coupon);
                } else {
                    textView.setTextColor(getResources().getColor(R.color.hex_e6ffffff));
                    textView.setBackgroundResource(R.drawable.icon_home_page_movie_tag_bg);
                }
                tagContainer.addView(textView);
            }
        }
    }

    private void setStartEnvelopesView(final ItemData data) {
        // Cancel first, then bump the generation so pending callbacks from the previous data are
        // ignored, then clear the avatars.
        stopAnimation();
        bonusLoadGeneration++;
        bonusBitmaps.clear();
        if (CollectionUtils2.isEmpty(data.bonuses)) {
            envelopesLayout.setVisibility(GONE);
        } else {
            loadBonusImages(data);
        }
    }

    /**
     * Requests every avatar at once; the loop starts only after every request has answered and at
     * least one bitmap arrived. Example: 3 bonuses with 1 error and 2 successes in any order reach
     * a count of 3 and start with 2 bitmaps; if all 3 fail nothing starts.
     */
    private void loadBonusImages(final ItemData data) {
        loadedBonusCount = 0;
        final int generation = bonusLoadGeneration;
        for (ChiefBonus chiefBonus : data.bonuses) {
            imageLoader.loadTarget(chiefBonus.chiefAvatarUrl, new BitmapCallback() {
                @Override
                public void onSuccess(Bitmap result) {
                    if (generation != bonusLoadGeneration) {
                        return;
                    }
                    // data may be a reused DataBuilder that was reset in the meantime, leaving
                    // bonuses null, so the round is abandoned.
                    if (CollectionUtils2.isEmpty(data.bonuses)) {
                        loadedBonusCount = 0;
                        return;
                    }
                    bonusBitmaps.add(result);
                    loadedBonusCount++;
                    // The size is read again from data.bonuses here, so it must still match the
                    // list iterated when the requests were made.
                    if (loadedBonusCount == data.bonuses.size()) {
                        animatorSet.start();
                    }
                }

                @Override
                public void onError(Exception e) {
                    if (generation != bonusLoadGeneration) {
                        return;
                    }
                    if (CollectionUtils2.isEmpty(data.bonuses)) {
                        loadedBonusCount = 0;
                        return;
                    }
                    loadedBonusCount++;
                    if (bonusBitmaps.size() > 0) {
                        if (loadedBonusCount == data.bonuses.size()) {
                            animatorSet.start();
                        }
                    }
                }
            });
        }
    }

    /**
     * Runs when a lifecycle this view observes pauses; cancelling restores the faded views and
     * hides the envelope layer.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        stopAnimation();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        stopAnimation();
    }

    /**
     * Resets the rotation even when nothing runs; cancelling only a running set triggers the
     * cancel listener and then the end listener.
     */
    public final void stopAnimation() {
        bonusIndex = 0;
        if (animatorSet != null && animatorSet.isRunning()) {
            animatorSet.cancel();
        }
    }

    public ImageView getRightTopImageView() {
        return rightTopImage;
    }

    public TextView getButtom() {
        return bottomText;
    }

    /**
     * Hands out one builder per view, kept under a view tag; each call resets and returns that
     * same object, so a builder taken earlier is cleared too.
     */
    public DataBuilder getDataBuilder() {
        DataBuilder builder = (DataBuilder) this.getTag(R.id.drarevel_component_bean_tag_id);
        if (builder != null) {
            builder.reset();
        } else {
            builder = new DataBuilder();
            this.setTag(R.id.drarevel_component_bean_tag_id, builder);
        }
        return builder;
    }
}
