package com.meituan.android.movie.tradebase.cinema.view;

import com.meituan.android.movie.tradebase.cinema.MovieCinema;

import java.util.Map;

/**
 * Builds the tap handler of one feature tag of MovieCinemaServiceFeaturesBlock.
 */
public final class FeatureTagClickFactory {

    private FeatureTagClickFactory() {
    }

    /**
     * The handler reports the tag bound here (bean) with the shared values, and opens the url of the
     * tag that was tapped.
     */
    public static FeatureTagView.OnTagClickListener create(MovieCinemaServiceFeaturesBlock block, MovieCinema cinema, MovieCinema.FeatureTagsBean bean, Map map) {
        return (view, clickedBean) -> MovieCinemaServiceFeaturesBlock.onFeatureTagClick(block, cinema, bean, map, view, clickedBean);
    }
}
