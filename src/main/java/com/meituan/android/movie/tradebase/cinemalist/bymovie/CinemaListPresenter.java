/*
 * Builds a movie's cinema list page as a vertical LinearLayout of plain rows inside a ScrollView.
 * The calls run in order: init reads the movie id and date from the uri and sets up the layout;
 * load subscribes the request subject through the page's transformer and then emits the movie id.
 * handleRequest fetches the first page of cinemas for the current city and rebuilds the rows on
 * the main thread. An optional item binder can restyle each row through CinemaItemHolder. All
 * subscriptions are kept together and cleared in onDestroy.
 */
package com.meituan.android.movie.tradebase.cinemalist.bymovie;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.drarevel.android.service.environment.IEnvironment;
import com.drarevel.android.service.share.IShareBridge;
import com.drarevel.android.service.share.ShareData;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.cinema.MovieCinema;
import com.meituan.android.movie.tradebase.cinema.view.CinemaItemHolder;
import com.meituan.android.movie.tradebase.cinema.view.MoviePriceCustomTextView;
import com.meituan.android.movie.tradebase.cinemalist.main.MovieCinemaPageList;
import com.meituan.android.movie.tradebase.common.RxSchedulers;
import com.meituan.android.movie.tradebase.common.TradeBaseDelegate;
import com.meituan.android.movie.tradebase.service.MovieCinemaService;
import com.meituan.android.movie.tradebase.util.UriParams;

import rx.functions.Action2;
import rx.subjects.PublishSubject;
import rx.subscriptions.CompositeSubscription;

/**
 * The cinemas of the current city that show a movie ("movieId" and "date" in the page's uri),
 * one row a cinema (name, address, distance, price, the icon row), which the page's item binder
 * styles; tapping one opens the page's cinema intent for that movie and day. The movie ids asked
 * for go through the page's request transformer, which hands them to handleRequest.
 */
public final class CinemaListPresenter extends TradeBaseDelegate<CinemaListCallback> {
    /**
     * Only the first page is asked for: offset 0, 20 cinemas. No further pages are loaded.
     */
    private static final int PAGE_SIZE = 20;
    /**
     * Holds the load subscriptions so that onDestroy can cancel them together.
     */
    public final CompositeSubscription subscriptions = new CompositeSubscription();
    public final PublishSubject<Long> movieRequests = PublishSubject.create();
    /**
     * Set from the uri, or -1 when "movieId" is missing. Row taps use this value, even when
     * handleRequest was called with another id.
     */
    public long movieId;
    public String showDate;
    public LinearLayout list;
    public Action2<CinemaItemHolder, MovieCinema> cinemaItemBinder;

    public CinemaListPresenter(Activity activity, CinemaListCallback callback) {
        super(activity, callback);
    }

    /**
     * The list wants the user's position for its distances: true while none is known.
     */
    public static boolean shouldLocate(Context context) {
        IEnvironment environment = ServiceLoaderFacade.load(context.getApplicationContext(), IEnvironment.class);
        // A missing environment, or a position of exactly 0,0, counts as unknown.
        return environment == null || (environment.getLat() == 0 && environment.getLng() == 0);
    }

    public final void init() {
        movieId = UriParams.getLongParam(getIntentData(), "movieId", -1L);
        showDate = UriParams.getStringParam(getIntentData(), "date");
        ScrollView scrollView = new ScrollView(activity);
        list = new LinearLayout(activity);
        list.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(list);
        setContentView(scrollView);
    }

    public final void load(Bundle savedInstanceState) {
        // The subscriber ignores both values and errors, so any work happens inside the host's
        // transformer. It must subscribe before the onNext below, because a PublishSubject drops
        // emissions made while nobody is subscribed.
        subscriptions.add(movieRequests.compose(host.getRequestTransformer()).subscribe(id -> { }, throwable -> { }));
        movieRequests.onNext(movieId);
    }

    public final void setCinemaItemBinder(Action2<CinemaItemHolder, MovieCinema> cinemaItemBinder) {
        this.cinemaItemBinder = cinemaItemBinder;
    }

    public final void handleRequest(Long requestedMovieId) {
        // City id 0 is sent when the environment or its city id is missing.
        long cityId = environment == null || TextUtils.isEmpty(environment.getCityId()) ? 0 : Long.parseLong(environment.getCityId());
        // The request runs on the io scheduler and delivers on the main thread. On failure, the
        // error's message is shown in a snackbar and the rows are left unchanged.
        subscriptions.add(MovieCinemaService.create(activity).getCinemasOfMovie(requestedMovieId, showDate, cityId, PAGE_SIZE, 0)
                .compose(RxSchedulers.<MovieCinemaPageList>ioToMainTransformer())
                .subscribe(this::showCinemas, throwable -> showSnackbar(throwable.getMessage())));
    }

    private void showCinemas(MovieCinemaPageList page) {
        // Old rows are removed first, so each result replaces the list. A null page or a null
        // cinema list leaves the list empty.
        list.removeAllViews();
        if (page == null || page.cinemas == null) {
            return;
        }
        // 16 dp in pixels. For example, at density 2 this is 32 px of padding on every side.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        for (MovieCinema cinema : page.cinemas) {
            LinearLayout row = new LinearLayout(activity);
            row.setOrientation(LinearLayout.VERTICAL);
            row.setPadding(padding, padding, padding, padding);
            TextView name = new TextView(activity);
            name.setText(cinema.name);
            row.addView(name);
            TextView addr = new TextView(activity);
            addr.setText(cinema.addr);
            row.addView(addr);
            TextView distance = new TextView(activity);
            // These ids let the item binder find the distance, price and icon views through
            // CinemaItemHolder.findViewById.
            distance.setId(R.id.distance);
            distance.setText(cinema.distance);
            row.addView(distance);
            MoviePriceCustomTextView price = new MoviePriceCustomTextView(activity);
            price.setId(R.id.price_tv);
            price.renderText(cinema.sellPrice);
            row.addView(price);
            LinearLayout icons = new LinearLayout(activity);
            icons.setId(R.id.my_icons_container);
            row.addView(icons);
            // The binder runs after the default texts are set, so it can override them or fill the
            // icon row.
            if (cinemaItemBinder != null) {
                cinemaItemBinder.call(new CinemaItemHolder(row), cinema);
            }
            row.setOnClickListener(v -> startActivity(host.buildCinemaIntent(cinema, movieId, showDate)));
            list.addView(row);
        }
    }

    /**
     * Shares this page through the host app's share channels.
     */
    public final void share() {
        // Nothing is shared when no share bridge is registered or the page has no uri.
        IShareBridge shareBridge = ServiceLoaderFacade.load(activity, IShareBridge.class);
        if (shareBridge == null || getIntentData() == null) {
            return;
        }
        SparseArray<ShareData> shareDatas = new SparseArray<>();
        // Every host channel gets its own ShareData with the same title, content, uri and page
        // name.
        for (Integer channel : shareBridge.getHostAppChannelSet()) {
            ShareData shareData = new ShareData();
            shareData.title = String.valueOf(activity.getTitle());
            shareData.content = shareData.title;
            shareData.url = getIntentData().toString();
            shareData.pageName = getLabel();
            shareDatas.append(channel, shareData);
        }
        shareBridge.share(activity, shareDatas);
    }

    @Override
    public final void onDestroy() {
        // Cancels the pending loads before teardown, so no result is delivered to views that are
        // being destroyed.
        subscriptions.clear();
        super.onDestroy();
    }
}
