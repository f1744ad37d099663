package com.sankuai.movie.movie.idols;

/**
 * Told when the user follows or unfollows the star, so the host can show or hide its more button.
 */
public interface StarsDataProvider {
    void setMoreButtonVisible(boolean visible);
}
