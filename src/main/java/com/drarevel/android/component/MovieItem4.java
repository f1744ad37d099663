/*
 * Turns a custom layout into a movie card with a rounded poster, an optional GIF icon, stacked
 * left tags, top-right icon and labels, bottom text and a strip that cycles through bonus avatars.
 * bind, reached directly or through call, fills the views from an ItemData (usually the reused one
 * from getDataBuilder) and then reloads the avatars through the image loader. Once every avatar
 * request has answered and at least one bitmap arrived, animatorSet loops: the corner badges fade
 * out, the avatar strip slides across, the badges fade back in, then a pause. bind and the
 * asynchronous loader callbacks share bitmaps, loadedCount and bindGeneration. stopAnimation runs
 * on rebind, pause and destroy, and cancelling a running loop restores the badges.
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
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.drarevel.android.common.view.RoundImageView;
import com.drarevel.android.image.service.BitmapCallback;
import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.image.service.option.RequestOptions;
import com.drarevel.android.image.service.quality.ImageUrlUtils;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.utils.CollectionUtils2;
import com.drarevel.utils.DimensionUtils;
import com.meituan.movie.model.datarequest.movie.bean.ChiefBonus;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * As an rx Action1, a stream can push ItemData straight into bind. As a LifecycleObserver, its
 * pause and destroy handlers are reached through MovieItem4_LifecycleAdapter.
 */
