/*
 * Binds a list of movies into gallery cards in a RecyclerView. Each card shows a placeholder and a
 * title, then a resized poster loaded asynchronously, plus an optional bonus badge and either a
 * label GIF or a preferential marker. A card's views are looked up once in ViewHolder and reused
 * across binds, so onBindViewHolder sets every visibility and margin it touches on each call,
 * undoing whatever an earlier movie left behind. The poster load reports back through
 * BitmapCallback, which holds the holder weakly and swaps the title for the image on success. As
 * in the other classes here, each method first offers its arguments to PatchProxy and returns
 * early if a replacement handles them.
 */
package com.meituan.android.movie.tradebase.show;

import com.drarevel.android.image.service.option.RequestOptions;
import com.drarevel.android.image.service.quality.ImageUrlUtils;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarevel.android.common.view.author.AvatarView;
import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.utils.DimensionUtils;
import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.model.Movie;
import com.meituan.android.movie.tradebase.statistics.MovieStatistics;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MovieNewEcoGalleryAdapter extends RecyclerView.Adapter {
    public static final String NORMAL_SIZE = "/174.244/";
    public static ChangeQuickRedirect changeQuickRedirect;
    public Context context;
    public RequestOptions gifLoadConfig;
    public ImageLoader imageLoader;
    /**
     * Held by reference. getItemCount and onBindViewHolder read it directly, so it must be
     * non-null while the adapter is attached.
     */
    public List<Movie> mMovies;

    public MovieNewEcoGalleryAdapter(Context context, List<Movie> movies) {
        Object[] objArr = {context, movies};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "5b05c8772ee29376a4a63493fd560923", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "5b05c8772ee29376a4a63493fd560923");
            return;
        }
        this.mMovies = movies;
        this.context = context;
        // The image loader is resolved once per adapter through the service loader and is shared
        // by all binds.
        this.imageLoader = ServiceLoaderFacade.load(context, ImageLoader.class);
        this.gifLoadConfig = new RequestOptions.Builder().build();
    }

    public int getMovieIndex(Movie movie) {
        Object[] objArr = {movie};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "b9af56783385ef5bd2c7b272c81cd3eb", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, redirect, false, "b9af56783385ef5bd2c7b272c81cd3eb")).intValue();
        } else if (this.mMovies != null) {
            // indexOf uses equals and returns -1 when the movie is absent, the same value returned
            // for a null list.
            return this.mMovies.indexOf(movie);
        } else {
            return -1;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Object[] objArr = {viewGroup, Integer.valueOf(viewType)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "135dbac87904e3cdb9096b206aa88a6d", 4611686018427387904L)) {
            return (RecyclerView.ViewHolder) PatchProxy.accessDispatch(objArr, this, redirect, false, "135dbac87904e3cdb9096b206aa88a6d");
        }
        // Inflated with attachToRoot false, because RecyclerView attaches the item view itself.
        return new ViewHolder(((LayoutInflater) viewGroup.getContext().getSystemService("layout_inflater")).inflate(R.layout.movie_image_gallery_item, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        boolean isShow = true;
        Object[] objArr = {viewHolder, Integer.valueOf(position)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "60989d09589f80fef99732fa9d457c6a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "60989d09589f80fef99732fa9d457c6a");
            return;
        }
        Movie movie = this.mMovies.get(position);
        // A null entry skips all binding, so the holder keeps the contents of its previous bind.
        if (movie != null) {
            ViewHolder holder = (ViewHolder) viewHolder;
            // The placeholder is set first so a recycled card never shows the previous movie's
            // poster while the new one loads. The title stays visible until that load succeeds.
            holder.imageView.setImageResource(R.drawable.movie_cinema_image_bg);
            holder.textView.setText(movie.name);
            holder.textView.setVisibility(View.VISIBLE);
            // All four bonus views are toggled together. The view event carrying the movie id is
            // logged on every bind of a movie with a bonus, including rebinds after scrolling.
            if (movie.chiefBonus != null) {
                holder.envelopeBac.setVisibility(View.VISIBLE);
                holder.envelopeText.setVisibility(View.VISIBLE);
                holder.envelopeImg.setVisibility(View.VISIBLE);
                holder.envelopeImgBac.setVisibility(View.VISIBLE);
                holder.envelopeText.setText(movie.chiefBonus.desc);
                holder.envelopeImg.setAvatarUrl(movie.chiefBonus.url);
                Map<String, Object> params = new HashMap<>();
                params.put("movie_id", movie.getId());
                MovieStatistics.logView(this.context, this.context.getString(R.string.red_envelopes_view), params, this.context.getString(R.string.movie_poi_cinema_show_view_merchant_cid));
            } else {
                holder.envelopeBac.setVisibility(View.GONE);
                holder.envelopeText.setVisibility(View.GONE);
                holder.envelopeImg.setVisibility(View.GONE);
                holder.envelopeImgBac.setVisibility(View.GONE);
            }
            ImageLoader loader = this.imageLoader;
            ImageView posterView = holder.imageView;
            RequestOptions posterOptions = new RequestOptions.Builder().bitmapCallback(new BitmapCallback(holder)).build();
            // The poster URL is rewritten to a 174 by 244 size before loading, and each load gets
            // a fresh callback bound to this holder.
            loader.advanceLoad(posterView, ImageUrlUtils.getResizedUrl(movie.getImg(), 174, 244), posterOptions);
            View preferential = holder.itemView.findViewById(R.id.preferential);
            RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) holder.posterContainer.getLayoutParams();
            // The label GIF and the preferential marker never show together. With a label URL, the
            // marker is hidden and the poster container is pushed down 7.5 dp. Otherwise the
            // marker shows only when preferential equals 1 (so 0 or 2 hide it), and the margin is
            // reset to 0.
            if (!TextUtils.isEmpty(movie.getLabelPicImgUrl())) {
                holder.labelPicIv.setVisibility(View.VISIBLE);
                preferential.setVisibility(View.GONE);
                params2.topMargin = DimensionUtils.dpToPx(7.5f);
                this.imageLoader.loadGif(holder.labelPicIv, movie.getLabelPicImgUrl());
            } else {
                holder.labelPicIv.setVisibility(View.GONE);
                if (movie.preferential != 1) {
                    isShow = false;
                }
                preferential.setVisibility(isShow ? View.VISIBLE : View.GONE);
                params2.topMargin = 0;
            }
            // The modified params are set back so the new top margin takes effect.
            holder.posterContainer.setLayoutParams(params2);
        }
    }

    @Override
    public int getItemCount() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        return PatchProxy.isSupport(objArr, this, redirect, false, "08d98891edda600d7462fa9232026add", 4611686018427387904L) ? ((Integer) PatchProxy.accessDispatch(objArr, this, redirect, false, "08d98891edda600d7462fa9232026add")).intValue() : this.mMovies.size();
    }

    static final class BitmapCallback extends com.drarevel.android.image.service.BitmapCallback {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Held weakly so a pending image request does not keep a scrolled-away holder and its
         * views alive. If the holder has been collected, the loaded bitmap is dropped.
         */
        public WeakReference<ViewHolder> holderRef;

        public BitmapCallback(ViewHolder holder) {
            Object[] objArr = {holder};
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, redirect, false, "d03fea8be2e4b2216a04497984f07cb4", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, redirect, false, "d03fea8be2e4b2216a04497984f07cb4");
                return;
            }
            this.holderRef = new WeakReference<>(holder);
        }

        @Override
        public final void onSuccess(Bitmap bitmap) {
            Object[] objArr = {bitmap};
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, redirect, false, "0f8fcb6bea48b1d588e316370960a1ec", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, redirect, false, "0f8fcb6bea48b1d588e316370960a1ec");
                return;
            }
            ViewHolder holder = this.holderRef.get();
            if (holder != null) {
                // Once the poster arrives, the text title is hidden. onBindViewHolder makes it
                // visible again on each bind.
                holder.textView.setVisibility(View.GONE);
                holder.imageView.setImageBitmap(bitmap);
            }
        }

        /**
         * On failure nothing changes: the placeholder image and the text title both stay visible.
         */
        @Override
        public final void onError(Exception exception) {
        }
    }

    /**
     * Caches the card's child views by id so binding avoids repeated lookups. The preferential
     * marker is the exception: it is looked up again on each bind.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public View envelopeBac;
        public TextView envelopeText;
        public AvatarView envelopeImg;
        public ImageView envelopeImgBac;
        public ImageView imageView;
        public ImageView labelPicIv;
        public RelativeLayout posterContainer;
        public TextView textView;

        public ViewHolder(View itemView) {
            super(itemView);
            Object[] objArr = {itemView};
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, redirect, false, "10420cb6d79339a43ebc8f000c2c7d09", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, redirect, false, "10420cb6d79339a43ebc8f000c2c7d09");
                return;
            }
            this.imageView = (ImageView) itemView.findViewById(R.id.image);
            this.textView = (TextView) itemView.findViewById(R.id.text);
            this.envelopeText = (TextView) itemView.findViewById(R.id.envelope_text);
            this.envelopeBac = itemView.findViewById(R.id.envelope_bac);
            this.envelopeImg = (AvatarView) itemView.findViewById(R.id.envelope_img);
            this.envelopeImgBac = (ImageView) itemView.findViewById(R.id.envelope_img_bac);
            this.labelPicIv = (ImageView) itemView.findViewById(R.id.xuanfa_label);
            this.posterContainer = (RelativeLayout) itemView.findViewById(R.id.movie_poster_container);
        }
    }
}
