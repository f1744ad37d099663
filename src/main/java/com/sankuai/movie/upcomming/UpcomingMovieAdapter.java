/*
 * Renders a mixed list of String titles, UpcomingSection wrappers and Movie rows in one
 * RecyclerView. getViewType picks a type from each item's runtime class, createItemView inflates
 * the layout for that type, and bindItemView fills it in. A section row hosts a nested horizontal
 * list: trailers through TrailerAdapter, or expected movies through ExpectMovieAdapter. On rebind,
 * that nested adapter is reused and given new data. Taps flow from ItemClickListener through
 * performItemClick to onItemClick, which records clickedPosition so refreshItems can rebind just
 * that row. The movieDrawable cache is shared with every movie cell and emptied by
 * CacheClearObserver on each full data change.
 */
package com.sankuai.movie.upcomming;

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

import com.drarevel.android.analyse.Analyse;
import com.drarevel.android.analyse.Mge;
import com.drarevel.android.common.model.Movie;
import com.drarevel.android.common.model.MovieHeadLine;
import com.drarevel.android.common.view.recyclerview.holder.ChainViewHolder;
import com.drarevel.android.common.view.recyclerview.holder.RecyclerAdapter;
import com.drarevel.android.component.MovieItemDetailView;
import com.drarevel.android.image.service.quality.ImageUrlUtils;
import com.drarevel.android.router.medium.ActivityLauncher;
import com.drarevel.android.router.medium.MediumRouter;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.utils.CollectionUtils2;
import com.drarevel.utils.MovieIntents;
import com.meituan.android.movie.tradebase.statistics.MovieStatistics;
import com.meituan.movie.model.datarequest.movie.bean.ComingTrailer;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.sankuai.movie.base.recycler.DrarevelViewHolder;
import com.sankuai.movie.base.recycler.ViewHolderAdapter;
import com.sankuai.movie.main.ExpectMovieAdapter;
import com.sankuai.movie.movie.MovieListAdapter2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class UpcomingMovieAdapter extends RecyclerAdapter<Object> {
    /**
     * This is the redirect that every guarded method of the outer class passes to PatchProxy,
     * together with its own numeric id.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Reassigned each time a trailer row is bound, so it points at the nested list of the row
     * bound last; it stays null until such a row is bound.
     */
    public RecyclerView trailerRecycler;
    public RecyclerView expectRecycler;
    /**
     * Assigned only when a nested expected-movies list gets its first adapter. It stays null
     * before that, and getExpectAdapter and refreshItems both read it.
     */
    public ExpectMovieAdapter expectAdapter;
    /**
     * -1 means no pending click. onItemClick sets it when it opens a movie detail page, and
     * refreshItems consumes it.
     */
    public int clickedPosition;
    public MovieItemDetailView.DescBinder categoryBinder;
    public MovieItemDetailView.ShowInfoBinder headLineBinder;
    /**
     * Handed to each TrailerAdapter as its cityId, so it is the value reportAd sends as "ci".
     */
    public long upcomingId;
    /**
     * Handed to every movie cell through setDrawableArray, so all cells share one cache;
     * CacheClearObserver empties it.
     */
    public SparseArray<Drawable> movieDrawable;
    public MediumRouter router;

    /**
     * Static accessor through which CacheClearObserver reaches the cache of its enclosing adapter.
     */
    public static SparseArray getDrawableCache(UpcomingMovieAdapter adapter) {
        return adapter.movieDrawable;
    }

    /**
     * Backs the horizontal trailer list inside a type 1 row. It logs a view on each bind, reports
     * ad view and click events, and opens a trailer video list when a card is tapped.
     */
    public static final class TrailerAdapter extends ViewHolderAdapter<ComingTrailer> {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Holds the upcomingId of the outer adapter and is used only as the "ci" extra in ad
         * reports.
         */
        public long cityId;
        public Context appContext;

        @Override
        public final View createItemView(ViewGroup parent, int viewType) {
            Object[] objArr = new Object[]{parent, Integer.valueOf(viewType)};
            ChangeQuickRedirect changeQuickRedirect = TrailerAdapter.changeQuickRedirect;
            // When PatchProxy reports a redirect for this method id, the redirect supplies the
            // result and the body below is skipped; the same guard pattern opens the other guarded
            // methods.
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 16545218)) {
                return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 16545218);
            }
            // Passing false leaves attaching the view to RecyclerView; the parent is used only for
            // layout parameters.
            return mInflater.inflate(R.layout.recycler_item_upcoming_tariler, parent, false);
        }

        @Override
        public final void bindItemView(DrarevelViewHolder holder, int position) {
            Object[] objArr = new Object[]{holder, Integer.valueOf(position)};
            ChangeQuickRedirect changeQuickRedirect = TrailerAdapter.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 12281543)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 12281543);
                return;
            }
            ComingTrailer trailer = getItem(position);
            // A null item binds nothing, so a recycled view keeps what it showed before.
            if (trailer == null) {
                return;
            }
            Map<String, Object> values = new HashMap<>();
            values.put("index", position);
            values.put("trailer_id", trailer.getVideoId());
            // This runs on every bind, so a card that scrolls off and back is logged again.
            MovieStatistics.logView(this.appContext, "b_exui7r50", values, "c_9qcy6sp");
            reportAd(trailer, "b_cy70t5em", "view_list");
            // TextUtils.isEmpty covers both null and "". Such cards show the gray placeholder
            // directly; otherwise a 210x118 resized image is loaded, with the same placeholder
            // while loading and a fail drawable on error.
            if (!TextUtils.isEmpty(trailer.getImg())) {
                imageLoader.loadWithPlaceHoderAndError((ImageView) holder.findView(R.id.iv_trailer_avator),
                        ImageUrlUtils.getResizedUrl(trailer.getImg(), 210, 118),
                        R.drawable.bg_default_cat_gray, R.drawable.bg_default_load_fail);
            } else {
                ((ImageView) holder.findView(R.id.iv_trailer_avator)).setImageResource(R.drawable.bg_default_cat_gray);
            }
            holder.setText(R.id.tv_movie_name, trailer.getMovieName());
            holder.setText(R.id.tv_trailer_name, trailer.getOriginName());
            View itemView = holder.getItemView();
            // onTrailerClick reads the trailer back from this tag, so the click acts on the item
            // bound to this view.
            itemView.setTag(trailer);
            // A new listener each bind captures the position current at that bind.
            itemView.setOnClickListener(new TrailerClickListener(this, position));
        }

        public TrailerAdapter(Context context, List<ComingTrailer> list, long cityId) {
            super(context, list);
            Object[] objArr = new Object[]{context, list, new Long(cityId)};
            ChangeQuickRedirect changeQuickRedirect = TrailerAdapter.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 7254641)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 7254641);
                return;
            }
            this.cityId = cityId;
            // The application context is kept for view logging, while clicks launch through
            // mContext.
            this.appContext = context.getApplicationContext();
        }

        private void onTrailerClick(int position, View v) {
            Object[] objArr = new Object[]{Integer.valueOf(position), v};
            ChangeQuickRedirect changeQuickRedirect = TrailerAdapter.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 5539979)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 5539979);
                return;
            }
            // Views whose tag is not a ComingTrailer, and trailers with movie id 0, are ignored.
            Object tag = v.getTag();
            if (tag instanceof ComingTrailer) {
                ComingTrailer t = (ComingTrailer) tag;
                if (t.getMovieId() != 0) {
                    Analyse.sendViewEvent(v, "b_zdp9w4dz", new Object[]{"trailer_id", Long.valueOf(t.getVideoId()), "index", Integer.valueOf(position)});
                    Intent intent = new Intent("android.intent.action.VIEW");
                    // Uri.encode percent-encodes the video URL so its own reserved characters stay
                    // inside one parameter value.
                    intent.setData(MovieIntents.buildUri("smallvideolist", "id", String.valueOf(t.getMovieId()), "name", String.valueOf(t.getMovieName()), "videoId", String.valueOf(t.getVideoId()), "video_name", t.getName(), "video_url", Uri.encode(t.getUrl())));
                    MovieIntents.startIntentWithCallback(mContext, intent, null);
                    // The ad click is reported after the launch is requested, and only when the
                    // trailer carries an ad.
                    reportAd(t, "b_xmm5sgjk", "click");
                }
            }
        }

        // Ad tracking is only sent for trailers that carry an ad.
        private void reportAd(ComingTrailer comingTrailer, String eventId, String action) {
            Object[] objArr = new Object[]{comingTrailer, eventId, action};
            ChangeQuickRedirect changeQuickRedirect = TrailerAdapter.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 16412469)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 16412469);
            } else if (comingTrailer.ad != null) {
                HashMap<String, Object> extras = new HashMap<>();
                extras.put("positionId", comingTrailer.ad.positionId);
                extras.put("ad_id", comingTrailer.ad.adId);
                extras.put("materialId", comingTrailer.ad.materialId);
                extras.put("ci", this.cityId);
                extras.put("movie_id", comingTrailer.getMovieId());
                Mge mge = Analyse.obtainMge();
                mge.extras = extras;
                mge.label = "c_hw1gt8n5";
                mge.eventId = eventId;
                mge.action = action;
                Analyse.sendEventToChannel("rediantong", mge);
            }
        }

        @Override
        public final void onViewAttachedToWindow(RecyclerView.ViewHolder rvViewHolder) {
            Object[] objArr = new Object[]{rvViewHolder};
            ChangeQuickRedirect changeQuickRedirect = TrailerAdapter.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 15542599)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 15542599);
                return;
            }
            super.onViewAttachedToWindow(rvViewHolder);
        }

        /**
         * Static bridge that lets TrailerClickListener reach the private onTrailerClick.
         */
        public static void performTrailerClick(TrailerAdapter adapter, int position, View view) {
            adapter.onTrailerClick(position, view);
        }
    }

    /**
     * Inner, non-static, so it can reach the enclosing adapter. RecyclerView calls onChanged for
     * notifyDataSetChanged but not for notifyItemChanged, so the single-row path of refreshItems
     * keeps the cache.
     */
    public final class CacheClearObserver extends RecyclerView.AdapterDataObserver {
        @Override
        public final void onChanged() {
            super.onChanged();
            UpcomingMovieAdapter.getDrawableCache(UpcomingMovieAdapter.this).clear();
        }
    }

    /**
     * Wraps one list item that expands into a nested horizontal list. If its first element is a
     * ComingTrailer, getViewType gives type 1; any other content gives type 2.
     */
    public static final class UpcomingSection {
        public static ChangeQuickRedirect changeQuickRedirect;
        public List items;
        /**
         * Only the two-argument constructor sets this; after the one-argument one it stays null,
         * and that null reaches ExpectMovieAdapter as upcomingAds.
         */
        public List expectMovies;

        /**
         * Static accessor used by bindItemView when it binds an expected-movies row.
         */
        public static List getExpectMovies(UpcomingSection section) {
            return section.expectMovies;
        }

        public UpcomingSection(List items) {
            Object[] objArr = new Object[]{items};
            ChangeQuickRedirect changeQuickRedirect = UpcomingSection.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 823937)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 823937);
                return;
            }
            this.items = items;
        }

        public UpcomingSection(List items, List expectMovies) {
            Object[] objArr = new Object[]{items, expectMovies};
            ChangeQuickRedirect changeQuickRedirect = UpcomingSection.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 7646208)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 7646208);
                return;
            }
            this.items = items;
            this.expectMovies = expectMovies;
        }

        public final List getItems() {
            return this.items;
        }
    }

    public UpcomingMovieAdapter(Context context, long id) {
        super(context);
        Object[] objArr = new Object[]{context, new Long(id)};
        ChangeQuickRedirect changeQuickRedirect = UpcomingMovieAdapter.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 5186926)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 5186926);
            return;
        }
        this.clickedPosition = -1;
        this.categoryBinder = CategoryTextBinder.INSTANCE;
        this.headLineBinder = HeadLineTextBinder.INSTANCE;
        this.upcomingId = id;
        // Stable ids come from getItemId, which returns the position, so an id belongs to a slot
        // rather than to an item.
        setHasStableIds(true);
        // The cache exists before the observer that clears it is registered below.
        this.movieDrawable = new SparseArray<>();
        // Loaded once here and used only by onItemClick, to open the online movie detail page.
        this.router = ServiceLoaderFacade.load(this.mContext, MediumRouter.class);
        registerAdapterDataObserver(new CacheClearObserver());
    }

    private static void showCategory(TextView view, Movie movie) {
        Object[] objArr = new Object[]{view, movie};
        ChangeQuickRedirect changeQuickRedirect = UpcomingMovieAdapter.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 14248487)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 14248487);
            return;
        }
        // TextUtils.isEmpty treats null and "" alike and sets empty text, which clears any text
        // left in a recycled view. Otherwise the category follows a fixed label prefix; for
        // example, a cat of "Drama" shows as that prefix followed by "Drama".
        view.setText(TextUtils.isEmpty(movie.getCat()) ? "" : "\u7c7b\u578b:" + movie.getCat());
    }

    // Shows the first headline of type "guide", if any.
    private static void showGuideHeadLine(TextView view, Movie movie) {
        Object[] objArr = new Object[]{view, movie};
        ChangeQuickRedirect changeQuickRedirect = UpcomingMovieAdapter.changeQuickRedirect;
        MovieHeadLine guideLine = null;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 15821478)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 15821478);
            return;
        }
        // The loop stops at the first "guide" match. MovieListAdapter2.bindHeadline is called even
        // when nothing matched, with guideLine still null.
        if (!CollectionUtils2.isEmpty(movie.getHeadLinesVO())) {
            for (int i = 0; i < movie.getHeadLinesVO().size(); i++) {
                MovieHeadLine headLine = movie.getHeadLinesVO().get(i);
                if ("guide".equals(headLine.getType())) {
                    guideLine = headLine;
                    break;
                }
            }
        }
        MovieListAdapter2.bindHeadline(1, view, movie, guideLine);
    }

    /**
     * Returns null until some expected-movies row has created its adapter.
     */
    public final ExpectMovieAdapter getExpectAdapter() {
        return this.expectAdapter;
    }

    /**
     * 0 is a String title, 1 a section starting with a ComingTrailer, 2 any other section, including
     * one whose items are null or empty, and 3 everything else.
     */
    @Override
    public final int getViewType(int position) {
        Object[] objArr = new Object[]{Integer.valueOf(position)};
        ChangeQuickRedirect changeQuickRedirect = UpcomingMovieAdapter.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 2904395)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 2904395)).intValue();
        }
        Object item = getItem(position);
        if (item instanceof String) {
            return 0;
        }
        if (item instanceof UpcomingSection) {
            UpcomingSection section = (UpcomingSection) item;
            if (!CollectionUtils2.isEmpty(section.getItems())) {
                return section.getItems().get(0) instanceof ComingTrailer ? 1 : 2;
            }
            // An empty or missing list cannot name its kind and gives the expected-movies strip.
            return 2;
        }
        return 3;
    }

    @Override
    public final View createItemView(ViewGroup parent, int viewType) {
        Object[] objArr = new Object[]{parent, Integer.valueOf(viewType)};
        ChangeQuickRedirect changeQuickRedirect = UpcomingMovieAdapter.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 15420807)) {
            return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 15420807);
        }
        switch (viewType) {
            case 0:
                return mInflater.inflate(R.layout.upcoming_list_title, parent, false);
            case 1:
                return mInflater.inflate(R.layout.list_item_upcoming_trailer, parent, false);
            case 2:
                return mInflater.inflate(R.layout.horizontal_list_expect_movie, parent, false);
            case 3:
                return mInflater.inflate(R.layout.movie_list_item_with_headline_new, parent, false);
            default:
                return null;
        }
    }

    @Override
    public final void bindItemView(ChainViewHolder holder, int position) {
        Object[] objArr = new Object[]{holder, Integer.valueOf(position)};
        ChangeQuickRedirect changeQuickRedirect = UpcomingMovieAdapter.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 3444951)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 3444951);
            return;
        }
        final View itemView = holder.itemView;
        // Every row gets a listener, but onItemClick acts only on Movie items, so taps on titles
        // and strips do nothing there.
        itemView.setOnClickListener(new ItemClickListener(this, position, holder));
        List list;
        switch (getViewType(position)) {
            case 0:
                String text = getItem(position).toString();
                ((TextView) itemView.findViewById(R.id.content)).setText(text);
                itemView.setContentDescription(text);
                return;
            case 1:
                itemView.setContentDescription(this.mContext.getString(R.string.latest_trailer_list));
                // Reached only when the section's first item is a ComingTrailer, so getItems here
                // is non-empty.
                this.trailerRecycler = (RecyclerView) itemView.findViewById(R.id.rv_hot_movie_content);
                List coming = ((UpcomingSection) getItem(position)).getItems();
                RecyclerView.Adapter hotMovieAdapter = this.trailerRecycler.getAdapter();
                // A fresh row view gets a horizontal LinearLayoutManager and a new TrailerAdapter.
                // A recycled view keeps its adapter and gets the new list through setData; that
                // cast relies on this view's list only ever receiving a TrailerAdapter here.
                if (hotMovieAdapter == null) {
                    this.trailerRecycler.setHasFixedSize(true);
                    this.trailerRecycler.setHorizontalScrollBarEnabled(false);
                    this.trailerRecycler.setLayoutManager(new LinearLayoutManager(this.mContext, LinearLayoutManager.HORIZONTAL, false));
                    this.trailerRecycler.setAdapter(new TrailerAdapter(this.mContext, coming, this.upcomingId));
                    return;
                }
                ((TrailerAdapter) hotMovieAdapter).setData(coming);
                return;
            case 2:
                itemView.setContentDescription(this.mContext.getString(R.string.most_except));
                this.expectRecycler = (RecyclerView) itemView.findViewById(R.id.upcoming_expect_movie);
                // With no item animator, setData changes appear without animation.
                this.expectRecycler.setItemAnimator(null);
                list = ((UpcomingSection) getItem(position)).getItems();
                List ads = UpcomingSection.getExpectMovies((UpcomingSection) getItem(position));
                // An empty or null section still shows the strip but logs no view.
                if (list != null && list.size() > 0) {
                    MovieStatistics.logView(this.mContext, "b_movie_5v5pf9hz_mv", "c_9qcy6sp");
                }
                RecyclerView.Adapter expectMovieAdapter = this.expectRecycler.getAdapter();
                if (expectMovieAdapter == null) {
                    this.expectRecycler.setHorizontalScrollBarEnabled(false);
                    this.expectRecycler.setHasFixedSize(true);
                    this.expectRecycler.setLayoutManager(new LinearLayoutManager(this.mContext, LinearLayoutManager.HORIZONTAL, false));
                    // The field is assigned only in this creation branch; the reuse branch below
                    // updates a local of the same name. The field therefore holds the adapter
                    // created last, which need not be the one just updated.
                    this.expectAdapter = new ExpectMovieAdapter(this.mContext, "b_6byyjj99");
                    // In both branches upcomingAds is assigned before setData.
                    this.expectAdapter.upcomingAds = ads;
                    this.expectAdapter.setData(list);
                    this.expectRecycler.setAdapter(this.expectAdapter);
                    return;
                }
                ExpectMovieAdapter expectAdapter = (ExpectMovieAdapter) expectMovieAdapter;
                expectAdapter.upcomingAds = ads;
                expectAdapter.setData(list);
                return;
            case 3:
                // Type 3 covers every item that is neither a String nor an UpcomingSection, so any
                // such item must be a Movie or this cast throws.
                final Movie movie = (Movie) getItem(position);
                itemView.setContentDescription(movie.getComingTitle());
                // This clears the label on the list's own Movie object before binding, not on a
                // copy.
                movie.personalityLabel = "";
                // Carries the page category id, the release time and a map of event names to ids;
                // the cell receives it together with the movie and the position.
                MovieItemDetailView.MgeBean mgeBean = new MovieItemDetailView.MgeBean();
                mgeBean.categoryId = "c_9qcy6sp";
                mgeBean.showDate = movie.getReleaseTime();
                Map<String, String> mgeMap = new HashMap<>();
                mgeMap.put("postClick", "b_5rrra3l7");
                mgeMap.put("clickWishBtn", "b_so4wa");
                mgeMap.put("clickPreBtn", "b_KywpY");
                mgeMap.put("movie_action_view", "b_movie_b_KywpY_mv");
                mgeMap.put("movie_action_click", "b_KywpY");
                mgeBean.eventNames = mgeMap;
                ((MovieItemDetailView) itemView.findViewById(R.id.movie_cell)).setDrawableArray(this.movieDrawable)
                        .setShowInfoBinder(this.headLineBinder).setDescBinder(this.categoryBinder)
                        .bind(new MovieItemDetailView.MovieItemData(movie, position, mgeBean));
                Map<String, Object> extras = new HashMap<>();
                extras.put("movie_id", Long.valueOf(movie.getId()));
                extras.put("index", Integer.valueOf(position));
                // For example, a showst of 4 gives "ys", and 3 or any other value gives "xk".
                extras.put("type", movie.getShowst() == 4 ? "ys" : "xk");
                Analyse.sendViewMge(itemView, Analyse.obtainMge().setEventId("b_jdug381y").setAction("view").setExtras(extras));
                return;
            default:
                return;
        }
    }

    private void onItemClick(int position, ChainViewHolder holder, View v) {
        Object[] objArr = new Object[]{Integer.valueOf(position), holder, v};
        ChangeQuickRedirect changeQuickRedirect = UpcomingMovieAdapter.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 16345403)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 16345403);
            return;
        }
        // Items that are not a Movie are ignored.
        Object obj = getItem(position);
        if (obj instanceof Movie) {
            Movie movie = (Movie) obj;
            // Only showst 0 with vodPlay true goes to the online detail page through the router.
            // For example, showst 0 with vodPlay false, or showst 4 with vodPlay true, opens the
            // normal detail page and records the position.
            if (movie.getShowst() != 0 || !movie.vodPlay) {
                Intent intent = MovieIntents.openMovie(movie.getId(), movie.getNm(), movie.getEnm());
                MovieIntents.startIntentWithCallback(holder.getRootView().getContext(), intent, null);
                Analyse.sendViewEvent(v, "b_cjwbnsve", new Object[]{"movie_id", Long.valueOf(movie.getId()), "movie_id", Long.valueOf(movie.getId()), "index", Integer.valueOf(position)});
                // refreshItems later rebinds only this row.
                this.clickedPosition = position;
            } else {
                Analyse.sendEvent("b_hbtz72zo");
                MediumRouter.OnlineMovieDetailParams params = new MediumRouter.OnlineMovieDetailParams();
                params.movieId = movie.getId();
                Context context = v.getContext();
                // This path does not record clickedPosition, so the next refreshItems does a full
                // refresh.
                ActivityLauncher.startActivitySafely(context, this.router.onlineMovieDetail(params));
            }
        }
    }

    public final void refreshItems() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = UpcomingMovieAdapter.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 3218147)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 3218147);
            return;
        }
        // After a click at 5, the first call runs notifyItemChanged(5) and resets the value to -1,
        // so a second call falls through to notifyDataSetChanged. That full refresh also empties
        // movieDrawable through CacheClearObserver.
        if (this.clickedPosition != -1) {
            notifyItemChanged(this.clickedPosition);
            this.clickedPosition = -1;
        } else {
            notifyDataSetChanged();
        }
        // The nested expected-movies adapter refreshes its own pending item, and only if one has
        // been created.
        if (this.expectAdapter != null) {
            this.expectAdapter.refreshPendingItem();
        }
    }

    // Entry point for CategoryTextBinder.
    public static void bindCategory(TextView view, Movie movie) {
        showCategory(view, movie);
    }

    // Entry point for ItemClickListener.
    public static void performItemClick(UpcomingMovieAdapter adapter, int position, ChainViewHolder holder, View view) {
        adapter.onItemClick(position, holder, view);
    }

    // Entry point for HeadLineTextBinder.
    public static void bindGuideHeadLine(TextView view, Movie movie) {
        showGuideHeadLine(view, movie);
    }

    @Override
    public final long getItemId(int position) {
        // Combined with setHasStableIds(true), ids move with positions: inserting an item at 0
        // gives every later item a new id.
        return (long) position;
    }
}
