package com.sankuai.movie.cinema.adapter;

import android.widget.TextView;

import com.drarevel.android.common.model.Movie;
import com.drarevel.android.component.MovieItemDetailView;

public final class HeadLineBinder implements MovieItemDetailView.ShowInfoBinder {

    public static final HeadLineBinder INSTANCE = new HeadLineBinder();

    @Override
    public void bindShowInfo( final TextView textView, final Movie movie ) {
        MovieListAdapter.bindHeadLine( textView , movie );
    }
}
