/*
 * init reads the movie id and date from the intent uri, makes a ScrollView holding a vertical
 * LinearLayout the page content, and pushes the movie id into movieRequests through the view's
 * createCinemaSource transformer. When requestCinemas is called, it loads the first page of
 * cinemas on the io thread, then on the main thread replaces the rows with one TextView per
 * cinema. Every subscription goes into one CompositeSubscription, which onDestroy clears.
 */
package com.drarevel.android.cinema.cinemalist.bymovie;

import android.app.Activity;
import android.os.Bundle;
import android.util.SparseArray;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.drarevel.android.cinema.cinema.MovieCinema;
import com.drarevel.android.cinema.cinemalist.main.MovieCinemaPageList;
import com.drarevel.android.cinema.service.MovieCinemaService;
import com.drarevel.android.service.share.IShareBridge;
import com.drarevel.android.service.share.ShareData;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.meituan.android.movie.tradebase.common.RxSchedulers;
import com.meituan.android.movie.tradebase.common.TradeBaseDelegate;
import com.meituan.android.movie.tradebase.util.UriParams;

import rx.subjects.PublishSubject;
import rx.subscriptions.CompositeSubscription;

/**
 * The cinemas showing a movie ("movieId" and "date" in the page's uri), one row a cinema with its
 * address; tapping one opens the cinema for that movie and day. The movie id goes through the
 * view's cinema source before it is loaded.
 */
public final class CinemaListPresenter extends TradeBaseDelegate<CinemaListView> {
    /**
     * Only offset 0 is requested with this size, so one request covers at most this many cinemas.
     */
    private static final int PAGE_SIZE = 20;
    public final CompositeSubscription subscriptions = new CompositeSubscription();
    /**
     * A PublishSubject does not replay, so an id emitted before anything subscribes is lost.
     */
    public final PublishSubject<Long> movieRequests = PublishSubject.create();
    public MovieCinemaService service;
    /**
     * Holds -1 when the uri has no movieId.
     */
    public long movieId;
    public String showDate;
    public LinearLayout list;

    public CinemaListPresenter(Activity activity, CinemaListView view) {
        super(activity, view);
        this.service = MovieCinemaService.getInstance(activity);
    }

    @Override
    public final String getLabel() {
        return "c_cinema_list_by_movie";
    }

    public final void init(Bundle savedInstanceState) {
        movieId = UriParams.getLongParam(getIntentData(), "movieId", -1L);
        showDate = UriParams.getStringParam(getIntentData(), "date");
        ScrollView scrollView = new ScrollView(activity);
        list = new LinearLayout(activity);
        list.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(list);
        setContentView(scrollView);
        // The subscriber ignores both items and errors, so all work happens inside the transformer
        // the view supplies. An error ends this chain.
        subscriptions.add(movieRequests.compose(host.createCinemaSource()).subscribe(id -> { }, throwable -> { }));
        // This must come after the subscribe call above, or the first id is dropped.
        movieRequests.onNext(movieId);
    }

    /**
     * Loads for the id passed in, not the movieId field. showDate comes from the field that init
     * sets.
     */
    public final void requestCinemas(Long requestedMovieId) {
        CinemaListQuery query = new CinemaListQuery();
        query.movieId = requestedMovieId;
        query.showDate = showDate;
        // A failure shows the throwable's message in a snackbar. The list keeps whatever rows it
        // had.
        subscriptions.add(service.getCinemaListByMovie2(query, PAGE_SIZE, 0, true)
                .compose(RxSchedulers.<MovieCinemaPageList>ioToMainTransformer())
                .subscribe(this::showCinemas, throwable -> showSnackbar(throwable.getMessage())));
    }

    private void showCinemas(MovieCinemaPageList page) {
        // Old rows are cleared first, so a null page or a null cinema list leaves the list empty.
        list.removeAllViews();
        if (page == null || page.cinemas == null) {
            return;
        }
        // Converts 16dp to pixels and truncates. For example, density 2.75 gives 16 × 2.75 = 44 px
        // on every side.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        for (MovieCinema cinema : page.cinemas) {
            TextView item = new TextView(activity);
            item.setPadding(padding, padding, padding, padding);
            // With no address the row shows only the name; otherwise it shows the name and the
            // address on two lines.
            item.setText(cinema.addr == null ? cinema.name : cinema.name + "\n" + cinema.addr);
            // The intent uses the movieId and showDate fields at click time, not the id that was
            // passed to requestCinemas.
            item.setOnClickListener(v -> startActivity(host.buildCinemaIntent(cinema, movieId, showDate)));
            list.addView(item);
        }
    }

    /**
     * Shares this page through the host app's share channels.
     */
    public final void share() {
        IShareBridge shareBridge = ServiceLoaderFacade.load(activity, IShareBridge.class);
        // Shares nothing when no share bridge is loaded or the page has no intent data.
        if (shareBridge == null || getIntentData() == null) {
            return;
        }
        SparseArray<ShareData> shareDatas = new SparseArray<>();
        // Makes one ShareData per host channel, each with the same title, text, page uri and
        // label.
        for (Integer channel : shareBridge.getHostAppChannelSet()) {
            ShareData shareData = new ShareData();
            // String.valueOf turns a null title into the text "null".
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
        // Unsubscribes pending loads before the base teardown so that no callback touches the page
        // afterwards.
        subscriptions.clear();
        super.onDestroy();
    }
}
