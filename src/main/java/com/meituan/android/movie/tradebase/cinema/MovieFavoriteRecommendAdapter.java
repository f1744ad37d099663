/*
 * Shows a cinema's show cells as a RecyclerView list, one item per MovieCinema.CellShow taken from
 * the cinema passed to the constructor. The constructor stores the cinema and its cellShows list,
 * then init reads an optional typeface and builds one ImageLoader and one RequestOptions.
 * onCreateViewHolder hands those same three objects to every ViewHolder it inflates.
 * onBindViewHolder fills a holder through ViewHolder.setData, logs a view event for the cell and
 * routes the item's click through the static handleItemClick, which forwards it to
 * pListClickListener when one has been set.
 */
package com.meituan.android.movie.tradebase.cinema;

import com.drarevel.android.image.service.option.RequestOptions;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.common.view.MoviePriceTextView;
import com.meituan.android.movie.tradebase.common.view.OnItemClickListener;
import com.meituan.android.movie.tradebase.statistics.MovieStatistics;
import com.drarevel.android.cinema.util.ViewUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MovieFavoriteRecommendAdapter extends RecyclerView.Adapter<MovieFavoriteRecommendAdapter.ViewHolder> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The cinema whose movieId and cinemaId go into every view event logged in onBindViewHolder.
     */
    public MovieCinema movieCinema;
    public Context context;
    /**
     * The cellShows list read from movieCinema at construction; getItemCount reports 0 while it is
     * null.
     */
    public List<MovieCinema.CellShow> data;
    /**
     * Receives item clicks; while it is null, clicks are ignored.
     */
    public OnItemClickListener<MovieCinema.CellShow> pListClickListener;
    /**
     * Null unless init loaded a typeface; it is applied only when a holder is created, so changing
     * it later does not reach existing holders.
     */
    public Typeface typeface;
    public ImageLoader imageLoader;
    public RequestOptions loadConfig;

    public MovieFavoriteRecommendAdapter(Context context, MovieCinema movieCinema) {
        Object[] objArr = new Object[]{context, movieCinema};
        ChangeQuickRedirect changeQuickRedirect = MovieFavoriteRecommendAdapter.changeQuickRedirect;
        // When PatchProxy reports a redirect for this constructor, the call is dispatched through
        // it and the setup below is skipped; the other guarded methods here follow the same
        // pattern and return the dispatched result where they return a value.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "ef1507ec906222f7d07f87b03e9c43fa", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "ef1507ec906222f7d07f87b03e9c43fa");
            return;
        }
        // movieCinema must be non-null because its cellShows field is read directly; init runs
        // last because it only needs the context.
        this.movieCinema = movieCinema;
        this.data = movieCinema.cellShows;
        this.context = context;
        init(context);
    }

    private void init(Context context) {
        Object[] objArr = new Object[]{context};
        ChangeQuickRedirect changeQuickRedirect = MovieFavoriteRecommendAdapter.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "74f3445f693f464046c26d1eeb9d7c3d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "74f3445f693f464046c26d1eeb9d7c3d");
            return;
        }
        // Optional custom typeface for the show time, read from the theme attributes.
        TypedArray a = context.obtainStyledAttributes(R.styleable.MovieCinemaListItemPrice);
        // Any exception from reading the attribute or creating the typeface leaves typeface null,
        // so the holders keep the layout's font.
        try {
            String typefaceName = a.getString(R.styleable.MovieCinemaListItemPrice_movieTimeShowTypeFacePath);
            if (!TextUtils.isEmpty(typefaceName)) {
                typeface = Typeface.createFromAsset(context.getAssets(), typefaceName);
            }
        } catch (Exception e) {
            typeface = null;
        }
        // recycle sits after the try/catch, so the TypedArray is released on both the success path
        // and the exception path.
        a.recycle();
        // One loader and one options object are built here and shared by every holder this adapter
        // creates.
        imageLoader = ServiceLoaderFacade.load(context, ImageLoader.class);
        loadConfig = new RequestOptions.Builder().build();
    }

    public void setpListClickListener(OnItemClickListener<MovieCinema.CellShow> pListClickListener) {
        this.pListClickListener = pListClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Object[] objArr = new Object[]{viewGroup, Integer.valueOf(viewType)};
        ChangeQuickRedirect changeQuickRedirect = MovieFavoriteRecommendAdapter.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "0e1a4706f999d2cc35a23ec75aff5d4d", 4611686018427387904L)) {
            return (ViewHolder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "0e1a4706f999d2cc35a23ec75aff5d4d");
        }
        // Inflated with attachToRoot false, because RecyclerView attaches the item view itself.
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.movie_cinema_favorite_item_recommend, viewGroup, false), typeface, imageLoader, loadConfig);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Object[] objArr = new Object[]{holder, Integer.valueOf(position)};
        ChangeQuickRedirect changeQuickRedirect = MovieFavoriteRecommendAdapter.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e1f2966fabb70e1b278a46683883769a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e1f2966fabb70e1b278a46683883769a");
            return;
        }
        // position is used directly as an index into data, and getItemCount keeps it within data's
        // size.
        MovieCinema.CellShow cellShow = data.get(position);
        holder.setData(cellShow);
        // A view event is logged on every bind, so a cell scrolled away and back is logged again;
        // index is the adapter position, so the third cell logs index 2.
        Map<String, Object> map = new HashMap<>();
        map.put("index", position);
        map.put("movie_id", movieCinema.movieId);
        map.put("cinemaid", movieCinema.cinemaId);
        map.put("seq_number", cellShow.seqNo);
        MovieStatistics.logView(context, "b_b3nho3ub", map, context.getString(R.string.movie_cinema_list_cid));
        // The lambda captures this bind's cell and position, and a later rebind replaces the
        // listener, so a click reports the data last bound to that view.
        holder.itemView.setOnClickListener(v -> handleItemClick(this, cellShow, position, v));
    }

    /**
     * The listener is read when the click happens, so a listener set after binding still receives
     * the click.
     */
    public static void handleItemClick(MovieFavoriteRecommendAdapter recommendAdapter, MovieCinema.CellShow cellShow, int position, View v) {
        Object[] objArr = new Object[]{recommendAdapter, cellShow, Integer.valueOf(position), v};
        ChangeQuickRedirect changeQuickRedirect = MovieFavoriteRecommendAdapter.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "44dd2d6c0051ce8474fac9792d053e82", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "44dd2d6c0051ce8474fac9792d053e82");
        } else if (recommendAdapter.pListClickListener != null) {
            recommendAdapter.pListClickListener.onItemClick(v, cellShow, position);
        }
    }

    @Override
    public int getItemCount() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MovieFavoriteRecommendAdapter.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "18df0fa0070e8b2eea5e27455d00e044", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "18df0fa0070e8b2eea5e27455d00e044")).intValue();
        }
        // Null data yields 0 items instead of an exception.
        return data != null ? data.size() : 0;
    }

    /**
     * Holds the views of one item, plus the loader and options shared from the adapter for the
     * label images.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public TextView timeTv;
        public TextView languageTv;
        public MoviePriceTextView priceTv;
        public TextView tomorrowTv;
        public ImageView xuanFaLabelBg;
        public ImageView xuanFaLabel;
        public ImageLoader imageLoader;
        public RequestOptions loadConfig;

        public ViewHolder(View itemView, Typeface typeface, ImageLoader imageLoader, RequestOptions loadConfig) {
            super(itemView);
            Object[] objArr = new Object[]{itemView, typeface, imageLoader, loadConfig};
            ChangeQuickRedirect changeQuickRedirect = ViewHolder.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "87c7a5ddcd1030dc0a4065f3dcde046c", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "87c7a5ddcd1030dc0a4065f3dcde046c");
                return;
            }
            this.imageLoader = imageLoader;
            this.loadConfig = loadConfig;
            timeTv = itemView.findViewById(R.id.time);
            // Without a typeface the time view keeps the font from the layout.
            if (typeface != null) {
                timeTv.setTypeface(typeface);
            }
            languageTv = itemView.findViewById(R.id.language);
            priceTv = itemView.findViewById(R.id.price);
            tomorrowTv = itemView.findViewById(R.id.tomorrow);
            xuanFaLabelBg = itemView.findViewById(R.id.xuanfa_label_bg);
            xuanFaLabel = itemView.findViewById(R.id.xuanfa_label);
        }

        /**
         * A null show hides the whole item. Otherwise the texts, label images and visibilities are
         * all set again, so a recycled holder shows nothing left over from an earlier cell.
         */
        public void setData(MovieCinema.CellShow show) {
            Object[] objArr = new Object[]{show};
            ChangeQuickRedirect changeQuickRedirect = ViewHolder.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "58498acb27729bb5ce8b4f51352494b3", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "58498acb27729bb5ce8b4f51352494b3");
                return;
            }
            if (show == null) {
                itemView.setVisibility(View.GONE);
            } else {
                ViewUtils.setText(timeTv, show.showTime);
                ViewUtils.setText(languageTv, show.langAndType);
                priceTv.setText(show.price);
                // A label image counts only when both the image object and its url are present; an
                // empty url is treated like no image.
                boolean haspicImg = (show.getPicImg() != null) && !TextUtils.isEmpty(show.getPicImg().url);
                if (haspicImg) {
                    xuanFaLabel.setVisibility(View.VISIBLE);
                    imageLoader.advanceLoad(xuanFaLabel, show.getPicImg().url, loadConfig);
                } else {
                    xuanFaLabel.setVisibility(View.GONE);
                }
                boolean hasBackImg = show.getBackImg() != null && !TextUtils.isEmpty(show.getBackImg().url);
                if (hasBackImg) {
                    xuanFaLabelBg.setVisibility(View.VISIBLE);
                    imageLoader.advanceLoad(xuanFaLabelBg, show.getBackImg().url, loadConfig);
                } else {
                    xuanFaLabelBg.setVisibility(View.GONE);
                }
                // The cell tag is shown only when there is no label image.
                if (!haspicImg && !hasBackImg) {
                    xuanFaLabelBg.setVisibility(View.GONE);
                    xuanFaLabel.setVisibility(View.GONE);
                    // For example, with picImg null and a backImg whose url is empty, both flags
                    // are false, both label views are hidden and cellTag is written to tomorrowTv.
                    // With either image present, tomorrowTv is hidden.
                    ViewUtils.setText(tomorrowTv, show.cellTag);
                } else {
                    tomorrowTv.setVisibility(View.GONE);
                }
                // Made visible again because a holder hidden for a null cell may later be reused
                // for a non-null one.
                itemView.setVisibility(View.VISIBLE);
            }
        }
    }
}
