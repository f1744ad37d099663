/*
 * View model for the overseas home screen. It builds a flipper ad controller and a banner ad
 * provider up front, then on each onResult call requests a page of the overseas feed, publishes it
 * through feedData and advances the shared Paging. A refresh also reloads the image ad into adData
 * and the hot search words into hotSearchWords, and zips the feed request with the two ad view
 * observables so the first page carries its ad views. Loading state flows into stateData through
 * LoadingStateTransformer, and both ad objects are released in onCleared. Many methods first ask
 * PatchProxy whether a replacement is registered under their number and, if so, hand off to it.
 */
package com.sankuai.movie.home;

import android.app.Application;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;

import com.drarevel.android.adx.AdBannerView;
import com.drarevel.android.adx.DiamondOverseasView;
import com.drarevel.android.adx.bean.AdBean;
import com.drarevel.android.adx.bean.ImageAd;
import com.drarevel.android.adx.net.AdDataRepository;
import com.drarevel.android.presentation.base.utils.RxObservers;
import com.drarevel.ktx.rxjava.observable.ActivityLifecycleKtKt;
import com.drarevel.ktx.scenes.livedata.ValueLiveData;
import com.drarevel.ktx.scenes.paging.Paging;
import com.drarevel.ktx.scenes.stateview.StateLayout;
import com.drarevel.ktx.scenes.viewmodel.BaseViewModel;
import com.drarevel.utils.CollectionUtils2;
import com.drarevel.utils.DimensionUtils;
import com.drarevel.utils.rx.RxUtils;
import com.meituan.movie.model.datarequest.movie.bean.MovieHotSearchWords;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.ktx.utils.ActivityResultCallback;
import com.sankuai.movie.ktx.utils.LoadingStateTransformer;
import com.sankuai.movie.main.controller.AdViewProvider;
import com.sankuai.movie.main.controller.MainPageColorAdvertController;
import com.sankuai.movie.main.controller.SearchViewFlipperOverseas;
import com.trello.rxlifecycle.ActivityEvent;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func3;
import rx.schedulers.Schedulers;

