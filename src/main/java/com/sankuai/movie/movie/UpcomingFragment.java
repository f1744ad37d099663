/*
 * Shows the coming-movie list for the current city as one pinned-header list: a trailer row and a
 * most-wanted row, each under a title, followed by movies grouped under coming-date titles.
 * loadHeaderData zips the two header requests and stores their results in trailerItems and
 * mostWishItems. It starts list loader 100 only once the zip finishes or fails, so
 * buildSectionedList, reached through convertData, reads header fields that are already settled.
 * UpcomingAdapter tells rows apart by item class: String titles, Items rows and Movie cells.
 * onResume redoes the load when the city changed or an event set needRefresh.
 */
package com.sankuai.movie.movie;

import com.drarevel.android.image.service.quality.ImageUrlUtils;
import rx.Observable;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.drarevel.android.analyse.Analyse;
import com.drarevel.android.analyse.AnalyseManager;
import com.drarevel.android.common.model.City;
import com.drarevel.android.common.model.Movie;
import com.drarevel.android.common.model.MovieHeadLine;
import com.drarevel.android.common.view.recyclerview.holder.PinnedHeaderAdapter;
import com.drarevel.android.component.MovieItemDetailView;
import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.router.medium.MediumRouter;
import com.drarevel.android.router.medium.ActivityLauncher;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.rest.model.MostWishVO;
import com.drarevel.rest.model.zip.UpcomingZip;
import com.drarevel.utils.MovieIntents;
import com.drarevel.utils.rx.RxUtils;
import com.meituan.movie.model.datarequest.movie.bean.ComingTrailer;
import com.meituan.movie.model.datarequest.movie.movielist.GetComingMovieWithIdsRequest;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.analyse.PageSession;
import com.sankuai.common.utils.DataReadyNotifier;
import com.sankuai.common.views.PinnedHeaderWithPullRefreshListView;
import com.sankuai.model.CollectionUtils;
import com.sankuai.model.Request;
import com.sankuai.movie.ImageConfig;
import com.sankuai.movie.MovieApplication;
import com.sankuai.movie.MovieMainActivity;
import com.sankuai.movie.R;
import com.sankuai.movie.account.service.AccountService;
import com.sankuai.movie.base.ItemListAdapter;
import com.sankuai.movie.base.PagedItemListFragment;
import com.sankuai.movie.base.DrareVelBaseFragment;
import com.sankuai.movie.base.PageCursor;
import com.sankuai.movie.base.RequestCursor;
import com.sankuai.movie.base.recycler.DrarevelViewHolder;
import com.sankuai.movie.base.recycler.ViewHolderAdapter;
import com.sankuai.movie.citylist.CityController;
import com.sankuai.movie.event.model.CommentAutoClickEvent;
import com.sankuai.movie.event.model.ListChangeEvent;
import com.sankuai.movie.event.model.MovieTabEvent;
import com.sankuai.movie.event.model.NotifierResetEvent;
import com.sankuai.movie.main.ExpectMovieAdapter;
import com.sankuai.movie.data.MovieDataRepository;
import com.sankuai.movie.skin.SkinHeaderAnimator;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UpcomingFragment extends PagedItemListFragment<List<Object>, Object> {
    /**
     * Each class here has such a static hook. When PatchProxy.isSupport accepts it, the method
     * passes its arguments to accessDispatch, returns that result and skips its own body;
     * otherwise the body below the check runs.
     */
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Tagged with this fragment in onCreateView and handed to the skin animator on every resume.
     */
    public View rootView;
    /**
     * Built in createRefreshView, so it stays null until the base class asks for the refresh view;
     * onScroll and the tab-click handler depend on it.
     */
    public PinnedHeaderWithPullRefreshListView pinnedListView;
    /**
     * Both header rows are reset to null by applyZip and set again only from non-empty lists, so
     * buildSectionedList adds a row only when there is something to show.
     */
    public Items<ComingTrailer> trailerItems;
    public Items<Movie> mostWishItems;
    /**
     * Started when the page becomes visible; its duration is reported when the page is hidden.
     */
    public PageSession durationTimer;
    public MediumRouter mediumRouter;
    public SkinHeaderAnimator skinHelper;
    // The city whose list is shown, and a refresh asked for by an event, done on the next resume.
    public CityController cityController;
    /**
     * Snapshot of the city id taken in onCreate, compared with the controller's city on each
     * resume to detect a city switch.
     */
    public long cityId;
    public boolean needRefresh;

    /**
     * Wraps a whole horizontal row as one entry of the mixed list, so the adapter can tell it
     * apart from a single Movie. Which row it is comes from the class of its first element, not
     * from a field.
     */
    static final class Items<T> {
        public static ChangeQuickRedirect quickRedirect;
        public List<T> items;

        /**
         * Keeps the given list reference as is; both callers in applyZip pass only non-empty
         * lists.
         */
        public Items(List<T> list) {
            Object[] objArr = {list};
            ChangeQuickRedirect changeQuickRedirect = quickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "9f1d07e22d77efc4268b73e2eb475a55", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "9f1d07e22d77efc4268b73e2eb475a55");
            } else {
                this.items = list;
            }
        }

        public final List<T> getItems() {
            return this.items;
        }
    }

    /**
     * Starts with no header rows, so a list built before the header load finishes has only date
     * sections.
     */
    public UpcomingFragment() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "df839a67df5c46866b3b1d93b3612178", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "df839a67df5c46866b3b1d93b3612178");
            return;
        }
        this.trailerItems = null;
        this.mostWishItems = null;
        this.durationTimer = new PageSession();
    }

    /**
     * Adapter over the mixed list that buildSectionedList produces. Every String entry is a
     * section title, and the pinned header always shows the nearest title at or above the first
     * visible row.
     */
    static final class UpcomingAdapter extends ItemListAdapter<Object> implements PinnedHeaderAdapter {
        public static ChangeQuickRedirect quickRedirect;
        /**
         * These two fields hold the row views from the most recent bind of each type, so refresh
         * can scroll the rows that are on screen back to their start.
         */
        public RecyclerView expectRecyclerView;
        public RecyclerView trailerRecyclerView;
        public ExpectMovieAdapter expectAdapter;
        /**
         * Shared by every movie cell through setDrawableArray and emptied on each
         * notifyDataSetChanged.
         */
        public SparseArray<Drawable> drawableCache;
        public DrareVelBaseFragment fragment;
        public AccountService accountService;
        public static MovieItemDetailView.DescBinder descSetter = new MovieItemDetailView.DescBinder() {
            public static ChangeQuickRedirect quickRedirect;

            // An empty or null category gives empty text; otherwise the category follows a fixed
            // label, so a category of "Drama" shows as the label followed by "Drama".
            @Override
            public final void bindDesc(TextView textView, Movie movie) {
                Object[] objArr = {textView, movie};
                ChangeQuickRedirect changeQuickRedirect = quickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "fb99a116ea963b9dd1299ab168392258", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "fb99a116ea963b9dd1299ab168392258");
                } else {
                    textView.setText(TextUtils.isEmpty(movie.getCat()) ? "" : "类型:" + movie.getCat());
                }
            }
        };
        public static MovieItemDetailView.ShowInfoBinder headlineSetter = new MovieItemDetailView.ShowInfoBinder() {
            public static ChangeQuickRedirect quickRedirect;

            // The headline loop stops at the first match, so later guide headlines are ignored.
            // With no headlines, or none of type "guide", bindHeadline receives null.
            @Override
            public final void bindShowInfo(TextView textView, Movie movie) {
                Object[] objArr = {textView, movie};
                ChangeQuickRedirect changeQuickRedirect = quickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "f24ce3785415210bb397e7afafcc9f56", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "f24ce3785415210bb397e7afafcc9f56");
                    return;
                }
                // Shows the first headline of type "guide", if any
                MovieHeadLine movieHeadLine = null;
                if (!CollectionUtils.isEmpty(movie.getHeadLinesVO())) {
                    int i = 0;
                    while (true) {
                        if (i >= movie.getHeadLinesVO().size()) {
                            break;
                        }
                        MovieHeadLine movieHeadLine2 = movie.getHeadLinesVO().get(i);
                        if ("guide".equals(movieHeadLine2.getType())) {
                            movieHeadLine = movieHeadLine2;
                            break;
                        }
                        i++;
                    }
                }
                MovieListAdapter2.bindHeadline(1, textView, movie, movieHeadLine);
            }
        };

        /**
         * The pinned header is keyed only by position, so every header shares index 0.
         */
        @Override
        public final int getHeaderIndex(int i) {
            return 0;
        }

        /**
         * Keeps the fragment, takes the shared account service and creates the drawable cache that
         * the movie cells reuse.
         */
        public UpcomingAdapter(Context context, DrareVelBaseFragment drareVelBaseFragment, Object obj) {
            super(context);
            Object[] objArr = {context, drareVelBaseFragment, obj};
            ChangeQuickRedirect changeQuickRedirect = quickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "f97715c8fe6fcaf693e5b332b7ae3f43", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "f97715c8fe6fcaf693e5b332b7ae3f43");
                return;
            }
            this.accountService = AccountService.getInstance();
            this.fragment = drareVelBaseFragment;
            this.drawableCache = new SparseArray<>();
        }

        /**
         * Positions at or past getCount, such as rows the list view adds beyond the adapter, are
         * never headers; every String item is one.
         */
        @Override
        public final boolean isHeader(int i) {
            Object[] objArr = {Integer.valueOf(i)};
            ChangeQuickRedirect changeQuickRedirect = quickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "57c393b01b014f100aa80b7ca039970b", 4611686018427387904L)) {
                return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "57c393b01b014f100aa80b7ca039970b")).booleanValue();
            }
            return i < getCount() && (getItem(i) instanceof String);
        }

        /**
         * Walks back from the given position to the nearest title. For [title, trailers, title,
         * movie, movie], position 4 gives 2 and position 1 gives 0. If no title is found, it
         * returns 0.
         */
        @Override
        public final int getHeaderAdapterPosition(int i) {
            Object[] objArr = {Integer.valueOf(i)};
            ChangeQuickRedirect changeQuickRedirect = quickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "6c6c8619b9d5aab5304f4b80f235eaf7", 4611686018427387904L)) {
                return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "6c6c8619b9d5aab5304f4b80f235eaf7")).intValue();
            }
            for (int i2 = i; i2 >= 0; i2--) {
                if (isHeader(i2)) {
                    return i2;
                }
            }
            return 0;
        }

        /**
         * Uses the layout with a shadow, which differs from the in-list title layout used by
         * getView type 0. The position must hold a String, which getHeaderAdapterPosition
         * supplies.
         */
        @Override
        public final View getHeaderView(int i, View view, ViewGroup viewGroup) {
            Object[] objArr = {Integer.valueOf(i), view, viewGroup};
            ChangeQuickRedirect changeQuickRedirect = quickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "5fdf81d94c9cb0d8006a7d6c34d8d148", 4611686018427387904L)) {
                return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "5fdf81d94c9cb0d8006a7d6c34d8d148");
            }
            if (view == null) {
                view = this.inflater.inflate(R.layout.upcoming_list_title_with_shadow, viewGroup, false);
            }
            ((TextView) view.findViewById(R.id.content)).setText((String) getItem(i));
            return view;
        }

        /**
         * Matches the four values that getItemViewType can return, so convert views are only
         * reused within one type.
         */
        @Override
        public final int getViewTypeCount() {
            return 4;
        }

        // 0: section title, 1: trailer row, 2: most-wanted row, 3: movie
        @Override
        public final int getItemViewType(int i) {
            // An Items whose list is null or empty falls through to 3. applyZip only wraps
            // non-empty lists, so the rows built in this file always reach 1 or 2.
            Object[] objArr = {Integer.valueOf(i)};
            ChangeQuickRedirect changeQuickRedirect = quickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "f1be24f2bb7080c643043460d0932181", 4611686018427387904L)) {
                return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "f1be24f2bb7080c643043460d0932181")).intValue();
            }
            Object item = getItem(i);
            if (item instanceof Movie) {
                return 3;
            }
            if (item instanceof String) {
                return 0;
            }
            if ((item instanceof Items) && !CollectionUtils.isEmpty(((Items) item).getItems())) {
                // A trailer row is detected from its first element; any other non-empty Items is
                // taken as the most-wanted row.
                if (((Items) item).getItems().get(0) instanceof ComingTrailer) {
                    return 1;
                }
                return 2;
            }
            return 3;
        }

        @Override
        public final View getView(int i, View view, ViewGroup viewGroup) {
            // For both horizontal rows, the RecyclerView gets its horizontal LinearLayoutManager
            // only when the row view is first inflated. Later binds find the same RecyclerView in
            // the reused view and only swap the data.
            Object[] objArr = {Integer.valueOf(i), view, viewGroup};
            ChangeQuickRedirect changeQuickRedirect = quickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e94de3d50d87b40eca9dfe56c5a22bff", 4611686018427387904L)) {
                return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e94de3d50d87b40eca9dfe56c5a22bff");
            }
            switch (getItemViewType(i)) {
                case 0:
                    if (view == null) {
                        view = this.inflater.inflate(R.layout.upcoming_list_title, viewGroup, false);
                    }
                    ((TextView) view.findViewById(R.id.content)).setText((String) getItem(i));
                    break;
                case 1:
                    if (view == null) {
                        view = this.inflater.inflate(R.layout.list_item_upcoming_trailer, viewGroup, false);
                        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.rv_hot_movie_content);
                        recyclerView.setHasFixedSize(true);
                        recyclerView.setHorizontalScrollBarEnabled(false);
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.context);
                        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                        recyclerView.setLayoutManager(linearLayoutManager);
                    }
                    // Overwritten on every bind of this type, so it points at the row view bound
                    // most recently.
                    this.trailerRecyclerView = (RecyclerView) view.findViewById(R.id.rv_hot_movie_content);
                    if (this.trailerRecyclerView.getAdapter() != null) {
                        ((TrailerAdapter) this.trailerRecyclerView.getAdapter()).setData(((Items) getItem(i)).getItems());
                        break;
                    } else {
                        // The first bind of this row view creates the adapter; after that, setData
                        // on the existing adapter replaces its items.
                        TrailerAdapter trailerAdapter = new TrailerAdapter(this.context, ((Items) getItem(i)).getItems());
                        this.trailerRecyclerView.setAdapter(trailerAdapter);
                        break;
                    }
                case 2:
                    if (view == null) {
                        view = this.inflater.inflate(R.layout.horizontal_list_expect_movie, viewGroup, false);
                        RecyclerView recyclerView2 = (RecyclerView) view.findViewById(R.id.upcoming_expect_movie);
                        recyclerView2.setHorizontalScrollBarEnabled(false);
                        recyclerView2.setHasFixedSize(true);
                        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(this.context);
                        linearLayoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);
                        recyclerView2.setLayoutManager(linearLayoutManager2);
                    }
                    this.expectRecyclerView = (RecyclerView) view.findViewById(R.id.upcoming_expect_movie);
                    if (this.expectRecyclerView.getAdapter() != null) {
                        ((ExpectMovieAdapter) this.expectRecyclerView.getAdapter()).setData(((Items) getItem(i)).getItems());
                        break;
                    } else {
                        // The adapter is kept in expectAdapter so that notifyExpectAdapter can
                        // refresh it after each loader result.
                        this.expectAdapter = new ExpectMovieAdapter(this.context, "b_cjwbnsve");
                        this.expectAdapter.setData(((Items) getItem(i)).getItems());
                        this.expectRecyclerView.setAdapter(this.expectAdapter);
                        break;
                    }
                case 3:
                    view = createMovieView(i, view, viewGroup);
                    break;
            }
            return view;
        }

        /**
         * Binds a movie cell. It clears personalityLabel on the shared Movie object before binding
         * and sends an exposure event on every bind, including rebinds while scrolling.
         */
        private View createMovieView(int i, View view, ViewGroup viewGroup) {
            Object[] objArr = {Integer.valueOf(i), view, viewGroup};
            ChangeQuickRedirect changeQuickRedirect = quickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "3b67cf0d60fe88909e4d81b868895696", 4611686018427387904L)) {
                return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "3b67cf0d60fe88909e4d81b868895696");
            }
            if (view == null) {
                view = this.inflater.inflate(R.layout.movie_list_item_with_headline_new, viewGroup, false);
            }
            Movie movie = (Movie) getItem(i);
            MovieItemDetailView movieItem2 = (MovieItemDetailView) view.findViewById(R.id.movie_cell);
            movie.personalityLabel = "";
            movieItem2.setDrawableArray(this.drawableCache).setShowInfoBinder(headlineSetter).setDescBinder(descSetter).bind(new MovieItemDetailView.MovieItemData(movie, i, null));
            // The index is the list position, which counts titles and header rows too. With both
            // rows present, the first movie sits at position 5, after two titles, two rows and its
            // date title.
            Analyse.sendEvent("b_jdug381y", new Object[]{"movieId", Long.valueOf(movie.getId()), "index", Integer.valueOf(i)});
            return view;
        }

        @Override
        public final void notifyDataSetChanged() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect = quickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "ee680c1317d4a9d0d1a918679be92a52", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "ee680c1317d4a9d0d1a918679be92a52");
                return;
            }
            // The cache is emptied before the base class notifies, so views rebuilt for new data
            // don't pick up drawables from old positions.
            this.drawableCache.clear();
            super.notifyDataSetChanged();
        }

        public final ExpectMovieAdapter getExpectAdapter() {
            return this.expectAdapter;
        }
    }

    /**
     * Horizontal adapter for trailer cards. Images come from the ImageLoader service that the
     * constructor loads from the application context.
     */
    static final class TrailerAdapter extends ViewHolderAdapter<ComingTrailer> {
        public static ChangeQuickRedirect quickRedirect;
        public ImageLoader imageLoader;

        public TrailerAdapter(Context context, List<ComingTrailer> list) {
            super(context, list);
            Object[] objArr = {context, list};
            ChangeQuickRedirect changeQuickRedirect = quickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "9cd47907c5af0f026b4f6687dbabe4ff", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "9cd47907c5af0f026b4f6687dbabe4ff");
            } else {
                this.imageLoader = ServiceLoaderFacade.load(context.getApplicationContext(), ImageLoader.class);
            }
        }

        @Override
        public final View createItemView(ViewGroup viewGroup, int i) {
            Object[] objArr = {viewGroup, Integer.valueOf(i)};
            ChangeQuickRedirect changeQuickRedirect = quickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "0ac7e97ae3f16a22cff0eb97b2970d1a", 4611686018427387904L)) {
                return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "0ac7e97ae3f16a22cff0eb97b2970d1a");
            }
            return mInflater.inflate(R.layout.recycler_item_upcoming_tariler, viewGroup, false);
        }

        @Override
        public final void bindItemView(DrarevelViewHolder holder, final int i) {
            Object[] objArr = {holder, Integer.valueOf(i)};
            ChangeQuickRedirect changeQuickRedirect = quickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "2afcf735164e579e7cbbc40ccf3e6a1b", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "2afcf735164e579e7cbbc40ccf3e6a1b");
                return;
            }
            // A null item leaves the recycled view as it was, with its old image, texts, tag and
            // listener.
            ComingTrailer trailer = getItem(i);
            if (trailer == null) {
                return;
            }
            // A non-empty image URL is resized to the trailer size and loaded with a gray
            // placeholder and a failure image. An empty URL shows the gray placeholder straight
            // away.
            if (!TextUtils.isEmpty(trailer.getImg())) {
                this.imageLoader.loadWithPlaceHoderAndError((ImageView) holder.findView(R.id.iv_trailer_avator), ImageUrlUtils.getResizedUrl(trailer.getImg(), ImageConfig.TRAILER_SIZE), R.drawable.bg_default_cat_gray, R.drawable.bg_default_load_fail);
            } else {
                ((ImageView) holder.findView(R.id.iv_trailer_avator)).setImageResource(R.drawable.bg_default_cat_gray);
            }
            holder.setText(R.id.tv_movie_name, trailer.getMovieName());
            holder.setText(R.id.tv_trailer_name, trailer.getOriginName());
            View itemView = holder.getItemView();
            // The click handler reads the trailer back from this tag, so it always acts on the
            // trailer bound last. The index i is captured at bind time.
            itemView.setTag(trailer);
            itemView.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect quickRedirect;

                @Override
                public final void onClick(View view) {
                    Object[] objArr2 = {view};
                    ChangeQuickRedirect changeQuickRedirect2 = quickRedirect;
                    if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "cf960fcb2d0966413222f4405ad842ac", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "cf960fcb2d0966413222f4405ad842ac");
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        return;
                    }
                    Object tag = view.getTag();
                    if (tag instanceof ComingTrailer) {
                        ComingTrailer comingTrailer = (ComingTrailer) tag;
                        // A trailer with movie id 0 only records the click and opens nothing.
                        if (comingTrailer.getMovieId() == 0L) {
                            SensorsDataAutoTrackHelper.trackViewOnClick(view);
                            return;
                        }
                        Intent intent = new Intent("android.intent.action.VIEW");
                        // The video URL is encoded because it travels as a query value inside
                        // another URI. String.valueOf turns a null movie name into the text
                        // "null".
                        intent.setData(MovieIntents.buildUri("smallvideolist", "id", String.valueOf(comingTrailer.getMovieId()), "name", String.valueOf(comingTrailer.getMovieName()), "videoId", String.valueOf(comingTrailer.getVideoId()), "video_name", comingTrailer.getName(), "video_url", Uri.encode(comingTrailer.getUrl())));
                        MovieIntents.startIntentWithCallback(TrailerAdapter.this.mContext, intent, null);
                        Analyse.sendViewEvent(view, "b_zdp9w4dz", new Object[]{"movieId", Long.valueOf(comingTrailer.getMovieId()), "videoId", Long.valueOf(comingTrailer.getVideoId()), "index", Integer.valueOf(i)});
                    }
                    // Every path through onClick ends in this tracking call, the early returns
                    // included.
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
        }

        /**
         * Sends an exposure event each time a card is attached to the window, so a card scrolled
         * out and back in is counted again. It uses the holder's current adapter position for both
         * the item and the index.
         */
        @Override
        public final void onViewAttachedToWindow(RecyclerView.ViewHolder viewHolder) {
            Object[] objArr = {viewHolder};
            ChangeQuickRedirect changeQuickRedirect = quickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "769a363d53b5fb1b854005f1bf0083fe", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "769a363d53b5fb1b854005f1bf0083fe");
                return;
            }
            super.onViewAttachedToWindow(viewHolder);
            DrarevelViewHolder holder = (DrarevelViewHolder) viewHolder;
            ComingTrailer trailer = getItem(holder.getAdapterPosition());
            Analyse.sendViewEvent(holder.getItemView(), "b_exui7r50", new Object[]{"videoId", Long.valueOf(trailer.getVideoId()), "index", Integer.valueOf(holder.getAdapterPosition())});
        }
    }

    /**
     * Only Movie rows respond. A tap on a title or on a horizontal row is ignored here, since the
     * rows handle their own clicks.
     */
    @Override
    public final void onListItemClick(AbsListView absListView, View view, int i, long j) {
        Object[] objArr = {absListView, view, Integer.valueOf(i), Long.valueOf(j)};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "c04864c410c627a114878a1557531321", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "c04864c410c627a114878a1557531321");
            return;
        }
        Object item = getListAdapter().getItem(i);
        if (!(item instanceof Movie)) {
            return;
        }
        Movie movie = (Movie) item;
        // Released movies with online playback open the online detail page
        if (movie.getShowst() == 0 && movie.vodPlay) {
            Analyse.sendEvent("b_hbtz72zo");
            MediumRouter.OnlineMovieDetailParams param = new MediumRouter.OnlineMovieDetailParams();
            param.movieId = movie.getId();
            ActivityLauncher.startActivitySafely(view.getContext(), this.mediumRouter.onlineMovieDetail(param));
            return;
        }
        // Every other movie opens the regular movie page. Only this path sends the click event
        // carrying movie id and list position.
        Intent intent = MovieIntents.openMovie(movie.getId(), movie.getNm(), movie.getEnm());
        MovieIntents.startIntentWithCallback(getContext(), intent, null);
        Analyse.sendViewEvent(view, "b_cjwbnsve", new Object[]{"movieId", Long.valueOf(movie.getId()), "index", Integer.valueOf(i)});
    }

    /**
     * The city id taken here is the baseline that onResume compares against.
     */
    @Override
    public void onCreate(Bundle bundle) {
        Object[] objArr = {bundle};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "05b8982cc90278b62a0c1a8aa04c218e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "05b8982cc90278b62a0c1a8aa04c218e");
            return;
        }
        super.onCreate(bundle);
        this.cityController = CityController.getInstance(MovieApplication.getInstance());
        this.skinHelper = new SkinHeaderAnimator();
        this.cityId = this.cityController.getCity().getId();
        this.mediumRouter = ServiceLoaderFacade.load(getContext(), MediumRouter.class);
    }

    /**
     * Removes dividers and background from the base list view. The tag on the root lets other code
     * find this fragment from its view.
     */
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Object[] objArr = {layoutInflater, viewGroup, bundle};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "c59b637d8b041d446317e442e042d24f", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "c59b637d8b041d446317e442e042d24f");
        }
        this.rootView = super.onCreateView(layoutInflater, viewGroup, bundle);
        this.rootView.setTag(this);
        ListView listView = (ListView) this.rootView.findViewById(defaultListId());
        listView.setDividerHeight(0);
        listView.setBackground(null);
        return this.rootView;
    }

    /**
     * The first load passes false, so the most-expected request and the loader start without
     * forcing a refresh.
     */
    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Object[] objArr = {view, bundle};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "5bbb5ead30bd900fb0433d3d6829279b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "5bbb5ead30bd900fb0433d3d6829279b");
            return;
        }
        super.onViewCreated(view, bundle);
        loadHeaderData(false);
    }

    /**
     * The city is read at call time, so a restarted loader follows the current city. True forces
     * the request to the network; false leaves the origin unspecified.
     */
    @Override
    public final PageCursor<List<Object>> createPager(boolean z) {
        Object[] objArr = {Byte.valueOf(z ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "12724ebcb10f500a88a9e69cc2774025", 4611686018427387904L)) {
            return (PageCursor) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "12724ebcb10f500a88a9e69cc2774025");
        }
        return new RequestCursor(new GetComingMovieWithIdsRequest(MovieApplication.getInstance(), 12, this.cityController.getCity().getId()), z ? Request.Origin.NET : Request.Origin.UNSPECIFIED, true);
    }

    /**
     * Registers this fragment as scroll listener, which is what drives onScroll and so the pinned
     * header.
     */
    @Override
    public final View createRefreshView() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "35db8c418d49f41b4e0c3a5de22caf89", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "35db8c418d49f41b4e0c3a5de22caf89");
        }
        this.pinnedListView = new PinnedHeaderWithPullRefreshListView(getActivity());
        this.pinnedListView.setOnScrollListener(this);
        return this.pinnedListView;
    }

    /**
     * The pinned header is updated before the base handler runs. The cast needs the list adapter
     * to be a PinnedHeaderAdapter, which createAdapter ensures.
     */
    @Override
    public void onScroll(AbsListView absListView, int i, int i2, int i3) {
        Object[] objArr = {absListView, Integer.valueOf(i), Integer.valueOf(i2), Integer.valueOf(i3)};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "f8e79208e95d2c41d583c8efb1e9bfa8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "f8e79208e95d2c41d583c8efb1e9bfa8");
            return;
        }
        this.pinnedListView.updatePinnedHeader(absListView, (PinnedHeaderAdapter) getListAdapter(), i, i2, i3);
        super.onScroll(absListView, i, i2, i3);
    }

    /**
     * The adapter is built against the activity context; the null third argument is kept as given.
     */
    @Override
    public final ItemListAdapter<Object> createAdapter() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "a3f426e53dd63046db2d23684026784c", 4611686018427387904L)) {
            return (ItemListAdapter) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "a3f426e53dd63046db2d23684026784c");
        }
        return new UpcomingAdapter(getActivity(), this, null);
    }

    // Inserts a title before the first movie of each coming date, then prepends the
    // most-wanted and trailer rows with their titles.
    private List<Object> buildSectionedList(List<Object> list) {
        // Every non-title entry of the incoming list is cast to Movie, so the loader must deliver
        // only movies. Only the first occurrence of each title inserts a header, so a title that
        // comes back later, not next to its group, adds no new header.
        Object[] objArr = {list};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "64cd79f0dea4552c68294e843f01835b", 4611686018427387904L)) {
            return (List) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "64cd79f0dea4552c68294e843f01835b");
        }
        ArrayList arrayList = new ArrayList(list);
        HashMap hashMap = new HashMap();
        // Inserting at i shifts the movie to i+1; setting i to i+1 and then the loop's i++ step
        // past both. Trace [m1(A), m2(A), m3(B)]: the list becomes [A, m1, m2, m3], the check
        // resumes at m2, then gives [A, m1, m2, B, m3].
        for (int i = 0; i < arrayList.size(); i++) {
            String comingTitle = ((Movie) arrayList.get(i)).getComingTitle();
            if (!hashMap.containsKey(comingTitle)) {
                hashMap.put(comingTitle, Integer.valueOf(i));
                int i2 = i + 1;
                arrayList.add(i, comingTitle);
                i = i2;
            }
        }
        // Header rows are added only when at least one movie is present, so an empty result stays
        // empty. Both inserts go to index 0, so the final order is trailer title, trailer row,
        // most-wanted title, most-wanted row, then the date sections.
        if (!CollectionUtils.isEmpty(arrayList)) {
            if (this.mostWishItems != null) {
                arrayList.add(0, this.mostWishItems);
                arrayList.add(0, getString(R.string.most_except));
            }
            if (this.trailerItems != null) {
                arrayList.add(0, this.trailerItems);
                arrayList.add(0, getString(R.string.latest_trailer_list));
            }
        }
        // Signals readiness on every build while a listener is set; NotifierResetEvent clears the
        // listener.
        if (DataReadyNotifier.listener != null) {
            DataReadyNotifier.notifyReady();
        }
        return arrayList;
    }

    @Override
    public void onResume() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "9b6648542921af9c1cb9b5965da70502", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "9b6648542921af9c1cb9b5965da70502");
            return;
        }
        // A city switch refreshes and scrolls to the top. A pending needRefresh refreshes again,
        // so both can run in one resume. The skin is reapplied on every resume.
        super.onResume();
        City city = this.cityController.getCity();
        if (city.getId() != this.cityId) {
            this.cityId = city.getId();
            refresh();
            if (getListView() != null) {
                getListView().setSelection(0);
            }
        }
        if (needRefresh) {
            refresh();
            needRefresh = false;
        }
        this.skinHelper.applySkin(this.rootView, this.pinnedListView);
    }

    @Override
    public final void applyResult(androidx.loader.content.Loader<List<Object>> loader, List<Object> data) {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "6bb1394b9acf2c8e14398ecf77093051", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "6bb1394b9acf2c8e14398ecf77093051");
            return;
        }
        // After the base class applies the data, the most-wanted adapter and the list adapter are
        // notified, but only when the list has rows.
        super.applyResult(loader, data);
        notifyExpectAdapter();
        if (getListAdapter() != null && getListAdapter().getCount() != 0) {
            ((ItemListAdapter) getListAdapter()).notifyDataSetChanged();
        }
    }

    @Override
    public final void refresh() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "7c1bc349de40c0ede756c37274e3cf8c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "7c1bc349de40c0ede756c37274e3cf8c");
            return;
        }
        // Passing true makes the most-expected request refresh and makes startLoader restart
        // loader 100. Resetting the list and both horizontal rows to position 0 makes the
        // refreshed page open at its start.
        loadHeaderData(true);
        if (getListView() != null) {
            getListView().setSelection(0);
        }
        if (getListAdapter() != null) {
            UpcomingAdapter upcomingAdapter = (UpcomingAdapter) getListAdapter();
            // The LinearLayoutManager cast holds because getView installs that manager on both
            // rows when it inflates them.
            if (upcomingAdapter.expectRecyclerView != null && upcomingAdapter.expectRecyclerView.getLayoutManager() != null) {
                ((LinearLayoutManager) upcomingAdapter.expectRecyclerView.getLayoutManager()).scrollToPositionWithOffset(0, 0);
            }
            if (upcomingAdapter.trailerRecyclerView != null && upcomingAdapter.trailerRecyclerView.getLayoutManager() != null) {
                ((LinearLayoutManager) upcomingAdapter.trailerRecyclerView.getLayoutManager()).scrollToPositionWithOffset(0, 0);
            }
        }
    }

    private void notifyExpectAdapter() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "dc9a2a9735c9df94d3d61b434613b124", 4611686018427387904L)) {
            // Each condition guards one step: no adapter, an empty list, a different adapter type,
            // or a row not bound yet all leave nothing to notify.
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "dc9a2a9735c9df94d3d61b434613b124");
        } else if (getListAdapter() != null && getListAdapter().getCount() != 0 && (getListAdapter() instanceof UpcomingAdapter) && ((UpcomingAdapter) getListAdapter()).getExpectAdapter() != null) {
            ((UpcomingAdapter) getListAdapter()).getExpectAdapter().notifyDataSetChanged();
        }
    }

    public void onEventMainThread(CommentAutoClickEvent commentAutoClickEvent) {
        Object[] objArr = {commentAutoClickEvent};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "60c5a33f4bceb9e415cfb8a21c002349", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "60c5a33f4bceb9e415cfb8a21c002349");
            return;
        }
        // Each event asks for at most one refresh. Once it is marked handled, a redelivery does
        // not set the flag again, and the refresh itself waits for the next onResume.
        if (!commentAutoClickEvent.isHandled()) {
            needRefresh = true;
            commentAutoClickEvent.markHandled();
        }
        // A sticky copy is removed so that EventBus does not hand it again to later subscribers.
        if (commentAutoClickEvent.isSticky()) {
            EventBus.getDefault().removeStickyEvent(commentAutoClickEvent);
        }
    }

    public void onEventMainThread(ListChangeEvent listChangeEvent) {
        Object[] objArr = {listChangeEvent};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "08459a73d6e2f2320c06826f90bb724b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "08459a73d6e2f2320c06826f90bb724b");
            return;
        }
        // Same flow as the comment event: an unprocessed event sets needRefresh for the next
        // onResume and is then marked.
        if (!listChangeEvent.isProcessed()) {
            needRefresh = true;
            listChangeEvent.markHandled();
        }
        if (listChangeEvent.isSticky()) {
            EventBus.getDefault().removeStickyEvent(listChangeEvent);
        }
    }

    public void onEventMainThread(NotifierResetEvent notifierResetEvent) {
        // Clears the static listener, so buildSectionedList stops calling notifyReady.
        DataReadyNotifier.listener = null;
    }

    // The lost tab base's reaction to this event has no counterpart in the built bases, and
    // nothing posts MovieTabEvent.
    public void onEventMainThread(MovieTabEvent movieTabEvent) {
    }

    // A tap on the movie tab while this page shows: back to the top and refresh, as the built tab
    // pages do.
    public void onEventMainThread(MovieMainActivity.TabClickEvent mainTabEvent) {
        // Only the visible, attached page reacts, and only to the tab whose name equals the
        // movie_tab_1 string. The pinnedListView check skips taps that arrive before the refresh
        // view exists.
        if (isAdded() && isVisible() && getUserVisibleHint() && getString(R.string.movie_tab_1).equals(mainTabEvent.tabName) && this.pinnedListView != null) {
            getListView().setSelection(0);
            this.pinnedListView.setRefreshing();
        }
    }

    // Loads trailers and most-wanted movies, then starts the list loader
    private void loadHeaderData(final boolean z) {
        // The zip emits only after both requests return. On error, applyZip is not called, so the
        // fields keep the previous rows. The error and completion callbacks both start the loader,
        // so the movie list loads even when the header requests fail.
        Object[] objArr = {Byte.valueOf(z ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "a759504f273df01313fc8e02a09ba959", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "a759504f273df01313fc8e02a09ba959");
            return;
        }
        MovieDataRepository actorDataApi = new MovieDataRepository(getContext());
        RxUtils.subscribe(Observable.zip(actorDataApi.loadComingTrailers(), actorDataApi.loadMostExpectedMovies(z, 50, "on", "off"), (list, mostWishVO) -> createZip(list, mostWishVO)), new rx.functions.Action1<UpcomingZip>() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public final void call(UpcomingZip upcomingZip) {
                applyZip(upcomingZip);
            }

            private void applyZip(UpcomingZip upcomingZip) {
                Object[] objArr2 = {upcomingZip};
                ChangeQuickRedirect changeQuickRedirect2 = quickRedirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "63c5cdb4576259396fe2ec4363bb2e34", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "63c5cdb4576259396fe2ec4363bb2e34");
                    return;
                }
                // Both rows are reset first, so a header that now comes back empty or null
                // disappears instead of showing old data.
                UpcomingFragment.this.mostWishItems = null;
                UpcomingFragment.this.trailerItems = null;
                if (upcomingZip.comingTrailersbean != null && !CollectionUtils.isEmpty(upcomingZip.comingTrailersbean)) {
                    UpcomingFragment.this.trailerItems = new Items(upcomingZip.comingTrailersbean);
                }
                if (upcomingZip.mostWishbean != null) {
                    List data = upcomingZip.mostWishbean.getData();
                    if (!CollectionUtils.isEmpty(data)) {
                        UpcomingFragment.this.mostWishItems = new Items(data);
                    }
                }
            }
        }, throwable -> startLoader(z), () -> startLoader(z), this);
    }

    /**
     * Pairs the trailer list and the most-wished result into one value for the zip; either part
     * may be null, which applyZip checks.
     */
    private static UpcomingZip createZip(List list, MostWishVO mostWishVO) {
        Object[] objArr = {list, mostWishVO};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "6f5730b1faa8af32c1e01bbef1d89e83", 4611686018427387904L) ? (UpcomingZip) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "6f5730b1faa8af32c1e01bbef1d89e83") : new UpcomingZip(list, mostWishVO);
    }

    private void startLoader(boolean z) {
        Object[] objArr = {Byte.valueOf(z ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "07e226057c70949c4029ee65af2e1433", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "07e226057c70949c4029ee65af2e1433");
        } else if (isAdded()) {
            Bundle bundle = new Bundle();
            if (z) {
                bundle.putBoolean("refresh", true);
            }
            if (z && getLoaderManager().getLoader(100) != null) {
                getLoaderManager().restartLoader(100, bundle, this);
            } else {
                getLoaderManager().initLoader(100, bundle, this);
            }
        }
    }

    /**
     * The page title comes from the string resource for this tab.
     */
    public final String getTitle() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "2a9e2952272f00893e4aa17d95dfe3ad", 4611686018427387904L) ? (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "2a9e2952272f00893e4aa17d95dfe3ad") : getString(R.string.txt_page_upcoming);
    }

    @Override
    public void setUserVisibleHint(boolean z) {
        Object[] objArr = {Byte.valueOf(z ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "fd67fca397ee6593bbff6db1c8bdaee0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "fd67fca397ee6593bbff6db1c8bdaee0");
            return;
        }
        // Becoming visible starts page tracking and the timer. Any hidden call, even one before
        // the page was ever shown, ends tracking with the timer's current duration.
        super.setUserVisibleHint(z);
        if (z) {
            AnalyseManager.onPageResume(this);
            this.durationTimer.start();
            return;
        }
        AnalyseManager.onPageEnd(this, "duration", Long.valueOf(this.durationTimer.getDuration()));
    }

    /**
     * Fixed page identifier that is passed to the analytics page calls.
     */
    public final String getCid() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "ead129b6e4237a067869d13adda89344", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "ead129b6e4237a067869d13adda89344");
        }
        return "c_9qcy6sp";
    }

    public final Map<String, Object> getAnalyseParams() {
        return null;
    }

    /**
     * These three constants describe the page to the code that reads them; the numbers are kept as
     * given.
     */
    public final int getPageType() {
        return 4;
    }

    public final boolean isCacheable() {
        return false;
    }

    /**
     * Image shown by the base class when the list has no rows.
     */
    @Override
    public final int getEmptyImage() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "dfc4a17c5451d5ddc7c369c138c86cad", 4611686018427387904L) ? ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "dfc4a17c5451d5ddc7c369c138c86cad")).intValue() : R.drawable.ic_no_film;
    }

    /**
     * Each loaded result passes through here, so titles and header rows are rebuilt from the
     * current header fields every time.
     */
    @Override
    public final List<Object> convertData(List<Object> obj) {
        return buildSectionedList((List) obj);
    }

    /**
     * The flag value is returned as given to the base class's registration setup.
     */
    @Override
    public int configDefaultRigsterFlags() {
        return 2;
    }
}
