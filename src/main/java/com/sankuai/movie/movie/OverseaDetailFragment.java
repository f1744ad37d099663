/*
 * Shows a paged list of overseas movies for one area, either the showing list or the coming list,
 * chosen by the type read from the fragment arguments. createPager builds an OverseaHotRequest or
 * OverseaComeRequest from area and cityId, each loaded page passes through convertData unchanged,
 * and applyResult then asks the inner adapter to redraw. OverseaDetailAdapter binds each row
 * through shared helpers on MovieOverseaListFragment and caches a type icon per position, clearing
 * that cache whenever the data changes. Tapping a row opens the movie, and each row's action
 * button opens a cinema schedule or becomes a wish button, depending on the movie's show status.
 */
package com.sankuai.movie.movie;

import android.graphics.Color;
import com.drarevel.android.image.service.quality.ImageUrlUtils;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.loader.content.Loader;

import com.drarevel.android.common.model.Movie;
import com.drarevel.utils.DimensionUtils;
import com.drarevel.utils.MovieIntents;
import com.meituan.movie.model.datarequest.movie.OverseaComeRequest;
import com.meituan.movie.model.datarequest.movie.OverseaHotRequest;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.sankuai.common.image.ImageHelper;
import com.sankuai.common.utils.MovieUtils;
import com.sankuai.common.utils.WishUiUtils;
import com.sankuai.model.Request;
import com.sankuai.movie.MovieApplication;
import com.sankuai.movie.R;
import com.sankuai.movie.base.ItemListAdapter;
import com.sankuai.movie.base.DrareVelBaseFragment;
import com.sankuai.movie.base.PageCursor;
import com.sankuai.movie.base.PagedItemListFragment;
import com.sankuai.movie.citylist.CityController;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

/**
 * Pages arrive as List<Movie> and are shown as single Movie rows; the base class drives loading
 * through createPager and rendering through createAdapter.
 */
public class OverseaDetailFragment extends PagedItemListFragment<List<Movie>, Movie> {
    /**
     * Change Quick Redirect
     */
    public static ChangeQuickRedirect redirect;
    /**
     * Passed unchanged to both request types in createPager.
     */
    public String area;
    /**
     * Starts at -1 and is replaced in onCreate by the id of the city held by CityController.
     */
    public long cityId;
    public CityController city;
    /**
     * Read from the "name" argument; it prefixes the screen title and follows the release date in
     * coming-list rows.
     */
    public String movieName;
    /**
     * Starts as "hot" and is overwritten in onCreate by the "key" argument; title, pager and row
     * text only act on the exact values "HOT" and "COME".
     */
    public String type;

    /**
     * Hands each loaded page through prepareList, so the adapter receives the same list object the
     * request produced.
     */
    @Override
    public final List convertData(List<Movie> obj) {
        return prepareList((List) obj);
    }

