/*
 * Builds the cinema page and serves as the view side of PoiCinemaContract: the presenter pushes
 * data in through the show* methods, and user actions such as poster snaps, date taps, plan
 * buttons and block clicks go back to the presenter and are logged with MovieStatistics.
 * onCreateView finds or builds every block and stores it in a field, and later show* calls draw
 * into those fields. A caller must therefore invoke setPresenter and setImageLoader before
 * onActivityCreated, which passes the loader to the deal block and starts presenter.load. Click
 * subscriptions for data-bound blocks are kept in three CompositeSubscriptions, which are cleared
 * before each rebind and again in onDestroyView. Each method starts with a PatchProxy check that
 * can hand the call to PatchProxy.accessDispatch and return early.
 */
package com.meituan.android.movie.tradebase.show;

import com.drarevel.android.cinema.util.ImageLoader2;
import android.content.res.Resources;
import android.os.Bundle;
import androidx.collection.ArrayMap;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarevel.android.image.service.ImageLoader;
import com.meituan.android.movie.tradebase.DataJsonAdapter;
import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.cinema.MovieCinema;
import com.meituan.android.movie.tradebase.cinema.model.MovieCinemaShowList;
import com.meituan.android.movie.tradebase.deal.MovieShowRecommendBlock;
import com.meituan.android.movie.tradebase.deal.model.MovieDeal;
import com.meituan.android.movie.tradebase.model.Movie;
import com.meituan.android.movie.tradebase.model.MovieShowVipInfo;
import com.meituan.android.movie.tradebase.model.PList;
import com.meituan.android.movie.tradebase.model.Show;
import com.meituan.android.movie.tradebase.show.view.CarouselBlurScrollListener;
import com.meituan.android.movie.tradebase.show.view.CarouselLayoutManager;
import com.meituan.android.movie.tradebase.show.view.CarouselSnapController;
import com.meituan.android.movie.tradebase.show.view.CenterScaleTransformer;
import com.meituan.android.movie.tradebase.show.view.MovieCustomRecyclerView;
import com.meituan.android.movie.tradebase.show.view.MovieInfoBlock;
import com.meituan.android.movie.tradebase.show.view.MovieNoShowView;
import com.meituan.android.movie.tradebase.show.view.MoviePoiTopFeatureBlock;
import com.meituan.android.movie.tradebase.show.view.MoviePreShowInfoBlock;
import com.meituan.android.movie.tradebase.show.view.MovieShowBelowTopFeatureMultiCellsBlock;
import com.meituan.android.movie.tradebase.show.view.MovieShowItemView;
import com.meituan.android.movie.tradebase.show.view.MovieShowVipCardTipBlock;
import com.meituan.android.movie.tradebase.show.view.ShowDateAdapter;
import com.meituan.android.movie.tradebase.statistics.MovieStatistics;
import com.sankuai.model.CollectionUtils;
import com.meituan.android.movie.tradebase.util.ListUtils2;
import com.drarevel.android.cinema.util.ViewUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import rx.subscriptions.CompositeSubscription;

/**
 * Cinema poi page
 * 影院Poi页面
 */
public abstract class PoiCinemaFragment extends androidx.fragment.app.Fragment implements PoiCinemaContract.PoiView {

    /**
     * The view fields are assigned in onCreateView and read by the show* methods, so those methods
     * expect the view to exist already; several of them also return early when getView() is null.
     */
    MoviePoiTopFeatureBlock topFeatureBlock;
    MovieShowBelowTopFeatureMultiCellsBlock belowTopFeatureBlock;
    MovieCustomRecyclerView imagesGallery;
    /**
     * Scroll listener currently attached to imagesGallery. It is kept so that the next
     * setupCarousel call and onDestroyView can detach it from both the scroll and layout-change
     * lists.
     */
    CarouselBlurScrollListener carouselScrollListener;
    MovieInfoBlock movieInfoBlock;
    RecyclerView showDaysView;
    ShowDateAdapter showDaysAdapter;
    MoviePreShowInfoBlock preShowInfoBlock;
    MovieShowVipCardTipBlock vipCardTipBlock;
    MovieShowRecommendBlock dealBlock;
    MovieNoShowView noShowView;

    /**
     * Set by setImageLoader and passed to dealBlock only in onActivityCreated, so a loader set
     * after that point never reaches the deal block.
     */
    ImageLoader movieImageLoader;
    // clicks of the cinema blocks, replaced on each showCinema, showPreInfo and showVipInfos
    CompositeSubscription cinemaClicks = new CompositeSubscription();
    CompositeSubscription preInfoClicks = new CompositeSubscription();
    CompositeSubscription vipInfoClicks = new CompositeSubscription();

    /**
     * Assigned through setPresenter, which rejects null. It is read lazily inside click lambdas
     * and called directly in onActivityCreated and onDestroyView.
     */
    PoiCinemaContract.Presenter presenter;
    /**
     * Filled from the inflater's context on the first onCreateView only when still null, so a
     * theme set earlier wins. The same theme wraps the inflater here and the contexts of the plan
     * rows built in showShows.
     */
    Resources.Theme theme;
    
