/*
 * Fills the shared company_relative_item row for a movie: the poster from img with a gray
 * placeholder, the title from nm, and pubDesc as the relation line.
 */
package com.sankuai.movie.company;

import android.app.Activity;
import android.view.View;

import com.drarevel.android.common.model.Movie;
import com.drarevel.utils.MovieIntents;
import com.sankuai.movie.R;
import com.sankuai.movie.databinding.CompanyRelativeItemBinding;

import java.util.List;

/**
 * Works of a company: poster, title and release text; a tap opens the movie.
 */
public class CompanyMovieAdapter extends CompanyRelatedAdapter<Movie> {

    public CompanyMovieAdapter(List<Movie> list, Activity activity, long companyId) {
        super(list, activity, companyId);
    }

    @Override
    public void bindItem(CompanyRelativeItemBinding binding, final Movie movie) {
        this.imageLoader.loadWithPlaceHolder(binding.avatar, movie.img, R.drawable.bg_default_cat_gray);
        binding.name.setText(movie.nm);
        binding.relation.setText(movie.pubDesc);
        // Set on each bind so that a recycled row opens its current movie. The intent carries id,
        // nm and enm, and no callback is passed.
        binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MovieIntents.startIntentWithCallback(activity, MovieIntents.openMovie(movie.id, movie.nm, movie.enm), null);
            }
        });
    }
}