public class MovieItem4 extends ConstraintLayout implements LifecycleObserver, Action1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    public LinearLayout leftTagContainer;
    public ImageView rightTopImage;
    public TextView bottomText;
    public RoundImageView posterImage;
    public ImageView gifIcon;

    public ImageView headPortrait;
    public FrameLayout startEnvelopesLayout;
    public AnimatorSet animatorSet;
    /**
     * Holds the avatars loaded for the current bind in arrival order, not request order. It is
     * cleared on every rebind and read by the slide animator.
     */
    public List<Bitmap> bitmaps;
    /**
     * Index of the avatar on show. stopAnimation sets it to 0 and each slide advances it before
     * use.
     */
    public int bitmapIndex;
    /**
     * Counts replies, success or error, for the current batch of avatar requests.
     */
    public int loadedCount;
    /**
     * Incremented on every rebind. Each loader callback keeps the value it was issued under and
     * drops its reply if the two differ.
     */
    private int bindGeneration;
    /**
     * Set when animatorSet is cancelled and cleared when it starts; it decides whether the end
     * listener restarts the loop or tears it down.
     */
    public boolean cancelled;
    /**
     * Bottom margin between stacked tags: 3dp converted to pixels.
     */
    public int tagSpacing;
    public ImageLoader imageLoader;

    public MovieItem4(Context context) {
        this(context, null);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 5223901)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 5223901);
        }
    }

    public MovieItem4(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, 13528645)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, 13528645);
        }
    }

    public MovieItem4(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // When PatchProxy.isSupport reports a replacement for this method, accessDispatch runs it
        // and the body is skipped. The same guard opens most methods in both classes.
        if (PatchProxy.isSupport(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, changeQuickRedirect, 13691863)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, changeQuickRedirect, 13691863);
            return;
        }
        bitmaps = new ArrayList<>();
        bitmapIndex = 0;
        loadedCount = 0;
        cancelled = false;
        initViews(context);
        tagSpacing = DimensionUtils.dpToPx(3.0F);
    }

    private void initViews(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 2187947)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 2187947);
            return;
        }
        // Inflating into this view makes the layout's children part of the card. Every
        // findViewById here and in the animators depends on ids from that layout.
        inflate(context, R.layout.component_movie_item4, this);
        leftTagContainer = findViewById(R.id.ll_left_tag_container);
        rightTopImage = findViewById(R.id.iv_right_top);
        bottomText = findViewById(R.id.tv_buttom);
        posterImage = findViewById(R.id.iv);
        gifIcon = findViewById(R.id.iv_gif_icon);

        headPortrait = findViewById(R.id.iv_movie_item_head_portrait);
        startEnvelopesLayout = findViewById(R.id.fl_start_envelopes);
        posterImage.setRadiusDp(6.0F);


        // Poster, GIF and avatar requests all go through this one loader instance.
        imageLoader = ServiceLoaderFacade.load(context, ImageLoader.class);

        // The animator set is built once per view and reused across binds. It is started only from
        // the avatar callbacks and from its own end listener.
        setupAnimators();
    }

    // Fades out the corner badges, slides the bonus avatar across, fades the badges back in,
    // then idles before the set restarts.
    private void setupAnimators() {

        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 1181131)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 1181131);
            return;
        }
        animatorSet = new AnimatorSet();
        ValueAnimator animator1 = new ValueAnimator();
        animator1.setFloatValues(1.0f, 0.0f);
        animator1.setDuration(300);
        // The two text badges are looked up by id on every frame rather than kept in fields. The
        // same four views fade out here and back in with animator3.
        animator1.addUpdateListener(animation -> {
            rightTopImage.setAlpha((float) animation.getAnimatedValue());
            findViewById(R.id.tv_right_top).setAlpha((float) animation.getAnimatedValue());
            findViewById(R.id.tv_right_top_second).setAlpha((float) animation.getAnimatedValue());
            leftTagContainer.setAlpha((float) animation.getAnimatedValue());
        });

        // Slides the strip from 76dp right of its laid-out position to 86dp left over 5 s. One
        // full cycle lasts 300 + 5000 + 300 + 1500 = 7100 ms.
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(startEnvelopesLayout, "translationX", DimensionUtils.dpToPx(76.0F), DimensionUtils.dpToPx(-86.0F)).setDuration(5000);
        animator2.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                // If no avatars are held, the loop is cancelled from inside its own callback. The
                // set's end listener then hides the strip.
                if (CollectionUtils2.isEmpty(bitmaps)) {
                    stopAnimation();
                } else {
                    // The index advances before it is shown, so with 3 avatars successive slides
                    // show 1, 2, 0, 1. With a single avatar it wraps straight back to 0.
                    bitmapIndex++;
                    if (bitmapIndex >= bitmaps.size()) {
                        bitmapIndex = 0;
                    }
                    headPortrait.setImageBitmap(bitmaps.get(bitmapIndex));
                    startEnvelopesLayout.setVisibility(VISIBLE);
                }
            }
        });

        ValueAnimator animator3 = new ValueAnimator();
        animator3.setFloatValues(0f, 1.0f);
        animator3.setDuration(300);
        animator3.addUpdateListener(animation -> {
            rightTopImage.setAlpha((float) animation.getAnimatedValue());
            findViewById(R.id.tv_right_top).setAlpha((float) animation.getAnimatedValue());
            findViewById(R.id.tv_right_top_second).setAlpha((float) animation.getAnimatedValue());
            leftTagContainer.setAlpha((float) animation.getAnimatedValue());
        });

        // Has no listener, so it only adds a 1.5 s pause before the set ends and restarts.
        ValueAnimator animator4 = new ValueAnimator();
        animator4.setFloatValues(0.0f, 1.0f);
        animator4.setDuration(1500);

        animatorSet.playSequentially(animator1, animator2, animator3, animator4);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Cleared on every start, including the restart from onAnimationEnd, so a cancel
                // stops only the run it lands in.
                cancelled = false;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                // AnimatorSet.cancel calls onAnimationCancel before onAnimationEnd, so the flag is
                // already set when the end branch below runs.
                super.onAnimationCancel(animation);
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // A cancel can land mid-fade, so this branch forces all badges back to full alpha
                // and hides the strip. A normal end restarts the set, which makes the loop endless
                // until stopAnimation.
                if (cancelled) {
                    startEnvelopesLayout.setVisibility(GONE);
                    rightTopImage.setAlpha(1);
                    findViewById(R.id.tv_right_top).setAlpha(1);
                    findViewById(R.id.tv_right_top_second).setAlpha(1);
                    leftTagContainer.setAlpha(1);
                } else {
                    animatorSet.start();
                }
            }
        });
    }


    @Override
    public void call(Object o) {
        // Any argument that is not an ItemData throws ClassCastException here.
        ItemData itemData = (ItemData) o;
        bind(itemData);
    }

    public final void bind(final ItemData data) {
        if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, 722940)) {
            PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, 722940);
            return;
        }
        // Every view gets an explicit state in both branches below, so a reused card never keeps
        // the previous item's tags, icons or text.
        addTagViews(data);

        if (data.rightTopIcon == null) {
            rightTopImage.setVisibility(GONE);
        } else {
            rightTopImage.setVisibility(VISIBLE);
            rightTopImage.setImageDrawable(data.rightTopIcon);
            rightTopImage.setSelected(data.rightTopSelected);
        }

        if (data.showRightTop) {
            findViewById(R.id.tv_right_top).setVisibility(VISIBLE);
        } else {
            findViewById(R.id.tv_right_top).setVisibility(GONE);
        }

        if (data.showRightTopSecond) {
            findViewById(R.id.tv_right_top_second).setVisibility(VISIBLE);
        } else {
            findViewById(R.id.tv_right_top_second).setVisibility(GONE);
        }

        if (data.showRecommend) {
            findViewById(R.id.tv_recommend).setVisibility(VISIBLE);
        } else {
            findViewById(R.id.tv_recommend).setVisibility(GONE);
        }

        if (TextUtils.isEmpty(data.text)) {
            bottomText.setVisibility(GONE);
        } else {
            bottomText.setVisibility(VISIBLE);
            bottomText.setText(data.text);
        }


        // The poster reloads on every bind. After reset, placeholderRes and errorRes are 0 unless
        // set again.
        imageLoader.loadWithPlaceHoderAndError(posterImage, data.imageUrl, data.placeholderRes, data.errorRes);

        if(TextUtils.isEmpty(data.gifUrl)) {
            gifIcon.setVisibility(GONE);
        } else {
            gifIcon.setVisibility(VISIBLE);
            // The GIF request skips the memory cache.
            imageLoader.advanceLoad(gifIcon, data.gifUrl, new RequestOptions.Builder().disableMemoryCache().build());
        }

        // Runs last because it may start the animation later from loader callbacks.
        setStartEnvelopesView(data);
    }

    private void addTagViews(ItemData data) {
        if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, 2544399)) {
            PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, 2544399);
            return;
        }
        // Tags from the previous bind are dropped first. A null or empty list then just hides the
        // container.
        leftTagContainer.removeAllViews();
        if (CollectionUtils2.isEmpty(data.tags)) {
            leftTagContainer.setVisibility(GONE);
            return;
        }
        leftTagContainer.setVisibility(VISIBLE);
        for (String tag : data.tags) {
            TextView tagTextView = new TextView(getContext());

            tagTextView.setPadding(DimensionUtils.dpToPx(3.0F), 0, DimensionUtils.dpToPx(3.0F), 0);
            LinearLayout.LayoutParams textViewParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            textViewParams.setMargins(0, 0, 0, tagSpacing);
            tagTextView.setLayoutParams(textViewParams);

            tagTextView.setText(tag);
            tagTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);

            // Tags are styled by substring: the first marker wins, so a tag containing both
            // markers gets the first style. Tags with neither marker use the default look.
            if (tag.contains("已想看")) {
                tagTextView.setTextColor(getResources().getColor(R.color.hex_A55C00));
                tagTextView.setBackgroundResource(R.drawable.home_movie_item2_usertag_wish);
            } else if (tag.contains("已领")) {
                tagTextView.setTextColor(getResources().getColor(R.color.hex_ff5c46));
                tagTextView.setBackgroundResource(R.drawable.home_movie_item2_usertag_coupon);
            } else {
                tagTextView.setTextColor(getResources().getColor(R.color.hex_e6ffffff));
                tagTextView.setBackgroundResource(R.drawable.icon_home_page_movie_tag_bg);
            }

            leftTagContainer.addView(tagTextView);
        }
    }

    private void setStartEnvelopesView(ItemData data) {
        if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, 10745611)) {
            PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, 10745611);
            return;
        }
        // The order is stop, then clear, then bump the generation. The running loop ends before
        // its bitmaps vanish, and replies still pending for the old data are discarded.
        stopAnimation();
        bitmaps.clear();
        bindGeneration++;
        if (CollectionUtils2.isEmpty(data.chiefBonuses)) {
            startEnvelopesLayout.setVisibility(GONE);
        } else {
            loadBonusAvatars(data);
        }
    }

    private String toQualityUrl(final String url) {
        if (PatchProxy.isSupport(new Object[]{url}, this, changeQuickRedirect, 2364432)) {
            return (String) PatchProxy.accessDispatch(new Object[]{url}, this, changeQuickRedirect, 2364432);
        } else {
            // Asks ImageUrlUtils for a 21 by 21 variant of the avatar URL.
            return ImageUrlUtils.getResizedUrl(url, 21, 21);
        }
    }

    private void loadBonusAvatars(final ItemData data) {
        if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, 7908079)) {
            PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, 7908079);
            return;
        }
        // Example with 3 bonuses where 2 load and 1 fails: the count reaches 3 on the last reply,
        // and the loop starts with 2 bitmaps.
        loadedCount = 0;
        final int generation = bindGeneration;
        for (ChiefBonus bonus : data.chiefBonuses) {
            imageLoader.loadTarget(toQualityUrl(bonus.chiefAvatarUrl), new BitmapCallback() {
                @Override
                public void onSuccess(Bitmap bitmap) {
                    // Replies from an earlier bind are ignored.
                    if (generation != bindGeneration) {
                        return;
                    }
                    // data may be the shared builder, and reset can null its list before a reply
                    // arrives. In that case the count is zeroed and nothing starts.
                    if (CollectionUtils2.isEmpty(data.chiefBonuses)) {
                        loadedCount = 0;
                        return;
                    }
                    bitmaps.add(bitmap);
                    loadedCount++;
                    // The loop starts only once every request has replied. If the last reply is a
                    // success, any earlier failures were already counted.
                    if (loadedCount == data.chiefBonuses.size()) {
                        animatorSet.start();
                    }
                }

                @Override
                public void onError(Exception e) {
                    if (generation != bindGeneration) {
                        return;
                    }
                    if (CollectionUtils2.isEmpty(data.chiefBonuses)) {
                        loadedCount = 0;
                        return;
                    }
                    loadedCount++;
                    // If every request failed, bitmaps is empty and the loop never starts, which
                    // leaves the strip in whatever visibility it had.
                    if (bitmaps.size() > 0 && loadedCount == data.chiefBonuses.size()) {
                        animatorSet.start();
                    }
                }
            });
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4852378)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4852378);
            return;
        }
        stopAnimation();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14730809)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14730809);
            return;
        }
        stopAnimation();
    }

    /**
     * Resets the index even when idle. The set is cancelled only while running, so badge
     * restoration through the end listener happens only for a live loop.
     */
    public final void stopAnimation() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11166665)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11166665);
            return;
        }
        bitmapIndex = 0;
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
     * Hands back one builder per view, stored as a view tag. On reuse it is reset so values from
     * the last bind cannot leak into the next.
     */
    public DataBuilder getDataBuilder() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 1817255)) {
            return (DataBuilder) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 1817255);
        }
        DataBuilder bean = (DataBuilder) getTag(R.id.drarevel_component_bean_tag_id);
        if (bean != null) {
            bean.reset();
            return bean;
        }
        bean = new DataBuilder();
        setTag(R.id.drarevel_component_bean_tag_id, bean);
        return bean;
    }

    public static class ItemData {
        public static ChangeQuickRedirect changeQuickRedirect;

        public List<String> tags;
        public Drawable rightTopIcon;
        public CharSequence text;
        public String imageUrl;
        public int placeholderRes;
        public int errorRes;
        public boolean rightTopSelected;

        public boolean showRightTop;
        public boolean showRightTopSecond;
        public boolean showRecommend;
        public String gifUrl;
        public List<ChiefBonus> chiefBonuses;
    }

    /**
     * Extends ItemData so a filled builder can be passed straight to bind. Fields without a setter
     * are assigned directly.
     */
    public static final class DataBuilder extends ItemData {
        public static ChangeQuickRedirect changeQuickRedirect;

        public DataBuilder setTags(List<String> tags) {
            if (PatchProxy.isSupport(new Object[]{tags}, this, changeQuickRedirect, 13024854)) {
                return (DataBuilder) PatchProxy.accessDispatch(new Object[]{tags}, this, changeQuickRedirect, 13024854);
            }
            // A null or empty list leaves tags untouched (null after reset). Otherwise the list is
            // copied, so later changes to the caller's list do not reach the card.
            if (!CollectionUtils2.isEmpty(tags)) {
                this.tags = new ArrayList<>(tags);
            }
            return this;
        }

        public DataBuilder setText(CharSequence text) {
            this.text = text;
            return this;
        }

        public DataBuilder setShowRightTop(boolean showRightTop) {
            this.showRightTop = showRightTop;
            return this;
        }

        public DataBuilder setShowRightTopSecond(boolean showRightTopSecond) {
            this.showRightTopSecond = showRightTopSecond;
            return this;
        }

        public DataBuilder setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
            return this;
        }

        public DataBuilder setPlaceholderRes(int placeholderRes) {
            this.placeholderRes = placeholderRes;
            return this;
        }

        public DataBuilder setErrorRes(int errorRes) {
            this.errorRes = errorRes;
            return this;
        }

        public DataBuilder setSelected(boolean selected) {
            this.rightTopSelected = selected;
            return this;
        }

        public DataBuilder setShowRecommend(boolean showRecommend) {
            this.showRecommend = showRecommend;
            return this;
        }

        /**
         * Returns every field to its default, so a reused builder behaves like a new one.
         */
        public void reset() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 16553450)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 16553450);
                return;
            }
            this.tags = null;
            this.rightTopIcon = null;
            this.text = null;
            this.imageUrl = null;
            this.placeholderRes = 0;
            this.errorRes = 0;
            this.rightTopSelected = false;
            this.showRightTop = false;
            this.showRightTopSecond = false;
            this.showRecommend = false;
            this.gifUrl = null;
            this.chiefBonuses = null;
        }
    }
}
