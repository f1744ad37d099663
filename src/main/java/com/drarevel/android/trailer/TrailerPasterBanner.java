/*
 * Shows a brand-info banner over a trailer player and then hands control back to the video through
 * fallbackAction. updateBanner or updateBannerState inflates a layout picked by showType, fills in
 * the date and starts a background ad load. When the load succeeds, it binds the ad image and
 * stores imageAd on the main thread. showBanner attaches bannerView to an anchor and runs an
 * AnimatorSet: a 2-second pulse of the info view, then, only if an ad had loaded by that moment, a
 * 3-second countdown that shows the ad with a skip control. When the set ends without being
 * cancelled, fallbackAction runs and the banner is hidden. An update must come before showBanner;
 * otherwise bannerView is null and showBanner runs fallbackAction at once.
 */
package com.drarevel.android.trailer;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarevel.android.adx.AdEventReporter;
import com.drarevel.android.adx.AdvertIdConfig;
import com.drarevel.android.adx.bean.AdBean;
import com.drarevel.android.adx.bean.ImageAd;
import com.drarevel.android.adx.net.AdDataRepository;
import com.drarevel.android.adx.net.AdRequestBuilder;
import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.presentation.base.SchedulerProvider;
import com.drarevel.android.router.medium.ActivityLauncher;
import com.drarevel.android.router.medium.MediumRouter;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.android.video.DataSource;
import com.drarevel.android.videoplayer.lifecycle.LifecycleDispatcher;
import com.drarevel.android.videoplayer.lifecycle.LifecycleEvent;
import com.drarevel.android.videoplayer.lifecycle.LifecycleHost;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;
import java.util.List;

import rx.functions.Action1;
import rx.functions.Func1;

public final class TrailerPasterBanner implements LifecycleDispatcher.StateListener {
    /**
     * Patch hook checked by the PatchProxy guard at the start of the methods; when a patch takes
     * the call, the method body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public ImageView adImage;
    /**
     * Sent as the movie id of the ad request.
     */
    public long adId;
    public AnimatorListenerAdapter animatorListener;
    public AnimatorSet animatorSet;
    public View bannerView;
    public DateView dateView;
    public ValueAnimator countdownAnimator;
    /**
     * Run when the animation set finishes normally, or at once when showBanner has nothing to
     * show.
     */
    public Runnable fallbackAction;
    public View infoView;
    /**
     * Set only after the ad image file has been loaded; a non-null value when showBanner runs adds
     * the countdown step.
     */
    public ImageAd imageAd;
    public ViewGroup.LayoutParams layoutParams;
    public ImageLoader imageLoader;
    public String placement;
    public MediumRouter router;
    public ValueAnimator scaleAnimator;
    public View skipView;
    /**
     * Values 1, 2 and 5 hide the show_info block on the next inflate; updateBanner passes -1.
     */
    public int showStatus;
    public String showDate;
    /**
     * Starts at -1, so the first update with any other type inflates the banner; a first update
     * with -1 inflates nothing.
     */
    public int showType;
    public TextView skipTimeText;

    /**
     * Carries the downloaded image file together with its ad data, so both travel through the Rx
     * chain as one item.
     */
    static final class CachedAd {
        public static ChangeQuickRedirect changeQuickRedirect;
        public ImageAd adData;
        public File imageFile;

