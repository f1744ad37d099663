/*
 * Binds a cinema's show list into RecyclerView cells, each showing the time, language and
 * dimension, price, an optional label image and a next-day marker. The constructor keeps the
 * cinema's cellShows list and works out once whether any show has a picture; that one flag sets
 * the height of every cell it creates. Binding a cell logs a statistics event and attaches a
 * ShowClickListener. A click on that cell comes back through dispatchShowClick, which logs a
 * second event and starts the activity built by MovieRouter.selectSeatWithPoiIntent. Most methods
 * first ask PatchProxy whether their method id is redirected; if so, the call goes to PatchProxy
 * and the method's own body is skipped.
 */
package com.meituan.android.movie.tradebase.cinemalist.bymovie2.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarevel.android.common.view.PositionCallback;
import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.image.service.option.RequestOptions;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.utils.DimensionUtils;
import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.cinemalist.bymovie2.model.MovieCinema2;
import com.meituan.android.movie.tradebase.route.MovieRouter;
import com.meituan.android.movie.tradebase.statistics.MovieStatistics;
import com.meituan.android.movie.tradebase.util.ListUtils;
import com.meituan.android.movie.tradebase.util.TradeViewUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class MovieCinemaShowAdapter extends RecyclerView.Adapter implements PositionCallback{
    /**
     * Shared hook that PatchProxy.isSupport checks on each guarded call; while it reports no
     * redirect, the normal code runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public MovieCinema2 cinema;
    public Context context;
    public ImageLoader imageLoader;
    /**
     * Taken straight from cinema.cellShows, so adapter positions are indexes into the cinema's own
     * list.
     */
    public List<MovieCinema2.CellShow> cellShows;
    public boolean favorite;
    public boolean hasShowPic;
    public RequestOptions imageOptions;
    /**
     * Extra parameters that are passed along only under the "item" key of the click event.
     */
    public Map<String, String> itemParams;
    public long movieId;

    public MovieCinemaShowAdapter(Context context,
                                  MovieCinema2 cinema,
                                  boolean favorite,
                                  long movieId,
                                  Map<String, String> map) {
        // The boolean is passed as a Byte (1 or 0) and the long as a Long so they fit in the
        // Object[] given to PatchProxy.
        Object[] objArr = {context, cinema, Byte.valueOf(favorite?(byte)1:(byte)0), new Long(movieId),map};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 4321996)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 4321996);
            return;
        }
        this.cinema = cinema;
        this.cellShows = cinema.cellShows;
        this.context = context;
        this.favorite = favorite;
        this.movieId = movieId;
        this.itemParams = map;
        // One loader and one options object are built here and shared by every view holder the
        // adapter creates.
        this.imageLoader = ServiceLoaderFacade.load(context, ImageLoader.class);
        this.imageOptions = new RequestOptions.Builder().disableMemoryCache().build();
        // Worked out once, so every cell gets the same height: if one show out of ten has a
        // picture, all ten cells use the taller 71dp layout.
        this.hasShowPic = hasShowPic(cinema.cellShows);
    }

    /**
     * Returns true as soon as one show has a non-empty picture URL; an empty or null list returns
     * false.
     */
    private boolean hasShowPic(List<MovieCinema2.CellShow> list) {
        Object[] objArr = {list};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 5119331)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, redirect, 5119331)).booleanValue();
        } else if (!ListUtils.isListEmpty(list)) {
            for (MovieCinema2.CellShow cellShow : list) {
                if (!TextUtils.isEmpty(cellShow.getShowPicImg())) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public  final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        // The cast holds because onCreateViewHolder is the only place this adapter creates
        // holders, and it always makes a ShowViewHolder.
        bindShow((ShowViewHolder) holder, i);
    }

    @Override
    public  final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Object[] objArr = {viewGroup, Integer.valueOf(i)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 14466111)) {
            return (ShowViewHolder) PatchProxy.accessDispatch(objArr, this, redirect, 14466111);
        }
        // Inflated with attachToRoot false, so RecyclerView attaches the view itself; the
        // adapter-wide picture flag decides the holder's layout size.
        return new ShowViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.movie_cinema_favorite_item_recommend2, viewGroup, false), this.imageLoader, this.imageOptions, this.hasShowPic);
    }

    static final class ShowViewHolder extends RecyclerView.ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public FrameLayout showContainer;
        public TextView timeView;
        public TextView languageView;
        public MovieCinemaListPriceBlock2 priceBlock;
        public ImageView labelView;
        public TextView tomorrowView;
        /**
         * True when any show in the list has a picture; it raises the container height from 62dp
         * to 71dp.
         */
        public boolean largeLayout;
        public ImageLoader imageLoader;
        public RequestOptions imageOptions;

        public ShowViewHolder(View view, ImageLoader imageLoader, RequestOptions requestOptions, boolean largeLayout) {
             super(view);
            Object[] objArr = {view, imageLoader, requestOptions, Byte.valueOf(largeLayout?(byte)1:(byte)0)};
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, redirect, 10038212)) {
                PatchProxy.accessDispatch(objArr, this, redirect, 10038212);
                return;
            }
            this.imageLoader = imageLoader;
            this.imageOptions = requestOptions;
            this.largeLayout = largeLayout;
            this.showContainer = (FrameLayout) view.findViewById(R.id.show_container_layout);
            this.timeView = (TextView) view.findViewById(R.id.time);
            this.languageView = (TextView) view.findViewById(R.id.language);
            this.priceBlock = (MovieCinemaListPriceBlock2) view.findViewById(R.id.price);
            this.tomorrowView = (TextView) view.findViewById(R.id.tomorrow);
            this.labelView = (ImageView) view.findViewById(R.id.xuanfa_label);
        }

        /**
         * A null show hides the whole cell. Because holders are recycled, the non-null path must
         * set the visibility of every view again, including the cell itself.
         */
        public final void bind(MovieCinema2.CellShow show) {
            Object[] objArr = {show};
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, redirect, 15698495)) {
                PatchProxy.accessDispatch(objArr, this, redirect, 15698495);
            } else if (show == null) {
                this.itemView.setVisibility(View.GONE);
            } else {
                ViewGroup.LayoutParams layoutParams = this.showContainer.getLayoutParams();
                // Width follows the content, while height is fixed by largeLayout, so cells in one
                // list line up even when only some of them show a label image.
                layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                layoutParams.height = DimensionUtils.dpToPx(this.largeLayout ? 71.0f : 62.0f);
                this.showContainer.setLayoutParams(layoutParams);
                TradeViewUtils.setTextOrGone(this.timeView, show.showTime);
                TradeViewUtils.setTextOrGone(this.languageView, show.language + " " + show.dim);
                this.priceBlock.updatePriceData(true, show.showPricePrefix, show.showPrice, show.showPriceSuffix);
                // The label image is shown only for shows that have a picture URL; otherwise it is
                // hidden so a recycled cell doesn't keep a previous show's image.
                if (!TextUtils.isEmpty(show.getShowPicImg())) {
                    this.labelView.setVisibility(View.VISIBLE);
                    this.imageLoader.advanceLoad(this.labelView, show.getShowPicImg(), this.imageOptions);
                } else {
                    this.labelView.setVisibility(View.GONE);
                }
                // The next-day marker is set on every bind, for the same recycling reason.
                this.tomorrowView.setVisibility(show.nextDayFlag ? View.VISIBLE : View.GONE);
                this.itemView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Binds the cell, gives it a new click listener that holds this show and position, then logs
     * an event for the bound position.
     */
    private void bindShow(ShowViewHolder showViewHolder, int i) {
        Object[] objArr = {showViewHolder, Integer.valueOf(i)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 5270850)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 5270850);
            return;
        }
        MovieCinema2.CellShow cellShow = this.cellShows.get(i);
        showViewHolder.bind(cellShow);
        // A new listener on each bind replaces the one left from the cell's previous position.
        showViewHolder.itemView.setOnClickListener(new ShowClickListener(this, cellShow,i));

        if (cinema != null && this.cellShows.get(i) != null) {
            Map<String, Object> dataMap = new HashMap<>();
            dataMap.put("cinemaid", cinema.id);
            // click_type is 1 for a favorite cinema and 2 otherwise; style below is 1 when the
            // show has a label resource and 2 when it does not.
            dataMap.put("click_type", favorite ? 1 : 2);
            dataMap.put("index", i);
            dataMap.put("label", cinema.userFeature);
            dataMap.put("movie_id", movieId);
            dataMap.put("seq_number", this.cellShows.get(i).seqNo);
            dataMap.put("style", this.cellShows.get(i).showLabelResource != null ? 1 : 2);
            dataMap.put("tag_name", cinema.getLabelString());
            MovieStatistics.logClick(context, "b_movie_qzs1frge_mv", dataMap,
                    context.getString(R.string.movie_cinema_cid_new));
        }
    }

    /**
     * A static bridge that lets ShowClickListener reach the private onShowClick.
     */
    public static void dispatchShowClick(MovieCinemaShowAdapter adapter, MovieCinema2.CellShow show, int i, View view) {
        adapter.onShowClick(show, i, view);
    }

    /**
     * Logs the click with the same fields as the bind event plus the item parameters, then opens
     * the screen for the show's seqNo at this cinema.
     */
    private void onShowClick(MovieCinema2.CellShow show, int num, View view) {
        Object[] objArr = {show, Integer.valueOf(num), view};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 8369639)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 8369639);
            return;
        }
        if (cinema != null && show != null) {
            Map<String, Object> hashMap = new HashMap<>();
            hashMap.put("cinemaid", cinema.id);
            hashMap.put("click_type", favorite ? 1 : 2);
            hashMap.put("index", num);
            hashMap.put("item", itemParams);
            hashMap.put("label", cinema.userFeature);
            hashMap.put("movie_id", movieId);
            hashMap.put("seq_number", show.seqNo);
            hashMap.put("style", Integer.valueOf(show.showLabelResource != null ? 1 : 2));
            hashMap.put("tag_name", cinema.getLabelString());
            MovieStatistics.logClick(context, "b_movie_qzs1frge_mc", hashMap, context.getString(R.string.movie_cinema_cid_new));
        }
        // Navigation comes after logging, so the click is recorded before the activity starts.
        this.context.startActivity(MovieRouter.selectSeatWithPoiIntent(this.context, show.seqNo, "", cinema.id,cinema.poiId));
    }

    @Override
    public final int getItemCount() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 8158956)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, redirect, 8158956)).intValue();
        } else if (this.cellShows != null) {
            return this.cellShows.size();
        } else {
            return 0;
        }
    }

    /**
     * No scrolling is done when the callback asks to center a position.
     */
    @Override
    public final void scrollToCenter(int i) {
    }

    @Override
    public final boolean canSelect(int i) {
        return true;
    }

}
