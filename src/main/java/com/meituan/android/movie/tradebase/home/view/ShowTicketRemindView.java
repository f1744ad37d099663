/*
 * Shows a home-page card of show ticket reminders: a paged carousel of reservations, a ticket-grab
 * broadcast block with a sale countdown, and a discount block that holds either one operation card
 * or two ad tiles. loadData fetches the list through MovieService and hands it to setData. setData
 * decides visibility, emits true or false on loadSubject, and delegates to
 * bindShowBroadcastStation and bindDiscountAd. The countdown is an Rx interval kept both in
 * countDownSubscription and in the shared CompositeSubscription; it is cancelled on detach and
 * rebuilt on attach through refreshGrabStatus. Name text is split across two TextViews from the
 * screen width and split again once the status badge has a measured width. Click listeners bound
 * in the constructor read the current flipper child's tag or the stored grabProject and
 * operationAd, open links inside this app's package, and log click statistics.
 */
package com.meituan.android.movie.tradebase.home.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.drarevel.android.adx.AutoPlayViewPager;
import com.drarevel.android.adx.AdEventReporter;
import com.drarevel.android.adx.bean.BaseAdConfig;
import com.drarevel.android.common.view.RoundImageView;
import com.drarevel.android.image.service.BitmapCallback;
import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.image.service.option.RequestOptions;
import com.drarevel.android.image.service.quality.ImageUrlUtils;
import com.drarevel.android.monitor.codelog.CodeLogScene;
import com.drarevel.android.monitor.codelog.DrarevelCodeLog;
import com.drarevel.android.router.medium.ActivityLauncher;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.android.service.environment.IEnvironment;
import com.drarevel.android.service.monitor.IMonitor;
import com.drarevel.utils.CollectionUtils2;
import com.drarevel.utils.DimensionUtils;
import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.bridge.MovieTimeProvider;
import com.meituan.android.movie.tradebase.common.RxSchedulers;
import com.meituan.android.movie.tradebase.home.bean.ReservationDiscountAdModel;
import com.meituan.android.movie.tradebase.home.bean.ReservationDiscountCarouselModel;
import com.meituan.android.movie.tradebase.home.bean.ReservationDiscountModel;
import com.meituan.android.movie.tradebase.home.bean.ReservationGrabTicketCarouselModel;
import com.meituan.android.movie.tradebase.home.bean.ReservationGrabTicketModel;
import com.meituan.android.movie.tradebase.home.bean.ReservationGrabTicketProjectModel;
import com.meituan.android.movie.tradebase.home.bean.ReservationOpAdModel;
import com.meituan.android.movie.tradebase.home.bean.ShowTicketRemindListInfo;
import com.meituan.android.movie.tradebase.service.MovieService;
import com.meituan.android.movie.tradebase.statistics.MovieStatistics;
import com.meituan.android.movie.tradebase.util.PreferenceUtils;
import com.meituan.android.movie.tradebase.util.TradeViewUtils;
import com.meituan.android.movie.tradebase.util.WindowInsetsUtils;
import com.meituan.android.movie.tradebase.util.textsplite.SplitTextResult;
import com.meituan.android.movie.tradebase.util.textsplite.TextSplitter;
import com.meituan.android.movie.tradebase.view.MovieViewPagerBarIndicator;
import com.meituan.android.time.SntpClock;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;
import rx.subscriptions.CompositeSubscription;

public class ShowTicketRemindView extends LinearLayout {
    /**
     * Most methods here and in the callback class first ask PatchProxy.isSupport whether a
     * redirect is registered for their numeric id; when one is, accessDispatch runs in place of
     * the body and its result is returned.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Holds the load request and the countdown. unsubscribeAll clears it, which ends both and
     * leaves the composite usable for the next loadData.
     */
    public CompositeSubscription subscriptions;
    /**
     * Emits false when a load leaves the card hidden (no data or an error) and true when the card
     * is shown. As a PublishSubject it delivers only to observers that subscribed before the
     * emission, so callers should subscribe through getLoadSubject before loadData.
     */
    public PublishSubject<Boolean> loadSubject;
    public ImageLoader imageLoader;
    public IEnvironment environment;
    public MovieTimeProvider timeProvider;
    /**
     * Project of the broadcast block, kept for clicks, for the status refresh on attach and for
     * the avatar callback; null when the response has no project.
     */
    public ReservationGrabTicketProjectModel grabProject;
    /**
     * Current countdown, also added to subscriptions. cancelCountDown ends it before a new one
     * starts, so two tickers never write to grabStatus at once.
     */
    public Subscription countDownSubscription;
    public boolean loaded;
    /**
     * Project name and, below, op-ad text are kept so that refreshLayout and updateNameLayout can
     * split them again without the response.
     */
    public String projectName;
    public String opAdContent;
    /**
     * Operation ad read by the hot-rights click listener; when it is null that card opens nothing.
     */
    public ReservationOpAdModel operationAd;
    public RequestOptions coverOptions;
    /**
     * Broadcast title kept for adjustTitleWidth, which measures it after layout.
     */
    public String grabTitle;
    /**
     * Set by the error fallback in getShowTicketRemind and reset by loadData, so reportMonitor can
     * tell a failed request from empty data.
     */
    public boolean apiError;
    public IMonitor monitor;
    public Typeface movieTypeface;
    public Context context;
    public FrameLayout viewPagerContainer;
    public AutoPlayViewPager viewPager;
    public MovieViewPagerBarIndicator indicator;
    public LinearLayout reservationLayout;
    public TextView grabTicketsTitle;
    public ImageView flashIcon;
    public ConstraintLayout grabProjectLayout;
    public ConstraintLayout grabMoreLayout;
    public GrabTicketViewFlipperPlay showFlipper;
    public RoundImageView grabCover;
    public View nameShadow;
    public TextView artistName;
    public TextView grabName;
    public TextView grabNameSecond;
    public TextView grabStatus;
    public ConstraintLayout grabStatusLayout;
    public ImageView grabIcon;
    public TextView discountName;
    public ConstraintLayout discountMoreLayout;
    public GrabTicketViewFlipperPlay discountFlipper;
    public LinearLayout adContainer;
    public ConstraintLayout hotRightsLayout;
    public RoundImageView hotRightsCover;
    public TextView hotRightsName;
    public TextView hotRightsNameSecond;
    public ConstraintLayout hotRightsStatusLayout;
    public TextView hotRightsStatus;
    public TextView hotRightsPrice;
    public TextView hotRightsPriceDesc;
    public ImageView hotRightsIcon;

