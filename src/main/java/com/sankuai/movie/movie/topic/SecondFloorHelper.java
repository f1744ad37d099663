/*
 * Turns the pull-to-refresh header of a page into a "second floor" that shows an ad image or
 * looping video behind the list and opens the ad when pulled far enough. The helper joins the host
 * lifecycle in its constructor; on create it listens for bus events and for ads pushed through
 * adSubject. Pulls are only wired once attachRefreshView has set refreshView and container.
 * fetchAd preloads material, then applyAd records the ad, inserts backgroundView and switches the
 * refresh view's mode. resetAd reverses this when a later ad turns out unusable. Auto-hint, video
 * playback and exposure reporting hang off scroll and pull callbacks on the same shared fields.
 */
package com.sankuai.movie.movie.topic;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleRegistry;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.drarevel.android.adx.AdBannerView;
import com.drarevel.android.adx.AdEventReporter;
import com.drarevel.android.adx.bean.AdCandidate;
import com.drarevel.android.adx.bean.MaterialContent;
import com.drarevel.android.adx.net.AdDataRepository;
import com.drarevel.android.analyse.Analyse;
import com.drarevel.android.presentation.base.utils.RxObservers;
import com.drarevel.android.videoplayer.PlayerView;
import com.drarevel.android.videoplayer.control.CellularNetworkHandler;
import com.drarevel.android.videoplayer.control.PlayerVisibilityBinder;
import com.drarevel.android.videoplayer.lifecycle.LifecycleDispatcher;
import com.drarevel.events.adapter.EventStreams;
import com.drarevel.events.adapter.model.SecondFloorAdModel;
import com.drarevel.events.bus.BusApiFactory;
import com.drarevel.utils.CollectionUtils2;
import com.drarevel.utils.rx.RxUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.device.DeviceInfo2;
import com.sankuai.common.utils.TimeUtils;
import com.sankuai.common.views.CoordinatorPullToRefresh;
import com.sankuai.common.views.HomeTopBannerView;
import com.sankuai.movie.MovieApplication;
import com.sankuai.movie.R;
import com.sankuai.movie.cache.DownloadManager2;
import com.sankuai.movie.cache.LoadRequest;
import com.sankuai.movie.utils.AdLinkOpener;
import com.sankuai.movie.welcome.CallbackImageTarget;
import com.sankuai.movie.welcome.ForcedFailureModelLoader;

import java.io.File;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

import rx.Subscription;
import rx.subjects.PublishSubject;

/**
 * Registered both as a scroll listener on the refresh view's ViewTreeObserver (only for video ads)
 * and as a lifecycle observer, so it must be removed from both to stop receiving callbacks.
 */
public class SecondFloorHelper implements ViewTreeObserver.OnScrollChangedListener, LifecycleEventObserver {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Id of the ad currently applied; 0 means none, and applyAd, resetAd and the auto-hint all
     * compare against it.
     */
    public long lastAdId;
    public SecondFloorAd ad;
    public View backgroundView;
    public PlayerView videoPlayer;
    public FrameLayout container;

    public PullToRefreshBase refreshView;
    public PullToRefreshBase.State pullState;
    /**
     * Last play state pushed to the video player by onScrollChanged; it is true while the refresh
     * view is pulled down, not up.
     */
    public boolean scrolledUp;
    public Context context;
    public Handler handler;
    public PublishSubject<SecondFloorAd> adSubject;
    public SharedPreferences prefs;
    public Subscription subscription;
    /**
     * True only between showing the auto hint and the first of scheduleAutoEnter or the 3-second
     * timeout consuming it.
     */
    public boolean autoEnterPending;
    public boolean inMultiWindowMode;