    /**
     * Static handle passed to every PatchProxy check in this class; each anonymous listener below
     * declares its own separate handle.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Inflates the page through a themed inflater, caches the blocks, and wires the listeners that
     * do not depend on loaded data: movie-info clicks and date selection. Data-bound listeners are
     * added later by the show* methods.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // When PatchProxy.isSupport reports a dispatch for this call, accessDispatch runs instead
        // and its result is returned, so none of the body below executes. Every method in this
        // class repeats this pattern with its own number.
        if (PatchProxy.isSupport(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 6276,
                new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 6276,
                    new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        }
        if (theme == null) {
            theme = inflater.getContext().getTheme();
        }
        // Wrapping the inflater's context in the chosen theme makes every view inflated or
        // constructed with themedContext resolve its attributes against that theme.
        ContextThemeWrapper themedContext = new ContextThemeWrapper(
                inflater.getContext(),
                theme);
        LayoutInflater themedInflater = LayoutInflater.from(themedContext);

        // The layout root is cast to LinearLayout, so the root of movie_activity_poi_cinema must
        // stay a LinearLayout or this cast throws.
        LinearLayout parentView = (LinearLayout) themedInflater.inflate(R.layout.movie_activity_poi_cinema, container, false);

        topFeatureBlock = (MoviePoiTopFeatureBlock) parentView.findViewById(R.id.top_feature_block);
        
        belowTopFeatureBlock = (MovieShowBelowTopFeatureMultiCellsBlock) parentView.findViewById(R.id.below_top_feature_cells_block);
        // The deal block is constructed in code with the themed context and passed to
        // ImageLoader2.replaceView together with the recommend_target_block view.
        dealBlock = new MovieShowRecommendBlock(themedContext);
        ImageLoader2.replaceView(parentView.findViewById(R.id.recommend_target_block), dealBlock);
        // Kept hidden until showDeals makes it visible, so a cinema with no deal call never shows
        // an empty block.
        dealBlock.setVisibility(View.GONE);
        dealBlock.setShowMoreTv(true);

        imagesGallery = (MovieCustomRecyclerView) parentView.findViewById(R.id.images_ecogallery);
        imagesGallery.setSpeedRatio(0.4f);

        movieInfoBlock = (MovieInfoBlock) parentView.findViewById(R.id.movie_info_block);
        // The presenter is read only when a click arrives, so setPresenter may run after this line
        // as long as it precedes the first click.
        movieInfoBlock.clicks().subscribe(movie -> presenter.openMovieDetail(movie));

        showDaysView = (RecyclerView) parentView.findViewById(R.id.show_days_view);
        showDaysView.setLayoutManager(new LinearLayoutManager(themedInflater.getContext(), LinearLayoutManager.HORIZONTAL, false));
        // Starts without shows; showMovieInfo later fills it through setShowsAndSelectDate.
        showDaysAdapter = new ShowDateAdapter(null, themedContext);
        // On a date tap, the presenter selects the show and the click is logged with a 1-based
        // index: tapping the first date logs index 1 together with that show's date.
        showDaysAdapter.setOnDateSelectListener((index, show) -> {
            presenter.selectShow(show);
            ArrayMap<String, Object> map = new ArrayMap<>();
            map.put("index", index + 1);
            map.put("show_date", show.getShowDate());
            MovieStatistics.logClick(MovieStatistics.getBid(getContext(),
                    "BID_MOVIE_SHOW_CLICK_DATE_ITEM"), map);
        });
        showDaysView.setAdapter(showDaysAdapter);

        preShowInfoBlock = (MoviePreShowInfoBlock) parentView.findViewById(R.id.movie_pre_show_info_block);

        vipCardTipBlock = (MovieShowVipCardTipBlock) parentView.findViewById(R.id.vip_card_tip_block);

        noShowView = (MovieNoShowView) parentView.findViewById(R.id.movie_no_show_root);

        return parentView;
    }

    /**
     * Attaches a fresh adapter and carousel layout manager to the poster gallery. It wires three
     * hooks: a position listener and a snap callback, both of which pick the movie in the
     * presenter, and a selection listener that marks the centered poster view. It runs on every
     * showMovies call, so it first detaches the previous scroll listener.
     */
    private void setupCarousel(final RecyclerView recyclerView, final CarouselLayoutManager layoutManager, RecyclerView.Adapter adapter) {
        if (PatchProxy.isSupport(new Object[]{recyclerView, layoutManager, adapter}, this, changeQuickRedirect, false, 6277,
                new Class[]{RecyclerView.class, CarouselLayoutManager.class, RecyclerView.Adapter.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{recyclerView, layoutManager, adapter}, this, changeQuickRedirect, false, 6277,
                    new Class[]{RecyclerView.class, CarouselLayoutManager.class, RecyclerView.Adapter.class}, Void.TYPE);
            return;
        }
        // The transformer is set on the layout manager before the manager is attached, so the
        // first layout already uses it.
        layoutManager.setItemTransformer(new CenterScaleTransformer());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);

        // The blur listener receives the gallery's parent view, not the gallery itself.
        CarouselBlurScrollListener scrollListener = new CarouselBlurScrollListener((View)recyclerView.getParent());
        scrollListener.setListener(new CarouselBlurScrollListener.OnPositionChangedListener() {
        public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public final void onPositionChanged(int i) {
                if (PatchProxy.isSupport(new Object[]{i}, this, changeQuickRedirect, false, 6228,
                        new Class[]{int.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{i}, this, changeQuickRedirect, false, 6228,
                            new Class[]{int.class}, Void.TYPE);
                    return;
                }
                // Callbacks that arrive while the fragment is not attached are ignored, so the
                // presenter is not driven for a page that is off screen.
                if (!PoiCinemaFragment.this.isAdded()) {
                    return;
                }
                // The position is checked against the current adapter's movies before use, and an
                // out-of-range position selects nothing.
                if (ListUtils2.isValidIndex(((MovieImageGalleryAdapter) recyclerView.getAdapter()).movies, i)) {
                    Movie movie = ((MovieImageGalleryAdapter) recyclerView.getAdapter()).movies.get(i);
                    PoiCinemaFragment.this.presenter.selectMovie(movie);
                }
            }
        });

        // clearOnScrollListeners below removes only scroll listeners, so this explicit
        // removeOnLayoutChangeListener is what detaches the previous listener's layout-change
        // hook.
        if (carouselScrollListener != null) {
            recyclerView.removeOnScrollListener(carouselScrollListener);
            recyclerView.removeOnLayoutChangeListener(carouselScrollListener);
        }

        // Also drops any other scroll listener on the gallery, so after this call the new blur
        // listener is the only one.
        recyclerView.clearOnScrollListeners();
        recyclerView.addOnScrollListener(scrollListener);
        recyclerView.addOnLayoutChangeListener(scrollListener);
        // The field is updated last so that the next call or onDestroyView removes this listener.
        carouselScrollListener = scrollListener;

        CarouselSnapController.create(new CarouselSnapController.SnapCallback() {
        public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public final void onItemSnapped(RecyclerView recyclerView, CarouselLayoutManager carouselLayoutManager, View view) {
                if (PatchProxy.isSupport(new Object[]{recyclerView, carouselLayoutManager, view}, this, changeQuickRedirect, false, 6318,
                        new Class[]{RecyclerView.class, CarouselLayoutManager.class, View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{recyclerView, carouselLayoutManager, view}, this, changeQuickRedirect, false, 6318,
                            new Class[]{RecyclerView.class, CarouselLayoutManager.class, View.class}, Void.TYPE);
                    return;
                }
                if (!PoiCinemaFragment.this.isAdded()) {
                    return;
                }
                // The movie comes from the layout manager's center position, and the logged index
                // is that position plus one. Snapping the third poster to center selects
                // movies.get(2) and logs index 3 with that movie's id.
                int position = carouselLayoutManager.getCenterItemPosition();
                Movie movie = ((MovieImageGalleryAdapter) recyclerView.getAdapter()).movies.get(position);
                PoiCinemaFragment.this.presenter.selectMovie(movie);
                Map<String, Object> map = new HashMap<>();
                map.put("index", position + 1);
                map.put("movie_id", movie.getId());
                MovieStatistics.logClick(MovieStatistics.getBid(PoiCinemaFragment.this.getContext(),
                        "BID_MOVIE_SHOW_CLICK_POST_ITEM"), map);
            }
        }, recyclerView, layoutManager);
        // Keeps exactly one poster view marked selected. The newly centered view is selected first
        // and the previous one is cleared after it. A position of -1 is ignored, and a centered
        // position without a laid-out view leaves the old selection in place.
        layoutManager.addOnItemSelectionListener(new CarouselLayoutManager.CarouselScrollListener() {
        public static ChangeQuickRedirect changeQuickRedirect;
            // Last poster view this listener marked as selected. Each setupCarousel call creates a
            // new listener, so the field is never shared across layout managers.
            View selectedView;

            @Override
            public final void onPageSelected(int centeredPosition) {
                if (PatchProxy.isSupport(new Object[]{centeredPosition}, this, changeQuickRedirect, false, 6308,
                        new Class[]{int.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{centeredPosition}, this, changeQuickRedirect, false, 6308,
                            new Class[]{int.class}, Void.TYPE);
                    return;
                }
                if (-1 != centeredPosition) {
                    View selectedView = layoutManager.findViewByPosition(centeredPosition);
                    if (selectedView != null) {
                        selectedView.setSelected(true);
                        if (this.selectedView != null) {
                            this.selectedView.setSelected(false);
                        }
                        this.selectedView = selectedView;
                    }

                }
            }
        });
    }

    /**
     * Scrolls the date strip so the given show's date is visible, but only once the strip has laid
     * out children; with no children it does nothing.
     */
    private void scrollToShow(Show show) {
        if (PatchProxy.isSupport(new Object[]{show}, this, changeQuickRedirect, false, 6278,
                new Class[]{Show.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{show}, this, changeQuickRedirect, false, 6278,
                    new Class[]{Show.class}, Void.TYPE);
            return;
        }
        int showIndex = showDaysAdapter.indexOfShow(show);
        LinearLayoutManager layoutManager = (LinearLayoutManager) showDaysView.getLayoutManager();
        if (layoutManager.getChildCount() > 0) {
            // Moving forward scrolls straight to the date. Otherwise the strip scrolls to one item
            // before the date so the earlier neighbour stays visible, clamped at 0. For example,
            // index 4 with first visible item 6 scrolls to 3, and index 0 scrolls to 0.
            if (layoutManager.findFirstVisibleItemPosition() < showIndex) {
                showDaysView.scrollToPosition(showIndex);
            } else {
                showDaysView.scrollToPosition(Math.max(showIndex - 1, 0));
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false, 6279,
                new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, false, 6279,
                    new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        // The image loader must reach dealBlock before load starts, because the load can call
        // showDeals; the presenter must therefore be set by this point.
        super.onActivityCreated(bundle);
        dealBlock.setMovieImageLoader(movieImageLoader);
        presenter.load(false);
    }

    /**
     * Binds the header and feature-cell blocks to a cinema and logs their exposures. It resets all
     * click subscriptions held in cinemaClicks, so the handlers always act on the latest cinema
     * passed in.
     */
    @Override
    public void showCinema(final MovieCinema movieCinema) {
        if (PatchProxy.isSupport(new Object[]{movieCinema}, this, changeQuickRedirect, false, 6280,
                new Class[]{MovieCinema.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{movieCinema}, this, changeQuickRedirect, false, 6280,
                    new Class[]{MovieCinema.class}, Void.TYPE);
            return;
        }
        topFeatureBlock.setData(movieCinema);
        MovieStatistics.logView(MovieStatistics.getBid(getContext(), "BID_MOVIE_SHOW_VIEW_SHOW_CINEMA_BLOCK"));
        // Clearing before adding stops the handlers from an earlier showCinema call from firing
        // alongside the new ones.
        cinemaClicks.clear();
        // The detail click uses the cinema the block emits. The map click uses the cinema
        // captured when showCinema ran.
        cinemaClicks.add(topFeatureBlock.primaryData().subscribe(cinema -> {
            presenter.openCinemaDetail(cinema);
            trackClick(MovieStatistics.getBid(getContext(),
                    "BID_MOVIE_SHOW_CLICK_CINEMA_DETAIL"), "detail");
        }));
        cinemaClicks.add(topFeatureBlock.secondaryData().subscribe(cinema -> {
            presenter.openCinemaMap(movieCinema);
            trackClick(MovieStatistics.getBid(getContext(),
                    "BID_MOVIE_SHOW_CLICK_CINEMA_MAP"), "map");
        }));
        // With zero cells, the lower block is hidden and none of its click subscriptions are
        // created, so its handlers exist only while it is visible.
        if (movieCinema.getCellSize() == 0) {
            belowTopFeatureBlock.setVisibility(View.GONE);
        } else {
            belowTopFeatureBlock.setVisibility(View.VISIBLE);
            belowTopFeatureBlock.setData(movieCinema);
            MovieStatistics.logView(MovieStatistics.getBid(getContext(), "BID_MOVIE_SHOW_VIEW_SHOW_FEATURE_CELL_BLOCK"));

            // Each non-null info field logs one exposure under its own module name. For example, a
            // cinema with saleInfo and couponInfo set logs two exposures, "deal" and
            // "coupon_center".
            if (movieCinema.saleInfo != null) {
                trackExposure(MovieStatistics.getBid(getContext(), "BID_MOVIE_SHOW_VIEW_FEATURE_CELL_DEAL"), "deal");
            }
            if (movieCinema.vipInfo != null) {
                trackExposure(MovieStatistics.getBid(getContext(), "BID_MOVIE_SHOW_VIEW_FEATURE_CELL_MEMER_CARD"), "member_card");
            }
            if (movieCinema.fansMeetingInfo != null) {
                trackExposure(MovieStatistics.getBid(getContext(), "BID_MOVIE_SHOW_VIEW_FEATURE_CELL_FAN_MEETING"), "fan_meeting");
            }
            if (movieCinema.couponInfo != null) {
                trackExposure(MovieStatistics.getBid(getContext(), "BID_MOVIE_SHOW_VIEW_FEATURE_CELL_COUPON_CENTER"), "coupon_center");
            }
            if (movieCinema.buyoutInfo != null) {
                trackExposure(MovieStatistics.getBid(getContext(), "BID_MOVIE_SHOW_VIEW_FEATURE_CELL_HALL_RESERVATION"), "hall_reservation");
            }
            // Every handler in this block ignores the emitted value and uses the movieCinema
            // captured for this call.
            cinemaClicks.add(belowTopFeatureBlock.saleInfoClickEvents().subscribe(cinema -> {
                presenter.openCinemaDeals(movieCinema);
                trackClick(MovieStatistics.getBid(getContext(),
                        "BID_MOVIE_SHOW_CLICK_FEATURE_CELL_DEAL"), "deal");
            }));
            cinemaClicks.add(belowTopFeatureBlock.couponClickEvents().subscribe(cinema -> {
                presenter.openCouponCenter(movieCinema);
                trackClick(MovieStatistics.getBid(getContext(),
                        "BID_MOVIE_SHOW_CLICK_FEATURE_CELL_COUPON_CENTER"), "coupon_center");
            }));
            cinemaClicks.add(belowTopFeatureBlock.vipInfoClickEvents().subscribe(cinema -> {
                // vipInfo.url is read when the click happens, from the cinema captured in this
                // call.
                presenter.openCinemaMemberCard(movieCinema.vipInfo.url);
                trackClick(MovieStatistics.getBid(getContext(),
                        "BID_MOVIE_SHOW_CLICK_FEATURE_CELL_MEMER_CARD"), "member_card");
            }));
            cinemaClicks.add(belowTopFeatureBlock.cardClickEvents().subscribe(cinema -> {
                presenter.openHallReservation(movieCinema);
                trackClick(MovieStatistics.getBid(getContext(),
                        "BID_MOVIE_SHOW_CLICK_FEATURE_CELL_HALL_RESERVATION"), "hall_reservation");
            }));
            cinemaClicks.add(belowTopFeatureBlock.fansMeetingClickEvents().subscribe(cinema -> {
                presenter.openFanMeeting(movieCinema);
                trackClick(MovieStatistics.getBid(getContext(),
                        "BID_MOVIE_SHOW_CLICK_FEATURE_CELL_FAN_MEETING"), "fan_meeting");
            }));
        }

    }

    /**
     * Logs a click under the given id with a single field, module_name.
     */
    private void trackClick(String activityName, String moduleName) {
        if (PatchProxy.isSupport(new Object[]{activityName, moduleName}, this, changeQuickRedirect, false, 6281,
                new Class[]{String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{activityName, moduleName}, this, changeQuickRedirect, false, 6281,
                    new Class[]{String.class, String.class}, Void.TYPE);
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("module_name", moduleName);
        MovieStatistics.logClick(activityName, map);
    }

    /**
     * Same map as trackClick, but recorded as a view event instead of a click.
     */
    private void trackExposure(String activityName, String moduleName) {
        if (PatchProxy.isSupport(new Object[]{activityName, moduleName}, this, changeQuickRedirect, false, 6282,
                new Class[]{String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{activityName, moduleName}, this, changeQuickRedirect, false, 6282,
                    new Class[]{String.class, String.class}, Void.TYPE);
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("module_name", moduleName);
        MovieStatistics.logView(activityName, map);
    }

    /**
     * Makes the deal block visible with the given deals, logs one exposure for the whole list, and
     * installs the three deal listeners. Each call replaces those listeners with ones that capture
     * the new list.
     */
    @Override
    public final void showDeals(final List<MovieDeal> list) {
        if (PatchProxy.isSupport(new Object[]{list}, this, changeQuickRedirect, false, 6283,
                new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{list}, this, changeQuickRedirect, false, 6283,
                    new Class[]{List.class}, Void.TYPE);
            return;
        }
        dealBlock.setVisibility(View.VISIBLE);
        dealBlock.setData(list);
        // Exposure indices are 1-based and serialized as JSON arrays. For example, two deals with
        // ids 11 and 22 log index "[1,2]" and deal_id "[11,22]".
        int[] index = new int[list.size()];
        long[] dealId = new long[list.size()];
        for (int i = 0; i < list.size(); i++) {
            index[i] = i + 1;
            dealId[i] = list.get(i).dealId;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("index", DataJsonAdapter.gson.toJson(index));
        map.put("deal_id", DataJsonAdapter.gson.toJson(dealId));
        MovieStatistics.logView(MovieStatistics.getBid(getContext(),
                "BID_MOVIE_SHOW_VIEW_SHOW_DEAL_LIST"), map);
        // The show-all action only logs the click; it does not call the presenter.
        dealBlock.setShowAllDealAction(() -> {
            Map<String, Object> data = new HashMap<>();
            data.put("module_name", "more_deal_btn");
            MovieStatistics.logClick(MovieStatistics.getBid(getContext(),
                    "BID_MOVIE_SHOW_CLICK_DEAL_LIST_MORE"), data);
        });
        // The logged index comes from list.indexOf, so it is 0-based and is -1 when no element of
        // the captured list equals the deal.
        dealBlock.setMovieOnClickListener((view, deal) -> {
            presenter.openDeal(deal);
            trackDealClick(MovieStatistics.getBid(getContext(),
                    "BID_MOVIE_SHOW_CLICK_DEAL_LIST_ITEM"), "deal_item", list.indexOf(deal), deal.dealId);
        });
        dealBlock.setBuyDealClickListener(deal -> {
            presenter.buyDeal(deal);
            trackDealClick(MovieStatistics.getBid(getContext(),
                    "BID_MOVIE_SHOW_CLICK_DEAL_LIST_ITEM_BUY"), "buy_btn ", list.indexOf(deal), deal.dealId);
        });
    }

    /**
     * Logs a deal click with the module name, index and deal id. The caller supplies the index
     * exactly as computed.
     */
    private void trackDealClick(String activityName, String moduleName, int index, long dealId) {
        if (PatchProxy.isSupport(new Object[]{activityName, moduleName, new Integer(index), new Long(dealId)}, this, changeQuickRedirect, false, 6284,
                new Class[]{String.class, String.class, Integer.TYPE, Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{activityName, moduleName, new Integer(index), new Long(dealId)}, this, changeQuickRedirect, false, 6284,
                    new Class[]{String.class, String.class, Integer.TYPE, Long.TYPE}, Void.TYPE);
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("module_name", moduleName);
        map.put("index", index);
        map.put("deal_id", dealId);
        MovieStatistics.logClick(activityName, map);
    }

    /**
     * Makes the content area visible and rebuilds the poster carousel with a new adapter and
     * layout manager on every call. It then logs one exposure listing each poster's 1-based
     * position and movie id as JSON arrays.
     */
    @Override
    public final void showMovies(MovieCinemaShowList cinemaShowList) {
        if (PatchProxy.isSupport(new Object[]{cinemaShowList}, this, changeQuickRedirect, false, 6285,
                new Class[]{MovieCinemaShowList.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{cinemaShowList}, this, changeQuickRedirect, false, 6285,
                    new Class[]{MovieCinemaShowList.class}, Void.TYPE);
            return;
        }
        ((android.view.ViewGroup)getView().findViewById(R.id.content)).setVisibility(View.VISIBLE);
        MovieImageGalleryAdapter posterAdapter = new MovieImageGalleryAdapter(getContext());
        posterAdapter.setMovies(cinemaShowList.movies);
        setupCarousel(imagesGallery, new CarouselLayoutManager(0), posterAdapter);
        int[] index = new int[cinemaShowList.movies.size()];
        long[] movieIds = new long[cinemaShowList.movies.size()];
        for (int i = 0; i < cinemaShowList.movies.size(); i++) {
            index[i] = i + 1;
            movieIds[i] = cinemaShowList.movies.get(i).getId();
        }
        Map<String, Object> map = new HashMap<>();
        map.put("index", DataJsonAdapter.gson.toJson(index));
        map.put("movie_id", DataJsonAdapter.gson.toJson(movieIds));
        MovieStatistics.logView(MovieStatistics.getBid(getContext(),
                "BID_MOVIE_SHOW_VIEW_SHOW_POST"), map);
    }

    /**
     * Draws a selected show. The date scroll is posted, then pre-show info, the vip tip and the
     * plan rows are refreshed, and the no-show view is hidden. It returns early when the view is
     * gone.
     */
    @Override
    public final void showShows(Show show) {
        if (PatchProxy.isSupport(new Object[]{show}, this, changeQuickRedirect, false, 6286,
                new Class[]{Show.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{show}, this, changeQuickRedirect, false, 6286,
                    new Class[]{Show.class}, Void.TYPE);
            return;
        }
        if (getView() == null) {
            return;
        }
        // Posting defers the scroll until after pending layout, since scrollToShow does nothing
        // while the date strip has no laid-out children.
        showDaysView.post(() -> scrollToShow(show));

        showPreInfo(show);

        // Visibility depends on vipCardTipBlock.vipInfoList as it stands at this call, not on
        // anything in this show.
        if(!CollectionUtils.isEmpty(vipCardTipBlock.vipInfoList)){
            vipCardTipBlock.setVisibility(View.VISIBLE);
            MovieStatistics.logView(MovieStatistics.getBid(getContext(), "BID_MOVIE_SHOW_VIEW_SHOW_FEATURE_CELL_CENTER"));
        }else {
            vipCardTipBlock.setVisibility(View.GONE);
        }

        // Rows are rebuilt from scratch each time, so switching shows never leaves rows from the
        // previous show behind.
        LinearLayout list = (LinearLayout) getView().findViewById(R.id.show_list);
        list.removeAllViews();
        list.setVisibility(View.VISIBLE);

        showDaysAdapter.selectShow(show);
        noShowView.setVisibility(View.GONE);
        List<com.meituan.android.movie.tradebase.model.PList> plists = show.getPlist();
        ContextThemeWrapper themedContext = new ContextThemeWrapper(getActivity(), theme);
        int[] type = new int[plists.size()];
        for (int i = 0; i < plists.size(); i++) {
            PList plist = plists.get(i);
            // Each plan row is built in code with the themed activity context and receives the
            // vip-price flag, the show's movie id and the presenter's cinema id.
            MovieShowItemView planView = new MovieShowItemView(themedContext, show.hasVipPrice(), show.getMovie().getId(), presenter.getCinemaId());
            planView.bind(show, plist);
            // Status 5 maps to type 1 and every other status to type 0. The click data below uses
            // the same rule, so statuses [5, 2, 5] log type "[1,0,1]".
            type[i] = plist.ticketStatus == 5 ? 1 : 0;
            // Each listener captures its own row's plist, so a tap selects exactly that plan.
            planView.setBuyButtonClickListener(v -> {
                presenter.selectPlan(plist);
                ArrayMap<String, Object> data = new ArrayMap<>(1);
                data.put("module_name", "show_item");
                data.put("type", plist.ticketStatus != 5 ? 0 : 1);
                MovieStatistics.logClick(MovieStatistics.getBid(getContext(),
                        "BID_MOVIE_SHOW_CLICK_MOVIE_SORT_ITEM"), data);
            });
            list.addView(planView);
        }
        Map<String, Object> map = new HashMap<>();
        map.put("type", DataJsonAdapter.gson.toJson(type));
        MovieStatistics.logView(MovieStatistics.getBid(getContext(),
                "BID_MOVIE_SHOW_VIEW_SHOW_MOVIE_SORT"), map);
    }

    /**
     * Binds the pre-show block to the show's pre-info list. An exposure is logged only when that
     * list is non-empty, while the click subscription is replaced on every call.
     */
    private void showPreInfo(Show show) {
        if (PatchProxy.isSupport(new Object[]{show}, this, changeQuickRedirect, false, 6287,
                new Class[]{Show.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{show}, this, changeQuickRedirect, false, 6287,
                    new Class[]{Show.class}, Void.TYPE);
            return;
        }
        preShowInfoBlock.setData(show.getPreInfo());
        if (!CollectionUtils.isEmpty(show.getPreInfo())) {
            trackExposure(MovieStatistics.getBid(getContext(), "BID_MOVIE_SHOW_VIEW_FEATURE_CELL_CENTER_ACTIVITY"),"activity_info");
        }
        preInfoClicks.clear();
        preInfoClicks.add(preShowInfoBlock.preInfos().subscribe(preInfos -> {
            presenter.openPreShowInfo(show);
            trackClick(MovieStatistics.getBid(getContext(),
                    "BID_MOVIE_SHOW_CLICK_FEATURE_CELL_CENTER_ACTIVITY"), "activity_info");
        }));
    }

    /**
     * Hands the list to the vip tip block and logs an exposure only when it is non-empty. The
     * click subscription is replaced on every call, and each click opens the emitted info's url.
     */
    @Override
    public final void showVipInfos(List<MovieShowVipInfo> movieShowVipInfos) {
        if (PatchProxy.isSupport(new Object[]{movieShowVipInfos}, this, changeQuickRedirect, false, 6288,
                new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{movieShowVipInfos}, this, changeQuickRedirect, false, 6288,
                    new Class[]{List.class}, Void.TYPE);
            return;
        }
        vipCardTipBlock.setData(movieShowVipInfos);
        if (!CollectionUtils.isEmpty(movieShowVipInfos)) {
            trackExposure(MovieStatistics.getBid(getContext(), "BID_MOVIE_SHOW_VIEW_FEATURE_CELL_CENTER_MEMER_CARD"),"member_card");
        }
        vipInfoClicks.clear();
        vipInfoClicks.add(vipCardTipBlock.vipInfo().subscribe(info -> {
            presenter.openVipCard(info.url);
            trackClick(MovieStatistics.getBid(getContext(),
                    "BID_MOVIE_SHOW_CLICK_FEATURE_CELL_CENTER_MEMER_CARD"), "member_card");
        }));
    }

    @Override
    public final void setPresenter(PoiCinemaContract.Presenter presenter) {
        if (PatchProxy.isSupport(new Object[]{presenter}, this, changeQuickRedirect, false, 6289,
                new Class[]{PoiCinemaContract.Presenter.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{presenter}, this, changeQuickRedirect, false, 6289,
                    new Class[]{PoiCinemaContract.Presenter.class}, Void.TYPE);
            return;
        }
        // requireNonNull throws on null, so once this returns the presenter field is never null.
        this.presenter = Objects.requireNonNull(presenter);
    }

    /**
     * Shows one movie's info and its show dates. When jumpToPoster is true, the carousel is also
     * scrolled to that movie's poster, but only if the gallery adapter finds it (index 0 or more).
     */
    @Override
    public final void showMovieInfo(Movie movie, boolean jumpToPoster) {
        if (PatchProxy.isSupport(new Object[]{movie, new Byte(jumpToPoster ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 6290,
                new Class[]{Movie.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{movie, new Byte(jumpToPoster ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 6290,
                    new Class[]{Movie.class, Boolean.TYPE}, Void.TYPE);
            return;
        }
        if (jumpToPoster) {
            int index = ((MovieImageGalleryAdapter) imagesGallery.getAdapter()).getMovieIndex(movie);
            if (index >= 0) {
                imagesGallery.getLayoutManager().scrollToPosition(index);
            }
        }
        movieInfoBlock.setData(movie);
        Map<String, Object> map = new HashMap<>();
        map.put("movie_id", movie.getId());
        MovieStatistics.logView(MovieStatistics.getBid(getContext(),
                "BID_MOVIE_SHOW_VIEW_SHOW_MOVIE_INFO"), map);
        // Passing null leaves the choice of selected date to the adapter.
        showDaysAdapter.setShowsAndSelectDate(movie.getShows(), null);
        if (movie.getShows() != null) {
            // Date-block exposure uses 1-based indices plus the first show's date. For example,
            // three shows log index "[1,2,3]" and the date of shows.get(0).
            int[] index1 = new int[movie.getShows().size()];
            for (int i = 0; i < movie.getShows().size(); i++) {
                index1[i] = i + 1;
            }
            Map<String, Object> data = new HashMap<>();
            data.put("index", DataJsonAdapter.gson.toJson(index1));
            data.put("show_date", movie.getShows().get(0).getShowDate());
            MovieStatistics.logView(MovieStatistics.getBid(getContext(),
                    "BID_MOVIE_SHOW_VIEW_DATE_BLOCK"), data);
        }
    }

    @Override
    public final void showSoldOutState(Show show) {
        if (PatchProxy.isSupport(new Object[]{show}, this, changeQuickRedirect, false, 6291,
                new Class[]{Show.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{show}, this, changeQuickRedirect, false, 6291,
                    new Class[]{Show.class}, Void.TYPE);
            return;
        }
        // Sold-out shows use state 1 in applyNoShowState.
        applyNoShowState(show, 1);
    }

    @Override
    public final void showPresaleState(Show show) {
        if (PatchProxy.isSupport(new Object[]{show}, this, changeQuickRedirect, false, 6292,
                new Class[]{Show.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{show}, this, changeQuickRedirect, false, 6292,
                    new Class[]{Show.class}, Void.TYPE);
            return;
        }
        // Presale shows use state 3.
        applyNoShowState(show, 3);
    }

    @Override
    public final void showEndedState(Show show) {
        if (PatchProxy.isSupport(new Object[]{show}, this, changeQuickRedirect, false, 6293,
                new Class[]{Show.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{show}, this, changeQuickRedirect, false, 6293,
                    new Class[]{Show.class}, Void.TYPE);
            return;
        }
        // Ended shows use state 2.
        applyNoShowState(show, 2);
    }

    @Override
    public final void showSeatEmpty() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6294,
                new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6294,
                    new Class[0], Void.TYPE);
            return;
        }
        if (getView() == null) {
            return;
        }
        // showSeatEmpty and showShowsEmpty write different messages into the same show_empty_text
        // view, and hideEmptyText hides that view; whichever call runs last decides what the user
        // sees.
        ViewUtils.setText((TextView) getView().findViewById(R.id.show_empty_text), getString(R.string.movie_show_seat_empty));
    }

    @Override
    public final void showShowsEmpty() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6295,
                new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6295,
                    new Class[0], Void.TYPE);
            return;
        }
        if (getView() == null) {
            return;
        }
        ViewUtils.setText((TextView) getView().findViewById(R.id.show_empty_text), getString(R.string.movie_shows_empty));
    }

    @Override
    public final void hideEmptyText() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6296,
                new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6296,
                    new Class[0], Void.TYPE);
            return;
        }
        if (getView() == null) {
            return;
        }
        ((TextView) getView().findViewById(R.id.show_empty_text)).setVisibility(View.GONE);
    }

    @Override
    public final void showShowInfoLayout() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6297,
                new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6297,
                    new Class[0], Void.TYPE);
            return;
        }
        if (getView() == null) {
            return;
        }
        // Only makes the info layout visible; nothing in this class hides it again.
        getView().findViewById(R.id.movie_show_info_layout).setVisibility(View.VISIBLE);
    }

    /**
     * Replaces the plan list with the no-show view for a selected date. The date is selected and
     * scrolled at once rather than posted, the pre-info and vip blocks are hidden, the rows are
     * cleared, and the state code is set. When the show has a next show, its date is offered as a
     * link that selects it through the presenter.
     */
    private void applyNoShowState(Show show, int type) {
        if (PatchProxy.isSupport(new Object[]{show, new Integer(type)}, this, changeQuickRedirect, false, 6298,
                new Class[]{Show.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{show, new Integer(type)}, this, changeQuickRedirect, false, 6298,
                    new Class[]{Show.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        if (getView() == null) {
            return;
        }
        showDaysAdapter.selectShow(show);
        scrollToShow(show);
        preShowInfoBlock.setVisibility(View.GONE);
        vipCardTipBlock.setVisibility(View.GONE);
        ((LinearLayout) getView().findViewById(R.id.show_list)).removeAllViews();
        noShowView.setVisibility(View.VISIBLE);
        Show newShow = show.getNextShow();
        noShowView.setNoShowState(type);
        if (newShow != null) {
            noShowView.showOtherDate(newShow.getShowDate());
            noShowView.setOnDateClickListener(v -> presenter.selectShow(newShow));
        } else {
            // With no next show, both the date text and the click listener are cleared, so no
            // listener from an earlier state lingers.
            noShowView.showOtherDate(null);
            noShowView.setOnDateClickListener(null);
        }
    }

    /**
     * Detaches the carousel listener, drops every click subscription held in the three
     * CompositeSubscriptions and destroys the presenter, all before the framework tears the view
     * down in super.onDestroyView.
     */
    @Override
    public void onDestroyView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6299,
                new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6299,
                    new Class[0], Void.TYPE);
            return;
        }
        imagesGallery.removeOnScrollListener(carouselScrollListener);
        imagesGallery.removeOnLayoutChangeListener(carouselScrollListener);
        imagesGallery.clearOnScrollListeners();
        cinemaClicks.clear();
        preInfoClicks.clear();
        vipInfoClicks.clear();
        presenter.destroy();
        super.onDestroyView();
    }

    /**
     * Only stores the loader. It reaches dealBlock in onActivityCreated, so call this before then.
     */
    public final void setImageLoader(ImageLoader loader) {
        movieImageLoader = loader;
    }

    /**
     * Returns the presenter as given to setPresenter, or null if none was set yet.
     */
    public final PoiCinemaContract.Presenter getPresenter() {
        return this.presenter;
    }
}
