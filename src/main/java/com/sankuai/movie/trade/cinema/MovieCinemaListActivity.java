/*
 * Shows the list of cinemas for one movie and hands the loading and list logic to a
 * CinemaListPresenter, with this activity acting as its callback. onCreate first makes the
 * intent's "id" query value also available as "movieId" and sets the title from "nm". It then
 * creates the presenter and either loads at once or waits up to three seconds for an address
 * lookup. The loaded flag stops loadCinemas from loading twice. The menu opens cinema search or
 * shares, logging click events under the page id that getCid returns, and the remaining overrides
 * feed the presenter request handling, detail intents and page parameters. Most methods first ask
 * PatchProxy whether a replacement is registered; if so, they dispatch to it and skip their own
 * body.
 */
package com.sankuai.movie.trade.cinema;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.ContextCompat;

import com.drarevel.android.service.mge.IAnalyseClient;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.meituan.android.common.locate.AddressResult;
import com.meituan.android.movie.tradebase.cinema.MovieCinema;
import com.meituan.android.movie.tradebase.cinema.view.MoviePriceCustomTextView;
import com.meituan.android.movie.tradebase.cinema.view.CinemaItemHolder;
import com.meituan.android.movie.tradebase.cinemalist.bymovie.CinemaListCallback;
import com.meituan.android.movie.tradebase.cinemalist.bymovie.CinemaListPresenter;
import com.meituan.android.movie.tradebase.route.MovieRouter;
import com.meituan.android.movie.tradebase.util.UriParams;
import com.meituan.android.movie.tradebase.util.TradeViewUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.device.DeviceInfo2;
import com.sankuai.movie.MovieApplication;
import com.sankuai.movie.R;
import com.sankuai.movie.catanalyse.CatAnalyse;
import com.sankuai.movie.cinema.MovieCinemaBaseActivity;
import com.sankuai.movie.cinema.SearchCinemaActivity;
import com.sankuai.movie.citylist.AddressLocator;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 选影院
 */
public class MovieCinemaListActivity extends MovieCinemaBaseActivity implements CinemaListCallback {
    /**
     * Static hook read by PatchProxy.isSupport at the top of most methods; while isSupport reports
     * false, the normal body below each check runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created in onCreate and used without a null check in onResume, onPause, the search action
     * and the request pipeline, so those depend on onCreate having run; share and page parameters
     * do check for null.
     */
    public CinemaListPresenter presenter;
    /**
     * Becomes true on the first loadCinemas call and is never reset here, which lets the direct
     * path and the address callbacks share one entry point.
     */
    public boolean loaded;


