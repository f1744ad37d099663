/*
 * Builds a cinema sessions screen. onCreate reads a cinema id, a poi id and an optional show-days
 * extra from the launching intent, and rewrites the intent URI where a value has to be added or
 * reformatted. It then inflates a pull-to-refresh scroll layout and hands those views to a
 * CinemaShowPresenter2. The presenter's streams come back through static handlers that store the
 * latest cinema and show in fields and update the pull-to-refresh view and the ScrollPinHelper.
 * Each method first offers its call to PatchProxy and skips its own body when PatchProxy takes it.
 */
package com.meituan.android.movie.tradebase.activity;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;

import com.drarevel.android.resinject.ICompatPullToRefreshView;
import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.cinema.MovieCinema;
import com.meituan.android.movie.tradebase.common.view.MovieLoadingLayoutBase;
import com.meituan.android.movie.tradebase.model.Show;
import com.meituan.android.movie.tradebase.show.CinemaShowParam;
import com.meituan.android.movie.tradebase.show.CinemaShowPresenter2;
import com.meituan.android.movie.tradebase.show.MovieShowView;
import com.meituan.android.movie.tradebase.show.ScrollPinHelper;
import com.meituan.android.movie.tradebase.show.contract.ValuePair;
import com.meituan.android.movie.tradebase.show.view.MoviePoiReducePriceView;
import com.meituan.android.movie.tradebase.util.UriParams;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.text.SimpleDateFormat;
import java.util.Locale;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Actions;

/**
 * Base screen for a cinema page that shows sessions. It reads the cinema and poi ids from the
 * launch URI, builds the pull-to-refresh layout, and wires CinemaShowPresenter2 streams back into this
 * activity.
 */
public abstract class CinemaPoiBaseActivity extends MovieTradeBaseActivity implements MovieShowView {
    /**
     * These are the accepted spellings of the poi id query key. All are passed together to
     * UriParams.getLongParamFromKeys.
     */
    public static final String[] POI_ID_KEYS = new String[]{"poiid", "poi_id", "poiId"};
    /**
     * Passed to the PatchProxy check in each method of this class; the scroll listener below
     * declares its own.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Replaced only by non-null cinemas from the presenter, so a null emission keeps the previous
     * value.
     */
    public MovieCinema cinema;
    /**
     * Stays 0 when the launch URI is missing, has no "id" value, or reading it throws.
     */
    public long cinemaId;
    public LinearLayout contentLayout;
    /**
     * Taken from the POI_ID_KEYS spellings, else 0. The poiId fallback that onCreate writes into
     * the URI does not update this field, so it can stay 0 while the URI carries the cinema id as
     * poiId.
     */
    public long poiId;
    public CinemaShowPresenter2 presenter;
    /**
     * Set to the first value of each show change, or null when the pair itself is null.
     */
    public Show show;