    /**
     * Every method here first asks the Robust PatchProxy whether a patch replaces it; if so the
     * call is forwarded through accessDispatch and the body is skipped.
     */
    public SecondFloorHelper(Context context, LifecycleRegistry lifecycle) {
        Object[] objArr = {context, lifecycle};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 2311012)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 2311012);
            return;
        }
        this.adSubject = PublishSubject.create();
        this.pullState = PullToRefreshBase.State.RESET;
        this.autoEnterPending = false;
        this.context = context;
        this.handler = new Handler();
        this.prefs = context.getSharedPreferences("second_floor_sp", Context.MODE_PRIVATE);
        // Adding the observer here is what later delivers ON_CREATE, so the event and ad
        // subscriptions start only when the registry reaches that state.
        lifecycle.addObserver(this);
    }

    /**
     * Static, so it works on any inflated background layout; it hands the player the fragment
     * manager's lifecycle dispatcher and sets repeat mode 2 on the video view.
     */
    public static void setupVideoPlayer(View view, FragmentManager fragmentManager) {
        Object[] objArr = {view, fragmentManager};
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 7998903)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 7998903);
            return;
        }
        PlayerView playerView = (PlayerView) view.findViewById(R.id.second_floor_video);
        LifecycleDispatcher dispatcher = LifecycleDispatcher.getDispatcher(fragmentManager);
        PlayerVisibilityBinder playerVisibilityBinder = new PlayerVisibilityBinder(dispatcher);
        CellularNetworkHandler cellularNetworkHandler = new CellularNetworkHandler(playerView.getAtwTransceiver());
        playerView.getPlayerProxy().setLifecycleDispatcher(dispatcher).setAspectRatioListener(playerVisibilityBinder).setAspectRatioListener(cellularNetworkHandler).setRepeatMode(2);
    }

    /**
     * Chooses the view by content type: type 1 is a video played from a local file, type 0 an
     * image loaded by Glide; other types, null fields, an empty url or a missing child view leave
     * the layout untouched.
     */
    public static void bindAdContent(View view, SecondFloorAd secondFloorAd, boolean playWhenReady, boolean autoLoad) {
        Object[] objArr = {view, secondFloorAd, Byte.valueOf(playWhenReady ? (byte) 1 : (byte) 0), Byte.valueOf(autoLoad ? (byte) 1 : (byte) 0)};
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 8379931)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 8379931);
        } else if (secondFloorAd != null && secondFloorAd.content != null && !TextUtils.isEmpty(secondFloorAd.content.url) && view != null) {
            PlayerView playerView = (PlayerView) view.findViewById(R.id.second_floor_video);
            ImageView imageView = (ImageView) view.findViewById(R.id.second_floor_img);
            ImageView imageView2 = (ImageView) view.findViewById(R.id.iv_ad_tips);
            if (playerView != null && imageView != null && imageView2 != null) {
                if (secondFloorAd.content.type == 1) {
                    imageView2.setVisibility(View.GONE);
                    // Asks the download manager for the file of this url; if it is not available
                    // yet the video branch does nothing, so the player and image keep whatever
                    // they showed before.
                    File file = DownloadManager2.getInstance(view.getContext()).enqueue(new LoadRequest.RequestBuilder(secondFloorAd.content.url).build()).getResultSafely(false);
                    if (file != null && file.exists()) {
                        imageView.setVisibility(View.GONE);
                        playerView.setVisibility(View.VISIBLE);
                        playerView.getPlayerProxy().setSpeed(0.0f);
                        // autoLoad picks setUrl; otherwise setUrlWithShared is called with false,
                        // and playWhenReady decides whether playback starts at once.
                        if (autoLoad) {
                            playerView.getPlayerProxy().setUrl(Uri.fromFile(file).toString());
                        } else {
                            playerView.getPlayerProxy().setUrlWithShared(Uri.fromFile(file).toString(), false);
                        }
                        playerView.getPlayerProxy().setPlayWhenReady(playWhenReady);
                    }
                } else if (secondFloorAd.content.type == 0) {
                    playerView.setVisibility(View.GONE);
                    imageView.setVisibility(View.VISIBLE);
                    // The ad tips label appears for images only when showAdLabel equals 1; the
                    // video branch always hides it.
                    imageView2.setVisibility(secondFloorAd.showAdLabel == 1 ? View.VISIBLE : View.GONE);
                    Glide.with(imageView.getContext()).using(new ForcedFailureModelLoader()).load(secondFloorAd.content.url).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(new CallbackImageTarget(imageView, null, null));
                }
            }
        }
    }

    /**
     * Rebinds the background for the current ad, paused and without autoLoad, so playback is left
     * to onScrollChanged.
     */
    private void bindAdView() {
        Object[] objArr = new Object[0];
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 11481729)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 11481729);
            return;
        }
        bindAdContent(this.backgroundView, this.ad, false, false);
        // Removing before adding keeps the helper registered at most once even when several ads
        // are applied in a row.
        this.refreshView.getViewTreeObserver().removeOnScrollChangedListener(this);
        // Only video ads with a url and an existing player need scroll events, since
        // onScrollChanged does nothing but start and stop playback.
        if (this.ad != null && this.ad.content != null && this.ad.content.type == 1 && !TextUtils.isEmpty(this.ad.content.url) && this.videoPlayer != null) {
            this.refreshView.getViewTreeObserver().addOnScrollChangedListener(this);
        }
        // The 500 ms delay lets the new background lay out before autoEnterSecondFloor may scroll
        // the list to show the hint.
        this.handler.postDelayed(this::autoEnterSecondFloor, 500L);
    }

    /**
     * Each ad pushed into adSubject is mapped to itself when usable or to null, then handled on
     * the scheduler chosen by RxUtils; a null clears a previously applied ad.
     */
    private void subscribeAdStream() {
        Object[] objArr = new Object[0];
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 12671037)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 12671037);
        } else {
            this.subscription = adSubject.share().map((SecondFloorAd secondFloorAd) -> {
                if (secondFloorAd != null && secondFloorAd.content != null) {
                    // A video ad is only usable once its file has been downloaded.
                    if (secondFloorAd.content.type == 1 && DownloadManager2.getInstance(this.context).enqueue(new LoadRequest.RequestBuilder(secondFloorAd.content.url).build()).getResultSafely(false) == null) {
                        // Emitting null rather than skipping lets the subscriber below treat an
                        // undownloaded video as "no ad" and reset the floor.
                        return null;
                    }
                    return secondFloorAd;
                }
                return null;
            }).compose(RxUtils.applySchedulers()).subscribe(RxObservers.ofNext((SecondFloorAd secondFloorAd) -> {
                if (secondFloorAd != null) {
                    // applyAd ignores an ad whose id equals lastAdId, so receiving the same ad
                    // again from fetchAd is harmless.
                    applyAd(secondFloorAd);
                } else if (this.lastAdId > 0) {
                    resetAd();
                }
            }));
        }
    }

    /**
     * Moves backgroundView into container at index 0 so it draws beneath the refresh view; does
     * nothing if either is null or it is already there.
     */
    private void attachBackground() {
        Object[] objArr = new Object[0];
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 5851884)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 5851884);
        } else if (this.container != null && this.backgroundView != null && this.backgroundView.getParent() != this.container) {
            if (this.backgroundView.getParent() != null) {
                ((ViewGroup) this.backgroundView.getParent()).removeView(this.backgroundView);
            }
            if (this.refreshView != null) {
                // The refreshable view's own background is cleared, otherwise it would cover the
                // ad drawn behind it.
                this.refreshView.getRefreshableView().setBackground(null);
            }
            this.container.addView(this.backgroundView, 0);
        }
    }

    /**
     * Removes the background from whatever parent holds it, leaving the view object for reuse by a
     * later attachBackground.
     */
    private void detachBackground() {
        Object[] objArr = new Object[0];
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 9511792)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 9511792);
        } else if (this.container != null && this.backgroundView != null && this.backgroundView.getParent() != null) {
            ((ViewGroup) this.backgroundView.getParent()).removeView(this.backgroundView);
        }
    }

    /**
     * Observes the bus stream with the given lifecycle owner, so updates stop when that owner is
     * destroyed.
     */
    private void subscribeEvents(LifecycleOwner lifecycleOwner) {
        Object[] objArr = {lifecycleOwner};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 2056942)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 2056942);
        } else {
            BusApiFactory.createProxy(EventStreams.class).observeSecondFloorAd().observe(lifecycleOwner, new Observer<SecondFloorAdModel>() {
                @Override
                public void onChanged(SecondFloorAdModel model) {
                    if (model == null) {
                        return;
                    }
                    // A true status triggers a new ad request; a false one only leaves
                    // second-floor mode, without clearing lastAdId or the background.
                    if (model.status) {
                        fetchAd();
                        return;
                    }
                    if (refreshView != null && refreshView.getMode() == PullToRefreshBase.Mode.PULL_SECOND_FLOOR) {
                        refreshView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    }
                }
            });
        }
    }

    /**
     * Loads the ad for slot 1061, preloads its material inside doOnNext before delivery, then
     * applies it directly and also pushes it through adSubject for the download check.
     */
    private void fetchAd() {
        Object[] objArr = new Object[0];
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 2044453)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 2044453);
        } else {
            AdDataRepository.getInstance(this.context).loadAd(SecondFloorAd.class, 1061L).doOnNext((SecondFloorAd secondFloorAd) -> {
                if (secondFloorAd == null) {
                    return;
                }
                if (secondFloorAd.content != null) {
                    // Passing false makes preloadMaterial wait for the main material, so the ad
                    // reaches applyAd only after its file or image has been fetched.
                    preloadMaterial(false, secondFloorAd.content);
                }
                if (secondFloorAd.candidates != null) {
                    // Preload the first usable candidate in the background.
                    for (AdCandidate candidate : secondFloorAd.candidates) {
                        // Skips candidates that repeat the main ad or carry no content; the return
                        // after one preload means at most one candidate is fetched.
                        if (candidate != null && candidate.id != secondFloorAd.adId && !CollectionUtils2.isEmpty(candidate.content)) {
                            preloadMaterial(true, candidate.content.get(0));
                            return;
                        }
                    }
                }
            }).compose(RxUtils.applySchedulers()).subscribe(RxObservers.ofNext((SecondFloorAd secondFloorAd) -> {
                applyAd(secondFloorAd);
                this.adSubject.onNext(secondFloorAd);
            }));
        }
    }

    /**
     * Starts a download for one material: videos through DownloadManager2 with priority 1 (serial
     * queue when inBackground), images through Glide at full screen size. Foreground calls block
     * on the result; background calls return at once.
     */
    private void preloadMaterial(boolean inBackground, MaterialContent materialContent) {
        Future future;
        Object[] objArr = {Byte.valueOf(inBackground ? (byte) 1 : (byte) 0), materialContent};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 372290)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 372290);
        } else if (materialContent != null && !TextUtils.isEmpty(materialContent.url)) {
            if (materialContent.type == 1) {
                LoadRequest.RequestBuilder priority = new LoadRequest.RequestBuilder(materialContent.url).setPriority(1);
                if (inBackground) {
                    future = DownloadManager2.getInstance(this.context).enqueueSerial(priority.build());
                } else {
                    future = DownloadManager2.getInstance(this.context).enqueue(priority.build());
                }
            } else {
                // Any type other than 0 or 1 yields no future, so nothing is downloaded or
                // awaited.
                future = materialContent.type == 0 ? Glide.with(MovieApplication.getAppContext()).load(materialContent.url).downloadOnly(DeviceInfo2.screenWidth, DeviceInfo2.screenHeight) : null;
            }
            if (future != null && !inBackground) {
                try {
                    // Waiting here blocks the calling thread; an interrupt or download failure is
                    // only printed and the ad continues without its material.
                    future.get();
                } catch (InterruptedException | ExecutionException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Applies an ad only when its id differs from lastAdId; the same id arriving twice is ignored.
     */
    private void applyAd(SecondFloorAd secondFloorAd) {
        Object[] objArr = {secondFloorAd};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 6745112)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 6745112);
        } else if (this.lastAdId != secondFloorAd.adId) {
            attachBackground();
            this.lastAdId = secondFloorAd.adId;
            this.ad = secondFloorAd;
            // The listener and sizes are set only when entering second-floor mode; after resetAd
            // switches to PULL_FROM_START the next ad configures them again.
            if (this.refreshView.getMode() != PullToRefreshBase.Mode.PULL_SECOND_FLOOR) {
                this.refreshView.setMode(PullToRefreshBase.Mode.PULL_SECOND_FLOOR);
                // The slot is a fifth of the screen height, e.g. 1920 px tall gives a 384 px slot.
                this.refreshView.setSecondFloorSlot(DeviceInfo2.screenHeight / 5);
                // Pulling moves the list by 0.55 of the finger distance while an ad is shown;
                // resetAd lowers this to 0.25.
                this.refreshView.setDragRatio(0.55f);
                this.refreshView.setSecondFloorListener(new PullToRefreshBase.OnSecondFloorListener() {
                    @Override
                    public final long onSecondFloor(PullToRefreshBase pulledView) {
                        // Reads the field at pull time, so it opens whichever ad is current then,
                        // not the one present when the listener was set.
                        if (ad != null) {
                            AdLinkOpener.openAdLink(ad, pulledView.getContext(), new AdLinkOpener.AdLinkCallback() {
                                @Override
                                public final void onIntentReady(Intent intent) {
                                    // When the link opener produces an intent, one tagged exposure
                                    // is reported with the ad's extLink and that intent is
                                    // started.
                                    AdEventReporter.reportAdExposureWithTag(pulledView.getContext(), 1061L, ad, ad.extLink);
                                    pulledView.getContext().startActivity(intent);
                                }

                                @Override
                                public final void onFallback() {
                                    // Without an intent, exposure and click are both reported and
                                    // onAdClicked builds the destination from ad.link.
                                    AdEventReporter.reportAdExposure(pulledView.getContext(), 1061L, ad);
                                    AdEventReporter.reportAdClickSimple(pulledView.getContext(), 1061L, ad);
                                    onAdClicked(pulledView);
                                }
                            });
                        }
                        return 100L;
                    }
                });
            }
            bindAdView();
        }
    }

    /**
     * Called by the host while the auto hint is showing; it consumes the pending flag and, 100 ms
     * later, clears every queued handler task, including the 3-second timeout, before scrolling
     * back.
     */
    public final void scheduleAutoEnter() {
        Object[] objArr = new Object[0];
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 3529318)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 3529318);
        } else if (this.autoEnterPending && this.handler != null) {
            this.autoEnterPending = false;
            this.handler.postDelayed(() -> {
                this.handler.removeCallbacksAndMessages(null);
                scrollBackToTop();
            }, 100);
        }
    }

    // Shows the second-floor hint at most once per ad and not twice on the same day.
    private void autoEnterSecondFloor() {
        Object[] objArr = new Object[0];
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 1003950)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 1003950);
            return;
        }
        // Both keys start at 0, so on first use the shown ad id differs from any real id.
        long lastShownAdId = this.prefs.getLong("second_floor_sp_ad", 0);
        long lastShownTime = this.prefs.getLong("second_floor_sp_tm", 0);
        // The hint needs a new ad id and no hint yet today, and only when the list is idle in the
        // RESET state, so an active pull is never interrupted.
        if (lastShownAdId != this.lastAdId && !TimeUtils.isToday(lastShownTime) && this.refreshView.getState() == PullToRefreshBase.State.RESET) {
            this.autoEnterPending = true;
            // Scrolls exactly SHARE_ICON_SIZE upward past the top; scrollBackToTop later checks
            // for this exact offset.
            this.refreshView.scrollTo(0, -ShareIconDimens.SHARE_ICON_SIZE);
            this.refreshView.showHint("继续下拉进入二楼");
            this.handler.postDelayed(() -> {
                this.autoEnterPending = false;
                scrollBackToTop();
            }, 3000);
            // The ad id and time are saved as soon as the hint shows, so these rules count hints
            // shown, not ads opened.
            this.prefs.edit().putLong("second_floor_sp_ad", this.lastAdId).apply();
            this.prefs.edit().putLong("second_floor_sp_tm", System.currentTimeMillis()).apply();
        }
    }

    /**
     * Opens ad.link: http or https links go to SecondFloorActivity with the ad as an extra and the
     * background video paused; other links are sent as a VIEW intent; an empty link opens nothing.
     */
    private void onAdClicked(View view) {
        Object[] objArr = {view};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 8356861)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 8356861);
        } else if (!TextUtils.isEmpty(this.ad.link)) {
            Intent intent = null;
            if (this.ad.link.startsWith("http")) {
                intent = new Intent(view.getContext(), SecondFloorActivity.class);
                if (this.videoPlayer != null) {
                    this.videoPlayer.getPlayerProxy().setPlayWhenReady(false);
                }
                intent.putExtra("second_floor_ad", this.ad);
            } else {
                intent = new Intent("android.intent.action.VIEW", Uri.parse(this.ad.link));
            }
            view.getContext().startActivity(intent);
            // The analytics event is sent only after startActivity returns, for both link kinds.
            Analyse.sendMge(Analyse.obtainMge().setEventId("b_movie_9wkrgmbd_mv").setLabel("c_75bo96wf").setAction("view"));
        }
    }

    /**
     * Undoes the auto hint only when the list still sits at the exact hint offset; if the user has
     * moved it, the scroll and hint stay as they are.
     */
    private void scrollBackToTop() {
        Object[] objArr = new Object[0];
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 3569037)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 3569037);
        } else if (this.refreshView != null && this.refreshView.getScrollY() == (-ShareIconDimens.SHARE_ICON_SIZE)) {
            this.refreshView.scrollTo(0, 0);
            this.refreshView.hideHint();
        }
    }

    /**
     * Plays the background video while the refresh view is pulled below its top (negative scrollY)
     * and pauses it otherwise; the player is called only when that state flips, not on every
     * scroll tick.
     */
    @Override
    public void onScrollChanged() {
        Object[] objArr = new Object[0];
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect, 11027713)) {
            if (this.videoPlayer != null && this.videoPlayer.isShown()) {
                boolean pulledDown = this.refreshView.getScrollY() < 0;
                if (pulledDown != this.scrolledUp) {
                    this.videoPlayer.getPlayerProxy().setPlayWhenReady(pulledDown);
                    this.scrolledUp = pulledDown;
                }
            }
        } else {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 11027713);
        }
    }

    /**
     * ON_CREATE starts both subscriptions; ON_DESTROY ends the ad subscription, drops all delayed
     * tasks and unregisters the helper; other events are ignored.
     */
    @Override
    public final void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event lifecycleEvent) {
        Object[] objArr = {lifecycleOwner, lifecycleEvent};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 13558017)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 13558017);
            return;
        }
        switch (lifecycleEvent) {
            case ON_CREATE:
                subscribeEvents(lifecycleOwner);
                subscribeAdStream();
                return;
            case ON_DESTROY:
                if (this.subscription != null) {
                    this.subscription.unsubscribe();
                }
                // Clearing the handler stops pending auto-hint and scroll-back tasks from touching
                // views after destruction.
                this.handler.removeCallbacksAndMessages(null);
                lifecycleOwner.getLifecycle().removeObserver(this);
                return;
            default:
                return;
        }
    }

    /**
     * Binds a refresh view, ensuring it sits in a FrameLayout that can also hold the background;
     * may be called again with a new view, in which case an old wrapper is first removed from its
     * parent.
     */
    public final void attachRefreshView(final PullToRefreshBase pullToRefreshBase, FragmentManager fragmentManager) {
        Object[] objArr = {pullToRefreshBase, fragmentManager};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 12711438)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 12711438);
            return;
        }
        if (!(this.container == null || this.container.getParent() == null)) {
            ((ViewGroup) this.container.getParent()).removeView(this.container);
        }
        this.refreshView = pullToRefreshBase;
        this.refreshView.setOnPullEventListener(new PullToRefreshBase.OnPullEventListener() {
            @Override
            public final void onPullEvent(PullToRefreshBase pulledView, PullToRefreshBase.State state, PullToRefreshBase.Mode mode) {
                // While the user pulls, the home banner carousel found by its tag stops auto play
                // and resumes when the pull resets.
                if (pullToRefreshBase instanceof CoordinatorPullToRefresh) {
                    HomeTopBannerView coordinatorView = ((CoordinatorPullToRefresh) pullToRefreshBase).getCoordinatorView();
                    if (coordinatorView != null) {
                        AdBannerView adBannerView = (coordinatorView.mainPageFragment == null || coordinatorView.mainPageFragment.adBannerContainer == null) ? null : (AdBannerView) coordinatorView.mainPageFragment.adBannerContainer.findViewWithTag("MY_ADVIEW_BANNER_LOOP");
                        if (adBannerView != null) {
                            switch (state) {
                                case PULL_TO_REFRESH:
                                    adBannerView.stopAutoPlay();
                                    break;
                                case RESET:
                                    adBannerView.startAutoPlay();
                                    break;
                                default:
                                    break;
                            }
                        }
                    }
                }
                // Tracking the previous state makes the exposure below fire once per entry into
                // RELEASE_TO_REFRESH, not on every callback in that state.
                if (state != pullState) {
                    pullState = state;
                    if (state == PullToRefreshBase.State.RELEASE_TO_REFRESH && lastAdId > 0 && ad != null) {
                        AdEventReporter.reportAdExposure(pullToRefreshBase.getContext(), 1061L, ad);
                    }
                }
            }
        });
        ViewParent parent = pullToRefreshBase.getParent();
        // A FrameLayout parent is reused as the container; otherwise a new FrameLayout takes the
        // refresh view's place and index in its parent.
        if (parent instanceof FrameLayout) {
            this.container = (FrameLayout) parent;
        } else {
            ViewGroup.LayoutParams layoutParams = pullToRefreshBase.getLayoutParams();
            if (layoutParams == null) {
                // A refresh view without layout params gets default ones from its parent, sized to
                // match the parent in both directions.
                layoutParams = ((ViewGroup) parent).generateLayoutParams(null);
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            }
            this.container = new FrameLayout(this.context);
            this.container.setLayoutParams(layoutParams);
            ViewGroup viewGroup = (ViewGroup) parent;
            int indexOfChild = viewGroup.indexOfChild(pullToRefreshBase);
            viewGroup.removeView(pullToRefreshBase);
            viewGroup.addView(this.container, indexOfChild);
            // The refresh view gets FrameLayout params copied from the old ones, since it now
            // lives in a FrameLayout.
            pullToRefreshBase.setLayoutParams(new FrameLayout.LayoutParams(layoutParams));
            this.container.addView(pullToRefreshBase);
        }
        // The background is inflated and the player set up only once; on later binds it is
        // attached again only if an ad is still applied.
        if (this.backgroundView == null) {
            this.backgroundView = LayoutInflater.from(this.context).inflate(R.layout.second_floor_background, this.container, false);
            this.videoPlayer = (PlayerView) this.backgroundView.findViewById(R.id.second_floor_video);
            setupVideoPlayer(this.backgroundView, fragmentManager);
        } else if (this.lastAdId > 0) {
            attachBackground();
        }
    }

    /**
     * Records whether the host page is shown in multi-window mode.
     */
    public final void changeWindow(boolean inMultiWindowMode) {
        this.inMultiWindowMode = inMultiWindowMode;
    }

    /**
     * INVISIBLE keeps the background's layout space, so showBackground can restore it without a
     * new layout.
     */
    public final void hideBackground() {
        Object[] objArr = new Object[0];
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect, 14850479)) {
            if (this.backgroundView != null) {
                this.backgroundView.setVisibility(View.INVISIBLE);
            }
        } else {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 14850479);
        }
    }

    public final void showBackground() {
        Object[] objArr = new Object[0];
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect, 10094974)) {
            if (this.backgroundView != null) {
                this.backgroundView.setVisibility(View.VISIBLE);
            }
        } else {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 10094974);
        }
    }

    /**
     * Returns to plain pull-to-refresh: clearing lastAdId lets any later ad, even the same id,
     * apply again, and the scroll listener and background are removed.
     */
    private void resetAd() {
        Object[] objArr = new Object[0];
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 10603118)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 10603118);
            return;
        }
        this.lastAdId = 0;
        this.refreshView.setDragRatio(0.25f);
        this.refreshView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        this.refreshView.getViewTreeObserver().removeOnScrollChangedListener(this);
        detachBackground();
    }
}