    public MovieCinemaListActivity() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "41633cfe250f9a6a6bea936dff17cbe7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "41633cfe250f9a6a6bea936dff17cbe7");
            return;
        }
        this.loaded = false;
    }

    @Override
    public void onCreate(final Bundle bundle) {
        Object[] objArr = {bundle};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "df103cdc528ff640de76696c3eaba7b1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "df103cdc528ff640de76696c3eaba7b1");
            return;
        }
        super.onCreate(bundle);
        // Runs before the presenter is built, so anything that reads the intent data afterwards
        // already sees the added movieId parameter.
        appendMovieId();
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            // Falls back to the built-in title text when the URI has no "nm" parameter.
            supportActionBar.setTitle(UriParams.getStringParamWithDefault(getIntent().getData(), "nm", "上映影院购票"));
        }
        this.presenter = new CinemaListPresenter(this, this);
        this.presenter.init();
        // The timer starts before any address wait, so the measured time includes up to the
        // three-second location timeout.
        CatAnalyse.timer.setStartTime(System.currentTimeMillis());
        // When the presenter says no location is needed, or locating is off in DeviceInfo2, the list
        // loads at once and no address request is made.
        if (!CinemaListPresenter.shouldLocate(this) || !DeviceInfo2.locateEnabled) {
            loadCinemas(bundle);
            return;
        }
        // Load the list once the address request delivers a result or fails
        AddressLocator cityListManager = AddressLocator.getInstance(this);
        // The lookup is subscribed on the io scheduler and observed on the main thread, so both
        // handlers call loadCinemas on the UI thread. If no address arrives within 3 seconds,
        // timeout sends an error to the second handler, and the list still loads, just without a
        // fresh address.
        cityListManager.observeAddress().timeout(3L, TimeUnit.SECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void call(Object obj) {
                onAddressResult((AddressResult) obj);
            }

            private void onAddressResult(AddressResult addressResult) {
                Object[] objArr = {addressResult};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "acfa19c77142badbde466a16fe4df026", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "acfa19c77142badbde466a16fe4df026");
                } else if (!MovieCinemaListActivity.this.isFinishing()) {
                    // Skipped when the activity is already finishing, so a late address result
                    // never starts a load for a closing screen.
                    MovieCinemaListActivity.this.loadCinemas(bundle);
                }
            }
        }, new Action1() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void call(Object obj) {
                onAddressError((Throwable) obj);
            }

            private void onAddressError(Throwable th) {
                Object[] objArr = {th};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "9bb58f68b87d63d3c390f3c1058f64b0", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "9bb58f68b87d63d3c390f3c1058f64b0");
                } else if (!MovieCinemaListActivity.this.isFinishing()) {
                    // A failed or timed-out lookup takes the same path as a success; the list is
                    // loaded either way.
                    MovieCinemaListActivity.this.loadCinemas(bundle);
                }
            }
        });
        // Started only after both handlers are attached. The flag passed here is always true,
        // because the early return above handles the false case.
        cityListManager.locate(DeviceInfo2.locateEnabled);
    }

    @Override
    public void onResume() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "dd677958706f5a61c6f7e036d2ff9189", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "dd677958706f5a61c6f7e036d2ff9189");
            return;
        }
        super.onResume();
        // Forwards the lifecycle to the presenter; presenter is non-null here because onCreate
        // always assigns it before returning.
        this.presenter.onResume();
    }

    @Override
    public void onPause() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "7c4e4786ca4cbfeb207adaaab54bf4f1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "7c4e4786ca4cbfeb207adaaab54bf4f1");
            return;
        }
        super.onPause();
        this.presenter.onPause();
    }

    // Runs only once, even if both the location and the direct path reach it
    private void loadCinemas(Bundle bundle) {
        Object[] objArr = {bundle};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "ea6a692e03f2b8850132150fcde6cdc8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "ea6a692e03f2b8850132150fcde6cdc8");
        } else if (!this.loaded) {
            this.loaded = true;
            // Load is triggered first, then the row binder is installed and the presenter is
            // registered through addCallback; all three run together exactly once.
            this.presenter.load(bundle);
            this.presenter.setCinemaItemBinder((cinemaItemHolder, movieCinema) -> bindCinemaItem(cinemaItemHolder, movieCinema));
            addCallback(this.presenter);
        }
    }

    /**
     * Applies this screen's styling to each cinema row through the binder set in loadCinemas.
     */
    private void bindCinemaItem(CinemaItemHolder cinemaItemHolder, MovieCinema movieCinema) {
        boolean z;
        Object[] objArr = {cinemaItemHolder, movieCinema};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "e60a0598e3fa68f92799f241cdffb04d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "e60a0598e3fa68f92799f241cdffb04d");
            return;
        }
        // The icon row is shown if any one of the six flags is set. For example, a cinema whose
        // only extra is a label shows the row, and one with none of these hides it.
        if (movieCinema.hasPlatformActivity() || movieCinema.hasMerchantActivity() || movieCinema.hasCouponPromotion() || movieCinema.hasCardPromotion() || movieCinema.hasStarActivity() || movieCinema.hasLabels()) {
            z = true;
        } else {
            z = false;
        }
        TradeViewUtils.setViewVisible(cinemaItemHolder.findViewById(R.id.my_icons_container), z);
        ((TextView) cinemaItemHolder.findViewById(R.id.distance)).setTextColor(getResources().getColor(R.color.movie_color_999999));
        MoviePriceCustomTextView moviePriceCustomTextView = (MoviePriceCustomTextView) cinemaItemHolder.findViewById(R.id.price_tv);
        // The price unit gets its own color, and refreshText is then called after that change.
        moviePriceCustomTextView.setUnitTextColor(ContextCompat.getColor(this, R.color.hex_f34d41));
        moviePriceCustomTextView.refreshText();
    }

    @Override
    public void onNewIntent(Intent intent) {
        Object[] objArr = {intent};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "3f8cb527f7a052b3f6ec5124aedbc80c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "3f8cb527f7a052b3f6ec5124aedbc80c");
            return;
        }
        super.onNewIntent(intent);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        Object[] objArr = {menu};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "f4a8ecbd3e0a37560c87566d28051017", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "f4a8ecbd3e0a37560c87566d28051017")).booleanValue();
        }
        // Adds the search and share items, then returns whatever the base class decides about
        // showing the menu.
        getMenuInflater().inflate(R.menu.activity_search_and_share_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        Object[] objArr = {menuItem};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "e2f6e75c2a2fd87eb45a8faf2edde53e", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "e2f6e75c2a2fd87eb45a8faf2edde53e")).booleanValue();
        }
        switch (menuItem.getItemId()) {
            case R.id.action_search:
                Intent intent = new Intent(this, SearchCinemaActivity.class);
                // Passes the presenter's movie id so the search screen can stay within the same
                // movie.
                intent.putExtra("movie_id", this.presenter.movieId);
                startActivity(intent);
                IAnalyseClient.AnalyseEventBuilder bVar = new IAnalyseClient.AnalyseEventBuilder();
                bVar.setPageName("c_ru5whzs");
                bVar.setPageId("b_2b4mpkma");
                bVar.setEventName("click");
                // The search click is logged with no parameters and with immediate set to true.
                bVar.setParams((Map) null);
                bVar.setImmediate(true);
                ServiceLoaderFacade.load(this, IAnalyseClient.class).advancedLogMge(bVar.build());
                return true;
            case R.id.share:
                CinemaListPresenter cinemaListPresenter = this.presenter;
                // Sharing is skipped if there is no presenter, but the click event below is still
                // logged.
                if (cinemaListPresenter != null) {
                    cinemaListPresenter.share();
                }
                Map<String, Object> hashMap2 = new HashMap<>();
                CinemaListPresenter cinemaListPresenter2 = this.presenter;
                // The movie id is recorded as -1 when no presenter exists, the same fallback that
                // getPageParams uses.
                hashMap2.put("movie_id", cinemaListPresenter2 != null ? cinemaListPresenter2.movieId : -1L);
                IAnalyseClient.AnalyseEventBuilder bVar2 = new IAnalyseClient.AnalyseEventBuilder();
                bVar2.setPageName("c_ru5whzs");
                bVar2.setPageId("b_0imhkq6j");
                bVar2.setEventName("click");
                bVar2.setParams(hashMap2);
                // Unlike the search click, this event is not sent immediately.
                bVar2.setImmediate(false);
                ServiceLoaderFacade.load(this, IAnalyseClient.class).advancedLogMge(bVar2.build());
                return true;
            default:
                return super.onOptionsItemSelected(menuItem);
        }
    }

    /**
     * Returns false for every input, whatever the value, including null.
     */
    private static Boolean defaultFilter(Long l) {
        Object[] objArr = {l};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "3935d0d46ea394a5c975e0dcaed8b32f", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "3935d0d46ea394a5c975e0dcaed8b32f");
        }
        return false;
    }

    private rx.Observable applyPipeline(rx.Observable dVar) {
        Object[] objArr = {dVar};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "e8b094a839c9400e4fcd66c749ed4b01", 4611686018427387904L)) {
            return (rx.Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "e8b094a839c9400e4fcd66c749ed4b01");
        }
        // Each request value is first handed to presenter.handleRequest for its side effect, and
        // the filter then drops it. As a result, downstream subscribers receive no items, only the
        // completion or error.
        return dVar.doOnNext((Action1<Long>) this.presenter::handleRequest).filter(l -> defaultFilter((Long) l));
    }

    @Override
    public final rx.Observable.Transformer<Long, Long> getRequestTransformer() {
        // Has no PatchProxy check of its own; the returned transformer routes every stream through
        // applyPipeline, which does have one.
        return dVar -> applyPipeline(dVar);
    }

    @Override
    public final Intent buildCinemaIntent(MovieCinema movieCinema, long j, String str) {
        Object[] objArr = {movieCinema, new Long(j), str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "9e32f13300bea4c309c5162162d80e71", 4611686018427387904L)) {
            return (Intent) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "9e32f13300bea4c309c5162162d80e71");
        }
        // The intent is built against the application instance, not this activity, and carries the
        // cinema id, the given long and string, and zero for the two int arguments.
        return MovieRouter.cinemaMovieDateIntent(MovieApplication.getInstance(), movieCinema.cinemaId, 0, 0, j, str);
    }

    @Override
    public final Map<String, Object> getPageParams() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "523198dc4f60242317ea5c1427b51030", 4611686018427387904L)) {
            return (Map) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "523198dc4f60242317ea5c1427b51030");
        }
        Map<String, Object> hashMap = new HashMap<>();
        CinemaListPresenter cinemaListPresenter = this.presenter;
        // Uses -1 as the movie id when no presenter exists yet, such as a call made before
        // onCreate.
        hashMap.put("movie_id", cinemaListPresenter != null ? cinemaListPresenter.movieId : -1L);
        return hashMap;
    }

    @Override
    public final String getCid() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "6496ebd41545346fa7db792cb79412cb", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "6496ebd41545346fa7db792cb79412cb");
        }
        // The same id that the menu click events use as their page name.
        return "c_ru5whzs";
    }

    // Copies the "id" query parameter into "movieId"
    private void appendMovieId() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "ecea12ae32bf60ee8dfe607db9f6803b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "ecea12ae32bf60ee8dfe607db9f6803b");
            return;
        }
        Uri data = getIntent().getData();
        // Nothing changes when there is no data URI or when "id" is missing or empty. Otherwise a
        // URI with id=42 gains movieId=42, appended alongside any movieId already present.
        if (data != null && !TextUtils.isEmpty(data.getQueryParameter("id"))) {
            getIntent().setData(data.buildUpon().appendQueryParameter("movieId", data.getQueryParameter("id")).build());
        }
    }
}
