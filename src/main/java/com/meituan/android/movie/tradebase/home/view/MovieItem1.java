/*
 * A movie card view for a home list. It binds one MovieItemData, usually filled through the
 * builder cached on the view, to a poster, tags, corner labels and a title. It then drives two
 * looping animator sets. carouselAnimator waits, then turns two stacked image frames so that the
 * back image comes forward, and it rebinds one frame from models on each turn. mainAnimator slides
 * a bonus envelope with a rotating avatar across the poster. Both loops restart from their own end
 * listeners and stop through flags set on cancel, and a fragment lifecycle callback pauses,
 * resumes and finally resets them.
 */
package com.meituan.android.movie.tradebase.home.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.airbnb.lottie.LottieAnimationView;
import com.drarevel.android.common.view.RoundImageView;
import com.drarevel.android.common.view.ViewUtils;
import com.drarevel.android.common.view.screen.TabletUtils;
import com.drarevel.android.image.service.BitmapCallback;
import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.image.service.option.RequestOptions;
import com.drarevel.android.image.service.quality.ImageUrlUtils;
import com.drarevel.android.monitor.codelog.CodeLogScene;
import com.drarevel.android.monitor.codelog.DrarevelCodeLog;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.utils.CollectionUtils2;
import com.drarevel.utils.DimensionUtils;
import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.home.bean.ChiefBonus;
import com.meituan.android.movie.tradebase.model.MovieTBExtraImageVODetailModel;
import com.meituan.android.movie.tradebase.model.MovieTBExtraVOModel;
import com.meituan.android.movie.tradebase.statistics.MovieStatistics;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import rx.functions.Action1;

/**
 * Also an Action1, so the view can be subscribed directly as a consumer of MovieItemData values,
 * and call hands each value to setData. Every method begins with the same PatchProxy check. When a
 * redirect is registered for the method's id, the call is dispatched to it and the body below is
 * skipped.
 */
