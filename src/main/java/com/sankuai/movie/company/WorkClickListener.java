/*
 * Click listener for one works row: it holds that row's movie and adapter and passes the click to
 * CompanyWorksAdapter.onMovieClick, which opens the movie's detail page.
 */
package com.sankuai.movie.company;

import android.view.View;

import com.drarevel.android.common.model.Movie;

public final class WorkClickListener implements View.OnClickListener {

    public final Movie movie;

    public final CompanyWorksAdapter adapter;

    public WorkClickListener(CompanyWorksAdapter companyWorksAdapter, Movie movie) {
        this.adapter = companyWorksAdapter;
        this.movie = movie;
    }

    public final void onClick(View view) {
        CompanyWorksAdapter.onMovieClick(this.adapter, this.movie, view);
    }
}
