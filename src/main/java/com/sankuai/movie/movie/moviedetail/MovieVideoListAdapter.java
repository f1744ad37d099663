/*
 * Binds each trailer of a MovieVideoListVo to one rounded cover cell. The list is read once in the
 * constructor. Each bind loads that video's resized cover, sets the cell's edge padding from its
 * position and wires a tap to the video player.
 */
package com.sankuai.movie.movie.moviedetail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.image.service.option.RequestOptions;
import com.drarevel.android.image.service.quality.ImageUrlUtils;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.rest.model.moviedetail.MovieVideoListVo;
import com.drarevel.utils.DimensionUtils;
import com.drarevel.utils.MovieIntents;
import com.meituan.movie.model.datarequest.movie.bean.MovieVideoBean;
import com.sankuai.common.views.photoview.PhotoBrowserImageViewRadius;
import com.sankuai.model.CollectionUtils;
import com.sankuai.movie.R;

import java.util.List;

/**
 * Trailer strip of a movie's detail header: one cover per video; a tap opens that video.
 */
public class MovieVideoListAdapter extends RecyclerView.Adapter<MovieVideoListAdapter.VideoHolder> {
    /**
     * Used to inflate cells and to start the video intent.
     */
    public Context context;
    /**
     * Taken as is from the view object; it may be null or empty, and getItemCount turns either
     * case into zero cells.
     */
    public List<MovieVideoBean> videos;
    public ImageLoader imageLoader;

    public static class VideoHolder extends RecyclerView.ViewHolder {
        public PhotoBrowserImageViewRadius cover;

        public VideoHolder(View view) {
            super(view);
            this.cover = (PhotoBrowserImageViewRadius) view.findViewById(R.id.still_item);
            // Rounds the cover's corners by 8dp; the shared layout's UGC part is hidden because a
            // trailer has none.
            this.cover.setRadiusDp(8.0F);
            view.findViewById(R.id.still_ugc_layout).setVisibility(View.GONE);
        }
    }

    public MovieVideoListAdapter(MovieVideoListVo movieVideoListVo, Context context) {
        this.context = context;
        this.videos = movieVideoListVo.getData();
        this.imageLoader = ServiceLoaderFacade.load(context.getApplicationContext(), ImageLoader.class);
    }

    @Override
    public VideoHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new VideoHolder(LayoutInflater.from(this.context).inflate(R.layout.movie_only_detail_store_item, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(VideoHolder holder, int i) {
        // With a single video, position 0 is also the last, so its cover gets no left padding and
        // 16dp on the right.
        final MovieVideoBean video = this.videos.get(i);
        // Asks for a 192 by 108 cover, a 16:9 frame, with a gray placeholder while loading and a
        // failure image on error.
        this.imageLoader.advanceLoad(holder.cover, ImageUrlUtils.getResizedUrl(video.getImg(), 192, 108), new RequestOptions.Builder().placeholderResId(R.drawable.bg_default_cat_gray).errorResId(R.drawable.bg_default_load_fail).build());
        // The first cover sits flush with the title; the last one keeps 16dp to the edge.
        holder.itemView.setPadding(i == 0 ? 0 : DimensionUtils.dpToPx(8.0f), 0, i == getItemCount() - 1 ? DimensionUtils.dpToPx(16.0f) : 0, 0);
        // The listener captures this bind's video, so a recycled cell opens the video it now
        // shows.
        holder.cover.setOnClickListener(view -> MovieIntents.startIntentWithCallback(this.context, MovieIntents.openMovieVideo(video.getMovieName(), video.getMovieId(), video.getId()), null));
    }

    @Override
    public int getItemCount() {
        return CollectionUtils.isEmpty(this.videos) ? 0 : this.videos.size();
    }
}
