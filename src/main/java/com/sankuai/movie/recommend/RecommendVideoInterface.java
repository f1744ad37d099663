package com.sankuai.movie.recommend;

/**
 * Callback that a recommended-video page hands to its feed adapter.
 */
public interface RecommendVideoInterface {
}
