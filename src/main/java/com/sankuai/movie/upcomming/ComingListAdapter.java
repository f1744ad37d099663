/*
 * Builds the rows of a RecyclerView list whose data items are mixed objects: String titles,
 * ExpectData wrappers and Movie entries. getDataViewType maps each item to one of four view codes
 * by its runtime class, and for ExpectData by the class of its first element. createDataItemView
 * inflates the matching layout, and bindDataItem fills it, nesting a horizontal RecyclerView for
 * trailer rows and expected-movie rows. Clicks on movie rows open a movie page or an online detail
 * page and remember the clicked position, which notifyItemChanged() later refreshes. Every method
 * first offers its arguments to PatchProxy with changeQuickRedirect and, when PatchProxy supports
 * the call, returns the dispatched result instead of running its own body.
 */
package com.sankuai.movie.upcomming;

import com.drarevel.android.image.service.quality.ImageUrlUtils;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drarevel.android.analyse.AnalyseEvent;
import com.drarevel.android.analyse.Analyse;
import com.drarevel.android.analyse.AnalyseManager;
import com.drarevel.android.common.model.Movie;
import com.drarevel.android.common.model.MovieHeadLine;
import com.drarevel.android.common.view.recyclerview.adapter.HeaderFooterAdapter;
import com.drarevel.android.common.view.recyclerview.adapter.RecyclerViewHolder;
import com.drarevel.android.component.MovieItemDetailView;
import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.router.medium.MediumRouter;
import com.drarevel.android.router.medium.ActivityLauncher;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.utils.MovieIntents;
import com.meituan.android.movie.tradebase.statistics.MovieStatistics;
import com.meituan.movie.model.datarequest.movie.bean.ComingTrailer;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.CollectionUtils;
import com.sankuai.movie.ImageConfig;
import com.sankuai.movie.R;
import com.sankuai.movie.base.ui.recyclerview.DrareVelAdapter;
import com.sankuai.movie.base.ui.recyclerview.DrareVelViewHolder;
import com.sankuai.movie.main.UpcommingListAdapter;
import com.sankuai.movie.movie.MovieListAdapter2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ComingListAdapter extends HeaderFooterAdapter<Object> {
    /**
     * The four view codes; getDataViewType, createDataItemView and bindDataItem use the literal
     * values 0 to 3 rather than these names, so any change has to be made in all those places.
     */
    public static final int TYPE_EXPECT = 2;
    public static final int TYPE_MOVIE = 3;
    public static final int TYPE_TITLE = 0;
    public static final int TYPE_TRALIER = 1;
    /**
     * Never assigned in this class; every PatchProxy.isSupport check in this class reads it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Shared by every movie row as the description binder. It writes the category after a fixed
     * label, or an empty string when getCat() is empty, so a recycled view never keeps an older
     * movie's text.
     */
    public static MovieItemDetailView.DescBinder upcomingCommentStrategy = (view, movie) -> {
        Object[] objArr = {view, movie};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "dfb3b9f51c6a503e038af7152e8344e9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "dfb3b9f51c6a503e038af7152e8344e9");
            return;
        }
        view.setText(TextUtils.isEmpty(movie.getCat()) ? "" : "\u7c7b\u578b:" + movie.getCat());
    };
    /**
     * Shared by every movie row as the show-info binder. The chosen headline, which may be null,
     * goes to MovieListAdapter2.bindHeadline with a fixed first argument of 1. For example,
     * headline types [news, guide, guide] pick the entry at index 1, and the loop stops there.
     */
    public static MovieItemDetailView.ShowInfoBinder upcomingShowsStrategy = (view, movie) -> {
        Object[] objArr = {view, movie};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "7713b72be380ab013df14bc03754c18f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "7713b72be380ab013df14bc03754c18f");
            return;
        }
        // Use the first headline of type "guide", if any
        MovieHeadLine line = null;
        // When the headline list is reported empty, no search runs and line stays null.
        if (!CollectionUtils.isEmpty(movie.getHeadLinesVO())) {
            int i = 0;
            while (true) {
                if (i >= movie.getHeadLinesVO().size()) {
                    break;
                }
                MovieHeadLine headLine = movie.getHeadLinesVO().get(i);
                // Calling equals on the literal means a headline whose getType() is null is
                // skipped rather than throwing.
                if ("guide".equals(headLine.getType())) {
                    line = headLine;
                    break;
                }
                i++;
            }
        }
        MovieListAdapter2.bindHeadline(1, view, movie, line);
    };
    /**
     * Passed into each ComingTrailerListAdapter, which reports it as the city in its ad events.
     */
    public long cityId;
    /**
     * Null until the first expected-movie row is bound. It is kept so getExpectMovieListAdapter
     * and notifyItemChanged() can reach the nested adapter.
     */
    public UpcommingListAdapter expectMovieListAdapter;
    /**
     * Points at the nested list of the most recently bound expected-movie row and is overwritten
     * on every such bind.
     */
    public RecyclerView expect_rc;
    /**
     * Cache handed to every MovieItemDetailView and shared by all movie rows. The observer
     * registered in the constructor empties it.
     */
    public SparseArray<Drawable> drawables;
    public MediumRouter mediumRouter;
    /**
     * Position of the last movie row that opened a movie page, or -1 when there is none pending a
     * refresh.
     */
    public int mLastClickPosition;
    /**
     * Points at the nested list of the most recently bound trailer row and is overwritten on every
     * such bind.
     */
    public RecyclerView trailer_rc;

    public ComingListAdapter(Context context, long cityId2) {
        super(context);
        Object[] objArr = {context, new Long(cityId2)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "2661f5801b3a129569449b8168a55b5b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "2661f5801b3a129569449b8168a55b5b");
            return;
        }
        // -1 is the "nothing clicked" marker that notifyItemChanged() tests.
        this.mLastClickPosition = -1;
        this.cityId = cityId2;
        // Stable ids come from getItemId, which returns the position itself.
        setHasStableIds(true);
        this.drawables = new SparseArray<>();
        // Used only for the online-detail launch in onItemClick.
        this.mediumRouter = ServiceLoaderFacade.load(this.mContext, MediumRouter.class);
        // Only onChanged is overridden, so the drawable cache is emptied on a full data-set change
        // but kept on range notifications such as notifyItemChanged(int).
        registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onChanged() {
                Object[] objArr = new Object[0];
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "1520966c6be27fe516c45dec1ad426d8", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "1520966c6be27fe516c45dec1ad426d8");
                    return;
                }
                super.onChanged();
                ComingListAdapter.this.drawables.clear();
            }
        });
    }

    @Override
    public long getItemId(int position) {
        // The row at position 5 gets id 5, so an id names a position, not a particular item.
        return (long) position;
    }

    @Override
    public int getDataViewType(int position) {
        Object[] objArr = {position};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "b682c7e2042f6f369ad38c5a602f4c1c", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "b682c7e2042f6f369ad38c5a602f4c1c")).intValue();
        }
        // For ExpectData only the first element's class decides the code, so a list starting with
        // a ComingTrailer is treated entirely as trailers.
        Object item = getItem(position);
        if (item instanceof String) {
            return 0;
        }
        if (item instanceof ExpectData) {
            ExpectData expectData = (ExpectData) item;
            if (!CollectionUtils.isEmpty(expectData.getMovies())) {
                // For example, [ComingTrailer, ...] gives 1 and [Movie, ...] gives 2.
                return expectData.getMovies().get(0) instanceof ComingTrailer ? 1 : 2;
            }
            // An empty or missing list cannot name its kind and gives the expected-movies strip.
            return 2;
        }
        // Everything that is neither a title string nor an ExpectData is bound as a Movie row.
        return 3;
    }

    @Override
    public View createDataItemView(ViewGroup parent, int viewType) {
        Object[] objArr = {parent, viewType};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "d4fe8c1a25d634d43fb30b5a4e4cb149", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "d4fe8c1a25d634d43fb30b5a4e4cb149");
        }
        // Views are inflated with attachToRoot false so that RecyclerView adds them itself. Any
        // code other than 0 to 3 yields null, but getDataViewType only yields 0 to 3.
        switch (viewType) {
            case 0:
                return this.mInflater.inflate(R.layout.upcoming_list_title, parent, false);
            case 1:
                return this.mInflater.inflate(R.layout.list_item_upcoming_trailer, parent, false);
            case 2:
                return this.mInflater.inflate(R.layout.horizontal_list_expect_movie, parent, false);
            case 3:
                return this.mInflater.inflate(R.layout.movie_list_item_with_headline_new, parent, false);
            default:
                return null;
        }
    }

    @Override
    public void bindDataItem(RecyclerViewHolder holder, int position) {
        Object[] objArr = {holder, position};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "11f4e446b17437632564334a06617d22", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "11f4e446b17437632564334a06617d22");
            return;
        }
        // The listener is set for every row type, and the position is captured at bind time.
        // onItemClick does nothing unless the item there is a Movie.
        holder.itemView.setOnClickListener(view -> onItemClick(position, holder, view));
        View itemView = holder.itemView;
        // The type is derived again from the item, so the branch always matches the layout that
        // getDataViewType chose.
        switch (getDataViewType(position)) {
            case 0:
                String title = getItem(position).toString();
                ((TextView) itemView.findViewById(R.id.content)).setText(title);
                itemView.setContentDescription(title);
                return;
            case 1:
                itemView.setContentDescription(this.mContext.getString(R.string.latest_trailer_list));
                // A recycled row view already carries an adapter from an earlier bind, so the
                // first branch sets up the nested list once and later binds only swap the data
                // through setData.
                this.trailer_rc = (RecyclerView) itemView.findViewById(R.id.rv_hot_movie_content);
                List list = ((ExpectData) getItem(position)).getMovies();
                if (this.trailer_rc.getAdapter() == null) {
                    this.trailer_rc.setHasFixedSize(true);
                    this.trailer_rc.setHorizontalScrollBarEnabled(false);
                    this.trailer_rc.setLayoutManager(new LinearLayoutManager(this.mContext, LinearLayoutManager.HORIZONTAL, false));
                    this.trailer_rc.setAdapter(new ComingTrailerListAdapter(this.mContext, list, this.cityId));
                    return;
                }
                ((ComingTrailerListAdapter) this.trailer_rc.getAdapter()).setData(list);
                return;
            case 2:
                itemView.setContentDescription(this.mContext.getString(R.string.most_except));
                this.expect_rc = (RecyclerView) itemView.findViewById(R.id.upcoming_expect_movie);
                // Turns off item animations in the nested expected-movie list; this runs on every
                // bind.
                this.expect_rc.setItemAnimator(null);
                List movies = ((ExpectData) getItem(position)).getMovies();
                // ads is null when the ExpectData was built with the one-argument constructor, and
                // that null is passed through to the nested adapter.
                List ads = ExpectData.getAds((ExpectData) getItem(position));
                // The view statistic is logged on each bind of this row, but only when the movie
                // list is non-null and non-empty.
                if (movies != null && movies.size() > 0) {
                    MovieStatistics.logView(this.mContext, "b_movie_5v5pf9hz_mv", "c_9qcy6sp");
                }
                if (this.expect_rc.getAdapter() == null) {
                    this.expect_rc.setHorizontalScrollBarEnabled(false);
                    this.expect_rc.setHasFixedSize(true);
                    this.expect_rc.setLayoutManager(new LinearLayoutManager(this.mContext, LinearLayoutManager.HORIZONTAL, false));
                    this.expectMovieListAdapter = new UpcommingListAdapter(this.mContext, "b_6byyjj99");
                    // recommendAds is set before setData here and in the reuse branch, so the ads
                    // are already in place when the data is handed over.
                    this.expectMovieListAdapter.recommendAds = ads;
                    this.expectMovieListAdapter.setData(movies);
                    this.expect_rc.setAdapter(this.expectMovieListAdapter);
                    return;
                }
                ((UpcommingListAdapter) this.expect_rc.getAdapter()).recommendAds = ads;
                ((UpcommingListAdapter) this.expect_rc.getAdapter()).setData(movies);
                return;
            case 3:
                Movie item = (Movie) getItem(position);
                itemView.setContentDescription(item.getComingTitle());
                final MovieItemDetailView movieItemDetailView = (MovieItemDetailView) itemView.findViewById(R.id.movie_cell);
                // This clears personalityLabel on the Movie object held by the list itself, so the
                // change stays after binding.
                item.personalityLabel = "";
                // Bundles a category id, the release time and a map of event-name keys to ids. It
                // is handed to the cell together with the movie and its position.
                MovieItemDetailView.MgeBean mgeInfo = new MovieItemDetailView.MgeBean();
                mgeInfo.categoryId = "c_9qcy6sp";
                mgeInfo.showDate = item.getReleaseTime();
                Map<String, String> map = new HashMap<>();
                map.put("postClick", "b_5rrra3l7");
                map.put("clickWishBtn", "b_so4wa");
                map.put("clickPreBtn", "b_KywpY");
                map.put("movie_action_view", "b_movie_b_KywpY_mv");
                map.put("movie_action_click", "b_KywpY");
                mgeInfo.eventNames = map;
                // Each movie cell gets the shared drawable cache and the two static binders before
                // bind runs, so the binders apply to this data.
                movieItemDetailView.setDrawableArray(this.drawables).setShowInfoBinder(upcomingShowsStrategy).setDescBinder(upcomingCommentStrategy).bind(new MovieItemDetailView.MovieItemData(item, position, mgeInfo));
                Map<String, Object> values = new HashMap<>();
                values.put("movie_id", item.getId());
                values.put("ValKEY.INDEX", position);
                // A showst of 4 reports "ys"; any other value, for example 3, reports "xk".
                values.put("ValKEY.TYPE", item.getShowst() == 4 ? "ys" : "xk");
                // The event is attached to the row view rather than sent at once, carrying the
                // movie id, row position and type.
                AnalyseManager.attachEvent(itemView, AnalyseManager.newEvent().setBid("b_jdug381y").setEventType("view").setParams(values));
                return;
            default:
                return;
        }
    }

    /**
     * Handles a tap on any row but acts only on Movie items. A movie with showst 0 and vodPlay
     * true opens the online detail page through mediumRouter. Every other movie opens the movie
     * page, logs a view event and records its position.
     */
    private void onItemClick(int position, RecyclerViewHolder holder, View v) {
        Object[] objArr = {position, holder, v};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "453dac7e350c5ed45ab24093a2cfca91", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "453dac7e350c5ed45ab24093a2cfca91");
            return;
        }
        Object item = getItem(position);
        if (item instanceof Movie) {
            Movie movie = (Movie) item;
            // For example, showst 0 with vodPlay false still opens the movie page, and showst 2
            // opens it whatever vodPlay holds.
            if (movie.getShowst() != 0 || !movie.vodPlay) {
                Intent intent = MovieIntents.openMovie(movie.getId(), movie.getNm(), movie.getEnm());
                MovieIntents.startIntentWithCallback(holder.getItemView().getContext(), intent, null);
                Analyse.sendViewEvent(v, "b_cjwbnsve", new Object[]{"movie_id", Long.valueOf(movie.getId()), "movie_id", Long.valueOf(movie.getId()), "index", Integer.valueOf(position)});
                // Only this branch sets the position that notifyItemChanged() will later refresh;
                // the online-detail branch leaves it unchanged.
                this.mLastClickPosition = position;
                return;
            }
            Analyse.sendEvent("b_hbtz72zo");
            MediumRouter.OnlineMovieDetailParams params = new MediumRouter.OnlineMovieDetailParams();
            params.movieId = movie.getId();
            // The intent comes from mediumRouter.onlineMovieDetail with only movieId set in the
            // params.
            ActivityLauncher.startActivitySafely(v.getContext(), this.mediumRouter.onlineMovieDetail(params));
        }
    }

    /**
     * Returns null until the first expected-movie row has been bound.
     */
    public UpcommingListAdapter getExpectMovieListAdapter() {
        return this.expectMovieListAdapter;
    }

    /**
     * A no-argument overload, separate from RecyclerView's notifyItemChanged(int). It refreshes
     * only the last clicked movie row and then resets the marker to -1, so a second call does not
     * refresh that row again. It then forwards to the nested expected-movie adapter if one exists.
     */
    public void notifyItemChanged() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "ac831b48ed23f1879d99f86b7ce3a808", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "ac831b48ed23f1879d99f86b7ce3a808");
            return;
        }
        if (this.mLastClickPosition != -1) {
            // Goes through notifyItemChanged(int), which does not reach the onChanged observer, so
            // the drawable cache survives.
            notifyItemChanged(this.mLastClickPosition);
            this.mLastClickPosition = -1;
        }
        if (this.expectMovieListAdapter != null) {
            this.expectMovieListAdapter.notifyItemChanged();
        }
    }

    /**
     * Adapter for the nested horizontal trailer list. Each bound trailer logs a view statistic
     * and, when it carries an ad, an ad report. A tap opens a small-video list through a built
     * URI.
     */
    public static class ComingTrailerListAdapter extends DrareVelAdapter<ComingTrailer> {
        public static ChangeQuickRedirect changeQuickRedirect;
        public long cityId;
        public Context context;
        public ImageLoader imageLoader;

        public ComingTrailerListAdapter(Context context2, List<ComingTrailer> list, long cityId2) {
            super(context2, list);
            Object[] objArr = {context2, list, new Long(cityId2)};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "6d5539744780715d03e74816b09c3e5f", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "6d5539744780715d03e74816b09c3e5f");
                return;
            }
            this.cityId = cityId2;
            // Keeps the application context rather than the one passed in; logView uses it for
            // statistics, while the click path uses the inherited mContext.
            this.context = context2.getApplicationContext();
            this.imageLoader = ServiceLoaderFacade.load(context2, ImageLoader.class);
        }

        @Override
        public View inflaterItemView(ViewGroup parent, int viewType) {
            Object[] objArr = {parent, viewType};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "26ac0d25616bb5f6dad9cf2d3e56adb7", 4611686018427387904L)) {
                return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "26ac0d25616bb5f6dad9cf2d3e56adb7");
            }
            return this.mInflater.inflate(R.layout.recycler_item_upcoming_tariler, parent, false);
        }

        @Override
        public void bindViewHolder(DrareVelViewHolder holder, int position) {
            Object[] objArr = {holder, position};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "e84edacae0e1566153281da3c5251b48", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "e84edacae0e1566153281da3c5251b48");
                return;
            }
            // A null item leaves the recycled view showing whatever it last displayed, with its
            // old tag and listener.
            ComingTrailer trialer = getItem(position);
            if (trialer != null) {
                Map<String, Object> map = new HashMap<>();
                map.put("index", position);
                map.put("trailer_id", trialer.getVideoId());
                MovieStatistics.logView(this.context, "b_exui7r50", map, "c_9qcy6sp");
                // Sends a report only when the trailer has an ad attached.
                rediantongReport(trialer, "b_cy70t5em", "view");
                // An empty image URL sets the gray placeholder directly. Otherwise a resized URL
                // is loaded, with the gray placeholder while loading and the fail image on error.
                if (!TextUtils.isEmpty(trialer.getImg())) {
                    this.imageLoader.loadWithPlaceHoderAndError((ImageView) holder.getView(R.id.iv_trailer_avator), ImageUrlUtils.getResizedUrl(trialer.getImg(), ImageConfig.TRAILER_SIZE), R.drawable.bg_default_cat_gray, R.drawable.bg_default_load_fail);
                } else {
                    ((ImageView) holder.getView(R.id.iv_trailer_avator)).setImageResource(R.drawable.bg_default_cat_gray);
                }
                holder.setText(R.id.tv_movie_name, trialer.getMovieName());
                holder.setText(R.id.tv_trailer_name, trialer.getOriginName());
                View item = holder.getItemView();
                // The trailer is stored as the view's tag, so onTrailerClick reads the item from
                // the view instead of from the list.
                item.setTag(trialer);
                item.setOnClickListener(view -> onTrailerClick(position, view));
            }
        }

        private void onTrailerClick(int position, View v) {
            Object[] objArr = {position, v};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "fd13576e85369fafb5b54b84cc512b41", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "fd13576e85369fafb5b54b84cc512b41");
                return;
            }
            Object tag = v.getTag();
            if (tag instanceof ComingTrailer) {
                ComingTrailer t = (ComingTrailer) tag;
                // A trailer whose movie id is 0 is ignored on click, with no event and no report.
                if (t.getMovieId() != 0) {
                    Analyse.sendViewEvent(v, "b_zdp9w4dz", new Object[]{"trailer_id", Long.valueOf(t.getVideoId()), "index", Integer.valueOf(position)});
                    Intent videoIntent = new Intent("android.intent.action.VIEW");
                    // Builds a "smallvideolist" URI from key and value pairs: the movie id and
                    // name, the video id and name, and the video URL passed through Uri.encode
                    // first.
                    videoIntent.setData(MovieIntents.buildUri("smallvideolist", "id", String.valueOf(t.getMovieId()), "name", String.valueOf(t.getMovieName()), "videoId", String.valueOf(t.getVideoId()), "video_name", t.getName(), "video_url", Uri.encode(t.getUrl())));
                    MovieIntents.startIntentWithCallback(this.mContext, videoIntent, null);
                    // The ad click report is sent only after the launch call has returned.
                    rediantongReport(t, "b_xmm5sgjk", "click");
                }
            }
        }

        /**
         * Does nothing unless t.ad is non-null. Otherwise it sends an event on the "rediantong"
         * channel with the ad's position, ad and material ids, this adapter's cityId and the
         * trailer's movie id, under a fixed cid and the given bid and event type.
         */
        private void rediantongReport(ComingTrailer t, String bId, String eventType) {
            Object[] objArr = {t, bId, eventType};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "307eeff7db259e62ca11dadd661bf359", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "307eeff7db259e62ca11dadd661bf359");
            } else if (t.ad != null) {
                AnalyseEvent event = AnalyseManager.newEvent();
                HashMap<String, Object> data = new HashMap<>();
                data.put("positionId", t.ad.positionId);
                data.put("ad_id", t.ad.adId);
                data.put("materialId", t.ad.materialId);
                data.put("ci", this.cityId);
                data.put("movie_id", t.getMovieId());
                event.params = data;
                event.cid = "c_hw1gt8n5";
                event.bid = bId;
                event.eventType = eventType;
                AnalyseManager.report("rediantong", event);
            }
        }

        /**
         * Calls the superclass first, then looks up the item at the holder's current adapter
         * position.
         */
        @Override
        public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
            Object[] objArr = {holder};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "1ae5adffcc5fef5ef7ccea10d06c5c46", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "1ae5adffcc5fef5ef7ccea10d06c5c46");
                return;
            }
            super.onViewAttachedToWindow(holder);
            getItem(((DrareVelViewHolder) holder).getAdapterPosition());
        }
    }

    // Row data for a horizontal list (trailers or expected movies) with optional ads
    public static final class ExpectData {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Holds either ComingTrailer items or expected movies; which kind it holds decides the
         * view code chosen for the row.
         */
        public List movies;
        /**
         * Stays null when the one-argument constructor is used.
         */
        public List ads;

        /**
         * Static accessor used by bindDataItem; data must not be null.
         */
        public static List getAds(ExpectData data) {
            return data.ads;
        }

        /**
         * Leaves ads null, which bindDataItem passes on to the nested adapter as recommendAds.
         */
        public ExpectData(List movies2) {
            Object[] objArr = {movies2};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "8d0905c981f78a28819b8493c99597fd", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "8d0905c981f78a28819b8493c99597fd");
                return;
            }
            this.movies = movies2;
        }

        public ExpectData(List movies2, List ads2) {
            Object[] objArr = {movies2, ads2};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "6a6cb67b6b767a2a1ec0b69bb88078bf", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "6a6cb67b6b767a2a1ec0b69bb88078bf");
                return;
            }
            this.movies = movies2;
            this.ads = ads2;
        }

        /**
         * Can return null when the list passed in was null; getDataViewType and the expected-movie
         * binding both allow for that.
         */
        public final List getMovies() {
            return this.movies;
        }
    }
}
