/*
 * Builds, but does not run, a request for one movie's videos; its load asks the network for up to
 * PAGE_SIZE of them.
 */
package com.sankuai.movie.activity;

import com.meituan.movie.model.datarequest.movie.MovieVideoRequest;
import com.meituan.movie.model.datarequest.movie.bean.MovieVideoBean;
import com.sankuai.common.net.ApiRequest;
import com.sankuai.model.Request;

import java.util.List;

/**
 * Loads the videos of a movie, the first page of its video list, from the network.
 */
public class VideoAccess {

    private static final int PAGE_SIZE = 30;

    public ApiRequest<List<MovieVideoBean>> getVideos(final long movieId, boolean silence) {
        return new ApiRequest<List<MovieVideoBean>>() {
            @Override
            protected List<MovieVideoBean> load() throws Exception {
                MovieVideoRequest request = new MovieVideoRequest(movieId, 0, 0);
                request.limit = PAGE_SIZE;
                // Request.Origin.NET selects the network as the source, so each load fetches anew.
                return request.execute(Request.Origin.NET);
            }
        };
    }
}