    /**
     * Main constructor; the other two chain here with null attrs, and super always receives 0 as
     * its style.
     */
    private ShowTicketRemindView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, 0);
        if (PatchProxy.isSupport(new Object[]{context, attrs, 0}, this, changeQuickRedirect, 12065559)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, 0}, this, changeQuickRedirect, 12065559);
            return;
        }
        // The subscriptions and the subject are created before any binding, because loadData and
        // startCountDown add to the composite.
        this.subscriptions = new CompositeSubscription();
        this.loadSubject = PublishSubject.create();
        this.loaded = false;
        // Operation-ad covers skip the memory cache and show a light grey color both while loading
        // and on error.
        this.coverOptions = new RequestOptions.Builder().disableMemoryCache().errorResId(R.color.movie_color_f5f5f5).placeholderResId(R.color.movie_color_f5f5f5).build();
        this.context = context;
        // Services are looked up once from this context; later methods use these fields without
        // null checks, except reportMonitor, which checks monitor.
        this.imageLoader = ServiceLoaderFacade.load(context, ImageLoader.class);
        this.environment = ServiceLoaderFacade.load(context, IEnvironment.class);
        this.timeProvider = ServiceLoaderFacade.load(context, MovieTimeProvider.class);
        this.monitor = ServiceLoaderFacade.load(context, IMonitor.class);
        this.movieTypeface = WindowInsetsUtils.getMovieTypeface(context);
        // Inflating with attachToRoot true adds the layout as children of this view, so the
        // returned view is this view and the lookups below search its tree.
        View view = LayoutInflater.from(context).inflate(R.layout.movie_show_ticket_remind_view, this, true);
        this.viewPagerContainer = (FrameLayout) view.findViewById(R.id.viewpager_container);
        this.viewPager = (AutoPlayViewPager) view.findViewById(R.id.rc_show_ticket_viewpager);
        this.indicator = (MovieViewPagerBarIndicator) view.findViewById(R.id.viewpager_indicator);
        this.reservationLayout = (LinearLayout) view.findViewById(R.id.ll_reservation);
        this.grabTicketsTitle = (TextView) view.findViewById(R.id.tv_grab_tickets);
        this.flashIcon = (ImageView) view.findViewById(R.id.iv_flash);
        this.grabMoreLayout = (ConstraintLayout) view.findViewById(R.id.cstl_grab_more);
        this.grabProjectLayout = (ConstraintLayout) view.findViewById(R.id.csl_grab_project);
        this.showFlipper = (GrabTicketViewFlipperPlay) view.findViewById(R.id.gt_show_viewflipper);
        // Listener setup reads the flipper found just above, so it has to stay after that lookup.
        initInAnimationListener();
        this.grabCover = (RoundImageView) view.findViewById(R.id.iv_grab_cover);
        this.grabCover.setRadiusDp(4.0f);
        this.nameShadow = view.findViewById(R.id.iv_name_shadow);
        this.artistName = (TextView) view.findViewById(R.id.tv_grab_art_name);
        this.grabName = (TextView) view.findViewById(R.id.tv_grab_name);
        this.grabNameSecond = (TextView) view.findViewById(R.id.tv_grab_name_second);
        this.grabStatus = (TextView) view.findViewById(R.id.tv_grab_status);
        this.grabStatusLayout = (ConstraintLayout) view.findViewById(R.id.ll_grab_status);
        // The click listeners use grabTicketsTitle, grabMoreLayout and grabProjectLayout, all
        // assigned above, so this call cannot move earlier.
        bindClickListeners();
        this.grabIcon = (ImageView) view.findViewById(R.id.ivGrab);
        this.discountName = (TextView) view.findViewById(R.id.tv_discount_name);
        this.discountMoreLayout = (ConstraintLayout) view.findViewById(R.id.cstl_discount_more);
        this.discountFlipper = (GrabTicketViewFlipperPlay) view.findViewById(R.id.gt_discount_viewflipper);
        initDiscountAnimationListener();
        bindDiscountClick();
        this.adContainer = (LinearLayout) view.findViewById(R.id.ll_ad_container);
        this.hotRightsLayout = (ConstraintLayout) view.findViewById(R.id.cstl_hot_rights);
        // Bound once here. The listener reads operationAd when clicked, so later data is picked up
        // without binding again.
        bindHotRightsClick();
        this.hotRightsCover = (RoundImageView) view.findViewById(R.id.iv_hot_rights_cover);
        this.hotRightsCover.setRadiusDp(4.0f);
        this.hotRightsName = (TextView) view.findViewById(R.id.tv_hot_rights_name);
        this.hotRightsNameSecond = (TextView) view.findViewById(R.id.tv_hot_rights_name_second);
        this.hotRightsStatusLayout = (ConstraintLayout) view.findViewById(R.id.cl_hot_rights_status);
        this.hotRightsStatus = (TextView) view.findViewById(R.id.tv_hot_rights_status);
        this.hotRightsPrice = (TextView) view.findViewById(R.id.tv_hot_rights_price);
        this.hotRightsPriceDesc = (TextView) view.findViewById(R.id.tv_hot_rights_price_desc);
        this.hotRightsIcon = (ImageView) view.findViewById(R.id.iv_hot_rights);
        // Starts hidden; setData makes it visible only when there is something to show.
        setVisibility(View.GONE);
        SntpClock.syncTime(context);
    }

    /**
     * Binds one response: it decides overall visibility and the loadSubject value first, then the
     * reservation pager, then the broadcast and discount blocks.
     */
    public void setData(ShowTicketRemindListInfo info) {
        if (PatchProxy.isSupport(new Object[]{info}, this, changeQuickRedirect, 9893159)) {
            PatchProxy.accessDispatch(new Object[]{info}, this, changeQuickRedirect, 9893159);
            return;
        }
        // Monitoring runs before the null check, so a null or empty response is still reported.
        reportMonitor(info);
        // Hidden when info is null, or when there are no reservations and the broadcast/discount
        // pair is incomplete. Example: an empty reservation list with discountAd present but
        // showBroadcastStation null hides the whole view and emits false.
        if (info == null || (CollectionUtils2.isEmpty(info.reservations) && (info.discountAd == null || info.showBroadcastStation == null))) {
            setVisibility(View.GONE);
            this.loadSubject.onNext(false);
            return;
        }
        this.loadSubject.onNext(true);
        setVisibility(View.VISIBLE);
        if (!CollectionUtils2.isEmpty(info.reservations)) {
            this.viewPagerContainer.setVisibility(View.VISIBLE);
            // The offscreen limit equals the page count, so every reservation page stays built
            // once created; 5 reservations keep all 5 pages alive.
            this.viewPager.setOffscreenPageLimit(info.reservations.size());
            this.viewPager.setAdapter(new ShowTicketRemindAdapter(this.context, info.config, info.reservations, this.viewPager, this.viewPagerContainer, this.indicator));
            // Auto play is turned off through the field, the setter and a stop call, so the pager
            // stays on the page the user picked.
            this.viewPager.autoPlay = false;
            this.viewPager.setAutoPlay(false);
            this.viewPager.stopAutoPlay();
            updatePagerIndicator(info.reservations.size());
            // The close image is prefetched only when the preference flag is false (its default is
            // the key's own default value), a context exists and config has a non-empty closeImg.
            // downloadOnly fetches it into Glide's cache without binding it to a view.
            if (!(this.context == null || PreferenceUtils.getBoolean(this.context, PreferenceUtils.MoviePreferenceKey.MOVIE_MAIN_SHOW_TICKET_REMIND_INFO.getKey(), Boolean.parseBoolean(PreferenceUtils.MoviePreferenceKey.MOVIE_MAIN_SHOW_TICKET_REMIND_INFO.getDefaultValue())) || info.config == null || TextUtils.isEmpty(info.config.closeImg))) {
                com.bumptech.glide.Glide.with(this.context).load(info.config.closeImg).downloadOnly(CloseImageSize.width, CloseImageSize.height);
            }
        } else {
            this.viewPagerContainer.setVisibility(View.GONE);
        }
        // The reservation block is made visible here and hidden again below unless both discountAd
        // and showBroadcastStation are present, so a list with only reservations shows just the
        // pager.
        this.reservationLayout.setVisibility(View.VISIBLE);
        if (!(info.discountAd == null || info.showBroadcastStation == null)) {
            this.reservationLayout.setVisibility(View.VISIBLE);
            bindShowBroadcastStation(info);
            bindDiscountAd(info);
            return;
        }
        this.reservationLayout.setVisibility(View.GONE);
    }

    /**
     * Sends one monitor event per setData call, labelled success or fail. Reasons are checked in
     * the order api_error, data_empty, dep_discount_ad_missing. Reservations are not considered: a
     * response with pages but no broadcast station is still reported as data_empty.
     */
    private void reportMonitor(ShowTicketRemindListInfo info) {
        String str;
        if (PatchProxy.isSupport(new Object[]{info}, this, changeQuickRedirect, 12427463)) {
            PatchProxy.accessDispatch(new Object[]{info}, this, changeQuickRedirect, 12427463);
        } else if (this.monitor != null) {
            if (this.apiError) {
                str = "api_error";
            } else if (info == null || info.showBroadcastStation == null) {
                str = "data_empty";
            } else if (info.discountAd == null) {
                str = "dep_discount_ad_missing";
            } else {
                str = null;
            }
            IMonitor.MonitorEvent event = new IMonitor.MonitorEvent();
            event.category = ShowTicketRemindView.class.getSimpleName();
            event.label = str == null ? "success" : "fail";
            // Only failures carry extras; a success event has no errMsg entry.
            if (str != null) {
                event.extras = new HashMap<>();
                event.extras.put("errMsg", str);
            }
            this.monitor.monitor(event);
        }
    }

    /**
     * Shows the bar indicator only for two or more pages, sized in dp and converted with the
     * display density. At density 3 with 4 pages the bar is 30dp = 90px wide and 9px high,
     * anchored bottom-center 12px above the edge.
     */
    private void updatePagerIndicator(int count) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(count)}, this, changeQuickRedirect, 3137240)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(count)}, this, changeQuickRedirect, 3137240);
        } else if (count > 1) {
            this.indicator.setVisibility(View.VISIBLE);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int) (getResources().getDisplayMetrics().density * ((float) calcIndicatorWidth(count))), (int) (getResources().getDisplayMetrics().density * 3.0f));
            params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            params.setMargins(0, 0, 0, (int) (getResources().getDisplayMetrics().density * 4.0f));
            this.indicator.setLayoutParams(params);
            // Runs after setData has set the new adapter on the pager.
            this.indicator.setViewPager(this.viewPager);
            this.indicator.refresh();
        } else {
            this.indicator.setVisibility(View.GONE);
        }
    }

    /**
     * Width in dp is 7.5dp per page up to 12 pages, then capped at 100dp. 4 pages give 30, 12 give
     * 90, and 13 or more give 100. The float is truncated, so 3 pages give 22.
     */
    private int calcIndicatorWidth(int count) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(count)}, this, changeQuickRedirect, 3532083)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{Integer.valueOf(count)}, this, changeQuickRedirect, 3532083)).intValue();
        }
        return count <= 12 ? (int) (((float) count) * 7.5f) : 100;
    }

    /**
     * Starts one request per call. Each subscription goes into subscriptions, so unsubscribeAll
     * drops any request still in flight.
     */
    public final void loadData() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 15137185)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 15137185);
            return;
        }
        // Reset before the request so that an earlier failure does not mark this response as
        // api_error.
        this.apiError = false;
        // Results go to setData; errors that still reach the subscriber go to onLoadError.
        this.subscriptions.add(getShowTicketRemind().compose(RxSchedulers.ioToMainTransformer()).subscribe(this::setData, this::onLoadError));
    }

    /**
     * Logs the failure, emits false and hides the card, the same outcome setData gives for empty
     * data.
     */
    void onLoadError(Throwable e1) {
        if (PatchProxy.isSupport(new Object[]{e1}, this, changeQuickRedirect, 10897944)) {
            PatchProxy.accessDispatch(new Object[]{e1}, this, changeQuickRedirect, 10897944);
            return;
        }
        DrarevelCodeLog.e(this.context, CodeLogScene.Movie.MAIN, "演出抢票提醒加载失败", e1);
        this.loadSubject.onNext(false);
        setVisibility(View.GONE);
    }

    private Observable<ShowTicketRemindListInfo> getShowTicketRemind() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11291480)) {
            return (Observable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11291480);
        }
        // Service errors stop here: apiError is set and an empty ShowTicketRemindListInfo is
        // emitted instead. setData then runs with that object, and because apiError is checked
        // first, its monitor event is labelled api_error.
        return MovieService.getInstance(this.context).getShowTicketRemindList(1).onErrorResumeNext(new Func1<Throwable, Observable<? extends ShowTicketRemindListInfo>>() {

            @Override
            public Observable<? extends ShowTicketRemindListInfo> call(Throwable throwable) {
                ShowTicketRemindView.this.apiError = true;
                return Observable.just(new ShowTicketRemindListInfo());
            }
        });
    }

    /**
     * clear() unsubscribes every held subscription, including a running countdown, and leaves the
     * composite reusable for later loadData calls. countDownSubscription keeps its reference,
     * which cancelCountDown tolerates through its isUnsubscribed check.
     */
    public final void unsubscribeAll() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 2201302)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 2201302);
        } else if (this.subscriptions != null) {
            this.subscriptions.clear();
        }
    }

    public PublishSubject<Boolean> getLoadSubject() {
        return this.loadSubject;
    }

    /**
     * Binds the broadcast block: title, carousel flipper, cover image, name split and sale status.
     * The caller has already checked that showBroadcastStation is non-null.
     */
    private void bindShowBroadcastStation(ShowTicketRemindListInfo info) {
        String str;
        if (PatchProxy.isSupport(new Object[]{info}, this, changeQuickRedirect, 9423757)) {
            PatchProxy.accessDispatch(new Object[]{info}, this, changeQuickRedirect, 9423757);
            return;
        }
        ReservationGrabTicketModel showBroadcastStation = info.showBroadcastStation;
        // A null title becomes an empty string, so neither the title view nor adjustTitleWidth
        // sees null.
        if (TextUtils.isEmpty(showBroadcastStation.title)) {
            str = "";
        } else {
            str = showBroadcastStation.title;
        }
        this.grabTitle = str;
        this.grabTicketsTitle.setText(str);
        // The flash icon position is recomputed after the new title is set; the measuring happens
        // in a posted runnable after layout.
        adjustTitleWidth();
        List<ReservationGrabTicketCarouselModel> carousel = showBroadcastStation.carousel;
        if (CollectionUtils2.isEmpty(carousel)) {
            this.grabMoreLayout.setVisibility(View.GONE);
        } else {
            this.grabMoreLayout.setVisibility(View.VISIBLE);
            // With a single item, its exposure is logged here; for changing items, the flipper's
            // in-animation listener logs each one as it appears.
            this.showFlipper.setCarouselItems(carousel, true);
            if (carousel.size() == 1) {
                ReservationGrabTicketCarouselModel model = carousel.get(0);
                Map<String, Object> map = new HashMap<>();
                map.put("performance_id", model.performanceId);
                map.put("title", model.content);
                trackEvent("b_movie_5n84lqoo_mv", map, true);
            }
        }
        this.grabProject = showBroadcastStation.showProject;
        // Without a celebrity avatar, the poster is loaded and the artist-name overlay is hidden.
        // With one, the avatar loads through AvatarLoadCallback, which decides on the overlay and
        // falls back to the poster on error. Both requests use a 30×36 resize.
        if (this.grabProject == null || TextUtils.isEmpty(this.grabProject.celebrityAvatar)) {
            this.nameShadow.setVisibility(View.GONE);
            this.artistName.setVisibility(View.GONE);
            this.imageLoader.loadWithPlaceHoderAndError(this.grabCover, ImageUrlUtils.getResizedUrl(this.grabProject != null ? this.grabProject.posterUrl : "", 30, 36), R.color.movie_color_f5f5f5, R.color.movie_color_f5f5f5);
        } else {
            this.imageLoader.advanceLoad(this.grabCover, ImageUrlUtils.getResizedUrl(this.grabProject.celebrityAvatar, 30, 36), new RequestOptions.Builder().errorResId(R.color.movie_color_f5f5f5).bitmapCallback(new AvatarLoadCallback(this)).build());
        }
        this.projectName = this.grabProject != null ? this.grabProject.name : "";
        // Small screens keep the name on one ellipsized line with tighter spacing; otherwise
        // splitNameText spreads it across grabName and grabNameSecond. The same branch is repeated
        // in refreshLayout.
        if (TradeViewUtils.isSmallScreen()) {
            this.grabName.setEllipsize(TextUtils.TruncateAt.END);
            this.grabName.setText(this.projectName);
            this.grabNameSecond.setText("");
            setTitleMargin(DimensionUtils.dpToPx(4.0f));
            this.grabStatus.setPadding(DimensionUtils.dpToPx(4.0f), this.grabStatus.getPaddingTop(), 0, this.grabStatus.getPaddingBottom());
        } else {
            this.grabName.setEllipsize(null);
            this.grabStatus.setPadding(DimensionUtils.dpToPx(6.0f), this.grabStatus.getPaddingTop(), DimensionUtils.dpToPx(4.0f), this.grabStatus.getPaddingBottom());
            setTitleMargin(DimensionUtils.dpToPx(8.0f));
            splitNameText(this.grabName, this.grabNameSecond, this.projectName, false);
        }
        // card_type is 1 when the project has an avatar, and the celebrity name is then logged as
        // well; the click listener builds the same fields.
        if (this.grabProject != null) {
            Map<String, Object> map2 = new HashMap<>();
            map2.put("performance_id", this.grabProject.performanceId);
            if (TextUtils.isEmpty(this.grabProject.celebrityAvatar)) {
                map2.put("card_type", 0);
            } else {
                map2.put("card_type", 1);
                map2.put("name", this.grabProject.celebrityName);
            }
            trackEvent("b_movie_nyyo504s_mv", map2, true);
            // refreshGrabStatus reads grabProject without a null check, which is why it is only
            // called inside this branch.
            refreshGrabStatus();
            return;
        }
        // Without a project, the status icon and text are hidden.
        this.grabIcon.setVisibility(View.GONE);
        this.grabStatus.setVisibility(View.GONE);
    }

    /**
     * Anchors the status badge after the cover and centers it vertically in its parent, with the
     * given start margin. horizontalBias 1 pushes it to the end side, constrainedWidth keeps a
     * wrap-content width inside its constraints, and 0 is ConstraintLayout's parent id. Nothing
     * changes if the badge's params are not ConstraintLayout params.
     */
    private void setTitleMargin(int dpToPx) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(dpToPx)}, this, changeQuickRedirect, 13097293)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(dpToPx)}, this, changeQuickRedirect, 13097293);
        } else if (this.grabStatusLayout != null && (this.grabStatusLayout.getLayoutParams() instanceof ConstraintLayout.LayoutParams)) {
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) this.grabStatusLayout.getLayoutParams();
            layoutParams.setMarginStart(dpToPx);
            layoutParams.constrainedWidth = true;
            layoutParams.horizontalBias = 1.0f;
            layoutParams.startToEnd = R.id.iv_grab_cover;
            layoutParams.bottomToBottom = 0;
            layoutParams.topToTop = 0;
            this.grabStatusLayout.setLayoutParams(layoutParams);
        }
    }

    /**
     * Rebuilds the status icon and text from grabProject and the current time. tagType 1 picks the
     * reservation icon; any other value picks the grab icon.
     */
    private void refreshGrabStatus() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11929768)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11929768);
            return;
        }
        // Any earlier ticker is cancelled first, because this runs on every bind and every attach.
        cancelCountDown();
        this.grabIcon.setVisibility(View.VISIBLE);
        this.grabStatus.setVisibility(View.VISIBLE);
        if (this.grabProject.tagType == 1) {
            this.grabIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.reservation_ticket_icon));
        } else {
            this.grabIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.grab_ticket_icon));
        }
        long now = getServerTimeMillis();
        // A countdown runs only when countDown is positive and the sale time is still ahead.
        // Example: a saleTime 10 000 ms after now starts the ticker at 00:00:10; once now reaches
        // saleTime, the static sale tag is shown instead.
        if (this.grabProject.countDown > 0 && now < this.grabProject.saleTime) {
            this.grabStatus.setTextSize(11.0f);
            this.grabStatus.setTypeface(this.movieTypeface);
            startCountDown(this.grabProject.saleTime, now, this.grabStatus);
        } else {
            // Clears the minimum width set for the countdown, so the static tag can shrink to its
            // text.
            this.grabStatus.setMinWidth(0);
            // With an empty tag, grabStatus keeps whatever text it already had.
            if (!TextUtils.isEmpty(this.grabProject.saleTagContentNew)) {
                this.grabStatus.setTextSize(10.0f);
                this.grabStatus.setTypeface(Typeface.DEFAULT);
                // Text containing a {...} segment goes to the highlight helper with the braces as
                // delimiters, white color, size 12 and the movie typeface; any other text is set
                // as it is.
                if (this.grabProject.saleTagContentNew.matches(".*\\{.*\\}.*")) {
                    TradeViewUtils.setTypefaceHighlightedText(this.grabStatus, this.grabProject.saleTagContentNew, "{", "}", ContextCompat.getColor(getContext(), R.color.movie_color_ffffffff), 12, this.movieTypeface, true);
                } else {
                    this.grabStatus.setText(this.grabProject.saleTagContentNew);
                }
            }
        }
        // The name layout is checked again once the badge has a measured width, since the badge
        // text has just changed.
        waitForLayoutWidth();
    }

    /**
     * The title and the carousel row share one handler that opens the flipper's current item; the
     * project row opens the detail page.
     */
    private void bindClickListeners() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11811889)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11811889);
            return;
        }
        this.grabTicketsTitle.setOnClickListener(new View.OnClickListener() {

            @Override
            public final void onClick(View view) {
                ShowTicketRemindView.this.openCarouselLink();
            }
        });
        this.grabMoreLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public final void onClick(View view) {
                ShowTicketRemindView.this.openCarouselLink();
            }
        });
        this.grabProjectLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Clicks do nothing without a context, a project or a detail URL.
                if (ShowTicketRemindView.this.context != null && ShowTicketRemindView.this.grabProject != null && !TextUtils.isEmpty(ShowTicketRemindView.this.grabProject.jumpDetailUrl)) {
                    // setPackage limits the Intent to this app's own package, so the URI resolves
                    // only to screens inside the app.
                    ActivityLauncher.startActivitySafely(ShowTicketRemindView.this.context, new Intent().setData(Uri.parse(ShowTicketRemindView.this.grabProject.jumpDetailUrl)).setPackage(ShowTicketRemindView.this.context.getPackageName()));
                    Map<String, Object> map = new HashMap<>();
                    map.put("performance_id", ShowTicketRemindView.this.grabProject.performanceId);
                    if (TextUtils.isEmpty(ShowTicketRemindView.this.grabProject.celebrityAvatar)) {
                        map.put("card_type", 0);
                    } else {
                        map.put("card_type", 1);
                        map.put("name", ShowTicketRemindView.this.grabProject.celebrityName);
                    }
                    // status is 0 before the sale time and 1 from the sale time on, using server
                    // time when it is available.
                    map.put("status", ShowTicketRemindView.this.getServerTimeMillis() < ShowTicketRemindView.this.grabProject.saleTime ? 0 : 1);
                    ShowTicketRemindView.this.trackEvent("b_movie_b3vvoja7_mc", map, false);
                }
            }
        });
    }

    /**
     * Opens the link of whichever carousel item is showing. It relies on each flipper child
     * carrying its ReservationGrabTicketCarouselModel as the view tag; a missing tag or an empty
     * link does nothing.
     */
    private void openCarouselLink() {
        ReservationGrabTicketCarouselModel tag;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 10762511)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 10762511);
        } else if (this.showFlipper != null) {
            View currentView = this.showFlipper.getCurrentView();
            if (!(this.context == null || currentView == null || currentView.getTag() == null || TextUtils.isEmpty((tag = (ReservationGrabTicketCarouselModel) currentView.getTag()).link))) {
                ActivityLauncher.startActivitySafely(this.context, new Intent().setData(Uri.parse(tag.link)).setPackage(this.context.getPackageName()));
                Map<String, Object> map = new HashMap<>();
                map.put("performance_id", tag.performanceId);
                map.put("title", tag.content);
                trackEvent("b_movie_5n84lqoo_mc", map, false);
            }
        }
    }

    /**
     * Prefers server time and falls back to device time when the provider returns 0; the countdown
     * and the click status both use this.
     */
    private long getServerTimeMillis() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 12276093)) {
            return ((Long) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 12276093)).longValue();
        }
        long millis = this.timeProvider.serverCurrentTimeMillis();
        if (millis == 0) {
            millis = this.timeProvider.currentTimeMillis();
        }
        return millis;
    }

    /**
     * isShow selects an exposure record (logView) or a click record (logClick); both use the show
     * list cid string.
     */
    private void trackEvent(String bid, Map<String, Object> data, boolean isShow) {
        if (PatchProxy.isSupport(new Object[]{bid, data, Byte.valueOf(isShow ? (byte) 1 : 0)}, this, changeQuickRedirect, 11566119)) {
            PatchProxy.accessDispatch(new Object[]{bid, data, Byte.valueOf(isShow ? (byte) 1 : 0)}, this, changeQuickRedirect, 11566119);
        } else if (isShow) {
            MovieStatistics.logView(this.context, bid, data, this.context.getString(R.string.show_list_cid));
        } else {
            MovieStatistics.logClick(this.context, bid, data, this.context.getString(R.string.show_list_cid));
        }
    }

    /**
     * Shows the remaining time at once, then ticks every second on the main thread until it
     * reaches zero. Example: a diff of 3 725 000 ms shows 01:02:05, then 01:02:04 one second
     * later.
     */
    private void startCountDown(long saleTime, long now, TextView view) {
        if (PatchProxy.isSupport(new Object[]{Long.valueOf(saleTime), Long.valueOf(now), view}, this, changeQuickRedirect, 4386398)) {
            PatchProxy.accessDispatch(new Object[]{Long.valueOf(saleTime), Long.valueOf(now), view}, this, changeQuickRedirect, 4386398);
            return;
        }
        long diff = saleTime - now;
        view.setText(formatCountDown(diff));
        // Gives the badge a minimum width while the digits change: 52dp on screens at least 375dp
        // wide, 46dp otherwise.
        view.setMinWidth(DimensionUtils.dpToPx(isWideScreen() ? 52.0f : 46.0f));
        // The interval's first tick comes at 0, so the first emitted value equals diff. takeWhile
        // ends the stream at the first non-positive value, and onBackpressureLatest drops stale
        // ticks if the main thread falls behind.
        this.countDownSubscription = Observable.interval(0, 1, TimeUnit.SECONDS).map(tick -> calcCountDownBaseValue(diff, tick)).takeWhile(ShowTicketRemindView::isPositive).onBackpressureLatest().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(value -> setCountDownText(view, value), this::reportCountDownError);
        this.subscriptions.add(this.countDownSubscription);
    }

    // Remaining milliseconds after the given number of elapsed seconds.
    static Long calcCountDownBaseValue(long now, Long value) {
        if (PatchProxy.isSupport(new Object[]{Long.valueOf(now), value}, null, changeQuickRedirect, 9953945)) {
            return (Long) PatchProxy.accessDispatch(new Object[]{Long.valueOf(now), value}, null, changeQuickRedirect, 9953945);
        }
        // The first argument receives the starting difference from startCountDown. Example: 2 500
        // ms at tick 2 gives 500; tick 3 gives -500, which isPositive rejects, so the stream
        // completes.
        return now - value * 1000L;
    }

    static Boolean isPositive(Long value) {
        if (PatchProxy.isSupport(new Object[]{value}, null, changeQuickRedirect, 5045136)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{value}, null, changeQuickRedirect, 5045136);
        }
        return value.longValue() > 0;
    }

    /**
     * At 1 000 ms or less, a fixed label in the default typeface at 10sp replaces the countdown;
     * above that, the value is formatted. Example: a start of 4 300 ms shows 00:00:04 down to
     * 00:00:01, then the label at 300.
     */
    void setCountDownText(TextView view, Long value) {
        if (PatchProxy.isSupport(new Object[]{view, value}, this, changeQuickRedirect, 6547347)) {
            PatchProxy.accessDispatch(new Object[]{view, value}, this, changeQuickRedirect, 6547347);
        } else if (value.longValue() <= 1000) {
            view.setText("正在热抢");
            view.setTextSize(10.0f);
            view.setTypeface(Typeface.DEFAULT);
        } else {
            view.setText(formatCountDown(value.longValue()));
        }
    }

    void reportCountDownError(Throwable e1) {
        if (PatchProxy.isSupport(new Object[]{e1}, this, changeQuickRedirect, 9930275)) {
            PatchProxy.accessDispatch(new Object[]{e1}, this, changeQuickRedirect, 9930275);
            return;
        }
        DrarevelCodeLog.e(this.context, CodeLogScene.Movie.MAIN, "首页抢票播报站倒计时", e1);
    }

    /**
     * Does nothing when no countdown exists or it is already unsubscribed; otherwise it stops the
     * countdown and drops the reference.
     */
    private void cancelCountDown() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4790167)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4790167);
        } else if (this.countDownSubscription != null && !this.countDownSubscription.isUnsubscribed()) {
            this.countDownSubscription.unsubscribe();
            this.countDownSubscription = null;
        }
    }

    /**
     * Hours are not wrapped at 24, minutes and seconds wrap at 60, and seconds are truncated.
     * Example: 90 061 500 ms gives 25:01:01.
     */
    private String formatCountDown(long time) {
        if (PatchProxy.isSupport(new Object[]{Long.valueOf(time)}, this, changeQuickRedirect, 16498775)) {
            return (String) PatchProxy.accessDispatch(new Object[]{Long.valueOf(time)}, this, changeQuickRedirect, 16498775);
        }
        long hours = TimeUnit.MILLISECONDS.toHours(time);
        long minutes = TimeUnit.MILLISECONDS.toMinutes(time) % 60;
        long seconds = TimeUnit.MILLISECONDS.toSeconds(time) % 60;
        return String.format("%02d:%02d:%02d", Long.valueOf(hours), Long.valueOf(minutes), Long.valueOf(seconds));
    }

    /**
     * Each time a new carousel item finishes sliding in, animateView gives it a small pulse and an
     * exposure event is logged; the listener reads the item's model from its view tag.
     */
    private void initInAnimationListener() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 9212297)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 9212297);
        } else {
            this.showFlipper.getInAnimation().setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    if (ShowTicketRemindView.this.showFlipper != null) {
                        View currentView = ShowTicketRemindView.this.showFlipper.getCurrentView();
                        ShowTicketRemindView.this.animateView(currentView);
                        ReservationGrabTicketCarouselModel tag = (ReservationGrabTicketCarouselModel) currentView.getTag();
                        Map<String, Object> map = new HashMap<>();
                        map.put("performance_id", tag.performanceId);
                        map.put("title", tag.content);
                        ShowTicketRemindView.this.trackEvent("b_movie_5n84lqoo_mv", map, true);
                    }
                }
            });
        }
    }

    public final void animateView(View currentView) {
        if (PatchProxy.isSupport(new Object[]{currentView}, this, changeQuickRedirect, 6032836)) {
            PatchProxy.accessDispatch(new Object[]{currentView}, this, changeQuickRedirect, 6032836);
            return;
        }
        // The item grows to 105% and returns to 100% about its center. The second scale is offset
        // so it starts when the first 200ms scale ends, and neither applies outside its own run.
        ScaleAnimation scaleAnimation1 = new ScaleAnimation(1.0f, 1.05f, 1.0f, 1.05f, 1, 0.5f, 1, 0.5f);
        scaleAnimation1.setDuration(200);
        scaleAnimation1.setFillEnabled(true);
        ScaleAnimation scaleAnimation2 = new ScaleAnimation(1.05f, 1.0f, 1.05f, 1.0f, 1, 0.5f, 1, 0.5f);
        scaleAnimation2.setDuration(200);
        scaleAnimation2.setStartOffset(200);
        scaleAnimation2.setFillEnabled(true);
        scaleAnimation2.setFillBefore(false);
        // Passing false lets each scale keep its own interpolator instead of sharing the set's.
        AnimationSet animationSet = new AnimationSet(false);
        animationSet.addAnimation(scaleAnimation1);
        animationSet.addAnimation(scaleAnimation2);
        if (currentView != null) {
            currentView.startAnimation(animationSet);
        }
    }

    /**
     * Binds the discount block; the caller has already checked that discountAd is non-null.
     * Exactly one layout is chosen: the single hot-rights card when an operation ad exists or
     * fewer than two ads are present, otherwise two ad tiles built in code.
     */
    private void bindDiscountAd(ShowTicketRemindListInfo info) {
        if (PatchProxy.isSupport(new Object[]{info}, this, changeQuickRedirect, 11784475)) {
            PatchProxy.accessDispatch(new Object[]{info}, this, changeQuickRedirect, 11784475);
        } else if (this.context != null) {
            HashMap<String, Object> params = new HashMap<>();
            // Block exposure is logged once per bind, with empty parameters, before any child
            // content.
            MovieStatistics.logView(this.context, "b_movie_ecd6n65o_mv", params, this.context.getString(R.string.show_list_cid));
            ReservationDiscountModel discount = info.discountAd;
            this.discountName.setText(discount.title);
            List<ReservationDiscountCarouselModel> carousels = discount.carousel;
            if (CollectionUtils2.isEmpty(carousels)) {
                this.discountMoreLayout.setVisibility(View.GONE);
            } else {
                this.discountMoreLayout.setVisibility(View.VISIBLE);
                this.discountFlipper.setCarouselItems(carousels, false);
                // A single carousel item logs its exposure here; changing items are logged by the
                // discount flipper's in-animation listener.
                if (carousels.size() == 1) {
                    trackDiscountAd(carousels.get(0), true);
                }
            }
            this.operationAd = discount.operationAd;
            List<ReservationDiscountAdModel> ads = discount.ad;
            // Examples: an operationAd with three ads shows the hot-rights card; no operationAd
            // and one ad also shows that card, but with empty text and no status badge; no
            // operationAd and three ads shows two tiles built from the first two ads.
            if (this.operationAd != null || CollectionUtils2.isEmpty(ads) || ads.size() < 2) {
                this.adContainer.setVisibility(View.GONE);
                this.hotRightsLayout.setVisibility(View.VISIBLE);
                // With no operation ad, an empty URL is loaded into the cover.
                this.imageLoader.advanceLoad(this.hotRightsCover, ImageUrlUtils.getResizedUrl(this.operationAd != null ? this.operationAd.imgUrl : "", 36, 36), this.coverOptions);
                this.opAdContent = this.operationAd != null ? this.operationAd.content : "";
                if (TradeViewUtils.isSmallScreen()) {
                    this.hotRightsName.setEllipsize(TextUtils.TruncateAt.END);
                    this.hotRightsNameSecond.setText("");
                    this.hotRightsName.setText(this.opAdContent);
                } else {
                    this.hotRightsName.setEllipsize(null);
                    splitNameText(this.hotRightsName, this.hotRightsNameSecond, this.opAdContent, true);
                }
                if (this.operationAd != null) {
                    this.hotRightsStatusLayout.setVisibility(View.VISIBLE);
                    boolean isTextEmpty = TextUtils.isEmpty(this.operationAd.cornerContent);
                    boolean isPriceEmpty = TextUtils.isEmpty(this.operationAd.cornerPrice);
                    boolean isUnitEmpty = TextUtils.isEmpty(this.operationAd.cornerUnit);
                    boolean isGrabTagEmpty = TextUtils.isEmpty(this.operationAd.cornerTagNew);
                    // The badge background is shown only when there is corner text, or a price/unit together with a tag.
                    if (!isTextEmpty || ((!isUnitEmpty || !isPriceEmpty) && !isGrabTagEmpty)) {
                        this.hotRightsStatusLayout.setBackground(ContextCompat.getDrawable(this.context, R.drawable.movie_show_hot_rights_shape));
                    } else {
                        this.hotRightsStatusLayout.setBackground(null);
                    }
                    // Without a tag image, the badge shows only cornerContent as plain status
                    // text; with one, it shows a price, a unit and the tag icon.
                    if (TextUtils.isEmpty(this.operationAd.cornerTagNew)) {
                        this.hotRightsPrice.setText("");
                        this.hotRightsPrice.setTypeface(Typeface.DEFAULT_BOLD);
                        this.hotRightsPrice.setVisibility(View.GONE);
                        this.hotRightsPriceDesc.setText("");
                        this.hotRightsPriceDesc.setVisibility(View.GONE);
                        this.hotRightsIcon.setVisibility(View.GONE);
                        this.hotRightsStatus.setVisibility(View.VISIBLE);
                        this.hotRightsStatus.setText(this.operationAd.cornerContent);
                    } else {
                        this.hotRightsStatus.setText("");
                        this.hotRightsStatus.setVisibility(View.GONE);
                        this.hotRightsPrice.setVisibility(View.VISIBLE);
                        // cornerContent takes precedence over cornerPrice in the price slot. The
                        // bundled font is used only for cornerPrice, and a failed asset load keeps
                        // the bold default.
                        if (!TextUtils.isEmpty(this.operationAd.cornerContent)) {
                            this.hotRightsPrice.setTypeface(Typeface.DEFAULT_BOLD);
                            this.hotRightsPrice.setText(this.operationAd.cornerContent);
                        } else {
                            Typeface typeface = Typeface.DEFAULT_BOLD;
                            try {
                                typeface = Typeface.createFromAsset(this.context.getAssets(), "DrareVelHeiTi-H.otf");
                            } catch (Exception e) {
                                // keep the bold default typeface
                            }
                            this.hotRightsPrice.setTypeface(typeface);
                            this.hotRightsPrice.setText(this.operationAd.cornerPrice);
                        }
                        this.hotRightsPriceDesc.setVisibility(View.VISIBLE);
                        this.hotRightsPriceDesc.setText(this.operationAd.cornerUnit);
                        this.hotRightsIcon.setVisibility(View.VISIBLE);
                        // The tag icon shows a local start-grab drawable while loading and on
                        // error.
                        this.imageLoader.loadWithPlaceHoderAndError(this.hotRightsIcon, ImageUrlUtils.getResizedUrl(this.operationAd.cornerTagNew, 32, 18), R.drawable.movie_ic_show_start_grab, R.drawable.movie_ic_show_start_grab);
                    }
                    // Exposure for the single card is reported with index 0.
                    trackOpAdExposure(this.operationAd.adId, this.operationAd.materialId, this.operationAd.positionId, 0, false);
                    return;
                }
                this.hotRightsStatusLayout.setVisibility(View.GONE);
                return;
            }
            this.hotRightsLayout.setVisibility(View.GONE);
            // Tiles are rebuilt from scratch on each bind, so the old ones are removed first.
            this.adContainer.removeAllViews();
            this.adContainer.setVisibility(View.VISIBLE);
            // Each tile is 72×38dp and vertically centered, with a spacer of 8dp on screens at
            // least 375dp wide and 4dp otherwise. On a 360dp screen the row totals 148dp.
            LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(DimensionUtils.dpToPx(72.0f), DimensionUtils.dpToPx(38.0f));
            ReservationDiscountView view = new ReservationDiscountView(this.context);
            params1.gravity = Gravity.CENTER_VERTICAL;
            ReservationDiscountAdModel model1 = ads.get(0);
            view.bindData(model1, 0, model1.positionId);
            view.setLayoutParams(params1);
            LinearLayout.LayoutParams margins = new LinearLayout.LayoutParams(DimensionUtils.dpToPx(isWideScreen() ? 8.0f : 4.0f), ViewGroup.LayoutParams.MATCH_PARENT);
            View space = new View(this.context);
            space.setLayoutParams(margins);
            LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(DimensionUtils.dpToPx(72.0f), DimensionUtils.dpToPx(38.0f));
            ReservationDiscountView view2 = new ReservationDiscountView(this.context);
            view2.setLayoutParams(params2);
            params2.gravity = Gravity.CENTER_VERTICAL;
            ReservationDiscountAdModel model2 = ads.get(1);
            view2.bindData(model2, 1, model2.positionId);
            this.adContainer.setGravity(Gravity.CENTER);
            this.adContainer.addView(view);
            this.adContainer.addView(space);
            this.adContainer.addView(view2);
            // Each tile reports its own exposure with its position in the row, 0 then 1.
            trackOpAdExposure(model1.adId, model1.materialId, model1.positionId, 0, true);
            trackOpAdExposure(model2.adId, model2.materialId, model2.positionId, 1, true);
        }
    }

    /**
     * Opens the link of the discount item currently shown and reports a click for it; items
     * without a tag or a link are ignored.
     */
    private void bindDiscountClick() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 2534737)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 2534737);
        } else {
            this.discountMoreLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    if (ShowTicketRemindView.this.discountFlipper != null) {
                        View currentView = ShowTicketRemindView.this.discountFlipper.getCurrentView();
                        if (currentView != null && currentView.getTag() != null) {
                            ReservationDiscountCarouselModel tag = (ReservationDiscountCarouselModel) currentView.getTag();
                            if (!TextUtils.isEmpty(tag.link)) {
                                ActivityLauncher.startActivitySafely(ShowTicketRemindView.this.context, new Intent().setData(Uri.parse(tag.link)).setPackage(ShowTicketRemindView.this.context.getPackageName()));
                                ShowTicketRemindView.this.trackDiscountAd(tag, false);
                            }
                        }
                    }
                }
            });
        }
    }

    private void bindHotRightsClick() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8026181)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8026181);
        } else {
            this.hotRightsLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // The click is reported with index 0, matching the single-card exposure.
                    if (!(ShowTicketRemindView.this.operationAd == null || TextUtils.isEmpty(ShowTicketRemindView.this.operationAd.link))) {
                        ActivityLauncher.startActivitySafely(ShowTicketRemindView.this.context, new Intent().setData(Uri.parse(ShowTicketRemindView.this.operationAd.link)).setPackage(ShowTicketRemindView.this.context.getPackageName()));
                        ShowTicketRemindView.this.trackOpAdClick(ShowTicketRemindView.this.operationAd.adId, ShowTicketRemindView.this.operationAd.materialId, ShowTicketRemindView.this.operationAd.positionId, 0);
                    }
                }
            });
        }
    }

    /**
     * Converts the pixel width to dp. Example: 1080px at density 3 is 360dp and counts as narrow;
     * 1125px at density 3 is 375dp and counts as wide.
     */
    private boolean isWideScreen() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11403495)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11403495)).booleanValue();
        }
        return DimensionUtils.pxToDp(DimensionUtils.getScreenWidth()) >= 375;
    }

    /**
     * The discount flipper's listener only logs exposure for each newly shown item; it adds no
     * pulse animation.
     */
    private void initDiscountAnimationListener() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 16555402)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 16555402);
        } else {
            this.discountFlipper.getInAnimation().setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    if (ShowTicketRemindView.this.discountFlipper != null) {
                        View currentView = ShowTicketRemindView.this.discountFlipper.getCurrentView();
                        ShowTicketRemindView.this.trackDiscountAd((ReservationDiscountCarouselModel) currentView.getTag(), true);
                    }
                }
            });
        }
    }

    /**
     * Builds one statistics record and one ad event from the carousel's ad, material and position
     * ids; isShow selects exposure or click for both.
     */
    private void trackDiscountAd(ReservationDiscountCarouselModel carousel, boolean isShow) {
        if (PatchProxy.isSupport(new Object[]{carousel, Byte.valueOf(isShow ? (byte) 1 : 0)}, this, changeQuickRedirect, 9839476)) {
            PatchProxy.accessDispatch(new Object[]{carousel, Byte.valueOf(isShow ? (byte) 1 : 0)}, this, changeQuickRedirect, 9839476);
            return;
        }
        long adId = carousel.adId;
        long materialId = carousel.materialId;
        long posId = carousel.positionId;
        Map<String, Object> map = new HashMap<>();
        map.put("ad_id", Long.valueOf(adId));
        map.put("title", carousel.content);
        map.put("positionId", Long.valueOf(posId));
        map.put("materialId", Long.valueOf(materialId));
        BaseAdConfig adConfig = new BaseAdConfig();
        adConfig.adId = adId;
        adConfig.materialId = materialId;
        if (isShow) {
            MovieStatistics.logView(this.context, "b_movie_48w7ivc6_mv", map, this.context.getString(R.string.show_list_cid));
            AdEventReporter.reportAdExposure(this.context, posId, adConfig);
            return;
        }
        MovieStatistics.logClick(this.context, "b_movie_48w7ivc6_mc", map, this.context.getString(R.string.show_list_cid));
        AdEventReporter.reportAdClickSimple(this.context, posId, adConfig);
    }

    /**
     * index comes from the argument only when includeIndex is true; otherwise 0 is logged. The
     * statistics record and the ad reporter receive the same ids.
     */
    private void trackOpAdExposure(long adId, long materialId, long posId, int index, boolean includeIndex) {
        if (PatchProxy.isSupport(new Object[]{new Long(adId), new Long(materialId), new Long(posId), new Integer(index), Byte.valueOf(includeIndex ? (byte) 1 : 0)}, this, changeQuickRedirect, 12947534)) {
            PatchProxy.accessDispatch(new Object[]{new Long(adId), new Long(materialId), new Long(posId), new Integer(index), Byte.valueOf(includeIndex ? (byte) 1 : 0)}, this, changeQuickRedirect, 12947534);
            return;
        }
        Map<String, Object> map = new HashMap<>();
        if (includeIndex) {
            map.put("index", Integer.valueOf(index));
        } else {
            map.put("index", 0);
        }
        map.put("ad_id", Long.valueOf(adId));
        map.put("positionId", Long.valueOf(posId));
        map.put("materialId", Long.valueOf(materialId));
        MovieStatistics.logView(this.context, "b_movie_i1gpr0jc_mv", map, this.context.getString(R.string.show_list_cid));
        BaseAdConfig adConfig = new BaseAdConfig();
        adConfig.adId = adId;
        adConfig.materialId = materialId;
        AdEventReporter.reportAdExposure(this.context, posId, adConfig);
    }

    /**
     * Click counterpart of trackOpAdExposure; here the index is always logged as given.
     */
    private void trackOpAdClick(long adId, long materialId, long posId, int index) {
        if (PatchProxy.isSupport(new Object[]{new Long(adId), new Long(materialId), new Long(posId), new Integer(index)}, this, changeQuickRedirect, 15999661)) {
            PatchProxy.accessDispatch(new Object[]{new Long(adId), new Long(materialId), new Long(posId), new Integer(index)}, this, changeQuickRedirect, 15999661);
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("index", Integer.valueOf(index));
        map.put("ad_id", Long.valueOf(adId));
        map.put("positionId", Long.valueOf(posId));
        map.put("materialId", Long.valueOf(materialId));
        MovieStatistics.logClick(this.context, "b_movie_i1gpr0jc_mc", map, this.context.getString(R.string.show_list_cid));
        BaseAdConfig adConfig = new BaseAdConfig();
        adConfig.adId = adId;
        adConfig.materialId = materialId;
        AdEventReporter.reportAdClickSimple(this.context, posId, adConfig);
    }

    /**
     * Attaching again rebuilds the status, so a countdown cancelled on detach restarts from the
     * current time rather than from where it stopped.
     */
    @Override
    public void onAttachedToWindow() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 10895870)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 10895870);
            return;
        }
        super.onAttachedToWindow();
        refreshOnAttach();
    }

    private void refreshOnAttach() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 16508721)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 16508721);
        } else if (this.grabProject != null && this.reservationLayout != null && this.grabIcon != null && this.grabStatus != null) {
            if (this.reservationLayout.getVisibility() == View.VISIBLE) {
                refreshGrabStatus();
            }
        }
    }

    @Override
    public void onDetachedFromWindow() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 13331542)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 13331542);
            return;
        }
        super.onDetachedFromWindow();
        // Stops only the countdown; the load request stays in subscriptions until unsubscribeAll.
        cancelCountDown();
    }

    /**
     * For channel id 1 only, reapplies the screen-size dependent layout of the title, the project
     * name and the hot-rights name from stored text. The branches repeat those in
     * bindShowBroadcastStation and bindDiscountAd.
     */
    public final void refreshLayout() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 15286202)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 15286202);
        } else if (this.environment.getChannelId() == 1) {
            if (this.grabTicketsTitle != null && !TextUtils.isEmpty(this.grabTitle)) {
                adjustTitleWidth();
            }
            if (this.reservationLayout.getVisibility() == View.VISIBLE && this.grabName != null && this.grabNameSecond != null) {
                if (TradeViewUtils.isSmallScreen()) {
                    this.grabName.setEllipsize(TextUtils.TruncateAt.END);
                    this.grabName.setText(this.projectName);
                    this.grabNameSecond.setText("");
                    setTitleMargin(DimensionUtils.dpToPx(4.0f));
                    this.grabStatus.setPadding(DimensionUtils.dpToPx(4.0f), this.grabStatus.getPaddingTop(), 0, this.grabStatus.getPaddingBottom());
                } else {
                    this.grabName.setEllipsize(null);
                    this.grabStatus.setPadding(DimensionUtils.dpToPx(6.0f), this.grabStatus.getPaddingTop(), DimensionUtils.dpToPx(4.0f), this.grabStatus.getPaddingBottom());
                    setTitleMargin(DimensionUtils.dpToPx(8.0f));
                    splitNameText(this.grabName, this.grabNameSecond, this.projectName, false);
                }
                waitForLayoutWidth();
            }
            if (this.hotRightsLayout.getVisibility() == View.VISIBLE && this.hotRightsName != null && this.hotRightsNameSecond != null) {
                if (TradeViewUtils.isSmallScreen()) {
                    this.hotRightsName.setEllipsize(TextUtils.TruncateAt.END);
                    this.hotRightsNameSecond.setText("");
                    this.hotRightsName.setText(this.opAdContent);
                    return;
                }
                this.hotRightsName.setEllipsize(null);
                splitNameText(this.hotRightsName, this.hotRightsNameSecond, this.opAdContent, true);
            }
        }
    }

    /**
     * Places the flash icon just after the title's drawn text. The posted runnable runs after
     * layout, so the measured width is known, and the width used is the smaller of the view's
     * width and the text's width. Example at density 3: a 150px text gives a left margin of 150 +
     * 30 − 27 = 153px; empty text gives 30px.
     */
    private void adjustTitleWidth() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 183326)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 183326);
        } else {
            this.grabTicketsTitle.post(new Runnable() {

                @Override
                public void run() {
                    if (ShowTicketRemindView.this.flashIcon != null) {
                        float desireWidth = Math.min((float) ShowTicketRemindView.this.grabTicketsTitle.getMeasuredWidth(), ShowTicketRemindView.this.grabTicketsTitle.getPaint().measureText(TextUtils.isEmpty(ShowTicketRemindView.this.grabTitle) ? "" : ShowTicketRemindView.this.grabTitle));
                        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) ShowTicketRemindView.this.flashIcon.getLayoutParams();
                        // Constraints are cleared and then set back to the parent (id 0) around
                        // the margin change.
                        params.leftToLeft = -1;
                        params.rightToRight = -1;
                        if (desireWidth == 0.0f) {
                            params.leftMargin = DimensionUtils.dpToPx(10.0f);
                        } else {
                            params.leftMargin = (int) ((desireWidth + ((float) DimensionUtils.dpToPx(10.0f))) - ((float) DimensionUtils.dpToPx(9.0f)));
                        }
                        params.leftToLeft = 0;
                        params.rightToRight = 0;
                        ShowTicketRemindView.this.flashIcon.setLayoutParams(params);
                    }
                }
            });
        }
    }

    /**
     * The listener stays registered until the badge reports a positive width; it then runs
     * updateNameLayout once and removes itself. Each call adds a new listener.
     */
    private void waitForLayoutWidth() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 1259005)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 1259005);
        } else if (this.grabStatusLayout != null) {
            this.grabStatusLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                @Override
                public void onGlobalLayout() {
                    int width = ShowTicketRemindView.this.grabStatusLayout.getWidth();
                    if (width > 0) {
                        ShowTicketRemindView.this.updateNameLayout(width);
                        ShowTicketRemindView.this.grabStatusLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                }
            });
        }
    }

    private void updateNameLayout(int width) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(width)}, this, changeQuickRedirect, 11922963)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(width)}, this, changeQuickRedirect, 11922963);
        } else if (width > 0) {
            // A wide status badge leaves no room for a second name line.
            if (width >= (DimensionUtils.getScreenWidth() - DimensionUtils.dpToPx(31.0f)) / 2 - DimensionUtils.dpToPx(48.0f) - DimensionUtils.dpToPx(35.0f)) {
                // Example: a 1080px screen at density 3 gives (1080 − 93) / 2 − 144 − 105 = 244px
                // with integer division. A badge 244px or wider puts the whole name on one
                // ellipsized line; a narrower one splits it.
                this.grabNameSecond.setText("");
                this.grabName.setText(this.projectName);
                this.grabName.setEllipsize(TextUtils.TruncateAt.END);
                return;
            }
            this.grabName.setEllipsize(null);
            splitNameText(this.grabName, this.grabNameSecond, this.projectName, false);
        }
    }

    /**
     * Splits the name into what fits on the first line and the rest. The width allowed is half the
     * screen minus 31dp, less 54dp for the project name or 60dp for hot-rights text. At 1080px and
     * density 3 that is 493 − 162 = 331px, or 313px. An empty name or a missing view leaves both
     * views untouched.
     */
    private void splitNameText(TextView desView, TextView remainingView, String name, boolean isHotRightsContent) {
        if (PatchProxy.isSupport(new Object[]{desView, remainingView, name, Byte.valueOf(isHotRightsContent ? (byte) 1 : 0)}, this, changeQuickRedirect, 15759535)) {
            PatchProxy.accessDispatch(new Object[]{desView, remainingView, name, Byte.valueOf(isHotRightsContent ? (byte) 1 : 0)}, this, changeQuickRedirect, 15759535);
        } else if (!TextUtils.isEmpty(name) && desView != null && remainingView != null) {
            SplitTextResult splitTextResult = TextSplitter.splitText(name, ((DimensionUtils.getScreenWidth() - DimensionUtils.dpToPx(31.0f)) / 2) - DimensionUtils.dpToPx(isHotRightsContent ? 60.0f : 54.0f), desView.getPaint());
            desView.setText(splitTextResult.displayedText);
            remainingView.setText(splitTextResult.remainingText);
        }
    }

    /**
     * True only for non-empty text whose width, measured with the artist-name paint, is at most
     * 30dp, which is 90px at density 3.
     */
    private boolean isShortText(String text) {
        if (PatchProxy.isSupport(new Object[]{text}, this, changeQuickRedirect, 1428840)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{text}, this, changeQuickRedirect, 1428840)).booleanValue();
        }
        return this.artistName != null && !TextUtils.isEmpty(text) && ((double) this.artistName.getPaint().measureText(text)) <= ((double) DimensionUtils.dpToPx(30.0f));
    }

    /**
     * Receives the avatar bitmap. It holds the view weakly, so a pending load does not keep the
     * view reachable, and it does nothing once the view has been collected.
     */
    static final class AvatarLoadCallback extends BitmapCallback {
        public static ChangeQuickRedirect changeQuickRedirect;
        public WeakReference<ShowTicketRemindView> viewRef;

        public AvatarLoadCallback(ShowTicketRemindView view) {
            if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, 4931824)) {
                PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, 4931824);
                return;
            }
            this.viewRef = new WeakReference<>(view);
        }

        @Override
        public final void onSuccess(Bitmap bitmap) {
            if (PatchProxy.isSupport(new Object[]{bitmap}, this, changeQuickRedirect, 8868903)) {
                PatchProxy.accessDispatch(new Object[]{bitmap}, this, changeQuickRedirect, 8868903);
                return;
            }
            ShowTicketRemindView view = this.viewRef.get();
            if (view != null) {
                // The avatar replaces the cover; the name overlay appears only for a short
                // celebrity name.
                view.grabCover.setImageBitmap(bitmap);
                if (view.grabProject == null || TextUtils.isEmpty(view.grabProject.celebrityName)) {
                    view.nameShadow.setVisibility(View.GONE);
                    view.artistName.setVisibility(View.GONE);
                    return;
                }
                String name = view.grabProject.celebrityName;
                if (view.isShortText(name)) {
                    view.artistName.setText(name);
                    view.artistName.setVisibility(View.VISIBLE);
                    view.nameShadow.setVisibility(View.VISIBLE);
                    return;
                }
                view.artistName.setVisibility(View.GONE);
                view.nameShadow.setVisibility(View.GONE);
            }
        }

        @Override
        public final void onError(Exception e) {
            if (PatchProxy.isSupport(new Object[]{e}, this, changeQuickRedirect, 15096191)) {
                PatchProxy.accessDispatch(new Object[]{e}, this, changeQuickRedirect, 15096191);
                return;
            }
            ShowTicketRemindView view = this.viewRef.get();
            if (view != null) {
                // When the avatar fails, the overlay is hidden and the poster is loaded in its
                // place, as in the no-avatar path.
                view.nameShadow.setVisibility(View.GONE);
                view.artistName.setVisibility(View.GONE);
                ReservationGrabTicketProjectModel project = view.grabProject;
                view.imageLoader.loadWithPlaceHoderAndError(view.grabCover, ImageUrlUtils.getResizedUrl(project != null ? project.posterUrl : "", 30, 36), R.color.movie_color_f5f5f5, R.color.movie_color_f5f5f5);
            }
        }
    }

    /**
     * Code-only constructor; the chain passes null attributes to the main constructor. The
     * redirect check here runs after this() returns, so construction has already finished by then.
     */
    public ShowTicketRemindView(Context context) {
        this(context, null);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 11950946)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 11950946);
        }
    }

    private ShowTicketRemindView(Context context, AttributeSet attrs) {
        this(context, null, 0);
        if (PatchProxy.isSupport(new Object[]{context, null}, this, changeQuickRedirect, 5912087)) {
            PatchProxy.accessDispatch(new Object[]{context, null}, this, changeQuickRedirect, 5912087);
        }
    }
}
