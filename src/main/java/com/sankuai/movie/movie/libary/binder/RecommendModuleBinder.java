package com.sankuai.movie.movie.libary.binder;

import android.content.Context;

import com.drarevel.utils.MovieIntents;
import com.meituan.movie.model.datarequest.movie.libary.RecommendModule;
import com.sankuai.movie.movie.libary.view.RecommendModuleView;

/**
 * One recommended module of the movie library: its title over its row of movies; a movie opens
 * its detail page.
 */
public final class RecommendModuleBinder extends ItemBinder<RecommendModule, RecommendModuleView> {

    public RecommendModuleBinder(Context context) {
        super(context);
    }

    public final void bind(RecommendModuleView recommendModuleView, RecommendModule module) {
        recommendModuleView.getTxtTitle().setText(module.title);
        recommendModuleView.getMovieContainer().setData(module.movies);
        recommendModuleView.getMovieContainer().setListener(movie -> MovieIntents.startIntentWithCallback(this.context, MovieIntents.openMovie(movie.getId(), movie.getNm(), ""), null));
    }
}