public class MovieItem1 extends FrameLayout implements Action1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    public RoundImageView mainImage;
    public FrameLayout imageFrame;
    public FrameLayout mainFrame, fitFrame;
    public RoundImageView fitImage;
    public LinearLayout leftTagContainer;
    public View shadowView;
    public FrameLayout envelopes, startEnvelopes;
    public ImageView headPortrait;
    public RelativeLayout tagContainer;
    public TextView bottomText, recommendIcon;
    public TextView rightTopFirst, rightTop, rightTopSecond;
    public ImageView gifIcon;
    public FrameLayout scoreFrame;
    /**
     * mainAnimator runs the envelope slide loop and carouselAnimator runs the image turn loop.
     * setDanmakuView rebuilds both. stopAnimators, resetState or a rebind set them to null after
     * cancelling, so every use checks for null first.
     */
    public AnimatorSet mainAnimator, carouselAnimator;
    /**
     * The frames currently in front and behind. The turn animators in getPostTurnAnimator read
     * these on every update, so swapping the two references points the same animator set at the
     * other pair without rebuilding it.
     */
    public FrameLayout activeMain, activeFit;
    /**
     * Position in avatarBitmaps of the avatar shown in the envelope. It is advanced before each
     * slide and wraps to 0.
     */
    public int currentAvatarIndex;
    /**
     * Number of avatar requests that have returned, successful or not. It is compared with the
     * bonus count to decide when to start the loops.
     */
    public int loadedAvatarCount;
    /**
     * Set by mainAnimator's cancel handler and cleared when it starts. The end handler restarts
     * the loop only while this is false, because cancel() also fires onAnimationEnd.
     */
    public boolean cancelled;
    /**
     * Used in single-extra-image mode only: true while the extra image frame sits in front of the
     * main poster frame.
     */
    public boolean swapped;
    /**
     * Model of the image now in front, used for the pic_id statistic and by getCurrentIndex.
     */
    public PosterAndFitModel currentModel;
    /**
     * Key 0 holds the main poster and keys 1..n hold the extra images in list order. buildModels
     * fills this only when there are at least two extra images.
     */
    public LinkedHashMap<Integer, PosterAndFitModel> models;
    /**
     * Key of the model loaded into the back frame at the last turn. It wraps to 0 when it reaches
     * models.size().
     */
    public int modelIndex;
    /**
     * In multi-image mode, 1 means mainFrame is in front before the next turn and 2 means fitFrame
     * is. The end handler flips it between these two values.
     */
    public int cycleCount;
    /**
     * Vertical gap in pixels below each generic tag, 3dp.
     */
    public int labelSpacing;
    /**
     * True when the extra image list has more than one entry. It chooses which branch the carousel
     * end handler takes.
     */
    public boolean multipleImages;
    /**
     * Set when the carousel is cancelled or the view is reset, and cleared when the carousel
     * starts. While it is set, the end handler restores the default layout instead of turning and
     * restarting.
     */
    public boolean pendingReset;

    /**
     * Lottie overlay used only when home_show_sell_channel is 5. It is hidden again when its
     * animation ends.
     */
    public LottieAnimationView dodgeAnimation;
    /**
     * Loaded bonus avatars, in the order their requests returned rather than in bonus order.
     */
    public ArrayList<Bitmap> avatarBitmaps;
    public ImageLoader imageLoader;

    /**
     * One carousel entry. index is its key in models and the value reported as pic_id. isVideo
     * marks the entry built from the main poster, which reports pic_id 0 instead.
     */
    protected static class PosterAndFitModel implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public boolean isVideo;
        public int index;
        public MovieTBExtraImageVODetailModel detailModel;

        /**
         * Stores the three values as given. When a patch redirect handles the call, the fields
         * stay at their defaults.
         */
        public PosterAndFitModel(boolean isVideo, int index, MovieTBExtraImageVODetailModel detailModel) {
            Object[] args = {isVideo ? (byte) 1 : (byte) 0, index, detailModel};
            if (PatchProxy.isSupport(args, this, changeQuickRedirect, 9609851)) {
                PatchProxy.accessDispatch(args, this, changeQuickRedirect, 9609851);
                return;
            }
            this.isVideo = isVideo;
            this.index = index;
            this.detailModel = detailModel;
        }
    }

    /**
     * Fluent setters over MovieItemData that return the same instance. getDataBuilder keeps one
     * builder per view and clears it before each reuse, so a caller sets only the fields of the
     * new item.
     */
    public static final class MovieItemDataBuilder extends MovieItemData {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * A null or empty list leaves the previous tags in place. Otherwise the list is copied, so
         * later changes to the caller's list do not reach the view.
         */
        public final MovieItemDataBuilder setTags(List<String> tags) {
            if (PatchProxy.isSupport(new Object[]{tags}, this, changeQuickRedirect, 15481330)) {
                return (MovieItemDataBuilder) PatchProxy.accessDispatch(new Object[]{tags}, this, changeQuickRedirect, 15481330);
            }
            if (!CollectionUtils2.isEmpty(tags)) {
                this.tags = new ArrayList<>(tags);
            }
            return this;
        }

        public final MovieItemDataBuilder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public final MovieItemDataBuilder setNew(boolean isNew) {
            this.isNew = isNew;
            return this;
        }

        public final MovieItemDataBuilder setReserved(boolean isReserved) {
            this.isReserved = isReserved;
            return this;
        }

        public final MovieItemDataBuilder setSold(boolean isSold) {
            this.isSold = isSold;
            return this;
        }

        /**
         * Same effect as setReserved.
         */
        public final MovieItemDataBuilder setReservedOnly(boolean isReserved) {
            this.isReserved = isReserved;
            return this;
        }

        public final MovieItemDataBuilder setChannelLabel(String channelLabel) {
            this.channelLabel = channelLabel;
            return this;
        }

        public final MovieItemDataBuilder setPosterUrl(String posterUrl) {
            this.posterUrl = posterUrl;
            return this;
        }

        public final MovieItemDataBuilder setExtraVO(MovieTBExtraVOModel extraVO) {
            this.extraVO = extraVO;
            return this;
        }

        public final MovieItemDataBuilder setStatsNameRes(int statsNameRes) {
            this.statsNameRes = statsNameRes;
            return this;
        }

        /**
         * Copies into a fresh HashMap because reportStatistics writes pic_id into this map on
         * every turn, and the copy keeps those writes out of the caller's map. A null argument
         * fails inside putAll.
         */
        public final MovieItemDataBuilder setStatsParams(Map<String, Object> statsParams) {
            if (PatchProxy.isSupport(new Object[]{statsParams}, this, changeQuickRedirect, 12591517)) {
                return (MovieItemDataBuilder) PatchProxy.accessDispatch(new Object[]{statsParams}, this, changeQuickRedirect, 12591517);
            }
            this.statsParams = new HashMap<>();
            this.statsParams.putAll(statsParams);
            return this;
        }

        /**
         * The list reference matters: loadBonusAvatars compares it by identity to ignore callbacks
         * from an earlier binding.
         */
        public final MovieItemDataBuilder setChiefBonuses(List<ChiefBonus> chiefBonuses) {
            this.chiefBonuses = chiefBonuses;
            return this;
        }

        public final MovieItemDataBuilder setPlaceholderRes(int placeholderRes) {
            this.placeholderRes = placeholderRes;
            return this;
        }

        public final MovieItemDataBuilder setErrorRes(int errorRes) {
            this.errorRes = errorRes;
            return this;
        }

        public final MovieItemDataBuilder setShowBadge(boolean showBadge) {
            this.showBadge = showBadge;
            return this;
        }

        public final MovieItemDataBuilder setHideLabel(boolean hideLabel) {
            this.hideLabel = hideLabel;
            return this;
        }

        /**
         * Consumed once by setDanmakuView, which resets it to false after starting the Lottie
         * animation.
         */
        public final MovieItemDataBuilder setStartAnimation(boolean startAnimation) {
            this.startAnimation = startAnimation;
            return this;
        }

        public final MovieItemDataBuilder setPreShow(boolean preShow) {
            this.preShow = preShow;
            return this;
        }

        public final MovieItemDataBuilder setRevival(boolean revival) {
            this.revival = revival;
            return this;
        }

        public final MovieItemDataBuilder setShowPromotionTag(boolean showPromotionTag) {
            this.showPromotionTag = showPromotionTag;
            return this;
        }

        public final MovieItemDataBuilder setShowNumber(boolean showNumber) {
            this.showNumber = showNumber;
            return this;
        }

        public final MovieItemDataBuilder setBottomText(CharSequence bottomText) {
            this.bottomText = bottomText;
            return this;
        }

        public final MovieItemDataBuilder setWished(boolean wished) {
            this.wished = wished;
            return this;
        }

        /**
         * Resets the fields to their defaults for reuse. statsNameRes is not among them and keeps
         * its last value until it is set again.
         */
        public final void clear() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 15392761)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 15392761);
                return;
            }
            this.tags = null;
            this.background = null;
            this.title = null;
            this.posterUrl = null;
            this.extraVO = null;
            this.placeholderRes = 0;
            this.errorRes = 0;
            this.showBadge = false;
            this.showShadow = false;
            this.isNew = false;
            this.isSold = false;
            this.preShow = false;
            this.revival = false;
            this.showPromotionTag = false;
            this.showNumber = false;
            this.bottomText = null;
            this.wished = false;
            this.videoUrl = null;
            this.isReserved = false;
            this.statsParams = null;
            this.chiefBonuses = null;
            this.channelLabel = null;
            this.hideLabel = false;
            this.startAnimation = false;
        }
    }

    /**
     * Plain holder of one card's display values, read by setData and its helpers.
     */
    protected static class MovieItemData {
        public static ChangeQuickRedirect changeQuickRedirect;
        public Drawable background;
        public List<String> tags;
        public CharSequence title;
        public String posterUrl, videoUrl;
        public MovieTBExtraVOModel extraVO;
        public int placeholderRes;
        public int errorRes;
        public boolean showBadge;
        public boolean showShadow;
        public boolean isNew;
        public boolean isSold;
        public boolean isReserved;
        /**
         * String resource id of the event name passed to MovieStatistics.logView.
         */
        public int statsNameRes;
        public Map<String, Object> statsParams;
        public List<ChiefBonus> chiefBonuses;
        public String channelLabel;
        public boolean hideLabel;
        public boolean startAnimation;
        public boolean preShow;
        public boolean revival;
        public boolean showPromotionTag;
        public boolean showNumber;
        public CharSequence bottomText;
        public boolean wished;

        public MovieItemData() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 15201648)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 15201648);
                return;
            }
            this.hideLabel = false;
        }
    }

    /**
     * Delegates to the full constructor first, so the child views exist before the patch check
     * runs.
     */
    public MovieItem1(Context context) {
        this(context, null);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 13323633)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 13323633);
        }
    }

    public MovieItem1(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, 1394903)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, 1394903);
        }
    }

    /**
     * Initialises the animation bookkeeping, then inflates and binds the child views, then
     * computes labelSpacing. initViews must run here because every later method reads the bound
     * views.
     */
    public MovieItem1(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (PatchProxy.isSupport(new Object[]{context, attrs, defStyleAttr}, this, changeQuickRedirect, 11445514)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, defStyleAttr}, this, changeQuickRedirect, 11445514);
            return;
        }
        avatarBitmaps = new ArrayList<>();
        currentAvatarIndex = 0;
        loadedAvatarCount = 0;
        cancelled = false;
        swapped = false;
        pendingReset = false;
        models = new LinkedHashMap<>();
        modelIndex = 0;
        cycleCount = 1;
        multipleImages = false;
        initViews(context);
        labelSpacing = DimensionUtils.dpToPx(3);
    }

    private void initViews(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 8607033)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 8607033);
            return;
        }

        // Inflates into this view itself, so the ids below are looked up among the card's own
        // children.
        inflate(context, R.layout.movie_component_movie_item1, this);

        leftTagContainer = (LinearLayout) findViewById(R.id.ll_left_tag_container);
        shadowView = findViewById(R.id.vShadow);
        imageFrame = (FrameLayout) findViewById(R.id.flImage);
        mainFrame = (FrameLayout) findViewById(R.id.flMain);
        mainImage = (RoundImageView) findViewById(R.id.iv);
        mainImage.setRadiusDp(6);
        mainFrame.setAlpha(1f);
        mainFrame.setTranslationX(0f);
        // The main frame starts in front, at full opacity and at Z 1 against the extra frame's -2.
        mainFrame.setTranslationZ(1f);
        fitFrame = (FrameLayout) findViewById(R.id.flFit);
        fitImage = (RoundImageView) findViewById(R.id.ivFit);
        fitImage.setRadiusDp(6);
        // The extra image frame rests behind the poster, slightly transparent, and stays hidden
        // until setupFitView shows it.
        fitFrame.setAlpha(0.88f);
        fitFrame.setTranslationZ(-2f);
        fitFrame.setTranslationX(0f);
        fitFrame.setVisibility(GONE);
        shadowView.setVisibility(GONE);
        // The first turn moves mainFrame back and fitFrame forward, so these are the starting
        // roles.
        activeMain = mainFrame;
        activeFit = fitFrame;

        envelopes = (FrameLayout) findViewById(R.id.fl_envelopes);
        startEnvelopes = (FrameLayout) findViewById(R.id.fl_start_envelopes);
        headPortrait = (ImageView) findViewById(R.id.iv_movie_item_head_portrait);
        tagContainer = (RelativeLayout) findViewById(R.id.rl_tag_container);
        rightTopFirst = (TextView) findViewById(R.id.tv_right_top_first);
        rightTop = (TextView) findViewById(R.id.tv_right_top);
        rightTopSecond = (TextView) findViewById(R.id.tv_right_top_second);
        gifIcon = (ImageView) findViewById(R.id.iv_gif_icon);
        scoreFrame = (FrameLayout) findViewById(R.id.ll_score);
        recommendIcon = (TextView) findViewById(R.id.tv_recommend_ic);
        bottomText = (TextView) findViewById(R.id.tv_buttom);
        dodgeAnimation = (LottieAnimationView) findViewById(R.id.lottie_dodge);
        // Every poster, GIF badge and avatar request goes through this loader.
        imageLoader = ServiceLoaderFacade.load(context, ImageLoader.class);
        initFragmentListener(context);
        // The channel is read from a string resource and parsed as an int, so a non-numeric value
        // throws NumberFormatException here. The same parse is repeated in the lifecycle
        // callbacks, resetState and setDanmakuView.
        int channel = Integer.parseInt(getResources().getString(R.string.home_show_sell_channel));
        if (5 == channel) {
            // For channel 5 the Lottie animation is loaded from assets once. Its listener hides
            // the overlay after each run, so the overlay shows only while playing.
            dodgeAnimation.setAnimation("outposter/data.json");
            dodgeAnimation.setImageAssetsFolder("outposter/images/");
            dodgeAnimation.addAnimatorListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    dodgeAnimation.setVisibility(GONE);
                }
            });
        }
    }

    /**
     * Ties the animators to a host fragment of the activity: they pause when it pauses, resume
     * when it resumes, and are fully reset when it is destroyed. Nothing is registered when the
     * context is not a FragmentActivity, and the loops then run regardless of fragment state.
     */
    private void initFragmentListener(final Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 7251344)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 7251344);
            return;
        }

        if (context instanceof FragmentActivity) {
            FragmentManager fm = ((FragmentActivity) context).getSupportFragmentManager();
            // Registered non-recursively (the false argument), so only fragments added directly to
            // the activity's manager trigger it.
            fm.registerFragmentLifecycleCallbacks(
                    new FragmentManager.FragmentLifecycleCallbacks() {
                        @Override
                        public void onFragmentResumed(@NonNull FragmentManager fm, @NonNull Fragment fragment) {
                            int channel = Integer.parseInt(context.getResources().getString(R.string.home_show_sell_channel));
                            if (5 == channel) {
                                // With channel 5 the host is the fragment tagged main. Otherwise
                                // it is the fragment tagged homeFragment.
                                if (fm.findFragmentByTag("main") == fragment) {
                                    resumeAnimators();
                                }
                            } else {
                                Fragment homeFragment = fm.findFragmentByTag("homeFragment");
                                // When the home fragment is missing or hidden, its pause and
                                // resume are ignored and the animators stay as they are.
                                if (homeFragment == null || homeFragment.isHidden()) return;

                                if (homeFragment == fragment) {
                                    resumeAnimators();
                                }
                            }
                        }

                        @Override
                        public void onFragmentPaused(@NonNull FragmentManager fm, @NonNull Fragment fragment) {
                            int channel = Integer.parseInt(context.getResources().getString(R.string.home_show_sell_channel));
                            if (5 == channel) {
                                if (fm.findFragmentByTag("main") == fragment) {
                                    pauseAnimators();
                                }
                            } else {
                                Fragment homeFragment = fm.findFragmentByTag("homeFragment");
                                if (homeFragment == null || homeFragment.isHidden()) return;

                                if (homeFragment == fragment) {
                                    pauseAnimators();
                                }
                            }
                        }

                        @Override
                        public void onFragmentDestroyed(@NonNull FragmentManager fm, @NonNull Fragment fragment) {
                            int channel = Integer.parseInt(context.getResources().getString(R.string.home_show_sell_channel));
                            if (5 == channel) {
                                if (fm.findFragmentByTag("main") == fragment) {
                                    resetState();
                                    // Unregistering inside the callback ends this view's link to
                                    // the manager once its host is gone. Each card instance
                                    // registers its own callback in its constructor.
                                    fm.unregisterFragmentLifecycleCallbacks(this);
                                }
                            } else {
                                if (fm.findFragmentByTag("homeFragment") == fragment) {
                                    resetState();
                                    fm.unregisterFragmentLifecycleCallbacks(this);
                                }
                            }
                        }
                    },
                    false);
        }
    }

    /**
     * Fills mainAnimator, which the caller must have created, with one 8.8 s cycle: 1000 ms of
     * waiting, then 3000 ms of sliding, then 4800 ms of waiting. The labels fade out during the
     * first 200 ms of the slide. The set is not started here; loadBonusAvatars starts it once the
     * avatars are in, and its end listener restarts it after each cycle.
     */
    private void startAnimations() {

        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 507049)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 507049);
            return;
        }
        // Has no update listener, so it only delays the slide by one second.
        final ValueAnimator showAnimator = ValueAnimator.ofFloat(0, 1);
        showAnimator.setDuration(1000);


        // Fades the corner labels and the left tags from 1 to 0 in 200 ms so the sliding envelope
        // is not drawn over them.
        final ValueAnimator hideAnimator = ValueAnimator.ofFloat(1, 0);
        hideAnimator.setDuration(200);
        hideAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(@NonNull ValueAnimator animation) {
                rightTopFirst.setAlpha((Float) animation.getAnimatedValue());
                rightTop.setAlpha((Float) animation.getAnimatedValue());
                rightTopSecond.setAlpha((Float) animation.getAnimatedValue());
                leftTagContainer.setAlpha((Float) animation.getAnimatedValue());
            }
        });

        boolean isTablet = TabletUtils.isLargeScreen();
        // Slides the envelope from one poster width right of its resting place to one width left
        // over 3000 ms. That is +74dp to -74dp on phones and +81dp to -81dp on large screens.
        final ObjectAnimator slideAnimator = ObjectAnimator.ofFloat(
                startEnvelopes,
                "translationX",
                DimensionUtils.dpToPx(isTablet ? 81f : 74f),
                -DimensionUtils.dpToPx(isTablet ? 81f : 74f)
        ).setDuration(3000);
        slideAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(@NonNull Animator animation) {
                // With no avatars the loop is cancelled instead of showing an empty envelope.
                // stopAnimators also sets mainAnimator to null.
                if (CollectionUtils2.isEmpty(avatarBitmaps)) {
                    stopAnimators();
                    return;
                }
                // The index is advanced before use. With three avatars the order shown is 1, 2, 0,
                // 1 and so on; with one avatar, 1 wraps straight to 0.
                currentAvatarIndex++;
                if (currentAvatarIndex >= avatarBitmaps.size()) {
                    currentAvatarIndex = 0;
                }
                headPortrait.setImageBitmap(avatarBitmaps.get(currentAvatarIndex));
                startEnvelopes.setVisibility(VISIBLE);
            }

            @Override
            public void onAnimationEnd(@NonNull Animator animation) {
                super.onAnimationEnd(animation);
                // Hides the envelope and restores the label alpha that hideAnimator lowered.
                startEnvelopes.setVisibility(GONE);
                rightTopFirst.setAlpha(1f);
                rightTop.setAlpha(1f);
                rightTopSecond.setAlpha(1f);
                leftTagContainer.setAlpha(1f);
            }
        });

        final AnimatorSet hideAndSlideAnimator = new AnimatorSet();
        hideAndSlideAnimator.playTogether(hideAnimator, slideAnimator);

        // Only a 4800 ms pause before the cycle ends.
        final ValueAnimator emptyAnimator = ValueAnimator.ofFloat(0, 1);
        emptyAnimator.setDuration(4800);

        mainAnimator.playSequentially(showAnimator, hideAndSlideAnimator, emptyAnimator);

        mainAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(@NonNull Animator animation) {
                // Each start re-arms the loop after an earlier cancel.
                cancelled = false;
            }

            @Override
            public void onAnimationEnd(@NonNull Animator animation) {
                // Restores full label alpha at the end of every cycle, cancelled or not, before
                // deciding whether to restart.
                rightTopFirst.setAlpha(1f);
                rightTop.setAlpha(1f);
                rightTopSecond.setAlpha(1f);
                leftTagContainer.setAlpha(1f);
                // cancel() fires onAnimationCancel before onAnimationEnd. After stopAnimators,
                // resetState or a rebind, cancelled is therefore already true here, and the loop
                // stops instead of restarting.
                if (!cancelled && mainAnimator != null) {
                    mainAnimator.start();
                }
            }


            @Override
            public void onAnimationCancel(@NonNull Animator animation) {
                super.onAnimationCancel(animation);
                cancelled = true;
            }
        });
    }

    /**
     * Pauses only sets that are running. resumeAnimators resumes only sets that are paused, so a
     * resume without an earlier pause does nothing.
     */
    public final void pauseAnimators() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 15824046)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 15824046);
            return;
        }
        if (mainAnimator != null && mainAnimator.isRunning()) {
            mainAnimator.pause();
        }
        if (carouselAnimator != null && carouselAnimator.isRunning()) {
            carouselAnimator.pause();
        }
    }

    public final void resumeAnimators() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6425961)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6425961);
            return;
        }
        if (mainAnimator != null && mainAnimator.isPaused()) {
            mainAnimator.resume();
        }
        if (carouselAnimator != null && carouselAnimator.isPaused()) {
            carouselAnimator.resume();
        }
    }

    /**
     * Stops only the envelope loop, and only when it has started; the carousel is untouched. The
     * field is nulled after the cancel, so a later bind must create a new set.
     */
    public final void stopAnimators() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8239316)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8239316);
            return;
        }
        currentAvatarIndex = 0;
        if (mainAnimator != null && mainAnimator.isStarted()) {
            mainAnimator.cancel();
            mainAnimator = null;
        }
    }

    /**
     * Returns the card to an empty state when its host fragment is destroyed. Both loops are
     * cancelled and dropped, and the avatars, models and both images are cleared. cancelled and
     * pendingReset are also set directly, which covers the case where the animators were already
     * null.
     */
    public final void resetState() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 2675804)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 2675804);
            return;
        }
        currentAvatarIndex = 0;
        if (mainAnimator != null) {
            mainAnimator.cancel();
            mainAnimator = null;
        }
        avatarBitmaps.clear();
        if (carouselAnimator != null) {
            carouselAnimator.cancel();
            carouselAnimator = null;
        }
        models.clear();
        mainImage.setImageResource(0);
        fitImage.setImageResource(0);
        cancelled = true;
        pendingReset = true;
        swapped = false;
        cycleCount = 1;
        multipleImages = false;
        // The Lottie overlay is in use only for channel 5, so it is cancelled only there and only
        // while it is playing.
        int channel = Integer.parseInt(getResources().getString(R.string.home_show_sell_channel));
        if (5 == channel) {
            if (dodgeAnimation != null) {
                if (dodgeAnimation.isAnimating()) {
                    dodgeAnimation.cancelAnimation();
                }
            }
        }
    }

    /**
     * Fills carouselAnimator, created by the caller, with one 4.4 s turn: a 4000 ms hold, then the
     * 400 ms turn from getPostTurnAnimator. The end listener does the actual swap. It snaps both
     * frames to their new sizes and states, rebinds the frame that went to the back, records
     * currentModel, reports a view event and starts the set again. The set is not started here.
     */
    private void startCarousel(final MovieItemData data) {
        if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, 12689914)) {
            PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, 12689914);
            return;
        }
        ValueAnimator holdAnimator = createHoldAnimator();
        AnimatorSet postTurnAnimator = getPostTurnAnimator();
        carouselAnimator.playSequentially(holdAnimator, postTurnAnimator);
        carouselAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                // A fresh start clears any earlier reset request.
                pendingReset = false;
            }

            @Override
            public void onAnimationCancel(@NonNull Animator animation) {
                super.onAnimationCancel(animation);
                // A cancel also triggers onAnimationEnd, which sees this flag and restores the
                // layout instead of turning again.
                pendingReset = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                boolean isTablet = TabletUtils.isLargeScreen();
                // Front and back layout sizes. On phones the back frame is 66.6 × 89.1dp against
                // the front's 74 × 99dp; on large screens it is 72.9 × 98.1dp against 81 × 109dp.
                // That 0.9 ratio matches the 0.9 and 10/9 scales of the turn animation.
                FrameLayout.LayoutParams posterParams = new FrameLayout.LayoutParams(
                        DimensionUtils.dpToPx(isTablet ? 81 : 74), DimensionUtils.dpToPx(isTablet ? 109 : 99));
                posterParams.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
                FrameLayout.LayoutParams fitParams = new FrameLayout.LayoutParams(
                        DimensionUtils.dpToPx(isTablet ? 72.9f : 66.6f), DimensionUtils.dpToPx(isTablet ? 98.1f : 89.1f));
                fitParams.rightMargin = DimensionUtils.dpToPx(0);
                fitParams.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
                // The turn animation and this handler both act on activeMain and activeFit.
                // setLayoutState clears the scale and translation the animation left, while the
                // swapped layout params give the frames their new real sizes.
                if (multipleImages) {
                    // After a cancel the default layout is restored with mainFrame in front, and
                    // the loop stays stopped.
                    if (pendingReset) {
                        setLayoutState(mainFrame, 1f, 1f);
                        mainFrame.setLayoutParams(posterParams);
                        setLayoutState(fitFrame, 0.88f, -2f);
                        fitFrame.setLayoutParams(fitParams);
                        activeMain = mainFrame;
                        activeFit = fitFrame;
                        swapped = false;
                        cycleCount = 1;
                    } else {
                        // Worked case with two extra images: models has keys 0, 1 and 2, and
                        // modelIndex is 1 after buildModels. On the first turn modelIndex becomes
                        // 2, fitFrame comes forward showing key 1, and mainFrame is loaded with
                        // key 2. On the second turn modelIndex becomes 3 and wraps to 0, mainFrame
                        // comes forward with key 2, and fitFrame is loaded with key 0, the main
                        // poster.
                        modelIndex++;
                        // mainFrame is in front here. It goes back and receives the next model,
                        // while fitFrame, which already shows the next image, becomes the front.
                        if (cycleCount == 1) {
                            setLayoutState(mainFrame, 0.3f, -2f);
                            mainFrame.setLayoutParams(fitParams);

                            setLayoutState(fitFrame, 1f, 1f);
                            fitFrame.setLayoutParams(posterParams);

                            // Wraps after the last extra image back to key 0, the main poster.
                            if (modelIndex == models.size()) modelIndex = 0;
                            PosterAndFitModel posterAndFitModel = models.get(modelIndex);
                            mainFrame.setTag(posterAndFitModel);
                            loadPoster(posterAndFitModel, data, mainImage);

                            currentModel = (PosterAndFitModel) fitFrame.getTag();
                            activeMain = fitFrame;
                            activeFit = mainFrame;
                        } else {
                            // fitFrame is in front here. The roles swap back, and fitFrame
                            // receives the next model.
                            setLayoutState(mainFrame, 1f, 1f);
                            mainFrame.setLayoutParams(posterParams);

                            setLayoutState(fitFrame, 0.88f, -1f);
                            fitFrame.setLayoutParams(fitParams);

                            if (modelIndex == models.size()) {
                                modelIndex = 0;
                            }

                            PosterAndFitModel posterAndFitModel = models.get(modelIndex);
                            fitFrame.setTag(posterAndFitModel);
                            loadPoster(posterAndFitModel, data, fitImage);

                            currentModel = (PosterAndFitModel) mainFrame.getTag();
                            activeMain = mainFrame;
                            activeFit = fitFrame;
                            // Set to 0 so the increment below leaves it at 1, meaning mainFrame is
                            // in front for the next turn.
                            cycleCount = 0;
                        }
                        cycleCount++;
                        // Logs a view for the image now in front on every turn, but only while the
                        // card is visible on screen.
                        reportStatistics(data);
                        if (carouselAnimator != null) {
                            carouselAnimator.start();
                        }
                    }
                } else {
                    if (pendingReset) {
                        setLayoutState(mainFrame, 1f, 1f);
                        mainFrame.setLayoutParams(posterParams);
                        setLayoutState(fitFrame, 0.88f, -2f);
                        fitFrame.setLayoutParams(fitParams);
                        activeMain = mainFrame;
                        activeFit = fitFrame;
                        swapped = false;
                        return;
                    }
                    // Single extra image: nothing is reloaded. The two frames just trade places
                    // each turn, and currentModel follows the frame now in front.
                    swapped = !swapped;
                    setLayoutState(mainFrame,
                            swapped ? 0.88f : 1f,
                            swapped ? -2 : 1);
                    setLayoutState(fitFrame,
                            swapped ? 1f : 0.88f,
                            swapped ? 1 : -2);
                    fitFrame.setLayoutParams(swapped ? posterParams : fitParams);
                    mainFrame.setLayoutParams(swapped ? fitParams : posterParams);
                    activeMain = swapped ? fitFrame : mainFrame;
                    activeFit = swapped ? mainFrame : fitFrame;
                    currentModel = (PosterAndFitModel)
                            (swapped ? fitFrame : mainFrame).getTag();
                    reportStatistics(data);
                    if (carouselAnimator != null) {
                        carouselAnimator.start();
                    }
                }
            }
        });
    }

    /**
     * Puts a frame into a resting state: the given alpha and Z, scale 1 and no horizontal shift,
     * undoing whatever the turn animation left. Front frames here get alpha 1 and Z 1; back frames
     * get alpha below 1 and a negative Z.
     */
    private void setLayoutState(FrameLayout frame, float alpha, float elevation) {
        if (PatchProxy.isSupport(new Object[]{frame, alpha, elevation}, this, changeQuickRedirect, 15392767)) {
            PatchProxy.accessDispatch(new Object[]{frame, alpha, elevation}, this, changeQuickRedirect, 15392767);
            return;
        }
        frame.setAlpha(alpha);
        frame.setTranslationZ(elevation);
        frame.setScaleX(1f);
        frame.setScaleY(1f);
        frame.setTranslationX(0f);
    }

    /**
     * Loads a carousel entry into the given image view, with the URL resized to 74 × 99 by
     * getResizedUrl. URLs containing .gif or .webp go through advanceLoad with the memory cache
     * disabled. Everything else goes through the plain placeholder-and-error load, including a
     * null model or empty URL, which use an empty string as the URL.
     */
    private void loadPoster(PosterAndFitModel model, MovieItemData data, RoundImageView targetView) {
        if (PatchProxy.isSupport(new Object[]{model, data, targetView}, this, changeQuickRedirect, 4021241)) {
            PatchProxy.accessDispatch(new Object[]{model, data, targetView}, this, changeQuickRedirect, 4021241);
            return;
        }
        if (model == null || model.detailModel == null || TextUtils.isEmpty(model.detailModel.url) ||
                (!model.detailModel.url.contains(".gif") && !model.detailModel.url.contains(".webp"))) {
            imageLoader.loadWithPlaceHoderAndError(targetView,
                    ImageUrlUtils.getResizedUrl(
                            model != null && model.detailModel != null ? model.detailModel.url : "", 74, 99), data.placeholderRes, data.errorRes);
        } else {
            RequestOptions options = new RequestOptions.Builder()
                    .disableMemoryCache()
                    .placeholderResId(data.placeholderRes)
                    .errorResId(data.errorRes)
                    .build();
            imageLoader.advanceLoad(targetView, ImageUrlUtils.getResizedUrl(model.detailModel.url, 74, 99), options);
        }
    }

    /**
     * Sends a view event only when the context, data, statsParams and currentModel are all present
     * and the card is visible on screen. pic_id is the front entry's index, or 0 for the
     * main-poster entry. It is written into the data's own params map each time, so the last value
     * stays in that map.
     */
    private void reportStatistics(MovieItemData data) {
        if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, 5697253)) {
            PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, 5697253);
            return;
        }
        if (getContext() != null && data != null && data.statsParams != null &&
                currentModel != null && ViewUtils.isGlobalVisible(this)) {
            data.statsParams.put("pic_id", !currentModel.isVideo ? currentModel.index : 0);
            MovieStatistics.logView(
                    getContext(),
                    getContext().getString(data.statsNameRes),
                    data.statsParams,
                    getContext().getString(R.string.show_list_cid)
            );
        }
    }

    /**
     * Index of the entry in front, or 0 when nothing has been bound. The main-poster entry also
     * has index 0.
     */
    public final int getCurrentIndex() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 3101937)) {
            return (Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 3101937);
        }
        return currentModel != null ? currentModel.index : 0;
    }

    /**
     * The 4000 ms pause before each turn. It has no listener and only spaces the turns.
     */
    private ValueAnimator createHoldAnimator() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14333369)) {
            return (ValueAnimator) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14333369);
        }
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(4000);
        return animator;
    }

    /**
     * Builds the 400 ms turn from eight value animators that run together. The front frame
     * (activeMain) shrinks to 0.9, moves right 7.7dp (8.05dp on large screens), fades to 0.88 and
     * drops from Z 1 to -2. The back frame (activeFit) grows by 10/9, moves left 7.7dp, becomes
     * opaque and rises from Z -2 to 1. Each listener reads activeMain or activeFit at update time,
     * so the same set serves both directions of the swap.
     */
    private AnimatorSet getPostTurnAnimator() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4050193)) {
            return (AnimatorSet) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4050193);
        }
        boolean isTablet = TabletUtils.isLargeScreen();
        ValueAnimator mainScale = ValueAnimator.ofFloat(1f, 0.9f);
        mainScale.setDuration(400);
        mainScale.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float scale = (float) animation.getAnimatedValue();
                activeMain.setScaleX(scale);
                activeMain.setScaleY(scale);
            }
        });

        ValueAnimator mainTranslate = ValueAnimator.ofFloat(0f, DimensionUtils.dpToPx(isTablet ? 8.05f : 7.7f));
        mainTranslate.setDuration(400);
        mainTranslate.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float offset = (float) animation.getAnimatedValue();
                activeMain.setTranslationX(offset);
            }
        });

        ValueAnimator mainAlpha = ValueAnimator.ofFloat(1f, 0.88f);
        mainAlpha.setDuration(400);
        mainAlpha.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float alpha = (float) animation.getAnimatedValue();
                activeMain.setAlpha(alpha);
            }
        });

        ValueAnimator mainElevation = ValueAnimator.ofFloat(1f, -2f);
        mainElevation.setDuration(400);
        mainElevation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float elevation = (float) animation.getAnimatedValue();
                activeMain.setTranslationZ(elevation);
            }
        });

        // 10/9 undoes the 0.9 size ratio: 66.6dp × 10/9 = 74dp and 89.1dp × 10/9 = 99dp, so the
        // back frame reaches front size at the end of the turn.
        ValueAnimator fitScale = ValueAnimator.ofFloat(1f, 10f / 9f);
        fitScale.setDuration(400);
        fitScale.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float scale = (float) animation.getAnimatedValue();
                activeFit.setScaleX(scale);
                activeFit.setScaleY(scale);
            }
        });

        ValueAnimator fitTranslate = ValueAnimator.ofFloat(0f, -DimensionUtils.dpToPx(7.7f));
        fitTranslate.setDuration(400);
        fitTranslate.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float offset = (float) animation.getAnimatedValue();
                activeFit.setTranslationX(offset);
            }
        });

        ValueAnimator fitAlpha = ValueAnimator.ofFloat(0.88f, 1f);
        fitAlpha.setDuration(400);
        fitAlpha.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float alpha = (float) animation.getAnimatedValue();
                activeFit.setAlpha(alpha);
            }
        });

        ValueAnimator fitElevation = ValueAnimator.ofFloat(-2f, 1f);
        fitElevation.setDuration(400);
        fitElevation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float elevation = (float) animation.getAnimatedValue();
                activeFit.setTranslationZ(elevation);
            }
        });

        AnimatorSet set = new AnimatorSet();
        set.playTogether(
                mainScale, mainTranslate, mainAlpha, mainElevation,
                fitScale, fitTranslate, fitAlpha, fitElevation
        );
        return set;
    }

    /**
     * The cast throws ClassCastException for anything other than MovieItemData.
     */
    @Override
    public void call(Object data) {
        setData((MovieItemData) data);
    }

    /**
     * Binds one card in this order: fixed sizes, tags, corner labels, title, recommend icon, main
     * poster and GIF badge, and finally setDanmakuView, which rebuilds the animation state for
     * this data. It may be called again on the same view with new data, because setDanmakuView
     * cancels the old loops before building new ones.
     */
    public final void setData(MovieItemData data) {
        if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, 16606242)) {
            PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, 16606242);
            return;
        }
        adjustLayoutParams();
        renderTags(data);
        // The title check below runs after this. A non-empty title replaces this text, and an
        // empty title hides the view.
        if (data.bottomText != null && bottomText != null) {
            bottomText.setText(data.bottomText);
        }
        // Corner labels: isReserved alone shows the first label and hides the other two. Otherwise
        // isNew and isSold each control their own label independently.
        if (data.isReserved) {
            rightTopFirst.setVisibility(VISIBLE);
            rightTop.setVisibility(GONE);
            rightTopSecond.setVisibility(GONE);
        } else {
            rightTopFirst.setVisibility(GONE);
            if (data.isNew) {
                rightTop.setVisibility(VISIBLE);
            } else {
                rightTop.setVisibility(GONE);
            }
            if (data.isSold) {
                rightTopSecond.setVisibility(VISIBLE);
            } else {
                rightTopSecond.setVisibility(GONE);
            }
        }
        if (TextUtils.isEmpty(data.title)) {
            bottomText.setVisibility(GONE);
        } else {
            bottomText.setVisibility(VISIBLE);
            bottomText.setText(data.title);
        }
        // hideLabel true shows recommendIcon and false hides it.
        if (data.hideLabel) {
            recommendIcon.setVisibility(VISIBLE);
        } else {
            recommendIcon.setVisibility(GONE);
        }
        // The main poster URL from extraVO takes priority over posterUrl when present. The .gif
        // and .webp check runs on the resized URL, and such images load with the memory cache
        // disabled.
        if (hasMainPoster(data.extraVO)) {
            String url = ImageUrlUtils.getResizedUrl(getMainPosterUrl(data.extraVO), 74, 99);
            if (url.contains(".gif") || url.contains(".webp")) {
                RequestOptions options = new RequestOptions.Builder()
                        .disableMemoryCache()
                        .placeholderResId(data.placeholderRes)
                        .errorResId(data.errorRes)
                        .build();
                imageLoader.advanceLoad(mainImage, url, options);
            } else {
                imageLoader.loadWithPlaceHoderAndError(mainImage, url, data.placeholderRes, data.errorRes);
            }
        } else {
            imageLoader.loadWithPlaceHoderAndError(mainImage, ImageUrlUtils.getResizedUrl(data.posterUrl, 74, 99), data.placeholderRes, data.errorRes);
        }
        // The badge loads from videoUrl at 45 × 16 with the memory cache disabled, and it is
        // hidden when videoUrl is empty.
        if (TextUtils.isEmpty(data.videoUrl)) {
            gifIcon.setVisibility(GONE);
        } else {
            gifIcon.setVisibility(VISIBLE);
            RequestOptions options = new RequestOptions.Builder()
                    .disableMemoryCache()
                    .build();
            imageLoader.advanceLoad(gifIcon, ImageUrlUtils.getResizedUrl(data.videoUrl, 45, 16), options);
        }
        setDanmakuView(data);
    }

    /**
     * Sets sizes that depend on the screen. The image area is 78dp wide (85dp on large screens)
     * with a 6dp right margin, while the envelope, tag, score and Lottie overlays all take the
     * 74dp (81dp) poster width. Each lookup casts the current params to FrameLayout.LayoutParams,
     * so these children must sit directly in a FrameLayout.
     */
    private void adjustLayoutParams() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6844240)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6844240);
            return;
        }
        FrameLayout.LayoutParams posterParams = (LayoutParams) imageFrame.getLayoutParams();
        posterParams.width = DimensionUtils.dpToPx(TabletUtils.isLargeScreen() ? 85 : 78);
        posterParams.height = TabletUtils.isLargeScreen() ? DimensionUtils.dpToPx(109) : DimensionUtils.dpToPx(99);
        posterParams.rightMargin = DimensionUtils.dpToPx(6);
        imageFrame.setLayoutParams(posterParams);

        int alternativePosterWidth = DimensionUtils.dpToPx(TabletUtils.isLargeScreen() ? 81 : 74);
        FrameLayout.LayoutParams envelopesParams = (LayoutParams) envelopes.getLayoutParams();
        envelopesParams.width = alternativePosterWidth;
        envelopesParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        envelopes.setLayoutParams(envelopesParams);

        FrameLayout.LayoutParams tagParams = (LayoutParams) tagContainer.getLayoutParams();
        tagParams.width = alternativePosterWidth;
        tagParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        tagParams.gravity = Gravity.TOP;
        tagContainer.setLayoutParams(tagParams);

        FrameLayout.LayoutParams scoreParams = (LayoutParams) scoreFrame.getLayoutParams();
        scoreParams.width = alternativePosterWidth;
        scoreParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        scoreParams.gravity = Gravity.START | Gravity.BOTTOM;
        scoreParams.bottomMargin = DimensionUtils.dpToPx(4);
        scoreFrame.setLayoutParams(scoreParams);
        scoreFrame.setPadding(DimensionUtils.dpToPx(5), 0, DimensionUtils.dpToPx(5), 0);

        LayoutParams lottieParams = (LayoutParams) dodgeAnimation.getLayoutParams();
        lottieParams.width = alternativePosterWidth;
        lottieParams.height = TabletUtils.isLargeScreen() ? DimensionUtils.dpToPx(109) : DimensionUtils.dpToPx(99);
        dodgeAnimation.setLayoutParams(lottieParams);
    }

    /**
     * True only when extraVO has a main poster with a non-empty URL.
     */
    private boolean hasMainPoster(MovieTBExtraVOModel extraVO) {
        if (PatchProxy.isSupport(new Object[]{extraVO}, this, changeQuickRedirect, 7919430)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{extraVO}, this, changeQuickRedirect, 7919430);
        }
        return extraVO != null && extraVO.mainPoster != null && !TextUtils.isEmpty(extraVO.mainPoster.url);
    }

    /**
     * Returns an empty string when extraVO or its main poster is absent. Both callers test
     * hasMainPoster first.
     */
    private String getMainPosterUrl(MovieTBExtraVOModel extraVO) {
        if (PatchProxy.isSupport(new Object[]{extraVO}, this, changeQuickRedirect, 8072083)) {
            return (String) PatchProxy.accessDispatch(new Object[]{extraVO}, this, changeQuickRedirect, 8072083);
        }
        if (extraVO == null || extraVO.mainPoster == null) {
            return "";
        }
        return extraVO.mainPoster.url;
    }

    /**
     * Rebuilds both loops for new data. The old sets are cancelled first, which runs their cancel
     * handlers (cancelled and pendingReset become true) before the fields are nulled, so no old
     * listener restarts them. Then the carousel counters are reset and one of three setups is
     * chosen from the extra images and bonuses.
     */
    private void setDanmakuView(MovieItemData data) {
        if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, 6117143)) {
            PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, 6117143);
            return;
        }
        if (mainAnimator != null) {
            mainAnimator.cancel();
            mainAnimator = null;
        }
        if (carouselAnimator != null) {
            carouselAnimator.cancel();
            carouselAnimator = null;
        }
        boolean isTablet = TabletUtils.isLargeScreen();
        boolean showEnvelopes = !CollectionUtils2.isEmpty(data.chiefBonuses);
        // Without bonuses the envelope is hidden at once. With bonuses its visibility is left as
        // it is until the first slide shows it.
        if (!showEnvelopes) {
            startEnvelopes.setVisibility(GONE);
        }
        swapped = false;
        modelIndex = 0;
        cycleCount = 1;
        multipleImages = false;
        // When extra images are present, the fit frame and models are set up first, because
        // startCarousel's end handler depends on them.
        if (data.extraVO != null && data.extraVO.subImageVO != null && !CollectionUtils2.isEmpty(data.extraVO.subImageVO.images)) {
            setupFitView(data.extraVO);
            buildModels(data.extraVO, data);
            // With bonuses both sets are built, but neither is started here. Once every avatar
            // request has returned, loadBonusAvatars starts mainAnimator, and starts
            // carouselAnimator only if autoCarousel is on and the API level is at least 26.
            // Without autoCarousel the carousel set is built but never started.
            if (showEnvelopes) {
                mainAnimator = new AnimatorSet();
                startAnimations();
                carouselAnimator = new AnimatorSet();

                setAnimationScale(carouselAnimator);
                startCarousel(data);
                loadBonusAvatars(data);
            } else if (data.extraVO.subImageVO.autoCarousel) {
                carouselAnimator = new AnimatorSet();
                setAnimationScale(carouselAnimator);
                startCarousel(data);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    carouselAnimator.start();
                }
            }
        } else {
            // No extra images: models is emptied and only the main frame is shown, at front size
            // and state, with the fit frame and its shadow hidden.
            models.clear();
            FrameLayout.LayoutParams mainParams = new FrameLayout.LayoutParams(
                    DimensionUtils.dpToPx(isTablet ? 81 : 74), DimensionUtils.dpToPx(isTablet ? 109 : 99));
            mainParams.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
            setLayoutState(mainFrame, 1f, 1f);
            mainFrame.setLayoutParams(mainParams);

            fitFrame.setVisibility(GONE);
            shadowView.setVisibility(GONE);

            if (showEnvelopes) {
                mainAnimator = new AnimatorSet();
                startAnimations();
                loadBonusAvatars(data);
            }
        }

        int channel = Integer.parseInt(getResources().getString(R.string.home_show_sell_channel));
        if (5 == channel) {
            // startAnimation is cleared after playing, so rebinding the same data object does not
            // play the Lottie animation again.
            if (data.startAnimation) {
                dodgeAnimation.setVisibility(VISIBLE);
                dodgeAnimation.playAnimation();
                data.startAnimation = false;
            } else {
                dodgeAnimation.setVisibility(GONE);
            }
        } else {
            dodgeAnimation.setVisibility(GONE);
        }
    }


    /**
     * Lays out the two-frame stack for extra images. The main frame is in front at full size, the
     * fit frame sits behind it at 0.9 of that size on the opposite side, and a 10 × 99dp shadow
     * strip sits at the end edge. It also sets multipleImages from the list size, which the
     * carousel end handler depends on.
     */
    private void setupFitView(MovieTBExtraVOModel mainExtraVO) {
        if (PatchProxy.isSupport(new Object[]{mainExtraVO}, this, changeQuickRedirect, 9084807)) {
            PatchProxy.accessDispatch(new Object[]{mainExtraVO}, this, changeQuickRedirect, 9084807);
            return;
        }
        boolean isTablet = TabletUtils.isLargeScreen();
        FrameLayout.LayoutParams mainParams = new FrameLayout.LayoutParams(
                DimensionUtils.dpToPx(isTablet ? 81 : 74), DimensionUtils.dpToPx(isTablet ? 109 : 99));
        mainParams.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
        setLayoutState(mainFrame, 1f, 1f);
        mainFrame.setLayoutParams(mainParams);
        shadowView.setVisibility(VISIBLE);
        FrameLayout.LayoutParams fitParams = new FrameLayout.LayoutParams(
                DimensionUtils.dpToPx(isTablet ? 72.9f : 66.6f), DimensionUtils.dpToPx(isTablet ? 98.1f : 89.1f)
        );
        fitParams.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
        FrameLayout.LayoutParams shadowParams = new FrameLayout.LayoutParams(
                DimensionUtils.dpToPx(10), DimensionUtils.dpToPx(99)
        );
        shadowParams.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
        multipleImages = mainExtraVO.subImageVO.images.size() > 1;
        fitParams.rightMargin = 0;
        shadowParams.rightMargin = 0;
        setLayoutState(fitFrame, 0.88f, -2f);
        fitFrame.setVisibility(VISIBLE);
        fitFrame.setLayoutParams(fitParams);
        shadowView.setLayoutParams(shadowParams);
    }

    /**
     * With two or more extra images, models gets the main poster at key 0 and each extra image at
     * keys 1..n. mainFrame shows key 0, fitFrame is loaded with key 1, and modelIndex starts at 1.
     * With exactly one extra image, models stays empty and the two entries are only attached as
     * view tags, since the single-image carousel just swaps frames. In both cases currentModel is
     * the main-poster entry and one view event is reported.
     */
    private void buildModels(MovieTBExtraVOModel mainExtraVO, MovieItemData data) {
        if (PatchProxy.isSupport(new Object[]{mainExtraVO, data}, this, changeQuickRedirect, 8465284)) {
            PatchProxy.accessDispatch(new Object[]{mainExtraVO, data}, this, changeQuickRedirect, 8465284);
            return;
        }

        models.clear();
        List<MovieTBExtraImageVODetailModel> list = mainExtraVO.subImageVO.images;
        if (list.size() > 1) {
            MovieTBExtraImageVODetailModel mainPosterModel = new MovieTBExtraImageVODetailModel();
            // The main-poster entry uses extraVO's main poster URL when present, else posterUrl.
            // It is created with isVideo true, so it reports pic_id 0.
            mainPosterModel.url = hasMainPoster(mainExtraVO) ? getMainPosterUrl(mainExtraVO) : data.posterUrl;
            PosterAndFitModel mainPosterAndFitModel = new PosterAndFitModel(true, 0, mainPosterModel);
            currentModel = mainPosterAndFitModel;
            mainFrame.setTag(mainPosterAndFitModel);
            models.put(0, mainPosterAndFitModel);
            for (int i = 0; i < list.size(); i++) {
                models.put(i + 1, new PosterAndFitModel(false, i + 1, list.get(i)));
            }
            PosterAndFitModel firstFitPoster = models.get(1);
            fitFrame.setTag(firstFitPoster);
            loadPoster(firstFitPoster, data, fitImage);
            modelIndex = 1;
        } else {
            MovieTBExtraImageVODetailModel mainPosterModel = new MovieTBExtraImageVODetailModel();
            mainPosterModel.url = hasMainPoster(mainExtraVO) ? getMainPosterUrl(mainExtraVO) : data.posterUrl;
            PosterAndFitModel mainPosterAndFitModel = new PosterAndFitModel(true, 0, mainPosterModel);
            currentModel = mainPosterAndFitModel;
            mainFrame.setTag(mainPosterAndFitModel);
            PosterAndFitModel firstFitPoster = new PosterAndFitModel(false, 1, list.get(0));
            fitFrame.setTag(firstFitPoster);
            loadPoster(firstFitPoster, data, fitImage);
        }
        reportStatistics(data);
        activeMain = mainFrame;
        activeFit = fitFrame;
    }

    /**
     * Requests each bonus avatar at 21 × 21. The loops start only after every request has returned
     * and at least one bitmap has arrived. For example, three bonuses with two successes and one
     * failure start the loops on the third callback, while three failures never start them.
     */
    private void loadBonusAvatars(final MovieItemData data) {
        if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, 3808871)) {
            PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, 3808871);
            return;
        }
        loadedAvatarCount = 0;
        avatarBitmaps.clear();
        // Captured so each callback can compare it by identity with data.chiefBonuses. If the same
        // data object has since been given another list, a callback from the earlier bind finds a
        // different list and is ignored. One arriving after clear finds an empty list and only
        // resets the count.
        final List<ChiefBonus> bonuses = data.chiefBonuses;
        for (ChiefBonus chiefBonus : data.chiefBonuses) {
            BitmapCallback callback = new BitmapCallback() {
                @Override
                public void onSuccess(Bitmap bitmap) {
                    if (CollectionUtils2.isEmpty(data.chiefBonuses)) {
                        loadedAvatarCount = 0;
                    } else if (data.chiefBonuses == bonuses) {
                        avatarBitmaps.add(bitmap);
                        loadedAvatarCount++;
                        // Uses equality rather than greater-than, so the loops start once, on the
                        // last callback to return.
                        if (avatarBitmaps.size() > 0 && loadedAvatarCount == data.chiefBonuses.size()) {
                            if (mainAnimator != null) {
                                mainAnimator.start();
                            }
                            if (data.extraVO != null && data.extraVO.subImageVO != null && data.extraVO.subImageVO.autoCarousel && !CollectionUtils2.isEmpty(data.extraVO.subImageVO.images) && carouselAnimator != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                carouselAnimator.start();
                            }
                        }
                    }
                }

                @Override
                public void onError(Exception error) {
                    if (CollectionUtils2.isEmpty(data.chiefBonuses)) {
                        loadedAvatarCount = 0;
                    } else if (data.chiefBonuses == bonuses) {
                        loadedAvatarCount++;
                        // A failure counts toward completion but adds no bitmap. The slide
                        // listener later cycles only over the bitmaps that arrived.
                        if (avatarBitmaps.size() > 0 && loadedAvatarCount == data.chiefBonuses.size()) {
                            if (mainAnimator != null) {
                                mainAnimator.start();
                            }
                            if (data.extraVO != null && data.extraVO.subImageVO != null && data.extraVO.subImageVO.autoCarousel && !CollectionUtils2.isEmpty(data.extraVO.subImageVO.images) && carouselAnimator != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                carouselAnimator.start();
                            }
                        }
                    }
                }
            };
            imageLoader.loadTarget(
                    ImageUrlUtils.getResizedUrl(
                            chiefBonus.chiefAvatarUrl, 21, 21),
                    callback
            );
        }
    }

    /**
     * Rebuilds the left tags from scratch on each bind. A non-empty channelLabel takes priority
     * and produces a single styled tag. Otherwise every string in tags becomes a 9sp tag with
     * labelSpacing below it. With neither, the container is hidden.
     */
    private void renderTags(MovieItemData data) {
        if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, 15764442)) {
            PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, 15764442);
            return;
        }
        leftTagContainer.removeAllViews();
        if (CollectionUtils2.isEmpty(data.tags) && TextUtils.isEmpty(data.channelLabel)) {
            leftTagContainer.setVisibility(GONE);
            return;
        }
        leftTagContainer.setVisibility(VISIBLE);
        if (!TextUtils.isEmpty(data.channelLabel)) {
            TextView tagView = new TextView(getContext());
            // This one literal gets the first background and text colour; every other label gets
            // the second pair.
            if (data.channelLabel.equals("已想看")) {
                tagView.setBackground(this.getResources().getDrawable(R.drawable.movie_shape_soild_corners_2_fff7eb));
                tagView.setTextColor(this.getResources().getColor(R.color.movie_color_A55C00));
            } else {
                tagView.setBackground(this.getResources().getDrawable(R.drawable.movie_shape_soild_corners_2_fff1f1));
                tagView.setTextColor(this.getResources().getColor(R.color.movie_color_FF5C46));
            }
            tagView.setPadding(DimensionUtils.dpToPx(2), 0, DimensionUtils.dpToPx(2), 0);
            tagView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            tagView.setMaxLines(1);
            tagView.setEllipsize(TextUtils.TruncateAt.END);
            String tagContent = data.channelLabel;
            // Any label other than the literal checked above is replaced with a fixed text when
            // isReserved, isNew or isSold is set.
            if (!tagContent.equals("已想看") && (data.isReserved || data.isNew || data.isSold)) {
                tagContent = "已领券";
            }
            tagView.setText(tagContent);
            tagView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
            leftTagContainer.addView(tagView);
        } else {
            // tags cannot be null here, because with an empty channelLabel the early return above
            // already handled an empty or null list.
            for (String tag : data.tags) {
                TextView tv = new TextView(getContext());
                tv.setBackground(this.getResources().getDrawable(R.drawable.movie_shape_home_video_label2));
                tv.setPadding(DimensionUtils.dpToPx(2), 0, DimensionUtils.dpToPx(2), 0);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.setMargins(0, 0, 0, labelSpacing);
                tv.setLayoutParams(params);
                tv.setMaxLines(1);
                tv.setText(tag);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
                tv.setTextColor(this.getResources().getColor(R.color.movie_color_e6ffffff));
                leftTagContainer.addView(tv);
            }
        }
    }

    /**
     * Returns the builder stored under a view tag, cleared for reuse, or creates and stores one on
     * first use. Callers fill it and pass it to setData. Because it is the same object every time,
     * callbacks from loops started earlier read the current chiefBonuses and extraVO from it.
     */
    public MovieItemDataBuilder getDataBuilder() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 16109828)) {
            return (MovieItemDataBuilder) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 16109828);
        }
        MovieItemDataBuilder builder = (MovieItemDataBuilder) getTag(R.id.drarevel_component_bean_tag_id);
        if (builder != null) {
            builder.clear();
            return builder;
        }
        builder = new MovieItemDataBuilder();
        setTag(R.id.drarevel_component_bean_tag_id, builder);
        return builder;
    }

    public TextView getButtom() {
        return bottomText;
    }


    /**
     * Called on each new carousel set before startCarousel fills it. invoke widens the Integer
     * argument to the float parameter. Any of the three reflective failures is only logged, and
     * the animations then run at whatever scale is already in effect.
     */
    private void setAnimationScale(Animator animator) {
        if (PatchProxy.isSupport(new Object[]{animator}, this, changeQuickRedirect, 2883079)) {
            PatchProxy.accessDispatch(new Object[]{animator}, this, changeQuickRedirect, 2883079);
            return;
        }
        // Sets the hidden animator duration scale to 1 through reflection.
        try {
            ValueAnimator.class.getMethod("setDurationScale",
                    new Class[]{
                            Float.TYPE
                    }).invoke(animator, new Object[]{
                    Integer.valueOf(1)
            });
        } catch (NoSuchMethodException e) {
            DrarevelCodeLog.e(getContext(), CodeLogScene.Movie.MAIN, "动画关闭", e);
        } catch (IllegalAccessException e2) {
            DrarevelCodeLog.e(getContext(), CodeLogScene.Movie.MAIN, "动画关闭", e2);
        } catch (InvocationTargetException e3) {
            DrarevelCodeLog.e(getContext(), CodeLogScene.Movie.MAIN, "动画关闭", e3);
        }
    }
}
