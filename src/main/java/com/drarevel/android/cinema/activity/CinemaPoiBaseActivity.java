/*
 * Abstract base screen for a cinema page that reads the cinema and show ids from the launching
 * URI, rewrites that URI with extra query parameters, then builds a pull-to-refresh scroll layout
 * around a ShowPresenter. The presenter is created only after the views it needs exist,
 * initialised with the saved state and registered as a component. Its event streams then end
 * refreshing, cache the cinema and show fields for subclasses, and restore the pinned header
 * through ScrollPinHelper, while refresh gestures are routed back to the presenter on the main
 * thread.
 */
package com.drarevel.android.cinema.activity;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;

import com.drarevel.android.cinema.R;
import com.drarevel.android.cinema.cinema.MovieCinema;
import com.drarevel.android.cinema.common.view.MovieLoadingLayoutBase;
import com.drarevel.android.cinema.model.Show;
import com.drarevel.android.cinema.show.ShowListener;
import com.drarevel.android.cinema.show.ShowPresenter;
import com.drarevel.android.resinject.ICompatPullToRefreshView;
import com.meituan.android.movie.tradebase.show.ScrollPinHelper;
import com.meituan.android.movie.tradebase.util.UriParams;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import rx.Observable;

public abstract class CinemaPoiBaseActivity extends MovieTradeBaseActivity implements ShowListener {


    public static ChangeQuickRedirect changeQuickRedirect;
    public LinearLayout contentLayout;
    /**
     * Read from the URI "id" parameter, 0 when it is absent.
     */
    public long poiId;
    public long showId;
    /**
     * Last non-null cinema from the presenter's show events; null until one arrives.
     */
    public MovieCinema cinema;

    public ShowPresenter showPresenter;

    /**
     * Show from the latest bind event, reset to null by a null event.
     */
    public Show show;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "85e8baaa2e49f61b174607a3bfad691c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "85e8baaa2e49f61b174607a3bfad691c");
            return;
        }
        super.onCreate(savedInstanceState);
        Uri uri = getIntent().getData();
        if (uri != null) {
            // Any exception thrown in this block is ignored, leaving the fields and URI with
            // whatever was set before it.
            try {
                poiId = UriParams.getLongParam(uri, "id", 0L);
                showId = UriParams.getLongParam(uri, ShowPresenter.KEY_SHOW_ID, 0L);
                // Only a page opened by cinema id without a show id gets a poiId parameter, so
                // "?id=12" becomes "?id=12&poiId=12", while a URI that also has a show id is left
                // as is.
                if (poiId > 0 && showId == 0) {
                    uri = uri.buildUpon().appendQueryParameter("poiId", String.valueOf(poiId)).build();
                    getIntent().setData(uri);
                }
                //处理showDays
                String showDays = getIntent().getStringExtra("showDays");
                // The extra is expected as yyyyMMdd and is appended in yyyy-MM-dd form; a value
                // that fails to parse throws into the empty catch, so no showDays parameter is
                // added.
                if (showDays != null) {
                    SimpleDateFormat plain = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                    Date date = plain.parse(showDays);
                    String showDays1 = format.format(date);
                    // Builds from the intent's current data, so a poiId added above is kept.
                    uri = getIntent().getData().buildUpon().appendQueryParameter("showDays", showDays1).build();
                    setIntent(getIntent().setData(uri));
                }
            } catch (Exception ignore) {}
        }

        setContentView(R.layout.movie_poi_cinema_pulltorefresh_nestedscrollview_in_loadlayout);
        MovieLoadingLayoutBase loadingLayout = (MovieLoadingLayoutBase) findViewById(R.id.loading_layout);

        // The view with id inflated_id exists only after the stub is inflated, so this must come
        // before the lookup below.
        ViewStub stubView = (ViewStub) findViewById(R.id.stub_id);
        stubView.inflate();
        ICompatPullToRefreshView compatPullToRefreshView = (ICompatPullToRefreshView) findViewById(R.id.inflated_id);
        NestedScrollView scrollView = (NestedScrollView) compatPullToRefreshView.getRefreshableView();

        // Inflated without a parent and then added as the scroll view's child, so all page content
        // scrolls inside the refreshable view.
        contentLayout = (LinearLayout) View.inflate(this, R.layout.movie_activity_poi_cinema, null);
        scrollView.addView(contentLayout);
        FrameLayout floatLayout = findViewById(R.id.frame_layout);

        // Created here because it receives the loading layout and scroll view found above.
        showPresenter = new ShowPresenter(this, this, loadingLayout, getTheme(), scrollView);
        ScrollPinHelper scrollBinder = ScrollPinHelper.create(floatLayout, scrollView);

        // Each scroll change is forwarded unchanged to the helper built from floatLayout and this
        // scroll view.
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onScrollChange(NestedScrollView nestedScrollView, int i, int i2, int i3, int i4) {
                if(PatchProxy.isSupport(new Object[]{nestedScrollView, i, i2, i3, i4}, this, changeQuickRedirect, false, "417ea46bcc385f1d4709b6b272ac8c07", 4611686018427387904L)){
                    PatchProxy.accessDispatch(new Object[]{nestedScrollView, i, i2, i3, i4}, this, changeQuickRedirect, false, "417ea46bcc385f1d4709b6b272ac8c07");
                    return;
                }
                scrollBinder.onScrollChange(nestedScrollView, i, i2, i3, i4);
            }
        });

        /* 初始化默认参数 */
        showPresenter.init(savedInstanceState);
        // Registered only after init has applied the saved state.
        addComponent(showPresenter);


        // Each refresh gesture reloads through the presenter on the main thread; errors on this
        // stream are ignored.
        compatPullToRefreshView.getRefreshEvents().observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(noUse -> {
            showPresenter.refresh();
        }, rx.functions.Actions.empty());

        showPresenter.showDaysEvents()
                .subscribe(showEvent -> {
                }, rx.functions.Actions.empty());

        // A null cinema keeps the previous value; either way a single FALSE is pushed to the
        // pull-to-refresh view after each event.
        showPresenter.getShowEvents().subscribe(movieCinema -> {
            if (movieCinema != null) {
                cinema = movieCinema;
            }
            compatPullToRefreshView.subscribe(Observable.just(Boolean.FALSE));
        });

        showPresenter.bindEvents()
                .subscribe(cinemaUrlEvent -> {
                    // A null event clears show, and the pinned scroll state is restored in both
                    // cases.
                    show = cinemaUrlEvent == null ? null : cinemaUrlEvent.show;
                    scrollBinder.restore();
                }, rx.functions.Actions.empty());

    }

}