    @Override
    public void onCreate(Bundle bundle) {
        Object[] objArr = new Object[]{bundle};
        ChangeQuickRedirect changeQuickRedirect = CinemaPoiBaseActivity.changeQuickRedirect;
        // When PatchProxy reports support for this call, it handles the call and onCreate returns
        // before super.onCreate runs.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e0cc3deaafa9f4ede3474f7d081ba459", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e0cc3deaafa9f4ede3474f7d081ba459");
            return;
        }
        super.onCreate(bundle);
        // Without launch data neither id is read, and both keep their default 0.
        Uri data = getIntent().getData();
        if (data != null) {
            // Any failure here, such as an unparseable showDays string, is swallowed, and
            // assignments and URI rewrites made before it stay in place.
            try {
                this.cinemaId = UriParams.getLongParam(data, "id", 0L);
                this.poiId = UriParams.getLongParamFromKeys(data, POI_ID_KEYS, 0L);
                // A link with id=123 and no poi key gets poiId=123 appended, and the URI is
                // written back to the intent so later readers of the intent data find a poi id.
                if (this.cinemaId > 0 && this.poiId == 0) {
                    data = data.buildUpon().appendQueryParameter("poiId", String.valueOf(this.cinemaId)).build();
                    getIntent().setData(data);
                }
                // The show-days extra is converted from eight-digit year-month-day to the dashed
                // form and appended to the current intent URI, which already holds any poiId added
                // above.
                String stringExtra = getIntent().getStringExtra("showDays");
                if (stringExtra != null) {
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
                    String format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(simpleDateFormat.parse(stringExtra));
                    data = getIntent().getData().buildUpon().appendQueryParameter("showDays", format).build();
                    setIntent(getIntent().setData(data));
                }
            } catch (Exception unused) {
            }
        }
        setContentView(R.layout.movie_poi_cinema_pulltorefresh_nestedscrollview_in_loadlayout);
        MovieLoadingLayoutBase movieLoadingLayoutBase = (MovieLoadingLayoutBase) findViewById(R.id.loading_layout);
        ((ViewStub) findViewById(R.id.stub_id)).inflate();
        // This lookup relies on the stub on the previous line having already been inflated.
        ICompatPullToRefreshView iCompatPullToRefreshView = (ICompatPullToRefreshView) findViewById(R.id.inflated_id);
        NestedScrollView nestedScrollView = (NestedScrollView) iCompatPullToRefreshView.getRefreshableView();
        // Inflated without a parent, then added as the scroll view's content.
        this.contentLayout = (LinearLayout) View.inflate(this, R.layout.movie_activity_poi_cinema, null);
        nestedScrollView.addView(this.contentLayout);
        FrameLayout frameLayout = (FrameLayout) findViewById(R.id.frame_layout);
        // The price view is placed in the frame layout here, before the presenter receives both of
        // them.
        MoviePoiReducePriceView priceView = new MoviePoiReducePriceView(this);
        frameLayout.addView(priceView);
        this.presenter = new CinemaShowPresenter2(this, this, movieLoadingLayoutBase, getTheme(), nestedScrollView, priceView, frameLayout);
        // The same helper gets every scroll change below and is restored in bindShow after each
        // show change.
        ScrollPinHelper scrollBinder = ScrollPinHelper.create(frameLayout, nestedScrollView);
        // Every scroll change is forwarded to the ScrollPinHelper, which links the frame layout to
        // this scroll view.
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onScrollChange(NestedScrollView nestedScrollView, int i, int i2, int i3, int i4) {
                Object[] objArr = new Object[]{nestedScrollView, Integer.valueOf(i), Integer.valueOf(i2), Integer.valueOf(i3), Integer.valueOf(i4)};
                ChangeQuickRedirect redirect = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, redirect, false, "441fb74e97476e9a9e6b3001caaec425", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, redirect, false, "441fb74e97476e9a9e6b3001caaec425");
                    return;
                }
                // Passes the offsets on unchanged: new x, new y, old x, old y.
                scrollBinder.onScrollChange(nestedScrollView, i, i2, i3, i4);
            }
        });
        // The presenter gets the saved state before it is registered through addComponent.
        this.presenter.onCreate(bundle);
        addComponent(this.presenter);
        // Each refresh event runs refreshShows on the main thread, and Actions.empty drops errors
        // from this stream.
        iCompatPullToRefreshView.getRefreshEvents().observeOn(AndroidSchedulers.mainThread()).subscribe(v -> refreshShows(this, (Void) v), Actions.empty());
        this.presenter.getShowRefreshes().subscribe(showEvent -> handleShowEvent(this, showEvent), Actions.empty());
        // Unlike the other three subscriptions, this one passes no error handler.
        this.presenter.cinemaSubject.subscribe(movieCinema -> bindCinema(this, iCompatPullToRefreshView, movieCinema));
        this.presenter.showChangeSubject.subscribe(showIntent -> bindShow(this, scrollBinder, showIntent), Actions.empty());
    }

    /**
     * Handles a pull-to-refresh event by calling finishWithResult on the presenter and ignores the
     * Void value.
     */
    public static void refreshShows(CinemaPoiBaseActivity cinemaPoiBaseActivity, Void voidR) {
        Object[] objArr = new Object[]{cinemaPoiBaseActivity, voidR};
        ChangeQuickRedirect changeQuickRedirect = CinemaPoiBaseActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "a9516d6efee45ae87b213b94b9c3a921", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "a9516d6efee45ae87b213b94b9c3a921");
        } else {
            cinemaPoiBaseActivity.presenter.finishWithResult();
        }
    }

    public static void bindCinema(CinemaPoiBaseActivity cinemaPoiBaseActivity, ICompatPullToRefreshView iCompatPullToRefreshView, MovieCinema movieCinema) {
        Object[] objArr = new Object[]{cinemaPoiBaseActivity, iCompatPullToRefreshView, movieCinema};
        ChangeQuickRedirect changeQuickRedirect = CinemaPoiBaseActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "78730a28334661c36d1459f0974ccfd4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "78730a28334661c36d1459f0974ccfd4");
            return;
        }
        // A null cinema leaves the previously stored one in place.
        if (movieCinema != null) {
            cinemaPoiBaseActivity.cinema = movieCinema;
        }
        // This also runs for a null cinema, so every cinema emission gives the pull-to-refresh
        // view one false value.
        iCompatPullToRefreshView.subscribe(Observable.just(Boolean.valueOf(false)));
    }

    public static void bindShow(CinemaPoiBaseActivity cinemaPoiBaseActivity, ScrollPinHelper scrollBinder, ValuePair<Show, Integer> showIntent) {
        Show obj = null;
        Object[] objArr = new Object[]{cinemaPoiBaseActivity, scrollBinder, showIntent};
        ChangeQuickRedirect changeQuickRedirect = CinemaPoiBaseActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "972591a955fabd9f50ceddf6ced63131", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "972591a955fabd9f50ceddf6ced63131");
            return;
        }
        // The pair's first value is the show; its Integer second value is not used here.
        if (showIntent != null) {
            obj = showIntent.first;
        }
        cinemaPoiBaseActivity.show = obj;
        // Runs after every show change, including one where the show became null.
        scrollBinder.restore();
    }

    /**
     * Receives each CinemaShowParam from getShowRefreshes; apart from the PatchProxy check it does
     * nothing with the event.
     */
    public static void handleShowEvent(CinemaPoiBaseActivity cinemaPoiBaseActivity, CinemaShowParam showEvent) {
        Object[] objArr = new Object[]{cinemaPoiBaseActivity, showEvent};
        ChangeQuickRedirect changeQuickRedirect = CinemaPoiBaseActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "70c9e0d94ccb859554c490d6437702f0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "70c9e0d94ccb859554c490d6437702f0");
        }
    }
}
