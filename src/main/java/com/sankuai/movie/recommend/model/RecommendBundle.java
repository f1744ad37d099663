package com.sankuai.movie.recommend.model;

import com.drarevel.rest.model.pgc.MovieModel;
import com.drarevel.rest.model.recommendvideos.RecommendMovieCard;
import com.drarevel.rest.model.recommendvideos.RecommendVideos;

/**
 * What the recommended videos page is built from: the movie card with the module tabs and share
 * data, the movie, and the feeds of the modules.
 */
public class RecommendBundle {
    public RecommendMovieCard videos;
    public MovieModel movieModel;
    public RecommendVideos feedResult;
}