        public CachedAd(File imageFile2, ImageAd adData2) {
            Object[] objArr = {imageFile2, adData2};
            ChangeQuickRedirect changeQuickRedirect = CachedAd.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 9262188)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 9262188);
                return;
            }
            this.imageFile = imageFile2;
            this.adData = adData2;
        }
    }

    public TrailerPasterBanner(Context context, long adId2, Runnable fallbackToVideo) {
        Object[] objArr = {context, new Long(adId2), fallbackToVideo};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9499192)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9499192);
            return;
        }
        this.placement = "trailer_paster_banner";
        this.showType = -1;
        this.dateView = null;
        this.animatorSet = null;
        this.showStatus = -1;
        this.adId = adId2;
        this.fallbackAction = fallbackToVideo;
        this.imageLoader = ServiceLoaderFacade.load(context, ImageLoader.class);
        this.router = ServiceLoaderFacade.load(context, MediumRouter.class);
        // The animators are built once here; each AnimatorSet from buildAnimatorSet reuses the
        // same instances and listeners.
        initAnimators();
    }

    /**
     * Same as updateBannerState with status -1, which keeps show_info and the pre-sell image
     * visible when a new layout is inflated.
     */
    public final void updateBanner(Context context, int showType2, String showDate2) {
        Object[] objArr = {context, Integer.valueOf(showType2), showDate2};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13429772)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13429772);
        } else {
            updateBannerState(context, showType2, showDate2, -1);
        }
    }

    public final void updateBannerState(Context context, int showType2, String showDate2, int showStatus2) {
        Object[] objArr = {context, Integer.valueOf(showType2), showDate2, Integer.valueOf(showStatus2)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1591849)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1591849);
            return;
        }
        // Stored before inflateBanner because it reads this field; a status change alone, with the
        // same type, does not re-inflate, so earlier visibility stays.
        this.showStatus = showStatus2;
        // A new type rebuilds the whole view and writes the date; a changed date with the same
        // type only rewrites the date view.
        if (this.showType != showType2) {
            this.showType = showType2;
            this.showDate = showDate2;
            inflateBanner(context);
            updateDate();
        } else if (!TextUtils.equals(this.showDate, showDate2)) {
            this.showDate = showDate2;
            updateDate();
        }
        // The ad is requested again on every update, whether or not anything changed.
        loadAd(context.getApplicationContext());
    }

    private void loadAd(final Context context) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect2, 12101330)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect2, 12101330);
            return;
        }
        // Request by position key and movie id, keep the first ad, drop null, download its image,
        // drop a missing file, then bind on the main thread. When a step filters the item out,
        // nothing is delivered and imageAd keeps its previous value.
        AdDataRepository.getInstance(context).loadImageAds(AdRequestBuilder.forPositionKey(context, "trailer_paster_banner").withMovieId(this.adId)).map(new Func1() {
            @Override
            public final Object call(Object obj) {
                return pickAd((List) obj);
            }

            private ImageAd pickAd(List<AdBean<ImageAd>> ads) {
                return AdDataRepository.firstAd(ads);
            }
        }).filter(new Func1() {
            @Override
            public final Object call(Object obj) {
                return hasAd((ImageAd) obj);
            }

            private Boolean hasAd(ImageAd it) {
                return it != null;
            }
        }).map(new Func1() {
            @Override
            public final Object call(Object obj) {
                return cachedAd((ImageAd) obj);
            }

            private CachedAd cachedAd(ImageAd adData) {
                // Blocking download; this runs on the IO scheduler set by subscribeOn below, not
                // on the main thread.
                File file = TrailerPasterBanner.this.imageLoader.loadSync(context, adData.image);
                return new CachedAd(file, adData);
            }
        }).filter(new Func1() {
            @Override
            public final Object call(Object obj) {
                return hasImage((CachedAd) obj);
            }

            private Boolean hasImage(CachedAd cachedAd) {
                // The preceding map always builds a CachedAd, so in practice this only drops items
                // whose image file came back null.
                return cachedAd != null && cachedAd.imageFile != null;
            }
        }).subscribeOn(SchedulerProvider.INSTANCE.getIoScheduler()).observeOn(SchedulerProvider.INSTANCE.getMainScheduler()).subscribe(DataSource.createSubscriber(new Action1() {
                    @Override
                    public final void call(Object obj) {
                        cacheLoaded((CachedAd) obj);
                    }

                    private void cacheLoaded(CachedAd cachedAd) {
                        // Uses the adImage current at delivery time, which is the newer view if
                        // the banner was re-inflated while the load ran.
                        TrailerPasterBanner.this.imageLoader.load(TrailerPasterBanner.this.adImage, cachedAd.imageFile);
                        TrailerPasterBanner.this.imageAd = cachedAd.adData;
                    }
                }));
    }

    public final void showBanner(FrameLayout anchor) {
        Object[] objArr = {anchor};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7140750)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7140750);
        } else if (this.animatorSet == null || !this.animatorSet.isStarted()) {
            // A new set each time, so the countdown is included only if imageAd is already loaded
            // at this moment.
            this.animatorSet = buildAnimatorSet();
            // With no inflated banner or no anchor, control goes straight back to the video.
            if (this.bannerView == null || this.animatorSet == null || anchor == null) {
                if (this.fallbackAction != null) {
                    this.fallbackAction.run();
                }
            } else {
                ViewParent parent = this.bannerView.getParent();
                // A view can have only one parent, and addView throws if it already has one, so it
                // is detached from any other container first.
                if (parent != anchor) {
                    if (parent != null) {
                        ((ViewGroup) parent).removeView(this.bannerView);
                    }
                    anchor.addView(this.bannerView, this.layoutParams);
                }
                this.animatorSet.start();
            }
        }
    }

    /**
     * Skips a null or empty date, leaving the earlier text in place.
     */
    private void updateDate() {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect2, 13877949)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect2, 13877949);
        } else if (this.dateView != null && !TextUtils.isEmpty(this.showDate)) {
            this.dateView.setDate(this.showDate);
        }
    }

    private void inflateBanner(final Context context) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect2, 5549291)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect2, 5549291);
            return;
        }
        // Detaches the old banner so it does not stay in the anchor once it is replaced.
        if (!(this.bannerView == null || this.bannerView.getParent() == null)) {
            ((ViewGroup) this.bannerView.getParent()).removeView(this.bannerView);
        }
        // Inflated with no root; the match-parent params built at the end are applied when
        // showBanner adds it.
        this.bannerView = LayoutInflater.from(context).inflate(R.layout.drarevel_trailer_play_brand_info_frame, null);
        ViewStub viewStub = (ViewStub) this.bannerView.findViewById(R.id.viewStub);
        // Cleared first so that a stub layout without show_date leaves it null, and updateDate
        // then does nothing.
        this.dateView = null;
        // Type 4 gives pre-buy, 3 sale, 2 down, 1 pre-show; for example 7 gives on-show, and 0 or
        // -1 gives down.
        switch (this.showType) {
            case 4:
                viewStub.setLayoutResource(R.layout.drarevel_trailer_play_brand_info_prebuy);
                break;
            case 3:
                viewStub.setLayoutResource(R.layout.drarevel_trailer_play_brand_info_sale);
                break;
            case 2:
                viewStub.setLayoutResource(R.layout.drarevel_trailer_play_brand_info_down);
                break;
            case 1:
                viewStub.setLayoutResource(R.layout.drarevel_trailer_play_brand_info_preshow);
                break;
            default:
                // Unknown positive types show the "on show" layout, non-positive ones the "down" layout
                if (this.showType > 0) {
                    viewStub.setLayoutResource(R.layout.drarevel_trailer_play_brand_info_onshow);
                } else {
                    viewStub.setLayoutResource(R.layout.drarevel_trailer_play_brand_info_down);
                }
                break;
        }
        this.infoView = viewStub.inflate();
        this.dateView = (DateView) this.bannerView.findViewById(R.id.show_date);
        LinearLayout showInfo = (LinearLayout) this.bannerView.findViewById(R.id.show_info);
        ImageView imageview = (ImageView) this.bannerView.findViewById(R.id.pre_sell);
        // INVISIBLE keeps the layout space; the pre_sell image exists only in the type-4 layout.
        if (this.showStatus == 1 || this.showStatus == 2 || this.showStatus == 5) {
            if (showInfo != null) {
                showInfo.setVisibility(View.INVISIBLE);
            }
            if (this.showType == 4 && imageview != null) {
                imageview.setVisibility(View.INVISIBLE);
            }
        } else {
            if (showInfo != null) {
                showInfo.setVisibility(View.VISIBLE);
            }
            if (this.showType == 4 && imageview != null) {
                imageview.setVisibility(View.VISIBLE);
            }
        }
        this.adImage = (ImageView) this.bannerView.findViewById(R.id.ad_img);
        this.skipView = this.bannerView.findViewById(R.id.ad_skip);
        // Skip ends the set at once: the animators jump to their end values and fire their end
        // callbacks, so the ad hides and fallbackAction runs as if the countdown had finished.
        this.skipView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                if (TrailerPasterBanner.this.animatorSet != null) {
                    TrailerPasterBanner.this.animatorSet.end();
                }
            }
        });
        // An empty listener makes the banner clickable, so it consumes taps instead of passing
        // them to the views beneath it.
        this.bannerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
            }
        });
        // Does nothing until an ad with a non-empty link has loaded; then it opens the link as a
        // web page through the router and reports the click.
        this.adImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                if (TrailerPasterBanner.this.imageAd != null && !TextUtils.isEmpty(TrailerPasterBanner.this.imageAd.link)) {
                    MediumRouter.WebParams webParams = new MediumRouter.WebParams();
                    webParams.url = TrailerPasterBanner.this.imageAd.link;
                    ActivityLauncher.startActivitySafely(context, TrailerPasterBanner.this.router.web(webParams));
                    AdEventReporter.reportAdClickSimple(view.getContext(), AdvertIdConfig.getInstance(context).getLong("trailer_paster_banner"), TrailerPasterBanner.this.imageAd);
                }
            }
        });
        this.skipTimeText = (TextView) this.bannerView.findViewById(R.id.ad_skip_time);
        this.layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * Plays scale first, then the countdown when an ad is present; the shared set listener drives
     * the banner's show and hide and the fallback.
     */
    private AnimatorSet buildAnimatorSet() {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect2, 9535305)) {
            return (AnimatorSet) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect2, 9535305);
        }
        AnimatorSet animatorSet2 = new AnimatorSet();
        animatorSet2.play(this.scaleAnimator);
        AnimatorSet.Builder builder = animatorSet2.play(this.scaleAnimator);
        if (this.imageAd != null) {
            builder.before(this.countdownAnimator);
        }
        animatorSet2.addListener(this.animatorListener);
        return animatorSet2;
    }

    private void initAnimators() {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect2, 866408)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect2, 866408);
            return;
        }
        // Has no target object; the update listener below copies each value, from 1.0 to 1.05 over
        // 2000 ms, into the info view's scale.
        this.scaleAnimator = ObjectAnimator.ofFloat(new float[]{1.0f, 1.05f}).setDuration(2000);
        this.scaleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public final void onAnimationUpdate(ValueAnimator valueAnimator) {
                if (TrailerPasterBanner.this.infoView != null) {
                    Float currentVal = (Float) valueAnimator.getAnimatedValue();
                    TrailerPasterBanner.this.infoView.setScaleX(currentVal.floatValue());
                    TrailerPasterBanner.this.infoView.setScaleY(currentVal.floatValue());
                }
            }
        });
        this.scaleAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public final void onAnimationStart(Animator animation) {
                // Makes sure the info view shows again on each run, since the countdown hides it.
                if (TrailerPasterBanner.this.infoView != null) {
                    TrailerPasterBanner.this.infoView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public final void onAnimationEnd(Animator animation) {
            }
        });
        // Counts from 3 to 0 over 3000 ms; the int evaluator yields the values 3, 2, 1 and 0, each
        // held for about a second.
        this.countdownAnimator = ObjectAnimator.ofInt(new int[]{3, 0}).setDuration(3000);
        this.countdownAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            // Starts at -1, so the first frame always writes text; later frames write only when
            // the number changes, not on every frame.
            public int lastValue = -1;

            @Override
            public final void onAnimationUpdate(ValueAnimator valueAnimator) {
                if (TrailerPasterBanner.this.skipTimeText != null) {
                    int currentVal = ((Integer) valueAnimator.getAnimatedValue()).intValue();
                    if (this.lastValue != currentVal) {
                        TrailerPasterBanner.this.skipTimeText.setText(String.valueOf(currentVal));
                        this.lastValue = currentVal;
                    }
                }
            }
        });
        this.countdownAnimator.addListener(new AnimatorListenerAdapter() {
            public boolean cancelled = false;

            @Override
            public final void onAnimationStart(Animator animation) {
                // adImage and skipView are found in the same inflate as bannerView, so the
                // bannerView check also guards them.
                if (TrailerPasterBanner.this.bannerView != null) {
                    if (TrailerPasterBanner.this.infoView != null) {
                        TrailerPasterBanner.this.infoView.setVisibility(View.GONE);
                    }
                    TrailerPasterBanner.this.adImage.setVisibility(View.VISIBLE);
                    AdEventReporter.reportAdExposure(TrailerPasterBanner.this.adImage.getContext(), AdvertIdConfig.getInstance(TrailerPasterBanner.this.adImage.getContext()).getLong("trailer_paster_banner"), TrailerPasterBanner.this.imageAd);
                    TrailerPasterBanner.this.skipView.setVisibility(View.VISIBLE);
                }
                // Reset on each start, because this listener outlives a single run and is shared
                // by every set built later.
                this.cancelled = false;
            }

            @Override
            public final void onAnimationCancel(Animator animation) {
                // Android calls onAnimationEnd after onAnimationCancel, so this flag tells a
                // cancel apart from a natural end or a skip.
                this.cancelled = true;
            }

            @Override
            public final void onAnimationEnd(Animator animation) {
                // A natural end or a skip hides the ad and the skip control; after a cancel they
                // stay as they were.
                if (!this.cancelled && TrailerPasterBanner.this.bannerView != null) {
                    TrailerPasterBanner.this.adImage.setVisibility(View.GONE);
                    TrailerPasterBanner.this.skipView.setVisibility(View.GONE);
                }
            }
        });
        // Listener on the whole set: start shows the banner, and a non-cancelled end returns to
        // the video and then hides the banner.
        this.animatorListener = new AnimatorListenerAdapter() {
            public boolean cancelled = false;

            @Override
            public final void onAnimationStart(Animator animation) {
                if (TrailerPasterBanner.this.bannerView != null) {
                    TrailerPasterBanner.this.bannerView.setVisibility(View.VISIBLE);
                }
                this.cancelled = false;
            }

            @Override
            public final void onAnimationCancel(Animator animation) {
                this.cancelled = true;
            }

            @Override
            public final void onAnimationEnd(Animator animation) {
                // Because cancelAnimation cancels the set, it runs no fallback and leaves the
                // banner visible.
                if (!this.cancelled) {
                    if (TrailerPasterBanner.this.fallbackAction != null) {
                        TrailerPasterBanner.this.fallbackAction.run();
                    }
                    if (TrailerPasterBanner.this.bannerView != null) {
                        TrailerPasterBanner.this.bannerView.setVisibility(View.GONE);
                    }
                }
            }
        };
    }

    /**
     * Resumes the current set in place, keeping its progress, instead of restarting it.
     */
    private void resumeAnimation() {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect2, 5921598)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect2, 5921598);
        } else if (this.animatorSet != null) {
            this.animatorSet.resume();
        }
    }

    /**
     * Pauses the set where it is; a later resume continues from the same point, for example in the
     * middle of the countdown.
     */
    private void pauseAnimation() {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect2, 4577919)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect2, 4577919);
        } else if (this.animatorSet != null) {
            this.animatorSet.pause();
        }
    }

    @Override
    public final void onStateChanged(LifecycleHost host, LifecycleEvent event) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{host, event}, this, changeQuickRedirect2, 11190702)) {
            PatchProxy.accessDispatch(new Object[]{host, event}, this, changeQuickRedirect2, 11190702);
            return;
        }
        // VISIBLE (the host resumed) resumes and INVISIBLE (paused) pauses. Other events are ignored.
        switch (event) {
            case VISIBLE:
                resumeAnimation();
                return;
            case INVISIBLE:
                pauseAnimation();
                return;
            default:
                return;
        }
    }

    /**
     * Public entry point for callers that drive the banner directly instead of through lifecycle
     * events.
     */
    public final void resume() {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect2, 5960517)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect2, 5960517);
        } else if (this.animatorSet != null) {
            resumeAnimation();
        }
    }

    /**
     * Public counterpart of resume; it does nothing before the first showBanner, when no set
     * exists yet.
     */
    public final void pause() {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect2, 7695200)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect2, 7695200);
        } else if (this.animatorSet != null) {
            pauseAnimation();
        }
    }

    /**
     * Hides the ad and skip controls and detaches the banner only when this anchor is its parent;
     * it leaves the animation set running.
     */
    public final void removeBanner(FrameLayout anchor) {
        Object[] objArr = {anchor};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9522614)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9522614);
            return;
        }
        if (this.skipView != null) {
            this.skipView.setVisibility(View.GONE);
        }
        if (this.adImage != null) {
            this.adImage.setVisibility(View.GONE);
        }
        if (this.bannerView != null && anchor != null && this.bannerView.getParent() == anchor) {
            anchor.removeView(this.bannerView);
        }
    }

    /**
     * Cancelling marks the set listener as cancelled, so fallbackAction does not run.
     */
    public final void cancelAnimation() {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect2, 8440401)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect2, 8440401);
        } else if (this.animatorSet != null) {
            this.animatorSet.cancel();
        }
    }
}