public class MovieOverseasHomeVM extends BaseViewModel implements ActivityResultCallback<FragmentActivity> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set only by setHotSearchWords, once per completed loadHotSearchWords stream; each call
     * publishes a new list instance.
     */
    public MutableLiveData<List<SearchViewFlipperOverseas.DataOverseas>> hotSearchWords;
    /**
     * Written from loadAd, which onResult starts only on refresh.
     */
    public MutableLiveData<AdBean<ImageAd>> adData;
    /**
     * Each page replaces the value as a whole in appendFeed, so observers see the latest page
     * rather than an accumulated list.
     */
    public MutableLiveData<OverseasFeedModelZip> feedData;
    /**
     * Created once in the constructor with the application context, subscribed to by requestFeed
     * on every refresh and released in onCleared.
     */
    public MainPageColorAdvertController flipperView;
    public AdViewProvider bannerView;
    public MovieOverseasServiceImpl movieService;

    /**
     * Feed response extended with the two ad views that bindAds attaches on a refresh; on
     * load-more pages both stay null. The fields are transient, so Gson skips them by default when
     * parsing and Java serialization leaves them out.
     */
    public static class OverseasFeedModelZip extends OverseasFeedModel {
        public static ChangeQuickRedirect changeQuickRedirect;
        public transient AdBannerView adView;
        public transient DiamondOverseasView advertView;
    }

    public ValueLiveData<StateLayout.ViewState> stateData;

    /**
     * Delegates to the two-argument constructor first, so every field is already built when this
     * constructor's own PatchProxy check runs; that check has no return because nothing follows
     * it.
     */
    public MovieOverseasHomeVM(Application application) {
        this(application, null);
        Object[] args = {application};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 956110)) {
            PatchProxy.accessDispatch(args, this, redirect, 956110);
        }
    }

    public MovieOverseasHomeVM(Application application, SavedStateHandle helper) {
        super(application, helper);
        Object[] args = {application, helper};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // A registered replacement takes over the whole body, including creation of the LiveData
        // fields and both ad objects.
        if (PatchProxy.isSupport(args, this, redirect, 10821640)) {
            PatchProxy.accessDispatch(args, this, redirect, 10821640);
            return;
        }
        hotSearchWords = new MutableLiveData<>();
        adData = new MutableLiveData<>();
        feedData = new MutableLiveData<>();
        // An empty result is shown as content instead of the empty state.
        stateData = new ValueLiveData<StateLayout.ViewState>(StateLayout.ViewState.UNSPECIFIED) {
            @Override
            public final void setValue(StateLayout.ViewState viewState) {
                viewState = viewState == StateLayout.ViewState.EMPTY ? StateLayout.ViewState.CONTENT : viewState;
                super.setValue(viewState);
            }

            @Override
            public final void postValue(StateLayout.ViewState viewState) {
                viewState = viewState == StateLayout.ViewState.EMPTY ? StateLayout.ViewState.CONTENT : viewState;
                super.postValue(viewState);
            }
        };
        movieService = MovieOverseasServiceImpl.getInstance(application);
        // Width is the screen width minus 25dp and height is width * 100 / 350 in integer math;
        // e.g. a 1080px screen at density 3 gives 1080 - 75 = 1005px wide and 100500 / 350 = 287px
        // high.
        ViewGroup.LayoutParams flipsParam = new ViewGroup.LayoutParams(
                DimensionUtils.getScreenWidth() - DimensionUtils.dpToPx(25.0f),
                ((DimensionUtils.getScreenWidth() - DimensionUtils.dpToPx(25.0f)) * 100) / 350);
        flipperView = new MainPageColorAdvertController(application, flipsParam, false);
        LinearLayout.LayoutParams bannerParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        bannerParams.bottomMargin = DimensionUtils.dpToPx(7.0f);
        // The negative top margin pulls the banner 5dp up over whatever sits above it in a
        // LinearLayout.
        bannerParams.topMargin = DimensionUtils.dpToPx(-5.0f);
        bannerView = new AdViewProvider(application, bannerParams);
    }

    public final MainPageColorAdvertController getFlipperView() {
        return flipperView;
    }

    /**
     * Words are collected during onNext into a list local to this call and published only from the
     * completion callback, ApplyListAction, so hotSearchWords changes once per load and always
     * with the full list.
     */
    public final void loadHotSearchWords(@NonNull FragmentActivity activity) {
        Object[] args = {activity};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 7842422)) {
            PatchProxy.accessDispatch(args, this, redirect, 7842422);
            return;
        }
        final List<SearchViewFlipperOverseas.DataOverseas> hotWords = new ArrayList<>();
        movieService.getMovieHotSearchWords()
                .compose(ActivityLifecycleKtKt.bindUntilEvent(activity, ActivityEvent.DESTROY))
                .compose(RxUtils.applySchedulers())
                .onErrorResumeNext(MovieOverseasHomeVM::emptyHotSearchWords)
                .subscribe(movieHotSearchWords -> {
                    // A response without words adds nothing, and the list collected so far is left
                    // as is.
                    if (movieHotSearchWords == null || CollectionUtils2.isEmpty(movieHotSearchWords.hotWords)) {
                        return;
                    }
                    for (MovieHotSearchWords.MovieHotSearchWord hw :
                            movieHotSearchWords.hotWords) {
                        // Only name, jumpUrl and the source word are carried over; the second
                        // argument is null and the last flag false for every entry.
                        hotWords.add(new SearchViewFlipperOverseas.DataOverseas(hw.name, null, hw, hw.jumpUrl, false));
                    }
                }, ErrorHandler.INSTANCE, new ApplyListAction(this, hotWords));
    }

    // Falls back to an empty result so that the collected words are still published.
    static Observable<MovieHotSearchWords> emptyHotSearchWords(Throwable throwable) {
        Object[] args = {throwable};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 4567535)) {
            return (Observable<MovieHotSearchWords>) PatchProxy.accessDispatch(args, null, redirect, 4567535);
        }
        return Observable.just(new MovieHotSearchWords());
    }

    /**
     * Completion callback of loadHotSearchWords; it holds the same list instance the onNext lambda
     * fills, so it publishes everything collected.
     */
    private static final class ApplyListAction implements Action0 {

        private final MovieOverseasHomeVM owner;
        private final List<SearchViewFlipperOverseas.DataOverseas> hotWords;

        private ApplyListAction(MovieOverseasHomeVM owner, List<SearchViewFlipperOverseas.DataOverseas> hotWords) {
            this.owner = owner;
            this.hotWords = hotWords;
        }

        @Override
        public void call() {
            owner.setHotSearchWords(hotWords);
        }
    }

    /**
     * LiveData.setValue must run on the main thread, so this has to be called from a callback
     * delivered there.
     */
    void setHotSearchWords(@NonNull List<SearchViewFlipperOverseas.DataOverseas> hotWords) {
        Object[] args = {hotWords};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 3823862)) {
            PatchProxy.accessDispatch(args, this, redirect, 3823862);
            return;
        }
        hotSearchWords.setValue(hotWords);
    }

    /**
     * Requests the image ad with the fixed id passed below and keeps it until the activity's
     * DESTROY event; only emissions are handled here, and each emitted AdBean replaces adData's
     * value.
     */
    private void loadAd(@NonNull FragmentActivity activity) {
        Object[] args = {activity};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 16579940)) {
            PatchProxy.accessDispatch(args, this, redirect, 16579940);
            return;
        }
        AdDataRepository.getInstance(activity)
                .loadAdBean(ImageAd.class, 1299l)
                .compose(ActivityLifecycleKtKt.bindUntilEvent(activity, ActivityEvent.DESTROY))
                .compose(RxUtils.applySchedulers())
                .subscribe(RxObservers.ofNext(new Action1<AdBean<ImageAd>>() {
                    @Override
                    public void call(AdBean<ImageAd> imageAdAdBean) {
                        adData.setValue(imageAdAdBean);
                    }
                }));
    }

    @Override
    public final void onResult(@NonNull FragmentActivity fragmentActivity, boolean refresh) {
        Object[] args = {fragmentActivity, refresh ? (byte) 1 : (byte) 0};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 2638655)) {
            PatchProxy.accessDispatch(args, this, redirect, 2638655);
            return;
        }
        // A refresh resets paging to 10 and restarts the ad and hot-word loads before the feed
        // request, and requestFeed resets it again on its refresh path; without refresh, only the
        // next page is requested from the current paging.
        if (refresh) {
            getPaging().reset(10);
            loadAd(fragmentActivity);
            loadHotSearchWords(fragmentActivity);
        }
        // Results must arrive on the main thread because appendFeed uses setValue;
        // LoadingStateTransformer drives stateData and the refresh state from this same stream.
        requestFeed(getPaging(), refresh)
                .compose(ActivityLifecycleKtKt.bindToLifecycle(fragmentActivity))
                .observeOn(AndroidSchedulers.mainThread())
                .compose(new LoadingStateTransformer<>(getState(), getRefreshState()))
                .subscribe(new ZipResultAction(this), ErrorHandler.INSTANCE);
    }

    /**
     * Success callback for onResult that forwards each emitted page to appendFeed through
     * appendFeedTo.
     */
    private static final class ZipResultAction implements Action1<OverseasFeedModelZip> {

        private final MovieOverseasHomeVM owner;

        private ZipResultAction(MovieOverseasHomeVM owner) {
            this.owner = owner;
        }

        @Override
        public void call(OverseasFeedModelZip data) {
            appendFeedTo(owner, data);
        }
    }

    /**
     * Publishes the page before advancing paging with the response's paging and timestamp, so
     * feedData observers see the page first and the next onResult without refresh requests from
     * the updated paging.
     */
    private void appendFeed(@NonNull OverseasFeedModelZip data) {
        Object[] args = {data};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 11451623)) {
            PatchProxy.accessDispatch(args, this, redirect, 11451623);
            return;
        }
        feedData.setValue(data);
        getPaging().plusAssign(data.getPaging());
        getPaging().plusAssign(data.getTimestamp());
    }

    static void appendFeedTo(MovieOverseasHomeVM owner, OverseasFeedModelZip feedModelZip) {
        owner.appendFeed(feedModelZip);
    }

    /**
     * Single shared error callback for the hot-word and feed subscriptions; it only forwards to
     * logError and reportError and changes no field of this view model.
     */
    private static final class ErrorHandler implements Action1<Throwable> {

        public static final ErrorHandler INSTANCE = new ErrorHandler();

        private ErrorHandler() {
        }

        @Override
        public void call(Throwable throwable) {
            logError(throwable);
        }
    }

    private static void logError(Throwable throwable) {
        reportError(throwable);
    }

    // Errors are deliberately ignored.
    static void reportError(Throwable throwable) {
        Object[] args = {throwable};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 590045)) {
            PatchProxy.accessDispatch(args, null, redirect, 590045);
        }
    }

    @Override
    public final MutableLiveData<StateLayout.ViewState> getState() {
        return stateData;
    }

    /**
     * The ad objects built in the constructor belong to this view model, so they are released here
     * after the base cleanup.
     */
    @Override
    public final void onCleared() {
        Object[] args = {};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 4910635)) {
            PatchProxy.accessDispatch(args, this, redirect, 4910635);
            return;
        }
        super.onCleared();
        flipperView.release();
        bannerView.releaseAdView();
    }

    /**
     * On refresh the feed is zipped with both ad sources, each subscribed on the io scheduler;
     * otherwise only the feed is requested. Each request sends the current time as its timestamp.
     */
    private Observable<OverseasFeedModelZip> requestFeed(Paging paging, boolean refresh) {
        Object[] args = {paging, refresh ? (byte) 1 : (byte) 0};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 15547874)) {
            return (Observable<OverseasFeedModelZip>) PatchProxy.accessDispatch(args, this, redirect, 15547874);
        }
        if (refresh) {
            paging.reset(10);
            // Ad failures become a single null item, so zip still receives one value from each
            // source and a failed ad leaves its field null instead of failing the page.
            Observable<AdBannerView> aObservable = flipperView.observeAdvert(2492)
                    .subscribeOn(Schedulers.io())
                    .onErrorResumeNext(Observable.just(null));
            Observable<DiamondOverseasView> bObservable = bannerView.observeAdView(0)
                    .subscribeOn(Schedulers.io())
                    .onErrorResumeNext(Observable.just(null));
            // The feed source has no fallback, so its failure fails the whole zip and reaches
            // ErrorHandler in onResult.
            Observable<OverseasFeedModelZip> cObservable = movieService.loadMovieOverseasFeed(paging.getOffset(), paging.getLimit(), System.currentTimeMillis()).subscribeOn(Schedulers.io());
            // zip combines the first emission of each source; if any source completes without
            // emitting, no page is produced.
            return Observable.zip(aObservable, bObservable, cObservable, ZipFunction.INSTANCE);
        } else {
            // Load-more pages skip the ads, so their adView and advertView stay null.
            return movieService.loadMovieOverseasFeed(paging.getOffset(), paging.getLimit(), System.currentTimeMillis())
                    .subscribeOn(Schedulers.io());
        }
    }


    private static class ZipFunction implements Func3<AdBannerView, DiamondOverseasView, OverseasFeedModelZip, OverseasFeedModelZip> {

        public static final ZipFunction INSTANCE = new ZipFunction();

        private ZipFunction() {
        }

        @Override
        public OverseasFeedModelZip call(AdBannerView adBannerView, DiamondOverseasView diamondOverseasView, OverseasFeedModelZip feedModelZip) {
            return bindAds(adBannerView, diamondOverseasView, feedModelZip);
        }
    }


    /**
     * Mutates and returns the same feed instance rather than a copy, storing null ad views as they
     * are.
     */
    static OverseasFeedModelZip bindAds(AdBannerView adView, DiamondOverseasView advertView, OverseasFeedModelZip feedModelZip) {
        Object[] args = {adView, advertView, feedModelZip};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 9922158)) {
            return (OverseasFeedModelZip) PatchProxy.accessDispatch(args, null, redirect, 9922158);
        }
        feedModelZip.adView = adView;
        feedModelZip.advertView = advertView;
        return feedModelZip;
    }
}
