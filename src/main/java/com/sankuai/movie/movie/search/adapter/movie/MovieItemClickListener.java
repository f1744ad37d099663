/*
 * Click handler that keeps one search row view and the bean it shows, and on any click passes both
 * to MovieSearchItemView.onItemClick, which starts that movie's intent.
 */
package com.sankuai.movie.movie.search.adapter.movie;

import android.view.View;

import com.drarevel.rest.model.search.SearchMovieBean;

public final class MovieItemClickListener implements View.OnClickListener {
    public final MovieSearchItemView itemView;
    public final SearchMovieBean bean;
    
    public MovieItemClickListener(MovieSearchItemView itemView, SearchMovieBean bean) {
        this.itemView = itemView;
        this.bean = bean;
    }
    
    @Override
    public final void onClick(View view) {
        MovieSearchItemView.onItemClick(this.itemView, this.bean, view);
    }
}
