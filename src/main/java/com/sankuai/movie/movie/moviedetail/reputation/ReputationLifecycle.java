package com.sankuai.movie.movie.moviedetail.reputation;

/**
 * The reputation block of a detail header, driven by the header's own lifecycle.
 */
public interface ReputationLifecycle {
    void resume();

    void pause();

    void destroy();

    void refreshWishNum(long movieId);
}
