package com.sankuai.movie.movie.moviedetail.block;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.meituan.movie.model.datarequest.movie.bean.TagView;

/**
 * Supplies the related-movie strip of a detail screen: its title and the adapter for the first
 * related-movie group.
 */
public interface RelatedMovieProvider {
    RecyclerView.Adapter createAdapter(Context context, TagView tagView, long movieId);

    String getTitle();
}