    public OverseaDetailFragment() {
        // When PatchProxy finds a replacement on redirect, the call goes there and the body below
        // is skipped; most methods here open with the same check.
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "75075bca9a3579d572308df3eeb207c0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "75075bca9a3579d572308df3eeb207c0");
            return;
        }
        // Defaults that hold until onCreate reads the arguments.
        this.type = "hot";
        this.cityId = -1L;
    }

    @Override
    public void onCreate(Bundle bundle) {
        Object[] objArr = {bundle};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "9b9d4a9dd7c3bf588d28b01d70d837b4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "9b9d4a9dd7c3bf588d28b01d70d837b4");
            return;
        }
        super.onCreate(bundle);
        // The city id is read only here, so a later city change does not reach this list until the
        // fragment is created again.
        this.city = CityController.getInstance(MovieApplication.getInstance());
        // Arguments must be set before onCreate; each of the three values is null when its key is
        // absent from the bundle.
        this.area = getArguments().getString("area");
        this.type = getArguments().getString("key");
        this.movieName = getArguments().getString("name");
        this.cityId = this.city.getCity().getId();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Object[] objArr = {view, bundle};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "c4f03400ff45c6bc29438efff8515d09", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "c4f03400ff45c6bc29438efff8515d09");
            return;
        }
        super.onViewCreated(view, bundle);
        // Only "HOT" and "COME" set a title here; any other type leaves the title untouched by
        // this method.
        if (this.type.equals("HOT")) {
            setTitle(this.movieName + "热映电影");
        } else if (this.type.equals("COME")) {
            setTitle(this.movieName + "待映电影");
        }
        // Zero divider height keeps the rows flush against each other.
        getListView().setDividerHeight(0);
    }

    @Override
    public final void applyResult(Loader<List<Movie>> loader, List<Movie> data) {
        Object[] objArr = {loader, data};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "c0410e8592e761c843263e7c9fa433f2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "c0410e8592e761c843263e7c9fa433f2");
            return;
        }
        // The base class takes the loaded data first; refreshAdapter then redraws rows and,
        // through the adapter's notifyDataSetChanged, drops type icons cached for old positions.
        super.applyResult(loader, data);
        refreshAdapter();
    }

    @Override
    public final PageCursor<List<Movie>> createPager(boolean z) {
        // The boolean is boxed as a Byte, 1 or 0, for the dispatch argument array.
        Object[] objArr = {Byte.valueOf(z ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "557d15fa9608c8cdc29ed74fd9688abb", 4611686018427387904L)) {
            return (PageCursor) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "557d15fa9608c8cdc29ed74fd9688abb");
        } else if (this.type.equals("HOT")) {
            return new PageCursor<>(new OverseaHotRequest(MovieApplication.getInstance(), this.area, this.cityId), z ? Request.Origin.NET : Request.Origin.UNSPECIFIED, 10);
        } else if (!this.type.equals("COME")) {
            return null;
        } else {
            return new PageCursor<>(new OverseaComeRequest(MovieApplication.getInstance(), this.area, this.cityId), z ? Request.Origin.NET : Request.Origin.UNSPECIFIED, 10);
        }
    }

    @Override
    public final ItemListAdapter<Movie> createAdapter() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "7cfcf23f3816f5c606c57ef4ed14fe7b", 4611686018427387904L)) {
            return (ItemListAdapter) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "7cfcf23f3816f5c606c57ef4ed14fe7b");
        }
        // The adapter gets the hosting activity as its context, plus this fragment, which it keeps
        // in its fragment field.
        return new OverseaDetailAdapter(getActivity(), this);
    }

    private List<Movie> prepareList(List<Movie> list) {
        Object[] objArr = {list};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "d9824a535c3b2ea13b7077fb74881db3", 4611686018427387904L)) {
            return (List) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "d9824a535c3b2ea13b7077fb74881db3");
        }
        // The list itself is passed through unchanged.
        return list;
    }

    @Override
    public final void onListItemClick(AbsListView absListView, View view, int i, long j) {
        Object[] objArr = {absListView, view, Integer.valueOf(i), new Long(j)};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "78b96de7db5a39a8a0efbfab7a2c30da", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "78b96de7db5a39a8a0efbfab7a2c30da");
            return;
        }
        // Items that are not Movie objects, a null item included, are ignored, so only movie rows
        // open a detail page.
        Object item = getListAdapter().getItem(i);
        if (!(item instanceof Movie)) {
            return;
        }
        Movie movie = (Movie) item;
        // Opens the movie detail from its getId, getNm and getEnm values, with no callback
        // attached.
        MovieIntents.startIntentWithCallback(getContext(), MovieIntents.openMovie(movie.getId(), movie.getNm(), movie.getEnm()), null);
    }

    private void refreshAdapter() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = redirect;
        // Skips notifying when there is no adapter or it holds no rows; the cast relies on the
        // adapter having come from createAdapter.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "149433ed651a82c13bfcb008bfb9f784", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "149433ed651a82c13bfcb008bfb9f784");
        } else if (getListAdapter() != null && getListAdapter().getCount() != 0) {
            ((OverseaDetailAdapter) getListAdapter()).notifyDataSetChanged();
        }
    }

    public final void onRefresh() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "2a539ad18b5935b7a5fe649afbe5b805", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "2a539ad18b5935b7a5fe649afbe5b805");
        } else {
            // Reloads through the base class's refresh().
            refresh();
        }
    }

    /**
     * Shows the release badge for the given status and shifts the comment and show rows to fit it.
     */
    public static void layoutPubImage(int i, MovieOverseaListFragment.ItemViewHolder itemViewHolder) {
        Object[] objArr = {Integer.valueOf(i), itemViewHolder};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "445882762337911752d1c06d8c191c8f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "445882762337911752d1c06d8c191c8f");
            return;
        }
        // Maps the status to a badge: 2 uses mainland_already, 3 mainland_come and 4 mainland_hot;
        // any other value keeps -1 and the badge is hidden.
        int i2 = -1;
        if (i != 2) {
            if (i != 3) {
                if (i == 4) {
                    i2 = R.drawable.mainland_hot;
                }
            } else {
                i2 = R.drawable.mainland_come;
            }
        } else {
            i2 = R.drawable.mainland_already;
        }
        // Without a badge the comment's top margin is 18dp and the show row's 10dp; with one they
        // become 23dp and 5dp. Both pairs add up to 28dp, so the 5dp the comment gains is taken
        // from the show row.
        if (i2 == -1) {
            itemViewHolder.pubImage.setVisibility(View.GONE);
            DimensionUtils.setMargins(itemViewHolder.comment, -3, DimensionUtils.dpToPx(18.0f), -3, -3);
            DimensionUtils.setMargins(itemViewHolder.showLayout, -3, DimensionUtils.dpToPx(10.0f), -3, -3);
            return;
        }
        itemViewHolder.pubImage.setImageResource(i2);
        itemViewHolder.pubImage.setVisibility(View.VISIBLE);
        DimensionUtils.setMargins(itemViewHolder.comment, -3, DimensionUtils.dpToPx(23.0f), -3, -3);
        DimensionUtils.setMargins(itemViewHolder.showLayout, -3, DimensionUtils.dpToPx(5.0f), -3, -3);
    }

    /**
     * Binds Movie rows; as an inner class it reads the outer fragment's type and movieName and
     * hands that fragment to the wish and headline helpers.
     */
    final class OverseaDetailAdapter extends ItemListAdapter<Movie> {
        /**
         * Change Quick Redirect
         */
        public static ChangeQuickRedirect redirect;
        public DrareVelBaseFragment fragment;
        /**
         * Type icon drawables keyed by list position, filled lazily in getView and emptied by
         * notifyDataSetChanged, so a position never keeps another movie's icon after the data
         * changes.
         */
        public SparseArray<Drawable> drawableCache;

        /**
         * Static accessor for the adapter's context, used by the presell click listener;
         * ticketContext does the same for the buy-ticket listener.
         */
        public static Context presellContext(OverseaDetailAdapter overseaDetailAdapter) {
            return overseaDetailAdapter.context;
        }

        public static Context ticketContext(OverseaDetailAdapter overseaDetailAdapter) {
            return overseaDetailAdapter.context;
        }

        public OverseaDetailAdapter(Context context, DrareVelBaseFragment drareVelBaseFragment) {
            super(context);
            // Java requires super(context) first, so the patch check comes after it; when a patch
            // takes over, fragment and drawableCache stay unset.
            Object[] objArr = {OverseaDetailFragment.this, context, drareVelBaseFragment};
            ChangeQuickRedirect changeQuickRedirect = redirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "322556cc4d67519ca4cfae51f233a4fb", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "322556cc4d67519ca4cfae51f233a4fb");
                return;
            }
            this.fragment = drareVelBaseFragment;
            this.drawableCache = new SparseArray<>();
        }

        private void bindItemActions(MovieOverseaListFragment.ItemViewHolder itemViewHolder, Movie movie) {
            Object[] objArr = {itemViewHolder, movie};
            ChangeQuickRedirect changeQuickRedirect = redirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "1f5b344e68a125fa384bff61309d61ad", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "1f5b344e68a125fa384bff61309d61ad");
                return;
            }
            // Coming-list rows show the release date followed by movieName and "上映", or nothing
            // when the date is empty; other rows show the category text. A date "X" with name "Y"
            // gives "XY上映".
            if (OverseaDetailFragment.this.type.equals("COME")) {
                String str = "";
                itemViewHolder.comment.setText(!TextUtils.isEmpty(movie.getOverseaTime()) ? movie.getOverseaTime().concat(OverseaDetailFragment.this.movieName).concat("上映") : str);
            } else {
                final String str2 = "";
                itemViewHolder.comment.setText(!TextUtils.isEmpty(movie.getCat()) ? movie.getCat() : str2);
            }
            // Status 4 opens the cinema list in "reserve" mode and status 3 opens it in "all"
            // mode. Any other status makes the button a wish button.
            if (movie.getShowst() == 4) {
                itemViewHolder.action.setTextColor(Color.WHITE);
                itemViewHolder.action.setBackgroundResource(R.drawable.action_movie_list_btn_presell);
                itemViewHolder.action.setText("预售");
                itemViewHolder.action.setOnClickListener(new View.OnClickListener() {
                    /**
                     * Change Quick Redirect
                     */
                    public static ChangeQuickRedirect redirect;

                    @Override
                    public final void onClick(View view) {
                        Object[] objArr = {view};
                        ChangeQuickRedirect changeQuickRedirect = redirect;
                        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "8f74c715eb59642f498ba575b2519423", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "8f74c715eb59642f498ba575b2519423");
                            // The click is reported to SensorsData on both the patched path and
                            // the normal path.
                            SensorsDataAutoTrackHelper.trackViewOnClick(view);
                            return;
                        }
                        OverseaDetailAdapter.presellContext(OverseaDetailAdapter.this).startActivity(MovieIntents.openMovieSchedule(movie.getId(), movie.getNm(), "reserve"));
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    }
                });
            } else if (movie.getShowst() == 3) {
                itemViewHolder.action.setText("购票");
                itemViewHolder.action.setTextColor(Color.WHITE);
                itemViewHolder.action.setBackgroundResource(R.drawable.action_movie_list_btn_sell);
                itemViewHolder.action.setOnClickListener(new View.OnClickListener() {
                    /**
                     * Change Quick Redirect
                     */
                    public static ChangeQuickRedirect redirect;

                    @Override
                    public final void onClick(View view) {
                        Object[] objArr = {view};
                        ChangeQuickRedirect changeQuickRedirect = redirect;
                        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "742e85fc149348085dbe2c7a3e09a4c9", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "742e85fc149348085dbe2c7a3e09a4c9");
                            SensorsDataAutoTrackHelper.trackViewOnClick(view);
                            return;
                        }
                        OverseaDetailAdapter.ticketContext(OverseaDetailAdapter.this).startActivity(MovieIntents.openMovieSchedule(movie.getId(), movie.getNm(), "all"));
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    }
                });
            } else {
                // The FragmentWishChecker is built on the outer fragment; the remaining hooks are
                // passed as null.
                WishUiUtils.bindWishButtonWithCallback(movie.getId(), itemViewHolder.action, null, null, new WishUiUtils.FragmentWishChecker(OverseaDetailFragment.this), null, null);
            }
            // Score and trailer views are bound last, after the action button, by shared helpers
            // on MovieOverseaListFragment.
            MovieOverseaListFragment.bindScore(this.context, movie, itemViewHolder);
            MovieOverseaListFragment.bindTrailer(this.context, movie, itemViewHolder);
        }

        @Override
        public final View getView(int i, View view, ViewGroup viewGroup) {
            Object[] objArr = {Integer.valueOf(i), view, viewGroup};
            ChangeQuickRedirect changeQuickRedirect = redirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "f4eb5d0c717d23361a847cacf0fda3ed", 4611686018427387904L)) {
                return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "f4eb5d0c717d23361a847cacf0fda3ed");
            }
            // Builds the holder only for newly inflated rows; a recycled view already carries its
            // holder in its tag, so the findViewById calls run once per inflated view.
            if (view == null) {
                MovieOverseaListFragment.ItemViewHolder itemViewHolder = new MovieOverseaListFragment.ItemViewHolder();
                View inflate = this.inflater.inflate(R.layout.movie_list_item_with_headline, viewGroup, false);
                itemViewHolder.image = (ImageView) inflate.findViewById(R.id.image);
                itemViewHolder.title = (TextView) inflate.findViewById(R.id.title);
                itemViewHolder.smallStress = (TextView) inflate.findViewById(R.id.small_stress);
                itemViewHolder.stress = (TextView) inflate.findViewById(R.id.stress);
                itemViewHolder.firstSmall = (TextView) inflate.findViewById(R.id.first_small);
                itemViewHolder.comment = (TextView) inflate.findViewById(R.id.comment);
                itemViewHolder.showings = (TextView) inflate.findViewById(R.id.showings);
                itemViewHolder.action = (TextView) inflate.findViewById(R.id.action);
                itemViewHolder.pubImage = (ImageView) inflate.findViewById(R.id.pubImage);
                itemViewHolder.description = (TextView) inflate.findViewById(R.id.description);
                itemViewHolder.ivTrailerPlay = inflate.findViewById(R.id.iv_trailer_play);
                itemViewHolder.flTrailerPlay = inflate.findViewById(R.id.fl_trailer_play);
                // The one-pixel relative line from the shared layout is hidden in this list.
                inflate.findViewById(R.id.line_one_px_relative).setVisibility(View.GONE);
                itemViewHolder.headLineContainer = (LinearLayout) inflate.findViewById(R.id.ll_movie_headline_container);
                itemViewHolder.pubImage = (ImageView) inflate.findViewById(R.id.pubImage);
                itemViewHolder.showLayout = (LinearLayout) inflate.findViewById(R.id.showlayout);
                inflate.setTag(itemViewHolder);
                view = inflate;
            }
            MovieOverseaListFragment.ItemViewHolder itemViewHolder2 = (MovieOverseaListFragment.ItemViewHolder) view.getTag();
            Movie movie = getItem(i);
            // A non-empty image URL is resized and loaded with the gray placeholder as default; an
            // empty one shows only the placeholder.
            if (!TextUtils.isEmpty(movie.getImg())) {
                ImageHelper.loadWithDefault(ServiceLoaderFacade.load(this.context.getApplicationContext(), ImageLoader.class), itemViewHolder2.image, ImageUrlUtils.getResizedUrl(movie.getImg()), R.drawable.bg_default_cat_gray);
            } else {
                ServiceLoaderFacade.load(this.context.getApplicationContext(), ImageLoader.class).load(itemViewHolder2.image, R.drawable.bg_default_cat_gray);
            }
            itemViewHolder2.title.setText(movie.getNm());
            // The type icon is built once per position and reused on later binds until
            // notifyDataSetChanged clears the cache.
            if (this.drawableCache.get(i) == null) {
                // A zero resource id means no pre-show mark; a pre-show movie passes pre_show as
                // the last argument instead.
                int i2 = 0;
                if (movie.getPreShow()) {
                    i2 = R.drawable.pre_show;
                }
                // The 5dp value is converted to pixels using the display density, so at density
                // 2.0 it becomes 10 pixels.
                Drawable typeIcon = MovieUtils.getTypeIconWithLimit(this.context, Integer.MAX_VALUE, true, movie.getMovieType(), (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5.0f, this.context.getResources().getDisplayMetrics()), Integer.MAX_VALUE, i2);
                // A null icon is not cached, so it is computed again on the next bind of that
                // position.
                if (typeIcon != null) {
                    this.drawableCache.put(i, typeIcon);
                }
            }
            // The release badge follows getCivilPubSt and may shift the comment and show rows as
            // layoutPubImage describes.
            OverseaDetailFragment.layoutPubImage(movie.getCivilPubSt(), itemViewHolder2);
            // Sets the cached icon at the end of the title, or null when there is none; null also
            // clears an icon left behind by a recycled row.
            itemViewHolder2.title.setCompoundDrawablesWithIntrinsicBounds(null, null, this.drawableCache.get(i), null);
            // The showings text gets a 3dp bottom margin on every bind.
            DimensionUtils.setMargins(itemViewHolder2.showings, -3, -3, -3, DimensionUtils.dpToPx(3.0f));
            MovieOverseaListFragment.bindHeadLines(movie, itemViewHolder2, OverseaDetailFragment.this);
            // bindItemActions runs after layoutPubImage has placed the comment, then fills in its
            // text and the action button.
            bindItemActions(itemViewHolder2, movie);
            return view;
        }

        @Override
        public final void notifyDataSetChanged() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect = redirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "016d6ae0e5cc4ca305901efe327ec53e", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "016d6ae0e5cc4ca305901efe327ec53e");
                return;
            }
            // The cache is cleared before the base notifies, so rows rebuilt from the notification
            // compute fresh icons for their new movies.
            this.drawableCache.clear();
            super.notifyDataSetChanged();
        }
    }
}
